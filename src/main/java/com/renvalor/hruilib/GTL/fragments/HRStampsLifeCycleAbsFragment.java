package com.renvalor.hruilib.GTL.fragments;

import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;

/**
 * Base of the stamp screens: the module comes from the arguments, and each time the screen comes
 * back to the foreground its stamp values are invalidated when the subclass asks for it (a screen
 * that keeps an open session does not).
 */
public abstract class HRStampsLifeCycleAbsFragment extends HRModuleFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Asked on every resume and only after super.onResume(), so the module fragment's own
        // resume work is done before the values are rebuilt.
        if (invalidateStampsOnResume()) {
            onStampsInvalidated();
        }
    }

    /**
     * True when the values shown must be rebuilt on every resume.
     */
    public abstract boolean invalidateStampsOnResume();

    /**
     * Rebuilds the values shown, called on resume when {@link #invalidateStampsOnResume()} is true.
     */
    protected abstract void onStampsInvalidated();
}
