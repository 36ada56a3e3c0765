/*
 * Web service client for the HTR application's distances call. It gives the base client the
 * service name and turns the raw text reply into a typed distances response that holds the parsed
 * protobuf payload.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDistancesExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDistancesResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetDistancesClient extends HRWebServiceMobileClientCrc {

    public HRwsHTRGetDistancesClient() {
        super(HRWebApplication.HTR,  "hftr_fwsmogetdistancesexpense");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
        HRwsHTRGetDistancesResponse tmpResp = new HRwsHTRGetDistancesResponse();
        tmpResp.setRawResponse(rawResponse);
        tmpResp.writePayload(HrWsHtrGetDistancesExpense.GetDistancesResponse.parseFrom(tmpResp.decodeAsProtobufByteArray()));
        return tmpResp;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_distances_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_distances_data_processing;
    }
}
