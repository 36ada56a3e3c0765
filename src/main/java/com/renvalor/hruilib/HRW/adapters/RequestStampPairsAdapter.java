/*
 * Renders a request's stamp pairs as rows of entry/exit time pickers, sometimes followed by one
 * row with add and remove buttons. pairsNo sets how many picker rows appear. getItemCount adds the
 * button row only while editing is enabled and either every pair is filled or more than two pairs
 * exist, and getItemViewType gives that row the position equal to pairsNo. Picker edits write
 * start and end times into the shared request by adapter position, then notify the listener and
 * recompute the filled flag through arePairsFilled, which inserts, removes or refreshes the button
 * row. setRequest must come before any binding, because onBindViewHolder reads the request without
 * a null check.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.views.TimePickerView;

public class RequestStampPairsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for the host. onStampPairChanged fires after a time is edited or removed, and
     * onStampPairAdded receives the new pair count after either the add or the remove button
     * changes pairsNo.
     */
    public interface OnStampPairChangedListener {
        void onStampPairChanged();
        void onStampPairAdded(int newPairsNo);
    }

    /**
     * Starting pair count, and the same value as the literal 2 that hides the remove button and
     * sets the threshold in getItemCount.
     */
    public static final int DEFAULT_STAMP_PAIRS = 2;
    /**
     * Once pairsNo reaches this value the add button is hidden, so the pairs grow one click at a
     * time up to four.
     */
    private static final int MAX_STAMP_PAIRS = 4;

    /**
     * Only the row at position pairsNo gets ADD_PAIR_VIEW_TYPE, and every other position is a
     * picker row.
     */
    private static int PAIRS_VIEW_TYPE = 0;
    private static int ADD_PAIR_VIEW_TYPE = 1;

    private int pairsNo;
    private boolean enabled = true;
    private IHRWorkflowRequestUI request;
    /**
     * True when the request's pair list has exactly pairsNo entries. Together with enabled, it
     * decides whether the button row exists and whether the add button shows.
     */
    private boolean arePairsFilled;

    private OnStampPairChangedListener onStampPairChangedListener;

    public RequestStampPairsAdapter() {}


    /**
     * Disabling both locks the pickers during binding and drops the button row from getItemCount,
     * so the whole list is refreshed.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Recomputes the filled flag against the current request, so the flag is false while the
     * request is null. Example: a request holding 3 pairs with stampPairsNo 3 gives true, and the
     * count becomes 4 when enabled.
     */
    public void setStampPairsNo(int stampPairsNo) {
        this.pairsNo = stampPairsNo;
        this.arePairsFilled = request != null && (request.getStampPairs().size() == pairsNo);
        notifyDataSetChanged();
    }

    public void setOnStampPairChangedListener( OnStampPairChangedListener onStampPairChangedListener) {
        this.onStampPairChangedListener = onStampPairChangedListener;
    }

    public void setRequest(IHRWorkflowRequestUI request) {
        this.request = request;
        notifyDataSetChanged();
    }

    class StampPairViewHolder extends RecyclerView.ViewHolder {

        TimePickerView entryPicker;
        TimePickerView exitPicker;

        StampPairViewHolder(View itemView) {
            super(itemView);

            entryPicker = (TimePickerView) itemView.findViewById(R.id.entry);
            exitPicker = (TimePickerView) itemView.findViewById(R.id.exit);
        }
    }

    class AddRemovePairViewHolder extends RecyclerView.ViewHolder {

        private final View addPair;
        private final View removePair;

        AddRemovePairViewHolder(View itemView) {
            super(itemView);
            addPair = itemView.findViewById(R.id.add_pair);
            removePair = itemView.findViewById(R.id.remove_pair);
        }
    }



    /**
     * Checks only the rows currently laid out. A pair with exactly one of its two times set gets
     * the mandatory-field error on its empty picker and, if the root is a NestedScrollableView, is
     * scrolled into view. Pairs with both times empty or both set pass. The loop does not stop at
     * the first failure, so every failing visible row is marked, and the result is false if any
     * row failed.
     */
    public boolean validatePairs(View contentRootView, RecyclerView recyclerView) {
        boolean isValid = true;
        Context context = recyclerView.getContext();

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childView = layoutManager.getChildAt(i);
            // The add/remove row has its own view type and is skipped here.
            int viewType = layoutManager.getItemViewType(childView);

            if (viewType == PAIRS_VIEW_TYPE) {
                StampPairViewHolder childHolder = (StampPairViewHolder) recyclerView.findViewHolderForLayoutPosition(i);
                if (childHolder.entryPicker.getTime() == null) {
                    if (childHolder.exitPicker.getTime() != null) {
                        if (contentRootView instanceof NestedScrollableView) {
                            ((NestedScrollableView) contentRootView).smoothScrollToChild(childView);
                        }

                        TextInputLayoutHelper.setErrorStatus(childHolder.entryPicker, context.getString(R.string.mandatory_field));
                        isValid = false;
                    }
                } else if (childHolder.exitPicker.getTime() == null) {
                    if (contentRootView instanceof NestedScrollableView) {
                        ((NestedScrollableView) contentRootView).smoothScrollToChild(childView);
                    }
                    TextInputLayoutHelper.setErrorStatus(childHolder.exitPicker, context.getString(R.string.mandatory_field));
                    isValid = false;
                }
            }
        }
        return isValid;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than PAIRS_VIEW_TYPE gets the add/remove layout.
        if (viewType == PAIRS_VIEW_TYPE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hrw_layout_stamp_pair_input, parent, false);
            return new StampPairViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stamp_add_pair, parent, false);
            return new AddRemovePairViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == PAIRS_VIEW_TYPE) {
            final StampPairViewHolder pairHolder = (StampPairViewHolder) holder;
            // Positions beyond the request's stored pairs are bound empty, for example a newly
            // added third row when the request holds two. Clearing both pickers also stops a
            // reused holder from showing an older row's times.
            if (request.getStampPairs().size() > position) {
                pairHolder.entryPicker.setTime((request.getStampPairs().get(position).getStartTime().buildHRTime()));

                IHRTime endTime = request.getStampPairs().get(position).getEndTime().buildHRTime();
                IHRTime startTime = request.getStampPairs().get(position).getStartTime().buildHRTime();
                // An end earlier than the start is shown as an empty exit picker instead of an
                // inverted pair. For example, start 09:00 and end 08:00 leave the exit blank,
                // while equal times are shown.
                IHRTime time = !startTime.after(endTime) ? endTime : null;
                pairHolder.exitPicker.setTime(time);
            } else {
                pairHolder.entryPicker.setTime(null);
                pairHolder.exitPicker.setTime(null);
            }
            // DISABLE PAIRS VIEW
            if(!enabled){
                pairHolder.entryPicker.disableEdit();
                pairHolder.exitPicker.disableEdit();
                // Stops RecyclerView from recycling this holder, so its locked pickers are not
                // handed to another row's binding.
                pairHolder.setIsRecyclable(false);
            }

            // Listeners are attached again on every bind. They read the position from the holder
            // when the event fires, so they follow the row's current adapter position, not the one
            // it had at bind time.
            pairHolder.entryPicker.setOnTimeChangedListener(new TimePickerView.OnTimeOperationListener() {
                @Override
                public boolean onTimeChanged(IHRTime time) {
// Update the start time of the respective stamp pair
                    final int pos = pairHolder.getAdapterPosition();

                    request.setShiftStartTime(new HRSpecializedTime(time), pos);

                    //                no end time || end time is before start time
                    if (request.getShiftEndTime(pos) == null || request.getShiftEndTime(pos).before(HRDate.zero(), request.getShiftStartTime(pos), HRDate.zero())) {
                        pairHolder.exitPicker.setTime(time);
                       request.setShiftEndTime(new HRSpecializedTime(time), pos);
                    }

                    if (onStampPairChangedListener != null) {
                        onStampPairChangedListener.onStampPairChanged();
                    }

                    // The flag becomes true only when the request's pair list size equals pairsNo,
                    // which can add the button row or change the add button.
                    arePairsFilled(request.getStampPairs().size() == pairsNo);

                    return true;
                }

                @Override
                public void onTimeRemoved() {
                    // Removal stores a zero time instead of deleting the pair, and the flag is
                    // forced false so the add button and, with two pairs, the button row go away
                    // until the time is entered again.
                    request.setShiftStartTime(HRSpecializedTime.zero(), pairHolder.getAdapterPosition());
                    pairHolder.entryPicker.setTime(null);
                    if (onStampPairChangedListener != null) {
                        onStampPairChangedListener.onStampPairChanged();
                    }
                    arePairsFilled(false);
                }
            });

            pairHolder.exitPicker.setOnTimeChangedListener(new TimePickerView.OnTimeOperationListener() {
                @Override
                public boolean onTimeChanged(IHRTime time) {
                    int pos = pairHolder.getAdapterPosition();
                    HRSpecializedTime newEndTime = new HRSpecializedTime(time);
                    IHRSpecializedTime shiftStartTime = request.getShiftStartTime(pos);
                    // If the start time is set and the exit picker is empty, set the end time equal to the start time.
                    if (shiftStartTime != null && !request.getShiftStartTime(pos).isZero() && (pairHolder.exitPicker.getTime() == null || pairHolder.exitPicker.getTime().isZero())) {
                        request.setShiftEndTime(request.getShiftStartTime(pos), pos);

                        pairHolder.exitPicker.setTime(request.getShiftStartTime(pos).buildHRTime());
                        return false;
                    // If there is no start time, or it is before or equal to the new end time, set the end time
                    } else if (request.getShiftStartTime(pos) == null || request.getShiftStartTime(pos).before(HRDate.zero(), newEndTime, HRDate.zero()) || request.getShiftStartTime(pos).equals(newEndTime)) {
                        request.setShiftEndTime(newEndTime, pos);

                        if (onStampPairChangedListener != null) {
                            onStampPairChangedListener.onStampPairChanged();
                        }

                        arePairsFilled((request.getStampPairs().size() == pairsNo));
                        return true;
                    } else {
                        Toast.makeText(pairHolder.entryPicker.getContext(), R.string.exit_time_error_message, Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }

                @Override
                public void onTimeRemoved() {
                    // Like the start removal: a zero time is stored and the flag is forced false.
                    request.setShiftEndTime(HRSpecializedTime.zero(), pairHolder.getAdapterPosition());
                    pairHolder.exitPicker.setTime(null);
                    if (onStampPairChangedListener != null) {
                        onStampPairChangedListener.onStampPairChanged();
                    }
                    arePairsFilled(false);
                }
            });
        } else {
            final AddRemovePairViewHolder addRemoveHolder = (AddRemovePairViewHolder) holder;
            // Both conditions are needed. With four filled pairs the add button stays hidden, and
            // with unfilled pairs the add button is hidden at any count.
            boolean showAddButton = arePairsFilled && pairsNo != MAX_STAMP_PAIRS;
            addRemoveHolder.addPair.setVisibility(showAddButton ? View.VISIBLE : View.GONE);
            // The remove button appears only above two pairs, so two pairs can never be removed
            // from this row.
            addRemoveHolder.removePair.setVisibility(pairsNo == 2 ? View.GONE : View.VISIBLE);

            addRemoveHolder.addPair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Showing the add button required the request's pair count to equal the old
                    // pairsNo. Recomputing against pairsNo+1 therefore gives false, which hides
                    // the add button until the new row is filled. The listener receives the
                    // increased count.
                    setStampPairsNo(pairsNo+1);
                    if (onStampPairChangedListener != null) {
                        onStampPairChangedListener.onStampPairAdded(pairsNo);
                    }
                }
            });

            addRemoveHolder.removePair.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The last pair's times are zeroed in the request before the count shrinks.
                    // For example, three pairs clear index 2. setStampPairsNo then recomputes the
                    // flag, and onStampPairAdded reports the reduced count.
                    request.setShiftStartTime(HRSpecializedTime.zero(), pairsNo-1);
                    request.setShiftEndTime(HRSpecializedTime.zero(), pairsNo-1);
                    setStampPairsNo(pairsNo - 1);

                    if (RequestStampPairsAdapter.this.onStampPairChangedListener != null) {
                        onStampPairChangedListener.onStampPairAdded(pairsNo);
                    }
                }
            });
        }
    }

    /**
     * Stores the flag and sends the smallest change: a rise in item count inserts the button row
     * at pairsNo, a drop removes it there, and the button row is then refreshed so its add button
     * visibility is evaluated again. Example: enabled with three pairs, where the count stays 4
     * and only the refresh happens.
     */
    private void arePairsFilled(boolean arePairsFilled) {
        int oldItemCount = getItemCount();
        this.arePairsFilled = arePairsFilled;

        // With 2 pairs the flag alone decides whether the add row exists
        if (getItemCount() > oldItemCount) {
            notifyItemInserted(pairsNo);
        } else if (getItemCount() < oldItemCount) {
            notifyItemRemoved(pairsNo);
        }
        // At most one position matches, because only position pairsNo has the add type.
        for (int i = 0; i < getItemCount(); i++) {
            if (getItemViewType(i) == ADD_PAIR_VIEW_TYPE) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Example: enabled, three unfilled pairs gives 4 items, the same three pairs while
        // disabled give 3, and two unfilled pairs give 2.
        return (enabled && (arePairsFilled || (pairsNo > 2))) ? pairsNo+1 : pairsNo;
    }

    @Override
    public int getItemViewType(int position) {
        return position == pairsNo ? ADD_PAIR_VIEW_TYPE : PAIRS_VIEW_TYPE;
    }
}
