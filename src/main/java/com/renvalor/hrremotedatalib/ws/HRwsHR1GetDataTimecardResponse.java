/*
 * Adapts the timecard day-data protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetMonthData;

public class HRwsHR1GetDataTimecardResponse extends HRWebServiceResponseProtobufCrc<HrWsHr1GetMonthData.GetDayDataResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHr1GetMonthData.GetDayDataResponse p_object)
   {
      return p_object.getResponse();
   }
}
