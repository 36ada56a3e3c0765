/*
 * Lists the days of a wizard summary, one row per day with its date, its user day items in a
 * nested list, and a warning when hours are missing. A tap on any nested item is treated as a tap
 * on the whole day row.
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

import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1DayBO;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1UserDayItemBO;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HR1DaysWizardSummaryListAdapter extends ClickableListRecyclerAdapter<IHR1DayBO, HR1DaysWizardSummaryListAdapter.DayViewHolder>
{
    private Context context;

    /**
     * Only the context is kept. Row clicks go through the base adapter's item click handling.
     */
    public HR1DaysWizardSummaryListAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.hr1_layout_wizard_summary_day_list_item,parent,false);
        return new DayViewHolder(view);
    }


    class DayViewHolder extends RecyclerView.ViewHolder
    {
        TextView dayDateText;
        Button errorText;
        RecyclerView userDayItemsList;
        HR1UserDayItemsListAdapter userDayItemsListAdapter;

        DayViewHolder(View itemView)
        {
            super(itemView);
            dayDateText = itemView.findViewById(R.id.day_date_text);
            errorText = itemView.findViewById(R.id.error_text);
            userDayItemsList = itemView.findViewById(R.id.user_day_items_list);
            userDayItemsList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            // The nested adapter is created once per holder, and each bind only replaces its items
            // and listener.
            userDayItemsListAdapter = new HR1UserDayItemsListAdapter(itemView.getContext());
            userDayItemsList.setAdapter(userDayItemsListAdapter);
        }
    }

    @Override
    protected void onBindViewHolder(HR1DaysWizardSummaryListAdapter.DayViewHolder holder, IHR1DayBO dayItem)
    {
        super.onBindViewHolder(holder, dayItem);
        holder.dayDateText.setText(dayItem.getDate().toDayMonthString());
        // The day's user items are read twice, here and in the warning check below, so both see
        // the same manager state.
        holder.userDayItemsListAdapter.setItems(dayItem.getUserDayItemMgr().getUserDayItems());
        // The warning is hidden when the day has no user items or its planned contribution is OK.
        // For example, two items with the contribution not OK show it, and zero items hide it
        // whatever the contribution.
        holder.errorText.setVisibility(dayItem.getUserDayItemMgr().getUserDayItems().size() == 0 || dayItem.getSummary().isPlannedContribOk() ? View.GONE : View.VISIBLE);
        // The text is set even when hidden, formatted with the summary's missing duration as the
        // format argument.
        holder.errorText.setText(context.getString(R.string.wizard_attention_missing_hours,dayItem.getSummary().getMissingDuration()));
        holder.userDayItemsListAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHR1UserDayItemBO>()
        {
            @Override
            public void onItemClick(IHR1UserDayItemBO item)
            {
                // The tapped nested item is ignored. The whole day is passed to performItemClick,
                // so each row acts as one clickable unit.
                performItemClick(dayItem);
            }

            @Override
            public void onItemLongClick(IHR1UserDayItemBO item)
            {
            }
        });

    }
}
