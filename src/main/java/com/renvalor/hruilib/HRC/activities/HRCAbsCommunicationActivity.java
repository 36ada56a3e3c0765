/*
 * Abstract summary screen built around one communication business object, held in the
 * communication field. The object comes from a memory bundle whose key is in the launching intent.
 * It is then reloaded in the background on start, after state restore and when a queued send task
 * ends. Each successful reload replaces the field, calls the optional onCommunicationReloaded
 * listener and refreshes the screen. Only the communication's key goes into instance state under
 * "communicationKey", so a recreated activity rebuilds the object from that key. The one action
 * button added here creates a request from the communication and opens the dynamic-form screen for
 * it.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationBO;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationContainer;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationBO;
import com.renvalor.hrobjects.HRC.workobjects.HRCommunicationContainer;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

public abstract class HRCAbsCommunicationActivity extends HRCAbsSummaryActivity {

    /**
     * Null until the memory bundle supplies it or a background reload succeeds; a failed reload
     * leaves the previous value in place.
     */
    protected IHRCommunicationBO communication;
    /**
     * Key read back from saved instance state; it is used to reload, and saved again by
     * onSaveInstanceState while communication is still null.
     */
    protected IHRCommunicationConfigIdentWrapper communicationKey;
    /**
     * Optional listener called after each successful reload and before refreshData. The interface
     * has package access, so only code in this package can implement it.
     */
    protected OnCommunicationReloaded onCommunicationReloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
        Invece di prendere dall'activity lo si prende dalla memory...
         */
        int communicationMemoryKey = getIntent().getIntExtra(COMMUNICATION_KEY, -1);
        // A negative key, including the -1 default when the extra is absent, skips the lookup and
        // leaves communication null.
        if (communicationMemoryKey >= 0) {
            MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(communicationMemoryKey);
            // A null bundle leaves communication null; otherwise the entry stored under
            // COMMUNICATION_TAG is cast to IHRCommunicationBO.
            if (memoryBundle != null)
                communication = (IHRCommunicationBO) memoryBundle.get(COMMUNICATION_TAG);
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The data is refreshed on every start. The owner is passed so the factory can receive it
        // when it is an HRCommunicationContainer.
        if (communication != null) {
            reloadCommunication(communication.getKey(), communication.getOwner());
        }
    }


    /**
     * Al ripristino dello stato ricarica la comunicazione dalla chiave salvata.
     *
     * @param savedInstanceState The current data for data and UI handling.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs only for a recreated activity. Only the key is available there, so the reload gets
        // a null container.
        if (savedInstanceState != null) {
            communicationKey = savedInstanceState.getParcelable("communicationKey");
            reloadCommunication(communicationKey, null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If the object was never loaded, the key restored earlier is written again so it survives
        // repeated recreation. If both are null, null is stored.
        IHRCommunicationConfigIdentWrapper key = communication != null ? communication.getKey() : communicationKey;
        outState.putParcelable("communicationKey", key);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the same entry that onPostCreate reads from the same bundle.
        communicationKey = savedInstanceState.getParcelable("communicationKey");
    }


    @Override
    protected void onSendTaskEndDequeue() {
        // Called by the base class's end-dequeue receiver when a queued send task reports no
        // error; the reload shows the state after the send.
        if (communication != null) {
            reloadCommunication(communication.getKey(), communication.getOwner());
        }
    }

    /**
     * Builds the communication in the background from the key and the optional container, then
     * applies it on completion. Only an HRCommunicationContainer is handed to the factory; any
     * other container type, or null, is passed as null.
     */
    private void reloadCommunication(final IHRCommunicationConfigIdentWrapper key, final IHRCommunicationContainer container) {
        final errorInfo errorInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<IHRCommunicationBO>() {
            @Override
            public IHRCommunicationBO onExecuteInBackground(Bundle bundleParameter, errorInfo errorInfo) {
                if (container instanceof HRCommunicationContainer) {
                    return HRCommunicationBO.factoryFromKey(key, (HRCommunicationContainer) container, errorInfo);
                } else {
                    return HRCommunicationBO.factoryFromKey(key, null, errorInfo);
                }
            }
            @Override
            public void onJobExecuted(IHRCommunicationBO result) {
                // The outer errorInfo, the one given to createAsyncJobManager, decides the
                // outcome. On failure the current communication, the listener and the screen stay
                // unchanged.
                if(errorInfo.isAllOk()) {
                    communication = result;
                    if (onCommunicationReloaded != null) {
                        onCommunicationReloaded.onReloaded(communication);
                    }
                    // refreshData in the base class invalidates the action menu, so
                    // onPrepareButtonsActions reads the caption and enabled state from the new
                    // object.
                    refreshData();
                }
            }

        }, errorInfo).execute();
    }

    /**
     * region... ...[OnReloadedCallback]
     * ***********************************************************************************************
     * OnReloadedCallback
     * ***********************************************************************************************
     */
    interface OnCommunicationReloaded {
        void onReloaded(IHRCommunicationBO communication);
    }

    // endregion


    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // Only the id is set here; the title and enabled state are filled in by
        // onPrepareButtonsActions once a communication exists.
        actionsMenu.addMenuItem(new ActionMenuItem().setId(com.renvalor.hruilib.R.id.edit_document_button));
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);
        // Without a communication the button keeps the state it had when it was created.
        if (communication != null) {
            actionsMenu.findItemById(com.renvalor.hruilib.R.id.edit_document_button)
                    .setTitle(communication.getCreateRequestButtonCaption(this))
                    .setEnabled(communication != null && communication.canCreateRequest());
        }
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu sender, ActionMenuItem item) {
        super.onButtonActionMenuItemSelected(sender, item);

        if (item.getId() == com.renvalor.hruilib.R.id.edit_document_button) {
            editAction();
        }
    }

    /**
     * Creates a request from the current communication off the UI thread, then opens
     * HRCDynamicFormActivity for it. buildIntent hands the request over through the memory bundle
     * map.
     */
    private void editAction() {
        createAsyncJobManager(new SimpleAsyncJob<IHRCommunicationRequestBO>() {
            @Override
            public IHRCommunicationRequestBO onExecuteInBackground(Bundle bundleParameter, errorInfo errorInfo) {
                IHRCommunicationRequestBO response = null;
                // When canCreateRequest is false, doCreateRequest is not called and the job
                // returns null.
                if (communication.canCreateRequest()) {
                    response = communication.doCreateRequest(errorInfo);
                    if (!errorInfo.isAllOk()) {
                        // On failure the dialog is shown on the UI thread and the request is
                        // dropped, so the job ends with a null result and opens no form.
                        runOnUiThread(() -> createAlertDialog(errorInfo).show());
                        response = null;
                    }
                }
                return response;
            }
            @Override
            public void onJobExecuted(IHRCommunicationRequestBO result) {
                Intent intent;

                intent = HRCDynamicFormActivity.buildIntent(HRCAbsCommunicationActivity.this, result);
                startActivity(intent);
            }
        }, new errorInfo()).execute();
    }
}
