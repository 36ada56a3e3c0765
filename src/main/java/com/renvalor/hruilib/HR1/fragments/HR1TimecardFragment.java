/*
 * Shows a day's timecard: the planned and total durations, the entries the user reported, and,
 * when payroll has modified the day, the payroll entries in the main list with the user's original
 * entries moved to a secondary section. onCreateView only looks up views. initViews sets up both
 * lists and uses isTimecardPayrollModified to decide which adapter goes where, while bindData
 * fills the adapters, section title, notes and visibility. bindData depends on the adapters
 * initViews creates, so initViews must run first on a live view. The static
 * magageTimecardAlertText picks a single banner for the day's state and works on whatever views a
 * caller passes in.
 */
package com.renvalor.hruilib.HR1.fragments;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.HR1.adapters.HR1UserDayItemsListAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

public class HR1TimecardFragment extends HR1DayDetailsTabFragment {

    private SectionView userDayItemsSection;
    private TextView timecardPlannedDurationText;
    private TextView timecardPlannedDurationTitle;
    private TextView timecardTotalDurationText;
    private TextView timecardTotalDurationTitle;
    private HRSupportedEmptyRecyclerView userDayItemsList;
    /**
     * Always holds the user's own entries. Depending on payroll modification, it is attached
     * either to the main list or to the original-input list.
     */
    private HR1UserDayItemsListAdapter userDayItemsListAdapter;
    private DefaultEmptyView emptyView;
    private Button timecardAlertText;

    private RecyclerView originalUserDayItemsList; //  N.B. Deve essere RecyclerView non supportata e non RecyclerViewEmpty
    /**
     * Holds the payroll's version of the entries. It is attached to the main list only when the
     * day is payroll-modified and never gets a click listener.
     */
    private HR1UserDayItemsListAdapter payrollDayItemsListAdapter;
    private SectionView timecardOriginalInputSection;

    private SectionView payrollDayNotesSection;
    private TextView payrollDayNotesText;

    public HR1TimecardFragment() {
    }

    public static HR1TimecardFragment newInstance() {
        Bundle args = new Bundle();

        HR1TimecardFragment fragment = new HR1TimecardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hr1_fragment_timecard, container, false);

        userDayItemsSection = view.findViewById(R.id.user_day_items_section);
        timecardPlannedDurationText = view.findViewById(R.id.timecard_planned_duration_text);
        timecardPlannedDurationTitle = view.findViewById(R.id.timecard_planned_duration_title);
        timecardTotalDurationText = view.findViewById(R.id.timecard_total_duration_text);
        timecardTotalDurationTitle = view.findViewById(R.id.timecard_total_duration_title);
        userDayItemsList = view.findViewById(R.id.user_day_items_list);

        emptyView = view.findViewById(R.id.empty_view);

        timecardAlertText = view.findViewById(R.id.timecard_alert_text);

        originalUserDayItemsList = view.findViewById(R.id.original_user_day_items_list);
        timecardOriginalInputSection = view.findViewById(R.id.timecard_original_input_section);

        payrollDayNotesSection = view.findViewById(R.id.payroll_day_notes_section);
        payrollDayNotesText = view.findViewById(R.id.payroll_day_notes_text);

