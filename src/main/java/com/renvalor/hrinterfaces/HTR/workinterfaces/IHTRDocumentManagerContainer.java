package com.renvalor.hrinterfaces.HTR.workinterfaces;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Holds the document managers of one linkable target; the linkable type tells how its expenses
 * relate to a travel report.
 */
public interface IHTRDocumentManagerContainer extends ISelectableItem {

	List<? extends IHTRDocumentManagerBO> getDocumentManagers();

	String getLinkableText();

	/**
	 * Source-only annotation that limits ints to the constants below; it leaves no trace at
	 * runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({NO_TRAVEL, NO_REASON, NO_CONTRACT_TREATMENT, NO_REASON_CONTRACT_TREATMENT, LINKED})
	@interface Type {}

	/**
	 * Expense doesn't belong to a travel report
	 */
	static final int NO_TRAVEL 								= 1;
	/**
	 * Expense is for which no reason is applicable
	 */
	static final int NO_REASON 								= 2;
	/**
	 * Expense belongs to a travel report but it is sent to the contract treatment
	 */
	static final int NO_CONTRACT_TREATMENT 					= 3;
	/**
	 * Expense for which no reason is applicable, and belongs to a travel report that is sent to the contract treatment
	 */
	static final int NO_REASON_CONTRACT_TREATMENT			= 4;

	/**
	 * Expense belongs to a travel report
	 */
	static final int LINKED 								= 5;

	/**
	 * Always one of the Type constants.
	 */
	@Type
	int getLinkableType();

	void setLinkableType(@Type int linkableType);

	/**
	 * Each can method below gates its matching do method; errors from the do methods are reported
	 * through errOut.
	 */
	boolean canAddDocumentManager();

	IHTRDocumentManagerBO doAddDocumentManager(errorInfo errOut);

	IHTRDocumentManagerBO doAddDocumentManagerFromTemplate(IHTRDocumentManagerBO selectedDocumentManager, errorInfo errOut);

	boolean canDeleteDocumentManager(IHTRDocumentManagerBO documentManager);

	boolean doDeleteDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo errOut);

	/**
	 * Swaps in the given manager for the stored one it matches, so callers keep an updated
	 * instance in the container.
	 */
	void replaceDocumentManager(IHTRDocumentManagerBO documentManager);

	boolean canAttachDocumentManager(IHTRDocumentManagerBO documentManager);

	IHTRDocumentManagerBO doAttachDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo errOut);

	boolean canDetachDocumentManager(IHTRDocumentManagerBO documentManager);

	IHTRDocumentManagerBO doDetachDocumentManager(IHTRDocumentManagerBO documentManager, errorInfo errOut);
}
