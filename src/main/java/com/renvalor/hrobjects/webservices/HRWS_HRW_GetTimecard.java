/*
 * Fetches timecard data for the HRW application via hfws_fmogettimecard, sending serialised
 * targets and a behaviour string. The targets-aware PrepareCall fills the values that
 * PushCallParameters appends after the base parameters. The inherited injector overloads throw,
 * which leaves the four-argument overload for callers. The approver flag only chooses the progress
 * string resources.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHRW;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_HRW_GetTimecard extends HRWebServiceMobileCrc
{
	public HRWS_HRW_GetTimecard( boolean approver )
	{
		super( HRWebApplication.HRW, "hfws_fmogettimecard" );
		is_approver = approver;
	}
	
	// specific call prepare...
	public void PrepareCall( HRTargetsHRW targets, String behaviour, IHRDateRange data_range, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		// Behaviour and targets are stored and serialised only while info is clean; a
		// serialisation exception goes into info, and the base PrepareCall runs anyway.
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
	@Deprecated
	public IParameterInjectable addParameterInjector( long last_update )
	{
		IllegalConditionException.throwNew( "do not use this method !" );
		return this;
	}
	
	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange data_range )
	{
		IllegalConditionException.throwNew( "do not use this method !" );
		return this;
	}

	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange data_range, HRTargetsHRW targets, String behaviour )
	{
		// super bypasses the throwing two-argument override, so the base injectors are added
		// before the targets and pBEHAVIOUR injectors.
		super.addParameterInjector( last_update, data_range );
		this.addParameterInjector( new HRTargetsParameterInjectorHRW( targets ) );
		this.addParameterInjector( StringParameterInjector.get( "pBEHAVIOUR", behaviour ) );
		return this;
	}
	
	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}
	
	@Override
	protected int getExecutionStringRes()
	{
		// Approvers report -1 in place of a download string resource.
		if ( is_approver ) return -1;
		return R.string.hrw_user_timecards_data_downloading;
	}
	
	@Override
	protected int getProcessStringRes()
	{
		// Both roles get a processing string here, unlike getExecutionStringRes, where approvers
		// get -1.
		if ( is_approver ) return R.string.hrw_approver_timecards_data_processing;
		return R.string.hrw_user_timecards_data_processing;
	}
	
	private HRTargetsHRW work_targets;
	private boolean is_approver = false;
}
