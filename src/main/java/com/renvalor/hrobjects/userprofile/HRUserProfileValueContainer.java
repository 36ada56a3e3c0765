/*
 * Collects the values shown for one profile field, either from a preformatted string or from a
 * dynamic-forms question answer. The answer path takes text descriptions first, then DMS document
 * ids loaded through ZDms, and otherwise converts the typed value to display text by its framework
 * type. Empty values are dropped, and when nothing remains the answer factory returns null instead
 * of a container.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;
import com.renvalor.dynamicformsprotobuf.FormsFrameworkTypes;
import com.renvalor.dynamicformsprotobuf.FormsVariant;
import com.renvalor.dynamicformsremotedatalib.DynamicFormsProtoValuesConverter;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValueData;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;

public class HRUserProfileValueContainer implements IHRUserProfileValueData
{
	/**
	 * Package-visible so the factories can fill or replace it; getUserProfileValuesList returns
	 * this same list, not a copy.
	 */
	List<IHRUserProfileValue<?>> list = new ArrayList<>();

	HRUserProfileValueContainer()
	{
	}

    @Override
    public List<IHRUserProfileValue<?>> getUserProfileValuesList()
    {
        return list;
    }

	public static HRUserProfileValueContainer factory(String formatted_value)
	{
		HRUserProfileValueContainer ret = new HRUserProfileValueContainer();

		// The string is added even if empty, unlike the answer factory, which filters out empty
		// values.
		ret.list.add(new HRUserProfileValueString(formatted_value));

		return ret;
	}

	public static HRUserProfileValueContainer factory(FormsAnswerQuestion.QuestionAnswer quest_answer, int ws_int, errorInfo error)
	{
		IHRUserProfileValue<String> current = null;
		HRUserProfileValueContainer ret = null;
		List<IHRUserProfileValue<?>> list = new ArrayList<>();

		// A set description wins over any value: only DESCRIPTIONS_NOT_SET goes on to DMS ids or
		// typed values.
		switch (quest_answer.getDescriptionsCase())
		{
			case DESCRIPTION:
				current = new HRUserProfileValueString(quest_answer.getDescription());
				break;

			case DESCRIPTION_ARRAY:
				// The whole description array is rendered with its toString.
				current = new HRUserProfileValueString(quest_answer.getDescriptionArray().toString());

				break;

			case DESCRIPTIONS_NOT_SET:
				if (quest_answer.getIsDmsId())
				{
					// Only VALUE and VALUES_ARRAY are handled; any other values case adds nothing
					// to the list.
					switch (quest_answer.getValuesCase())
					{

						case VALUE:
						{
							ZDms current_dms = new ZDms();
							// The value is added only when the load succeeds and the loaded
							// document has a nonzero id, which isEmpty checks.
							if (current_dms.get(quest_answer.getValue().getIntValue(), ws_int, false, error))
							{
								HRUserProfileValueDms value_to_add = new HRUserProfileValueDms(current_dms);
								if (!value_to_add.isEmpty())
									list.add(value_to_add);
							}
						}
						break;

						case VALUES_ARRAY:
						{
							// Ids that fail to load or load with id 0 are skipped, but the
							// multiple value is added even when none remain, so the container is
							// then returned holding one empty DMS list.
							List<IZDms> list_dms = new ArrayList<>();

							for (FormsVariant.Variant intDms : quest_answer.getValuesArray().getValuesList())
							{
								ZDms current_value = new ZDms();
								if (current_value.get(intDms.getIntValue(), ws_int, false, error))
								{
									if (current_value.getId() != 0)
										list_dms.add(current_value);
								}

							}

							list.add(new HRUserProfileValueDmsMultiple(list_dms));
						}
						break;

					} // switch
				}
				else
				{
					FormsFrameworkTypes.FrameworkType framework_type = quest_answer.getFrameworkType();
					// Each listed framework type is converted, cast to its Java type and rendered,
					// for example dates with toMediumString and times with toLongString; a type
					// not listed leaves current null.
					switch (framework_type)
					{
						case FrameworkTypeBit:
							current = new HRUserProfileValueString(((Boolean) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toString());
							break;
						case FrameworkTypeDate:
							current = new HRUserProfileValueString(((IHRDate) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toMediumString());
							break;
						case FrameworkTypeDateTime:
							current = new HRUserProfileValueString(((IHRDateTime) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toLongString());
							break;
						case FrameworkTypeDouble:
							current = new HRUserProfileValueString(((Double) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toString());
							break;
						case FrameworkTypeInt:
							current = new HRUserProfileValueString(((Integer) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toString());
							break;
						case FrameworkTypeInterval:
							current = new HRUserProfileValueString(((IHRInterval) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toShortString());
							break;
						case FrameworkTypeLong:
							current = new HRUserProfileValueString(((Long) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toString());
							break;
						case FrameworkTypeString:
							current = new HRUserProfileValueString(DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type).toString());
							break;
						case FrameworkTypeTime:
							current = new HRUserProfileValueString(((IHRTime) DynamicFormsProtoValuesConverter.getValue(quest_answer.getValue(), framework_type)).toLongString());
							break;
					}
				} // else
				break;

		} // switch

		// current is set only on the description and typed-value paths; DMS values were already
		// put straight into list.
		if (current != null)
		{
			if (!current.isEmpty())
				list.add(current);
		} // if

		// When list is empty, ret stays null, so callers must handle a null result.
		if (!list.isEmpty())
		{
			ret = new HRUserProfileValueContainer();
			ret.list = list;
		} // if

		return ret;
	}


}
