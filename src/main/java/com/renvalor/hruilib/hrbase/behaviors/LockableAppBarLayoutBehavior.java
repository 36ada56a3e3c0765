package com.renvalor.hruilib.hrbase.behaviors;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An extension of {@link AppBarLayout.Behavior} whose dragging behavior can be completely disabled.
 */
public final class LockableAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Both flags start out true, so the bar behaves as a stock AppBarLayout until one is changed.
     */
    private boolean canDrag = true;
    private boolean acceptsNestedScroll = true;

    public LockableAppBarLayoutBehavior() {
        // The callback reads the flag each time, so setCanDrag takes effect on the next drag with
        // no need to rebuild the behavior.
        setDragCallback(new DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return getCanDrag();
            }
        });
    }

    /**
     * Return if the {@link LockableAppBarLayout} that use this behavior can be dragged upward or downward
     * @return boolean value that indicates the can drag status
     */
    public final boolean getCanDrag() {
        return canDrag;
    }

    /**
     * Set if the {@link LockableAppBarLayout} that use this behavior can be dragged upward or downward
     * @param canDrag boolean value
     */
    public final void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    /**
     * Return if calling View can receive nested scrolling events
     * @return boolean value
     */
    public final boolean getAcceptsNestedScroll() {
        return acceptsNestedScroll;
    }

    /**
     * Set if calling View can receive nested scrolling events
     * @param acceptsNestedScroll boolean value
     */
    public final void setAcceptsNestedScroll(boolean acceptsNestedScroll) {
        this.acceptsNestedScroll = acceptsNestedScroll;
    }

    /**
     * Called when the {@link LockableAppBarLayout} requires to accept new nested scrolling events
     * @param coordinatorLayout the parent view
     * @param appBarLayout the app bar layout that uses this behavior
     * @param directTargetChild the direct child of the parent containing the target
     * @param target the target view that has expressed an intention to nested scroll
     * @param nestedScrollAxes a combination of {@link View#SCROLL_AXIS_HORIZONTAL}
     * and/or {@link View#SCROLL_AXIS_VERTICAL}.
     * @param type the type of input which caused the scroll event
     * @return {@code true} if {@link LockableAppBarLayout} accepts new nested scrolling events
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull AppBarLayout appBarLayout,
                                       @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // This replaces the base decision entirely: when true it accepts every axis and type, not
        // just vertical scrolling.
        return acceptsNestedScroll;
    }
}
