/*
 * Adapts the mark-company-communications reply to the plain protobuf response base. Its status
 * hook returns a WebServiceResponse, not the CRC variant that the read services use.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkCompanyCommunications;

public class HRwsERMMarkCompanyCommunicationsResponse
      extends HRWebServiceResponseProtobuf<HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse p_object)
   {
      return p_object.getResponse();
   }
}
