/*
 * Base for onboarding pages that ask their host to move between pages or to close the flow.
 * onAttach keeps the context as the page listener when it implements
 * OnPageChangeRequestedListener. The four final helpers forward to that listener and do nothing
 * when the host does not implement it.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class OnboardingFragment extends HRFragment {

    private OnPageChangeRequestedListener onPageChangeRequestedListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnPageChangeRequestedListener) {
            this.onPageChangeRequestedListener = (OnPageChangeRequestedListener) context;
        }
    }

    /**
     * The boolean returned by the host is ignored here.
     */
    protected final void goToNextPage() {
        if (this.onPageChangeRequestedListener != null) {
            this.onPageChangeRequestedListener.requestNextPage();
        }
    }

    protected final void goToPreviousPage() {
        if (this.onPageChangeRequestedListener != null) {
            this.onPageChangeRequestedListener.requestPreviousPage();
        }
    }

    /**
     * Cancelling and closing differ only in the flag passed: true for a cancel, false for a normal
     * close.
     */
    protected final void cancelOnboarding() {
        if (this.onPageChangeRequestedListener != null) {
            this.onPageChangeRequestedListener.requestOnboardingClose(true);
        }
    }

    protected final void closeOnboarding() {
        if (this.onPageChangeRequestedListener != null) {
            this.onPageChangeRequestedListener.requestOnboardingClose(false);
        }
    }

    public interface OnPageChangeRequestedListener {
        boolean requestNextPage();

        boolean requestPreviousPage();

        void requestOnboardingClose(boolean isCancelled);
    }
}
