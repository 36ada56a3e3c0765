/*
 * Adapts the send-requests-allowance reply to the bidirectional base with allowance request
 * records. The status block, errors and returned requests are each read from their own fields.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendRequestsAllowanceTmw;

import java.util.List;

public class HRwsGTLSendRequestsAllowanceTMWResponse
      extends
         HRWebServiceResponseProtobufBidirectional<HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceResponse,
                                                   HrGtlData.TMWRequestAllowanceRecord>
{
   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {
      return getPayload().getErrorsList();
   }

   @Override
   public List<HrGtlData.TMWRequestAllowanceRecord> getRecords()
   {
      // The records come from the message's requests list, in the order the message holds them.
      return getPayload().getRequestsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsGtlSendRequestsAllowanceTmw.SendRequestsAllowanceResponse p_object)
   {
      return p_object.getResponse();
   }
}
