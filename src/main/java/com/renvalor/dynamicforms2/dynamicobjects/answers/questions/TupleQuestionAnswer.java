/*
 * Wraps a single Tuple answer whose emptiness is judged by its primary key. isDefault treats a
 * tuple with an incomplete key as default. hasValue reports a value only when the base has one and
 * isDefault is false. JSON stores the tuple as a nested array under the answer key. Protobuf
 * stores it in the variant's tuple field, but only when its key is complete.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.dynamicforms2.customtypes.Tuple;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONException;
import org.json.JSONObject;

public class TupleQuestionAnswer extends AbsQuestionAnswer<Tuple>
{
	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new TupleQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new TupleQuestionAnswerJsonObject(this);
	}

	@Override
	public boolean hasValue()
	{
		// Example: a non-null tuple with a missing key field makes isDefault true, so this returns
		// false even though the base sees a value.
		return super.hasValue() && !isDefault();
	}

	@Override
	public Tuple getDefaultValue()
	{
		// Builds a new empty Tuple on every call, so callers never receive the same default
		// instance twice.
		return new Tuple();
	}

	@Override
	public boolean isDefault()
	{
		// A null value skips the key check and leaves the answer to the base result.
		return super.isDefault() || (getValue() != null && !getValue().isPrimaryKeyCompleted());
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer()
	{
		return new TupleQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer()
	{
		return new TupleQuestionAnswerProtoObject(this);
	}

	@Override
	public boolean isArrayValue()
	{
		return false;
	}

	protected static class TupleQuestionAnswerJsonObject extends QuestionAnswerJsonObject<Tuple>
	{

		public TupleQuestionAnswerJsonObject(AbsQuestionAnswer<Tuple> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Tuple extractValue(String jsKey, JSONObject jsData) throws JSONException
		{
			final Tuple result = new Tuple();
			// The key must map to a JSON array; getJSONArray throws JSONException otherwise.
			result.getJsonArrayDeserializer().deserializeFromJsonArray(jsData.getJSONArray(jsKey));
			return result;
		}

		@Override
		protected void putIntoJson(String jsKey, Tuple value, JSONObject jsData) throws JSONException
		{
			// Writes whatever the tuple holds, complete key or not, unlike the protobuf path
			// below.
			jsData.put(jsKey, value.getJsonArraySerializer().serializeToJsonArray());
		}
	}

	protected static class TupleQuestionAnswerProtoObject extends QuestionAnswerProtoObject<Tuple>
	{
		public TupleQuestionAnswerProtoObject(AbsQuestionAnswer<Tuple> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Tuple extractValue(FormsVariant.Variant pbVariant)
		{
			final Tuple result = new Tuple();
			result.getProtoDeserializer().deserializeFromProto(pbVariant.getTupleValue());
			return result;
		}

		@Override
		protected void putValueIntoVariant(Tuple value, FormsVariant.Variant.Builder pbVariantBuilder)
		{
			// With an incomplete key the builder is left without a tuple value, so the variant
			// carries none.
			if (value.isPrimaryKeyCompleted())
				pbVariantBuilder.setTupleValue(value.getProtoSerializer().serializeToProto());
		}
	}
}
