/*
 * Shows one audit survey as a dynamic form and drives the MAIN, LEFT and RIGHT bottom-bar buttons,
 * which confirm, check and save it. A call to setSurvey, or onResume when no form is loaded,
 * starts loadForm. loadForm reads the survey's model in the background, builds a DynamicForm from
 * the model's JSON, and then hands the form to setupView. setupView attaches listeners and, after
 * a delay, places the form's view in formContainer. When the form reports ready, its answers come
 * from the state saved in onPause or, failing that, from the survey's stored payload; the progress
 * bar and the form's enabled state are then refreshed. Saving writes the answers as JSON into the
 * survey, and confirming saves first and then marks the survey confirmed.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicforms.DynamicForm;
import com.renvalor.dynamicforms.DynamicObjectUtils;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.dynamics.HRDynamicFormAnswers;
import com.renvalor.zcontrolslib.views.StaticProgressBar;

import java.io.File;

import org.json.JSONObject;

/**
 * A survey must be set with setSurvey, or restored from memory, before the view is created,
 * because onCreateView and most methods below read survey without a null check.
 */
public class ZAuditSurveyFragment extends ZAuditFormContainerFragment {

    /**
     * Key that both onSaveMemoryData and onRestoreMemoryData use for the survey, so the two must
     * stay equal.
     */
    private static final String SURVEY_TAG = "survey";

    /**
     * Source of the model ids used to load the form, of every permission test on the buttons, and
     * the target of saved payloads.
     */
    private HRAuditSurvey survey;
    private StaticProgressBar progressBar;

    /**
     * Clearing form and formState stops the previous survey's answers or UI state from being
     * applied to the new one. If the fragment is not added yet, no load starts here; onResume
     * starts it later because form is null.
     */
    public void setSurvey(HRAuditSurvey survey) {
        this.survey = survey;
        this.form = null;
        this.formState = null;
        if (isAdded()) { // Already on screen, reload the form
            loadForm();
        }
    }

    /**
     * The left end of the progress bar is enabled only when survey.canStartSurvey() is true; this
     * reads survey, so one must already be set.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hau_fragment_survey, container, false);
        formContainer = (FrameLayout) view.findViewById(R.id.form_container);
        progressBar = (StaticProgressBar) view.findViewById(R.id.progress_bar);
        progressBar.setLeftEnabled(survey.canStartSurvey());
        return view;
    }

    /**
     * The same DynamicForm object is reused when one exists, so setupView only rebuilds the view
     * and the ready listener reapplies formState, which keeps the user's answers between visits.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (form == null) {
            loadForm();
        } else {
            Context context = getContext();
            setupView(context);
            invalidateFormActions();
        }
    }

    /**
     * The snapshot taken here makes the next setupView restore it through setFormState instead of
     * reloading the stored payload.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (form != null) {
            formState = form.getFormState();
        }
    }

    /**
     * This override adds only the survey to the bundle; the form is rebuilt by loadForm on resume.
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(SURVEY_TAG, survey);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        survey = (HRAuditSurvey) memoryBundle.get(SURVEY_TAG);
    }

    /**
     * Matches a DAO only when it is an HRAuditSurvey whose survey ident equals the shown survey's;
     * with no survey set it returns false.
     */
    @Override
    public boolean hasDao(DbDao dbDao) {
        return dbDao instanceof HRAuditSurvey
                && survey != null
                && survey.getSurveyIdent().equals(((HRAuditSurvey) dbDao).getSurveyIdent());
    }

    /**
     * RIGHT (save) needs a loaded form, unsaved edits, and both survey.canUpdate() and
     * survey.canStartSurvey().
     */
    @Override
    public boolean canSaveForm() {
        return form != null
                && thereArePendingChanges()
                && survey.canUpdate()
                && survey.canStartSurvey();
    }

    /**
     * MAIN (confirm) depends only on a loaded form and survey.canSurveyConfirmed().
     */
    @Override
    public boolean canConfirmForm() {
        return form != null && survey.canSurveyConfirmed();
    }

