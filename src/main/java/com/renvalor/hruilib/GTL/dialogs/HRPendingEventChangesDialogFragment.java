/*
 * Asks whether to discard unsaved event changes and reports the answer to a listener. Yes calls
 * onLooseEventChanges and marks the changes as lost, and No calls onCancel. onDismiss, which runs
 * on every close including back or an outside touch, also calls onCancel unless the changes were
 * marked lost.
 */
package com.renvalor.hruilib.GTL.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

public class HRPendingEventChangesDialogFragment extends DialogFragment {

    public interface OnSaveEventListener {
        void onCancel();
        void onLooseEventChanges();
    }

    /**
     * This is set only when yes is chosen and a listener exists. It stops onDismiss from also
     * reporting a cancel after the changes were discarded.
     */
    private boolean changesLost;
    private OnSaveEventListener onSaveEventListener;

    public HRPendingEventChangesDialogFragment() {
        // Required empty public constructor
    }

    public void setOnSaveEventListener(OnSaveEventListener onSaveEventListener) {
        this.onSaveEventListener = onSaveEventListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if(!changesLost && onSaveEventListener != null) {
            onSaveEventListener.onCancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(getString(R.string.event_unsaved_loose_data_ask));
        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(onSaveEventListener != null) {
                    onSaveEventListener.onLooseEventChanges();
                    // It is set before dialog.dismiss(), so the onDismiss that follows already
                    // sees it and skips onCancel.
                    changesLost = true;
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(onSaveEventListener != null) {
                    onSaveEventListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        return builder.create();

    }

}
