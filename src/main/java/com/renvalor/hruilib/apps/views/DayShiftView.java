/*
 * Shows a day shift as two caption and value text pairs inflated from a layout. Each constructor
 * calls init, which inflates the layout and looks up the four text views. setDayShift then fills
 * the two values from an IHRDayShift, and setLabels fills the two captions. Every view is
 * null-checked, so the layout may leave out any of them.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hruilib.R;

public class DayShiftView extends LinearLayout {

    //<editor-fold desc="Private variables">

    private TextView shiftDescriptionLabel;
    private TextView shiftDescriptionView;
    private TextView shiftStampsLabel;
    private TextView shiftStampsView;

    //</editor-fold>

    //<editor-fold desc="Public methods">

    public void setDayShift(IHRDayShift shift) {
        // shift is dereferenced only inside these checks, so a null shift fails only when the
        // matching view exists.
        if (shiftDescriptionView != null) {
            shiftDescriptionView.setText(shift.getShiftDescription(getContext()));
        }

        if (shiftStampsView != null) {
            // The stamps caption is always requested with type 2, whatever the shift.
            int textType = 2;

            shiftStampsView.setText(shift.getShiftStampsCaption(textType, getContext()));
        }
    }

    public void setLabels(String descriptionLabel, String stampsLabel) {
        if (shiftDescriptionLabel != null) {
            shiftDescriptionLabel.setText(descriptionLabel);
        }

        if (shiftStampsLabel != null) {
            shiftStampsLabel.setText(stampsLabel);
        }
    }

    //</editor-fold>

    //<editor-fold desc="Ctors">

    private void init(Context context, AttributeSet attributeSet) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Attaching to this view makes the inflated children its own, which lets the findViewById
        // calls below find them.
        inflater.inflate(R.layout.layout_day_shift, this, true);

        shiftDescriptionLabel = findViewById(R.id.shift_description_label);
        shiftDescriptionView = findViewById(R.id.shift_description);
        shiftStampsLabel = findViewById(R.id.shift_stamps_label);
        shiftStampsView = findViewById(R.id.shift_stamps);
    }

    public DayShiftView(Context context) {
        super(context);
        init(context, null);
    }

    public DayShiftView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public DayShiftView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    //</editor-fold>

}
