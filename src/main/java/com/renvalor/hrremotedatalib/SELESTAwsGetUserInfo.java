/*
 * Fetches user information for a login name from the ZMobile service. call() takes the generic
 * request from factoryRequest(), logs it, and posts it with the login name as the last path
 * segment. Then, only if error is still all-ok, execute() saves the reply and checks its response
 * field into error.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import cyremex.gestione_corsi.service_model.ZMobileRequests;
import cyremex.gestione_corsi.renvalor.HRwsERM;

@SuppressWarnings("SameParameterValue")
public class SELESTAwsGetUserInfo extends SELESTAWebService<HRwsERM.ERM_GetUserInfo_Response>
{
    private String login_name;


    public SELESTAwsGetUserInfo(String login_name)
    {
        super();

        // Read when call() runs and placed into the URL path. Retrofit URL-encodes path values by
        // default, so a slash in the name does not split the path.
        this.login_name = login_name;
    }


    @Override
    public void call() throws Exception
    {
        ZMobileRequests.ZMobileRequest request = factoryRequest();

        LogProtobufDump(request);

       ws_response = factory().run(login_name, request).execute();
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
        @SuppressWarnings("SpellCheckingInspection")
        @POST("ZMobile/usws_fwbmouserinfo/{login_name}")
        Call<HRwsERM.ERM_GetUserInfo_Response> run(@Path("login_name") String login_name
                , @Body ZMobileRequests.ZMobileRequest request);
    }
}
