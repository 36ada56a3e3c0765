/*
 * Shows one communication request and the two action buttons that act on it. buildIntent stores
 * the request object in a MemoryBundle and puts only its int key in the intent; onCreate removes
 * that bundle, then builds the status helper and the summary fragment. Every start, and every
 * recreation, reloads the request by its string key in a background job. The job replaces the
 * request, rebuilds the helper and refreshes the fragment. Button captions, colors and states come
 * from the helper. A tap may ask for confirmation first, then runs the helper's action in the
 * background and either opens the next screen or reloads.
 */
package com.renvalor.hruilib.HRC.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationRequestBO;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hruilib.HRC.fragments.HRCRequestSummaryFragment;
import com.renvalor.hruilib.HRC.helpers.HRCommunicationRequestActionResult;
import com.renvalor.hruilib.HRC.helpers.HRCommunicationRequestStatusHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;

public class HRCRequestSummaryActivity extends HRCAbsSummaryActivity {
    private static final String SUMMARY_FRAGMENT_TAG = "summaryFragment";
    private static final String REQUEST_CONFIRM_DIALOG = "confirmDialog";
    /**
     * The request on screen, replaced by each reload. It stays null when no bundle was found for
     * the intent key, and then no fragment is built here and onStart does not reload.
     */
    private IHRCommunicationRequestBO request;
    private HRCRequestSummaryFragment requestSummaryFragment;

    /**
     * Rebuilt from each reloaded request. While it is null, the button handlers leave the menu
     * items and taps alone.
     */
    private HRCommunicationRequestStatusHelper buttonsHelper;
    /**
     * One-shot listener that the reload job calls with the new request, after request is assigned
     * and before the helper is rebuilt.
     */
    private OnRequestReloaded onRequestReloaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives -1, and any negative key skips the lookup, leaving request null.
        int requestKey = getIntent().getIntExtra("communicationRequestKey", -1);
        if(requestKey >= 0) {
            // The bundle is taken out of the map, not just read. From here on the request is
            // fetched again by its string key through reloadRequest.
            MemoryBundle requestRoot = MemoryBundleMap.getInstance().removeBundle(requestKey);
            if (requestRoot != null) {
                request = (IHRCommunicationRequestBO) requestRoot.get("communicationRequestTag");
            }
        }

        if(request != null) {
            buttonsHelper = new HRCommunicationRequestStatusHelper(request);
            setTitle(request.getActivityCaption(this));
            requestSummaryFragment = HRCRequestSummaryFragment.newInstance();
            requestSummaryFragment.setRequest(request);
        }

        // The fragment is opened only when it was built above. After recreation, the field can
        // instead be filled by onFragmentRetrieved.
        if(requestSummaryFragment != null) {
            openFragment(requestSummaryFragment, SUMMARY_FRAGMENT_TAG);
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
        if(request != null) {
            // Reloads on every start, so the screen and buttons show the request's current state
            // when the user returns to it.
            reloadRequest(request.getKey());
        }
    }

    /**
     * Key read back from saved state. It is used to reload when the activity is recreated, and it
     * is saved again if the reload has not finished yet.
     */
    private String requestKey;
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // savedInstanceState is non-null only on recreation. In that case the request is fetched
        // again by its saved key.
        if(savedInstanceState != null) {
            requestKey = savedInstanceState.getString("communicationRequestKey");
            reloadRequest(requestKey);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Falls back to the restored key while the request has not been loaded yet.
        outState.putString("communicationRequestKey", request != null ? request.getKey() : requestKey);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        requestKey = savedInstanceState.getString(requestKey);
    }

    @Override
    protected void onSendTaskEndDequeue() {
        if(request != null) {
            // The reload starts first and the listener is set right after. The listener is only
            // read in onJobExecuted, when the job completes.
            reloadRequest(request.getKey());
            onRequestReloaded = reloadedRequest -> {
                // The listener clears itself, so later reloads from onStart or from an action do
                // not fire it again.
                onRequestReloaded = null;
                // Only a logical status value of 1 opens the communication summary. For that
                // status, any request info notes are shown as a long toast before the new activity
                // starts.
                if(reloadedRequest.getLogicalStatus().getValue() == 1){
                    Intent summaryActivityIntent = HRCommunicationSummaryActivity.buildIntent(getApplicationContext(), reloadedRequest.getCommunicationUI());
                    if(reloadedRequest.getRequestInfo().hasRequestInfoNotes()){
                        Toast.makeText(getApplicationContext(), reloadedRequest.getRequestInfo().getRequestInfoNotes(getApplicationContext()), Toast.LENGTH_LONG).show();
                    }
                    startActivity(summaryActivityIntent);
                }
            };
        }
    }

