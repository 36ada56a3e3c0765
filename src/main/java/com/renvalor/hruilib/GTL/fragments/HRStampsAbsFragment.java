/*
 * Abstract base for stamp screens, built on the real-time stamp fragment that supplies the clock
 * and location updates. onCreateView wires the views so that edits, switches and clicks write
 * straight into protected fields (quantities, notes, flags, cause, positions), which subclasses
 * read when they build stamps. onViewCreated then builds the tabs from HRModuleConfigStamps,
 * resets the values and starts the GPS and NFC position binding. A production click sets its own
 * flag and clears every other; an attendance click sets one attendance flag and leaves the
 * production flags as they were. The position line prefers a pending NFC read, then the NFC
 * geofence, then the GPS geofence.
 */
package com.renvalor.hruilib.GTL.fragments;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.asynctask.NfcReaderTask;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.nfc.NfcManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrobjects.GTL.HREntitiesTuple;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.asynctasks.apps.HR_StampBulkSendTask;
import com.renvalor.hruilib.GTL.views.HREntityGTLTupleView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SelectStampCauseActivity;
import com.renvalor.hruilib.apps.fragments.stamps.HRStampsRealTimeAbsFragment;
import com.renvalor.hruilib.apps.views.HREntityTupleView;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

/**
 * Stamp screen with a live clock: a production tab (entities tuple, quantities, notes and the
 * start, end and generic end buttons) and an attendance tab (stamp cause, enter and exit). It holds
 * the values the stamp factories read; the subclasses decide what a button press does.
 */
public abstract class HRStampsAbsFragment extends HRStampsRealTimeAbsFragment implements NfcReaderTask.OnNfcReaderTaskListener {

    /**
     * Matched in onActivityResult to take the stamp cause picked in SelectStampCauseActivity.
     */
    private static final int SELECT_STAMP_CAUSE_REQUEST_CODE = 7411;

    /**
     * NFC position states: not asked, waiting for a tag, tag read.
     */
    protected static final int NFC_POSITION_NOT_REQUESTED = 0;
    /**
     * Entered from NOT_REQUESTED in bindNfcPosition, and left either by manageNfcResult on a
     * resolved tag or by stopNfcPositionReadingIfNotResolved.
     */
    protected static final int NFC_POSITION_READING = 1;
    /**
     * bindNfcPosition starts only from NOT_REQUESTED, so it does not ask for a tag again once one
     * is resolved.
     */
    protected static final int NFC_POSITION_RESOLVED = 2;

    // Values read by the stamp factories
    protected HREntitiesTuple tuple;
    /**
     * Rewritten by the worked-quantity watcher on every edit, and set back to 0 by refreshValues.
     */
    protected float workedQuantity;
    protected float discardedQuantity;
    protected String notes;
    /**
     * Set to null by refreshValues; attendance clicks pass their direction to
     * onAttendanceDirectionClick rather than storing it here.
     */
    protected IHRStamp.Direction direction;
    /**
     * An empty string means that no cause is chosen; emptyValuesOfStampCause restores it.
     */
    protected String stampCauseId = "";
    /**
     * Starts as an empty GeoPoint, so the first bindGeoPosition has a point before any location
     * arrives.
     */
    protected IGeoPoint geoPoint = new GeoPoint();
    /**
     * Kept from the last resolution whenever resolveGeoPosition skips its lookup.
     */
    protected IHRStamp_Position geoPositionResolved;
    /**
     * Filled together with nfcPositionResolved only when a tag resolves; emptyValuesOfNfcPosition
     * clears both.
     */
    protected String decodedNfcTag;
    protected IHRStamp_Position nfcPositionResolved;
    protected int nfcPositionReaderStatus = NFC_POSITION_NOT_REQUESTED;

    // Button pressed for the stamp being made
    protected boolean clickBegin;
    protected boolean clickEnd;
    protected boolean clickGenericEnd;
    protected boolean clickAttendanceOnlyEnter;
    protected boolean clickAttendanceOnlyExit;
    /**
     * Follows the attendance switch, and refreshValues presets it from the configuration.
     */
    protected boolean isValidForAttendanceBeginEnd;

