/*
 * Adapts the mark-user-notifications reply to the bidirectional base with notification records as
 * the record type. The status block and errors are both read from the held payload.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrUserNotification;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkUserNotifications;

import java.util.List;

public class HRwsERMMarkUserNotificationsResponse
      extends HRWebServiceResponseProtobufBidirectional<HrWsErmMarkUserNotifications.MarkUserNotificationsResponse,
                                                        HrUserNotification.HRUserNotificationRecord>
{
   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {      
      return getPayload().getErrorsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmMarkUserNotifications.MarkUserNotificationsResponse p_object)
   {
      // This reads getPayload() and does not use p_object, so the result depends on the payload
      // already stored rather than on the argument.
      return getPayload().getResponse();
   }

   @Override
   public List<HrUserNotification.HRUserNotificationRecord> getRecords()
   {
      // No se utiliza
      return null;
   }
}
