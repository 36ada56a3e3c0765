/*
 * Adapts the teamwork quantities protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block held in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetQuantitiesTmw;

public class HRwsGTLGetTeamworkQuantitiesResponse
      extends HRWebServiceResponseProtobufCrc<HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsGtlGetQuantitiesTmw.GetQuantitiesResponse p_object)
   {
      return p_object.getResponse();
   }
}
