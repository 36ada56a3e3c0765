/*
 * Configures the queued upload of workflow approval actions to the hfws_fmoadvappreqs2 service. It
 * pairs HRwsHRWAdvanceRequestsParameter for the outgoing payload with HRwsHRWAdvanceRequestsParser
 * for the reply.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowActionHRW;
import com.renvalor.hrprotobuf.hrw.HrWsHrwAdvRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRWAdvanceRequestsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHRWAdvanceRequestsClient extends HRWebServiceMobileClientQueueableBidirectional
{
    public HRwsHRWAdvanceRequestsClient()
    {
        super(HRWebApplication.HRW, "hfws_fmoadvappreqs2", new HRRequestWorkFlowActionHRW());
        // The inherited serialize_block_count and break_on_attachments settings are changed for
        // this client only; the HRC send client leaves them as they are.
        serialize_block_count = 10;
        break_on_attachments = true;
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter()
    {
        return new HRwsHRWAdvanceRequestsParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser()
    {
        return new HRwsHRWAdvanceRequestsParser();
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception
    {
        HRwsHRWAdvanceRequestsResponse response = new HRwsHRWAdvanceRequestsResponse();
        response.setRawResponse(rawResponse);
        // The reply is decoded to protobuf bytes and parsed as AdvanceRequestsResponse before
        // being stored as the typed payload.
        response.writePayload(HrWsHrwAdvRequests.AdvanceRequestsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }
}
