/*
 * Tells the user that a garage is not valid at a given date, and lets them either go on with that
 * date or abandon the date change. The date arrives in the arguments, is kept across recreation in
 * saved state and is formatted into the message. Each button reports to the optional
 * GarageNotValidCallback.
 */
package com.renvalor.hruilib.HCF.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

public class GarageNotValidDialogFragment extends ZRetainedDialogFragment {
    private static final String DATE_TAG = "date";

    /**
     * Not kept in saved state, so after recreation it is null until set again, and button presses
     * then only close the dialog.
     */
    private GarageNotValidCallback callback;
    private IHRDate date;

    public void setCallback(GarageNotValidCallback callback){
        this.callback = callback;
    }

    public static GarageNotValidDialogFragment newInstance(IHRDate date) {
        GarageNotValidDialogFragment fragment = new GarageNotValidDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATE_TAG, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments, because onSaveInstanceState writes the
        // current field into it.
        if(savedInstanceState != null)
            date = savedInstanceState.getParcelable(DATE_TAG);
        else if(getArguments() != null)
            date = getArguments().getParcelable(DATE_TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DATE_TAG, date);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        // Blocks the back key and taps outside, so the dialog closes only through one of its two
        // buttons.
        setCancelable(false);

        // The date's toString() fills the placeholder in the string resource.
        builder.setMessage(String.format(getContext().getString(R.string.garage_not_valid_at_date),
                date.toString()));

        builder.setPositiveButton(R.string.proceed_on_new_date, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(callback != null)
                    callback.onCancelPreviousGarage(date);
            }
        });

        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if(callback != null)
                    callback.onCancelDateChange();
            }
        });

        return builder.create();
    }

    public interface GarageNotValidCallback {
        void onCancelPreviousGarage(IHRDate date);
        void onCancelDateChange();
    }
}
