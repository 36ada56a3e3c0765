/*
 * Serves as the base for logged-in screens and ties the subclass's current menu choice to the
 * navigation drawer, the bottom navigation bar and its overflow sheet. From getCurrentMenuChoice
 * it derives the current area, the checked drawer and bottom items, the default title, the
 * empty-state icon and whether home shows a back arrow. onStart rebuilds the bottom menu manager
 * and registers three local broadcast receivers for upload-queue and document-download results,
 * which onStop unregisters, so they only fire while the activity is started. onResume and
 * onPostAuthentication show prompts such as end of support, update check, biometric opt-in, demo
 * mode, internal build expiry and tutorial, several guarded by static flags or saved preferences.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.INavigable;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_CompanyCommunications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_Notifications;
import com.renvalor.hrobjects.downloadws.units.ERM.UserDocumentsUnit_PersonalDocuments;
import com.renvalor.hrobjects.notifications.SystemNotification;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.TutorialVideoActivity;
import com.renvalor.hruilib.apps.dialogs.DemoModeAlertDialogFragment;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.apps.fragments.ShowTutorialQuestionDialogFragment;
import com.renvalor.hruilib.apps.utils.BuildUtils;
import com.renvalor.hruilib.hrbase.fragments.BottomNavigationSheetDialogFragment;
import com.renvalor.hruilib.hrbase.helpers.BiometricFeatureHelper;
import com.renvalor.hruilib.hrbase.helpers.HRBiometricManager;
import com.renvalor.hruilib.hrbase.navigationmenu.BottomNavigationMenuManager;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenu;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItem;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationMenuItemFactory;
import com.renvalor.hruilib.services.HRDmsUploadQueueService;
import com.renvalor.hruilib.versionupdater.VersionUpdaterFactory;
import com.renvalor.hruilib.versionupdater.VersionUpdaterManager;
import com.renvalor.platformapis.PlatformDescriptionApis;
import com.renvalor.platformapis.interfaces.IPlatformDescriptionApisInterface;
import com.renvalor.zinterfaces.version.IAppVersionUpdateInfo;
import com.renvalor.zinterfaces.version.IVersionUpdater;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.asynctasks.DbPefCleanTask;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Extends of {@link HRLoggedActivity} with navigation capabilities.
 * It uses the {@link AppConfiguration} to know what to show into it's own navigation drawer.
 * It is also responsible to sync context user and document downloads.
 */
