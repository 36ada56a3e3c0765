/*
 * Registers a messaging token for the ERM application through "usws_fwbmosetnotifytoken2". The
 * service id and token are captured at construction. injectSelfParameters packs them, with the
 * current build type, into a SendNotifyTokenParameter at API level 0 and sends it as the
 * "pOPERATIONS" parameter. The reply is read as a plain string response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;
import com.renvalor.hrprotobuf.erm.HrWsErmSendNotifyToken;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;
import com.renvalor.zobjects.webservices.ZWebServiceResponseString;

import java.util.Collections;

public class HRwsERMSetNotifyToken extends HRWebServiceMobileClient {

    int messaging_service_id;
    String notify_token;

    public HRwsERMSetNotifyToken(int messaging_service_id, String notify_token) {
        super(Collections.singletonList(HRWebApplication.ERM),"usws_fwbmosetnotifytoken2");
        this.messaging_service_id=messaging_service_id;
        this.notify_token=notify_token;
    }

    @Override
    protected IZWebServiceResponse deserialize(String json) throws Exception {
        ZWebServiceResponseString ws_string_response= new ZWebServiceResponseString();
        return ws_string_response.decode(json);
    }

    /**
     * Unlike the online check-answer client, this method catches nothing: a null notify_token
     * makes the protobuf builder throw NullPointerException out of it.
     */
    @Override
    public void injectSelfParameters(errorInfo error_info)    {
        super.injectSelfParameters(error_info);

        HrWsErmSendNotifyToken.SendNotifyTokenParameter proto= HrWsErmSendNotifyToken.SendNotifyTokenParameter.newBuilder()
                .setApiLevel(0)
                .setNotifyToken(this.notify_token)
                .setMessagingServiceId(this.messaging_service_id)
                .setAppBuildType(CurrentBuildContext.get().getAppBuildType())
                .build();

        addParameterInjector(new ParameterInjectorProtobuf("pOPERATIONS",proto));
    }

}
