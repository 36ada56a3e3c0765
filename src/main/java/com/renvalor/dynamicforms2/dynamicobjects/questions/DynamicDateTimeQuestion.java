/*
 * Declares a date-and-time question with no settings of its own. Both deserializers are the base
 * DynamicQuestion ones, so only the common question fields are read. It differs from other
 * questions only in its answer code and view type.
 */
package com.renvalor.dynamicforms2.dynamicobjects.questions;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.JSONDeserializer;
import com.renvalor.dynamicforms2.dynamicobjects.ProtoDeserializer;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;

public class DynamicDateTimeQuestion extends DynamicQuestion
{
	@Override
	public JSONDeserializer getJsonDeserializer()
	{
		return new DynamicQuestion.DynamicQuestionJSONDeserializer(this);
	}

	@Override
	public ProtoDeserializer<FormsDynamicQuestion.DynamicQuestion> getProtoDeserializer()
	{
		return new DynamicQuestion.DynamicQuestionProtoDeserializer(this);
	}

	@Override
	public int getAnswerType()
	{
		// Fixed answer code 9; the date question uses 10.
		return 9;
	}

	@Override
	public int getItemViewType()
	{
		return ViewHolderFactory.VIEW_TYPE_QUESTION_DATE_TIME_SELECTOR;
	}
}
