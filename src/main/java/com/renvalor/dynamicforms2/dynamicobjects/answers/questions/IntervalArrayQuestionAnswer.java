/*
 * Represents a list of intervals as a question answer, each element carried as ISO 8601 text in a
 * JSON array or in the string field of a protobuf variant. The nested helpers override per-element
 * hooks of the array base classes and convert with HRInterval.parseISO8601 and toISO8601. Every
 * getter builds a new helper bound to this answer, and one helper class handles both writing and
 * reading.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents the answer to an IHRInterval[] question.
 */
public class IntervalArrayQuestionAnswer extends AbsArrayQuestionAnswer<IHRInterval> {
    protected static class IntervalArrayQuestionAnswerJsonObject extends ArrayQuestionAnswerJsonObject<IHRInterval> {
        public IntervalArrayQuestionAnswerJsonObject(final AbsArrayQuestionAnswer<IHRInterval> answer) {
            super(answer);
        }

        @Override
        protected IHRInterval extractValueAtIndex(int index, JSONArray answerArray) throws JSONException {
            // Reads the element as text and parses it with HRInterval.parseISO8601; getString
            // throws JSONException for an index past the end.
            return HRInterval.parseISO8601(answerArray.getString(index));
        }

        @Override
        protected void addValueToArray(IHRInterval value, JSONArray answerArray) throws JSONException {
            // Writes the same ISO 8601 text that extractValueAtIndex parses, appended in order, so
            // a written list reads back element by element.
            answerArray.put(value.toISO8601());
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new IntervalArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new IntervalArrayQuestionAnswerJsonObject(this);
    }


    protected static class IntervalArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<IHRInterval> {
        public IntervalArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<IHRInterval> answer) {
            super(answer);
        }

        @Override
        protected IHRInterval extractValueFromVariant(FormsVariant.Variant value) {
            // An unset string field yields "", which is passed to parseISO8601 as is.
            return HRInterval.parseISO8601(value.getStringValue());
        }

        @Override
        protected void putValueIntoVariant(IHRInterval value, FormsVariant.Variant.Builder variant) {
            // Calls toISO8601() on the element, so each element must be non-null.
            variant.setStringValue(value.toISO8601());
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new IntervalArrayQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new IntervalArrayQuestionAnswerProtoObject(this);
    }
}
