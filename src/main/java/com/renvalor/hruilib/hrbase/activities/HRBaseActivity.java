/*
 * Builds a two-level view hierarchy for the activity and sends layouts set by subclasses into its
 * inner container. onCreate inflates the root layout and passes it through the overridden
 * setContentView(View), which finds the top-level decor view and subscribes to its soft keyboard
 * events. The container layout is then inflated into that decor view, and the view carrying the
 * container id becomes containerView. Later setContentView(int) calls inflate into containerView
 * instead of replacing the window content. The keyboard listener keeps softKeyboardStatus current
 * and forwards each change to overridable hooks.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.helpers.ViewTransitionHelper;
import com.renvalor.hruilib.hrbase.views.KeyboardAwareCoordinatorLayout;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;

/**
 * Base implementation of HRActivity that builds the root layout hierarchy
 * and keeps track of the soft keyboard status.
 */

public class HRBaseActivity extends HRActivity {

    /**
     * Store the keyboard status.
     */
    private static final int KEYBOARD_STATUS_NOT_EVALUABLE = -1;
    private static final int KEYBOARD_STATUS_HIDDEN = 0;
    private static final int KEYBOARD_STATUS_SHOWN = 1;


    /**
     * Set by setViewHierarchy; it is the parent for the container layout and for views attached or
     * detached with slide animations.
     */
    private ViewGroup topLevelDecorView;

    private ViewGroup containerView;
    /**
     * Stays NOT_EVALUABLE (-1) until the decor view reports a change, so isSoftKeyboardShown
     * returns false before the first shown event.
     */
    private int softKeyboardStatus = KEYBOARD_STATUS_NOT_EVALUABLE;

    private boolean isFocusCleared = false;

    protected ViewGroup getTopLevelDecorView() {
        return topLevelDecorView;
    }


    protected ViewGroup getContainerView() {
        return containerView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skips a second build when a setContentView(int) call made earlier has already created
        // the hierarchy.
        if (containerView == null) {
            containerView = initContentView();
        }
    }

    /**
     * Passing the inflated root to setContentView(View) is what sets topLevelDecorView, so it must
     * happen before the container is inflated into that decor view on the next line.
     */
    public final ViewGroup initContentView() {
        setContentView(getLayoutInflater().inflate(getActivityRootLayoutId(), null));
        ViewGroup viewGroup = inflateActivityContainer(getLayoutInflater(), topLevelDecorView);
        onContentViewInitialized(viewGroup);

        return viewGroup;
    }

    /**
     * Runs inside initContentView before the caller stores the result, so containerView may still
     * be null here; the argument is the new container.
     */
    protected void onContentViewInitialized(ViewGroup containerViewGroup) {
        invalidateNestedScrollingBehaviour(containerViewGroup);
    }

    private void invalidateNestedScrollingBehaviour(ViewGroup containerViewGroup) {
        if (containerViewGroup instanceof NestedScrollableView) {
            ((NestedScrollableView) containerViewGroup).setScrollable(needNestedScrollingBehavior());
        }
    }


    /**
     * Re-applies needNestedScrollingBehavior() to the current container; call it after that hook's
     * answer changes.
     */
    protected void invalidateNestedScrollingBehaviour() {
        invalidateNestedScrollingBehaviour(containerView);
    }

    @Override
    public final void setContentView(int layoutResID) {
        // Builds the hierarchy lazily, so subclass layouts always land inside containerView.
        if (containerView == null) {
            containerView = initContentView();
        }
        // containerView stays null when the container layout has no view with
        // getActivityContainerId(), and then nothing is inflated.
        if (containerView != null) {
            getLayoutInflater().inflate(layoutResID, containerView);
        }
    }

    @Override
    public final void setContentView(View view) {
        // Both View overloads run setViewHierarchy before handing the view to the platform, so
        // each root view passed in gets its decor view looked up and, if keyboard-aware, a new
        // listener.
        setViewHierarchy(view);
        super.setContentView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        setViewHierarchy(view);
        super.setContentView(view, params);
    }

