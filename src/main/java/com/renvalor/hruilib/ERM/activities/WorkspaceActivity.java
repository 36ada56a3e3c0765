/*
 * Hosts the workspace screen: a single master fragment listing company communications, personal
 * documents, stamps, health checks and access-control procedures, with a bottom sheet that lists
 * activity counters. downloadData queues download units whose targets are registered in
 * addTargetingObjects. When update later receives the changed table list, it works out which
 * document types, configuration, units and stamps module changed and passes those flags through
 * reload, first to the fragment's reload and then to a delayed, asynchronous recount for the
 * bottom sheet. The stamps module config is resolved in onPostCreate and resolved again on every
 * update, and the fragment's listener callbacks send clicks to document handling, menu choices or
 * an access-control wizard.
 */
package com.renvalor.hruilib.ERM.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.memoryinstancestate.BundleUtils;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.ERM.IAccessControlProc;
import com.renvalor.hrinterfaces.ERM.IERMCheckAnswer;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HRDocumentHelper;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.ERM.HealthCheckGreenPassCoordinator;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_CompanyCommunications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_Notifications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hruilib.ERM.activities.accesscontrol.AccessControlProcedureResultActivity;
import com.renvalor.hruilib.ERM.activities.accesscontrol.GreenPassValidationResultActivity;
import com.renvalor.hruilib.ERM.activities.accesscontrol.HealthCheckEditActivity;
import com.renvalor.hruilib.ERM.activities.accesscontrol.HealthCheckResultActivity;
import com.renvalor.hruilib.ERM.activities.accesscontrol.ValidateGreenPassLocalStepActivity;
import com.renvalor.hruilib.ERM.fragments.WorkspaceListsFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.HRStampsReviewDetailActivity;
import com.renvalor.hruilib.apps.adapters.ActivitiesListItemsAdapter;
import com.renvalor.hruilib.apps.helpers.greenpass.GreenPassDataManager;
import com.renvalor.hruilib.apps.managers.ActivitiesListInfoViewManager;
import com.renvalor.hruilib.hrbase.activities.WizardActivity;
import com.renvalor.hruilib.hrbase.application.MenuChoiceResolver;
import com.renvalor.hruilib.hrbase.helpers.WizardActivitiesController;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.zcontrolslib.decorations.HeaderItemDecoration;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Implements the fragment's listener interfaces so that the fragment reports its clicks here, and
 * the counters callback so that the bottom-sheet list receives the computed item infos.
 */
