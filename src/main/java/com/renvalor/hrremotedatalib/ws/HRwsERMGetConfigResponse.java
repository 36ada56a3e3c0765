/*
 * Adapts the check-configuration protobuf reply to the CRC response base by handing back the
 * WebServiceResponseCrc status block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckConfig;

public class HRwsERMGetConfigResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetCheckConfig.GetCheckConfigResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetCheckConfig.GetCheckConfigResponse p_object)
   {
      // The status block is taken straight from the message's response field, with no other
      // processing.
      return p_object.getResponse();
   }
}
