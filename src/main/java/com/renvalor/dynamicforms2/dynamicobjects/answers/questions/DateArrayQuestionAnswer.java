/*
 * Holds a list of calendar dates as one answer and converts each element to and from JSON and
 * protobuf. In JSON each date is an ISO 8601 string inside a JSON array. In protobuf each date is
 * written as the variant's string value but read back through
 * DynamicFormsProtoValuesConverter.getHRDate, so the parsing rule for incoming variants sits in
 * that converter. Both nested classes handle one element per call: by index when reading, by
 * append when writing.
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

import org.json.JSONArray;
import org.json.JSONException;

public class DateArrayQuestionAnswer extends AbsArrayQuestionAnswer<IHRDate> {
    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DateArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new DateArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DateArrayQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DateArrayQuestionAnswerProtoObject(this); }

    protected static class DateArrayQuestionAnswerJsonObject
            extends ArrayQuestionAnswerJsonObject<IHRDate> {

        public DateArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<IHRDate> answer) {
            super(answer);
        }

        @Override
        protected IHRDate extractValueAtIndex(int valueIndex, JSONArray array) throws JSONException {
            // getString throws JSONException when the index holds no value and turns a non-string
            // element into its text before parsing.
            return HRDate.parseISO8601(array.getString(valueIndex));
        }

        @Override
        protected void addValueToArray(IHRDate value, JSONArray destinationArray) throws JSONException {
            // put appends, so the written order follows the order of calls; value must be non-null
            // because toISO8601 is called on it.
            destinationArray.put(value.toISO8601());
        }
    }

    protected static class DateArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<IHRDate> {

        public DateArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<IHRDate> answer) {
            super(answer);
        }

        @Override
        protected IHRDate extractValueFromVariant(FormsVariant.Variant value) {
            // Parsing is left to the converter rather than calling HRDate.parseISO8601 as the JSON
            // side does.
            return DynamicFormsProtoValuesConverter.getHRDate(value);
        }

        @Override
        protected void putValueIntoVariant(IHRDate value, FormsVariant.Variant.Builder destVariant) {
            // Only the string field is set, using the same ISO 8601 text as JSON, so the converter
            // above must accept this form for an answer to survive a round trip.
            destVariant.setStringValue(value.toISO8601());
        }
    }
}
