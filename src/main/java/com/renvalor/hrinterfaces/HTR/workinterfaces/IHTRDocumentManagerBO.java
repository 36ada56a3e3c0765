package com.renvalor.hrinterfaces.HTR.workinterfaces;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRBidirectionalErrors;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.IReceiptRecognized;
import com.renvalor.zinterfaces.IViewerCustomAction;

import java.util.List;

/**
 * Interface of the DocumentManager BO.
 * Use always and only this interface as "view" for the app.
 * Besides the common methods to get data, save and validate, it contains methods for:
 * - special save actions (draft, template..)
 * - link functions
 * - receipt recognition
 */
public interface IHTRDocumentManagerBO extends IHTRDocumentManagerUI, IDiffUtilsTarget<IHTRDocumentManagerBO>,
		IHRBidirectionalErrors, IFilterable, IHTRLinkedTransactionObject {

	/**
	 * MANDATORY: equals and hash code for this object
	 */
	@Override
	boolean equals (Object obj);

	/**
	 * Must agree with equals, because managers are compared when lists are diffed.
	 */
	@Override
	int hashCode ();

	/** @return TRUE on a draft manager with at least one change from original data */
	boolean hasLocalChanges ();

	/** Return always a valid ident for current document manager **/
	IHTRDocumentManagerIdent getKey ();

	/**
	 * Save the Manager
	 * @param errOut
	 */
	void doSaveManager (errorInfo errOut);

	/**
	 * On this BS method we check if the doc man. can be deleted.
	 * @return true if the ui is enabled to delete.
	 */
	boolean canDeleteManager ();

	/**
	 * Delete the Manager
	 * @param errOut
	 */
	void doDeleteManager (errorInfo errOut);

	/**
	 * Country and date range expected on the receipt
	 */
	IHRCountry getReceiptExpectedCountry();
	/**
	 * Together with the country, this is what the receipt is expected to show.
	 */
	IHRDateRange getReceiptExpectedDateRange();

	/**
	 * Get from object the description used on the dm container or on detail title to condensate
	 * some info in one title line
	 * @return the title text
	 */
	String getSummaryTitle (Context ctx);

	/**
	 * @return Boolean true if this is a refund else false for a classic expense
	 * manager.
	 */
	boolean isRefundDocument ();

	/**
	 * isServerPersistent: FALSE on a new Document Manager and
	 * DRAFT Document Manager, TRUE on a Document Manager already saved on the server
	 * @return Boolean TRUE/FALSE
	 */
	boolean isServerPersistent ();

	/**
	 * @return the boolean state on when we can save a draft
	 * use it first to show the button (and after on its click)
	 */
	boolean mayUserSaveDraft ();

	/**
	 * @return true if the manager can be saved as a draft now
	 * @param errOut receives the reason when the draft cannot be saved
	 */
	boolean canUserSaveDraft (Context ctx, errorInfo errOut);

	/**
	 * Call this only after mayUserSaveDraft and canUserSaveDraft both return true.
	 */
	void doUserSaveDraft (errorInfo errOut);

	/**
	 * Completes the loading of the manager data
	 * @param errOut
	 */
	void doCompleteLoadData (errorInfo errOut);

	/**
	 * When a draft user can delete it
	 */
	boolean canUserDeleteDraft ();

	/**
	 * Call this only after canUserDeleteDraft returns true.
	 */
	void doUserDeleteDraft(errorInfo errOut);


	/**
	 * Chooses, from the given travel reports, a container this manager could be linked to.
	 */
	IHTRDocumentManagerContainer findCandidatesContainers( List<IHTRReportTravel> listReportTravels );

	/// Auto receipt create
	boolean hasReceiptsTextRecognition();
	/**
	 * Viewer action that starts receipt text recognition; read it only when
	 * hasReceiptsTextRecognition is true.
	 */
	IViewerCustomAction getReceiptsTextRecognitionCustomAction();

	/**
	 * Sets the manager data from a recognized receipt
	 * @param rcpt
	 */
	void doSetFromReceiptRecognized( IReceiptRecognized rcpt, errorInfo errOut );

	/// Start copy as template

	/**
	 * @return true if this can be copied as a template.
	 */
	boolean canCopyAsTemplate ();

	/** @return NON-NULL on a saved initial template used as source for current template BO instance,
	 * else NULL. **/
	IHTRDocumentManagerBO getSourceTemplate ();

	/**
	 * Copy this BO as Template.
	 * Use this after a canCopyAsTemplate.
	 * @param TemplateTitle New Name of the Template
	 */
	IHTRDocumentManagerBO doCopyAsTemplate (String TemplateTitle, errorInfo errOut);
}
