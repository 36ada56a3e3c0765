/*
 * Wraps MaterialTimeSelector behind an older listener type and getter and setter names, forwarding
 * each time change to whatever listener is stored at that moment. Both attribute constructors
 * install the same forwarding callback on the superclass and read an optional title from the
 * FormsCustomView attributes; the context-only constructor passes null attrs, so it sets no title.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;

/**
 * @deprecated use {@link MaterialTimeSelector}
 *
 */

@Deprecated
public class TimePickerView extends MaterialTimeSelector {

    /**
     * The boolean this returns is not used by the forwarding callback.
     */
    public interface OnTimeChangedListener{
        boolean onTimeChanged(IHRTime newTime);
    }

	public interface OnTimeOperationListener extends OnTimeChangedListener
    {
        void onTimeRemoved();
    }

    /**
     * Read by the forwarding callback on each change, so it can be replaced, or cleared with null,
     * at any time without registering again.
     */
    private OnTimeChangedListener listener;

	public TimePickerView(Context context) {
		this(context, null);
	}

	public TimePickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime newTime) {
                if (listener != null)
                    listener.onTimeChanged(newTime);
            }
        });
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);

			setTitle(array.getString(R.styleable.FormsCustomView_title));

			array.recycle();
		}
	}

	public TimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		super.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime newTime) {
                if (listener != null)
                    listener.onTimeChanged(newTime);
            }
        });
		if (attrs != null) {
			TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);

			setTitle(array.getString(R.styleable.FormsCustomView_title));

			array.recycle();
		}
	}

	public IHRTime getTime(){
		return getCurrentTime();
	}

	public void setTime(IHRTime time){
        setCurrentTime(time);
	}

    /**
     * Overloads rather than overrides the superclass setter, since the parameter type differs; it
     * only stores the listener.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

	public void reset() {
		setTime(null);
	}

	/**
	 * Disables the whole view through setEnabled rather than any single child.
	 */
	public void disableEdit() {
		setEnabled(false);
	}
}
