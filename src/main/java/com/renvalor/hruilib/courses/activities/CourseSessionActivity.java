/*
 * Runs the screen for one course session part: it picks the part, downloads its data, shows the
 * part as master and a chosen learner as detail, and passes NFC and Bluetooth badge reads to the
 * part fragment. onStart resolves the part in a background task, either from the part-id extra or
 * from the configuration's default for the current time, and only then downloads session data and
 * shows the fragment. onPostResume starts the NFC and BLE managers and onPause stops them, while
 * receivers registered in onStart and removed in onStop restart a reader when its adapter turns
 * back on. Manual and badge stamps refresh the learner's card and send pending stamps, and the
 * part and the NFC suspension flag are kept across recreation in a MemoryBundle.
 */
package com.renvalor.hruilib.courses.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.widget.Toast;

import com.renvalor.commonobjects.bluetooth.BluetoothManager;
import com.renvalor.commonobjects.bluetooth.BluetoothUtils;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.nfc.NfcTagManager;
import com.renvalor.commonobjects.nfc.NfcUtils;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.courses.DownloadCourseSessionTask;
import com.renvalor.hrobjects.asynctasks.courses.SendCourseStampsTask;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseLearnerMgr;
import com.renvalor.hrobjects.courses.CourseLearnerSessionPart;
import com.renvalor.hrobjects.courses.CourseLister;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.courses.fragments.CourseSessionPartFragment;
import com.renvalor.hruilib.courses.fragments.LearnerDetailFragment;
import com.renvalor.hruilib.courses.fragments.LearnerEmptyTabletDetailFragment;
import com.renvalor.hruilib.hrbase.activities.HRLoggedAppActivity;
import com.renvalor.tagdecoders.TagDecoders;

import java.util.List;

