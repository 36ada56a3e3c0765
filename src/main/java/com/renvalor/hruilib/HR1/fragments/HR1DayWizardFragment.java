/*
 * Shows one day of a wizard: its date, the hours planned for it, the items already entered and the
 * choices the user can pick to add an item. The host hands over the day with setDayBO and can also
 * set single-day mode and a startup item. Binding happens at once if the fragment is attached, and
 * otherwise waits for onViewCreated. Picking a choice adds an item through the day's item manager
 * in a background job. completeChoice then either just refreshes or opens a bottom dialog to edit
 * the item. After each change refreshUserDayItems redraws the item list, the missing-hours warning
 * and the choice rows, and isEditing and isDataChanged report state back to the host.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hrobjects.HR1.HRModuleConfigHR1;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HR1.adapters.HR1DayWizardChoiceListAdapter;
import com.renvalor.hruilib.HR1.adapters.HR1WizardUserDayItemsAdapter;
import com.renvalor.hruilib.HR1.dialogs.HR1WizardItemBottomDialogFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Day wizard fragment
 */
public class HR1DayWizardFragment extends DashboardListsFragment {

    /**
     * Bottom dialog tag
     */
    private static final String NEW_ITEM_DIALOG_TAG = "newItemDialogTag";

    /**
     * Choice identifiers
     */
    private static final String WORK_CHOICE = "#0";
    /**
     * These ids are the keys of allChoices and are passed to canAddUserDayItem and
     * getAllowedCommonReasons, so a choice's id decides whether an item may be added and which
     * reasons it offers.
     */
    private static final String ABSENCE_CHOICE = "#1";
    private static final String EXTRA_WORK_CHOICE = "#2";
    private static final String NO_WORK_CHOICE = "$3";

    /**
     * Name of the module whose configuration setDayBO casts and stores in config.
     */
    private static final String HR_MODULE_NAME = "PWAP1";

    /**
     * Only setDayBO fills this; makeChoice reads it for the smartworking reason of the day.
     */
    private HRModuleConfigHR1 config;

    /**
     * Null until setDayBO is called; while it is null, onViewCreated skips binding.
     */
    private IHR1DayBO dayBO;
    /**
     * Item to open in the edit dialog once the view exists; onViewCreated clears it after use so
     * it opens only once.
     */
    private IHR1UserDayItemBO startupSelectdUserDayItem;

    private TextView dateText;
    private Button errorText;
    private TextView userdayItemsEmptyMessageText;
    private TextView shouldWorkLabel;

    private HR1WizardUserDayItemsAdapter userDayItemsListAdapter;
    private HRSupportedEmptyRecyclerView userDayItemsListRecyclerView;

    private HR1DayWizardChoiceListAdapter dayChoiceListAdapter;
    private RecyclerView dayChoicesListRecyclerView;

    /**
     * Only read in bindViews to pick the empty-list message, so it must be set before binding to
     * take effect.
     */
    private boolean singleDayMode;

    /**
     * Flag to check if data has been changed
     */
    private boolean dataChanged;

    /**
     * A choice which the user can make
     */
    public class HR1DayWizardChoice
    {
        /**
         * The id is one of the choice constants and is what the code compares; the description is
         * the localized label shown in the list.
         */
        private final String choiceId;
        private final String description;

        public HR1DayWizardChoice(String choiceId, String description)
        {
            this.choiceId = choiceId;
            this.description = description;
        }

        public String getChoiceId()
        {
            return choiceId;
        }

        public String getDescription()
        {
            return description;
        }
    }

