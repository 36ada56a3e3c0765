/*
 * Shows a yes/no alert dialog with a message and passes the chosen button to an optional callback.
 * newInstance puts the message in the fragment arguments. onCreate reads it back, preferring the
 * saved instance state, and onSaveInstanceState writes it again so it survives recreation.
 * onCreateDialog builds the dialog from that message. The callback is set only through its setter
 * and is not written to the bundle, so after recreation it stays null until set again.
 */
package com.renvalor.hruilib.hrbase.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

public class UserCannotRefreshDialogFragment extends DialogFragment {

    private UserCannotRefreshDataCallback userCannotRefreshDataCallback;
    private static final String MESSAGE_TAG = "messageTag";

    private String message;

    public void setUserCannotRefreshDataCallback(UserCannotRefreshDataCallback userCannotRefreshDataCallback) {
        this.userCannotRefreshDataCallback = userCannotRefreshDataCallback;
    }

    public static UserCannotRefreshDialogFragment newInstance(String message) {
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_TAG, message);

        UserCannotRefreshDialogFragment fragment = new UserCannotRefreshDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state and arguments use the same key, and saved state wins. If neither bundle
        // exists, message stays null.
        if (savedInstanceState != null) {
            message = savedInstanceState.getString(MESSAGE_TAG);
        } else if (getArguments() != null) {
            message = getArguments().getString(MESSAGE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(MESSAGE_TAG, message);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The null check matters because the callback is lost on recreation;
                        // without one, a tap only closes the dialog, which AlertDialog buttons do
                        // by default.
                        if(userCannotRefreshDataCallback != null) userCannotRefreshDataCallback.onPositiveAnswer();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(userCannotRefreshDataCallback != null) userCannotRefreshDataCallback.onNegativeAnswer();
                    }
                })
                .create();
    }

    public interface UserCannotRefreshDataCallback {
        void onPositiveAnswer();
        void onNegativeAnswer();
    }
}
