/*
 * Represents a single text answer, stored as is under a JSON key or in a protobuf variant's string
 * field. The JSON and proto helpers are created on each getter call and bound to this answer, and
 * each works in both directions. hasValue adds a StringUtilities.isEmpty test to the inherited
 * check, and the default value is the empty string.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the answer to a string question.
 */
public class StringQuestionAnswer extends AbsQuestionAnswer<String> {
    protected static class StringQuestionAnswerJsonObject extends QuestionAnswerJsonObject<String> {
        public StringQuestionAnswerJsonObject(final AbsQuestionAnswer<String> answer) {
            super(answer);
        }

        @Override
        protected String extractValue(String valueKey, JSONObject answerObject) throws JSONException {
            // getString throws JSONException if the key is missing, so an absent answer fails the
            // read instead of defaulting.
            return answerObject.getString(valueKey);
        }

        @Override
        protected void putIntoJson(String valueKey, String value, JSONObject answerObject) throws JSONException {
            // Writes the string unchanged, so together with extractValue the text round-trips
            // exactly.
            answerObject.put(valueKey, value);
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new StringQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new StringQuestionAnswerJsonObject(this);
    }

    @Override
    public boolean hasValue() {
        // The && short-circuits, so StringUtilities.isEmpty sees getValue() only after the
        // inherited check passes; a stored text that isEmpty judges empty reports no value.
        return super.hasValue() && !StringUtilities.isEmpty(getValue());
    }

    
    protected static class StringQuestionAnswerProtoObject extends QuestionAnswerProtoObject<String> {
        public StringQuestionAnswerProtoObject(AbsQuestionAnswer<String> answer) {
            super(answer);
        }

        @Override
        protected String extractValue(FormsVariant.Variant value) {
            // Protobuf returns "" for an unset string field, which matches getDefaultValue.
            return value.getStringValue();
        }

        @Override
        protected void putValueIntoVariant(String value, FormsVariant.Variant.Builder variant) {
            // Protobuf setters throw NullPointerException on null, so a null value cannot be
            // written here.
            variant.setStringValue(value);
        }

    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new StringQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new StringQuestionAnswerProtoObject(this);
    }

    @Override
    public String getDefaultValue() {
        // The empty string is the default.
        return "";
    }

    @Override
    public boolean isArrayValue() {
        return false;
    }
}
