/*
 * Holds a list of date-time values as one answer and converts each element to and from JSON and
 * protobuf. JSON keeps each element as an ISO 8601 string inside a JSON array. Protobuf writes
 * each element as the variant's string value but reads it back through
 * DynamicFormsProtoValuesConverter.getHRDateTime, so the rules for incoming variants sit in that
 * converter. Each nested class handles one element per call: by index on read, by append on write.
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

import org.json.JSONArray;
import org.json.JSONException;

public class DateTimeArrayQuestionAnswer extends AbsArrayQuestionAnswer<IHRDateTime> {
    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DateTimeArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new DateTimeArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DateTimeArrayQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DateTimeArrayQuestionAnswerProtoObject(this); }

    protected static class DateTimeArrayQuestionAnswerJsonObject
            extends ArrayQuestionAnswerJsonObject<IHRDateTime> {

        public DateTimeArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<IHRDateTime> answer) {
            super(answer);
        }

        @Override
        protected IHRDateTime extractValueAtIndex(int valueIndex, JSONArray array) throws JSONException {
            // getString throws JSONException when nothing sits at the index and passes a
            // non-string element to the parser as its text.
            return HRDateTime.parseISO8601(array.getString(valueIndex));
        }

        @Override
        protected void addValueToArray(IHRDateTime value, JSONArray destinationArray) throws JSONException {
            // Appending keeps the elements in call order; a null element would throw when
            // toISO8601 is called on it.
            destinationArray.put(value.toISO8601());
        }
    }

    protected static class DateTimeArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<IHRDateTime> {

        public DateTimeArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<IHRDateTime> answer) {
            super(answer);
        }

        @Override
        protected IHRDateTime extractValueFromVariant(FormsVariant.Variant value) {
            // The read side delegates to the converter, unlike the JSON side, which parses the
            // string itself.
            return DynamicFormsProtoValuesConverter.getHRDateTime(value);
        }

        @Override
        protected void putValueIntoVariant(IHRDateTime value, FormsVariant.Variant.Builder destVariant) {
            // The date-time is written as ISO 8601 text in the string field, the same form as
            // JSON, so the converter above must accept it for a round trip.
            destVariant.setStringValue(value.toISO8601());
        }
    }
}
