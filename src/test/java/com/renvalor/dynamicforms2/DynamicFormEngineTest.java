/*
 * Runs a form given as protobuf messages through the second engine: FormFactory builds the form,
 * DynamicFormEngineInitializer creates the engine, and showObjectsContainer gives a RecyclerView
 * its adapter. Tests set values on the answers held by question tree nodes, found by UUID in the
 * engine's node map, and watch the adapter's rows, node states, validation messages and hand-bound
 * view holders follow. formProto() defines one section and seven questions whose rules tie the
 * note and the count to the consent switch, and the double to the count. Later tests read forms
 * and answers from JSON, compare answers and keep a dialog across recreation.
 */
package com.renvalor.dynamicforms2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;
import com.renvalor.dynamicforms2.engine.DynamicNodeContainerAdapter;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.dynamicforms2.factories.DynamicFormEngineInitializer;
import com.renvalor.dynamicforms2.factories.FormAnswerFactory;
import com.renvalor.dynamicforms2.factories.FormFactory;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicForm;
import com.renvalor.dynamicformsprotobuf.FormsDynamicLinkedPage;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestion.QuestionType;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionBoolean;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionDate;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionNumeric;
import com.renvalor.dynamicformsprotobuf.FormsDynamicQuestionText;
import com.renvalor.dynamicformsprotobuf.FormsDynamicSection;
import com.renvalor.hruilib.dynamics2.HRDynamicLinkedObjectDialog;
import com.renvalor.hruilib.dynamicshelpers.DynamicFormComparator;
import com.renvalor.zcontrolslib.TestHostActivity;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateTimeSelector;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A form given as the protobuf definitions, run as the app runs it: built by FormFactory, started by
 * DynamicFormEngineInitializer and shown in a RecyclerView.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFormEngineTest {

    /**
     * Fixed ids, so rules can name questions in braces and tests can look their nodes up.
     */
    static final String SECTION = "00000000-0000-0000-0000-000000000001";
    static final String CONSENT = "00000000-0000-0000-0000-000000000010";
    static final String NOTE = "00000000-0000-0000-0000-000000000011";
    static final String COUNT = "00000000-0000-0000-0000-000000000012";
    static final String DOUBLE = "00000000-0000-0000-0000-000000000013";
    static final String DAY = "00000000-0000-0000-0000-000000000014";
    static final String HOUR = "00000000-0000-0000-0000-000000000015";
    static final String WHEN = "00000000-0000-0000-0000-000000000016";

    private TestHostActivity activity;
    private DynamicFormEngine engine;
    private RecyclerView list;

    /**
     * Each question lands in SECTION and is titled "Question " plus its order, so order 1 gives
     * "Question 1"; callers add the type-specific fields.
     */
    private static FormsDynamicQuestion.DynamicQuestion.Builder question(String id, QuestionType type, int order) {
        return FormsDynamicQuestion.DynamicQuestion.newBuilder().setUuid(id).setType(type).setOrder(order)
                .setSectionId(SECTION).setTitle("Question " + order);
    }

    /**
     * Note is shown and required while consent is true and rejects the text 'bad'; count is
     * enabled while consent is true; double is twice a positive count and 0 otherwise.
     */
    static FormsDynamicForm.DynamicForm formProto() {
        // One fields block with a maximum of 100 is shared by both numeric questions.
        FormsDynamicQuestionNumeric.NumericQuestionFields integer = FormsDynamicQuestionNumeric.NumericQuestionFields.newBuilder()
                .setMaxValue(100).build();
        FormsDynamicQuestionDate.DateQuestionFields dateFields = FormsDynamicQuestionDate.DateQuestionFields.getDefaultInstance();
        return FormsDynamicForm.DynamicForm.newBuilder()
                .setUuid("00000000-0000-0000-0000-0000000000f0").setTitle("Visit")
                .addSections(FormsDynamicSection.DynamicSection.newBuilder().setUuid(SECTION).setTitle("Visit data").setOrder(1)
                        .setViewType(FormsDynamicSection.SectionViewType.SectionViewTypeNormal))
                .addQuestions(question(CONSENT, QuestionType.QuestionTypeBoolean, 1)
                        .setBooleanQuestionFields(FormsDynamicQuestionBoolean.BooleanQuestionFields.newBuilder()))
                .addQuestions(question(NOTE, QuestionType.QuestionTypeText, 2)
                        .setTextQuestionFields(FormsDynamicQuestionText.TextQuestionFields.newBuilder())
                        .setVisibilityDependencyRule("{" + CONSENT + "} = true")
                        .setRequirementDependencyRule("{" + CONSENT + "} = true")
                        .addValidityDependencies(FormsDynamicQuestion.ValidityDependency.newBuilder()
                                .setValidityDependecyRule("{" + NOTE + "} <> 'bad'").setNotValidMessage("Not bad")))
                .addQuestions(question(COUNT, QuestionType.QuestionTypeNumeric, 3).setNumericQuestionFields(integer)
                        .setEnableDependencyRule("{" + CONSENT + "} = true"))
                .addQuestions(question(DOUBLE, QuestionType.QuestionTypeNumeric, 4).setNumericQuestionFields(integer)
                        .setValueDependencyRule("iif({" + COUNT + "} > 0, {" + COUNT + "} * 2, 0)"))
                .addQuestions(question(DAY, QuestionType.QuestionTypeDate, 5).setDateQuestionFields(dateFields))
                // the time question reads its fields from the date block
                .addQuestions(question(HOUR, QuestionType.QuestionTypeTime, 6).setDateQuestionFields(dateFields))
                .addQuestions(question(WHEN, QuestionType.QuestionTypeDatetime, 7))
                .build();
    }

    @Before
    public void setUp() {
        activity = TestHostActivity.start();
        // Everything is rebuilt per test, with a WellKnownValuesMap set on the configuration.
        DynamicFormConfiguration config = new DynamicFormConfiguration().setWellKnownValuesMap(new WellKnownValuesMap());
        DynamicForm form = FormFactory.fromProto(formProto(), config, activity, new errorInfo());
        engine = DynamicFormEngineInitializer.initializeFormEngine(activity, form);
        list = new RecyclerView(activity);
        // No layout manager is set, so the RecyclerView lays out no rows itself; tests create and
        // bind holders through bind().
        engine.showObjectsContainer(list);
    }

    private DynamicObjectTreeNode node(String id) {
        // Returns null for an id with no node.
        return engine.dynamicFormNodesCoordinator.getAllMapNodes().get(UUID.fromString(id));
    }

    private QuestionAnswer answer(String id) {
        // Only valid for question ids; a section node would fail this cast.
        return ((QuestionTreeNode) node(id)).getQuestionAnswer();
    }

    private DynamicNodeContainerAdapter adapter() {
        return (DynamicNodeContainerAdapter) list.getAdapter();
    }

    /**
     * The view type of each adapter row, in position order.
     */
    private List<Integer> viewTypes() {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++)
            types.add(adapter().getItemViewType(i));
        return types;
    }

    /**
     * The native message of each error, in list order.
     */
    private static List<String> messages(errorInfo error) {
        List<String> result = new ArrayList<>();
        for (errorItem item : error.getErrorsList())
            result.add(item.getNativeErrorMessage());
        return result;
    }

    @Test
    public void formShowsItsSectionAndVisibleQuestionsInOrder() {
        // section, switch, integer, integer, date, time, date-time: the note waits for the consent
        assertEquals(Arrays.asList(20, 110, 101, 101, 120, 122, 121), viewTypes());
    }

    @Test
    public void visibilityRuleShowsAndHidesTheQuestion() {
        // -1 means the node has no row. With consent true the note takes row 2, after the section
        // (0) and consent (1); false removes it again.
        assertEquals(-1, adapter().getNodePosition(UUID.fromString(NOTE)));
        answer(CONSENT).setAnswerValue(true);
        assertEquals(2, adapter().getNodePosition(UUID.fromString(NOTE)));
        answer(CONSENT).setAnswerValue(false);
        assertEquals(-1, adapter().getNodePosition(UUID.fromString(NOTE)));
    }

    @Test
    public void enabledRuleFollowsTheAnswer() {
        // Count starts disabled because consent has no true answer.
        assertFalse(node(COUNT).getNodeState().isEnabled());
        answer(CONSENT).setAnswerValue(true);
        assertTrue(node(COUNT).getNodeState().isEnabled());
    }

    @Test
    public void requiredQuestionLeftEmptyIsReported() {
        errorInfo error = new errorInfo();
        // With consent unset the note is hidden and not required, so the form is valid even though
        // the note is empty.
        assertTrue(engine.validateForm(error));

        answer(CONSENT).setAnswerValue(true);
        error = new errorInfo();
        assertFalse(engine.validateForm(error));
        // Once consent is true the empty note is required and yields one message naming its UUID.
        assertEquals(Arrays.asList("Object required " + NOTE), messages(error));

        answer(NOTE).setAnswerValue("seen");
        assertTrue(engine.validateForm(new errorInfo()));
    }

    @Test
    public void validityRuleRejectsTheValueItNames() {
        answer(CONSENT).setAnswerValue(true);
        // 'bad' makes {NOTE} <> 'bad' false.
        answer(NOTE).setAnswerValue("bad");
        errorInfo error = new errorInfo();
        assertFalse(engine.validateForm(error));
        assertEquals(Arrays.asList("Object " + NOTE + " not valid"), messages(error));
        // The note's view is bound after validate and still shows the rule's own message as its
        // field error, while the engine's error list carries a generic one.
        TextInputLayout note = bind(NOTE).itemView.findViewById(R.id.text_input_layout);
        assertEquals("Not bad", note.getError().toString());
    }

    @Test
    public void valueRuleComputesItsExpression() {
        // iif picks 4 * 2 = 8 for count 4; for count 0 the condition fails and the else branch
        // gives 0.
        answer(COUNT).setAnswerValue(4);
        assertEquals(8, (int) answer(DOUBLE).getValue());
        answer(COUNT).setAnswerValue(0);
        assertEquals(0, (int) answer(DOUBLE).getValue());
    }

    @Test
    public void answersOfEachKindSurviveTheProtobufRoundTrip() {
        answer(CONSENT).setAnswerValue(true);
        answer(NOTE).setAnswerValue("seen");
        answer(COUNT).setAnswerValue(3);
        answer(DAY).setAnswerValue(new HRDate(2026, 12, 12));
        answer(HOUR).setAnswerValue(new HRTime(9, 30, 0));
        answer(WHEN).setAnswerValue(new HRDateTime(2026, 12, 12, 9, 30, 0));

        // Answers go out through the proto serializer and come back through FormAnswerFactory; the
        // cast fits the general return type.
        FormAnswer back = FormAnswerFactory.fromProto((FormsAnswerForm.FormAnswer) engine.getAnswers().getProtoSerializer().serializeToProto());
        Map<UUID, QuestionAnswer> answers = back.getAllQuestionsAnswers();
        assertEquals(true, answers.get(UUID.fromString(CONSENT)).getValue());
        assertEquals("seen", answers.get(UUID.fromString(NOTE)).getValue());
        assertEquals(3, (int) answers.get(UUID.fromString(COUNT)).getValue());
        // DOUBLE is never set here: it holds 6 because the value rule computed 3 * 2 when count
        // was set.
        assertEquals(6, (int) answers.get(UUID.fromString(DOUBLE)).getValue());
        assertEquals(new HRDate(2026, 12, 12), answers.get(UUID.fromString(DAY)).getValue());
        assertEquals(new HRTime(9, 30, 0), answers.get(UUID.fromString(HOUR)).getValue());
        assertEquals(new HRDateTime(2026, 12, 12, 9, 30, 0), answers.get(UUID.fromString(WHEN)).getValue());
    }

    /**
     * Does what RecyclerView would do for one row; the node must have a row, since position -1 is
     * not a valid position.
     */
    private DynamicItemViewHolder bind(String id) {
        int position = adapter().getNodePosition(UUID.fromString(id));
        DynamicItemViewHolder holder = adapter().onCreateViewHolder(list, adapter().getItemViewType(position));
        adapter().onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void questionViewsTakeTheAnswers() {
        SwitchMaterial consent = bind(CONSENT).itemView.findViewById(R.id.question_switch);
        assertEquals("Question 1", consent.getText().toString());
        // Checking the switch writes true into the consent answer, which also makes the note
        // visible so bind(NOTE) finds its row.
        consent.setChecked(true);
        assertEquals(true, answer(CONSENT).getValue());

        EditText note = bind(NOTE).itemView.findViewById(R.id.text_input_edit_text);
        note.setText("typed");
        assertEquals("typed", answer(NOTE).getValue());
    }

    @Test
    public void storedAnswersShowInTheirViews() {
        // The values are stored before binding, so the views must read them from the answers when
        // bound.
        answer(COUNT).setAnswerValue(7);
        answer(DAY).setAnswerValue(new HRDate(2026, 12, 12));
        answer(WHEN).setAnswerValue(new HRDateTime(2026, 12, 12, 9, 30, 0));

        EditText count = bind(COUNT).itemView.findViewById(R.id.decimal_input_edit_text);
        // The integer 7 is shown as "7", without a decimal part.
        assertEquals("7", count.getText().toString());
        MaterialDateSelector day = bind(DAY).itemView.findViewById(R.id.date_selector);
        assertEquals(new HRDate(2026, 12, 12), day.getCurrentDate());
        MaterialDateTimeSelector when = bind(WHEN).itemView.findViewById(R.id.date_time_selector);
        assertEquals(new HRDateTime(2026, 12, 12, 9, 30, 0), when.getCurrentDateTime());
    }

    @Test
    public void signedStepperWithoutMinimumStepsBelowZero() {
        // A JSON form with one signed integer question shown as a stepper and no minimum; the
        // engine and the list's adapter are replaced by this form's.
        DynamicForm form = FormFactory.fromString("{\"title\":\"Visit\",\"description\":\"\",\"UUID\":\"" + UUID.randomUUID()
                + "\",\"sections\":[{\"UUID\":\"" + SECTION + "\"}],\"questions\":[{\"type\":\"numeric\",\"UUID\":\"" + COUNT
                + "\",\"sectionID\":\"" + SECTION + "\",\"isInteger\":true,\"isSigned\":true,\"viewStyle\":\"stepper\"}]}",
                new DynamicFormConfiguration().setWellKnownValuesMap(new WellKnownValuesMap()), activity, new errorInfo());
        engine = DynamicFormEngineInitializer.initializeFormEngine(activity, form);
        engine.showObjectsContainer(list);

        // At the start the minus button is enabled, so stepping may go below zero.
        assertTrue(bind(COUNT).itemView.findViewById(R.id.edit_minus).isEnabled());
    }

    @Test
    public void formWithoutSectionsReadsItsLinkedPagesAndQuestions() {
        String page = "00000000-0000-0000-0000-000000000020";
        // No sections: one linked page, and the note placed in it through its section id.
        FormsDynamicForm.DynamicForm proto = FormsDynamicForm.DynamicForm.newBuilder()
                .setUuid("00000000-0000-0000-0000-0000000000f1").setTitle("Vehicle")
                .addLinkedPages(FormsDynamicLinkedPage.DynamicLinkedPage.newBuilder().setUuid(page).setLinkTitle("Car").setOrder(1))
                .addQuestions(question(NOTE, QuestionType.QuestionTypeText, 1).setSectionId(page)
                        .setTextQuestionFields(FormsDynamicQuestionText.TextQuestionFields.newBuilder()))
                .build();
        // A plain configuration without a WellKnownValuesMap is enough for parsing alone.
        DynamicForm form = FormFactory.fromProto(proto, new DynamicFormConfiguration(), activity, new errorInfo());

        assertEquals(1, form.getDynamicLinkedPages().size());
        assertEquals(1, form.getDynamicQuestions().size());
    }

    @Test
    public void groupIterationsOfAJsonAnswerKeepTheirNumbers() throws Exception {
        GroupAnswer group = new GroupAnswer();
        // Two iterations numbered 1 and 2, each with an empty value list.
        assertTrue(group.getJsonDeserializer().deserializeFromJson(new JSONObject("{\"UUID\":\"" + SECTION
                + "\",\"instances\":[{\"instance\":1,\"values\":[]},{\"instance\":2,\"values\":[]}]}")));
        // The iteration numbers come back as keys 1 then 2.
        assertEquals(Arrays.asList(1, 2), new ArrayList<>(group.getAllGroupIterationsAnswers().keySet()));
    }

    @Test
    public void answersDifferingOnlyInAnEarlierGroupIterationAreNotEqual() throws Exception {
        // The %s fills the note of iteration 1, while iteration 2 holds "same" in both answers.
        String json = "{\"formId\":\"" + SECTION + "\",\"questionAnswers\":[{\"UUID\":\"" + SECTION + "\",\"instances\":["
                + "{\"instance\":1,\"values\":[{\"UUID\":\"" + NOTE + "\",\"type\":0,\"values\":\"%s\"}]},"
                + "{\"instance\":2,\"values\":[{\"UUID\":\"" + NOTE + "\",\"type\":0,\"values\":\"same\"}]}]}]}";
        // The answers differ only in iteration 1, "first" against "other", so the comparator must
        // report them unequal.
        assertFalse(DynamicFormComparator.equal(FormAnswerFactory.fromJson(new JSONObject(String.format(json, "first"))),
                FormAnswerFactory.fromJson(new JSONObject(String.format(json, "other")))));
    }

    @Test
    public void linkedObjectDialogShowsItsObjectAgainAfterRotation() {
        LinkItem link = new LinkItem();
        link.setLinkItemTitle("Vehicle");
        ActivityController<TestHostActivity> host = Robolectric.buildActivity(TestHostActivity.class);
        // The theme is applied before setup, so the activity and the dialog are created under a
        // Material Components theme.
        host.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        host.setup();
        HRDynamicLinkedObjectDialog.newInstance(link, node(SECTION)).show(host.get().getSupportFragmentManager(), "linked");
        // Idling the main looper runs the pending fragment transaction, once after show and again
        // after recreate.
        ShadowLooper.idleMainLooper();

        // Recreating the activity stands for a rotation; the dialog is looked up again by its tag
        // and must still show the link's title.
        host.recreate();
        ShadowLooper.idleMainLooper();
        HRDynamicLinkedObjectDialog shown = (HRDynamicLinkedObjectDialog) host.get().getSupportFragmentManager().findFragmentByTag("linked");
        TextView title = shown.getDialog().findViewById(com.renvalor.hruilib.R.id.title_view);
        assertEquals("Vehicle", title.getText().toString());
    }
}
