/*
 * Adapts the teamwork requests-allowance protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc status block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetRequestsAllowanceTmw;

public class HRwsGTLGetRequestsAllowanceTMWResponse
      extends HRWebServiceResponseProtobufCrc<HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsGtlGetRequestsAllowanceTmw.GetRequestsAllowanceResponse p_object)
   {
      return p_object.getResponse();
   }
}
