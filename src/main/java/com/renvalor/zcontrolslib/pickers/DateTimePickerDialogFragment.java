/*
 * Builds a two-step date and time picker: an AlertDialog with a custom layout whose ViewSwitcher
 * flips between a CalendarView and a RadialTimePickerView, with text fields echoing the current
 * choice. onCreate splits the start value into hrDate and hrTime, and onCreateDialog wires the
 * views from those. As the user moves between the two pages, the calendar, dial and buttons update
 * hrDate, the time text and isCalendarVisible. Only the OK button builds the final HRDateTime from
 * hrDate and the dial and hands it to the listener. onSaveInstanceState stores the date, the label
 * and the visible page, so a recreated dialog reopens on the same page.
 */
package com.renvalor.zcontrolslib.pickers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.views.RadialTimePickerView;

@Deprecated
public class DateTimePickerDialogFragment extends DialogFragment implements RadialTimePickerView.OnValueSelectedListener {

    public interface OnDateTimeSetListener {
        void onDateTimeSet(IHRDateTime dateTime);
    }

    private static final String DATE_TIME_ARG = "dateTimeArg";
    private static final String LABEL_ARG = "label";
    private static final String VISIBILYTY_TAG = "isCalendarVisible";

    private OnDateTimeSetListener dateTimeSetListener;

    /**
     * Holds the start value, and after OK the confirmed value; hrDate holds the day being edited,
     * and hrTime the time used to seed the dial.
     */
    private HRDateTime dateTime;
    private HRDate hrDate;
    private HRTime hrTime;
    private String label;
    /**
     * True while the calendar page is showing. setCalendarVisible and setTimePickerVisible keep it
     * in step, and it is saved so the page can be restored.
     */
    private boolean isCalendarVisible;

    private TextView title;
    private TextView displayedTime;
    private TextView displayedDate;
    private ViewSwitcher viewSwitcher;
    private CalendarView calendarView;
    private RadialTimePickerView timePicker;

    private Button setButton;
    private Button cancelButton;
    private Button okButton;

    public void setDateTimeSetListener(OnDateTimeSetListener dateTimeSetListener) {
        this.dateTimeSetListener = dateTimeSetListener;
    }

    public static DateTimePickerDialogFragment newInstance(IHRDateTime dateTime, String label) {
        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();
        Bundle args = new Bundle();
        // A null start value is replaced here by the current moment, so the arguments built here
        // never hold null for onCreate to split.
        args.putParcelable(DATE_TIME_ARG, dateTime == null ? HRDateTime.now() : dateTime);
        args.putString(LABEL_ARG, label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle supplies the value, the label and the page; a fresh
        // dialog always starts on the calendar page.
        if (savedInstanceState != null) {
            dateTime = (HRDateTime) savedInstanceState.getParcelable(DATE_TIME_ARG);
            label = savedInstanceState.getString(LABEL_ARG);
            isCalendarVisible = savedInstanceState.getBoolean(VISIBILYTY_TAG);
        } else if (getArguments() != null) {
            dateTime = (HRDateTime) getArguments().getParcelable(DATE_TIME_ARG);
            label = getArguments().getString(LABEL_ARG);
            isCalendarVisible = true;
        } else {
            dateTime = HRDateTime.now();
            isCalendarVisible = true;
        }
        // Splits the start value so the date and the time can be edited on their own pages and
        // recombined later.
        hrDate = new HRDate(dateTime.getDate());
        hrTime = new HRTime(dateTime.getHourOfDay(), dateTime.getMinute(), dateTime.getSecond());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The time part is taken from dateTime, not from the dial, while the date part comes from
        // hrDate, so the saved value carries the calendar selection made so far.
        hrTime = new HRTime(dateTime.getHourOfDay(), dateTime.getMinute(), dateTime.getSecond());
        dateTime = new HRDateTime(hrDate, hrTime);
        outState.putParcelable(DATE_TIME_ARG, dateTime);
        outState.putBoolean(VISIBILYTY_TAG, isCalendarVisible);
        outState.putString(LABEL_ARG, label);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View view = inflater.inflate(R.layout.fragment_date_time_picker, null);
        builder.setView(view);

        displayedTime = (TextView) view.findViewById(R.id.text_time_display);
        displayedDate = (TextView) view.findViewById(R.id.text_date_display);
        title = (TextView) view.findViewById(R.id.date_time_title);
        viewSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);

        // The fade animations play each time the switcher changes page.
        Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);

