/*
 * Displays and edits the answers for one audit item, either an HRAuditAction or an
 * HRAuditReporting. It rebuilds a DynamicForm from the item's model JSON and shows only the
 * expanded view of the item's linked section. A background task builds the form and installs its
 * listeners, then setupView attaches the section view on the main thread after a delay. The
 * form-ready listener fills the section from the item payload or from the state captured in
 * onPause. Save and confirm validate the section and persist its answer through the item in
 * background tasks, and confirmation marks the item sent only after the save succeeds.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncHRPBaseTask;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.dynamicforms.DynamicLinkedSection;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.answers.DynamicLinkedSectionAnswer;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrobjects.HAU.HRAuditAction;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Concrete fragments are created through getInstance, which picks the subclass from the item's
 * runtime type.
 */
public abstract class ZAuditClickableItemFragment extends ZAuditFormContainerFragment {
    /**
     * Keys under which the item and the linked section definition are stored in the MemoryBundle;
     * onSaveMemoryData and onRestoreMemoryData must use the same pair.
     */
    private static final String CLICKABLE_ITEM_TAG = "clickableItem";
    private static final String LINKED_SECTION_TAG = "linkedSection";

    /**
     * Item being shown; most methods dereference it without a null check, so it must be set by
     * setClickableItem, the subclass constructors or memory restore before the view is created.
     */
    private IHRAuditClickableListItem clickableItem;

    /**
     * Linked section resolved from the rebuilt form by the item's linked section UUID; it stays
     * null when the form could not be built, and several overrides assume it is non-null.
     */
    private DynamicLinkedSection clickableItemLinkedSectionDefinition;

    /**
     * Set once a save starts so that onPause stops snapshotting form state; reset when the view is
     * created again.
     */
    private boolean savingAction;

    /**
     * Task that marks the item sent, prepared by confirmForm and started only by the save task's
     * success path; cleared when the save fails or once it is launched.
     */
    private AsyncObservableTask<Void, Void, errorInfo> pendingSentTask;

    /**
     * Clearing formState makes the next form-ready callback load answers from the new item's
     * payload instead of restoring the previous item's snapshot.
     */
    public void setClickableItem(IHRAuditClickableListItem clickableItem) {
        this.clickableItem = clickableItem;
        formState = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hau_fragment_action_reporting_clickable_item, container, false);
        // setupView later empties and fills this container, so it must be assigned here before the
        // build task finishes.
        formContainer = (FrameLayout) rootView.findViewById(R.id.action_container);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A recreated view starts with savingAction false so that onPause can snapshot form state
        // again.
        savingAction = false;

