/*
 * Adapts the user-image protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserImg;

public class HRwsERMGetUserImgResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetUserImg.GetUserImgResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetUserImg.GetUserImgResponse p_object)
   {
      return p_object.getResponse();
   }
}
