/*
 * Collects a list of quick production or attendance stamps, one person at a time, by reading a
 * person's NFC tag or QR code. A TempFactory holds the stamp template the host passes to one of
 * the init methods. Before each read, that template's time is set to now and its position to the
 * last location fix. The person is resolved, then the stamp is validated in a background job
 * against a snapshot of the template and the stamps already taken. Accepted stamps go into the
 * shared HRMultiQuickStampsSession, which is persisted after each change; the host is told through
 * OnSessionStampsListSaveListener when saving is possible or requested.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.location.QuickLocationListener;
import com.renvalor.commonobjects.asynctask.NfcReaderTask;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.location.QuickLocationManager;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.commonobjects.ntp.NTPTimeProvider;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStampAttendanceFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampAttendanceMultiPersonInfoFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStampProductionMultiPersonInfoFactoryDataProvider;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAttendanceStampMultiFactory;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRMultiQuickStampsSession;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRProductionStampMultiFactory;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.GTL.GTL_QrPersonLoadTask;
import com.renvalor.hruilib.GTL.adapters.HRMultiQuickStampsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.material.layouts.SectionView;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides the fragment lifecycle, it takes NFC reads through NfcReaderTask, location fixes through
 * QuickLocationListener, and exposes the last resolved person through the two person-info provider
 * interfaces.
 */
public class HRStampsMultiQuickReceiverFragment extends HRModuleFragment implements NfcReaderTask.OnNfcReaderTaskListener, IHRStampProductionMultiPersonInfoFactoryDataProvider, IHRStampAttendanceMultiPersonInfoFactoryDataProvider, QuickLocationListener {

    // region Data Members

    private static final String TEMP_FACTORY_TAG = "tempFactory";
    /**
     * Tag used both to show the save-or-discard dialog and to find it again in
     * onDialogFragmentRetrieved, so both uses must keep the same value.
     */
    private static final String STAMPS_LIST_SAVE_DIALOG_TAG = "StampsListSaveDialog";

    // Main
    private TempFactory tempFactory;
    /**
     * True when onCreate ran with saved state but no TempFactory. The host reads it through
     * needToBeReinitialized() and must call an init method again; both init methods reset it to
     * false.
     */
    private boolean needToBeReinitialized;

    // UI
    private SwitchMaterial attendanceSwitch;
    private TextView attendanceTextView;
    private SectionView currentStampRequestInfo;

    private NestedScrollView mqsDataListScroller;
    private HRSupportedEmptyRecyclerView mqsPersonRecyclerView;
    private HRMultiQuickStampsAdapter mqsAdapter;

    // Other
    private IHRStamp.StampType stampType;

    // Listeners
    private OnSessionStampsListSaveListener onSessionStampsListSaveListener;

    /**
     * Created once in onStart and kept across stop/start cycles; onStop only stops its updates.
     */
    protected QuickLocationManager quickLocationManager;
    /**
     * Set in onAttach; clears lastPersonInfo whenever a validation ends without a stamp being
     * added.
     */
    private OnAddingSessionStampListener onAddingSessionStampListener;
    private ImageView qrImage;
    private TextView qrText;

    /**
     * Person from the latest successful NFC or QR read. It is null after a failed read, a failed
     * validation or initFromSession.
     */
    private IHRPersonInfo lastPersonInfo;
    /**
     * Latest fix from onLocationChanged. The constructor gives it a non-null GeoPoint, so the
     * clone() in setLastGeoPositionInfo has an object to work on before the first fix.
     */
    private IGeoPoint geoPoint;
    /**
     * Only updated when the module config has validation geo points; otherwise it keeps its
     * previous value, null at first.
     */
    private IHRStamp_Position geoPositionResolved;
    /**
     * While true, checkUnsavedStampsSession neither prompts nor notifies. It is set when a save is
     * requested and cleared by the host through setSessionSaved().
     */
    private boolean savingSession = false;

    // endregion


    // region Static Constants And Methods

    private static final String LOG_TAG = "xxx-xxx";
    private static final String LOG_HEADER_TAG = "  FRG Receiver : ";

    // endregion

    public static HRStampsMultiQuickReceiverFragment newInstance(String moduleName){

        // The arguments carry only the module name; the module config behind getModuleConfig()
        // comes from that.
        HRStampsMultiQuickReceiverFragment frg = new HRStampsMultiQuickReceiverFragment();
        frg.setArguments(HRModuleFragment.newModuleFragmentArguments(moduleName));
        return frg;
    }

    // region Constructors

    public HRStampsMultiQuickReceiverFragment() {
        super();
        this.savingSession = false;
        this.geoPoint = new GeoPoint();
    }

    // endregion

    // region Protected and Private Methods

    protected HRModuleConfigStamps getModuleConfig(){
        // The cast assumes the fragment is created for a stamps module; any other config type
        // throws ClassCastException here.
        return (HRModuleConfigStamps) moduleConfig;
    }

    /**
     * Called by the host once the save it was asked for has finished, so the unsaved-stamps check
     * works again.
     */
    public void setSessionSaved() {
        this.savingSession = false;
    }

    // endregion

    // region Fragment Life Cycle

