/*
 * Shows a two-button alert asking whether to create a request that is not present. Choosing create
 * calls the registered listener's onRequestCreate and then closes the dialog, while cancel only
 * closes it.
 */
package com.renvalor.hruilib.GTL.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

public class HRCreateNewRequestDialogFragment extends DialogFragment {

    public interface OnCreateRequestListener {
        void onRequestCreate();
    }

    /**
     * This is a plain field set by the host through the setter. After the fragment is recreated it
     * stays null until set again, and the create button then only dismisses.
     */
    private OnCreateRequestListener onCreateRequestListener;

    public HRCreateNewRequestDialogFragment() {
        // Required empty public constructor
    }

    public void setOnCreateRequestListener(OnCreateRequestListener onCreateRequestListener) {
        this.onCreateRequestListener = onCreateRequestListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setMessage(getString(R.string.request_not_present_ask_create));
        builder.setPositiveButton(getString(R.string.create), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The null check lets the dialog still close when no listener was ever set.
                if(onCreateRequestListener != null) {
                    onCreateRequestListener.onRequestCreate();
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        return builder.create();
    }
}
