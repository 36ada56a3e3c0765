/*
 * Holds a combined date and time answer edited through a selector with separate date and time
 * input layouts. setValue stores the value, reports it and refreshes the selector. The selector's
 * listener sends user changes back through setValue. Errors are shown on both layouts, while the
 * description goes only to the date layout.
 */
package com.renvalor.dynamicforms.questions.views;

import android.text.TextUtils;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateTimeSelector;

/**
 * Question view class to manage Date/Time events
 */
public class DateTimeQuestionView extends AbsDateTimeQuestionView<IHRDateTime> {

	private IHRDateTime dateTime;

	private MaterialDateTimeSelector dateTimeSelector;

	@Override
	public IHRDateTime getValue() {
		return dateTime;
	}

	@Override
	public void setValue(IHRDateTime date) {
		this.dateTime = date;
		this.notifyValueChanged(this.dateTime, false);
		bindView();
	}

	@Override
	public void resetValue() {
		setValue(null);
	}

	@Override
	public boolean hasValue() {
		// A zero date-time counts as unanswered, the same as null.
		return dateTime != null && !dateTime.isZero();
	}

	@Override
	public void setErrorCondition(String error) {
		// Before inflation the selector is null, so error calls are ignored.
		if(dateTimeSelector!=null) {
			dateTimeSelector.getDateLayout().setErrorEnabled(true);
			dateTimeSelector.getTimeLayout().setErrorEnabled(true);
			dateTimeSelector.getDateLayout().setError(error);
			dateTimeSelector.getTimeLayout().setError(error);
		}
	}

	@Override
	public void clearErrorCondition() {
		if(dateTimeSelector!=null) {
			dateTimeSelector.getDateLayout().setErrorEnabled(false);
			dateTimeSelector.getTimeLayout().setErrorEnabled(false);
		}
	}

	@Override
	protected void bindView() {
		if(dateTimeSelector!=null){
			// The hints come from fixed string resources rather than from the question title.
			dateTimeSelector.getDateLayout().setHint(context.getString(R.string.set_date));
			dateTimeSelector.getTimeLayout().setHint(context.getString(R.string.set_time));
			dateTimeSelector.setCurrentDateTime(dateTime);
			dateTimeSelector.setEnabled(isEnabled);
		}
	}

	@Override
	protected void onViewInflated(View view) {
		dateTimeSelector = (MaterialDateTimeSelector) view.findViewById(R.id.date_time_selector);
		dateTimeSelector.setOnDateTimeChangedListener(new MaterialDateTimeSelector.OnDateTimeChangedListener() {
			@Override
			public void onDateTimeChanged(IHRDateTime dateTime) {
				setValue(dateTime);
				// A user change is reported twice: first with false inside setValue, then with
				// true here.
				notifyValueChanged(dateTime, true);
			}
		});
	}

	@Override
	protected void setViewDescription(String description) {
		dateTimeSelector.getDateLayout().setHelperText(description);
		dateTimeSelector.getDateLayout().setHelperTextEnabled(!TextUtils.isEmpty(description));
	}

	@Override
	public int getLayoutResource() {
		return R.layout.question_layout_date_time;
	}

}
