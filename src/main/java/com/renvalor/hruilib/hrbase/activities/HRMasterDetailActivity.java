package com.renvalor.hruilib.hrbase.activities;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.fragments.EmptyTabletDetailFragment;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.helpers.DetailActionsResolver;
import com.renvalor.hruilib.hrbase.menu.ActionMenuItem;
import com.renvalor.hruilib.hrbase.menu.ActionsMenu;
import com.renvalor.hruilib.hrbase.views.ActionsMenuView;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;
import com.renvalor.zcontrolslib.layouts.ZResizableConstraintLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The base activity class that provides handy methods for fragments managing into a master-detail scenario.
 */
public class HRMasterDetailActivity extends HRNavDrawerActivity
    implements HRFragment.OnBottomMenuInvalidationRequestListener,
        HRFragment.OnMainActionInvalidationRequestListener,
        HRFragment.OnTitleInvalidationListener,
        HRFragment.OnToolbarInvalidationListener,
        HRFragment.OnRequestScrollingStateResetListener
{
    protected static final String EMPTY_DETAIL_FRAGMENT_TAG = "emptyDetailFragment";
    private static final String CURRENT_DETAIL_FRAGMENT_TAG = "currentDetailFragmentTag";
    private static final String ON_DETAIL_TAG = "isOnDetail";
    private static final String TEMPORARY_MASTER_TITLE_TAG = "temporaryMasterTitle";
    private static final String TEMPORARY_MASTER_TOOLBAR_EXPANDED = "temporaryToolbarCollapsed";
    /**
     * This is the delay in milliseconds between committing a fragment transaction and refreshing
     * the toolbar and navigation components.
     */
    private static final long MASTER_DETAIL_TRANSITION_DELAY = 50;

    private Toolbar detailToolbar;
    private boolean fragmentsRetrieved = false;
    private boolean isOnDetail = false;
    private CharSequence temporaryMasterTitle;
    private boolean temporaryMasterToolbarExpanded;
    private String currentDetailTag = EMPTY_DETAIL_FRAGMENT_TAG;
    private SparseArray<View> masterToolbarChildrenCache = new SparseArray<>();
    private SparseArray<View> detailToolbarChildrenCache = new SparseArray<>();
    private ImageView detailEmptyIcon;
    private ActionsMenuView topActionsMenuView;
    private DetailActionsResolver detailActionsResolver;
    protected EmptyTabletDetailFragment emptyTabletDetailFragment;

    /**
     * Utility method to retrieve current detail fragment tag
     *
     * @return the current detail fragment tag
     */
    public String getCurrentDetailTag()
    {
        // The tag becomes null after restoring a state that saved no tag, so the fragment lookups
        // here and elsewhere always receive a non-null string.
        return currentDetailTag == null ? "" : currentDetailTag;
    }

    /**
     * Utility method to retrieve current master fragment tag
     *
     * @return the current master fragment tag
     */
    public String getCurrentMasterTag()
    {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(getMasterFrameContainerId());

        return currentFragment == null || currentFragment.getTag() == null ? "" : currentFragment.getTag();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null)
        {
            temporaryMasterTitle = savedInstanceState.getCharSequence(TEMPORARY_MASTER_TITLE_TAG);
            temporaryMasterToolbarExpanded = savedInstanceState.getBoolean(TEMPORARY_MASTER_TOOLBAR_EXPANDED, false);
            isOnDetail = savedInstanceState.getBoolean(ON_DETAIL_TAG, false);
            // Unlike the other restored fields, the tag is read only here, not in
            // onRestoreInstanceState. It can be null when the saved value was null.
            currentDetailTag = savedInstanceState.getString(CURRENT_DETAIL_FRAGMENT_TAG);
        }

        detailEmptyIcon = (ImageView) findViewById(R.id.default_empty_detail_icon);

        setupCustomDefaultChildrenPercentageRatio();
    }

    /**
     * If having a custom default value, sets a custom default children percentage ratio before restoring user
     * custom preferences
     */
    private void setupCustomDefaultChildrenPercentageRatio()
    {
        ZResizableConstraintLayout masterDetailContainer = (ZResizableConstraintLayout) findViewById(R.id.master_detail);

        if (masterDetailContainer != null && haveMasterDetailCustomDefaultPercentageRatio())
        {
            masterDetailContainer
                .setDefaultChildrenPercentageRatio(getMasterDetailCustomDefaultPercentageRatio());
        }
    }

    /**
     * Gets the custom default percentage ratio to use for Master and Detail area into the landscape layout. The
     * default value is read from resources. Hence, override the method if needing something different
     *
     * @return the custom default percentage
     */
    protected float getMasterDetailCustomDefaultPercentageRatio()
    {
        TypedValue masterDetailTypedValue = new TypedValue();
        getResources()
            .getValue(R.dimen.master_detail_default_reverted_children_percentage_ratio, masterDetailTypedValue, true);

        return masterDetailTypedValue.getFloat();
    }

    /**
     * If {@link #hasMasterDetailBehaviour()} the detail fragment options menu is created into the detail toolbar.
     * When not on detail, {@link #onCreateActivityOptionsMenu(Menu)} is called after that.
     * <p>You can obtain such fragment by calling {@link #findDetailFragment()}</p>
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        if (hasMasterDetailBehaviour())
        {
            // The detail toolbar menu is rebuilt from scratch on every call, so items from a
            // previous detail fragment never linger. detailToolbar must already be inflated, which
            // happens in inflateDetailToolbarChildren in master-detail mode.
            detailToolbar.getMenu().clear();
            final HRFragment detailFragment = findDetailFragment();
            if (detailFragment != null && detailFragment.hasDetailOptionsMenu())
            {
                detailFragment.onCreateOptionsMenu(detailToolbar.getMenu(), getMenuInflater());
            }
        }

        // While on detail, the activity's own options menu is skipped. Returning true still shows
        // the menu that the detail supplied.
        return isOnDetail() || onCreateActivityOptionsMenu(menu);
    }

    /**
     * If {@link #hasMasterDetailBehaviour()} the detail fragment options menu is prepared into the detail toolbar.
     * When not on detail, {@link #onPrepareActivityOptionsMenu(Menu)} is called after that.
     * <p>You can obtain such fragment by calling {@link #findDetailFragment()}</p>
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu)
    {
        if (hasMasterDetailBehaviour())
        {
            final HRFragment detailFragment = findDetailFragment();
            if (detailFragment != null && detailFragment.hasDetailOptionsMenu())
            {
                // Preparation goes only to a detail fragment that declares a detail options menu,
                // which matches the condition used in onCreateOptionsMenu.
                detailFragment.onPrepareOptionsMenu(detailToolbar.getMenu());
            }
        }

        return isOnDetail() || onPrepareActivityOptionsMenu(menu);
    }

    @Override
    protected void onContentViewInitialized(ViewGroup contentLayout)
    {
        super.onContentViewInitialized(contentLayout);
        setupScrollableContainersBehaviour();
    }

    /**
     * Utility method to find the fragment tracked by the current detail tag
     *
     * @return the detail fragment; null if not found or not relative
     */
    private HRFragment findDetailFragment()
    {
        Fragment detailFragment = getSupportFragmentManager().findFragmentByTag(getCurrentDetailTag());
        return detailFragment instanceof HRFragment ? (HRFragment) detailFragment : null;
    }

    /**
     * Setup nested-scrolling behavior on both master and detail areas
     */
    private void setupScrollableContainersBehaviour()
    {
        ViewGroup mainFrameContainer = (ViewGroup) findViewById(getMasterFrameContainerId());
        if (mainFrameContainer instanceof NestedScrollableView)
        {
            // Only in single-frame mode while on detail does the main frame host the detail
            // fragment, so only then is its scrolling taken from the detail setting. In
            // master-detail mode the main frame always holds the master, even when isOnDetail is
            // true.
            boolean isMasterDetailContainerScrollable =
                !hasMasterDetailBehaviour() && isOnDetail() ?
                    needDetailNestedScrollingBehavior() :
                    needMasterNestedScrollingBehavior();

            ((NestedScrollableView) mainFrameContainer).setScrollable(isMasterDetailContainerScrollable);
        }

        // The main frame is cast and used without a null check, so every layout this activity
        // inflates must contain getMasterFrameContainerId().
        mainFrameContainer.forceLayout();

        if (hasMasterDetailBehaviour())
        {
            ViewGroup detailFrameContainer = (ViewGroup) findViewById(getDetailFrameContainerId());
            if (detailFrameContainer instanceof NestedScrollableView)
            {
                ((NestedScrollableView) detailFrameContainer)
                    .setScrollable(needDetailNestedScrollingBehavior());
            }

            // The same rule applies in master-detail mode: the layout must contain
            // getDetailFrameContainerId(), or this call throws.
            detailFrameContainer.requestLayout();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);

        invalidateMasterDetailLayout();

        // A saved state means the fragments were recreated by the FragmentManager. Subclasses only
        // re-bind their references, and onResume will not create them again.
        if (savedInstanceState != null)
        {
            // Fragments on orientation changes
            onRetrieveFragments();
            fragmentsRetrieved = true;

            if (isOnDetail)
            {
                setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            if (hasMasterDetailBehaviour())
            {
                // If a detail fragment survived recreation, the placeholder icon is hidden so it
                // does not show behind the detail.
                if (getSupportFragmentManager().findFragmentById(getDetailFrameContainerId()) != null
                    && detailEmptyIcon != null)
                {
                    detailEmptyIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag makes onCreateFragments run once, on the first resume of a fresh activity, and
        // never on later resumes or after a restore.
        if (!fragmentsRetrieved)
        {
            onCreateFragments();
            fragmentsRetrieved = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        outState.putCharSequence(TEMPORARY_MASTER_TITLE_TAG, temporaryMasterTitle);
        outState.putBoolean(TEMPORARY_MASTER_TOOLBAR_EXPANDED, temporaryMasterToolbarExpanded);
        outState.putBoolean(ON_DETAIL_TAG, isOnDetail);
        outState.putString(CURRENT_DETAIL_FRAGMENT_TAG, currentDetailTag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            temporaryMasterTitle = savedInstanceState.getCharSequence(TEMPORARY_MASTER_TITLE_TAG);
            temporaryMasterToolbarExpanded = savedInstanceState.getBoolean(TEMPORARY_MASTER_TOOLBAR_EXPANDED, false);
            isOnDetail = savedInstanceState.getBoolean(ON_DETAIL_TAG);
        }
    }

    @Override
    protected void onNavigationMenuCreated()
    {
        super.onNavigationMenuCreated();

        if (detailEmptyIcon != null)
        {
            detailEmptyIcon.setImageResource(getEmptyIconResource());
        }
    }

    // Fragments management

    /**
     * Opens a detail fragment declared as second child into the R.id.master_detail if
     * {@link HRMasterDetailActivity#hasMasterDetailBehaviour()} returns true. If false:
     * <p>
     * + opens a detail fragment declared in place of R.id.main_frame_layout <br>
     * + a {@link androidx.fragment.app.FragmentManager.BackStackEntry} is added
     *
     * @param detailFragment the detail fragment to open
     * @param detailTag      the tag of the detail fragment (i.e. DaysListFragment.FRAGMENT_TAG)
     */
    protected final void openDetailFragment(HRFragment detailFragment, String detailTag)
    {
        openDetailFragment(detailFragment, detailTag, true, true);
    }

    /**
     * Opens a detail fragment declared as second child into the R.id.master_detail if
     * {@link HRMasterDetailActivity#hasMasterDetailBehaviour()} returns true. If false the detail fragment
     * is opened in place of R.id.main_frame_layout.
     *
     * @param detailFragment    the detail fragment to open
     * @param detailTag         the tag of the detail fragment (i.e. DaysListFragment.FRAGMENT_TAG)
     * @param removePreviousFragment if true {@link androidx.fragment.app.FragmentManager#popBackStack()}
     *                          will be called in case it is currently in "onDetail" phase
     * @param addToBackStack    if true the fragment is contained in a BackStackEntry
     */
    protected final void openDetailFragment(HRFragment detailFragment, String detailTag, boolean removePreviousFragment,
                                            boolean addToBackStack)
    {
        if (hasMasterDetailBehaviour())
        {
            displayDetailFragment(detailFragment, detailTag);
        }
        else
        {
            openFragmentOnMasterFrame(detailFragment, detailTag, true,
                                      removePreviousFragment, addToBackStack);
        }
    }

    /**
     * This is the single-frame path. Both master and detail replace the main frame, and onDetail
     * decides whether the new fragment counts as a detail. isOnDetail is updated only after the
     * transaction is committed and the toolbar state is saved, so both of those still see the
     * previous page.
     */
    private void openFragmentOnMasterFrame(HRFragment fragment, String tag, boolean onDetail, boolean removePrevious,
                                           boolean addToBackStack)
    {
        // Not a detail
        fragment.setHasDetailBehaviour(false);

        // Track the detail
        if (onDetail)
        {
            currentDetailTag = tag;
        }

        if (getSupportActionBar() != null)
        {
            // The current title is kept so that onBackPressed can restore it when the user returns
            // from the detail.
            temporaryMasterTitle = getSupportActionBar().getTitle();
        }

        // If already on a detail, pop it
        if (isOnDetail && removePrevious)
        {
            // This pops the previous detail's back-stack entry so that detail-to-detail navigation
            // never stacks up. One back press then returns to the master.
            getSupportFragmentManager().popBackStack();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
            .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(getMasterFrameContainerId(), fragment, tag);

        if (addToBackStack)
        {
            transaction.addToBackStack(null);
        }

        transaction.commit();

        // Save on master toolbar collapsing status
        temporaryMasterToolbarExpanded = isToolbarExpanded();

        isOnDetail = onDetail;

        /* Sync ActionBar state */
        postNavigationComponentsInvalidation();
    }

    protected void invalidateNavigationComponents()
    {
        postNavigationComponentsInvalidation();
    }

    private void postNavigationComponentsInvalidation()
    {
        invalidateNestedScrollingBehaviour();

        // The delay lets committed fragment transactions, which commit() schedules asynchronously,
        // take effect first. The toolbar, drawer and menu then read the new fragment state. The
        // Handler binds to the calling thread's looper, so this must be called on the main thread.
        new Handler()
            .postDelayed(
                new Runnable()
                {
                    @Override
                    public void run()
                    {
                        onMasterDetailTransitionCompleted();
                    }
                }, MASTER_DETAIL_TRANSITION_DELAY);
    }

    /**
     * This runs after the transition delay. The drawer stays closed and collapsing stays locked
     * while on detail, and both are restored on the master with the saved expanded state.
     */
    protected void onMasterDetailTransitionCompleted()
    {
        invalidateToolbarChildren();

        if (isOnDetail)
        {
            // Turn off master toolbar collapse features
            lockToolbarCollapsingStatus(false);

            // Manually lock master drawer when onDetail
            setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
        else
        {
            // Turn on master toolbar collapse features
            unlockToolbarCollapsingStatus(temporaryMasterToolbarExpanded);

            // Manually unlock master drawer when back to master
            setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        invalidateOptionsMenu();
        invalidateNestedScrollingBehaviour();
    }

    /**
     * Opens master fragment in the needed master frame behavior: on single frame container for smartphones and
     * tablet in portrait; on master_detail for tablet in landscape
     *
     * @param masterFragment     the fragment for master framework.
     * @param tag                the master fragment tag
     * @param removePreviousFragment    if true, on single frame behaviour, the back stack is popped when on detail
     * @param addToBackStack    if true the fragment is contained in a BackStackEntry
     */
    protected final void openMasterFragment(HRFragment masterFragment, String tag, boolean removePreviousFragment,
                                            boolean addToBackStack)
    {
        if (hasMasterDetailBehaviour())
        {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                                                                         .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                                                                         .replace(getMasterFrameContainerId(),
                                                                             masterFragment,
                                                                             tag);

            if (addToBackStack) {
                transaction.addToBackStack(null);
            }

            transaction.commit();

            /* Sync ActionBar state after the transaction has been applied */
            postToolbarComponentsInvalidation();
        }
        else
        {
            openFragmentOnMasterFrame(masterFragment, tag, false, removePreviousFragment, addToBackStack);
        }
    }

    /**
     * This is just short for {@link #openMasterFragment(HRFragment, String, boolean, boolean)} with:
     * <p><code>
     *     addToBackStack = false;
     *     removePreviousFragment = false;
     * </code></p>
     * @param masterFragment    see {@link #openMasterFragment(HRFragment, String, boolean, boolean)}
     * @param tag               see {@link #openMasterFragment(HRFragment, String, boolean, boolean)}
     */
    protected final void openMasterFragment(HRFragment masterFragment, String tag)
    {
        openMasterFragment(masterFragment, tag, false, false);
    }

    /**
     * Simply replace currently contained master fragment with passed one. This will not only reset title to the passed
     * one but also rebind fragment life-cycle
     *
     * @param masterFragment  the master fragment to assign
     * @param masterFragmentTag the master fragment tag
     */
    protected void displayMasterFragment(HRFragment masterFragment, String masterFragmentTag)
    {
        restoreFixedHomeIndicator();

        getSupportFragmentManager().beginTransaction()
            .replace(getMasterFrameContainerId(), masterFragment, masterFragmentTag)
            .commit();

        /* Sync ActionBar state after the transaction has been applied */
        postToolbarComponentsInvalidation();
    }

    /**
     * Manually add detail fragment onto current opened master fragment on current opened framework
     *
     * @param detailFragment  the detail fragment to add
     * @param detailTag         the detail fragment tag
     */
    protected void displayDetailFragment(HRFragment detailFragment, String detailTag)
    {
        // Track the new detail tag
        currentDetailTag = detailTag;

        // In single-frame mode no transaction happens. Only the tag is tracked and the toolbar is
        // refreshed, so callers wanting a real switch there use openDetailFragment.
        if (hasMasterDetailBehaviour())
        {
            detailFragment.setHasDetailBehaviour(true);

            getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(getDetailFrameContainerId(), detailFragment, detailTag)
                .commit();
        }

        /* Sync ActionBar state after the transaction has been applied */
        postToolbarComponentsInvalidation();
        invalidateNestedScrollingBehaviour();

        if (detailEmptyIcon != null)
        {
            detailEmptyIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Removes (if contained) the supplied Detail Fragment. Use
     * {@link #displayDetailFragment(HRFragment, String)} or {@link #displayMasterFragment(HRFragment, String)}
     * to reset previous job
     *
     * @param detailFragment the detail fragment to detach
     */
    protected void detachDetailFragment(HRFragment detailFragment)
    {
        if (hasMasterDetailBehaviour())
        {
            // Track current detail tag as empty
            currentDetailTag = "";

            getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
                .remove(detailFragment)
                .commit();

            if (detailEmptyIcon != null)
            {
                detailEmptyIcon.setVisibility(View.VISIBLE);
            }

            postToolbarComponentsInvalidation();
        }
    }

    /**
     * To layout-refresh the new toolbar right after FragmentTransactions commit
     */
    private void postToolbarComponentsInvalidation()
    {
        // The delay applies for the same reason: commit() is asynchronous, so invalidating right
        // away would still see the old fragments. This must run on the main thread, because the
        // Handler binds to the current looper.
        new Handler()
            .postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    invalidateToolbarChildren();
                }
            }, MASTER_DETAIL_TRANSITION_DELAY);
    }

    /**
     * A backstack transaction has been restored
     *
     * @param fragment     the added/attached fragment
     * @param fragmentTag  the tag assigned to the fragment at the moment of transaction
     */
    @Override
    protected void onFragmentViewCreated(HRFragment fragment, String fragmentTag)
    {
        super.onFragmentViewCreated(fragment, fragmentTag);
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed()
    {
        // We're on detail?
        if (getSupportFragmentManager().getBackStackEntryCount() > 0)
        {
            isOnDetail = false;

            // This restores the title saved when the detail was opened. It is null if no action
            // bar existed at that time.
            setTitle(temporaryMasterTitle);

            if (hasMasterDetailBehaviour())
            {
                // Unlocks sliding and reset grabber, or restores the fixed ratio of a fixed layout
                setMasterDetailLayoutParams(isFixedLayout(), getFixedMasterDetailRatio());
            }

            // The invalidation is posted before the pop runs, and isOnDetail is already false, so
            // after the delay the master toolbar and drawer state are applied.
            postNavigationComponentsInvalidation();

            getSupportFragmentManager().popBackStack();

            restoreFixedHomeIndicator();
        }
        else
        {
            super.onBackPressed();
        }
    }

    // MD LAYOUT COMPONENTS COORDINATION

    /**
     * Sets temporary (not persisted) percentage of current visible children into master-detail frame.
     * Use {@link #restoreDefaultMasterDetailRatio()} to restore default persisted ratio.
     * <p/>
     * <p><b><u>Be carefull on using</u></b>: not sufficient to properly restore default value
     * (use case: setDetailRatio into onViewCreated and restoreDetailRatio onPause) since fragment's lifecycle
     * has priority on activity's one. KEEP IN MIND THIS
     *
     * @param percentage the temporary percentage to set
     */
    protected void setTemporaryMasterDetailRatio(float percentage)
    {
        final ZResizableConstraintLayout masterDetailContainer = (ZResizableConstraintLayout) findViewById(R.id.master_detail);
        if (masterDetailContainer != null)
        {
            masterDetailContainer.setTemporaryPercentage(percentage);
        }
    }

    /**
     * Use to restore default master-detail ratio (i.e. use on {@link android.app.Fragment#onPause()})
     */
    protected void restoreDefaultMasterDetailRatio()
    {
        final ZResizableConstraintLayout masterDetailContainer = (ZResizableConstraintLayout) findViewById(R.id.master_detail);
        if (masterDetailContainer != null)
        {
            masterDetailContainer.restorePersistencePercentage();
        }
    }

    /**
     * To be used to know if current page is master or detail
     *
     * @return true if in detail, false otherwise
     */
    public boolean isOnDetail()
    {
        return isOnDetail;
    }

    protected boolean isFixedLayout()
    {
        return false;
    }

    /**
     * Invalidate master detail components default percentage from {@link #getFixedMasterDetailRatio()}
     */
    protected void invalidateMasterDetailLayout()
    {
        if (hasMasterDetailBehaviour())
        {
            // The ratio from getFixedMasterDetailRatio() is used only when isFixedLayout() is
            // true. Otherwise the resizable layout falls back to its persisted percentages.
            setMasterDetailLayoutParams(isFixedLayout(), getFixedMasterDetailRatio());
        }
    }

    /**
     * Sets MasterDetail ratio on the master-detail container, if present.
     *
     * @param isFixedRatio     true if needing to put fixed ratio and disallow sliding, false to allow sliding resulting
     *                         into using percentage resettings
     * @param ratio the ratio (as a percentage 1 = 100%)
     */
    protected void setMasterDetailLayoutParams(boolean isFixedRatio, float ratio)
    {
        final ZResizableConstraintLayout masterDetailContainer = (ZResizableConstraintLayout) findViewById(R.id.master_detail);
        if (masterDetailContainer != null)
        {
            // Forbid sliding?
            masterDetailContainer.setAllowUserLayoutResize(!isFixedRatio);

            // Sets percentage for fixed layout
            if (isFixedRatio)
            {
                masterDetailContainer.setPersistencePercentage(ratio);
            }
            else
            {
                masterDetailContainer.resetPercentages();
            }
        }
    }

    /**
     * Returns the master-detail ratio into current orientation (vertical or horizontal) if the master-detail
     * container is present.
     *
     * @return the current visible master or detail ratio
     */
    protected float getMasterDetailRatio()
    {
        final ZResizableConstraintLayout masterDetailContainer = (ZResizableConstraintLayout) findViewById(R.id.master_detail);
        if (masterDetailContainer != null)
        {
            // The stored percentage is kept per orientation under the keys "horizontal" and
            // "vertical".
            return masterDetailContainer
                .getCurrentPercentageFromPreferences(isLandscape() ? "horizontal" : "vertical");
        }

        // Without a master-detail container, 1f, meaning 100%, is returned, so the single frame
        // takes the whole width.
        return 1f;
    }

    /**
     * Return if single frame container behavior has to be applied even on tablets.
     *
     * @return true if needing single frame behavior into current activity, false otherwise
     */
    protected boolean hasSingleFrameBehaviour()
    {
        return !isTablet() || !isLandscape();
    }

    /**
     * Return true if current behaviour is the "M/D" one. Else behaves like a singlecontainer activity
     *
     * @return true if current behaviour is the "M/D" one. Else behaves like a singlecontainer activity
     */
    protected final boolean hasMasterDetailBehaviour()
    {
        // hasSingleFrameBehaviour() already returns false only on a landscape tablet, so with the
        // default implementation this reduces to that case. An override that forces single frame
        // on tablets turns master-detail off even in landscape.
        return isTablet() && isLandscape() && !hasSingleFrameBehaviour();
    }

    // ----------------------------
    // ToolBar Master-Detail logic implementation
    // ----------------------------

    /**
     * According to {@link #hasMasterDetailBehaviour()}:
     * <li>it caches into a sparsearray master toolbar children by storing inflated master children</li>
     * <li>it caches into a sparsearray detail toolbar children by storing inflated detail children if needed</li>
     * <li>then according to {@link #isOnDetail()} will show/hide related caches</li>
     * @param inflater  the layout inflater
     * @param toolbar   the parent toolbar root we're inflating into
     */
    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup toolbar)
    {
        super.inflateToolbarChildren(inflater, toolbar);

        /* We're into landscape master detail behaviour */
        if (hasMasterDetailBehaviour())
        {
            ViewGroup masterToolbarArea = (ViewGroup) findViewById(getMasterToolbarAreaId());
            if (masterToolbarArea != null)
            {
                inflateMasterToolbarChildren(inflater, masterToolbarArea);
            }

            ViewGroup detailToolbarArea = (ViewGroup) findViewById(getDetailToolbarAreaId());
            if (detailToolbarArea != null)
            {
                inflateDetailToolbarChildren(inflater, detailToolbarArea);
            }
        }
        else
        {
            inflateMasterToolbarChildren(inflater, toolbar);

            // These are all the toolbar children after the master inflation. They include views
            // the base class inflated, except for the two ids that caching excludes.
            List<View> inflatedMasterChildren = new ArrayList<>();

            for (int toolbarChildrenIterator = 0; toolbarChildrenIterator < toolbar.getChildCount(); toolbarChildrenIterator++)
            {
                inflatedMasterChildren.add(toolbar.getChildAt(toolbarChildrenIterator));
            }

            cacheMasterChildren(inflatedMasterChildren);

            // Inflate detail actions children
            inflateDetailToolbarChildren(inflater, toolbar);

            List<View> inflatedDetailChildren = new ArrayList<>();

            for (int toolbarChildrenIterator = 0; toolbarChildrenIterator < toolbar.getChildCount(); toolbarChildrenIterator++)
            {
                View currentChild = toolbar.getChildAt(toolbarChildrenIterator);
                // This keeps only the children that the detail inflation added. Anything already
                // keyed in the master cache, which includes every master child after
                // cacheMasterChildren gave it an id, is left out, so the two caches stay disjoint.
                if (masterToolbarChildrenCache.indexOfKey(currentChild.getId()) < 0)
                {
                    inflatedDetailChildren.add(toolbar.getChildAt(toolbarChildrenIterator));
                }
            }

            cacheDetailChildren(inflatedDetailChildren);

            // Hide detail stuff if needed
            showHideDetailToolbarChildren(isOnDetail());
            showHideMasterToolbarChildren(!isOnDetail());
        }

        inflateMasterDetailToolbarChildren(inflater, toolbar);
    }

    /**
     * According to either {@link #hasMasterDetailBehaviour()} true of false calls the proper master and detail toolbar layer invalidation.
     */
    @Override
    protected void invalidateToolbarChildren()
    {
        super.invalidateToolbarChildren();

        if (hasMasterDetailBehaviour())
        {
            invalidateMasterToolbarChildren();
            invalidateDetailToolbarChildren();
        }
        else
        {
            showHideMasterToolbarChildren(!isOnDetail);
            showHideDetailToolbarChildren(isOnDetail);

            // In single frame, only the visible layer is refreshed.
            if (isOnDetail)
            {
                invalidateDetailToolbarChildren();
            }
            else
            {
                invalidateMasterToolbarChildren();
            }
        }
    }

    /**
     * Fills the detail toolbar layer with top actions and detail toolbar when {@link #hasMasterDetailBehaviour()}.
     * This is called by {@link #inflateToolbarChildren(LayoutInflater, ViewGroup)}
     *
     * @param inflater          the layout inflater
     * @param detailToolbarArea the parent toolbar area of detail
     */
    protected void inflateDetailToolbarChildren(LayoutInflater inflater, ViewGroup detailToolbarArea)
    {
        if (hasMasterDetailBehaviour())
        {
            if (getAutoResolveDetailActions())
            {
                // The top actions view is inflated only when auto-resolve is on. Otherwise
                // topActionsMenuView stays null and invalidateDetailToolbarChildren skips the
                // action part.
                inflater.inflate(R.layout.base_top_actions_view, detailToolbarArea, true);
                topActionsMenuView = (ActionsMenuView) detailToolbarArea.findViewById(R.id.top_actions_view);
                topActionsMenuView.getActionsMenu().setReverseOrder(true);
                topActionsMenuView.setOnMenuItemSelectedListener(new ActionsMenuView.OnMenuItemSelectedListener()
                {
                    @Override
                    public void onMenuItemSelected(ActionMenuItem item)
                    {
                        // Button actions take priority. When they are off, a selection is either
                        // the mirrored main action or an item mapped back to its original
                        // bottom-menu item.
                        if (getAutoResolveDetailActions() && detailActionsResolver != null)
                        {
                            if (shouldDetailShowButtonsActions())
                            {
                                onDetailButtonActionMenuItemSelected(topActionsMenuView.getActionsMenu(), item);
                            }
                            else if (shouldDetailShowMainAction() || getDetailBottomMenuId() != 0) // main action visibility mirrors somewhere else
                            {
                                if (item.getId() == R.id.main_action_mirror_id) // If main action mirror, need to route this way
                                {
                                    onDetailMainActionSelected();
                                }
                                else // Every other item is always an actual bottom menu item
                                {
                                    Menu detailOriginalMenuOrigin = detailActionsResolver.getMenuMirror();
                                    MenuItem detailOriginalOriginItem = detailActionsResolver.getMenuItemMirror(item);

                                    // An item with no original in the resolver is ignored instead
                                    // of being dispatched.
                                    if (detailOriginalMenuOrigin != null && detailOriginalOriginItem != null)
                                    {
                                        onActionSelected(detailOriginalMenuOrigin, detailOriginalOriginItem);
                                    }
                                }
                            }
                        }
                    }
                });
            }

            inflater.inflate(R.layout.base_top_detail_toolbar, detailToolbarArea, true);

            // This is the toolbar that onCreateOptionsMenu and onPrepareOptionsMenu dereference
            // without a null check.
            detailToolbar = (Toolbar) detailToolbarArea.findViewById(R.id.detail_toolbar);
            detailToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem)
                {
                    if (hasMasterDetailBehaviour())
                    {
                        final HRFragment detailFragment = findDetailFragment();
                        if (detailFragment != null && detailFragment.hasDetailOptionsMenu())
                        {
                            return detailFragment.onOptionsItemSelected(menuItem);
                        }
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Gets the {@link DetailActionsResolver.ColorResolver} to use in case of using auto-resolve detail actions.
     *
     * @return the color resolver
     */
    private DetailActionsResolver.ColorResolver getColorResolver()
    {
        return new DetailActionsResolver.ColorResolver()
        {
            @Override
            public ColorStateList getItemColor(int itemId)
            {
                return resolveActionColor(itemId);
            }
        };
    }

    /**
     * Resolve color for mirroring mainaction with Detail color action button. Override if needed to give
     * extra management to main-action
     *
     * @param itemId    the item we need color for
     * @return  the default hrapp detail-button color state for the main action mirror, null otherwise
     */
    protected ColorStateList resolveActionColor(int itemId)
    {
        if (itemId == R.id.main_action_mirror_id)
        {
            return ContextCompat.getColorStateList(this, R.color.hrapp_button_action_background_color_secondary);
        }

        return null;
    }

    /**
     * Either calls {@link #shouldMasterShowMainAction()} when {@link #isOnDetail()} is false or
     * {@link #shouldDetailShowMainAction()} when true
     *
     * @return true if main action will be allowed
     */
    @Override
    protected final boolean shouldShowMainAction()
    {
        return !isOnDetail() ? shouldMasterShowMainAction() : shouldDetailShowMainAction();
    }

    /**
     * Main action visibility when {@link #isOnDetail()} is false
     *
     * @return true if main action is visible
     */
    protected boolean shouldMasterShowMainAction()
    {
        return super.shouldShowMainAction();
    }

    /**
     * Main action visibility when {@link #isOnDetail()} is true
     *
     * @return true if main action is visible
     */
    protected boolean shouldDetailShowMainAction()
    {
        return super.shouldShowMainAction();
    }

    /**
     * Either calls {@link #getMasterMainActionEnabled()} when {@link #isOnDetail()} is false or
     * {@link #getDetailMainActionEnabled()} when true
     *
     * @return true if main action will be enabled
     */
    @Override
    protected final boolean getMainActionEnabled()
    {
        return !isOnDetail() ? getMasterMainActionEnabled() : getDetailMainActionEnabled();
    }

    /**
     * Main action enabled state when {@link #isOnDetail()} is false
     *
     * @return true if main action is enabled
     */
    protected boolean getMasterMainActionEnabled()
    {
        return super.getMainActionEnabled();
    }

    /**
     * Main action enabled state when {@link #isOnDetail()} is true
     *
     * @return true if main action is enabled
     */
    protected boolean getDetailMainActionEnabled()
    {
        return super.getMainActionEnabled();
    }

    /**
     * Either calls {@link #getMasterMainActionIcon(Context)} when {@link #isOnDetail()} is false or
     * {@link #getDetailMainActionIcon(Context)} when true
     *
     * @return the main action icon
     */
    @Override
    protected final Drawable getMainActionIcon(Context context)
    {
        return !isOnDetail() ? getMasterMainActionIcon(context) : getDetailMainActionIcon(context);
    }

    /**
     * Main action icon when {@link #isOnDetail()} is false
     *
     * @return the main action icon
     */
    protected Drawable getMasterMainActionIcon(Context context)
    {
        return super.getMainActionIcon(context);
    }

    /**
     * Main action icon when {@link #isOnDetail()} is true
     *
     * @return the main action icon
     */
    protected Drawable getDetailMainActionIcon(Context context)
    {
        return super.getMainActionIcon(context);
    }

    /**
     * Either calls {@link #getMasterMainActionDescription(Context)} when {@link #isOnDetail()} is false or
     * {@link #getDetailMainActionDescription(Context)} when true
     *
     * @return the main action description
     */
    @Override
    protected final String getMainActionDescription(Context context)
    {
        return !isOnDetail() ? getMasterMainActionDescription(context) :
            getDetailMainActionDescription(context);
    }

    /**
     * Main action description when {@link #isOnDetail()} is false
     *
     * @return the main action description
     */
    protected String getMasterMainActionDescription(Context context)
    {
        return super.getMainActionDescription(context);
    }

    /**
     * Main action description when {@link #isOnDetail()} is true
     *
     * @return the main action description
     */
    protected String getDetailMainActionDescription(Context context)
    {
        return super.getMainActionDescription(context);
    }

    /**
     * Either calls {@link #onMasterMainActionSelected(boolean)} when {@link #isOnDetail()} is false or
     * {@link #onDetailMainActionSelected()} when true
     *
     */
    @Override
    protected final void onMainActionSelected(boolean goToDetail)
    {
        if (!isOnDetail())
        {
            onMasterMainActionSelected(goToDetail);
        }
        else
        {
            onDetailMainActionSelected();
        }
    }

    /**
     * Main-action selected behavior when {@link #isOnDetail()} is false.
     *
     */
    protected void onMasterMainActionSelected(boolean goToDetail)
    {
        super.onMainActionSelected(goToDetail);
    }

    /**
     * Main-action selected behavior when {@link #isOnDetail()} is true
     *
     */
    protected void onDetailMainActionSelected()
    {
        super.onMainActionSelected(false);
    }

    /**
     * Either calls {@link #getMasterBottomMenuId()} when {@link #isOnDetail()} is false or
     * {@link #getDetailBottomMenuId()}) when true
     *
     * @return the inflated bottom menu for master or detail
     */
    @Override
    protected final int getBottomMenuId()
    {
        return !isOnDetail() ? getMasterBottomMenuId() : getDetailBottomMenuId();
    }

    /**
     * Bottom menu when {@link #isOnDetail()} is false
     *
     * @return same result as {@link #getBottomMenuId()}
     */
    protected int getMasterBottomMenuId()
    {
        return super.getBottomMenuId();
    }

    /**
     * Bottom menu when {@link #isOnDetail()} is true
     *
     * @return same result as {@link #getBottomMenuId()}
     */
    protected int getDetailBottomMenuId()
    {
        return super.getBottomMenuId();
    }

    /**
     * Either calls {@link #shouldMasterShowButtonsActions()} when {@link #isOnDetail()} is false or
     * {@link #shouldDetailShowButtonsActions()} when true
     *
     * @return true if buttons actions will be allowed
     */
    @Override
    protected final boolean shouldShowButtonsActions()
    {
        return !isOnDetail() ? shouldMasterShowButtonsActions() : shouldDetailShowButtonsActions();
    }

    /**
     * Buttons actions visibility when {@link #isOnDetail()} is false
     *
     * @return  same result as {@link #shouldShowButtonsActions()}
     */
    protected boolean shouldMasterShowButtonsActions()
    {
        return super.shouldShowButtonsActions();
    }

    /**
     * Buttons actions visibility when {@link #isOnDetail()} is true
     *
     * @return  same result as {@link #shouldShowButtonsActions()}
     */
    protected boolean shouldDetailShowButtonsActions()
    {
        return super.shouldShowButtonsActions();
    }

    /**
     * Either calls {@link #onMasterButtonActionMenuItemSelected(ActionsMenu, ActionMenuItem)} when
     * {@link #isOnDetail()} is false or {@link #onDetailButtonActionMenuItemSelected(ActionsMenu, ActionMenuItem)} when true
     *
     * @param menu the buttons actions menu activated
     * @param item the menu item has been selected
     */
    @Override
    protected final void onButtonActionMenuItemSelected(ActionsMenu menu, ActionMenuItem item)
    {
        if (!isOnDetail())
        {
            onMasterButtonActionMenuItemSelected(menu, item);
        }
        else
        {
            onDetailButtonActionMenuItemSelected(menu, item);
        }
    }

    /**
     * Button action menu item selected behavior when {@link #isOnDetail()} is false
     *
     * @param menu the buttons actions menu activated
     * @param item the menu item has been selected
     */
    protected void onMasterButtonActionMenuItemSelected(ActionsMenu menu, ActionMenuItem item)
    {
        super.onButtonActionMenuItemSelected(menu, item);
    }

    /**
     * Button action menu item selected behavior when {@link #isOnDetail()} is true
     *
     * @param menu the buttons actions menu activated
     * @param item the menu item has been selected
     */
    protected void onDetailButtonActionMenuItemSelected(ActionsMenu menu, ActionMenuItem item)
    {
        super.onButtonActionMenuItemSelected(menu, item);
    }

    /**
     * Gets the icon resource shown in the detail area when no detail fragment is displayed.
     *
     * @return the empty detail icon res id
     */
    protected int getEmptyIconResource()
    {
        return 0;
    }

    /**
     * Invalidates the detail toolbar layer: top detail action buttons and detail toolbar title
     */
    protected void invalidateDetailToolbarChildren()
    {
        if (topActionsMenuView != null)
        {
            // If no actions mirror instance, initialize it
            if (detailActionsResolver == null)
            {
                // The resolver is created lazily, once, and bound to the actions menu of the first
                // topActionsMenuView it sees.
                detailActionsResolver = DetailActionsResolver.create(topActionsMenuView.getActionsMenu(), getColorResolver());
            }

            // Always clear actions before resolving new ones
            detailActionsResolver.clearActions();

            // If auto-resolving is off or there are no buttons actions, main action or bottom menu, hide the actions view
            if (!getAutoResolveDetailActions() || detailActionsResolver == null || !hasMasterDetailBehaviour() ||
                (getDetailBottomMenuId() == 0 && !shouldDetailShowButtonsActions() && !shouldDetailShowMainAction()))
            {
                topActionsMenuView.setVisibility(View.GONE);
            }
            // Okay set to visible, let's populate
            else
            {
                // No detail is shown, either because the tag is empty after a detach or because it
                // is the empty-detail placeholder, so there are no actions to offer.
                if (StringUtilities.isEmpty(currentDetailTag) || currentDetailTag.equals(EMPTY_DETAIL_FRAGMENT_TAG)) {
                    topActionsMenuView.setVisibility(View.GONE);
                }
                else
                {
                    topActionsMenuView.setVisibility(View.VISIBLE);
                    // Button actions and the main-action or bottom-menu pair are exclusive, and
                    // button actions win. The selection listener routes clicks in the same order.
                    if (shouldDetailShowButtonsActions())
                    {
                        onCreateButtonsActions(detailActionsResolver
                            .getActionsMenu());
                        onPrepareButtonsActions(detailActionsResolver.getActionsMenu());
                        topActionsMenuView.invalidateMenu();
                    }
                    else
                    {
                        if (shouldDetailShowMainAction())
                        {
                            final ActionMenuItem mainActionMenuItem = new ActionMenuItem()
                                .setId(R.id.main_action_mirror_id)
                                .setTitle(getDetailMainActionDescription(this))
                                .setIcon(getDetailMainActionIcon(this))
                                .setVisible(shouldDetailShowMainAction())
                                .setEnabled(getDetailMainActionEnabled());

                            detailActionsResolver.addActionItem(mainActionMenuItem);
                        }

                        if (getDetailBottomMenuId() != 0)
                        {
                            // The detail bottom menu is inflated into a throwaway MenuBuilder,
                            // prepared like the real bottom menu, and then mirrored into the top
                            // actions view.
                            final MenuBuilder detailMenuBuilder =
                                new MenuBuilder(this);

                            getMenuInflater().inflate(getDetailBottomMenuId(), detailMenuBuilder);
                            onPrepareBottomMenu(detailMenuBuilder);

                            detailActionsResolver.setupFromMenu(detailMenuBuilder);
                        }

                        topActionsMenuView.invalidateMenu();
                    }
                }
            }
        }

        if (detailToolbar != null && hasMasterDetailBehaviour())
        {
            final HRFragment detailFragment = findDetailFragment();
            // The detail toolbar is shown only if the fragment wants a title or has its own
            // options menu.
            if (detailFragment != null && (detailFragment.needDetailTitle() || detailFragment.hasDetailOptionsMenu()))
            {
                detailToolbar.setTitle(detailFragment.getActivityTitleOverride(this));
                detailToolbar.setVisibility(View.VISIBLE);
            }
            else
            {
                detailToolbar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implements auto invalidate method for detail
     * <p>Hidden implementation of {@link #invalidateBottomNavigationMenu(boolean)}</p>
     */
    @Override
    protected void invalidateBottomNavigationMenu()
    {
        invalidateBottomNavigationMenu(false);
    }

    /**
     * Implements auto invalidate method for detail
     *
     * @param isPreparingNewMenu passed to super
     */
    @Override
    protected void invalidateBottomNavigationMenu(boolean isPreparingNewMenu)
    {
        super.invalidateBottomNavigationMenu(isPreparingNewMenu);

        // Auto invalidate detail actions only if auto-resolving is active
        if (getAutoResolveDetailActions())
        {
            invalidateToolbarChildren();
        }
    }

    /**
     * Implements auto invalidate method for detail
     */
    @Override
    protected void invalidateMainAction()
    {
        super.invalidateMainAction();
        if (getAutoResolveDetailActions())
        {
            invalidateToolbarChildren();
        }
    }

    /**
     * Implements auto invalidate method for detail
     */
    @Override
    protected void invalidateButtonsActionsMenu()
    {
        super.invalidateButtonsActionsMenu();
        if (getAutoResolveDetailActions())
        {
            invalidateToolbarChildren();
        }
    }

    /**
     * Registers specified views children IDs as inflated master toolbar children
     *
     * @param masterToolbarChildrenViews    the inflated master toolbar children views
     */
    private void cacheMasterChildren(List<View> masterToolbarChildrenViews)
    {
        cacheChildrenToSparseArrayViews(masterToolbarChildrenViews, masterToolbarChildrenCache,
                                               Arrays.asList(getCollapsingToolbarLayoutId(),
                                                             getToolbarLayoutId()));
    }

    /**
     * Registers specified views children IDs as inflated detail toolbar children
     *
     * @param detailToolbarChildrenViews    the inflated detail toolbar children views
     */
    private void cacheDetailChildren(List<View> detailToolbarChildrenViews)
    {
        cacheChildrenToSparseArrayViews(detailToolbarChildrenViews, detailToolbarChildrenCache,
                                               Arrays.asList(getCollapsingToolbarLayoutId(),
                                                             getToolbarLayoutId()));
    }

    /**
     * Loops through inflated children views, assigns an id to those without one and fills the sparsearray
     * with views whose ids are not in blackListedChildrenIds
     *
     * @param childrenViews         the generic inflated children views
     * @param arrayToBeFilled       the sparsearray we need to cache views into
     * @param blackListedChildrenIds the ids to exclude
     */
    private void cacheChildrenToSparseArrayViews(List<View> childrenViews, SparseArray<View> arrayToBeFilled,
                                                 List<Integer> blackListedChildrenIds)
    {
        for (View someChildView : childrenViews)
        {
            // Children without an id get a generated one here, because the SparseArray is keyed by
            // view id. Without this, every unnamed child would share key 0 and overwrite the
            // others.
            if (someChildView.getId() == 0)
            {
                someChildView.setId(View.generateViewId());
            }

            // The collapsing toolbar layout and the toolbar itself are never cached, so the
            // show/hide pass never hides the shared toolbar frame.
            if (!blackListedChildrenIds.contains(someChildView.getId()))
            {
                arrayToBeFilled.put(someChildView.getId(), someChildView);
            }
        }
    }

    /**
     * Shows or hides master toolbar children
     * @param show true to show, false to hide.
     */
    private void showHideMasterToolbarChildren(boolean show)
    {
        showHideSparseArrayViews(show, masterToolbarChildrenCache);
    }

    /**
     * Shows or hides detail toolbar children
     * @param show true to show, false to hide.
     */
    private void showHideDetailToolbarChildren(boolean show)
    {
        showHideSparseArrayViews(show, detailToolbarChildrenCache);
    }

    /**
     * Iterates passed array and sets related value to visibility property
     */
    private void showHideSparseArrayViews(boolean show, SparseArray<View> sparseArray)
    {
        for (int toolbarChildIterator = 0; toolbarChildIterator < sparseArray.size(); toolbarChildIterator++)
        {
            int key = sparseArray.keyAt(toolbarChildIterator);

            // Children are switched between VISIBLE and GONE, never INVISIBLE, so hidden master or
            // detail children take up no space in the toolbar.
            sparseArray.get(key).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Gets the inflatable master toolbar layout id which to be inflated into base activity
     *
     * @return the master toolbar layout id to be inflated
     */
    @Override
    protected int getToolbarAreaLayoutId()
    {
        // The collapsible check takes priority. After that, master-detail mode gets the variant
        // with a background.
        if (canInflateCollapsibleToolbar()) {
            return R.layout.base_layout_default_app_bar_collapsible;
        } else if (!hasMasterDetailBehaviour()) {
            return R.layout.base_layout_default_app_bar;
        } else {
            return R.layout.base_layout_default_app_bar_with_background;
        }
    }

    protected int getMasterDetailFramesContainerId()
    {
        return R.layout.activity_master_detail_frames;
    }

    /**
     * Gets the inflated id to use when the behavior is single frame one.
     *
     * @return the layout inflated id when on single-frame behaviour
     */
    protected int getSingleFrameContainerId()
    {
        return R.layout.activity_single_frame;
    }

    /**
     * Gets the container layout to inflate: the single frame one or the master-detail frames one
     *
     * @return the layout id to inflate
     */
    @Override
    protected int getActivityContainerLayoutId()
    {
        return !hasMasterDetailBehaviour() ? getSingleFrameContainerId() : getMasterDetailFramesContainerId();
    }

    /**
     * Fragments are added to the master frame
     *
     * @return res id of top frame
     */
    @Override
    protected int getActivityContainerId()
    {
        return getMasterFrameContainerId();
    }

    /**
     * Returns the res id of the needed master-detail container.
     *
     * @return the layout id relative to master panel
     */
    protected int getMasterFrameContainerId()
    {
        return R.id.main_frame_layout;
    }

    /**
     * Returns the res id of the needed master-detail container.
     *
     * @return the layout id relative to detail panel
     */
    protected int getDetailFrameContainerId()
    {
        return R.id.detail_layout;
    }

    /**
     * Master and detail scrolling are handled by {@link #needMasterNestedScrollingBehavior()} and
     * {@link #needDetailNestedScrollingBehavior()}
     */
    @Override
    protected final boolean needNestedScrollingBehavior()
    {
        // This is disabled on the base container. Scrolling is decided for each frame in
        // setupScrollableContainersBehaviour.
        return false;
    }

    /**
     * Adds nested scrolling behaviour for master container
     *
     * @return true for wrapping master container with nestedscrollview
     */
    protected boolean needMasterNestedScrollingBehavior()
    {
        return false;
    }

    /**
     * Adds nested scrolling behaviour for detail container
     *
     * @return true for wrapping detail container with nestedscrollview
     */
    protected boolean needDetailNestedScrollingBehavior()
    {
        return false;
    }

    /**
     * <p><b>WARNING</b>: this method is final. Override
     * {@link #needMasterNestedScrollingBehavior()} and {@link #needDetailNestedScrollingBehavior()} instead to achieve the same
     * purpose;
     * <p>Called each time Master/Detail Container bindings/transitions invalidation occurs and applies
     * {@link #setupScrollableContainersBehaviour()}.
     */
    @Override
    protected final void invalidateNestedScrollingBehaviour()
    {
        // The base invalidation runs first. The per-frame scrolling flags are then applied on top
        // of it.
        super.invalidateNestedScrollingBehaviour();

        setupScrollableContainersBehaviour();
    }

    /**
     * Gets the inflated Id into which inflating master toolbar children. Override if needing custom
     *
     * @return the res id into which inflating the master toolbar children
     */
    protected int getMasterToolbarAreaId()
    {
        // In single frame, master and detail children share the app bar layout.
        return hasMasterDetailBehaviour() ? R.id.master_toolbar_area : getAppBarLayoutId();
    }

    /**
     * Gets the inflated Id into which inflating detail toolbar children. Override if needing custom
     *
     * @return the res id into which inflating the detail toolbar children
     */
    protected int getDetailToolbarAreaId()
    {
        return hasMasterDetailBehaviour() ? R.id.detail_toolbar_area : getAppBarLayoutId();
    }

    // --------------------------
    // Fragment communication
    // --------------------------

    // Event called from fragments to invalidate bottom menu
    @Override
    public void onInvalidateBottomMenu()
    {
        invalidateBottomNavigationMenu();
    }

    /**
     * Method to be used in case we need a main action reset
     */
    @Override
    public void onInvalidateMainAction()
    {
        invalidateMainAction();
    }

    @Override
    public void onInvalidateFragmentTitle()
    {
        if (hasMasterDetailBehaviour())
        {
            // Only master-detail mode has a separate detail toolbar title to refresh.
            invalidateDetailToolbarChildren();
        }
    }

    @Override
    public void onInvalidateToolbarArea()
    {
        invalidateToolbarChildren();
    }

    @Override
    public void onResetScrollingStateRequested()
    {
        View masterView = findViewById(getMasterFrameContainerId());
        // Scrolling is reset only when the master frame is a NestedScrollableView. Other
        // containers are left unchanged.
        if (masterView instanceof NestedScrollableView)
        {
            ((NestedScrollableView) masterView).smoothScrollTo(0, 0);
        }
    }

    /**
     * Resets scrolling to top of the detail container, if scrollable
     */
    protected void resetDetailScrollingState()
    {
        if (hasMasterDetailBehaviour())
        {
            View detailView = findViewById(getDetailFrameContainerId());
            if (detailView instanceof NestedScrollableView)
            {
                NestedScrollableView detailNestedScrollableView = (NestedScrollableView) detailView;
                // A detail frame that is not scrollable is never scrolled programmatically.
                if (detailNestedScrollableView.isScrollable())
                {
                    detailNestedScrollableView.smoothScrollTo(0, 0);
                }
            }
        }
    }

    /**
     * Specifies whether current activity wants auto resolving detail actions handling
     *
     * @return true if activity wants to auto-handle detail actions, false otherwise
     */
    protected boolean getAutoResolveDetailActions()
    {
        return true;
    }

    /**
     * Gets the master-detail ratio to use when the layout is fixed.
     *
     * @return the fixed master-detail ratio ranging between 0f and 1f
     */
    protected float getFixedMasterDetailRatio()
    {
        // The default is 1f, meaning 100%, and it applies only when isFixedLayout() returns true.
        return 1f;
    }

    /**
     * Called when the activity want to apply a custom {@link ZResizableConstraintLayout#setDefaultChildrenPercentageRatio(float)}
     *
     * @return true whether the layout has a default custom percentage
     */
    protected boolean haveMasterDetailCustomDefaultPercentageRatio()
    {
        return false;
    }

    /**
     * Adds additional toolbar children on toolbar master area
     *
     * @param inflater  the layout inflater
     * @param masterToolbarArea   the toolbar area into we gotta inflate
     */
    protected void inflateMasterToolbarChildren(LayoutInflater inflater, ViewGroup masterToolbarArea) { /* NOP */ }

    /**
     * Invalidates toolbar children on toolbar master area
     * <p>Empty implementation. Override for additional logic</p>
     */
    protected void invalidateMasterToolbarChildren() { /* NOP */ }

    /**
     * Adds master-detail related additional children around toolbar or into toolbar area
     *
     * @param inflater  the layout inflater
     * @param toolbar   the toolbar area into we can inflate additional stuff
     */
    protected void inflateMasterDetailToolbarChildren(LayoutInflater inflater, ViewGroup toolbar)
    {
    }

    /**
     * Called on first resume when fragments have not been retrieved from a saved state, to create them
     */
    protected void onCreateFragments()
    {
    }

    /**
     * Should override this to restore fragments references (i.e. {@link #getSupportFragmentManager()}
     * findFragmentById and so on)
     */
    protected void onRetrieveFragments()
    {
    }

    /**
     * Should add additional code for the options menu creation
     *
     * @param menu main options menu
     * @return true for display menu
     */
    public boolean onCreateActivityOptionsMenu(Menu menu)
    {
        return true;
    }

    /**
     * Should add additional code for the options menu enabling
     *
     * @param menu main options menu
     * @return true for display menu
     */
    public boolean onPrepareActivityOptionsMenu(Menu menu)
    {
        return true;
    }
}