public class CourseSessionActivity extends HRLoggedAppActivity implements
        CourseSessionPartFragment.OnCourseSessionLearnerSelectedListener,
        CourseSessionPartFragment.OnDownloadDataRequestedListener,
        CourseSessionPartFragment.OnSessionPartStatusChangedListener,
        CourseSessionPartFragment.OnChangeIgnoreDiscoveringListener,
        LearnerDetailFragment.OnManualStampAddedListener,
        CourseSessionPartFragment.OnBadgeStampAddedListener,
        CourseSessionPartFragment.OnCourseSessionListRetrievedListener {
    //constants
    public static final String TAG = "CourseSessionActivity";

    /**
     * Key of the part-id extra; onStart reads it as a long and uses DEFAULT_SESSION_PART_ID when
     * it is missing.
     */
    public static final String PART_ID_EXTRA = "partIdExtra";
    /**
     * Memory-bundle keys; the save and restore methods must use the same constants for the values
     * to round-trip.
     */
    private static final String SESSION_PART_TAG = "sessionPart";
    private static final String NFC_IGNORE_DISCOVERING_TAG = "nfcIgnoreDiscovering";

    //fragments tags
    private static final String COURSE_SESSION_FRAGMENT_TAG = "courseSessionPartFragment";
    /**
     * Fragment tags; onRetrieveFragments looks fragments up by these, so they must match the tags
     * passed to the display and open calls.
     */
    private static final String LEARNER_DETAIL_FRAGMENT_TAG = "learnerDetailFragment";

    /**
     * Sentinel for "no part requested": when onStart gets -1, loadCourseSessionPart asks the
     * configuration for a default part instead of searching by id.
     */
    private static final int DEFAULT_SESSION_PART_ID = -1;

    //broadcast
    private final BroadcastReceiver mBluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // Only ACTION_STATE_CHANGED is handled; the receiver is registered with a filter for
            // that action alone.
            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Missing state defaults to ERROR, which matches no case; STATE_ON restarts the
                // BLE manager and STATE_TURNING_OFF stops it before the radio goes down, while
                // other states are ignored.
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        initBleManager();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        stopBleManager();
                        break;
                }
            }
        }
    };
    private final BroadcastReceiver mNfcBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            if (action.equals(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
                // Only STATE_ON triggers a restart; NFC turning off is not handled here, and the
                // NFC manager is paused only in onPause.
                final int state = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_OFF);
                if( state == NfcAdapter.STATE_ON ) {
                    initNfcManager();
                }
            }
        }
    };
    //fragments
    private CourseSessionPartFragment courseSessionPartFragment;
    private LearnerDetailFragment learnerDetailFragment;
    /**
     * Set in onCreate; the background task in loadCourseSessionPart reads the module config again
     * rather than using this field.
     */
    private HRModuleConfigCourses configCourses;
    //NFC
    private NfcTagManager nfcManager;
    private BluetoothManager bluetoothManager;
    /**
     * Nothing sets this back to true and it isn't put in the memory bundle, so after a denial
     * initBleManager skips Bluetooth for the rest of this instance's life.
     */
    private boolean userPreferencesWantBluetooth = true; //false when the user denied the bluetooth permission
    //current part session
    private CourseSessionPart sessionPart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //call super
        super.onCreate(savedInstanceState);

        //retrieve configuration
        configCourses = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();

        //lock orientation
        setRequestedOrientation(hasMasterDetailBehaviour() ? ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);

        //hide activity title
        this.setTitle("");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The part is reloaded on every start, so returning to the screen resolves and downloads it
     * again; the receivers registered here are removed in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();

        //work on data
        loadCourseSessionPart(this.getIntent().getLongExtra(CourseSessionActivity.PART_ID_EXTRA, CourseSessionActivity.DEFAULT_SESSION_PART_ID));

        //register broadcast receiver
        registerBroadcastReceivers();
    }

    @Override
    protected void onStop() {
        //remove listeners
        unregisterBroadcastReceivers();

        super.onStop();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memory) {
        super.onSaveMemoryData(memory);

        //here save memory data
        memory.put(CourseSessionActivity.SESSION_PART_TAG, this.sessionPart);
        // Relies on nfcManager already existing, created either by initNfcManager or by
        // onRestoreMemoryData.
        memory.put(CourseSessionActivity.NFC_IGNORE_DISCOVERING_TAG, this.nfcManager.getTagDiscoveringSuspended());
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memory) {
        super.onRestoreMemoryData(memory);

        //here restore memory data
        this.sessionPart = (CourseSessionPart) memory.get(CourseSessionActivity.SESSION_PART_TAG);

        // Restoring can run before onPostResume has built the manager, so one is created here to
        // hold the suspension flag; initNfcManager then reuses this instance instead of replacing
        // it.
        if (this.nfcManager == null) {
            this.nfcManager = new NfcTagManager();
        }

        // Restores whether tag discovery was suspended via onStartIgnoreDiscovering, so a
        // suspension survives recreation.
        this.nfcManager.setTagDiscoveringSuspended((Boolean) memory.get(CourseSessionActivity.NFC_IGNORE_DISCOVERING_TAG));
    }

    @Override
    protected void onCreateFragments() {
        //call super
        super.onCreateFragments();

        //create fragment
        if (this.courseSessionPartFragment == null) {
            // The null checks keep fragments already found by onRetrieveFragments instead of
            // replacing them.
            this.courseSessionPartFragment = CourseSessionPartFragment.newInstance();
        }

        //if detail fragment is null, create it now
        if (this.learnerDetailFragment == null) {
            // The two false arguments are passed through to the fragment unchanged.
            this.learnerDetailFragment = LearnerDetailFragment.newInstance(false, false);
        }
    }

    @Override
    protected void onRetrieveFragments() {
        super.onRetrieveFragments();

        //retrieve fragment
        this.courseSessionPartFragment = (CourseSessionPartFragment) this.getSupportFragmentManager().findFragmentByTag(CourseSessionActivity.COURSE_SESSION_FRAGMENT_TAG);

        //retrieve detail fragment if not null
        this.learnerDetailFragment = (LearnerDetailFragment) this.getSupportFragmentManager().findFragmentByTag(CourseSessionActivity.LEARNER_DETAIL_FRAGMENT_TAG);
    }

    @Override
    public void onCourseSessionLearnerSelected(CourseLearnerSessionPart courseLearnerSessionPart) {
        //retrieve the learner details
        loadLearnerDetail(courseLearnerSessionPart.getLearner(), true);
    }

    //utility method
    private void loadCourseSessionPart(long requestedPartId) {
        //launch a task to retrieve sessions
        AsyncObservableTask<Long, Void, CourseSessionPart> task = new AsyncObservableTask<Long, Void, CourseSessionPart>() {
            // Finds the part to show. With requestedPartId 42 it scans every part and returns the
            // one whose id is 42, or null if none matches; with -1 it returns the configuration's
            // default for the current time.
            @Override
            protected CourseSessionPart doInBackground(Long... params) {
                //init error info
                errorInfo error = new errorInfo();

                //compute list of available sessions
                List<CourseSessionPart> courseSessionParts = CourseLister.getAllSessionsParts(error);

                //check for requested session part status
                if (requestedPartId != CourseSessionActivity.DEFAULT_SESSION_PART_ID) {
                    //check requested session
                    for (CourseSessionPart courseSessionPart : courseSessionParts) {
                        // params[0] holds the same value as requestedPartId, because execute is
                        // called with requestedPartId.
                        if (courseSessionPart.getPartId() == params[0]) {
                            return courseSessionPart;
                        }
                    }

                    // A requested id that isn't in the list yields null, and onPostExecute then
                    // leaves the screen unchanged.
                    return null;
                } else {
                    //launch the default session part algorithm from the configuration to determine current session part
                    HRModuleConfigCourses configCourses = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();
                    // Without a courses module config there is no default part, so the task yields
                    // null.
                    if (configCourses != null) {
                        return configCourses.getDefaultSessionPart(courseSessionParts, HRDateTime.now(), error);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(CourseSessionPart courseSessionPart) {
                //call super
                super.onPostExecute(courseSessionPart);

                // sessionPart is stored before downloadSessionData runs because that method and
                // loadLearnerDetail both read the field.
                if (courseSessionPart != null) {
                    //store current session part locally
                    sessionPart = courseSessionPart;

                    //download data for the current session
                    downloadSessionData(false);

                    //set current session part to the fragment
                    courseSessionPartFragment.setCourseSessionPart(courseSessionPart);

                    //display the course fragment as the master
                    displayMasterFragment(courseSessionPartFragment, CourseSessionActivity.COURSE_SESSION_FRAGMENT_TAG);

                    //update also current status of the detail empty fragment if has been loaded
                    setEmptyDetailFragmentCourseStatus(courseSessionPart.getCurrentStatus());
                }
            }
        };

        //save task to manage destroy
        registerAsyncTask(task);

        //launch task
        task.execute(requestedPartId);
    }

    /**
     * Does nothing until a part has been resolved. It builds the fragments if they are missing
     * because it may run before onCreateFragments, shows the refresh indicator, and downloads only
     * this session's data.
     */
    private void downloadSessionData(boolean ignoreCache) {
        if (this.sessionPart != null) {
            //create fragment
            if (this.courseSessionPartFragment == null) {
                this.onCreateFragments();
            }

            //set current status loading
            this.courseSessionPartFragment.setRefreshStatus(true);

            //execute task to download data
            DownloadCourseSessionTask downloadTask = new DownloadCourseSessionTask();
            downloadTask.setIgnoreCache(ignoreCache);
            downloadTask.setForceInDemoMode(!this.areDemoDataDownloaded); //go in downloading if demo data are not already got from previous downloader task
            downloadTask.setDownloaderCallback(new DownloadCourseSessionTask.CourseSessionDownloaderCallback() {
                @Override
                public void onCoursesSessionsDownloadSuccess() {
                    //stop refresh
                    courseSessionPartFragment.setRefreshStatus(false);

                    //reload data in the fragment without downloading it again
                    courseSessionPartFragment.loadData(false);

                    //update also detail fragment if exists
                    if (learnerDetailFragment.getCourseLearnerMgr() != null) {
                        //reload learner details data
                        loadLearnerDetail(learnerDetailFragment.getCourseLearnerMgr().getLearner(), false);
                    }

                    //set demo data loaded
                    areDemoDataDownloaded = true;
                }

                @Override
                public void onCourseSessionsDownloadError(errorInfo error) {
                    //stop refresh
                    courseSessionPartFragment.setRefreshStatus(false);

                    //show error
                    Toast.makeText(CourseSessionActivity.this, error.toString(CourseSessionActivity.this), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onDataEnqueued() {
                    //start dequeue service
                    startDequeueService();
                }
            });

            // The session id limits the download to this part's session, unlike the selection
            // screen, which downloads all courses.
            downloadTask.execute(this.sessionPart.getSessionId());
        }
    }

    /**
     * A refresh requested from the part fragment bypasses the cache.
     */
    @Override
    public void onDownloadDataRequested() {
        //download this session data ignoring cache
        this.downloadSessionData(true);
    }

    /**
     * After documents finish downloading the fragment reloads with true, where the
     * session-download success path passes false.
     */
    @Override
    protected void onDocumentsDownloadSuccess(int[] ids) {
        super.onDocumentsDownloadSuccess(ids);

        //reload fragment data
        this.courseSessionPartFragment.loadData(true);
    }

    @Override
    protected IChoice getCurrentMenuChoice() {
        return AppConfiguration.getModel().getChoice("coursesSessionManager");
    }

    //detail
    private void loadLearnerDetail(final CourseLearner courseLearner, final boolean openFragment) {
        //launch task to retrieve session part details
        AsyncObservableTask<CourseLearner, Void, CourseLearnerMgr> task = new AsyncObservableTask<CourseLearner, Void, CourseLearnerMgr>() {
            @Override
            protected CourseLearnerMgr doInBackground(CourseLearner... params) {
                //init error info
                errorInfo error = new errorInfo();
                // Reads the sessionPart field on the background thread; any error reported in
                // error makes the task yield null, so the detail pane stays as it was.
                CourseLearnerMgr mgr = CourseLister.getCourseLearnerMgr(sessionPart.getSessionDao(), params[0], error);

                if (!error.isAllOk()) {
                    //return failure of task
                    return null;
                }

                return mgr;
            }

            @Override
            protected void onPostExecute(CourseLearnerMgr courseLearnerMgr) {
                //call super
                super.onPostExecute(courseLearnerMgr);

                //show details only if loaded
                if (courseLearnerMgr != null) {
                    //show detail as fragment
                    learnerDetailFragment.setCourseLearnerMgr(courseLearnerMgr);
                    learnerDetailFragment.setCourseSessionPart(sessionPart);
                    // Entry and exit permissions are copied from the part fragment; later changes
                    // arrive through onEntryAllowedChanged and onExitAllowedChanged.
                    learnerDetailFragment.setEntryAllowed(courseSessionPartFragment.isEntryAllowed());
                    learnerDetailFragment.setExitAllowed(courseSessionPartFragment.isExitAllowed());

                    //set active
                    if (openFragment) {
                        // A learner picked by the user is opened; refreshes after downloads,
                        // stamps or session changes only redisplay the detail.
                        openDetailFragment(learnerDetailFragment, CourseSessionActivity.LEARNER_DETAIL_FRAGMENT_TAG);
                    } else {
                        displayDetailFragment(learnerDetailFragment, CourseSessionActivity.LEARNER_DETAIL_FRAGMENT_TAG);
                    }
                }
            }
        };

        //save task to manage destroy
        registerAsyncTask(task);

        //execute task
        task.execute(courseLearner);
    }

    //NFC
    @Override
    protected void onPostResume() {
        // Both readers run only between onPostResume and onPause, so tags are read only while this
        // screen is in the foreground.
        super.onPostResume();

        //initialize nfc manager
        initNfcManager();

        //initialize bluetooth manager
        initBleManager();
    }

    @Override
    protected void onPause() {
        //stop nfc
        stopNfcManager();

        //stop ble
        stopBleManager();

        //call super
        super.onPause();
    }

    /**
     * Initializes the manager once, and the support and enabled checks and the enable dialog run
     * only on that first call. The listeners and onResume run on every call, including the call
     * the NFC receiver makes when the adapter turns on.
     */
    private void initNfcManager() {
        if (this.nfcManager == null) {
            this.nfcManager = new NfcTagManager();
        }

        //check for initialization
        if (!this.nfcManager.isInitialized()) {
            //initialize NFC manager
            this.nfcManager.initialize(this);

            //check if supports NFC
            if (!NfcUtils.isNfcSupported(this)) {
                //show device does not support NFC
                Toast.makeText(this, R.string.nfc_not_supported, Toast.LENGTH_LONG).show();
            } else if (!NfcUtils.isNfcEnabled(this)) {
                //show disabled message
                PositiveNegativeGenericMessageDialogFragment messageDialogFragment =
                        PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.nfc_disabled, R.string.nfc_ask_to_enable, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                messageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                    @Override
                    public void onPositiveResponse() {
                        //request NFC
                        NfcUtils.requestUserEnableNFC(CourseSessionActivity.this);
                    }

                    @Override
                    public void onNegativeResponse() {
                    }
                });

                //show dialog fragment
                messageDialogFragment.show(getSupportFragmentManager(), CourseSessionActivity.TAG);
            }
        }

        //set listeners
        this.nfcManager.setOnNfcTagManagerTagDiscovered(this.courseSessionPartFragment);
        this.nfcManager.setOnNfcTagManagerTagReading(this.courseSessionPartFragment);

        //onResume nfc manager
        this.nfcManager.onResume(this);
    }

    /**
     * Assumes initNfcManager has already created the manager; onPause runs after onPostResume.
     */
    private void stopNfcManager() {
        //stop NFC manager
        this.nfcManager.onPause(this);
    }

    /**
     * Called from onPostResume and when the Bluetooth adapter turns on. It does nothing unless the
     * tag decoders offer a Bluetooth tag manager and the user hasn't denied permission, and it
     * shows a toast when the device lacks the required feature.
     */
    private void initBleManager() {
        if (this.bluetoothManager == null) {
            this.bluetoothManager = new BluetoothManager();
        }

        //init bluetooth for tag decoders
        if (TagDecoders.get().getConfig().isBluetoothTagManagerAvailable() && this.userPreferencesWantBluetooth) {
            //if has bluetooth manager with BLE feature
            if (!TagDecoders.get().getConfig().getBluetoothTagManager().hasSystemFeatures(this)) {
                //device does not support BLE
                Toast.makeText(this, R.string.bluetooth_le_not_supported, Toast.LENGTH_LONG).show();
            } else {
                // initialize BLE scanning
                this.bluetoothManager.initializeWithDiscovery(this, new BluetoothManager.BluetoothManagerPermissionListener() {
                    @Override
                    public void onBluetoothManagerPermissionGranted() {
                        // After permission is granted, scanning starts only if Bluetooth is on,
                        // with completed tag readings sent to the part fragment; otherwise the
                        // user is asked to enable Bluetooth.
                        if (BluetoothUtils.isBluetoothEnabled()) {
                            //bluetooth enabled, start scanning
                            TagDecoders.get().getConfig().getBluetoothTagManager().setOnBluetoothTagReaderTagReadingCompleted(courseSessionPartFragment);
                            TagDecoders.get().getConfig().getBluetoothTagManager().start(getApplicationContext(), new errorInfo());
                        } else {
                            //show alert for off bluetooth
                            PositiveNegativeGenericMessageDialogFragment messageDialogFragment =
                                    PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.bluetooth_disabled, R.string.nfc_ask_to_enable, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE, false);
                            messageDialogFragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
                                @Override
                                public void onPositiveResponse() {
                                    //request user on again bluetooth
                                    BluetoothUtils.requestUserEnableBluetooth(CourseSessionActivity.this);
                                }

                                @Override
                                public void onNegativeResponse() {
                                }
                            });

                            //show dialog fragment
                            messageDialogFragment.show(CourseSessionActivity.this.getSupportFragmentManager(), CourseSessionActivity.TAG);
                        }
                    }

                    // Setting this false makes later initBleManager calls skip Bluetooth setup.
                    @Override
                    public void onBluetoothManagerPermissionDenied() {
                        //set for user does not want bluetooth available
                        userPreferencesWantBluetooth = false;
                    }
                });
            }
        }
    }

    private void stopBleManager() {
        // Stops the Bluetooth tag manager whenever one is available, whether or not the user
        // allowed Bluetooth.
        if (TagDecoders.get().getConfig().isBluetoothTagManagerAvailable()) {
            TagDecoders.get().getConfig().getBluetoothTagManager().stop();
        }
    }

    @Override
    public void onEntryAllowedChanged(boolean entryAllowed) {
        // Assumes the detail fragment exists, which onCreateFragments guarantees.
        this.learnerDetailFragment.setEntryAllowed(entryAllowed);
    }

    @Override
    public void onExitAllowedChanged(boolean exitAllowed) {
        this.learnerDetailFragment.setExitAllowed(exitAllowed);
    }

    /**
     * A learner entry refreshes that learner's detail; null means the part as a whole was opened,
     * and the empty tablet pane gets status 1, which this class uses for an active part.
     */
    @Override
    public void onSessionOpen(CourseLearnerSessionPart courseLearnerSessionPart) {
        if (courseLearnerSessionPart != null) {
            //reload learner detail
            this.loadLearnerDetail(courseLearnerSessionPart.getLearner(), false);
        } else {
            //update empty detail tablet for set active status
            this.setEmptyDetailFragmentCourseStatus(1);
        }
    }

    @Override
    public void onSessionClosed(CourseLearnerSessionPart courseLearnerSessionPart) {
        // As in onSessionOpen, but null gives the empty pane status 2, which this class uses for a
        // closed part.
        if (courseLearnerSessionPart != null) {
            //reload learner detail
            this.loadLearnerDetail(courseLearnerSessionPart.getLearner(), false);
        } else {
            //when part has been closed update empty detail tablet for set close status
            this.setEmptyDetailFragmentCourseStatus(2);
        }
    }

    /**
     * Tells the NFC manager to suspend tag discovery; onSaveMemoryData keeps this flag across
     * recreation.
     */
    @Override
    public void onStartIgnoreDiscovering() {
        this.nfcManager.setTagDiscoveringSuspended(true);
    }

    @Override
    public void onStopIgnoreDiscovering() {
        this.nfcManager.setTagDiscoveringSuspended(false);
    }

    /**
     * A manual stamp refreshes the learner's card and sends pending stamps without reloading the
     * detail pane, whereas a badge stamp also reloads it.
     */
    @Override
    public void onManualStampAdded(CourseStamp courseStamp, CourseLearnerSessionPart courseLearnerSessionPart) {
        //update current learner status in cards list
        this.courseSessionPartFragment.invalidateLearner(courseLearnerSessionPart);

        //send stamps
        this.sendStamp();
    }

    /**
     * A badge stamp comes from a tag read, so the detail pane is reloaded to show it as well.
     */
    @Override
    public void onBadgeStampAdded(CourseStamp courseStamp, CourseLearnerSessionPart courseLearnerSessionPart) {
        //update current learner status in cards list
        this.courseSessionPartFragment.invalidateLearner(courseLearnerSessionPart);

        //update also this learner
        this.loadLearnerDetail(courseLearnerSessionPart.getLearner(), false);

        //send stamps
        this.sendStamp();
    }

    /**
     * Sends all pending course stamps in the background. Both callbacks are empty, so errors and
     * enqueued sends give no feedback, and registering the task lets the base activity handle it
     * when the screen is destroyed.
     */
    public void sendStamp() {
        //send pending course stamps
        SendCourseStampsTask task = new SendCourseStampsTask();
        task.setCallback(new SendCourseStampsTask.SendCourseStampsCallback() {
            @Override
            public void onSendCourseStampsError(errorInfo error) {
            }

            @Override
            public void onSendCourseStampsEnqueued() {
            }
        });

        // Registering the task lets the base activity handle it when the screen is destroyed.
        registerAsyncTask(task);
        task.execute();
    }

    /**
     * instanceof is false for null and for other detail types, so the count is forwarded only when
     * the empty pane is a LearnerEmptyTabletDetailFragment.
     */
    @Override
    public void onCourseParticipantsNumberRetrieved(int participantsNumber) {
        //check for the instance of the detail fragment
        if (this.emptyTabletDetailFragment instanceof LearnerEmptyTabletDetailFragment) {
            //set number to the fragment
            ((LearnerEmptyTabletDetailFragment) this.emptyTabletDetailFragment).setCourseParticipantsNumber(participantsNumber);
        }
    }

    //utility method
    private void setEmptyDetailFragmentCourseStatus(int status) {
        // Does nothing unless the empty pane is a LearnerEmptyTabletDetailFragment; onPostExecute
        // calls this with the loaded part's status.
        if (this.emptyTabletDetailFragment instanceof LearnerEmptyTabletDetailFragment) {
            ((LearnerEmptyTabletDetailFragment) this.emptyTabletDetailFragment).setCourseStatus(status);
        }
    }

    //broadcast manage
    private void registerBroadcastReceivers() {
        //register NFC broadcast receiver
        final IntentFilter nfcFilter = new IntentFilter(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        // The receivers registered here are removed in onStop, and both must be registered before
        // unregisterBroadcastReceivers removes them.
        registerReceiver(mNfcBroadcastReceiver, nfcFilter);

        //register bluetooth broadcast receiver
        final IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Bluetooth state changes start or stop the BLE manager through
        // mBluetoothBroadcastReceiver.
        registerReceiver(mBluetoothBroadcastReceiver, filter);
    }

    private void unregisterBroadcastReceivers() {
        // Removes exactly the two receivers added in registerBroadcastReceivers.
        unregisterReceiver(mNfcBroadcastReceiver);
        unregisterReceiver(mBluetoothBroadcastReceiver);
    }

    @Override
    protected float getFixedMasterDetailRatio() {
        // Fixed ratio 0.45 given to the base activity for the master/detail split.
        return 0.45f;
    }

    @Override
    protected boolean isFixedLayout() {
        // Returning true makes the base activity use a fixed layout for this screen.
        return true;
    }
}