    @Override
    public void onAttach(Context context) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onAttach");

        // Only a host activity that implements the interface receives save events; otherwise every
        // save notification is skipped.
        if(context instanceof OnSessionStampsListSaveListener) {
            onSessionStampsListSaveListener = (OnSessionStampsListSaveListener) context;
        }

        // Clearing the person on failure stops a rejected read from being returned later as the
        // current person by the provider getters.
        onAddingSessionStampListener = new OnAddingSessionStampListener() {
            @Override
            public void onAddingSessionStampValidationEnded(boolean isOk) {
                if(!isOk){
                    lastPersonInfo = null;
                }
            }
        };

        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onCreate");

        super.onCreate(savedInstanceState);
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onCreate AFTER SUPER");

        // A recreated fragment without a TempFactory has no stamp template, so the host must
        // supply the provider again.
        if (savedInstanceState != null && tempFactory == null) {

            // non è detto che il fragment sia stato istanziato ad una prima chiamata di onCreate; quindi nemmeno
            // sia stato inizializzato
            needToBeReinitialized = true;
        }

        // The session is a shared singleton. A session persisted earlier, for example before the
        // process was killed, is reloaded before initFromSession reads the stamp type from it.
        HRMultiQuickStampsSession mqsSession = HRMultiQuickStampsSession.get();
        if(mqsSession.hasSavedSession(getContext())) {
            Log.d(LOG_TAG, LOG_HEADER_TAG + "RESTORE SESSION!!!");
            mqsSession.restoreSession(getContext());
        } else {
            Log.d(LOG_TAG, LOG_HEADER_TAG + "NO PENDING SESSION");
        }

