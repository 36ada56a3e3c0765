/*
 * Runs a panel for entering diary time items for the dataset's current tuple, employee and date,
 * with input typed on an on-screen number pad instead of the soft keyboard. The selector arrows
 * move the dataset. updateFromSelections then loads the selected item or creates a new working
 * item, and loadSelectorsFromWorkingItem copies its start, end and worked duration into the edit
 * fields. Confirmed number-pad input, time-picker results and the add and delete buttons write
 * into the working item and go through triggerWorkingItemChanged, which adds, updates or deletes
 * it in the dataset, may save, notifies listeners and reloads the fields. The adjustable flags
 * record which field holds input not yet committed, so that tryToValidate can commit it before any
 * move. setConfig must run before input arrives, because parsing reads companyConfig without a
 * null check.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestEntitiesNotesTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkDiaryDetailActivity;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputItemsDataset;
import com.renvalor.hruilib.TMW.dialogs.HRAddEmployeeToRequestDialogFragment;
import com.renvalor.hruilib.TMW.fragments.HRTeamworkDiaryDetailFragment;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.zcontrolslib.pickers.TimePickerDialogFragment;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.NumPadView;

import java.util.List;

/**
 * Uses onCloseRequestedListener and fragmentManager, which it inherits from TeamworkInputPanel;
 * every constructor inflates the layout and wires the listeners through init.
 */
public class TeamworkDiaryInputPanel extends TeamworkInputPanel {

    /**
     * Tag passed to switchTuple and askToSaveDialog to mark a tuple move; it is compared
     * case-insensitively with EMPLOYEE.
     */
    @SuppressWarnings("unused")
    private static final String TUPLE = "tupleSwitch";
    /**
     * Both the start and end time pickers are shown under this one tag.
     */
    private static final String TIME_PICKER_TAG = "timePicker";
    @SuppressWarnings("unused")
    private static final String EMPLOYEE = "employeeSwitch",GRIDEMPLOYEE="gridEmployee";
    /**
     * Action codes for triggerWorkingItemChanged; ADD or UPDATE is chosen from isAddingItem, and
     * DELETE comes only from the delete button.
     */
    private static final int WORKING_ITEM_ACTION_ADD = 0;
    private static final int WORKING_ITEM_ACTION_UPDATE = 1;
    private static final int WORKING_ITEM_ACTION_DELETE = 2;
    /**
     * A worked duration equal to this interval counts as a real entry only for whole-day absences
     * in triggerWorkingItemChanged.
     */
    private static final IHRInterval ZERO_INTERVAL = HRInterval.zero();

    private TextView flagRead;
    private TextView closePanel;
    private HRCompanyConfigTMW companyConfig;
    private View fromLabel, hoursLabel, toLabel;
    private TextView employeeNotes;
    private TextView tupleNotes;
    private EditText fromSelector;
    private View pickFromTime, pickToTime;
    private EditText toSelector;
    private EditText hoursSelector;
    private HRRequestTMW_Diary request;
    private NumPadView numPadView;
    private TextView dateSelector;
    private TextView employeeSelector;
    private TextView tupleSelector;
    /**
     * Only 0 and 1 are tested. With 0, tuple moves are reported as horizontal and may ask to save;
     * with 1, employee moves are.
     */
    private int viewType;
    private View addItemData;
    private View deleteItemData;
    private TextView addTupleView;
    private BooleanSelectorAndTitleView postNightView;
    private TeamworkInputItemsDataset dataSet;
    /**
     * Item being edited: the dataset's selected item, or a new one from
     * factoryNewOnCurrentSelection when the selection has none. Most handlers use it without a
     * null check.
     */
    private HRTimesheetItemData workingItem;
    private HREntityTMWTupleView tupleTMW;
    private OnSelectionChangedListener onSelectionChangedListener;
    private OnItemChangedListener onItemChangedListener;
    private HRTeamworkDiaryDetailFragment.OnAddItemToRequestListener onAddItemToRequestListener;
    private OnAddProcessListener onAddProcessListener;
    private OnNoteClickListener onNoteClickListener;
    private OnChangeIsReadListener onChangeIsReadListener;
    /**
     * Set when the hours, from or to field gains focus, and cleared once its text is validated, so
     * tryToValidate commits only the fields that were touched.
     */
    private boolean isAdjustable = false;
    private boolean isFromAdjustable = false;
    private boolean isToAdjustable = false;
    /**
     * Set to false whenever an edit changes a time or an item is deleted.
     */
    private boolean alreadySaved = false;
    /**
     * When true, triggerWorkingItemChanged saves the dataset right after each change. The positive
     * dialog answer sets it, switchTuple clears it, and setAskToSave sets it from outside.
     */
    private boolean askToSave;
    /**
     * Cached from the company input type in checkDataSet; true shows the from/to fields and
     * pickers, false shows the hours field.
     */
    private boolean isFromTo;

    /**
     * True when the current selection had no item, so the next confirmed input adds the working
     * item rather than updating it.
     */
    private boolean isAddingItem;
    private boolean isWorkingDurationPositive;

    /**
     * Set just before a programmatic focus change so the focus listeners pass it to
     * NumPadView.setInputEditText; each listener resets it after use.
     */
    private boolean focusForced;

    /**
     * Item kind of the tuple that was current before a tuple move; leaving an Event tuple clears
     * the from/to text afterwards.
     */
    private IHRTimesheetItemData.ItemKind previousItemKind;

    public TeamworkDiaryInputPanel(Context context) {
        super(context);
        init(context, null);
    }

    public TeamworkDiaryInputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public TeamworkDiaryInputPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * For a new item, invalid text clears the matching start, end or duration. For an existing
     * item the value is kept. Either way the fields are reloaded, so the invalid text is replaced
     * by what the item holds.
     */
    private NumPadView.OnInvalidTextInputListener onInvalidTextInputListener = new NumPadView.OnInvalidTextInputListener() {
        @Override
        public void onInvalidTextInput(EditText editText, CharSequence text) {
            if (workingItem != null) {
                if (editText.getId() == R.id.from_selector) {
                    if (isAddingItem) {
                        workingItem.setStartTime(null);
                    }
                } else if (editText.getId() == R.id.to_selector) {
                    if (isAddingItem) {
                        workingItem.setEndTime(null);
                    }
                } else if (editText.getId() == R.id.hours_selector) {
                    if (isAddingItem)
                        workingItem.setWorkedDuration(null);
                }

                loadSelectorsFromWorkingItem();
            }
        }
    };


