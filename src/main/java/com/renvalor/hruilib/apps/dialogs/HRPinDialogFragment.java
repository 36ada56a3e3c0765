/*
 * Lets the user enter a PIN, change it, or read that it is locked, depending on the HRPwdStatus
 * passed to the factory. onCreate reads the arguments, inflates the layout for that status and
 * keeps references to its input fields. onCreateDialog runs after onCreate and builds the dialog
 * around that view with a single OK handler. The handler tells the mode from which field
 * references are non-null, validates the input, and either marks errors on the fields or reports
 * the PIN to an OnPinSetListener with an optional document. A PIN change goes through an
 * asynchronous ERM_ChangePinTask, whose result decides whether the dialog closes.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.asynctasks.ERM.ERM_ChangePinTask;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;

/**
 * Dialog to insert or change the Pin.
 */
public class HRPinDialogFragment extends DialogFragment {

    /**
     * These argument keys pass only from newInstance to onCreate; nothing is written to the saved
     * instance state.
     */
    private static final String PIN_STATUS_TAG = "pinStatusTag";
    private static final String WITH_ERROR_STATUS_TAG = "errorStatusTag";
    private static final String ERROR_DESCRIPTION_TAG = "errorDescTag";

    /**
     * Inflated in onCreate for MustChange and Valid; for Locked it stays null, and the dialog
     * shows only a title and message.
     */
    private View parentView;
    private OnPinSetListener onPinSetListener;
    /**
     * Passed through untouched to onPinSet; it stays null when setDocument was never called.
     */
    private IHRDocument document;

    // Change Pin interface
    private TextInputLayout newPinLayout;
    private EditText newPinText;
    private TextInputLayout confirmPinLayout;
    private EditText confirmPinText;

    // Insert pin interface
    private TextInputLayout currentPinLayout;
    private EditText currentPinText;

    // Layout model
    private HRPwdStatus pinStatus;
    /**
     * When true, errorDescription is placed on the input fields as soon as the dialog is built,
     * before the user types anything.
     */
    private boolean withErrorStatus;
    private String errorDescription;


    /**
     * Creates a new dialog object.
     *
     * @param pinStatus status of the pin, selects the layout to show.
     * @param withErrorStatus whether the error description is shown on the input fields.
     * @param errorDescription error text shown in case of error.
     */
    public static HRPinDialogFragment newInstance(HRPwdStatus pinStatus, boolean withErrorStatus, String errorDescription) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(PIN_STATUS_TAG, pinStatus);
        bundle.putBoolean(WITH_ERROR_STATUS_TAG, withErrorStatus);
        bundle.putString(ERROR_DESCRIPTION_TAG, errorDescription);

        HRPinDialogFragment pinDialogFragment = new HRPinDialogFragment();
        pinDialogFragment.setArguments(bundle);

