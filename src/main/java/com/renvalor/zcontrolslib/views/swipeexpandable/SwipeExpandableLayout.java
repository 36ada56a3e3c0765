/*
 * Hosts three FrameLayouts from layout_swipe_reveal: a buttons strip, a main row and an expandable
 * panel laid out below the row. A horizontal drag, run by ViewDragHelper, slides only the main row
 * to show the buttons. On release, fling velocity or the halfway point decides whether it settles
 * open or closed. A separate GestureDetector turns horizontal scrolls into expanding or collapsing
 * the panel. A ValueAnimator drives setExpansion, which requests layout so that onMeasure adds
 * that fraction of the panel's height. The layout tracks its open/close state in dragState and its
 * panel state in expandState, and open() and close() report both to the listener as a ViewState.
 */
package com.renvalor.zcontrolslib.views.swipeexpandable;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.renvalor.zcontrolslib.R;

public class SwipeExpandableLayout extends ViewGroup {

    /**
     * Key under which the superclass state is nested in the Bundle built by onSaveInstanceState
     * and read back by onRestoreInstanceState.
     */
    private static final String SUPER_INSTANCE_STATE = "saved_instance_state_parcelable";
    /**
     * In MODE_NORMAL the buttons stay beneath the main row. In MODE_SAME_LEVEL onLayout pushes
     * them out by their own width, and onViewPositionChanged moves them by each dx of the main
     * row.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    /**
     * Bit values matched against the dragFromEdge attribute. With the right edge, the buttons sit
     * at the right and the main row slides left by the buttons' width.
     */
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 1 << 1;
    /**
     * Compared with release velocities after pxToDp, so the threshold is density independent.
     */
    private static final int DEFAULT_MIN_FLING_VELOCITY = 300; // dp per second
    /**
     * Compared in onScroll with getDistToClosestEdge, which is measured in pixels.
     */
    private static final int DEFAULT_MIN_DIST_REQUEST_DISALLOW_PARENT = 1; // dp
    private FrameLayout buttonsView;
    private FrameLayout mainView;
    private FrameLayout expandedView;
    /**
     * All four rects are refilled by initRects at the end of every onLayout. Until the first
     * layout they are empty, so open() and close() need a layout pass first.
     */
    private Rect mRectMainClose = new Rect();
    private Rect mRectMainOpen = new Rect();
    private Rect mRectSecClose = new Rect();
    private Rect mRectSecOpen = new Rect();
    private int mMinDistRequestDisallowParent = 0;
    /**
     * True after open() and false after close(). onScroll reads it so that a rightward scroll does
     * not expand the panel while the buttons are open.
     */
    private boolean mIsOpenBeforeInit = false;
    /**
     * Set by onScroll and onFling and cleared by onDown, so it covers only the current gesture.
     * onInterceptTouchEvent uses it to keep intercepting once the drag helper is idle after a
     * scroll.
     */
    private volatile boolean mIsScrolling = false;
    private int mMinFlingVelocity = DEFAULT_MIN_FLING_VELOCITY;
    /**
     * Holds one of the State.STATE_* values. open() and close() write it, and so do the drag
     * helper's state callbacks.
     */
    private int dragState = State.STATE_CLOSE;
    private int mMode = 0;
    private int mDragEdge = DRAG_EDGE_RIGHT;
    /**
     * Sum of absolute horizontal moves since ACTION_DOWN, in pixels, compared with the touch slop
     * in shouldInitiateADrag.
     */
    private float mDragDist = 0;
    @Nullable
    private ViewDragHelper mDragHelper;
    @NonNull
    private GestureDetectorCompat mGestureDetector;
    @Nullable
    private SwipeExpandedStateChangeListener stateChangeListener;

    /**
     * X of the previous intercepted event, used as the start of the next horizontal delta.
     */
    private float mPrevX = -1;
    /**
     * Multiplier on the hidden part of the panel, used to shift the panel's children up. At 1 the
     * children move up by the whole hidden height, so the visible strip shows their bottom edge.
     */
    private float parallax = 1f;
    /**
     * Fraction of the panel's measured height that is shown, from 0 (collapsed) to 1 (expanded).
     */
    private float expansion = 0;
    private int expandState = State.COLLAPSED;
    private Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Length in milliseconds of every expand or collapse animation, even one that starts partway.
     */
    private int duration = 500;

    private ValueAnimator animator;

