/*
 * Boolean list answer: the list behaviour comes from the array base class, and this class only
 * maps each item to a JSON boolean or to the bool field of a protobuf Variant. Each getter returns
 * a new adapter bound to this answer, so reading and writing act directly on its fields.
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

public class BooleanArrayQuestionAnswer extends AbsArrayQuestionAnswer<Boolean>
{
	//region de(serialization)

	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new BooleanArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new BooleanArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
		return new BooleanArrayQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
		return new BooleanArrayQuestionAnswerProtoObject(this);
	}

	protected static class BooleanArrayQuestionAnswerJsonObject extends AbsArrayQuestionAnswer.ArrayQuestionAnswerJsonObject<Boolean>
	{
		public BooleanArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<Boolean> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Boolean extractValueAtIndex(int index, JSONArray array) throws JSONException
		{
			// org.json getBoolean also accepts the strings "true" and "false" in any letter case
			// and throws JSONException for anything else, which fails the whole deserialization.
			return array.getBoolean(index);
		}

		@Override
		protected void addValueToArray(Boolean value, JSONArray array) throws JSONException
		{
			array.put(value);
		}
	}

	protected static class BooleanArrayQuestionAnswerProtoObject extends AbsArrayQuestionAnswer.ArrayQuestionAnswerProtoObject<Boolean>
	{
		public BooleanArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<Boolean> questionAnswer)
		{
			super(questionAnswer);
		}


		@Override
		protected void putValueIntoVariant(Boolean value, FormsVariant.Variant.Builder variant) {
				// Unboxing means a null item throws NullPointerException here.
				variant.setBoolValue(value);
		}

		@Override
		protected Boolean extractValueFromVariant(FormsVariant.Variant variant) {
			// A Variant with no bool set reads back as false, the protobuf default.
			return variant.getBoolValue();
		}
	}

	//endregion
}
