/*
 * Binds car fleet failure records, with their detail and attachment types and two further type
 * arguments, to the detail-and-attachment upload base, under the HCF application and the
 * hows_fsendfailures service.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureAttach;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetailSE;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureSE;

public class HRWS_HCF_SendFailures extends HRWebServiceMobileUploadDetailsAttach <HRCarFleetFailure, HRCarFleetFailureDetail, HRCarFleetFailureAttach, HRCarFleetFailureSE, HRCarFleetFailureDetailSE>
{
	public HRWS_HCF_SendFailures ()	{
		super( HRWebApplication.HCF, "hows_fsendfailures" );
		// Assigned after super() returns, so this value replaces whatever the base constructor
		// set.
		download_bulk_mode = 3;
	}
}
