/*
 * Asks the user whether to discard unsaved changes to a request and reports the answer through a
 * listener that the host sets. The positive button calls onLooseEventChanges and records the
 * discard in changesLost, so the later dismissal does not also report a cancel. Any dismissal
 * without that recorded discard ends in onCancel from onDismiss, including back presses and
 * touches outside the dialog. The listener is optional, and every callback is skipped when it is
 * null.
 */
package com.renvalor.hruilib.HUT.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

public class HRPendingRequestChangesDialogFragment extends DialogFragment {

    /**
     * Becomes true only after the positive button is pressed while a listener is set; onDismiss
     * reads it to tell a confirmed discard from a cancel.
     */
    private boolean changesLost;

    private OnSaveRequestListener onSaveRequestListener;

    public void setOnSaveRequestListener(OnSaveRequestListener onSaveRequestListener) {
        this.onSaveRequestListener = onSaveRequestListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // onDismiss runs for every way the dialog closes, so this flag is the only thing that
        // separates a confirmed discard from any other close.
        if (!changesLost) {
            if (onSaveRequestListener != null) {
                onSaveRequestListener.onCancel();
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getString(R.string.request_unsaved_loose_data_ask));
        builder.setPositiveButton(getString(android.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (onSaveRequestListener != null) {
                    onSaveRequestListener.onLooseEventChanges();
                    // Set before dismiss() below, so the flag is already true when onDismiss runs.
                    // Without a listener the flag stays false.
                    changesLost = true;
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(android.R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (onSaveRequestListener != null) {
                    onSaveRequestListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    /**
     * Implemented by the host that shows this dialog: onLooseEventChanges for a confirmed discard,
     * onCancel for every other close.
     */
    public interface OnSaveRequestListener {
        void onCancel();

        void onLooseEventChanges();
    }
}
