package com.renvalor.hruilib.hrbase.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.configurations.OptionMenuPolicyConfiguration;
import com.renvalor.hruilib.hrbase.activities.configurations.ToolbarConfiguration;
import com.renvalor.hruilib.hrbase.menu.IOptionsMenuDisplayPolicy;
import com.renvalor.hruilib.hrbase.menu.OptionsMenuManager;
import com.renvalor.hruilib.hrbase.views.LockableAppBarLayout;

/**
 * Base implementation of HRBaseActivity that adds an app bar with a Toolbar used as support action
 * bar, optionally collapsible, configured by the theme attributes read by {@link ToolbarConfiguration}
 * and {@link OptionMenuPolicyConfiguration}.
 */
public class HRToolbarActivity extends HRBaseActivity {

    private ToolbarConfiguration toolbarConfiguration;
    private IOptionsMenuDisplayPolicy optionsMenuDisplayPolicy;
    private ViewGroup appBarLayout;
    private boolean collapsibleChildrenInflated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Toolbar is the action bar of these activities, so the window must not add its own.
        getTheme().applyStyle(R.style.ThemeOverlay_HRAppTheme_NoActionBar, true);
        // Both the configuration and the policy are set before super.onCreate, so they are ready
        // for the layout methods of this class that it may trigger.
        toolbarConfiguration = ToolbarConfiguration.resolveToolbarConfiguration(getTheme());
        OptionMenuPolicyConfiguration policy = OptionMenuPolicyConfiguration.resolveOptionMenuPolicy(this, getTheme());
        optionsMenuDisplayPolicy = OptionsMenuManager.create()
                .setMinVisibleActions(policy.getMinVisibleActions())
                .setMaxVisibleActions(policy.getMaxVisibleActions())
                .setDisplayType(policy.getDisplayType())
                .setCountOverflowIconAsVisibleAction(policy.isCountOverflowIconAsVisible())
                .setFillWithDummyActionsIfLessThanMinimum(policy.isFillWithDummyActionsIfLessThanMinimum())
                .setRemoveItemsNotRespectingDisplayType(policy.isRemoveItemsNotRespectingDisplayType());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setViewHierarchy(View view) {
        super.setViewHierarchy(view);
        LayoutInflater inflater = getLayoutInflater();
        // The toolbar area goes into the top-level decor view. Its layout depends on
        // canInflateCollapsibleToolbar, so it is the collapsible one only when both the subclass
        // and the theme allow it.
        inflater.inflate(getToolbarAreaLayoutId(), getTopLevelDecorView());
        appBarLayout = getTopLevelDecorView().findViewById(getAppBarLayoutId());
        Toolbar toolbar = getTopLevelDecorView().findViewById(getToolbarLayoutId());
        if (toolbar != null) {
            // Without a Toolbar there is no support action bar, which is why the action bar
            // methods check for null.
            setSupportActionBar(toolbar);
        }
        if (canInflateCollapsibleToolbar() && willInflateCollapsibleChildren()) {
            ViewGroup collapsibleContainer = getTopLevelDecorView().findViewById(getCollapsibleContainerId());
            if (collapsibleContainer != null) {
                inflateCollapsibleChildren(inflater, collapsibleContainer);
                // The flag is set before the first invalidate, so later invalidateToolbarChildren
                // calls refresh these children too.
                collapsibleChildrenInflated = true;
                invalidateCollapsibleChildren();
            }
        }
    }

    @Override
    protected void onContentViewInitialized(ViewGroup containerViewGroup) {
        super.onContentViewInitialized(containerViewGroup);
        // Runs once the root view is the content view, so children may look up any view of the
        // activity.
        if (appBarLayout != null) {
            inflateToolbarChildren(getLayoutInflater(), appBarLayout);
        }
        applyToolbarInitialStatus();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        invalidateToolbarChildren();
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean result = super.onPreparePanel(featureId, view, menu);
        if (featureId == Window.FEATURE_OPTIONS_PANEL && menu != null) {
            // Dummy actions from a previous pass are dropped, so they are never added twice.
            while (menu.findItem(IOptionsMenuDisplayPolicy.DUMMY_ITEM_ID) != null) {
                menu.removeItem(IOptionsMenuDisplayPolicy.DUMMY_ITEM_ID);
            }
            // Runs after super, so items added or hidden in onPrepareOptionsMenu are already in
            // the menu the policy arranges.
            optionsMenuDisplayPolicy.setupMenuItems(menu);
        }
        return result;
    }

