/*
 * A dialog that asks for the current, new and confirmed password and changes the password in two
 * stages. First it validates the inputs locally with HRChangePasswordMgr. Then it runs
 * ERM_ChangePasswordTask. The positive button's click handler is replaced once the dialog is
 * shown, so the dialog stays open through validation errors and task errors and closes only when
 * the task reports success. The host must call setApplyDiscardListener, and normally setUsername,
 * before the user presses apply: the whole apply path runs only when a listener is set.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.app.HRChangePasswordMgr;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_ChangePasswordTask;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;
import com.renvalor.zobjects.app.ZPrefsContext;

public class ChangePasswordDialogFragment extends ZRetainedDialogFragment
{

    // region Interfaces
    public interface ApplyDiscardChangePasswordListener
    {
        /**
         * Called only after the change task reports success. It receives the new password text as
         * it reads at that moment.
         */
        void onApplyChanges(String newPasswordString);
        /**
         * Fired from the cancel button only.
         */
        void onDiscardChanges();
    }
    // endregion

    // region Member variables
    private String username;
    /**
     * These views are looked up in onCreateDialog and read again later from the click and task
     * callbacks.
     */
    private TextInputEditText currentPasswordEditText;
    private TextInputEditText newPasswordEditText;
    private TextInputEditText confirmNewPasswordEditText;
    /**
     * This button comes from the layout and is hidden. The dialog's own positive button drives the
     * change instead.
     */
    private MaterialButton changePasswordButton;
    private ApplyDiscardChangePasswordListener applyDiscardListener;
    // endregion

    // region Initialization
    public ChangePasswordDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Must be set before the apply button is pressed; while it is null, pressing apply only hides
     * the keyboard.
     */
    public void setApplyDiscardListener(ApplyDiscardChangePasswordListener applyDiscardListener) {
        this.applyDiscardListener = applyDiscardListener;
    }

    /**
     * Passed as-is to HRChangePasswordMgr for validation.
     */
    public void setUsername(String username) {
        this.username = username;
    }
    // endregion

    // region Overridden methods
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Init view
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with no parent because AlertDialog.setView attaches the view itself.
        View view = inflater.inflate(R.layout.activity_change_password, null);

        // Init dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);

        // Initialize Views
        currentPasswordEditText = view.findViewById(R.id.current_password_edit_text);
        newPasswordEditText = view.findViewById(R.id.new_password_edit_text);
        confirmNewPasswordEditText = view.findViewById(R.id.confirm_new_password_edit_text);
        changePasswordButton = view.findViewById(R.id.change_password_button);
        // Hidden so the user sees only the dialog's positive button as the way to apply the
        // change.
        changePasswordButton.setVisibility(View.GONE);

        // Set dialog
        builder.setTitle(R.string.password_change_do_it)
                .setPositiveButton(R.string.change_password_apply_change, new DialogInterface.OnClickListener() {
                    // A positive button must be declared here so AlertDialog creates it. Its click
                    // is replaced in onShow.
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Do nothing here because we override this button later in the
                        // onShowListener.
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        if (applyDiscardListener != null) {
                            applyDiscardListener.onDiscardChanges();
                        }
                    }
                });
        // Declared final so the onShow listener and the task callbacks can capture it and dismiss
        // the dialog later.
        final AlertDialog mAlertDialog = builder.create();

        // Set a listener to override the show listener after creating the dialog in order to
        // avoid the dialog beeing forcibly closed when the simple positive button
        // listener ends, now the dialog closes when the update ends.
        mAlertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // getButton returns the button only once the dialog is shown, which is why this
                // runs in onShow. Setting a plain View listener replaces AlertDialog's own
                // handler, which would otherwise dismiss the dialog right after the click.
                Button b = mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // Hide keyboard if opened
                        hideSoftwareInput();

                        // Apply other listener if is set
                        if (applyDiscardListener != null) {

                            // Initialize an error manager for the password validation
                            errorInfo error = new errorInfo();

                            // Build a HR app password manager to validate passwords
                            HRChangePasswordMgr hrChangePasswordMgr = new HRChangePasswordMgr(
                                    username,
                                    currentPasswordEditText.getText().toString(),
                                    newPasswordEditText.getText().toString(),
                                    confirmNewPasswordEditText.getText().toString());

                            // Validate passwords
                            if (hrChangePasswordMgr.validate(ZPrefsContext.get().getAppWsTarget() != ZPrefsContext.APP_WS_TARGET_SELESTA, error)) {

                                // Create a password changer task to change passwords and set the required callback
                                ERM_ChangePasswordTask passwordChangerTask = new ERM_ChangePasswordTask();
                                // On success the new password is handed to the listener and the
                                // dialog closes. Both error variants only show a toast and leave
                                // the dialog open so the user can retry.
                                passwordChangerTask.setCallback(new ERM_ChangePasswordTask.PasswordChangeCallback() {
                                    @Override
                                    public void onPasswordChangeSuccess() {
                                        // Apply the new password if we have a listener
                                        if (applyDiscardListener != null) {
                                            // Dismissal happens inside the null check, so the
                                            // dialog closes only when a listener is present.
                                            applyDiscardListener.onApplyChanges(newPasswordEditText.getText().toString());

                                            // Close the dialog
                                            mAlertDialog.dismiss();
                                        }
                                    }

                                    // Error reported as plain text.
                                    @Override
                                    public void onPasswordChangeError(String errorMessage) {
                                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                    }

                                    // Error reported as an errorInfo. It is rendered with the same
                                    // toString(context, false) call used for local validation
                                    // failures.
                                    @Override
                                    public void onPasswordChangeError(errorInfo error) {
                                        Toast.makeText(getContext(), error.toString(getContext(), false), Toast.LENGTH_LONG).show();

                                    }
                                });
                                // Only the old and new values go to the task. The confirmation
                                // field is used only by the local validation.
                                passwordChangerTask.setOldPassword(currentPasswordEditText.getText().toString());
                                passwordChangerTask.setNewPassword(newPasswordEditText.getText().toString());
                                // Shows a wait indicator with the process_request text while the
                                // task runs.
                                passwordChangerTask.setShowWait(getContext(), R.string.process_request);
                                // Online mode is forced exactly when the target is SELESTA. This
                                // is the inverse of the flag passed to validate just above.
                                passwordChangerTask.setForceOnline(ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA);
                                passwordChangerTask.execute();
                            } else {
                                // Toast the error message
                                Toast.makeText(getContext(), error.toString(getContext(), false), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            }
        });
        return mAlertDialog;
    }
    // endregion
    
    // region User Interface
    /**
     * Hide keyboard
     */
    private void hideSoftwareInput() {
        // If nothing has focus, there is no keyboard window to hide and the method does nothing.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            // Looks up the focused view again rather than reusing the one checked above.
            inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }
    // endregion
}
