package com.renvalor.hruilib.GTL.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

/**
 * Warns that the period holds unsaved timesheet drafts that a fresh download would overwrite. The
 * listener is told whether to download anyway or to stay on the previous range.
 */
public class HRDraftsUnsavedDialogFragment extends DialogFragment {

    public interface OnUnsavedDraftsAlertListener {
        void onProceedWithDownload();
        void onBackToPreviousRange();
    }

    /**
     * Not saved in instance state: after recreation it is null until set again.
     */
    private OnUnsavedDraftsAlertListener onUnsavedDraftsAlertListener;

    public HRDraftsUnsavedDialogFragment() {
        // Required empty public constructor
    }

    public static HRDraftsUnsavedDialogFragment newInstance() {
        return new HRDraftsUnsavedDialogFragment();
    }

    public void setOnUnsavedDraftsAlertListener(OnUnsavedDraftsAlertListener onUnsavedDraftsAlertListener) {
        this.onUnsavedDraftsAlertListener = onUnsavedDraftsAlertListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog stays cancelable, so closing it with back calls neither listener method.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.timesheet_unsaved_drafts_title);
        builder.setMessage(R.string.timesheet_unsaved_drafts_download_question);
        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // After recreation the listener is null until set again, so the buttons then only
                // dismiss.
                if (onUnsavedDraftsAlertListener != null) {
                    onUnsavedDraftsAlertListener.onProceedWithDownload();
                }
                // Dismissed after the listener, which may act on the screen below.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (onUnsavedDraftsAlertListener != null) {
                    onUnsavedDraftsAlertListener.onBackToPreviousRange();
                }
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
