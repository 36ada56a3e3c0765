/*
 * Legacy variant of the stamp-reasons call, bound to usws_breasons, prepared the same way with a
 * DbSyncContext and sharing the same string resources. The constructor sets two base flags so that
 * no common parameters are pushed and a response without a status is accepted. ProcessData is
 * empty.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;

public class 
HRWS_ERM_GetStampReasons_OLD
	extends HRWebServiceMobile
	{
	public
	HRWS_ERM_GetStampReasons_OLD()
		{
		// Both flags are set in the constructor, so they hold before any PrepareCall on this
		// object.
		super( HRWebApplication.ERM, "usws_breasons" );
		
		/*
		 * legacy web service: no common parameters pushed,
		 * response status may be missing
		 */
		no_push_common_parameters = true;
		allow_missing_status 	  = true;
		}

	@Override
	@Deprecated
	public void 
	PrepareCall( errorInfo p_error
			   )
		{
		IllegalConditionException.throwNew( "do not use this method !" );
		}
	
	/**
	 * setSyncx runs only while p_error is clean; an exception from it becomes an error entry, and
	 * the base preparation still runs.
	 */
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
		return R.string.erm_stamp_reasons_data_processing;
		}
	
	@Override
	protected int 
	getExecutionStringRes()
		{
		return R.string.erm_stamp_reasons_data_downloading;
		}
	}
