/*
 * Asks the user to confirm archiving one document or all of them, and on confirmation hands the
 * stored document type back to a listener. The factory puts the mode, the document type and a
 * plurals message resource into the arguments. onCreateDialog reads those three values from the
 * saved state when the fragment is recreated and from the arguments otherwise, and
 * onSaveInstanceState writes the same three keys back. The mode selects the quantity used for the
 * plural message, and only the positive button notifies the listener.
 */
package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;

/**
 * Dialog fragment to confirm marking documents as archived.
 */
public class HRMarkDocumentAsArchivedDialogFragment extends DialogFragment {

    /**
     * The factory arguments, onSaveInstanceState and onCreateDialog all use these keys, so the
     * three must stay in step.
     */
    private static final String ALL_DOCUMENTS_MODE_TAG = "allDocumentsMode";
    private static final String DOCUMENTS_TYPE_TAG = "documentsType";
    private static final String MESSAGE_PLURALS_RES_TAG = "messagePluralsRes";

    // Models
    private boolean allDocumentsMode;
    /**
     * Handed back unchanged to the listener on confirmation; it falls back to 0 when the key is
     * missing from the bundle.
     */
    private int documentType;
    /**
     * Plurals resource id, read without an explicit default, so a missing key yields 0.
     */
    private int messagePluralsRes;

    // Events
    private OnMarkDocumentAsArchivedListener onMarkDocumentAsArchivedListener;


    /**
     * Interface requested by this dialog.
     */
    public interface OnMarkDocumentAsArchivedListener {
        /**
         * Receives the document type that was given to the factory, not a value the user picks in
         * the dialog.
         */
        void onConfirmedMarkDocumentAsArchived(int documentType);
    }


    /**
     * Creates a new instance of type {@code HRMarkDocumentAsArchivedDialogFragment} for User-Company communications.
     */
    public static HRMarkDocumentAsArchivedDialogFragment newInstanceForUserCompanyCommunication(boolean allDocumentsMode) {
        HRMarkDocumentAsArchivedDialogFragment dialogFragment = new HRMarkDocumentAsArchivedDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean(ALL_DOCUMENTS_MODE_TAG, allDocumentsMode);
        // Fixed document type for this factory; it comes back to the listener as documentType.
        bundle.putInt(DOCUMENTS_TYPE_TAG, 2);
        bundle.putInt(MESSAGE_PLURALS_RES_TAG, R.plurals.mark_user_company_communication_as_archived__message);
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }



    // ============================================================================================
    //  Constructor
    // ============================================================================================


    /**
     * Default constructor.
     */
    public HRMarkDocumentAsArchivedDialogFragment() {
        // EMPTY
    }



    // ============================================================================================
    //  Setters and getters
    // ============================================================================================

    /**
     * Sets {@link OnMarkDocumentAsArchivedListener} listener.
     */
    public HRMarkDocumentAsArchivedDialogFragment setOnMarkDocumentAsArchivedListener(OnMarkDocumentAsArchivedListener onMarkDocumentAsArchivedListener) {
        this.onMarkDocumentAsArchivedListener = onMarkDocumentAsArchivedListener;
        return this;
    }



    // ============================================================================================
    //  Life cycle
    // ============================================================================================

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are read only when there is no saved state, so a first creation requires
        // arguments set through a factory method such as newInstanceForUserCompanyCommunication.
        if (savedInstanceState != null) {
            allDocumentsMode = savedInstanceState.getBoolean(ALL_DOCUMENTS_MODE_TAG, false);
            documentType = savedInstanceState.getInt(DOCUMENTS_TYPE_TAG, 0);
            messagePluralsRes = savedInstanceState.getInt(MESSAGE_PLURALS_RES_TAG);
        } else {
            allDocumentsMode = getArguments().getBoolean(ALL_DOCUMENTS_MODE_TAG, false);
            documentType = getArguments().getInt(DOCUMENTS_TYPE_TAG, 0);
            messagePluralsRes = getArguments().getInt(MESSAGE_PLURALS_RES_TAG);
        }
        // Quantity 1 selects the singular form of the plurals resource and 2 the form for several
        // documents, so allDocumentsMode true yields the message about all documents.
        int quantityPlural = allDocumentsMode ? 2 : 1;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setMessage(getActivity().getResources().getQuantityString(messagePluralsRes, quantityPlural));
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(
                android.R.string.yes,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is set by the caller after creation and is not written to
                        // the bundle, so after recreation it stays null until set again, and
                        // confirming then only closes the dialog.
                        if (onMarkDocumentAsArchivedListener != null) {
                            onMarkDocumentAsArchivedListener.onConfirmedMarkDocumentAsArchived(documentType);
                        }
                    }
                }
        );

        alertDialogBuilder.setNegativeButton(
                android.R.string.no,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closes without notifying the listener.
                        dismiss();
                    }
                }
        );

        return alertDialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored by onCreateDialog when the fragment is recreated
        outState.putBoolean(ALL_DOCUMENTS_MODE_TAG, allDocumentsMode);
        outState.putInt(DOCUMENTS_TYPE_TAG, documentType);
        outState.putInt(MESSAGE_PLURALS_RES_TAG, messagePluralsRes);
    }

}
