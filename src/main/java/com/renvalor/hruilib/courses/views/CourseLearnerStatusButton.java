/*
 * Shows a status label and a learner count, inflated from a layout, and draws both texts bold
 * while the view is selected. The label can come from the statusText XML attribute, and setText
 * and setNumber change the texts later.
 */
package com.renvalor.hruilib.courses.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.hruilib.R;

public class CourseLearnerStatusButton extends RelativeLayout {

    private TextView statusTextView;
    private TextView numberView;

    public void setNumber(int number) {
        numberView.setText(String.valueOf(number));
    }

    public void setText(String text) {
        statusTextView.setText(text);
    }

    public CourseLearnerStatusButton(Context context) {
        super(context);
        init(context, null);
    }

    public CourseLearnerStatusButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CourseLearnerStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_course_session_status_filter_button, this, true);

        statusTextView = findViewById(R.id.status_text);
        numberView = findViewById(R.id.status_learner_number);

        // The one-argument constructor passes null attributes, so no statusText value is read in
        // that case. The styled array must be recycled once it has been read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CourseLearnerStatusButton, 0, 0);
        statusTextView.setText(typedArray.getString(R.styleable.CourseLearnerStatusButton_statusText));
        typedArray.recycle();
    }

    /**
     * setSelected on this group passes the state to its children through dispatchSetSelected.
     * Overriding it here keeps the font weight in step with every selection change, including
     * those made by CourseLearnersStatusFilterView.
     */
    @Override
    public void dispatchSetSelected(boolean selected) {
        super.dispatchSetSelected(selected);

        statusTextView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        numberView.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }
}
