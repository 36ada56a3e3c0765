/*
 * Stacks two drag-enabled vertical lists in one frame and lets the user carry an item from one
 * list into the other, using one floating drag view that both lists share. While either list
 * reports a drag, this view intercepts and consumes touches. Each move re-reads the finger
 * position and picks the list under it by its vertical position. If that list is not the current
 * one, the view asks the optional ListCallback whether the drop is allowed, then moves the item
 * across. Listeners installed in setTopAdapter and setBottomAdapter record where the drag began
 * and pass start, position and end events to the optional ListActionListener, so each adapter must
 * be set before its list can drag.
 */
package com.renvalor.zcontrolslib.views.communicatingviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.zcontrolslib.R;

/**
 * Viene utilizzata al posto delle due RecyclerView nel caso in cui si vogliano comunicare due
 * liste, permettendo il trascinamento degli elementi dall'una all'altra.
 */
public class CommunicatingLists extends FrameLayout implements AutoScroller.AutoScrollListener {

    /**
     * Identifiers for the two lists, passed to every ListCallback and ListActionListener method as
     * the source, target or focused list.
     */
    public static final int TOP_RECYCLER = 0;
    public static final int BOTTOM_RECYCLER = 1;

    private DragItemRecyclerView topRecycler;
    private View delimiter;
    private DragItemRecyclerView bottomRecycler;

    /**
     * Last finger coordinates in this view's own frame, refreshed on every handled touch event;
     * auto-scroll and computeScroll callbacks have no event of their own and read the finger
     * position from here.
     */
    private float mTouchX, mTouchY;
    /**
     * Drives the animated scroll in computeScroll; a new ACTION_DOWN outside a drag cuts any
     * running animation short.
     */
    private Scroller mScroller;
    /**
     * Reports back through onAutoScrollPositionBy and onAutoScrollColumnBy, since this class is
     * its listener.
     */
    private AutoScroller mAutoScroller;
    /**
     * Floating view drawn during a drag; one instance is shared by both lists and is added as a
     * direct child of this frame.
     */
    private DragItem mDragItem;

    /**
     * List that currently holds the dragged item; set when a drag starts and switched in
     * updateScrollPosition; null until the first drag starts.
     */
    private DragItemRecyclerView mCurrentRecyclerView;
    private DragItemRecyclerView mLastDragRecycler;
    /**
     * Where the current drag began; these stay fixed for the whole drag and are passed to every
     * canDrop check and listener call, even after the item changes list.
     */
    private int mDragStartRecycler;
    private int mDragStartRow;
    /**
     * Last row reported through onItemChangedPosition; reset to -1 when a drag ends.
     */
    private int mLastDragRow = -1;

    /**
     * Both hooks are optional; a null callback allows every drag and drop, and a null listener
     * simply receives nothing.
     */
    private ListCallback mBoardCallback;
    private ListActionListener mBoardListener;
    /**
     * Stays false when there are no attributes, so a view built in code hides the divider, while a
     * view inflated from XML without the attribute shows it, because the attribute default is
     * true.
     */
    private boolean showDivider;
    /**
     * 0 is a fully transparent color, which both lists keep unless the XML sets these attributes.
     */
    private int topBackgroundColor;
    private int bottomBackgroundColor;
    /**
     * Mirror the two lists' bounds in this view's coordinates and are refreshed after every layout
     * pass.
     */
    private Rect mRectTop = new Rect();
    private Rect mRectBottom = new Rect();

    /**
     * Code-only constructor: with no AttributeSet, both backgrounds stay transparent and the
     * divider is hidden.
     */
    public CommunicatingLists(Context context) {
        super(context);
        topBackgroundColor = 0;
        bottomBackgroundColor = 0;
        init(context, null);
    }

    public CommunicatingLists(Context context, AttributeSet attrs) {
        super(context, attrs);
        topBackgroundColor = 0;
        bottomBackgroundColor = 0;
        init(context, attrs);
    }

