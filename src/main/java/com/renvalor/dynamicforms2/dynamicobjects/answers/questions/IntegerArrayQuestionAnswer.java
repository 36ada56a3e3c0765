/*
 * Represents a list of integers as a question answer, mapping each element to a JSON number or to
 * the int field of a protobuf variant. Two nested helpers override per-element hooks of
 * ArrayQuestionAnswerJsonObject and ArrayQuestionAnswerProtoObject. Each getter returns a new
 * helper bound to this answer, and the same helper class handles both writing and reading.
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
 * Represents the answer to an Integer[] question.
 */
public class IntegerArrayQuestionAnswer extends AbsArrayQuestionAnswer<Integer> {
    protected static class IntegerArrayQuestionAnswerJsonObject extends ArrayQuestionAnswerJsonObject<Integer> {
        public IntegerArrayQuestionAnswerJsonObject(final AbsArrayQuestionAnswer<Integer> answer) {
            super(answer);
        }

        @Override
        protected Integer extractValueAtIndex(int index, JSONArray answerArray) throws JSONException {
            // getInt throws JSONException for an index past the end or an element that cannot be
            // read as a number; org.json also converts numeric strings, so an element "5" reads
            // back as 5.
            return answerArray.getInt(index);
        }

        @Override
        protected void addValueToArray(Integer value, JSONArray answerArray) throws JSONException {
            // Appends at the end, so elements written one after another, for example 3 then 7,
            // land at indexes 0 and 1 and read back in that order.
            answerArray.put(value);
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new IntegerArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new IntegerArrayQuestionAnswerJsonObject(this);
    }


    protected static class IntegerArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<Integer> {
        public IntegerArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<Integer> answer) {
            super(answer);
        }

        @Override
        protected Integer extractValueFromVariant(FormsVariant.Variant value) {
            // An unset int field reads as 0, so such a variant yields element 0 rather than
            // failing.
            return value.getIntValue();
        }

        @Override
        protected void putValueIntoVariant(Integer value, FormsVariant.Variant.Builder variant) {
            // Expects a non-null element, because unboxing a null Integer throws
            // NullPointerException.
            variant.setIntValue(value);
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new IntegerArrayQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new IntegerArrayQuestionAnswerProtoObject(this);
    }
}
