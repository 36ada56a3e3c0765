/*
 * Shows a vertical list that merges audit reportings and audit actions. Both are loaded in the
 * background with the filter taken from the arguments or the saved state. Taps and long presses on
 * items are passed to the host when the host implements OnClickableItemActionListener.
 * setFilterInfo swaps the filter, writes it back into the arguments and reloads. refresh loads
 * nothing until both the filter and the adapter exist, and the adapter exists only after
 * onCreateView.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HAU.IHRAuditClickableListItem;
import com.renvalor.hrobjects.HAU.HRAuditAction;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.HAU.activities.filters.ZAuditClickableItemsFilterInfo;
import com.renvalor.hruilib.HAU.adapters.ZAuditClickableItemsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZAuditClickableItemsListFragment extends ZAuditListFragment
{
    /**
     * One key serves both the arguments bundle and the saved instance state, so onCreate can read
     * the filter from either source with the same lookup.
     */
    private static final String LOAD_FILTER_INFO_ARG = "loadingDates";

    /**
     * The current filter; while it is null, refresh loads nothing.
     */
    private ZAuditClickableItemsFilterInfo filterInfo;

    /**
     * Created once, together with the inflated view; refresh stays a no-op until it exists.
     */
    private ZAuditClickableItemsAdapter actionsAdapter;

    /**
     * Assigned only when the host context implements the interface; otherwise it stays null and
     * item presses are dropped.
     */
    private OnClickableItemActionListener onOpenClickableItemListener;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if(context instanceof ZAuditClickableItemsListFragment.OnClickableItemActionListener)
            onOpenClickableItemListener = (ZAuditClickableItemsListFragment.OnClickableItemActionListener)context;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments. Without saved state the fragment must have arguments,
        // as newInstance provides, or getArguments() returns null and this line throws.
        if(savedInstanceState != null)
            this.filterInfo = savedInstanceState.getParcelable(LOAD_FILTER_INFO_ARG);
        else
            this.filterInfo = getArguments().getParcelable(LOAD_FILTER_INFO_ARG);
    }


    /**
     * Wraps the filter in an arguments bundle under the shared key, so the first onCreate finds it
     * there.
     */
    public static ZAuditClickableItemsListFragment newInstance(ZAuditClickableItemsFilterInfo loadingDates)
    {
        Bundle argumentsBundle = new Bundle();
        argumentsBundle.putParcelable(LOAD_FILTER_INFO_ARG, loadingDates);

        ZAuditClickableItemsListFragment instance = new ZAuditClickableItemsListFragment();
        instance.setArguments(argumentsBundle);

        return instance;
    }


    @Override
    public String getActivityTitleOverride(Context context)
    {
        return context.getString(R.string.audit_clickable_items_list_title);
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The inherited view field outlives view destruction, so a later onCreateView returns the
        // same inflated view. The adapter, its items and the click listeners are then set up only
        // once per fragment instance.
        if(view == null)
        {
            view = inflater.inflate(R.layout.hau_fragment_clickable_items_list, container, false);

            recyclerView = view.findViewById(R.id.actions_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(new InsetDividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL));

            actionsAdapter = new ZAuditClickableItemsAdapter();
            // Each press is forwarded with the clicked item; the long-press path mirrors it with a
            // different callback.
            actionsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRAuditClickableListItem>()
            {
                @Override
                public void onItemClick(IHRAuditClickableListItem value)
                {
                    if(onOpenClickableItemListener != null)
                        onOpenClickableItemListener.onClickableItemPress(value);
                }


                @Override
                public void onItemLongClick(IHRAuditClickableListItem value)
                {
                    if(onOpenClickableItemListener != null)
                        onOpenClickableItemListener.onClickableItemLongPress(value);
                }
            });
            recyclerView.setAdapter(actionsAdapter);
        }

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Loads data every time a view is created, including when the cached view is returned
        // again.
        refresh(false);
    }


    @Override
    public void refresh(boolean forced)
    {
        if((filterInfo != null) && (actionsAdapter != null))
        {
            final errorInfo ei = new errorInfo();
            // The list queries run off the main path inside the job, and onJobExecuted then hands
            // the merged result to the adapter.
            createAsyncJobManager(new SimpleAsyncJob<List<? extends IHRAuditClickableListItem>>()
            {
                @Override
                public List<? extends IHRAuditClickableListItem> onExecuteInBackground(Bundle argsBNT, errorInfo ei)
                {
                    // The ei used here is the job's parameter, which shadows the outer one; both
                    // list calls report into that same error object.
                    List<HRAuditAction> actions = HRAuditAction.list
                    (
                        HRAppBasket.get().getLoggedUser().getUserId(),
                        filterInfo.getDateRange(),
                        filterInfo.getCompanyFilter(),
                        filterInfo.getTypeFilter(),
                        filterInfo.getSubTypeFilter(),
                        filterInfo.getDescriptionFilter(),
                        filterInfo.getPlaceFilter(),
                        filterInfo.getCustomerFilter(),
                        filterInfo.getPriorityFilter(),
                        ei
                    );
                    List<HRAuditReporting> reportings = HRAuditReporting.list
                    (
                         HRAppBasket.get().getLoggedUser().getUserId(),
                         filterInfo.getDateRange(),
                         filterInfo.getCompanyFilter(),
                         filterInfo.getTypeFilter(),
                         filterInfo.getSubTypeFilter(),
                         filterInfo.getDescriptionFilter(),
                         filterInfo.getPlaceFilter(),
                         filterInfo.getCustomerFilter(),
                         filterInfo.getPriorityFilter(),
                         ei
                    );
                    // Reportings go in first and actions after them. With 2 reportings and 3
                    // actions the adapter gets 5 items, the reportings at positions 0 and 1.
                    List<IHRAuditClickableListItem> result = new ArrayList<>();
                    result.addAll(reportings);
                    result.addAll(actions);

                    return result;
                }


                @Override
                public void onJobExecuted(List<? extends IHRAuditClickableListItem> result)
                {
                    // Replaces the adapter's whole content with the merged list.
                    actionsAdapter.setItems(result);
                }
            }, ei).execute();
        }
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Keeps the current filter, including one set through setFilterInfo, so onCreate restores
        // it after recreation.
        outState.putParcelable(LOAD_FILTER_INFO_ARG, filterInfo);
    }


    /**
     * Also stores the new filter in the arguments, so a recreation that has no saved state still
     * starts from the latest filter, not the one given to newInstance.
     */
    public void setFilterInfo(ZAuditClickableItemsFilterInfo newFilterInfo)
    {
        this.filterInfo = newFilterInfo;

        if (getArguments() != null)
            getArguments().putParcelable(ZAuditClickableItemsListFragment.LOAD_FILTER_INFO_ARG, filterInfo);

        // If no view has been created yet, the adapter is still null and this reload does nothing;
        // onViewCreated loads with the new filter later.
        refresh(false);
    }


    /********************************************************************************************
     * fragment callbacks
     */

    // defines callbacks for fragment interaction events
    public interface OnClickableItemActionListener
    {
        /**
         * Called on a normal tap with the tapped reporting or action.
         */
        void onClickableItemPress(IHRAuditClickableListItem item);

        /**
         * Called on a long press with the pressed item.
         */
        void onClickableItemLongPress(IHRAuditClickableListItem item);
    }


    public interface OnReportingTypeFragmentListener
    {
        void openNewReportingTypeActivity();
    }
}
