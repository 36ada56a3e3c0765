/*
 * Builds an interactive questionnaire from a JSON definition and runs it on Android. Sections,
 * linked sections, groups and questions are parsed into UUID-keyed maps, nested into a tree, wired
 * into a dependency coordinator, and the sorted top-level objects are collected for drawing.
 * getFormView lays those objects out either in one scrolling linear layout or in a ViewPager,
 * whose pages recalcPagination numbers and the inner adapter fills. The form is reported ready
 * through a posted check once its view exists and every question awaiting asynchronous values has
 * reported back. setAnswers pushes saved answers into the objects with change tracking paused;
 * fillAnswers and the counter methods read current values back out, and each filled value change
 * outside setAnswers refreshes the stored state and notifies the counter listener.
 */
package com.renvalor.dynamicforms;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.FileUtils;
import com.renvalor.dynamicforms.answers.DynamicFormAnswers;
import com.renvalor.dynamicforms.answers.DynamicGroupAnswer;
import com.renvalor.dynamicforms.answers.DynamicLinkedSectionAnswer;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.dependencies.DependenciesCoordinator;
import com.renvalor.dynamicforms.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.dynamicforms.policies.FormCounterDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormCounterOnlySectionsPolicy;
import com.renvalor.dynamicforms.policies.FormCounterPolicy;
import com.renvalor.dynamicforms.policies.FormEnableDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormEnablePolicy;
import com.renvalor.dynamicforms.policies.FormLinkMarginsDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormLinkMarginsHAUDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormLinkMarginsPolicy;
import com.renvalor.dynamicforms.policies.FormSubsectionsGraphicDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormSubsectionsGraphicHAUDefaultPolicy;
import com.renvalor.dynamicforms.policies.FormSubsectionsGraphicPolicy;
import com.renvalor.dynamicforms.questions.DynamicBarcodeQuestion;
import com.renvalor.dynamicforms.questions.DynamicBooleanQuestion;
import com.renvalor.dynamicforms.questions.DynamicCurrentLocationQuestion;
import com.renvalor.dynamicforms.questions.DynamicDateQuestion;
import com.renvalor.dynamicforms.questions.DynamicDateTimeQuestion;
import com.renvalor.dynamicforms.questions.DynamicDocumentQuestion;
import com.renvalor.dynamicforms.questions.DynamicEmailQuestion;
import com.renvalor.dynamicforms.questions.DynamicGenericAttachmentQuestion;
import com.renvalor.dynamicforms.questions.DynamicImageQuestion;
import com.renvalor.dynamicforms.questions.DynamicNumericQuestion;
import com.renvalor.dynamicforms.questions.DynamicPhoneQuestion;
import com.renvalor.dynamicforms.questions.DynamicQRCodeQuestion;
import com.renvalor.dynamicforms.questions.DynamicSignatureQuestion;
import com.renvalor.dynamicforms.questions.DynamicStaticHtmlQuestion;
import com.renvalor.dynamicforms.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms.questions.DynamicTextQuestion;
import com.renvalor.dynamicforms.questions.DynamicTimeQuestion;
import com.renvalor.dynamicforms.questions.DynamicUrlQuestion;
import com.renvalor.dynamicforms.questions.DynamicValuesComboQuestion;
import com.renvalor.dynamicforms.questions.DynamicValuesListQuestion;
import com.renvalor.dynamicforms.questions.DynamicValuesPickerQuestion;
import com.renvalor.dynamicforms.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms.questions.DynamicVideoQuestion;
import com.renvalor.dynamicforms.questions.activities.DefaultLinkedSectionActivity;
import com.renvalor.dynamicforms.questions.activities.SignatureActivity;
import com.renvalor.dynamicforms.questions.exceptions.CircularDependencyException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances are built by the static from* factories, which set the private fields directly.
 * Methods such as getFormState and getNumberOfQuestions call paginationType.equals and
 * counterPolicy, so a form must come from fromJson before it is used.
 */
public class DynamicForm {
    public static final String LOG_TAG = "DynamicForm";

    /**
     * Receives counts from triggerQuestionChanged, which passes getNumberOfQuestions and
     * getNumberOfFilledQuestions, not the required-only counts the interface name suggests.
     */
    public interface OnQuestionRequiredChangedListener {
        void onQuestionChanged(int totalQuestions, int answeredQuestions);
    }

    /**
     * Called with the ViewPager's zero-based current item once a swipe has settled to idle.
     */
    public interface OnPageChangedListener {
        void onPageChanged(int pageNumber);
    }

    /**
     * Called through requestDocumentView; when no listener is set, the request is dropped without
     * any error.
     */
    public interface OnShowDocumentListener {
        void onShowDocumentRequested(File file, String attachTitle, String mimeType, boolean readOnly, int questionType);
    }

    /**
     * Called from onValuesExtractedForQuestion, and only while at least one question is still
     * waiting for its dependencies.
     */
    public interface OnValuesExtractedListener {
        void onValuesExtractedForQuestion(UUID questionID);
    }

    /**
     * Fired from onFormViewReady, with the context the form was built with, once per readiness
     * cycle.
     */
    public interface OnFormReadyListener {
        void onFormReady(Context context);
    }

    /**
     * JSON keys of the form definition. Title, description and UUID are read with getString, so a
     * definition missing any of them makes fromJson fail with a JSONException and return null.
     */
    public static final String jsFormTitle = "title";
    public static final String jsFormDescription = "description";
    public static final String jsFormUUID = "UUID";
    public static final String jsFormType = "type";
    public static final String jsFormName = "name";

    /**
     * Read with optString, so a missing language falls back to DEFAULT_LANGUAGE. The value is
     * stamped onto every answers object this form fills or restores.
     */
    public static final String jsLanguage = "language";
    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * Top-level arrays of the definition; each one is optional and skipped when absent.
     * jsQuestionType shares the value "type" with jsFormType but is read from each question
     * object, not from the form.
     */
    public static final String jsQuestionsGroups = "groups";
    public static final String jsSections = "sections";
    public static final String jsLinkedSection = "linkedSections";
    public static final String jsQuestionType = "type";
    public static final String jsQuestions = "questions";

    public static final String jsPaginationType = "paginationType";
    public static final String jsMaxItemsPerPage = "maxItemsPerPage";
    /**
     * Lower bound applied to maxItemsPerPage, so a zero or negative value in the JSON still gives
     * pages of at least one item.
     */
    public static final int MIN_ITEMS_PER_PAGE = 1;
    public static final int DEFAULT_ITEMS_PER_PAGE = MIN_ITEMS_PER_PAGE;
    public static final String PAGINATION_TYPE_NONE = "none";
    public static final String PAGINATION_TYPE_FIRST_LEVEL = "firstLevel";
    public static final String PAGINATION_TYPE_LAST_LEVEL = "lastLevel";
    public static final String DEFAULT_PAGINATION_TYPE = PAGINATION_TYPE_NONE;

    /**
     * Page number for items left out of pagination, either because they are invisible or because
     * their whole would-be page had nothing visible. Adapter positions start at 0, so it never
     * matches a real page.
     */
    public static final int NO_PAGE = -1;

    /**
     * Supplies fallback known values, which getWellKnownValue consults after the form's own map.
     */
    private DynamicFormConfig config;

    private UUID formID;
    private String formTitle;
    private String formDescription;

    private String language;
    private String paginationType;
    private int maxItemsPerPage;
    /**
     * Stays 0 until recalcPagination runs on a ready, paginated form. In unpaginated mode it never
     * changes, so recalcPagination never reaches the null pagerAdapter there.
     */
    private int pageCount;
    private Context context;

    /**
     * Every parsed object, keyed by its UUID. sections holds plain and linked sections together,
     * so a linked section with the same UUID as an earlier plain one replaces it.
     */
    private HashMap<UUID, DynamicGroup> groups = new HashMap<>();
    private HashMap<UUID, DynamicQuestion> questions = new HashMap<>();
    private HashMap<UUID, DynamicSection> sections = new HashMap<>();