    // Views
    protected HREntityGTLTupleView tupleView;
    protected SwitchMaterial switchAttendanceBeginEnd;
    protected EditText qtEditTextWorked;
    protected EditText qtEditTextDiscarded;
    protected EditText prodNotesView;
    private TextView dateView;
    private TextView timeView;
    private TextView positionView;
    private TextView stampCauseView;
    private TabLayout tabLayout;
    private View productionArea;
    private View attendanceArea;
    private View beginButton;
    private View endButton;
    private View genericEndButton;
    private View enterButton;
    private View exitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hr_stamps, container, false);

        dateView = view.findViewById(R.id.stamps_date);
        timeView = view.findViewById(R.id.stamps_time);
        positionView = view.findViewById(R.id.stamps_position);
        tabLayout = view.findViewById(R.id.stamps_tabs);
        productionArea = view.findViewById(R.id.stamps_production_area);
        attendanceArea = view.findViewById(R.id.stamps_attendance_area);

        // Selecting an entity re-checks whether start and end may be enabled.
        tupleView = view.findViewById(R.id.stamps_tuple_view);
        tupleView.setOnEntityTupleViewSelectionListener(new HREntityTupleView.OnEntityTupleViewSelectionListener() {
            @Override
            public void onItemSelected(int entityIndex) {
                updateProductionButtons();
            }

            @Override
            public void onAllMandatorySet() {
                HRStampsAbsFragment.this.onAllMandatorySet();
            }
        });

        qtEditTextWorked = view.findViewById(R.id.stamps_qty_worked);
        qtEditTextWorked.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                workedQuantity = parseQuantity(s.toString());
            }
        });
        qtEditTextDiscarded = view.findViewById(R.id.stamps_qty_discarded);
        qtEditTextDiscarded.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                discardedQuantity = parseQuantity(s.toString());
            }
        });
        prodNotesView = view.findViewById(R.id.stamps_notes);
        prodNotesView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                notes = s.toString();
            }
        });
        switchAttendanceBeginEnd = view.findViewById(R.id.stamps_attendance_switch);
        // The switch writes the flag directly; refreshValues also passes through here when
        // setChecked changes the state.
        switchAttendanceBeginEnd.setOnCheckedChangeListener((buttonView, isChecked) -> isValidForAttendanceBeginEnd = isChecked);

        beginButton = view.findViewById(R.id.stamps_begin_button);
        beginButton.setOnClickListener(v -> {
            // The flags are set before the handler runs, so the subclass can tell which button was
            // pressed.
            setProductionClick(true, false, false);
            onBeginEndButtonClick();
        });
        endButton = view.findViewById(R.id.stamps_end_button);
        endButton.setOnClickListener(v -> {
            setProductionClick(false, true, false);
            onBeginEndButtonClick();
        });
        genericEndButton = view.findViewById(R.id.stamps_generic_end_button);
        genericEndButton.setOnClickListener(v -> {
            setProductionClick(false, false, true);
            onGenericEndButtonClick();
        });

        stampCauseView = view.findViewById(R.id.stamps_cause);
        // The picked cause comes back through onActivityResult.
        stampCauseView.setOnClickListener(v -> startActivityForResult(SelectStampCauseActivity.getIntent(getContext()), SELECT_STAMP_CAUSE_REQUEST_CODE));
        enterButton = view.findViewById(R.id.stamps_enter_button);
        enterButton.setOnClickListener(v -> {
            // Attendance clicks clear only the other attendance flag; any production flag stays as
            // it was.
            clickAttendanceOnlyEnter = true;
            clickAttendanceOnlyExit = false;
            onAttendanceDirectionClick(IHRStamp.Direction.Enter);
        });
        exitButton = view.findViewById(R.id.stamps_exit_button);
        exitButton.setOnClickListener(v -> {
            clickAttendanceOnlyEnter = false;
            clickAttendanceOnlyExit = true;
            onAttendanceDirectionClick(IHRStamp.Direction.Exit);
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab tag is the area view id set in setupTabs.
                showArea(tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: the tabs need the views, refreshValues needs getView, and the
        // position text is drawn last with the resolved values.
        setupTabs();
        refreshValues();
        bindGeoPosition();
        bindNfcPosition();
    }

    @Override
    protected void onStampsInvalidated() {
        // After the stamps change, the subclass refills the screen from the last stamp or starts a
        // new one.
        setTupleViewFromLastStamp();
    }

    //------------------------------------------------------------------------------------------------------------------------

    /**
     * Builds the tabs the configuration allows: production when it has any production stamp,
     * attendance when it has enter or exit. The attendance tab is selected after an attendance
     * click, the production one otherwise.
     */
    protected void setupTabs() {
        // Without views or configuration the method returns, and tabs and visibilities stay as
        // they were.
        if (tabLayout == null || getModuleConfig() == null) {
            return;
        }
        HRModuleConfigStamps config = getModuleConfig();
        boolean production = config.hasProductionStart() || config.hasProductionEnd() || config.hasProductionGenericEnd();
        boolean attendance = config.hasAttendanceEnter() || config.hasAttendanceExit();

        // Tabs are cleared before being added again, so repeated calls do not duplicate them.
        // addTab(..., false) leaves the selection to the code below.
        tabLayout.removeAllTabs();
        TabLayout.Tab productionTab = null;
        TabLayout.Tab attendanceTab = null;
        if (production) {
            productionTab = tabLayout.newTab().setText(R.string.stamps_tab_production).setTag(R.id.stamps_production_area);
            tabLayout.addTab(productionTab, false);
        }
        if (attendance) {
            attendanceTab = tabLayout.newTab().setText(R.string.stamps_tab_attendance).setTag(R.id.stamps_attendance_area);
            tabLayout.addTab(attendanceTab, false);
        }
        // The tab bar shows only when both tabs exist. For example, with only enter and exit
        // configured, the attendance tab alone is added, the bar is hidden and the attendance area
        // is shown.
        tabLayout.setVisibility(production && attendance ? View.VISIBLE : View.GONE);

        beginButton.setVisibility(config.hasProductionStart() ? View.VISIBLE : View.GONE);
        endButton.setVisibility(config.hasProductionEnd() ? View.VISIBLE : View.GONE);
        genericEndButton.setVisibility(config.hasProductionGenericEnd() ? View.VISIBLE : View.GONE);
        enterButton.setVisibility(config.hasAttendanceEnter() ? View.VISIBLE : View.GONE);
        exitButton.setVisibility(config.hasAttendanceExit() ? View.VISIBLE : View.GONE);
        qtEditTextWorked.setVisibility(config.hasProductionQtyWorked() ? View.VISIBLE : View.GONE);
        qtEditTextDiscarded.setVisibility(config.hasProductionQtyDiscarded() ? View.VISIBLE : View.GONE);
        prodNotesView.setVisibility(config.hasProductionNotes() ? View.VISIBLE : View.GONE);
        tupleView.setVisibility(config.hasGTLEntities() ? View.VISIBLE : View.GONE);

        // The attendance tab is chosen after an attendance click or when there is no production
        // tab. If neither tab exists, toSelect is null and showArea(null) hides both areas.
        TabLayout.Tab toSelect = (clickAttendanceOnlyEnter || clickAttendanceOnlyExit || productionTab == null) ? attendanceTab : productionTab;
        if (toSelect != null) {
            toSelect.select();
            // showArea is also called directly, so the area matches even if select() reports a
            // reselection instead of a selection.
            showArea(toSelect.getTag());
        } else {
            showArea(null);
        }
    }

    private void showArea(Object tag) {
        // equals is needed because the tag comes back as a boxed Integer.
        productionArea.setVisibility(tag != null && tag.equals(R.id.stamps_production_area) ? View.VISIBLE : View.GONE);
        attendanceArea.setVisibility(tag != null && tag.equals(R.id.stamps_attendance_area) ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a new stamp: clears the button flags, quantities and notes, presets the attendance
     * switch from the configuration and shows an empty tuple.
     */
    protected void refreshValues() {
        // Flags and values are reset even without a view, before the early return below.
        clickBegin = false;
        clickEnd = false;
        clickGenericEnd = false;
        clickAttendanceOnlyEnter = false;
        clickAttendanceOnlyExit = false;
        direction = null;
        workedQuantity = 0;
        discardedQuantity = 0;
        notes = null;

        if (getView() == null) {
            return;
        }
        // Clearing the fields fires their watchers, so both quantities become 0 again and notes
        // becomes an empty string rather than null.
        qtEditTextWorked.setText(null);
        qtEditTextDiscarded.setText(null);
        prodNotesView.setText(null);

        HRModuleConfigStamps config = getModuleConfig();
        if (config != null) {
            isValidForAttendanceBeginEnd = config.getPresetProductionStartAttendance();
            switchAttendanceBeginEnd.setChecked(isValidForAttendanceBeginEnd);
            // The switch shows if either start or end may count as attendance, and it is enabled
            // if either of them may be changed.
            switchAttendanceBeginEnd.setVisibility(config.allowProductionStartAttendance() || config.allowProductionEndAttendance() ? View.VISIBLE : View.GONE);
            switchAttendanceBeginEnd.setEnabled(config.canChangeProductionStartAttendance() || config.canChangeProductionEndAttendance());

            // factoryEntitiesTuple is called once to check the type and again to keep the tuple.
            // When there are no entities or the result is not an HREntitiesTuple, the previous
            // tuple and view stay.
            if (config.hasGTLEntities() && config.factoryEntitiesTuple(HRDate.today()) instanceof HREntitiesTuple) {
                tuple = (HREntitiesTuple) config.factoryEntitiesTuple(HRDate.today());
                tupleView.setTuple(tuple);
                if (config.allowProductionEntitiesOnlyByQrCode()) {
                    // Only the new tuple's entities are locked, and only when the configuration
                    // allows entities only by QR code.
                    tuple.lockAllEntities();
                }
            }
        }
        // Runs even without a configuration, so the buttons follow whichever tuple is kept.
        updateProductionButtons();
    }

    /**
     * Each caller passes exactly one true value; the attendance flags are always cleared.
     */
    private void setProductionClick(boolean begin, boolean end, boolean genericEnd) {
        clickBegin = begin;
        clickEnd = end;
        clickGenericEnd = genericEnd;
        clickAttendanceOnlyEnter = false;
        clickAttendanceOnlyExit = false;
    }

    /**
     * Start and end need every mandatory entity; the generic end needs none.
     */
    private void updateProductionButtons() {
        if (beginButton == null) {
            return;
        }
        // No tuple counts as ready. The generic end button is never disabled here.
        boolean tupleReady = tuple == null || tuple.areAllMandatorySet();
        beginButton.setEnabled(tupleReady);
        endButton.setEnabled(tupleReady);
    }

    /**
     * Called when every mandatory entity of the tuple has a value.
     */
    protected void onAllMandatorySet() {
        updateProductionButtons();
    }

    /**
     * Whether the tuple entities may be unlocked to take the values of the last stamp.
     */
    protected boolean canUnlockTupleView() {
        // The base class always allows it; subclasses may override.
        return true;
    }

    protected IHRPersonInfo getStampPersonInfo() {
        // Null when there is no module configuration.
        return getModuleConfig() != null ? getModuleConfig().getLoggedPersonInfo() : null;
    }

    //------------------------------------------------------------------------------------------------------------------------
    // Attendance cause

    protected void onTandAStampCauseSelected(HRStampCause stampCause) {
        // The id is what the stamp uses; the view shows only the description.
        stampCauseId = stampCause.getCauseId();
        if (stampCauseView != null) {
            stampCauseView.setText(stampCause.getDescription());
        }
    }

    protected void emptyValuesOfStampCause() {
        stampCauseId = "";
        if (stampCauseView != null) {
            stampCauseView.setText(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick from the cause picker that returns data is handled.
        if (requestCode == SELECT_STAMP_CAUSE_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The picked cause travels through the shared memory map; reading it removes it.
            MemoryBundle bundle = MemoryBundleMap.getInstance().removeBundle(data.getIntExtra("selectedItemsDataKey", 0));
            if (bundle != null) {
                // A second extra names the object inside the bundle; anything that is not an
                // HRStampCause is ignored.
                Object selected = bundle.get(data.getStringExtra("selectedItemsObjectKey"));
                if (selected instanceof HRStampCause) {
                    onTandAStampCauseSelected((HRStampCause) selected);
                }
            }
        }
    }

    //------------------------------------------------------------------------------------------------------------------------
    // Position: GPS geofence and NFC tag

    @Override
    public void onLocationChanged(Location location) {
        // Every location update replaces the point and re-resolves the geofence.
        geoPoint = HRModuleConfigStamps.process_location(location);
        bindGeoPosition();
    }

    /**
     * Resolves the geofence of the current point and shows it.
     */
    protected void bindGeoPosition() {
        resolveGeoPosition(geoPoint);
        refreshPositionView();
    }

    /**
     * The geofence is resolved only when the configuration validates positions; otherwise the
     * previous value is kept.
     */
    public void resolveGeoPosition(IGeoPoint point) {
        // Needs a configuration, a point and geo validation; otherwise the previous geofence, or
        // null, stays.
        if (getModuleConfig() != null && point != null && getModuleConfig().hasPositionValidationGeoPoint()) {
            geoPositionResolved = getModuleConfig().getPositionFor(point);
        }
    }

    /**
     * Starts waiting for the position NFC tag, when the configuration validates it and no reading
     * is already under way.
     */
    protected void bindNfcPosition() {
        // Only the status changes here; the tag itself arrives later in manageNfcResult.
        if (getModuleConfig() != null && getModuleConfig().hasPositionValidationNfcTag() && nfcPositionReaderStatus == NFC_POSITION_NOT_REQUESTED) {
            nfcPositionReaderStatus = NFC_POSITION_READING;
        }
        refreshPositionView();
    }

    /**
     * Stops waiting for a tag that has not been read. True when a reading was stopped.
     */
    protected boolean stopNfcPositionReadingIfNotResolved() {
        // A resolved or never-requested status returns false and leaves the view as it is.
        if (nfcPositionReaderStatus == NFC_POSITION_READING) {
            nfcPositionReaderStatus = NFC_POSITION_NOT_REQUESTED;
            refreshPositionView();
            return true;
        }
        return false;
    }

    protected void emptyValuesOfNfcPosition() {
        // The status is not touched, so a resolved read stays resolved.
        decodedNfcTag = null;
        nfcPositionResolved = null;
    }

    /**
     * A tag read while waiting for the position is decoded into its geofence.
     */
    @Override
    public void manageNfcResult(String tagRead, NfcManager.NfcInfoToRead tagReadType) {
        // Tags that arrive while not waiting, without a configuration, or empty are ignored.
        if (nfcPositionReaderStatus != NFC_POSITION_READING || getModuleConfig() == null || StringUtilities.isEmpty(tagRead)) {
            return;
        }
        errorInfo error = new errorInfo();
        HRModuleConfigStamps.ResolvedGeofenceNfc resolved = getModuleConfig().resolveGeofenceNfc(tagRead, error);
        // On failure the status stays READING, so the next tag is tried; the view is refreshed
        // either way.
        if (resolved != null && error.isAllOk()) {
            decodedNfcTag = resolved.getDecodedTag();
            nfcPositionResolved = resolved.getPositionResolved();
            nfcPositionReaderStatus = NFC_POSITION_RESOLVED;
        }
        refreshPositionView();
    }

    private void refreshPositionView() {
        if (positionView == null) {
            return;
        }
        // The waiting text wins even over a position already resolved by GPS.
        if (nfcPositionReaderStatus == NFC_POSITION_READING) {
            positionView.setText(R.string.stamps_position_nfc_waiting);
        } else if (nfcPositionResolved != null) {
            positionView.setText(nfcPositionResolved.toString());
        } else if (geoPositionResolved != null) {
            positionView.setText(geoPositionResolved.toString());
        } else {
            positionView.setText(R.string.stamps_position_unknown);
        }
    }

    @Override
    protected void refreshLocationProviderStatus() {
        refreshPositionView();
    }

    @Override
    protected void updateUI(boolean dateTimeHasChanged) {
        // Redrawn only when the date or time changed; the time is formatted as HH:mm, for example
        // 14:05. dateView is set together with timeView in onCreateView.
        if (dateTimeHasChanged && timeView != null && currentDateTime != null) {
            dateView.setText(currentDateTime.getDate().toShortString());
            timeView.setText(currentDateTime.toString("HH:mm"));
        }
    }

    /**
     * Queues the sending of every stamp still stored on the device.
     */
    protected void sendAllStamps() {
        // The task is registered with the fragment and runs with no arguments.
        HR_StampBulkSendTask task = new HR_StampBulkSendTask();
        registerAsyncTask(task);
        task.execute();
    }

    private static float parseQuantity(String text) {
        try {
            // A comma is read as the decimal point, so "2,5" gives 2.5. Empty or unparsable text
            // gives 0, and signs are not checked, so "-1" gives -1.
            return StringUtilities.isEmpty(text) ? 0 : Float.parseFloat(text.replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    //------------------------------------------------------------------------------------------------------------------------

    protected abstract void onAttendanceDirectionClick(IHRStamp.Direction direction);

    /**
     * Called with clickGenericEnd true and the other flags false.
     */
    protected abstract void onGenericEndButtonClick();

    /**
     * Called with either clickBegin or clickEnd true, telling which button was pressed.
     */
    protected abstract void onBeginEndButtonClick();

    /**
     * Fills the screen from the last stamp, or starts a new one.
     */
    protected abstract void setTupleViewFromLastStamp();
}
