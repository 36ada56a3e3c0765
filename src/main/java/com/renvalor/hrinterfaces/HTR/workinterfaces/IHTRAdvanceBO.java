package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;

/**
 * Business object wrapping one advance; errors travel both ways through IHRBidirectionalErrors.
 */
public interface IHTRAdvanceBO extends IHRBidirectionalErrors {

	IHTRAdvanceUI getAdvance();

	/**
	 * Use this method to save changes should have been done on the business object
	 * @param errOut
	 */
	void doSave(errorInfo errOut);

	/**
	 * Use this method to validate business rules for this object. All validation messages
	 * must be shown automatically by called methods (better to uses Server side validators
	 * instead of know all rules.
	 * @param errOut
	 */
	boolean validate(Context ctx, errorInfo errOut);

}