    interface OnRequestReloaded{
        void onReloaded(IHRCommunicationRequestBO request);
    }

    @Override
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
        // Keeps a reference to the summary fragment handed back under its tag, so that refreshData
        // can reach it.
        if(tag.equals(SUMMARY_FRAGMENT_TAG)) {
            requestSummaryFragment = (HRCRequestSummaryFragment) fragment;
        }
    }

    @Override
    public void onBackPressed() {
        // When the communication allows multiple requests, back goes to the requests list instead
        // of the previous screen. FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that list
        // forward and finishes the activities above it, this one included.
        if(request != null && request.getCommunicationUI().allowMultipleRequests()) {
            Intent requestsDocumentsIntent = HRCommunicationRequestsDocumentsActivity.buildIntent(this, request.getCommunicationUI());
            requestsDocumentsIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(requestsDocumentsIntent);
        } else{
            super.onBackPressed();
        }
    }

    /**
     * Builds an intent to open the current activity
     * @param requestedBy the context as caller.
     * @param requestReference the communication request to show.
     * @return an intent to open the current activity.
     */
    public static Intent buildIntent(Context requestedBy, IHRCommunicationRequestBO requestReference){
        // The request object stays in memory. Only the int key returned by addBundle travels in
        // the intent, and onCreate reads it back under the same tag.
        MemoryBundle requestRoot = new MemoryBundle();
        requestRoot.put("communicationRequestTag", requestReference);
        int requestKey = MemoryBundleMap.getInstance().addBundle(requestRoot);
        Intent requestIntent = new Intent(requestedBy, HRCRequestSummaryActivity.class);
        requestIntent.putExtra("communicationRequestKey", requestKey);
        return requestIntent;
    }

    private void reloadRequest(String requestKey){
        // The local job class captures the requestKey parameter. onExecuteInBackground builds a
        // fresh request object from that key, and onJobExecuted handles the result.
        class doReloadRequestJob extends SimpleAsyncJob<IHRCommunicationRequestBO>{
            @Override
            public IHRCommunicationRequestBO onExecuteInBackground(Bundle bundle, errorInfo infos) {
                return HRCommunicationRequest.factoryFromKey(requestKey, infos);
            }

            @Override
            public void onJobExecuted(IHRCommunicationRequestBO requestReloaded) {
                // The order matters. request is assigned first, so the listener and the new helper
                // see the reloaded object. refreshData runs last, once the helper matches it.
                request = requestReloaded;
                if(onRequestReloaded != null){
                    onRequestReloaded.onReloaded(request);
                }
                buttonsHelper = new HRCommunicationRequestStatusHelper(request);
                refreshData();
            }
        }
        // Collects errors raised by factoryFromKey during the background step.
        errorInfo infos = new errorInfo();
        createAsyncJobManager(new doReloadRequestJob(), infos).execute();
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        if(requestSummaryFragment != null){
            requestSummaryFragment.setRequest(request);
            requestSummaryFragment.refreshData();
        }
    }

    @Override
    protected void onCreateButtonsActions(ActionsMenu actionsMenu) {
        super.onCreateButtonsActions(actionsMenu);
        // Both items get only an id and a style here: the left one is an underlined, start-aligned
        // text button. Titles and states are filled in by onPrepareButtonsActions.
        ActionMenuItem leftButtonItem = new ActionMenuItem().setId(R.id.left_button_item)
                .setTextUnderline(true).setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START)
                .setButtonType(ActionMenuItem.TYPE_TEXT);
        ActionMenuItem rightButtonItem = new ActionMenuItem().setId(R.id.right_button_item);
        actionsMenu.addMenuItem(leftButtonItem);
        actionsMenu.addMenuItem(rightButtonItem);
    }

    @Override
    protected void onPrepareButtonsActions(ActionsMenu actionsMenu) {
        super.onPrepareButtonsActions(actionsMenu);
        if(buttonsHelper != null) {
            // A highlighted left button is drawn in red. Otherwise it uses the on-primary text
            // color.
            actionsMenu.findItemById(R.id.left_button_item).setTitle(buttonsHelper.getLeftButtonCaption(this))
                    .setColorId(buttonsHelper.isLeftButtonHighlighted() ?
                            R.color.hrapp_text_button_text_color_red : R.color.hrapp_text_button_text_color_on_primary)
                    .setEnabled(buttonsHelper.isLeftButtonEnabled())
                    .setVisible(buttonsHelper.isLeftButtonVisible());
            actionsMenu.findItemById(R.id.right_button_item).setTitle(buttonsHelper.getRightButtonCaption(this))
                    .setEnabled(buttonsHelper.isRightButtonEnabled())
                    .setVisible(buttonsHelper.isRightButtonVisible());
        }
    }

    @Override
    protected void onButtonActionMenuItemSelected(ActionsMenu actionsMenu, ActionMenuItem actionMenuItem) {
        super.onButtonActionMenuItemSelected(actionsMenu, actionMenuItem);
        if(buttonsHelper == null) {
            return;
        }
        // The resource ids stay 0 unless a confirm dialog is needed, and they are only read in
        // that case.
        boolean needActionConfirm = false;
        int itemTitleResourceId = 0;
        int itemMessageResourceId = 0;
        if(actionMenuItem.getId() == R.id.left_button_item){
            // buttonsHelper is non-null here, as taps before a request is loaded return early.
            if(buttonsHelper.hasLeftButtonActionConfirmDialog()) {
                needActionConfirm = true;
                itemTitleResourceId = buttonsHelper.getLeftButtonActionConfirmDialogTitle();
                itemMessageResourceId = buttonsHelper.getLeftButtonActionConfirmDialogMessage();
            }
        } else if(actionMenuItem.getId() == R.id.right_button_item){
            if(buttonsHelper.hasRightButtonActionConfirmDialog()){
                needActionConfirm = true;
                itemTitleResourceId = buttonsHelper.getRightButtonActionConfirmDialogTitle();
                itemMessageResourceId = buttonsHelper.getRightButtonActionConfirmDialogMessage();
            }
        }
        if(needActionConfirm) {
            // A yes/no dialog. Yes runs the tapped button's action, and No calls onBackPressed,
            // which leaves this screen.
            PositiveNegativeGenericMessageDialogFragment dialog =  PositiveNegativeGenericMessageDialogFragment.newInstance(
                    itemTitleResourceId,
                    itemMessageResourceId,
                    PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE,
                    true);
            dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    doAction(actionMenuItem.getId());
                }

                @Override
                public void onNegativeResponse() {
                    onBackPressed();
                }
            });
            dialog.show(getSupportFragmentManager(), REQUEST_CONFIRM_DIALOG);
        } else{
            // Items with other ids, which the superclass may add, are ignored here.
            if(actionMenuItem.getId() == R.id.left_button_item || actionMenuItem.getId() == R.id.right_button_item){
                doAction(actionMenuItem.getId());
            }
        }
    }

    private void doAction(int buttonId){
        // The job captures buttonId and reads buttonsHelper when it runs. An id other than the two
        // buttons yields a null result.
        class DoRequestActionJob extends SimpleAsyncJob<HRCommunicationRequestActionResult> {
            @Override
            public HRCommunicationRequestActionResult onExecuteInBackground(Bundle bundle, errorInfo infos) {
                HRCommunicationRequestActionResult result = null;
                if(buttonId == R.id.left_button_item){
                    result = buttonsHelper.doLeftButtonAction();
                } else if(buttonId == R.id.right_button_item){
                    result = buttonsHelper.doRightButtonAction();
                }
                return result;
            }

            @Override
            public void onJobExecuted(HRCommunicationRequestActionResult result) {
                // The action can proceed: when startNextActivity opens nothing (returns false),
                // the request is reloaded so the new status shows. Otherwise the result's info is
                // shown in an alert dialog.
                if(result.canProceed()){
                    if(!result.startNextActivity(HRCRequestSummaryActivity.this)){
                        if(request != null) {
                            reloadRequest(request.getKey());
                        }
                    }
                } else{
                    createAlertDialog(result.getInfo()).show();
                }
            }
        }
        createAsyncJobManager(new DoRequestActionJob(), new errorInfo()).execute();
    }

    @Override
    protected boolean needNestedScrollingBehavior(){
        return true;
    }
}
