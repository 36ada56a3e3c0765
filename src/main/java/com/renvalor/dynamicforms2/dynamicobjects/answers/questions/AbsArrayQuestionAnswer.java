/*
 * Holds an answer whose value is a list of items and converts it to and from JSON and protobuf
 * messages. setValue, addValue and removeValue edit the list, mark the answer as user-set and call
 * the value-changed listener. Whether the answer counts as default depends on the list being
 * empty, not on the inherited flag. Two nested adapters read and write the shared questionId,
 * value, description, answerField and answerType fields directly, and subclasses supply only the
 * conversion of one item. Descriptions here are a list of strings rather than the single string of
 * the base class.
 */
package com.renvalor.dynamicforms2.dynamicobjects.answers.questions;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.JSONSerializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoSerializer;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.FrameworkTypesConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsArrayQuestionAnswer<T> extends AbsQuestionAnswer<List<T>> {

	/**
	 * Overrides only the one-argument form, so setAnswerValue reaches this version while
	 * setAnswerValueWithoutNotifyingChanges still goes through the inherited two-argument
	 * setValue. The comparison is List.equals, item by item in order, and this version leaves the
	 * inherited isDefault flag untouched.
	 */
	@Override
	public void setValue(List<T> value) {
		// listeners are notified only when the items change
		boolean notify = !this.value.equals(value);
		this.value = value;
		userSetAnswer = true;
		if(notify && onValueChangedListener != null)
		{
			onValueChangedListener.onValueChanged();
		}
	}

	/**
	 * True only when the list exists, was set by the user or a deserializer, and holds at least
	 * one item; an explicitly set empty list therefore reports no value.
	 */
	public boolean hasValue()
	{
		return super.hasValue() && !isDefault();
	}
	
	public List<String> getDescription()
	{
		// Returns the stored list itself when description is a List, so callers can add to it;
		// otherwise it returns a new empty list that is not kept, so items added to it are lost.
		return description instanceof List ? (List<String>)this.description : new ArrayList<String>();
	}

	public boolean hasDescription()
	{
		return this.description != null && this.description instanceof List && ((List<String>)this.description).size() > 0;
	}

	//region methods for this specific answer type (AbsArrayQuestionAnswer)
	public void addValue(T value)
	{
		this.value.add(value);
		userSetAnswer = true;

		if(onValueChangedListener != null)
		{
			onValueChangedListener.onValueChanged();
		}
	}

	public void removeValue(T value)
	{
		// List.remove drops only the first equal item and returns false when none matches; in that
		// case neither the user-set flag nor the listener is touched.
		if(this.value.remove(value))
		{
			userSetAnswer = true;
			if(onValueChangedListener != null)
			{
				onValueChangedListener.onValueChanged();
			}
		}
	}
	//endregion

	@Override
	public List<T> getDefaultValue() {	return new ArrayList<>(); }

	@Override
	public boolean isDefault()
	{
		// Decided by list content alone: the isDefault field that the deserializers set to false
		// is not read here, so a deserialized answer with no items still counts as default.
		return this.value == null || this.value.isEmpty();
	}


	@Override
	public boolean isArrayValue() {
		return true;
	}


	//region de(serialization objects)

	public abstract static class ArrayQuestionAnswerJsonObject<T> implements JSONSerializer, JSONDeserializer
	{
		//region objects constants
		public static final String jsAnswerUUID = "UUID";
		public static final String jsAnswerValues = "values";
		public static final String jsAnswerType = "type";
		public static final String jsAnswerDescriptions = "description";
		public static final String jsAnswerField = "field";
		//endregion

		//region vars
		protected final AbsArrayQuestionAnswer<T> questionAnswer;
		//endregion

		//region ctor
		public ArrayQuestionAnswerJsonObject(AbsArrayQuestionAnswer<T> questionAnswer)
		{
			this.questionAnswer = questionAnswer;
		}
		//endregion

		//region utils
		protected abstract void addValueToArray(T value, JSONArray array) throws JSONException;
		protected abstract T extractValueAtIndex(int index, JSONArray array) throws JSONException;
		//endregion

		//region de(serialization)

		@Override
		public final boolean deserializeFromJson(JSONObject json)
		{
			try
			{
				questionAnswer.questionId = UUID.fromString(json.getString(jsAnswerUUID));

				questionAnswer.value = new ArrayList<>();
				// getJSONArray throws when "values" is missing, so an answer without items cannot
				// be read back; by then questionId and the new empty list have already been
				// assigned.
				JSONArray values = json.getJSONArray(jsAnswerValues);
				for(int i = 0; i < values.length(); i++)
				{
					questionAnswer.value.add(extractValueAtIndex(i, values));
				}

				// The fresh list must be assigned before the loop, because getDescription hands
				// out the stored list only when description is a List; otherwise the added strings
				// would go into a discarded list.
				questionAnswer.description = new ArrayList<>();
				// descriptions are omitted from the JSON when there are none
				JSONArray descriptions = json.optJSONArray(jsAnswerDescriptions);
				if(descriptions != null)
				{
					for(int i = 0; i < descriptions.length(); i++)
					{
						questionAnswer.getDescription().add(descriptions.getString(i));
					}
				}

				questionAnswer.answerField = json.optString(jsAnswerField);

				questionAnswer.answerType = json.optInt(jsAnswerType, -1);

				questionAnswer.isDefault = false;
				questionAnswer.userSetAnswer = true;
				return true;
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			return false;
		}

		@Override
		public final JSONObject serializeToJson()
		{
			try
			{
				JSONObject json = new JSONObject();

				json.put(jsAnswerUUID, questionAnswer.questionId.toString());

				if(!StringUtilities.isEmpty(questionAnswer.answerField)) json.put(jsAnswerField, questionAnswer.answerField);

				json.put(jsAnswerType, questionAnswer.answerType);

				JSONArray values = new JSONArray();
				for(T value : questionAnswer.value)
				{
					addValueToArray(value, values);
				}

				JSONArray descriptions = new JSONArray();
				for(String desc : questionAnswer.getDescription())
				{
					descriptions.put(desc);
				}
				if(descriptions.length() > 0) json.put(jsAnswerDescriptions, descriptions);

				// An answer with no items yields null instead of a JSON object, so callers must
				// expect null both for empty answers and after a JSONException.
				if(values.length() > 0) json.put(jsAnswerValues, values);
				else return null;

				return json;
			}
			catch(JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}
		//endregion

	}

	public abstract static class ArrayQuestionAnswerProtoObject<T> implements ProtoDeserializer<FormsAnswerQuestion.QuestionAnswer>, ProtoSerializer<FormsAnswerQuestion.QuestionAnswer>
	{
		//region vars
		private final AbsArrayQuestionAnswer<T> questionAnswer;
		//endregion

		//region ctor
		public ArrayQuestionAnswerProtoObject(AbsArrayQuestionAnswer<T> questionAnswer)
		{
			this.questionAnswer = questionAnswer;
		}
		//endregion

		//region utils
		protected abstract void putValueIntoVariant(T value, FormsVariant.Variant.Builder variant);
		protected abstract T extractValueFromVariant(FormsVariant.Variant variant);
		//endregion

		@Override
		public boolean deserializeFromProto(FormsAnswerQuestion.QuestionAnswer pojo)
		{
			questionAnswer.questionId = UUID.fromString(pojo.getQuestionId());

			questionAnswer.value = new ArrayList<>();
			// Items and descriptions are read only when the message carries a values array;
			// without it value ends up empty and description keeps whatever it held before. This
			// method catches nothing and always returns true.
			if(pojo.hasValuesArray())
			{
				questionAnswer.description = new ArrayList<String>();
				if(pojo.hasDescriptionArray()) questionAnswer.description = pojo.getDescriptionArray().getDescriptionsList();
				for(FormsVariant.Variant variant : pojo.getValuesArray().getValuesList())
				{
					questionAnswer.value.add(extractValueFromVariant(variant));
				}
			}

			questionAnswer.answerField = pojo.getAnswerField();

			questionAnswer.answerType = FrameworkTypesConverter.getTypeFromProto(pojo.getFrameworkType());

			questionAnswer.isDefault = false;
			questionAnswer.userSetAnswer = true;

			return true;
		}

		@Override
		public FormsAnswerQuestion.QuestionAnswer serializeToProto()
		{
			FormsAnswerQuestion.QuestionAnswer.Builder builder = FormsAnswerQuestion.QuestionAnswer.newBuilder()
					.setQuestionId(questionAnswer.questionId.toString())
					.setAnswerField(questionAnswer.answerField)
					.setFrameworkType(FrameworkTypesConverter.getProtoFromType(questionAnswer.answerType));
			FormsVariant.VariantArray.Builder valuesBuilder = FormsVariant.VariantArray.newBuilder();
			for(T val : questionAnswer.value)
			{
				FormsVariant.Variant.Builder variant = FormsVariant.Variant.newBuilder();
				putValueIntoVariant(val, variant);
				valuesBuilder.addValues(variant);
			}
			builder.setValuesArray(valuesBuilder.build());
			FormsAnswerQuestion.DescriptionArray.Builder descriptionsBuilder = FormsAnswerQuestion.DescriptionArray.newBuilder();
			for(String description : questionAnswer.getDescription())
			{
				descriptionsBuilder.addDescriptions(description);
			}
			builder.setDescriptionArray(descriptionsBuilder.build());

			return builder.build();
		}
	}
	//endregion
}
