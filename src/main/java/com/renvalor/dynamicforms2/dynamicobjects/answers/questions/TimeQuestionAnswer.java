/*
 * Binds a single time-of-day answer to its two wire formats. The value is an IHRTime that defaults
 * to HRTime.zero(). The JSON helper and the protobuf helper both carry it as an ISO 8601 string:
 * they parse it with HRTime.parseISO8601 on read and write it with toISO8601. Each getter builds a
 * new helper bound to this answer, so one nested class serves as both serializer and deserializer
 * for its format.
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

import org.json.JSONException;
import org.json.JSONObject;

public class TimeQuestionAnswer extends AbsQuestionAnswer<IHRTime>
{
	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new TimeQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new TimeQuestionAnswerJsonObject(this);
	}

	@Override
	public IHRTime getDefaultValue()
	{
		// Each call goes through the static factory, giving the zero time as the default value.
		return HRTime.zero();
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer()
	{
		return new TimeQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer()
	{
		return new TimeQuestionAnswerProtoObject(this);
	}

	@Override
	public boolean isArrayValue()
	{
		// Reports a scalar answer: the value is one time, not a list.
		return false;
	}

	protected static class TimeQuestionAnswerJsonObject extends QuestionAnswerJsonObject<IHRTime>
	{

		public TimeQuestionAnswerJsonObject(AbsQuestionAnswer<IHRTime> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected IHRTime extractValue(String jsKey, JSONObject jsData) throws JSONException
		{
			// The key must hold a string, and getString throws JSONException when it is missing.
			// The text then goes through the same ISO 8601 parser as the protobuf path, so both
			// formats accept the same texts.
			return HRTime.parseISO8601(jsData.getString(jsKey));
		}

		@Override
		protected void putIntoJson(String jsKey, IHRTime value, JSONObject jsData) throws JSONException
		{
			jsData.put(jsKey, value.toISO8601());
		}
	}

	protected static class TimeQuestionAnswerProtoObject extends QuestionAnswerProtoObject<IHRTime>
	{

		public TimeQuestionAnswerProtoObject(AbsQuestionAnswer<IHRTime> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected IHRTime extractValue(FormsVariant.Variant pbVariant)
		{
			// Reads the variant's string field, mirroring the JSON path rather than using a
			// dedicated time field.
			return HRTime.parseISO8601(pbVariant.getStringValue());
		}

		@Override
		protected void putValueIntoVariant(IHRTime value, FormsVariant.Variant.Builder pbVariantBuilder)
		{
			// The value is dereferenced here, so callers must pass a non-null time.
			pbVariantBuilder.setStringValue(value.toISO8601());
		}
	}
}
