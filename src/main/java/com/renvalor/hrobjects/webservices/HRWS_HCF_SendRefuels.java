/*
 * Binds refuel records and their companion type to the plain mobile upload base, under the HCF
 * application and the hows_fsendrefuels service name.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuelSE;

public class HRWS_HCF_SendRefuels extends HRWebServiceMobileUpload <HRCarFleetRefuel, HRCarFleetRefuelSE>
{
	public HRWS_HCF_SendRefuels ()	{
		super( HRWebApplication.HCF, "hows_fsendrefuels" );
		download_bulk_mode = 3;
	}
}
