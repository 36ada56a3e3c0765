/*
 * Holds a single calendar date as an answer, with JSON and protobuf conversion and a display
 * string. JSON stores the date as ISO 8601 text under the given key. Protobuf writes that same
 * text into the variant's string value and reads it back through
 * DynamicFormsProtoValuesConverter.getHRDate. When nothing else is set, the value comes from
 * HRDate.zero().
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsProtoValuesConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class DateQuestionAnswer extends AbsQuestionAnswer<IHRDate> {
    @Override
    public boolean isArrayValue() {
        return false;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() { return new DateQuestionAnswerJsonObject(this); }

    @Override
    public JSONSerializer getJsonSerializer() { return new DateQuestionAnswerJsonObject(this); }

    @Override
    public IHRDate getDefaultValue() {
        return HRDate.zero();
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DateQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DateQuestionAnswerProtoObject(this); }

    @Override
    public String toString() {
        // toMediumString gives display text, not the ISO 8601 form both serializers use, so this
        // result is not meant for storage; a null value would throw here.
        return getValue().toMediumString();
    }

    protected static class DateQuestionAnswerJsonObject extends QuestionAnswerJsonObject<IHRDate> {

        public DateQuestionAnswerJsonObject(AbsQuestionAnswer<IHRDate> answer) {
            super(answer);
        }

        @Override
        protected IHRDate extractValue(String valueName, JSONObject object) throws JSONException {
            // A missing key throws JSONException from getString before parsing starts.
            return HRDate.parseISO8601(object.getString(valueName));
        }

        @Override
        protected void putIntoJson(String valueName, IHRDate value, JSONObject object) throws JSONException {
            // Writing ISO 8601 keeps the stored text readable by extractValue above.
            object.put(valueName, value.toISO8601());
        }
    }

    protected static class DateQuestionAnswerProtoObject extends QuestionAnswerProtoObject<IHRDate> {

        public DateQuestionAnswerProtoObject(AbsQuestionAnswer<IHRDate> answer) {
            super(answer);
        }

        @Override
        protected IHRDate extractValue(FormsVariant.Variant value) {
            // Reading goes through the shared converter, while writing below sets a plain string;
            // the two must agree on ISO 8601 for a round trip.
            return DynamicFormsProtoValuesConverter.getHRDate(value);
        }

        @Override
        protected void putValueIntoVariant(IHRDate value, FormsVariant.Variant.Builder destVariant) {
            // Only the string field is filled, so a reader that looks at another variant field
            // would not find the date.
            destVariant.setStringValue(value.toISO8601());
        }
    }
}
