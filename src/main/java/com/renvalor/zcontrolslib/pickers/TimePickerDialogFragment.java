/*
 * Wraps the platform TimePickerDialog in a DialogFragment, opening it in 24-hour mode on a given
 * IHRTime with an optional theme. It reports the chosen hour and minute to a caller-set listener
 * as an HRTime. newInstance stores the time and theme in the arguments, and onCreate restores them
 * from saved state or from the arguments. onSaveInstanceState writes both back, so a recreated
 * fragment keeps them.
 */
package com.renvalor.zcontrolslib.pickers;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRTime;

@Deprecated
public class TimePickerDialogFragment extends DialogFragment{
    
    public interface OnTimeSetListener {
        void onTimeSet(IHRTime time);
    }
    
    private static final String TIME_ARG = "timeArg";
    private static final String PICKER_THEME_ARG = "themeArg";

    private OnTimeSetListener timeSetListener;
    private IHRTime time;
    private int timePickerDialogTheme;

    public static TimePickerDialogFragment newInstance(IHRTime time) {
        // Theme 0 passes no theme resource, which leaves the platform to choose its default time
        // picker style.
        return newInstance(time, 0);
    }
    public static TimePickerDialogFragment newInstance(IHRTime time, int theme) {
        TimePickerDialogFragment fragment = new TimePickerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(TIME_ARG, time);
        args.putInt(PICKER_THEME_ARG, theme);
        fragment.setArguments(args);
        return fragment;
    }
    
    public void setTimeSetListener(OnTimeSetListener timeSetListener) {
        this.timeSetListener = timeSetListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            time = (IHRTime) savedInstanceState.getParcelable(TIME_ARG);
            timePickerDialogTheme = savedInstanceState.getInt(PICKER_THEME_ARG, 0);
        }
        else if (getArguments() != null) {
            time = (IHRTime) getArguments().getParcelable(TIME_ARG);
            timePickerDialogTheme = getArguments().getInt(PICKER_THEME_ARG,0);
        }
        else {
            // With no bundle at all, the time stays unset here and is filled in by the null check
            // below.
            timePickerDialogTheme = 0;
        }

        // Covers a null time from any source, including one passed to newInstance, by using the
        // current time of day.
        if (time == null){
            time = HRDateTime.now().getTime();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(TIME_ARG, time);
        outState.putInt(PICKER_THEME_ARG, timePickerDialogTheme);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int h, int m) {
                if (TimePickerDialogFragment.this.timeSetListener != null) {
                    // The platform picker has no seconds, so the result always carries 0 seconds.
                    // With no listener set, the choice is dropped.
                    TimePickerDialogFragment.this.timeSetListener.onTimeSet(new HRTime(h, m, 0));
                }
            }
        };

        // The final true selects the 24-hour view. The time is read here, so it relies on onCreate
        // having already filled it, as the fragment lifecycle runs onCreate before onCreateDialog.
        return new TimePickerDialog(getContext(),
                timePickerDialogTheme,
                timeSetListener,
                time.getHourOfDay(),
                time.getMinute(), true);
    }
}
