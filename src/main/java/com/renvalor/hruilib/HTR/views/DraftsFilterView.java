/*
 * Filter panel for the drafts list that edits a DraftsFilterInfo in place: date range, removal of
 * active-filter chips, expense and payment type text applied on the search action, and status
 * checkboxes. After each change the same filter instance is passed to the optional listener.
 * setFilterInfo must be called before any interaction, since the handlers and bindViews use
 * filterInfo without a null check. bindViews pushes the filter state back into the chips, date
 * selector and status list.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hruilib.HTR.activities.filters.DraftsFilterInfo;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialChipsGroup;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateRangeSelector;

public class DraftsFilterView extends ConstraintLayout
{
    /**
     * Receives the same filter instance this view just modified, not a copy.
     */
    public interface OnFilterChangedListener
    {
        void onFilterChanged(DraftsFilterInfo newFilterInfo);
    }

    private DraftsFilterInfo filterInfo;
    private OnFilterChangedListener onFilterChangedListener;

    private MaterialChipsGroup activeFiltersChipGroup;
    private MaterialDateRangeSelector dateRangeSelector;
    private StatusAdapter statusAdapter;
    private EditText expenseTypeFilterText;
    private EditText paymentTypeFilterText;
    /**
     * Keeps the reference, so later edits mutate the caller's object directly, and refreshes every
     * view from it.
     */
    public void setFilterInfo(DraftsFilterInfo filterInfo)
    {
        this.filterInfo = filterInfo;
        bindViews();
    }
    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener)
    {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    public DraftsFilterView(Context context)
    {
        this(context, null);
    }
    public DraftsFilterView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    public DraftsFilterView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.htr_layout_drafts_filter, this);
        activeFiltersChipGroup = findViewById(R.id.active_filters_view);
        dateRangeSelector = findViewById(R.id.filter_date_range);
        expenseTypeFilterText = findViewById(R.id.expense_type_filter_text);
        paymentTypeFilterText = findViewById(R.id.payment_type_filter_text);

        RecyclerView statusList = findViewById(R.id.filter_status_view);
        statusList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        statusAdapter = new StatusAdapter();
        statusList.setAdapter(statusAdapter);

        dateRangeSelector.setOnDateRangeChangedListener(new MaterialDateRangeSelector.OnDateRangeChangedListener()
        {
            @Override
            public void onDateRangeChanged(IHRDateRange newRange)
            {
                // Written straight to the filter with no rebind, since the selector already shows
                // the new range.
                filterInfo.setDateRange(newRange);
                if(onFilterChangedListener != null)
                    onFilterChangedListener.onFilterChanged(filterInfo);
            }
        });
        activeFiltersChipGroup.setOnItemRemovedListener(new MaterialChipsGroup.OnItemRemovedListener()
        {
            @Override
            public void onItemRemoved(IIdentityItem removedItem)
            {
                // Disables the filter key of the removed chip, then rebinds so chips and statuses
                // match before the listener runs.
                filterInfo.setFilterIdentityEnabled(filterInfo.getKeyByItem(removedItem), false);
                bindViews();
                if(onFilterChangedListener != null)
                    onFilterChangedListener.onFilterChanged(filterInfo);
            }
        });

        expenseTypeFilterText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search action is handled; other actions return false so the default
                // handling proceeds.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // The typed text is stored in the filter, then the field is cleared for the
                    // next entry.
                    filterInfo.setExpenseTypeFilter(expenseTypeFilterText.getText().toString());
                    expenseTypeFilterText.setText("");
                    hideInputSoftKeyboard();
                    if(onFilterChangedListener != null)
                        onFilterChangedListener.onFilterChanged(filterInfo);
                    return true;
                }
                return false;
            }
        });

        paymentTypeFilterText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // Same steps as the expense handler, only hiding the keyboard first; the order
                    // does not change what is stored.
                    hideInputSoftKeyboard();
                    filterInfo.setPaymentTypeFilter(paymentTypeFilterText.getText().toString());
                    paymentTypeFilterText.setText("");
                    if(onFilterChangedListener != null)
                        onFilterChangedListener.onFilterChanged(filterInfo);
                    return true;
                }
                return false;
            }
        });
    }

    private void bindViews()
    {
        // The filter info itself serves as the chip item provider.
        activeFiltersChipGroup.setItemProvider(filterInfo);

        // With no date range set, the selector is cleared with null.
        if(filterInfo.isDateRangeFilterSet())
            dateRangeSelector.setCurrentDateRange(filterInfo.getDateRange());
        else
            dateRangeSelector.setCurrentDateRange(null);

        // Rebinds all status rows so checkboxes follow the filter.
        statusAdapter.notifyDataSetChanged();
    }
    private void hideInputSoftKeyboard()
    {
        // If the input service is unavailable the keyboard is left as is.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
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
        public void onBindViewHolder(StatusViewHolder holder, int position)
        {
            // The row position doubles as the status index in the filter info.
            holder.textView.setText(filterInfo.getFilterIdentityDescriptionValue(position, getContext()));
            // The old listener is removed before setChecked so binding a recycled holder does not
            // fire it and alter the filter.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(filterInfo.isStatusActive(position));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // getAdapterPosition is read at click time, not the bound position, because
                    // the holder may have been rebound since.
                    if(isChecked)
                        filterInfo.addActiveStatus(holder.getAdapterPosition());
                    else
                        filterInfo.removeActiveStatus(holder.getAdapterPosition());

                    if(onFilterChangedListener != null)
                        onFilterChangedListener.onFilterChanged(filterInfo);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            // Always five rows, so positions 0 to 4 are passed to the filter as status indices.
            return 5;
        }
    }
    /**
     * Caches the row's text and checkbox lookups so binding avoids repeated findViewById calls.
     */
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
