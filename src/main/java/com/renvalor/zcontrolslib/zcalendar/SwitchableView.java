/*
 * Base view for a calendar page that a CalendarSwitcher flips forward or backward with a
 * horizontal slide. setViewSwitcher must be called before the event methods, because it creates
 * the CalendarManager they use. A subclass supplies the neighbouring dates and calls switchViews.
 * animateSwitch then shows the switcher's next child and hands it the new date and an event
 * reload. When the outgoing animation ends, both children are reset so another switch can start,
 * and only the latest switch dispatches the day change.
 */
package com.renvalor.zcontrolslib.zcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedActivity;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

/**
 * Template of a calendar view that can be switched between days or between
 * weeks.
 */

abstract public class SwitchableView extends LinearLayout implements CalendarManager.CalendarManagerHolder {

    /**
     * Shared by all instances: each switch listener takes the next value, so a listener whose
     * value is no longer the latest knows a newer switch has begun.
     */
    private static int sCounter;
    protected CalendarSwitcher mViewSwitcher;
    protected CalendarManager calendarManager;
    protected int mViewStartX; // View switch scroll variables
    private float mAnimationDistance = 0;
    private ScrollInterpolator mHScrollInterpolator;
    /**
     * Set when a switch starts and cleared on both switcher children when the outgoing animation
     * ends, so repeated swipe calls during one animation start only one switch.
     */
    private boolean viewSwitched;
    protected IHRDateTime dateTime = HRDateTime.now(); // Current date time
    private ZRetainedActivity hostActivity;

    public SwitchableView(Context context) {
        this(context, null);
    }

    public SwitchableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
        mHScrollInterpolator = new ScrollInterpolator();

