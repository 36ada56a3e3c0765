/*
 * Sends queued allowance requests to a GTL web service and reads the reply as a bidirectional
 * exchange. The base class receives an HRRequestAllowanceTMW instance and gets the request body
 * and the reply parser from the two factory methods. Replies are decoded from the raw string into
 * a SendRequestsAllowanceResponse payload.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendRequestsAllowanceTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLSendRequestsAllowanceTMWResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsGTLSendRequestsAllowanceTMWClient extends HRWebServiceMobileClientQueueableBidirectional
{
    public HRwsGTLSendRequestsAllowanceTMWClient()
    {
        // The service name and an HRRequestAllowanceTMW instance are passed to the queueable base.
        super(HRWebApplication.GTL, "htws_fsendtmwrequestsallowance_mb", new HRRequestAllowanceTMW());
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter()
    {
        return new HRwsGTLSendRequestsAllowanceTMWParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser()
    {
        return new HRwsGTLSendRequestsAllowanceTMWParser();
    }

    @Override
    protected IZWebServiceResponse deserialize(String pContent) throws Exception
    {
        HRwsGTLSendRequestsAllowanceTMWResponse lResponse = new HRwsGTLSendRequestsAllowanceTMWResponse();

        lResponse.setRawResponse(pContent);
        // Raw content is decoded to protobuf bytes, and a parse failure throws out of deserialize.
        lResponse.writePayload(HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceResponse.parseFrom(lResponse.decodeAsProtobufByteArray()));

        return lResponse;
    }
}
