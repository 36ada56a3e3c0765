/*
 * Describes a date question with optional lower and upper bounds and a flag for showing a helper
 * control. JSON supplies the bounds as ISO 8601 strings or the word "today"; protobuf supplies
 * them as Julian day numbers plus today flags. "today" resolves to HRDate.today() during
 * deserialization, and a flag records that the bound was relative. Both deserializers run the base
 * DynamicQuestion deserializer first and touch these fields only on success. isDisplayHelper
 * returns the override when one is set, while getRawDisplayHelper returns the parsed value.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

import org.json.JSONObject;

public class DynamicDateQuestion extends DynamicQuestion
{
	private static final boolean DEFAULT_DISPLAY_HELPER = false;
	/**
	 * Null until a bound is parsed; an absent key or field leaves it unchanged.
	 */
	private IHRDate minDate;
	private IHRDate maxDate;
	/**
	 * Only set to true by the deserializers, never cleared. The matching date is computed once at
	 * parse time.
	 */
	private boolean minDateIsToday;
	private boolean maxDateIsToday;
	private boolean displayHelper = DEFAULT_DISPLAY_HELPER;
	private Boolean displayHelperOverride;

	public IHRDate getMinDate()
	{
		return minDate;
	}

	public IHRDate getMaxDate()
	{
		return maxDate;
	}

	public boolean isMinDateIsToday()
	{
		return minDateIsToday;
	}

	public boolean isMaxDateIsToday()
	{
		return maxDateIsToday;
	}

	public boolean isDisplayHelper()
	{
		// Example: a parsed displayHelper of true with an override of false returns false.
		return displayHelperOverride != null ? displayHelperOverride : displayHelper;
	}

	public boolean getRawDisplayHelper()
	{
		return displayHelper;
	}

	public void setDisplayHelperOverride(boolean value)
	{
		displayHelperOverride = value;
	}

	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new DynamicDateQuestionJSONDeserializer(this);
	}

	@Override
	public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer()
	{
		return new DynamicDateQuestionProtoDeserializer(this);
	}

	@Override
	public int getAnswerType()
	{
		// Fixed answer code for date questions, distinct from the 1 and 9 used by the boolean and
		// date-time questions.
		return 10;
	}

	@Override
	public int getItemViewType()
	{
		return ViewHolderFactory.VIEW_TYPE_QUESTION_DATE_SELECTOR;
	}

	public static class DynamicDateQuestionJSONDeserializer extends DynamicQuestionJSONDeserializer
	{
		private static final String jsMinDate = "minDate";
		private static final String jsMaxDate = "maxDate";
		protected static final String jsDisplayHelper = "displayHelper";
		private final DynamicDateQuestion dynamicDateQuestion;

		public DynamicDateQuestionJSONDeserializer(DynamicDateQuestion dynamicDateQuestion)
		{
			super(dynamicDateQuestion);
			this.dynamicDateQuestion = dynamicDateQuestion;
		}

		@Override
		public boolean deserializeFromJson(JSONObject jsonData)
		{
			// The super call replaces this initial value, so the method's outcome is set by the
			// base deserializer or by the catch block.
			boolean result = true;
			try
			{
				result = super.deserializeFromJson(jsonData);
				if (result)
				{
					if (jsonData.has(jsMinDate))
					{
						// getString throws when the value is not a string; the catch below then
						// makes the method return false.
						final String sMinDate = jsonData.getString(jsMinDate);
						// The comparison is case sensitive, so "Today" goes to the ISO 8601 parser
						// instead.
						if (sMinDate.equals("today"))
						{
							dynamicDateQuestion.minDateIsToday = true;
							dynamicDateQuestion.minDate = HRDate.today();
						}
						else
							dynamicDateQuestion.minDate = HRDate.parseISO8601(sMinDate);
					}
					if (jsonData.has(jsMaxDate))
					{
						final String sMaxDate = jsonData.getString(jsMaxDate);
						if (sMaxDate.equals("today"))
						{
							dynamicDateQuestion.maxDateIsToday = true;
							dynamicDateQuestion.maxDate = HRDate.today();
						}
						else
							dynamicDateQuestion.maxDate = HRDate.parseISO8601(sMaxDate);
					}
					// Unlike the bounds, a missing key resets displayHelper to false.
					dynamicDateQuestion.displayHelper = jsonData.optBoolean(jsDisplayHelper, DEFAULT_DISPLAY_HELPER);
				}
			}
			catch (Exception ex)
			{
				// Bounds parsed before the failure stay set on the question.
				result = false;
				ex.printStackTrace();
				Logger.Log(ex);
			}
			return result;
		}
	}

	public static class DynamicDateQuestionProtoDeserializer extends DynamicQuestionProtoDeserializer
	{
		private final DynamicDateQuestion dynamicDateQuestion;

		public DynamicDateQuestionProtoDeserializer(DynamicDateQuestion dynamicDateQuestion)
		{
			super(dynamicDateQuestion);
			this.dynamicDateQuestion = dynamicDateQuestion;
		}

		@Override
		public boolean deserializeFromProto(FormsDynamicQuestion.DynamicQuestion protoData)
		{
			boolean result = super.deserializeFromProto(protoData);
			if (result)
			{
				// Without the date sub-message the method reports failure, even though the base
				// fields were already applied.
				if (protoData.hasDateQuestionFields())
				{
					// A Julian day of 0 or less means no explicit bound, and the previous value is
					// kept.
					if (protoData.getDateQuestionFields().getMinDateJulianDay() > 0)
						dynamicDateQuestion.minDate = HRDate.fromJulianDay(protoData.getDateQuestionFields().getMinDateJulianDay());
					// Checked after the Julian day, so a today flag wins over an explicit date in
					// the same message. Example: a set min Julian day together with minDateIsToday
					// true gives today.
					if (protoData.getDateQuestionFields().getMinDateIsToday())
					{
						dynamicDateQuestion.minDateIsToday = true;
						dynamicDateQuestion.minDate = HRDate.today();
					}
					if (protoData.getDateQuestionFields().getMaxDateJulianDay() > 0)
						dynamicDateQuestion.maxDate = HRDate.fromJulianDay(protoData.getDateQuestionFields().getMaxDateJulianDay());
					if (protoData.getDateQuestionFields().getMaxDateIsToday())
					{
						dynamicDateQuestion.maxDateIsToday = true;
						dynamicDateQuestion.maxDate = HRDate.today();
					}
					// Always overwritten from protobuf, with false when the field is unset.
					dynamicDateQuestion.displayHelper = protoData.getDateQuestionFields().getDisplayHelper();
				}
				else
					result = false;
			}
			return result;
		}
	}
}
