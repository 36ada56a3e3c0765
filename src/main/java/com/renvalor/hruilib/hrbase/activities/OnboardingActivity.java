/*
 * Shows onboarding pages numbered from 0 to getPagesCount() - 1, one at a time, in the single
 * frame. A new activity opens page 0. After a recreation, only the page index comes back from the
 * saved state; the fragment manager restores the shown page. Next and previous go through
 * showPage, which ignores out-of-range pages and replaces the fragment without a back stack. For
 * that reason, back is handled here: it steps to the previous page, or cancels from page 0.
 */
package com.renvalor.hruilib.hrbase.activities;

import android.os.Bundle;

import com.renvalor.hruilib.hrbase.fragments.OnboardingFragment;

/**
 * Shows the pages of an onboarding one after the other. It ends with RESULT_OK when a page closes
 * it, RESULT_CANCELED when a page cancels it or the user goes back from the first page.
 */
public abstract class OnboardingActivity extends HRSingleFrameActivity implements OnboardingFragment.OnPageChangeRequestedListener {

    private static final String CURRENT_PAGE_TAG = "currentPage";
    /**
     * Every page uses one tag, so getCurrentChildTag does not distinguish pages; currentPage does.
     */
    private static final String PAGE_FRAGMENT_TAG = "onboardingPage";

    private int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt(CURRENT_PAGE_TAG, 0);
        } else {
            // currentPage is still 0 here, so a fresh start always opens the first page.
            openFragment(createOnboardingFragment(currentPage), PAGE_FRAGMENT_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(CURRENT_PAGE_TAG, currentPage);
    }

    @Override
    public boolean requestNextPage() {
        return showPage(currentPage + 1);
    }

    @Override
    public boolean requestPreviousPage() {
        return showPage(currentPage - 1);
    }

    private boolean showPage(int page) {
        // Example with 3 pages: on page 2, next asks for 3, and 3 >= 3 returns false with the page
        // unchanged. On page 0, previous asks for -1 and is refused.
        if (page < 0 || page >= getPagesCount()) {
            return false;
        }
        currentPage = page;
        // No back-stack entry is added, so onBackPressed, not the fragment manager, handles going
        // back.
        openFragment(createOnboardingFragment(page), PAGE_FRAGMENT_TAG);
        return true;
    }

    @Override
    public void requestOnboardingClose(boolean isCancelled) {
        setResult(isCancelled ? RESULT_CANCELED : RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (!requestPreviousPage()) {
            // Only on page 0 does previous fail, so back there ends the onboarding as cancelled.
            requestOnboardingClose(true);
        }
    }

    protected abstract OnboardingFragment createOnboardingFragment(int currentPage);

    protected abstract int getPagesCount();
}
