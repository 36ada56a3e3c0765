/*
 * Holds an optional date answer edited through a date selector with optional lower and upper
 * bounds. setValue stores the date, reports it and refreshes the selector. The selector's change
 * listener sends user picks back through setValue. The title, date, enabled state and bounds reach
 * the selector only through bindView.
 */
package com.renvalor.dynamicforms.questions.views;

import android.text.TextUtils;
import android.view.View;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;

/**
 * View class for date questions
 */
public class DateQuestionView extends AbsDateTimeQuestionView<IHRDate> {

	private IHRDate date;
	private IHRDate minDate;
	private IHRDate maxDate;

	private boolean hasYear;
	
	private MaterialDateSelector dateSelector;
	
	@Deprecated
	public void setHasYear(boolean hasYear){
		this.hasYear = hasYear;
	}
	
	public void setMinDate(IHRDate date) {
		this.minDate = date;
	}
	
	public void setMaxDate(IHRDate date) {
		this.maxDate = date;
	}
	
	@Override
	public IHRDate getValue() {
		return date;
	}

	@Override
	public void setValue(IHRDate date) {
		this.date = date;
		this.notifyValueChanged(this.date, false);
		bindView();
	}

	@Override
	public void resetValue() {
		setValue(null);
	}

	/**
	 * Does nothing until the view is inflated.
	 */
	@Override
	protected void bindView() {
		if(dateSelector==null)
			return;
		dateSelector.setHint(title);
		dateSelector.setCurrentDate(date);
		dateSelector.setEnabled(isEnabled);
		
		// Null bounds are skipped rather than cleared, so a bound already given to the selector
		// stays there.
		if(minDate!=null)
			dateSelector.setMinDate(minDate);
		if(maxDate!=null)
			dateSelector.setMaxDate(maxDate);
	}

	@Override
	protected void onViewInflated(View view) {
		this.dateSelector = (MaterialDateSelector) view.findViewById(R.id.date_selector);
		
		this.dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
			@Override
			public void onDateChanged(IHRDate date) {
				// A user pick is reported twice: first with false inside setValue, then with true
				// on the next line.
				setValue(date);
				notifyValueChanged(date, true);
			}
		});
	}

	@Override
	protected void setViewDescription(String description) {
		dateSelector.setHelperText(description);
		dateSelector.setHelperTextEnabled(!TextUtils.isEmpty(description));
	}

	@Override
	public boolean hasValue() {
		// A zero date counts as unanswered, the same as null.
		return date != null && !date.isZero();
	}

	@Override
	public void setErrorCondition(String error) {
		dateSelector.setErrorEnabled(true);
		dateSelector.setError(error);
	}

	@Override
	public void clearErrorCondition() {
		dateSelector.setErrorEnabled(false);
	}

	@Override
	public int getLayoutResource() {
		return R.layout.question_layout_date;
	}
}
