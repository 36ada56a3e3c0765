/*
 * Shows an expanded session header with title, location, part times and date, plus entry, exit and
 * cancel buttons that work as a three-way selector. Each set...Allowed call leaves exactly one of
 * the three buttons selected, restyles them, and then reports the new entry and exit flags to the
 * status listener. isEntryAllowed and isExitAllowed read back the selected state of the buttons,
 * so the button views themselves hold this state. Title taps go to a separate title-click
 * listener.
 */
package com.renvalor.hruilib.courses.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renvalor.hruilib.R;

public class CollapsibleHeaderView extends RelativeLayout {

    private TextView title;
    private TextView subtitle;
    private TextView partTimesText;
    private TextView partDateText;

    private Button entry;
    private Button exit;
    private Button cancel;
    private TextView buttonsLabel;

    private OnTitleClickListener onTitleClickListener;

    /**
     * Optional. While it is null, button changes only restyle the view.
     */
    private OnSessionPartStatusChangedListener onSessionPartStatusChangedListener;
    private View buttonsBackground;


    public CollapsibleHeaderView(Context context) {
        super(context);
        init(context, null);
    }

    public CollapsibleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setOnSessionPartStatusChangedListener(OnSessionPartStatusChangedListener onSessionPartStatusChangedListener) {
        this.onSessionPartStatusChangedListener = onSessionPartStatusChangedListener;
    }

    public CollapsibleHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.onTitleClickListener = onTitleClickListener;
    }

    /**
     * True after construction and after setOnlyEnterAllowed, and false after the other two
     * set...Allowed calls.
     */
    public boolean isEntryAllowed() {
        return entry.isSelected();
    }

    public boolean isExitAllowed() {
        return exit.isSelected();
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_course_session_header, this);

        title = findViewById(R.id.title_expanded_toolbar);
        subtitle = findViewById(R.id.location_title);
        partTimesText = findViewById(R.id.part_times_title);

        entry = findViewById(R.id.entry_button);
        exit = findViewById(R.id.exit_button);
        cancel = findViewById(R.id.cancel_button);

        buttonsLabel = findViewById(R.id.buttons_label);
        partDateText = findViewById(R.id.part_times_date);
        buttonsBackground = findViewById(R.id.buttons_background);

        // Starts with entry chosen and exit not. No listener is notified here, and the cancel
        // button is left untouched.
        setButtonSelected(entry, true);
        setButtonSelected(exit, false);

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleClickListener != null) {
                    onTitleClickListener.onTitleClick();
                }
            }
        });

        // Each tap reports to the status listener, even when entry was already selected.
        entry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnlyEnterAllowed();
            }
        });

        exit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnlyExitAllowed();
            }
        });

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoDirectionAllowed();
            }
        });
    }

    /**
     * The listener gets the entry flag first, then the exit flag. Both calls come after the
     * buttons are restyled, so a listener that calls isEntryAllowed or isExitAllowed already sees
     * the new state.
     */
    public void setOnlyEnterAllowed() {
        setButtonSelected(entry, true);
        setButtonSelected(exit, false);
        setButtonSelected(cancel, false);
        if (onSessionPartStatusChangedListener != null) {
            onSessionPartStatusChangedListener.onEntryAllowedChanged(true);
            onSessionPartStatusChangedListener.onExitAllowedChanged(false);
        }
    }

    public void setOnlyExitAllowed() {
        setButtonSelected(entry, false);
        setButtonSelected(exit, true);
        setButtonSelected(cancel, false);
        if (onSessionPartStatusChangedListener != null) {
            onSessionPartStatusChangedListener.onEntryAllowedChanged(false);
            onSessionPartStatusChangedListener.onExitAllowedChanged(true);
        }
    }

    public void setNoDirectionAllowed() {
        setButtonSelected(entry, false);
        setButtonSelected(exit, false);
        setButtonSelected(cancel, true);
        if (onSessionPartStatusChangedListener != null) {
            onSessionPartStatusChangedListener.onEntryAllowedChanged(false);
            onSessionPartStatusChangedListener.onExitAllowedChanged(false);
        }
    }

    /**
     * Accepts any TextView, which covers the Button fields. A selected button gets the highlight
     * drawable and bold text, and an unselected one gets a transparent background and normal text.
     * setSelected keeps isEntryAllowed and isExitAllowed in line with the styling.
     */
    private void setButtonSelected(TextView button, boolean selected) {
        if (selected) {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.course_button_selected_background));
            button.setTypeface(null, Typeface.BOLD);
        } else {
            button.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            button.setTypeface(null, Typeface.NORMAL);
        }

        button.setSelected(selected);

    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setSubtitle(String text) {
        subtitle.setText(text);
    }

    public void setPartTimes(String text) {
        partTimesText.setText(text);
    }

    /**
     * partDateText is null when the inflated layout has no view with that id, and then the date is
     * ignored.
     */
    public void setPartDate(String text) {
        if (partDateText != null) {
            partDateText.setText(text);
        }
    }

    /**
     * Entry and exit are always shown or hidden together. The label and background stay visible
     * while either group is visible. For example, (false, true) hides entry and exit but keeps
     * cancel, the label and the background.
     */
    public void setButtonsVisible(boolean entryExitVisible, boolean cancelVisible) {
        entry.setVisibility(entryExitVisible ? VISIBLE : GONE);
        exit.setVisibility(entryExitVisible ? VISIBLE : GONE);

        cancel.setVisibility(cancelVisible ? VISIBLE : GONE);

        if (buttonsLabel != null) {
            buttonsLabel.setVisibility(entryExitVisible || cancelVisible ? VISIBLE : GONE);
        }

        if (buttonsBackground != null) {
            buttonsBackground.setVisibility(entryExitVisible || cancelVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Only restyles cancel. Entry and exit keep their state and no listener is notified, so all
     * three buttons can end up unselected.
     */
    public void deselectCancelButton() {
        setButtonSelected(cancel, false);
    }

    public interface OnTitleClickListener {
        void onTitleClick();
    }

    /**
     * Every status change delivers both flags, entry first. setNoDirectionAllowed reports false
     * for both.
     */
    public interface OnSessionPartStatusChangedListener {
        void onEntryAllowedChanged(boolean enterAllowed);
        void onExitAllowedChanged(boolean exitAllowed);
    }
}
