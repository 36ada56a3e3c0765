/*
 * Represents a single time interval answer, stored as ISO 8601 text both under a JSON key and in a
 * protobuf variant's string field. The JSON and proto helpers convert between that text and
 * IHRInterval through HRInterval.parseISO8601 and toISO8601. Each getter makes a new helper bound
 * to this answer. The default is HRInterval.zero(), and the answer is not an array.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the answer to an IHRInterval question.
 */
public class IntervalQuestionAnswer extends AbsQuestionAnswer<IHRInterval> {
    protected static class IntervalQuestionAnswerJsonObject extends QuestionAnswerJsonObject<IHRInterval> {
        public IntervalQuestionAnswerJsonObject(final AbsQuestionAnswer<IHRInterval> answer) {
            super(answer);
        }

        @Override
        protected IHRInterval extractValue(final String valueKey, final JSONObject answerObject) throws JSONException {
            // getString throws JSONException when the key is missing, so an absent interval fails
            // the read instead of falling back to getDefaultValue.
            return HRInterval.parseISO8601(answerObject.getString(valueKey));
        }

        @Override
        protected void putIntoJson(String valueKey, IHRInterval value, JSONObject answerObject) throws JSONException {
            // Stores text rather than the object, giving the exact string that extractValue parses
            // back.
            answerObject.put(valueKey, value.toISO8601());
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new IntervalQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new IntervalQuestionAnswerJsonObject(this);
    }

    @Override
    public IHRInterval getDefaultValue() {
        // hasValue is not overridden here, so unlike the geopoint answer, a stored zero interval
        // is judged only by the inherited check.
        return HRInterval.zero();
    }

    protected static class IntervalQuestionAnswerProtoObject extends QuestionAnswerProtoObject<IHRInterval> {
        public IntervalQuestionAnswerProtoObject(AbsQuestionAnswer<IHRInterval> answer) {
            super(answer);
        }

        @Override
        protected IHRInterval extractValue(FormsVariant.Variant value) {
            // An unset string field comes back as "" and is handed to parseISO8601 unchanged.
            return HRInterval.parseISO8601(value.getStringValue());
        }

        @Override
        protected void putValueIntoVariant(IHRInterval value, FormsVariant.Variant.Builder variant) {
            // Uses the same ISO 8601 text as the JSON form, so both encodings carry identical
            // strings.
            variant.setStringValue(value.toISO8601());
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new IntervalQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new IntervalQuestionAnswerProtoObject(this);
    }

    @Override
    public boolean isArrayValue() {
        return false;
    }
}
