/*
 * List-of-byte-arrays answer: items travel in JSON as Base64 strings and in protobuf as the bytes
 * field of a Variant, with all list handling inherited from the array base class.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import android.util.Base64;

import com.google.protobuf.ByteString;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

public class BytesArrayQuestionAnswer extends AbsArrayQuestionAnswer<byte[]>
{
	//region de(serialization)

	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new BytesArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new BytesArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer() {
		return new BytesArrayQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer() {
		return new BytesArrayQuestionAnswerProtoObject(this);
	}

	protected static class BytesArrayQuestionAnswerJsonObject extends AbsArrayQuestionAnswer.ArrayQuestionAnswerJsonObject<byte[]>
	{

		public BytesArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<byte[]> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected byte[] extractValueAtIndex(int index, JSONArray array) throws JSONException
		{
			// Decoding with DEFAULT accepts the line breaks that the DEFAULT encoder inserts. A
			// string that is not valid Base64 throws IllegalArgumentException, which
			// deserializeFromJson does not catch.
			return Base64.decode(array.getString(index), Base64.DEFAULT);
		}

		@Override
		protected void addValueToArray(byte[] value, JSONArray array) throws JSONException
		{
			// DEFAULT flags wrap long output with newline characters, so the JSON strings may
			// contain line breaks.
			array.put(Base64.encodeToString(value, Base64.DEFAULT));
		}
	}

	protected static class BytesArrayQuestionAnswerProtoObject extends AbsArrayQuestionAnswer.ArrayQuestionAnswerProtoObject<byte[]>
	{
		public BytesArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<byte[]> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected byte[] extractValueFromVariant(FormsVariant.Variant variant) {
			// toByteArray copies, so the stored array is not shared with the message; an unset
			// bytes field yields an empty array.
			return variant.getBytesValue().toByteArray();
		}


		@Override
		protected void putValueIntoVariant(byte[] value, FormsVariant.Variant.Builder variant) {
			// ByteString.copyFrom copies the array, so later edits to a stored item do not change
			// the built message.
			variant.setBytesValue(ByteString.copyFrom(value));
		}

	}
	//endregion
}
