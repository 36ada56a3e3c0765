/*
 * Reads the device-locked flag from a registration reply and saves it to the HR preferences.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRwsERMRegisterDeviceParser extends ZWebServiceParser<ZWebServiceResponseJSON> {

    public static final String JSON_dev_locked = "locked";

    /**
     * Stays false until a reply parses without error.
     */
    boolean device_locked;

    @Override
    public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        super.parseResponse(response, syncContext, progressPublisher,  error);

        if (error.isAllOk()) {
            // Read only after the base parse leaves error unset; SaveFromRegisterDevice then
            // stores the value in the preferences.
            device_locked = response.getPayload().getBoolean(JSON_dev_locked);
            HRPrefsContext.get().SaveFromRegisterDevice(device_locked);
        }
    }

    public boolean isDeviceLocked(){ return  device_locked; }

}
