/*
 * Calls hfws_fmogetappreqs as the approver request service, sending serialised targets and a
 * behaviour string. Only the targets-aware PrepareCall may be used. It must set p_targets and
 * p_str_1 before PushCallParameters appends them after the base parameters.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_HRW_GetRequests_Approver extends HRWS_HRW_GetRequests
{
	public HRWS_HRW_GetRequests_Approver()
	{
		super( HRWebApplication.HRW, "hfws_fmogetappreqs" );
		approver = true;
	}

	/*
	 * Do not use the old PrepareCall. Use the specialized call...
	 */
	@Override
	@Deprecated
	public void PrepareCall( IHRDateRange data_range, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		IllegalConditionException.throwNew( "do not use this method !" );
	}

	// specific call prepare...
	public void PrepareCall( HRTargetsHRW targets, String behaviour, IHRDateRange data_range, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		// Values are stored only while info is clean; a serialisation failure is added to info,
		// and the base PrepareCall still runs below.
		if ( info.isAllOk() ) {
			try {
				p_str_1 = behaviour;
				work_targets = targets;

				p_targets = work_targets.serializeToWebService( WebApp );
			}
			catch ( Exception ex ) {
				info.addError( QualifyException( ex ) );
			}
		}
		super.PrepareCall( data_range, last_update, sync_context, info );
	}

	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();
		PushParameter( "pTARGETS", p_targets );
		PushParameter( "pBEHAVIOUR", p_str_1 );
	}

	@Override
	protected int getProcessStringRes()
	{
		return R.string.hrw_approver_requests_data_processing;
	}

	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange dateRange, HRTargetsHRW pTargets, String behaviour )
	{
		// Goes through the parent's targets overload, which adds the last-update, date-range and
		// targets injectors, and then appends pBEHAVIOUR.
		super.addParameterInjector( last_update, dateRange, pTargets );
		addParameterInjector( StringParameterInjector.get( "pBEHAVIOUR", behaviour ) );
		return this;
	}
	
	@Override
	protected int getExecutionStringRes()
	{
		// Returns -1 rather than a download string resource id.
		return -1;
	}
}