        // Runs even when no session was restored; stampType then comes from the singleton's
        // current state.
        initFromSession();

    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle mb) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onRestoreMemoryData");
        super.onRestoreMemoryData(mb);
        // Counterpart of onSaveMemoryData; the template survives recreation through the
        // MemoryBundle under TEMP_FACTORY_TAG.
        tempFactory = (TempFactory) mb.get(TEMP_FACTORY_TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onCreateView");

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hr_real_time_multi_quick_stamp_receiver, container, false);

        currentStampRequestInfo = (SectionView) view.findViewById(R.id.mqsCurrentStampRequestInfo);
        attendanceTextView = (TextView) view.findViewById(R.id.mqsAttendanceLabel);

        attendanceSwitch = (SwitchMaterial) view.findViewById(R.id.mqsAttendanceSwitch);
        // The switch only shows a state chosen in updateUIAttendanceSwitch; the user cannot toggle
        // it.
        attendanceSwitch.setEnabled(false);
        attendanceSwitch.setClickable(false);

        qrText = (TextView) view.findViewById(R.id.mqsAddPerson);
        qrImage = (ImageView) view.findViewById(R.id.mqsAddPersonImg);
        mqsPersonRecyclerView = (HRSupportedEmptyRecyclerView) view.findViewById(R.id.mqsList);

        // il layout manager è un Linear Layout in modalità verticale
        mqsPersonRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(
                mqsPersonRecyclerView.getContext(),
                DividerItemDecoration.VERTICAL
        );

        mqsPersonRecyclerView.addItemDecoration(mDividerItemDecoration);

        mqsDataListScroller = (NestedScrollView) view.findViewById(R.id.mqsDataListScroller);

        // Hook for subclasses; the base implementation does nothing.
        setupDebugTest(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onViewCreated");

        super.onViewCreated(view, savedInstanceState);

        mqsAdapter = new HRMultiQuickStampsAdapter();
        // The list shows the session's stamps; addSessionStamp later calls notifyDataSetChanged on
        // this adapter after changing the session.
        mqsAdapter.setData(HRMultiQuickStampsSession.get().getStamps());
        mqsPersonRecyclerView.setAdapter(mqsAdapter);

        // Starts at the bottom, where addSessionStamp appends new stamps.
        scrollDown();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onActivityCreated");

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onStart");

        super.onStart();

        // Paired with stop() in onStop, so the time provider only runs while the fragment is
        // started.
        NTPTimeProvider.get().start();

        // The manager is built with the permissions held at the time it is first created.
        if (this.quickLocationManager == null) {
            this.quickLocationManager = new QuickLocationManager();
            this.quickLocationManager.initializeWithCurrentPermissions(getContext());
        }

        // The listener is set on every start because onStop only pauses updates and keeps the
        // manager.
        this.quickLocationManager.requestUpdates(true);
        this.quickLocationManager.setLocationListener(this);
    }

    @Override
    public void onResume() {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onResume");
        super.onResume();

        // Rebuilt on each resume from stampType and tempFactory, which must be set by then, and
        // from the current number of session stamps.
        configureUI();
    }

    /**
     * Empty by default; onCreateView calls it with the inflated view before returning it.
     */
    protected void setupDebugTest(View view) {
    }

    @Override
    public void onPause() {
        Log.d(LOG_TAG, LOG_HEADER_TAG + ".......");
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onPause");
        super.onPause();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle mb) {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onSaveMemoryData");
        super.onSaveMemoryData(mb);

        // Only the template is saved here; the stamps themselves live in the persisted session.
        mb.put(TEMP_FACTORY_TAG, tempFactory);
    }

    @Override
    public void onStop() {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "onStop");

        // Mirrors onStart: the time provider and location updates stop together.
        NTPTimeProvider.get().stop();

        if (quickLocationManager != null) {
            quickLocationManager.requestUpdates(false);
        }

        super.onStop();
    }

    // endregion

    @Override
    protected void onDialogFragmentRetrieved(DialogFragment dialogFragment, String tag) {
        super.onDialogFragmentRetrieved(dialogFragment, tag);

        switch (tag) {

            case STAMPS_LIST_SAVE_DIALOG_TAG:

                // A save dialog brought back after recreation would still point to the listener of
                // the old instance, so this instance's listener is attached again.
                if(dialogFragment instanceof  PositiveNegativeGenericMessageDialogFragment) {
                    ((PositiveNegativeGenericMessageDialogFragment) dialogFragment).setOnButtonPressedListener(onSaveButtonPressedListener);
                }

                break;
        }
    }

    /**
     * Returns false when a dialog was shown and the answer will come later through the listener.
     * Returns true when nothing needs asking, either because a save is already in progress or
     * because there are no stamps. With an empty list the host is also notified that there is
     * nothing to save; while savingSession is true it is not notified at all.
     */
    public boolean checkUnsavedStampsSession() {

        if(!savingSession) {
            //current session: ask to save only if it has stamps
            if (HRMultiQuickStampsSession.get().getStamps().size() > 0) {
                // Yes asks the host to save the stamps; No discards the session, see
                // onSaveButtonPressedListener.
                PositiveNegativeGenericMessageDialogFragment pngmdf = PositiveNegativeGenericMessageDialogFragment.newInstance(
                        R.string.multi_quick_stamps__save_session_title,
                        R.string.multi_quick_stamps__save_session_stamps_message,
                        PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE
                );

                pngmdf.setOnButtonPressedListener(onSaveButtonPressedListener);
                pngmdf.show(getChildFragmentManager(), STAMPS_LIST_SAVE_DIALOG_TAG);
                return false;
            }
            //no stamps to save; raise event
            if(this.onSessionStampsListSaveListener != null) {
                this.onSessionStampsListSaveListener.onSessionStampsListSaveNoStampsToSave();
            }
        }

        return true;
    }

    private PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener onSaveButtonPressedListener = new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
        @Override
        public void onPositiveResponse() {
            // Marks the save as started so a second check does not prompt again before
            // setSessionSaved.
            savingSession = true;
            if(onSessionStampsListSaveListener!=null) {
                onSessionStampsListSaveListener.onSessionStampsListSaveUserResponseSaveStamps();
            }
        }

        @Override
        public void onNegativeResponse() {
            if(onSessionStampsListSaveListener!=null) {
                // Discarding closes the session before telling the host. Both steps run only when
                // a listener is registered.
                HRMultiQuickStampsSession.get().closeSession(getContext());
                onSessionStampsListSaveListener.onSessionStampsListSaveUserResponseDeleteStamps();
            }
        }
    };

    // region Public Methods

    public boolean needToBeReinitialized() {
        // Read by the host after creation to decide whether an init method must be called.
        return needToBeReinitialized;
    }

    private void initFromSession() {
        Log.d(LOG_TAG, LOG_HEADER_TAG + "initFromSession...");

        // Every type-dependent switch in this class reads this value; types other than Production
        // and Attendance fall through with nothing done, and getCurrentFactoryDataProviderDateTime
        // then returns null.
        stampType = HRMultiQuickStampsSession.get().getSessionType();

        lastPersonInfo = null;
        // Pushes the fragment's own latest location into the template's last-known fields, so the
        // next refresh uses it instead of the position copied from the provider.
        updateTempFactoryGeoPoint();
    }

    public void initStampProductionFactoryDataProvider(IHRStampProductionFactoryDataProvider factoryDataProvider) {

        Log.d(LOG_TAG, LOG_HEADER_TAG + "initStampProductionFactoryDataProvider");

        // Same sequence for both init methods: clear the reinit flag, build the template, start
        // and persist the session, then re-read the session type.
        needToBeReinitialized = false;

        // Production provider only: the attendance-only fields get Unspecified direction and an
        // empty cause id, see TempFactory.create.
        tempFactory = TempFactory.create(null, factoryDataProvider);

        // The session is persisted right away, so onCreate can restore it after a restart even
        // before any stamp is taken.
        HRMultiQuickStampsSession.get().initSession(factoryDataProvider);
        HRMultiQuickStampsSession.get().saveSession(getContext());

        initFromSession();
    }

    public void initStampAttendanceFactoryDataProvider(IHRStampAttendanceFactoryDataProvider factoryDataProvider) {

        Log.d(LOG_TAG, LOG_HEADER_TAG + "initStampAttendanceFactoryDataProvider");

        needToBeReinitialized = false;

        // Attendance provider only: the production flags stay false and the quantities 0.
        tempFactory = TempFactory.create(factoryDataProvider, null);

        HRMultiQuickStampsSession.get().initSession(factoryDataProvider);
        HRMultiQuickStampsSession.get().saveSession(getContext());

        initFromSession();
    }


    private void configureUI() {

        updateUIStampMode();
        updateUIAttendanceSwitch();
        updateUISaveButton();
        updateUIScanQRButton();
    }

    private void updateUIScanQRButton(){
        // Without multi-QR in the module config the QR entry is hidden and its click listeners
        // removed, leaving NFC as the only way to read a person.
        if(!getModuleConfig().allowMultiQrCode()){
            qrText.setVisibility(View.GONE);
            qrImage.setVisibility(View.GONE);
            qrText.setOnClickListener(null);
            qrImage.setOnClickListener(null);
        }else{
            // The scan is started for this fragment, so its result arrives in onActivityResult
            // with IntentIntegrator.REQUEST_CODE.
            View.OnClickListener scanClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentIntegrator.forSupportFragment(HRStampsMultiQuickReceiverFragment.this)
                            .initiateScan();
                }
            };

            qrText.setVisibility(View.VISIBLE);
            qrImage.setVisibility(View.VISIBLE);
            qrText.setOnClickListener(scanClickListener);
            qrImage.setOnClickListener(scanClickListener);
        }
    }

    private void updateUIStampMode() {

        // Reset first, so a template matching none of the cases below shows an empty title.
        this.currentStampRequestInfo.setTitle("");

        switch(stampType) {
            case Production:

                // The first true flag wins, checked in the order begin, end, generic end; for
                // example a template with both begin and end set is titled as begin.
                if(tempFactory.isBeginStamp()) {
                    this.currentStampRequestInfo.setTitle(getString(R.string.stamps__multi_quick__stamp_type, getString(R.string.stamps__production__begin__title)));
                    break;
                }

                if(tempFactory.isEndStamp()) {
                    this.currentStampRequestInfo.setTitle(getString(R.string.stamps__multi_quick__stamp_type, getString(R.string.stamps__production__end__title)));
                    break;
                }

                if(tempFactory.isGenericEndStamp()) {
                    this.currentStampRequestInfo.setTitle(getString(R.string.stamps__multi_quick__stamp_type, getString(R.string.stamps__production__generic_end__title)));
                    break;
                }

                break;

            case Attendance:

                // Only Enter and Exit get a title; any other direction leaves it empty.
                switch(tempFactory.getDirection()) {

                    case Enter: this.currentStampRequestInfo.setTitle(getString(R.string.stamps__multi_quick__stamp_type, getString(R.string.stamps__attendance_only__enter__title))); break;
                    case Exit:  this.currentStampRequestInfo.setTitle(getString(R.string.stamps__multi_quick__stamp_type, getString(R.string.stamps__attendance_only__exit__title))); break;
                }

                break;
        }
    }

    private void updateUIAttendanceSwitch() {

        switch(stampType) {

            case Production:

                // For production stamps the switch appears only on begin or end stamps, and its
                // state shows whether the stamp also counts as attendance begin or end.
                if(tempFactory.isBeginStamp() || tempFactory.isEndStamp() || tempFactory.isGenericEndStamp()) {
                    setUIAttendanceSwitch(true, tempFactory.isValidForAttendanceBeginEnd());
                    break;
                }

                setUIAttendanceSwitch(false, false);
                break;

            case Attendance:

                // Pure attendance stamps always count as attendance, so the switch is set on but
                // hidden.
                setUIAttendanceSwitch(false, true);
                break;
        }
    }

    private void setUIAttendanceSwitch(boolean visible, boolean checked) {

        // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift between
        // modes.
        attendanceTextView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        attendanceSwitch.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        attendanceSwitch.setChecked(checked);
    }

    private void updateUISaveButton() {
        if(this.onSessionStampsListSaveListener != null) {
            int count = HRMultiQuickStampsSession.get().getStamps().size();
            // Saving is offered only while the session holds at least one stamp; addSessionStamp
            // calls this again after each addition.
            this.onSessionStampsListSaveListener.onSessionStampsListSaveCanSave(count > 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only scanner results are handled here; every other request code goes to the base class.
        if (requestCode == IntentIntegrator.REQUEST_CODE){
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if(result!=null){
                // Null contents means the scan was cancelled; a non-null but blank code is
                // rejected later in manageQrResult.
                if (result.getContents() == null){
                    Toast.makeText(this.getContext(),R.string.qr_scan_cancelled,Toast.LENGTH_LONG).show();
                }else{
                    manageQrResult(result.getContents());
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void manageQrResult(String qrContent){
        // Trimmed before the check, so a code made only of spaces is treated as invalid, the same
        // as an empty one.
        if(StringUtilities.isEmpty(StringUtilities.emptyOrTrim(qrContent))){
            Toast.makeText(this.getContext(),R.string.multi_quick__invalid_qr_code,Toast.LENGTH_LONG).show();
            lastPersonInfo = null;
            return;
        }
        // The clock and position are refreshed before the lookup, so the person is resolved
        // against the current time and the stamp carries both.
        refreshCurrentFactoryDataProviderStampsInfo();
        GTL_QrPersonLoadTask task = new GTL_QrPersonLoadTask(qrContent,getCurrentFactoryDataProviderDateTime());
        task.setCallback(new GTL_QrPersonLoadTask.Callback() {
            @Override
            public void onGTLQrPersonLoadSuccess(IHRPersonInfo info) {
                // Both callbacks set lastPersonInfo, so a failed QR read never leaves an earlier
                // person in place.
                lastPersonInfo = info;
                manageCurrentPersonInfo();
            }

            @Override
            public void onGTLQrPersonLoadError(errorInfo error) {
                lastPersonInfo = null;
                Toast.makeText(getContext(),R.string.multi_quick__invalid_qr_code,Toast.LENGTH_LONG).show();
            }
        });
        task.execute();
    }

    /**
     *
     * @param nfcTagUID UID del tag NFC letto
     * @param nfcInfoToRead non utilizzata
     */
    @Override
    public void manageNfcResult(String nfcTagUID, NfcManager.NfcInfoToRead nfcInfoToRead) {

        // Collects errors from token resolution; a non-OK result means the tag UID did not map to
        // a person at the refreshed time.
        errorInfo enversee009Error = new errorInfo();

        refreshCurrentFactoryDataProviderStampsInfo();

        IHRPersonInfo nfcPersonInfo = getModuleConfig().resolvePersonToken(nfcTagUID, getCurrentFactoryDataProviderDateTime(), enversee009Error);

        if(!enversee009Error.isAllOk()) {
            lastPersonInfo = null;
            // The UID message is appended last, so getLastErrorItem below returns it rather than
            // the resolver's own error.
            enversee009Error.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.not_exist_nfc_token_uid_with_args, nfcTagUID));
            Toast.makeText(this.getContext(), enversee009Error.getLastErrorItem().toUIString(this.getContext()), Toast.LENGTH_LONG).show();

        } else {
            // Same path as a successful QR read: the resolved person becomes current and the stamp
            // for it is validated.
            lastPersonInfo = nfcPersonInfo;
            manageCurrentPersonInfo();
        }
    }

    private void refreshCurrentFactoryDataProviderStampsInfo() {

        // Both stamp types refresh the same template in the same way.
        switch(stampType) {
            case Production:
                this.tempFactory.refreshFactoryDataProviderStampsInfo();
                break;

            case Attendance:
                this.tempFactory.refreshFactoryDataProviderStampsInfo();
                break;
        }
    }

    private IHRDateTime getCurrentFactoryDataProviderDateTime() {

        // Both types read the template's time, which the refresh just before each lookup has set
        // to now.
        switch(stampType) {
            case Production:    return this.tempFactory.getDateTime();
            case Attendance:    return this.tempFactory.getDateTime();
        }

        return null;
    }

    // endregion

    // region IHRStampProductionMultiPersonInfoFactoryDataProvider Members

    @Override
    public IHRPersonInfo getAttendancePersonInfo() {
        // Both provider getters return the same latest person. The validation factories get their
        // own lambda with a captured person instead, so later reads do not change what they see.
        return lastPersonInfo;
    }

    @Override
    public IHRPersonInfo getProductionPersonInfo() {
        return lastPersonInfo;
    }

    /**
     * Dispatches on the session's stamp type; any other type adds nothing and reports no outcome.
     */
    private void manageCurrentPersonInfo(){
        switch (this.stampType){
            case Production: {
                addSessionProductionStampLastPersonInfo();
                break;
            }
            case Attendance:{
                addSessionAttendanceStampLastPersonInfo();
                break;
            }
        }
    }

    /**
     * Validates the production stamp for the current person in a background job and reports the
     * outcome on the UI side through raiseOnAddingSessionStampValidationEnded. On every path the
     * outcome is reported once: false on errors, on a missing validated stamp or on a job error;
     * true on a clean stamp; on warnings the user's answer decides.
     */
    protected void addSessionProductionStampLastPersonInfo() {

        // Captured as final locals so the background job reads the type, person, time, position
        // and session stamps of this read, not those a next read sets meanwhile.
        final IHRStamp.StampType stampType = this.stampType;
        final IHRPersonInfo personInfo = this.lastPersonInfo;
        final List<HRStampData> sessionStamps = new ArrayList<>(HRMultiQuickStampsSession.get().getStamps());
        // TempFactory.create(null, tempFactory) copies the refreshed template as a production
        // provider, giving the factory its own snapshot of time and position.
        final HRProductionStampMultiFactory factory = new HRProductionStampMultiFactory(TempFactory.create(null, this.tempFactory), () -> personInfo, getModuleConfig());

        SimpleAsyncJob<errorInfo> saveTask = new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle data, errorInfo error) {
                errorInfo out_error = new errorInfo();
                List<HRStampData> stampDataList = null;
                // The session list is handed to validation only for production stamps; for any
                // other captured type the factory gets null.
                if (stampType == IHRStamp.StampType.Production){
                    stampDataList = sessionStamps;
                }
                // Results are written into out_error, which becomes the job result seen by
                // onJobExecuted; the incoming error is passed along with it.
                factory.validateStamp(stampDataList,out_error, error);
                return out_error;
            }

            @Override
            public void onJobExecuted(errorInfo error) {

                // Stays true unless a validated stamp exists, so both errors and "no errors but no
                // stamp" report a failed outcome.
                boolean fail=true;
                // Errors win over warnings. The alert title adds the person's name when one was
                // captured.
                if (error.hasErrors()) {
                    showAlertWithPersonInfo(R.string.error, error.getFirstErrorItem().toUIString(getContext()),personInfo);
                } else {
                    HRStampData stampToSave = factory.getValidatedStamp();
                    if (stampToSave != null) {
                        fail=false;
                        // With warnings the stamp is added only if the user confirms, and that
                        // dialog reports the outcome itself.
                        if (error.hasWarnings()) {
                            addSessionStampWithWarning(stampToSave, error.getFirstWarningItem().toUIString(getContext()), personInfo);
                        } else {
                            raiseOnAddingSessionStampValidationEnded(true);
                            addSessionStamp(stampToSave);
                        }
                    }
                }
                // Also reached after the error alert, so the listener clears the person even when
                // the user only dismissed the alert.
                if (fail){
                    raiseOnAddingSessionStampValidationEnded(false);
                }
            }

            @Override
            public void onJobError(errorInfo error) {
                super.onJobError(error);
                // A job that fails to run also counts as a failed validation.
                raiseOnAddingSessionStampValidationEnded(false);
            }
        };

        createAsyncJobManager(saveTask, new errorInfo()).execute();
    }

    /**
     * Same flow as the production variant, but the session stamps are always passed to validation
     * and the template is copied as an attendance provider.
     */
    protected void addSessionAttendanceStampLastPersonInfo() {

        // As for production stamps, the job works on copies taken at the time of the read.
        final IHRPersonInfo personInfo = this.lastPersonInfo;
        final List<HRStampData> sessionStamps = new ArrayList<>(HRMultiQuickStampsSession.get().getStamps());
        // TempFactory.create(tempFactory, null) copies cause id, direction, time and position. The
        // production fields of the copy are reset, which attendance stamps do not use.
        final HRAttendanceStampMultiFactory factory = new HRAttendanceStampMultiFactory(TempFactory.create(this.tempFactory, null), () -> personInfo, getModuleConfig());

        SimpleAsyncJob<errorInfo> saveTask = new SimpleAsyncJob<errorInfo>() {
            @Override
            public errorInfo onExecuteInBackground(Bundle data, errorInfo error) {
                errorInfo out_error = new errorInfo();
                factory.validateStamp(sessionStamps, out_error, error);
                return out_error;
            }

            @Override
            public void onJobExecuted(errorInfo error) {
                boolean fail = true;
                if (error.hasErrors()) {
                    showAlertWithPersonInfo(R.string.error, error.getFirstErrorItem().toUIString(getContext()),personInfo);
                } else {
                    HRStampData stampToSave = factory.getValidatedStamp();
                    if (stampToSave != null) {
                        fail = false;
                        if (error.hasWarnings()) {
                            addSessionStampWithWarning(stampToSave, error.getFirstWarningItem().toUIString(getContext()),personInfo);
                        } else {
                            raiseOnAddingSessionStampValidationEnded(true);
                            addSessionStamp(stampToSave);
                        }
                    }
                }
                if (fail) {
                    raiseOnAddingSessionStampValidationEnded(false);
                }
            }

            @Override
            public void onJobError(errorInfo error) {
                super.onJobError(error);
                raiseOnAddingSessionStampValidationEnded(false);
            }
        };

        createAsyncJobManager(saveTask, new errorInfo()).execute();
    }

    /**
     * Every validation outcome passes through here; with the listener set in onAttach, false
     * clears lastPersonInfo.
     */
    private void raiseOnAddingSessionStampValidationEnded(boolean outcome) {
        if(this.onAddingSessionStampListener != null) {
            this.onAddingSessionStampListener.onAddingSessionStampValidationEnded(outcome);
        }
    }

    private IHRPersonInfo getStampPersonInfo() {

        return HRPersonInfo.isSbjEmpAllOk(this.lastPersonInfo) ? this.lastPersonInfo : null;
    }

    /**
     * Asks the user to accept a stamp that passed with a warning. Yes adds it and reports true;
     * Cancel or dismissing the dialog reports false, so each dialog reports exactly one outcome.
     */
    private void addSessionStampWithWarning(final HRStampData stampToSave, String message, IHRPersonInfo pi) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.warning);
        builder.setMessage(message);

        if(pi == null) {
            builder.setTitle(R.string.warning);
        }
        else {
            builder.setTitle(getString(R.string.warning) + " - " + pi.getSbjInfo().getFriendlyFullName(getContext()));
        }

        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                raiseOnAddingSessionStampValidationEnded(true);
                addSessionStamp(stampToSave);
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                raiseOnAddingSessionStampValidationEnded(false);
            }
        });

        // Covers back press or touching outside, which would otherwise end the dialog with no
        // outcome reported.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                raiseOnAddingSessionStampValidationEnded(false);
            }
        });

        builder.show();
    }

    /**
     * Adds a validated stamp to the session and persists it at once, so a crash right after a read
     * does not lose it.
     */
    private void addSessionStamp(HRStampData stampToSave) {

        HRMultiQuickStampsSession.get().addStamp(stampToSave);
        HRMultiQuickStampsSession.get().saveSession(getContext());
        // The first stamp added makes saving possible; the host is told again with the new count.
        updateUISaveButton();

        // The adapter was given the session's stamps in onViewCreated and is refreshed as a whole.
        mqsAdapter.notifyDataSetChanged();
        scrollDown();
    }

    private void scrollDown() {
        // Scrolls the outer scroll view rather than the list, because the list is laid out inside
        // it.
        mqsDataListScroller.fullScroll(View.FOCUS_DOWN);
    }

    /**
     * Requests saving without asking the user, unlike checkUnsavedStampsSession; savingSession
     * stays true until setSessionSaved.
     */
    public void saveDataStampsSession(){
        savingSession = true;
        if(onSessionStampsListSaveListener!=null) {
            onSessionStampsListSaveListener.onSessionStampsListSaveUserResponseSaveStamps();
        }
    }

    /**
     * With a person, the title becomes "Title - full name", for example "Error - " followed by the
     * person's friendly full name.
     */
    protected void showAlertWithPersonInfo(int titleId, String bodyMessage, IHRPersonInfo pi) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(titleId);

        if(pi == null) {
            builder.setTitle(titleId);
        }
        else {
            builder.setTitle(getString(titleId) + " - " + pi.getSbjInfo().getFriendlyFullName(getContext()));
        }

        builder.setMessage(bodyMessage);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    protected void showAlert(int titleId, String bodyMessage) {

        showAlertWithPersonInfo(titleId, bodyMessage, null);
    }

    // endregion

    // region Interfaces

    public interface OnSessionStampsListSaveListener {
        /**
         * Called on resume and after each addition with true only when the session holds at least
         * one stamp.
         */
        void onSessionStampsListSaveCanSave(boolean canSave);
        /**
         * Called by checkUnsavedStampsSession when no save is in progress and the session is
         * empty.
         */
        void onSessionStampsListSaveNoStampsToSave();
        /**
         * Called when the user confirms saving or when saveDataStampsSession is called; the host
         * must call setSessionSaved when it has finished.
         */
        void onSessionStampsListSaveUserResponseSaveStamps();
        /**
         * Called after the session has been closed because the user chose not to save it.
         */
        void onSessionStampsListSaveUserResponseDeleteStamps();
    }

    /**
     * Internal hook; onAttach sets the only implementation, which clears lastPersonInfo on
     * failure.
     */
    protected interface OnAddingSessionStampListener {
        void onAddingSessionStampValidationEnded(boolean isOk);
    }

    // endregion

    @Override
    public void onLocationChanged(Location location) {
        // A fix reaches the template in three steps: convert it to a geo point, resolve its
        // position when the config allows, then store both as the template's last-known values.
        // They are used at the next refresh before a read.
        geoPoint = HRModuleConfigStamps.process_location(location);
        resolveGeoPosition(geoPoint);
        updateTempFactoryGeoPoint();
    }

    public void resolveGeoPosition(IGeoPoint point) {

        // Without validation geo points the resolved position is left unchanged rather than
        // cleared.
        if(getModuleConfig().hasPositionValidationGeoPoint()) {
            this.geoPositionResolved = getModuleConfig().getPositionFor(point);
        }
    }

    /**
     * Does nothing before an init method or a memory restore has set the template; the location is
     * still kept in geoPoint for later.
     */
    private void updateTempFactoryGeoPoint() {
        if(tempFactory!=null) {
            tempFactory.setLastGeoPositionInfo(geoPoint, geoPositionResolved);
        }
    }

    /**
     * A stamp template that serves as either a production or an attendance data provider. It keeps
     * the provider's values, a current time and position used by the stamp factories, and the
     * last-known position that refreshGeoPositionInfo copies into the current one.
     */
    private static class TempFactory implements IHRStampProductionFactoryDataProvider, IHRStampAttendanceFactoryDataProvider {

        private IHRStamp.Direction direction;
        private String stampCauseId;

        private boolean isBegin;
        private boolean isEnd;
        private boolean isGenericEnd;
        private boolean isValidForAttendanceBeginEnd;

        protected String notes;
        protected IHREntitiesTuple tuple;

        private IHRDateTime dateTime;

        private float workedQuantity;
        private float discardedQuantity;

        // IHRStampDataProvider Data Members
        private IModule module;
        private IGeoPoint geoPoint;
        private IHRStamp_Position geoPositionResolved;
        private String timezoneOffset;
        private HRModuleConfigStamps moduleConfig;

        private IGeoPoint lastGeoPoint;
        private IHRStamp_Position lastGeoPositionResolved;

        /**
         * Copies from the attendance provider, the production provider, or both; when both are
         * given the production values overwrite the shared fields. The module is read afterwards
         * to get the stamps config, so at least one provider is needed.
         */
        public static TempFactory create(IHRStampAttendanceFactoryDataProvider attendanceProvider, IHRStampProductionFactoryDataProvider productionProvider) {

            TempFactory tempFactory = new TempFactory();

            // Production-only fields are reset to false, null or 0 for attendance templates.
            if(attendanceProvider != null) {

                tempFactory.isBegin = false;
                tempFactory.isEnd = false;
                tempFactory.isGenericEnd = false;
                tempFactory.isValidForAttendanceBeginEnd = false;
                tempFactory.tuple = null;
                tempFactory.notes = null;
                tempFactory.workedQuantity = 0f;
                tempFactory.discardedQuantity = 0f;

                tempFactory.stampCauseId = attendanceProvider.getCauseId();
                tempFactory.direction = attendanceProvider.getDirection();

                tempFactory.module = attendanceProvider.getModule();

                tempFactory.geoPoint = attendanceProvider.getGeoPoint();

                tempFactory.dateTime = attendanceProvider.getDateTime();
                tempFactory.timezoneOffset = attendanceProvider.getTimezoneOffset();

                tempFactory.geoPositionResolved = attendanceProvider.getGeoPointPosition();
            }

            // Also used to snapshot an existing TempFactory, since this class implements the
            // production provider interface.
            if(productionProvider != null) {

                tempFactory.isBegin = productionProvider.isBeginStamp();
                tempFactory.isEnd = productionProvider.isEndStamp();
                tempFactory.isGenericEnd = productionProvider.isGenericEndStamp();
                tempFactory.isValidForAttendanceBeginEnd = productionProvider.isValidForAttendanceBeginEnd();
                tempFactory.tuple = productionProvider.getTuple();
                tempFactory.notes = productionProvider.getNotes();
                tempFactory.workedQuantity = productionProvider.getWorkedQuantity();
                tempFactory.discardedQuantity = productionProvider.getDiscardedQuantity();

                // Production templates carry no cause and an unspecified direction.
                tempFactory.stampCauseId = "";
                tempFactory.direction = IHRStamp.Direction.Unspecified;

                tempFactory.module = productionProvider.getModule();

                tempFactory.geoPoint = productionProvider.getGeoPoint();

                tempFactory.dateTime = productionProvider.getDateTime();
                tempFactory.timezoneOffset = productionProvider.getTimezoneOffset();

                tempFactory.geoPositionResolved = productionProvider.getGeoPointPosition();
            }

            // The last-known position starts as the provider's own, so a refresh before any
            // location update keeps it.
            tempFactory.lastGeoPoint = tempFactory.geoPoint;

            tempFactory.lastGeoPositionResolved = tempFactory.geoPositionResolved;

            // The module must return a stamps config; any other type throws ClassCastException
            // here.
            tempFactory.moduleConfig = (HRModuleConfigStamps) tempFactory.module.getModuleConfig();

            return tempFactory;
        }

        @Override
        public String getCauseId() {
            return this.stampCauseId;
        }

        @Override
        public IHRStamp.Direction getDirection() {
            return this.direction;
        }

        @Override
        public IHREntitiesTuple getTuple() {
            return this.tuple;
        }

        @Override
        public float getWorkedQuantity() {
            return this.workedQuantity;
        }

        @Override
        public float getDiscardedQuantity() {
            return this.discardedQuantity;
        }

        @Override
        public String getNotes() {
            return this.notes;
        }

        @Override
        public boolean isValidForAttendanceBeginEnd() {
            return isValidForAttendanceBeginEnd;
        }

        @Override
        public boolean isBeginStamp() {
            return isBegin;
        }

        @Override
        public boolean isEndStamp() {
            return isEnd;
        }

        @Override
        public boolean isGenericEndStamp() {
            return isGenericEnd;
        }

        @Override
        public IModule getModule() {
            return module;
        }

        @Override
        public IGeoPoint getGeoPoint() {
            return geoPoint;
        }

        /**
         * This template never carries NFC tag data; only the geo point and its resolved position
         * describe where a stamp was taken.
         */
        @Override
        public String getDecodedNfcTag() {
            return null;
        }

        @Override
        public IHRStamp_Position getGeoPointPosition() {
            return geoPositionResolved;
        }

        @Override
        public IHRStamp_Position getNfcTagPosition() {
            return null;
        }

        @Override
        public IHRDateTime getDateTime() {
            return dateTime;
        }

        @Override
        public String getTimezoneOffset() {
            return timezoneOffset;
        }

        /**
         * Called before each person lookup: the time comes first, then the latest location, so the
         * two describe the same moment.
         */
        public void refreshFactoryDataProviderStampsInfo() {

            refreshDateTime();
            refreshGeoPositionInfo();
        }

        private void refreshDateTime() {

            // The time and its offset are set together, so the stamp's local time and zone stay
            // consistent.
            this.dateTime = HRDateTime.now();
            this.timezoneOffset = HRDate.getCurrentTimeZoneOffset();
        }

        private void refreshGeoPositionInfo() {

            // Copies the values last pushed by the fragment into the ones the factories read.
            this.geoPoint = lastGeoPoint;
            this.geoPositionResolved = lastGeoPositionResolved;
        }

        public void setLastGeoPositionInfo(IGeoPoint point,IHRStamp_Position gp){
            // Only the last-known fields change; getGeoPoint reports the new point only after the
            // next refresh.
            lastGeoPoint = point.clone();
            lastGeoPositionResolved = gp;
        }
    }
}
