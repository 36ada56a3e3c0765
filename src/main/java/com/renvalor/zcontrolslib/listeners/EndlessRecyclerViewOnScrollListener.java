package com.renvalor.zcontrolslib.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class EndlessRecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    private static final int DEFAULT_VISIBLE_THRESHOLD = 10;
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    private RecyclerView.LayoutManager mLayoutManager;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean isLoading = true;

    public EndlessRecyclerViewOnScrollListener(RecyclerView.LayoutManager layoutManager, int visibleItemsCount) {
        this.mLayoutManager = layoutManager;
        visibleThreshold = visibleItemsCount;
    }

    /**
     * Largest value across the staggered spans, e.g. {7, 9, 8} gives 9; an empty array gives 0.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = 0;
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i];
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }

    /**
     * Smallest value across the spans, e.g. {3, 1, 2} gives 1; an empty array gives 0.
     */
    private int getFirstVisibleItem(int[] firstVisibleItemPositions) {
        int firstPosition = 0;

        for (int i = 0; i < firstVisibleItemPositions.length; i++) {
            if (i == 0) {
                firstPosition = firstVisibleItemPositions[i];
            } else if (firstVisibleItemPositions[i] < firstPosition) {
                firstPosition = firstVisibleItemPositions[i];
            }
        }

        return firstPosition;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int lastVisibleItemPosition = 0;

        int firstVisibleItemPosition = 0;

        if (mLayoutManager != null) {

            int totalItemCount = mLayoutManager.getItemCount();

            // GridLayoutManager extends LinearLayoutManager, so it must be tested before the
            // linear branch.
            if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                // The first position is taken from completely visible items and the last from
                // partially visible ones, so loading triggers slightly early at both ends.
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPositions(null);
                // get minimum element within the list
                firstVisibleItemPosition = getFirstVisibleItem(lastVisibleItemPositions);
                lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions);
            } else if (mLayoutManager instanceof GridLayoutManager) {
                firstVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findFirstCompletelyVisibleItemPosition();
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }

            // If the total item count has shrunk, remember the new count;
            // if it dropped to zero, go back to the waiting state
            if (totalItemCount < previousTotalItemCount) {
                previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    isLoading = true;
                }
            }

            // If it’s still loading, we check to see if the dataset count has
            // changed, if so we conclude it has finished loading and update the
            // total item count.
            if (isLoading && (totalItemCount > previousTotalItemCount)) {
                isLoading = false;
                previousTotalItemCount = totalItemCount;
            }

            // If it isn’t currently loading, we check to see if we have breached
            // the visibleThreshold and need to reload more data.
            // If we do need to reload some more data, we execute onLoadMore to fetch the data.
            if (!isLoading && ((lastVisibleItemPosition + visibleThreshold) > totalItemCount) && (dy > 0)) {
                onLoadMore(totalItemCount, view, DIRECTION_BOTTOM);
                // Set right after the request so that later scroll events do not ask again before
                // the count grows.
                isLoading = true;
            }

            // Upward scrolling loads earlier items once the first completely visible position is
            // below visibleThreshold.
            if (!isLoading && ((firstVisibleItemPosition - visibleThreshold) < 0) && (dy < 0)) {
                onLoadMore(totalItemCount, view, DIRECTION_TOP);
                isLoading = true;
            }
        }
    }

    // Call this method whenever performing new searches
    public void resetState() {
        this.previousTotalItemCount = 0;
        this.isLoading = true;
    }

    // Defines the process for actually loading more data in the given direction
    public abstract void onLoadMore(int totalItemsCount, RecyclerView view, int direction);
}
