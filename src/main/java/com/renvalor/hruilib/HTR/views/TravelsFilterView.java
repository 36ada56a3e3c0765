/*
 * Edits a TravelsFilterInfo owned by the caller, in place. Each control writes its change into it
 * and then calls notifyFilterChanged, which hands the same object to the listener if one is set.
 * bindViews copies the filter into the chips, date range, toggles and status list; setFilterInfo
 * and chip removal both call it. Checks made by code run with the box listeners detached, so
 * binding reports no change. The status list comes from an inner adapter that reads its rows
 * straight from filterInfo.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hruilib.HTR.activities.filters.TravelsFilterInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialChipsGroup;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;

/**
 * Filter panel for travels: active filter chips, a date range, the request status checklist and
 * the two toggles of TravelsFilterInfo (with travel services, with cash-advance refunds). Every
 * user change is written into the shared TravelsFilterInfo, then the listener is notified.
 */
public class TravelsFilterView extends ConstraintLayout
{
    public interface OnFilterChangedListener
    {
        /**
         * Gets the same filterInfo instance on every change, so its current state is read from it.
         */
        void onFilterChanged(TravelsFilterInfo filterInfo);
    }

    private TravelsFilterInfo filterInfo;
    private OnFilterChangedListener onFilterChangedListener;

    private MaterialChipsGroup activeFiltersChipGroup;
    private MaterialDateRangeSelector dateRangeSelector;
    private TextView statusTitle;
    private StatusAdapter statusAdapter;
    private CheckBox withTravelServicesBox;
    private CheckBox withCashAdvancesRefundBox;

    /**
     * The listener is kept in a field, so bindToggle can detach it and reattach the same instance.
     */
    private final CompoundButton.OnCheckedChangeListener withTravelServicesListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            filterInfo.setWithTravelServices(isChecked);
            notifyFilterChanged();
        }
    };

    private final CompoundButton.OnCheckedChangeListener withCashAdvancesRefundListener = new CompoundButton.OnCheckedChangeListener()
    {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
        {
            filterInfo.setWithCashAdvancesRefund(isChecked);
            notifyFilterChanged();
        }
    };

    /**
     * Must be called before any user interaction; the listeners read filterInfo without a null
     * check.
     */
    public void setFilterInfo(TravelsFilterInfo filterInfo)
    {
        // Binding happens at once, so the chips, range, toggles and statuses reflect the new
        // filter before any user change.
        this.filterInfo = filterInfo;
        bindViews();
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener)
    {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    public TravelsFilterView(Context context)
    {
        this(context, null);
    }

    public TravelsFilterView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TravelsFilterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.htr_layout_travels_filter, this);

        activeFiltersChipGroup = findViewById(R.id.active_filters_view);
        dateRangeSelector = findViewById(R.id.filter_date_range);
        statusTitle = findViewById(R.id.status_title);
        withTravelServicesBox = findViewById(R.id.with_travel_services_box);
        withCashAdvancesRefundBox = findViewById(R.id.with_cash_advances_refund_box);

        RecyclerView statusList = findViewById(R.id.filter_status_view);
        // A vertical list with one row per available status.
        statusList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        statusAdapter = new StatusAdapter();
        statusList.setAdapter(statusAdapter);

        dateRangeSelector.setOnDateRangeChangedListener(new MaterialDateRangeSelector.OnDateRangeChangedListener()
        {
            @Override
            public void onDateRangeChanged(IHRDateRange newRange)
            {
                filterInfo.setDateRange(newRange);
                notifyFilterChanged();
            }
        });

        activeFiltersChipGroup.setOnItemRemovedListener(new MaterialChipsGroup.OnItemRemovedListener()
        {
            @Override
            public void onItemRemoved(IIdentityItem removedItem)
            {
                // Removing a chip switches off the filter behind it.
                filterInfo.setFilterIdentityEnabled(filterInfo.getKeyByItem(removedItem), false);
                // Rebinding first updates the chips, toggles and status checks to the disabled
                // filter, and only then is the listener told.
                bindViews();
                notifyFilterChanged();
            }
        });
    }

    private void notifyFilterChanged()
    {
        if (onFilterChangedListener != null)
            onFilterChangedListener.onFilterChanged(filterInfo);
    }

    private void bindViews()
    {
        // The filter itself supplies the chips.
        activeFiltersChipGroup.setItemProvider(filterInfo);

        // A null range clears the selector, so a range left from an earlier filter is not shown.
        if (filterInfo.isDateRangeFilterSet())
            dateRangeSelector.setCurrentDateRange(filterInfo.getDateRange());
        else
            dateRangeSelector.setCurrentDateRange(null);

        // A toggle counts as checked only while its filter identity is enabled, so removing its
        // chip unchecks it. The box listeners are detached so binding reports no change.
        bindToggle(withTravelServicesBox, filterInfo.isWithTravelServicesFilterSet() && filterInfo.isWithTravelServices(),
            withTravelServicesListener);
        // Example: if the with-travel-services filter is set but its value is false, the box is
        // unchecked; once its chip is removed, it is unchecked whatever the value.
        bindToggle(withCashAdvancesRefundBox, filterInfo.isWithCashAdvancesRefundFilterSet() && filterInfo.isWithCashAdvancesRefund(),
            withCashAdvancesRefundListener);

        // Every status row is rebound from filterInfo. The title hides when there are no statuses
        // to show.
        statusAdapter.notifyDataSetChanged();
        statusTitle.setVisibility(statusAdapter.getItemCount() == 0 ? GONE : VISIBLE);
    }

    /**
     * Detach, set, reattach: the order keeps setChecked from calling the listener.
     */
    private static void bindToggle(CheckBox box, boolean checked, CompoundButton.OnCheckedChangeListener listener)
    {
        box.setOnCheckedChangeListener(null);
        box.setChecked(checked);
        box.setOnCheckedChangeListener(listener);
    }

    private class StatusAdapter extends RecyclerView.Adapter<StatusViewHolder>
    {
        @Override
        public StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.htr_layout_status_filter_item, parent, false);
            return new StatusViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final StatusViewHolder holder, int position)
        {
            // The row position maps to a status code through filterInfo. Both the text and the
            // check come from that code.
            int status = filterInfo.getStatusAtPosition(position);
            holder.textView.setText(filterInfo.getFilterIdentityDescriptionValue(status, getContext()));
            // The old listener goes first, so binding a recycled row reports no change.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(filterInfo.isStatusActive(status));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // The position is read again at click time, since the holder may have been
                    // rebound to another row since this listener was made.
                    int checkedStatus = filterInfo.getStatusAtPosition(holder.getAdapterPosition());
                    if (isChecked)
                        filterInfo.addActiveStatus(checkedStatus);
                    else
                        filterInfo.removeActiveStatus(checkedStatus);

                    notifyFilterChanged();
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Shows zero rows until setFilterInfo, because the list can be laid out before any
            // filter is set.
            return filterInfo != null ? filterInfo.getNumberOfAvailableStatuses() : 0;
        }
    }

    private static class StatusViewHolder extends RecyclerView.ViewHolder
    {
        TextView textView;
        CheckBox checkBox;

        StatusViewHolder(View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.status_text);
            checkBox = itemView.findViewById(R.id.status_selection_box);
        }
    }
}
