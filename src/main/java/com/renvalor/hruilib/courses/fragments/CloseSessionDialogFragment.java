/*
 * Asks the user to confirm closing a session and to enter notes, using an AlertDialog with a title
 * and message from resource ids and a multi-line notes field. newInstance puts the settings into
 * the arguments. onCreate reads them from saved state first, else from the arguments, and
 * onSaveInstanceState writes them back. The positive button's handler is replaced in onResume:
 * when notes are mandatory, notes shorter than five characters shake the field and keep the dialog
 * open, while valid notes go to onPositiveResponse. Negative, dismiss and cancel events are
 * forwarded to optional listeners, which are not saved across recreation.
 */
package com.renvalor.hruilib.courses.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class CloseSessionDialogFragment extends ZRetainedDialogFragment {

    // Tags
    private static final String TITLE_TAG = "title";
    private static final String MESSAGE_TAG = "message";
    private static final String MANDATORY_NOTES_TAG = "mandatoryNotes";

    // Listeners
    private OnButtonPressedListener onButtonPressedListener;

    // Settings
    private int titleRes;
    /**
     * Title and message resource ids; they are 0 if neither the arguments nor saved state gave
     * them, a case onCreateDialog tolerates.
     */
    private int messageRes;
    private boolean mandatoryNotes;


    public void setOnButtonPressedListener(OnButtonPressedListener onButtonPressedListener) {
        this.onButtonPressedListener = onButtonPressedListener;
    }


    public interface OnButtonPressedListener {
        void onPositiveResponse(String notes);
        void onNegativeResponse();
    }

    /**
     * The settings go into the arguments bundle, which the fragment keeps across recreation.
     */
    public static CloseSessionDialogFragment newInstance(int title, int message, boolean mandatoryNotes) {

        CloseSessionDialogFragment closeSessionDialog = new CloseSessionDialogFragment();
        Bundle params = new Bundle();
        params.putInt(TITLE_TAG, title);
        params.putInt(MESSAGE_TAG, message);
        params.putBoolean(MANDATORY_NOTES_TAG, mandatoryNotes);
        closeSessionDialog.setArguments(params);

        return closeSessionDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes precedence over the arguments; both hold the same values, since
        // onSaveInstanceState writes back what was loaded.
        if (savedInstanceState != null)  {
            this.titleRes = savedInstanceState.getInt(TITLE_TAG);
            this.messageRes = savedInstanceState.getInt(MESSAGE_TAG);
            this.mandatoryNotes = savedInstanceState.getBoolean(MANDATORY_NOTES_TAG);
        }

        else if (getArguments() != null) {
            this.titleRes = getArguments().getInt(TITLE_TAG);
            this.messageRes = getArguments().getInt(MESSAGE_TAG);
            this.mandatoryNotes = getArguments().getBoolean(MANDATORY_NOTES_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TITLE_TAG, titleRes);
        outState.putInt(MESSAGE_TAG, messageRes);
        outState.putBoolean(MANDATORY_NOTES_TAG, mandatoryNotes);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Setup the notes section
        final EditText notesSection = new EditText(getContext());
        LinearLayout.LayoutParams notesParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The id lets onResume find this field through the dialog with findViewById.
        notesSection.setId(R.id.notes_section);
        notesSection.setHint(R.string.course_part_close_notest_hint);
        notesSection.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        notesSection.setSingleLine(false);
        notesSection.setLayoutParams(notesParam);

        // Setup dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // setTitle with an unknown id such as 0 throws Resources.NotFoundException, and the dialog
        // then simply has no title. The message below is handled the same way.
        try {
            builder.setTitle(titleRes);
        } catch (Resources.NotFoundException nfe) {
            ; // Do nothing
        }

        try {
            builder.setMessage(messageRes);
        } catch (Resources.NotFoundException nfe) {

        }

        // A null listener still creates the button; its real handler is set in onResume, after the
        // dialog has built its buttons.
        builder.setPositiveButton(android.R.string.ok, null);
        // AlertDialog dismisses itself after this listener runs.
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onButtonPressedListener != null)
                            onButtonPressedListener.onNegativeResponse();
                    }
                });

        // Add definitively the notes section
        AlertDialog result = builder.create();
        // The same margin is used on all four sides of the notes view.
        int margin = (int) getResources().getDimension(R.dimen.courses_close_session_notes_margin);
        result.setView(notesSection, margin, margin, margin, margin);

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The buttons exist only once the dialog is shown, so the positive handler is attached
        // here and not in onCreateDialog. Setting it on the button directly replaces AlertDialog's
        // own click handling, which would otherwise dismiss the dialog.
        AlertDialog d = (AlertDialog)getDialog();
        if (d != null)  {
            Button positiveButton = d.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener()  {
                @Override
                public void onClick(View v) {
                    EditText notesSection = d.findViewById(R.id.notes_section);

                    // Example with notes mandatory: "done" has 4 characters and is rejected with a
                    // shake and a toast, while "done." has 5 and passes. With notes optional, any
                    // text, even empty, goes to the listener.
                    if (mandatoryNotes && (notesSection.getText().toString().isEmpty() ||
                            notesSection.getText().toString().length() < 5)) {

                        // Animate
                        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
                        notesSection.startAnimation(animation);

                        Toast.makeText(getContext(), R.string.request_has_mandatory_notes_error, Toast.LENGTH_SHORT).show();
                    }
                    else if (onButtonPressedListener != null) {
                        // Notify host
                        onButtonPressedListener.onPositiveResponse(notesSection.getText().toString());
                        // Needed because the replaced handler no longer dismisses the dialog on
                        // its own.
                        d.dismiss();
                    }
                }
            });
        }
    }

    private OnDismissListener onDismissListener;

    public interface OnDismissListener {
        void onDismiss();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener){
        this.onDismissListener = onDismissListener;
    }

    /**
     * Forwards to the optional listener after the fragment's own handling.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(onDismissListener != null)
            onDismissListener.onDismiss();
    }

    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    public void setOnCancelListener(OnCancelListener onCancelListener){
        this.onCancelListener = onCancelListener;
    }

    /**
     * Android calls onCancel for a back press or an outside touch and then dismisses, so both
     * listeners can fire for one close.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if(onCancelListener != null)
            onCancelListener.onCancel();
    }
}
