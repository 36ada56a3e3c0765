/*
 * Calls the HTR web service that calculates refund expenses and turns its reply into a response
 * object. The constructor binds the client to the HTR application and its service name. The base
 * client uses the resource hooks for progress text and calls deserialize on the raw reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCalculationRefundExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendCalculationRefundExpenseResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRSendCalculationRefundExpenseClient extends HRWebServiceMobileClient {

    /**
     * Execution and processing both show the same progress text, because this resource is returned
     * here and by getProcessStringRes.
     */
    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_load_generate_route_refund;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_load_generate_route_refund;
    }

    public HRwsHTRSendCalculationRefundExpenseClient() {
        super(HRWebApplication.HTR, "hftr_fwsendcalculationrefundexpense");
    }

    @Override
    protected IZWebServiceResponse deserialize(String str_response_proto) throws Exception {
        // The raw string is stored first because decodeAsProtobufByteArray reads from it; a reply
        // that does not parse as SendCalculationRefundExpenseResponse throws out of this method.
        HRwsHTRSendCalculationRefundExpenseResponse obj_response = new HRwsHTRSendCalculationRefundExpenseResponse();
        obj_response.setRawResponse(str_response_proto);
        obj_response.writePayload(
                HrWsHtrSendCalculationRefundExpense.SendCalculationRefundExpenseResponse.parseFrom(
                        obj_response.decodeAsProtobufByteArray()));
        return obj_response;

    }
}
