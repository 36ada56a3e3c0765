/*
 * Drives a repeating scroll on the main thread. startAutoScroll calls the listener once right
 * away, and each step then posts the next one to a Handler until stopAutoScroll clears the flag
 * and the pending posts. The mode and direction are fixed when a run starts, and starting again
 * while running does nothing, so changing direction needs a stop first.
 */
package com.renvalor.zcontrolslib.views.communicatingviews;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Repeatedly scrolls a list while a dragged item is held near one of its edges: in POSITION mode
 * by a number of pixels each frame, in COLUMN mode by one column at a time.
 */
class AutoScroller {

    enum AutoScrollMode {
        POSITION, COLUMN
    }

    enum ScrollDirection {
        UP, DOWN, LEFT, RIGHT
    }

    interface AutoScrollListener {
        void onAutoScrollPositionBy(int dx, int dy);

        void onAutoScrollColumnBy(int columns);
    }

    private static final int SCROLL_SPEED_DP = 8;
    private static final long FRAME_DELAY_MS = 12;
    private static final long COLUMN_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AutoScrollListener listener;
    /**
     * Pixels per POSITION step: density times 8, truncated, so a density of 2.75 gives 22 px every
     * 12 ms.
     */
    private final int scrollSpeed;
    private AutoScrollMode autoScrollMode = AutoScrollMode.POSITION;
    private boolean autoScrolling;

    AutoScroller(Context context, AutoScrollListener listener) {
        this.listener = listener;
        scrollSpeed = (int) (context.getResources().getDisplayMetrics().density * SCROLL_SPEED_DP);
    }

    void setAutoScrollMode(AutoScrollMode autoScrollMode) {
        this.autoScrollMode = autoScrollMode;
    }

    boolean isAutoScrolling() {
        return autoScrolling;
    }

    void stopAutoScroll() {
        autoScrolling = false;
        // Passing null removes every pending post of this handler, which ends the loop.
        handler.removeCallbacksAndMessages(null);
    }

    void startAutoScroll(ScrollDirection direction) {
        if (autoScrolling) {
            return;
        }
        autoScrolling = true;
        if (autoScrollMode == AutoScrollMode.POSITION) {
            int dx = direction == ScrollDirection.LEFT ? -scrollSpeed : direction == ScrollDirection.RIGHT ? scrollSpeed : 0;
            int dy = direction == ScrollDirection.UP ? -scrollSpeed : direction == ScrollDirection.DOWN ? scrollSpeed : 0;
            scrollPosition(dx, dy);
        } else {
            // In COLUMN mode, UP and LEFT move back one column and DOWN and RIGHT move forward
            // one, once a second.
            scrollColumn(direction == ScrollDirection.LEFT || direction == ScrollDirection.UP ? -1 : 1);
        }
    }

    private void scrollPosition(final int dx, final int dy) {
        // A stop made from inside the listener call still lets that step post one more run; this
        // check makes that run return at once.
        if (!autoScrolling) {
            return;
        }
        listener.onAutoScrollPositionBy(dx, dy);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollPosition(dx, dy);
            }
        }, FRAME_DELAY_MS);
    }

    private void scrollColumn(final int columns) {
        if (!autoScrolling) {
            return;
        }
        listener.onAutoScrollColumnBy(columns);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollColumn(columns);
            }
        }, COLUMN_DELAY_MS);
    }
}
