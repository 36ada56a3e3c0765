/*
 * Adapts the send-day-data reply to the bidirectional base with user day item records. Both the
 * items and their errors come from the message's user-day-item fields.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrprotobuf.hr1.HrWsHr1SendMonthData;

import java.util.List;

public class HRwsHR1SendDataTimecardResponse
      extends
         HRWebServiceResponseProtobufBidirectional<HrWsHr1SendMonthData.SendDayDataResponse,
                                                   HrHr1Data.HR1UserDayItemRecord>
{
   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHr1SendMonthData.SendDayDataResponse p_object)
   {
      // The status is nested one level deeper here. The message's response field holds another
      // message, and that message's own response field is the WebServiceResponse.
      return p_object.getResponse().getResponse();
   }

   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {
      // The per-record errors come from the user day item errors list, which sits alongside the
      // items list.
      return getPayload().getUserDayItemsErrorsList();
   }

   @Override
   public List<HrHr1Data.HR1UserDayItemRecord> getRecords()
   {
      return getPayload().getUserDayItemsList();
   }
}
