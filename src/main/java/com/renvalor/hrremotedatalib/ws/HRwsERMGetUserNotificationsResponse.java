/*
 * Adapts the user-notifications protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc status block carried in its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserNotifications;

public class HRwsERMGetUserNotificationsResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetUserNotifications.GetUserNotificationsResponse>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetUserNotifications.GetUserNotificationsResponse p_object)
   {
      return p_object.getResponse();
   }
}
