/*
 * Adapts the send-arrears reply to the bidirectional response base with arrear records. It exposes
 * the status block, the per-record errors and the arrears list from the message.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrArrearsGtlTmw;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendArrearsTmw;

import java.util.List;

public class HRwsGTLSendArrearsTMWResponse
      extends HRWebServiceResponseProtobufBidirectional<HrWsGtlSendArrearsTmw.SendArrearsTMWResponse, HrArrearsGtlTmw.ArrearRecord>
{
   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {
      return getPayload().getErrorsList();
   }

   @Override
   public List<HrArrearsGtlTmw.ArrearRecord> getRecords()
   {
      // The records come from the message's arrears field, not a field named records.
      return getPayload().getArrearsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsGtlSendArrearsTmw.SendArrearsTMWResponse p_object)
   {
      return p_object.getResponse();
   }
}
