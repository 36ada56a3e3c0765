/*
 * Base adapter for a list whose rows DragItemRecyclerView can drag. It keeps the item list, finds
 * positions through the stable ids that subclasses supply with getUniqueItemId, and edits the list
 * with matching notify calls. The list view stores the dragged item's id here, and binding hides
 * the row that has it. Each bound holder gets the drag-start callback, which its grab view calls
 * on touch or long press to ask the list to start a drag.
 */
package com.renvalor.zcontrolslib.views.communicatingviews;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * An adapter whose items can be dragged: each item has a unique id, and the item being dragged is
 * hidden in the list while its floating copy follows the finger.
 */
public abstract class DragItemAdapter<T, VH extends DragItemAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {

    interface DragStartCallback {
        boolean startDrag(View itemView, long itemId);

        boolean isDragging();
    }

    private DragStartCallback dragStartCallback;
    private long dragItemId = RecyclerView.NO_ID;
    protected List<T> mItemList;

    public DragItemAdapter() {
        // Row ids must stay stable for a drag to follow an item as it moves. RecyclerView refuses
        // this change once the adapter has observers, so it is set in the constructor.
        setHasStableIds(true);
    }

    /**
     * @return an id unique among the items of the list
     */
    public abstract long getUniqueItemId(int position);

    public void setItemList(List<T> itemList) {
        // The given list is used as is, not copied, so any outside change to it later needs its
        // own notify call.
        mItemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return mItemList;
    }

    public int getPositionForItemId(long id) {
        // Scans linearly by id, making one getUniqueItemId call per row, and returns NO_POSITION
        // when no row has the id.
        for (int i = 0; i < getItemCount(); i++) {
            if (id == getItemId(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public Object removeItem(int pos) {
        if (mItemList != null && pos >= 0 && pos < mItemList.size()) {
            Object item = mItemList.remove(pos);
            notifyItemRemoved(pos);
            return item;
        }
        return null;
    }

    public void addItem(int pos, T item) {
        // pos may equal the size, which appends; an out-of-range position or a missing list is
        // ignored without notice.
        if (mItemList != null && pos >= 0 && pos <= mItemList.size()) {
            mItemList.add(pos, item);
            notifyItemInserted(pos);
        }
    }

    public void changeItemPosition(int fromPos, int toPos) {
        if (mItemList != null && fromPos != toPos && fromPos >= 0 && toPos >= 0
                && fromPos < mItemList.size() && toPos < mItemList.size()) {
            // Removes, then inserts: moving 0 to 2 in [A, B, C] gives [B, C, A], which is what
            // notifyItemMoved(0, 2) reports to the view.
            T item = mItemList.remove(fromPos);
            mItemList.add(toPos, item);
            notifyItemMoved(fromPos, toPos);
        }
    }

    @Override
    public long getItemId(int position) {
        return getUniqueItemId(position);
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        long itemId = getItemId(position);
        holder.mItemId = itemId;
        // INVISIBLE, not GONE, keeps the dragged row's space, so the gap shows where the item will
        // land; rebinding after the drag id is cleared shows the row again.
        holder.itemView.setVisibility(dragItemId == itemId ? View.INVISIBLE : View.VISIBLE);
        holder.setDragStartCallback(dragStartCallback);
    }

    @Override
    public void onViewRecycled(@NonNull VH holder) {
        super.onViewRecycled(holder);
        // A recycled holder has no callback until it is bound again.
        holder.setDragStartCallback(null);
    }

    void setDragStartedListener(DragStartCallback dragStartCallback) {
        this.dragStartCallback = dragStartCallback;
    }

    void setDragItemId(long dragItemId) {
        this.dragItemId = dragItemId;
    }

    long getDragItemId() {
        return dragItemId;
    }

    /**
     * Holder of a draggable item: the drag starts from the grab handle view, on touch or on long
     * press.
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {
        public View mGrabView;
        public long mItemId;
        private DragStartCallback dragStartCallback;

        public ViewHolder(final View itemView, int handleResId, boolean dragOnLongPress) {
            super(itemView);
            mGrabView = itemView.findViewById(handleResId);
            // If the handle view is not found, the whole row acts as the grab view.
            if (mGrabView == null) {
                mGrabView = itemView;
            }
            if (dragOnLongPress) {
                mGrabView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (dragStartCallback != null && dragStartCallback.startDrag(itemView, mItemId)) {
                            return true;
                        }
                        // When the grab view is the whole row, a long press that starts no drag
                        // goes to onItemLongClicked; with a separate handle, the row's own
                        // listener below handles it.
                        return itemView == mGrabView && onItemLongClicked(view);
                    }
                });
            } else {
                mGrabView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, android.view.MotionEvent event) {
                        if (dragStartCallback == null) {
                            return false;
                        }
                        // Only a down touch can start a drag; the later events of a drag are
                        // consumed only when the grab view is the whole row.
                        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN
                                && dragStartCallback.startDrag(itemView, mItemId)) {
                            return true;
                        }
                        return dragStartCallback.isDragging() && itemView == mGrabView;
                    }
                });
            }
            if (itemView != mGrabView) {
                itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return onItemLongClicked(view);
                    }
                });
            }
        }

        void setDragStartCallback(DragStartCallback dragStartCallback) {
            this.dragStartCallback = dragStartCallback;
        }

        public boolean onItemLongClicked(View view) {
            return false;
        }
    }
}
