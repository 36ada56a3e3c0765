/*
 * Runs the drag of one row inside this list. startDrag records the row's id and position, shows
 * the DragItem and hides the row. onDragging moves the floating copy, moves the row in the adapter
 * to the position under the finger, and starts or stops AutoScroller near the edges; onDragEnded
 * or removeDragItemAndEnd finish the drag. addDragItemAndStart lets a drag from another list
 * continue here with an inserted item. These methods share the dragging flag, dragItemId and
 * dragItemPosition, and keep them in step with the adapter's drag id.
 */
package com.renvalor.zcontrolslib.views.communicatingviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose items can be dragged to another place, and taken out of or put into the list in
 * the middle of a drag (to move them between lists). While an item is dragged it is hidden in the
 * list, its {@link DragItem} follows the finger, and the list scrolls by itself when the finger
 * is near its top or bottom edge.
 */
public class DragItemRecyclerView extends RecyclerView implements AutoScroller.AutoScrollListener {

    public interface DragItemListener {
        void onDragStarted(int itemPosition, float x, float y);

        void onDragging(int itemPosition, float x, float y);

        void onDragEnded(int newItemPosition);
    }

    public interface DragItemCallback {
        boolean canDragItemAtPosition(int dragPosition);

        boolean canDropItemAtPosition(int dropPosition);
    }

    private final AutoScroller autoScroller;
    private DragItemListener listener;
    private DragItemCallback dragCallback;
    private DragItemAdapter adapter;
    private DragItem dragItem;
    private boolean dragEnabled = true;
    private boolean dragging;
    private long dragItemId = NO_ID;
    /**
     * Current adapter position of the dragged row: it changes as the row moves, and is NO_POSITION
     * when nothing is dragged.
     */
    private int dragItemPosition = NO_POSITION;
    private float lastX;
    /**
     * The last touch point is kept because auto-scroll steps have no touch event of their own and
     * reuse it to find the new drop position.
     */
    private float lastY;

    public DragItemRecyclerView(Context context) {
        this(context, null);
    }

