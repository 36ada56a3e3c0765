/*
 * Adapts the teamwork reasons protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetReasonsTmw;

public class HRwsGTLGetReasonsTMWResponse extends HRWebServiceResponseProtobufCrc<HrWsGtlGetReasonsTmw.GetReasonsResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsGtlGetReasonsTmw.GetReasonsResponse p_object)
   {
      return p_object.getResponse();
   }
}
