/*
 * Requests city data for one country from usws_fwbmogetcities through the CRC-based base class.
 * The country overload of PrepareCall stores the code in p_str_1, and PushCallParameters sends it
 * as pCOUNTRY after the base parameters; the date-range overload is blocked. addParameterInjector
 * adds the same pCOUNTRY value as an injector alongside the CRC one. ProcessChangedData is empty,
 * and the two string resources give the progress texts.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class
HRWS_ERM_GetCities
extends HRWebServiceMobileCrc
	{
	public
	HRWS_ERM_GetCities()
		{
		super( HRWebApplication.ERM , "usws_fwbmogetcities" );
		}

	/**
	 * Blocked because no country can be given through it; the date range is not used by this
	 * service.
	 */
	@Override
	@Deprecated
	public void 
	PrepareCall( IHRDateRange 	p_date_range	, /* *ignored* */
			     long 			p_crc_value 	,
			     DbSyncContext 	p_context		,
			     errorInfo 		p_error
			   )
		{
		IllegalConditionException.throwNew( "do not use this method !" );
		}	
	
	public void
	PrepareCall( String 		p_country_code  ,
			 	 long 			p_crc_value 	,
			 	 DbSyncContext  p_context		,
			 	 errorInfo 		p_error
			   )
		{
		// The country is stored only while p_error is clean, but the base preparation runs in both
		// cases and sees the same p_error.
		if ( p_error.isAllOk() )
			{
			p_str_1 = p_country_code;
			}
		super.PrepareCall( p_crc_value, p_context, p_error );
		}
	
	@Override
	protected void
	PushCallParameters()
		throws Exception
		{
		super.PushCallParameters();
		PushParameter( "pCOUNTRY", p_str_1 );
		}
	
	/**
	 * Returns this object itself, so the CRC and country injectors are both attached to the
	 * returned injectable.
	 */
	public IParameterInjectable 
	addParameterInjector( long 	 p_crc_value ,
			 			  String p_country
					    )
		{
		super.addParameterInjector( p_crc_value );
		addParameterInjector( StringParameterInjector.get( "pCOUNTRY", p_country ) );
		return this;
		}

	@Override
	protected void 
	ProcessChangedData( errorInfo p_error )
		throws Exception
		{
		
		}
	
	@Override
	protected int 
	getProcessStringRes()
		{
		return R.string.erm_cities_data_processing;
		}
	
	@Override
	protected int 
	getExecutionStringRes()
		{
		return R.string.erm_cities_data_downloading;
		}
	}
