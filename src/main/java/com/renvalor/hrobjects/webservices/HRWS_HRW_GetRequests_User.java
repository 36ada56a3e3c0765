/*
 * Calls hfws_fmogetrequests as the user request service, using the ordinary PrepareCall signature
 * and sending no behaviour parameter.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;

public class HRWS_HRW_GetRequests_User extends HRWS_HRW_GetRequests
{
	public HRWS_HRW_GetRequests_User()
	{
		super( HRWebApplication.HRW, "hfws_fmogetrequests" );
		approver = false;
	}

	// specific call prepare...
	@Override
	public void PrepareCall( IHRDateRange data_range, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		// Resets the targets to a new empty set and the serialised targets to an empty string, so
		// after this preparation pTARGETS is sent empty.
		work_targets			= new HRTargetsHRW();
		p_targets				= "";
		super.PrepareCall( data_range, last_update, sync_context, info );
	}

	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();
		PushParameter( "pTARGETS", p_targets );
	}

	@Override
	protected int getExecutionStringRes()
	{
		return R.string.hrw_user_requests_data_downloading;
	}

	@Override
	protected int getProcessStringRes()
	{
		return R.string.hrw_user_requests_data_processing;
	}
}