    protected void setViewHierarchy(View view) {
        // Null when the root has no such id; then no listener is added and the keyboard status
        // stays NOT_EVALUABLE.
        topLevelDecorView = view.findViewById(getTopLevelDecorViewId());
        if (topLevelDecorView instanceof KeyboardAwareCoordinatorLayout) {
            ((KeyboardAwareCoordinatorLayout) topLevelDecorView).addKeyboardStateChangedListener(
                    new KeyboardAwareCoordinatorLayout.SoftKeyboardStatusChangedListener() {
                        @Override
                        public void onKeyboardShown() {
                            // The status is stored before the hook runs, so isSoftKeyboardShown()
                            // inside the hook already reports the new state.
                            softKeyboardStatus = KEYBOARD_STATUS_SHOWN;
                            HRBaseActivity.this.onSoftKeyboardShown();
                        }

                        @Override
                        public void onKeyboardHidden() {
                            softKeyboardStatus = KEYBOARD_STATUS_HIDDEN;
                            HRBaseActivity.this.onSoftKeyboardHidden();
                        }
                    }
            );
        }
    }

    protected final boolean isSoftKeyboardShown() {
        return softKeyboardStatus == KEYBOARD_STATUS_SHOWN;
    }


    protected ViewGroup inflateActivityContainer(LayoutInflater inflater, ViewGroup viewGroup) {
        // With a non-null parent, inflate attaches the layout and returns the parent itself, so
        // the id lookup searches the whole decor view; with a null parent it returns the inflated
        // root.
        View activityContainerView = inflater.inflate(getActivityContainerLayoutId(), viewGroup);
        if (activityContainerView instanceof ViewGroup) {
            return ((ViewGroup) activityContainerView).findViewById(getActivityContainerId());
        } else {
            return null;
        }
    }


    protected void attachViewToTopLevelDecorViewWithSlideAnimation(View view, int slideEdge) {
        // Only a view without a parent is added, so repeated calls add nothing twice; the
        // transition begins before the change so that the change is animated.
        if (view.getParent() == null) {
            ViewTransitionHelper.beginSlideTransition(topLevelDecorView, view, slideEdge);
            topLevelDecorView.addView(view);
        }
    }

    protected void detachViewFromTopLevelDecorViewWithSlideAnimation(View view, int slideEdge) {
        // Only a view that has a parent is removed; removeViewInLayout removes it without
        // requesting a new layout pass.
        if (view.getParent() != null) {
            ViewTransitionHelper.beginSlideTransition(topLevelDecorView, view, slideEdge);
            topLevelDecorView.removeViewInLayout(view);
        }
    }

    /**
     * The layout resource id of the layout to inflate as activity root view.
     */
    protected int getActivityRootLayoutId() {
        return R.layout.base_activity;
    }

    /**
     * The layout resource id of the layout to inflate as activity container.
     */
    protected int getActivityContainerLayoutId() {
        return R.layout.base_layout_default_activity_container;
    }


    protected int getTopLevelDecorViewId() {
        return R.id.coordinator_layout;
    }

    protected int getActivityContainerId() {
        return R.id.activity_container;
    }
    /**
     * The resource id of the ViewGroup that effectively begin the layout hierarchy
     * for  the content of the Activity.
     */

    protected int getTopLevelContainerId() {
        // By default this is the same id as getActivityContainerId(); subclasses use it to find
        // the view whose coordinator behaviour they configure.
        return R.id.activity_container;
    }


    /**
     * With the default false, a container that is a NestedScrollableView is made non-scrollable.
     */
    protected boolean needNestedScrollingBehavior() {
        return false;
    }
    protected void onSoftKeyboardHidden() {

    }

    protected void onSoftKeyboardShown() {
    }

}