    public CommunicatingLists(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        topBackgroundColor = 0;
        bottomBackgroundColor = 0;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflating first is required, because the findViewById calls below look up the lists and
        // the divider inside this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_two_views, this, true);

        mDragItem = new DragItem(getContext());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Added after the inflated layout, so the drag view is drawn above both lists.
        addView(mDragItem.getDragItemView(), params);

        topRecycler = findViewById(R.id.top_fixed_recycler);
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        delimiter = findViewById(R.id.delimiter);

        //  Recycler view inferiore, scrollable
        bottomRecycler = findViewById(R.id.bottom_scrollable_recycler);
        bottomRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        mAutoScroller = new AutoScroller(getContext(), this);
        // POSITION mode makes the scroller report pixel deltas to onAutoScrollPositionBy.
        mAutoScroller.setAutoScrollMode(AutoScroller.AutoScrollMode.POSITION);

        mScroller = new Scroller(getContext(), new DecelerateInterpolator(1.1f));
        if (attrs != null) {
            // Only XML construction reaches this block; colors and the divider flag are read from
            // the view's attributes.
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.renvalor.zcontrolslib.R.styleable.CommunicatingLists, 0, 0);
            try {
                topBackgroundColor = a.getColor(R.styleable.CommunicatingLists_topItemsBackgroundColor, 0);
                bottomBackgroundColor = a.getColor(R.styleable.CommunicatingLists_bottomItemsBackgroundColor, 0);
                showDivider = a.getBoolean(R.styleable.CommunicatingLists_showDivider, true);
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads throws.
                a.recycle();
            }
        }
        // Applied after the attributes are read, so the XML values win over the constructor
        // defaults of 0.
        topRecycler.setBackgroundColor(topBackgroundColor);
        bottomRecycler.setBackgroundColor(bottomBackgroundColor);
        delimiter.setVisibility(showDivider ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Runs after super has placed the children, so the rectangles copy the final list bounds.
        initRects();
    }

    private void initRects() {
        mRectTop.set(topRecycler.getLeft(), topRecycler.getTop(), topRecycler.getRight(), topRecycler.getBottom());
        mRectBottom.set(bottomRecycler.getLeft(), bottomRecycler.getTop(), bottomRecycler.getRight(), bottomRecycler.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // During a drag this returns true, so the frame takes over the gesture and later moves
        // arrive at onTouchEvent instead of at the lists.
        return handleTouchEvent(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Stores the coordinates before anything else, so the getRelative helpers and
     * updateScrollPosition see this event's position. Every action is consumed while dragging;
     * otherwise it returns false and the children handle the touch.
     */
    private boolean handleTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();

        if (isDragging()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // While auto-scroll runs, position updates come from the onAutoScroll
                    // callbacks instead, so moves are skipped here.
                    if (!mAutoScroller.isAutoScrolling()) {
                        updateScrollPosition();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Auto-scroll is stopped before the current list ends the drag, so no further
                    // scroll callback repositions an item that was already dropped.
                    mAutoScroller.stopAutoScroll();
                    mCurrentRecyclerView.onDragEnded();
                    invalidate();
                    break;
            }
            return true;
        } else {
            // A new touch outside a drag halts any scroll animation still running, so it does not
            // keep moving under the finger.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!mScroller.isFinished()) {
                    mScroller.forceFinished(true);
                }
            }
        }
        return false;
    }