public class WorkspaceActivity extends AbsDocumentsActivity implements
        WorkspaceListsFragment.OnWorkspaceDocumentActionListener, ActivitiesListInfoViewManager.CountersCallback,
        WorkspaceListsFragment.OnWorkspaceMyStampsActionListener, WorkspaceListsFragment.OnWorkspaceMyHealthCheckActionListener,
        WorkspaceListsFragment.OnWorkspaceSafeAccessActionListener
{
    /**
     * Stamps module config, or null when none resolves; stamp downloads, stamp detail and some
     * menu choices are skipped while it is null. Update replaces it when the module code changes
     * or when it appears or disappears.
     */
    protected HRModuleConfigStamps moduleConfigMyStamps;

    /**
     * Tag used when displaying the master fragment.
     */
    private static final String WORKSPACE_LISTS_FRAGMENT_TAG = "workspaceListsFragment";
    /**
     * Request code that startAccessControlWizard passes to the wizard controller.
     */
    private static final int SAFE_ACCESS_REQUEST_CODE = 4221;

    /**
     * Delay in milliseconds before invalidateActivitiesList asks the manager to recalculate
     * counters.
     */
    private static final long CALCULATE_COUNTERS_DELAY = 150;

    /**
     * Created in onCreateFragments; every reload path checks it for null before use.
     */
    private WorkspaceListsFragment workspaceListsFragment;

    /**
     * Shared coordinator that supplies the access-control download units and their targets, which
     * wizard steps are available, and the green pass migration state.
     */
    private final HealthCheckGreenPassCoordinator coordinator = HealthCheckGreenPassCoordinator.get();

    /**
     * The bottom-sheet list, its adapter and its grand-total button are set only in
     * onCreateBottomSheet; haveActivitiesList checks all three before they are touched.
     */
    private RecyclerView activitiesList;
    private ActivitiesListItemsAdapter activitiesListAdapter;
    private Button activitiesListGrandTotal;
    /**
     * Calculates counters asynchronously and reports the results to this activity through the
     * CountersCallback methods while a callback is registered.
     */
    private ActivitiesListInfoViewManager activitiesListInfoViewManager = new ActivitiesListInfoViewManager();


    // ********************************************************************************************
    // AppCompatActivity overrides
    // ********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Migrates the green pass data if the coordinator asks for it
        if (coordinator.shouldMigrateGreenPassData(this)) {

            // Declared final so the anonymous callbacks below can use it.
            final GreenPassDataManager dataManager = new GreenPassDataManager(this);
            dataManager.readData(new GreenPassDataManager.SimpleReadCallback() {
                @Override
                public void onDataRead(boolean result) {
                    // A failed read returns without marking the migration as established.
                    if (!result) {
                        return;
                    }
                    // Data already migrated only needs to be recorded on the coordinator; no write
                    // happens.
                    if (dataManager.getGreenPassData().wasMigrated()) {
                        coordinator.establishGreenPassDataMigrated();
                    }
                    else {
                        // Both write outcomes mark the migration as established, so a write error
                        // ends with green pass disabled instead of the migration staying pending.
                        dataManager.migrateGreenPassData(new GreenPassDataManager.WriteCallback() {
                            @Override
                            public void onDataWritten() {
                                // Green pass stays enabled only if the manager holds data after
                                // the migration.
                                coordinator.setGreenPassEnabled(dataManager.hasData());
                                coordinator.establishGreenPassDataMigrated();
                            }

                            @Override
                            public void onDataWriteError() {
                                coordinator.setGreenPassEnabled(false);
                                coordinator.establishGreenPassDataMigrated();
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Resolved after the base onPostCreate; update resolves it again with the same false
        // argument and compares module codes against this value.
        moduleConfigMyStamps = HRModuleConfigStamps.resolveModule(false);
    }

    @Override
    protected void onCreateFragments() {
        super.onCreateFragments();

        // The fragment reference is kept so that reloads and onStart can reach it directly.
        workspaceListsFragment = WorkspaceListsFragment.newInstance();
        displayMasterFragment(workspaceListsFragment, WORKSPACE_LISTS_FRAGMENT_TAG);
    }

    @Override
    protected void addTargetingObjects(Set<String> targetingObjects) {
        // Every name added here is one that update looks for in table_list, so the two methods
        // must stay in step.
        super.addTargetingObjects(targetingObjects);

        targetingObjects.add(HRUserCompanyCommunication.getTableNameSTATIC());
        targetingObjects.add(HRUserPersonalDocument.getTableNameSTATIC());
        targetingObjects.add(ConfigDownloadUnitERM.class.getName());

        // A change to any of these coordinator targets is reported to the fragment as both a unit
        // and a date update.
        targetingObjects.addAll(coordinator.getAllDownloadUnitsTargets());

        targetingObjects.addAll(HRModuleConfigStamps.getAllTargetingObjects());
    }

    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        // The automatic first download may use cached data.
        downloadData(false);
    }

    @Override
    protected boolean onRefreshDataRequested() {
        super.onRefreshDataRequested();

        // A user refresh bypasses the cache for every unit.
        downloadData(true);
        return true;
    }

    @Override
    protected void onSendTaskEndDequeue() {
        super.onSendTaskEndDequeue();

        // After a queued send task ends, the fragments reload every list with the config, unit,
        // date and stamp flags but without a module config reset; the error path below does the
        // same, so the lists reflect the outcome either way.
        reloadAllFragments(null, true, true, true, false, true);
    }

    @Override
    protected void onSendTaskDequeueError(errorInfo ei) {
        super.onSendTaskDequeueError(ei);

        reloadAllFragments(null, true, true, true, false, true);
    }

    @Override
    protected void onMasterDetailTransitionCompleted() {
        super.onMasterDetailTransitionCompleted();

        // The back indicator is set only when the transition ends on the detail pane.
        if (isOnDetail()) {
            setHomeIndicator(HOME_INDICATOR_BACK);
        }
    }


    // ********************************************************************************************
    // Targeting
    // ********************************************************************************************

    @Override
    public void update(IObservableTarget observableTarget, List<String> table_list) {
        super.update(observableTarget, table_list);

        // A change to the user table reloads everything, with every flag set and a null list of
        // document types.
        if (table_list.contains(HRUser.getTableNameSTATIC()))
        {
            reload(null, true, true, true, true, true);
        }
        else {
            // Starts empty rather than null; ArrayUtils.add returns a new, longer array each time.
            // If both document tables changed, the result is {2, 3}; if neither changed, it stays
            // empty.
            int[] documentTypesToReload = new int[0];

            if (table_list.contains( HRUserCompanyCommunication.getTableNameSTATIC() )) {
                documentTypesToReload = ArrayUtils.add( documentTypesToReload, 2 );
            }

            if (table_list.contains( HRUserPersonalDocument.getTableNameSTATIC() )) {
                documentTypesToReload = ArrayUtils.add( documentTypesToReload, 3 );
            }

            // The configuration unit is tracked by its class name, the same string added in
            // addTargetingObjects.
            boolean configUpdated = table_list.contains(ConfigDownloadUnitERM.class.getName());

            boolean unitUpdated = false;
            // Stops at the first coordinator target found, since one match is enough to set the
            // flag.
            for (String target : coordinator.getAllDownloadUnitsTargets())
            {
                if (table_list.contains(target)) {
                    unitUpdated = true;
                    break;
                }
            }

            // Resolved on every update so that a change of the auto-resolved module is noticed
            // even when no stamp table changed.
            HRModuleConfigStamps newModuleConfig = HRModuleConfigStamps.resolveModule(false);
            boolean resetSetupDone = false;
            // Both configs exist but their module codes differ, for example A before and B now:
            // adopt the new config and request a module reset.
            if (this.moduleConfigMyStamps != null && newModuleConfig != null && !StringUtilities.Equal(this.moduleConfigMyStamps.getModule().getModuleCode(), newModuleConfig.getModule().getModuleCode())) {
                // we were autoresolving and the module selected changed?
                this.moduleConfigMyStamps = newModuleConfig;
                resetSetupDone = true;
            }
            else if ((this.moduleConfigMyStamps == null && newModuleConfig != null) ||
                     (this.moduleConfigMyStamps != null && newModuleConfig == null)) {
                this.moduleConfigMyStamps = newModuleConfig;
                resetSetupDone = true;
            }

            // unitUpdated is passed both as the unit flag and as the date flag. Stamps reload when
            // the module was reset or when table_list shares any name with the stamp targeting
            // objects.
            reload(
                    documentTypesToReload,
                    configUpdated,
                    unitUpdated,
                    unitUpdated,
                    resetSetupDone,
                    resetSetupDone || ListUtils.intersected(table_list, HRModuleConfigStamps.getAllTargetingObjects()));
        }
    }


    // ********************************************************************************************
    // Reloading
    // ********************************************************************************************

    @Override
    public void reloadDocumentType(int documentType) {
        // Reloads only the given document type, with every other flag false.
        reload(
                new int[] {documentType},
                false, false, false,
                false, false);
    }

    /**
     * Fragments reload first, then the bottom-sheet counters are scheduled to be recalculated.
     */
    private void reload(int[] documentTypesToReload, boolean configUpdated, boolean unitUpdated, boolean dateUpdated, boolean moduleConfigUpdated, boolean stampsUpdated) {
        reloadAllFragments(documentTypesToReload, configUpdated, unitUpdated, dateUpdated, moduleConfigUpdated, stampsUpdated);
        reloadOnlyActivity(documentTypesToReload);
    }

    private void reloadAllFragments(int[] documentTypesToReload, boolean configUpdated, boolean unitUpdated, boolean dateUpdated, boolean moduleConfigUpdated, boolean stampsUpdated) {
        // areDemoDataDownloaded takes the fragment's reload result and stays unchanged while the
        // fragment is null.
        if (workspaceListsFragment != null)
            areDemoDataDownloaded = workspaceListsFragment.reload(documentTypesToReload, configUpdated, unitUpdated, dateUpdated, moduleConfigUpdated, stampsUpdated);
    }

    /**
     * Refreshes only the bottom-sheet counters and leaves the fragments untouched.
     */
    private void reloadOnlyActivity(int[] documentTypesToReload) {
        invalidateActivitiesList();
    }


    // ********************************************************************************************
    // Downloading
    // ********************************************************************************************

    private void downloadData(boolean ignoreCache) {

        // Each unit gets the cache setting, is queued with high priority, and its tag is watched
        // with the swipe-refresh waiter so that the refresh indicator follows it.
        UserDocumentsUnit_CompanyCommunications unit_comcom = new UserDocumentsUnit_CompanyCommunications();
        unit_comcom.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit_comcom);
        startListeningOnUnit(unit_comcom.getTag(), WAITER_TYPE_SWIPE_REFRESH);


        UserDocumentsUnit_PersonalDocuments unit_perdoc = new UserDocumentsUnit_PersonalDocuments();
        unit_perdoc.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit_perdoc);
        startListeningOnUnit(unit_perdoc.getTag(), WAITER_TYPE_SWIPE_REFRESH);


        UserDocumentsUnit_Notifications unit_notif = new UserDocumentsUnit_Notifications();
        unit_notif.setIgnoreCache(ignoreCache);
        DownloadManager.get().addDownloadUnitHighPriority(this, unit_notif);
        startListeningOnUnit(unit_notif.getTag(), WAITER_TYPE_SWIPE_REFRESH);

        // Access-control units come from the coordinator, and their tags match the targets that
        // update checks.
        for (IDownloadUnit unit : coordinator.getAllDownloadUnits())
        {
            unit.setIgnoreCache(ignoreCache);
            DownloadManager.get().addDownloadUnitHighPriority(this, unit);
            startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
        }

        // Stamp units are only queued when a module resolved; they receive the cache setting
        // through the method argument instead of setIgnoreCache.
        if (this.moduleConfigMyStamps != null) {
            for (IDownloadUnit unit : moduleConfigMyStamps.getAllViewStampsDownloadUnits(false, ignoreCache)) {
                DownloadManager.get().addDownloadUnitHighPriority(this, unit);
                startListeningOnUnit(unit.getTag(), WAITER_TYPE_SWIPE_REFRESH);
            }
        }
    }


    // ********************************************************************************************
    // AbsDocumentsActivity overrides
    // ********************************************************************************************

    @Override
    protected IChoice getCurrentMenuChoice() {
        // Key of the menu choice that this screen represents.
        return AppConfiguration.getModel().getChoice("ermWorkspace");
    }

    @Override
    protected boolean hasSingleFrameBehaviour() {
        // Single-frame mode: the workspace fragment fills the only frame.
        return true;
    }

    /**
     * Bulk read, archive and delete actions are empty overrides on this screen.
     */
    @Override
    protected void markAllAsRead() {    /* not available here */    }

    @Override
    protected void markAllAsArchived(int documentType) {    /* not available here */    }

    @Override
    protected void markAllAsDeleted() {    /* not available here */    }


    // ********************************************************************************************
    // WorkspaceListsFragment listener callbacks
    // ********************************************************************************************

    @Override
    public void onWorkspaceCommunicationClicked(HRUserCompanyCommunication comcom) {
        doDocumentClick(comcom);
    }

    @Override
    public void onWorkspacePersonalDocumentClicked(HRUserPersonalDocument perdoc) {
        doDocumentClick(perdoc);
    }

    @Override
    public void onWorkspaceCommunicationLongClicked(HRUserCompanyCommunication comcom) {
        doDocumentLongClick(comcom);
    }

    @Override
    public void onWorkspacePersonalDocumentLongClicked(HRUserPersonalDocument perdoc) {
        doDocumentLongClick(perdoc);
    }

    @Override
    public void onAllWorkspaceCommunicationsRequested() {
        // The full lists open through their own menu choices, looked up by key in the app model.
        IChoice communicationsChoice = AppConfiguration.getModel().getChoice("companyCommunications");
        openChoiceActivity(communicationsChoice);
    }

    @Override
    public void onAllWorkspacePersonalDocumentsRequested() {
        IChoice personalDocumentsChoice = AppConfiguration.getModel().getChoice("personalDocuments");
        openChoiceActivity(personalDocumentsChoice);
    }

    @Override
    public void onAllWorkspaceMyStampsReviewRequested() {
        IChoice myStampsReviewChoice = AppConfiguration.getModel().getChoice("myStampsReview");
        openChoiceActivity(myStampsReviewChoice);
    }

    @Override
    public void onAllWorkspaceMyStampsAddNewRequested() {
        // The resolver picks the choice key from the current stamps module; when it returns null,
        // nothing opens.
        String choiceForAddNew = MenuChoiceResolver.resolveDoMyStampsChoice(this.moduleConfigMyStamps);
        if (choiceForAddNew != null) {
            IChoice myStampsAddNewChoice = AppConfiguration.getModel().getChoice(choiceForAddNew);
            openChoiceActivity(myStampsAddNewChoice);
        }
    }

    @Override
    public void onAllWorkspaceMyStampsShowDetail(IHRStamp stamp) {
        // The detail screen needs the module code, so the click does nothing while no module is
        // resolved.
        if (this.moduleConfigMyStamps != null) {
            Intent intent = HRStampsReviewDetailActivity.getIntentShow(this, this.moduleConfigMyStamps.getModule().getModuleCode(), stamp, false);
            startActivity(intent);
        }
    }

    @Override
    public void onNewWorkspaceMyHealthCheckRequested() {
        Intent intent = HealthCheckEditorActivity.getIntentForNew(this);
        startActivity(intent);
    }

    @Override
    public void onWorkspaceMyHealthCheckClicked(IERMCheckAnswer answer) {
        // Health check clicks act only while the ermHealthCheck2 feature is enabled.
        if (AppConfiguration.getModel().getFeature("ermHealthCheck2").isEnabled()) {
            if (answer == null) {
                Toast.makeText(this, R.string.health_check_alert_form_not_viewable, Toast.LENGTH_SHORT).show();
            }
            else {
                // Only the five listed scores lead to a toast or a screen; any other score is
                // ignored.
                int score = answer.getCheckAnswerScore();
                switch (score) {
                    case IERMCheckAnswer.STATUS_REJECTED:
                    case IERMCheckAnswer.STATUS_NONE:
                        // the form cannot be shown for these scores
                        Toast.makeText(this, R.string.health_check_alert_form_not_viewable, Toast.LENGTH_SHORT).show();
                        break;
                    case IERMCheckAnswer.STATUS_ALERT:
                    case IERMCheckAnswer.STATUS_WARNING:
                    case IERMCheckAnswer.STATUS_OK:
                        startActivity(HealthSelfEvaluationResultActivity.getIntentForCheckAnswer(this, answer));
                        break;
                }
            }
        }
    }

    @Override
    public void onNewWorkspaceSafeAccessRequested() {
        // Passing false makes the controller receive true as its last argument.
        this.startAccessControlWizard(false);
    }

    private void startAccessControlWizard(boolean finished) {
        // Stays null if the lookup throws ClassCastException, in which case an error is logged and
        // no wizard starts.
        Class<? extends WizardActivity> validateGreenPassStepActivity = null;

        try {
            validateGreenPassStepActivity = getGreenPassValidationActivity();
        }
        catch (ClassCastException cce) {
            cce.printStackTrace();
        }

        if (validateGreenPassStepActivity != null) {
            WizardActivitiesController.Builder builder = new WizardActivitiesController.Builder();
            // With this policy, back navigation finishes the whole wizard.
            builder.setBackPolicy(WizardActivitiesController.BACK_POLICY_FINISH_WIZARD);

            // we also need to add activities whose launch is strictly conditional on the availability of green pass or health check
            if (this.coordinator.hasAccessControlGreenPass()) {
                builder.addActivity(validateGreenPassStepActivity).addActivity(GreenPassValidationResultActivity.class);
            }

            if (this.coordinator.hasAccessControlHealthCheck()) {
                builder.addActivity(HealthCheckEditActivity.class).addActivity(HealthCheckResultActivity.class);
            }

            // force final step
            builder.addActivity(AccessControlProcedureResultActivity.class, false);

            // The step order follows what the coordinator reports. With both green pass and health
            // check available it is green pass validation, its result, the health check edit, its
            // result, then the procedure result; with neither, only the final result.
            WizardActivitiesController controller = builder.build();
            // The coordinator creates a fresh answer, which travels to the first step in a bundle
            // under the accessControlProc keys.
            ERMCheckAnswer answer = this.coordinator.doCreateAnswer();

            Bundle inputBundle = new Bundle();
            BundleUtils.addObjectToBundle(answer, inputBundle, "accessControlProc", "accessControlProcKey");

            // The wizard starts for a result with SAFE_ACCESS_REQUEST_CODE; the last argument is
            // the negation of finished.
            controller.advance(this, inputBundle, SAFE_ACCESS_REQUEST_CODE, !finished);
        }
        else {
            Logger.LogError("LOG_TAG_UI", "Cannot find green pass validation activity");
        }
    }

    /**
     * Protected so that a subclass can supply another validation step, which must extend
     * WizardActivity.
     */
    protected Class<? extends WizardActivity> getGreenPassValidationActivity() {
        return ValidateGreenPassLocalStepActivity.class;
    }

    @Override
    public void onWorkspaceSafeAccessResultClicked(IAccessControlProc procedure) {
        // open the procedure result
        startActivity(AccessControlProcedureResultActivity.getIntentForAccessControl(this, procedure));
    }


    // ********************************************************************************************
    // Bottom sheet overrides
    // ********************************************************************************************

    @Override
    protected boolean shouldInflateBottomSheet() {
        return true;
    }

    @Override
    protected int getSingleFrameContainerId() {
        // Layout without padding used for the single frame.
        return R.layout.activity_single_refreshable_frame_no_padding;
    }

    @Override
    protected boolean needMasterNestedScrollingBehavior() {
        return true;
    }

    @Override
    protected boolean onCreateBottomSheet(LayoutInflater inflater, ViewGroup container) {
        // Inflated straight into the container, so the lookups below search the container.
        inflater.inflate(R.layout.base_layout_activities_list, container);

        // Tapping the visible peek area expands the sheet.
        container.findViewById(R.id.clickable_peek)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        expandBottomSheet();
                    }
                });

        this.activitiesList = (RecyclerView)container.findViewById(R.id.activities_list);
        this.activitiesListGrandTotal = (Button)container.findViewById(R.id.activities_list_grand_total);

        activitiesListAdapter = new ActivitiesListItemsAdapter();
        activitiesListAdapter.setOnActivitiesListItemClickedListener(new ActivitiesListItemsAdapter.OnActivitiesListItemClickedListener() {
            @Override
            public void onActivitiesListItemClicked(ActivitiesListItemsAdapter.HighlightedItemInfo itemInfo) {
                // Items with no highlighted entries ignore taps.
                if (itemInfo.getHighlightedItemsCount() > 0) {
                    final NavigationMenuItem item = WorkspaceActivity.this.navigationListMenu.findItemById(itemInfo.getNavigationMenuItemIdLink()); // retrieve the item
                    if (item != null) {
                        // call the navigation callback again to simulate clicking on the menu item
                        onNavigationItemSelected(item, 0, itemInfo.getOnClickArguments());
                    }
                }
            }
        });
        // The adapter reports the grand total, which drives the badge button.
        activitiesListAdapter.setOnActivitiesListGrandTotalUpdateListener(new ActivitiesListItemsAdapter.OnActivitiesListGrandTotalUpdateListener() {
            @Override
            public void onActivitiesListGrandTotalUpdate(int grandTotal) {
                WorkspaceActivity.this.updateActivitiesListUI(grandTotal);
            }
        });
        activitiesList.setAdapter(activitiesListAdapter);

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        activitiesList.setLayoutManager(llm);

        // The decoration reads header information from the adapter.
        HeaderItemDecoration headerDecoration = new HeaderItemDecoration(activitiesListAdapter);
        activitiesList.addItemDecoration(headerDecoration);

        // Minus one hides the badge until the adapter reports a total.
        updateActivitiesListUI(-1);
        return true;
    }

    private void updateActivitiesListUI(int grandTotal) {
        if (haveActivitiesList()) {
            // Totals below one hide the badge: 0 or -1 hide it, while 5 shows the text 5.
            if (grandTotal < 1) {
                activitiesListGrandTotal.setVisibility(View.GONE);
            }
            else {
                activitiesListGrandTotal.setVisibility(View.VISIBLE);
                activitiesListGrandTotal.setText(String.valueOf(grandTotal));
            }
        }
        else {
            // Views may be only partly set, so the button is hidden if it exists.
            if (activitiesListGrandTotal != null) {
                activitiesListGrandTotal.setVisibility(View.GONE);
            }
        }
    }


    // ********************************************************************************************
    // AbsDocumentActivity overrides
    // ********************************************************************************************

    @Override
    protected void markItemAsRead(IHRDocument document, boolean read) {
        // The type is derived from the document itself; types other than communications and
        // personal documents are ignored.
        int documentType = HRDocumentHelper.getDocumentType(document);
        switch (documentType) {
            case HRDocumentHelper.USER_COMPANY_COMMUNICATION: // company communication
                markUserCompanyCommunicationItemAsRead(document, read);
                break;

            case HRDocumentHelper.USER_PERSONAL_DOCUMENT: // personal document
                markUserPersonalDocumentItemAsRead(document, read);
                break;
        }
    }

    @Override
    protected void downloadItem(IHRDocument document, int documentType) {
        // The switch uses the derived type, while the caller's documentType is passed on unchanged
        // to the specific download method.
        switch (HRDocumentHelper.getDocumentType(document)) {
            case HRDocumentHelper.USER_COMPANY_COMMUNICATION: // company communication
                downloadUserCompanyCommunicationItem(document, documentType);
                break;

            case HRDocumentHelper.USER_PERSONAL_DOCUMENT: // personal document
                downloadUserPersonalDocumentItem(document, documentType);
                break;
        }
    }

    @Override
    protected void markItemAsArchived(IHRDocument document) {
        // Only communications and personal documents can be archived here; other types are
        // ignored.
        switch (HRDocumentHelper.getDocumentType(document)) {
            case HRDocumentHelper.USER_COMPANY_COMMUNICATION: // company communication
                markUserCompanyCommunicationItemAsArchived(document);
                break;

            case HRDocumentHelper.USER_PERSONAL_DOCUMENT: // personal document
                markUserPersonalDocumentItemAsArchived(document);
                break;
        }
    }


    // ********************************************************************************************
    // ActivitiesListInfoViewManager usage
    // ********************************************************************************************

    @Override
    protected void onStart() {
        super.onStart();

        // The callback is registered before the recount is scheduled, so the results come back to
        // this activity. The health check and safe access lists are refreshed on every start.
        this.activitiesListInfoViewManager.registerCallback(this);
        reloadOnlyActivity(null);

        if (this.workspaceListsFragment != null) {
            this.workspaceListsFragment.reloadHealthCheckList();
            this.workspaceListsFragment.reloadSafeAccess();
        }
    }

    @Override
    protected void onStop() {
        // The callback is removed before the base onStop, matching its registration in onStart.
        this.activitiesListInfoViewManager.removeCallback();
        super.onStop();
    }

    protected void invalidateActivitiesList() {
        // Handler() binds to the calling thread's Looper, so the recount starts on that thread
        // after the delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WorkspaceActivity.this.activitiesListInfoViewManager.calculatesCountersAsync(WorkspaceActivity.this);
            }
        }, CALCULATE_COUNTERS_DELAY);
    }

    @Override
    public void onActivitiesListCountersCalculated(HashMap<Integer, HashMap<Integer, List<Integer>>> counters) {
    }

    @Override
    public void onActivitiesListItemsInfoCalculated(List<ActivitiesListItemsAdapter.HighlightedItemInfo> itemInfos, int total) {
        // Only the item infos reach the list; the badge is updated through the adapter's
        // grand-total listener.
        setActivitiesListItems(itemInfos);
    }

    public void setActivitiesListItems(List<ActivitiesListItemsAdapter.HighlightedItemInfo> items) {
        // Items arriving before the bottom sheet exists, or null, are dropped.
        if (items != null && haveActivitiesList()) {
            // sort items by their natural order
            Collections.sort(items);

            activitiesListAdapter.setItemsInfo(items);
            activitiesListAdapter.notifyDataSetChanged();
        }
    }

    private boolean haveActivitiesList() {
        // All three views must be present, since each is used together with the others.
        return this.activitiesList != null && this.activitiesListAdapter != null && this.activitiesListGrandTotal != null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
