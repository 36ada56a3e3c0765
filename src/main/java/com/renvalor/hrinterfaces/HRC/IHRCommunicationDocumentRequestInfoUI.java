package com.renvalor.hrinterfaces.HRC;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;

/**
 * Specific informations for document request communications <br />
 * @see #getDocumentInfoTitle(Context)
 */
public interface IHRCommunicationDocumentRequestInfoUI
{
	/**
	 * Captions take a Context so they can be resolved from localized resources.
	 */
	String getDocumentInfoTitle( Context o_context );

	String getDocumentInfoSubtitle( Context o_context );

	IHRDate getReferenceDate();
}
