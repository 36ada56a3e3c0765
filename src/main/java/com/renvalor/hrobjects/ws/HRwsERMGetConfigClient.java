/*
 * Client for the ERM check configuration service "usws_fmogetcheckconfig". injectSelfParameters
 * adds a protobuf parameter after the base parameters. deserialize turns the raw reply into a
 * GetCheckConfigResponse inside an HRwsERMGetConfigResponse. The two string resources label the
 * download and processing progress steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckConfig;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetConfigResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorProtobuf;

public class HRwsERMGetConfigClient extends HRWebServiceMobileClientCrc {

    public HRwsERMGetConfigClient() {
        super(HRWebApplication.ERM, "usws_fmogetcheckconfig") ;
    }

    @Override
    public void injectSelfParameters(errorInfo error_info) {
        super.injectSelfParameters(error_info);
        // The protobuf parameter is added only when the base injection reported no error.
        if (!error_info.isAllOk()) return;

        // Sends API level 1 under the parameter name pVALUES.
        HrWsErmGetCheckConfig.GetCheckConfigParameter proto = HrWsErmGetCheckConfig.GetCheckConfigParameter.newBuilder()
                .setApiLevel(1).build();
        addParameterInjector(new ParameterInjectorProtobuf("pVALUES", proto));
    }

    @Override
    protected IZWebServiceResponse deserialize(String p_value) throws Exception {
        HRwsERMGetConfigResponse response = new HRwsERMGetConfigResponse();
        response.setRawResponse(p_value);
        // The raw reply is stored on the response before it is decoded, and a protobuf parse
        // failure throws out of deserialize.
        response.writePayload(HrWsErmGetCheckConfig.GetCheckConfigResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_user_config_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_user_config_data_processing;
    }
}