        viewSwitcher.setInAnimation(in);
        viewSwitcher.setOutAnimation(out);

        calendarView = (CalendarView) view.findViewById(R.id.calendar_view);
        timePicker = (RadialTimePickerView) view.findViewById(R.id.time_picker);

        setButton = (Button) view.findViewById(R.id.date_time_set_button);
        cancelButton = (Button) view.findViewById(R.id.date_time_cancel_button);
        okButton = (Button) view.findViewById(R.id.date_time_ok_button);

        displayedDate.setText(hrDate.toShortString());
        displayedTime.setText(formatTime(hrTime.getHourOfDay(), hrTime.getMinute()));
        timePicker.initialize(hrTime.getHourOfDay(), hrTime.getMinute(), true);
        // Dial changes arrive in onValueSelected, which keeps the time text in step with the dial.
        timePicker.setOnValueSelectedListener(this);

        // CalendarView.setDate reads this value as milliseconds since the epoch.
        calendarView.setDate(dateTime.toDbField());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int day) {
                // CalendarView months are 0-based, so month 5 becomes HRDate month 6. Picking a
                // day moves straight on to the time page and relabels the title and the set button
                // to match.
                hrDate = new HRDate(year, month + 1, day);
                displayedDate.setText(hrDate.toShortString());
                setTimePickerVisible();
                title.setText(getResources().getString(R.string.select_time));
                setButton.setText(getResources().getString(R.string.set_date));
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seconds are fixed at 0. The hour and minute are read from the dial at the moment
                // of the click, not from hrTime.
                dateTime = new HRDateTime(
                        hrDate.getYear(),
                        hrDate.getMonth(),
                        hrDate.getDayOfMonth(),
                        timePicker.getCurrentHour(),
                        timePicker.getCurrentMinute(),
                        0);
                if (dateTimeSetListener != null) {
                    dateTimeSetListener.onDateTimeSet(dateTime);
                }
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's label doubles as page state. While it reads set_time the calendar
                // is showing, so a click moves to the time page and relabels it set_date;
                // otherwise it goes back to the calendar and restores set_time.
                if (setButton.getText().equals(getResources().getString(R.string.set_time))) {
                    setTimePickerVisible();
                    title.setText(getResources().getString(R.string.select_time));
                    setButton.setText(getResources().getString(R.string.set_date));
                } else {
                    // Resets the dial to hours (item 0) without animation, so the next visit to
                    // the time page begins with the hour dial.
                    timePicker.setCurrentItemShowing(0, false);
                    setCalendarVisible();
                    title.setText(getResources().getString(R.string.select_date));
                    setButton.setText(getResources().getString(R.string.set_time));
                }
            }
        });

        // A ViewSwitcher starts on its first child, so a dialog recreated while the time page was
        // showing has to switch there again, with the matching title and button label.
        if (!isCalendarVisible) {
            setTimePickerVisible();
            title.setText(getResources().getString(R.string.select_time));
            setButton.setText(getResources().getString(R.string.set_date));
        }

        return builder.create();
    }

    private String formatTime(int hourOfDay, int minute) {
        // Seconds are always rendered as 00; for example, hour 9 and minute 5 become 09:05:00.
        return String.format("%02d:%02d:00", hourOfDay, minute);
    }

    /**
     * A ViewSwitcher holds two children, so showPrevious and showNext toggle between them. The
     * flag stays accurate only while every page change goes through these two methods.
     */
    private void setCalendarVisible() {
        isCalendarVisible = true;
        viewSwitcher.showPrevious();
    }

    private void setTimePickerVisible() {
        isCalendarVisible = false;
        viewSwitcher.showNext();
    }

    @Override
    public void onValueSelected(int pickerType, int newValue, boolean autoAdvance) {
        // pickerType 0 is the hour dial, 1 the minute dial
        switch (pickerType) {
            case 0:
                // With autoAdvance the dial moves on to minutes, animated, after an hour is
                // chosen. Either way the text shows the new hour with the dial's current minute.
                if (autoAdvance) {
                    displayedTime.setText(formatTime(newValue, timePicker.getCurrentMinute()));
                    timePicker.setCurrentItemShowing(1, true);
                } else {
                    displayedTime.setText(formatTime(newValue, timePicker.getCurrentMinute()));
                }
                break;
            case 1:
                // Pairs the new minute with the dial's current hour; for example, hour 14 and
                // minute 7 give 14:07:00.
                displayedTime.setText(formatTime(timePicker.getCurrentHour(), newValue));
                break;
        }
    }
}
