package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;

/**
 * Notice dialog about demo mode; when askForProceeding is false it shows only OK, and that button
 * does nothing.
 */
public class DemoModeAlertDialogFragment extends DialogFragment
{
    // region Constants
    private static final String ASK_FOR_PROCEEDING_ARG = "askForProceeding";
    // endregion

    // region Interfaces
    /**
     * Proceed with the demo avoiding run into the demo if they are being shown
     */
    public interface OnProceedWithDemoListener
    {

        /**
         * Event fired on proceed with running the demo mode
         */
        void onProceedWithDemoMode();
    }
    // endregion

    // region Member variables
    private boolean askForProceeding;
    /**
     * The listener is not saved with the state, so after recreation it must be set again or OK has
     * no effect.
     */
    private OnProceedWithDemoListener onProceedWithDemoListener;
    // endregion

    // region Initialization
    public DemoModeAlertDialogFragment() {
        // Required empty public constructor
    }

    public void setOnProceedWithDemoListener(OnProceedWithDemoListener onProceedWithDemoListener) {
        this.onProceedWithDemoListener = onProceedWithDemoListener;
    }
    // endregion

    // region Factory methods
    /**
     * Create a demo mode dialog instance
     * @param askForProceeding If you need to ask if we want to run the demo or not
     * @return Dialog instance
     */
    public static DemoModeAlertDialogFragment newInstance(boolean askForProceeding) {
        DemoModeAlertDialogFragment demoModeAlertDialogFragment = new DemoModeAlertDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(ASK_FOR_PROCEEDING_ARG, askForProceeding);
        demoModeAlertDialogFragment.setArguments(bundle);
        return demoModeAlertDialogFragment;
    }
    // endregion

    // region Overriden methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Retrieve askForProceeding attribute
        if (savedInstanceState != null) {
            // A saved state takes priority over the arguments, so the value survives recreation
            // even when the arguments are gone.
            askForProceeding = savedInstanceState.getBoolean(ASK_FOR_PROCEEDING_ARG);
        } else {
            // Missing arguments default to false, meaning a notice-only dialog.
            askForProceeding = getArguments() != null && getArguments().getBoolean(ASK_FOR_PROCEEDING_ARG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(ASK_FOR_PROCEEDING_ARG, askForProceeding);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(getContext());
        mBuilder.setTitle(AppConfiguration.getModel().getCurrentApp().getAppDescription(getContext()));
        mBuilder.setMessage(R.string.demo_mode_alert_message);
        mBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The listener fires only in ask mode and only on OK; Cancel and back dismiss
                // without calling it.
                if (askForProceeding && onProceedWithDemoListener != null) {
                    onProceedWithDemoListener.onProceedWithDemoMode();
                }
            }
        });

        if (askForProceeding) {
            mBuilder.setNegativeButton(android.R.string.cancel, null);
        }
        return mBuilder.create();
    }
    // endregion
}
