/*
 * Screen that edits one communication request through a dynamic form. onCreate takes the request
 * from a memory bundle whose key is in the launching intent, registers two validator functions,
 * and loads the form definition and its new answer through HRCommunicationRequestHelper.
 * onPostCreate then builds the form engine asynchronously into a RecyclerView. The helper, form,
 * answer and scroll position are carried across recreation by the memory-data hooks. Two bottom
 * buttons drive the rest. Save validates the current page, then in the background writes the
 * answers, saves the request and saves a draft before opening the request summary. Cancel deletes
 * the request, after confirmation if it is persistent, and returns to the request list or the
 * communication summary.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.expressions.operators.functions.FunctionsFactory;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.DynamicFormEngine;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.factories.DynamicFormEngineInitializer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrobjects.HRC.functions.FiscalCodeValidator;
import com.renvalor.hrobjects.HRC.functions.IBANValidator;
import com.renvalor.hruilib.HRC.helpers.HRCommunicationRequestHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRSingleFrameActivity;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;

public class HRCDynamicFormActivity extends HRSingleFrameActivity {

    // region FormParameter -----------------------------------------------------------------------

    private static final String REQUEST_DELETE_CONFIRM_DIALOG = "deleteConfirmDialog";
    /**
     * Tag used when logging validation errors after the save button finds the current page
     * invalid.
     */
    private static final String LOG_TAG = "validateForm";

    /**
     * Keys of the MemoryBundle entries written by onSaveMemoryData and read back by
     * onRestoreMemoryData; the two methods must use the same set.
     */
    private static final String FORM_TAG = "form";
    private static final String ANSWER_NEW_TAG = "answerNew";
    public static final String COMMUNICATION_HELPER_TAG = "helperTag";
    private static final String SCROLL_POSITION_TAG = "scrollPosition";

    /*
    Le variabili vengono gestite fuori dall'activity, e quindi necessitano di essere salvate
    e recuperate.
     */
    private HRCommunicationRequestHelper helper;
    /**
     * Form definition from the helper. When it is null, loadForm creates no engine and the form
     * area stays empty.
     */
    private DynamicForm form;
    /**
     * Answer object passed to the engine at initialization; the same instance is later given to
     * helper.doSetAnswerNew when saving.
     */
    private FormAnswer answerNew;
    /**
     * First fully visible row recorded when memory data was saved, applied after the engine shows
     * the form; zero, the top, until then.
     */
    private int scrollPosition;
    /**
     * Set only by the initializer callback, so it stays null until the form is ready, and
     * saveRequestTask returns early while it is null.
     */
    private DynamicFormEngine formEngine;
    private RecyclerView formContainer;

    // endregion

    // region Activity life -----------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hrc_activity_df);
        formContainer = findViewById(R.id.form_container);

        // buildIntent always puts this extra. A missing key yields -1, and then no request is
        // loaded.
        int requestKey = getIntent().getExtras().getInt(HRCAbsSummaryActivity.COMMUNICATION_REQUEST_KEY, -1);
        MemoryBundle memoryBundle;
        IHRCommunicationRequestBO requestBO = null;
        if (requestKey >= 0) {
            memoryBundle = MemoryBundleMap.getInstance().removeBundle(requestKey);
            // A null bundle leaves requestBO null; otherwise the entry under
            // COMMUNICATION_REQUEST_TAG is cast to the request interface.
            if (memoryBundle != null) {
                requestBO = (IHRCommunicationRequestBO) memoryBundle.get(HRCAbsSummaryActivity.COMMUNICATION_REQUEST_TAG);
            }
        }

        // Without a request, helper, form and answerNew are not set here.
        if (requestBO != null) {
            FunctionsFactory functionsFactory = FunctionsFactory.getInstance();
            // The validator classes are registered in the shared FunctionsFactory before the form
            // is fetched and its engine is built.
            functionsFactory.registerFunction("fiscalCodeValidate", FiscalCodeValidator.class);
            functionsFactory.registerFunction("ibanValidate", IBANValidator.class);

            errorInfo errorInfo = new errorInfo();
            helper = HRCommunicationRequestHelper.factory(requestBO);
            // The same errorInfo is shared by both calls, and a failure in either is shown to the
            // user.
            form = helper.doGetForm(this, errorInfo);
            answerNew = helper.doGetAnswerNew(this, errorInfo);
            if (!errorInfo.isAllOk()) {
                showAlertDialog(errorInfo);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The title is read from the request held by helper; the form is built only after that.
        setTitle(helper.getRequest().getActivityCaption(this));
        loadForm();
    }

    /**
     * Salva i membri necessari a far riprodurre la pagina form: l'helper, il form, l'answerNew
     * e la posizione di scroll.
     *
     * @param memoryBundle MemoryBundle
     */
    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(COMMUNICATION_HELPER_TAG, helper);
        memoryBundle.put(FORM_TAG, form);
        memoryBundle.put(ANSWER_NEW_TAG, answerNew);

        // The position is read again only when the layout manager is a LinearLayoutManager;
        // otherwise the last stored value is saved.
        if(formContainer.getLayoutManager() != null && formContainer.getLayoutManager() instanceof LinearLayoutManager) {
            // For example, if rows 3 to 7 are on screen and row 3 is partly cut off, 4 is stored.
            scrollPosition = ((LinearLayoutManager) formContainer.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        }
        memoryBundle.put(SCROLL_POSITION_TAG, scrollPosition);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        helper = (HRCommunicationRequestHelper) memoryBundle.get(COMMUNICATION_HELPER_TAG);
        form = (DynamicForm) memoryBundle.get(FORM_TAG);
        answerNew = (FormAnswer) memoryBundle.get(ANSWER_NEW_TAG);
        // The cast unboxes the Integer that onSaveMemoryData always writes under this tag.
        scrollPosition = (Integer) memoryBundle.get(SCROLL_POSITION_TAG);
    }

    // endregion

    // region Form --------------------------------------------------------------------------------

    private void loadForm() {

        // With no form, the engine is never created and formEngine stays null. Saving then does
        // nothing.
        if (form != null) {
            // The engine is initialized with the form and the current answerNew. Its callback
            // stores the engine, attaches it to the RecyclerView and scrolls to the saved row.
            DynamicFormEngineInitializer.initializeFormEngineAsync(this, form,
                    answerNew, new DynamicFormEngineInitializer.InitializationCallback() {
                @Override
                public void onFormEngineInitialized(DynamicFormEngine formEngine) {
                    HRCDynamicFormActivity.this.formEngine = formEngine;
                    formEngine.showObjectsContainer(formContainer);
                    // Scrolling happens only after the content is attached to the container. On a
                    // fresh screen scrollPosition is 0, the top.
                    formContainer.scrollToPosition(scrollPosition);

                }
            });


        }
    }

    // endregion

    // region Intent ------------------------------------------------------------------------------

    public static Intent buildIntent(Context context, IHRCommunicationRequestBO requestBO) {
        MemoryBundle memoryBundle;

        memoryBundle = new MemoryBundle();
        memoryBundle.put(HRCAbsSummaryActivity.COMMUNICATION_REQUEST_TAG, requestBO);

        // The request object is not put into the intent itself. It is stored in the shared
        // MemoryBundleMap, and only the returned int key travels as an extra, which onCreate uses
        // to look the bundle up.
        int memoryBundleKey = MemoryBundleMap.getInstance().addBundle(memoryBundle);
        Intent intent = new Intent(context, HRCDynamicFormActivity.class);
        intent.putExtra(HRCAbsSummaryActivity.COMMUNICATION_REQUEST_KEY, memoryBundleKey);
        return intent;
    }

    // endregion

    // region Ui menu -----------------------------------------------------------------------------

    private void showAlertDialog(errorInfo errorInfo) {

        // Unlike the base summary activity's createAlertDialog, this method builds the dialog and
        // shows it at once; OK only dismisses it.
        new AlertDialog.Builder(this)
                .setTitle(R.string.error)
                .setMessage(errorInfo.toStringUI(this))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                })
                .create()
                .show();
    }

    // endregion

    // region Async jobs --------------------------------------------------------------------------

    private void deleteRequestTask() {
        // Deletes the request in the background when canDeleteRequest allows it, then leaves the
        // form. The background step returns the errorInfo it was given, so the result carries any
        // failure.
        final errorInfo errorInfo = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<com.renvalor.commonobjects.error.errorInfo>() {
            @Override
            public com.renvalor.commonobjects.error.errorInfo onExecuteInBackground(Bundle bundle, com.renvalor.commonobjects.error.errorInfo errorInfo) {

                // When canDeleteRequest is false, no delete is attempted and the errorInfo is
                // returned unchanged.
                if (helper.getRequest().canDeleteRequest()) {
                    helper.getRequest().doDeleteRequest(errorInfo);
                }
                return errorInfo;
            }

            @Override
            public void onJobExecuted(com.renvalor.commonobjects.error.errorInfo resultError) {
                // The outer errorInfo, the one given to createAsyncJobManager, decides success,
                // while the dialog on failure shows the job's result.
                if (errorInfo.isAllOk()) {
                    Intent intent;

                    /*
                     * A seguito della cancellazione si va alla lista delle richieste fatte per
                     * quella comunicazione, se ne ammette più di una, oppure al riepilogo della
                     * comunicazione.
                     */
                    if (helper.getRequest().getCommunicationUI().allowMultipleRequests()) {
                        intent = HRCommunicationRequestsDocumentsActivity.buildIntent(HRCDynamicFormActivity.this,
                                helper.getRequest().getCommunicationUI());
                    } else {
                        intent = HRCommunicationSummaryActivity.buildIntent(HRCDynamicFormActivity.this,
                                helper.getRequest().getCommunicationUI());
                    }
                    // If the target screen is already in the back stack, CLEAR_TOP closes the
                    // screens above it, this form included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    showAlertDialog(resultError);
                }
            }

        }, errorInfo).execute();
    }

    /**
     * Save flow: validate the visible page on the UI thread. Then in the background write the
     * answers into the request, check canSaveDraft, save the request and save the draft, each step
     * only while errorInfo is still OK.
     */
    private void saveRequestTask() {
        final errorInfo errorInfo = new errorInfo();

        // Nothing happens until the callback in loadForm has set the engine, so a tap before the
        // form is ready is ignored.
        if (formEngine == null) {
            return;
        }

        // On failure the validation fills this errorInfo; it is logged below while the user sees a
        // generic toast.
        if (formEngine.validateCurrentPage(errorInfo)) {
            createAsyncJobManager(new SimpleAsyncJob<com.renvalor.commonobjects.error.errorInfo>() {
                @Override
                public com.renvalor.commonobjects.error.errorInfo onExecuteInBackground(Bundle bundle, com.renvalor.commonobjects.error.errorInfo errorInfo) {

                    //Salva informazioni formDinamico nella communicationRequest
                    helper.doSetAnswerNew(answerNew, HRCDynamicFormActivity.this, errorInfo);

                    //Salva la richiesta
                    if (errorInfo.isAllOk() && helper.canSaveDraft(HRCDynamicFormActivity.this, errorInfo) && errorInfo.isAllOk()) {
                        // Reached only when writing the answers left no error and canSaveDraft
                        // returned true. The second isAllOk in the condition catches errors that
                        // canSaveDraft itself recorded.
                        helper.getRequest().doSaveRequest(errorInfo);

                        //Salva la bozza della richiesta
                        // (Se errorInfo.isAllOk() è falso il processo si arresta a 'questo' punto)
                        if (errorInfo.isAllOk()) {
                            helper.getRequest().doSaveDraft(errorInfo);
                        }
                    }
                    return errorInfo;
                }

                @Override
                public void onJobExecuted(com.renvalor.commonobjects.error.errorInfo errorInfo) {
                    // Here errorInfo is the job's result parameter, which shadows the outer
                    // variable.
                    if (errorInfo.isAllOk()) {
                        Toast.makeText(getApplicationContext(), R.string.hrc_changes_saved, Toast.LENGTH_SHORT).show();

                        // On success, the summary of the saved request opens with the request
                        // object held by helper.
                        Intent intent = HRCRequestSummaryActivity.buildIntent(HRCDynamicFormActivity.this, helper.getRequest());
                        startActivity(intent);

                    } else {
                        showAlertDialog(errorInfo);
                    }
                }

            }, errorInfo).execute();

        } else {
            Toast.makeText(getApplicationContext(),
                    R.string.hrc_form_validation_error, Toast.LENGTH_SHORT).show();
            // Logged only when validation recorded an error; a false result with no recorded error
            // shows just the toast.
            if (!errorInfo.isAllOk()) {
                Logger.Log(LOG_TAG, errorInfo);
            }
        }
    }

    // endregion

    // region bottom buttons ----------------------------------------------------------------------

    @Override
    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_NORMAL;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    protected boolean shouldShowButtonsActions() {
        return true;
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);

        // Cancel is drawn as an underlined, red, start-aligned text button, while save uses the
        // default button style.
        final ActionMenuItem deleteForm = new ActionMenuItem().setId(R.id.cancel_button)
                .setTitle(getResources().getString(R.string.cancel_request))
                .setTextColorId(R.color.color_error)
                .setColorId(R.color.hrapp_text_button_text_color_red)
                .setTextUnderline(true)
                .setButtonType(ActionMenuItem.TYPE_TEXT)
                .setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                .setVisible(true);

        // The save button uses the edit_document_button id, the same id the communication screen
        // uses for its create-request button.
        final ActionMenuItem saveDraftForm = new ActionMenuItem().setId(R.id.edit_document_button)
                .setTitle(getResources().getString(R.string.hrc_send_draft))
                .setVisible(true);

        actionsMenu.addMenuItem(deleteForm);
        actionsMenu.addMenuItem(saveDraftForm);

    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);

        // When there is no helper, meaning no request was loaded, both buttons keep the enabled
        // state they were created with.
        if (helper != null) {
            actionsMenu.findItemById(R.id.cancel_button)
                    .setEnabled(helper.getRequest().canDeleteRequest());
            // Save is enabled by canChangeRequest; the save itself also checks canSaveDraft in the
            // background.
            actionsMenu.findItemById(R.id.edit_document_button)
                    .setEnabled(helper.getRequest().canChangeRequest());
        }
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu sender, ActionMenuItem item) {
        super.onButtonActionMenuItemSelected(sender, item);

        if (item.getId() == R.id.edit_document_button) {
            saveRequestTask();

        } else if (item.getId() == R.id.cancel_button) {

            // For persisted request requires confirmation
            if (helper.getRequest().isPersistent()) {
                // Yes/no confirmation dialog; yes runs deleteRequestTask and no calls this
                // activity's onBackPressed.
                PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(
                        R.string.hrc_confirm_delete_request_title,
                        R.string.hrc_confirm_delete_request_message,
                        PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                        true);

                dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        deleteRequestTask();
                    }

                    @Override
                    public void onNegativeResponse() {
                        onBackPressed();
                    }
                });

                dialog.show(getSupportFragmentManager(), REQUEST_DELETE_CONFIRM_DIALOG);
            } else {
                // A request that is not persistent is deleted without asking.
                deleteRequestTask();
            }

        }
    }

    // endregion

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String fragmentTag) {

    }
}
