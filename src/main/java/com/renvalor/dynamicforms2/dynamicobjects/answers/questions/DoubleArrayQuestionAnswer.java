/*
 * Holds a list of double values as one answer and converts each element to and from JSON and
 * protobuf. JSON keeps the numbers in a JSON array, read and written one index at a time. Protobuf
 * carries each element in the variant's double field. Each getter returns a new nested object
 * bound to this answer.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

public class DoubleArrayQuestionAnswer extends AbsArrayQuestionAnswer<Double> {
    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new DoubleArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new DoubleArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DoubleArrayQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DoubleArrayQuestionAnswerProtoObject(this); }

    protected static class DoubleArrayQuestionAnswerJsonObject
            extends ArrayQuestionAnswerJsonObject<Double> {

        public DoubleArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<Double> answer) {
            super(answer);
        }

        @Override
        protected Double extractValueAtIndex(int valueIndex, JSONArray array) throws JSONException {
            // getDouble returns a number element as a double, also accepts a string that parses as
            // a number, for example "2.5" becomes 2.5, and throws JSONException for anything else.
            return array.getDouble(valueIndex);
        }

        @Override
        protected void addValueToArray(Double value, JSONArray destinationArray) throws JSONException {
            // Elements are appended, so the JSON array keeps the order of the calls.
            destinationArray.put(value);
        }
    }

    protected static class DoubleArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<Double> {

        public DoubleArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<Double> answer) {
            super(answer);
        }

        @Override
        protected Double extractValueFromVariant(FormsVariant.Variant value) {
            // The primitive double is auto-boxed; an unset double field reads as 0.0, which cannot
            // be told apart from a stored zero.
            return value.getDoubleValue();
        }

        @Override
        protected void putValueIntoVariant(Double value, FormsVariant.Variant.Builder destVariant) {
            // setDoubleValue takes a primitive, so a null element throws NullPointerException
            // during unboxing.
            destVariant.setDoubleValue(value);
        }
    }
}
