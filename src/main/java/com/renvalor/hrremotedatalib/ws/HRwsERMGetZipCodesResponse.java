/*
 * Adapts the zip-code table protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabZipCode;

public class HRwsERMGetZipCodesResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetTabZipCode.ERMGetTabZipCodeResponse p_object)
   {
      return p_object.getResponse();
   }
}
