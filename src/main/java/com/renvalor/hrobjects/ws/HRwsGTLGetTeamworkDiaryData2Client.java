/*
 * Client for the GTL teamwork diary web service named "htws_fgetteamworkv2_mb". It sends the date
 * range and a serialized list of targets as request parameters, and decodes the reply as a
 * protobuf GetTeamworkResponse. ProcessData does nothing here.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTeamwork;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTeamworkDiaryData2Response;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsGTLGetTeamworkDiaryData2Client extends HRWebServiceMobileClient {
	
	public HRwsGTLGetTeamworkDiaryData2Client() {
		super(HRWebApplication.GTL, "htws_fgetteamworkv2_mb");
	}
	
	@SuppressWarnings("unused")
	public IParameterInjectable addParameterInjector( HRTargetsHRW targets, IHRDateRange dates) {
		super.addParameterInjector(dates);
		String serializedEntityList = "";
		try {
			serializedEntityList = targets.serializeToWebService(WebApp);
		} catch (Exception e) {
			Logger.Log(e);
		}
		addParameterInjector(StringParameterInjector.get("pEMPLIST", serializedEntityList));
		return this;
	}

	@Override
	protected void ProcessData(errorInfo pErr) throws Exception {
		
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
		HRwsGTLGetTeamworkDiaryData2Response resObj = new HRwsGTLGetTeamworkDiaryData2Response();
		resObj.setRawResponse(rawResponse);
		resObj.writePayload(HrWsGtlGetTeamwork.GetTeamworkResponse.parseFrom(resObj.decodeAsProtobufByteArray()));
		return resObj;
	}
	
	@Override
	protected int getProcessStringRes() {
		return R.string.gtl_tmw_teamwork_data_processing;
	}

	@Override
	protected int getExecutionStringRes() {
		return R.string.gtl_tmw_teamwork_data_downloading;
	}
}
