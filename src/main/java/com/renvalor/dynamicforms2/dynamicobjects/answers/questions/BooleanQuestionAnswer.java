/*
 * Single boolean answer whose default is false. The base class handles flags and listeners, and
 * the nested adapters map the value to a JSON boolean under "values" and to the bool field of a
 * protobuf Variant. Because isArrayValue is false, the base protobuf serializer writes the value
 * and any description.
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

public class BooleanQuestionAnswer extends AbsQuestionAnswer<Boolean>
{
	//region ctor
	public BooleanQuestionAnswer()
	{
	}

	public BooleanQuestionAnswer(boolean value)
	{
		// The base constructor has already run, setting value to false and isDefault to true. This
		// line only replaces the value, so isDefault stays true and hasValue stays false until
		// setValue or a deserializer runs.
		this.value = value;
	}
	//endregion

	//region  base answer interface methods
	public Boolean getDefaultValue() {	return false; }

	@Override
	public boolean isArrayValue() { return false; }

	//region de(serialization)
	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new BooleanQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new BooleanQuestionAnswerJsonObject(this);
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer()
	{
		return new BooleanQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer()
	{
		return new BooleanQuestionAnswerProtoObject(this);
	}

	protected static class BooleanQuestionAnswerJsonObject extends QuestionAnswerJsonObject<Boolean>
	{
		public BooleanQuestionAnswerJsonObject(AbsQuestionAnswer<Boolean> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Boolean extractValue(String key, JSONObject json) throws JSONException
		{
			// Throws JSONException when "values" is missing or not a boolean, so deserialization
			// returns false.
			return json.getBoolean(key);
		}

		@Override
		protected void putIntoJson(String key, Boolean value, JSONObject json) throws JSONException
		{
			json.put(key, value);
		}
	}

	protected static class BooleanQuestionAnswerProtoObject extends QuestionAnswerProtoObject<Boolean>
	{
		public BooleanQuestionAnswerProtoObject(AbsQuestionAnswer<Boolean> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Boolean extractValue(FormsVariant.Variant variant) {
			return variant.getBoolValue();
		}

		@Override
		protected void putValueIntoVariant(Boolean value, FormsVariant.Variant.Builder variant) {
			// A null value throws NullPointerException on unboxing.
			variant.setBoolValue(value);
		}
	}
	//endregion
}