public abstract class HRLoggedAppActivity extends HRLoggedActivity
        implements AuthenticationManager.OnAuthenticationChangedListener {

    /**
     * Intent extra read in onPostAuthentication when the current choice is disabled; it defaults
     * to true (open login), while false makes the activity finish instead.
     */
    public static final String OPEN_LOGIN_ON_AUTHORIZATION_FAILURE =
            "openLoginOnAuthorizationFailureExtra";
    private static final String INTERNAL_VERSION_FRAGMENT_TAG = "internalVersionFragment";
    private static final String BOTTOM_NAVIGATION_SHEET_FULL_MENU_DIALOG_TAG =
            "bottomNavigationSheetMenuDialog";
    private static final String TUTORIAL_QUESTION_DIALOG_TAG = "tutorialDialog";
    private static final String DEMO_MODE_FRAGMENT_TAG = "demoModeAlertFragment";
    private static final String NAVIGATION_MENU_MESSAGES_PUBLISHER_NAME =
            "navigationMenuMessagesPublisher";
    private static final String END_OF_SUPPORT_FRAGMENT_TAG = "endOfSupportFragmentTag";
    /**
     * Request code for the tutorial video activity, matched in onActivityResult to store the
     * never-show-again preference.
     */
    private static final int TUTORIAL_VIDEO_REQUEST_CODE = 8163;
    private static final String ASK_BIOMETRIC_ENABLED_FRAGMENT = "askBiometricEnable";
    private static final String DEMO_DATA_DOWNLOADED_TAG = "demoDataDownloaded";
    /**
     * Static, so the flag is shared by every instance in the process: once one activity shows the
     * internal version dialog, no later one does until the process restarts.
     */
    private static boolean internalVersionDisplayed;
    /**
     * Public and static; set after the demo mode alert is shown so the alert appears at most once
     * per process.
     */
    public static boolean demoModeAlertDisplayed;
    private static boolean videoTutorialAlertDisplayed;
    private static final String HAS_DEFAULT_TITLE_TAG = "hasDefaultTitle";
    /**
     * Persisted through onSaveInstanceState and restored in onRestoreInstanceState so it survives
     * recreation.
     */
    protected boolean areDemoDataDownloaded;
    protected BroadcastReceiver endDequeueBroadcastReceiver;
    protected BroadcastReceiver endDmsDocumentsDownloadBroadcastReceiver;
    protected BroadcastReceiver notifyDequeueBroadcastReceiver;
    /**
     * Final accessor exposing the subclass's current choice to outside callers.
     */
    public final IChoice getChoice(){
        return getCurrentMenuChoice();
    }
    /**
     * First area in the app model that contains the current choice; may be null, so every caller
     * here checks it.
     */
    protected IArea getCurrentArea() {
        return AppConfiguration.getModel().getFirstAreaByChoice(getCurrentMenuChoice());
    }

    private BottomNavigationMenuManager bottomNavigationMenuManager;
    /**
     * True until a caller sets a title explicitly; while true, onResume replaces the title with
     * the current choice's menu title.
     */
    private boolean hasDefaultTitle = true;

    /**
     * Receivers are only created here; onStart registers them. The authentication listener
     * registered here is removed in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AuthenticationManager.get().registerAuthenticationListener(this);
        endDequeueBroadcastReceiver = new EndDequeueBroadcastReceiver();
        notifyDequeueBroadcastReceiver = new NotifyDequeueBroadcastReceiver();
        endDmsDocumentsDownloadBroadcastReceiver = new EndDmsDocumentsDownloadBroadcastReceiver();
        // When launched from a notification, an offline login sync is attempted first, then the
        // notification handles the intent only if it was parsed without errors.
        if (isFromNotificationIntent) {
            contextLoginProvider.trySyncLoginAsOffline(false);
            errorInfo loadErrorInfo = new errorInfo();
            ISystemNotification notification =
                    SystemNotification.getNotificationFromIntent(getIntent(), loadErrorInfo);
            if (notification != null && loadErrorInfo.isAllOk()) {
                notification.manageIntent(this, getIntent(), loadErrorInfo);
            }
        }
    }

    /**
     * Calls the menu item lookup twice; when no menu item matches the current choice, the parent's
     * icon is used.
     */
    @Override
    protected int getEmptyIconResource() {
        return getCurrentChoiceNavigationMenuItem() != null
                ? getCurrentChoiceNavigationMenuItem().getBottomIconRes()
                : super.getEmptyIconResource();
    }

    @Override
    protected void onDestroy() {
        AuthenticationManager.get().unregisterAuthenticationListener(this);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebuilt on every start so the manager reflects the current navigation menu, area and
        // main-action setting before the menus are invalidated below.
        initBottomMenuManager();
        invalidateNavigationMenu();
        invalidateBottomAppBar();
        // Each registration is paired with an unregister in onStop, so broadcasts sent while the
        // activity is stopped are not delivered to it.
        LocalBroadcastManager.getInstance(this).registerReceiver(endDequeueBroadcastReceiver,
                new IntentFilter("com.renvalor.hruilib.END_DEQUEUE"));
        LocalBroadcastManager.getInstance(this).registerReceiver(notifyDequeueBroadcastReceiver,
                new IntentFilter("com.renvalor.hruilib.NOTIFY_DEQUEUE"));
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(endDmsDocumentsDownloadBroadcastReceiver,
                        new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS"));
    }

    /**
     * Must run before onCreateBottomNavigationMenu can populate the bottom bar; that method skips
     * the manager while it is still null.
     */
    private void initBottomMenuManager() {
        bottomNavigationMenuManager = new BottomNavigationMenuManager();
        bottomNavigationMenuManager.setNavigationMenu(navigationListMenu);
        bottomNavigationMenuManager.setArea(getCurrentArea());
        bottomNavigationMenuManager.setShouldHostMainAction(canShowMainAction());
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(endDequeueBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notifyDequeueBroadcastReceiver);
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(endDmsDocumentsDownloadBroadcastReceiver);
        super.onStop();
    }

    /**
     * Default reaction to a successful dequeue wakes the document upload queue service; overrides
     * should call super to keep that behaviour.
     */
    protected void onSendTaskEndDequeue() {
        //Override if needed
        HRDmsUploadQueueService.wakeQueueService(this, false);
    }

    /**
     * Called by EndDequeueBroadcastReceiver when the broadcast carries an error.
     */
    protected void onSendTaskDequeueError(errorInfo errorInfo) {
        //Override if needed
    }

    /**
     * Called only when the download broadcast lists at least one failed document id.
     */
    protected void onDocumentDownloadError(errorInfo errorInfo, int[] errorsId) {
        //Override to show an error on device
    }

    /**
     * Called only when the download broadcast lists at least one downloaded document id.
     */
    protected void onDocumentsDownloadSuccess(int[] documentsId) {
        //Override to do something after a download from DMS on the device
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasDefaultTitle) {
            // Calls super.setTitle directly because this class's setTitle overrides would clear
            // hasDefaultTitle and stop later resumes from refreshing it.
            super.setTitle(getCurrentChoiceTitle(this));
        }
        // getBottomMenu may return null; updateBottomMenuCheckedStates returns early in that case.
        updateBottomMenuCheckedStates(getBottomMenu());
        if (isDisplayHomeAsBack() && !isOnDetail()) {
            setHomeIndicator(HOME_INDICATOR_BACK);
        }
        // End-of-support notice for devices below API 23, shown once per app version: the version
        // is recorded and saved before the dialog is shown, so a later resume does not repeat it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && getResources().getBoolean(R.bool.display_support_end_message_for_api_minor_than_23)
                && !ZPrefsContext.get().isEndOfSupportMessageDisplayedThisVersion(ZPrefsContext.get().getAppVersion())) {
            ZPrefsContext.get().setEndOfSupportMessageDisplayedBuild(ZPrefsContext.get().getAppVersion());
            ZPrefsContext.get().SaveSiteDataToSP();
            GenericMessageDialogFragment vExtraInfoDialog =
                    GenericMessageDialogFragment.newInstance("", getString(R.string.end_of_support_api_minor_than_23));
            vExtraInfoDialog.show(getSupportFragmentManager(), END_OF_SUPPORT_FRAGMENT_TAG);
        }
       // Unlike the notice above, the update check runs on every resume while the resource flag is
       // enabled.
       if(getResources().getBoolean(R.bool.check_for_updates))  {
           final IVersionUpdater vVersionUpdater = VersionUpdaterFactory.getVersionUpdater(this);
           final IPlatformDescriptionApisInterface vPlatformDescriptionApis = PlatformDescriptionApis.get().ensureApisInterface(this);
           VersionUpdaterManager vVersionUpdateManager = VersionUpdaterManager.getManager(this, vVersionUpdater, ZPrefsContext.get().getAppVersion(), new VersionUpdaterManager.CheckUpdatesCallback() {
               @Override
               public void onUpdate(boolean pIsMandatory, IAppVersionUpdateInfo pAppVersionUpdateInfo) {
                   // Opens the update's APK location with a view intent; any exception, for
                   // example when no app can handle the URI, shows a toast naming the platform's
                   // app store instead.
                   Intent vIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pAppVersionUpdateInfo.getApkLocation()));
                   try {
                       startActivity(vIntent);
                   }
                   catch(Exception ex) {
                       Toast.makeText(HRLoggedAppActivity.this, HRLoggedAppActivity.this.getString(R.string.cannot_access_store_to_update_app,
                               vPlatformDescriptionApis.getAppStoreDescription() ), Toast.LENGTH_SHORT).show();
                   }
               }

               // Remind-later, skip and nothing-to-update callbacks need no action here.
               @Override
               public void onRemindMeLater(IAppVersionUpdateInfo pVersionUpdateInfo) {

               }

               @Override
               public void onVersionSkipped(IAppVersionUpdateInfo pVersionUpdateInfo) {

               }

               @Override
               public void onNothingToUpdate(errorInfo pErrorInfo) {

               }
           });
           vVersionUpdateManager.checkForUpdates();
       }
        // The helper decides whether to ask; the dialog is not cancelable, so the user must pick
        // one of the two buttons, and both mark the question as asked.
        if(BiometricFeatureHelper.getInstance().shouldAskForBiometricAuthenticationSaveOption(this)) {
            PositiveNegativeGenericMessageDialogFragment vAskBiometricAuth =
                    PositiveNegativeGenericMessageDialogFragment.newInstance(0,R.string.enable_biometric_text, PositiveNegativeGenericMessageDialogFragment.CUSTOM_QUESTION_TYPE,
                    R.string.enable_quick_access, R.string.do_not_use_biometric_text, false);
            vAskBiometricAuth.setCancelable(false);
            vAskBiometricAuth.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                @Override
                public void onPositiveResponse() {
                    BiometricFeatureHelper.getInstance().setIsEnableBiometricRequestedToUser();
                    // Biometric login is enabled only after a successful authentication; if it
                    // fails, the stored preference stays as it was.
                    HRBiometricManager biometricManager = new HRBiometricManager(HRLoggedAppActivity.this) {
                        @Override
                        public void onAuthenticationSucceeded() {
                            ZPrefsContext.get().setBiometricAuthEnabled(true);
                            ZPrefsContext.get().SaveSiteDataToSP();
                        }
                    };
                    biometricManager.setSubtitle(HRLoggedAppActivity.this.getString(R.string.confirm_biometric_prompt_subtitle));
                    biometricManager.authenticate();
                }

                @Override
                public void onNegativeResponse() {
                    // Declining stores the disabled preference at once and saves it.
                    BiometricFeatureHelper.getInstance().setIsEnableBiometricRequestedToUser();
                    ZPrefsContext.get().setBiometricAuthEnabled(false);
                    ZPrefsContext.get().SaveSiteDataToSP();
                }
            });
            vAskBiometricAuth.show(getSupportFragmentManager(),ASK_BIOMETRIC_ENABLED_FRAGMENT);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Any explicit title disables the automatic choice title applied in onResume.
        super.setTitle(title);
        hasDefaultTitle = false;
    }

    @Override
    public void setTitle(int titleId) {
        // Same rule as the CharSequence overload: a title set by resource id also clears
        // hasDefaultTitle.
        super.setTitle(titleId);
        hasDefaultTitle = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(DEMO_DATA_DOWNLOADED_TAG, areDemoDataDownloaded);
        outState.putBoolean(HAS_DEFAULT_TITLE_TAG, hasDefaultTitle);
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        if (state != null) {
            areDemoDataDownloaded = state.getBoolean(DEMO_DATA_DOWNLOADED_TAG);
            // Defaults to true when the key is absent, matching the field's initial value.
            hasDefaultTitle = state.getBoolean(HAS_DEFAULT_TITLE_TAG, true);
        }
    }

    @Override
    public void onPostAuthentication() {
        super.onPostAuthentication();
        // Starts an asynchronous cleanup of performance entries older than three months, whether
        // or not the choice is enabled.
        deleteDbPerfEntriesOlderThan(3);
        // getCurrentMenuChoice must not return null here. An enabled choice is stored as last used
        // and may trigger the one-time dialogs; a disabled one leads to login or finish.
        if (getCurrentMenuChoice().isEnabled()) {
            setAsLastUsedActivity();
            if (ZPrefsContext.get().isInDemoMode() && !demoModeAlertDisplayed) {
                DemoModeAlertDialogFragment vDemoModeAlertDialog = new DemoModeAlertDialogFragment();
                vDemoModeAlertDialog.show(getSupportFragmentManager(), DEMO_MODE_FRAGMENT_TAG);
                demoModeAlertDisplayed = true;
            }
            // A non-positive expiry disables the notice. With 30 days, the build timestamp plus 30
            // days is formatted as a short date and inserted into the description.
            int vAppExpireDays = getResources().getInteger(R.integer.app_expire_days);
            if (vAppExpireDays > 0 && !internalVersionDisplayed) {
                IHRDateTime vBuildDate = BuildUtils.getBuildTimeStamp();
                vBuildDate = vBuildDate.addDays(vAppExpireDays);
                String vExpireDate = vBuildDate.getDate().toShortString();
                GenericMessageDialogFragment vExtraInfoDialog =
                        GenericMessageDialogFragment.newInstance(getString(R.string.internal_version),
                                String.format(getString(R.string.internal_version_description), vExpireDate));
                vExtraInfoDialog.show(getSupportFragmentManager(), INTERNAL_VERSION_FRAGMENT_TAG);
                internalVersionDisplayed = true;
            }
            // Tutorial question shown at most once per process, and never again once the user
            // opted out.
            if (!videoTutorialAlertDisplayed
                    && !ZPrefsContext.get().isNeverShowTutorialDialogAgain()) {
                showTutorialQuestionDialog();
                videoTutorialAlertDisplayed = true;
            }
        }
        else {
            Intent activityIntent = getIntent();
            boolean openLogin = activityIntent.getBooleanExtra(OPEN_LOGIN_ON_AUTHORIZATION_FAILURE, true);
            if (openLogin) {
                // Login is asked to load the saved password but not to return to the last
                // activity.
                Bundle loginExtras = new Bundle();
                loginExtras.putBoolean("loadPassword", true);
                loginExtras.putBoolean("loadLastActivity", false);
                startLoginActivity(loginExtras);
            }
            else {
                finish();
            }
        }
    }

    /**
     * Subscribes seven units (three document units and four tags) to the shared publisher name
     * with a swipe-refresh waiter, then publishes the loading message for the navigation menu.
     */
    @Override
    protected void onAllowedToDataDownload() {
        super.onAllowedToDataDownload();
        List<String> tasks =
        		Arrays.asList(new String[] {
        				UserDocumentsUnit_Notifications.class.getName(),
        				UserDocumentsUnit_PersonalDocuments.class.getName(),
        				UserDocumentsUnit_CompanyCommunications.class.getName(),
        				"RequestApproverTag",
        				"TimecardApproverTag",
        				"RequestUserTag",
        				"TimeCardUserTag"
        		});
        for (String tag : tasks) {
            startListeningOnUnit(tag, WAITER_TYPE_SWIPE_REFRESH, "", NAVIGATION_MENU_MESSAGES_PUBLISHER_NAME);
        }
        onPublishMessage(getString(R.string.loading_navigation_menu_data));
    }

    /**
     * With pMonths = 3 the threshold is now minus three months; the task is registered with the
     * activity before it is executed.
     */
    private void deleteDbPerfEntriesOlderThan(int pMonths) {
        DbPefCleanTask dbPerfCleanTask = new DbPefCleanTask();
        IHRDateTime dateThreshold = HRDateTime.now().addMonths(-pMonths);
        registerAsyncTask(dbPerfCleanTask);
        dbPerfCleanTask.execute(dateThreshold);
    }

    @Override
    protected void onCreateNavigationMenu(NavigationMenu navigationMenu) {
        // Areas are added before choices, then the parent may add its own items.
        for (IArea area : AppConfiguration.getModel().getCurrentApp().getAppAreas()) {
            navigationMenu.put(NavigationMenuItemFactory.create(this, area));
        }
        for (IChoice choice : AppConfiguration.getModel().getCurrentApp().getAppChoices()) {
            navigationMenu.put(NavigationMenuItemFactory.create(this, choice));
        }
        super.onCreateNavigationMenu(navigationMenu);
    }

    @Override
    protected void onPrepareNavigationMenu(NavigationMenu navigationMenu) {
        super.onPrepareNavigationMenu(navigationMenu);
        // Only visible items, sorted by type order, are bound; an item whose tag has no navigable
        // entry in the model keeps its existing activity class and extras.
        for (NavigationMenuItem item : navigationMenu.getVisibleItems(this,
            new NavigationMenuItem.ComparatorTypeOrder())) {
            INavigable navigable = AppConfiguration.getModel().getNavigableItem(item.getItemTag());
            if (navigable != null) {
                item.setActivityClass(navigable.getActivityClass());
                item.setOnClickIntentExtras(navigable.getIntentExtras());
            }
        }
    }

    // Force the last used activity for resume stop-process.
    private void setAsLastUsedActivity() {
        // Subclasses return false from getSaveAsLastUsed to keep their choice from being stored.
        if (getSaveAsLastUsed()) {
            AppConfiguration.get().saveLastUsedChoice(getCurrentMenuChoice());
        }
    }

    protected boolean getSaveAsLastUsed() {
        return true;
    }

    /**
     * Sends the user to login, flagging it when the last error is a must-change-password error.
     */
    @Override
    public void onAuthenticationFailure(errorInfo errorInfo) {
        boolean mustChangePassword = errorInfo.getLastErrorItem().getErrorType()
            == IErrorItem.errorType.MustChangePassword;
        goToLoginActivity(mustChangePassword);
    }

    /**
     * Must not return null: the title, icon, checked-item and authentication logic all dereference
     * the result.
     */
    protected abstract IChoice getCurrentMenuChoice();

    /**
     * The dialog has three outcomes: start the video, dismiss, or dismiss and store the
     * never-show-again preference.
     */
    private void showTutorialQuestionDialog() {
        ShowTutorialQuestionDialogFragment vDialog = ShowTutorialQuestionDialogFragment.newInstance();
        vDialog.setOnVideoTutorialActionListener(new ShowTutorialQuestionDialogFragment.OnVideoTutorialActionListener() {
            @Override
            public void onStartVideoTutorial() {
                Intent intent = TutorialVideoActivity.getIntentForDialog(HRLoggedAppActivity.this);
                // Started for a result so a completed video can be recorded in onActivityResult.
                startActivityForResult(intent, TUTORIAL_VIDEO_REQUEST_CODE);
            }

            @Override
            public void onDismissVideoTutorial() {
                //Override not required.
            }

            @Override
            public void onDismissVideoTutorialAndNeverShowAgain() {
                ZPrefsContext.get().setNeverShowTutorialDialogAgain(true);
                ZPrefsContext.get().SaveSiteDataToSP();
            }
        });
        vDialog.show(getSupportFragmentManager(), TUTORIAL_QUESTION_DIALOG_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TUTORIAL_VIDEO_REQUEST_CODE) {
            // Only a successful return from the tutorial video stops the question from being asked
            // again; cancelling leaves the preference unchanged.
            if (resultCode == Activity.RESULT_OK) {
                ZPrefsContext.get().setNeverShowTutorialDialogAgain(true);
                ZPrefsContext.get().SaveSiteDataToSP();
            }
        }
    }

    @Override
    protected void addTargetingObjects(Set<String> pTargetedObjects) {
        super.addTargetingObjects(pTargetedObjects);
        pTargetedObjects.addAll(getNavigationMenuTargets());
        pTargetedObjects.addAll(getNavigationCountersTargets());
        pTargetedObjects.add("HRPrefsContext");
        pTargetedObjects.add(HRUser.getTableNameSTATIC());

    }

    /**
     * Tables whose rows feed the navigation counters.
     */
    private List<String> getNavigationCountersTargets() {
        return Arrays.asList(
                HRWorkFlowAttendanceAnomalies.getTableNameSTATIC(), HRWorkFlowAttendanceOvertimes.getTableNameSTATIC(),
                HRUserCompanyCommunication.getTableNameSTATIC(), HRUserPersonalDocument.getTableNameSTATIC(),
                HRUserNotification.getTableNameSTATIC()
        );
    }

    /**
     * Key whose updates require the navigation menu to be rebuilt.
     */
    private List<String> getNavigationMenuTargets() {
        return Collections.singletonList("menuChoices");
    }

    @Override
    public void update(IObservableTarget pObservableTarget, List<String> pUpdatedEntities) {
        super.update(pObservableTarget, pUpdatedEntities);
        // Only updates touching the menu choices key invalidate the drawer; other targets are
        // handled by the parent.
        if (ListUtils.intersected(getNavigationMenuTargets(), pUpdatedEntities)) {
            invalidateNavigationMenu();
        }
        ListUtils.intersected(getNavigationCountersTargets(), pUpdatedEntities);

    }

    @Override
    protected void onDownloadManagerEnd(Set<String> pPendingTasks, String pErrorMessage) {
        super.onDownloadManagerEnd(pPendingTasks, pErrorMessage);
        // The drawer's download status is refreshed only once no tasks remain pending;
        // navigationView may be null.
        if (pPendingTasks.size() == 0) {
            if (navigationView != null) navigationView.invalidateDownloadStatus();
        }
    }

    @Override
    protected MessagesPublisher.IMessagesPublisherTarget onGetMessagesPublisherTarget(String pProviderName) {
        // Returns the parent's target unchanged, so the navigation menu publisher name gets the
        // same target as any other.
        final MessagesPublisher.IMessagesPublisherTarget lPublisher =
                super.onGetMessagesPublisherTarget(pProviderName);
        return lPublisher;
    }

    /**
     * The main action is hidden from master and detail toolbars; the bottom manager hosts it
     * instead when canShowMainAction is true.
     */
    @Override
    protected boolean shouldMasterShowMainAction() {
        return false;
    }

    @Override
    protected boolean shouldDetailShowMainAction() {
        return false;
    }

    /**
     * The bottom bar, its visibility and the bottom sheet all follow the same rule: present only
     * on the master view.
     */
    @Override
    protected boolean shouldCreateBottomMenu() {
        return !isOnDetail();
    }

    @Override
    protected boolean onCreateBottomNavigationMenu(final Menu pMenu) {
        // The parent still runs first; when the manager exists it populates the menu and the
        // method reports true regardless of the parent's result.
        final boolean lResult = super.onCreateBottomNavigationMenu(pMenu);
        if (bottomNavigationMenuManager != null) {
            bottomNavigationMenuManager.setupBottomNavigationMenu(this, pMenu);
            // Check in case menu recreated
            updateBottomMenuCheckedStates(pMenu);
            return true;
        }
        return lResult;
    }

    /**
     * Clears every checked state, then marks the current choice both on its NavigationMenuItem,
     * which survives menu recreation, and on the live MenuItem, if present.
     */
    private void updateBottomMenuCheckedStates(final Menu pMenu) {
        if (pMenu == null || !shouldCreateBottomMenu()) return;
        cleanupBottomMenuCheckedState(pMenu);
        final NavigationMenuItem lCurrentMenuItem = getCurrentChoiceNavigationMenuItem();
        if (lCurrentMenuItem != null) {
            lCurrentMenuItem.setBottomNavigationChecked(true);
            // Suply also menu data (will be lost when menu recreated - property of item can persist)
            MenuItem lMenuItem = pMenu.findItem(lCurrentMenuItem.getId());
            if (lMenuItem != null) lMenuItem.setChecked(true);
        }
    }

    @Override
    protected void onMasterDetailTransitionCompleted() {
        super.onMasterDetailTransitionCompleted();
        invalidateBottomAppBar();
        invalidateBottomSheet();
        if (!isOnDetail()) {
            if(isDisplayHomeAsBack()){
                setHomeIndicator(HOME_INDICATOR_BACK);
            }else{
                setHomeIndicator(HOME_INDICATOR_DRAWER);
            }

        }
        updateBottomMenuCheckedStates(getBottomMenu());
    }

    @Override
    protected boolean shouldShowBottomMenu() {
        return !isOnDetail();
    }

    @Override
    protected boolean shouldShowBottomSheet() {
        return !isOnDetail();
    }

    @Override
    protected boolean shouldInflateCollapsibleToolbar() {
        return true;
    }

    /**
     * The parent gets the first chance; only items it did not handle are treated as navigation or
     * overflow taps here.
     */
    @Override
    protected boolean onActionSelected(final Menu pMenu, MenuItem pMenuItem) {
        boolean lResult = super.onActionSelected(pMenu, pMenuItem);
        if (!lResult) {
            // A navigation menu item is opened through onNavigationItemSelected, whose outcome is returned
            if (isNavigationItem(pMenuItem)) {
                NavigationMenuItem lMenuItem = navigationListMenu.findItemById(pMenuItem.getItemId());
                // Bottom-bar taps pass only the reorder flag while overflow-sheet taps also pass no
                // animation; the flags are forwarded unchanged to onNavigationItemSelected.
                lResult = onNavigationItemSelected(lMenuItem, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                updateBottomMenuCheckedStates(pMenu);
            } else if (pMenuItem.getItemId() == R.id.bottom_navigation_overflow) {
                displayNavigationFullMenu();
                (new Handler()).post(new Runnable() {
                    @Override
                    public void run() {
                        updateBottomMenuCheckedStates(pMenu);
                    }
                });
                lResult = true;
            }
        }
        return lResult;
    }

    /**
     * An item counts as navigation when its id exists in the navigation list menu.
     */
    private boolean isNavigationItem(MenuItem pMenuItem) {
        return navigationListMenu.hasItem(pMenuItem.getItemId());
    }

    /**
     * Relies on onStart having created the manager; the sheet lists the full menu, adds the main
     * action when allowed and routes clicks through onOverflowMenuItemClickedListener.
     */
    private void displayNavigationFullMenu() {
        final BottomNavigationSheetDialogFragment lSheetDialog = new BottomNavigationSheetDialogFragment();
        lSheetDialog.setItems(bottomNavigationMenuManager.getFullNavigationMenu(this));
        if (canShowMainAction()) {
            lSheetDialog.setMainAction(getMainActionIcon(this), getMainActionDescription(this), getMainActionEnabled());
        }
        lSheetDialog.setOnItemClickedListener(onOverflowMenuItemClickedListener);
        lSheetDialog.show(getSupportFragmentManager(), BOTTOM_NAVIGATION_SHEET_FULL_MENU_DIALOG_TAG);
    }

    /**
     * Returns null when no menu item matches the current choice, and onResume then passes that
     * null as the title.
     */
    private String getCurrentChoiceTitle(final Context pContext) {
        NavigationMenuItem lMenuItem = getCurrentChoiceNavigationMenuItem();
        if (lMenuItem != null) {
            return lMenuItem.getTitle(pContext);
        }
        return null;
    }

    /**
     * Menu items are tagged with the choice code, so the lookup uses it as the tag.
     */
    private NavigationMenuItem getCurrentChoiceNavigationMenuItem() {
        IChoice lChoice = getCurrentMenuChoice();
        return navigationListMenu.findItemByTag(lChoice.getChoiceCode());
    }

    /**
     * Sheet taps navigate with reorder-to-front plus no animation; the main action is forwarded
     * with false.
     */
    private BottomNavigationSheetDialogFragment.OnItemClickedListener onOverflowMenuItemClickedListener =
            new BottomNavigationSheetDialogFragment.OnItemClickedListener() {
                @Override
                public void onItemClicked(NavigationMenuItem lMenuItem) {
                    onNavigationItemSelected(lMenuItem, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                }

                @Override
                public void onMainActionClicked() {
                    onMainActionSelected(false);
                }
            };

    /**
     * The drawer checks the current area's item rather than the choice's; without an area or a
     * matching item, the parent decides.
     */
    @Override
    protected final int getCheckedNavigationViewItem() {
        final IArea lCurrentArea = getCurrentArea();
        if (lCurrentArea != null) {
            NavigationMenuItem lMenuItem = navigationListMenu.findItemByTag(lCurrentArea.getAreaCode());
            if (lMenuItem != null) {
                return lMenuItem.getId();
            }
        }
        return super.getCheckedNavigationViewItem();
    }

    /**
     * Back arrow when the current choice belongs to its area but is not the area's default choice;
     * false when there is no area or the choice is not in the area's choice map.
     */
    protected boolean isDisplayHomeAsBack() {
        final IArea lCurrentArea = getCurrentArea();
        if (lCurrentArea != null) {
            IAreaChoice lChoice = lCurrentArea.getChoices().get(getCurrentMenuChoice());
            if (lChoice != null) {
                return !lChoice.isDefaultAreaChoice();
            }
        }
        return false;
    }

    @Override
    protected boolean shouldInflateBottomNavigation() {
        return true;
    }

    @Override
    public void onServerConnectionChanged(int pNewConnectionState) {
        super.onServerConnectionChanged(pNewConnectionState);
        // Only a connected state restarts the dequeue and document services; a disconnect just
        // reaches the parent.
        if (ConnectivityManager.get().isConnected()) {
            startDequeueService();
            startDMSService();
        }
    }

    /**
     * Overloads chain down with NO_FLAG and no extras.
     */
    public boolean openChoiceActivity(IChoice pChoice) {
        return openChoiceActivity(pChoice, NO_FLAG);
    }

    protected boolean openChoiceActivity(IChoice pChoice, int pAdjustBottomNavigationMode) {
        return openChoiceActivity(pChoice, pAdjustBottomNavigationMode, null);
    }

    /**
     * Returns false when no navigation item carries the choice's code; otherwise returns
     * onNavigationItemSelected's result.
     */
    protected boolean openChoiceActivity(IChoice pChoice, int pAdjustBottomNavigationMode, Bundle pExtra) {
        NavigationMenuItem lNavigationItem = navigationListMenu.findItemByTag(pChoice.getChoiceCode());
        return (lNavigationItem != null)
                ? onNavigationItemSelected(lNavigationItem, pAdjustBottomNavigationMode, pExtra)
                : false;
    }

    private class EndDequeueBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an errorInfo extra are ignored; otherwise it picks the success or
            // error hook.
            errorInfo errorInfo = intent.getParcelableExtra("errorInfo");
            if (errorInfo != null) {
                if (errorInfo.isAllOk()) {
                    onSendTaskEndDequeue();
                } else {
                    onSendTaskDequeueError(errorInfo);
                }
            }
        }
    }

    private class EndDmsDocumentsDownloadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Success and error hooks can both fire for one broadcast when some documents
            // downloaded and others failed; missing or empty arrays skip their hook.
            errorInfo errorInfo = intent.getParcelableExtra("errorInfo");
            int[] downloadedDocumentsIds = intent.getIntArrayExtra("downloadedDocumentsIds");
            int[] errorDocumentsIds = intent.getIntArrayExtra("errorDocumentsIds");
            if (downloadedDocumentsIds != null && downloadedDocumentsIds.length > 0) {
                onDocumentsDownloadSuccess(downloadedDocumentsIds);
            }

            if (errorDocumentsIds != null && errorDocumentsIds.length > 0) {
                onDocumentDownloadError(errorInfo, errorDocumentsIds);
            }
        }
    }

    private class NotifyDequeueBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The error flag defaults to false when absent, so a broadcast without it is treated
            // as a plain notice.
            final String notifyMsg = intent.getStringExtra("notifyMsg");
            final String notifyTaskName = intent.getStringExtra("notifyTaskName");
            final boolean isNotifyError = intent.getBooleanExtra("notifyTaskError", false);
            onNotifyDequeueBroadcastReceiver(notifyTaskName, isNotifyError, notifyMsg);
        }
    }

    protected void onNotifyDequeueBroadcastReceiver(final String pTaskName,
                                                    final boolean pIsError,
                                                    final String pMessage) {
        // The default shows a long toast only for non-error, non-empty messages; error notices are
        // not displayed unless a subclass overrides this.
        if (!pIsError && !StringUtilities.isEmpty(pMessage)) {
            Toast.makeText(this, pMessage, Toast.LENGTH_LONG).show();
        }
    }

}
