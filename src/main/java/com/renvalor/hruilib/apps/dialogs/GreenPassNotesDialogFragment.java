package com.renvalor.hruilib.apps.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

/**
 * Green pass notes editing dialog.
 */
public class GreenPassNotesDialogFragment extends DialogFragment
{
    // region Constants
    private static final String NOTES_TAG = "notes";
    // endregion

    // region Interfaces
    /**
     * Interface to be executed when the notes are changed.
     */
    public interface OnNotesChangedListener
    {
        /**
         * When the notes are changed.
         * @param notes The notes changed.
         */
        void onNotesChanged(String notes);
    }
    // endregion

    // region Member variables
    private String notes;
    private OnNotesChangedListener onNotesChangedListener;
    // endregion

    // region Initialization
    public GreenPassNotesDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Set the notes updated listener.
     * @param notesChangedListener The notes updated listener.
     */
    public void setOnNotesChangedListener(OnNotesChangedListener notesChangedListener) {
        this.onNotesChangedListener = notesChangedListener;
    }

    /**
     * Create an instance of the dialog with the given notes.
     * @param notes The initial notes.
     * @return A dialog with a new instance of this class.
     */
    public static GreenPassNotesDialogFragment newInstance(String notes)
    {
        GreenPassNotesDialogFragment dialog = new GreenPassNotesDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString(NOTES_TAG, notes);
        dialog.setArguments(arguments);
        return dialog;
    }
    // endregion

    // region Overridden methods
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
        {
            notes = savedInstanceState.getString(NOTES_TAG);
        }
        else if (getArguments() != null)
        {
            notes = getArguments().getString(NOTES_TAG);
        }
    }
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString(NOTES_TAG, notes);
    }

    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(R.layout.green_pass_data_notes_dialog, null);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.save_green_pass_note, (dialog, id) ->
            {
                if (onNotesChangedListener != null)
                {
                    // Delivers the last edited notes; if nothing was typed, this is the initial
                    // value, which may be null.
                    onNotesChangedListener.onNotesChanged(notes);
                }
            })
            .setNeutralButton(android.R.string.cancel, null);

        // The field is filled before the watcher is attached, so the initial text is not trimmed
        // and is not seen as a change.
        EditText notesEditText = view.findViewById(R.id.notes_edit_text);
        notesEditText.setText(notes);
        notesEditText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                super.afterTextChanged(editable);
                // The kept notes are stored trimmed, and they are both saved on recreation and
                // delivered by the Save button.
                notes = editable.toString().trim();
            }
        });

        return builder.create();
    }
    // endregion
}
