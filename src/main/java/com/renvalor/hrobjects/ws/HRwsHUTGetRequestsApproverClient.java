/*
 * Client for the HUT service "huws_fmogetappreqs". It parses the reply as a
 * GetApproverRequestsResponse and supplies fixed approver-request download and processing strings.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetAppReqs;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsApproverResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHUTGetRequestsApproverClient extends HRWebServiceMobileClientCrc
{	
	public HRwsHUTGetRequestsApproverClient()
	{
		super(HRWebApplication.HUT,"huws_fmogetappreqs");	
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String json) throws Exception
	{
		HRwsHUTGetRequestsApproverResponse response = new HRwsHUTGetRequestsApproverResponse();
		response.setRawResponse(json);
		// The raw text is stored, then the decoded protobuf bytes are parsed and kept as the
		// payload.
		HrWsHutGetAppReqs.GetApproverRequestsResponse payload = HrWsHutGetAppReqs.GetApproverRequestsResponse.parseFrom(response.decodeAsProtobufByteArray());
		response.writePayload(payload);
		return response;


	}
	@Override
	protected int getExecutionStringRes()
	{
		// Shown while the approver requests are being downloaded.
		return R.string.hut_approver_requests_data_downloading;
	}

	@Override
	protected int getProcessStringRes()
	{
		// Shown while the downloaded approver requests are being processed.
		return R.string.hut_approver_requests_data_processing;
	}
}
