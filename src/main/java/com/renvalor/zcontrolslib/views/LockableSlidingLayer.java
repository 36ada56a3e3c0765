/*
 * Slides a FrameLayout between hidden beyond the end edge and in place, animated or at once. The
 * opened flag flips before any animation starts, so isOpened reports the requested state and a
 * repeated call in the same direction does nothing. The end callbacks check the flag, so an
 * animation overtaken by the opposite call neither hides the panel nor reports its end.
 */
package com.renvalor.zcontrolslib.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A panel that slides in from the end edge over the content below it and out again. It starts
 * closed (hidden); its listener hears when it starts and ends opening or closing.
 */
public class LockableSlidingLayer extends FrameLayout {

    public interface OnInteractListener {
        void onOpen();

        void onOpened();

        void onClose();

        void onClosed();
    }

    private static final long SLIDE_DURATION_MS = 250;

    /**
     * The requested state, set when a transition starts, not when it ends.
     */
    private boolean opened;
    private OnInteractListener onInteractListener;

    public LockableSlidingLayer(Context context) {
        this(context, null);
    }

    public LockableSlidingLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockableSlidingLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden from the start to match opened being false, even though its translation is still
        // 0.
        setVisibility(INVISIBLE);
    }

    public void setOnInteractListener(OnInteractListener onInteractListener) {
        this.onInteractListener = onInteractListener;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isClosed() {
        return !opened;
    }

    /** The distance that hides the panel beyond the end edge. */
    private float closedOffset() {
        // Before the first layout the width is 0, so the screen width is used to push the panel
        // fully out.
        float width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Negative in right-to-left layouts, where the end edge is on the left.
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL ? -width : width;
    }

    public void openLayer(boolean smoothAnimation) {
        if (opened) {
            return;
        }
        opened = true;
        if (onInteractListener != null) {
            onInteractListener.onOpen();
        }
        // Stops a close still in progress; its end listener checks opened, so it does not hide the
        // panel or report onClosed.
        animate().cancel();
        setVisibility(VISIBLE);
        if (smoothAnimation) {
            // Jumps to the hidden offset first, so the slide always starts from off screen, even
            // after a half-finished close.
            setTranslationX(closedOffset());
            animate().translationX(0).setDuration(SLIDE_DURATION_MS).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    if (opened && onInteractListener != null) {
                        onInteractListener.onOpened();
                    }
                }
            });
        } else {
            // Without animation the panel is placed at once and onOpened follows onOpen directly.
            setTranslationX(0);
            if (onInteractListener != null) {
                onInteractListener.onOpened();
            }
        }
    }

    public void closeLayer(boolean smoothAnimation) {
        if (!opened) {
            return;
        }
        opened = false;
        if (onInteractListener != null) {
            onInteractListener.onClose();
        }
        animate().cancel();
        if (smoothAnimation) {
            // Slides from the current translation, so closing during an opening reverses from
            // where the panel is.
            animate().translationX(closedOffset()).setDuration(SLIDE_DURATION_MS).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeListener(this);
                    if (!opened) {
                        // Hidden only once the slide ends, so the panel stays visible while moving
                        // out.
                        setVisibility(INVISIBLE);
                        if (onInteractListener != null) {
                            onInteractListener.onClosed();
                        }
                    }
                }
            });
        } else {
            // Without animation the panel is moved out and hidden at once, and onClosed follows
            // onClose directly.
            setTranslationX(closedOffset());
            setVisibility(INVISIBLE);
            if (onInteractListener != null) {
                onInteractListener.onClosed();
            }
        }
    }
}
