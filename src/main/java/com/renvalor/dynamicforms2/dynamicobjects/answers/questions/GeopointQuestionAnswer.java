/*
 * Represents one geographic point as a question answer and converts it to and from JSON and
 * protobuf, both times as ISO 6709 text. Each getter builds a new JSON or proto helper bound to
 * this answer, and one helper class serves as both serializer and deserializer. hasValue narrows
 * the inherited check, so a point that reports isZero() counts as unanswered.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the answer to a geopoint question.
 */
public class GeopointQuestionAnswer extends AbsQuestionAnswer<IGeoPoint> {
    /**
     * JSON helper: reads and writes the point as an ISO 6709 string stored under whatever key is
     * passed in.
     */
    protected static class GeopointQuestionAnswerJsonObject extends QuestionAnswerJsonObject<IGeoPoint> {
        public GeopointQuestionAnswerJsonObject(final AbsQuestionAnswer<IGeoPoint> answer) {
            super(answer);
        }

        @Override
        protected IGeoPoint extractValue(final String valueKey, final JSONObject answerObject) throws JSONException {
            // getString throws JSONException when the key is absent, so a missing point fails the
            // read instead of yielding a default; the text is then parsed by
            // GeoPoint.parseISO6709.
            return GeoPoint.parseISO6709(answerObject.getString(valueKey));
        }

        @Override
        protected void putIntoJson(String valueKey, IGeoPoint value, JSONObject answerObject) throws JSONException {
            // Writes the toISO6709() text rather than the object, so the JSON holds the same
            // string form that extractValue parses back.
            answerObject.put(valueKey, value.toISO6709());
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        // A new helper on every call, so no reader state is shared between reads.
        return new GeopointQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new GeopointQuestionAnswerJsonObject(this);
    }

    @Override
    public boolean hasValue() {
        // The && short-circuits, so getValue().isZero() runs only after the inherited check
        // passes; a stored point that reports isZero() is treated as no answer.
        return super.hasValue() && !getValue().isZero();
    }

    @Override
    public IGeoPoint getDefaultValue() {
        // A freshly built GeoPoint on every call rather than one shared instance.
        return new GeoPoint();
    }

    
    /**
     * Protobuf helper: carries the point in the variant's string field as ISO 6709 text, the same
     * form as the JSON side.
     */
    protected static class GeopointQuestionAnswerProtoObject extends QuestionAnswerProtoObject<IGeoPoint> {
        public GeopointQuestionAnswerProtoObject(AbsQuestionAnswer<IGeoPoint> answer) {
            super(answer);
        }

        @Override
        protected IGeoPoint extractValue(FormsVariant.Variant value) {
            // If the string field was never set, protobuf returns the empty string, and that is
            // what parseISO6709 receives.
            return GeoPoint.parseISO6709(value.getStringValue());
        }

        @Override
        protected void putValueIntoVariant(IGeoPoint value, FormsVariant.Variant.Builder variant) {
            variant.setStringValue(value.toISO6709());
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new GeopointQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new GeopointQuestionAnswerProtoObject(this);
    }

    @Override
    public boolean isArrayValue() {
        return false;
    }
}
