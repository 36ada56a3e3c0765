/*
 * Client for the send-requests service: sends queued request records, builds the payload and
 * parser for them and turns the raw protobuf response into a response object.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRWSendRequestsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHRWSendRequestsClient extends HRWebServiceMobileClientQueueableBidirectional {

    public HRwsHRWSendRequestsClient() {
        // Ties the client to the application, service name and request DAO used to read the queued
        // records.
        super(HRWebApplication.HRW, "hfws_fmosendrequests2", new HRRequestHRW());
        // Both values are base-class settings; the block count sets how many records are
        // serialized per block.
        this.serialize_block_count = 10;
        this.break_on_attachments = true;
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter() {
        return new HRwsHRWSendRequestsParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser() {
        return new HRwsHRWSendRequestsParser();
    }

    // deserialize
    @Override
    protected IZWebServiceResponse deserialize(String arg_rawServiceResponse) throws Exception {
        HRwsHRWSendRequestsResponse wsResponse = new HRwsHRWSendRequestsResponse();
        wsResponse.setRawResponse(arg_rawServiceResponse);
        HrWsHrwSendRequests.SendRequestsResponse response = HrWsHrwSendRequests.SendRequestsResponse.parseFrom(wsResponse.decodeAsProtobufByteArray());
        wsResponse.writePayload(response);
        return wsResponse;
    }

}