    /**
     * Kept so that pages the pager adapter creates later get the same enabled state that
     * enableForm applied to the existing view.
     */
    private boolean formDisabled;

    /**
     * Questions with asynchronously loaded values whose dependencies were all set at parse time.
     * The form cannot become ready until onValuesLoaded has emptied this set.
     */
    private HashSet<UUID> waitingForValuesSet = new HashSet<>();
    /**
     * Questions with asynchronous values that still lack dependency values. Entries leave only
     * through onValuesExtractedForQuestion, and this set does not hold back readiness.
     */
    private HashSet<UUID> waitingForDependenciesSet = new HashSet<>();

    /**
     * Top-level objects, meaning those not attached to any known section or group, sorted by
     * getOrder. Both layout modes and recalcPagination iterate only this list and reach nested
     * objects through it.
     */
    private List<IDynamicObject> objectsToDraw = new ArrayList<>();

    /**
     * Form-local known values, checked before the config's values in getWellKnownValue.
     */
    private WellKnownValuesMap wellKnownValuesMap = new WellKnownValuesMap();

    /**
     * Cleared while setAnswers replays saved answers. This stops the value listeners added in
     * fromJson from marking the form changed or rebuilding the answers for each restored value.
     */
    private boolean formCanChange = true;

    private View formView;
    /**
     * Created only for paginated layouts; it stays null when the form is drawn as one linear list.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Set once the view exists and all async value loads have finished. recalcPagination does
     * nothing until then, and checkFormReady uses the flag so the ready listener fires only once.
     */
    private boolean formReady;

    private OnValuesExtractedListener onValuesExtractedListener;
    private OnShowDocumentListener onShowDocumentListener;
    private OnFormReadyListener onFormReadyListener;
    private OnQuestionRequiredChangedListener onQuestionRequiredChangedListener;
    private OnPageChangedListener onPageChangedListener;

    /**
     * Returned by reference from getFormState and refreshed in place, so callers holding it see
     * later changes. setFormState swaps in the caller's own object.
     */
    private DynamicFormState currentState = new DynamicFormState();

    /**
     * fromJson always installs the default implementation of each policy. enablePolicy is applied
     * both to the whole form view and to each new pager page.
     */
    private FormEnablePolicy enablePolicy;
    private FormLinkMarginsPolicy linkMarginPolicy;
    private FormSubsectionsGraphicPolicy subsectionsGraphicPolicy;
    private FormCounterPolicy counterPolicy;


    /**
     * Tags added through addCounterExcludedTag. Package code reads them through
     * getCountersExcludedTags.
     */
    private List<String> countersExcludedTags = new ArrayList<>();

    /**
     * Created per form in fromJson. It receives every dependency between objects and questions and
     * is checked for cycles before the form is returned.
     */
    private DependenciesCoordinator dependenciesCoordinator;

    /**
     * Tag-to-class registries shared by all forms and filled once by the static block below. Each
     * lookup creates a fresh instance by reflection, so every registered class needs an accessible
     * no-argument constructor.
     */
    private static HashMap<String, Class> hashQuestionFactory = new HashMap<>();
    private static HashMap<String, Class<? extends FormCounterPolicy>> hashCounterPolicyFactory = new HashMap<>();
    private static HashMap<String, Class<? extends FormEnablePolicy>> hashEnablePolicyFactory = new HashMap<>();
    private static HashMap<String, Class<? extends FormLinkMarginsPolicy>> hashLinkMarginsPolicyFactory = new HashMap<>();
    private static HashMap<String, Class<? extends FormSubsectionsGraphicPolicy>> hashSubsectionsGraphicPolicyFactory = new HashMap<>();

    static {
        // Register base question classes
        addClass("Static", DynamicStaticQuestion.class);
        addClass("StaticHtml", DynamicStaticHtmlQuestion.class);
        addClass("ShortText", DynamicTextQuestion.class);
        addClass("Date", DynamicDateQuestion.class);
        addClass("Time", DynamicTimeQuestion.class);
        addClass("DateTime", DynamicDateTimeQuestion.class);
        addClass("Numeric", DynamicNumericQuestion.class);
        addClass("Boolean", DynamicBooleanQuestion.class);
        addClass("ValuesSearch", DynamicValuesSearchQuestion.class);
        addClass("ValuesPicker", DynamicValuesPickerQuestion.class);
        addClass("ValuesList", DynamicValuesListQuestion.class);
        addClass("ValuesCombo", DynamicValuesComboQuestion.class);
        addClass("Image", DynamicImageQuestion.class);
        addClass("QRCode", DynamicQRCodeQuestion.class);
        addClass("Barcode", DynamicBarcodeQuestion.class);
        addClass("Email", DynamicEmailQuestion.class);
        addClass("Url", DynamicUrlQuestion.class);
        addClass("Document", DynamicDocumentQuestion.class);
        addClass("CurrentLocation", DynamicCurrentLocationQuestion.class);
        addClass("Signature", DynamicSignatureQuestion.class);
        addClass("Video", DynamicVideoQuestion.class);
        addClass("Phone", DynamicPhoneQuestion.class);
        addClass("Attachment", DynamicGenericAttachmentQuestion.class);
        // Register base counter policy classes
        addCounterPolicyClass("default", FormCounterDefaultPolicy.class);
        addCounterPolicyClass("onlySections", FormCounterOnlySectionsPolicy.class);
        // Register base enable policy classes
        addEnablePolicyClass("default", FormEnableDefaultPolicy.class);
        // Register base link margins policy classes
        addLinkMarginsPolicyClass("default", FormLinkMarginsDefaultPolicy.class);
        addLinkMarginsPolicyClass("auditDefault", FormLinkMarginsHAUDefaultPolicy.class);
        // Register subsections graphic policy classes
        addSubsectionsGraphicPolicyClass("default", FormSubsectionsGraphicDefaultPolicy.class);
        addSubsectionsGraphicPolicyClass("auditDefault", FormSubsectionsGraphicHAUDefaultPolicy.class);

        // Register default form activities
        registerLinkedSectionActivity(DefaultLinkedSectionActivity.class);
        // Default activity classes are registered when the class loads. The public register
        // methods below forward to the same static registries, so a later call from the app passes
        // its own class to them.
        registerSignatureActivity(SignatureActivity.class);

    }

    /**
     * Delegates to the linked section's static registry; the static block calls it once with the
     * default activity.
     */
    public static void registerLinkedSectionActivity(Class<?> linkedSectionActivityClass) {
        DynamicLinkedSection.registerLinkedSectionActivity(linkedSectionActivityClass);
    }

    public static void registerSignatureActivity(Class<?> signatureActivityClass) {
        DynamicSignatureQuestion.registerSignatureActivityClass(signatureActivityClass);
    }

    /**
     * Forwards the activity class and the map API key to the location question's static registry.
     * Unlike the linked section and signature activities, the static block registers no default
     * for it.
     */
    public static void registerMapActivity(Class<?> mapActivityClass, String mapApiKey) {
        DynamicCurrentLocationQuestion.registerMapActivityClass(mapActivityClass, mapApiKey);
    }

    /**
     * Forwards to the search question's static registry; the static block registers no default for
     * it.
     */
    public static void registerSearchActivity(Class<?> searchActivityClass) {
        DynamicValuesSearchQuestion.registerSearchActivityClass(searchActivityClass);
    }

    /**
     * Public override of the ready flag. Setting it true before the view is ready makes
     * checkFormReady skip the ready callback; setting it false lets a later check fire the
     * callback again.
     */
    public void setFormReady(boolean formReady) {
        this.formReady = formReady;
    }

    public FormEnablePolicy getEnablePolicy() {
        return enablePolicy;
    }

    FormLinkMarginsPolicy getLinkMarginsPolicy() {
        return linkMarginPolicy;
    }

    FormSubsectionsGraphicPolicy getSubsectionsGraphicPolicy() {
        return subsectionsGraphicPolicy;
    }

