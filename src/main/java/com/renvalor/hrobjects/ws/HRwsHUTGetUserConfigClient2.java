/*
 * Client for the HUT user-configuration service that returns protobuf, decoding the response into
 * a typed config payload. It adds an arrivals-behaviour parameter to the user and date-range
 * parameters.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetUserConfigResponse2;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;

import java.util.Collections;

public class HRwsHUTGetUserConfigClient2 extends HRWebServiceMobileClientCrc {

    public HRwsHUTGetUserConfigClient2() {
        super(Collections.singletonList(HRWebApplication.HUT), "huws_fmogetconfiguration3");
    }

    /**
     * The user and date-range injectors are added through the inherited overload, and the
     * behaviour value is added as the integer parameter "pBEHAVIOUR".
     */
    public void addParameterInjector(long user_id, IHRDateRange dates, int arrivalsBehaviour){
        addParameterInjector(user_id, dates);
        addParameterInjector(IntegerParameterInjector.get("pBEHAVIOUR", arrivalsBehaviour));
    }

    @Override
    protected IZWebServiceResponse deserialize(String body) throws Exception {
        HRwsHUTGetUserConfigResponse2 response = new HRwsHUTGetUserConfigResponse2();
        // The raw body is stored first because the protobuf bytes are decoded from it on the next
        // line. Those bytes are parsed as HUTGetConfigResponse and written as the payload.
        response.setRawResponse(body);
        response.writePayload(HrWsHutGetConfig.HUTGetConfigResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.hut_user_config_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hut_user_config_data_processing;
    }
}
