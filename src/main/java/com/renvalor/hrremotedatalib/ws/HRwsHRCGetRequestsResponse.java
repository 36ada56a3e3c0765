/*
 * Adapts the HRC get-requests protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc status block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetRequests;

public class HRwsHRCGetRequestsResponse
      extends HRWebServiceResponseProtobufCrc<HrWsHrcGetRequests.HRCGetRequestsResponse>
{

   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHrcGetRequests.HRCGetRequestsResponse p_object)
   {
      return p_object.getResponse();
   }
}
