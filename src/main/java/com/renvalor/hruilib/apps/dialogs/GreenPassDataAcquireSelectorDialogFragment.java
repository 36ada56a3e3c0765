/*
 * A chooser dialog for how to acquire green pass data: from a QR code, from the gallery or from a
 * file, plus an optional "add later" entry. The addLaterButton flag comes from the factory
 * arguments on first creation and from the saved state on recreation. It controls both that
 * entry's visibility and an extra disclaimer prefix. Each choice is forwarded to the
 * SelectionCallback. The three acquire buttons do not dismiss the dialog themselves. onCanceled is
 * reported from the add-later click, from the dialog's cancel and dismiss listeners and from the
 * onCancel override.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class GreenPassDataAcquireSelectorDialogFragment extends ZRetainedDialogFragment
{
    // region Interfaces
    public interface SelectionCallback
    {
        /**
         * When the the QR code option is selected
         */
        void onAcquireFromQRCode();
        /**
         * When the gallery option is selected
         */
        void onAcquireFromGallery();
        /**
         * When the file option is selected
         */
        void onAcquireFromFile();
        /**
         * When the canceled option is selected
         */
        void onCanceled();
    }
    // endregion

    // region Constants
    private static final String ADD_LATER_BUTTON = "addLaterButton";
    // endregion

    // region Member variables
    private boolean addLaterButton;
    /**
     * Not saved in the bundle. The host has to set it again whenever the fragment is recreated.
     */
    private SelectionCallback callback;
    // endregion

    // region Initialization
    public GreenPassDataAcquireSelectorDialogFragment()
    {
        // Required empty public constructor
    }

    /**
     * Factory method for a new instance.
     * @param addLaterButton true to show the add later button.
     * @return A new instance of this class.
     */
    public static GreenPassDataAcquireSelectorDialogFragment newInstance(boolean addLaterButton)
    {
        // The flag travels in the arguments Bundle, so the system can rebuild the fragment through
        // the empty constructor.
        GreenPassDataAcquireSelectorDialogFragment dialog = new GreenPassDataAcquireSelectorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(ADD_LATER_BUTTON, addLaterButton);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Set the selection callback.
     * @param callback The selection callback.
     */
    public void setCallback(SelectionCallback callback) {
        // Any callback may be null; every invocation below checks for that.
        this.callback = callback;
    }
    // endregion

    // region Overridden methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Saved state takes priority over the arguments. If neither is present, the flag keeps its
        // default of false.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            // Defaults to false when the key is missing.
            addLaterButton = savedInstanceState.getBoolean(ADD_LATER_BUTTON, false);
        }
        else if (getArguments() != null)
        {
            addLaterButton = getArguments().getBoolean(ADD_LATER_BUTTON, false);
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Persisted so a recreated dialog keeps the same add-later visibility and disclaimer.
        outState.putBoolean(ADD_LATER_BUTTON, addLaterButton);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because the builder attaches the view through setView.
        View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.green_pass_data_acquire_dialog, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext())
                .setView(dialogView);

        TextView disclaimer = dialogView.findViewById(R.id.disclaimer);
        if (addLaterButton)
        {
            // Prepends the add-later text directly to the layout's existing disclaimer with no
            // separator. For example, "X" followed by "Y" displays as "XY". This assumes the
            // disclaimer view exists in the layout, because unlike the buttons it is not
            // null-checked.
            disclaimer.setText(requireContext().getString(R.string.add_green_pass_later_disclaimer) + disclaimer.getText());
        }
        // Each of these views may be missing from the layout. Each is wired only if it was found.
        View acquireFromQrCodeButton = dialogView.findViewById(R.id.acquire_from_qrcode);
        View acquireFromGalleryButton = dialogView.findViewById(R.id.acquire_from_gallery);
        View acquireFromFileButton = dialogView.findViewById(R.id.acquire_from_file);
        View addLaterView = dialogView.findViewById(R.id.add_later);
        if (acquireFromQrCodeButton != null)
        {
            acquireFromQrCodeButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    // The dialog stays open after this. Closing it is left to the callback's
                    // owner.
                    callback.onAcquireFromQRCode();
                }
            });
        }
        if (acquireFromGalleryButton != null)
        {
            acquireFromGalleryButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    callback.onAcquireFromGallery();
                }
            });
        }
        if (acquireFromFileButton != null)
        {
            acquireFromFileButton.setOnClickListener(view ->
            {
                if (callback != null)
                {
                    callback.onAcquireFromFile();
                }
            });
        }
        if (addLaterView != null)
        {
            // Shown only when the factory asked for it. Otherwise GONE, so it takes no space.
            addLaterView.setVisibility(addLaterButton ? View.VISIBLE : View.GONE);
            addLaterView.setOnClickListener(view ->
            {
                // Dismisses first and then reports onCanceled. The dismiss listener below also
                // reports onCanceled.
                dismiss();
                if (callback != null)
                {
                    callback.onCanceled();
                }
            });
        }

        // Fires when the dialog is cancelled, for example by back or by touching outside.
        dialogBuilder.setOnCancelListener(dialogInterface ->
        {
            if (callback != null)
            {
                callback.onCanceled();
            }
        });
        // Fires on any dismissal, including the add-later click, so it also reports onCanceled
        // then.
        dialogBuilder.setOnDismissListener(dialogInterface ->
        {
            if (callback != null)
            {
                callback.onCanceled();
            }
        });
        return dialogBuilder.create();
    }

    /**
     * The fragment-level cancel hook also forwards onCanceled, after the base class has handled
     * the cancel.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialogInterface)
    {
        super.onCancel(dialogInterface);
        if (callback != null)
        {
            callback.onCanceled();
        }
    }
    // endregion
}
