/*
 * Adds a selection mode to a clickable list adapter. A long click on an item, when allowed, turns
 * the mode on and selects that item; after that, each click toggles an item and onItemClick
 * returns true. The chosen items live in a SelectionTracker, built once in the constructor from
 * the subclass's predicate. Every change goes through toggleSelection, which informs the selection
 * listener, redraws the row and may close the mode when nothing is left. The subclass supplies the
 * rows through onCreateBaseViewHolder and onBindBaseViewHolder, and each row is wrapped in a
 * holder that adds a check box and a check mark. On every bind, their visibility and the row
 * highlight are set from the mode, the selection view type and the tracker.
 */
package com.renvalor.hruilib.hrbase.adapters.selectableadapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionPredicate;
import com.renvalor.hruilib.hrbase.adapters.selectableadapter.selectiontracker.SelectionTracker;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.List;

/**
 * List adapter with a selection mode: a long click starts it (when activable) and selects the item,
 * then clicks select and deselect items instead of opening them. The subclass builds the rows;
 * this adapter wraps each row with the selection marks of the chosen selection view type.
 */
public abstract class SelectableRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends ClickableListRecyclerAdapter<T, RecyclerView.ViewHolder> {

    /**
     * Selected rows are only highlighted.
     */
    public static final int SELECTION_VIEW_TYPE_NONE = 0;
    /**
     * Selected rows show a check mark over their top end corner.
     */
    public static final int SELECTION_VIEW_TYPE_CHECK_MARK = 1;
    /**
     * In selection mode every row shows a check box at its start.
     */
    public static final int SELECTION_VIEW_TYPE_CHECK_BOX = 2;

    /**
     * Each count is the tracker's size after the change, and onSelectionChanged receives a fresh
     * copy of the selection list each time.
     */
    public interface SelectionTrackerListener<T> {
        void onItemSelected(T item, int itemPosition, int selectedItemsCount);

        void onItemDeselected(T item, int itemPosition, int selectedItemsCount);

        void onSelectionChanged(List<T> selection);
    }

    /**
     * Called with true when the mode starts and false when it ends, only when the mode actually
     * changes.
     */
    public interface OnSelectionModeListener {
        void onSelectionModeChanged(boolean selectionMode);
    }

    /**
     * Built in the constructor by calling the abstract createSelectionPredicate, which runs before
     * any subclass field is initialized, so the predicate must not depend on those fields.
     */
    private final SelectionTracker<T> selectionTracker;
    private SelectionTrackerListener<T> selectionTrackerListener;
    private OnSelectionModeListener onSelectionModeListener;
    /**
     * Read on every bind to decide whether the check boxes show; changed only by
     * startSelectionMode and endSelectionMode.
     */
    private boolean selectionMode;
    private boolean selectionModeActivable = true;
    private boolean highlightSelections = true;
    /**
     * False by default, so the mode stays on after the last item is deselected until
     * endSelectionMode is called.
     */
    private boolean closeSelectionModeOnEmptySelection;
    private int selectionViewType = SELECTION_VIEW_TYPE_NONE;

    public SelectableRecyclerAdapter() {
        selectionTracker = new SelectionTracker<>(createSelectionPredicate());
    }

    protected abstract SelectionPredicate<T> createSelectionPredicate();

