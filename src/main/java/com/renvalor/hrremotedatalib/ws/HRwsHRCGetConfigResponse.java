/*
 * Adapts the HRC configuration protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetConfig;

public class HRwsHRCGetConfigResponse extends HRWebServiceResponseProtobufCrc<HrWsHrcGetConfig.HRCGetConfigResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHrcGetConfig.HRCGetConfigResponse p_object)
   {
      return p_object.getResponse();
   }
}
