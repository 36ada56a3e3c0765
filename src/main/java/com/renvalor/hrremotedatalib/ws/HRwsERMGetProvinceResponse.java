/*
 * Adapts the province-table protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetTabProv;

public class HRwsERMGetProvinceResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetTabProv.ERMGetTabProvResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetTabProv.ERMGetTabProvResponse p_object)
   {
      return p_object.getResponse();
   }
}