    @Override
    public void computeScroll() {
        // Advances the scroller one frame and calls scrollTo only when the offset really changed.
        // While auto-scrolling a drag, it also keeps the drag view under the finger. Posting the
        // next frame repeats this until computeScrollOffset returns false.
        if (!mScroller.isFinished()) {
            if (mScroller.computeScrollOffset()) {
                int x = mScroller.getCurrX();
                int y = mScroller.getCurrY();
                if (getScrollX() != x || getScrollY() != y) {
                    scrollTo(x, y);
                }

                if (mAutoScroller.isAutoScrolling() && isDragging()) {
                    mDragItem.setPosition(getRelativeViewTouchX((View) mCurrentRecyclerView.getParent()), getRelativeViewTouchY(mCurrentRecyclerView));
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }
        }
    }

    @Override
    public void onAutoScrollPositionBy(int dx, int dy) {
        if (isDragging()) {
            scrollBy(dx, dy);
            updateScrollPosition();
        } else {
            mAutoScroller.stopAutoScroll();
        }
    }

    @Override
    public void onAutoScrollColumnBy(int columns) {
        if (isDragging()) {
            updateScrollPosition();
        } else {
            mAutoScroller.stopAutoScroll();
        }
    }

    /**
     * Adding scrollY turns the screen y into content coordinates, which the list containers'
     * bounds use.
     */
    private void updateScrollPosition() {
        DragItemRecyclerView newRecycler = getCurrentRecyclerView(mTouchY + getScrollY());

        if (mCurrentRecyclerView != newRecycler) {
            int fromRecycler = mCurrentRecyclerView == topRecycler ? TOP_RECYCLER : BOTTOM_RECYCLER;
            int toRecycler = newRecycler == topRecycler ? TOP_RECYCLER : BOTTOM_RECYCLER;
            long dragId = mCurrentRecyclerView.getDragItemId();
            // The target row is computed before the callback is asked. For example, a drag that
            // began at top row 3 and enters the bottom list where the finger maps to row 0 asks
            // canDropItemAtPosition(TOP_RECYCLER, 3, BOTTOM_RECYCLER, 0); on false, the item stays
            // in its current list.
            int toPosition = newRecycler.getDragPositionForY(getRelativeViewTouchY(newRecycler));

            if (mBoardCallback == null || mBoardCallback.canDropItemAtPosition(mDragStartRecycler, mDragStartRow, toRecycler, toPosition)) {
                Object dragItem = mCurrentRecyclerView.removeDragItemAndEnd();
                // A null result means the old list had no item to give up, so the current list is
                // not switched.
                if (dragItem != null) {
                    // Must be assigned before the offset branch below, which checks the new
                    // current list.
                    mCurrentRecyclerView = newRecycler;
                    newRecycler.addDragItemAndStart(getRelativeViewTouchY(newRecycler), dragItem, dragId);

                    int ofsY;
                    // Moving into the bottom list, the offset is taken from the top list's bottom
                    // edge minus the height of its last visible child. When the top list has no
                    // laid-out child, no height is subtracted.
                    if (mCurrentRecyclerView == bottomRecycler) {
                        View lastTopChild = topRecycler.getChildAt(topRecycler.getLayoutManager().getChildCount() - 1);
                        // For example, with the top list's bottom at 600, the bottom list's top at
                        // 0 and a last top child 100 high, the offset is 500; with no child it is
                        // 600.
                        ofsY = topRecycler.getBottom() + mCurrentRecyclerView.getTop() - (lastTopChild != null ? lastTopChild.getHeight() : 0);
                    } else {
                        ofsY = mCurrentRecyclerView.getTop();
                    }

                    mDragItem.setOffset(((View) mCurrentRecyclerView.getParent()).getLeft(), ofsY);

                    // Listeners hear of a list change only after the item has actually moved.
                    if (mBoardListener != null) { mBoardListener.onItemChangedRecycler(fromRecycler, toRecycler); }
                }
            }
        }

        // Runs whether or not the list changed, passing the finger position relative to the
        // current list's container. Auto-scroll is then stopped and the frame redrawn so the drag
        // view follows the finger.
        mCurrentRecyclerView.onDragging(getRelativeViewTouchX((View) mCurrentRecyclerView.getParent()), getRelativeViewTouchY((View) mCurrentRecyclerView.getParent()));
        mAutoScroller.stopAutoScroll();
        invalidate();
    }

    /**
     * Ritorna la recycler view in base alla posizione sullo schermo del dito (e quindi dell'item).
     * @param y - posizione verticale del tap sullo schermo
     * @return  - la recycler view nella quale l'item "si trova"
     */
    private DragItemRecyclerView getCurrentRecyclerView(float y) {
        View viewTop = ((View) topRecycler.getParent());
        View viewBottom = ((View) bottomRecycler.getParent());
        // The top edge is inclusive and the bottom edge exclusive. With the top container at 0–600
        // and the bottom one at 600–1200, y = 600 selects the bottom list. A y of 1250 is in
        // neither, so the current list is kept.
        if ((viewTop.getTop() <= y) && (viewTop.getBottom() > y)) {
            return topRecycler;
        } else if ((viewBottom.getTop() <= y) && (viewBottom.getBottom() > y)) {
            return bottomRecycler;
        }
        return mCurrentRecyclerView;
    }

    /**
     * Compares the event's coordinates with the top list's own bounds, counting both edges as
     * inside.
     */
    private boolean isInTopView(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean verticalInside = (topRecycler.getTop() <= y) && (y <= topRecycler.getBottom());
        boolean horizontalInside = (topRecycler.getLeft() <= x) && (x <= topRecycler.getRight());
        return verticalInside && horizontalInside;
    }

    /**
     * Same inclusive bounds test as isInTopView, against the bottom list.
     */
    private boolean isInBottomView(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        boolean verticalInside = (bottomRecycler.getTop() <= y) && (y <= bottomRecycler.getBottom());
        boolean horizontalInside = (bottomRecycler.getLeft() <= x) && (x <= bottomRecycler.getRight());
        return verticalInside && horizontalInside;
    }

    /**
     * A drag in either list counts, so touch handling needs no knowledge of where the drag
     * started.
     */
    private boolean isDragging() {
        return topRecycler.isDragging() || bottomRecycler.isDragging();
    }

    /**
     * Delegates to the current drag view; setCustomDragItem carries this setting over when that
     * view is replaced.
     */
    public void setSnapDragItemToTouch(boolean enabled) {
        mDragItem.setSnapToTouch(enabled);
    }

    /**
     * Installs the adapter and enables dragging with the shared drag view. It then wires three
     * hooks: the adapter asks the list to start a drag, the list reports drag events back, and the
     * callback vetoes drags and drops.
     */
    public void setTopAdapter(ItemAdapter adapter) {
        topRecycler.setItemAnimator(new DefaultItemAnimator());
        topRecycler.setAdapter(adapter);
        topRecycler.setDragEnabled(true);
        topRecycler.setDragItem(mDragItem);

        adapter.setDragStartedListener(new DragItemAdapter.DragStartCallback() {
            @Override
            public boolean startDrag(View item, long itemId) {
                // X is measured from the list's container and Y from the list itself, both using
                // the last stored touch.
                return topRecycler.startDrag(item, itemId, getRelativeViewTouchX((View) topRecycler.getParent()), getRelativeViewTouchY(topRecycler));
            }

            @Override
            public boolean isDragging() { return topRecycler.isDragging(); }
        });

        topRecycler.setDragItemListener(new DragItemRecyclerView.DragItemListener() {
            @Override
            public void onDragStarted(int position, float x, float y) {
                // The drag origin and the current list are recorded before the drag view offset is
                // computed, which reads mCurrentRecyclerView.
                mDragStartRecycler = TOP_RECYCLER;
                mDragStartRow = position;
                mCurrentRecyclerView = topRecycler;
                mDragItem.setOffset(((View) mCurrentRecyclerView.getParent()).getX(), mCurrentRecyclerView.getY());
                if (mBoardListener != null) { mBoardListener.onItemDragStarted(mDragStartRecycler, mDragStartRow); }
                invalidate();
            }

            @Override
            public void onDragging(int position, float x, float y) {
                // newPos gates the position report, so onItemChangedPosition is sent only when the
                // list or row differs from the one last recorded; the first report is always sent.
                boolean newPos = (topRecycler != mLastDragRecycler) || (position != mLastDragRow);
                if (mBoardListener != null && newPos) {
                    mLastDragRow = position;
                    mBoardListener.onItemChangedPosition(mDragStartRecycler, mDragStartRow, TOP_RECYCLER, position);
                }
            }

            @Override
            public void onDragEnded(int newPosition) {
                // -1 clears the recorded row for the next drag.
                mLastDragRow = -1;
                if (mBoardListener != null) {
                    mBoardListener.onItemDragEnded(mDragStartRecycler, mDragStartRow, TOP_RECYCLER, newPosition);
                }
            }
        });

        topRecycler.setDragItemCallback(new DragItemRecyclerView.DragItemCallback() {
            @Override
            public boolean canDragItemAtPosition(int dragPosition) {
                return mBoardCallback == null || mBoardCallback.canDragItemAtPosition(TOP_RECYCLER, dragPosition);
            }

            @Override
            public boolean canDropItemAtPosition(int dropPosition) {
                // The drop check always passes the drag origin, not the list the item has moved
                // through.
                return mBoardCallback == null || mBoardCallback.canDropItemAtPosition(mDragStartRecycler, mDragStartRow, TOP_RECYCLER, dropPosition);
            }
        });
    }

    /**
     * Mirrors setTopAdapter for the lower list, apart from how the start Y and the drag view
     * offset are measured.
     */
    public void setBottomAdapter(ItemAdapter adapter) {
        bottomRecycler.setItemAnimator(new DefaultItemAnimator());
        bottomRecycler.setAdapter(adapter);
        bottomRecycler.setDragEnabled(true);
        bottomRecycler.setDragItem(mDragItem);

        adapter.setDragStartedListener(new DragItemAdapter.DragStartCallback() {
            @Override
            public boolean startDrag(View item, long itemId) {
                // The start Y here is measured from the list's container rather than from the list
                // itself, unlike the top list.
                return bottomRecycler.startDrag(item, itemId, getRelativeViewTouchX((View) bottomRecycler.getParent()), getRelativeBottomViewTouchY(bottomRecycler));
            }

            @Override
            public boolean isDragging() { return bottomRecycler.isDragging(); }
        });

        bottomRecycler.setDragItemListener(new DragItemRecyclerView.DragItemListener() {
            @Override
            public void onDragStarted(int position, float x, float y) {
                mDragStartRecycler = BOTTOM_RECYCLER;
                mDragStartRow = position;
                mCurrentRecyclerView = bottomRecycler;
                // The vertical offset adds the divider's bottom edge; for example, a divider
                // ending at 600 and a list Y of 0 place the drag view's origin at 600.
                mDragItem.setOffset(((View) mCurrentRecyclerView.getParent()).getX(), delimiter.getBottom() + mCurrentRecyclerView.getY());
                if (mBoardListener != null) { mBoardListener.onItemDragStarted(mDragStartRecycler, mDragStartRow); }
                invalidate();
            }

            @Override
            public void onDragging(int position, float x, float y) {
                boolean newPos = (bottomRecycler != mLastDragRecycler) || (position != mLastDragRow);
                if (mBoardListener != null && newPos) {
                    mLastDragRow = position;
                    mBoardListener.onItemChangedPosition(mDragStartRecycler, mDragStartRow, BOTTOM_RECYCLER, position);
                }
            }

            @Override
            public void onDragEnded(int newPosition) {
                mLastDragRow = -1;
                if (mBoardListener != null) {
                    mBoardListener.onItemDragEnded(mDragStartRecycler, mDragStartRow, BOTTOM_RECYCLER, newPosition);
                }
            }
        });

        bottomRecycler.setDragItemCallback(new DragItemRecyclerView.DragItemCallback() {
            @Override
            public boolean canDragItemAtPosition(int dragPosition) {
                return mBoardCallback == null || mBoardCallback.canDragItemAtPosition(BOTTOM_RECYCLER, dragPosition);
            }

            @Override
            public boolean canDropItemAtPosition(int dropPosition) {
                return (mBoardCallback == null || mBoardCallback.canDropItemAtPosition(mDragStartRecycler, mDragStartRow, BOTTOM_RECYCLER, dropPosition));
            }
        });
    }

    /**
     * Counts the children the layout manager has laid out, not the adapter's items, so a long list
     * with 8 rows on screen returns about 8.
     */
    public int getTopRecyclerItemCount() {
        return topRecycler.getLayoutManager().getChildCount();
    }

    /**
     * Adds the horizontal scroll so the result is in content coordinates. For example, a touch at
     * 120 with scrollX 0 and a view left edge of 20 gives 100.
     */
    private float getRelativeViewTouchX(View view) {
        return mTouchX + getScrollX() - view.getLeft();
    }

    /**
     * Subtracts only the view's top edge; the vertical scroll is not added here.
     */
    private float getRelativeViewTouchY(View view) {
        return mTouchY - view.getTop();
    }

    /**
     * Same as getRelativeViewTouchY, but measured against the list's container.
     */
    private float getRelativeBottomViewTouchY(DragItemRecyclerView recyclerView) {
        return mTouchY - ((View) recyclerView.getParent()).getTop();
    }

    /**
     * A null argument falls back to a default drag view. The snap setting is copied from the old
     * view before it is replaced. The child at index 1 is removed, which is where init placed the
     * old drag view. The new view is added at the end, so it is drawn on top, and both lists are
     * pointed at it.
     */
    public void setCustomDragItem(DragItem dragItem) {
        if (dragItem == null) {
            dragItem = new DragItem(getContext());
        }
        dragItem.setSnapToTouch(mDragItem.isSnapToTouch());
        mDragItem = dragItem;
        removeViewAt(1);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(mDragItem.getDragItemView(), params);

        topRecycler.setDragItem(mDragItem);
        bottomRecycler.setDragItem(mDragItem);
    }

    /**
     * Null is accepted and means every drag and drop is allowed.
     */
    public void setListCallback(ListCallback callback) {
        mBoardCallback = callback;
    }

    /**
     * Null is accepted and silences all drag notifications.
     */
    public void setActionListener(ListActionListener listener) {
        mBoardListener = listener;
    }

    public interface ListCallback {

        /**
         * Chiamato per controllare se l'elemento alla posizione specificata si può trascinare.
         * @param dragRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param position     Posizione dove si tenta di iniziare il drag
         * @return true se l'elemento alla posizione si può trascinare
         */
        boolean canDragItemAtPosition(int dragRecycler, int position);

        /**
         * Chiamato per controllare se l'elemento alla posizione specificata si può rilasciare.
         * @param dragRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param dragPosition  Posizione dalla quale si parte per effettuare il drag
         * @param dropRecycler Recycler view "destinataria" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param position     Posizione dove si tenta di piazzare l'elemento
         * @return true se l'elemento trascinato si può rilasciare alla posizione specificata
         */
        boolean canDropItemAtPosition(int dragRecycler, int dragPosition, int dropRecycler, int position);
    }

    /**
     * No-op implementation of every listener method, so a caller can override only the events it
     * needs.
     */
    public static class SimpleListActionListener implements ListActionListener {

        @Override
        public void onFocusedRecyclerChanged(int fromRecycler, int toRecycler) { }

        @Override
        public void onItemDragStarted(int recycler, int position) { }

        @Override
        public void onItemChangedRecycler(int fromRecycler, int toRecycler) { }

        @Override
        public void onItemChangedPosition(int recycler, int fromPosition, int focusedRecycler, int toPosition) { }

        @Override
        public void onItemDragEnded(int fromRecycler, int fromPosition, int toRecycler, int toPosition) { }
    }

    public interface ListActionListener {

        /**
         * Chiamato quando si ha un cambio di recycler.
         * @param fromRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param toRecycler   Recycler view "destinataria" (TOP_RECYCLER o BOTTOM_RECYCLER)
         */
        void onFocusedRecyclerChanged(int fromRecycler, int toRecycler);

        /**
         * Chiamato quando si inizia a trascinare un elemento (drag).
         * @param recycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param position Posizione alla quale si è tentato di effettuare il drag
         */
        void onItemDragStarted(int recycler, int position);

        /**
         * Chiamato quando un elemento viene spostato tra recycler view diverse.
         * @param fromRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param toRecycler   Recycler view "destinataria" (TOP_RECYCLER o BOTTOM_RECYCLER)
         */
        void onItemChangedRecycler(int fromRecycler, int toRecycler);

        /**
         * Chiamato quando un elemento viene spostato durante il drag.
         * @param fromRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER) dalla quale è iniziato il drag
         * @param fromPosition Posizione alla quale si è iniziato a trascinare
         * @param focusedRecycler Recycler view nella quale si trova l'elemento
         * @param toPosition   Posizione alla quale si trova l'elemento
         */
        void onItemChangedPosition(int fromRecycler, int fromPosition, int focusedRecycler, int toPosition);

        /**
         * Chiamato quando si termina un drag.
         * @param fromRecycler Recycler view "sorgente" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param fromPosition Posizione alla quale si è iniziato a trascinare
         * @param toRecycler   Recycler view "destinataria" (TOP_RECYCLER o BOTTOM_RECYCLER)
         * @param toPosition   Posizione alla quale l'elemento si trova
         */
        void onItemDragEnded(int fromRecycler, int fromPosition, int toRecycler, int toPosition);
    }
}