    public DragItemRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragItemRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        autoScroller = new AutoScroller(context, this);
    }

    public void setDragItemListener(DragItemListener listener) {
        this.listener = listener;
    }

    public void setDragItemCallback(DragItemCallback callback) {
        this.dragCallback = callback;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setDragItem(DragItem dragItem) {
        this.dragItem = dragItem;
    }

    public boolean isDragging() {
        return dragging;
    }

    public long getDragItemId() {
        return dragItemId;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (adapter != null && !(adapter instanceof DragItemAdapter)) {
            throw new IllegalArgumentException("The adapter must be a " + DragItemAdapter.class.getName());
        }
        super.setAdapter(adapter);
        // A null adapter is allowed and leaves this field null, which makes startDrag refuse.
        this.adapter = (DragItemAdapter) adapter;
    }

    @Override
    public void onAutoScrollPositionBy(int dx, int dy) {
        if (dragging) {
            // Scrolling brings other rows under a finger that stays still, so the drop position is
            // worked out again after each step; once the drag is over, the next step stops the
            // scroller.
            scrollBy(dx, dy);
            updateDragPositionAndScroll();
        } else {
            autoScroller.stopAutoScroll();
        }
    }

    @Override
    public void onAutoScrollColumnBy(int columns) {
    }

    /**
     * @return the position an item dropped at the height would take: the position of the item
     * under it, the end of the list below the last item, or 0 in an empty list
     */
    public int getDragPositionForY(float y) {
        // Only y matters here, since x is fixed at 0, the list's left edge.
        View child = findChildViewUnder(0, y);
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (child == null) {
            if (getChildCount() > 0 && y > getChildAt(getChildCount() - 1).getBottom()) {
                return count;
            }
            // In a gap that is not below the last child, such as above the first one, the dragged
            // row keeps its place; the result is 0 when nothing is dragged or the list is empty.
            return count == 0 ? 0 : NO_POSITION == dragItemPosition ? 0 : dragItemPosition;
        }
        int position = getChildAdapterPosition(child);
        // A child that has no adapter position yet, for example during a pending layout, counts as
        // position 0.
        return position == NO_POSITION ? 0 : position;
    }

    boolean startDrag(View itemView, long itemId, float x, float y) {
        if (dragging || !dragEnabled || adapter == null || dragItem == null) {
            return false;
        }
        int position = adapter.getPositionForItemId(itemId);
        if (position == NO_POSITION || (dragCallback != null && !dragCallback.canDragItemAtPosition(position))) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(false);
        dragging = true;
        dragItemId = itemId;
        dragItemPosition = position;
        dragItem.startDrag(itemView, x, y);
        adapter.setDragItemId(itemId);
        // The row is hidden right away, because the adapter's drag id only hides it on the next
        // bind.
        itemView.setVisibility(INVISIBLE);
        if (listener != null) {
            listener.onDragStarted(position, x, y);
        }
        invalidate();
        return true;
    }

    void onDragging(float x, float y) {
        if (!dragging) {
            return;
        }
        lastX = x;
        lastY = y;
        dragItem.setPosition(x, y);
        updateDragPositionAndScroll();
        if (listener != null) {
            listener.onDragging(dragItemPosition, x, y);
        }
        invalidate();
    }

    private void updateDragPositionAndScroll() {
        int newPosition = getDragPositionForY(lastY);
        int count = adapter.getItemCount();
        if (newPosition >= count) {
            // getDragPositionForY returns the item count when the finger is below the last row,
            // but a move needs an existing index, so 5 items give 4. With no items this becomes
            // -1, which equals NO_POSITION and skips the move.
            newPosition = count - 1;
        }
        if (newPosition != NO_POSITION && newPosition != dragItemPosition
                && (dragCallback == null || dragCallback.canDropItemAtPosition(newPosition))) {
            // The row moves straight to the new position, and dragItemPosition follows it so the
            // next move starts from where the row now is.
            adapter.changeItemPosition(dragItemPosition, newPosition);
            dragItemPosition = newPosition;
        }
        // The auto-scroll bands are the top and bottom tenths of the list's height, for example 80
        // px each in an 800 px list; canScrollVertically stops the scrolling at either end.
        int edge = getHeight() / 10;
        if (lastY < edge && canScrollVertically(-1)) {
            autoScroller.startAutoScroll(AutoScroller.ScrollDirection.UP);
        } else if (lastY > getHeight() - edge && canScrollVertically(1)) {
            autoScroller.startAutoScroll(AutoScroller.ScrollDirection.DOWN);
        } else {
            autoScroller.stopAutoScroll();
        }
    }

    void onDragEnded() {
        if (!dragging) {
            return;
        }
        autoScroller.stopAutoScroll();
        // The final position is kept for the listener before finishDrag resets it.
        int position = dragItemPosition;
        finishDrag();
        dragItem.endDrag();
        if (listener != null) {
            listener.onDragEnded(position);
        }
    }

    private void finishDrag() {
        dragging = false;
        adapter.setDragItemId(NO_ID);
        if (dragItemPosition != NO_POSITION) {
            // Rebinding the row lets onBindViewHolder show it again, now that the adapter's drag
            // id is NO_ID.
            adapter.notifyItemChanged(dragItemPosition);
        }
        dragItemId = NO_ID;
        dragItemPosition = NO_POSITION;
        setEnabled(true);
        invalidate();
    }

    /**
     * Takes the dragged item out of the list and ends the drag here, keeping the floating copy.
     *
     * @return the removed item, or null when nothing is dragged
     */
    Object removeDragItemAndEnd() {
        if (!dragging || dragItemPosition == NO_POSITION) {
            return null;
        }
        autoScroller.stopAutoScroll();
        int position = dragItemPosition;
        // The state is cleared before the removal, and neither the drag copy nor the listener is
        // touched, so the caller can carry the item on into another list.
        dragging = false;
        adapter.setDragItemId(NO_ID);
        dragItemId = NO_ID;
        dragItemPosition = NO_POSITION;
        Object item = adapter.removeItem(position);
        invalidate();
        return item;
    }

    /**
     * Puts an item dragged from another list into this one, where the height falls, and goes on
     * dragging it here.
     */
    @SuppressWarnings("unchecked")
    void addDragItemAndStart(float y, Object item, long itemId) {
        int position = getDragPositionForY(y);
        int count = adapter.getItemCount();
        if (position > count || position < 0) {
            // Keeps position within 0..count, where count appends.
            position = count;
        }
        dragging = true;
        dragItemId = itemId;
        dragItemPosition = position;
        // The drag id is set before the insert, so the new row is bound invisible from the start.
        adapter.setDragItemId(itemId);
        adapter.addItem(position, item);
        if (listener != null) {
            // No x is known here, so listeners get 0 for it.
            listener.onDragStarted(position, 0, y);
        }
        invalidate();
    }
}
