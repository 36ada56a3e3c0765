/*
 * Slides a bottom bar in a CoordinatorLayout out of view and back by moving it down by its own
 * height plus an extra offset, and reports how much height it takes up. Its state is a two-value
 * flag: scrolled up means shown and scrolled down means hidden. slideUp and slideDown animate
 * between the two, setStateScrolledUp and setStateScrolledDown jump at once, and each does nothing
 * when the bar is already in the requested state. getRelevantDependentHeight lets other behaviors,
 * such as the bottom sheet behavior, add the bar's height only while it is shown.
 */
package com.renvalor.hruilib.hrbase.behaviors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.animation.AnimationUtils;

public class BottomOfflineBarBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    private static final int STATE_SCROLLED_DOWN = 1;
    private static final int STATE_SCROLLED_UP = 2;
    
    protected static final int ENTER_ANIMATION_DURATION = 225;
    protected static final int EXIT_ANIMATION_DURATION = 175;

    /**
     * Measured height plus bottom margin, refreshed on every layout; 0 means no layout has
     * happened yet, which onLayoutChild uses to recognise the first pass.
     */
    private int height = 0;

    /**
     * Starts shown, so a new bar is visible with no translation.
     */
    private int currentState = STATE_SCROLLED_UP;
    /**
     * Extra distance added below the bar's own height when hidden; for example, a height of 120
     * and an offset of 40 give a translationY of 160.
     */
    private int additionalHiddenOffsetY = 0;
    
    /**
     * The slide animation that is running, or null; it is cleared when an animation ends, so the
     * next slide knows whether there is one to cancel.
     */
    private ViewPropertyAnimator currentAnimator;

    /**
     * Returns 0 while hidden and the last laid-out height while shown, so a dependent view
     * reserves space only for a visible bar.
     */
    public int getRelevantDependentHeight() {
        return currentState == STATE_SCROLLED_DOWN ? 0 : height;
    }

    public BottomOfflineBarBehavior() {
    }

    @SuppressWarnings("unused")
    public BottomOfflineBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        ViewGroup.MarginLayoutParams paramsCompat =
                (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int ch = height;
        // ch keeps the previous height so the first layout can be told apart; ah and the field
        // both take the new height.
        int ah = height = child.getMeasuredHeight() + paramsCompat.bottomMargin;
        // Only on the first layout: place the bar according to the current state
        if (ch == 0) {
            switch (currentState) {
                case STATE_SCROLLED_DOWN:
                    child.setTranslationY(ah + additionalHiddenOffsetY);
                    break;
                case STATE_SCROLLED_UP:
                    child.setTranslationY(0);
                    break;
            }
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * Stores the offset and, if the bar is hidden, moves it at once to the new hidden position;
     * while the bar is shown, the offset only takes effect on the next hide.
     */
    public void setAdditionalHiddenOffsetY(final V child, final int offset) {
        additionalHiddenOffsetY = offset;
        if(currentState == STATE_SCROLLED_DOWN) {
            child.setTranslationY(height+additionalHiddenOffsetY);
        }
    }

    public void slideUp(final V child) {
        if(currentState == STATE_SCROLLED_UP) {
            return;
        }
        // A slide that is still running is cancelled, so the new one starts from the bar's current
        // translation instead of competing with it.
        if(currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        
        // The state changes before the animation starts, so getRelevantDependentHeight already
        // reports the shown height during the slide.
        currentState = STATE_SCROLLED_UP;
        // Visibility is restored first because a finished hide leaves the bar INVISIBLE.
        child.setVisibility(View.VISIBLE);
        animateChildTo(child, 0, ENTER_ANIMATION_DURATION, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
    }

    public void slideDown(final V child) {
        if(currentState == STATE_SCROLLED_DOWN) {
            return;
        }
        if(currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        
        // The state is set to hidden when the slide starts, so dependents stop counting the bar's
        // height at once.
        currentState = STATE_SCROLLED_DOWN;
        animateChildTo(
                child,
                height+additionalHiddenOffsetY,
                EXIT_ANIMATION_DURATION,
                AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR);
    }

    /**
     * Immediate counterpart of slideUp: it uses the same state check and cancellation, but sets
     * the translation to 0 with no animation.
     */
    public void setStateScrolledUp(final V child) {
        if(currentState == STATE_SCROLLED_UP) {
            return;
        }
        if(currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        
        currentState = STATE_SCROLLED_UP;
        child.setTranslationY(0);
        child.setVisibility(View.VISIBLE);
    }

    /**
     * Immediate hide: moves the bar to its height plus the offset and makes it INVISIBLE in one
     * step.
     */
    public void setStateScrolledDown(final V child) {
        if(currentState == STATE_SCROLLED_DOWN) {
            return;
        }
        if(currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        
        currentState = STATE_SCROLLED_DOWN;
        child.setTranslationY(height+additionalHiddenOffsetY);
        child.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts the translation animation and keeps it in currentAnimator; when it ends, the field is
     * cleared and, for any non-zero target (a hide), the bar becomes INVISIBLE.
     */
    private void animateChildTo(final V child, final int targetY, long duration, TimeInterpolator interpolator) {
        currentAnimator = child.animate()
                .translationY(targetY)
                .setInterpolator(interpolator)
                .setDuration(duration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        currentAnimator = null;
                        // A target of 0 is the shown position, so the bar stays visible after
                        // sliding up.
                        if(targetY != 0) {
                            child.setVisibility(View.INVISIBLE);
                        }
                    }
                });
    }
}