    private NumPadView.OnValidTextInputListener onValidTextInputListener = new NumPadView.OnValidTextInputListener() {
        @Override
        public void onValidTextInput(EditText editText, CharSequence text, Boolean confirmed) {
            // Only confirmed input is processed; an unconfirmed call leaves everything unchanged.
            if (confirmed) {

                int hours = 0;
                int minutes = 0;
                String[] split;
                // Hours-cents entry without from/to splits on the comma, so "7,5" gives ["7","5"]
                // and a bare "7" becomes ["7","0"]. Every other case splits on ':' or '+', so
                // "08:30" gives ["08","30"].
                if (companyConfig.getHoursViewFormat() == IHRInterval.Format.HoursCents && companyConfig.getInputType() != IHRCompanyConfigTMW.InputType.FromTo ) {
                    // Whole-day absences use the time format even in cents mode, and this branch
                    // requires dataSet's current tuple when dataSet is set.
                    if (dataSet == null || !dataSet.getCurrentTuple().isWholeDayAbsence()) {
                        split = text.toString().split(",");
                        if (split.length == 1) {
                            split = new String[]{split[0], "0"};
                        }
                    } else {
                        split = text.toString().split(":|[+]");
                    }
                } else {
                    split = text.toString().split(":|[+]");
                }
                // Only the hours branch changes this; it records whether the typed duration fell
                // inside the allowed range.
                boolean isTakeCareEvent = true;
                // a handled duration entry reloads the whole panel afterwards
                boolean durationInputHandled = false;
                // Text with fewer than two parts skips parsing, and the reload at the end restores
                // the item's values.
                if (split.length >= 2) {
                    // A parse failure is logged and skips the rest of the branch, but the flags
                    // are still reset and the fields reloaded.
                    try {
                        hours = Integer.parseInt(split[0]);
                        minutes = Integer.parseInt(split[1]);

                        // For a whole-day absence the end is copied from the start and both flags
                        // are set. Otherwise focus moves to the to field, which runs that field's
                        // focus listener.
                        if (editText.getId() == R.id.from_selector) {
                            HRSpecializedTime fromNumpad = new HRSpecializedTime(hours, minutes);
                            if (dataSet.getCurrentTuple().isWholeDayAbsence()) {
                                isFromAdjustable = true;
                                isToAdjustable = true;
                                workingItem.setEndTime(new HRSpecializedTime(fromNumpad));
                            } else {
                                toSelector.requestFocus();
                            }

                            // The previous start is kept so that a start producing a non-positive
                            // duration can be rolled back.
                            HRSpecializedTime oldTime = (HRSpecializedTime) workingItem.getStartTime();
                            workingItem.setStartTime(fromNumpad);

                            // Post-night marks are set on both times before the duration is
                            // recalculated from them.
                            calculatePostNight();
                            workingItem.recalcDuration();

                            if (confirmed) {

                                // Grouped as (to field not empty and duration sign true) or
                                // whole-day absence. Example: 08:00 to 17:00 commits, while an
                                // empty to field does not.
                                if (!toSelector.getText().toString().equalsIgnoreCase("") && workingItem.getWorkedDurationSign() || dataSet != null && dataSet.getCurrentTuple().isWholeDayAbsence()) {
                                    isWorkingDurationPositive = true;

                                    HRModuleConfigGTL_TMW moduleTMW = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                                    moduleTMW.getEntitiesManager(request.getCompanyId());

                                    errorInfo errorInfo = new errorInfo();
                                    if (workingItem != null) {
                                        triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);
                                    } else {
                                        Toast.makeText(getContext(), errorInfo.toString(getContext()), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // The rollback happens only when an end is already shown; with
                                    // an empty to field the new start is kept so the end can be
                                    // typed next.
                                    if (!toSelector.getText().toString().equalsIgnoreCase("")) {
                                        isWorkingDurationPositive = false;
                                        workingItem.setStartTime(oldTime);
                                        calculatePostNight();
                                    }
                                }
                            }
                        } else if (editText.getId() == R.id.to_selector) {
                            // Mirrors the from branch, but for a whole-day absence the start is
                            // copied from the typed end, and otherwise focus moves back to the
                            // from field.
                            HRSpecializedTime oldTime;
                            HRSpecializedTime fromNumpad = new HRSpecializedTime(hours, minutes);
                            if (dataSet.getCurrentTuple().isWholeDayAbsence()) {
                                isFromAdjustable = true;
                                workingItem.setStartTime(fromNumpad);
                            } else {
                                fromSelector.requestFocus();
                            }

                            oldTime = (HRSpecializedTime) workingItem.getEndTime();
                            // The text watcher tags the field "changed" after any text change. The
                            // item still holds the old end here, so the toast appears only when
                            // the typed text differs from it.
                            if (toSelector.getTag().equals(getContext().getString(R.string.changed))) {


                                if (workingItem.getEndTime() != null && !isEndTimeSame()) {
                                    alreadySaved = false;
                                    Toast.makeText(getContext(), R.string.teamwork_item_updated_message, Toast.LENGTH_LONG).show();

                                }
                            }
                            workingItem.setEndTime(fromNumpad);
                            calculatePostNight();
                            workingItem.recalcDuration();
                            if (confirmed) {
                                if (!toSelector.getText().toString().equalsIgnoreCase("") && workingItem.getWorkedDurationSign() || dataSet != null && dataSet.getCurrentTuple().isWholeDayAbsence()) {
                                    isWorkingDurationPositive = true;
                                    if (workingItem != null) {
                                        triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);

                                    }
                                } else {
                                    // Unlike the from branch, a rejected end is always rolled
                                    // back, whatever the field shows.
                                    isWorkingDurationPositive = false;
                                    workingItem.setEndTime(oldTime);
                                    calculatePostNight();
                                }
                            }
                        } else if (editText.getId() == R.id.hours_selector) {
                            HRInterval newDuration = null;
                            switch (companyConfig.getHoursViewFormat()) {
                                case HoursCents:
                                    double minutesDec;
                                    try {
                                        // The part after the comma is read as a decimal fraction
                                        // of an hour: "7,25" gives 7 + 0.25 = 7.25 hours, and
                                        // "7,5" gives 7.5 hours rather than 7 h 05.
                                        minutesDec = Double.parseDouble("0." + split[1]);
                                    } catch (Exception e) {
                                        minutesDec = 0;
                                    }
                                    // Accepts 0 up to but not including 24 hours, or exactly 24
                                    // with no fraction; "24,5" is rejected.
                                    if (hours >= 0 && (hours < 24 && minutesDec >= 0 || hours == 24 && minutesDec == 0)) {
                                        double decimalFormat = hours + minutesDec;
                                        newDuration = new HRInterval(decimalFormat);
                                        isTakeCareEvent = true;
                                    } else {
                                        isTakeCareEvent = false;
                                    }
                                    break;
                                default:
                                    // Time format accepts 0 to 23 hours and 0 to 59 minutes, so
                                    // "24:00" is rejected here.
                                    if (hours >= 0 && hours < 24 && minutes >= 0 && minutes < 60) {
                                        newDuration = new HRInterval(hours, minutes);
                                        isTakeCareEvent = true;
                                    } else {
                                        isTakeCareEvent = false;
                                    }
                                    break;
                            }
                            // The duration is applied only when the current employee is locked by
                            // this user; clearHourKeepDates runs first, before the new duration is
                            // set on the item.
                            if (isTakeCareEvent && dataSet != null && dataSet.getCurrentEmployee() != null && dataSet.getCurrentEmployee().isLockedByMe()) {
                                workingItem.clearHourKeepDates();
                                workingItem.setWorkedDuration(newDuration);
                                if (confirmed) {
                                    triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);
                                }
                            }
                            // Set even when the value was rejected, so the panel is refreshed in
                            // either case.
                            durationInputHandled = true;
                        }
                    } catch (Exception e) {
                        Logger.Log(e);
                    }
                }
                // Clearing the flags stops tryToValidate from feeding the same text through again.
                isAdjustable = false;
                isFromAdjustable = false;
                isToAdjustable = false;

                loadSelectorsFromWorkingItem();
                if (durationInputHandled)
                    refresh();
            }
        }
    };

    public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
        this.onSelectionChangedListener = onSelectionChangedListener;
    }

    public void setOnItemChangedListener(OnItemChangedListener onItemChangedListener) {
        this.onItemChangedListener = onItemChangedListener;
    }

    public void setOnAddItemToRequestListener(HRTeamworkDiaryDetailFragment.OnAddItemToRequestListener onAddItemToRequestListener) {
        this.onAddItemToRequestListener = onAddItemToRequestListener;
    }

    public void setOnAddProcessListener(OnAddProcessListener onAddProcessListener) {
        this.onAddProcessListener = onAddProcessListener;
    }

    public void setOnNoteClickListener(OnNoteClickListener onNoteClickListener) {
        this.onNoteClickListener = onNoteClickListener;
    }

    public void setOnChangeIsReadListener(OnChangeIsReadListener onChangeIsReadListener) {
        this.onChangeIsReadListener = onChangeIsReadListener;
    }

    /**
     * Picks the number pad for the new format, then reapplies visibility. The views already exist
     * because the constructor ran init.
     */
    public void setConfig(HRCompanyConfigTMW companyConfig) {
        this.companyConfig = companyConfig;
        enableNumPad();
        checkDataSet();

    }

    /**
     * Applies visibility from the input type. From/to mode shows the from/to fields, pickers and
     * add button and hides hours; hours mode does the reverse. A whole-day absence hides both
     * sets, zeroes and disables the fields and disables the pad.
     */
    private void checkDataSet() {
        if (companyConfig != null) {
            boolean wholeDayAbs = false;
            // A whole-day absence is detected only once a number pad has been chosen.
            if (numPadView != null && dataSet != null && dataSet.hasCurrentTuple() && dataSet.getCurrentTuple().isWholeDayAbsence()) {
                wholeDayAbs = true;
            }
            isFromTo = companyConfig.getInputType() == IHRCompanyConfigTMW.InputType.FromTo;

            if (hoursLabel != null)
                hoursLabel.setVisibility(!isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);
            hoursSelector.setVisibility(!isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);

            addItemData.setVisibility(!isFromTo ? INVISIBLE : VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addItemData.getLayoutParams();
            RelativeLayout.LayoutParams secondItemViewParams;

            // Margins are in pixels; the add and delete buttons keep a 24 px top gap only while
            // the hours field is visible.
            if (hoursSelector.getVisibility() == VISIBLE) {
                params.setMargins(24, 24, 0, 0);
                addItemData.setLayoutParams(params);
                secondItemViewParams = (RelativeLayout.LayoutParams) deleteItemData.getLayoutParams();
                secondItemViewParams.setMargins(30, 24, 0, 0);
            } else {
                params.setMargins(24, 0, 0, 0);
                addItemData.setLayoutParams(params);
                secondItemViewParams = (RelativeLayout.LayoutParams) deleteItemData.getLayoutParams();
                secondItemViewParams.setMargins(30, 0, 0, 0);
            }
            deleteItemData.setLayoutParams(secondItemViewParams);

            if (fromLabel != null)
                fromLabel.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);
            fromSelector.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);
            pickFromTime.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);

            if (toLabel != null)
                toLabel.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);
            toSelector.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);

            // GONE rather than INVISIBLE, so the post-night row takes no space when it is hidden.
            postNightView.setVisibility(HRfunctions.allowPostNightGTL() && isFromTo && !wholeDayAbs ? VISIBLE : View.GONE);
            pickToTime.setVisibility(isFromTo && !wholeDayAbs ? VISIBLE : INVISIBLE);
            // The add-process button is offered when the config allows new works or relations.
            addTupleView.setVisibility(companyConfig.getAllowNewWorks() || companyConfig.getAllowRelations() ? VISIBLE : INVISIBLE);

            if (wholeDayAbs) {
                if (isFromTo) {
                    fromSelector.setText(R.string.time_zero);
                    toSelector.setText(R.string.time_zero);
                    fromSelector.setEnabled(false);
                    toSelector.setEnabled(false);
                } else {
                    hoursSelector.setText(R.string.time_zero);
                    hoursSelector.setEnabled(false);
                }
                addItemData.setEnabled(false);
                numPadView.disableNumPadViewButtons();
            } else {
                numPadView.enableNumPadViewButtons();
            }
        }
    }

    /**
     * Records the current tuple's kind, focuses the hours field for Event tuples, clears the hours
     * text for other tuples, then zeroes it for whole-day absences.
     */
    public void setDataSet(TeamworkInputItemsDataset dataSet) {
        this.dataSet = dataSet;

        if (dataSet != null && dataSet.hasCurrentTuple()) {
            previousItemKind = dataSet.getCurrentTuple().getItemKind();
            if (previousItemKind != null && previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event))
                hoursSelector.requestFocus();
        }


        if (hoursSelector != null && dataSet != null && dataSet.hasCurrentTuple() && !dataSet.getCurrentTuple().isWholeDayAbsence()) {
            if (!dataSet.getCurrentTuple().isWholeDayAbsence())
                hoursSelector.setText("");
        }

        checkItemKind();

    }

    /**
     * The two alternatives together hold exactly when the tuple is a whole-day absence, whatever
     * the previous kind, so such tuples always show zero hours.
     */
    private void checkItemKind() {
        boolean tupleIsWholeDayAbsence = false;
        if (dataSet != null && dataSet.getCurrentTuple() != null && dataSet.getCurrentTuple().isWholeDayAbsence()) {
            tupleIsWholeDayAbsence = true;
        }

        boolean previousItemKindIsEvent = previousItemKind != null && previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event);
        if (!previousItemKindIsEvent && tupleIsWholeDayAbsence || previousItemKindIsEvent && tupleIsWholeDayAbsence) {
            hoursSelector.setText("");
            hoursSelector.setText(R.string.time_zero);
        }
    }

    public void setRequest(HRRequestTMW_Diary request) {
        this.request = request;
    }

    /**
     * Inflates the layout and wires every control. enableNumPad runs last because it reads
     * hoursSelector, which must be found first.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_teamwork_diary_input_panel, this, true);

        flagRead = (TextView) findViewById(R.id.teamwork_diary_flag_read);

        closePanel = (TextView) findViewById(R.id.close_panel_button);

        closePanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adjustable flags are cleared only when a close listener is set.
                if (onCloseRequestedListener != null) {
                    onCloseRequestedListener.onCloseRequested();
                    isAdjustable = false;
                    isFromAdjustable = false;
                    isToAdjustable = false;
                }
            }
        });

        flagRead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChangeIsReadListener != null) {
                    // Passes the current read flag; a current employee with request detail is
                    // needed.
                    boolean isRead = dataSet.getCurrentEmployee().getRequestDetail().getIsRead();
                    onChangeIsReadListener.onChangeIsRead(isRead);
                }
            }
        });

        postNightView = (BooleanSelectorAndTitleView) findViewById(R.id.post_night_view_tmw);
        // Applies the new switch answer to the working item's start and end through
        // HRStampPair.handlePrePostNot; nothing happens until both times exist.
        postNightView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean isChecked) {
                if (workingItem != null && workingItem.getStartTime() != null && workingItem.getEndTime() != null) {

                    HRStampPair stampPair = new HRStampPair(workingItem.getStartTime(), workingItem.getEndTime());
                    stampPair.handlePrePostNot(false, isChecked);

                }
            }
        });

        employeeNotes = (TextView) findViewById(R.id.panel_request_employee_notes);
        employeeNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 is for employee notes and tab 1 for tuple notes; a note listener must be
                // set before either is tapped.
                onNoteClickListener.onClick(0);
            }
        });

        tupleNotes = (TextView) findViewById(R.id.panel_request_tuple_notes);
        tupleNotes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onNoteClickListener.onClick(1);
            }
        });


        View employeeSelectorView = findViewById(R.id.employee_selector);
        employeeSelector = (TextView) employeeSelectorView.findViewById(R.id.object_selector);
        employeeSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pending input is committed to the current item, then the dataset moves and the
                // dialog is shown afterwards. In employee view (viewType 1), unsaved edits prompt
                // before the new selection is reported.
                boolean hadPendingInput = isSomethingAdjustable();
                tryToValidate();
                // When the dataset refuses the move, nothing else runs.
                if (dataSet.moveToNextEmployee()) {
                    if (viewType == 1 && hadPendingInput) {
                        askToSaveDialog(EMPLOYEE);
                    } else {
                        setFocus();
                        triggerSelectionChanged(viewType == 1);
                        refresh();
                        calculatePostNightView();
                    }
                }
            }
        });
        // Same flow as the next-employee button, moving backwards.
        employeeSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean hadPendingInput = isSomethingAdjustable();
                tryToValidate();
                if (dataSet.moveToPreviousEmployee()) {

                    if (viewType == 1 && hadPendingInput) {
                        askToSaveDialog(EMPLOYEE);
                    } else {
                        setFocus();
                        triggerSelectionChanged(viewType == 1);
                        refresh();
                        calculatePostNightView();
                    }
                }
            }
        });

        View tupleSelectorView = findViewById(R.id.tuple_selector);
        tupleSelector = (TextView) tupleSelectorView.findViewById(R.id.object_selector);
        tupleSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind of the tuple being left is stored before the move, for the field
                // clearing below.
                if (dataSet != null && dataSet.getCurrentTuple() != null) {
                    previousItemKind = dataSet.getCurrentTuple().getItemKind();

                    boolean hadPendingInput = isSomethingAdjustable();
                    tryToValidate();
                    if (dataSet.moveToNextTuple()) {
                        if (viewType == 0 && hadPendingInput) {
                            // In tuple view with pending input and both times set, switchTuple
                            // reports the move with askToSave cleared; with either time missing,
                            // the plain path runs.
                            if (workingItem != null && workingItem.getEndTime() != null && workingItem.getStartTime() != null) {
                                switchTuple(TUPLE);
                                alreadySaved = false;
                            } else {
                                setFocus();
                                triggerSelectionChanged(viewType == 0);
                                refresh();
                                calculatePostNightView();
                            }
                        } else {
                            setFocus();
                            triggerSelectionChanged(viewType == 0);
                            refresh();
                            calculatePostNightView();
                        }

                        // These run after refresh, so they override the loaded values: leaving an
                        // Event tuple for a normal one empties the from/to text.
                        if (previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && !dataSet.getCurrentTuple().isWholeDayAbsence()) {
                            toSelector.setText("");
                            fromSelector.setText("");
                        }


                        // Holds exactly when the new tuple is a whole-day absence, which then
                        // shows zero hours.
                        if ((!previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && dataSet.getCurrentTuple().isWholeDayAbsence()) || previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && dataSet.getCurrentTuple().isWholeDayAbsence()) {
                            hoursSelector.setText("");
                            hoursSelector.setText(R.string.time_zero);
                        }

                    }

                }

            }
        });

        // Same flow as the next-tuple button, moving backwards.
        tupleSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataSet != null && dataSet.getCurrentTuple() != null) {
                    previousItemKind = dataSet.getCurrentTuple().getItemKind();
                    boolean hadPendingInput = isSomethingAdjustable();
                    tryToValidate();
                    if (dataSet.moveToPreviousTuple()) {
                        if (viewType == 0 && hadPendingInput) {
                            if (workingItem != null && workingItem.getEndTime() != null && workingItem.getStartTime() != null) {
                                switchTuple(TUPLE);
                                // alreadySaved is cleared only when both the start and the end
                                // text differ from the item.
                                if (!isStartTimeSame() && !isEndTimeSame()) {
                                    alreadySaved = false;
                                }
                            } else {
                                setFocus();
                                triggerSelectionChanged(viewType == 0);
                                refresh();
                                calculatePostNightView();

                            }
                        } else {
                            setFocus();
                            triggerSelectionChanged(viewType == 0);
                            refresh();
                            calculatePostNightView();
                        }

                        if (previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && !dataSet.getCurrentTuple().isWholeDayAbsence()) {
                            toSelector.setText("");
                            fromSelector.setText("");
                        }


                        if ((!previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && dataSet.getCurrentTuple().isWholeDayAbsence()) || previousItemKind.equals(IHRTimesheetItemData.ItemKind.Event) && dataSet.getCurrentTuple().isWholeDayAbsence()) {
                            hoursSelector.setText("");
                            hoursSelector.setText(R.string.time_zero);
                        }

                    }
                }
            }
        });

        View dateSelectorView = findViewById(R.id.date_selector);
        dateSelector = (TextView) dateSelectorView.findViewById(R.id.object_selector);
        dateSelectorView.findViewById(R.id.selector_next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Date moves never ask to save and are always reported as non-horizontal;
                // afterwards the from/to fields are enabled or disabled for the new tuple's kind.
                tryToValidate();
                if (dataSet.moveToNextDate()) {
                    setFocus();
                    triggerSelectionChanged(false);
                    refresh();
                    calculatePostNightView();
                    checkItemKindAndDisableEditTexts();
                }
            }
        });
        dateSelectorView.findViewById(R.id.selector_previous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tryToValidate();
                if (dataSet.moveToPreviousDate()) {
                    setFocus();
                    triggerSelectionChanged(false);
                    refresh();
                    calculatePostNightView();
                    checkItemKindAndDisableEditTexts();
                }
            }
        });

        ((TextView) findViewById(R.id.add_employee_button_view)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other resources are offered only when a config is set and allows them.
                boolean showOtherResources = companyConfig != null && companyConfig.getAllowOtherResources();

                HRAddEmployeeToRequestDialogFragment fragment = HRAddEmployeeToRequestDialogFragment.newInstance(showOtherResources);
                fragment.setRequest(request);
                fragment.setOnEmployeesSelectedListener(new HRAddEmployeeToRequestDialogFragment.OnEmployeesSelectedListener() {
                    @Override
                    public void onEmployeesSelected(List<HRRequestEmployeeDetailTMW> employees) {
                        if (onAddItemToRequestListener != null) {
                            onAddItemToRequestListener.onAddEmployees(employees);
                        }
                    }
                });
                fragment.show(fragmentManager, "addEmployeeFragmentTag");
            }
        });

        addTupleView = (TextView) findViewById(R.id.add_tuple_button_view);
        tupleTMW = (HREntityTMWTupleView) findViewById(R.id.teamwork_tuple_view);
        addTupleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddProcessListener != null) {
                    // Needs companyConfig, because both allow flags are passed to the listener.
                    onAddProcessListener.onAddProcess(companyConfig.getAllowNewWorks(), companyConfig.getAllowRelations());
                }
            }
        });


        fromSelector = (EditText) findViewById(R.id.from_selector);
        // Each time field accepts input only from the on-screen number pad.
        disableKeyboardEditText(fromSelector);
        fromSelector.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // When a whole-day absence gets focus, both fields are set to zero and disabled,
                // and the from text is made transparent.
                if (hasFocus) {

                    if (dataSet != null && dataSet.hasCurrentTuple()) {
                        boolean isWholeAbsence = dataSet.getCurrentTuple().isWholeDayAbsence();

                        if (toSelector.getText() != null) {
                            if (isWholeAbsence) {
                                fromSelector.setText(R.string.time_zero);
                                toSelector.setText(R.string.time_zero);
                                fromSelector.setEnabled(false);
                                toSelector.setEnabled(false);
                                numPadView.disableNumPadViewButtons();
                                fromSelector.setBackgroundResource(android.R.color.transparent);
                                fromSelector.setTextColor(getResources().getColor(android.R.color.transparent));
                            }

                            // The pad is pointed at the to field and validated with false first,
                            // then moved to the from field below.
                            if (fromSelector.getText() != null) {
                                numPadView.setInputEditText(toSelector, false);
                                numPadView.triggerValidation(false);
                            }
                            calculatePostNightView();
                            isFromAdjustable = true;
                            isToAdjustable = false;
                        }

                        // A non-empty from field is attached with false; an empty one passes
                        // focusForced.
                        if (!fromSelector.getText().toString().equals("")) {

                            numPadView.setInputEditText(fromSelector, false);
                        } else {
                            numPadView.setInputEditText(fromSelector, focusForced);
                        }

                        focusForced = false;

                        if (dataSet != null) {
                            if (isWholeAbsence) {
                                fromSelector.setText(R.string.time_zero);
                                fromSelector.setBackgroundResource(android.R.color.transparent);
                                fromSelector.setEnabled(false);
                                toSelector.setEnabled(false);
                            } else {
                                fromSelector.setEnabled(true);
                                toSelector.setEnabled(true);
                                String string = fromSelector.getText().toString();
                                // For normal tuples the start is parsed again from the field text.
                                // Text without two parts, such as "", yields null and clears the
                                // start.
                                workingItem.setStartTime(convertTime(string));
                            }
                        }
                    } else {
                        if (focusForced) {
                        } else {

                        }
                    }
                }
            }
        });
        fromSelector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The tag is reset before every change and set to "changed" after it, including
                // programmatic setText calls, so "changed" means the text was touched.
                fromSelector.setTag(getContext().getString(R.string.default_txt));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                fromSelector.setTag(getContext().getString(R.string.changed));
            }
        });

        pickFromTime = findViewById(R.id.pick_time_from_selector);
        pickFromTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialogFragment fragment;
                // The picker opens at the current start when there is one; a working item is
                // required.
                if (workingItem.getStartTime() != null) {
                    fragment = TimePickerDialogFragment.newInstance(workingItem.getStartTime().buildHRTime());
                } else {
                    fragment = new TimePickerDialogFragment();

                }

                fragment.setTimeSetListener(new TimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(IHRTime time) {
                        // Requesting focus first runs the from focus listener, which may parse the
                        // old field text into the start; the picked time then replaces it.
                        fromSelector.requestFocus();
                        workingItem.setStartTime(new HRSpecializedTime(time));
                        calculatePostNight();
                        workingItem.recalcDuration();
                        loadSelectorsFromWorkingItem();
                        triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);
                    }
                });
                fragment.show(fragmentManager, TIME_PICKER_TAG);
            }
        });

        toSelector = (EditText) findViewById(R.id.to_selector);
        disableKeyboardEditText(toSelector);
        toSelector.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Mirrors the from field. Here the end and then the start are parsed from the two
                // fields' text, and both must hold two ':'/'+'-separated parts.
                if (hasFocus) {

                    if (dataSet != null && dataSet.hasCurrentTuple()) {
                        boolean isWholeAbsence = dataSet.getCurrentTuple().isWholeDayAbsence();

                        if (fromSelector.getText() != null) {

                            if (isWholeAbsence) {
                                toSelector.setText(R.string.time_zero);
                                toSelector.setBackgroundResource(android.R.color.transparent);
                                toSelector.setEnabled(false);
                                toSelector.setTextColor(getResources().getColor(android.R.color.transparent));
                            }
                            calculatePostNightView();
                            numPadView.triggerValidation(false);
                            isToAdjustable = true;
                            isFromAdjustable = false;
                        }
                        // The to field is always attached with focusForced, whatever its text.
                        numPadView.setInputEditText(toSelector, focusForced);
                        focusForced = false;
                        if (dataSet != null) {
                            if (isWholeAbsence) {

                                toSelector.setText(R.string.time_zero);
                                toSelector.setEnabled(false);
                                toSelector.setBackgroundResource(android.R.color.transparent);

                            } else {
                                toSelector.setEnabled(true);
                                // An empty or zero to field leaves the item's end and start
                                // unchanged.
                                if (toSelector.getText().toString().equals(getResources().getString(R.string.time_zero)) || toSelector.getText().toString().equals("")) {

                                } else {
                                    String string = toSelector.getText().toString();
                                    String[] split = string.toString().split(":|[+]");

                                    if (split.length >= 2) {
                                        int hour = Integer.valueOf(split[0]);
                                        int minutes = Integer.valueOf(split[1]);
                                        HRSpecializedTime specializedTime = new HRSpecializedTime(hour, minutes);
                                        workingItem.setEndTime(specializedTime);
                                    }
                                    if (fromSelector.getText().toString().equals(getResources().getString(R.string.time_zero)) || fromSelector.getText().toString().equals("")) {
                                    } else {
                                        String fString = fromSelector.getText().toString();
                                        String[] fsplit = fString.toString().split(":|[+]");

                                        if (fsplit.length >= 2) {
                                            int hour = Integer.valueOf(fsplit[0]);
                                            int minutes = Integer.valueOf(fsplit[1]);

                                            HRSpecializedTime fromSelectorSpecializedTime = new HRSpecializedTime(hour, minutes);
                                            // The toast is shown before the start is overwritten,
                                            // while the item still holds the old value to compare
                                            // with.
                                            if (fromSelector.getTag().equals(getContext().getString(R.string.changed))) {
                                                if (!isStartTimeSame()) {
                                                    alreadySaved = false;
                                                    Toast.makeText(getContext(), R.string.teamwork_item_updated_message, Toast.LENGTH_LONG).show();

                                                }
                                            }
                                            workingItem.setStartTime(fromSelectorSpecializedTime);
                                        }
                                    }
                                }

                                // Post-night marks are recomputed for every normal tuple, even
                                // when no text was parsed.
                                calculatePostNight();

                            }
                        }

                    }
                } else {
                    if (focusForced) {

                    } else {

                    }
                }
            }
        });

        toSelector.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                toSelector.setTag(getContext().getString(R.string.default_txt));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                toSelector.setTag(getContext().getString(R.string.changed));
            }
        });
        pickToTime = findViewById(R.id.pick_time_to_selector);
        pickToTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialogFragment fragment;
                if (workingItem.getEndTime() != null) {
                    fragment = TimePickerDialogFragment.newInstance(workingItem.getEndTime().buildHRTime());
                } else {
                    fragment = new TimePickerDialogFragment();

                }

                fragment.setTimeSetListener(new TimePickerDialogFragment.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(IHRTime time) {

                        toSelector.requestFocus();
                        workingItem.setEndTime(new HRSpecializedTime(time));
                        calculatePostNight();
                        workingItem.recalcDuration();
                        // After the end is set, the start is read again from the from field text
                        // when that is not empty.
                        if (!fromSelector.getText().toString().equals("")) {

                            String fString = fromSelector.getText().toString();
                            workingItem.setStartTime(convertTime(fString));
                        }

                        loadSelectorsFromWorkingItem();
                        triggerWorkingItemChanged(isAddingItem ? WORKING_ITEM_ACTION_ADD : WORKING_ITEM_ACTION_UPDATE);
                    }
                });
                fragment.show(fragmentManager, TIME_PICKER_TAG);
            }
        });

        hoursSelector = (EditText) findViewById(R.id.hours_selector);
        disableKeyboardEditText(hoursSelector);
        hoursSelector.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Passes the negation of focusForced, the opposite of what the from and to
                    // fields pass.
                    numPadView.setInputEditText(hoursSelector, !focusForced);
                    focusForced = false;
                    // Marks the hours text for tryToValidate to commit on the next move.
                    isAdjustable = true;
                } else {
                    if (!focusForced) {
                        String stringValue = hoursSelector.getText().toString();
                        if (stringValue.equalsIgnoreCase("")) {

                        }
                    } else {

                    }
                }
            }
        });

        addItemData = findViewById(R.id.add_item_view);
        addItemData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new item on the current selection. When the dataset moves to the next
                // index to fill, the selection is reloaded with selectLastItem false, which
                // replaces workingItem again.
                isAddingItem = true;
                workingItem = dataSet.factoryNewOnCurrentSelection(null, request);

                if (dataSet.moveToNextItemIndexToFill()) {
                    updateFromSelections(false);
                }

                // If the to field has focus, focus returns to the from field for the new item,
                // forced when the to field is empty.
                if (toSelector.hasFocus()) {

                    if (toSelector.getText().toString().length() == 0)
                        focusForced = true;
                    fromSelector.requestFocus();
                }
            }
        });
        deleteItemData = findViewById(R.id.delete_item_view);
        deleteItemData.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion also goes through triggerWorkingItemChanged, so it only happens when
                // that method's duration condition holds.
                triggerWorkingItemChanged(WORKING_ITEM_ACTION_DELETE);
                setFocus();
            }
        });

        enableNumPad();


    }

    /**
     * Parses "HH:MM" or "HH+MM" text and, as a side effect, also sets it as the working item's
     * start. "08:30" gives 8:30. Any parse failure gives 0:00, because minutes are parsed after
     * hours and the catch resets the hour. Fewer than two parts returns null.
     */
    private HRSpecializedTime convertTime(CharSequence s) {
        String string = s.toString();
        String[] split = string.split(":|[+]");
        HRSpecializedTime specializedTime = null;
        if (split.length >= 2) {

            int hour = 0;
            int minutes = 0;
            try {

                hour = Integer.valueOf(split[0]);
                minutes = Integer.valueOf(split[1]);
            } catch (Exception e) {
                Logger.Log(e);
                hour = 0;
            }
            specializedTime = new HRSpecializedTime(hour, minutes);
            workingItem.setStartTime(specializedTime);
        }
        return specializedTime;
    }

    /**
     * The layout has two pads. The quantity pad is used for hours-cents entry without from/to on a
     * tuple that is not a whole-day absence; the duration pad is used otherwise.
     */
    private void enableNumPad() {
        // The listeners are detached from the old pad first, so only the active pad reports input.
        if (numPadView != null) {
            numPadView.setOnValidTextInputListener(null);
            numPadView.setOnInvalidTextInputListener(null);
        }

        if (companyConfig != null && companyConfig.getHoursViewFormat() == IHRInterval.Format.HoursCents && companyConfig.getInputType() != IHRCompanyConfigTMW.InputType.FromTo) {
            if (dataSet == null || !dataSet.hasCurrentTuple() || !dataSet.getCurrentTuple().isWholeDayAbsence()) {
                numPadView = (NumPadView) findViewById(R.id.durations_quantity_set_numpad);
                if (numPadView instanceof TeamworkQuantityNumPadView) {
                    ((TeamworkQuantityNumPadView) numPadView).setNumberOfDecimals(companyConfig.getHoursCentNumberOfDecimals());
                }
                findViewById(R.id.durations_set_numpad).setVisibility(GONE);
            } else {
                numPadView = (NumPadView) findViewById(R.id.durations_set_numpad);
                findViewById(R.id.durations_quantity_set_numpad).setVisibility(GONE);
            }
        } else {
            numPadView = (NumPadView) findViewById(R.id.durations_set_numpad);
            findViewById(R.id.durations_quantity_set_numpad).setVisibility(GONE);
        }
        // The chosen pad is made visible again even if an earlier call had set it to GONE.
        numPadView.setVisibility(VISIBLE);
        numPadView.setOnValidTextInputListener(onValidTextInputListener);
        numPadView.setOnInvalidTextInputListener(onInvalidTextInputListener);
        if (hoursSelector.getVisibility() == VISIBLE) {
            numPadView.setInputEditText(hoursSelector, !focusForced);
        }
    }

    /**
     * Pending input is committed before the current tuple, employee and date are reported.
     */
    public void triggerSelectionChanged(boolean isHorizontal) {
        tryToValidate();
        if (onSelectionChangedListener != null) {
            onSelectionChangedListener.onSelectionChanged(dataSet.getCurrentTuple(), dataSet.getCurrentEmployee(), dataSet.getCurrentDate(), isHorizontal);
        }
    }

    /**
     * Refreshes the selector labels and note and read icons, picks the item to edit, sets which
     * controls are enabled, then reloads the fields and visibility.
     */
    private void updateFromSelections(boolean selectLastItem) {
        if (dataSet != null) {
            enableNumPad();

            if (dataSet.hasCurrentEmployee()) {
                employeeSelector.setText(dataSet.getCurrentEmployee().getSbjInfo().getFriendlyFullName(getContext()));
                setNotesIcon(dataSet.getCurrentEmployee().getRequestDetail().getNotes(), employeeNotes);
                setFlagReadIcon(dataSet.getCurrentEmployee().getRequestDetail().getIsRead());
            }
            if (dataSet.hasCurrentTuple()) {
                tupleSelector.setText(dataSet.getCurrentTuple().toStringNoMainEntity(request.getEntityTypeId(), " - "));

                String noteString = null;
                HRTimesheetItemData selectedItem = dataSet.getSelectedItem();
                // With the feature flag off, tuple notes come from the selected item; with it on,
                // they come from the request's per-tuple notes, used only when the lookup reports
                // no error.
                if (selectedItem != null && !AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled()) {
                    noteString = selectedItem.getNotes();
                } else if (AppConfiguration.get().getAppModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled()) {
                   errorInfo errorInfo = new errorInfo();
                    HRRequestEntitiesNotesTMW entitiesNotesTMW = request.getEntitiesNotesTMW(dataSet.getCurrentTuple(), errorInfo);
                    if (errorInfo.isAllOk()){
                        noteString = entitiesNotesTMW.getNotes();
                   }
                }
                setNotesIcon(noteString, tupleNotes);
            }
            if (dataSet.hasCurrentDate()) {
                dateSelector.setText(dataSet.getCurrentDate().toShortString());
            }
            boolean hasItem = dataSet.hasItemOnSelection();
            // With no item on the selection, selectLastItem resets the dataset's item index to 0
            // before isAddingItem is set.
            if (!hasItem && selectLastItem) {
                dataSet.setCurrentItemIndex(0);
            }
            isAddingItem = !hasItem;
            if (hasItem) {
                workingItem = dataSet.getSelectedItem();
            } else {
                workingItem = dataSet.factoryNewOnCurrentSelection(null, request);
            }
            boolean enableView = false;
            if (dataSet.hasCurrentEmployee()) {
                // Editing is enabled only when the employee is locked, not by another user, and an
                // item exists that canUpdate allows for the request.
                enableView = dataSet.getCurrentEmployee().isLockedByAnotherUser() || !dataSet.getCurrentEmployee().isLocked() || workingItem == null || !workingItem.canUpdate(request) ? false : true;
                // Held true while focusability changes, so focus moves caused by enableView count
                // as forced.
                focusForced = true;
                enableView(fromSelector, enableView, true);
                enableView(toSelector, enableView, true);
                enableView(hoursSelector, enableView, true);
                enableView(pickFromTime, enableView, false);
                enableView(pickToTime, enableView, false);
                // The add button is usable only in from/to mode.
                if (isFromTo)
                    enableView(addItemData, enableView, false);
                else
                    enableView(addItemData, false, false);
                enableView(postNightView.getSwitcher(), enableView, false);
                enableView(deleteItemData, enableView, false);
                enableView(flagRead, enableView, false);
                focusForced = false;
            }
            // Delete additionally needs an existing item. This overrides the call above, and with
            // no current employee it is disabled.
            enableView(deleteItemData, hasItem && enableView, false);
            if (toSelector.hasFocus()) {

                if (toSelector.getText().toString().length() == 0)
                    focusForced = true;
            }
            // Fields are loaded first, then checkDataSet, so the whole-day absence zeroing wins
            // over loaded values.
            loadSelectorsFromWorkingItem();
            checkDataSet();
        }

    }

    /**
     * Skipped for whole-day absences so their zero text stays. A missing start or end empties that
     * field and unchecks post-night, and the duration uses the cents or time format from the
     * config.
     */
    private void loadSelectorsFromWorkingItem() {
        if (dataSet != null && dataSet.hasCurrentTuple() && !dataSet.getCurrentTuple().isWholeDayAbsence()) {
            if (workingItem != null) {

                if (workingItem.getStartTime() == null) {
                    fromSelector.setText(null);
                    postNightView.setChecked(false);
                } else {
                    fromSelector.setText(workingItem.getStartTime().toString());
                }
                if (workingItem.getEndTime() == null) {
                    toSelector.setText(null);
                    postNightView.setChecked(false);
                } else {
                    toSelector.setText(workingItem.getEndTime().toString());
                }
                if (workingItem.getWorkedDuration() == null) {
                    hoursSelector.setText(null);
                } else if (companyConfig.getHoursViewFormat() == IHRInterval.Format.HoursCents) {
                    hoursSelector.setText(workingItem.getWorkedDuration().getFormattedCentsValue(companyConfig.getHoursCentNumberOfDecimals()));
                } else {
                    hoursSelector.setText(workingItem.getWorkedDuration().toString());
                }

            } else {
                if (dataSet == null) {
                    fromSelector.setText(null);
                    toSelector.setText(null);
                    hoursSelector.setText(null);
                    postNightView.setEnabled(false);
                }

            }
        }
    }

    /**
     * Runs only when post-night is allowed. The pair is marked post-night when the switch is on,
     * the start is after the end (22:00 to 06:00), or either time is already marked; then the
     * switch is synced.
     */
    private void calculatePostNight() {
        if (HRfunctions.allowPostNightGTL()) {
            if (workingItem != null && workingItem.getStartTime() != null && workingItem.getEndTime() != null) {
                boolean isPostNight = (postNightView.getAnswer()) || workingItem.getStartTime().buildHRTime().after(workingItem.getEndTime().buildHRTime()) || workingItem.getStartTime().isPostNot() || workingItem.getEndTime().isPostNot();
                HRStampPair stampPair = new HRStampPair(workingItem.getStartTime(), workingItem.getEndTime());
                stampPair.handlePrePostNot(false, isPostNight);
                calculatePostNightView();
            }
        }
    }

    /**
     * The switch shows on only for times in order that carry a post-night mark; 22:00 to 06:00
     * leaves it off. Whole-day absences force it off, and a non-null dataset needs a current tuple
     * here.
     */
    private void calculatePostNightView() {
        if (workingItem != null && workingItem.getStartTime() != null && workingItem.getEndTime() != null) {
            boolean isPostNight = workingItem.getStartTime().buildHRTime().after(workingItem.getEndTime().buildHRTime());
            postNightView.setChecked(!isPostNight && (workingItem.getStartTime().isPostNot() || workingItem.getEndTime().isPostNot()));
        }
        if (dataSet != null && dataSet.getCurrentTuple().isWholeDayAbsence()) {

            postNightView.setChecked(false);
        }
    }

    /**
     * && binds tighter than ||: the item is processed when its duration is non-zero, or for a
     * whole-day absence with zero duration while the hours field is invisible. A 0:00 item on a
     * normal tuple is neither added nor deleted.
     */
    private void triggerWorkingItemChanged(int action) {
        if (workingItem.getWorkedDuration() != null && !workingItem.getWorkedDuration().isSameInterval(ZERO_INTERVAL)
                || (dataSet != null && dataSet.getCurrentTuple().isWholeDayAbsence() && workingItem.getWorkedDuration() != null && workingItem.getWorkedDuration().isSameInterval(ZERO_INTERVAL))
                && hoursSelector.getVisibility() == INVISIBLE) {

            int message = 0;
            boolean clearView = false;
            switch (action) {
                case WORKING_ITEM_ACTION_ADD:
                    // After adding, alreadySaved is cleared when the from field was edited and
                    // either time differs from its field text.
                    dataSet.addNewItemOnCurrentSelection(workingItem);
                    message = R.string.teamwork_item_added_message;
                    if (fromSelector.getTag() != null && fromSelector.getTag().equals(getContext().getString(R.string.changed))) {
                        if (!isStartTimeSame() || !isEndTimeSame()) {
                            alreadySaved = false;
                        }
                    }
                    break;
                case WORKING_ITEM_ACTION_UPDATE:
                    dataSet.marksCurrentItemAsChanged();
                    break;
                // clearView makes the reload below reset the item index to 0 once the selection is
                // empty.
                case WORKING_ITEM_ACTION_DELETE:
                    alreadySaved = false;
                    dataSet.deleteCurrentSelection();
                    message = R.string.teamwork_item_deleted_message;
                    clearView = true;
                    break;
            }

            // Saves the whole dataset immediately only after the user agreed to save in
            // askToSaveDialog.
            if (askToSave) {
                errorInfo errorInfo = new errorInfo();
                dataSet.saveData(errorInfo);
            }

            if (onItemChangedListener != null) {
                onItemChangedListener.onItemChanged(workingItem, dataSet.getCurrentTuple(), dataSet.getCurrentEmployee(), dataSet.getCurrentDate());

            }

            if (message != 0) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
            // Reloads the fields from the updated dataset, then reapplies the whole-day absence
            // locking.
            updateFromSelections(clearView);
            checkItemKindAndDisableEditTexts();
        }
    }

    /**
     * For a whole-day absence the panel is refreshed before the from/to fields are disabled; a
     * non-null dataset needs a current tuple.
     */
    private void checkItemKindAndDisableEditTexts() {
        if (dataSet != null) {
            if (dataSet.getCurrentTuple().isWholeDayAbsence()) {
                refresh();
                fromSelector.setEnabled(false);
                toSelector.setEnabled(false);
            } else {
                fromSelector.setEnabled(true);
                toSelector.setEnabled(true);
            }
        }
    }

    /**
     * Prefers the from field and counts the focus as forced only when that field did not already
     * have it; the hours field always counts as forced.
     */
    public void setFocus() {
        if (fromSelector.getVisibility() == VISIBLE) {
            focusForced = !fromSelector.hasFocus();
            fromSelector.requestFocus();
            toSelector.clearFocus();
        } else if (hoursSelector.getVisibility() == VISIBLE) {
            focusForced = true;
            hoursSelector.requestFocus();
        }
    }

    /**
     * API 21 and later can suppress the soft keyboard directly; older versions get a null input
     * type.
     */
    private static void disableKeyboardEditText(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setRawInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Buttons pass touchable false, so they can be focused but not in touch mode, and a tap clicks
     * them without focusing them.
     */
    private static void enableView(View v, boolean enable, boolean touchable) {
        v.setEnabled(enable);
        v.setFocusable(enable);
        v.setFocusableInTouchMode(enable && touchable);
    }

    public void refresh(boolean selectLastItem) {
        updateFromSelections(selectLastItem);
        setFocus();
    }

    /**
     * Defaults to resetting the item index to 0 when the selection has no item.
     */
    public void refresh() {
        refresh(true);
    }

    /**
     * Affects only hours mode: a free slot enables the hours field when this user holds the
     * employee lock, and a taken slot disables it.
     */
    public void setSlotAvailability(boolean isFree) {
        isAvailable = isFree;

        if (!isFromTo) {
            if (isFree) {
                enableView(hoursSelector, dataSet != null && dataSet.getCurrentEmployee() != null && dataSet.getCurrentEmployee().isLockedByMe(), true);
            } else {
                enableView(hoursSelector, false, false);
            }
        }
    }

    /**
     * Empty notes tilt the icon by -45 degrees; notes present keep it upright.
     */
    private void setNotesIcon(String notes, TextView view) {
        if (StringUtilities.isEmpty(notes)) {
            view.setRotation(-45);
        } else {
            view.setRotation(0);
        }
    }

    private void setFlagReadIcon(boolean isRead) {
        flagRead.setActivated(isRead);
    }

    /**
     * Stores the last slot availability passed to setSlotAvailability; it starts as available.
     */
    private boolean isAvailable = true;

    /**
     * isHorizontal is true when a move happened along the axis chosen by viewType.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW requestEmployeeDetail, IHRDate date, boolean isHorizontal);
    }

    /**
     * Called after each processed add, update or delete, with the working item and the current
     * selection.
     */
    public interface OnItemChangedListener {
        void onItemChanged(HRTimesheetItemData tupleData, HREntitiesTupleTMW tuple, HRRequestEmployeeDetailTMW requestEmployeeDetail, IHRDate date);
    }

    public interface OnAddProcessListener {
        void onAddProcess(boolean addWork, boolean addRelation);
    }

    public interface OnNoteClickListener {
        void onClick(int tab);
    }

    public interface OnChangeIsReadListener {
        void onChangeIsRead(boolean isRead);
    }

    /**
     * Feeds uncommitted text back through the pad with true. Hours text is skipped when it is
     * empty or zero; from/to text needs both fields filled and a normal tuple. All flags are then
     * cleared, so a second call does nothing.
     */
    public void tryToValidate() {


        if (!isFromTo && hoursSelector != null && !hoursSelector.getText().toString().equalsIgnoreCase("")) {
            if (hoursSelector != null && !hoursSelector.getText().toString().equals(getResources().getString(R.string.time_zero))) {
                if (isAdjustable) {
                    numPadView.triggerValidation(hoursSelector.getText(), true);
                }
            }
        }
        if (isFromTo && fromSelector != null && !fromSelector.getText().toString().equalsIgnoreCase("")) {
            if (toSelector != null && !toSelector.getText().toString().equalsIgnoreCase("")) {
                if (dataSet != null && !dataSet.getCurrentTuple().isWholeDayAbsence()) {
                    if (isFromAdjustable) {
                        numPadView.triggerValidation(fromSelector.getText(), true);
                    }
                    if (isToAdjustable) {
                        numPadView.triggerValidation(toSelector.getText(), true);
                    }
                }

            }
        }

        isAdjustable = false;
        isFromAdjustable = false;
        isToAdjustable = false;


    }

    /**
     * A yes answer turns on immediate saving, saves the dataset, then reports the move and
     * refreshes; a no answer goes to switchTuple, which clears askToSave. The context must be an
     * HRTeamworkDiaryDetailActivity.
     */
    public void askToSaveDialog(final String tag) {
        PositiveNegativeGenericMessageDialogFragment fragment = PositiveNegativeGenericMessageDialogFragment.newInstance(R.string.teamwork_unsaved_data_warning, R.string.teamwork_unsaved_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        fragment.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                askToSave = true;
                dataSet.saveData(new errorInfo());
                if (tag.equalsIgnoreCase(TUPLE)) {
                    triggerSelectionChanged(viewType == 0);
                    refresh();
                } else if (tag.equalsIgnoreCase(EMPLOYEE)) {
                    triggerSelectionChanged(viewType == 1);
                    refresh();
                }

                // Re-enables the from/to fields for the new tuple unless it is a whole-day
                // absence.
                if (!dataSet.getCurrentTuple().isWholeDayAbsence()) {
                    toSelector.setEnabled(true);
                    fromSelector.setEnabled(true);
                }

            }

            @Override
            public void onNegativeResponse() {
                switchTuple(tag);
            }
        });

        fragment.show(((HRTeamworkDiaryDetailActivity) getContext()).getSupportFragmentManager(), "unsavedDataFragment");
    }

    /**
     * Reports the tuple or employee move and refreshes without saving, clearing askToSave so later
     * edits are not saved immediately.
     */
    private void switchTuple(String tag) {
        askToSave = false;
        if (tag.equalsIgnoreCase(TUPLE)) {
            triggerSelectionChanged(viewType == 0);
            refresh();
        } else if (tag.equalsIgnoreCase(EMPLOYEE)) {
            triggerSelectionChanged(viewType == 1);
            refresh();
        }

        if (!dataSet.getCurrentTuple().isWholeDayAbsence()) {
            toSelector.setEnabled(true);
            fromSelector.setEnabled(true);
        }
    }

    public void setAskToSave(boolean askToSave) {
        this.askToSave = askToSave;
    }

    /**
     * True while any field holds input that tryToValidate has not committed; the selector arrows
     * read it before the move.
     */
    public boolean isSomethingAdjustable() {
        return isAdjustable || isFromAdjustable || isToAdjustable;
    }

    /**
     * Compares the item's start with the from text after removing the plus-sign string from both.
     * With no item or no start it returns false, so callers treat the start as changed.
     */
    private boolean isStartTimeSame() {
        if (workingItem != null && workingItem.getStartTime() != null) {
            String oldStartTime = workingItem.getStartTime().toString().replace(getContext().getString(R.string.plus_sign), "");
            String updatedStartTime = fromSelector.getText().toString().replace(getContext().getString(R.string.plus_sign), "");
            if (oldStartTime.equals(updatedStartTime)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Same comparison for the end and the to field; false when no end is set.
     */
    private boolean isEndTimeSame() {
        if (workingItem != null && workingItem.getEndTime() != null) {
            String oldEndTime = workingItem.getEndTime().toString().replace(getContext().getString(R.string.plus_sign), "");
            String updatedEndTime = toSelector.getText().toString().replace(getContext().getString(R.string.plus_sign), "");

            if (oldEndTime.equals(updatedEndTime)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

}
