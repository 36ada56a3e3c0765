/*
 * Adapts the HR1 configuration protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;

public class HRwsHR1GetUserConfigResponse extends HRWebServiceResponseProtobufCrc<HrWsHr1GetConfig.GetConfigResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHr1GetConfig.GetConfigResponse p_object)
   {
      return p_object.getResponse();
   }
}
