/*
 * Shows an error when an agreed request has too many recipients and offers to send it only to the
 * first one. The positive button calls the optional listener's onContinueSendRequest. The negative
 * button just closes the dialog without any callback.
 */
package com.renvalor.hruilib.HUT.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRDialogFragment;

public class HRSendChangeShiftRequestFragmentAgreedErrorDialogFragment extends HRDialogFragment {

    private OnAgreedErrorActionListener onAgreedErrorActionListener;

    public void setOnAgreedErrorActionListener(OnAgreedErrorActionListener onAgreedErrorActionListener) {
        this.onAgreedErrorActionListener = onAgreedErrorActionListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(R.string.too_many_recipients_for_agreed_request);
        // With no listener set, this button only closes the dialog.
        builder.setPositiveButton(R.string.send_only_first_agreed_request, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (onAgreedErrorActionListener != null) {
                    onAgreedErrorActionListener.onContinueSendRequest();
                }
            }
        });

        // A null click listener means Cancel closes the dialog and reports nothing to the host.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    public interface OnAgreedErrorActionListener {
        void onContinueSendRequest();
    }
}
