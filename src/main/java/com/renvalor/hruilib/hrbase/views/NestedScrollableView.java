/*
 * A NestedScrollView whose scrolling can be switched off. One flag decides whether touches are
 * intercepted and handled, whether nested scrolling is on, and which measuring path the child
 * gets. While scrolling is on, the base class measures the child with the unbounded height it uses
 * for scrolling. While it is off, the child is measured against this view's own bounds, less
 * padding and margins. Each change of the flag requests a new layout, so the child is measured
 * again under the new rule.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView whose scrolling can be turned off; while off, its child is laid out in its
 * bounds as in a FrameLayout, so a child that scrolls by itself keeps working.
 */
public class NestedScrollableView extends NestedScrollView {

    private boolean scrollable = true;

    public NestedScrollableView(Context context) {
        super(context);
    }

    public NestedScrollableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean scrollable) {
        // Setting the current value again does nothing: no scroll reset and no relayout.
        if (this.scrollable != scrollable) {
            this.scrollable = scrollable;
            setNestedScrollingEnabled(scrollable);
            if (!scrollable) {
                // Content left scrolled would stay shifted with no way for the user to scroll it
                // back.
                scrollTo(0, 0);
            }
            // How the child is measured depends on the flag, so it must be measured again.
            requestLayout();
        }
    }

    /**
     * Scrolls so that the given descendant shows at the top.
     */
    public void smoothScrollToChild(View child) {
        // Each view's top is relative to its parent, so the offsets are summed up to this view.
        // For example, a child at top 40 inside a layout at top 100 gives 140.
        int top = 0;
        View view = child;
        while (view != null && view != this) {
            top += view.getTop();
            ViewParent parent = view.getParent();
            view = parent instanceof View ? (View) parent : null;
        }
        // The walk ends at null when the view is not a descendant, and then nothing scrolls.
        if (view == this) {
            smoothScrollTo(0, top);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While scrolling is off, the base class never sees the event, so touches stay with the
        // child.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        if (scrollable) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
        } else {
            // Sends plain measuring through the margin-aware path below, with no space used.
            measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0);
        }
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        if (scrollable) {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        } else {
            // The child's layout params must be margin params, or this cast throws.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Using the parent's own specs lets a match_parent child fill the view instead of
            // growing unbounded. For example, a 500 px view with 20 px of total padding gives the
            // child 480 px exactly.
            int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
            int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                    getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height);
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        }
    }
}
