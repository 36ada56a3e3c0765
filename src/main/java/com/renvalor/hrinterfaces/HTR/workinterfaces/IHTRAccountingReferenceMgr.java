package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

/**
 * Owns the list of accounting references and adding or removing them.
 */
public interface IHTRAccountingReferenceMgr {

	List<? extends IHTRAccountingReferenceBO> getAccountingReferences();

	/**
	 * Check this before doAddAccountingReference, so the add action is only offered when allowed.
	 */
	boolean canAddAccountingReference ();
	/**
	 * Check this before doDeleteAccountingReference for the same reference.
	 */
	boolean canDeleteAccountingReference (IHTRAccountingReferenceBO ref);

	/**
	 * Returns the new reference; failures are reported through errOut.
	 */
	IHTRAccountingReferenceBO doAddAccountingReference (errorInfo errOut);
	/**
	 * Returns false when the reference was not removed; the reason goes to errOut.
	 */
	boolean doDeleteAccountingReference (IHTRAccountingReferenceBO ref, errorInfo errOut);

	/**
	 * Use this method to save changes should have been done on the business object
	 * @param errOut
	 */
	void doSave (errorInfo errOut);

	/**
	 * Use this method to validate business rules for this object. All validation messages
	 * must be shown automatically by called methods (better to uses Server side validators
	 * instead of know all rules.
	 * @param errOut
	 */
	boolean validate (Context ctx, errorInfo errOut);

}
