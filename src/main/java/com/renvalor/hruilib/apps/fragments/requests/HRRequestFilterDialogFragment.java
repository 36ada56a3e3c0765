/*
 * Deprecated dialog that lists the selectable request sources as checkboxes and writes the ticked
 * ones back into an HRRequestsFilter. newInstance stores the filter and approver mode in the
 * arguments and fills the source list from that mode. When the framework recreates the dialog
 * through the empty constructor, onCreate rebuilds the list from the arguments. onCreateDialog
 * fills a RecyclerView adapter with the sources and a copy of the selected ones, and the
 * checkboxes edit only that copy. On apply, the filter is rewritten and reported to the listener
 * only after at least one checkbox toggle, and only if a listener was set directly or found in the
 * parent fragment.
 */
package com.renvalor.hruilib.apps.fragments.requests;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRReqSourceTimelineFilter;
import com.renvalor.hrobjects.HRRequestsFilter;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HRRequestFilterDialogFragment extends DialogFragment
{
    private HRRequestsFilter filter;

    /**
     * If false prevents the filter update if the checked source didn't change between the bundle and the current
     * selection
     **/
    private boolean isFilterChanged = false;
    /**
     * Created in onCreateDialog; the apply button reads its selection.
     */
    private SelectionSourcesAdapter adapter;
    /**
     * Filled by the mode constructor or, after recreation, in onCreate; onCreate refills it only
     * while it is empty, so it is never filled twice.
     */
    private List<RequestSourceHolder> availableSources = new ArrayList<>();

    /**
     * Set through setOnFilterChangedListener or taken from the parent fragment in onAttach; if it
     * stays null, apply changes nothing.
     */
    private OnFilterChangedListener onFilterChangedListener;

    private final static String CURRENT_FILTER_TAG = "selectedType";
    private final static String APPROVER_MODE_TAG = "isApproverMode";

    /**
     * Used by the framework when the fragment is recreated; the sources are rebuilt in onCreate
     */
    public HRRequestFilterDialogFragment()
    {
    }

    /***
     * Collects every selectable request source
     * @param isApproverMode to filter as approver
     */
    HRRequestFilterDialogFragment(boolean isApproverMode)
    {
        // The selectable sources follow the mode given to this constructor; the mode is kept in
        // the arguments so they can be rebuilt after recreation.
        List<IHRRequest.RequestSource> allSources = HRReqSourceTimelineFilter.getSelectableSources(isApproverMode
            , null);

        for (IHRRequest.RequestSource source : allSources)
        {
            availableSources.add(new RequestSourceHolder(source));
        }
    }

    /**
     * Create a new dialog to select various request sources, and to check them
     *
     * @param selectedFilter the current filter
     * @param isApproverMode to filter as approver
     * @return the new dialog fragment
     */
    public static HRRequestFilterDialogFragment newInstance(HRRequestsFilter selectedFilter, boolean isApproverMode)
    {
        // Builds the source list right away from the mode; the same mode is also stored in the
        // arguments for later recreation.
        final HRRequestFilterDialogFragment fragment = new HRRequestFilterDialogFragment(isApproverMode);

        final Bundle arguments = new Bundle();
        arguments.putParcelable(CURRENT_FILTER_TAG, selectedFilter);
        arguments.putBoolean(APPROVER_MODE_TAG, isApproverMode);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Set the listener for the changes to the selected sources
     */
    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener)
    {
        this.onFilterChangedListener = onFilterChangedListener;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // After recreation the fragment that showed this dialog listens to it again.
        if (getParentFragment() instanceof OnFilterChangedListener)
        {
            onFilterChangedListener = (OnFilterChangedListener) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After recreation the filter comes from the saved state; on first creation it comes from
        // the arguments.
        Bundle savedState = savedInstanceState == null ? getArguments() : savedInstanceState;

        filter = (HRRequestsFilter) savedState.getParcelable(CURRENT_FILTER_TAG);

        // Empty only when the empty constructor was used, as on recreation.
        if (availableSources.isEmpty())
        {
            // The mode is always read from the arguments, because onSaveInstanceState stores only
            // the filter.
            for (IHRRequest.RequestSource source : HRReqSourceTimelineFilter.getSelectableSources(
                getArguments().getBoolean(APPROVER_MODE_TAG), null))
            {
                availableSources.add(new RequestSourceHolder(source));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putParcelable(CURRENT_FILTER_TAG, filter);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(R.string.requests_filter);

        dialogBuilder.setPositiveButton(R.string.apply_filter, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // Any toggle sets the flag, even one that is undone. For example, ticking and then
                // unticking the same source still rewrites the filter with the same selection and
                // notifies the listener.
                if (isFilterChanged && onFilterChangedListener != null)
                {
                    // Remove all the sources, the one selected will be selected in the loop below
                    filter.removeAllSelectedSources();

                    for (IHRRequest.RequestSource selectedSource : adapter.getSelectedSources())
                    {
                        filter.addSelectedSource(selectedSource);
                    }

                    onFilterChangedListener.onRequestsFilterChanged(filter);
                }
            }
        });

        dialogBuilder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dismiss();
            }
        });

        // No parent is given because the AlertDialog hosts the view through setView.
        View mainView = getActivity().getLayoutInflater().inflate(R.layout.layout_requests_filter_dialog, null);
        dialogBuilder.setView(mainView);

        RecyclerView rvSelectionSources = mainView.findViewById(R.id.selected_sources_list);
        rvSelectionSources.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSelectionSources.setAdapter(adapter = new SelectionSourcesAdapter());

        // The adapter shows the sources in the order of availableSources.
        List<IHRRequest.RequestSource> sources = new ArrayList<>();

        for (RequestSourceHolder source : availableSources)
        {
            sources.add(source.source);
        }

        adapter.setSources(sources);
        // A copy, as apply clears the filter's list before adding the adapter's selection back.
        adapter.setSelectedSources(new ArrayList<>(filter.getSelectedSources()));

        return dialogBuilder.create();
    }

    interface OnFilterChangedListener
    {
        void onRequestsFilterChanged(HRRequestsFilter filter);
    }

    /**
     * Wraps a source so it can be shown as text with this fragment's context.
     */
    private class RequestSourceHolder
    {
        private IHRRequest.RequestSource source;

        RequestSourceHolder(IHRRequest.RequestSource source)
        {
            this.source = source;
        }

        @Override
        public String toString()
        {
            return source.toString(getContext());
        }
    }

    /**
     * Holds the full source list and the working selection; checkbox changes edit the selection
     * list directly.
     */
    private class SelectionSourcesAdapter extends RecyclerView.Adapter<SelectionSourceViewHolder>
    {
        private List<IHRRequest.RequestSource> sources;
        private List<IHRRequest.RequestSource> selectedSources = new ArrayList<>();

        public void setSources(List<IHRRequest.RequestSource> sources)
        {
            this.sources = sources;
            notifyDataSetChanged();
        }

        private List<IHRRequest.RequestSource> getSelectedSources()
        {
            return this.selectedSources;
        }

        /**
         * Keeps the given list as is, so later toggles change the caller's list; onCreateDialog
         * passes a copy for that reason.
         */
        public void setSelectedSources(List<IHRRequest.RequestSource> sources)
        {
            this.selectedSources = sources;
        }

        @Override
        public HRRequestFilterDialogFragment.SelectionSourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View mainView = LayoutInflater.from(HRRequestFilterDialogFragment.this.getContext())
                .inflate(R.layout.apps_layout_request_source_filter_item, parent, false);
            return new SelectionSourceViewHolder(mainView);
        }

        @Override
        public void onBindViewHolder(SelectionSourceViewHolder holder, int position)
        {
            IHRRequest.RequestSource source = sources.get(position);

            // Whether a box is ticked depends on the sources' equals, through contains.
            boolean selected = selectedSources.contains(source);

            // The old listener is removed first so that setting the checked state on a recycled
            // holder does not edit the selection or set isFilterChanged.
            holder.selectionCheckbox.setOnCheckedChangeListener(null);
            holder.selectionCheckbox.setChecked(selected);

            holder.selectionCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // The position is read when the box is clicked, not when it was bound, because
                    // a recycled holder can be bound to another row.
                    IHRRequest.RequestSource currentSource = sources.get(holder.getAdapterPosition());

                    if (isChecked)
                    {
                        // A tick event means the source was not ticked before, since binding sets
                        // the box from contains, so no duplicate is added.
                        selectedSources.add(currentSource);
                    }
                    else
                    {
                        selectedSources.remove(currentSource);
                    }

                    isFilterChanged = true;
                }
            });

            holder.sourceText.setText(source.toString(getContext()));
        }

        @Override
        public int getItemCount()
        {
            // Zero until setSources has been called.
            return sources == null ? 0 : sources.size();
        }
    }

    /**
     * Caches the checkbox and text views of one row for reuse when binding.
     */
    private class SelectionSourceViewHolder extends RecyclerView.ViewHolder
    {
        CheckBox selectionCheckbox;
        TextView sourceText;

        SelectionSourceViewHolder(View itemView)
        {
            super(itemView);

            selectionCheckbox = itemView.findViewById(R.id.selection_checkbox);
            sourceText = itemView.findViewById(R.id.source_text);
        }
    }
}
