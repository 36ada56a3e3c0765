/*
 * Sets up the ERM client for the usws_fmogetusernotifications service and turns its reply into a
 * notifications response. deserialize stores the raw body, decodes it to protobuf bytes and parses
 * them as GetUserNotificationsResponse, which becomes the payload the notifications parser reads.
 * The two string resources supply the progress texts for download and processing.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserNotifications;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserNotificationsResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsERMGetUserNotificationsClient extends HRWebServiceMobileClientCrc {
    public HRwsERMGetUserNotificationsClient() {
        // Only the ERM web application is passed to the base client.
        super(Collections.singletonList(HRWebApplication.ERM), "usws_fmogetusernotifications");
    }

    @Override
    protected IZWebServiceResponse deserialize(String _body) throws Exception {
        HRwsERMGetUserNotificationsResponse res=new HRwsERMGetUserNotificationsResponse();
        res.setRawResponse(_body);
        res.writePayload(HrWsErmGetUserNotifications.GetUserNotificationsResponse.parseFrom(res.decodeAsProtobufByteArray()));
        return res;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_notifications_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_notifications_processing;
    }
}