        //Ottengo un riferimento alla Activity corrente (ZRetainedActivity, altrimenti throws IAE)
        FragmentActivity hostFragmentActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());
        // The helper throws when no FragmentActivity is found; this also rejects any
        // FragmentActivity that is not a ZRetainedActivity, since the touch interception calls go
        // through it.
        if (!(hostFragmentActivity instanceof ZRetainedActivity))
            throw new IllegalArgumentException(getClass() + " must be used within an " + ZRetainedActivity.class.getName() + " context");

        hostActivity = (ZRetainedActivity) hostFragmentActivity;
    }

    // Always force the view to fill its parent after measuring
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Changes the layout params after measuring, so the fill-parent size applies from the next
        // measure pass on.
        getLayoutParams().width = LayoutParams.MATCH_PARENT;
        getLayoutParams().height = LayoutParams.MATCH_PARENT;

    }

    /**
     * Define currently displayed DateTime and pass it to the calendar manager,
     * if any.
     *
     * @param datetime the new calendar date
     */
    public void setCurrentDatetime(IHRDateTime datetime) {

        this.dateTime = datetime;

        // Before setViewSwitcher there is no manager, so the date is only stored.
        if (this.calendarManager != null)
            this.calendarManager.setCurrentDateTime(datetime);

    }

    /**
     * Get currently displayed date time
     *
     * @return currently date time
     */
    final public IHRDateTime getCurrentDateTime() {
        return this.dateTime;
    }

    public final void clearCachedEvents() {
        // Unlike setCurrentDatetime, this method and reloadEvents do not check for a missing
        // manager, so setViewSwitcher must run first.
        this.calendarManager.resetLastReload();
    }

    /**
     * Force the calendar manager to reload events
     */
    public final void reloadEvents() {
        this.calendarManager.reloadEvents();
    }

    @Override
    public final CalendarManager getCalendarManager() {
        return this.calendarManager;
    }

    /**
     * Set calendar view switcher
     *
     * @param viewSwitcher the ViewSwitcher
     */
    final public void setViewSwitcher(CalendarSwitcher viewSwitcher) {
        this.mViewSwitcher = viewSwitcher;

        // Each call replaces the manager with a fresh one bound to the given switcher.
        this.calendarManager = new CalendarManager(viewSwitcher);
        this.calendarManager.setCalendarManagerHolder(this);

    }


    /**
     * Get the date time to show after a forward swipe
     */
    protected abstract IHRDateTime getNextDateSwipeForward();

    /**
     * Get the date time to show after a backward swipe
     */
    protected abstract IHRDateTime getNextDateSwipeBackward();

    /**
     * Force view switch
     *
     * @param goToForward true for a forward scroll, false for backward
     * @param x
     * @param width
     * @param velocity
     */
    protected void switchViews(boolean goToForward, float x, float width, float velocity) {

        // if a view is not already being switched
        if (!viewSwitched) {

            // Estabilish next date
            IHRDateTime newTime = goToForward ? getNextDateSwipeForward() : getNextDateSwipeBackward();

            // Start view switch animation
            animateSwitch(goToForward, x, width, velocity, newTime);
            viewSwitched = true;
        }

    }

    /**
     * Animate scroll between views
     *
     * @param goToForward
     * @param x
     * @param width
     * @param velocity
     * @param newTime
     */
    protected void animateSwitch(boolean goToForward, float x, float width, float velocity, IHRDateTime newTime) {

        // Remaining travel in pixels, which ScrollInterpolator reads to end the animation once
        // less than a pixel is left.
        mAnimationDistance = width - x;

        // Fraction of the width already dragged, capped at 1; for example, x = 300 of a width of
        // 1000 gives 0.3.
        float xFactor = (Math.abs(x) / width);
        if (xFactor > 1.0)
            xFactor = 1.0f;

        float scrollOutFrom;
        float scrollInFrom;
        float scrollOutDelta;
        // Offsets are fractions of the view's own width. Going forward with 0.3 already dragged,
        // the old view slides from -0.3 to -1 and the new one from 0.7 to 0, so the motion
        // continues from where the finger stopped. Going backward mirrors the signs.
        if (goToForward) {
            scrollOutFrom = -xFactor;
            scrollInFrom = 1f - xFactor;
            scrollOutDelta = -1f;
        } else {
            scrollOutFrom = xFactor;
            scrollInFrom = xFactor - 1f;
            scrollOutDelta = 1f;
        }

        TranslateAnimation scrollInAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, scrollInFrom, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);

        TranslateAnimation scrollOutAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, scrollOutFrom, TranslateAnimation.RELATIVE_TO_SELF,
                scrollOutDelta, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0);

        // The duration is based on the distance not yet dragged, width - |x|, together with the
        // fling velocity.
        long speed = CalendarAnimationsUtils.calculateDuration(width - Math.abs(x), width, velocity);

        scrollInAnimation.setDuration(speed);
        scrollInAnimation.setInterpolator(mHScrollInterpolator);
        scrollOutAnimation.setInterpolator(mHScrollInterpolator);
        scrollOutAnimation.setDuration(speed);
        // Only the outgoing animation has a listener, so its end alone resets the switch state and
        // dispatches the day change.
        scrollOutAnimation.setAnimationListener(new GotoDateAnimationListener(newTime.getDate()));

        mViewSwitcher.setInAnimation(scrollInAnimation);
        mViewSwitcher.setOutAnimation(scrollOutAnimation);
        // After showNext, the switcher's current view is the incoming one, so that view, not this
        // one, receives the new date and reloads its events.
        mViewSwitcher.showNext();

        SwitchableView nextView = (SwitchableView) mViewSwitcher.getCurrentView();

        nextView.setCurrentDatetime(newTime);
        nextView.requestFocus();
        nextView.reloadEvents();

    }

    protected void cancelAnimation() {
        Animation in = mViewSwitcher.getInAnimation();
        if (in != null) {
            // Scaling the current duration to zero makes the running animation finish at once.
            in.scaleCurrentDuration(0);
        }
        Animation out = mViewSwitcher.getOutAnimation();
        if (out != null) {
            out.scaleCurrentDuration(0);
        }
    }

    protected void disallowParentInterceptTouchEvents() {
        hostActivity.requestDisallowContainerInterceptTouchEvents(true);
    }

    protected void allowParentInterceptTouchEvents() {
        hostActivity.requestDisallowContainerInterceptTouchEvents(false);
    }

    private class ScrollInterpolator implements Interpolator {

        public ScrollInterpolator() {
        }

        @Override
        public float getInterpolation(float t) {

            // Quintic ease-out, 1 + (t - 1)^5: at t = 0.5 it gives 0.96875, so most of the
            // distance is covered early.
            float shifted = t - 1;
            float interpolation = shifted * shifted * shifted * shifted * shifted + 1;

            // Cancel once less than a pixel of distance remains.
            if ((1 - interpolation) * mAnimationDistance < 1) {
                // For example, with 1000 pixels to travel and t = 0.5, about 31 pixels remain, so
                // the animation continues; it is cut short once the remainder drops below one
                // pixel.
                cancelAnimation();
            }
            return interpolation;
        }
    }

    private class GotoDateAnimationListener implements Animation.AnimationListener {

        private final IHRDate mStart;
        private final int mCounter;

        GotoDateAnimationListener(IHRDate start) {
            mCounter = ++sCounter;
            mStart = start;
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            SwitchableView currentView = (SwitchableView) mViewSwitcher.getCurrentView();

            currentView.mViewStartX = 0;
            currentView.viewSwitched = false;

            SwitchableView nextView = (SwitchableView) mViewSwitcher.getNextView();
            nextView.mViewStartX = 0;
            nextView.viewSwitched = false;

            // A listener from an earlier switch that ends after a newer switch has started skips
            // the dispatch, so only the last requested date is reported.
            if (mCounter == sCounter && calendarManager != null) {
                calendarManager.dispatchDayChanged(mStart);
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }
}
