/*
 * Registers the device with the ZMobile service. call() builds a device-registration protobuf from
 * the stored site language, device id and app version, plus the OS release and model from
 * android.os.Build, with the compression flag set to true. It logs and saves that request and then
 * posts it. When error is still all-ok after the base flow, execute() saves the reply and checks
 * its response into error.
 */
package com.renvalor.hrremotedatalib;

import android.os.Build;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zinterfaces.enums.Zvalues;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZVersionUtils;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import cyremex.gestione_corsi.service_model.ZMobileRequests;
import cyremex.gestione_corsi.renvalor.HRwsERM;

public class SELESTAwsRegisterDevice extends SELESTAWebService<HRwsERM.ERM_RegisterDevice_Response>
{
    @SuppressWarnings("EmptyMethod")
    public SELESTAwsRegisterDevice()
    {
        super();
    }


    /**
     * Each ZPrefsContext value is read when call() runs, so the language, device id and app
     * version must already be stored. The OS fields describe the device the code is running on.
     */
    @Override
    public void call() throws Exception
    {
        //noinspection SpellCheckingInspection
        ZMobileRequests.ZMobileRequestRegDevice request = ZMobileRequests.ZMobileRequestRegDevice.newBuilder()
                .setIDLANG(ZPrefsContext.get().getSiteLanguage())
                .setFLCOMPRESS(true)
                .setIDDEVICE(ZPrefsContext.get().getDeviceId())
                .setIDAPP("ENEL")
                .setANVERAPP(ZVersionUtils.getApplicationVersionStringWS(ZPrefsContext.get().getAppVersion()))
                .setIDOPRSYS(Zvalues.Android.IDOPRSYS)
                .setANVEROPRSYS(Build.VERSION.RELEASE)
                .setANMODEL(Build.MODEL)
                .build();

        LogProtobufDump(request);
        SaveProtobufDump(request);

        ws_response = factory().run(request).execute();
    }


    @Override
    public void execute(errorInfo error)
    {
        super.execute(error);

        // Both the save and the check are skipped when the base execution has set an error.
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
        @POST("ZMobile/usws_fwbmoregisterdevice")
        Call<HRwsERM.ERM_RegisterDevice_Response> run(@Body ZMobileRequests.ZMobileRequestRegDevice request);
    }
}
