/*
 * Represents a list of IHRTime values as a question answer, each carried as ISO 8601 text in a
 * JSON array or in the string field of a protobuf variant. The nested helpers supply per-element
 * conversions through HRTime.parseISO8601 and toISO8601 for the array base classes. Every getter
 * builds a new helper bound to this answer, and the same class serves both directions.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Represents the answer to an IHRTime[] question.
 */
public class TimeArrayQuestionAnswer extends AbsArrayQuestionAnswer<IHRTime> {
    protected static class TimeArrayQuestionAnswerJsonObject extends ArrayQuestionAnswerJsonObject<IHRTime> {
        public TimeArrayQuestionAnswerJsonObject(final AbsArrayQuestionAnswer<IHRTime> answer) {
            super(answer);
        }

        @Override
        protected IHRTime extractValueAtIndex(int index, JSONArray answerArray) throws JSONException {
            // Reads the element as text, then parses it; an index past the end throws
            // JSONException.
            return HRTime.parseISO8601(answerArray.getString(index));
        }

        @Override
        protected void addValueToArray(IHRTime value, JSONArray answerArray) throws JSONException {
            // Appends the same ISO 8601 form that is parsed above, in order, so the list reads
            // back element by element.
            answerArray.put(value.toISO8601());
        }
    }

    @Override
    public JSONDeserializer getJsonDeserializer() {
        return new TimeArrayQuestionAnswerJsonObject(this);
    }

    @Override
    public JSONSerializer getJsonSerializer() {
        return new TimeArrayQuestionAnswerJsonObject(this);
    }


    protected static class TimeArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<IHRTime> {
        public TimeArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<IHRTime> answer) {
            super(answer);
        }

        @Override
        protected IHRTime extractValueFromVariant(FormsVariant.Variant value) {
            // An unset string field gives "", which is passed unchanged to HRTime.parseISO8601.
            return HRTime.parseISO8601(value.getStringValue());
        }

        @Override
        protected void putValueIntoVariant(IHRTime value, FormsVariant.Variant.Builder variant) {
            // Calls toISO8601() on each element, so elements must be non-null.
            variant.setStringValue(value.toISO8601());
        }
    }

    @Override
    public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
        return new TimeArrayQuestionAnswerProtoObject(this);
    }

    @Override
    public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
        return new TimeArrayQuestionAnswerProtoObject(this);
    }
}
