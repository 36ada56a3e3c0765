/*
 * Represents a form section whose questions are answered either inline or in a separate activity,
 * depending on the link type read by fromJSON. In button mode, getDynamicView inflates a button
 * and registers this object as a result listener under a per-instance request code. On click, the
 * button passes the section through a MemoryBundle and the current answer as JSON in an intent.
 * onActivityResult parses the returned JSON into temporaryAnswer, or falls back to
 * answersOnCreate, and setViewAsAnswered toggles the button icon. In none mode, the superclass
 * section view is embedded directly and restoreAnswer pushes stored answers into the questions map
 * keyed by UUID.
 */
package com.renvalor.dynamicforms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.android.material.button.MaterialButton;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms.answers.DynamicLinkedSectionAnswer;
import com.renvalor.dynamicforms.answers.DynamicQuestionAnswer;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.dynamicforms.questions.DynamicGenericAttachmentQuestion;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicLinkedSection extends DynamicSection implements IActivityResultListener {
    public static final String DEFAULT_TAG = "linkedSection";
    private static final int REQUEST_CODE_GENERATOR_INIT_VALUE = 1000;
    /**
     * This is an instance field taken from the static counter, so each section gets its own code:
     * the first instance gets 1001 and the next 1002. Static fields are initialised before any
     * instance exists, so declaring the counter below this field still works.
     */
    private final int LINKED_SECTION_REQUEST_CODE = requestCodeGenerator.incrementAndGet();
    private static final AtomicInteger requestCodeGenerator = new AtomicInteger(REQUEST_CODE_GENERATOR_INIT_VALUE);

    public static final String LINKED_SECTION_TAG = "linkedSection";
    public static final String LINKED_SECTION_KEY_TAG = "linkedSectionKey";
    public static final String SECTION_ANSWER_TAG = "linkedSectionAnswer";
    public static final String BUTTON_TAG = "buttonLink";
    public static final String SECTION_DISABLED_TAG = "linkedSectionDisabled";

    private static final String jsTag = "tag";
    private static final String jsLinkTitle = "linkTitle";
    private static final String jsLinkType = "linkType";

    private static final String LINK_TYPE_NONE_STRING = "none";
    private static final String LINK_TYPE_BUTTON_STRING = "button";
    private static final String DEFAULT_LINK_TITLE = "";
    private static final String DEFAULT_LINK_TYPE_STRING = LINK_TYPE_BUTTON_STRING;

    /**
     * The button launches this activity; it must be registered before
     * createLinkedSectionActivityIntent builds an intent.
     */
    private static Class<?> linkedSectionActivityClass = null;

    private static final int LINK_TYPE_NONE = 0;
    private static final int LINK_TYPE_BUTTON = 1;

    private static final int DEFAULT_LINK_TYPE = LINK_TYPE_BUTTON;

    //json data
    private String tag;
    private String linkTitle;
    private int linkType;
    private HashMap<UUID, DynamicQuestion> questions = new HashMap<>();

    //data to be used in view management
    private DynamicLinkedSectionAnswer answersOnCreate = null;
    private View linkedSectionView; //the link button in the form, or the expanded view
    private View expandedView; //the full section view
    private IStartActivityDelegate startActivityDelegate;
    private DynamicLinkedSectionAnswer temporaryAnswer = null;
    private Drawable answerOkDrawable;

    public static void registerLinkedSectionActivity(Class<?> c) {
        linkedSectionActivityClass = c;
    }

    /**
     * If the class name cannot be resolved, the exception is only printed and any earlier
     * registration stays in place.
     */
    public static void registerLinkedSectionActivity(String classPath) {
        try {
            registerLinkedSectionActivity(Class.forName(classPath));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    /**
     * Linear scan of the questions map that returns the first question whose answer field equals
     * fieldID, or null if none matches. Because this is a HashMap, it is not defined which of
     * several matching questions comes first.
     */
    public DynamicQuestion getQuestionByField(String fieldID){
        for (DynamicQuestion q : questions.values()){
            if (q.getAnswerField().equals(fieldID)){
                return q;
            }
        }
        return null;
    }

    @Override
    public boolean fromJSON(JSONObject jsSection) throws JSONException {
        boolean ok = false;
        try{
            // Link settings are read only when the superclass parse succeeded. Any exception is
            // logged and reported as false rather than rethrown.
            ok = super.fromJSON(jsSection);
            if (ok){
                tag = jsSection.optString(jsTag,LINKED_SECTION_TAG);
                linkTitle = jsSection.optString(jsLinkTitle, DEFAULT_LINK_TITLE);

                // An unknown linkType string falls back to the button style, the same as a missing
                // key.
                switch (jsSection.optString(jsLinkType, DEFAULT_LINK_TYPE_STRING)){
                    case LINK_TYPE_BUTTON_STRING:
                        linkType = LINK_TYPE_BUTTON;
                        break;
                    case LINK_TYPE_NONE_STRING:
                        linkType = LINK_TYPE_NONE;
                        break;
                    default:
                        linkType = DEFAULT_LINK_TYPE;
                        break;
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            Logger.Log(e);
        }
        return ok;
    }

    public void addQuestionToLinkedSection(DynamicQuestion dynamicQuestion){
        // Marks the question as nested so its answer belongs to this section. A question with the
        // same UUID replaces the earlier entry.
        dynamicQuestion.setInNestedAnswer(true);
        questions.put(dynamicQuestion.getUUID(), dynamicQuestion);
    }

    /**
     * Creates or reuses the View for this section.
     *
     * Reuses the section view if it already exists and recreate is false.
     *
     * Calls forceVisibilityDependenciesRecalc() to set initial visibility.
     */
    public View getDynamicView(Context context, boolean recreate) {
        if (linkedSectionView == null || recreate) {

            // The icon shown once the section has a value; it is loaded here so setViewAsAnswered
            // has it ready.
            answerOkDrawable = context.getDrawable(R.drawable.icon_thumbs_up);

            switch (linkType){
                case LINK_TYPE_BUTTON:
                    linkedSectionView = LayoutInflater.from(context).inflate(R.layout.section_layout_linked_button, null);
                    Button linkButton = linkedSectionView.findViewById(R.id.link_button);
                    linkButton.setTag(BUTTON_TAG);
                    linkButton.setText(linkTitle);

                    // Gets the host activity's delegate, throwing if there is none, and registers
                    // under this instance's request code so onActivityResult only reacts to this
                    // section's own launches.
                    startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, this.getClass());
                    startActivityDelegate.registerResultListener(LINKED_SECTION_REQUEST_CODE, (IActivityResultListener) this);

                    linkButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // An existing answer is serialised so the activity opens
                                // prefilled. The section is editable only while the parent form is
                                // not disabled.
                                String answer = hasCurrentValue() ? temporaryAnswer.toJSON().toString() : null;
                                Intent intent = createLinkedSectionActivityIntent(context, DynamicLinkedSection.this, answer,!parentForm.isFormDisabled());
                                startActivityDelegate.proxyStartActivityForResult(LINKED_SECTION_REQUEST_CODE, intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    break;
                case LINK_TYPE_NONE:
                    // Without a button, the full section is embedded inline in the form.
                    linkedSectionView = getExpandedSectionView(context);
                    break;
            }
        }

        // Visibility is recomputed on every call, including when the cached view is returned.
        forceVisibilityDependenciesRecalc();
        DynamicObjectUtils.lapTimer("",this);
        return linkedSectionView;
    }

    /**
     * The whole linked section counts as one child, shown or hidden as a unit.
     */
    public int getVisibleChildrenCount() {
        return isVisible() ? 1 : 0;
    }

    public boolean isChildrenVisible(int child) {
        return isVisible();
    }
    public IDynamicObject getChildrenAt(int position) {return this;}
    public int getChildrenCount() {return 1;}

    public boolean isLastLevelObject() {
        return false;
    }

    public View getPage(int position, int pageSize, int pageNo, Context context) {
        return getDynamicView(context, false);
    }

    public int getNumberOfVisibleObjectInPage(int position, int firstPage) {
        return getVisibleChildrenCount();
    }

    public boolean isVisible() {
        return isVisible;
    }
    public void setVisible(boolean visible) { this.isVisible = visible; }
    public void recalcVisibilityFromDependencies() {
        isVisible = visibilityDependencies.isVisible();
        if (this.linkedSectionView != null)
            this.linkedSectionView.setVisibility( isVisible ? View.VISIBLE : View.GONE);
    }

    public void forceVisibilityDependenciesRecalc() {

        if (visibilityDependencies == null) return;

        for (UUID uuid : visibilityDependencies.getDependenciesUUID()) {

            // Pulls each dependency's current value from the parent form, flagging list values,
            // before evaluating visibility; recalcVisibilityFromDependencies evaluates without
            // this refresh.
            Object value = parentForm.getValueOfQuestion(uuid);
            int type = parentForm.getTypeOfQuestion(uuid);
            visibilityDependencies.setDependencyReferenceValue(uuid, value instanceof List, value,  type);
        }

        isVisible = visibilityDependencies.isVisible();
        if (this.linkedSectionView != null)
            this.linkedSectionView.setVisibility( isVisible ? View.VISIBLE : View.GONE);
    }
    /**
     * Counts as 1 unless the form excludes its tag from counters or the section is hidden, in
     * which case it counts as 0.
     */
    public int getNumberForCounter() { return ( parentForm.getCountersExcludedTags().contains(tag) ||
            !isVisible ? 0 : 1);}

    public void resetValue(){
    }

    public View getExpandedSectionView(Context context){
        // Built once and cached; a stored answer is applied only when the view is first built.
        if (expandedView == null){

            expandedView= super.getDynamicView(context, true);
            if (hasCurrentValue()){
                //TODO:ripristinare anche la corretta visibilità delle domande
                restoreAnswer(temporaryAnswer, context);
            }
        }
        return expandedView;
    }

    public void enableLinkedSectionView(boolean enabled){
        getParentForm().getEnablePolicy().enable(sectionLayout, enabled);
    }

    public void fillAnswer(DynamicLinkedSectionAnswer answer) {
        answer.setLinkedSectionID(sectionUUID);
        answer.setTag(tag);

        for (DynamicQuestion q : questions.values()){
            // A new answer is created for every question, but only questions flagged as in-answer
            // have it filled and attached.
            DynamicQuestionAnswer answer1 = answer.getFormOwner().createNewAnswer();

            if (q.isInAnswer()){
                q.fillAnswer(answer1);
                answer.addQuestionAnswer(answer1);
            }
        }
    }

    /**
     * Same as fillAnswer, except that answers come from DynamicQuestionAnswer.getNewInstance, so
     * no form owner is needed.
     */
    public void fillAnswerWithoutForm(DynamicLinkedSectionAnswer answer1) {
        answer1.setLinkedSectionID(sectionUUID);
        answer1.setTag(tag);

        for (DynamicQuestion q : questions.values()){
            DynamicQuestionAnswer answer = DynamicQuestionAnswer.getNewInstance();

            if (q.isInAnswer()){
                q.fillAnswer(answer);
                answer1.addQuestionAnswer(answer);
            }
        }
    }

    /**
     * Dice ad ogni domanda della sezione di inserire le proprie risposte nell'oggetto passato.
     *
     * @param answer un risposta creata appositamente
     */
    public void fillValidatedAnswer(DynamicLinkedSectionAnswer answer, errorInfo errorInfo) {
        answer.setLinkedSectionID(sectionUUID);
        answer.setTag(tag);

        // Unlike fillAnswer, every question is filled and added, not only those in the answer;
        // validation problems are recorded in errorInfo.
        for (DynamicQuestion q : questions.values()){
            DynamicQuestionAnswer qAnswer = answer.getFormOwner().createNewAnswer();
            q.fillValidatedAnswer(qAnswer, errorInfo);
            answer.addQuestionAnswer(qAnswer);
        }
    }


    public void setAnswer(DynamicLinkedSectionAnswer answer, Context context) {
        // Only the first answer set is kept as answersOnCreate, which is restored when the
        // activity returns without an answer or is cancelled.
        if(answersOnCreate == null){
            answersOnCreate = answer;
        }
        temporaryAnswer = answer;
        setViewAsAnswered();
    }

    public void setAnswerOnExpandedView(DynamicLinkedSectionAnswer answer, Context context){
        setAnswer(answer, context);
        restoreAnswer(temporaryAnswer,context);
    }

    public void restoreAnswer(DynamicLinkedSectionAnswer answer, Context context){
        // Answers whose question id is not in this section are skipped.
        for (DynamicQuestionAnswer dqAnswer : answer.getQuestionAnswers())
            if (questions.containsKey(dqAnswer.getQuestionId())) //è arrivato da un controllo che ha un ID valido
                questions.get(dqAnswer.getQuestionId()).setAnswer(dqAnswer, context);
    }

    public DynamicLinkedSectionAnswer getCurrentValue(){
        return temporaryAnswer;
    }

    public boolean hasCurrentValue(){
        // A non-null answer with no values counts as empty, so the button shows no icon and
        // nothing is sent to the activity.
        return temporaryAnswer != null && temporaryAnswer.hasValues();
    }

    public boolean isRequired() {
        // True as soon as any question is required; false for a section with no questions.
        boolean isRequired = false;
        for (DynamicQuestion q : questions.values()){
            if (q.isRequired()) {
                isRequired = true;
                break;
            }
        }
        return isRequired;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On OK with an answer extra, the parsed JSON replaces temporaryAnswer, and a parse error
        // leaves the previous answer. On OK without the extra, or on cancel, the answer from the
        // first setAnswer is restored. Afterwards answersOnCreate is cleared, so the next
        // setAnswer records a new baseline.
        if (requestCode == LINKED_SECTION_REQUEST_CODE){
            if (resultCode == Activity.RESULT_OK){
                String retValue = data.getStringExtra(SECTION_ANSWER_TAG);
                if (retValue != null){
                    try {
                        JSONObject jsAnswer = new JSONObject(retValue);
                        temporaryAnswer = new DynamicLinkedSectionAnswer();
                        temporaryAnswer.fromJSON(jsAnswer);
                        setViewAsAnswered();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    if (answersOnCreate != null){
                        temporaryAnswer = answersOnCreate;
                    }
                }
            }
            else if(resultCode == Activity.RESULT_CANCELED){
                if (answersOnCreate != null){
                    temporaryAnswer = answersOnCreate;
                }
                setViewAsAnswered();
            }
            answersOnCreate = null;
        }
    }

    private void setViewAsAnswered() {
        if (linkedSectionView != null){
            // If the view has no link_button, the icon is left unchanged.
            MaterialButton materialButton = linkedSectionView.findViewById(R.id.link_button);
            if (materialButton != null){

                if(hasCurrentValue()){
                    materialButton.setIcon(answerOkDrawable);
                }
                else{
                    materialButton.setIcon(null);
                }
            }
        }
    }

    public HashMap<UUID, DynamicQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(HashMap<UUID, DynamicQuestion> questions) {
        this.questions = questions;
    }

    public void invalidateAttachments() {
        for (DynamicQuestion q : questions.values())
            if (q instanceof DynamicGenericAttachmentQuestion)
                ((DynamicGenericAttachmentQuestion) q).invalidateAttachmentQuestionViews();
    }

    public boolean validate(errorInfo errorInfo) {
        boolean ok = true;

        for (DynamicQuestion q : getQuestions().values()){
            // Hidden questions are skipped. Using &= keeps validating the rest after a failure, so
            // errorInfo collects every error.
            if(q.isVisible()){
                ok &= q.validate(errorInfo);
            }
        }

        return ok;
    }

    public static Intent createLinkedSectionActivityIntent(Context context, DynamicLinkedSection linkedSection, String currentValueAsJsonString, boolean enable){
        Intent linkedActivity = new Intent(context, linkedSectionActivityClass);
        // The section object travels through the shared MemoryBundleMap and only the integer key
        // goes into the intent, so the activity must look it up with LINKED_SECTION_KEY_TAG.
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put(LINKED_SECTION_TAG, linkedSection);
        int key = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        linkedActivity.putExtra(LINKED_SECTION_KEY_TAG,key);

        //se esiste già un valore precedentemente inserito, lo passo alla linked section activity
        if (currentValueAsJsonString != null) {
            linkedActivity.putExtra(SECTION_ANSWER_TAG, currentValueAsJsonString);
        }

        //passo all'activity per gestire il fatto che il controllo è read only
        linkedActivity.putExtra(SECTION_DISABLED_TAG, !enable);

        return linkedActivity;
    }
}
