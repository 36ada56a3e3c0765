/*
 * Keeps one HRFragment in the frame container and tracks its tag in currentChildTag. The tag is
 * saved with the instance state, set by openFragment, and recomputed by a back-stack listener
 * whenever entries are pushed or popped. Each change of the shown fragment refreshes the scrolling
 * of the top-level NestedScrollableView and the title hook. After a recreation, onPostCreate hands
 * the restored frame fragments to onFragmentRetrieved. The fragment callbacks are forwarded to the
 * matching base-class invalidation methods.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.NestedScrollableView;

/**
 * Base implementation of HRBottomComponentsActivity that shows one fragment at a time in a single
 * frame, which scrolls when {@link #needNestedScrollingBehavior()} says so.
 */
public class HRSingleFrameActivity extends HRBottomComponentsActivity
        implements HRFragment.OnTitleInvalidationListener,
        HRFragment.OnBottomMenuInvalidationRequestListener,
        HRFragment.OnMainActionInvalidationRequestListener,
        HRFragment.OnToolbarInvalidationListener,
        HRFragment.OnRequestScrollingStateResetListener {

    private static final String CURRENT_CHILD_TAG = "currentChildTag";

    /**
     * The tag is never null: every assignment falls back to the empty string.
     */
    private String currentChildTag = "";

    /**
     * Runs when the back stack changes, so after a pop the tag and scrolling follow the fragment
     * now in the frame, not the one last opened.
     */
    private final FragmentManager.OnBackStackChangedListener backStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
        @Override
        public void onBackStackChanged() {
            Fragment fragment = getSupportFragmentManager().findFragmentById(getFrameContainerId());
            // A frame with no fragment, or a fragment added without a tag, yields "".
            currentChildTag = fragment == null || fragment.getTag() == null ? "" : fragment.getTag();
            invalidateNestedScrollingBehaviour();
            onInvalidateTitle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentChildTag = savedInstanceState.getString(CURRENT_CHILD_TAG, "");
        }
        // Registered once per instance and removed in onDestroy, so a destroyed activity is not
        // called back.
        getSupportFragmentManager().addOnBackStackChangedListener(backStackChangedListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Fragments restored with the activity are handed back so that subclasses bind them again
        // instead of opening new ones.
        if (savedInstanceState != null) {
            // Only HRFragments in the frame container are reported. Fragments in other containers,
            // or of other classes, are skipped.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HRFragment && fragment.getId() == getFrameContainerId()) {
                    onFragmentRetrieved((HRFragment) fragment, fragment.getTag() == null ? "" : fragment.getTag());
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, while the fragment manager is still the one it was added
        // to.
        getSupportFragmentManager().removeOnBackStackChangedListener(backStackChangedListener);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CURRENT_CHILD_TAG, currentChildTag);
    }

    protected void openFragment(HRFragment fragment, String tag) {
        openFragment(fragment, tag, false);
    }

    /**
     * Replaces the fragment of the frame; with addToBackStack, back shows the previous one again.
     */
    protected void openFragment(HRFragment fragment, String tag, boolean addToBackStack) {
        // replace removes whatever fragment the frame holds, so the frame never shows two
        // fragments at once.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .replace(getFrameContainerId(), fragment, tag);
        if (addToBackStack) {
            // The back-stack entry takes the fragment's tag as its name; popping it brings back
            // the fragment that was replaced.
            transaction.addToBackStack(tag);
        }
        // commit only schedules the transaction. The tag and scrolling below are updated at once,
        // before the new fragment is attached.
        transaction.commit();
        // Without a back stack the listener is not called for this change, so the tag is set here
        // directly.
        currentChildTag = tag == null ? "" : tag;
        invalidateNestedScrollingBehaviour();
    }

    /**
     * The tag of the fragment shown in the frame; empty when there is none.
     */
    protected String getCurrentChildTag() {
        // This is updated on openFragment and on back-stack changes, and is restored from the
        // saved state.
        return currentChildTag;
    }

    /**
     * Called after a recreation for each fragment found again in the frame.
     */
    protected void onFragmentRetrieved(HRFragment fragment, String tag) {
    }

    /**
     * Called when the shown fragment asks to refresh the title.
     */
    protected void onInvalidateTitle() {
    }

    @Override
    public void onInvalidateFragmentTitle() {
        onInvalidateTitle();
    }

    @Override
    public void onInvalidateBottomMenu() {
        invalidateBottomNavigationMenu();
    }

    @Override
    public void onInvalidateMainAction() {
        invalidateMainAction();
    }

    @Override
    public void onInvalidateToolbarArea() {
        invalidateToolbarChildren();
    }

    @Override
    public void onResetScrollingStateRequested() {
        // Scrolls the top-level container back to the top. It does nothing when that view is not a
        // NestedScrollableView.
        View scrollView = findViewById(getTopLevelContainerId());
        if (scrollView instanceof NestedScrollableView) {
            ((NestedScrollableView) scrollView).smoothScrollTo(0, 0);
        }
    }

    @Override
    protected void onContentViewInitialized(ViewGroup containerViewGroup) {
        super.onContentViewInitialized(containerViewGroup);
        // Runs once the content view exists, so findViewById can reach the scroll view.
        invalidateNestedScrollingBehaviour();
    }

    /**
     * The frame sits in a scroll view, which scrolls only when {@link #needNestedScrollingBehavior()}.
     */
    @Override
    protected void invalidateNestedScrollingBehaviour() {
        // Runs the base behaviour first, then turns the scroll view's scrolling on or off from
        // needNestedScrollingBehavior.
        super.invalidateNestedScrollingBehaviour();
        View scrollView = findViewById(getTopLevelContainerId());
        if (scrollView instanceof NestedScrollableView) {
            ((NestedScrollableView) scrollView).setScrollable(needNestedScrollingBehavior());
        }
    }

    @Override
    protected int getActivityContainerLayoutId() {
        return R.layout.activity_single_frame;
    }

    @Override
    protected int getActivityContainerId() {
        // The activity container follows getFrameContainerId when a subclass overrides it, but
        // getTopLevelContainerId stays main_frame_layout.
        return getFrameContainerId();
    }

    @Override
    protected int getTopLevelContainerId() {
        return R.id.main_frame_layout;
    }

    protected int getFrameContainerId() {
        return R.id.main_frame_layout;
    }
}
