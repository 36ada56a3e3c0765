/*
 * Deprecated wrapper over MaterialDateSelector. It registers a bridge as the selector's date
 * listener and forwards each change, cast to HRDate, to its own listener. getDate, setDate, reset
 * and disableEdit map onto the selector's methods, and the title comes from the FormsCustomView
 * title attribute.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;

@Deprecated
public class DatePickerView extends MaterialDateSelector {

    /**
     * The only receiver of forwarded changes, and while it is null changes are dropped.
     */
    private DatePickerView.OnDateChangedListener listener;

    public DatePickerView(Context context) {
        // Delegates to the two-argument constructor so the listener bridge is installed there.
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bridge is registered once on the base selector. setOnDateChangedListener below only
        // swaps the target, so the bridge stays in place.
        super.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {
                if (listener != null) {
                    // The cast requires the selector to report HRDate instances.
                    listener.onDateChanged((HRDate) date);
                }
            }
        });

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            setTitle(a.getString(R.styleable.FormsCustomView_title));
            a.recycle();
        }

    }

    /**
     * Repeats the wiring of the two-argument constructor, because this one calls a different super
     * constructor.
     */
    public DatePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        super.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {
                if (listener != null) {
                    listener.onDateChanged((HRDate) date);
                }
            }
        });

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            setTitle(a.getString(R.styleable.FormsCustomView_title));
            a.recycle();
        }

    }

    public IHRDate getDate() {
        return super.getCurrentDate();
    }

    public void setDate(IHRDate date) {
        setCurrentDate(date);
    }

    public void setOnDateChangedListener(DatePickerView.OnDateChangedListener listener) {
        this.listener = listener;
    }

    public void reset() {
        // Clears the date by passing null through setDate to setCurrentDate.
        setDate(null);
    }

    public void disableEdit() {
        setEnabled(false);
    }

    public void hideIncrementalButtons() {
        // DO NOTHING
    }

    public interface OnDateChangedListener {
        void onDateChanged(HRDate newDate);
    }
}
