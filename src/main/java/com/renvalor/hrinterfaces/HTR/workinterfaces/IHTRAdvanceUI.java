package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;

import java.util.List;

/**
 * Field-level view of one advance: an amount block plus a supply mode.
 */
public interface IHTRAdvanceUI {

	boolean canChange ();
	boolean canDeleteThis (); // use it to decide if you can show or not a delete button by state (see definition)
	IHTRExpenseAmountBlockUI AmountBlock();

	/**
	 * The mode passed to setAdvanceSupplyMode should come from this list.
	 */
	List<IHRCompanyAdvanceSupplyModeHTR> listAllowedAdvanceSupplyModes();
	/**
	 * Check this before reading getAdvanceSupplyMode.
	 */
	boolean hasAdvanceSupplyMode ();
	IHRCompanyAdvanceSupplyModeHTR getAdvanceSupplyMode ();
	void setAdvanceSupplyMode (IHRCompanyAdvanceSupplyModeHTR item);

}
