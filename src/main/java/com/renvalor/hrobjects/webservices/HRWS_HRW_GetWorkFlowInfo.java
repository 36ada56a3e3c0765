/*
 * Fetches workflow information for the HRW application via hfws_fmogetworkflowinfo, sending a list
 * of request identifiers as the pREQUESTS parameter. The PrepareCall overload and the injector
 * overload serialise the list the same way, so either call path sends the same payload text.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequestIdentList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRWS_HRW_GetWorkFlowInfo extends HRWebServiceMobileCrc
{
	public HRWS_HRW_GetWorkFlowInfo()
	{
		super( HRWebApplication.HRW, "hfws_fmogetworkflowinfo" );
	}
	
	// specific call prepare...
	public void PrepareCall( IHRRequestIdentList identvalues, long last_update, DbSyncContext sync_context, errorInfo info )
	{
		// Serialises only while info is clean; a failure is added to info instead of being thrown.
		if ( info.isAllOk() ) {
			try {
				p_payload = identvalues.serializeToWebServiceHRW().toString();
			}
			catch ( Exception ex ) {
				info.addError( QualifyException( ex ) );
			}
		}
		// The base preparation called here takes no date range.
		super.PrepareCall( last_update, sync_context, info );
	}
	
	@Override
	protected void PushCallParameters() throws Exception
	{
		super.PushCallParameters();
		PushParameter( REQUESTS_PARAMETER, p_payload );
	}
	
	public IParameterInjectable addParameterInjector( long last_update, IHRRequestIdentList identvalues )
	{
		super.addParameterInjector( last_update );
		// Defaults to an empty string, so if serialisation throws, the error is logged and
		// pREQUESTS is injected empty instead of the call failing.
		String requests = "";
		try {
			requests = identvalues.serializeToWebServiceHRW().toString();
		}
		catch ( Exception e ) {
			Logger.Log( e );
		}
		this.addParameterInjector( StringParameterInjector.get( REQUESTS_PARAMETER, requests ) );
		return this;
	}
	
	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}
	
	public static final String REQUESTS_PARAMETER = "pREQUESTS";
}
