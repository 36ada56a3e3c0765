/*
 * Client for "usws_fwbmofedappsinfo", built from a session ID with a null second base argument;
 * deserialize decodes the raw reply as a JSON response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRwsERMGetHRPortalInfo extends HRWebServiceClient {

    public HRwsERMGetHRPortalInfo (String sessionId) {
        super("usws_fwbmofedappsinfo", null, sessionId) ;
    }

    @Override
    protected IZWebServiceResponse deserialize(String p_value) throws Exception {
        return new ZWebServiceResponseJSON().decode(p_value);
    }
}