        return pinDialogFragment;
    }

    /**
     * Receives either the PIN typed in the Valid layout or, once the change task reports success,
     * the PIN from the new-PIN field.
     */
    public interface OnPinSetListener {
        public void onPinSet(@NonNull String pin, @Nullable IHRDocument document);
    }

    public void setOnPinSetListener(OnPinSetListener onPinSetListener) {
        this.onPinSetListener = onPinSetListener;
    }

    public void setDocument(@NonNull IHRDocument document) {
        this.document = document;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getSerializable returns null when the key is absent, and the check below turns that
            // into MustChange.
            pinStatus= (HRPwdStatus) bundle.getSerializable(PIN_STATUS_TAG);
            withErrorStatus = bundle.getBoolean(WITH_ERROR_STATUS_TAG, false);
            errorDescription = bundle.getString(ERROR_DESCRIPTION_TAG, null);
        }

        if (pinStatus == null) {
            pinStatus = HRPwdStatus.MustChange;
        }

        switch (pinStatus) {
            case MustChange:
                parentView = LayoutInflater.from(getContext()).inflate(R.layout.apps_layout_change_pin, null);
                newPinLayout = parentView.findViewById(R.id.new_pin_layout);
                newPinText = parentView.findViewById(R.id.new_pin);
                // LengthFilter(6) caps both typed and pasted input at six characters. The same
                // array instance is set on both change fields.
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(6);
                newPinText.setFilters(filters);
                confirmPinLayout = parentView.findViewById(R.id.confirm_pin_layout);
                confirmPinText = parentView.findViewById(R.id.confirm_pin);
                confirmPinText.setFilters(filters);
                break;

            // For Locked nothing is inflated, so every field reference stays null and the OK
            // handler falls through to its final branch.
            case Valid:
                parentView = LayoutInflater.from(getContext()).inflate(R.layout.apps_layout_insert_pin, null);
                currentPinLayout = parentView.findViewById(R.id.pin_layout);
                currentPinText = parentView.findViewById(R.id.txt_pin);
                InputFilter[] pinFilters = new InputFilter[1];
                pinFilters[0] = new InputFilter.LengthFilter(6);
                currentPinText.setFilters(pinFilters);
                break;

            case Locked:
                break;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        // Base builder
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Set to true only for the layouts with input fields. It causes the OK button's click
        // handling to be replaced, because the default closes the dialog after every press and
        // would lose validation errors.
        boolean keepOpenOnOk = false;
                final DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (currentPinText != null) {//currentPinText will only be non-null if valid pin status
                            // Example: with Valid status and "1234" typed, the listener receives
                            // "1234" and the document, then the dialog closes. With keepOpenOnOk
                            // set, this dismiss is the only thing that closes it.
                            String pin = currentPinText.getText().toString();
                            // An empty PIN shows an error and the dialog stays open.
                            if (!StringUtilities.isEmpty(pin)) {
                                if (onPinSetListener != null) {
                                    onPinSetListener.onPinSet(pin, document);
                                }
                                dismiss();
                            } else {
                                TextInputLayoutHelper.setErrorStatus(currentPinLayout, R.string.pin_required);
                            }
                        } else if ((newPinText != null) & (confirmPinText != null)) {//newPinText and confirmPinText will only be non-null in change pin scenario
                            String pin = newPinText.getText().toString();
                            String confirmPin = confirmPinText.getText().toString();
                            // Both fields must be non-empty before they are compared. For example,
                            // "1234" and "1235" put pin_match_error on both layouts, while an
                            // empty value in either field puts pin_required on both.
                            if (!StringUtilities.isEmpty(pin) && !StringUtilities.isEmpty(confirmPin)) {
                                if (pin.equals(confirmPin)) {
                                    // The change runs asynchronously, so this click returns at
                                    // once and the dialog stays open until one of the two
                                    // callbacks below runs.
                                    ERM_ChangePinTask task = new ERM_ChangePinTask();
                                    task.setCallback(new ERM_ChangePinTask.PinChangeCallback() {
                                        @Override
                                        public void onPinChangeSuccess() {
                                            // Checked for null like the Valid branch.
                                            if (onPinSetListener != null) {
                                                onPinSetListener.onPinSet(pin, document);
                                            }
                                            // The task may finish after the fragment has lost its
                                            // context, so the toast is shown only when a context
                                            // is still available.
                                            if(getContext()!=null) {
                                                Toast.makeText(getContext(), R.string.pin_change_success, Toast.LENGTH_LONG).show();
                                            }
                                            dismiss();
                                        }

                                        @Override
                                        public void onPinChangeError(String description) {
                                            // On failure the dialog stays open with the task's
                                            // description on both fields, so the user can edit and
                                            // press OK again.
                                            TextInputLayoutHelper.setErrorStatus(newPinLayout, description);
                                            TextInputLayoutHelper.setErrorStatus(confirmPinLayout, description);
                                        }
                                    });

                                    task.setOldPin(pin);
                                    task.setNewPin(pin);
                                    task.setShowWait(getActivity(), R.string.process_request);
                                    task.execute();
                                } else {
                                    TextInputLayoutHelper.setErrorStatus(newPinLayout, R.string.pin_match_error);
                                    TextInputLayoutHelper.setErrorStatus(confirmPinLayout, R.string.pin_match_error);
                                }
                            } else {
                                TextInputLayoutHelper.setErrorStatus(newPinLayout, R.string.pin_required);
                                TextInputLayoutHelper.setErrorStatus(confirmPinLayout, R.string.pin_required);
                            }
                        } else {
                            //must be in locked state
                            dismiss();
                        }
                    }
                };
                // Set for every status. For Locked, and for MustChange when changes are not
                // allowed, no replacement is installed, so the default button behaviour closes the
                // dialog after this listener runs.
                builder.setPositiveButton(android.R.string.ok, okListener);

        // Building interface depending on the caller.
        switch (pinStatus) {
            case MustChange:
                // When allowChangePIN returns false, the inflated change layout is never attached,
                // and the dialog only explains that the PIN cannot be changed.
                if (HRfunctions.allowChangePIN()) {

                    builder.setView(parentView)
                            .setTitle(R.string.change_pin_title)
                            .setNegativeButton(android.R.string.cancel, null);
                    keepOpenOnOk = true;

                    if (withErrorStatus) {
                        TextInputLayoutHelper.setErrorStatus(newPinLayout, errorDescription);
                        TextInputLayoutHelper.setErrorStatus(confirmPinLayout, errorDescription);
                    }
                } else {
                    builder.setTitle(R.string.cannot_change_pin_title)
                            .setMessage(R.string.cannot_change_pin_description);
                }
                break;

            case Valid:
                builder.setView(parentView)
                        .setTitle(R.string.insert_pin)
                        .setNegativeButton(android.R.string.cancel, null);
                keepOpenOnOk = true;
                if (withErrorStatus) {
                    TextInputLayoutHelper.setErrorStatus(currentPinLayout, errorDescription);
                }
                break;

            case Locked:
                builder.setTitle(R.string.locked_pin_title).setMessage(R.string.pin_locked_description);
                break;
        }

        final AlertDialog alertDialog = builder.create();
        if (keepOpenOnOk) {
            // getButton returns the button only after the dialog has been shown, so the
            // replacement is installed in onShow. Calling okListener directly skips AlertDialog's
            // automatic dismiss, leaving the handler to decide when to close.
            alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            okListener.onClick(alertDialog, AlertDialog.BUTTON_POSITIVE);
                        }
                    });
                }
            });
        }
        return alertDialog;
    }
}
