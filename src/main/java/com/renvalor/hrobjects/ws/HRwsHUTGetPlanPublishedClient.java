/*
 * Client for the HUT service "huws_fmogetpublperiods". It parses the reply as a
 * GetPlanPublishedPeriodsResponse and supplies fixed download and processing strings.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetPublishedPeriods;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanPublishedResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHUTGetPlanPublishedClient extends HRWebServiceMobileClientCrc
{
	public HRwsHUTGetPlanPublishedClient()
	{
		super(HRWebApplication.HUT,"huws_fmogetpublperiods");	
	}

	@Override
	protected IZWebServiceResponse deserialize(String json) throws Exception
	{
		HRwsHUTGetPlanPublishedResponse response = new HRwsHUTGetPlanPublishedResponse();
		response.setRawResponse(json);
		// The raw text is stored first, then the decoded protobuf bytes are parsed into the
		// published-periods message.
		HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse payload = HrWsHutGetPublishedPeriods.GetPlanPublishedPeriodsResponse.parseFrom(response.decodeAsProtobufByteArray());
		response.writePayload(payload);
		return response;


	}
	@Override
	protected int getExecutionStringRes()
	{
		// Unlike the calendar client, the text does not depend on any role.
		return R.string.hut_plan_published_data_downloading;
	}

	@Override
	protected int getProcessStringRes()
	{
		return R.string.hut_plan_published_data_processing;
	}
}