    /**
     * Set by onScroll when a gesture is mostly horizontal and cleared by onDown. While it is set,
     * onInterceptTouchEvent takes the gesture from the children.
     */
    private boolean expandIntercepted;
    /**
     * When true, onScroll skips expanding and collapsing. setExpanded still works when called
     * directly.
     */
    private boolean lockExpanded = false;
    /**
     * Stops the drag helper from seeing touches and capturing the main row. setExpanded sets it to
     * the expanded flag unless lockAllDrag is set.
     */
    private volatile boolean lockButtonsDrag = false;

    public SwipeExpandableLayout(Context context) {
        super(context);
        init(context, null);
    }

    public SwipeExpandableLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SwipeExpandableLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Children are inflated and looked up whether or not attrs is given; the attributes are read
     * only when attrs is non-null.
     */
    private void init(Context context, AttributeSet attrs) {
        // initiate view
        inflate(getContext(), R.layout.layout_swipe_reveal, this);
        // The casts require these ids in layout_swipe_reveal to be FrameLayouts; otherwise a
        // ClassCastException is thrown.
        buttonsView = (FrameLayout) findViewById(R.id.swipe_buttons);
        mainView = (FrameLayout) findViewById(R.id.main_layout);
        expandedView = (FrameLayout) findViewById(R.id.expandable_layout);

        if (null != attrs && context != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.SwipeExpandableLayout,
                    0, 0
            );
            // Replaces any layout params of this view with full width and wrap-content height.
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mDragEdge = a.getInteger(R.styleable.SwipeExpandableLayout_dragFromEdge, DRAG_EDGE_RIGHT);
            // Only the drag edge comes from XML; mode, fling velocity and disallow distance always
            // take these constants. Without attrs the disallow distance stays 0.
            mMode      = MODE_NORMAL;
            mMinFlingVelocity = DEFAULT_MIN_FLING_VELOCITY;
            mMinDistRequestDisallowParent = DEFAULT_MIN_DIST_REQUEST_DISALLOW_PARENT;
        }

