/*
 * Declares the upload of generic travel-expense items together with their attachments, handing the
 * item, attachment and SE types to the generic base class that performs the transfer.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItemAttach;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItemSE;

public class HRWS_HTR_SendExpGenItems extends HRWebServiceMobileUploadAttach<HRZTravelExpenseGenericItem, HRZTravelExpenseGenericItemAttach, HRZTravelExpenseGenericItemSE> {

	public HRWS_HTR_SendExpGenItems() {
		super(HRWebApplication.HTR, "hftr_fwsmosendexpgenitems");
		// Uses the same bulk mode and attachment setting as the draft-row upload.
		download_bulk_mode = 3;
		send_all_attachments = true;
	}
	
}
