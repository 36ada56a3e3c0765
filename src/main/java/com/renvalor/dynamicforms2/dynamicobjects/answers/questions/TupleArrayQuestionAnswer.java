/*
 * Holds a list of Tuple answers and converts it to and from JSON arrays and protobuf variants.
 * While no key reference exists, JSON reading also records a copy of the tuple it reads, which
 * callers get through getKeyReferenceTuple. Entries whose primary key is incomplete count as
 * empty: isDefault ignores them and JSON writing drops them. The protobuf path writes every entry
 * and never touches the key reference.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.dynamicforms2.customtypes.Tuple;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

import org.json.JSONArray;
import org.json.JSONException;

public class TupleArrayQuestionAnswer extends AbsArrayQuestionAnswer<Tuple>
{
	/**
	 * Starts as an empty Tuple from the constructor. It is replaced only while it is null or
	 * empty, so the first tuple read from JSON becomes the reference.
	 */
	private Tuple keyReferenceTuple;

	public TupleArrayQuestionAnswer()
	{
		super();
		keyReferenceTuple = new Tuple();
	}

	public Tuple getKeyReferenceTuple()
	{
		return keyReferenceTuple;
	}

	@Override
	public boolean isDefault()
	{
		// Returns true when the base reports default, when the list is null, or when every entry
		// is non-null with an incomplete primary key. An empty list also counts as default.
		// Example: [incomplete, complete] returns false at the second entry.
		if (!super.isDefault() && getValue() != null)
		{
			// Not default as soon as an entry is null or has a completed primary key
			for (Tuple tp : getValue())
			{
				if (tp != null && !tp.isPrimaryKeyCompleted())
					continue;
				return false;
			}
		}
		return true;
	}

	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new TupleArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public JSONSerializer getJsonSerializer()
	{
		return new TupleArrayQuestionAnswerJsonObject(this);
	}

	@Override
	public ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer> getProtoDeserializer()
	{
		return new TupleArrayQuestionAnswerProtoObject(this);
	}

	@Override
	public ProtoSerializer<FormsAnswerQuestion.QuestionAnswer> getProtoSerializer()
	{
		return new TupleArrayQuestionAnswerProtoObject(this);
	}

	protected static class TupleArrayQuestionAnswerJsonObject extends ArrayQuestionAnswerJsonObject<Tuple>
	{

		public TupleArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<Tuple> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Tuple extractValueAtIndex(int startIndex, JSONArray jsData) throws JSONException
		{
			final Tuple result = new Tuple();
			// The element at startIndex must itself be a JSON array, since getJSONArray throws
			// otherwise; the tuple reads its fields from that nested array.
			result.getJsonArrayDeserializer().deserializeFromJsonArray(jsData.getJSONArray(startIndex));

			final TupleArrayQuestionAnswer qa = (TupleArrayQuestionAnswer) questionAnswer;
			// Only the first tuple read while the reference is null or empty is kept; later reads
			// leave it unchanged.
			if (qa.keyReferenceTuple == null || qa.keyReferenceTuple.isEmpty())
				qa.keyReferenceTuple = result.createCopy();

			return result;
		}

		@Override
		protected void addValueToArray(Tuple value, JSONArray jsData) throws JSONException
		{
			// Tuples with incomplete primary keys are skipped, so the written array can be shorter
			// than the list, and reading it back yields only the complete entries.
			if (value.isPrimaryKeyCompleted())
				jsData.put(value.getJsonArraySerializer().serializeToJsonArray());
		}
	}

	protected static class TupleArrayQuestionAnswerProtoObject extends ArrayQuestionAnswerProtoObject<Tuple>
	{

		public TupleArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<Tuple> questionAnswer)
		{
			super(questionAnswer);
		}

		@Override
		protected Tuple extractValueFromVariant(FormsVariant.Variant variant)
		{
			final Tuple result = new Tuple();
			// Unlike the JSON path, reading from protobuf does not set keyReferenceTuple.
			result.getProtoDeserializer().deserializeFromProto(variant.getTupleValue());
			return result;
		}

		@Override
		protected void putValueIntoVariant(Tuple value, FormsVariant.Variant.Builder variantBuilder)
		{
			// There is no primary key check here, so tuples with incomplete keys are written to
			// protobuf as they are.
			variantBuilder.setTupleValue(value.getProtoSerializer().serializeToProto());
		}
	}
}
