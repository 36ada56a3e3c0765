/*
 * Client for the JSON HUT user-configuration service: it names the service for the HUT web
 * application, decodes response bodies as JSON, and supplies the progress text resources.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRwsHUTGetUserConfigClient extends HRWebServiceMobileClientCrc {

    public HRwsHUTGetUserConfigClient() {
        super(HRWebApplication.HUT, "huws_fmogetconfiguration2");
    }

    @Override
    protected IZWebServiceResponse deserialize(String body) throws Exception {
        ZWebServiceResponseJSON resp = new ZWebServiceResponseJSON();
        // The body is decoded by the JSON response object, and the decode result is what is
        // returned.
        return resp.decode(body);
    }

    @Override
    protected int getExecutionStringRes() {
        // Resource for the message shown while the data is downloaded.
        return R.string.hut_user_config_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.hut_user_config_data_processing;
    }
}
