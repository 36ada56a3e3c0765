/*
 * Shows a health check form in a RecyclerView and turns the user's input back into a check answer.
 * setHelper supplies the form and its starting answers. onStart then builds a DynamicFormEngine
 * for them asynchronously, and onStop copies the engine's answers back so the next start shows the
 * edits. saveForm converts those answers in a background job and hands the result to the host
 * context.
 */
package com.renvalor.hruilib.ERM.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.dynamicforms2.DynamicFormEngine;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.factories.DynamicFormEngineInitializer;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hruilib.ERM.activities.HealthChecksLinksActivity;
import com.renvalor.hruilib.ERM.helpers.HealthCheckFormHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HealthCheckEditorFragment extends HRFragment {
    /**
     * Keys under which onSaveMemoryData stores the helper, answers and form and
     * onRestoreMemoryData reads them back; each field must use the same key in both methods.
     */
    private static final String FORM_TAG = "form";
    private static final String ANSWERS_TAG = "answers";
    private static final String HELPER_TAG = "helperTag";


    /**
     * Implemented by the host context to receive the answer that saveForm computes; onAttach picks
     * it up only when the context implements it.
     */
    public interface OnFormSavedListener {
        void onFormAnswersCalculatedListener(IERMCheckAnswer answer);
    }

    // Titolo da usare per l'activity
    // se la pagina è usata all'interno di un container più grande
    // come una tab, se il flag è true usa il titolo
    // se il flag è false utilizza il titolo del padre
    // - True: usa il titolo derivato dal titolo del form da compilare.
    // - False: usa il titolo della factory's view
    private boolean titleOverride = true;

    public void setTitleOverride(boolean override) {
        this.titleOverride = override;
    }

    /**
     * Arguments stay empty: the form arrives later through setHelper or a memory restore, not
     * through the bundle.
     */
    public static HealthCheckEditorFragment newInstance() {
        Bundle args = new Bundle();
        HealthCheckEditorFragment fragment = new HealthCheckEditorFragment();
        fragment.setArguments(args);

        return fragment;
    }

    private RecyclerView formContainer;
    private Button moreInformationLinks;
    private HealthCheckFormHelper helper;
    /**
     * Null until the asynchronous initialization in loadForm calls back; checkForm and saveForm
     * rely on it.
     */
    private DynamicFormEngine formEngine;
    private DynamicForm healthCheckForm;
    private FormAnswer formAnswer;
    private OnFormSavedListener onFormSavedListener;

    /**
     * The form is always replaced, but answers are taken from the helper only when none are held
     * yet. Answers kept from onStop or a memory restore therefore win over the helper's stored
     * ones. If getFormAnswers fails it returns null, and formAnswer stays null.
     */
    public void setHelper(HealthCheckFormHelper answers) {
        this.helper = answers;
        if (formAnswer == null)
            formAnswer = answers.getFormAnswers();

        healthCheckForm = answers.getForm();
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        // Uses the form title only when a form exists and titleOverride is true; otherwise falls
        // back to the base class.
        if (healthCheckForm != null && titleOverride)
            return healthCheckForm.getFormTitle();
        else return super.getActivityTitleOverride(context);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnFormSavedListener)
            this.onFormSavedListener = (OnFormSavedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.erm_health_check_fragment_editor, container, false);

        formContainer = root.findViewById(R.id.form_container);
        moreInformationLinks = root.findViewById(R.id.health_check_link_more_info);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        moreInformationLinks.setOnClickListener((onClick) -> {
            Intent intent = new Intent(getContext(), HealthChecksLinksActivity.class);

            // The links activity gets the same title this fragment would show, under the title_tag
            // extra.
            intent.putExtra("title_tag", getActivityTitleOverride(getContext()));
            startActivity(intent);
        });
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryData) {
        super.onSaveMemoryData(memoryData);

        memoryData.put(HELPER_TAG, helper);
        memoryData.put(ANSWERS_TAG, formAnswer);
        memoryData.put(FORM_TAG, healthCheckForm);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryData) {
        super.onRestoreMemoryData(memoryData);

        helper = (HealthCheckFormHelper) memoryData.get(HELPER_TAG);
        formAnswer = (FormAnswer) memoryData.get(ANSWERS_TAG);
        healthCheckForm = (DynamicForm) memoryData.get(FORM_TAG);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new engine is built on each start from the current formAnswer. With no form, because
        // setHelper was never called and nothing was restored, nothing is shown.
        if (healthCheckForm != null)
            loadForm(getContext());
    }

    @Override
    public void onStop() {
        // Captured before the fragment stops so the edits survive into the next onStart, which
        // rebuilds the engine from formAnswer.
        if (formEngine != null)
            formAnswer = formEngine.getAnswers();

        super.onStop();
    }

    public boolean checkForm(errorInfo info) {
        // Needs the engine to exist; called before loadForm's callback, this throws a
        // NullPointerException.
        return formEngine.validateCurrentPage(info);
    }

    public void saveForm() {
        // Does nothing when the engine isn't ready or the helper's answers can no longer change,
        // and then the listener is not called.
        if (formEngine != null && helper.getAnswers().canChange()) {
            errorInfo info = new errorInfo();

            createAsyncJobManager(new SimpleAsyncJob<IERMCheckAnswer>() {
                @Override
                public IERMCheckAnswer onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                    if (formEngine != null) {
                        try {
                            if (formEngine.getAnswers() != null) {
                                // setAnswers converts the engine answers into the helper's check
                                // answer and recalculates its values. On failure the exception is
                                // recorded in errorInfo and the helper's previous answers are
                                // returned instead.
                                helper.setAnswers(formEngine.getAnswers());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorInfo.addError(e);
                        }
                    }

                    return helper.getAnswers();
                }

                @Override
                public void onJobExecuted(IERMCheckAnswer answer) {
                    // Passes the helper's answer object on; nothing happens when the host doesn't
                    // implement the listener.
                    if (onFormSavedListener != null)
                        onFormSavedListener.onFormAnswersCalculatedListener(answer);
                }
            }, info).execute();
        }
    }


    private void loadForm(Context context) {
        DynamicFormEngineInitializer.initializeFormEngineAsync(context, healthCheckForm, formAnswer, new DynamicFormEngineInitializer.InitializationCallback() {
            @Override
            public void onFormEngineInitialized(DynamicFormEngine engine) {
                HealthCheckEditorFragment.this.formEngine = engine;
                // Editing is enabled only while the helper's answers can still change; the form is
                // then drawn into the RecyclerView found in onCreateView.
                HealthCheckEditorFragment.this.formEngine.setFormEnabled(helper.getAnswers().canChange());
                engine.showObjectsContainer(formContainer);
            }
        });
    }

}
