/*
 * Title, subtitle and notes of a request, each reachable through a has check paired with a
 * Context-based getter, plus the request's logical status.
 */
package com.renvalor.hrinterfaces.HRC;

import android.content.Context;

import com.renvalor.hrinterfaces.enums.BusinessObjectLogicalStatus;

/**
 * Generic informations of a {@link IHRCommunicationRequestBO request} <br />
 * @see #getRequestInfoTitle(Context)
 */
public interface IHRCommunicationRequestInfoUI
{
	/**
	 * Callers should check each has method before fetching its text.
	 */
	boolean hasRequestInfoTitle();

	String getRequestInfoTitle( Context o_context );

	boolean hasRequestInfoSubtitle();

	String getRequestInfoSubtitle( Context o_context );

	boolean hasRequestInfoNotes();

	String getRequestInfoNotes( Context o_context );


	BusinessObjectLogicalStatus getLogicalStatus();
}