        // The form is rebuilt from the item's model on every view creation.
        retrieveDynamicActionDefinitionAndSetupView();
    }

    public void retrieveDynamicActionDefinitionAndSetupView() {
        // Form parsing and model lookups run in doInBackground; only the view work in
        // onPostExecute touches the UI.
        AsyncObservableTask<Void, Void, errorInfo> asyncObservableTask = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... args) {
                return fillClickableItemLinkedSection();
            }

            @Override
            protected void onPostExecute(@NonNull errorInfo errorInfo) {
                super.onPostExecute(errorInfo);

                // When building failed, setupView still clears the container but adds no section
                // view, leaving it empty.
                setupView(ZAuditClickableItemFragment.this.getContext(), errorInfo.isAllOk());
            }
        };

        // Registered with the parent before execution, like the save and sent tasks below.
        registerAsyncTask(asyncObservableTask);
        asyncObservableTask.execute();
    }

    private void setupView(final Context ctx, final boolean fillUIset) {
        showProgressDialog(ctx);

        // The progress dialog is shown first, and the container is rebuilt 400 ms later on
        // formLoadingHandler rather than immediately.
        formLoadingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing first means a repeated setup replaces the previous section view instead
                // of stacking another one.
                formContainer.removeAllViews();

                if (fillUIset) {
                    if (clickableItemLinkedSectionDefinition != null) {
                        // The full form view is kept in dynamicFormView, but this method adds only
                        // the linked section's expanded view to the container.
                        dynamicFormView = form.getFormView(ctx, false);

                        // recuperiamo la vista espansa del linked section
                        View v = clickableItemLinkedSectionDefinition.getExpandedSectionView(ctx);

                        // aggiungiamo la vista al nostro container
                        formContainer.addView(v);
                    }
                }
            }
        }, 400);
    }

    // There's no need for the form to be shown, so, simply link all the
    // questions to the form linked section
    private void linkAllFormQuestionsToLinkedSection(UUID linkedSectionUUID) {
        // The object found by the UUID is expected to be a DynamicLinkedSection; the reporting
        // model is not pruned, so every question in the form becomes part of that one section.
        DynamicLinkedSection ls = (DynamicLinkedSection) form.getObjectByUUID(linkedSectionUUID);
        ls.setQuestions(form.getQuestions());
    }

    @Override
    protected void enableDisableForm() {
        // Reached through runEnableDisableForm from the form listeners, after the linked section
        // definition has been resolved; the section is editable only while the item reports it can
        // be modified.
        clickableItemLinkedSectionDefinition.enableLinkedSectionView(clickableItem.canModify());
    }

    /**
     * Runs on the background thread: it builds the form, installs the listeners that later fill
     * answers, and resolves the linked section. It returns an errorInfo carrying the reload error
     * when either the form or the section is missing.
     */
    private errorInfo fillClickableItemLinkedSection() {
        errorInfo couldntRecreateForm = new errorInfo();

        // Listeners are attached only to a form that was built successfully; otherwise the reload
        // error is added below.
        if (isDynamicFormInstantiated()) {
            // impostiamo il well known value "user_id" prendendolo dall'HRAppBasket
            form.setWellKnownValue("user_id", HRAppBasket.get().getLoggedUser().getUserId());

            // setup show document listener
            form.setOnShowDocumentListener(new DynamicForm.OnShowDocumentListener() {
                @Override
                public void onShowDocumentRequested(File serviceFile, String serviceMethod, String arg, boolean doProgressDialog, int progressDialogMessageID) {
                    // Forwards document requests unchanged to the parent's showDocument.
                    showDocument(serviceFile, serviceMethod, arg, doProgressDialog, progressDialogMessageID);
                }
            });

            // setup form values extracted from json
            form.setOnValuesExtractedListener(new DynamicForm.OnValuesExtractedListener() {
                @Override
                public void onValuesExtractedForQuestion(UUID questionUUID) {
                    // Per-question restore applies only to reportings; actions get their answers
                    // in one block from the form-ready listener.
                    if (clickableItem instanceof HRAuditReporting) {
                        errorInfo ei = new errorInfo();
                        // Looks up the stored answer for just this question; a lookup error or a
                        // null payload skips the restore but still refreshes the enabled state.
                        JSONObject answerPayload = ((HRAuditReporting) clickableItem).getSingleAnswerPayloadJSON(questionUUID, ei);
                        if (ei.isAllOk()) {
                            if (answerPayload != null) {
                                DynamicLinkedSectionAnswer answer = new DynamicLinkedSectionAnswer();
                                // The answer is restored only if its JSON parses; otherwise the
                                // section keeps what it already shows.
                                if (answer.fromJSON(answerPayload)) {
                                    clickableItemLinkedSectionDefinition.restoreAnswer(answer, getContext());
                                }
                            }
                        }

                        // Runs for every extracted question of a reporting, whether or not an
                        // answer was restored.
                        runEnableDisableForm();
                    }
                }
            });


            form.setOnFormReadyListener(new DynamicForm.OnFormReadyListener() {
                @Override
                public void onFormReady(Context ctx) {
                    if (clickableItemLinkedSectionDefinition != null) {
                        // A null formState means a fresh load, so answers come from the item's
                        // stored payload. Otherwise the snapshot taken in onPause is restored,
                        // keeping unsaved edits.
                        if (formState == null) {
                            errorInfo ei = new errorInfo();

                            // popoliamo gli answer della linked section
                            JSONObject answerPayload = getClickableItemPayload(ei);
                            // On a payload error or a null payload the section is left unfilled,
                            // with no message to the user.
                            if (ei.isAllOk()) {
                                if (answerPayload != null) {
                                    DynamicLinkedSectionAnswer answer = new DynamicLinkedSectionAnswer();
                                    if (answer.fromJSON(answerPayload)) {
                                        clickableItemLinkedSectionDefinition.setAnswerOnExpandedView(answer, ctx);
                                    }
                                }
                            }
                        } else {
                            // The snapshot answer is looked up by the section's UUID; if none was
                            // stored, the section stays as built.
                            DynamicLinkedSectionAnswer answer = formState.getAnswers().getLinkedSectionAnswer(clickableItemLinkedSectionDefinition.getUUID());
                            if (answer != null) {
                                clickableItemLinkedSectionDefinition.setAnswerOnExpandedView(answer,
                                        ctx);
                            }
                        }

                        runEnableDisableForm();
                    }

                    // Attached after the answers above are applied; from then on any question
                    // change refreshes the form actions.
                    form.setOnQuestionChangedListener(new DynamicForm.OnQuestionRequiredChangedListener() {
                        @Override
                        public void onQuestionChanged(int questionID, int newQuestionID) {
                            invalidateFormActions();
                        }
                    });
                }
            });

            // recuperiamo la linked section del clickable item
            IDynamicObject clickableItemLinkedSection = form.getObjectByUUID(clickableItem.getLinkedSectionUUID());
            // The object must exist and be a DynamicLinkedSection; anything else is reported with
            // the same reload error as a failed form build.
            if (clickableItemLinkedSection != null && clickableItemLinkedSection instanceof DynamicLinkedSection) {
                clickableItemLinkedSectionDefinition = ((DynamicLinkedSection) clickableItemLinkedSection);
            } else {
                errorItem item = new errorItem();
                item.setNativeErrorMessageId(R.string.audit_clickable_item_error_reloading_model);
                couldntRecreateForm.addError(item);
            }
        } else {
            errorItem item = new errorItem();
            item.setNativeErrorMessageId(R.string.audit_clickable_item_error_reloading_model);
            couldntRecreateForm.addError(item);
        }

        return couldntRecreateForm;
    }

    /**
     * Builds the JSON answer for the whole linked section from the item's stored data. Exceptions
     * are printed and added to ei, and the result can then be null.
     */
    private JSONObject getClickableItemPayload(errorInfo ei) {
        JSONObject clickableItemPayload = null;
        try {
            if (clickableItem instanceof HRAuditAction) {
                // Each key is a field name. When the linked section has a question bound to that
                // field, the entry's value is replaced with that question's UUID string, and the
                // updated map is handed to getJSON. For example, a field whose question has UUID U
                // ends up mapped to U's string form, while fields with no matching question keep
                // their value.
                Map<String, String> factory = HRAuditAction.factoryUUIDmap();

                for (Map.Entry<String, String> entry : factory.entrySet()) {
                    DynamicQuestion question = clickableItemLinkedSectionDefinition.getQuestionByField(entry.getKey());
                    if (question != null) {
                        entry.setValue(question.getUUID().toString());
                    }
                }

                clickableItemPayload = ((HRAuditAction) clickableItem).getJSON(factory, ei);
            } else if (clickableItem instanceof HRAuditReporting) {
                // Reportings supply their payload directly, with no field mapping.
                clickableItemPayload = ((HRAuditReporting) clickableItem).getPayloadJSON();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ei.addError(e);
        }

        return clickableItemPayload;
    }

    /**
     * Rebuilds the DynamicForm from the item's model chain and stores it in form. It returns true
     * only when the form was built and no lookup along the way recorded an error in ei.
     */
    private boolean isDynamicFormInstantiated() {
        boolean formHasBeenInstantiated = false;

        errorInfo ei = new errorInfo();

        // istanziamo il clickable item model
        if (clickableItem instanceof HRAuditAction) {
            HRAuditAction action = (HRAuditAction) clickableItem;

            // Actions reach their model through survey, then rule, then model; a null at any step
            // leaves the form unbuilt.
            HRAuditSurvey survey = action.getSurvey(ei);
            HRAuditRule rule;
            if (survey != null && (rule = survey.getRule(ei)) != null) {
                HRAuditModel model;
                if (rule != null && (model = rule.getModel(ei)) != null) {
                    // The action's model JSON is pruned to the action's linked section before
                    // parsing, so the form holds only that section, the section it is nested in,
                    // and the section's questions.
                    JSONObjectExt modelJSON = model.getPayloadJSON(ei);
                    if (modelJSON != null) {
                        // if there was a json to fill the form, try
                        // create it else quit
                        form = DynamicForm.fromJson(removeUselessObjectsFromModel(modelJSON, action.getLinkedSectionUUID()), getContext(), ei);
                        if (form != null) {
                            formHasBeenInstantiated = true;
                            // Well-known values from the rule are set only once a form exists to
                            // receive them.
                            setFormWellKnownValuesFromRule(rule);
                        }
                    }
                }
            }
        } else if (clickableItem instanceof HRAuditReporting) {
            HRAuditReporting reporting = (HRAuditReporting) clickableItem;

            // Reportings reference their model directly and parse it unpruned.
            HRAuditModel reportingModel = reporting.getModel(ei);

            if (reportingModel != null) {
                JSONObjectExt modelJSON = reportingModel.getPayloadJSON(ei);

                if (modelJSON != null) {
                    // if there was a json to fill the form, try
                    // create it else quit
                    form = DynamicForm.fromJson(modelJSON, getContext(), ei);
                    if (form != null) {
                        formHasBeenInstantiated = true;

                        // Every question of the reporting form is then collected into its linked
                        // section.
                        linkAllFormQuestionsToLinkedSection(reporting.getLinkedSectionUUID());
                    }
                }
            }
        }

        // Even a built form counts as a failure when any lookup recorded an error, so the caller
        // reports the reload error.
        if (ei.isAllOk()) {
            return formHasBeenInstantiated;
        }

        return false;
    }

    /**
     * Prunes the model JSON in place and returns the same object. It keeps only the linked section
     * with the given UUID, at most the one section that it is nested in, and the questions whose
     * sectionID is that linked section. UUIDs are compared case-insensitively.
     */
    private static JSONObject removeUselessObjectsFromModel(JSONObject form, UUID linkedSectionUUID) {
        // remove from the model all objects not related to the given linked section
        try {
            // A missing array or field throws JSONException, which is swallowed, so the object
            // comes back only partly pruned.
            JSONArray linkedSections = form.getJSONArray("linkedSections");
            String nestedIn = null;
            for (int i = 0; i < linkedSections.length(); i++) {
                if (!((JSONObject) linkedSections.get(i)).getString("UUID").equalsIgnoreCase(linkedSectionUUID.toString())) {
                    // Decrementing i after remove re-checks the element that shifted into this
                    // index. For example, with sections A, B, C and target C, removing A at index
                    // 0 moves B to index 0; i goes to -1 and then 0, so B is tested next instead
                    // of skipped.
                    linkedSections.remove(i);
                    i--;
                } else {
                    // if exixsts a visibility rule, remove it
                    ((JSONObject) linkedSections.get(i)).remove("visibilityRule");
                    // if the model is nested in another section block, broadcast this information
                    // so we can add a parent in the form section block. If no parent block was found
                    // nest in none block
                    if (((JSONObject) linkedSections.get(i)).has("nestedInSectionID")) {
                        // Remembered for the sections pass below; if the kept section has no
                        // nestedInSectionID, nestedIn stays null.
                        nestedIn = ((JSONObject) linkedSections.get(i)).getString("nestedInSectionID");
                    }
                }
            }

            // remove all sections except the one the linked section is nested in
            JSONArray sectionsInModel = form.getJSONArray("sections");
            for (int i = 0; i < sectionsInModel.length(); i++) {
                // When nestedIn is null every section is removed; otherwise only the parent
                // section survives, with its own nestedInSectionID dropped so it sits at the top
                // level.
                if (nestedIn == null || !((JSONObject) sectionsInModel.get(i)).getString("UUID").equalsIgnoreCase(nestedIn)) {
                    sectionsInModel.remove(i);
                    i--;
                } else {
                    ((JSONObject) sectionsInModel.get(i)).remove("nestedInSectionID");
                }
            }

            // remove all questions not belonging to this section
            JSONArray questionsInModel = form.getJSONArray("questions");
            for (int i = 0; i < questionsInModel.length(); i++) {
                // Questions of the kept parent section are removed too; only those whose sectionID
                // equals the linked section UUID stay.
                if (!((JSONObject) questionsInModel.get(i)).getString("sectionID").equalsIgnoreCase(linkedSectionUUID.toString())) {
                    questionsInModel.remove(i);
                    i--;
                }
            }
        } catch (JSONException e) {
            // nothing to do
        }

        return form;
    }

    @Override
    public boolean canCheckForm() {
        // Form checking is offered only for a resolved, modifiable, required linked section.
        return clickableItemLinkedSectionDefinition != null
                && clickableItem.canModify() && clickableItemLinkedSectionDefinition.isRequired();
    }

    @Override
    public void confirmForm() {
        errorInfo ei = new errorInfo();
        // When validation fails, no dialog is shown.
        if (clickableItemLinkedSectionDefinition.validate(ei)) {
            new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.audit_action_confirm)
                    .setMessage(R.string.audit_action_alert_before_confirm)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving runs as its own task, and the sent state is set by a second
                            // task started only after the save succeeds; that second task, if it
                            // succeeds, calls onBackPressed.
                            saveForm(true);

                            // The save was started just above, but this task is only stored here;
                            // saveForm's success path takes it from pendingSentTask and runs it.
                            AsyncObservableTask<Void, Void, errorInfo> asyncSetActionSent = new AsyncObservableTask<Void, Void, errorInfo>() {
                                @Override
                                protected errorInfo doInBackground(Void... args) {
                                    errorInfo ei = new errorInfo();
                                    // setItemSent runs on the background thread and reports
                                    // problems through ei.
                                    clickableItem.setItemSent(ei);

                                    return ei;
                                }

                                @Override
                                protected void onPostExecute(errorInfo ei) {
                                    super.onPostExecute(ei);

                                    if (ei.isAllOk()) {
                                        Toast.makeText(ZAuditClickableItemFragment.this.getContext(), R.string.audit_action_confirmed, Toast.LENGTH_LONG).show();
                                        // On success the fragment leaves the screen through the
                                        // activity's back handling.
                                        getActivity().onBackPressed();
                                    } else {
                                        Toast.makeText(ZAuditClickableItemFragment.this.getContext(), R.string.audit_error_confirming_action, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            };

                            pendingSentTask = asyncSetActionSent;
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null).create().show();
        }
    }

    @Override
    public boolean canConfirmForm() {
        // Confirmation availability depends only on the item, not on pending changes or
        // validation.
        return clickableItem.canItemSent();
    }

    @Override
    public boolean canSaveForm() {
        // Saving needs a resolved section, a modifiable item and unsaved changes as reported by
        // thereArePendingChanges.
        return clickableItemLinkedSectionDefinition != null
                && clickableItem.canModify() && thereArePendingChanges();
    }

    /**
     * Validates the section and snapshots its answer on the calling thread, then persists it
     * through the item's doSave in a background task. When prepareForConfirmation is true and a
     * sent task is pending, success chains into that task instead of closing the fragment.
     */
    @Override
    public void saveForm(final boolean prepareForConfirmation) {
        errorInfo ei = new errorInfo();
        if (clickableItemLinkedSectionDefinition.validate(ei)) {
            final DynamicLinkedSectionAnswer answer = new DynamicLinkedSectionAnswer();
            // The answer is filled from the section alone, without the form view, before the task
            // starts.
            clickableItemLinkedSectionDefinition.fillAnswerWithoutForm(answer);

            // From here on, onPause no longer captures form state, so a pause during or after the
            // save keeps the previous formState.
            savingAction = true;

            AsyncHRPBaseTask<Void, Void, errorInfo> asyncSaveLinkedSectionAnswer = new AsyncHRPBaseTask<Void, Void, errorInfo>() {

                @Override
                protected errorInfo doInBackground(Void... args) {
                    errorInfo ei = new errorInfo();
                    try {
                        // JSON conversion failures are recorded in ei just like save errors, so
                        // both lead to the error toast.
                        clickableItem.doSave(JSONObjectExt.getCopy(answer.toJSON()), ei);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ei.addError(e);
                    }

                    return ei;
                }

                @Override
                protected void onPostExecute(errorInfo ei) {
                    super.onPostExecute(ei);

                    if (ei.isAllOk()) {
                        // A confirmation save hands over to the sent task, which shows its own
                        // toast and closes the fragment. A plain save, or a confirmation save with
                        // no pending task, toasts and closes here.
                        if (prepareForConfirmation && pendingSentTask != null) {
                            AsyncObservableTask<Void, Void, errorInfo> sentTask = pendingSentTask;
                            // Cleared before running so that a later save cannot start the same
                            // task a second time.
                            pendingSentTask = null;
                            registerAsyncTask(sentTask);
                            sentTask.execute();
                        } else {
                            Toast.makeText(getContext(), R.string.audit_clickable_item_saved, Toast.LENGTH_LONG).show();
                            getActivity().onBackPressed();
                        }
                    } else {
                        // A failed save drops the pending sent task, so the item is not marked
                        // sent without a saved answer.
                        pendingSentTask = null;
                        Toast.makeText(getContext(), R.string.audit_error_saving_action, Toast.LENGTH_SHORT).show();
                    }
                }
            };

            // The wait message is attached to the save task itself.
            asyncSaveLinkedSectionAnswer.setShowWait(getContext(), R.string.saving_action);

            registerAsyncTask(asyncSaveLinkedSectionAnswer);
            asyncSaveLinkedSectionAnswer.execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Snapshots the form answers when pausing so that the form-ready listener can restore them
        // instead of reloading the stored payload; skipped once a save has started.
        if (!savingAction) {
            if (form != null) {
                formState = form.getFormState();
            }
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryData) {
        super.onSaveMemoryData(memoryData);

        // Only the item and the section definition are kept here; the form itself is rebuilt from
        // the item's model when the view is created.
        memoryData.put(CLICKABLE_ITEM_TAG, clickableItem);
        memoryData.put(LINKED_SECTION_TAG, clickableItemLinkedSectionDefinition);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryData) {
        super.onRestoreMemoryData(memoryData);

        // Restores the fields directly, bypassing setClickableItem, so formState is left as it is.
        clickableItem = (IHRAuditClickableListItem) memoryData.get(CLICKABLE_ITEM_TAG);
        clickableItemLinkedSectionDefinition = (DynamicLinkedSection) memoryData.get(LINKED_SECTION_TAG);
    }

    @Override
    public boolean hasDao(DbDao dao) {
        // Matches when the given DAO is a clickable item with the same primary key, compared
        // case-insensitively; a null key on either side counts as no match.
        if (dao instanceof IHRAuditClickableListItem) {
            if (clickableItem != null && clickableItem.getPrimaryKey() != null) {
                IHRAuditClickableListItem clickableItem = (IHRAuditClickableListItem) dao;
                // The local clickableItem shadows the field, so this. is needed to reach the shown
                // item.
                if (clickableItem.getPrimaryKey() != null && this.clickableItem.getPrimaryKey().equalsIgnoreCase(clickableItem.getPrimaryKey())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Chooses the subclass from the item's runtime type; any other item type yields null, so
     * callers must check the result.
     */
    public static ZAuditClickableItemFragment getInstance(@NonNull final IHRAuditClickableListItem clickableItem) {
        ZAuditClickableItemFragment fragment = null;

        // Reporting is tested first, so an item matching both types gets the reporting fragment.
        if (clickableItem instanceof HRAuditReporting) {
            fragment = new ZAuditReportingFragment(clickableItem);
        } else if (clickableItem instanceof HRAuditAction) {
            fragment = new ZAuditActionFragment(clickableItem);
        }

        return fragment;
    }
}
