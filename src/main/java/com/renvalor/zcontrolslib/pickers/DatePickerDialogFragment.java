/*
 * Shows the platform date picker in a DialogFragment and reports the chosen day as an IHRDate to a
 * listener set by the caller. newInstance stores the start date in the arguments, and onCreate
 * reads it back, or reads the saved copy after recreation. onCreateDialog opens the picker on that
 * date, and onSaveInstanceState writes it under the same key so it survives a configuration
 * change.
 */
package com.renvalor.zcontrolslib.pickers;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;

@Deprecated
public class DatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(IHRDate date);
    }

    private static final String DATE_ARG = "dateArg";

    private OnDateSetListener dateSetListener;
    private IHRDate date;

    /**
     * The date may be null; onCreate then falls back to today so onCreateDialog gets a non-null
     * date.
     */
    public static DatePickerDialogFragment newInstance(IHRDate date) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATE_ARG, date);
        fragment.setArguments(args);
        return fragment;
    }

    public void setDateSetListener(OnDateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is checked before the arguments, and both are read under DATE_ARG, so a
        // recreated fragment reopens on the date it was showing.
        if (savedInstanceState != null) {
            date = (IHRDate) savedInstanceState.getParcelable(DATE_ARG);
        }
        else if (getArguments() != null) {
            date = (IHRDate) getArguments().getParcelable(DATE_ARG);
        }
        else {
            date = HRDate.today();
        }
        if (date == null) {
            date = HRDate.today();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATE_ARG, date);
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int y, int m, int d) {
                // The listener is optional: with none set, the picked date is simply dropped.
                if (DatePickerDialogFragment.this.dateSetListener != null) {
                    DatePickerDialogFragment.this.dateSetListener.onDateSet(new HRDate(y, m+1, d));
                }
            }
        };

        // HRDate months run 1 to 12 and the platform picker's run 0 to 11, so the month is lowered
        // here and raised again in onDateSet. For example, March is month 3, is shown as 2, comes
        // back as 2, and becomes 2 + 1 = 3.
        return new DatePickerDialog(getContext(), dateSetListener, date.getYear(), date.getMonth()-1, date.getDayOfMonth());
    }
}
