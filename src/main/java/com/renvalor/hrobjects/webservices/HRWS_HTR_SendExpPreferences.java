/*
 * Declares the upload of expense templates (preferences) without attachments.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreferenceSE;

public class HRWS_HTR_SendExpPreferences extends HRWebServiceMobileUpload<HRZTravelExpPreference, HRZTravelExpPreferenceSE> {

	public HRWS_HTR_SendExpPreferences() {
		super(HRWebApplication.HTR, "hftr_fwsmosendexptemplates");
		// Uses -1 here, unlike the attachment uploads, which use 3.
		download_bulk_mode = -1;
	}
	
}
