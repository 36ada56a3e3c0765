/*
 * Fetches portal information from the ZMobile service by posting the generic request that
 * factoryRequest() builds. Unlike the device registration call, the request is only logged here
 * and not saved. execute() saves the reply and checks its response field into error, but only when
 * the inherited execution left error all-ok.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.ZMobileRequests;
import cyremex.gestione_corsi.renvalor.HRwsERM;

public class SELESTAwsGetPortalInfo extends SELESTAWebService<HRwsERM.ERM_GetPortalInfo_Response>
{
    @Override
    protected void call() throws Exception
    {
        ZMobileRequests.ZMobileRequest request = factoryRequest();

        LogProtobufDump(request);

        ws_response = factory().run(request).execute();

    }


    @Override
    public void execute(errorInfo error)
    {
        super.execute(error);

        if (error.isAllOk()) {
            SaveProtobufDump(response);
            CheckResponse(response.getResponse(), error);
        }
    }


    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }


    public interface ws
    {
        /**
         * The request has no header and no path parameter, so only the body is sent.
         */
        @POST("ZMobile/usws_fwbmofedappsinfo")
        Call<HRwsERM.ERM_GetPortalInfo_Response> run(@Body ZMobileRequests.ZMobileRequest request);
    }
}
