/*
 * Adds an initial state, chosen before showing, to the material bottom sheet dialog; onStart
 * applies it to the sheet's behaviour each time the dialog starts.
 */
package com.renvalor.zcontrolslib.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A {@link BottomSheetDialog} that opens in a chosen state.
 */
public class ZBottomSheetDialog extends BottomSheetDialog {

    /** Opens at the peek height (the default). */
    public static final int INITIAL_STATE_COLLAPSED = 0;
    /** Opens half expanded. */
    public static final int INITIAL_STATE_HALF_EXPANDED = 1;
    /** Opens fully expanded. */
    public static final int INITIAL_STATE_EXPANDED = 2;

    private int initialState = INITIAL_STATE_COLLAPSED;

    public ZBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Takes effect at the next onStart, so set it before show; values other than the three
     * constants open collapsed.
     */
    public void setInitialState(int initialState) {
        this.initialState = initialState;
    }

    public int getInitialState() {
        return initialState;
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomSheetBehavior<?> behavior = getBehavior();
        switch (initialState) {
            case INITIAL_STATE_HALF_EXPANDED:
                behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
                break;
            case INITIAL_STATE_EXPANDED:
                // With collapsed skipped, dragging the expanded sheet down hides it instead of
                // stopping at the peek height.
                behavior.setSkipCollapsed(true);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            // Covers INITIAL_STATE_COLLAPSED and any unknown value.
            default:
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
        }
    }
}
