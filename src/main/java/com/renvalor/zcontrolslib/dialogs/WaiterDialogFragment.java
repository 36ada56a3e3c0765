/*
 * Creates a dialog holding only an indeterminate progress bar that the user cannot cancel; the
 * caller shows it and dismisses it itself.
 */
package com.renvalor.zcontrolslib.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog that only shows a spinning progress indicator while the caller works; the user cannot
 * dismiss it, the caller does.
 */
public class WaiterDialogFragment extends DialogFragment {

    public static WaiterDialogFragment newInstance() {
        return new WaiterDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog exists, so the fragment applies it to the dialog it
        // creates.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ProgressBar progressBar = new ProgressBar(requireContext());
        progressBar.setIndeterminate(true);
        // Converts 24 density-independent pixels to pixels, e.g. 48 px on a screen of density 2.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        progressBar.setPadding(padding, padding, padding, padding);
        return new AlertDialog.Builder(requireContext()).setView(progressBar).create();
    }
}