    /**
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hr1_fragment_wizard_item, container, false);

        dateText = (TextView) view.findViewById(R.id.date_text);
        errorText = (Button) view.findViewById(R.id.error_text);
        userdayItemsEmptyMessageText = (TextView) view.findViewById(R.id.user_day_items_empty_message_text);
        shouldWorkLabel = (TextView) view.findViewById(R.id.should_work_label);
        dayChoicesListRecyclerView = (RecyclerView) view.findViewById(R.id.day_choices_list);
        userDayItemsListRecyclerView = (HRSupportedEmptyRecyclerView) view.findViewById(R.id.user_day_items_list);

        // Built here because getString needs the fragment attached; it runs before onViewCreated,
        // whose binding and startup-item lookup both read allChoices.
        loadAllChoices();

        return view;
    }

    /**
     * @see HRFragment#onViewCreated(View, Bundle)
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapters must exist before bindViews and refreshUserDayItems fill them.
        initChoiceView();

        if (dayBO != null)
        {
            bindViews();

            if (startupSelectdUserDayItem != null)
            {
                // Opened as an existing item (isNewItem false), so cancelling the dialog keeps the
                // item instead of deleting it.
                completeChoice(startupSelectdUserDayItem, getChoiceFromUserDayItem(startupSelectdUserDayItem), false);
                startupSelectdUserDayItem = null;
            }
        }
    }

    /**
     * @return a new HR1DayWizardFragment instance
     */
    public static HR1DayWizardFragment newInstance()
    {
        Bundle args = new Bundle();

        HR1DayWizardFragment fragment = new HR1DayWizardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Initializes the view
     */
    private void initChoiceView()
    {
        dayChoiceListAdapter = new HR1DayWizardChoiceListAdapter(getContext());
        dayChoiceListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HR1DayWizardChoice>() {
            @Override
            public void onItemClick(HR1DayWizardChoice choice) {
                makeChoice(choice);
            }

            @Override
            public void onItemLongClick(HR1DayWizardChoice choice) {}
        });

        dayChoicesListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        dayChoicesListRecyclerView.setAdapter(dayChoiceListAdapter);

        // Horizontal strip of the day's entered items; refreshUserDayItems fills it later.
        userDayItemsListRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        userDayItemsListAdapter = new HR1WizardUserDayItemsAdapter();
        userDayItemsListAdapter.setOnItemActionListener(new HR1WizardUserDayItemsAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(IHR1UserDayItemBO userDayItemBO) {
                completeChoice(userDayItemBO, getChoiceFromUserDayItem(userDayItemBO), false);
            }

            @Override
            public void onDeleteItemClick(IHR1UserDayItemBO userDayItemBO) {
                removeItem(userDayItemBO, false);
                // Set as soon as the deletion job starts, not when it finishes.
                dataChanged = true;
            }
        });

