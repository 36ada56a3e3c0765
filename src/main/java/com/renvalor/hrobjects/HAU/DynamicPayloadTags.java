/*
 * Holds the JSON key names used when dynamic forms, with their questions, answers, groups and
 * linked sections, are serialized, so writers and readers share one spelling per key.
 */
package com.renvalor.hrobjects.HAU;

public class DynamicPayloadTags {
	/* Serialization tags (Dynamic forms) */
	public static final String jsFormUUID = "formId";
	public static final String jsFormLanguage = "language";
	public static final String jsFormQuestions = "questions";
	public static final String jsFormAnswers = "questionAnswers";
	public static final String jsQuestionDescription = "description";
	
	public static final String jsTupleItemName = "name";
	public static final String jsTupleItemValue = "value";

	public static final String jsQuestionAnswerUUID = "UUID";
	public static final String jsQuestionAnswerType = "type";
	public static final String jsQuestionAnswerField = "field";
	public static final String jsQuestionAnswerValues = "values";

	/**
	 * Several keys share a literal: values serves answers, groups and linked sections, and UUID
	 * serves answers and linked sections, so each applies only within its own object.
	 */
	public static final String jsGroupValues = "values";
	public static final String jsGroupInstances = "instances";

	public static final String jsLinkedSectionID = "UUID";
	public static final String jsLinkedSectionTag = "tag";
	public static final String jsLinkedSectionValues = "values";

	public static final String jsReportingTagValue = "reporting";
}
