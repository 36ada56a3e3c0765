/*
 * Registers this device with the server and expects a JSON reply. It sends the app version, the OS
 * id, the OS release, the device model and a group terminal id. The same five parameters can be
 * supplied in two ways: pushed directly by PrepareCall(String, errorInfo), or registered as
 * injectors by addParameterInjector(String). The one-argument PrepareCall is blocked, so callers
 * must pass the group terminal id.
 */
package com.renvalor.hrobjects.ws;

import android.os.Build;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZVersionUtils;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;
import com.renvalor.zinterfaces.enums.Zvalues;

public class HRwsERMRegisterDevice extends HRWebServiceClient {

    public HRwsERMRegisterDevice(String group_terminal_id) {
        // The group terminal id goes to the base constructor, with null as its second argument.
        super("usws_fwbmoregisterdevice", null, group_terminal_id);
    }

    @Override
    public void PrepareCall(errorInfo error) {
        // Calls IllegalConditionException.throwNew instead of preparing, which steers callers to
        // the overload that takes a group terminal id.
        IllegalConditionException.throwNew("do not use this method !");
    }

    public void PrepareCall(String group_terminal_id, errorInfo error) {
        // If error is already set, nothing is pushed, but super.PrepareCall still runs with it.
        if (error.isAllOk()) {
            try {

                // The version string comes from the stored app version, formatted by ZVersionUtils
                // for the web service.
                PushParameter("pANVERAPP", ZVersionUtils.getApplicationVersionStringWS(ZPrefsContext.get().getAppVersion()));
                // The OS id is the constant IDOPRSYS for this platform. It must stay the same in both
                // PrepareCall and the injector below.
                PushParameter("pIDOPRSYS", Zvalues.Android.IDOPRSYS);
                // The OS release and the model are read from the Android Build constants at call
                // time.
                PushParameter("pANVEROPRSYS",Build.VERSION.RELEASE);
                PushParameter("pANMODEL",Build.MODEL);
                PushParameter("pIDGRPTER",group_terminal_id);
            } catch (Exception e) {
                error.addError(QualifyException(e));
            }
        }

        super.PrepareCall(error);
    }

    public IParameterInjectable addParameterInjector(String group_terminal_id) {
        // The base injectors are registered first, then these five.
        super.addParameterInjector();

        /*
            USED PARAMETERS

            `P`.`pANVERAPP`, `P`.`pIDOPRSYS`, `P`.`pANVEROPRSYS`, `P`.`pANMODEL` and `P`.`pIDGRPTER`
        */

        addParameterInjector(StringParameterInjector.get("pANVERAPP", ZVersionUtils.getApplicationVersionStringWS(ZPrefsContext.get().getAppVersion())));
        addParameterInjector(IntegerParameterInjector.get("pIDOPRSYS", Zvalues.Android.IDOPRSYS));
        addParameterInjector(StringParameterInjector.get("pANVEROPRSYS",Build.VERSION.RELEASE));
        addParameterInjector(StringParameterInjector.get("pANMODEL",  Build.MODEL));
        addParameterInjector(StringParameterInjector.get("pIDGRPTER",  group_terminal_id));

        // Returns this client as the injectable so that calls can be chained.
        return this;
    }
    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        // Replies are parsed as JSON, the form HRwsERMRegisterDeviceParser reads.
        return new ZWebServiceResponseJSON().decode(rawresponse);
    }
}
