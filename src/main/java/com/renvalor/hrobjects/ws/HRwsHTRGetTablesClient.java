/*
 * Web service client for the HTR application's travel tables call. It gives the base client the
 * service name and turns the raw reply into a typed tables response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetTablesTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetTablesResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetTablesClient extends HRWebServiceMobileClientCrc {

    public HRwsHTRGetTablesClient() {
        super(HRWebApplication.HTR,  "hftr_fwsmogettablestravel");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
        HRwsHTRGetTablesResponse tmpResp = new HRwsHTRGetTablesResponse();
        tmpResp.setRawResponse(rawResponse);
        tmpResp.writePayload(HrWsHtrGetTablesTravel.GetTablesTravelResponse.parseFrom(tmpResp.decodeAsProtobufByteArray()));
        return tmpResp;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_tables_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_tables_data_processing;
    }
}
