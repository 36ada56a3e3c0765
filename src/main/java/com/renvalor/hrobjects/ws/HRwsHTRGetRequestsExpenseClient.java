/*
 * Web service client for the HTR application's expense requests call. It gives the base client the
 * service name and builds a typed expense requests response from the raw reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetRequestsExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetRequestsExpenseResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetRequestsExpenseClient extends HRWebServiceMobileClientCrc {

    public HRwsHTRGetRequestsExpenseClient() {
        super(HRWebApplication.HTR,  "hftr_fwsmogetreqsexpense");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
        HRwsHTRGetRequestsExpenseResponse tmpResp = new HRwsHTRGetRequestsExpenseResponse();
        tmpResp.setRawResponse(rawResponse);
        tmpResp.writePayload(HrWsHtrGetRequestsExpense.GetRequestsExpenseResponse.parseFrom(tmpResp.decodeAsProtobufByteArray()));
        return tmpResp;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_requests_expense_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_requests_expense_data_processing;
    }
}
