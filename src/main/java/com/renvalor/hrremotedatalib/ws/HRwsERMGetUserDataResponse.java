/*
 * Adapts the user-data protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc status block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserData;

public class HRwsERMGetUserDataResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetUserData.ERMGetUserDataResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetUserData.ERMGetUserDataResponse p_object)
   {
      return p_object.getResponse();
   }
}
