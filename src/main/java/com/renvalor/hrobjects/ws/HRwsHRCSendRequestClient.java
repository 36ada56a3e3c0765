/*
 * Configures the queued, bidirectional upload of HR communication requests to the
 * hfco_fmosendrequests service. The base client is handed a request template,
 * HRwsHRCSendRequestParameter builds the outgoing payload, and HRwsHRCSendRequestParser applies
 * the reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrprotobuf.hrc.HrWsHrcSendRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRCSendRequestResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHRCSendRequestClient extends HRWebServiceMobileClientQueueableBidirectional
{
    public HRwsHRCSendRequestClient()
    {
        super(HRWebApplication.HRC, "hfco_fmosendrequests", new HRCommunicationRequest(null));
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter()
    {
        return new HRwsHRCSendRequestParameter();
    }
    @Override
    protected HRWebServiceParserBidirectional factoryParser()
    {
        return new HRwsHRCSendRequestParser();
    }
    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception
    {
        HRwsHRCSendRequestResponse response = new HRwsHRCSendRequestResponse();
        response.setRawResponse(rawResponse);
        // The raw reply is decoded into protobuf bytes, parsed as HRCSendRequestsResponse and
        // stored as the payload, so the parser reads typed records.
        response.writePayload(HrWsHrcSendRequests.HRCSendRequestsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    public boolean hasNotify()
    {
        return false;
    }
}
