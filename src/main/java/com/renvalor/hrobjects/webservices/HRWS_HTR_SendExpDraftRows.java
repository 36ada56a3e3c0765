/*
 * Declares the upload of travel-expense draft rows with their attachments; the three type
 * arguments tell the generic base class which row, attachment and SE types to use.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRowAttach;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRowSE;

public class HRWS_HTR_SendExpDraftRows extends HRWebServiceMobileUploadAttach<HRZTravelExpDraftRow, HRZTravelExpDraftRowAttach, HRZTravelExpDraftRowSE> {

	public HRWS_HTR_SendExpDraftRows() {
		super(HRWebApplication.HTR, "hftr_fwsmosendexpdraftrows");
		// Bulk mode 3 matches the other attachment upload shown, and send_all_attachments is set
		// for both.
		download_bulk_mode = 3;
		send_all_attachments = true;
	}
	
}
