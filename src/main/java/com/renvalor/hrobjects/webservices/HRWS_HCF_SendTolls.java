/*
 * Binds toll records and their companion type to the plain mobile upload base, under the HCF
 * application and the hows_fsendtollpayments service.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.HRCarFleetTollSE;

public class HRWS_HCF_SendTolls extends HRWebServiceMobileUpload <HRCarFleetToll, HRCarFleetTollSE>
{
	public HRWS_HCF_SendTolls ()	{
		super( HRWebApplication.HCF, "hows_fsendtollpayments" );
		download_bulk_mode = 3;
	}
}
