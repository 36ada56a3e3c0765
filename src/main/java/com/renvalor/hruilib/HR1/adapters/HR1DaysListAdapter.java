/*
 * Shows a list of days, each bound to one row with the date, an optional holiday or rest label, a
 * timecard card and an expense report card. Each row's holder builds its two nested lists once:
 * one for user or payroll day items and one for expense report items. Each bind refills those
 * lists and resets their click listeners for the day being shown. Taps on the date, the cards, the
 * wizard link and the nested items are passed, with the day's date, to the OnItemSelectedListener
 * given to the constructor. When that listener is null, those taps do nothing.
 */
package com.renvalor.hruilib.HR1.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.HR1.fragments.HR1DayDetailsTabFragment;
import com.renvalor.hruilib.HR1.fragments.HR1TimecardFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HR1DaysListAdapter extends ClickableListRecyclerAdapter<IHR1DayBO, HR1DaysListAdapter.DayViewHolder>
{
    private Context context;
    /**
     * May be null; every click handler checks it before forwarding.
     */
    private HR1DayDetailsTabFragment.OnItemSelectedListener onDayClickedListener;

    public HR1DaysListAdapter(Context context, HR1DayDetailsTabFragment.OnItemSelectedListener onDayClickedListener)
    {
        this.context = context;
        this.onDayClickedListener = onDayClickedListener;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with attachToRoot false, so RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_day_list_item,parent,false);
        return new DayViewHolder(view);
    }


    /**
     * Holds the views of one row. Holders are recycled across days, so each bind must set every
     * visibility, text and listener again for the new day.
     */
    class DayViewHolder extends RecyclerView.ViewHolder
    {
        TextView dayDateText;
        TextView dayTypeText;

        MaterialCardView timecardCard;
        TextView timecardTitle;
        TextView timecardPlannedDurationText;
        TextView timecardPlannedDurationDescription;
        TextView timecardTotalDurationText;
        TextView timecardTotalDurationTitle;
        Button timecardAlertText;
        TextView userDayItemsPresent;
        RecyclerView userDayItemsList;
        HR1UserDayItemsListAdapter userDayItemsListAdapter;
        TextView gotowizard;

        MaterialCardView expensesReportCard;
        TextView expensesReportTitle;
        Button expensesReportAlertText;
        RecyclerView expensesReportItemsList;
        HR1ExpenseReportItemsAdapter expensesReportListAdapter;

        DayViewHolder(View itemView)
        {
            super(itemView);

            dayDateText = itemView.findViewById(R.id.day_date_text);
            dayTypeText = itemView.findViewById(R.id.day_type_text);
            timecardCard = itemView.findViewById(R.id.timecard_card);
            timecardTitle = itemView.findViewById(R.id.timecard_title);
            timecardPlannedDurationText = itemView.findViewById(R.id.timecard_planned_duration_text);
            timecardPlannedDurationDescription = itemView.findViewById(R.id.timecard_planned_duration_title);
            timecardTotalDurationText = itemView.findViewById(R.id.timecard_total_duration_text);
            timecardTotalDurationTitle = itemView.findViewById(R.id.timecard_total_duration_title);
            timecardAlertText = itemView.findViewById(R.id.timecard_alert_text);
            userDayItemsPresent = itemView.findViewById(R.id.userdayitems_present_text);
            userDayItemsList = itemView.findViewById(R.id.user_day_items_list);
            // Each nested list gets its layout manager and adapter once, here, so binding only
            // swaps its items and listener and never creates adapters.
            userDayItemsList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            userDayItemsListAdapter = new HR1UserDayItemsListAdapter(itemView.getContext());
            userDayItemsList.setAdapter(userDayItemsListAdapter);
            gotowizard = itemView.findViewById(R.id.gotowizard);

            expensesReportCard = itemView.findViewById(R.id.expenses_report_card);
            expensesReportTitle = itemView.findViewById(R.id.expenses_report_title);
            expensesReportAlertText = itemView.findViewById(R.id.expenses_report_alert_text);
            expensesReportItemsList = itemView.findViewById(R.id.expenses_report_items_list);
            expensesReportItemsList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            expensesReportListAdapter = new HR1ExpenseReportItemsAdapter(itemView.getContext());
            expensesReportItemsList.setAdapter(expensesReportListAdapter);
        }
    }

    @Override
    protected void onBindViewHolder(HR1DaysListAdapter.DayViewHolder holder, IHR1DayBO dayItem)
    {
        // Lets the base adapter do its own binding before the row is filled in.
        super.onBindViewHolder(holder, dayItem);
        holder.dayDateText.setText(dayItem.getDate().toDayMonthString());
        // A new listener is made on each bind so that it captures the date of the day now shown,
        // not a day the holder showed before.
        holder.dayDateText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onDayClickedListener != null)
                    onDayClickedListener.onDayClicked(dayItem.getDate());
            }
        });

        // A holiday takes precedence over rest: a day that is both shows only the holiday label.
        if (dayItem.isHoliday())
        {
            holder.dayTypeText.setVisibility(View.VISIBLE);
            holder.dayTypeText.setText(R.string.holiday);
        }
        else if (dayItem.isRest())
        {
            holder.dayTypeText.setVisibility(View.VISIBLE);
            holder.dayTypeText.setText(R.string.is_rest_shift);
        }
        else
        {
            // Hidden explicitly, so a recycled row from a holiday or rest day does not keep its
            // label.
            holder.dayTypeText.setVisibility(View.GONE);
        }

        if (dayItem.isTimeCardEnabled())
        {
            holder.timecardCard.setVisibility(View.VISIBLE);
            holder.timecardCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onDayClickedListener != null)
                        onDayClickedListener.onTimecardClicked(dayItem.getDate());
                }
            });

            // With no planned duration, both the value and its caption are hidden instead of
            // showing a zero.
            if (dayItem.getPlannedDuration().isZero() == true)
            {
                holder.timecardPlannedDurationText.setVisibility(View.GONE);
                holder.timecardPlannedDurationDescription.setVisibility(View.GONE);
            }
            else
            {
                holder.timecardPlannedDurationText.setVisibility(View.VISIBLE);
                holder.timecardPlannedDurationDescription.setVisibility(View.VISIBLE);
                holder.timecardPlannedDurationText.setText(dayItem.getPlannedDuration().toString());
            }

            // The total duration title and text are hidden here. The text view is then passed to
            // magageTimecardAlertText at the end of the block, and since that call runs last, any
            // state it sets wins over this reset.
            holder.timecardTotalDurationText.setVisibility(View.GONE);
            holder.timecardTotalDurationTitle.setVisibility(View.GONE);

            // The "items present" caption shows only when the summary's total duration is
            // non-zero.
            holder.userDayItemsPresent.setVisibility(dayItem.getSummary().getTotalDuration().isZero() ? View.GONE : View.VISIBLE);
            // The caption text depends on whether payroll changed the timecard, matching the list
            // chosen below.
            holder.userDayItemsPresent.setText(context.getString(dayItem.isTimecardPayrollModified() ? R.string.payroll_nmodified_into : R.string.you_communicated));
            // The wizard link shows only when the planned contribution is not OK and the timecard
            // can still be changed. For example, a day whose contribution is not OK but whose
            // timecard is locked hides it. Its listener is set either way.
            holder.gotowizard.setVisibility(dayItem.getSummary().isPlannedContribOk() == false  && dayItem.canChangeTimeCard() == true ? View.VISIBLE : View.GONE );
            holder.gotowizard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onDayClickedListener != null)
                        onDayClickedListener.onStartWizardClicked(dayItem.getDate());
                }
            });
            holder.userDayItemsList.setEnabled(dayItem.getUserDayItemMgr().canEditUserDayItem());
            // A payroll-modified day lists the payroll items, not the user's own, and they are
            // never clickable.
            if (dayItem.isTimecardPayrollModified())
            {
                // Show payroll items
                holder.userDayItemsListAdapter.setItems(dayItem.getPayrollDayItems());
                // Clearing the listener stops a recycled holder from keeping a handler bound to an
                // earlier day.
                holder.userDayItemsListAdapter.setOnItemClickListener(null);
            }
            else
            {
                // Show user items.
                holder.userDayItemsListAdapter.setItems(dayItem.getUserDayItemMgr().getUserDayItems());
                // User items can be clicked only while the timecard can be changed. Otherwise the
                // listener is cleared for the same recycling reason as above.
                if (dayItem.canChangeTimeCard())
                {
                    holder.userDayItemsListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1UserDayItemBO>()
                    {
                        @Override
                        public void onItemClick(IHR1UserDayItemBO item)
                        {
                            if (onDayClickedListener != null)
                                onDayClickedListener.onUserDayItemSelected(dayItem.getDate(), item);
                        }

                        @Override
                        public void onItemLongClick(IHR1UserDayItemBO item)
                        {
                        }
                    });
                }
                else
                {
                    holder.userDayItemsListAdapter.setOnItemClickListener(null);
                }
            }
            // Redraws the nested list after both its items and its listener have been replaced.
            holder.userDayItemsListAdapter.notifyDataSetChanged();
            HR1TimecardFragment.magageTimecardAlertText(context, holder.timecardAlertText, holder.timecardTotalDurationText, dayItem, true);
        }
        else
        {
            // Hiding the whole card is enough. Its inner views are set again whenever a timecard
            // day is bound into this holder.
            holder.timecardCard.setVisibility(View.GONE);
        }

        // The card shows only when expense reports are enabled and the day has at least one item
        // or deleted item, or has no timecard. For example, an enabled day with a timecard and no
        // items hides the card. The same day without a timecard shows it, even though it is empty.
        if (dayItem.isExpenseReportEnabled() && (dayItem.getExpenseReportItemMgr().getExpenseReportItems().size() > 0 || dayItem.getExpenseReportItemMgr().getExpenseReportDeletedItems().size() > 0 || dayItem.isTimeCardEnabled() == false))
        {
            holder.expensesReportCard.setVisibility(View.VISIBLE);
            holder.expensesReportCard.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (onDayClickedListener != null)
                        onDayClickedListener.onExpensesReportClicked(dayItem.getDate());
                }
            });
            // The alert shows only when the day has deleted expense items.
            holder.expensesReportAlertText.setVisibility(dayItem.getExpenseReportItemMgr().getExpenseReportDeletedItems().size() > 0 ? View.VISIBLE : View.GONE);
            // The nested list's enabled state follows whether a new expense item can be added.
            holder.expensesReportItemsList.setEnabled(dayItem.getExpenseReportItemMgr().canAddExpenseReportItem());
            holder.expensesReportListAdapter.setItems(dayItem.getExpenseReportItemMgr().getExpenseReportItems());
            // Expense items are clickable only while the report can be changed. Otherwise the
            // listener is cleared so a recycled holder drops the earlier day's handler.
            if (dayItem.canChangeExpenseReport())
            {
                holder.expensesReportListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1ExpenseReportItemBO>()
                {
                    @Override
                    public void onItemClick(IHR1ExpenseReportItemBO expenseReportItem)
                    {
                        if (onDayClickedListener != null)
                            onDayClickedListener.onExpenseReportItemSelected(dayItem.getDate(), expenseReportItem);
                    }

                    @Override
                    public void onItemLongClick(IHR1ExpenseReportItemBO expenseReportItem)
                    {
                    }
                });
            }
            else
            {
                holder.expensesReportListAdapter.setOnItemClickListener(null);
            }
            holder.expensesReportListAdapter.notifyDataSetChanged();
        }
        else
        {
            holder.expensesReportCard.setVisibility(View.GONE);
        }
    }
}
