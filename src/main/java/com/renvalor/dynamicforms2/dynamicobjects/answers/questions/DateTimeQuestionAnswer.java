/*
 * Holds a single date-time as an answer and converts it to and from JSON and protobuf. JSON stores
 * the value as ISO 8601 text under the given key. Protobuf writes that same text into the
 * variant's string value and reads it back through DynamicFormsProtoValuesConverter.getHRDateTime.
 * When nothing else is set, the value comes from HRDateTime.zero(). Each serializer getter returns
 * a new nested object bound to this answer.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsProtoValuesConverter;

import org.json.JSONException;
import org.json.JSONObject;

public class DateTimeQuestionAnswer extends AbsQuestionAnswer<IHRDateTime> {
    @Override
    public boolean isArrayValue() {
        return false;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() { return new DateTimeQuestionAnswerJsonObject(this); }

    @Override
    public JSONSerializer getJsonSerializer() { return new DateTimeQuestionAnswerJsonObject(this); }

    @Override
    public IHRDateTime getDefaultValue() { return HRDateTime.zero(); }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DateTimeQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DateTimeQuestionAnswerProtoObject(this); }

    protected static class DateTimeQuestionAnswerJsonObject extends QuestionAnswerJsonObject<IHRDateTime> {

        public DateTimeQuestionAnswerJsonObject(AbsQuestionAnswer<IHRDateTime> answer) {
            super(answer);
        }

        @Override
        protected IHRDateTime extractValue(String valueName, JSONObject object) throws JSONException {
            // A missing key makes getString throw JSONException, and the string is then handed to
            // the ISO 8601 parser unchanged.
            return HRDateTime.parseISO8601(object.getString(valueName));
        }

        @Override
        protected void putIntoJson(String valueName, IHRDateTime value, JSONObject object) throws JSONException {
            // The ISO 8601 form written here is the form extractValue parses, keeping JSON round
            // trips consistent.
            object.put(valueName, value.toISO8601());
        }
    }

    protected static class DateTimeQuestionAnswerProtoObject extends QuestionAnswerProtoObject<IHRDateTime> {

        public DateTimeQuestionAnswerProtoObject(AbsQuestionAnswer<IHRDateTime> answer) {
            super(answer);
        }

        @Override
        protected IHRDateTime extractValue(FormsVariant.Variant value) {
            // Parsing for the proto path is left to the shared converter rather than
            // HRDateTime.parseISO8601.
            return DynamicFormsProtoValuesConverter.getHRDateTime(value);
        }

        @Override
        protected void putValueIntoVariant(IHRDateTime value, FormsVariant.Variant.Builder destVariant) {
            // Only the string field is set, in ISO 8601, so the converter used for reading must
            // accept this text.
            destVariant.setStringValue(value.toISO8601());
        }
    }
}
