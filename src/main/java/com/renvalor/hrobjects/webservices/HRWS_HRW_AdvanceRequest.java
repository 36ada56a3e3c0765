/*
 * Binds workflow action records to the mobile upload base under the HRW application and
 * hfws_fmoadvappreqs, setting its own bulk mode and a serialize block count of 10.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowActionHRW;

public class HRWS_HRW_AdvanceRequest extends HRWebServiceMobileUpload<HRRequestWorkFlowActionHRW,HRRequestWorkFlowActionSE>
{
		public HRWS_HRW_AdvanceRequest()
		{
			super( HRWebApplication.HRW, "hfws_fmoadvappreqs" );
			download_bulk_mode		= 2;
			serialize_block_count	= 10;
		}
}
