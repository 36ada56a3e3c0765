package com.renvalor.dynamicformsremotedatalib;

import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsAnswerGroup;
import com.renvalor.dynamicformsprotobuf.FormsAnswerLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsAnswerQuestion;

import java.util.ArrayList;
import java.util.List;

public class DynamicFormsUtils {

	/**
	 * Flattens every iteration of every group in order. Nested groups inside iterations are not
	 * descended into.
	 */
	private static List<FormsAnswerQuestion.QuestionAnswer> getAllGroupAnswers(List<FormsAnswerGroup.GroupAnswer> groupAnswers) {
		List<FormsAnswerQuestion.QuestionAnswer> allQuestionAnswers = new ArrayList<>();
		for (FormsAnswerGroup.GroupAnswer groupAnswer : groupAnswers) {
			for (FormsAnswerGroup.GroupIterationAnswer groupIterationAnswer : groupAnswer.getIterationsAnswersList()) {
				allQuestionAnswers.addAll(groupIterationAnswer.getQuestionsAnswersList());
			}
		}
		return allQuestionAnswers;
	}

	/**
	 * Method to get the list of all question answers of a form, even those of group answers.
	 * @param formAnswer the form on which read the answers
	 * @return the list of all question answers, directly or by group
	 */
	public static List<FormsAnswerQuestion.QuestionAnswer> getAllQuestionAnswers(FormsAnswerForm.FormAnswer formAnswer) {
		List<FormsAnswerQuestion.QuestionAnswer> allQuestionAnswers = new ArrayList<>();
		for (FormsAnswerLinkedPage.LinkedPageAnswer linkedPageAnswer : formAnswer.getLinkedPagesAnswersList()) {
			if (!linkedPageAnswer.getQuestionsAnswersList().isEmpty()) {
				allQuestionAnswers.addAll(linkedPageAnswer.getQuestionsAnswersList());
			}
			if (!linkedPageAnswer.getGroupsAnswersList().isEmpty()) {
				allQuestionAnswers.addAll(getAllGroupAnswers(linkedPageAnswer.getGroupsAnswersList()));
			}
		}
		if (!formAnswer.getGroupsAnswersList().isEmpty()) {
			allQuestionAnswers.addAll(getAllGroupAnswers(formAnswer.getGroupsAnswersList()));
		}
		if (!formAnswer.getQuestionsAnswersList().isEmpty()) {
			allQuestionAnswers.addAll(formAnswer.getQuestionsAnswersList());
		}
		return allQuestionAnswers;
	}

}
