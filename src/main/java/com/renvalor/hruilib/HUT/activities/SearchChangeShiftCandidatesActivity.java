/*
 * Shows the shift events that a candidates manager returns for a destination date and shift, as a
 * searchable list with a checkbox on every row so that several can be picked.
 * getIntentForSelection puts the manager and the shift filter into a MemoryBundle held by the
 * MemoryBundleMap singleton and passes only its int key in the intent. The date goes into the
 * intent as a parcelable extra. onCreate takes that bundle back out by key, from the saved state
 * if there is one and otherwise from the intent, and onSaveInstanceState registers a fresh bundle
 * for the next recreation. getItemsList then queries the manager with both filters, and
 * CandidatesAdapter keeps each row's checkbox, its clicks and selectedItemsPositions in step.
 */
package com.renvalor.hruilib.HUT.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningEvent_Shift;
import com.renvalor.hrobjects.HUT.HRPlanningRequestCandidatesMgr;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.utilities.FilterableItemsActivity;
import com.renvalor.hruilib.hrbase.activities.utilities.SelectableItemsActivity;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.FilterableRecyclerAdapter;

import java.util.List;

public class SearchChangeShiftCandidatesActivity extends FilterableItemsActivity<HRPlanningEvent_Shift> {

    /**
     * Used both as the intent extra name and as the saved-state key; in both places it holds the
     * int key of a MemoryBundleMap entry.
     */
    private static final String ARGS_BUNDLE_KEY = "argsKey";
    private static final String CANDIDATES_MANAGER_TAG = "candidatesManager";
    private static final String SHIFT_FILTER_TAG = "shiftFilter";
    private static final String DEST_DATE_TAG = "destinationDate";

    /**
     * Set only when onCreate finds a bundle under the key; getItemsList relies on it being set.
     */
    private HRPlanningRequestCandidatesMgr candidatesMgr;
    private HRPlanningDaoShift destinationShiftFilter;
    /**
     * Read from the intent on every onCreate and never written to the saved state.
     */
    private IHRDate destinationDateFilter;

