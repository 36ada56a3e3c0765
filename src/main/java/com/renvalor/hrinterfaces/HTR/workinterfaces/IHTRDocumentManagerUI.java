/*
 * Declares the editable view of one document manager: its type, its document, attachments, owning
 * container and the expenses it holds. Adding and deleting an expense each pair a can... check
 * with a do... call that reports problems through the errorInfo argument.
 */
package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.adapters.IUniqueIdentifiable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IHTRDocumentManagerUI extends IUniqueIdentifiable {

	static final int TYPE_TRAVEL = 1;
	static final int TYPE_DRAFT = 2;
	static final int TYPE_TEMPLATE = 3;
	static final int TYPE_EXPENSE = 4;

	/**
	 * The IntDef is source-retained, so lint checks that getType returns one of the four
	 * constants, but nothing enforces this at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({TYPE_TRAVEL, TYPE_DRAFT, TYPE_TEMPLATE, TYPE_EXPENSE})
	@interface Type {}

	@Type int getType ();

	IHTRDocumentUI getDocument();

	IZDmsEntryContainer getAttachments();

	boolean validate(Context ctx, errorInfo errOut);

	boolean canChange();

	void doSave (errorInfo errOut);

	String getNickname ();

	IHTRDocumentManagerContainer getContainer ();

	/**
	 * These two flags describe what getExpenses may hold; a prepaid expense, when present, comes
	 * back in that same list.
	 */
	boolean hasPrepaidExpense ();
	boolean allowMultipleExpenses ();

	boolean hasAttachmentsManagement ();

	boolean canAddExpense();

	IHTRExpenseUI doAddExpense(errorInfo errOut);

	boolean canDeleteExpense(IHTRExpenseUI expense, boolean hasCAP);

	boolean doDeleteExpense(IHTRExpenseUI expense, errorInfo errOut);

	boolean canAddLinkedTravel();

	IHTRExpenseUI getExpense (String uid);

	/**
	 * Returns all expenses, included the prepaid one if present
	 * (it is up to clients to separate them and proceed accordingly)
	 */
	List<? extends IHTRExpenseUI> getExpenses ();
}
