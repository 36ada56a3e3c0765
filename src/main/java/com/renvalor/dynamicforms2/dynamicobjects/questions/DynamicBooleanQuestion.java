/*
 * Describes a yes/no question: its default answer, whether a third indeterminate state is allowed,
 * and whether it shows as a switch or a check box. Nested deserializers read the configuration
 * from JSON or protobuf. Each first lets the base DynamicQuestion deserializer run, and only on
 * success writes the boolean fields straight into the question. setViewTypeOverride forces a view
 * type that getViewType, and so getItemViewType, prefers over the parsed one. A class-wide default
 * view name applies to JSON input that lacks the view type key.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicBooleanQuestion extends DynamicQuestion
{

	public static final int VIEW_TYPE_SWITCH = 0;
	public static final int VIEW_TYPE_CHECK_BOX = 1;
	public static final String VIEW_TYPE_SWITCH_STRING = "switch";
	public static final String VIEW_TYPE_CHECK_BOX_STRING = "checkbox";
	/**
	 * Shared by every instance and read during JSON deserialization, so changing it affects only
	 * questions parsed afterwards.
	 */
	private static String defaultViewTypeString = VIEW_TYPE_SWITCH_STRING;

	public static void setDefaultViewType(String viewTypeName)
	{
		defaultViewTypeString = viewTypeName;
	}

	private static final boolean DEFAULT_CAN_BE_INDETERMINATE = false;
	private int viewType;
	private boolean defValue;
	private boolean canBeIndeterminate;
	/**
	 * Null until setViewTypeOverride is called; from then on it takes precedence in getViewType.
	 */
	private Integer viewTypeOverride;

	public boolean getDefValue()
	{
		return defValue;
	}

	public void setDefValue(boolean value)
	{
		defValue = value;
	}

	public boolean isCanBeIndeterminate()
	{
		return canBeIndeterminate;
	}

	public void setCanBeIndeterminate(boolean canBeIndeterminate)
	{
		this.canBeIndeterminate = canBeIndeterminate;
	}

	public int getViewType()
	{
		return viewTypeOverride == null ? viewType : viewTypeOverride;
	}

	/**
	 * Any name other than the two known strings, including a different letter case such as
	 * "Switch", falls back to the switch view. A null name throws from the string switch.
	 */
	public void setViewType(String viewTypeName)
	{
		switch (viewTypeName)
		{
			case VIEW_TYPE_SWITCH_STRING:
				viewType = VIEW_TYPE_SWITCH;
				break;
			case VIEW_TYPE_CHECK_BOX_STRING:
				viewType = VIEW_TYPE_CHECK_BOX;
				break;
			default:
				viewType = VIEW_TYPE_SWITCH;
				break;
		}
	}

	public void setViewTypeOverride(int value)
	{
		viewTypeOverride = value;
	}

	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new DynamicBooleanQuestionJSONDeserializer(this);
	}

	@Override
	public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer()
	{
		return new DynamicBooleanQuestionProtoDeserializer(this);
	}

	@Override
	public int getItemViewType()
	{
		// Every value other than VIEW_TYPE_CHECK_BOX maps to the switch view holder, including an
		// override such as 5.
		if (getViewType() != VIEW_TYPE_CHECK_BOX)
			return ViewHolderFactory.VIEW_TYPE_QUESTION_SWITCH;
		else
			return ViewHolderFactory.VIEW_TYPE_QUESTION_CHECK_BOX;
	}

	@Override
	public int getAnswerType()
	{
		// Fixed answer code for boolean questions; the date and date-time questions return 10 and
		// 9.
		return 1;
	}

	public static class DynamicBooleanQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer
	{

		/**
		 * The JSON key read through this constant is "viewType".
		 */
		private static final String jsCompoundType = "viewType";
		private static final String jsDefValue = "default";
		private static final String jsCanBeIndeterminate = "canBeIndeterminate";

		private final DynamicBooleanQuestion dynamicBooleanQuestion;

		public DynamicBooleanQuestionJSONDeserializer(DynamicBooleanQuestion dynamicBooleanQuestion)
		{
			super(dynamicBooleanQuestion);
			this.dynamicBooleanQuestion = dynamicBooleanQuestion;
		}

		@Override
		public boolean deserializeFromJson(JSONObject jsonData)
		{
			// Starts false, so an exception thrown before the super call returns yields failure.
			boolean result = false;
			try
			{
				result = super.deserializeFromJson(jsonData);
				if (result)
				{
					// A missing or non-boolean value gives false.
					dynamicBooleanQuestion.defValue = jsonData.optBoolean(jsDefValue, false);

					// A missing key falls back to the class-wide default name, which
					// setDefaultViewType may have changed from "switch".
					final String sDefViewType = jsonData.optString(jsCompoundType, defaultViewTypeString);
					dynamicBooleanQuestion.setViewType(sDefViewType);

					dynamicBooleanQuestion.canBeIndeterminate = jsonData.optBoolean(jsCanBeIndeterminate, DEFAULT_CAN_BE_INDETERMINATE);
				}
			}
			catch (Exception ex)
			{
				// Fields assigned before the exception keep their new values on the question.
				result = false;
				ex.printStackTrace();
				Logger.Log(ex);
			}
			return result;
		}
	}

	public static class DynamicBooleanQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer
	{
		private final DynamicBooleanQuestion dynamicBooleanQuestion;

		public DynamicBooleanQuestionProtoDeserializer(DynamicBooleanQuestion dynamicBooleanQuestion)
		{
			super(dynamicBooleanQuestion);
			this.dynamicBooleanQuestion = dynamicBooleanQuestion;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoData)
		{
			boolean result = super.deserializeFromProto(protoData);
			if (result)
			{
				// Base fields may already be applied when the boolean sub-message is absent; the
				// method still reports failure in that case.
				if (protoData.hasBooleanQuestionFields())
				{
					switch (protoData.getBooleanQuestionFields().getViewType())
					{
						// Only the checkbox enum value selects a check box; every other value
						// becomes the switch view.
						case BooleanQuestionViewTypeCheckbox:
							dynamicBooleanQuestion.viewType = DynamicBooleanQuestion.VIEW_TYPE_CHECK_BOX;
							break;
						default:
							dynamicBooleanQuestion.viewType = DynamicBooleanQuestion.VIEW_TYPE_SWITCH;
							break;
					}
					dynamicBooleanQuestion.defValue = protoData.getBooleanQuestionFields().getDefaultValue();
					dynamicBooleanQuestion.canBeIndeterminate = protoData.getBooleanQuestionFields().getCanBeIndeterminate();
				}
				else
					result = false;
			}
			return result;
		}
	}
}