    /**
     * LEFT (check) is offered only while the survey is editable but not yet confirmable, and the
     * form has at least one required question; a form with 0 required questions never enables it.
     */
    @Override
    public boolean canCheckForm() {
        return form != null
                && survey.canUpdate()
                && survey.canStartSurvey()
                && !survey.canSurveyConfirmed()
                && form.getNumberOfRequiredQuestions() > 0;
    }

    /**
     * On OK, saveForm(true) first schedules a save, which happens only when there are pending
     * changes and the survey can be updated. The confirm task is then registered and started.
     */
    @Override
    public void confirmForm() {
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.audit_survey_confirm)
                .setMessage(R.string.audit_survey_alert_before_confirm)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveForm(true);
                        //Confirm survey task.
                        AsyncObservableTask<Void, Void, errorInfo> surveyConfirmTask = new AsyncObservableTask<Void, Void, errorInfo>() {

                            @Override
                            protected errorInfo doInBackground(Void... voids) {
                                // Any failure from setSurveyConfirmed is collected in this
                                // errorInfo rather than thrown, and onPostExecute decides the
                                // outcome from it.
                                errorInfo errors = new errorInfo();
                                survey.setSurveyConfirmed(errors);
                                return errors;
                            }

                            @Override
                            protected void onPostExecute(errorInfo errorInfo) {
                                super.onPostExecute(errorInfo);
                                // On success the form is locked and the screen is left. On failure
                                // the form stays as it is and only a toast is shown.
                                if (errorInfo.isAllOk()) {
                                    Toast.makeText(getContext(), R.string.audit_survey_confirmed, Toast.LENGTH_LONG).show();
                                    form.enableForm(false);
                                    //Navigate back
                                    getActivity().onBackPressed();
                                } else {
                                    Toast.makeText(getContext(), R.string.audit_error_confirming_survey, Toast.LENGTH_SHORT).show();
                                }
                            }
                        };
                        registerAsyncTask(surveyConfirmTask);
                        surveyConfirmTask.execute();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    /**
     * With checkForChanges true, the save is skipped when no form is loaded or nothing changed.
     * With false, it runs whenever survey.canUpdate() is true.
     */
    @Override
    public void saveForm(boolean checkForChanges) {
        if ((!checkForChanges || form != null && thereArePendingChanges()) && survey.canUpdate()) {
            AsyncObservableTask<Void, Void, errorInfo> saveTask = new AsyncObservableTask<Void, Void, errorInfo>() {

                HRDynamicFormAnswers formAnswers;

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // Runs on the UI thread, so the answers are read from the form widgets here.
                    // The changed flag is cleared before the background write, and onPostExecute
                    // sets it back if the write fails.
                    formAnswers = new HRDynamicFormAnswers();
                    if (form != null) {
                        form.fillAnswers(formAnswers);
                        form.setFormHasChanged(false);
                    } else {
                        Toast.makeText(getContext(), R.string.audit_error_saving_survey, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                protected errorInfo doInBackground(Void... voids) {
                    errorInfo info = new errorInfo();
                    if (form != null) {
                        try {
                            JSONObject data = formAnswers.toJSON();
                            // The second argument is true only when every required question is
                            // filled; for example, 3 filled out of 5 required gives false.
                            survey.setSurveyPayload(data.toString(), form.getNumberOfRequiredQuestions() == form.getNumberOfRequiredFilledQuestions(), info);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Adding the exception to info makes onPostExecute show the error
                            // toast and mark the form as changed again, so it can be saved later.
                            info.addError(e);
                        }
                    }
                    return info;
                }

                @Override
                protected void onPostExecute(errorInfo errorInfo) {
                    super.onPostExecute(errorInfo);
                    if (errorInfo.isAllOk()) {
                        // The success toast appears only for explicit saves (false from RIGHT), so
                        // the save made inside confirmForm stays silent.
                        if (!checkForChanges) {
                            Toast.makeText(getContext(), R.string.audit_survey_saved, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (form != null) {
                            form.setFormHasChanged(true);
                        }
                        Toast.makeText(getContext(), R.string.audit_error_saving_survey, Toast.LENGTH_SHORT).show();
                    }
                    // canSaveForm depends on pending changes, so the buttons are refreshed after
                    // every save attempt, whether it succeeded or failed.
                    invalidateFormActions();
                }
            };
            registerAsyncTask(saveTask);
            saveTask.execute();
        }
    }

    /**
     * Shows a progress dialog, registers the ready, document and question listeners on the current
     * form, and then posts the view swap. Any exception while doing this becomes a generic
     * load-error toast.
     */
    private void setupView(Context context) {
        try {
            final Context fContext = context;
            // Con esto se utiliza todo el tiempo el mismo objeto Form, conservando
            //las respuestas del usuario al navegar entre fragmentos 
            showProgressDialog(context);

            form.setFormReady(false);

            form.setOnFormReadyListener(new DynamicForm.OnFormReadyListener() {
                @Override
                public void onFormReady(Context context) {
                    // The timer laps and the final summary log how long each step of filling the
                    // form takes.
                    DynamicObjectUtils.initTimer();
                    try {
                        // A null formState means a fresh form, either just loaded or just replaced
                        // by setSurvey, so answers come from the survey's saved payload; otherwise
                        // the in-memory state from onPause takes precedence.
                        if (formState == null) {
                            // If we have an already saved payload, we fill the answers
                            if (survey.getPayloadJSON() != null) {
                                HRDynamicFormAnswers formAnswers = HRDynamicFormAnswers.create(survey.getPayloadJSON());
                                form.setAnswers(formAnswers, context);
                                DynamicObjectUtils.lapTimer("setAnswers", this);
                            }
                        } else {
                            form.setFormState(formState, context);
                            DynamicObjectUtils.lapTimer("setFormState", this);
                        }

                        // Update progress
                        updateProgressBar(false, 0, 0);
                        DynamicObjectUtils.lapTimer("updateProgressBar", this);
                        //Enable/Disable form
                        runEnableDisableForm();
                        DynamicObjectUtils.lapTimer("enableDisableForm", this);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.audit_survey_error_loading_model, Toast.LENGTH_SHORT).show();
                    }

                    // Registered only after the answers are restored, so later edits update the
                    // bar with the counts that the form passes in.
                    form.setOnQuestionChangedListener(new DynamicForm.OnQuestionRequiredChangedListener() {
                        @Override
                        public void onQuestionChanged(int totalQuestions, int filledQuestions) {
                            updateProgressBar(true, totalQuestions, filledQuestions);
                        }
                    });
                    DynamicObjectUtils.lapTimer("setOnQuestionChangedListener", this);
                    DynamicObjectUtils.printLogSummary();
                }
            });

            // Document requests from form questions are forwarded to showDocument with all their
            // arguments.
            form.setOnShowDocumentListener(new DynamicForm.OnShowDocumentListener() {
                @Override
                public void onShowDocumentRequested(File documentFile, String title, String uniqueTag, boolean readOnly, int position) {
                    showDocument(documentFile, title, uniqueTag, readOnly, position);
                }
            });

            // The form view is built and attached only after 400 ms, while the progress dialog
            // shown above is displayed.
            formLoadingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The same form may return a view that is still attached to an earlier
                    // container, so it is detached first; Android throws when a view that already
                    // has a parent is added again.
                    formContainer.removeAllViews();
                    dynamicFormView = form.getFormView(fContext, true);
                    if (dynamicFormView.getParent() != null) {
                        ((ViewGroup) dynamicFormView.getParent()).removeView(dynamicFormView);
                    }
                    formContainer.addView(dynamicFormView);
                    if (dynamicFormView != null) {
                        hideProgressDialog();
                    }
                }
            }, 400);
        } catch (Exception ex) {
            Toast.makeText(getContext(), R.string.error_loading_form, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The form accepts input only when the survey can both be started and be updated.
     */
    @Override
    protected void enableDisableForm() {
        form.enableForm(survey.canStartSurvey() && survey.canUpdate());
    }

    /**
     * With quickUpdate the counts come from the question listener; otherwise they are read from
     * the form. If the survey cannot be started, the bar shows 0 of 1 and the right end stays
     * disabled.
     */
    private void updateProgressBar(boolean quickUpdate, int totalQuestions, int filledQuestions) {
        int max = 1;
        int progress = 0;
        boolean rightEnabled = false;

        if (survey.canStartSurvey()) {
            // The right end is enabled when the survey is already confirmed or all required
            // questions are filled; for example, 4 of 4 gives true, and 0 of 0 also gives true.
            rightEnabled = survey.getConfirmed() || form.getNumberOfRequiredFilledQuestions() == form.getNumberOfRequiredQuestions();
            max = quickUpdate ? totalQuestions : form.getNumberOfQuestions();
            progress = quickUpdate ? filledQuestions : form.getNumberOfFilledQuestions();
        }

        progressBar.setMax(max);
        progressBar.setProgress(progress);
        progressBar.setRightEnabled(rightEnabled);
        if (survey.canUpdate()) {
            // The same completeness flag shown on the bar is written to the survey.
            survey.setSurveyProgressType(rightEnabled);  //Solo puede modificar este campo si el survey es modificable.
        }
        progressBar.setVisibility(View.VISIBLE);

        // A progress change can alter which buttons are enabled, so the actions are refreshed
        // here.
        invalidateFormActions();
    }

    /**
     * Runs in the background: it builds an HRAuditModel key from the survey's three model ids and
     * reads it by primary key. It then parses the model's JSON into a DynamicForm. It returns null
     * when the model is not found or parsing throws.
     */
    private void loadForm() {
        AsyncObservableTask<Void, Void, DynamicForm> loadFormTask = new AsyncObservableTask<Void, Void, DynamicForm>() {
            @Override
            protected DynamicForm doInBackground(Void... voids) {
                errorInfo errors = new errorInfo();
                HRAuditModel model = new HRAuditModel();
                model.setModelWebappId(survey.getModelWebappId());
                model.setModelCompanyId(survey.getModelCompanyId());
                model.setModelId(survey.getModelId());
                if (model.getByPrimaryKey(errors)) {
                    try {
                        DynamicForm form = DynamicForm.fromJson(model.getPayloadJSON(), getContext(), errors);
                        if (form != null){
                            // Exposes the logged-in user's id to the form as the well-known value
                            // "user_id".
                            form.setWellKnownValue("user_id", HRAppBasket.get().getLoggedUser().getUserId());
                        }
                        return form;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(DynamicForm aForm) {
                super.onPostExecute(aForm);

                // The form is stored before setupView, which reads the field. Questions tagged
                // "reporting" are excluded from the form's counters, which affects the progress
                // numbers.
                if (aForm != null) {
                    form = aForm;
                    setFormWellKnownValuesFromRule(survey.getRule());
                    form.addCounterExcludedTag("reporting");
                    setupView(getContext());
                } else {
                    Toast.makeText(getContext(), R.string.audit_survey_error_loading_model, Toast.LENGTH_LONG).show();
                }
                // The title and the buttons are refreshed whether or not loading succeeded.
                invalidateTitle();
                invalidateFormActions();
            }
        };
        registerAsyncTask(loadFormTask);
        loadFormTask.execute();
    }

    /**
     * Each button's enabled state maps to its can... method; execAction uses the same mapping.
     */
    @Override
    public boolean isEnabledAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
                return canConfirmForm();
            case LEFT:
                return canCheckForm();
            case RIGHT:
                return canSaveForm();
        }
        return false;
    }

    /**
     * Only the three bottom-bar buttons are shown; any other type is hidden.
     */
    @Override
    public boolean isVisibleAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
            case LEFT:
            case RIGHT:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void execAction(IHRAuditBottomBarButtonsHolder.ButtonType buttonType) {
        switch (buttonType) {
            case MAIN:
                confirmForm();
                break;
            case LEFT:
                checkForm();
                break;
            case RIGHT:
                // false shows a success toast when the explicit save succeeds.
                saveForm(false);
                break;
        }
    }

    /**
     * Only MAIN gets an icon, a checkmark; every other button returns null.
     */
    @Override
    public Drawable getActionIcon(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        switch (buttonType) {
            case MAIN:
                return ContextCompat.getDrawable(context, R.drawable.icon_checkmark);
            default:
                return null;
        }
    }

    /**
     * No button here has a description.
     */
    @Override
    public String getActionDescription(IHRAuditBottomBarButtonsHolder.ButtonType buttonType, Context context) {
        return null;
    }
}
