/*
 * Shows a list of overtime entries, each with a reason picker and start and end time pickers,
 * followed by one extra row of add and remove buttons while editing is enabled. The rows come from
 * an IHROvertimeElementsManager, which owns the elements. The adapter registers itself as the
 * manager's change listener and edits elements in place from the pickers. Every edit, add or
 * remove is forwarded to an optional outer OnElementChangedListener. setContext and
 * setElementsManager must be called before the list is shown, since inflating, binding and
 * counting rows all use them.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElement;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElementsManager;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialIntervalSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TimePickerView;

public class OvertimeElementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements IHROvertimeElementsManager.OnElementChangedListener {

    /**
     * Upper bound for the add button; with Integer.MAX_VALUE the add button is hidden only if the
     * element count reaches that value.
     */
    private static final int MAX_ELEMENTS = Integer.MAX_VALUE;
    private static final int OVERTIME_VIEW_TYPE = 0;
    private static final int ADD_REMOVE_VIEW_TYPE = 1;
    /**
     * When false, rows are read-only and the add/remove row is left out of the item count.
     */
    private boolean isEnabled = true;
    private IHROvertimeElementsManager elementsManager;
    private OnElementChangedListener onElementChangedListener;
    private Context context;

    /**
     * Registers this adapter with the manager so that changes made by the manager refresh rows
     * through onElementChanged. The argument must be non-null because the listener is set on it
     * straight away.
     */
    public void setElementsManager(IHROvertimeElementsManager elementsManager) {
        this.elementsManager = elementsManager;
        this.elementsManager.setOnElementChangedListener(this);
    }

    /**
     * Used to inflate rows in onCreateViewHolder and to show validation toasts, so it must be set
     * before any rows are created.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
        // A full refresh is needed because the item count and every row's editability depend on
        // this flag.
        notifyDataSetChanged();
    }

    public void setOnElementChangedListener(OnElementChangedListener onElementChangedListener) {
        this.onElementChangedListener = onElementChangedListener;
    }

    /**
     * Returns true only if every element has a reason and a time pair and the manager's own
     * validate also passes. Errors are marked only on rows whose holder is currently attached, so
     * rows scrolled off screen still make the result false but show no marker. When parent is a
     * NestedScrollableView, each failing visible row is also scrolled to.
     */
    public boolean validate(View parent, RecyclerView recyclerView) {
        boolean isValid = true;
        for (int i = 0; i < elementsManager.getElementsCount(); i++) {

            IHROvertimeElement element = elementsManager.getElement(i);
            // Adapter position i equals element index i because all element rows come before the
            // button row.
            OvertimeElementViewHolder holder = (OvertimeElementViewHolder) recyclerView.findViewHolderForAdapterPosition(i);

            if (element.getReason() == null) {
                if (holder != null) {
                    if (parent instanceof NestedScrollableView)
                        ((NestedScrollableView) parent).smoothScrollToChild(holder.itemView);
                    TextInputLayoutHelper.setErrorStatus(holder.reasonPickerView, holder.itemView.getContext().getString(R.string.workflow_overtime_missing_justification));
                }
                isValid = false;
            }

            if (element.getStampPair() == null) {
                if (holder != null) {
                    if (parent instanceof NestedScrollableView)
                        ((NestedScrollableView) parent).smoothScrollToChild(holder.itemView);
                    // Only the empty pickers are flagged, since a missing pair can come from
                    // either time or from both being unset.
                    if (holder.startTimeView.getTime() == null)
                        TextInputLayoutHelper.setErrorStatus(holder.startTimeView, holder.itemView.getContext().getString(R.string.workflow_overtime_missing_time));
                    if (holder.endTimeView.getTime() == null)
                        TextInputLayoutHelper.setErrorStatus(holder.endTimeView, holder.itemView.getContext().getString(R.string.workflow_overtime_missing_time));
                }
                isValid = false;
            }
        }
        // The manager's check runs only after the per-row checks pass, and each of its errors is
        // shown as its own short toast.
        if (isValid) {
            errorInfo errInfo = new errorInfo();
            isValid = elementsManager.validate(errInfo);
            if (!isValid) {
                for (errorItem errItem : errInfo.getErrorsList())
                    Toast.makeText(context, errItem.toString(context), Toast.LENGTH_SHORT).show();
            }
        }
        return isValid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any view type other than the add/remove row gets the overtime element layout.
        if (viewType == ADD_REMOVE_VIEW_TYPE) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_overtime_add_remove, parent, false);
            viewHolder = new AddRemoveOvertimeElementViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_overtime_element, parent, false);
            viewHolder = new OvertimeElementViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == OVERTIME_VIEW_TYPE) {
            final IHROvertimeElement element = elementsManager.getElement(position);
            // The element is tagged with its current position as a string, so the third row gets
            // "2".
            element.setTag(String.valueOf(position));
            final OvertimeElementViewHolder overtimeHolder = (OvertimeElementViewHolder) holder;

            // Without a time pair both pickers are cleared, so a recycled holder does not keep
            // showing another element's times.
            if (element.getStampPair() != null) {
                overtimeHolder.startTimeView.setTime(element.getStampPair().getStartTime().buildHRTime());
                overtimeHolder.endTimeView.setTime(element.getStampPair().getEndTime().buildHRTime());
            } else {
                overtimeHolder.startTimeView.setTime(null);
                overtimeHolder.endTimeView.setTime(null);
            }

            // Each bind reloads the manager's reason list and the search screen intent, then shows
            // the element's current reason, which may be null.
            overtimeHolder.reasonPickerView.setSearchableData(elementsManager.getReasons(), SearchGenericFilterableItemsActivity.getIntent(holder.itemView.getContext(), overtimeHolder.reasonPickerView));
            overtimeHolder.reasonPickerView.setSelectedItem(element.getReason());

            if (isEnabled) {
                overtimeHolder.reasonPickerView.setEnabled(true);
                overtimeHolder.startTimeView.setEnabled(true);
                overtimeHolder.endTimeView.setEnabled(true);
                // These listeners capture this bind's element, so they are replaced on every
                // enabled bind and a recycled holder writes to the element it now shows.
                overtimeHolder.reasonPickerView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(IFilterableItem selectedItem, TextView currentView) {
                        element.setReason((IHREmployeeReasonHRW) selectedItem);
                        if (onElementChangedListener != null)
                            onElementChangedListener.onElementChanged(element);
                    }

                    @Override
                    public void onNoSelection(TextView currentView) {

                    }
                });

                overtimeHolder.startTimeView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                    @Override
                    public boolean onTimeChanged(IHRTime time) {
                        element.setStartTime(new HRSpecializedTime(time));
                        // Refreshes this row after the start time changes, using
                        // getAdapterPosition for the holder's current position rather than the
                        // position it was bound at.
                        notifyItemChanged(overtimeHolder.getAdapterPosition());
                        if (onElementChangedListener != null)
                            onElementChangedListener.onElementChanged(element);
                        return true;
                    }
                });

                overtimeHolder.endTimeView.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener() {
                    @Override
                    public boolean onTimeChanged(IHRTime time) {
                        element.setEndTime(new HRSpecializedTime(time));
                        notifyItemChanged(overtimeHolder.getAdapterPosition());
                        if (onElementChangedListener != null)
                            onElementChangedListener.onElementChanged(element);
                        return true;
                    }
                });

                // The duration view appears only in read-only mode, where it is shown disabled.
                overtimeHolder.durationView.setVisibility(View.GONE);
            } else {
                overtimeHolder.reasonPickerView.disableEdit();
                // Clearing the listener stops a holder recycled from an enabled bind from still
                // writing selections into an earlier element.
                overtimeHolder.reasonPickerView.setOnItemSelectedListener(null);
                overtimeHolder.startTimeView.disableEdit();
                overtimeHolder.endTimeView.disableEdit();
                overtimeHolder.durationView.setVisibility(View.VISIBLE);
                overtimeHolder.durationView.setEnabled(false);
            }
        } else {
            AddRemoveOvertimeElementViewHolder addRemoveHolder = ((AddRemoveOvertimeElementViewHolder) holder);
            // Visibility is worked out again on every bind, so the button row must be rebound
            // whenever the element count changes.
            addRemoveHolder.addOvertimeElement.setVisibility(elementsManager.getElementsCount() < MAX_ELEMENTS ? View.VISIBLE : View.GONE);
            // Remove shows only when there are two or more elements, so this row never removes the
            // last remaining element.
            addRemoveHolder.removeOvertimeElement.setVisibility(elementsManager.getElementsCount() > 1 ? View.VISIBLE : View.GONE);

            addRemoveHolder.addOvertimeElement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // After addElement, getElementsCount() is the new button-row index. For
                    // example, going from 2 to 3 elements inserts a row at 2 and refreshes the
                    // button row at 3 so the button visibilities update.
                    IHROvertimeElement newElement = elementsManager.factoryFillingElement();
                    elementsManager.addElement(newElement);
                    notifyItemInserted(elementsManager.getElementsCount() - 1);
                    notifyItemChanged(elementsManager.getElementsCount());
                    if (onElementChangedListener != null) {
                        onElementChangedListener.onElementAdded(newElement);
                    }
                }
            });

            addRemoveHolder.removeOvertimeElement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Remove always takes the last element.
                    IHROvertimeElement lastElement = elementsManager.getElement(elementsManager.getElementsCount() - 1);
                    elementsManager.removeElement(lastElement);
                    // After removal the count equals the removed row's old index. For example,
                    // going from 2 elements to 1 gives a count of 1, so row 1 is removed; the
                    // button row has then moved to index 1 and is refreshed, which hides Remove.
                    notifyItemRemoved(elementsManager.getElementsCount());
                    notifyItemChanged(elementsManager.getElementsCount());
                    if (onElementChangedListener != null) {
                        onElementChangedListener.onElementRemoved(lastElement);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One row per element plus one button row when enabled, and zero before a manager is set.
        // For example, 3 elements give 4 rows when enabled and 3 when read-only.
        return elementsManager != null ? elementsManager.getElementsCount() + (isEnabled ? 1 : 0) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the element count are the button row; when read-only there is no
        // such position.
        return isEnabled && position >= elementsManager.getElementsCount() ? ADD_REMOVE_VIEW_TYPE : OVERTIME_VIEW_TYPE;
    }

    @Override
    public void onElementChanged(IHROvertimeElement newElement, int position) {
        // Called by the manager when it changes an element. The row at that position is refreshed
        // and the change is passed on without the position.
        notifyItemChanged(position);
        if (onElementChangedListener != null)
            onElementChangedListener.onElementChanged(newElement);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row slot rather than a particular
        // element.
        return position;
    }

    /**
     * Implemented by the host to hear about element edits, additions and removals made through
     * this adapter.
     */
    public interface OnElementChangedListener {
        void onElementChanged(IHROvertimeElement element);

        void onElementAdded(IHROvertimeElement element);

        void onElementRemoved(IHROvertimeElement element);
    }

    /**
     * Holds the add and remove buttons of the trailing row.
     */
    class AddRemoveOvertimeElementViewHolder extends RecyclerView.ViewHolder {

        View addOvertimeElement;
        View removeOvertimeElement;

        AddRemoveOvertimeElementViewHolder(View itemView) {
            super(itemView);

            addOvertimeElement = itemView.findViewById(R.id.add_overtime);
            removeOvertimeElement = itemView.findViewById(R.id.remove_overtime);
        }
    }

    /**
     * Holds one element's reason picker, its start and end time pickers, and the duration view
     * shown in read-only mode.
     */
    class OvertimeElementViewHolder extends RecyclerView.ViewHolder {

        SearchablePickerView reasonPickerView;
        TimePickerView startTimeView;
        TimePickerView endTimeView;
        MaterialIntervalSelector durationView;

        OvertimeElementViewHolder(View itemView) {
            super(itemView);

            reasonPickerView = itemView.findViewById(R.id.reason_picker_view);
            startTimeView = itemView.findViewById(R.id.start_time_view);
            endTimeView = itemView.findViewById(R.id.end_time_view);
            durationView = itemView.findViewById(R.id.duration_view);
        }
    }
}
