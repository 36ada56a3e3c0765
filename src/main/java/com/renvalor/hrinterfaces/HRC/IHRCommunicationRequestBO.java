/*
 * A single request inside a communication, linked back to its IHRCommunicationBO through
 * getCommunicationUI. The can and may checks pair with do actions that report problems into an
 * errorInfo. Info, summary and status getters feed the request's display.
 */
package com.renvalor.hrinterfaces.HRC;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileSummaryUI;

public interface IHRCommunicationRequestBO
{
	boolean isPersistent();

	String getKey();

	BusinessObjectLogicalStatus getLogicalStatus();

	IHRCommunicationBO getCommunicationUI();

	IHRUserProfileSummaryUI getSummary();

	IHRCommunicationRequestInfoUI getRequestInfo();

	IHRCommunicationDocumentRequestInfoUI getDocumentRequestInfo();

	String getActivityCaption( Context context );

	String getRequestHint( Context context );

	/**
	 * Check this before calling getRequestHint.
	 */
	boolean hasRequestHint();

	boolean canChangeRequest();

	boolean maySaveDraft();

	void doSaveDraft( errorInfo o_errors );

	void doSaveRequest( errorInfo o_errors );

	boolean canSendRequest();

	void doSendRequest( errorInfo o_errors );

	boolean canDeleteRequest();

	void doDeleteRequest( errorInfo o_errors );
}
