/*
 * Fetches totalizer data for the HRW application via hfws_fmogetotalizers, parameterised only by a
 * serialised targets set. The targets-aware PrepareCall stores the value that PushCallParameters
 * appends as pTARGETS. The inherited injector overloads throw, so callers must use the
 * three-argument overload. The base's progress string resources are kept unchanged.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHRW;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public class HRWS_HRW_GetTotalizers extends HRWebServiceMobileCrc
{
	public HRWS_HRW_GetTotalizers()
	{
		super( HRWebApplication.HRW, "hfws_fmogetotalizers" );
	}
	
	// specific call prepare...
	public void PrepareCall( HRTargetsHRW targets, IHRDateRange data_range, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		// Targets are stored and serialised only when info is clean; a failure is recorded in
		// info, and base preparation still follows.
		if ( info.isAllOk() ) {
			try {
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
	}
	
	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector( long last_update )
	{
		// Throws on every call; use the overload that also takes targets.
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

	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange data_range, HRTargetsHRW targets )
	{
		// super reaches the base two-argument overload directly, skipping the throwing override,
		// before the targets injector is added.
		super.addParameterInjector( last_update, data_range );
		this.addParameterInjector( new HRTargetsParameterInjectorHRW( targets ) );
		return this;
	}
	
	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}
	
	private HRTargetsHRW work_targets;
}
