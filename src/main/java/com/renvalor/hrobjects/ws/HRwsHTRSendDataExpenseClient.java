package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendDataExpenseResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * Bidirectional queueable client that sends pending expense reports and stores what the server
 * sends back.
 */
public class HRwsHTRSendDataExpenseClient extends HRWebServiceMobileClientQueueableBidirectional {

    public HRwsHTRSendDataExpenseClient() {
        // HTRReportHead is the base object whose pending records the base class counts and sends.
        super(HRWebApplication.HTR, "hftr_fwsmosenddataexpense", new HTRReportHead());
    }

    /**
     *  The payload parameter is a user defined class that stores
     *  the "parameter" for the service
     * @return payload parameter defined by the user
     */
    @Override
    protected IPayloadParameter factoryPayloadParameter() {
        // Each call builds a new parameter object, so no state is shared between calls.
        return new HRwsHTRSendDataExpenseParameter();
    }

    /**
     * Here you define the parser for the web service
     * @return the parser for the web service
     */
    @Override
    protected HRWebServiceParserBidirectional factoryParser() {
        // A new parser is created for each call.
        return new HRwsHTRSendDataExpenseParser();
    }

    /**
     *  Here we are transforming the string received from server
     *  to the payload received from server. After this method
     *  is called we can get payload using
     *    HRwsSendDataXXXResponse.getPayload();
     *  and that can be any POJO, depending on the web service we are calling
     * @param str_response_proto Response from server protobuf serialized
     * @return The response wrapped in the payload (IPayload interface)
     * @throws Exception
     */
    @Override
    protected IZWebServiceResponse deserialize(String str_response_proto) throws Exception {
        // The raw string is kept on the response, and a body that does not decode as the expected
        // message makes parseFrom throw.
        HRwsHTRSendDataExpenseResponse obj_response = new HRwsHTRSendDataExpenseResponse();
        obj_response.setRawResponse(str_response_proto);
        obj_response.writePayload(HrWsHtrSendDataExpense.SendDataExpenseResponse.parseFrom(obj_response.decodeAsProtobufByteArray()));
        return obj_response;
    }

    // Pending draft documents are counted together with the pending report objects
    @Override
    public int countSendPendingObjects(errorInfo info) {
        // The base count covers pending report objects; pending HTRDraftDocument records for the
        // same user id and username are added so that both kinds count toward what is waiting to
        // be sent.
        int count = super.countSendPendingObjects(info);
        count += countSendPendingObjects(new HTRDraftDocument(null), ws_user_id, ws_username, info);
        return count;
    }
}