        userDayItemsListRecyclerView.setAdapter(userDayItemsListAdapter);
        userDayItemsListRecyclerView.addItemDecoration(getDefaultItemDecoration());
    }

    /**
     * Binds data to views
     */
    private void bindViews()
    {
        dateText.setText(StringUtilities.capitalizeAllFirstLetters(dayBO.getDate().toDayMonthString(), true));

        // With a zero planned duration the fixed "shouldn't have worked" text is shown; otherwise
        // the planned duration is formatted into the message.
        if (dayBO.getPlannedDuration().isZero()) {
            shouldWorkLabel.setText(R.string.you_shouldnt_have_worked);
        } else {
            String shouldWorkMessage = getString(R.string.you_should_have_worked_n_hours, dayBO.getPlannedDuration());
            shouldWorkLabel.setText(shouldWorkMessage);
        }

        userdayItemsEmptyMessageText.setText(singleDayMode ? R.string.no_attendances_communicated : R.string.no_attendances_communicated_multi);

        // The choice set depends on the day's planned duration and shift, so it is rebuilt on
        // every bind.
        dayChoiceListAdapter.setItems(getChoices());
        refreshUserDayItems();
    }

    /**
     * Makes choice selecting the right functionality for the choice
     * @param choice the choice object
     */
    private void makeChoice(HR1DayWizardChoice choice)
    {
        // The manager decides for each choice id whether one more item may be added; if it may
        // not, the tap does nothing.
        if (!dayBO.getUserDayItemMgr().canAddUserDayItem(choice.getChoiceId()))
        {
            return;
        }

        createAsyncJobManager(new Bundle(), new SimpleAsyncJob<IHR1UserDayItemBO>() {
            @Override
            public IHR1UserDayItemBO onExecuteInBackground(Bundle bundle, errorInfo aErr) {

                IHR1UserDayItemBO userDayItemBO = null;

                if (choice.getChoiceId().equals(WORK_CHOICE) || choice.getChoiceId().equals(NO_WORK_CHOICE))
                {
                    if (choice.getChoiceId().equals(NO_WORK_CHOICE))
                    {
                        //cancella tutte le voci del giorno
                        while (dayBO.getUserDayItemMgr().getUserDayItems().size() > 0)
                        {
                            // Always deletes the first item and relies on each deletion shrinking
                            // the list, so the loop ends when the list is empty; a failed deletion
                            // ends the job with a null result.
                            if (!dayBO.getUserDayItemMgr().doDeleteUserDayItem(dayBO.getUserDayItemMgr().getUserDayItems().get(0), new errorInfo()))
                            {
                                return null;
                            }
                        }
                    }

                    // Read before the add, so it tells whether worked hours were present before
                    // this new item.
                    boolean isWorkedHoursPresent = dayBO.getSummary().isWorkedHoursPresent();
                    userDayItemBO = dayBO.getUserDayItemMgr().doAddWorkedHours(aErr);
                    // A no-work day is stored as a worked-hours item with zero duration;
                    // getChoiceFromUserDayItem maps such an item back to the no-work choice on
                    // undefined shifts.
                    if (userDayItemBO != null && choice.getChoiceId().equals(NO_WORK_CHOICE))
                    {
                        userDayItemBO.getUserDayItemUI().setDuration(HRInterval.zero());
                    }
                    else if (userDayItemBO != null && (choice.getChoiceId().equals(WORK_CHOICE)) && (isWorkedHoursPresent) && (config.getSmartworkingReason(dayBO.getIdent()) != null))
                    {
                        // The new work item gets the configured smartworking reason only when
                        // worked hours were already present and the configuration has one for this
                        // day.
                        userDayItemBO.getUserDayItemUI().setReason(config.getSmartworkingReason(dayBO.getIdent()));
                    }
                }
                else
                {
                    // Absence and extra-time choices add a plain item whose reason is narrowed by
                    // the choice id below.
                    userDayItemBO = dayBO.getUserDayItemMgr().doAddUserDayItem(aErr);

                    List<IHREmployeeCommonReasonHR1> availableReasons = userDayItemBO.getUserDayItemUI().getAllowedCommonReasons(choice.getChoiceId());
                    // With exactly one allowed reason it is preselected; with none or several, the
                    // reason is left for the dialog.
                    if (availableReasons.size() == 1)
                    {
                        userDayItemBO.getUserDayItemUI().setReason(availableReasons.get(0));
                    }
                }

                return userDayItemBO;
            }

            @Override
            public void onJobExecuted(IHR1UserDayItemBO userDayItemBO) {
                // Runs once the background job is done; the item is passed as new, so cancelling
                // the dialog deletes it again.
                completeChoice(userDayItemBO, choice, true);
            }
        }, new errorInfo()).execute();
    }

    /**
     * Choice confirmed and item committed after the choice
     * @param userDayItemBO committed item
     * @param choice the selected choice by the user
     * @param isNewItem whether the item is committed or not (new or existing)
     */
    private void completeChoice(IHR1UserDayItemBO userDayItemBO, HR1DayWizardChoice choice, boolean isNewItem)
    {
        // No-work items need no editing, so the list is only redrawn and the change is flagged.
        if (choice.getChoiceId().equals(NO_WORK_CHOICE))
        {
            dataChanged = true;
            refreshUserDayItems();
        }
        else
        {
            // Stays true while the dialog is open; both the accept and the cancel callback clear
            // it.
            isEditing = true;
            HR1WizardItemBottomDialogFragment f = new HR1WizardItemBottomDialogFragment();
            f.setOnActionClickedListener(new HR1WizardItemBottomDialogFragment.OnActionClickListener() {
                @Override
                public void onAccept(IHR1UserDayItemBO userDayItemBO, boolean isNewItem) {
                    // For an item whose reason id is neither "#0" nor a smartworking reason, the
                    // day's worked hours are updated after the edit; the error info from that call
                    // is not read.
                    if (!(userDayItemBO.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0") || userDayItemBO.getUserDayItemUI().getReason().getIsSmartworking()))
                    {
                        errorInfo aErr = new errorInfo();

                        dayBO.getUserDayItemMgr().updateWorkedHours(userDayItemBO, false, aErr);
                    }

                    dataChanged = true;
                    refreshUserDayItems();
                    isEditing = false;
                }

                @Override
                public void onCancel(IHR1UserDayItemBO userDayItemBO, boolean isNewItem) {
                    // A cancelled new item is deleted through removeItem; an existing one is kept
                    // and the list is only redrawn.
                    if (isNewItem) {
                        removeItem(userDayItemBO, isNewItem);
                    } else {
                        refreshUserDayItems();
                    }

                    isEditing = false;
                }
            });
            f.setUserDayItem(userDayItemBO);
            f.setChoice(choice);
            f.setNewItem(isNewItem);
            f.show(getActivity().getSupportFragmentManager(), NEW_ITEM_DIALOG_TAG);
        }
    }

    HashMap<String, HR1DayWizardChoice> allChoices = null;
    private void loadAllChoices()
    {
        // Anonymous HashMap subclass filled by an instance initializer and keyed by choice id, so
        // items can be mapped back to their choice.
        allChoices = new HashMap<String, HR1DayWizardChoice>() {
            {
                put(WORK_CHOICE, new HR1DayWizardChoice(WORK_CHOICE, getString(R.string.i_worked)));
                put(ABSENCE_CHOICE, new HR1DayWizardChoice(ABSENCE_CHOICE, getString(R.string.absence)));
                put(EXTRA_WORK_CHOICE, new HR1DayWizardChoice(EXTRA_WORK_CHOICE, getString(R.string.extra_time)));
                put(NO_WORK_CHOICE, new HR1DayWizardChoice(NO_WORK_CHOICE, getString(R.string.not_worked)));
            }
        };
    }

    /**
     * @return the list of choices which the user can make
     */
    private List<HR1DayWizardChoice> getChoices()
    {

        List<HR1DayWizardChoice> choices = new ArrayList<HR1DayWizardChoice>();
        // For example, a planned day offers work, absence and extra time; a day with zero planned
        // hours and a defined shift offers only extra time; an undefined shift offers all four,
        // with no work last.
        if (!dayBO.getPlannedDuration().isZero() || dayBO.isUndefinedShift())
        {
            choices.add(allChoices.get(WORK_CHOICE));
            choices.add(allChoices.get(ABSENCE_CHOICE));
        }
        choices.add(allChoices.get(EXTRA_WORK_CHOICE));
        if (dayBO.isUndefinedShift())
        {
            choices.add(allChoices.get(NO_WORK_CHOICE));
        }
        return choices;
    }

    /**
     * Returns the choice corresponding to the cause of the selected item by the user
     * @param userDayItemBO the selected item
     * @return the right choice corresponding to the selected item cause
     */
    private HR1DayWizardChoice getChoiceFromUserDayItem(IHR1UserDayItemBO userDayItemBO)
    {
        // Items with reason id "#0" or a smartworking reason belong to the work branch; on an
        // undefined shift a zero duration marks them as no work instead.
        if (userDayItemBO.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0") || userDayItemBO.getUserDayItemUI().getReason().getIsSmartworking())
        {
            if (dayBO.isUndefinedShift() && userDayItemBO.getUserDayItemUI().getDuration().isZero())
            {
                return allChoices.get(NO_WORK_CHOICE);
            }
            else
            {
                return allChoices.get(WORK_CHOICE);
            }
        }
        else if (userDayItemBO.getUserDayItemUI().getReason().getIsPlannedContrib())
        {
            // Reasons that count toward the planned hours map to absence, and every other reason
            // maps to extra time.
            return allChoices.get(ABSENCE_CHOICE);
        }
        else
        {
            return allChoices.get(EXTRA_WORK_CHOICE);
        }
    }

    /**
     * Refreshes the user day items list
     */
    private void refreshUserDayItems()
    {

        userDayItemsListAdapter.setItems(dayBO.getUserDayItemMgr().getUserDayItems());

        // The warning shows only when the day has items and its planned contribution is not met;
        // with no items it stays hidden even if hours are missing.
        if ((dayBO.getUserDayItemMgr().getUserDayItems().size() != 0) && !dayBO.getSummary().isPlannedContribOk())
        {
            errorText.setText(getString(R.string.wizard_attention_missing_hours, dayBO.getSummary().getMissingDuration()));
            errorText.setVisibility(View.VISIBLE);
        }
        else
        {
            errorText.setVisibility(View.GONE);
        }
        // The choice adapter is given the current day and fully redrawn, so its rows reflect the
        // items just added or removed.
        dayChoiceListAdapter.setDayBO(dayBO);
        dayChoiceListAdapter.notifyDataSetChanged();
    }

    /**
     * @param userDayItemBO to be removed
     * @param isNewItem whether the item to be removed is existing or not
     */
    private void removeItem(IHR1UserDayItemBO userDayItemBO, boolean isNewItem)
    {
        createAsyncJobManager(new Bundle(), new SimpleAsyncJob<Boolean>() {

            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo aErr) {

                boolean result = dayBO.getUserDayItemMgr().doDeleteUserDayItem(userDayItemBO, aErr);

                // For an existing item whose reason id is not "#0", worked hours are updated after
                // the deletion; new items skip this, and the separate error info is not read.
                if (!isNewItem && !userDayItemBO.getUserDayItemUI().getReason().getIdent().getReasonId().equals("#0"))
                {
                    errorInfo aErrInt = new errorInfo();
                    dayBO.getUserDayItemMgr().updateWorkedHours(userDayItemBO, false, aErrInt);
                }

                // onJobExecuted ignores this result and refreshes in every case.
                return result;
            }

            @Override
            public void onJobExecuted(Boolean aData) {
                refreshUserDayItems();
            }
        }, new errorInfo()).execute();
    }

    /**
     * Flag to save if the user is editing the currently selected day
     */
    private boolean isEditing;

    /**
     * @return status of editing flag
     */
    public boolean isEditing()
    {
        // Lets the host know whether the bottom dialog is still open for this day.
        return isEditing;
    }

    /**
     * @see DashboardListsFragment#refreshData()
     */
    @Override
    public void refreshData() {
        // Do nothing
    }

    /**
     * Sets day business object to be rendered
     * @param dayBO day business object to be rendered
     */
    public void setDayBO(IHR1DayBO dayBO)
    {
        // Any pending binding of a new day replaces what the views showed for the previous one.
        this.dayBO = dayBO;
        // Reloaded on every call, so config is set whenever dayBO is.
        this.config = (HRModuleConfigHR1) AppConfiguration.getModel().getModule(HR_MODULE_NAME).getModuleConfig();

        // When the fragment is not attached, onViewCreated does the binding instead.
        if (isAdded()) {
            bindViews();
            requestScrollingStateReset();
        }
    }

    /**
     * Cause selected to show at startup
     * @param startupSelectdUserDayItem day cause to show at startup
     */
    public void setStartupSelectdUserDayItem(IHR1UserDayItemBO startupSelectdUserDayItem) {
        // Only used by onViewCreated, and only when a day has been set by then.
        this.startupSelectdUserDayItem = startupSelectdUserDayItem;
    }

    /**
     * Sets single day mode
     * @param singleDayMode whether to activate single day mode or not
     */
    public void setSingleDayMode(boolean singleDayMode)
    {
        this.singleDayMode = singleDayMode;
    }

    /**
     * Returns whether data has been changed or not.
     * @return true in case data changed, false otherwise
     */
    public boolean isDataChanged() {
        // Only ever set to true in this class, so once a change is made this keeps reporting it.
        return dataChanged;
    }
}
