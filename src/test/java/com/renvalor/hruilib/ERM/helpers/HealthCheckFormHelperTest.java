/*
 * These tests cover HealthCheckFormHelper's conversion between a protobuf CheckForm plus an
 * ERMCheckAnswer and the dynamic form engine's form and answers. Each test sets proto_form to a
 * boolean "Fever" question and a text "Symptoms" question, calls buildForm, and injects the saved
 * check into the private answers field by reflection. Answers are then looked up by the UUIDs of
 * the built form's dynamic questions, with index 0 for Fever and 1 for Symptoms. The save helper
 * copies what the editor does: it starts a form engine on the helper's form and answers, changes
 * one value and hands the engine's answers back through setAnswers, after which getFormAnswers is
 * read again.
 */
package com.renvalor.hruilib.ERM.helpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.dynamicforms2.DynamicFormEngine;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.factories.DynamicFormEngineInitializer;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrprotobuf.erm.CheckFormData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The health check form built for the editor from the company's form and a saved check's answers. */
@RunWith(RobolectricTestRunner.class)
public class HealthCheckFormHelperTest
{
    @Test
    public void savedAnswersAreShownOnTheirQuestions() throws Exception
    {
        HealthCheckFormHelper helper = new HealthCheckFormHelper();
        // The two questions carry ids 1 and 2 and sequences 1 and 2. The answer items below refer
        // to them by those ids.
        helper.proto_form = CheckFormData.CheckForm.newBuilder()
                .addQuestions(CheckFormData.CheckQuestion.newBuilder().setQuestionId(1).setSequence(1).setTitle("Fever")
                        .setAnswerType(CheckFormData.CheckQuestion.AnswerType.AnswerTypeBool))
                .addQuestions(CheckFormData.CheckQuestion.newBuilder().setQuestionId(2).setSequence(2).setTitle("Symptoms")
                        .setAnswerType(CheckFormData.CheckQuestion.AnswerType.AnswerTypeText))
                .build();
        // buildForm reads proto_form, so proto_form must be set before this call.
        helper.buildForm(RuntimeEnvironment.getApplication(), new errorInfo());

        // the saved check, as factory hands it to the helper
        ERMCheckAnswer saved = new ERMCheckAnswer();
        saved.setAnswersFromProto(CheckFormData.CheckAnswers.newBuilder()
                .addAnswers(CheckFormData.CheckAnswerItem.newBuilder().setQuestionId(1).setValueBool(true))
                .addAnswers(CheckFormData.CheckAnswerItem.newBuilder().setQuestionId(2).setValueText("none"))
                .build());
        // getDeclaredField looks the field up by its exact name and throws NoSuchFieldException if
        // it is renamed. setAccessible lets the test write it even though it is private.
        Field answers = HealthCheckFormHelper.class.getDeclaredField("answers");
        answers.setAccessible(true);
        answers.set(helper, saved);

        // The map is keyed by question UUID, so the answers are read through the built form's
        // question ids rather than the proto ids.
        Map<UUID, QuestionAnswer> shown = helper.getFormAnswers().getAllQuestionsAnswers();
        List<DynamicQuestion> questions = helper.getForm().getDynamicQuestions();
        // The boolean answer comes back as Boolean.TRUE and the text answer as its string.
        assertEquals(Boolean.TRUE, shown.get(questions.get(0).getQuestionID()).getValue());
        assertEquals("none", shown.get(questions.get(1).getQuestionID()).getValue());
    }

    @Test
    public void textTypedInTheEditorIsSaved() throws Exception
    {
        // The check starts with no answers at all.
        HealthCheckFormHelper helper = helper(new ERMCheckAnswer());
        UUID symptoms = helper.getForm().getDynamicQuestions().get(1).getQuestionID();
        save(helper, symptoms, "cough");

        // Reading the helper's answers after save shows the typed text on the Symptoms question.
        assertEquals("cough", helper.getFormAnswers().getAllQuestionsAnswers().get(symptoms).getValue());
    }

    @Test
    public void savedCheckOpenedAgainIsSavedWithItsChange() throws Exception
    {
        ERMCheckAnswer saved = new ERMCheckAnswer();
        saved.setAnswersFromProto(CheckFormData.CheckAnswers.newBuilder()
                .addAnswers(CheckFormData.CheckAnswerItem.newBuilder().setQuestionId(1).setValueBool(true))
                .addAnswers(CheckFormData.CheckAnswerItem.newBuilder().setQuestionId(2).setValueText("none"))
                .build());
        HealthCheckFormHelper helper = helper(saved);
        List<DynamicQuestion> questions = helper.getForm().getDynamicQuestions();
        // Only the second question is changed.
        save(helper, questions.get(1).getQuestionID(), "cough");

        Map<UUID, QuestionAnswer> shown = helper.getFormAnswers().getAllQuestionsAnswers();
        // The untouched Fever answer keeps its saved true.
        assertEquals(Boolean.TRUE, shown.get(questions.get(0).getQuestionID()).getValue());
        assertEquals("cough", shown.get(questions.get(1).getQuestionID()).getValue());
    }

    @Test
    public void checkSavedWithQuestionsLeftUnansweredLoadsAgain() throws Exception
    {
        HealthCheckFormHelper helper = helper(new ERMCheckAnswer());
        // An empty FormAnswer, with no question answered, goes in.
        helper.setAnswers(new FormAnswer());

        // Reading the answers back must still give an object.
        assertNotNull(helper.getFormAnswers());
    }

    /** The editor's form of a fever and a symptoms question, for the given check. */
    private static HealthCheckFormHelper helper(ERMCheckAnswer check) throws Exception
    {
        // the app's log, which a failed conversion writes to
        LogManager.initialize(RuntimeEnvironment.getApplication(), LogManager.LOG_LEVEL_DEFAULT).start(RuntimeEnvironment.getApplication());
        HealthCheckFormHelper helper = new HealthCheckFormHelper();
        helper.proto_form = CheckFormData.CheckForm.newBuilder()
                .addQuestions(CheckFormData.CheckQuestion.newBuilder().setQuestionId(1).setSequence(1).setTitle("Fever")
                        .setAnswerType(CheckFormData.CheckQuestion.AnswerType.AnswerTypeBool))
                .addQuestions(CheckFormData.CheckQuestion.newBuilder().setQuestionId(2).setSequence(2).setTitle("Symptoms")
                        .setAnswerType(CheckFormData.CheckQuestion.AnswerType.AnswerTypeText))
                .build();
        // As in the first test, the form is built before the check is injected.
        helper.buildForm(RuntimeEnvironment.getApplication(), new errorInfo());
        Field answers = HealthCheckFormHelper.class.getDeclaredField("answers");
        answers.setAccessible(true);
        // The check is injected as is, after the form exists.
        answers.set(helper, check);
        return helper;
    }

    /** Opens the check in the form engine, answers one question and saves, as the editor does. */
    private static void save(HealthCheckFormHelper helper, UUID question, Object value)
    {
        // The engine starts from the helper's current form and answers, as the editor opens them.
        DynamicFormEngine engine = DynamicFormEngineInitializer.initializeFormEngine(RuntimeEnvironment.getApplication(), helper.getForm(), helper.getFormAnswers());
        // This relies on the engine holding an answer entry for the question even when the check
        // had none, as it does with the empty check.
        engine.getAnswers().getAllQuestionsAnswers().get(question).setAnswerValue(value);
        // The engine's answers go back to the helper, which converts them for saving.
        helper.setAnswers(engine.getAnswers());
    }
}
