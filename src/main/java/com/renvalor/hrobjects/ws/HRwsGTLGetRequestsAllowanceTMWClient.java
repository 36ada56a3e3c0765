/*
 * Client for the GTL "htws_fgettmwrequestsallowance_mb" call, built on
 * HRWebServiceMobileClientCrc, that downloads TMW requests allowance data. deserialize stores the
 * raw text and parses the decoded protobuf bytes as a GetRequestsAllowanceResponse, and a
 * malformed payload throws from parseFrom. The two string resources label the downloading and
 * processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetRequestsAllowanceTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetRequestsAllowanceTMWResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsGTLGetRequestsAllowanceTMWClient extends HRWebServiceMobileClientCrc
{

    public HRwsGTLGetRequestsAllowanceTMWClient() {
        super(HRWebApplication.GTL,"htws_fgettmwrequestsallowance_mb");
    }

    @Override
    protected IZWebServiceResponse deserialize(String _ws_response) throws Exception {
        HRwsGTLGetRequestsAllowanceTMWResponse response= new HRwsGTLGetRequestsAllowanceTMWResponse();
        response.setRawResponse(_ws_response);
        response.writePayload(HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.gtl_tmw_get_requests_allowance_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.gtl_tmw_get_requests_allowance_data_processing;
    }

}
