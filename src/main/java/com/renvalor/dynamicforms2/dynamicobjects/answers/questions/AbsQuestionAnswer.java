/*
 * Base for single-value answers: it stores the value, a description, a row attribute and flags
 * recording whether the answer is still default or was set by the user. It calls the inherited
 * value-changed listener when the value changes. setValue and resetValue are the paths that change
 * the value, and the protobuf-compatibility setters funnel into setValue. Two nested adapters read
 * and write these protected fields to and from JSON and protobuf messages, and subclasses supply
 * only the conversion of one value.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsQuestionAnswer<T> extends QuestionAnswer {
    //region vars
    protected T   value;
    /**
     * Holds a String for single-value answers; the list-valued subclass stores a List<String>
     * here, which is why the type is Object.
     */
    protected Object description;
    protected boolean isDefault;
    /**
     * Set by every setValue and every successful deserialization, and cleared by resetValue;
     * hasValue needs it as well as a non-null value.
     */
    protected boolean userSetAnswer = false;
    /**
     * Records a change made without notification, so that the next setValue call fires the
     * listener.
     */
    private boolean notifyNext;
    protected DynamicRowValues attribute;
    private boolean isDmsId;
    //endregion

    //region ctor
    public AbsQuestionAnswer(){
        notifyNext = false;
        // getDefaultValue is abstract and runs here before subclass field initializers, so
        // implementations must not depend on subclass fields.
        value = getDefaultValue();
        isDefault = true;
        isDmsId = false;
    }

    public void setIsDmsId(boolean connected){
       this.isDmsId = connected;
    }
    //endregion

	//region  base answer interface methods

    public T getValue() {return value;}

    public boolean hasValue() { return value != null && userSetAnswer;}

    public void setValue(T value){ setValue(value, true); }

    public void setValue(T value, boolean notify)
    {
        // notify survives only when the value actually changed. Example starting from false:
        // setValue(true, false) fires nothing and leaves notifyNext true. A following
        // setValue(true, false) changes nothing, but the pending flag still fires the listener
        // once, after which notifyNext becomes false. So a pending change fires on the very next
        // call, whether that call notifies or not, and a call with no change clears the flag.
        final boolean valueChanged = !this.value.equals(value);
        notify = notify && valueChanged;
        this.value = value;
        userSetAnswer = true;
        isDefault = false;
        if((notify || notifyNext) && onValueChangedListener != null)
        {
            notifyNext = false;
            onValueChangedListener.onValueChanged();
        }
        // a change made silently is reported on the next notifying update
        notifyNext = !notify && valueChanged;
    }

    public boolean hasDescription()
    {
        return description != null && description instanceof String && !StringUtilities.isEmpty((String) description);
    }

    public Object getDescription()
    {
        // Returns Object so the list-valued subclass can override it with a List return type;
        // anything but a String yields an empty string here.
        return this.description instanceof String ? (String)this.description : "";
    }

    public DynamicRowValues getAttribute() {
        return attribute;
    }
    //endregion

    //region methods needed for compatibility with protobuf
    public void setAnswerValue( Object value)
    {
        // Because of type erasure the cast is not checked at this point. Dynamic dispatch reaches
        // a subclass override of the one-argument setValue, if one exists.
        setValue((T)value);
    }
    public void setAnswerValueWithoutNotifyingChanges( Object value)
    {
        setValue((T)value, false);
    }

    public void setAnswerDescription( Object description)
    {
        this.description = description;
    }

    public void setAnswerAttribute( DynamicRowValues description)
    {
        this.attribute = description;
    }

    public void resetValue()
    {
        userSetAnswer = false;
        isDefault = true;
        // The comparison is made before value is replaced, so the listener fires only when the old
        // value differed from a fresh default; flags, description and attribute are cleared either
        // way.
        final boolean valueChanged = !this.value.equals(getDefaultValue());
        this.value = getDefaultValue();
        this.description = null;
        this.attribute = null;
        if(valueChanged && onValueChangedListener != null) onValueChangedListener.onValueChanged();
    }
    public void reset()
    {
        resetValue();
    }
    /*endregion needed for compatibility with protobuf*/

    @Override
    public boolean isDefault() {
        // Reads the flag set to true by the constructor and resetValue and to false by setValue
        // and the deserializers; the list-valued subclass replaces this with an emptiness check.
        return isDefault;
    }

    public abstract T getDefaultValue();

    //region de(serialization objects)

    public abstract static class QuestionAnswerJsonObject<T> implements JSONSerializer, JSONDeserializer
    {
        //region objects constants
        public static final String jsAnswerUUID = "UUID";
        public static final String jsAnswerValues = "values";
        public static final String jsAnswerType = "type";
        public static final String jsAnswerDescription = "description";
        public static final String jsAnswerField = "field";
        //endregion

        //region vars
        protected final AbsQuestionAnswer<T> questionAnswer;
        //endregion

        //region ctor
        public QuestionAnswerJsonObject(AbsQuestionAnswer<T> questionAnswer)
        {
            this.questionAnswer = questionAnswer;
        }
        //endregion

        //region utils
        protected abstract T extractValue(String key, JSONObject json) throws JSONException;
        protected abstract void putIntoJson(String key, T value, JSONObject json) throws JSONException;
        //endregion

        //region de(serialization)

        @Override
        public final boolean deserializeFromJson(JSONObject json)
        {
            try
            {
                questionAnswer.questionId = UUID.fromString(json.getString(jsAnswerUUID));

                questionAnswer.value = extractValue(jsAnswerValues, json);
                // A null from the subclass counts as failure, although questionId has already been
                // replaced by then.
                if(questionAnswer.value == null) return false;

                // optString turns a missing description into an empty string, which hasDescription
                // treats as no description.
                questionAnswer.description = json.optString(jsAnswerDescription);

                questionAnswer.answerField = json.optString(jsAnswerField);

                questionAnswer.answerType = json.optInt(jsAnswerType, -1);

                questionAnswer.isDefault = false;
                questionAnswer.userSetAnswer = true;
                return true;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public final JSONObject serializeToJson()
        {
            try
            {
                JSONObject json = new JSONObject();

                json.put(jsAnswerUUID, questionAnswer.questionId.toString());

                if(!StringUtilities.isEmpty(questionAnswer.answerField)) json.put(jsAnswerField, questionAnswer.answerField);

                json.put(jsAnswerType, questionAnswer.answerType);

                putIntoJson(jsAnswerValues, questionAnswer.value, json);

                if(questionAnswer.hasDescription()) json.put(jsAnswerDescription, questionAnswer.description);

                return json;
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
            return null;
        }
        //endregion

    }

    public abstract static class QuestionAnswerProtoObject<T> implements ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer>, ProtoSerializer<FormsAnswerQuestion.QuestionAnswer>
    {
        //region vars
        private final AbsQuestionAnswer<T> questionAnswer;
        //endregion

        //region ctor
        public QuestionAnswerProtoObject(AbsQuestionAnswer<T> questionAnswer)
        {
            this.questionAnswer = questionAnswer;
        }
        //endregion

        //region utils
        protected abstract void putValueIntoVariant(T value, FormsVariant.Variant.Builder variant);
        protected abstract T extractValue(FormsVariant.Variant variant);
        //endregion

        @Override
        public boolean deserializeFromProto(FormsAnswerQuestion.QuestionAnswer pojo)
        {
            questionAnswer.questionId = UUID.fromString(pojo.getQuestionId());

            // Without a value in the message the current value is kept, and an empty description
            // leaves the old one in place; the answer is still marked as user-set.
            if(pojo.hasValue()) questionAnswer.value = extractValue(pojo.getValue());

            if(!StringUtilities.isEmpty(pojo.getDescription())) questionAnswer.description = pojo.getDescription();

            questionAnswer.answerField = pojo.getAnswerField();
            questionAnswer.answerType = FrameworkTypesConverter.getTypeFromProto(pojo.getFrameworkType());

            questionAnswer.isDefault = false;
            questionAnswer.userSetAnswer = true;
            questionAnswer.isDmsId = pojo.getIsDmsId();
            return true;
        }

        @Override
        public FormsAnswerQuestion.QuestionAnswer serializeToProto()
        {
            FormsAnswerQuestion.QuestionAnswer.Builder builder = FormsAnswerQuestion.QuestionAnswer.newBuilder()
                    .setQuestionId(questionAnswer.questionId.toString())
                    .setAnswerField(questionAnswer.answerField)
                    .setFrameworkType(FrameworkTypesConverter.getProtoFromType(questionAnswer.answerType))
                    .setIsDmsId(questionAnswer.isDmsId);

            // Array answers skip the single value and description here; their items travel in the
            // values array written by the list-valued subclass's own adapter.
            if(!questionAnswer.isArrayValue())
            {
                FormsVariant.Variant.Builder variant = FormsVariant.Variant.newBuilder();
                putValueIntoVariant(questionAnswer.value, variant);
                builder.setValue(variant.build());
                if(questionAnswer.hasDescription()) builder.setDescription((String)questionAnswer.description);
            }

            return builder.build();
        }
    }
    //endregion
}
