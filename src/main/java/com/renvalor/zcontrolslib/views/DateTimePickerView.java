/*
 * Deprecated wrapper over MaterialDateTimeSelector. It registers a bridge as the selector's
 * date-time listener and forwards each change, cast to HRDateTime, to its own listener.
 * getDateTime and setDateTime map onto the selector's current value, and the title comes from the
 * FormsCustomView title attribute.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateTimeSelector;

@Deprecated
public class DateTimePickerView extends MaterialDateTimeSelector {

    /**
     * The only receiver of forwarded changes, and while it is null changes are dropped.
     */
    private DateTimePickerView.OnDateTimeChangedListener listener;

    public DateTimePickerView(Context context) {
        // Delegates to the two-argument constructor so the listener bridge is installed there.
        this(context, null);
    }

    public DateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bridge is registered once on the base selector. setOnDateTimeChangedListener below
        // only swaps the target, so the bridge stays in place.
        super.setOnDateTimeChangedListener(new MaterialDateTimeSelector.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(IHRDateTime dateTime) {
                if (listener != null) {
                    // The cast requires the selector to report HRDateTime instances.
                    listener.onDateTimeChanged((HRDateTime) dateTime);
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
    public DateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        super.setOnDateTimeChangedListener(new MaterialDateTimeSelector.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(IHRDateTime dateTime) {
                if (listener != null) {
                    listener.onDateTimeChanged((HRDateTime) dateTime);
                }
            }
        });

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            setTitle(a.getString(R.styleable.FormsCustomView_title));
            a.recycle();
        }

    }

    public IHRDateTime getDateTime() {
        return getCurrentDateTime();
    }

    public void setDateTime(IHRDateTime dateTime) {
        setCurrentDateTime(dateTime);
    }

    public void setOnDateTimeChangedListener(DateTimePickerView.OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    public void disableEdit() {
        // Only the date and time fields are disabled, and the view itself keeps its enabled state.
        getDateLayout().setEnabled(false);
        getTimeLayout().setEnabled(false);
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(HRDateTime newDateTime);
    }
}
