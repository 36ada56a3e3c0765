/*
 * Holds a boolean answer shown as a switch or a check box; compoundType picks which one when the
 * layout is chosen. setValue stores the value, reports it and pushes it to the button once the
 * button exists. The valueSet flag makes a value set before inflation win over defValue. getValue
 * reads the button itself, so it returns false until the view is inflated.
 */
package com.renvalor.dynamicforms.questions.views;

import android.view.View;
import android.widget.CompoundButton;

import com.renvalor.dynamicforms.R;

/**
 * View class for boolean questions, shown as a switch or a check box
 */
public class CompoundButtonQuestionView extends QuestionView<Boolean> {

	public static final int COMPOUND_TYPE_SWITCH = 0, COMPOUND_TYPE_CHECK_BOX = 1;
	
	private boolean value;
	private boolean valueSet;
	private boolean defValue;
	private int 			compoundType 	 = 0;
	
	private CompoundButton compoundButton;
	private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
			notifyValueChanged(isChecked, true);
		}
	};

	/**
	 * A boolean always has an answer, so this question never counts as unanswered.
	 */
	@Override
	public boolean hasValue() { return true; }

	public void setDefValue(boolean defValue){
		this.defValue = defValue;
	}
	
	public void setCompoundType(int compoundType){
		this.compoundType = compoundType;
	}
	
	@Override
	public void setErrorCondition(String error) {}

	@Override
	public void clearErrorCondition() {
	}

	@Override
	public Boolean getValue() {
		return compoundButton != null && compoundButton.isChecked();
	}
	
	@Override
	public void setValue(Boolean value) {
		this.value = value;
		this.valueSet = true;
		this.notifyValueChanged(this.value, false);
		bindView();
	}

	@Override
	public void resetValue() {
		// Goes through setValue, so valueSet becomes true and a later inflation keeps defValue as
		// an explicit value.
		setValue(defValue);
	}

	@Override
	protected void bindView() {
		if (compoundButton != null) {
			// The listener is detached while the checked state is set, so this programmatic change
			// is not reported as a user change.
			compoundButton.setOnCheckedChangeListener(null);
			compoundButton.setChecked(value);
			compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
		}
	}

	@Override
	public int getLayoutResource() {
		// Any compoundType other than COMPOUND_TYPE_CHECK_BOX, including unknown values, gets the
		// switch layout.
		return compoundType == COMPOUND_TYPE_CHECK_BOX ? R.layout.question_layout_checkbox : R.layout.question_layout_switch;
	}

	@Override
	protected void onViewInflated(View view) {
		this.compoundButton = (CompoundButton) view.findViewById(R.id.compound_button);
		// Inflation applies the default unless a value was set before the view existed.
		if (!valueSet) {
			this.value = defValue;
		}
		compoundButton.setChecked(this.value);
		compoundButton.setOnCheckedChangeListener(onCheckedChangeListener);
	}
	
	@Override
	protected void setViewDescription(String description) {
		compoundButton.setText(description);
	}
}
