/*
 * Sends the user's notification actions to the server through the bidirectional queueable base,
 * which works over HRUserNotification records. This subclass supplies the request builder, the
 * reply parser and protobuf decoding of the response. doEnqueueCall prepares and queues a call
 * when the feature is enabled.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkUserNotifications;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkUserNotificationsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMMarkUserNotificationsClient extends HRWebServiceMobileClientQueueableBidirectional {
    public HRwsERMMarkUserNotificationsClient() {
        super(HRWebApplication.ERM, "usws_fmomarkusernotifications", new HRUserNotification());
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter() {
        // Returns a new, empty parameter each time it is called.
        return new HRwsERMMarkUserNotificationsParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser() {
        return new HRwsERMMarkUserNotificationsParser();
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        HRwsERMMarkUserNotificationsResponse response = new HRwsERMMarkUserNotificationsResponse();
        response.setRawResponse(rawresponse);
        // Decoding throws if the raw text does not hold a valid protobuf message.
        response.writePayload(HrWsErmMarkUserNotifications.MarkUserNotificationsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    public static void doEnqueueCall(){
        // Passes a null sync context. A preparation error is not logged here; the task is simply
        // not queued.
        if(AppConfiguration.getModel().getFeature("erm_mark_user_notifications").isEnabled()) {
            errorInfo mError = new errorInfo();
            HRwsERMMarkUserNotificationsClient mWSClient = new HRwsERMMarkUserNotificationsClient();
            mWSClient.PrepareCall(null, mError);
            if (mError.isAllOk())
                mWSClient.QueueWebserviceTask(mError);
        }
    }

    @Override
    public boolean hasNotify() {
        return false;
    }
}
