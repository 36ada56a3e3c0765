/*
 * Binds request records and their companion type to the mobile upload base under the HRW
 * application and hfws_fmosendrequests, with a serialize block count of 10.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRRequestSE;
import com.renvalor.hrobjects.HRW.HRRequestHRW;

public class HRWS_HRW_SendRequest extends HRWebServiceMobileUpload<HRRequestHRW,HRRequestSE>
{
		public HRWS_HRW_SendRequest()
		{
			super( HRWebApplication.HRW, "hfws_fmosendrequests" );
			download_bulk_mode		= 3;
			serialize_block_count	= 10;
		}
}
