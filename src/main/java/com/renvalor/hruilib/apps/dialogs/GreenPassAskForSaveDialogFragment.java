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

/**
 * Save prompt that cannot be cancelled; each choice notifies the callback first and then closes
 * the dialog.
 */
public class GreenPassAskForSaveDialogFragment extends ZRetainedDialogFragment
{
    // region Interfaces
    public interface AskForSaveCallback
    {
        /**
         * When the saving option is selected
         */
        void onSave();
        /**
         * When the not saving option is selected
         */
        void onNotSave();
        /**
         * When the not saving and forgetting option is selected
         */
        void onNotSaveAndForget();
    }
    // endregion

    // region Member variables
    private AskForSaveCallback callback;
    // endregion

    // region Initialization
    public GreenPassAskForSaveDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Factory method for a new instance.
     * @return A new instance of this class.
     */
    public static GreenPassAskForSaveDialogFragment newInstance()
    {
        return new GreenPassAskForSaveDialogFragment();
    }

    /**
     * Set the selection callback.
     * @param callback The selection callback.
     */
    public void setCallback(AskForSaveCallback callback) {
        this.callback = callback;
    }
    // endregion

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState)
    {
        // A layout without one of the buttons is tolerated, thanks to the null checks below.
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.green_pass_ask_for_save_dialog, null);
        AlertDialog.Builder b = new AlertDialog.Builder(requireContext())
                .setView(v)
                .setCancelable(false);
        setCancelable(false);

        View saveButton = v.findViewById(R.id.save_button);
        View notSaveButton = v.findViewById(R.id.not_save_button);
        View notSaveAndForgetButton = v.findViewById(R.id.not_save_and_forget);

        if (saveButton != null)
        {
            saveButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    callback.onSave();
                }
                // The dialog closes even when no callback is set.
                dismiss();
            });
        }
        if (notSaveButton != null)
        {
            notSaveButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    callback.onNotSave();
                }
                dismiss();
            });
        }
        if (notSaveAndForgetButton != null)
        {
            notSaveAndForgetButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    callback.onNotSaveAndForget();
                }
                dismiss();
            });
        }
        return b.create();
    }
}