    boolean isFormDisabled() {
        return formDisabled;
    }

    public void setOnShowDocumentListener(OnShowDocumentListener listener) {
        onShowDocumentListener = listener;
    }

    public void setOnValuesExtractedListener(OnValuesExtractedListener listener) {
        onValuesExtractedListener = listener;
    }

    public void setOnFormReadyListener(OnFormReadyListener listener) {
        onFormReadyListener = listener;
    }

    public void setOnQuestionChangedListener(OnQuestionRequiredChangedListener l) {
        onQuestionRequiredChangedListener = l;
    }

    public void setOnPageChangedListener(OnPageChangedListener l) {
        onPageChangedListener = l;
    }

    /**
     * Total produced by the counter policy across questions, sections and groups, each counted by
     * its own policy method. The per-kind numbers are only logged.
     */
    public int getNumberOfQuestions() {
        int numberOfQuestions = counterPolicy.countQuestions(questions.values());
        int numberOfSections = counterPolicy.countSections(sections.values());
        int numberOfGroups = counterPolicy.countGroups(groups.values());

        Log.d("Form counters", String.format("Number of Sections: %1$d. Groups: %2$d. Questions: %3$d",
                numberOfSections, numberOfGroups, numberOfQuestions));
        return numberOfQuestions + numberOfSections + numberOfGroups;
    }

    /**
     * Sums getNumberForCounter over required questions, required linked sections and required
     * groups. Plain sections never count, because only a DynamicLinkedSection is asked isRequired
     * here.
     */
    public int getNumberOfRequiredQuestions() {
        int numberOfRequiredQuestions = 0;
        for (DynamicQuestion question : questions.values())
            if (question.isRequired())
                numberOfRequiredQuestions += question.getNumberForCounter();

        int numberOfRequiredSections = 0;
        for (DynamicSection section : sections.values()) {
            if (section instanceof DynamicLinkedSection) {
                if (((DynamicLinkedSection) section).isRequired()) {
                    numberOfRequiredSections += section.getNumberForCounter();
                }
            }
        }

        // Sections and groups are folded into the running total, so the log below subtracts them
        // to report the question-only share. For example, a total of 7 with 2 sections and 1 group
        // logs 4 questions.
        numberOfRequiredQuestions += numberOfRequiredSections;

        int numberOfRequiredGroups = 0;
        for (DynamicGroup group : groups.values())
            if (group.isRequired())
                numberOfRequiredGroups += group.getNumberForCounter();

        numberOfRequiredQuestions += numberOfRequiredGroups;

        Log.d("Form counters", String.format("Number of required Sections: %1$d. Groups: %2$d. Questions: %3$d",
                numberOfRequiredSections, numberOfRequiredGroups, numberOfRequiredQuestions - numberOfRequiredGroups - numberOfRequiredSections));
        return numberOfRequiredQuestions;
    }

    /**
     * Filled counterpart of getNumberOfQuestions. It is delegated entirely to the counter policy,
     * so its exclusions and weighting match that total.
     */
    public int getNumberOfFilledQuestions() {
        int numberOfFilledQuestions = counterPolicy.countFilledQuestions(questions.values());
        int numberOfFilledSections = counterPolicy.countFilledSections(sections.values());
        int numberOfFilledGroups = counterPolicy.countFilledGroups(groups.values());

        Log.d("Form counters", String.format("Number of filled Sections: %1$d. Groups: %2$d. Questions: %3$d",
                numberOfFilledSections, numberOfFilledGroups, numberOfFilledQuestions));

        return numberOfFilledQuestions + numberOfFilledSections + numberOfFilledGroups;
    }

    /**
     * Same walk as getNumberOfRequiredQuestions, but an object counts only when it is both
     * required and hasCurrentValue. Required minus this count therefore gives the number of
     * required answers still missing.
     */
    public int getNumberOfRequiredFilledQuestions() {
        int numberOfFilledQuestions = 0;
        for (DynamicQuestion question : questions.values())
            if (question.isRequired() && question.hasCurrentValue())
                numberOfFilledQuestions += question.getNumberForCounter();

        int numberOfFilledSections = 0;
        for (DynamicSection section : sections.values()) {
            if (section instanceof DynamicLinkedSection) {
                if (((DynamicLinkedSection) section).isRequired() && section.hasCurrentValue())
                    numberOfFilledSections += section.getNumberForCounter();
            }
        }

        numberOfFilledQuestions += numberOfFilledSections;

        int numberOfFilledGroups = 0;
        for (DynamicGroup group : groups.values())
            if (group.isRequired() && group.hasCurrentValue())
                numberOfFilledGroups += group.getNumberForCounter();

        numberOfFilledQuestions += numberOfFilledGroups;

        Log.d("Form counters", String.format("Number of required filled Sections: %1$d. Groups: %2$d. Questions: %3$d",
                numberOfFilledSections, numberOfFilledGroups, numberOfFilledQuestions - numberOfFilledGroups - numberOfFilledSections));

        return numberOfFilledQuestions;
    }

    /**
     * formView must already exist, because the policy is applied to it. The flag is kept so that
     * pages the adapter builds later match.
     */
    public void enableForm(boolean enabled) {
        enablePolicy.enable(formView, enabled);
        formDisabled = !enabled;
    }

