/*
 * Represents a single integer answer, written as a JSON number under a given key or as the int
 * field of a protobuf variant. The nested JSON and proto helpers each act as both serializer and
 * deserializer and are created anew on every getter call. The default value is 0.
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

/**
 * Represents the answer to an integer question.
 */
public class IntegerQuestionAnswer extends AbsQuestionAnswer<Integer> {
    protected static class IntegerQuestionAnswerJsonObject extends QuestionAnswerJsonObject<Integer> {
        public IntegerQuestionAnswerJsonObject(final AbsQuestionAnswer<Integer> answer) {
            super(answer);
        }

        @Override
        protected Integer extractValue(String valueKey, JSONObject answerObject) throws JSONException {
            // getInt throws JSONException if the key is missing or the value is not numeric; a
            // numeric string such as "42" is converted to 42.
            return answerObject.getInt(valueKey);
        }

        @Override
        protected void putIntoJson(String valueKey, Integer value, JSONObject answerObject) throws JSONException {
            // Stores the boxed Integer, so the JSON value is a number: 42 is written as {valueKey:
            // 42}, not as the string "42".
            answerObject.put(valueKey, value);
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new IntegerQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new IntegerQuestionAnswerJsonObject(this);
    }

    @Override
    public Integer getDefaultValue() {
        // Autoboxed to Integer 0.
        return 0;
    }

    protected static class IntegerQuestionAnswerProtoObject extends QuestionAnswerProtoObject<Integer> {
        public IntegerQuestionAnswerProtoObject(AbsQuestionAnswer<Integer> answer) {
            super(answer);
        }

        @Override
        protected Integer extractValue(FormsVariant.Variant value) {
            // Protobuf returns 0 for an unset int field, so a missing value reads as 0, the same
            // as getDefaultValue.
            return value.getIntValue();
        }

        @Override
        protected void putValueIntoVariant(Integer value, FormsVariant.Variant.Builder variant) {
            // Unboxes the value, so a null Integer would throw NullPointerException.
            variant.setIntValue(value);
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new IntegerQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new IntegerQuestionAnswerProtoObject(this);
    }

    @Override
    public boolean isArrayValue() {
        // A single value, not a list.
        return false;
    }
}
