/*
 * Edits a time of day through a MaterialTimeSelector. onViewInflated looks up the selector, so
 * bindView, setViewDescription and the error methods may only run after inflation. A time picked
 * in the widget passes through setValue, which notifies with false, and is then notified again
 * with true. Calling setValue alone does not refresh the selector.
 */
package com.renvalor.dynamicforms.questions.views;

import android.text.TextUtils;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;

public class TimeQuestionView
    extends AbsDateTimeQuestionView<IHRTime>
{
    private MaterialTimeSelector timeSelector;
    private IHRTime time;


    @Override
    public IHRTime getValue()
    {
        return time;
    }


    @Override
    public void setValue(IHRTime time)
    {
        this.time = time;

        // The stored time reaches the selector only on the next bindView.
        notifyValueChanged(time, false);
    }


    @Override
    protected void bindView()
    {
        timeSelector.setHint(title);
        timeSelector.setCurrentTime(time);
        timeSelector.setEnabled(isEnabled);
    }


    @Override
    protected void onViewInflated(View inflatedView)
    {
        timeSelector = inflatedView.findViewById(R.id.time_selector);
        timeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged(IHRTime newTime)
            {
                // Each widget change produces two notifications: a false one from setValue, then a
                // true one.
                setValue(newTime);

                notifyValueChanged(newTime, true);
            }
        });
    }


    @Override
    protected void setViewDescription(String description)
    {
        timeSelector.setHelperText(description);
        // Helper text is shown only for a non-empty description; null or "" hides it.
        timeSelector.setHelperTextEnabled(!TextUtils.isEmpty(description));
    }


    @Override
    public void resetValue()
    {
        // A reset stores HRTime.zero() rather than null, so hasValue still returns true
        // afterwards.
        setValue(HRTime.zero());
    }


    @Override
    public boolean hasValue()
    {
        return (time != null);
    }


    @Override
    public void setErrorCondition(String errorMessage)
    {
        timeSelector.setErrorEnabled(true);
        timeSelector.setError(errorMessage);
    }


    @Override
    public void clearErrorCondition()
    {
        timeSelector.setErrorEnabled(false);
    }


    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_time;
    }
}