        return view;
    }

    @Override
    protected void initViews() {
        // When there is no view, the whole setup is skipped and both adapters stay null for
        // bindData.
        if (getView() != null) {
            final IHR1DayBO dayBO = getCurrentDayBo();

            userDayItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
            userDayItemsList.addItemDecoration(new InsetDividerItemDecoration(getContext(), 1));

            userDayItemsList.setEmptyView(emptyView);

            // The empty-view listener is installed only if adding is allowed when this runs. The
            // check is made once, so a later change in that permission does not make the
            // placeholder clickable.
            if (dayBO.getUserDayItemMgr().canAddUserDayItem()) {
                userDayItemsList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
                    @Override
                    public void onEmptyViewClicked() {
                        if (onItemSelectedListener != null) {
                            onItemSelectedListener.onStartWizardClicked(dayBO.getDate());
                        }
                    }
                });
            }

            // Both adapters are created before placement so the branch below can swap them between
            // the two lists.
            userDayItemsListAdapter = new HR1UserDayItemsListAdapter(getContext(), true);
            payrollDayItemsListAdapter = new HR1UserDayItemsListAdapter(getContext(), true);

            originalUserDayItemsList.setLayoutManager(new LinearLayoutManager(getContext()));

            // When the day is unmodified, user entries go in the main list and the secondary list
            // gets no adapter. When it is modified, payroll entries take the main list and user
            // entries move to the secondary list. The state is read once here, while bindData
            // rereads it on every call.
            if (!dayBO.isTimecardPayrollModified()) {
                userDayItemsList.setAdapter(userDayItemsListAdapter);
                originalUserDayItemsList.setAdapter(null);
            } else {
                userDayItemsList.setAdapter(payrollDayItemsListAdapter);
                originalUserDayItemsList.setAdapter(userDayItemsListAdapter);
            }

            // The listener is on the user-entries adapter. On a payroll-modified day, taps are
            // therefore handled in the secondary list, not in the main list of payroll entries.
            // Selection also requires the owning day's manager to allow editing.
            userDayItemsListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1UserDayItemBO>() {

                @Override
                public void onItemClick(IHR1UserDayItemBO item) {
                    if (onItemSelectedListener != null && item.getOwner().getUserDayItemMgr().canEditUserDayItem()) {
                        onItemSelectedListener.onUserDayItemSelected(dayBO.getDate(), item);
                    }
                }

                @Override
                public void onItemLongClick(IHR1UserDayItemBO item) {
                }
            });
        }
    }

    @Override
    public void bindData() {
        IHR1DayBO dayBO = getCurrentDayBo();

        timecardPlannedDurationText.setText(dayBO.getPlannedDuration().toString());
        // A zero planned duration hides both the value and its title; any other duration shows
        // both.
        timecardPlannedDurationText.setVisibility(dayBO.getPlannedDuration().isZero() ? View.GONE : View.VISIBLE);
        timecardPlannedDurationTitle.setVisibility(dayBO.getPlannedDuration().isZero() ? View.GONE : View.VISIBLE);
        timecardTotalDurationText.setText(dayBO.getSummary().getTotalDuration().toString());

        // User entries are refreshed on every call; payroll entries only when the day is modified,
        // the only case in which their adapter is attached.
        userDayItemsListAdapter.setItems(dayBO.getUserDayItemMgr().getUserDayItems());
        userDayItemsListAdapter.notifyDataSetChanged();

        if (dayBO.isTimecardPayrollModified()) {
            payrollDayItemsListAdapter.setItems(dayBO.getPayrollDayItems());
            payrollDayItemsListAdapter.notifyDataSetChanged();
            // The section title tells whose entries the main list holds: the payroll-modified
            // string or the you-communicated string.
            userDayItemsSection.setTitle(getString(R.string.payroll_nmodified_into));
        } else {
            userDayItemsSection.setTitle(getString(R.string.you_communicated));
        }
        // The main list is enabled only when editing is allowed; the original-input list is always
        // disabled.
        userDayItemsList.setEnabled(dayBO.getUserDayItemMgr().canEditUserDayItem());
        originalUserDayItemsList.setEnabled(false);

        // The notes section and the notes text share one test, so any non-empty notes show both.
        payrollDayNotesSection.setVisibility(!StringUtilities.isEmpty(dayBO.getPayrollDayNotes()) ? View.VISIBLE : View.GONE);
        payrollDayNotesText.setVisibility(!StringUtilities.isEmpty(dayBO.getPayrollDayNotes()) ? View.VISIBLE : View.GONE);
        payrollDayNotesText.setText(dayBO.getPayrollDayNotes());

        // The original section appears only when the day is payroll-modified and the user entered
        // at least one entry; e.g. a modified day with 0 user entries stays GONE.
        timecardOriginalInputSection.setVisibility(dayBO.isTimecardPayrollModified() && dayBO.getUserDayItemMgr().getUserDayItems().size() > 0 ? View.VISIBLE : View.GONE);

        // Passing false skips the payroll-notes banner here, because this screen already shows the
        // notes in their own section.
        magageTimecardAlertText(getContext(), timecardAlertText, timecardTotalDurationText, dayBO, false);
    }

    @Override
    public boolean canAddItem() {
        IHR1DayBO dayBO = getCurrentDayBo();
        // Asks the day's user-item manager on every call, so the answer reflects the current day
        // rather than the state at setup.
        return dayBO.getUserDayItemMgr().canAddUserDayItem();
    }

    // Shows the alert banner matching the day's timecard state and colors the total duration accordingly
    public static void magageTimecardAlertText(Context context, TextView timecardAlertText, TextView timecardTotalDurationText, IHR1DayBO dayBO, boolean addPayrollNotesCheck) {
        // Branches are tried in order and only the first match applies: payroll-modified, then
        // acquired (cannot change), then payroll notes, then missing hours. E.g. a
        // payroll-modified day with notes shows the modified banner, not the notes one.
        if (dayBO.isTimecardPayrollModified()) {
            timecardAlertText.setVisibility(View.VISIBLE);
            timecardAlertText.setText(R.string.timecard_payroll_modified);
            timecardAlertText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_yellow)));
            timecardAlertText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_on_yellow));
        } else if (!dayBO.canChangeTimeCard()) {
            timecardAlertText.setVisibility(View.VISIBLE);
            timecardAlertText.setText(R.string.timecard_acquired);
            timecardAlertText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_action_disabled)));
            timecardAlertText.setTextColor(ContextCompat.getColor(context, R.color.color_on_action_disabled));
        } else if (!StringUtilities.isEmpty(dayBO.getPayrollDayNotes()) && addPayrollNotesCheck) {
            timecardAlertText.setVisibility(View.VISIBLE);
            timecardAlertText.setText(R.string.payroll_notes);
            timecardAlertText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_yellow)));
            timecardAlertText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_on_yellow));
        } else if (!dayBO.getSummary().isPlannedContribOk() && !dayBO.getSummary().getMissingDuration().isZero()) {
            timecardAlertText.setVisibility(View.VISIBLE);
            // The missing duration object is passed as the format argument of the missing_hours
            // string.
            timecardAlertText.setText(context.getString(R.string.missing_hours, dayBO.getSummary().getMissingDuration()));
            timecardAlertText.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_red)));
            timecardAlertText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_on_red));
            // Only this branch and the last one set the total's color; the first three branches
            // leave it as it was before the call.
            timecardTotalDurationText.setTextColor(ContextCompat.getColor(context, R.color.color_theme_red));
        } else {
            timecardAlertText.setVisibility(View.GONE);
            // Resets the total to the theme's primary text color, clearing any red left by an
            // earlier call.
            timecardTotalDurationText.setTextColor(ThemeColorHelper.createDefaultColorStateList(context, android.R.attr.textColorPrimary, new int[0]));
        }
    }

    @Override
    public String getType() {
        return "timecardType";
    }
}
