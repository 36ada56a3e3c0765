package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.renvalor.hruilib.hrbase.behaviors.LockableAppBarLayoutBehavior;

public final class LockableAppBarLayout extends AppBarLayout {

	public interface OnStateChangedListener {

		/**
		 * Called upon the app bar expanding/collapsing.
		 *
		 * @param isAppBarExpanded True if app bar is expanded after the state change
		 */
		void onStateChangedListener(boolean isAppBarExpanded);
	}

	/**
	 * One behavior instance holds the drag and nested-scroll settings, so they persist across
	 * layout-param changes.
	 */
	private final LockableAppBarLayoutBehavior behavior = new LockableAppBarLayoutBehavior();
	private boolean isAppBarExpanded = true;
	private OnStateChangedListener onStateChangedListener;

	public boolean isAppBarExpanded() {
		return isAppBarExpanded;
	}

	/**
	 * Returns whether the app bar expanding/collapsing by dragging the toolbar is enabled.
	 */
	public final boolean getEnableExpandAndCollapseByDraggingToolbar() {
		return behavior.getCanDrag();
	}

	/**
	 * Enables/disables the app bar expanding/collapsing by dragging the toolbar.
	 */
	public final void setEnableExpandAndCollapseByDraggingToolbar(boolean enable) {
		behavior.setCanDrag(enable);
	}

	/**
	 * Returns whether the app bar expanding/collapsing by dragging the content is enabled.
	 */
	public final boolean getEnableExpandAndCollapseByDraggingContent() {
		return behavior.getAcceptsNestedScroll();
	}

	/**
	 * Enables/disables the app bar expanding/collapsing by dragging the content.
	 */
	public final void setEnableExpandAndCollapseByDraggingContent(boolean enable) {
		behavior.setAcceptsNestedScroll(enable);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
		super.setLayoutParams(layoutParams);

		// Set our behavior to the layout params
		if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
			((CoordinatorLayout.LayoutParams) layoutParams).setBehavior(behavior);
		}
	}

	/**
	 * Assigns an OnStateChangedListener object to react upon expanding/collapsing.
	 * To reset the listener assigned call this method with null.
	 *
	 * @param listener The listener object that reacts to expanding/collapsing
	 */
	public final void setOnExpandAndCollapseListener(OnStateChangedListener listener) {
		onStateChangedListener = listener;
	}

	public LockableAppBarLayout(Context context) {
		this(context, null);
	}

	public LockableAppBarLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);

		// Track and cache the current expanded/collapsed state
		addOnOffsetChangedListener(new OnOffsetChangedListener() {
			@Override
			public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				boolean wasAppBarExpanded = isAppBarExpanded;
				// Only offset 0 counts as expanded; any partial collapse reports collapsed.
				isAppBarExpanded = (verticalOffset == 0);

				// Notify if the expanded/collapsed state has changed
				if (wasAppBarExpanded != isAppBarExpanded) {
					requestLayout();

					if (onStateChangedListener != null) {
						onStateChangedListener.onStateChangedListener(isAppBarExpanded);
					}
				}
			}
		});
	}
}