    @Override
    protected boolean hasMultiSelection() {
        // Always true, so CandidatesAdapter shows the checkbox on every row.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state is checked first because its key points at the bundle registered by
        // onSaveInstanceState; 0 is the fallback when neither source holds a key.
        int argsKey = savedInstanceState != null
                ? savedInstanceState.getInt(ARGS_BUNDLE_KEY, 0)
                : getIntent().getIntExtra(ARGS_BUNDLE_KEY, 0);
        // The bundle is removed, not only read, so it can be taken once; a recreated activity
        // takes the one stored by onSaveInstanceState.
        MemoryBundle args = MemoryBundleMap.getInstance().removeBundle(argsKey);
        // A missing bundle leaves both the manager and the shift filter null.
        if (args != null) {
            candidatesMgr = (HRPlanningRequestCandidatesMgr)args.get(CANDIDATES_MANAGER_TAG);
            destinationShiftFilter = (HRPlanningDaoShift)args.get(SHIFT_FILTER_TAG);
        }
        // The date travels as a parcelable extra, so it is still present when the intent is
        // delivered again.
        destinationDateFilter = getIntent().getParcelableExtra(DEST_DATE_TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MemoryBundle args = new MemoryBundle();
        args.put(CANDIDATES_MANAGER_TAG, candidatesMgr);
        args.put(SHIFT_FILTER_TAG, destinationShiftFilter);
        // Each save registers a new bundle under the key that addBundle returns, and onCreate
        // removes it again on recreation.
        outState.putInt(ARGS_BUNDLE_KEY, MemoryBundleMap.getInstance().addBundle(args));
    }

    @Override
    protected ClickableListRecyclerAdapter<HRPlanningEvent_Shift, SelectableItemsActivity<HRPlanningEvent_Shift>.ItemViewHolder> onCreateAdapter() {
        return new CandidatesAdapter();
    }

    @Override
    protected String getTitle(Context context) {
        return context.getString(R.string.candidates_selection);
    }

    @Override
    protected List<HRPlanningEvent_Shift> getItemsList(errorInfo err) {
        // Both filters reach the manager as they are, so a null date or shift is passed on
        // unchanged.
        return candidatesMgr.getDstEventsList(destinationDateFilter, destinationShiftFilter);
    }

    protected class CandidatesAdapter extends FilterableRecyclerAdapter<HRPlanningEvent_Shift, SelectableItemsActivity<HRPlanningEvent_Shift>.ItemViewHolder> {

        @Override
        public SelectableItemsActivity<HRPlanningEvent_Shift>.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(SearchChangeShiftCandidatesActivity.this).inflate(R.layout.hut_layout_candidate_selectable_item, parent, false);
            CandidateViewHolder viewHolder = new CandidateViewHolder(itemView);
            viewHolder.selectionBox.setVisibility(hasMultiSelection() ? View.VISIBLE : View.GONE);
            return viewHolder;
        }

        @Override
        protected void onBindViewHolder(SelectableItemsActivity<HRPlanningEvent_Shift>.ItemViewHolder holder, HRPlanningEvent_Shift item) {
            super.onBindViewHolder(holder, item);
            holder.titleView.setText(item.getItemViewTitle(SearchChangeShiftCandidatesActivity.this));
            if (holder instanceof CandidateViewHolder) {
                ((CandidateViewHolder)holder).shiftDescription.setText(item.getItemViewSubtitle(SearchChangeShiftCandidatesActivity.this));
            }
            // The selection is keyed by the value getOriginalPositionOfItem returns, which is the
            // same kind of position the checkbox listener and onItemClick store, not the adapter
            // position of the bound row.
            int originalItemPositionWithoutSearch = getOriginalPositionOfItem(item);
            // The listener is cleared before setChecked so that restoring the state on a recycled
            // holder does not fire the previous binding's listener and change
            // selectedItemsPositions.
            holder.selectionBox.setOnCheckedChangeListener(null);
            holder.selectionBox.setChecked(selectedItemsPositions.contains(originalItemPositionWithoutSearch));
            holder.selectionBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read when the box changes, not captured at bind time,
                    // because by then the holder may show a different row.
                    int itemPosition = getOriginalPositionForItemAt(holder.getAdapterPosition());

                    if (isChecked) {
                        selectedItemsPositions.add(itemPosition);
                    } else {
                        selectedItemsPositions.remove(itemPosition);
                    }
                }
            });
        }

        @Override
        protected boolean onItemClick(HRPlanningEvent_Shift item, int itemAdapterPosition) {
            super.onItemClick(item, itemAdapterPosition);
            int originalItemPositionWithoutSearch = getOriginalPositionForItemAt(itemAdapterPosition);

            // A click toggles membership: an entry that is already selected is removed, and any
            // other is added.
            if (selectedItemsPositions.contains(originalItemPositionWithoutSearch)) {
                selectedItemsPositions.remove(originalItemPositionWithoutSearch);
            } else {
                selectedItemsPositions.add(originalItemPositionWithoutSearch);
            }

            // Rebinding makes the checkbox show the new state; onBindViewHolder clears the
            // listener first, so this setChecked does not toggle the selection a second time.
            notifyItemChanged(itemAdapterPosition);
            return false;
        }
    }

    protected class CandidateViewHolder extends SelectableItemsActivity<HRPlanningEvent_Shift>.ItemViewHolder {

        /**
         * Filled from the item's subtitle; only rows built by CandidatesAdapter have it, which is
         * why binding checks the holder with instanceof.
         */
        TextView shiftDescription;

        CandidateViewHolder(@NonNull View itemView) {
            super(itemView);
            shiftDescription = itemView.findViewById(R.id.subtitle_view);
        }
    }

    /**
     * Builds the intent that starts this activity; the bundle it registers stays in
     * MemoryBundleMap until the started activity's onCreate removes it by key.
     */
    public static Intent getIntentForSelection(Context context, HRPlanningRequestCandidatesMgr hrPlanningRequestCandidatesMgr, IHRDayShift shiftFilter, IHRDate destinationDate) {
        MemoryBundle argsBundle = new MemoryBundle();
        argsBundle.put(CANDIDATES_MANAGER_TAG, hrPlanningRequestCandidatesMgr);
        argsBundle.put(SHIFT_FILTER_TAG, shiftFilter);
        int argsKey = MemoryBundleMap.getInstance().addBundle(argsBundle);
        Intent intent = new Intent(context, SearchChangeShiftCandidatesActivity.class);
        intent.putExtra(ARGS_BUNDLE_KEY, argsKey);
        intent.putExtra(DEST_DATE_TAG, destinationDate);
        return intent;
    }
}