    /**
     * Rebuilds the answers inside currentState from the live objects and returns the form's own
     * state object, not a copy.
     */
    public DynamicFormState getFormState() {
        HRNanoTimer timer = new HRNanoTimer();
        timer.Start();
        // Created the first time it is needed, then reused and cleared on each fill.
        if (currentState.answers == null)
            currentState.answers = new DynamicFormAnswers();

        fillAnswers(currentState.answers);
        // The page is recorded only for paginated forms drawn as a ViewPager; otherwise formPage
        // keeps whatever value the state already held.
        if (!paginationType.equals(PAGINATION_TYPE_NONE) && formView instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) formView;
            currentState.formPage = viewPager.getCurrentItem();
        }
        Log.d(LOG_TAG, "Get form state in " + String.valueOf(timer.Stop()) + " msec");
        return currentState;
    }

    /**
     * Adopts the given state object, replays its answers into the objects, then moves the pager
     * without animation to the saved page. The state's answers must be non-null, because
     * setAnswers calls methods on them directly.
     */
    public void setFormState(DynamicFormState formState, Context context) {
        this.currentState = formState;
        setAnswers(currentState.answers, context);

        if (!paginationType.equals(PAGINATION_TYPE_NONE) && formView instanceof ViewPager) {
            ((ViewPager) formView).setCurrentItem(currentState.formPage, false);
        }
    }

    /**
     * Private, so only the static block can add question types.
     */
    private static void addClass(String tag, Class<? extends DynamicQuestion> classType) {
        hashQuestionFactory.put(tag, classType);
    }

    /**
     * Returns a new instance for a registered tag. It returns null when the tag is unknown or when
     * instantiation throws; a throw only prints the stack trace.
     */
    static Object fromTag(String tag) {
        Class c = hashQuestionFactory.get(tag);
        if (c != null) {
            try {
                return c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static void addCounterPolicyClass(String tag, Class<? extends FormCounterPolicy> classType) {
        hashCounterPolicyFactory.put(tag, classType);
    }

    /**
     * The policy lookups work like fromTag: they return null for an unknown tag or a failed
     * instantiation, printing the stack trace in the latter case.
     */
    private static FormCounterPolicy getCounterPolicyFromTag(String tag) {
        Class c = hashCounterPolicyFactory.get(tag);
        if (c != null) {
            try {
                return (FormCounterPolicy) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static void addEnablePolicyClass(String tag, Class<? extends FormEnablePolicy> classType) {
        hashEnablePolicyFactory.put(tag, classType);
    }

    private static FormEnablePolicy getEnablePolicyFromTag(String tag) {
        Class c = hashEnablePolicyFactory.get(tag);
        if (c != null) {
            try {
                return (FormEnablePolicy) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static void addLinkMarginsPolicyClass(String tag, Class<? extends FormLinkMarginsPolicy> classType) {
        hashLinkMarginsPolicyFactory.put(tag, classType);
    }

    private static FormLinkMarginsPolicy getLinkMarginsPolicyFromTag(String tag) {
        Class c = hashLinkMarginsPolicyFactory.get(tag);
        if (c != null) {
            try {
                return (FormLinkMarginsPolicy) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static void addSubsectionsGraphicPolicyClass(String tag, Class<? extends FormSubsectionsGraphicPolicy> classType) {
        hashSubsectionsGraphicPolicyFactory.put(tag, classType);
    }

    private static FormSubsectionsGraphicPolicy getSubsectionsGraphicPolicyFromTag(String tag) {
        Class c = hashSubsectionsGraphicPolicyFactory.get(tag);
        if (c != null) {
            try {
                return (FormSubsectionsGraphicPolicy) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public UUID getFormID() {
        return formID;
    }

    public String getFormTitle() {
        return formTitle;
    }

    public String getFormDescription() {
        return formDescription;
    }

    public String getPaginationType() {
        return paginationType;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Reads the whole asset as text and parses it only if reading left no errors in ei. An
     * IOException from opening the asset is recorded in ei, and null is returned.
     */
    public static DynamicForm fromAsset(AssetManager assets, String formPath, Context context, DynamicFormConfig formConfig, errorInfo ei) {
        DynamicForm dynamicForm = null;
        try {
            String jsonString = FileUtils.readTextFile(assets.open(formPath), ei);
            if (!ei.hasErrors()) {
                dynamicForm = DynamicForm.fromString(jsonString, context, formConfig, ei);
            }
        } catch (IOException e) {
            ei.addError(e);
        }
        return dynamicForm;
    }

    /**
     * FileUtils.loadFile reports problems through ei, so parsing is skipped and null returned
     * whenever ei holds errors, including errors recorded before this call.
     */
    public static DynamicForm fromFile(String formPath, Context context, DynamicFormConfig formConfig, errorInfo ei) {
        String jsonString = FileUtils.loadFile(formPath, ei);
        DynamicForm dynamicForm = null;
        if (!ei.hasErrors()) {
            dynamicForm = DynamicForm.fromString(jsonString, context, formConfig, ei);
        }
        return dynamicForm;
    }

    /**
     * A syntax error in the text is only printed and yields null with no entry in ei. Failures
     * inside fromJson, by contrast, are recorded in ei.
     */
    public static DynamicForm fromString(String jsonString, Context context, DynamicFormConfig dynamicFormConfig, errorInfo ei) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return DynamicForm.fromJson(jsonObject, context, dynamicFormConfig, ei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the form with a fresh default DynamicFormConfig.
     */
    public static DynamicForm fromJson(JSONObject jsonObject, Context context, errorInfo ei) {
        return fromJson(jsonObject, context, new DynamicFormConfig(), ei);
    }

    /**
     * Builds the form in fixed phases: header fields, both section kinds, section nesting, groups,
     * questions, link wiring, top-level collection, dependency registration, cycle detection and
     * sorting. Each phase relies on the maps filled by earlier ones, so reordering them would
     * leave groups or questions unable to find their parents. A JSONException or
     * CircularDependencyException aborts the whole build, records the error in ei and returns
     * null.
     */
    public static DynamicForm fromJson(JSONObject jsonObject, Context context, DynamicFormConfig dynamicFormConfig, errorInfo ei) {
        try {
            int i;
            HRNanoTimer timer = new HRNanoTimer();
            timer.Start();

            DynamicForm form = new DynamicForm();

            form.context = context;

            form.formTitle = jsonObject.getString(jsFormTitle);
            form.formDescription = jsonObject.getString(jsFormDescription);

            form.language = jsonObject.optString(jsLanguage, DEFAULT_LANGUAGE);

            // UUID.fromString throws IllegalArgumentException for a malformed id. That exception
            // is not among those caught below, so it propagates to the caller.
            form.formID = UUID.fromString(jsonObject.getString(jsFormUUID));

            // Pagination type is set to the default, none, whatever the definition contains.
            form.paginationType = DEFAULT_PAGINATION_TYPE;

            // optInt returns DEFAULT_ITEMS_PER_PAGE for a missing or non-numeric value. The clamp
            // then turns 0 or -3 into 1, while 5 stays 5.
            int maxItemsPerPage = jsonObject.optInt(jsMaxItemsPerPage, DEFAULT_ITEMS_PER_PAGE);
            form.maxItemsPerPage = Math.max(maxItemsPerPage, MIN_ITEMS_PER_PAGE);

            form.counterPolicy = new FormCounterDefaultPolicy();

            form.enablePolicy = new FormEnableDefaultPolicy();

            form.linkMarginPolicy = new FormLinkMarginsDefaultPolicy();

            form.subsectionsGraphicPolicy = new FormSubsectionsGraphicDefaultPolicy();

            form.config = dynamicFormConfig;

            form.dependenciesCoordinator = new DependenciesCoordinator(context);

            // Plain sections are parsed first and linked sections second, into the same map, so
            // the nesting pass below can connect either kind. A section whose fromJSON returns
            // false is dropped without any error.
            if (jsonObject.has(jsSections)) {
                JSONArray jsSectionsArray = jsonObject.getJSONArray(jsSections);
                for (i = 0; i < jsSectionsArray.length(); i++) {
                    JSONObject jsSection = jsSectionsArray.getJSONObject(i);
                    DynamicSection section = new DynamicSection();
                    if (section.fromJSON(jsSection)) {
                        section.setParentForm(form);
                        form.sections.put(section.getSectionUUID(), section);
                    }
                }
            }

            if (jsonObject.has(jsLinkedSection)) {
                JSONArray jsLinkedSectionArray = jsonObject.getJSONArray(jsLinkedSection);
                for (i = 0; i < jsLinkedSectionArray.length(); i++) {
                    JSONObject jsLinkedSectionJSONObject = jsLinkedSectionArray.getJSONObject(i);
                    DynamicLinkedSection linkedSection = new DynamicLinkedSection();
                    if (linkedSection.fromJSON(jsLinkedSectionJSONObject)) {
                        linkedSection.setParentForm(form);

                        form.sections.put(linkedSection.getSectionUUID(), linkedSection);
                    }
                }
            }

            // Nesting runs only after both section arrays are loaded, so a child listed before its
            // parent still finds it. A section with no parent UUID, or an unknown one, gets null
            // from the map and stays unattached, which makes it a top-level candidate later.
            for (DynamicSection section : form.sections.values()) {
                DynamicSection parent = form.sections.get(section.getNestedInSectionUUID());
                if (parent != null) parent.addDynamicObjectToSection(section);
            }

            // Groups attach to their section through getSectionID. A group whose section is
            // unknown is still kept in groups and is later drawn at top level.
            if (jsonObject.has(jsQuestionsGroups)) {
                JSONArray jsGroupsArray = jsonObject.getJSONArray(jsQuestionsGroups);
                for (i = 0; i < jsGroupsArray.length(); i++) {
                    JSONObject jsGroup = jsGroupsArray.getJSONObject(i);
                    DynamicGroup group = new DynamicGroup();
                    if (group.fromJSON(jsGroup)) {
                        group.setParentForm(form);
                        form.groups.put(group.getUUID(), group);
                        DynamicSection section = form.sections.get(group.getSectionID());
                        if (section != null) {
                            section.addDynamicObjectToSection(group);
                        }
                    }
                }
            }

            // Everything up to the end of this branch, including link wiring and the top-level
            // collection, runs only when the definition has a questions array. Without that array,
            // objectsToDraw stays empty.
            if (jsonObject.has(jsQuestions)) {
                JSONArray jsQuestionsArray = jsonObject.getJSONArray(jsQuestions);
                for (i = 0; i < jsQuestionsArray.length(); i++) {
                    JSONObject jsQuestion = jsQuestionsArray.getJSONObject(i);

                    // DynamicQuestion.fromTag picks the class from the question's type string, and
                    // an unknown type yields null so the entry is skipped. A missing type key
                    // makes getString throw a JSONException, which aborts the whole form.
                    DynamicQuestion question = DynamicQuestion.fromTag(jsQuestion.getString(jsQuestionType));
                    // The parent form is set before fromJSON runs, so the form is already
                    // available while the question parses.
                    if (question != null)
                        question.setParentForm(form);

                    if (question != null) {
                        if (question.fromJSON(jsQuestion)) {
                            // Questions that load values asynchronously are split by whether their
                            // dependencies are satisfied. Those that are hold up formReady until
                            // onValuesLoaded; the rest wait for onValuesExtractedForQuestion.
                            if (question.needAsyncValuesLoading()) {
                                if (question.hasAllDependenciesSet())
                                    form.waitingForValuesSet.add(question.questionID);
                                else
                                    form.waitingForDependenciesSet.add(question.questionID);
                            }
                            // Each change with a filled value marks the form changed, rebuilds the
                            // stored answers, and refreshes pagination and counters. The
                            // formCanChange check suppresses all of this while setAnswers runs.
                            question.addOnQuestionValueChangedListener(new DynamicQuestion.OnQuestionValueChangedListener() {
                                @Override
                                public void onQuestionValueChanged(DynamicQuestion dynamicQuestion, Object value, boolean filled) {
                                    if (form.formCanChange && filled) {
                                        form.setFormHasChanged(true);
                                        form.fillAnswers(form.currentState.answers);
                                        form.triggerQuestionChanged();
                                    }
                                }
                            });
                            // A question goes into its group when that group exists, otherwise
                            // into its section. Static questions are attached only when
                            // canDrawOnMainLayout allows it, but they are still registered in
                            // questions.
                            if (form.groups.containsKey(question.getGroupID())) {
                                DynamicGroup g = form.groups.get(question.getGroupID());
                                if (g != null)
                                    if (!(question instanceof DynamicStaticQuestion) || question.canDrawOnMainLayout())
                                        g.addQuestionToGroup(question);
                            } else {
                                if (form.sections.containsKey(question.getSectionID())) {
                                    DynamicSection section = form.sections.get(question.getSectionID());
                                    if (section != null) {
                                        if (!(question instanceof DynamicStaticQuestion) || question.canDrawOnMainLayout()) {
                                            section.addDynamicObjectToSection(question);

                                            // A question in a linked section is also kept in that
                                            // section's own question list, besides being one of
                                            // the section's child objects.
                                            if (section instanceof DynamicLinkedSection) {
                                                ((DynamicLinkedSection) section).addQuestionToLinkedSection(question);
                                            }
                                        }

                                    }
                                }
                            }
                            // Only questions that parsed successfully are registered, so
                            // dependencies that point to a failed question are later skipped.
                            form.questions.put(question.getUUID(), question);
                        }
                    }
                }

                // A linked static question hands its link to the question it is displayed on; a
                // link whose target UUID is not a known question is ignored. This needs the
                // complete questions map, which is why it runs as a separate pass.
                DynamicQuestion linkedQuestion;
                for (DynamicQuestion question : form.questions.values()) {
                    if (question instanceof DynamicStaticQuestion) {
                        if (((DynamicStaticQuestion) question).isLinked()) {
                            UUID linkedUUID = ((DynamicStaticQuestion) question).getLink().getDisplayLinkOnQuestionUUID();
                            linkedQuestion = form.questions.get(linkedUUID);
                            if (linkedQuestion != null) {
                                linkedQuestion.addLink(((DynamicStaticQuestion) question).getLink());
                            }
                        }
                    }
                }

                /* Collect the top-level objects to draw on the form */
                for (DynamicSection section : form.sections.values()) {
                    // Decides which sections are drawn at top level. For lastLevel, a section is
                    // top-level when it has no parent, or when its parent neither has a last-level
                    // child nor is itself a last-level object; the list of such parents is rebuilt
                    // for each section.
                    switch (form.paginationType) {
                        case PAGINATION_TYPE_LAST_LEVEL:
                            List<UUID> firstLevels = new ArrayList<>();
                            for (DynamicSection sect : form.sections.values()) {
                                if (sect.oneChildrenIsLastLevel())
                                    firstLevels.add(sect.getUUID());
                            }

                            if (section.getNestedInSectionUUID() == null ||
                                    (!firstLevels.contains(section.getNestedInSectionUUID()) &&
                                            !form.sections.get(section.getNestedInSectionUUID()).isLastLevelObject()))
                                form.objectsToDraw.add(section);
                            break;

                        case PAGINATION_TYPE_FIRST_LEVEL:
                        case PAGINATION_TYPE_NONE:
                            // For firstLevel and none, a section is top-level when its parent UUID
                            // is null or not a key of sections.
                            if (!form.sections.containsKey(section.getNestedInSectionUUID()))
                                form.objectsToDraw.add(section);
                    }
                }

                // Groups and questions that are not placed in any known container are drawn
                // directly; questions also need canDrawOnMainLayout to be drawn.
                for (DynamicGroup group : form.groups.values()) {
                    if (!form.sections.containsKey(group.getSectionID()))
                        form.objectsToDraw.add(group);
                }

                for (DynamicQuestion question : form.questions.values()) {
                    if (question.canDrawOnMainLayout()) {
                        if (!form.groups.containsKey(question.getGroupID()) && !form.sections.containsKey(question.getSectionID())) {
                            form.objectsToDraw.add(question);
                        }
                    }
                }
            }

            // Dependencies are registered only once every object is known. Sections and groups
            // take part only through visibility; questions take part through all five kinds.
            for (DynamicSection section : form.sections.values()) {
                form.registerVisibilityDependency(section);
            }
            for (DynamicGroup group : form.groups.values()) {
                form.registerVisibilityDependency(group);
            }
            for (DynamicQuestion question : form.questions.values()) {
                form.registerVisibilityDependency(question);
                form.registerEnableDependency(question);
                form.registerRequirementDependency(question);
                form.registerValueDependency(question);
                form.registerValidationDependency(question);
            }

            // Throws CircularDependencyException when the registered edges form a loop, which
            // makes fromJson return null.
            form.dependenciesCoordinator.detectCircularDependencies();

            // Sorts top-level objects by ascending getOrder. Collections.sort is stable, so equal
            // orders keep the collection order: sections, then groups, then questions, each kind
            // in HashMap iteration order.
            Collections.sort(form.objectsToDraw, new Comparator<IDynamicObject>() {
                @Override
                public int compare(IDynamicObject o1, IDynamicObject o2) {
                    return o1.getOrder() - o2.getOrder();
                }
            });

            Log.i(LOG_TAG, "Form built in " + timer.Stop() + " msec");

            return form;
        } catch (JSONException e) {
            ei.addError(e);
            return null;
        } catch (CircularDependencyException e) {
            e.printStackTrace();
            ei.addError(e);
            return null;
        }
    }

    /**
     * Does nothing when currentState is null, which setFormState can introduce if it is given
     * null.
     */
    public void setFormHasChanged(boolean hasChanged) {
        if (currentState != null) {
            currentState.formHasChanged = hasChanged;
        }
    }

    /**
     * Pagination is recalculated first, so a value change that hides or shows objects updates the
     * pages before the listener receives the new counts.
     */
    private void triggerQuestionChanged() {
        recalcPagination();
        if (onQuestionRequiredChangedListener != null) {
            onQuestionRequiredChangedListener.onQuestionChanged(getNumberOfQuestions(), getNumberOfFilledQuestions());
        }
    }

    /**
     * Looks in questions, then sections, then groups, and returns null when the UUID is in none of
     * them.
     */
    public IDynamicObject getObjectByUUID(UUID objID) {
        return questions.containsKey(objID) ? questions.get(objID) :
                sections.containsKey(objID) ? sections.get(objID) :
                        groups.containsKey(objID) ? groups.get(objID) : null;
    }

    /**
     * Only dependencies on questions are wired; a UUID that names a section, a group or nothing is
     * skipped without error. The register methods below follow the same rule.
     */
    private void registerVisibilityDependency(IDynamicObject object) {
        if (object.getVisibilityDependency() != null) {
            for (UUID questionID : object.getVisibilityDependency().getDependenciesUUID()) {
                if (questions.containsKey(questionID)) {
                    dependenciesCoordinator.registerVisibilityDependency(object, questions.get(questionID));
                }
            }
        }
    }

    private void registerEnableDependency(DynamicQuestion question) {
        if (question.getEnabledDependencies() != null) {
            for (UUID questionID : question.getEnabledDependencies().getDependenciesUUID()) {
                if (questions.containsKey(questionID)) {
                    dependenciesCoordinator.registerEnabledDependency(question, questions.get(questionID));
                }
            }
        }
    }

    private void registerRequirementDependency(DynamicQuestion question) {
        if (question.getRequirementDependencies() != null) {
            for (UUID questionID : question.getRequirementDependencies().getDependenciesUUID()) {
                if (questions.containsKey(questionID)) {
                    dependenciesCoordinator.registerRequirementDependency(question, questions.get(questionID));
                }
            }
        }
    }

    /**
     * An object may have several validation dependency sets. Each question UUID is registered once
     * for every set it appears in.
     */
    public void registerValidationDependency(DynamicQuestion question) {
        if (question.getValidationDependenciesSet() != null) {
            for (ValidationDependencies validationDependencies : question.getValidationDependenciesSet()) {
                for (UUID questionID : validationDependencies.getDependenciesUUID()) {
                    if (questions.containsKey(questionID)) {
                        dependenciesCoordinator.registerValidationDependency(question, questions.get(questionID));
                    }
                }
            }
        }
    }

    /**
     * Accepts any IDependentValueObject, although fromJson passes only questions.
     */
    public void registerValueDependency(IDependentValueObject object) {
        if (object.getValueDependencies() != null) {
            for (UUID questionID : object.getValueDependencies().getDependenciesUUID()) {
                if (questions.containsKey(questionID)) {
                    dependenciesCoordinator.registerValueDependency(object, questions.get(questionID));
                }
            }
        }
    }

    /**
     * Wraps the linear layout in a scroll view by default.
     */
    public View getFormView(Context context, boolean async) {
        return getFormView(context, async, true);
    }

    /**
     * Builds the view only on the first call and returns the cached view afterwards, so later
     * context and flag arguments are ignored. The first call also starts the readiness check.
     */
    public View getFormView(Context context, boolean async, boolean wrapInScrollView) {

        if (formView == null) {
            DynamicObjectUtils.initTimer();
            // With async set, each top-level object's view is requested once before the layout is
            // chosen; initTimer and printLogSummary bracket this work in the log.
            if (async) {
                for (IDynamicObject object : objectsToDraw) {
                    object.getDynamicView(context, false);
                }
            }
            DynamicObjectUtils.printLogSummary();

            switch (paginationType) {
                case PAGINATION_TYPE_NONE:
                default: {
                    // Unpaginated and unknown pagination types both use the linear layout. Each of
                    // the two layout resources must contain a ViewGroup with id form_linear.
                    if (wrapInScrollView) {
                        formView = View.inflate(context, R.layout.layout_form_scrollable_linear, null);
                    } else {
                        formView = View.inflate(context, R.layout.layout_form_linear, null);
                    }
                    ViewGroup formLinear = formView.findViewById(R.id.form_linear);
                    for (IDynamicObject object : objectsToDraw) {
                        View objectView = object.getDynamicView(context, false);
                        // A top-level view may still be attached to an earlier parent. It is
                        // detached first because ViewGroup.addView throws IllegalStateException
                        // for a child that already has a parent.
                        if (objectView.getParent() != null) {
                            ViewGroup group = (ViewGroup) objectView.getParent();
                            // The parent's transition is removed so the view is detached at once
                            // instead of animating out; a fresh LayoutTransition is then installed
                            // on that parent.
                            group.setLayoutTransition(null);
                            group.removeView(objectView);
                            group.setLayoutTransition(new LayoutTransition());
                        }
                        formLinear.addView(objectView);
                    }
                    break;
                }
                case PAGINATION_TYPE_FIRST_LEVEL:
                case PAGINATION_TYPE_LAST_LEVEL: {
                    // Pages are produced on demand by the adapter. pageCount is still 0 at this
                    // point, so the pager shows nothing until recalcPagination runs once the form
                    // is ready.
                    formView = new ViewPager(context);
                    pagerAdapter = new DynamicFormPagerAdapter();
                    ((ViewPager) formView).setOffscreenPageLimit(1);
                    ((ViewPager) formView).setAdapter(pagerAdapter);
                    ((ViewPager) formView).addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // do nothing
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // do nothing
                        }

                        // Pages are recomputed when a drag starts, so visibility changes made on
                        // the current page are reflected before the next page is created. The page
                        // listener is told the new page only after the swipe settles.
                        @Override
                        public void onPageScrollStateChanged(int state) {
                            if (state == ViewPager.SCROLL_STATE_DRAGGING)
                                recalcPagination();

                            if (state == ViewPager.SCROLL_STATE_IDLE && onPageChangedListener != null) {
                                onPageChangedListener.onPageChanged(((ViewPager) formView).getCurrentItem());
                            }
                        }
                    });
                }
            }

            // Readiness is checked even when no async loads are pending; the ready callback then
            // fires from the posted runnable after this call returns.
            checkFormReady();
        }
        return formView;
    }

    /**
     * Pagination is computed only after formReady is set, because recalcPagination does nothing
     * before that.
     */
    private void onFormViewReady(Context context) {
        formReady = true;
        recalcPagination();
        if (onFormReadyListener != null) {
            onFormReadyListener.onFormReady(context);
        }
    }

    /**
     * Pushes saved answers into matching questions, groups and linked sections. Answers for
     * unknown UUIDs are ignored, and objects without an answer keep their current values. The
     * answers object gets this form's id and language, and each question and linked-section answer
     * gets its owner id, before being applied.
     */
    public void setAnswers(DynamicFormAnswers formAnswers, Context context) {
        formCanChange = false;

        HRNanoTimer timer = new HRNanoTimer();
        timer.Start();
        formAnswers.setFormId(formID);
        formAnswers.setLanguage(language);
        for (DynamicQuestion question : questions.values()) {
            if (formAnswers.hasQuestionAnswer(question.getUUID())) {
                DynamicQuestionAnswer questionAnswer = formAnswers.getQuestionAnswer(question.getUUID());
                questionAnswer.setQuestionId(question.getUUID());
                question.setAnswer(questionAnswer, context);
            }
        }
        for (DynamicGroup group : groups.values()) {
            if (formAnswers.hasGroupAnswer(group.getUUID())) {
                group.setAnswer(formAnswers.getGroupAnswer(group.getUUID()), context);
            }
        }
        for (DynamicSection section : sections.values()) {
            if (section instanceof DynamicLinkedSection) {
                if (formAnswers.hasLinkedSectionAnswer(section.getUUID())) {
                    DynamicLinkedSectionAnswer linkedSectionAnswer = formAnswers.getLinkedSectionAnswer(section.getUUID());
                    linkedSectionAnswer.setLinkedSectionID(section.getUUID());
                    ((DynamicLinkedSection) section).setAnswer(linkedSectionAnswer, context);
                }
            }
        }
        // Change tracking resumes only after every answer has been applied; if a setAnswer call
        // throws, the flag stays false.
        formCanChange = true;

        Log.d(LOG_TAG, "Answers reloaded in " + timer.Stop() + " msec");
    }

    /**
     * Uses the non-short-circuit &= so every question and group runs its validation and adds its
     * messages to ei. Sections are not validated directly here.
     */
    public boolean validate(errorInfo ei) {
        // In this case I cannot "shortcircuit" the '&' because otherwise the errorInfo would only contain the messages from the first question that is not valid.
        boolean isValid = true;
        for (DynamicQuestion q : questions.values()) {
            isValid &= q.validate(ei);
        }
        for (DynamicGroup group : groups.values()) {
            isValid &= group.validate(ei);
        }
        return isValid;
    }

    /**
     * For paginated forms, only visible questions and groups on the pager's current page are
     * validated, and formView must already be the ViewPager. Every other pagination type validates
     * the whole form.
     */
    public boolean validateCurrentPage(errorInfo ei) {
        switch (paginationType) {
            case PAGINATION_TYPE_FIRST_LEVEL:
            case PAGINATION_TYPE_LAST_LEVEL: {
                boolean isValid = true;
                ViewPager formViewPager = (ViewPager) formView;
                int currentPage = formViewPager.getCurrentItem();

                for (DynamicQuestion question : questions.values()) {
                    if (question.getPageNumber() == currentPage && question.isVisible()) {
                        isValid &= question.validate(ei);
                    }
                }
                for (DynamicGroup group : groups.values()) {
                    if (group.getPageNumber() == currentPage && group.isVisible()) {
                        isValid &= group.validate(ei);
                    }
                }
                return isValid;
            }
            default: {
                return validate(ei);
            }
        }
    }

    /**
     * Clears the container and rebuilds it from live values; a null container is a no-op.
     * Questions marked as nested are left out and every group always contributes an answer. A
     * linked section that has a current value contributes that stored answer object instead of a
     * freshly filled one.
     */
    public void fillAnswers(DynamicFormAnswers formAnswers) {
        if (formAnswers != null) {
            formAnswers.setFormId(formID);
            formAnswers.setLanguage(language);
            formAnswers.clear();
            for (DynamicQuestion question : questions.values()) {
                // Do not put question in answers if is a nested question
                if (question.isInAnswer() && !question.isInNestedAnswer()) {
                    DynamicQuestionAnswer questionAnswer = formAnswers.createNewAnswer();
                    question.fillAnswer(questionAnswer);
                    formAnswers.addQuestionAnswer(questionAnswer);
                }
            }
            for (DynamicGroup group : groups.values()) {
                DynamicGroupAnswer answer = new DynamicGroupAnswer();
                answer.setFormOwner(formAnswers);
                group.fillAnswer(answer);
                formAnswers.addGroupAnswer(answer);
            }
            for (DynamicSection section : sections.values()) {
                if (section instanceof DynamicLinkedSection) {
                    DynamicLinkedSectionAnswer linkedSectionAnswer = new DynamicLinkedSectionAnswer();
                    linkedSectionAnswer.setFormOwner(formAnswers);
                    if (section.hasCurrentValue()) {
                        formAnswers.addLinkedSectionAnswer(((DynamicLinkedSection) section).getCurrentValue());
                    } else {
                        ((DynamicLinkedSection) section).fillAnswer(linkedSectionAnswer);
                        formAnswers.addLinkedSectionAnswer(linkedSectionAnswer);
                    }
                }
            }
        }
    }

    /**
     * Works like fillAnswers, but asks each object for validated answers that report problems into
     * ei. It does not clear formAnswers first, does not accept a null container, and always fills
     * linked sections afresh.
     */
    public void fillValidatedAnswer(DynamicFormAnswers formAnswers, errorInfo ei) {
        formAnswers.setFormId(formID);
        formAnswers.setLanguage(language);
        for (DynamicQuestion question : questions.values()) {
            // Do not put question in answers if is a nested question
            if (question.isInAnswer() && !question.isInNestedAnswer()) {
                DynamicQuestionAnswer questionAnswer = formAnswers.createNewAnswer();
                question.fillValidatedAnswer(questionAnswer, ei);
                formAnswers.addQuestionAnswer(questionAnswer);
            }
        }

        for (DynamicGroup group : groups.values()) {
            DynamicGroupAnswer answer = new DynamicGroupAnswer();
            answer.setFormOwner(formAnswers);
            group.fillValidatedAnswer(answer, ei);
            formAnswers.addGroupAnswer(answer);
        }

        for (DynamicSection section : sections.values()) {
            if (section instanceof DynamicLinkedSection) {
                DynamicLinkedSectionAnswer linkedSectionAnswer = new DynamicLinkedSectionAnswer();
                linkedSectionAnswer.setFormOwner(formAnswers);
                ((DynamicLinkedSection) section).fillValidatedAnswer(linkedSectionAnswer, ei);
                formAnswers.addLinkedSectionAnswer(linkedSectionAnswer);
            }
        }
    }

    /**
     * Stores into the form's own map, which takes precedence over the config's values on lookup.
     */
    public void setWellKnownValue(String key, Object value) {
        wellKnownValuesMap.addWellKnownValue(key, value);
    }

    /**
     * Returns null for a key in neither map, which callers cannot tell apart from a stored null
     * value.
     */
    public Object getWellKnownValue(String key) {
        if (wellKnownValuesMap.hasValue(key)) {
            return wellKnownValuesMap.getValue(key);
        } else if (config.getFormKnownValues().containsKey(key)) {
            return config.getFormKnownValues().get(key);
        }
        return null;
    }

    /**
     * Checks only the form's own map, not the config fallback that getWellKnownValue also uses.
     */
    boolean hasWellKnownValue(String key) {
        return wellKnownValuesMap.hasValue(key);
    }

    void requestDocumentView(File file, String title, String mimeType, boolean readOnly, int questionType) {
        if (onShowDocumentListener != null) {
            onShowDocumentListener.onShowDocumentRequested(file, title, mimeType, readOnly, questionType);
        }
    }

    /**
     * Advances one page with animation when hasNextStep allows. On an unpaginated form it returns
     * false and does nothing, because hasNextStep is false unless formView is a ViewPager.
     */
    public boolean moveToNext() {
        boolean hasNext = hasNextStep();
        if (hasNext) {
            ((ViewPager) formView).setCurrentItem(Math.min(pagerAdapter.getCount() - 1, ((ViewPager) formView).getCurrentItem() + 1), true);
        }
        return hasNext;
    }

    /**
     * Goes back one page with animation, and returns false without moving when already on the
     * first page or when the form is not paginated.
     */
    public boolean moveToPrevious() {
        boolean hasPrevious = hasPreviousStep();
        if (hasPrevious) {
            ((ViewPager) formView).setCurrentItem(Math.max(0, ((ViewPager) formView).getCurrentItem() - 1), true);
        }
        return hasPrevious;
    }

    /**
     * True only on a ViewPager that is not on its last page; with pageCount 3, for example, items
     * 0 and 1 have a next step.
     */
    public boolean hasNextStep() {
        return formView instanceof ViewPager &&
                ((ViewPager) formView).getCurrentItem() < pagerAdapter.getCount() - 1;
    }

    public boolean hasPreviousStep() {
        return formView instanceof ViewPager &&
                ((ViewPager) formView).getCurrentItem() > 0;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns null both for an unknown UUID and for a question that has no value.
     */
    Object getValueOfQuestion(UUID questionUUID) {
        DynamicQuestion question = questions.get(questionUUID);
        if (question != null) {
            return question.getCurrentValue();
        }
        return null;
    }

    /**
     * Returns -1 for an unknown UUID.
     */
    int getTypeOfQuestion(UUID questionUUID) {
        DynamicQuestion question = questions.get(questionUUID);
        if (question != null) {
            return question.getDataType();
        }
        return -1;
    }

    /**
     * Called when an async load finishes; readiness is then rechecked from a posted runnable.
     */
    void onValuesLoaded(UUID questionID) {
        waitingForValuesSet.remove(questionID);
        checkFormReady();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. Posting defers the test until the current work finishes. The ready path then needs all
     * pending async loads done, a built view, and no earlier readiness.
     */
    private void checkFormReady() {
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (waitingForValuesSet.size() == 0 && formView != null &&
                        !formReady) {
                    onFormViewReady(context);
                }
            }
        });
    }

    /**
     * Assigns page numbers to objects and updates pageCount; it is skipped until the form is
     * ready. For none, neither case runs, pageCount stays unchanged and the adapter is never
     * touched.
     */
    private void recalcPagination() {
        if (formReady) {
            int lastPageCount = pageCount;
            switch (paginationType) {
                // Last-level mode pages the children of top-level objects and fills each page up
                // to maxItemsPerPage across object boundaries. When a page fills, it keeps its
                // number only if one of its items is visible; otherwise its items get NO_PAGE and
                // the number is reused. With max 2 and five visible children, pages are 0,0,1,1,2
                // and pageCount is 3. If the first two are hidden, they get NO_PAGE, the rest get
                // 0,0,1 and pageCount is 2.
                case PAGINATION_TYPE_LAST_LEVEL: {
                    int pageNumber = 0;
                    List<IDynamicObject> pageQuestions = new ArrayList<>();
                    int itemCount = 0;
                    boolean pageVisible;
                    for (IDynamicObject object : objectsToDraw) {
                        int max = object.getChildrenCount();

                        for (int i = 0; i < max; i++) {
                            IDynamicObject child = object.getChildrenAt(i);
                            // Each child is reset to page 0 first, so a NO_PAGE left from an
                            // earlier run does not stick.
                            child.setPageNumber(0);

                            itemCount++;
                            if (itemCount > maxItemsPerPage) {
                                pageVisible = false;
                                for (IDynamicObject pageQuestion : pageQuestions) {
                                    if (pageQuestion.isVisible()) {
                                        pageVisible = true;
                                        break;
                                    }
                                }

                                if (pageVisible)
                                    pageNumber++;
                                else {
                                    for (IDynamicObject pageQuestion : pageQuestions) {
                                        pageQuestion.setPageNumber(NO_PAGE);
                                    }
                                }

                                itemCount = 1;
                                pageQuestions = new ArrayList<>();
                            }
                            pageQuestions.add(child);
                            if (child.getPageNumber() != NO_PAGE) {
                                child.setPageNumber(pageNumber);
                            }
                        }
                    }
                    // The trailing, partly filled page is counted without a visibility check.
                    pageCount = pageNumber + 1;
                    break;
                }
                // First-level mode pages whole top-level objects, counting only visible ones with
                // at least one visible child; the others get NO_PAGE. pageNumber runs one ahead of
                // the page being filled, and increased records whether the last counted object
                // closed a page. With max 2, three counted objects give pages 0,0,1 and pageCount
                // 2. With exactly two, increased is true and pageCount is 2-1=1. With none
                // counted, pageCount is 1.
                case PAGINATION_TYPE_FIRST_LEVEL: {
                    int pageNumber = 1;
                    int itemCount = 0;
                    boolean increased = false;
                    for (IDynamicObject object : objectsToDraw) {
                        if (object.isVisible() && object.getVisibleChildrenCount() > 0) {
                            itemCount++;
                            object.setPageNumber(pageNumber - 1);
                            if (itemCount == maxItemsPerPage) {
                                pageNumber++;
                                itemCount = 0;
                                increased = true;
                            } else {
                                increased = false;
                            }
                        } else {
                            object.setPageNumber(NO_PAGE);
                        }
                    }

                    pageCount = increased ? pageNumber - 1 : pageNumber;
                }
            }

            // The pager is refreshed only when the page count changes; moving objects between
            // pages without changing the count does not rebuild existing pages.
            if (pageCount != lastPageCount) {
                pagerAdapter.notifyDataSetChanged();
            }
        }
    }

    List<String> getCountersExcludedTags() {
        return countersExcludedTags;
    }

    /**
     * Duplicate tags are not filtered.
     */
    public void addCounterExcludedTag(String tag) {
        countersExcludedTags.add(tag);
    }

    /**
     * Only attachment questions are affected; every other question is left alone.
     */
    public void invalidateAttachments() {
        for (DynamicQuestion question : questions.values()) {
            if (question instanceof DynamicGenericAttachmentQuestion)
                ((DynamicGenericAttachmentQuestion) question).invalidateAttachmentQuestionViews();
        }
    }

    /**
     * Returns the live map, so changes made by a caller alter the form's own registry.
     */
    public HashMap<UUID, DynamicQuestion> getQuestions() {
        return questions;
    }

    /**
     * Acts only while some question waits for dependencies and a listener is set. Without a
     * listener, the UUID stays in waitingForDependenciesSet.
     */
    public void onValuesExtractedForQuestion(UUID questionID) {
        if (waitingForDependenciesSet.size() > 0) {
            if (onValuesExtractedListener != null) {
                waitingForDependenciesSet.remove(questionID);
                onValuesExtractedListener.onValuesExtractedForQuestion(questionID);
            }
        }
    }

    /**
     * Pager adapter whose pages are built fresh on each instantiation from the page numbers
     * recalcPagination assigned. It shares pageCount, paginationType and the disabled flag with
     * the form.
     */
    class DynamicFormPagerAdapter extends PagerAdapter {
        /**
         * Inflates a scrollable linear page and, for positions below pageCount, adds the views
         * that belong to that position; an out-of-range position gets an empty page. The page is
         * added to the pager and given the form's enabled state before being returned.
         */
        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View view = View.inflate(context, R.layout.layout_form_scrollable_linear, null);

            ViewGroup layout = view.findViewById(R.id.form_linear);
            if (position < pageCount) {
                switch (paginationType) {
                    // First-level pages hold the whole top-level objects whose page number equals
                    // the position, each detached from an earlier page first.
                    case PAGINATION_TYPE_FIRST_LEVEL: {
                        for (IDynamicObject object : objectsToDraw) {
                            if (object.getPageNumber() == position) {
                                View objectView = object.getDynamicView(context, false);
                                if (objectView.getParent() != null) {
                                    ViewGroup group = (ViewGroup) objectView.getParent();
                                    group.setLayoutTransition(null);
                                    group.removeView(objectView);
                                    group.setLayoutTransition(new LayoutTransition());
                                }
                                layout.addView(objectView);
                            }
                        }
                        break;
                    }
                    // Last-level pages take a slice of each top-level object's children. start
                    // counts the children before the first child on this page, and len ends as
                    // start plus the number of children from that point on with this page number.
                    // With child pages 0,0,1,1,2 at position 1, start is 2 and len is 4, and both
                    // are passed to getPage as they are.
                    case PAGINATION_TYPE_LAST_LEVEL: {
                        for (IDynamicObject object : objectsToDraw) {
                            int i = 0;
                            int start = 0;
                            int len = 0;
                            boolean found = false;
                            while (i < object.getChildrenCount()) {
                                if (object.getChildrenAt(i).getPageNumber() == position) {
                                    while (i < object.getChildrenCount()) {
                                        if (object.getChildrenAt(i).getPageNumber() == position)
                                            len++;
                                        i++;
                                    }
                                    found = true;
                                    break;
                                } else {
                                    i++;
                                    start++;
                                    len++;
                                }
                            }
                            // An object with no child on this page contributes nothing to it.
                            if (found) {
                                View objectView = object.getPage(start, len, position, context);
                                if (objectView.getParent() != null) {
                                    ViewGroup group = (ViewGroup) objectView.getParent();
                                    group.setLayoutTransition(null);
                                    group.removeView(objectView);
                                    group.setLayoutTransition(new LayoutTransition());
                                }
                                layout.addView(objectView);
                            }
                        }

                    }
                }
            }

            collection.addView(view);
            // Pages are created on demand, so the disabled state has to be reapplied to each new
            // one.
            enablePolicy.enable(view, !formDisabled);
            return view;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        /**
         * Pairs with instantiateItem, which added the same view to the collection.
         */
        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            collection.removeView((View) view);
        }

        /**
         * POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged,
         * because page contents are rebuilt rather than updated in place.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Each page object is the inflated root view itself, so identity comparison matches a view
         * to its page.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
