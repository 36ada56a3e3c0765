/*
 * Adapts the HRC send-requests reply to the bidirectional base with communication request records.
 * It exposes the status block, the request errors and the returned requests from the message.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.hrprotobuf.hrc.HrWsHrcSendRequests;

import java.util.List;

public class HRwsHRCSendRequestResponse
      extends
         HRWebServiceResponseProtobufBidirectional<HrWsHrcSendRequests.HRCSendRequestsResponse,
                                                   HrHrcData.HRCommunicationRequestRecord>
{
   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {
      // The errors come from the requests errors list, which is separate from the requests list
      // returned by getRecords.
      return getPayload().getRequestsErrorsList();
   }

   @Override
   public List<HrHrcData.HRCommunicationRequestRecord> getRecords()
   {
      return getPayload().getRequestsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHrcSendRequests.HRCSendRequestsResponse p_object)
   {
      return p_object.getResponse();
   }
}