    protected abstract VH onCreateBaseViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType);

    protected abstract void onBindBaseViewHolder(@NonNull VH holder, T item, int position, int viewType);

    public void setSelectionTrackerListener(SelectionTrackerListener<T> selectionTrackerListener) {
        this.selectionTrackerListener = selectionTrackerListener;
    }

    public void setOnSelectionModeListener(OnSelectionModeListener onSelectionModeListener) {
        this.onSelectionModeListener = onSelectionModeListener;
    }

    /**
     * When false, a long click does not start the selection mode.
     */
    public void setSelectionModeActivable(boolean selectionModeActivable) {
        this.selectionModeActivable = selectionModeActivable;
    }

    public void setHighlightSelections(boolean highlightSelections) {
        this.highlightSelections = highlightSelections;
        // All rows are redrawn because the highlight colour is applied only in onBindViewHolder.
        notifyDataSetChanged();
    }

    public void setCloseSelectionModeOnEmptySelection(boolean closeSelectionModeOnEmptySelection) {
        this.closeSelectionModeOnEmptySelection = closeSelectionModeOnEmptySelection;
    }

    /**
     * Takes one of the SELECTION_VIEW_TYPE constants; any other value shows neither check box nor
     * check mark and leaves only the highlight.
     */
    public void setSelectionViewType(int selectionViewType) {
        this.selectionViewType = selectionViewType;
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public void startSelectionMode() {
        if (!selectionMode) {
            selectionMode = true;
            if (onSelectionModeListener != null) {
                onSelectionModeListener.onSelectionModeChanged(true);
            }
            // A full redraw is needed so every row, not only selected ones, can show its check
            // box.
            notifyDataSetChanged();
        }
    }

    /**
     * Leaves the selection mode, deselecting every item.
     */
    public void endSelectionMode() {
        if (selectionMode) {
            selectionMode = false;
            // The size is taken before clearing so the selection listener hears of a change only
            // when items were actually dropped; it then receives an empty list.
            boolean hadSelection = selectionTracker.size() > 0;
            selectionTracker.clear();
            // The mode listener is told before the selection listener.
            if (onSelectionModeListener != null) {
                onSelectionModeListener.onSelectionModeChanged(false);
            }
            if (hadSelection && selectionTrackerListener != null) {
                selectionTrackerListener.onSelectionChanged(selectionTracker.getSelection());
            }
            notifyDataSetChanged();
        }
    }

    public List<T> getSelectedItems() {
        return selectionTracker.getSelection();
    }

    public boolean isSelected(T item) {
        return selectionTracker.isSelected(item);
    }

    /**
     * Selects the item if it is not selected, deselects it otherwise, as far as the predicate
     * allows.
     */
    public void toggleSelection(T item) {
        // When the position is negative the tracker still changes and listeners get that position,
        // but no row is redrawn.
        int position = getItemPosition(item);
        // The count before the change tells whether the predicate allowed the toggle; with
        // SelectionPredicateNonNull, selecting null leaves a size of 3 at 3, so nothing below
        // runs.
        int selectedCount = selectionTracker.size();
        if (selectionTracker.isSelected(item)) {
            if (selectionTracker.deselect(item) && selectionTrackerListener != null) {
                selectionTrackerListener.onItemDeselected(item, position, selectionTracker.size());
            }
        } else if (selectionTracker.select(item) && selectionTrackerListener != null) {
            selectionTrackerListener.onItemSelected(item, position, selectionTracker.size());
        }
        if (selectedCount != selectionTracker.size()) {
            if (selectionTrackerListener != null) {
                selectionTrackerListener.onSelectionChanged(selectionTracker.getSelection());
            }
            if (position >= 0) {
                notifyItemChanged(position);
            }
            // Runs after the listener and the redraw. Deselecting the only item sends
            // onItemDeselected with count 0, then onSelectionChanged with an empty list, then
            // endSelectionMode. endSelectionMode finds the tracker empty and does not send
            // onSelectionChanged again.
            if (closeSelectionModeOnEmptySelection && selectionTracker.size() == 0) {
                endSelectionMode();
            }
        }
    }

    @Override
    public void setItems(@Nullable List<? extends T> items) {
        // The super call goes first so getAllItems already returns the new list when the selection
        // is pruned.
        super.setItems(items);
        // Items that are gone from the list are no longer selected.
        int selectedCount = selectionTracker.size();
        // Retention compares items with equals, so a selected item stays selected when an equal
        // item is in the new list.
        selectionTracker.retain(getAllItems());
        if (selectedCount != selectionTracker.size() && selectionTrackerListener != null) {
            selectionTrackerListener.onSelectionChanged(selectionTracker.getSelection());
        }
    }

    @Override
    protected boolean onItemClick(RecyclerView.ViewHolder viewHolder, T item) {
        // Outside the selection mode the click is left unhandled and false is returned.
        if (selectionMode) {
            toggleSelection(item);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onItemLongClick(RecyclerView.ViewHolder viewHolder, T item) {
        // A long click during selection mode changes nothing and returns false. The mode starts
        // even when the predicate then refuses the item, leaving the mode on with an empty
        // selection.
        if (!selectionMode && selectionModeActivable) {
            startSelectionMode();
            toggleSelection(item);
            return true;
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The subclass's view type is passed through unchanged, so each wrapper holds a row of
        // that type.
        VH baseHolder = onCreateBaseViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
        return new SelectableViewHolder<>(parent, baseHolder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder wraps every holder it returns.
        SelectableViewHolder<VH> selectableHolder = (SelectableViewHolder<VH>) holder;
        T item = getItemAt(position);
        setupClickListeners(holder);

        boolean selected = selectionTracker.isSelected(item);
        // setActivated on the wrapper reaches its child views as well, so the subclass row can
        // style itself by the activated state.
        selectableHolder.itemView.setActivated(selected);
        // Unselected rows get a transparent background explicitly, so a recycled row loses the
        // highlight it had before.
        selectableHolder.itemView.setBackgroundColor(selected && highlightSelections
                ? ThemeColorHelper.getThemeColor(holder.itemView.getContext(), R.attr.colorControlHighlight)
                : Color.TRANSPARENT);
        selectableHolder.checkBox.setVisibility(selectionMode && selectionViewType == SELECTION_VIEW_TYPE_CHECK_BOX ? View.VISIBLE : View.GONE);
        selectableHolder.checkBox.setChecked(selected);
        selectableHolder.checkMark.setVisibility(selected && selectionViewType == SELECTION_VIEW_TYPE_CHECK_MARK ? View.VISIBLE : View.GONE);

        // The subclass binds last, after the wrapper state is set, with the same view type used to
        // create the holder.
        onBindBaseViewHolder(selectableHolder.baseHolder, item, position, getItemViewType(position));
    }

    /**
     * Holds the subclass row beside a check box and under a check mark.
     */
    static class SelectableViewHolder<VH extends RecyclerView.ViewHolder> extends RecyclerView.ViewHolder {
        final VH baseHolder;
        final CheckBox checkBox;
        final ImageView checkMark;

        SelectableViewHolder(ViewGroup parent, VH baseHolder) {
            // The wrapper is a horizontal row: the check box, then a frame holding the subclass
            // row with the check mark layered over it.
            super(new LinearLayout(parent.getContext()));
            this.baseHolder = baseHolder;
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The subclass row's layout params, if it has any, give the wrapper's width and
            // height; otherwise the wrapper fills the width and wraps its height.
            ViewGroup.LayoutParams baseParams = baseHolder.itemView.getLayoutParams();
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    baseParams != null ? baseParams.width : ViewGroup.LayoutParams.MATCH_PARENT,
                    baseParams != null ? baseParams.height : ViewGroup.LayoutParams.WRAP_CONTENT));

            checkBox = new CheckBox(parent.getContext());
            // The whole row takes the click, so the box only shows the state.
            checkBox.setClickable(false);
            checkBox.setFocusable(false);
            row.addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            FrameLayout content = new FrameLayout(parent.getContext());
            // The row always fills the frame's width, and it fills the height only when its own
            // params asked for MATCH_PARENT.
            content.addView(baseHolder.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    baseParams != null && baseParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
            checkMark = new ImageView(parent.getContext());
            checkMark.setImageResource(R.drawable.icon_checkmark);
            // Added after the row, so the mark is drawn above it, at the top end corner.
            content.addView(checkMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            // Zero width with weight 1 gives the frame all the width the check box leaves, or the
            // full width when the box is gone.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
