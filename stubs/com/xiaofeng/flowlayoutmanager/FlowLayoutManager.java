// Stand-in for flowlayoutmanager (com.xiaofeng.flowlayoutmanager.FlowLayoutManager), which the
// registry does not serve: a RecyclerView.LayoutManager that lays items out in rows, left to right,
// starting a new row when the next item does not fit the width; scrolls vertically. Only the members
// this project calls.
package com.xiaofeng.flowlayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private boolean autoMeasure;
    private Alignment alignment = Alignment.LEFT;
    private int scrollOffset;
    private int contentHeight;

    public FlowLayoutManager() {
    }

    @Override
    public void setAutoMeasureEnabled(boolean enabled) {
        autoMeasure = enabled;
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    public FlowLayoutManager setAlignment(Alignment alignment) {
        // The alignment is stored here but never read by the layout.
        this.alignment = alignment;
        requestLayout();
        return this;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        if (right <= left)
            right = Integer.MAX_VALUE;
        int x = left;
        int y = getPaddingTop() - scrollOffset;
        int rowHeight = 0;
        // Every item is bound and laid out on each pass here, including items outside the view,
        // while the library lays out only what is visible and recycles the rest.
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child);
            int h = getDecoratedMeasuredHeight(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int fullW = w + lp.leftMargin + lp.rightMargin;
            if (x > left && x + fullW > right) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y, x + fullW, y + h + lp.topMargin + lp.bottomMargin);
            x += fullW;
            rowHeight = Math.max(rowHeight, h + lp.topMargin + lp.bottomMargin);
        }
        contentHeight = y + rowHeight + scrollOffset + getPaddingBottom();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