    private void applyToolbarInitialStatus() {
        switch (toolbarConfiguration.getToolbarInitialStatus()) {
            case ToolbarConfiguration.UNLOCKED_EXPANDED:
                unlockToolbarCollapsingStatus(true);
                break;
            case ToolbarConfiguration.LOCKED_COLLAPSED:
                lockToolbarCollapsingStatus(false);
                break;
            case ToolbarConfiguration.LOCKED_EXPANDED:
                lockToolbarCollapsingStatus(true);
                break;
            case ToolbarConfiguration.UNLOCKED_COLLAPSED:
            default:
                // The collapsed default starts expanded when there is no collapsible toolbar,
                // since a plain app bar cannot collapse.
                unlockToolbarCollapsingStatus(!canInflateCollapsibleToolbar());
                break;
        }
    }

    /**
     * Shows the Up arrow, unless the theme denies it.
     */
    protected void setDisplayHomeAsUpEnabled(boolean enabled) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The theme can veto the Up arrow even when a caller enables it.
            actionBar.setDisplayHomeAsUpEnabled(enabled && !toolbarConfiguration.denyDisplayHomeAsUpEnabled());
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public void setSubtitle(int subtitleRes) {
        setSubtitle(getText(subtitleRes));
    }

    public boolean isToolbarExpanded() {
        // An app bar that is not a LockableAppBarLayout cannot collapse, so it counts as expanded.
        return !(appBarLayout instanceof LockableAppBarLayout) || ((LockableAppBarLayout) appBarLayout).isAppBarExpanded();
    }

    /**
     * Sets the app bar expanded or collapsed and stops the user from changing it.
     */
    protected void lockToolbarCollapsingStatus(boolean expanded) {
        setToolbarCollapsingStatus(expanded, false);
    }

    /**
     * Sets the app bar expanded or collapsed and lets the user drag it again, when it can collapse.
     */
    protected void unlockToolbarCollapsingStatus(boolean expanded) {
        // Dragging is enabled only when a collapsible toolbar was inflated.
        setToolbarCollapsingStatus(expanded, canInflateCollapsibleToolbar());
    }

    protected void unlockToolbarCollapsingStatus() {
        // Unlocks without moving the app bar from where it is now.
        unlockToolbarCollapsingStatus(isToolbarExpanded());
    }

    private void setToolbarCollapsingStatus(boolean expanded, boolean draggable) {
        if (appBarLayout instanceof LockableAppBarLayout) {
            LockableAppBarLayout lockableAppBarLayout = (LockableAppBarLayout) appBarLayout;
            // Applied without animation, so the new state shows at once, including on the first
            // layout.
            lockableAppBarLayout.setExpanded(expanded, false);
            lockableAppBarLayout.setEnableExpandAndCollapseByDraggingToolbar(draggable);
            lockableAppBarLayout.setEnableExpandAndCollapseByDraggingContent(draggable);
        }
    }

    protected final boolean canInflateCollapsibleToolbar() {
        // Both the subclass and the theme must allow the collapsible toolbar.
        return shouldInflateCollapsibleToolbar() && toolbarConfiguration.hasCollapsibleToolbar();
    }

    protected boolean shouldInflateCollapsibleToolbar() {
        return false;
    }

    protected boolean willInflateCollapsibleChildren() {
        return false;
    }

    /**
     * Adds views to the app bar, below the Toolbar.
     */
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup toolbarArea) {
    }

    /**
     * Refreshes the views added to the app bar.
     */
    protected void invalidateToolbarChildren() {
        // Collapsible children are refreshed only if they were actually inflated.
        if (collapsibleChildrenInflated) {
            invalidateCollapsibleChildren();
        }
    }

    /**
     * Adds views to the collapsible area, when {@link #willInflateCollapsibleChildren()}.
     */
    protected void inflateCollapsibleChildren(LayoutInflater inflater, ViewGroup collapsibleArea) {
    }

    /**
     * Refreshes the views of the collapsible area; it may run before onCreate has ended.
     */
    protected void invalidateCollapsibleChildren() {
    }

    protected int getToolbarAreaLayoutId() {
        return canInflateCollapsibleToolbar() ? R.layout.base_layout_default_app_bar_collapsible : R.layout.base_layout_default_app_bar;
    }

    protected int getAppBarLayoutId() {
        return R.id.app_bar_layout;
    }

    protected int getToolbarLayoutId() {
        return R.id.toolbar;
    }

    protected int getCollapsingToolbarLayoutId() {
        return R.id.collapsing_toolbar_layout;
    }

    protected int getCollapsibleContainerId() {
        return R.id.collapsible_container;
    }
}
