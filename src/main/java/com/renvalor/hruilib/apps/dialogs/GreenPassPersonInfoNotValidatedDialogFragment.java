/*
 * Shows a dialog that cannot be cancelled, with a custom layout offering two choices: proceed, or
 * acquire another green pass. It reports the choice through an optional ValidationCallback and
 * then closes. The caller sets the callback after newInstance, and it is held only in a field, so
 * each button reads it at click time rather than capturing it when the dialog is built.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class GreenPassPersonInfoNotValidatedDialogFragment extends ZRetainedDialogFragment {

    private ValidationCallback callback;

    public static GreenPassPersonInfoNotValidatedDialogFragment newInstance() {
        return new GreenPassPersonInfoNotValidatedDialogFragment();
    }

    public void setCallback(ValidationCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        View view = inflater.inflate(R.layout.green_pass_person_info_validation_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setView(view)
                .setCancelable(false);
        // DialogFragment applies its own cancelable flag to the dialog it hosts, so this line is
        // what actually stops back presses and outside taps from closing the dialog, even though
        // the builder flag is also false.
        setCancelable(false);

        View proceed = view.findViewById(R.id.proceed_button);
        View anotherGreenPass = view.findViewById(R.id.acquire_another_button);

        // Each button is optional in the layout, and a missing one just gets no listener. When no
        // callback was set, a click still closes the dialog without notifying anyone.
        if (proceed != null) {
            proceed.setOnClickListener((v) -> {
                if (callback != null) {
                    callback.onProceed();
                }
                dismiss();
            });
        }

        if (anotherGreenPass != null) {
            anotherGreenPass.setOnClickListener((v) -> {
                if (callback != null) {
                    callback.onAcquireAnotherGreenPass();
                }
                dismiss();
            });
        }
        return builder.create();
    }

    public interface ValidationCallback {
        void onProceed();

        void onAcquireAnotherGreenPass();
    }
}
