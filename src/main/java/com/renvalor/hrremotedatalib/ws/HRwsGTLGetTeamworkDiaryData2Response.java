/*
 * Adapts the teamwork diary reply to the plain protobuf response base and adds a
 * selective-download flag. Callers set and read the flag separately from parsing.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTeamwork;

public class HRwsGTLGetTeamworkDiaryData2Response extends HRWebServiceResponseProtobuf<HrWsGtlGetTeamwork.GetTeamworkResponse>
{
   /**
    * This defaults to false. It changes only through setHasSelectiveDownload and is never derived
    * from the parsed message.
    */
   private boolean has_selective_download;

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsGtlGetTeamwork.GetTeamworkResponse p_object)
   {
      return p_object.getResponse();
   }

   public boolean getHasSelectiveDownload()
   {
      return has_selective_download;
   }

   public void setHasSelectiveDownload(boolean p_has_selective_download)
   {
      has_selective_download = p_has_selective_download;
   }
}
