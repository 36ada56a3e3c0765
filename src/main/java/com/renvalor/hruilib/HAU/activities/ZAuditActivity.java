/*
 * Abstract base activity for the audit screens. It adds a send button and hint to the master
 * toolbar, queues downloads of startup, survey and reporting data, and keeps the list and form
 * fragments in step with data changes. Survey work depends on the AUISPE module being available
 * and reporting work on AUINCI, both checked through hasModule. The send button shows only when a
 * background count of pending reportings and surveys is above zero, and is enabled only while the
 * server is reachable. Data notifications for the survey and rule tables, resume, back and the end
 * of sending all lead to refreshIgnoreExistingItems.
 */
package com.renvalor.hruilib.HAU.activities;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.dblib.DbDao;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HAU.HAU_SendReportingsTask;
import com.renvalor.hrobjects.asynctasks.HAU.HAU_SendSurveysTask;
import com.renvalor.hrobjects.asynctasks.HAU.HAU_SendTask;
import com.renvalor.hrobjects.downloadws.units.HAU.ReportingsDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.StartupDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HAU.SurveysDownloadUnitHAU;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendReportings;
import com.renvalor.hrobjects.webservices.HRWS_HAU_SendSurveys;
import com.renvalor.hruilib.HAU.fragments.ZAuditFormContainerFragment;
import com.renvalor.hruilib.HAU.fragments.ZAuditListFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public abstract class ZAuditActivity extends HRLoggedAppActivity implements ZAuditFormContainerFragment.OnFormActionsChangedListener {

    /**
     * Passed as the limit to the survey download unit, together with DOWNLOAD_RANGE and
     * GET_EXPIRED.
     */
    public static final int LIMIT_EXPIRED = 100;
    /**
     * Static final, so the range is computed once from the date at class initialisation and is not
     * recalculated on later days while the process lives.
     */
    public static final IHRDateRange DOWNLOAD_RANGE = HRDate.today().toMonthRange(-12, 6);
    /**
     * Also fixed at class initialisation: it records whether today fell inside DOWNLOAD_RANGE at
     * that moment, and it is passed to the survey download unit.
     */
    public static final boolean GET_EXPIRED = DOWNLOAD_RANGE.containsDate(HRDate.today());

    /**
     * Set by subclasses and may be null; every use in this class checks it before calling it.
     */
    protected ZAuditListFragment listFragment;
    protected ZAuditFormContainerFragment formContainerFragment;

    private Button sendButton;
    protected TextView sendHint;

    @Override
    protected Drawable getMasterMainActionIcon(Context context) {
        return context.getDrawable(R.drawable.icon_plus);
    }

    public void setFormContainerFragmentFromDao(DbDao obj, boolean enable){
        if (obj == null) { //non ho passato il dao. Serve a rimuovere la reference
            formContainerFragment = null;
            return;
        }
        // Nothing changes unless a form container exists and holds this same dao; when it does,
        // the form is enabled when enable is false and disabled when it is true.
        if(formContainerFragment == null || !formContainerFragment.hasDao(obj))
            return;
        formContainerFragment.getForm().enableForm(!enable);
    }

    @Override
    protected void inflateMasterToolbarChildren(LayoutInflater inflater, ViewGroup container) {
        super.inflateMasterToolbarChildren(inflater, container);
        //this contains layout resource for audit's list fragment
        inflater.inflate(R.layout.hau_layout_lists_header, container, true);

        // These views come from the layout just inflated; setSendButtonVisible and
        // updateEnableSendButton dereference them, so those must run only after this method.
        sendHint = container.findViewById(R.id.header_hint);
        sendButton = container.findViewById(R.id.send_button);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two module checks are independent, so with both modules available one click
                // starts two send tasks, each with its own callback.
                if ( hasModule("AUISPE") ) {
                    HAU_SendSurveysTask task = new HAU_SendSurveysTask();
                    execSendTask(task);
                }

                if ( hasModule("AUINCI") ) {
                    HAU_SendReportingsTask task = new HAU_SendReportingsTask();
                    execSendTask(task);
                }
            }
        });
    }

    private void execSendTask(HAU_SendTask task) {
        if ( task != null ) {
            // The callback is registered before execute so the task can report back: a successful
            // enqueue hides the send button at once, while an error only shows a toast and leaves
            // the button unchanged.
            task.RegisterCallback(new HAU_SendTask.SendTaskCallback() {
                @Override
                public void onTaskEnqueued() {
                    invalidateSendButton(true);
                }

                @Override
                public void onEnqueueError(errorInfo info) {
                    Toast.makeText(ZAuditActivity.this, info.toString(ZAuditActivity.this), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNothingEnqueued() {
                }
            });
            registerAsyncTask(task);
            task.execute();
        }
    }

    @Override
    protected void invalidateMasterToolbarChildren() {
        super.invalidateMasterToolbarChildren();
        // Each toolbar invalidation starts a fresh background count, so the button's visibility
        // follows the pending data.
        invalidateSendButton(false);
    }

    @Override
    protected void onAllowedToDataDownload(){
        super.onAllowedToDataDownload();
        // Passing false lets the module download units use their cache; only explicit refreshes
        // bypass it.
        downloadData(false);
    }

    public void invalidateSendButton(boolean forceInvisible){
        // When forceInvisible is true the button is hidden at once and no count runs; otherwise
        // visibility is decided later from the job's result, and this errorInfo is shared by the
        // job and both counts.
        final errorInfo info = new errorInfo();
        if (forceInvisible){
            setSendButtonVisible(false);
        }
        else{
            createAsyncJobManager(new SimpleAsyncJob<Integer>() {
                @Override
                public Integer onExecuteInBackground(Bundle param, errorInfo error) {
                    //pending reportings plus pending surveys
                    return HRWS_HAU_SendReportings.countPendingData(error)
                            + HRWS_HAU_SendSurveys.countPendingData(error);
                }

                @Override
                public void onJobExecuted(Integer result) {
                    // Example: 2 pending reportings and 0 pending surveys give 2, so the button
                    // shows; 0 and 0 give 0 and hide it.
                    setSendButtonVisible(result > 0);
                }

                @Override
                public void onJobError(errorInfo info) {
                    super.onJobError(info);
                    // A failed count hides the button instead of leaving it in its earlier state.
                    setSendButtonVisible(false);
                }
            }, info).execute();
        }
    }

    private void setSendButtonVisible(boolean visible){
        if (visible) {
            sendHint.setVisibility(View.VISIBLE);
            sendButton.setVisibility(View.VISIBLE);
        } else {
            sendHint.setVisibility(View.GONE);
            sendButton.setVisibility(View.GONE);
        }
        // Hint and button always change together; the enabled state is re-evaluated afterwards so
        // a button that has just become visible reflects the current server availability.
        updateEnableSendButton();
    }

    private void updateEnableSendButton() {
        // A hidden button keeps its last enabled state; setSendButtonVisible calls this again once
        // the button becomes visible.
        if (sendButton.getVisibility() == View.VISIBLE) {
            sendButton.setEnabled(ConnectivityManager.get().isServerAvailable());
        }
    }

    //ACTION BAR (TOP)
    @Override
    public boolean onCreateActivityOptionsMenu(Menu menu){
        super.onCreateActivityOptionsMenu(menu);

        this.getMenuInflater().inflate(R.menu.menu_audit_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The download item triggers a download that bypasses the cache, but the click still
        // reaches super, so the returned value is the base class's.
        if (item.getItemId() == R.id.audit_download_data_item)
            downloadData(true);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDocumentsDownloadSuccess(int[] ids) {
        super.onDocumentsDownloadSuccess(ids);
        if (formContainerFragment != null)
            formContainerFragment.invalidateAttachments();
    }

    @Override
    protected void onDocumentDownloadError(errorInfo error, int[] fileNumbers){
        super.onDocumentDownloadError(error, fileNumbers);
        if (formContainerFragment != null)
            formContainerFragment.invalidateAttachments();
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();
        // Once the send queue has drained, the pending count and the list are rebuilt.
        refreshIgnoreExistingItems();
    }

    //content menage
    @Override
    protected boolean onRefreshDataRequested(){
        // The base result is ignored: this always returns true after starting a cache-bypassing
        // download.
        super.onRefreshDataRequested();
        downloadData(true); //richiedo edavvero il refresh
        return true;
    }

    protected void downloadData(boolean refresh){

        // The startup unit always passes false and so may use its cache even on a manual refresh;
        // only the module units follow the refresh flag.
        addHRBaseDownloadUnit(new StartupDownloadUnitHAU(), false);

        if ( hasModule("AUISPE") )
            addHRBaseDownloadUnit(new SurveysDownloadUnitHAU(DOWNLOAD_RANGE, GET_EXPIRED, LIMIT_EXPIRED), refresh);
        if ( hasModule("AUINCI") )
            addHRBaseDownloadUnit(new ReportingsDownloadUnitHAU(), refresh);
    }

    protected boolean hasModule(String module) {
        return AppConfiguration.getModel().getModule(module).isAvailable();
    }

    private void addHRBaseDownloadUnit(HRBaseDownloadUnit unit, boolean ignoreCache){
        // Each unit is queued at high priority and its tag is watched with the swipe-refresh
        // waiter, so the refresh indicator follows these downloads.
        unit.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit);
        startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
    }

    //data refresh
    @Override
    protected void addTargetingObjects(Set<String> targetsToAdd) {
        super.addTargetingObjects(targetsToAdd);
        // Adding the survey and rule table names here is what lets update receive their change
        // notifications.
        targetsToAdd.addAll(getTargets());
    }

    protected List<String> getTargets(){
        return Arrays.asList(HRAuditSurvey.getTableNameSTATIC(), HRAuditRule.getTableNameSTATIC());
    }

    @Override
    public void update(IObservableTarget subject, List<String> arg) {
        super.update(subject, arg);
        // Only notifications naming the survey or rule table act here; for other tables only the
        // base class handles the update.
        if(ListUtils.intersected(getTargets(), arg)) {
            areDemoDataDownloaded = true;
            refreshIgnoreExistingItems();
            startDMSService();
        }
    }

    //client-side data refresh
    public void refreshIgnoreExistingItems(){
        invalidateSendButton(false);
        if (listFragment != null)
            listFragment.refresh(false);
    }

    @Override
    protected void onDownloadManagerEnd(Set<String> results, String unitTag){
        super.onDownloadManagerEnd(results, unitTag);
        // An empty result set for this end event leads the list to restore its message.
        if (results.size() == 0){
            if (listFragment != null)
                listFragment.restoreMessage();
        }
    }

    @Override
    public void onPublishMessage(String text){
        super.onPublishMessage(text);
        if (listFragment != null)
            listFragment.publishMessage(text);
    }

    @Override
    public void onFormActionsChanged() {
        // A change in the form's available actions rebuilds the bottom bar so its buttons follow
        // the form.
        invalidateBottomAppBar();
    }

    //BOTTOM NAV BAR (bottom)
    @Override
    protected void onPrepareBottomMenu(Menu menu){
        super.onPrepareBottomMenu(menu);
        // The buttons are evaluated only while the form container is attached; otherwise the menu
        // keeps whatever super prepared.
        if (formContainerFragment != null && formContainerFragment.isAdded()) {
            evaluateEnableBottomBarButton(menu, R.id.left_button_item, formContainerFragment, IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            evaluateEnableBottomBarButton(menu, R.id.right_button_item, formContainerFragment, IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
        }
    }

    static public void evaluateEnableBottomBarButton(Menu menu, int menuItemResourceId, IHRAuditBottomBarButtonsHolder fragment, IHRAuditBottomBarButtonsHolder.ButtonType buttonType){
        // Each call overwrites the placeholder's visibility, so after the LEFT then RIGHT calls
        // above, the placeholder shows only when the RIGHT action is hidden; the item's own
        // visibility and enabled state come straight from the holder.
        menu.findItem(R.id.placeholder_id).setVisible(!fragment.isVisibleAction(buttonType));
        menu.findItem(menuItemResourceId).setVisible(fragment.isVisibleAction(buttonType));
        menu.findItem(menuItemResourceId).setEnabled(fragment.isEnabledAction(buttonType));
    }

    @Override
    protected int getDetailBottomMenuId(){
        return getDetailBottomMenuIdSTATIC();
    }

    static public int getDetailBottomMenuIdSTATIC(){
        return R.menu.menu_audit_bottom_bar_buttons;
    }

    @Override
    protected boolean onActionSelected(Menu menu, MenuItem item){
        // The right and left items run the matching form action and consume the event; any other
        // item goes to the base class.
        if (item.getItemId() == R.id.right_button_item){
            formContainerFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.RIGHT);
            return true;
        }

        if (item.getItemId() == R.id.left_button_item){
            formContainerFragment.execAction(IHRAuditBottomBarButtonsHolder.ButtonType.LEFT);
            return true;
        }

        return super.onActionSelected(menu, item);
    }
    @Override
    protected boolean needDetailNestedScrollingBehavior(){
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rechecks the pending count and refreshes the list, so data that changed
        // while the activity was paused is shown.
        refreshIgnoreExistingItems();
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        return true;
    }

    @Override
    public void onServerConnectionChanged(int connectionType){
        super.onServerConnectionChanged(connectionType);
        // A connectivity change re-evaluates only the enabled state; visibility waits for the next
        // count.
        updateEnableSendButton();
    }

    @Override
    public void onBackPressed() {
        // The list and send button are refreshed before back navigation is handed to super.
        refreshIgnoreExistingItems();
        super.onBackPressed();
    }
}
