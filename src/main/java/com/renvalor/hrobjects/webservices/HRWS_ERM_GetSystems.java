/*
 * Calls the ERM service usws_fwbmogetsystems with a DbSyncContext attached. Only the context
 * overload of PrepareCall may be used. It sets the context while p_error is clean, records any
 * exception through QualifyException, then runs the base preparation. ProcessData is empty, and
 * two string resources give the processing and downloading texts.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class 
HRWS_ERM_GetSystems
	extends HRWebServiceMobile
	{
	public
	HRWS_ERM_GetSystems()
		{
		super( HRWebApplication.ERM, "usws_fwbmogetsystems" );
		}

	@Override
	@Deprecated
	public void 
	PrepareCall( errorInfo p_error
			   )
		{
		// Blocked so no call is prepared without a sync context; it throws through
		// IllegalConditionException.throwNew.
		IllegalConditionException.throwNew( "do not use this method !" );
		}
	
	public void 
	PrepareCall( DbSyncContext p_context
			   , errorInfo 	   p_error
			   )
		{
		if ( p_error.isAllOk() )
			try
				{
				setSyncx( p_context );
				}
			catch ( Exception err )
				{
				p_error.addError( QualifyException(err) );
				}
		super.PrepareCall( p_error );
		}
	
	@Override
	protected void 
	ProcessData( errorInfo p_error )
		throws Exception 
		{

		}
	
	@Override
	protected int 
	getProcessStringRes()
		{
		return R.string.erm_system_data_processing;
		}
	
	@Override
	protected int 
	getExecutionStringRes()
		{
		return R.string.erm_system_data_downloading;
		}
	}
