package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;

/**
 * Side panel showing the notes of a teamwork employee, process or request. When enabled the notes
 * can be edited and saved; the close button asks the host to close the panel.
 */
public class TeamworkNotesPanel extends TeamworkInputPanel {

    private EditText notesView;
    private View saveButton;
    private String defaultNotes;
    private int viewType;
    private OnSaveNotesListener onSaveNotesListener;
    private OnNotesChangeListener onNotesChangeListener;

    public TeamworkNotesPanel(Context context) {
        super(context);
        // Runs after the base init, so the layout is added to the already vertical panel.
        // TeamworkInputPanel.init is private, so this init does not replace it.
        init(context);
    }

    public TeamworkNotesPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TeamworkNotesPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this panel itself.
        LayoutInflater.from(context).inflate(R.layout.layout_teamwork_notes_panel, this, true);

        findViewById(R.id.close_panel_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseRequestedListener != null) {
                    onCloseRequestedListener.onCloseRequested();
                }
            }
        });

        notesView = findViewById(R.id.teamwork_notes_text);
        notesView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for the text set by setDefaultParameter, not only for user edits.
                if (onNotesChangeListener != null) {
                    onNotesChangeListener.onNotesChanged();
                }
            }
        });

        saveButton = findViewById(R.id.teamwork_notes_save);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved text becomes the new reference, so nothing is pending afterwards.
                defaultNotes = notesView.getText().toString();
                // The saved text is not trimmed, unlike the notes passed to setDefaultParameter.
                if (onSaveNotesListener != null) {
                    onSaveNotesListener.onSaveNotes(defaultNotes, viewType);
                }
            }
        });
    }

    /**
     * Shows the given notes; they can be edited and saved only when enabled.
     */
    public void setDefaultParameter(String notes, boolean enabled) {
        // Trimmed before showing, so hasPendingModifications compares against the trimmed text.
        defaultNotes = StringUtilities.emptyOrTrim(notes);
        notesView.setText(defaultNotes);
        notesView.setEnabled(enabled);
        // When disabled, the notes stay visible but cannot be edited or saved.
        saveButton.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * The kind of notes shown, handed back to {@link OnSaveNotesListener#onSaveNotes}.
     */
    public void setViewType(int viewType) {
        // Stays 0 until set.
        this.viewType = viewType;
    }

    /**
     * True when the text differs from the notes last shown or saved.
     */
    public boolean hasPendingModifications() {
        // Before any notes are shown, defaultNotes is null and counts as empty, so an empty field
        // has no pending change.
        return !notesView.getText().toString().equals(defaultNotes == null ? "" : defaultNotes);
    }

    /**
     * A listener that also implements {@link OnNotesChangeListener} is told of every edit too.
     */
    public void setOnSaveNotesListener(OnSaveNotesListener onSaveNotesListener) {
        this.onSaveNotesListener = onSaveNotesListener;
        // A save listener that is not a change listener leaves any earlier change listener in
        // place.
        if (onSaveNotesListener instanceof OnNotesChangeListener) {
            this.onNotesChangeListener = (OnNotesChangeListener) onSaveNotesListener;
        }
    }

    public void setOnNotesChangeListener(OnNotesChangeListener onNotesChangeListener) {
        this.onNotesChangeListener = onNotesChangeListener;
    }

    public interface OnSaveNotesListener {
        void onSaveNotes(String notes, int viewType);
    }

    public interface OnNotesChangeListener {
        void onNotesChanged();
    }
}
