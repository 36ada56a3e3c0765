/*
 * Downloads teamwork production quantities from a GTL web service. Callers add the date range and
 * a serialized employee list as parameters. The raw response string is decoded into protobuf bytes
 * and parsed into a GetQuantitiesResponse payload. The overrides also supply string resources for
 * the download and processing progress steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetQuantitiesTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkQuantitiesResponse;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsGTLGetTeamworkQuantitiesClient extends HRWebServiceMobileClientCrc
{
	public HRwsGTLGetTeamworkQuantitiesClient()
	{
		// Binds the client to the GTL application and this service name.
		super(HRWebApplication.GTL, "htws_fgetquantitiestmw_mb");
	}

	/**
	 * Empty, so this client does nothing itself with changed data.
	 */
	@Override
	protected void ProcessChangedData(errorInfo pErrorInfo) throws Exception
	{

	}

	/**
	 * Adds the date range first, then pEMPLIST. It returns this, so calls can be chained.
	 */
	public IParameterInjectable addParameterInjector(HRTargetsHRW pEmpSubset, IHRDateRange pDateRange)
	{
		super.addParameterInjector(pDateRange);

		// If serialization throws, the exception is logged and pEMPLIST is still sent, holding
		// this initial value.
		String lSerializedData = "";
		try
		{
			// Serialized for the web application held by the base class.
			lSerializedData = pEmpSubset.serializeToWebService(WebApp);
		}
		catch (Exception lException)
		{
			Logger.Log(lException);
		}

		addParameterInjector(StringParameterInjector.get("pEMPLIST", lSerializedData));
		return this;
	}

	@Override
	protected IZWebServiceResponse deserialize(String pContent) throws Exception
	{
		HRwsGTLGetTeamworkQuantitiesResponse lResponse = new HRwsGTLGetTeamworkQuantitiesResponse();
		lResponse.setRawResponse(pContent);
		// A parse failure throws out of deserialize instead of yielding a partial response.
		lResponse.writePayload(HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse.parseFrom(lResponse.decodeAsProtobufByteArray()));
		return lResponse;
	}

	@Override
	protected int getExecutionStringRes()
	{
		// String resource shown while the download runs.
		return R.string.gtl_tmw_production_quantities_data_downloading;
	}

	@Override
	protected int getProcessStringRes()
	{
		// String resource shown while the response is processed.
		return R.string.gtl_tmw_production_quantities_data_processing;
	}
}
