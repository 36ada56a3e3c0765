package com.renvalor.hruilib.hrbase.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commoninterfaces.observablemanager.IObserver;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.observablemanager.ObservableManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanager.downloadmanager.DownloadNotifier;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.UserCannotRefreshDialogFragment;
import com.renvalor.hruilib.hrbase.navigationmenu.NavigationViewItemBinder;
import com.renvalor.hruilib.hrbase.navigationmenu.OnlineNavigationMenuDataBinder;
import com.renvalor.hruilib.hrbase.views.BottomOfflineBar;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Displays an HROnline activity.
 */
public class HROnlineActivity extends HRMasterDetailActivity
        implements ConnectivityManager.OnServerConnectionChangedListener, IObserver, MessagesPublisher.IMessagesPublisherTarget {
    private static final String DEFAULT_WAITER_TYPE_TAG = "waiterTypeTag";
    private static final String DEFAULT_WAITER_MESSAGE_TAG = "waiterMessage";
    private static final String MESSAGES_PUBLISHERS_TAG = "messagesPublishers";
    private static final String USER_CANNOT_REFRESH_DATA_FRAGMENT_TAG = "userCannotRefreshDataFragment";
    private static final String DEVICE_LOCKED_FRAGMENT_TAG = "deviceLockedFragmentTag";
    private static final String MUST_CHANGE_PASSWORD_FRAGMENT_TAG = "mustChangePasswordFragmentTag";
    private static final String REPORT_EVENT_OFFLINE_ACTIVITY_SESSION = "offlineActivitySession";
    private static final long OFFLINE_SESSION_MILLISECONDS = 5000L;
    /**
     * This is static, so it is shared by every instance of this activity and its subclasses. An
     * offline period that began on one screen keeps its start time when another screen opens.
     */
    private static long offlineTimeStamp;
    private boolean isOfflineSession = false;

    /**
     * No operation.
     */
    protected static final int WAITER_TYPE_NONE = 0;
    /**
     * Use the SwipeRefresh widget.
     */
    protected static final int WAITER_TYPE_SWIPE_REFRESH = 1;

    private int defaultPublisherWaiterType;
    private String waiterMessage;
    private BottomOfflineBar offlineAreaView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ArrayList<MessagesPublisher> messagesPublishers = new ArrayList<>();
    private final DownloadManagerNotifierReceiver downloadManagerNotifierReceiver = new DownloadManagerNotifierReceiver();
    private final PublisherReceiver publisherReceiver = new PublisherReceiver();
    private final HashSet<String> targetingObjects = new HashSet<>();

    private final GenericMessageDialogFragment.OnPositiveButtonClickedListener deviceLockedLoginRequiredCallback =
            new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                @Override
                public void onPositiveButtonClicked() {
                    startLoginActivity();
                }
            };

    private final GenericMessageDialogFragment.OnPositiveButtonClickedListener mustChangePasswordLoginRequiredCallback =
            new GenericMessageDialogFragment.OnPositiveButtonClickedListener() {
                @Override
                public void onPositiveButtonClicked() {
                    Bundle passwordBundle = new Bundle();
                    // The login screen receives a flag asking it to require a password change.
                    passwordBundle.putBoolean("mustChangePassword", true);
                    startLoginActivity(passwordBundle);
                }
            };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default publisher is always the first entry, so it is found by name before any
        // publisher added later.
        messagesPublishers.add(MessagesPublisher.getDefault());

        ConnectivityManager.get().registerServerConnectionChangedListener(this);
        // This receiver lives from onCreate to onDestroy. The publisher receiver is registered
        // only between onStart and onStop.
        LocalBroadcastManager.getInstance(this).registerReceiver(downloadManagerNotifierReceiver,
                new IntentFilter("com.renvalor.donwloadmanager.NOTIFICATION"));

        swipeRefreshLayout = findViewById(getSwipeRefreshLayoutId());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Subclasses that return true from checkCanRefreshAsync run canRefreshDataAsync in
                // the background before refreshing. Other subclasses refresh at once, and the
                // spinner stays on only if onRefreshDataRequested returns true.
                if (checkCanRefreshAsync()) {
                    checkCanRefreshDataConditions(true);
                } else {
                    swipeRefreshLayout.setRefreshing(onRefreshDataRequested());
                }
            }
        });

        // Refresh is enabled from the start according to isRefreshEnabled, and is re-evaluated
        // after each master-detail transition.
        invalidateRefreshLayout();

        offlineAreaView = findViewById(getBottomOfflineAreaLayoutId());
        offlineAreaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // retries going online only when connected but the server is not reachable
                if (ConnectivityManager.get().isConnected() && !ConnectivityManager.get().isServerAvailable())
                    tryGoOnline();
            }
        });

        // force offline statuses initialisation; further updates on ConnectivityManager online/offline status change will be automatic
        invalidateOfflineStatus(false);
    }

    /**
     * Checks if downloaded data can be refreshed.
     */
    protected final void checkCanRefreshDataConditions(final boolean forcedByUser) {
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle args, errorInfo info) {
                return canRefreshDataAsync(info);
            }

            @Override
            public void onJobExecuted(Boolean canRefresh) {
                // The spinner keeps running only when refreshing is allowed. Otherwise it stops
                // before the dialog is shown.
                swipeRefreshLayout.setRefreshing(canRefresh);
                if (canRefresh) {
                    // A refresh the user started by swiping goes through onRefreshDataRequested. A
                    // refresh started from code calls downloadData instead.
                    if (forcedByUser) {
                        swipeRefreshLayout.setRefreshing(onRefreshDataRequested());
                    } else {
                        downloadData();
                    }
                } else {
                    UserCannotRefreshDialogFragment userCannotRefreshFragment
                            = UserCannotRefreshDialogFragment.newInstance(getUserCannotRefreshMessage(HROnlineActivity.this));
                    // positive answer sends the data, negative answer refreshes anyway
                    userCannotRefreshFragment.setUserCannotRefreshDataCallback(new UserCannotRefreshDialogFragment.UserCannotRefreshDataCallback() {
                        @Override
                        public void onPositiveAnswer() {
                            sendData();
                        }

                        @Override
                        public void onNegativeAnswer() {
                            // Refusing to send refreshes anyway, by the same path as an allowed
                            // refresh.
                            if (forcedByUser) {
                                swipeRefreshLayout.setRefreshing(onRefreshDataRequested());
                            } else {
                                downloadData();
                            }
                        }
                    });
                    // The tag lets the dialog be found again after the activity is recreated.
                    userCannotRefreshFragment.show(getSupportFragmentManager(), USER_CANNOT_REFRESH_DATA_FRAGMENT_TAG);
                }
            }
        }, info).execute();
    }

    private void sendData() {
        errorInfo info = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle args, errorInfo info) {
                sendDataAsync(info);
                return info.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean upload) {
                // nothing to do here
            }
        }, info).execute();
    }

    /**
     * Gets the message displayed to user when he cannot refresh the data on a {@link #downloadData} call.
     *
     * @param context A context.
     * @return The message.
     */
    protected String getUserCannotRefreshMessage(Context context) {
        return context.getString(R.string.user_cannot_refresh_data_default_message);
    }

    /**
     * Requests the data refreshing from the subclasses
     */
    protected void requestDataRefreshing() {
        swipeRefreshLayout.setRefreshing(onRefreshDataRequested());
    }

    /**
     * Asks the subclasses to refresh the associated data.
     */
    protected boolean onRefreshDataRequested() {
        return false;
    }

    @Override
    protected NavigationViewItemBinder createNavigationMenuItemsBinder() {
        OnlineNavigationMenuDataBinder navigationMenuDataBinder = new OnlineNavigationMenuDataBinder();
        navigationMenuDataBinder.setOnNavigationMenuSettingsListener(this);
        navigationMenuDataBinder.setOnOfflineViewClickListener(new OnlineNavigationMenuDataBinder.OnOfflineViewClickedListener() {
            @Override
            public void onOfflineViewClicked() {
                tryGoOnline();
            }
        });
        return navigationMenuDataBinder;
    }

    /**
     * Updates the layout for handling swipe-to-refresh interactions.
     */
    protected final void invalidateRefreshLayout() {
        if (swipeRefreshLayout != null) {
            // enables the SwipeRefreshLayout widget only when allowed by isRefreshEnabled()
            swipeRefreshLayout.setEnabled(isRefreshEnabled());
        }
    }

    @Override
    public void requestDisallowContainerInterceptTouchEvents(boolean disallowIntercept) {
        super.requestDisallowContainerInterceptTouchEvents(disallowIntercept);
        // if children request touch events management, the SwipeRefreshLayout should stop intercepting touch events
        swipeRefreshLayout.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    /**
     * Checks if the the swipe-to-refresh interaction is enabled.
     */
    protected boolean isRefreshEnabled() {
        // Swipe-to-refresh is turned off while the detail pane is shown.
        return !isOnDetail();
    }

    @Override
    protected void onMasterDetailTransitionCompleted() {
        super.onMasterDetailTransitionCompleted();
        invalidateRefreshLayout();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(downloadManagerNotifierReceiver);
        ConnectivityManager.get().unregisterServerConnectionChangedListener(this);
        super.onDestroy();
    }

    @Override
    protected boolean onDialogFragmentRetrieved(DialogFragment retrievedFragment, String fragmentTag) {
        boolean retrieved = super.onDialogFragmentRetrieved(retrievedFragment, fragmentTag);
        if (!retrieved) {
            // The listeners of recreated dialogs point to the old activity instance. They are
            // pointed again at this instance's callbacks, so their buttons still lead to login.
            if (fragmentTag.equals(DEVICE_LOCKED_FRAGMENT_TAG)) {
                GenericMessageDialogFragment deviceLockedFragment = (GenericMessageDialogFragment) retrievedFragment;
                deviceLockedFragment.setOnPositiveButtonClickedListener(deviceLockedLoginRequiredCallback);

                retrieved = true;
            } else if (fragmentTag.equals(MUST_CHANGE_PASSWORD_FRAGMENT_TAG)) {
                GenericMessageDialogFragment mustChangePasswordFragment = (GenericMessageDialogFragment) retrievedFragment;
                mustChangePasswordFragment.setOnPositiveButtonClickedListener(mustChangePasswordLoginRequiredCallback);

                retrieved = true;
            }
        }
        return retrieved;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelableArrayList(MESSAGES_PUBLISHERS_TAG, messagesPublishers);
        outState.putInt(DEFAULT_WAITER_TYPE_TAG, defaultPublisherWaiterType);
        outState.putString(DEFAULT_WAITER_MESSAGE_TAG, waiterMessage);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // This replaces the list built in onCreate, which already holds the default publisher.
            // The restored list is used instead, so the default publisher is not added twice.
            messagesPublishers = savedInstanceState.getParcelableArrayList(MESSAGES_PUBLISHERS_TAG);
            // WAITER_TYPE_SWIPE_REFRESH is the fallback when the key is absent. A plain field left
            // unset would be WAITER_TYPE_NONE.
            defaultPublisherWaiterType = savedInstanceState.getInt(DEFAULT_WAITER_TYPE_TAG, WAITER_TYPE_SWIPE_REFRESH);
            waiterMessage = savedInstanceState.getString(DEFAULT_WAITER_MESSAGE_TAG);

            // Restored publishers do not keep their targets or their waiter state. The default
            // publisher is pointed back at this activity, and every unit is listened to again.
            for (MessagesPublisher publisher : messagesPublishers) {
                if (publisher.isDefault()) {
                    publisher.setMessagesPublisherTarget(this);

                    for (String listeningTag : publisher.getListeningUnits())
                        startListeningOnUnit(listeningTag, defaultPublisherWaiterType, waiterMessage);
                } else {
                    for (String listeningTag : publisher.getListeningUnits())
                        startListeningOnUnit(listeningTag, WAITER_TYPE_SWIPE_REFRESH, "", publisher.getName());
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(this).registerReceiver(publisherReceiver,
                new IntentFilter("com.renvalor.publisher.publish_action"));

        // sets up for receiving HR notification messages
        addTargetingObjects(targetingObjects);
        // The observer is registered only when subclasses supplied targets. The set is a field, so
        // targets added in an earlier onStart stay in it.
        if (targetingObjects.size() > 0)
            ObservableManager.get().addObserver(targetingObjects, this);
    }

    @Override
    protected void onStop() {
        // unregisters from HR notification messages
        if (targetingObjects != null && targetingObjects.size() > 0)
            ObservableManager.get().removeObserver(targetingObjects, this);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(publisherReceiver);

        super.onStop();
        // This runs after the receivers and observers are removed. An activity stopped while still
        // offline is judged on the time spent offline up to now.
        checkIsOfflineSession();
        // The flag is never cleared once set, so every later stop of this instance reports the
        // event again.
        if (isOfflineSession) {
            reportEvent(REPORT_EVENT_OFFLINE_ACTIVITY_SESSION);
        }
    }

    @Override
    public void onServerConnectionChanged(int status) {
        // Connection changes may arrive off the main thread. Views are updated only on the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                invalidateOfflineStatus(true);
            }
        });
    }

    /**
     * Updates layout and controls on connectivity status change.
     *
     * @param animated Set to <b>true</b> to animate layout updates.
     */
    protected void invalidateOfflineStatus(boolean animated) {
        invalidateBottomOfflineBar(animated);
        invalidateHomeIndicator();
        invalidateNavigationMenu();
    }

    /**
     * Updates the bottom offline bar visibility.
     *
     * @param animated <b>true</b> to animate updates.
     */
    private void invalidateBottomOfflineBar(boolean animated) {
        if (offlineAreaView != null) {
            int status = ConnectivityManager.get().getStatus();

            // statuses 0, 1 and 2 are offline ones
            if (status == ConnectivityManager.STATUS_NOT_CONNECTED || status == ConnectivityManager.STATUS_SERVER_NOT_AVAILABLE || status == ConnectivityManager.STATUS_SERVER_MAINTENANCE) {
                // The start is recorded only on the first offline status. Later offline updates
                // keep the earlier start, so the measured length covers the whole stretch without
                // a connection.
                if (offlineTimeStamp == 0)
                    offlineTimeStamp = HRDateTime.now().toMillisSinceEpoch();

                if (animated)
                    offlineAreaView.performShow();
                else
                    offlineAreaView.show();

                offlineAreaView.update();
            } else {
                // The check runs before the timestamp is reset. Reversing the two lines would
                // always measure from zero and never flag the session.
                checkIsOfflineSession();
                // Resetting to zero marks that no offline period is in progress. Both this method
                // and checkIsOfflineSession rely on that.
                offlineTimeStamp = 0;
                if (animated)
                    offlineAreaView.performHide();
                else
                    offlineAreaView.hide();
            }
        }
    }

    private void checkIsOfflineSession() {
        long now = HRDateTime.now().toMillisSinceEpoch();
        // The threshold is strict: with a 5000 ms limit, an offline start at 10000 and a check at
        // 15000 does not count as a session, while a check at 15001 does. A zero timestamp means
        // no offline period is being tracked, so nothing is flagged.
        if (offlineTimeStamp > 0 && now - offlineTimeStamp > OFFLINE_SESSION_MILLISECONDS) {
            isOfflineSession = true;
        }
    }

    private Drawable offlineHomeIndicatorDrawable;

    @Override
    protected Drawable getHomeIndicatorDrawable() {
        Drawable originalDrawable = super.getHomeIndicatorDrawable();
        // A missing network and an unreachable server are treated the same here. Both show the
        // offline indicator.
        if (!ConnectivityManager.get().isConnected() || !ConnectivityManager.get().isServerAvailable()) {
            // The layered drawable is built once and cached. Later calls ignore any change in the
            // base drawable.
            if (offlineHomeIndicatorDrawable == null)
                offlineHomeIndicatorDrawable = createOfflineHomeIndicatorDrawable(originalDrawable);

            originalDrawable = offlineHomeIndicatorDrawable;
        }

        return originalDrawable;
    }

    private Drawable createOfflineHomeIndicatorDrawable(Drawable base) {
        Drawable result = base;

        // Before API 23, LayerDrawable has no per-layer size or gravity. The base drawable is
        // returned unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Drawable superimposedCircle = ContextCompat.getDrawable(this, R.drawable.home_indicator_offline_circle);
            if (superimposedCircle != null)
                superimposedCircle.setTint(ThemeColorHelper.getThemeColor(this, R.attr.colorError));

            Drawable[] layers = new Drawable[]{base, superimposedCircle};
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            int size = getResources().getDimensionPixelSize(R.dimen.home_indicator_offline_layer_size);
            // Layer index 1 is the circle, which is sized and pinned to the top end corner over
            // the base icon.
            layerDrawable.setLayerSize(1, size, size);
            layerDrawable.setLayerGravity(1, Gravity.TOP | Gravity.END);

            result = layerDrawable;
        }

        return result;
    }

    @Override
    public void update(IObservableTarget obsTgt, List<String> keys) {
        // Device-lock and password checks run only when the matching key is in the change
        // notification.
        if (keys.contains("HRPrefsContext") && HRPrefsContext.get().isDeviceLocked()) {
            GenericMessageDialogFragment deviceLockedFragment =
                    GenericMessageDialogFragment.newInstance(R.string.device_locked, R.string.device_is_locked_message);
            deviceLockedFragment.setOnPositiveButtonClickedListener(deviceLockedLoginRequiredCallback);
            // The dialog cannot be cancelled, so the user can only go on to login.
            deviceLockedFragment.setCancelable(false);
            deviceLockedFragment.show(getSupportFragmentManager(), DEVICE_LOCKED_FRAGMENT_TAG);
        }
        // if logged User has changed and its password must be changed, ask and redirect to login
        if (keys.contains(HRUser.getTableNameSTATIC())) {
            HRUser loggedUser = HRAppBasket.get().getLoggedUser();
            // The logged user is reloaded from storage before its password status is read. If
            // loading fails, no dialog is shown.
            if (loggedUser.getByPrimaryKey(new errorInfo())){
                if (loggedUser.getPasswordStatus() == HRPwdStatus.MustChange) {
                    GenericMessageDialogFragment mustChangePasswordFragment =
                            GenericMessageDialogFragment.newInstance(R.string.must_change_password, R.string.must_change_password_message);
                    mustChangePasswordFragment.setOnPositiveButtonClickedListener(mustChangePasswordLoginRequiredCallback);
                    mustChangePasswordFragment.setCancelable(false);
                    mustChangePasswordFragment.show(getSupportFragmentManager(), MUST_CHANGE_PASSWORD_FRAGMENT_TAG);
                }
            }
        }
    }

    /**
     * Gets the  {@link MessagesPublisher} having the specified name.
     *
     * @param name The name identifying the publisher.
     * @return The publisher instance, or <b>null</b> if not found.
     */
    protected MessagesPublisher getPublisherByName(String name) {
        MessagesPublisher result = null;

        for (MessagesPublisher publisher : messagesPublishers) {
            if (publisher.hasName(name)) {
                result = publisher;
                break;
            }
        }

        return result;
    }

    /**
     * Gets the  {@link MessagesPublisher} which is broadcasting about the referred unit.
     *
     * @param unitTag The unit tag.
     * @return The publisher instance, or <b>null</b> if not found.
     */
    protected MessagesPublisher getPublisherByUnit(String unitTag) {
        MessagesPublisher result = null;

        for (MessagesPublisher publisher : messagesPublishers) {
            if (publisher.isListeningOnUnit(unitTag)) {
                result = publisher;
                break;
            }
        }

        return result;
    }

    @Override
    public void onPublishMessage(String unitTag) {
        // should be implemented by subclasses
        // doesn't do anything if not implemented
    }

    /**
     * Checks whether will be possible to refresh data for the current activity.
     *
     * @param OutErrorInfo The <b>errorInfo</b> which will be get as an output parameter.
     * @return <b>true</b> if data can be refreshed.
     */
    protected boolean canRefreshDataAsync(errorInfo OutErrorInfo) {
        return true;
    }

    /**
     * Checks whether activity requires to make sure if can refresh.
     *
     * @return <b>true</b> in order to perform data sync check.
     */
    protected boolean checkCanRefreshAsync() {
        return false;
    }

    /**
     * Downloads data for the current activity.
     */
    protected void downloadData() {
        // should be implemented by subclasses
    }

    /**
     * Sends data for the current activity.
     *
     * @param outErrorInfo The <b>errorInfo</b> which will get as an output parameter.
     */
    protected void sendDataAsync(errorInfo outErrorInfo) {
        // should be implemented by subclasses
    }

    /**
     * Adds targeting Objects for the activity.
     *
     * @param outTaretingObjects The target objects that will be added.
     */
    protected void addTargetingObjects(Set<String> outTaretingObjects) {
        // should be implemented by subclasses
    }

    /**
     * Called when request to go online.<br>
     */
    protected void tryGoOnline() {
        // should be implemented by subclasses
    }

    /**
     * Called when download ends by Download manager.
     */
    protected void onDownloadManagerEnd(Set<String> units, String eventUnit) {
        stopListeningOnUnit(eventUnit);
    }

    /**
     * Look for specified publisher and starts listening on defined unit.
     *
     * @param unit                   Unit reference that will be communicated.
     * @param publisherWaitingType   Type of waiter view.
     * @param publisherWaitingTitle  Title to show in waiter view.
     * @param publisherWaitingMethod Name of publisher.
     * @return <b>true</b> if unit is enqueued in Download Manager, <b>false</b> otherwise.
     */
    protected boolean startListeningOnUnit(String unit, int publisherWaitingType, String publisherWaitingTitle, String publisherWaitingMethod) {
        boolean result = false;

        DownloadManager downloadManager = DownloadManager.get();
        // Nothing is registered unless the download manager has already enqueued the unit. The
        // caller must enqueue the unit first, or this returns false and no publisher is created.
        if (downloadManager.hasEnqueuedUnitByTag(unit)) {
            MessagesPublisher publisher = getPublisherByName(publisherWaitingMethod);
            // A publisher is created once per name and then reused. Its target is reassigned on
            // every call, because the activity instance may have changed since it was created.
            if (publisher == null) {
                publisher = new MessagesPublisher(publisherWaitingMethod);
                messagesPublishers.add(publisher);
            }
            publisher.setMessagesPublisherTarget(onGetMessagesPublisherTarget(publisherWaitingMethod));
            publisher.addListeningUnit(unit);
            // The waiter type and title are shared fields. Each call overwrites them, whichever
            // publisher it is for, so the last call decides the spinner behaviour for the default
            // publisher.
            defaultPublisherWaiterType = publisherWaitingType;
            waiterMessage = publisherWaitingTitle;
            if (publisher.isDefault()) {
                if (defaultPublisherWaiterType == WAITER_TYPE_SWIPE_REFRESH)
                    showContentLoading();
            }

            result = true;
        }

        return result;
    }

    /**
     * Look for default publisher and starts listening on defined unit.
     *
     * @param unit                   Unit reference that will be communicated.
     * @param publisherWaitingType   Type of waiter view.
     * @param publisherWaitingTitle  Title to show in waiter view.
     * @return <b>true</b> if unit is enqueued in Download Manager, <b>false</b> otherwise.
     */
    protected boolean startListeningOnUnit(String unit, int publisherWaitingType, String publisherWaitingTitle) {
        // The name "default" sends the unit to the publisher created in onCreate.
        return startListeningOnUnit(unit, publisherWaitingType, publisherWaitingTitle, "default");
    }

    /**
     * Look for default publisher and starts listening on defined unit.
     *
     * @param unit                 Unit reference that will be communicated.
     * @param publisherWaitingType Type of waiter view.
     * @return <b>true</b> if unit is enqueued in Download Manager, <b>false</b> otherwise.
     */
    protected boolean startListeningOnUnit(String unit, int publisherWaitingType) {
        return startListeningOnUnit(unit, publisherWaitingType, "", "default");
    }

    /**
     * Stops listening on specified unit.
     *
     * @param unitTag The unit that will stopped to listen.
     */
    protected void stopListeningOnUnit(String unitTag) {
        MessagesPublisher publisher = getPublisherByUnit(unitTag);
        if (publisher != null) {
            publisher.removeListeningUnit(unitTag);
            // The spinner is hidden only when the default publisher has no units left. While other
            // units are still downloading, the loading state stays on.
            if (publisher.isDefault() && !publisher.hasListeningUnit()) {
                if (defaultPublisherWaiterType == WAITER_TYPE_SWIPE_REFRESH)
                    hideContentLoading();
            }
        }
    }

    /**
     * Shows the loading progress animation.
     */
    protected void showContentLoading() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(true);
    }

    /**
     * Hides the loading progress animation.
     */
    protected void hideContentLoading() {
        if (swipeRefreshLayout != null)
            swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Gets the message publisher specific target.<br>
     * <b><u>Note:</u></b> This calls must be override if more than one publisher wants to be added.
     *
     * @param publisherName The identification name for publisher.
     */
    protected MessagesPublisher.IMessagesPublisherTarget onGetMessagesPublisherTarget(String publisherName) {
        // All publishers report to this activity unless a subclass overrides this to give each
        // name its own target.
        return this;
    }

    @Override
    protected int getMasterDetailFramesContainerId() {
        return R.layout.activity_master_detail_refreshable_frames;
    }

    @Override
    protected int getSingleFrameContainerId() {
        return R.layout.activity_master_refreshable_frame;
    }

    /**
     * Gets the resource ID of the swipe-to-refresh control.
     */
    protected int getSwipeRefreshLayoutId() {
        return R.id.swipe_refresh_layout;
    }

    @Override
    protected int getBottomNavigationAreaLayoutId() {
        // The value 1 of getMainActionType selects the layout with the normal-size action button.
        // Every other value uses the tiny one.
        return getMainActionType() != MAIN_ACTION_TYPE_NORMAL ?
                R.layout.base_layout_bottom_navigation_tiny_fab_offline_area :
                R.layout.base_layout_bottom_navigation_normal_fab_offline_area;
    }

    /**
     * Gets the resource ID of the bottom offline bar view.
     *
     * @return The resource ID.
     */
    protected int getBottomOfflineAreaLayoutId() {
        return R.id.offline_app_bar;
    }

    @Override
    protected int getTopLevelContainerId() {
        // The swipe-refresh layout is the top-level container, so all content lies inside the
        // refreshable area.
        return getSwipeRefreshLayoutId();
    }

    @Override
    protected int getActivityRootLayoutId() {
        return R.layout.base_activity_nav_drawer_online;
    }

    private class DownloadManagerNotifierReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int result = intent.getIntExtra("unitResult", -1);
            // unit ended results
            switch (result) {
                case DownloadNotifier.UNIT_EVERYTHING_PROCESSED:
                case DownloadNotifier.UNIT_NOTHING_PROCESSED:
                case DownloadNotifier.UNIT_IMPOSSIBLE_PROCESSING:
                case DownloadNotifier.UNIT_NO_JOB_TO_PROCESS:
                case DownloadNotifier.UNIT_NOTHING_TO_PROCESS:
                    String dataTag = intent.getStringExtra("unitName");
                    // The first publisher listening on this unit is used. If no publisher tracks
                    // the unit, the broadcast is ignored.
                    MessagesPublisher publisher = getPublisherByUnit(dataTag);
                    if (publisher != null)
                        onDownloadManagerEnd(publisher.getListeningUnits(), intent.getStringExtra("unitName"));
                    break;
            }
        }
    }

    private class PublisherReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String dataTag = intent.getStringExtra("tag");
            MessagesPublisher publisher = getPublisherByUnit(dataTag);
            // getPublisherByUnit already guarantees the unit is being listened to. This second
            // check only guards against the publisher changing between the two calls.
            if (publisher != null && publisher.isListeningOnUnit(dataTag)) {
                publisher.publish(intent.getStringExtra("message"));
                if (publisher.isDefault()) {
                    int waiterType = defaultPublisherWaiterType;
                }
            }
        }
    }
}
