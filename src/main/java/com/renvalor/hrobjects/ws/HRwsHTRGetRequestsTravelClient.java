/*
 * Web service client for the HTR application's travel requests call. It gives the base client the
 * service name and builds a typed travel requests response from the raw reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetRequestsTravelResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetRequestsTravelClient extends HRWebServiceMobileClientCrc {

    public HRwsHTRGetRequestsTravelClient() {
        super(HRWebApplication.HTR,  "hftr_fwsmogetreqstravel");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
        HRwsHTRGetRequestsTravelResponse tmpResp = new HRwsHTRGetRequestsTravelResponse();
        tmpResp.setRawResponse(rawResponse);
        tmpResp.writePayload(HrWsHtrGetRequestsTravel.GetRequestsTravelResponse.parseFrom(tmpResp.decodeAsProtobufByteArray()));
        return tmpResp;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_requests_travel_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_requests_travel_data_processing;
    }
}
