/*
 * Builds forms of the first engine from JSON text inside a Robolectric host activity and drives
 * them the way a screen does: answers are set on questions, read back through fillAnswer, rendered
 * texts are collected from the visible view tree, and validation errors are counted. Every test
 * that uses form() gets a form parsed by DynamicForm.fromString whose view has already been built
 * once. Rules between questions name other questions by their UUID in braces. The last two tests
 * show that a cycle among value rules makes parsing return null with one error.
 */
package com.renvalor.dynamicforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.dynamicforms.answers.DynamicFormAnswers;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.questions.activities.DefaultLinkedSectionActivity;
import com.renvalor.zcontrolslib.TestHostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/** Forms of the JSON engine built, shown, answered and checked as a host screen does. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFormTest {

    /**
     * The single section every question() fragment is placed in; tests that need another section
     * replace this text inside a built fragment.
     */
    private static final String SECTION = "5ec7105e-0000-0000-0000-000000000001";
    /**
     * Fixed ids so that one question's rule can name the other in braces, as in "{A} == 'yes'".
     */
    private static final UUID A = UUID.fromString("aaaaaaaa-0000-0000-0000-000000000001");
    private static final UUID B = UUID.fromString("bbbbbbbb-0000-0000-0000-000000000002");

    /**
     * A fresh host per test, used as the context for parsing, building views and setting answers.
     */
    private TestHostActivity activity;

    @Before
    public void setUp() {
        // Logging is initialized and started on the new activity before any form is parsed.
        activity = TestHostActivity.start();
        LogManager.initialize(activity, LogManager.LOG_LEVEL_DEFAULT).start(activity);
    }

    /**
     * The string in more is raw JSON members appended after a comma, and an empty one adds
     * nothing. Title and more go in unescaped, so they must already be valid inside a JSON string
     * or object.
     */
    private static String question(String type, UUID id, String title, String more) {
        return String.format("{\"type\":\"%s\",\"UUID\":\"%s\",\"sectionID\":\"%s\",\"title\":\"%s\"%s}",
                type, id, SECTION, title, more.isEmpty() ? "" : "," + more);
    }

    /**
     * Wraps the fragments in a form titled "Survey" with an empty description, a random UUID and
     * the one section, and returns exactly what fromString returns, null included, so the cycle
     * tests can inspect ei.
     */
    private DynamicForm form(errorInfo ei, String... questions) {
        String json = "{\"title\":\"Survey\",\"description\":\"\",\"UUID\":\"" + UUID.randomUUID() + "\","
                + "\"sections\":[{\"UUID\":\"" + SECTION + "\",\"title\":\"Personal data\"}],"
                + "\"questions\":[" + String.join(",", questions) + "]}";
        DynamicForm form = DynamicForm.fromString(json, activity, new DynamicFormConfig(), ei);
        // The view is built only for a parsed form; a null result goes back unchanged to the
        // caller.
        if (form != null)
            form.getFormView(activity, false);
        return form;
    }

    /**
     * For forms that must parse: the errors go to a throwaway errorInfo and a null result fails
     * the test at once.
     */
    private DynamicForm form(String... questions) {
        DynamicForm form = form(new errorInfo(), questions);
        assertNotNull(form);
        return form;
    }

    private void answer(DynamicForm form, UUID id, DynamicQuestionAnswer answer) {
        // The map lookup returns null for an id that is not in the form, which ends in a
        // NullPointerException here.
        form.getQuestions().get(id).setAnswer(answer, activity);
    }

    /**
     * Reads what the question currently holds by letting it fill an empty answer.
     */
    private DynamicQuestionAnswer filled(DynamicForm form, UUID id) {
        DynamicQuestionAnswer answer = new DynamicQuestionAnswer();
        form.getQuestions().get(id).fillAnswer(answer);
        return answer;
    }

    /**
     * A text answer keeps its string at index 0, the same index every answer in these tests uses.
     */
    private static DynamicQuestionAnswer text(String value) {
        DynamicQuestionAnswer answer = new DynamicQuestionAnswer();
        answer.putString(0, value);
        return answer;
    }

    /**
     * Depth-first walk gathering what a user would read. Any view that is not VISIBLE ends the
     * walk for its whole subtree, so hidden questions and sections add nothing. A TextInputLayout
     * contributes its hint, which is where text fields show their title, and its children are
     * still walked.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextInputLayout && ((TextInputLayout) view).getHint() != null)
            texts.add(((TextInputLayout) view).getHint().toString());
        else if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }

    private List<String> shownTexts(DynamicForm form) {
        List<String> texts = new ArrayList<>();
        // Asks the form for its view again and collects texts from whatever it returns at that
        // moment.
        collectTexts(form.getFormView(activity, false), texts);
        return texts;
    }

    @Test
    public void buildsSectionShowingEachKindOfQuestion() {
        // The host class is registered as the search activity before a form with a ValuesSearch
        // question is built.
        DynamicForm.registerSearchActivity(TestHostActivity.class);
        // A value table for the Values* types: an int primary key id, a string label, one row {1,
        // Red}, with label used both as description and title field.
        String rows = "\"valueTypes\":[{\"name\":\"id\",\"frameworkType\":\"int\",\"primaryKey\":true},"
                + "{\"name\":\"label\",\"frameworkType\":\"string\"}],\"values\":[{\"id\":1,\"label\":\"Red\"}],"
                + "\"descriptionField\":\"label\",\"titleField\":\"label\"";
        List<String> questions = new ArrayList<>();
        // Expected texts start with the section title and the Static question's value "hello".
        List<String> titles = new ArrayList<>(Arrays.asList("Personal data", "hello"));
        for (String type : new String[]{"Static", "StaticHtml", "ShortText", "Boolean", "Time", "DateTime", "Image",
                "QRCode", "Barcode", "Email", "Url", "Phone", "CurrentLocation", "Signature", "Video", "ValuesCombo",
                "ValuesSearch", "ValuesList", "ValuesPicker"}) {
            questions.add(question(type, UUID.randomUUID(), type + " title",
                    type.equals("Static") ? "\"value\":\"hello\"" : type.startsWith("Values") ? rows : ""));
            titles.add(type + " title");
        }
        DynamicForm form = form(questions.toArray(new String[0]));

        assertEquals("Survey", form.getFormTitle());
        // 19 is the number of type names in the loop array, one question each.
        assertEquals(19, form.getQuestions().size());
        List<String> texts = shownTexts(form);
        // The shown texts are the failure message, so a missing title can be found in the output.
        assertTrue(texts.toString(), texts.containsAll(titles));
    }

    @Test
    public void takesAnswersOfEachKind() {
        UUID number = UUID.randomUUID(), decimal = UUID.randomUUID(), flag = UUID.randomUUID(),
                date = UUID.randomUUID(), list = UUID.randomUUID(), picker = UUID.randomUUID();
        // Two rows, id 1 Red and id 2 Blue; list and picker answers store ids from this table.
        String colours = "\"valueTypes\":[{\"name\":\"id\",\"frameworkType\":\"int\",\"primaryKey\":true},"
                + "{\"name\":\"label\",\"frameworkType\":\"string\"}],"
                + "\"values\":[{\"id\":1,\"label\":\"Red\"},{\"id\":2,\"label\":\"Blue\"}]";
        // Children is marked isInteger and answered with putInt, while Height has no flag and is
        // answered with putDouble.
        DynamicForm form = form(question("ShortText", A, "Name", ""),
                question("Numeric", number, "Children", "\"isInteger\":true"),
                question("Numeric", decimal, "Height", ""),
                question("Boolean", flag, "Subscribed", ""),
                question("Date", date, "Birth date", ""),
                question("ValuesList", list, "Colour", colours),
                question("ValuesPicker", picker, "Tags", colours + ",\"chipField1\":\"label\""));

        answer(form, A, text("Ada"));
        DynamicQuestionAnswer children = new DynamicQuestionAnswer();
        children.putInt(0, 3);
        answer(form, number, children);
        DynamicQuestionAnswer height = new DynamicQuestionAnswer();
        height.putDouble(0, 1.72);
        answer(form, decimal, height);
        DynamicQuestionAnswer subscribed = new DynamicQuestionAnswer();
        subscribed.putBoolean(0, true);
        answer(form, flag, subscribed);
        DynamicQuestionAnswer birth = new DynamicQuestionAnswer();
        birth.putDate(0, new HRDate(1990, 5, 17));
        answer(form, date, birth);
        DynamicQuestionAnswer colour = new DynamicQuestionAnswer();
        // Even a single choice is stored as an int list of ids: [2] picks Blue.
        colour.putIntList(0, Arrays.asList(2));
        answer(form, list, colour);
        DynamicQuestionAnswer tags = new DynamicQuestionAnswer();
        tags.putIntList(0, Arrays.asList(1, 2));
        answer(form, picker, tags);

        assertEquals("Ada", filled(form, A).getString(0));
        assertEquals(3, filled(form, number).getInt(0));
        assertEquals(1.72, filled(form, decimal).getDouble(0), 1e-9);
        assertTrue(filled(form, flag).getBoolean(0));
        // compareTo returning 0 means the read date is the same day as 17 May 1990.
        assertEquals(0, new HRDate(1990, 5, 17).compareTo(filled(form, date).getDate(0)));
        assertEquals(Arrays.asList(2), filled(form, list).getIntList(0));
        // A list answer reports an array data type although it holds one id.
        assertTrue(filled(form, list).isDataTypeArray());
        assertEquals(Arrays.asList(1, 2), filled(form, picker).getIntList(0));
    }

    @Test
    public void visibilityRuleShowsQuestionWhenItHolds() {
        // Plate's rule compares Has a car's text with 'yes'; while that question is empty the rule
        // fails, so Plate starts hidden.
        DynamicForm form = form(question("ShortText", A, "Has a car", ""),
                question("ShortText", B, "Plate", "\"visibilityRule\":\"{" + A + "} == 'yes'\""));

        assertFalse(form.getQuestions().get(B).isVisible());
        // Both the question's own state and the rendered texts are checked, before and after the
        // answer.
        assertFalse(shownTexts(form).contains("Plate"));
        answer(form, A, text("yes"));
        assertTrue(form.getQuestions().get(B).isVisible());
        assertTrue(shownTexts(form).contains("Plate"));
    }

    @Test
    public void sectionShownByItsRuleKeepsNestedSectionHiddenByItsOwnRule() {
        UUID outer = UUID.randomUUID(), nested = UUID.randomUUID(), plate = UUID.randomUUID();
        // Vehicle is shown when A is 'yes'; Car is nested in Vehicle and shown when B is 'car'.
        // Plate is moved into Car by replacing the section id in its fragment.
        String json = "{\"title\":\"Survey\",\"description\":\"\",\"UUID\":\"" + UUID.randomUUID() + "\",\"sections\":["
                + "{\"UUID\":\"" + SECTION + "\",\"title\":\"Personal data\"},"
                + "{\"UUID\":\"" + outer + "\",\"title\":\"Vehicle\",\"visibilityRule\":\"{" + A + "} == 'yes'\"},"
                + "{\"UUID\":\"" + nested + "\",\"title\":\"Car\",\"nestedInSectionID\":\"" + outer
                + "\",\"visibilityRule\":\"{" + B + "} == 'car'\"}],\"questions\":["
                + question("ShortText", A, "Has a vehicle", "") + "," + question("ShortText", B, "Kind", "") + ","
                + question("ShortText", plate, "Plate", "").replace(SECTION, nested.toString()) + "]}";
        // Parsed directly because the section list differs from the one form() writes.
        DynamicForm form = DynamicForm.fromString(json, activity, new DynamicFormConfig(), new errorInfo());
        form.getFormView(activity, false);

        // B is answered 'bike' before A turns Vehicle on, so Car's own rule is already false when
        // its parent becomes visible; Car and its Plate question must both stay hidden.
        answer(form, B, text("bike"));
        answer(form, A, text("yes"));
        assertFalse(form.getObjectByUUID(nested).isVisible());
        assertFalse(form.getQuestions().get(plate).isVisible());
    }

    @Test
    public void enabledRuleEnablesQuestionWhenItHolds() {
        DynamicForm form = form(question("Numeric", A, "Age", "\"isInteger\":true"),
                question("ShortText", B, "Licence", "\"enabledRule\":\"{" + A + "} >= 18\""));
        // The view is fetched once and checked again after the answer, so the rule must update a
        // view that already exists.
        View licence = form.getQuestions().get(B).getDynamicView(activity, false);

        // With Age unanswered, {A} >= 18 does not hold and the input layout starts disabled; age
        // 20 enables it.
        assertFalse(licence.findViewById(R.id.input_layout).isEnabled());
        DynamicQuestionAnswer age = new DynamicQuestionAnswer();
        age.putInt(0, 20);
        answer(form, A, age);
        assertTrue(licence.findViewById(R.id.input_layout).isEnabled());
    }

    @Test
    public void requiredQuestionLeftEmptyIsReported() {
        // Name is always required; Company is required only while the Boolean Employed is true,
        // and Employed starts unanswered.
        DynamicForm form = form(question("Boolean", A, "Employed", ""),
                question("ShortText", B, "Company", "\"requirementRule\":\"{" + A + "}\""),
                question("ShortText", UUID.randomUUID(), "Name", "\"required\":true"));

        // A new errorInfo per validate call so each count covers that call alone.
        errorInfo ei = new errorInfo();
        assertFalse(form.validate(ei));
        // Unanswered: only Name fails, reported with the required_field message.
        assertEquals(1, ei.errorsCount());
        assertEquals(R.string.required_field, ei.getErrorsList().get(0).getNativeErrorMessageId());

        DynamicQuestionAnswer employed = new DynamicQuestionAnswer();
        employed.putBoolean(0, true);
        answer(form, A, employed);
        ei = new errorInfo();
        assertFalse(form.validate(ei));
        // With Employed true, the empty Company is added: Name and Company give 2 errors.
        assertEquals(2, ei.errorsCount());
    }

    @Test
    public void valueRuleComputesItsExpression() {
        DynamicForm form = form(question("Numeric", A, "Days", "\"isInteger\":true"),
                question("Numeric", B, "Hours", "\"isInteger\":true,\"valueRule\":\"{" + A + "} * 8 + 1\""));

        DynamicQuestionAnswer days = new DynamicQuestionAnswer();
        days.putInt(0, 3);
        answer(form, A, days);
        // With Days = 3 the rule gives 3 * 8 + 1 = 25: the current value reads as the text "25"
        // and the filled answer as the int 25.
        assertEquals("25", form.getQuestions().get(B).getCurrentValue());
        assertEquals(25, filled(form, B).getInt(0));
    }

    @Test
    public void valueRuleKeepsQuoteOfTextAnswer() {
        DynamicForm form = form(question("ShortText", A, "Surname", ""),
                question("ShortText", B, "Greeting", "\"valueRule\":\"'Dear ' + {" + A + "}\""));

        // The answer holds a single quote, the same quote that delimits text literals in rules;
        // the result must keep it unchanged.
        answer(form, A, text("O'Brien"));
        assertEquals("Dear O'Brien", form.getQuestions().get(B).getCurrentValue());
    }

    @Test
    public void valueRuleTakesNegativeAndCommaDecimalNumbers() {
        // A third fixed id for the question whose rule uses A and B.
        UUID c = UUID.fromString("cccccccc-0000-0000-0000-0000cccccccc");
        DynamicForm form = form(question("Numeric", A, "Balance", "\"isSigned\":true"),
                question("Numeric", B, "Rate", ""),
                question("Numeric", c, "Total", "\"valueRule\":\"10 + {" + A + "} * {" + B + "}\""));

        ((TextView) form.getQuestions().get(A).getDynamicView(activity, false).findViewById(R.id.input_edit_text)).setText("-2");
        ((TextView) form.getQuestions().get(B).getDynamicView(activity, false).findViewById(R.id.input_edit_text)).setText("1,5");
        // Typed straight into the fields: "-2" on the signed question and "1,5" read as 1.5.
        // Multiplication comes first, 10 + (-2 * 1.5) = 7, shown without a decimal part.
        assertEquals("7", form.getQuestions().get(c).getCurrentValue());
    }

    @Test
    public void clearedOptionalNumberIsSubmittedWithoutValue() {
        DynamicForm form = form(question("Numeric", A, "Children", "\"isInteger\":true"));
        TextView field = form.getQuestions().get(A).getDynamicView(activity, false).findViewById(R.id.input_edit_text);
        field.setText("2");
        // The field is filled and then cleared, so the question has held a number before ending
        // empty.
        field.setText("");

        errorInfo ei = new errorInfo();
        DynamicFormAnswers answers = new DynamicFormAnswers();
        form.fillValidatedAnswer(answers, ei);
        assertEquals(0, ei.errorsCount());
        // The optional question causes no error and submits an answer with no values at all,
        // rather than 0 or the earlier 2.
        assertFalse(answers.getQuestionAnswer(A).hasValues());
    }

    @Test
    public void validityRuleRejectsValueWithItsMessage() {
        DynamicForm form = form(question("Numeric", A, "Minimum", "\"isInteger\":true"),
                question("Numeric", B, "Maximum", "\"isInteger\":true,\"validityRules\":[{\"rule\":\"{" + B
                        + "} > {" + A + "}\",\"message\":\"Must exceed the minimum\"}]"));
        DynamicQuestionAnswer min = new DynamicQuestionAnswer();
        min.putInt(0, 10);
        answer(form, A, min);
        DynamicQuestionAnswer max = new DynamicQuestionAnswer();
        max.putInt(0, 5);
        answer(form, B, max);
        // Maximum's view is taken after both answers; the rule's message is read from its input
        // layout after validate.
        View maximum = form.getQuestions().get(B).getDynamicView(activity, false);

        // With 5 against 10 the rule fails; raising Maximum to 15 makes it hold and the form
        // valid.
        assertFalse(form.validate(new errorInfo()));
        assertEquals("Must exceed the minimum",
                String.valueOf(((TextInputLayout) maximum.findViewById(R.id.input_layout)).getError()));
        max = new DynamicQuestionAnswer();
        max.putInt(0, 15);
        answer(form, B, max);
        assertTrue(form.validate(new errorInfo()));
    }

    @Test
    public void linkedStaticQuestionShowsAsLinkOnItsHost() {
        DynamicForm form = form(question("ShortText", A, "Plate", ""),
                question("Static", B, "Plate help", "\"value\":\"As on the registration\","
                        + "\"link\":{\"displayOnQuestion\":\"" + A + "\",\"linkText\":\"What is it?\"}"));

        List<String> texts = shownTexts(form);
        assertTrue(texts.toString(), texts.contains("What is it?"));
        // The link text appears, while the Static question's own value does not appear anywhere in
        // the form view.
        assertFalse(texts.contains("As on the registration"));
    }

    @Test
    public void linkedSectionOpensItsQuestionsAndKeepsTheirAnswer() {
        UUID section = UUID.randomUUID();
        // No ordinary sections: the only container is one linked section, and Own car is placed in
        // it by replacing the section id.
        String json = "{\"title\":\"Survey\",\"description\":\"\",\"UUID\":\"" + UUID.randomUUID() + "\","
                + "\"linkedSections\":[{\"UUID\":\"" + section + "\",\"linkTitle\":\"Vehicle\"}],\"questions\":["
                + question("Boolean", A, "Own car", "").replace(SECTION, section.toString()) + "]}";
        DynamicForm form = DynamicForm.fromString(json, activity, new DynamicFormConfig(), new errorInfo());
        View formView = form.getFormView(activity, false);
        DynamicLinkedSection linkedSection = (DynamicLinkedSection) form.getObjectByUUID(section);
        assertTrue(shownTexts(form).contains("Vehicle"));
        // Before its screen returns, the linked section holds no value, though its link title
        // already shows.
        assertFalse(linkedSection.hasCurrentValue());

        // Clicking the link is expected to leave the launched intent in activity.startedIntent,
        // which starts DefaultLinkedSectionActivity here.
        formView.findViewById(R.id.link_button).performClick();
        ActivityController<DefaultLinkedSectionActivity> opened =
                Robolectric.buildActivity(DefaultLinkedSectionActivity.class, activity.startedIntent).setup();
        DynamicQuestionAnswer owns = new DynamicQuestionAnswer();
        owns.putBoolean(0, true);
        // The answer is set with the opened activity as context, since the question now lives on
        // that screen.
        form.getQuestions().get(A).setAnswer(owns, opened.get());
        ViewGroup content = opened.get().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        // Clicks the last child of the screen's root layout, which must finish it with RESULT_OK
        // as checked next.
        root.getChildAt(root.getChildCount() - 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(opened.get()).getResultCode());
        // The result is handed back by hand with the request code the host recorded; afterwards
        // the section's value holds the answer true.
        linkedSection.onActivityResult(activity.startedCode, Activity.RESULT_OK, shadowOf(opened.get()).getResultIntent());
        assertTrue(linkedSection.hasCurrentValue());
        assertTrue(linkedSection.getCurrentValue().getQuestionAnswers().get(0).getBoolean(0));
    }

    @Test
    public void circularValueRulesRejectTheForm() {
        errorInfo ei = new errorInfo();
        // One reads Two and Two reads One, so neither value can be computed first.
        DynamicForm form = form(ei, question("Numeric", A, "One", "\"valueRule\":\"{" + B + "} + 1\""),
                question("Numeric", B, "Two", "\"valueRule\":\"{" + A + "} + 1\""));

        // The form is rejected as a whole: fromString returns null with exactly one error.
        assertNull(form);
        assertEquals(1, ei.errorsCount());
    }

    @Test
    public void cycleReachedFromAnotherQuestionRejectsTheForm() {
        UUID c = UUID.fromString("cccccccc-0000-0000-0000-0000cccccccc");
        errorInfo ei = new errorInfo();
        // Base has no rule, One reads Two and Base, Two reads One; the cycle One, Two, One must
        // still be found while One also depends on a question outside it.
        DynamicForm form = form(ei, question("Numeric", c, "Base", ""),
                question("Numeric", A, "One", "\"valueRule\":\"{" + B + "} + {" + c + "}\""),
                question("Numeric", B, "Two", "\"valueRule\":\"{" + A + "} + 1\""));

        assertNull(form);
        assertEquals(1, ei.errorsCount());
    }
}
