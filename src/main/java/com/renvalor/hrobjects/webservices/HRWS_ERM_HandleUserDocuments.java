/*
 * Serves as the base for ERM calls to the "usws_bnotifiche" service. Each subclass chooses the
 * operation by setting p_int_1 to one of the service_ codes, which is sent as "tipologia" together
 * with "dtultima" (p_str_1) and "idDoc" (p_str_2). Values reach the call either through
 * PushCallParameters or, via injectSelfParameters and addParameterInjector, as injectors.
 * Subclasses set their strings and then call the two-argument PrepareCall, which stores the sync
 * context before the base preparation.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public abstract class HRWS_ERM_HandleUserDocuments
		extends HRWebServiceMobile
{
	/**
	 * Operation codes sent as "tipologia"; no constant here has the value 5.
	 */
	public static final int
			service_GetNotifications               = 0,
			service_GetCompanyCommunications       = 1,
			service_GetPersonalDocuments           = 2,
			service_PersonalDocument_Download_MarkAsRead = 3,
			service_Notification_MarkAsRead        = 4,
			service_PersonalDocument_Download      = 6;

	public static final String
			PARAM_STRING_1                         = "dtultima",
			PARAM_STRING_2                         = "idDoc",
			PARAM_INT_1                            = "tipologia";

	public HRWS_ERM_HandleUserDocuments()
	{
		super(
				HRWebApplication.ERM,
				"usws_bnotifiche"
		);

		// Common parameters are not pushed, a reply without a status is accepted, and both strings
		// start empty, so an unset value goes out as "".
		this.no_push_common_parameters = true;
		this.allow_missing_status = true;
		this.p_str_1 = "";
		this.p_str_2 = "";
	}

	@Override
	@Deprecated
	public void PrepareCall(errorInfo pErrors)
	{
		// The plain form always throws; callers go through the overload that also sets the sync
		// context.
		IllegalConditionException.throwNew("do not use this method !");
	}

	public void PrepareCall(
			DbSyncContext pSyncContext,
			errorInfo pErrors)
	{
		this.setSyncx(pSyncContext);
		super.PrepareCall(pErrors);
	}

	/**
	 * Only the two strings are injected here; the operation code is added separately in
	 * injectSelfParameters.
	 */
	public IParameterInjectable addParameterInjector(
			String  pDateOfLast,
			String  pIdDoc)
	{
		this.addParameterInjector(StringParameterInjector.get(PARAM_STRING_1, pDateOfLast));
		this.addParameterInjector(StringParameterInjector.get(PARAM_STRING_2, pIdDoc));
		return this;
	}

	@Override
	public void injectSelfParameters(errorInfo pErrors)
	{
		super.injectSelfParameters(pErrors);
		this.addParameterInjector(IntegerParameterInjector.get(PARAM_INT_1, this.p_int_1));
	}

	@Override
	protected void PushCallParameters()
			throws Exception
	{
		super.PushCallParameters();
		this.PushParameter(PARAM_INT_1, this.p_int_1);
		this.PushParameter(PARAM_STRING_1, this.p_str_1);
		this.PushParameter(PARAM_STRING_2, this.p_str_2);
	}
}