        // A sensitivity of 1f keeps ViewDragHelper's default touch slop; the callback decides
        // which view is dragged and where it may go.
        mDragHelper = ViewDragHelper.create(this, 1f, mDragHelperCallback);
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_ALL);

        mGestureDetector = new GestureDetectorCompat(context, mGestureListener);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only the superclass state is saved, so drag and expansion state are not kept across a
        // restore.
        Bundle bundle = new Bundle();
        bundle.putParcelable(SUPER_INSTANCE_STATE, super.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast requires the state to be the Bundle produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        state = bundle.getParcelable(SUPER_INSTANCE_STATE);
        super.onRestoreInstanceState(state);
    }

    /**
     * Always returns true, so once a gesture reaches this view it receives the rest of that
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // pass the events to the gesture detector
        // a return value of true means the detector is handling it
        // a return value of false means the detector didn't
        // recognize the event
        mGestureDetector.onTouchEvent(event);

        // While drags are locked, only the gesture detector sees events, so a horizontal scroll
        // can still collapse the panel.
        if(!lockButtonsDrag)
            mDragHelper.processTouchEvent(event);

        return true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches outside the main row, such as on revealed buttons, only feed the detector and
        // are left to the default interception.
        if(!isInMainView(ev)){

            mGestureDetector.onTouchEvent(ev);
            return super.onInterceptTouchEvent(ev);
        }
        // With drags locked, the gesture is taken only after onScroll has flagged a horizontal
        // scroll.
        if(lockButtonsDrag) {
            mGestureDetector.onTouchEvent(ev);
            if (expandIntercepted)
                return true;
            else
                return super.onInterceptTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);

        // Must run before mPrevX is updated, so the delta is measured from the previous event.
        accumulateDragDist(ev);
        boolean couldBecomeClick = couldBecomeClick(ev);
        boolean settling = mDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING;
        boolean idleAfterScrolled = mDragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE && mIsScrolling;

        mPrevX = ev.getX();

        // return true => intercept, and the gestureDetector
        // will handle onTouch.
        if ((!expandIntercepted && couldBecomeClick) || (!settling && !idleAfterScrolled)) {
            return false;
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each child against the padding box on the side of the drag edge, so all children
        // start at the closed position. Every layout pass, including those caused by setExpansion,
        // puts the main row back there.
        final int count = getChildCount();

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);

            int left, top, right, bottom;

            final int minLeft = getPaddingLeft();
            final int maxRight = Math.max(r - l - getPaddingRight(), 0);
            final int minTop = getPaddingTop();
            final int maxBottom = Math.max(b - t - getPaddingBottom(), 0);

            int measuredChildHeight = child.getMeasuredHeight();
            int measuredChildWidth = child.getMeasuredWidth();

            final LayoutParams layoutParams = child.getLayoutParams();
            boolean matchParentHeight = false;
            boolean matchParentWidth = false;

            if (layoutParams != null) {
                matchParentHeight = (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) ||
                        (layoutParams.height == ViewGroup.LayoutParams.FILL_PARENT);
                // The main row and the panel always take the full inner width, whatever their
                // params say.
                matchParentWidth = (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) ||
                        (layoutParams.width == ViewGroup.LayoutParams.FILL_PARENT) ||
                        (child == mainView) || (child == expandedView);
            }
            // Children filling the parent (and the main and expandable views) take the space inside the padding
            if (matchParentHeight) {
                measuredChildHeight = maxBottom - minTop;
                // Writes the pixel size back into the params, so later measure passes treat the
                // child as an exact size instead of match_parent.
                layoutParams.height = measuredChildHeight;
            }
            if (matchParentWidth) {
                measuredChildWidth = maxRight - minLeft;
                layoutParams.width = measuredChildWidth;
            }

            switch (mDragEdge) {
                case DRAG_EDGE_RIGHT: {
                    // Right-aligned within the padding. For example, with l=0, r=1080, no padding
                    // and 300 px buttons, the buttons span 780 to 1080 and the 1080 px main row
                    // spans 0 to 1080.
                    left = Math.max(r - measuredChildWidth - getPaddingRight() - l, minLeft);
                    top = Math.min(getPaddingTop(), maxBottom);
                    right = Math.max(r - getPaddingRight() - l, minLeft);
                    bottom = Math.min(measuredChildHeight + getPaddingTop(), maxBottom);
                    break;
                }
                case DRAG_EDGE_LEFT: {
                    left = Math.min(getPaddingLeft(), maxRight);
                    top = Math.min(getPaddingTop(), maxBottom);
                    right = Math.min(measuredChildWidth + getPaddingLeft(), maxRight);
                    bottom = Math.min(measuredChildHeight + getPaddingTop(), maxBottom);
                    break;
                }
                // Any other drag edge value lays every child out at zero size.
                default: {
                    left = 0;
                    top = 0;
                    right = 0;
                    bottom = 0;
                }
            }
            child.layout(left, top, right, bottom);
        }

        if (mMode == MODE_SAME_LEVEL) {
            switch (mDragEdge) {
                case DRAG_EDGE_LEFT:
                    buttonsView.offsetLeftAndRight(-buttonsView.getWidth());
                    break;
                case DRAG_EDGE_RIGHT:
                    buttonsView.offsetLeftAndRight(buttonsView.getWidth());
                    break;
            }
        }
        // The panel is first placed at the top like the other children; shifting it by the main
        // row's height puts it directly below the row. With a 200 px row, the panel starts at
        // y=200.
        expandedView.offsetTopAndBottom(mainView.getHeight());
        // Must follow child.layout, because initRects takes the current child positions as the
        // closed rects.
        initRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The main row and the panel are measured with the parent's specs. The layout's width is
        // the main row's width plus horizontal padding.
        measureChild(mainView, widthMeasureSpec, heightMeasureSpec);
        measureChild(expandedView, widthMeasureSpec, heightMeasureSpec);

        int desiredWidth = mainView.getMeasuredWidth();
        int desiredHeight = mainView.getMeasuredHeight();

        desiredWidth += (this.getPaddingLeft() + this.getPaddingRight());
        desiredHeight += (this.getPaddingTop() + this.getPaddingBottom());

        // The buttons get exactly the collapsed row height including padding, so the strip is as
        // tall as the row.
        measureChild(buttonsView, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(desiredHeight, MeasureSpec.EXACTLY));

        int measuredExpandedHeight = expandedView.getMeasuredHeight();
        // Worked example: panel height 400 and expansion 0.25 give expanded=100 and offset=300.
        // The height grows by 400-300=100, and the panel's children shift up 300 so their bottom
        // 100 px show.
        if (expansion != 0 && measuredExpandedHeight != 0) {

            //Maximum Size of View
            expandedView.setVisibility(VISIBLE);
            desiredHeight += expandedView.getMeasuredHeight();

            //Shrink Size of View
            int expanded = Math.round(measuredExpandedHeight * expansion);

            //Shrink height by a percentage of expansion
            int expandedOffset = measuredExpandedHeight - expanded;

            //Parallax the height by a percentage of expansion
            float parallaxAmount = expandedOffset * parallax;
            //Don't allow it to be weird
            if (parallax > 0) {

                for (int i = 0; i < expandedView.getChildCount(); i++) {
                    View child = expandedView.getChildAt(i);
                    child.setTranslationY(-parallaxAmount);
                }
            }

            //The final height is the total without the expandable part, plus the amount expanded
            desiredHeight = desiredHeight - expandedOffset;
        } else {

            // Also used when the panel's content measures zero height, even if expansion is
            // non-zero.
            expandedView.setVisibility(GONE);
        }
        setMeasuredDimension(desiredWidth, desiredHeight);
    }

    @Override
    public void computeScroll() {
        // Advances the settle started by smoothSlideViewTo one frame at a time and posts another
        // frame while the helper still has work.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Open the panel to reveal the buttons view
     *
     * @param isSmooth true to animate
     */
    public void open(boolean isSmooth) {
        // The listener hears STATE_OPENING at once on the smooth path; STATE_OPEN is set only
        // later, when the helper goes idle.
        mIsOpenBeforeInit = true;
        if (isSmooth) {
            dragState = State.STATE_OPENING;
            mDragHelper.smoothSlideViewTo(mainView, mRectMainOpen.left, mRectMainOpen.top);
        } else {
            dragState = State.STATE_OPEN;
            mDragHelper.abort();

            // The main row is re-laid only if it is not already in place, but the buttons always
            // are.
            if(!haveSameLayout(mainView, mRectMainOpen))
                mainView.layout(mRectMainOpen.left, mRectMainOpen.top, mRectMainOpen.right, mRectMainOpen.bottom);
            buttonsView.layout(mRectSecOpen.left, mRectSecOpen.top, mRectSecOpen.right, mRectSecOpen.bottom);
        }
        if(stateChangeListener != null){
            stateChangeListener.onSwipeExpandedStateChanged(new ViewState(expandState, dragState));
        }
        ViewCompat.postInvalidateOnAnimation(SwipeExpandableLayout.this);
    }

    /**
     * Close the panel to hide the buttons view
     *
     * @param isSmooth true to animate
     */
    public void close(boolean isSmooth) {
        // Mirrors open(): the smooth path reports STATE_CLOSING now, and STATE_CLOSE follows when
        // the helper goes idle.
        mIsOpenBeforeInit = false;
        if (isSmooth) {
            dragState = State.STATE_CLOSING;
            mDragHelper.smoothSlideViewTo(mainView, mRectMainClose.left, mRectMainClose.top);
        } else {
            dragState = State.STATE_CLOSE;
            mDragHelper.abort();

            if(!haveSameLayout(mainView, mRectMainClose))
                mainView.layout(mRectMainClose.left, mRectMainClose.top, mRectMainClose.right, mRectMainClose.bottom);
            buttonsView.layout(mRectSecClose.left, mRectSecClose.top, mRectSecClose.right, mRectSecClose.bottom);
        }
        if(stateChangeListener != null){
            stateChangeListener.onSwipeExpandedStateChanged(new ViewState(expandState, dragState));
        }
        ViewCompat.postInvalidateOnAnimation(SwipeExpandableLayout.this);
    }

    private boolean haveSameLayout(View view, Rect rect){
        return (view.getLeft() == rect.left &&
                view.getRight() == rect.right &&
                view.getTop() == rect.top &&
                view.getBottom() == rect.bottom);
    }

    /**
     * Shifts the closed left by the buttons' width toward the buttons' side. With closed left 0
     * and 300 px buttons, the right edge gives -300 and the left edge gives 300.
     */
    private int getMainOpenLeft() {
        switch (mDragEdge) {
            case DRAG_EDGE_LEFT:
                return mRectMainClose.left + buttonsView.getWidth();
            case DRAG_EDGE_RIGHT:
                return mRectMainClose.left - buttonsView.getWidth();
            default:
                return 0;
        }
    }

    /**
     * The open position differs only horizontally; top is the closed top for both supported edges.
     */
    private int getMainOpenTop() {
        switch (mDragEdge) {
            case DRAG_EDGE_LEFT:
                return mRectMainClose.top;
            case DRAG_EDGE_RIGHT:
                return mRectMainClose.top;
            default:
                return 0;
        }
    }

    /**
     * The buttons' open rect is their closed rect, so in MODE_NORMAL they do not move.
     */
    private int getSecOpenLeft() {
        return mRectSecClose.left;
    }

    private int getSecOpenTop() {
        return mRectSecClose.top;
    }

    private void initRects() {
        // close position of main view
        mRectMainClose.set(mainView.getLeft(), mainView.getTop(),
                mainView.getRight(), mainView.getBottom());

        // close position of secondary view
        mRectSecClose.set(buttonsView.getLeft(), buttonsView.getTop(),
                buttonsView.getRight(), buttonsView.getBottom());

        // open position of the main view
        mRectMainOpen.set(getMainOpenLeft(), getMainOpenTop(),
                getMainOpenLeft() + mainView.getWidth(),
                getMainOpenTop() + mainView.getHeight());

        // open position of the secondary view
        mRectSecOpen.set(getSecOpenLeft(), getSecOpenTop(),
                getSecOpenLeft() + buttonsView.getWidth(),
                getSecOpenTop() + buttonsView.getHeight());
    }

    /**
     * True while the touch is still on the main row and has moved less than the touch slop.
     */
    private boolean couldBecomeClick(MotionEvent ev) {
        return isInMainView(ev) && !shouldInitiateADrag();
    }

    private boolean isInMainView(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        // Uses coordinates local to this layout against the main row's current, possibly slid,
        // bounds, inclusive at both ends. Revealed buttons therefore lie outside.
        boolean withinVertical = mainView.getTop() <= y && y <= mainView.getBottom();
        boolean withinHorizontal = mainView.getLeft() <= x && x <= mainView.getRight();

        return withinVertical && withinHorizontal;
    }

    private boolean shouldInitiateADrag() {
        float minDistToInitiateDrag = mDragHelper.getTouchSlop();
        return mDragDist >= minDistToInitiateDrag;
    }

    private void accumulateDragDist(MotionEvent ev) {
        final int action = ev.getAction();
        // ACTION_DOWN starts a new gesture; mPrevX from that event becomes the base of the first
        // move delta.
        if (action == MotionEvent.ACTION_DOWN) {
            mDragDist = 0;
            return;
        }

        float dragDist = Math.abs(ev.getX() - mPrevX);
        mDragDist += dragDist;
    }

    /**
     * Pixels from the main row to the nearer of its closed and open positions. Right edge example:
     * closed right 1080 and 300 px buttons give pivotLeft 780; a row right of 900 gives min(120,
     * 180)=120.
     */
    private int getDistToClosestEdge() {
        switch (mDragEdge) {
            case DRAG_EDGE_LEFT:
                final int pivotRight = mRectMainClose.left + buttonsView.getWidth();
                return Math.min(mainView.getLeft() - mRectMainClose.left,
                        pivotRight - mainView.getLeft());
            case DRAG_EDGE_RIGHT:
                final int pivotLeft = mRectMainClose.right - buttonsView.getWidth();
                return Math.min(mainView.getRight() - pivotLeft,
                        mRectMainClose.right - mainView.getRight());
            default:
                return 0;
        }
    }

    /**
     * Midpoint between the closed and open positions of the row's leading edge. Right edge: 1080 -
     * 300/2 = 930.
     */
    private int getHalfwayPivotHorizontal() {
        if (mDragEdge == DRAG_EDGE_LEFT) {
            return mRectMainClose.left + buttonsView.getWidth() / 2;
        } else {
            return mRectMainClose.right - buttonsView.getWidth() / 2;
        }
    }

    //Listeners
    private final GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Reset in onDown and set at most once per gesture in onScroll, when the row is at least
        // mMinDistRequestDisallowParent from its nearest rest position.
        boolean hasDisallowed = false;

        @Override
        public boolean onDown(MotionEvent e) {
            // Clears the per-gesture flags at each new touch-down so earlier scrolls do not affect
            // interception.
            mIsScrolling = false;
            hasDisallowed = false;
            expandIntercepted = false;
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A fling only marks scrolling; open and close flings are handled by onViewReleased.
            mIsScrolling = true;
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mIsScrolling = true;
            boolean intercepted = false;
            if (getParent() == null) {
                return false;
            }

            if (!hasDisallowed) {
                hasDisallowed = getDistToClosestEdge() >= mMinDistRequestDisallowParent;
            }

            // Asks the parent not to intercept on every scroll, vertical ones included, so an
            // enclosing scroller stops taking this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            if(!lockExpanded) {

                try {
                    float deltaY = e2.getY() - e1.getY();
                    float deltaX = e2.getX() - e1.getX();

                    // Compares total movement since the down event, not the per-step distances.
                    // For example, deltaX 40 and deltaY 10 count as horizontal, and a positive
                    // deltaX expands the panel.
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        //Scrolling Horizontally
                        if (deltaX > 0) {
                            //Animate In
                            if(!mIsOpenBeforeInit && (expansion != 1)) {
                                setExpanded(true, true);
                                intercepted = true;
                            }
                        } else {
                            //Animate Out
                            if (expansion > 0) {
                                setExpanded(false, true);
                                intercepted = true;
                            }
                        }
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // Set for every horizontal scroll, even one that changed nothing, so
                        // onInterceptTouchEvent claims the gesture.
                        expandIntercepted = true;
                    }
                }
                catch (Exception ex){
                    ex.printStackTrace();
                }
            }

            return intercepted;
        }
    };

    private final ViewDragHelper.Callback mDragHelperCallback = new ViewDragHelper.Callback() {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            if(!lockButtonsDrag)
                mDragHelper.captureChildView(mainView, pointerId);
            return false;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            final int newLeft;

            switch (mDragEdge) {
                case DRAG_EDGE_RIGHT:
                    newLeft = Math.max(Math.min(left, mRectMainClose.left), mRectMainClose.left - buttonsView.getWidth());
                    break;
                case DRAG_EDGE_LEFT:
                    newLeft = Math.max(Math.min(left, mRectMainClose.left + buttonsView.getWidth()), mRectMainClose.left);
                    break;
                default:
                    // Any other edge keeps the current left, so the row cannot move horizontally.
                    newLeft = child.getLeft();
                    break;
            }

            return newLeft;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // The helper gives pixels per second. At 480 dpi (factor 3), 900 px/s becomes 300
            // dp/s, which meets the fling threshold.
            SwipeExpandableLayout.this.onViewReleased(pxToDp((int) xvel), pxToDp((int) yvel));
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            super.onEdgeDragStarted(edgeFlags, pointerId);
            if(lockButtonsDrag)
                return;
            // Edge tracking is on for all edges, but only a drag from the edge opposite the
            // buttons captures the row.
            boolean edgeStartLeft = (mDragEdge == DRAG_EDGE_RIGHT) && edgeFlags == ViewDragHelper.EDGE_LEFT;
            boolean edgeStartRight = (mDragEdge == DRAG_EDGE_LEFT) && edgeFlags == ViewDragHelper.EDGE_RIGHT;

            if (edgeStartLeft || edgeStartRight) {
                mDragHelper.captureChildView(mainView, pointerId);
            }
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            super.onViewPositionChanged(changedView, left, top, dx, dy);
            // Only MODE_SAME_LEVEL moves the buttons, keeping them beside the row as it slides.
            if (mMode == MODE_SAME_LEVEL) {
                if ((mDragEdge == DRAG_EDGE_LEFT) || (mDragEdge == DRAG_EDGE_RIGHT)) {
                    buttonsView.offsetLeftAndRight(dx);
                } else {
                    buttonsView.offsetTopAndBottom(dy);
                }
            }
            ViewCompat.postInvalidateOnAnimation(SwipeExpandableLayout.this);
        }

        @Override
        public void onViewDragStateChanged(int state) {
            super.onViewDragStateChanged(state);
            // STATE_SETTLING is not handled, so STATE_OPENING or STATE_CLOSING from open()/close()
            // stays until idle. The listener is not called from here.
            switch (state){
                case ViewDragHelper.STATE_DRAGGING:
                    dragState = State.STATE_DRAGGING;
                    break;
                case ViewDragHelper.STATE_IDLE:
                    if ((mDragEdge == DRAG_EDGE_LEFT) || (mDragEdge == DRAG_EDGE_RIGHT)) {
                        // At idle, any position other than exactly closed counts as open.
                        if(mainView.getLeft() == mRectMainClose.left){
                            dragState = State.STATE_CLOSE;
                        }
                        else{
                            dragState = State.STATE_OPEN;
                        }
                    } else {
                        if(mainView.getTop() == mRectMainClose.top){
                            dragState = State.STATE_CLOSE;
                        }
                        else{
                            dragState = State.STATE_OPEN;
                        }
                    }
                    break;
            }
        }
    };

    /**
     * A fling in either direction wins. Otherwise the row settles to whichever side of the halfway
     * pivot it was released on.
     */
    private void onViewReleased(float xvel, float yvel) {

        // Close/open the panel based on the position of mainView when it is just released
        // It will settle down either at open or close position
        boolean isFlingOpen = isFlingOpen(xvel, yvel);
        boolean isFlingClose = isFlingClose(xvel, yvel);

        int pivotHorizontal = getHalfwayPivotHorizontal();

        if ((mDragEdge == DRAG_EDGE_LEFT) || (mDragEdge == DRAG_EDGE_RIGHT)) {

            if (isFlingOpen) {
                open(true);
            } else if (isFlingClose) {
                close(true);

            } else { // settle

                if (mDragEdge == DRAG_EDGE_LEFT) {
                    if (mainView.getLeft() < pivotHorizontal) {
                        close(true);
                    } else {
                        open(true);
                    }
                } else if (mDragEdge == DRAG_EDGE_RIGHT) {
                    // Right edge: a row right edge left of the pivot means more than half the
                    // buttons show. With pivot 930, a right edge of 900 opens and one of 950
                    // closes.
                    if (mainView.getRight() < pivotHorizontal) {
                        open(true);
                    } else {
                        close(true);
                    }
                }
            }
        }
    }

    /**
     * Velocities are in dp per second. With the right edge, a rightward fling closes; with the
     * left edge, a leftward one does.
     */
    private boolean isFlingClose(float xvel, float yvel) {

        boolean isFlipWHandSwipe = ((mDragEdge == DRAG_EDGE_LEFT) || (mDragEdge == DRAG_EDGE_RIGHT)) ;

        boolean isFlingLeft = xvel <= -mMinFlingVelocity && isFlipWHandSwipe;
        boolean isFlingRight = xvel >= mMinFlingVelocity && isFlipWHandSwipe;

        switch (mDragEdge) {
            case DRAG_EDGE_RIGHT:
                return isFlingRight;
            case DRAG_EDGE_LEFT:
                return isFlingLeft;
            default:
                return false;
        }

    }

    /**
     * Mirror of isFlingClose: with the right edge, a leftward fling of at least mMinFlingVelocity
     * opens.
     */
    private boolean isFlingOpen(float xvel, float yvel) {

        boolean isFlipWHandSwipe = ((mDragEdge == DRAG_EDGE_LEFT) || (mDragEdge == DRAG_EDGE_RIGHT)) ;

        boolean isFlingLeft = xvel <= -mMinFlingVelocity && isFlipWHandSwipe;
        boolean isFlingRight = xvel >= mMinFlingVelocity && isFlipWHandSwipe;

        switch (mDragEdge) {
            case DRAG_EDGE_RIGHT:
                return isFlingLeft;
            case DRAG_EDGE_LEFT:
                return isFlingRight;
            default:
                return false;
        }
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // EXPANDING counts as expanded, so setExpanded(true) during a collapse animation still
        // runs and reverses it.
        if (expanded == isExpanded()) {
            return;
        }

        if (animate) {
            animateSize(expanded ? 1 : 0);
        } else {
            setExpansion(expanded ? 1 : 0);
        }
        // Drags are blocked as soon as expanding starts and released when collapsing starts,
        // unless setLockButtonsDrag has set lockAllDrag.
        if(!lockAllDrag)
            lockButtonsDrag = expanded;
    }

    public void setExpansion(float expansion) {

        // Uses exact float equality, so only 0 and 1 map to the final states; any other value is
        // classed by direction.
        if (this.expansion == expansion) {
            return;
        }

        float delta = expansion - this.expansion;

        this.expansion = expansion;
        if (expansion == 0) {
            expandState = State.COLLAPSED;
        } else if (expansion == 1) {
            expandState = State.EXPANDED;
        } else if (delta < 0) {
            expandState = State.COLLAPSING;
        } else if (delta > 0) {
            expandState = State.EXPANDING;
        }

        expandedView.setVisibility(expandState == State.COLLAPSED ? GONE : VISIBLE);
        // Triggers onMeasure, which turns the new fraction into the layout height, and onLayout,
        // which refreshes the rects.
        requestLayout();
    }

    private int pxToDp(int px) {
        Resources resources = getContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // densityDpi/160 is the pixels-per-dp factor, and the cast truncates toward zero. For
        // example, 899 px at 480 dpi gives 299.67, which becomes 299.
        float dp = px / (metrics.densityDpi / 160f);
        return (int) dp;
    }

    public boolean isExpanded() {

        return expandState == State.EXPANDING || expandState == State.EXPANDED;
    }

    /**
     * STATE_OPENING and STATE_DRAGGING make this false even when the row is visibly open.
     */
    public boolean isOpened() {
        return dragState == State.STATE_OPEN;
    }

    public boolean isClosed() {
        return dragState == State.STATE_CLOSE;
    }

    private void animateSize(int targetExpansion) {

        // Cancelling sends cancel then end to the old listener, whose canceled flag keeps it from
        // overwriting the state.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // Starts from the current fraction, so reversing mid-way continues smoothly from where the
        // panel is.
        animator = ValueAnimator.ofFloat(expansion, targetExpansion);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame pushes the animated fraction through setExpansion, which updates
                // state and requests layout.
                setExpansion((float) animation.getAnimatedValue());
            }
        });

        animator.addListener(new ExpansionListener(targetExpansion));

        animator.start();

    }

    public View inflateMainLayoutResource(int resource){
        // With a non-null root, the inflated content is attached to the main row and the root
        // itself is returned, not the new child.
        return inflate(getContext(), resource, mainView);
    }

    public void inflateButtonLayout(int resource){
        // A ViewStub is replaced by its content when inflated, so each of these two methods can
        // succeed only once per layout.
        ViewStub viewStub = (ViewStub) buttonsView.findViewById(R.id.buttons_container);
        viewStub.setLayoutResource(resource);
        viewStub.inflate();
    }

    public void inflateExpandableLayout(int resource){

        ViewStub viewStub = (ViewStub) expandedView.findViewById(R.id.expandable_container);
        viewStub.setLayoutResource(resource);
        viewStub.inflate();
    }

    public boolean isLockExpanded() {
        return lockExpanded;
    }

    /**
     * Only gates the scroll gesture; direct calls to setExpanded are not affected.
     */
    public void setLockExpanded(boolean lockExpanded) {
        this.lockExpanded = lockExpanded;
    }

    public boolean isLockButtonsDrag() {
        return lockButtonsDrag;
    }

    public void setLockButtonsDrag(boolean lockButtonsDrag) {
        // Also sets lockAllDrag, so setExpanded stops changing lockButtonsDrag until this is
        // called with false.
        this.lockButtonsDrag = lockButtonsDrag;
        this.lockAllDrag = lockButtonsDrag;
    }

    public SwipeExpandedStateChangeListener getStateChangeListener() {
        return stateChangeListener;
    }

    /**
     * Null removes the listener; open() and close() check for null before calling it.
     */
    public void setStateChangeListener(SwipeExpandedStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    /**
     * One instance per animation, so the canceled flag applies only to the animator it was added
     * to.
     */
    private class ExpansionListener implements Animator.AnimatorListener {

        private int targetExpansion;
        private boolean canceled;

        public ExpansionListener(int targetExpansion) {
            this.targetExpansion = targetExpansion;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Sets the direction before the first update frame.
            expandState = targetExpansion == 0 ? State.COLLAPSING : State.EXPANDING;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!canceled) {
                // The last frame usually already set expansion to the target, which makes
                // setExpansion return early. The state assigned here is therefore what remains.
                expandState = targetExpansion == 0 ? State.COLLAPSED : State.EXPANDED;

                setExpansion(targetExpansion);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            canceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Set only through setLockButtonsDrag; while true, expansion changes leave lockButtonsDrag as
     * the caller set it.
     */
    private boolean lockAllDrag = false;

    /**
     * Receives a ViewState from open() and close() only, not from drag-helper or expansion
     * changes.
     */
    interface SwipeExpandedStateChangeListener{
        void onSwipeExpandedStateChanged(ViewState newState);
    }

    /**
     * Snapshot of both states. writeToParcel and the Parcel constructor use the same order,
     * expandedState then draggedState, and that order must stay matched.
     */
    public static class ViewState implements Parcelable {
        private int expandedState;
        private int draggedState;

        public ViewState(int expandedState, int draggedState) {
            this.expandedState = expandedState;
            this.draggedState = draggedState;
        }

        protected ViewState(Parcel in) {
            this.expandedState = in.readInt();
            this.draggedState = in.readInt();
        }

        public static final Creator<ViewState> CREATOR = new Creator<ViewState>() {
            @Override
            public ViewState createFromParcel(Parcel in) {
                return new ViewState(in);
            }

            @Override
            public ViewState[] newArray(int size) {
                return new ViewState[size];
            }
        };

        public int getExpandedState() {
            return expandedState;
        }

        public void setExpandedState(int expandedState) {
            this.expandedState = expandedState;
        }

        public int getDraggedState() {
            return draggedState;
        }

        public void setDraggedState(int draggedState) {
            this.draggedState = draggedState;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.expandedState);
            dest.writeInt(this.draggedState);
        }
    }

    /**
     * The expand values 0 to 3 and the drag values 4 to 8 do not overlap, so a value identifies
     * its group.
     */
    public interface State {

        /**
         * Used for isExpanded() and the expand state
         */

        /**
         * The min size of the expandable is 0 (view is hidden)
         */
        int COLLAPSED = 0;

        /**
         * The max size of the expandable is its desired size (view is wrap content)
         */
        int EXPANDED = 3;


        /**
         * The expandable is growing; isExpanded() already reports it as expanded
         */
        int EXPANDING = 2;

        /**
         * The expandable is shrinking; isExpanded() reports it as not expanded
         */
        int COLLAPSING = 1;


        /**
         * Used for isOpened(), isClosed() and the drag state
         */
        int STATE_CLOSE = 4;
        /**
         * STATE_CLOSING and STATE_OPENING are set by smooth close() and open(). STATE_DRAGGING is
         * set when the helper starts a drag, and all three last until the helper goes idle.
         */
        int STATE_CLOSING = 5;
        int STATE_OPEN = 6;
        int STATE_OPENING = 7;
        int STATE_DRAGGING = 8;
    }
}
