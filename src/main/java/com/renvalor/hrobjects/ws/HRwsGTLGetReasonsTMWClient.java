/*
 * Client for the GTL "htws_fgetreasonstmw_mb" call, built on HRWebServiceMobileClientCrc, that
 * downloads TMW reason data. deserialize keeps the raw text and parses the decoded bytes as a
 * GetReasonsResponse. The two string resources give the progress messages for the download and
 * processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetReasonsTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetReasonsTMWResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsGTLGetReasonsTMWClient extends HRWebServiceMobileClientCrc
{

    public HRwsGTLGetReasonsTMWClient() {
        super(HRWebApplication.GTL,"htws_fgetreasonstmw_mb");
    }

    @Override
    protected IZWebServiceResponse deserialize(String _ws_response) throws Exception {
        HRwsGTLGetReasonsTMWResponse response= new HRwsGTLGetReasonsTMWResponse();
        response.setRawResponse(_ws_response);
        response.writePayload(HrWsGtlGetReasonsTmw.GetReasonsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.gtl_tmw_get_reasons_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.gtl_tmw_get_reasons_data_processing;
    }

}
