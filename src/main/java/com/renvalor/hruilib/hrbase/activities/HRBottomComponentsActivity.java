/*
 * Adds optional bottom navigation, a bottom row of action buttons, a main floating action button
 * and a bottom sheet to the base layout; all are off unless a subclass overrides the should...
 * hooks. setViewHierarchy inflates the chosen areas into the top-level decor view once the base
 * has found it. onStart wires the selection listeners and runs the invalidate methods, which
 * attach or detach each view with a slide animation. Visibility comes from the can... methods:
 * shown button actions hide the bottom menu and the main action, and a shown soft keyboard hides
 * every component, so keyboard changes and back presses re-run the same invalidation.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.behaviors.ScrollingViewLockableHeaderWithBottomNavigationBehavior;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base implementation of HRActivity that add support for BottomNavigationMenu and BottomSheet
 * on Material Design
 */

public class HRBottomComponentsActivity extends HRToolbarActivity {
    /**
     * Sentinel stored in lastInflatedBottomNavigationMenu for a menu built in code by
     * onCreateBottomNavigationMenu rather than inflated from a resource.
     */
    private static final int CREATED_BOTTOM_NAV_MENU_ID = Integer.MAX_VALUE;


    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MAIN_ACTION_TYPE_TINY, MAIN_ACTION_TYPE_NORMAL})
    public @interface MainActionType {

    }

    /**
     * The only values kept from the mainActionType theme attribute; onCreate turns any other value
     * into MAIN_ACTION_TYPE_TINY.
     */
    protected static final int MAIN_ACTION_TYPE_TINY = 0;
    protected static final int MAIN_ACTION_TYPE_NORMAL = 1;

    @MainActionType
    private int mainActionType;


    private BottomNavigationView bottomNavigationView;
    private ActionsMenuView actionsMenuView;
    private ViewGroup bottomSheetLayout;

    private FloatingActionButton mainActionButton;
    private BottomSheetBehavior<ViewGroup> bottomSheetBehavior;

    /**
     * Holds the menu resource id currently shown, the created-menu sentinel, or 0 for no menu; it
     * is compared on each pass so the menu is not re-inflated when its source has not changed.
     */
    private int lastInflatedBottomNavigationMenu = 0;
    /**
     * Set after onCreateButtonsActions has run, so that hook runs only once per activity instance.
     */
    private boolean isBottomActionsMenuCreated;
    /**
     * Result of onCreateBottomSheet; while it is false the sheet is never attached.
     */
    private boolean isBottomSheetCreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs false the raw attribute data is read; when the attribute is missing,
        // data stays 0, which is TINY. Example: a value of 2 fails the range check below and
        // becomes TINY.
        getTheme().resolveAttribute(R.attr.mainActionType, typedValue, false);
        mainActionType = typedValue.data;
        if (mainActionType < 0 || mainActionType > 1) {
            mainActionType = MAIN_ACTION_TYPE_TINY;
        }
        // This must precede super.onCreate, because the inherited onCreate builds the hierarchy
        // and reaches setViewHierarchy, where getBottomNavigationAreaLayoutId reads
        // mainActionType.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setViewHierarchy(@NonNull View view) {
        // The super call must come first so getTopLevelDecorView() is set before the areas are
        // inflated into it.
        super.setViewHierarchy(view);

        // The inflate hooks are consulted only when a hierarchy is built, so changing their
        // answers later adds no areas.
        if (canInflateBottomNavigation()) {
            inflateBottomNavigationArea(getLayoutInflater(), getTopLevelDecorView());
            // Each lookup is null when the inflated layout lacks that id; later code checks these
            // fields for null, except getBottomMenu.
            bottomNavigationView = getTopLevelDecorView().findViewById(getBottomNavigationViewId());
            actionsMenuView = getTopLevelDecorView().findViewById(getBottomActionsViewId());
            mainActionButton = getTopLevelDecorView().findViewById(getMainActionButtonId());
        }
        if (canInflateBottomSheet()) {
            bottomSheetLayout = inflateBottomSheet(getLayoutInflater(), getTopLevelDecorView());
            if (bottomSheetLayout != null) {
                // The sheet content is built once, right after inflation, and the return value
                // decides whether it can ever be shown.
                isBottomSheetCreated = onCreateBottomSheet(getLayoutInflater(), bottomSheetLayout);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Listeners are set again on every start, replacing the earlier ones; each forwards the
        // current menu and the chosen item to an overridable hook.
        if (bottomNavigationView != null) {
            bottomNavigationView.
                    setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                        @Override
                        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                            return onActionSelected(bottomNavigationView.getMenu(), item);
                        }
                    });
        }
        if (actionsMenuView != null) {
            actionsMenuView.setOnMenuItemSelectedListener(new ActionsMenuView.OnMenuItemSelectedListener() {
                @Override
                public void onMenuItemSelected(ActionMenuItem actionMenuItem) {
                    onButtonActionMenuItemSelected(actionsMenuView.getActionsMenu(), actionMenuItem);
                }
            });
        }

        // Each start runs a full pass so visibility matches the current hook answers and keyboard
        // state.
        invalidateBottomAppBar();
        invalidateBottomSheet();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Re-evaluates the bottom components after the superclass has handled the back press, so
        // they match the state it left.
        invalidateBottomAppBar();
    }

    protected ViewGroup inflateBottomNavigationArea(LayoutInflater inflater, ViewGroup topLevelView) {
        // Returns the parent rather than the inflated area; setViewHierarchy finds the individual
        // views by id afterwards.
        inflater.inflate(getBottomNavigationAreaLayoutId(), topLevelView);

        return topLevelView;
    }

    protected final boolean canInflateBottomNavigation() {
        return shouldInflateBottomNavigation();
    }

    private ViewGroup inflateBottomSheet(LayoutInflater inflater, ViewGroup decorView) {
        inflater.inflate(getBottomSheetContainerLayoutId(), decorView);
        // Null when the inflated layout has no bottom sheet id; setViewHierarchy then skips
        // onCreateBottomSheet.
        return decorView.findViewById(getBottomSheetLayoutId());
    }

    protected final boolean canInflateBottomSheet() {
        return shouldInflateBottomSheet();
    }

    protected void invalidateBottomAppBar() {
        if (bottomNavigationView != null) {
            // The navigation view also stays attached with no menu when only a tiny main action is
            // shown. Example: no menu, no buttons, no keyboard, shouldShowMainAction true, type
            // TINY: the view is shown.
            if (canShowBottomMenu() || (canShowMainAction() && getMainActionType() == MAIN_ACTION_TYPE_TINY)) {
                showBottomNavigationView();
            } else {
                hideBottomNavigationView();
            }
        }
        if (actionsMenuView != null) {
            if (canShowButtonsActions()) {
                showBottomActionsView();
            } else {
                hideBottomActionsView();
            }
        }
        // These three calls repeat part of the show and hide logic above, and each ends by calling
        // invalidateContentBehaviour.
        invalidateBottomNavigationMenu();
        invalidateButtonsActionsMenu();
        invalidateMainAction();
    }

    private void showBottomNavigationView() {
        attachViewToTopLevelDecorViewWithSlideAnimation(bottomNavigationView, Gravity.BOTTOM);
    }


    private void hideBottomNavigationView() {
        detachViewFromTopLevelDecorViewWithSlideAnimation(bottomNavigationView, Gravity.BOTTOM);
    }


    private void showBottomActionsView() {
        attachViewToTopLevelDecorViewWithSlideAnimation(actionsMenuView, Gravity.BOTTOM);
    }

    private void hideBottomActionsView() {
        detachViewFromTopLevelDecorViewWithSlideAnimation(actionsMenuView, Gravity.BOTTOM);
    }


    protected void invalidateBottomNavigationMenu() {
        invalidateBottomNavigationMenu(false);
    }

    /**
     * Menu source, in order: built in code when shouldCreateBottomMenu is true, else inflated from
     * getBottomMenuId(), else cleared. It is rebuilt only when forced or when the recorded source
     * differs.
     */
    protected void invalidateBottomNavigationMenu(boolean forceMenuInvalidation) {

        if (bottomNavigationView != null) {
            if (canShowBottomMenu() || (canShowMainAction() && getMainActionType() == MAIN_ACTION_TYPE_TINY)) {
                showBottomNavigationView();
            } else {
                hideBottomNavigationView();
            }
            if (canShowBottomMenu()) {
                if (shouldCreateBottomMenu()) {
                    // If onCreateBottomNavigationMenu returns false, the sentinel is not recorded,
                    // so the next pass clears the menu and asks again.
                    if (forceMenuInvalidation || lastInflatedBottomNavigationMenu != CREATED_BOTTOM_NAV_MENU_ID) {
                        bottomNavigationView.getMenu().clear();
                        if (onCreateBottomNavigationMenu(bottomNavigationView.getMenu())) {
                            lastInflatedBottomNavigationMenu = CREATED_BOTTOM_NAV_MENU_ID;
                        }
                    }
                } else if (getBottomMenuId() != 0) {
                    int resId = getBottomMenuId();
                    // Example: on the first pass with resource id R, 0 differs from R, so R is
                    // inflated and recorded; on the next pass R equals R, so only
                    // onPrepareBottomMenu runs and the checked item survives.
                    if (forceMenuInvalidation || lastInflatedBottomNavigationMenu != resId) {
                        bottomNavigationView.getMenu().clear();
                        bottomNavigationView.inflateMenu(resId);
                        lastInflatedBottomNavigationMenu = resId;
                    }
                    // Runs on every pass for resource menus, but never for menus built in code.
                    onPrepareBottomMenu(bottomNavigationView.getMenu());
                } else {
                    bottomNavigationView.getMenu().clear();
                    lastInflatedBottomNavigationMenu = 0;

                }
            } else {
                // A hidden menu is emptied and its record reset, so showing it again rebuilds it.
                bottomNavigationView.getMenu().clear();
                lastInflatedBottomNavigationMenu = 0;
            }

        }
        invalidateContentBehaviour();

    }


    protected void invalidateButtonsActionsMenu() {
        if (actionsMenuView != null) {
            if (canShowButtonsActions()) {
                // Button type and icon mode are applied on every pass, so new hook answers take
                // effect at the next invalidation.
                actionsMenuView.setButtonTypes(getBottomButtonsActionsType());
                actionsMenuView.setWithIcons(getBottomButtonsWithIconsType());
                if (!isBottomActionsMenuCreated) {
                    onCreateButtonsActions(getBottomsActionsMenu());
                    isBottomActionsMenuCreated = true;
                }
                onPrepareButtonsActions(getBottomsActionsMenu());


                // Redraws after the prepare hook, then attaches the view even if
                // invalidateBottomAppBar already did.
                actionsMenuView.invalidateMenu();
                showBottomActionsView();
            } else {
                hideBottomActionsView();
            }
        }
        invalidateContentBehaviour();
    }

    protected Menu getBottomMenu() {
        // Only usable once the bottom navigation area was inflated, because bottomNavigationView
        // stays null otherwise.
        return bottomNavigationView.getMenu();
    }

    protected ActionsMenu getBottomsActionsMenu() {
        if (actionsMenuView != null) {
            return actionsMenuView.getActionsMenu();
        }
        return null;
    }


    protected void invalidateMainAction() {
        if (mainActionButton != null) {
            // A hidden main action is set to GONE instead of being detached, so the button stays
            // in the layout.
            mainActionButton.setVisibility(canShowMainAction() ? View.VISIBLE : View.GONE);
            if (canShowMainAction()) {
                if (getMainActionEnabled()) {
                    mainActionButton.setClickable(true);
                    // A new listener is set on each pass, replacing the previous one.
                    mainActionButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Focus moves to the button before the callback runs.
                            mainActionButton.requestFocusFromTouch();
                            onMainActionSelected(true);
                        }
                    });
                    // Above API 22 the tint lists come from colour resources; on API 22 and below
                    // the support tint setters take colours from theme attributes.
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                        mainActionButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary));
                        mainActionButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.hrapp_button_action_text_color_secondary));

                    } else {
                        mainActionButton.setSupportBackgroundTintList(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorSecondary));
                        mainActionButton.setSupportImageTintList(ThemeColorHelper.getThemeColorStateList(this, R.attr.colorOnSecondary));
                    }
                } else {
                    mainActionButton.setClickable(false);
                    mainActionButton.setOnClickListener(null);
                    if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                        mainActionButton.setBackgroundTintList(ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary_disabled));
                        mainActionButton.setImageTintList(ContextCompat.getColorStateList(this, R.color.hrapp_button_action_text_color_secondary_disabled));
                    } else {
                        mainActionButton.setSupportBackgroundTintList(ThemeColorHelper.getThemeColorStateList(this, R.attr.color));
                        mainActionButton.setSupportImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_action_disabled)));
                    }
                }
                // The icon is refreshed whenever the action is shown, enabled or not; the default
                // null leaves the button without an image.
                mainActionButton.setImageDrawable(getMainActionIcon(this));
            }
        }
    }


    protected void invalidateBottomSheet() {
        if (bottomSheetLayout != null) {
            // The sheet needs both built content and a true hook. BottomSheetBehavior.from throws
            // IllegalArgumentException unless the sheet has CoordinatorLayout params holding a
            // BottomSheetBehavior.
            if (isBottomSheetCreated && canShowBottomSheet()) {
                attachViewToTopLevelDecorViewWithSlideAnimation(bottomSheetLayout, Gravity.BOTTOM);
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
            } else {
                detachViewFromTopLevelDecorViewWithSlideAnimation(bottomSheetLayout, Gravity.BOTTOM);
                // Clearing the behaviour while the sheet is hidden makes expand and collapse do
                // nothing and addBottomSheetCallback return false.
                bottomSheetBehavior = null;

            }

        }
        invalidateContentBehaviour();
    }

    protected void expandBottomSheet() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    protected void collapseBottomSheet() {
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * The base class calls these hooks when the keyboard is shown or hidden.
     */
    @Override
    protected void onSoftKeyboardShown() {
        super.onSoftKeyboardShown();
        // Every can... check includes isSoftKeyboardShown, and the base updates the status before
        // this hook, so this pass sees the new keyboard state.
        invalidateBottomAppBar();
    }

    @Override
    protected void onSoftKeyboardHidden() {
        super.onSoftKeyboardHidden();
        invalidateBottomAppBar();
    }


    protected final boolean canShowBottomMenu() {
        // Button actions take priority. Example: shouldShowBottomMenu and shouldShowButtonsActions
        // both true and the keyboard hidden give false here.
        return shouldShowBottomMenu() && !canShowButtonsActions() && !isSoftKeyboardShown();
    }

    /**
     * Clears the checked state of every item of the given menu.
     *
     * @param toClean The bottomMenu menu
     * @see #getBottomMenu()
     */

    protected void cleanupBottomMenuCheckedState(Menu toClean) {
        for (int i = 0; i < toClean.size(); i++) {
            toClean.getItem(i).setChecked(false);
        }
    }

    /**
     * Invoked after the bottom menu has been inflated.
     * By default, unless {@link #areBottomMenuItemsCheckable()} returns true,
     * all the menu items are made not checkable.
     *
     * @param menu The bottomMenu menu
     */
    protected void onPrepareBottomMenu(Menu menu) {
        if (!areBottomMenuItemsCheckable()) {
            for (int i = 0; i < menu.size(); i++) {
                menu.getItem(i).setCheckable(false);
            }
        }
    }

    protected final int getMainActionType() {
        return mainActionType;
    }

    protected final boolean canShowMainAction() {
        // Same exclusions as the bottom menu: button actions or a shown keyboard hide the main
        // action.
        return shouldShowMainAction() && !canShowButtonsActions() && !isSoftKeyboardShown();
    }

    protected final boolean canShowButtonsActions() {
        return shouldShowButtonsActions() && !isSoftKeyboardShown();
    }

    protected final boolean canShowBottomSheet() {
        return shouldShowBottomSheet() && !isSoftKeyboardShown();
    }


    protected boolean addBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback bottomSheetCallback) {
        // Returns false when there is no behaviour, such as before onStart or while the sheet is
        // hidden; the callback is then not registered.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets a {@link ScrollingViewLockableHeaderWithBottomNavigationBehavior} on the top level
     * container, when it is placed inside a CoordinatorLayout and has no such behaviour yet.
     */


    protected void invalidateContentBehaviour() {
        // findViewById searches the whole window; the id matches the activity container by
        // default.
        View toolbarContainer = findViewById(getTopLevelContainerId());
        if (toolbarContainer != null) {
            if (toolbarContainer.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams params = ((CoordinatorLayout.LayoutParams) toolbarContainer.getLayoutParams());
                // The type check keeps an existing behaviour, and its state, from being replaced
                // on each invalidation.
                if (!(params.getBehavior() instanceof ScrollingViewLockableHeaderWithBottomNavigationBehavior)) {
                    params.setBehavior(new ScrollingViewLockableHeaderWithBottomNavigationBehavior());
                }
            }
        }
    }

    protected int getBottomSheetContainerLayoutId() {
        return R.layout.base_layout_default_bottom_sheet;
    }

    protected int getBottomNavigationAreaLayoutId() {
        // Any type other than NORMAL selects the tiny layout.
        if (getMainActionType() != MAIN_ACTION_TYPE_NORMAL) {
            return R.layout.base_layout_default_bottom_navigation_tiny_fab_area;
        } else {
            return R.layout.base_layout_default_bottom_navigation_normal_fab_area;
        }
    }

    protected int getMainActionButtonId() {
        return R.id.main_action_button;
    }

    protected int getBottomActionsViewId() {
        return R.id.bottom_actions_view;
    }

    protected int getBottomNavigationViewId() {
        return R.id.bottom_navigation_view;
    }

    protected int getBottomSheetLayoutId() {
        return R.id.bottom_sheet;
    }


    protected boolean areBottomMenuItemsCheckable() {
        return false;
    }


    /**
     * Default false, so no bottom navigation area is inflated unless a subclass overrides this.
     */
    protected boolean shouldInflateBottomNavigation() {
        return false;
    }

    protected boolean shouldInflateBottomSheet() {
        return false;
    }

    protected boolean shouldShowBottomMenu() {
        return false;
    }

    protected int getBottomButtonsActionsType() {
        return ActionsMenuView.BUTTON_TYPES_TEXT;
    }

    protected int getBottomButtonsWithIconsType() {
        return ActionsMenuView.WITH_ICONS_DEFAULT;
    }

    protected int getBottomMenuId() {
        return 0;
    }

    /**
     * Return true once the menu is filled; false makes the next invalidation clear it and call
     * again.
     */
    protected boolean onCreateBottomNavigationMenu(Menu menu) {
        return false;
    }

    protected boolean shouldCreateBottomMenu() {
        return false;
    }


    protected boolean shouldShowMainAction() {
        return false;
    }

    protected boolean onCreateBottomSheet(LayoutInflater layoutInflater, ViewGroup bottomSheetLayout) {
        return false;
    }

    protected boolean shouldShowButtonsActions() {
        return false;
    }

    protected void onCreateButtonsActions(ActionsMenu menu) {
    }

    protected void onPrepareButtonsActions(ActionsMenu menu) {
    }

    protected boolean shouldShowBottomSheet() {
        return false;
    }


    /**
     * Default true: the main action is clickable and gets the enabled tint.
     */
    protected boolean getMainActionEnabled() {
        return true;
    }

    protected String getMainActionDescription(Context context) {
        return null;
    }

    protected Drawable getMainActionIcon(Context context) {
        return null;
    }


    protected boolean onActionSelected(Menu bottomMenu, MenuItem actionSelected) {
        return false;
    }

    protected void onMainActionSelected(boolean touchAction) {

    }

    protected void onButtonActionMenuItemSelected(ActionsMenu menu, ActionMenuItem item) {
    }
}
