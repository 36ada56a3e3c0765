/*
 * Client for the HTR web application's hftr_fwsmogetdataexpense service. The constructor hands
 * both to the HRWebServiceMobileClientCrc base, and deserialize turns the raw reply into the
 * HRwsHTRGetDataExpenseResponse that HRwsHTRGetDataExpenseParser consumes. Two string resource ids
 * label the downloading and processing stages.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDataExpenseResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetDataExpenseClient extends HRWebServiceMobileClientCrc{

    public HRwsHTRGetDataExpenseClient() {
        super(HRWebApplication.HTR,
                "hftr_fwsmogetdataexpense");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        HRwsHTRGetDataExpenseResponse toReturn = new HRwsHTRGetDataExpenseResponse();
        toReturn.setRawResponse(rawresponse);
        // setRawResponse must come first because decodeAsProtobufByteArray is then called on the
        // same object with no argument; bytes that are not a valid GetDataExpenseResponse make
        // parseFrom throw, and that exception leaves deserialize.
        toReturn.writePayload(HrWsHtrGetDataExpense.GetDataExpenseResponse.parseFrom( toReturn.decodeAsProtobufByteArray()) );
        return toReturn;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_expense_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_expense_data_processing;
    }
}
