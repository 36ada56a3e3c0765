package com.renvalor.hrinterfaces.HTR.workinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

/**
 * Owns the list of advances and adding or removing them.
 */
public interface IHTRAdvanceMgr {

	List<? extends IHTRAdvanceBO> getAdvances();

	boolean canAddAdvance (); // used to check then doAdd (testable)
	boolean canDeleteAdvance (IHTRAdvanceBO advance); // used to check then doDelete (testable)

	/**
	 * Returns the new advance; failures are reported through errOut.
	 */
	IHTRAdvanceBO doAddAdvance(errorInfo errOut);
	/**
	 * Returns false when the advance was not removed; the reason goes to errOut.
	 */
	boolean doDeleteAdvance(IHTRAdvanceBO advance, errorInfo errOut);
}
