/*
 * Provides the shared base for the HRW request services. It blocks the inherited one- and
 * two-argument addParameterInjector overloads by throwing, and offers instead an overload that
 * also injects a targets set. Subclasses supply the service name and set approver and
 * work_targets.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.parametersinjectors.HRTargetsParameterInjectorHRW;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public abstract class HRWS_HRW_GetRequests extends HRWebServiceMobileCrc
{
	public HRWS_HRW_GetRequests( HRWebApplication application, String service_name )
	{
		super( application, service_name );
	}
	
	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector( long last_update )
	{
		// Throws on every call, so injector setup must go through the targets overload below.
		IllegalConditionException.throwNew( "do not use this method !" );
		return this;
	}

	@Override
	@Deprecated
	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange dateRange )
	{
		IllegalConditionException.throwNew( "do not use this method !" );
		return this;
	}

	public IParameterInjectable addParameterInjector( long last_update, IHRDateRange dateRange, HRTargetsHRW pTargets )
	{
		// super reaches the base two-argument overload directly, bypassing the throwing override
		// above, and the targets injector is appended after it.
		super.addParameterInjector( last_update, dateRange );
		this.addParameterInjector( new HRTargetsParameterInjectorHRW( pTargets ) );
		return this;
	}

	@Override
	protected void ProcessChangedData( errorInfo info ) throws Exception
	{
		// nothing to do here
	}
	
	protected boolean approver;
	protected HRTargetsHRW work_targets;
}
