/*
 * Holds a single double as an answer and converts it to and from JSON and protobuf. JSON stores
 * the number under the given key, and protobuf carries it in the variant's double field. The
 * default is zero. Each serializer getter returns a new nested object bound to this answer.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

public class DoubleQuestionAnswer extends AbsQuestionAnswer<Double> {

    @Override
    public boolean isArrayValue() {
        return false;
    }

    @Override
    public JSONDeserializer getJsonDeserializer() { return new DoubleQuestionAnswerJsonObject(this); }

    @Override
    public JSONSerializer getJsonSerializer() { return new DoubleQuestionAnswerJsonObject(this); }

    @Override
    public Double getDefaultValue() {
        // Zero is the default, so an untouched answer and an explicit 0 hold the same value.
        return 0d;
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() { return new DoubleQuestionAnswerProtoObject(this); }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() { return new DoubleQuestionAnswerProtoObject(this); }

    protected static class DoubleQuestionAnswerJsonObject extends QuestionAnswerJsonObject<Double> {

        public DoubleQuestionAnswerJsonObject(AbsQuestionAnswer<Double> answer) {
            super(answer);
        }

        @Override
        protected Double extractValue(String valueName, JSONObject object) throws JSONException {
            // getDouble also accepts a numeric string, for example "3" gives 3.0; a missing key or
            // text that is not a number throws JSONException.
            return object.getDouble(valueName);
        }

        @Override
        protected void putIntoJson(String valueName, Double value, JSONObject object) throws JSONException {
            // org.json rejects NaN and infinite numbers with JSONException, so only finite values
            // can be written.
            object.put(valueName, value);
        }
    }

    protected static class DoubleQuestionAnswerProtoObject extends QuestionAnswerProtoObject<Double> {

        public DoubleQuestionAnswerProtoObject(AbsQuestionAnswer<Double> answer) {
            super(answer);
        }

        @Override
        protected Double extractValue(FormsVariant.Variant value) {
            // The result is auto-boxed; an unset double field reads as 0.0, the same as the
            // default.
            return value.getDoubleValue();
        }

        @Override
        protected void putValueIntoVariant(Double value, FormsVariant.Variant.Builder destVariant) {
            // Unboxing into the primitive setter means a null value throws NullPointerException
            // here.
            destVariant.setDoubleValue(value);
        }
    }
}
