/*
 * Handles notification action replies through the bidirectional protobuf base, configured with the
 * notification record, its SE companion and a short of -1. Unlike the document parser, its
 * constructor is public.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.ERM.HRUserNotificationSE;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkUserNotificationsResponse;

public class HRwsERMMarkUserNotificationsParser extends HRWebServiceParserBidirectionalProtobuf<HRwsERMMarkUserNotificationsResponse> {

    public HRwsERMMarkUserNotificationsParser(){
        super(new HRUserNotification(), new HRUserNotificationSE(), (short) -1);
    }

}
