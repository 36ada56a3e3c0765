/*
 * Represents a list of strings as a question answer, copied unchanged into a JSON array or into
 * the string fields of protobuf variants. Two nested helpers override per-element hooks of the
 * array base classes. Each getter returns a new helper bound to this answer, and one class serves
 * for both writing and reading.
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

/**
 * Represents the answer to a String[] question.
 */
public class StringArrayQuestionAnswer extends AbsArrayQuestionAnswer<String> {
    protected static class StringArrayQuestionAnswerJsonObject extends ArrayQuestionAnswerJsonObject<String> {
        public StringArrayQuestionAnswerJsonObject(final AbsArrayQuestionAnswer<String> answer) {
            super(answer);
        }

        @Override
        protected String extractValueAtIndex(int index, JSONArray answerArray) throws JSONException {
            // Reads the element at index; JSONException is thrown when the index is out of range.
            return answerArray.getString(index);
        }

        @Override
        protected void addValueToArray(String value, JSONArray answerArray) throws JSONException {
            // Appends in order, so ["a","b"] is written at indexes 0 and 1 and read back in the
            // same order.
            answerArray.put(value);
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new StringArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new StringArrayQuestionAnswerJsonObject(this);
    }


    protected static class StringArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<String> {
        public StringArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<String> answer) {
            super(answer);
        }

        @Override
        protected String extractValueFromVariant(FormsVariant.Variant value) {
            // An unset string field reads as "", so such an element comes back as an empty string,
            // not null.
            return value.getStringValue();
        }

        @Override
        protected void putValueIntoVariant(String value, FormsVariant.Variant.Builder variant) {
            // Protobuf string setters reject null with NullPointerException, so elements must be
            // non-null.
            variant.setStringValue(value);
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new StringArrayQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new StringArrayQuestionAnswerProtoObject(this);
    }
}
