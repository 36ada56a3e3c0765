/*
 * Lets LinearLayoutManager scroll as usual, then hands the part of each requested scroll it could
 * not consume to at most one listener, on the axis it came from. The consumed amount is returned
 * unchanged.
 */
package com.renvalor.zcontrolslib.zrecyclers;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} for header lists that reports the part of a scroll it could not
 * consume (the overscroll past either end).
 */
public class HeaderLayoutManager extends LinearLayoutManager {

    public interface OnOverScrollListener {
        void onOverScroll(int dx, int dy);
    }

    private OnOverScrollListener onOverScrollListener;

    public HeaderLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setOnOverScrollListener(OnOverScrollListener onOverScrollListener) {
        this.onOverScrollListener = onOverScrollListener;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollHorizontallyBy(dx, recycler, state);
        // Example: dx 50 with 20 consumed reports 30; dx -40 at the start with 0 consumed reports
        // -40. Zero means the whole scroll was consumed, and nothing is reported.
        int overScroll = dx - consumed;
        if (overScroll != 0 && onOverScrollListener != null) {
            onOverScrollListener.onOverScroll(overScroll, 0);
        }
        return consumed;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);
        int overScroll = dy - consumed;
        if (overScroll != 0 && onOverScrollListener != null) {
            // The vertical case reports its overscroll with dx set to 0.
            onOverScrollListener.onOverScroll(0, overScroll);
        }
        return consumed;
    }
}
