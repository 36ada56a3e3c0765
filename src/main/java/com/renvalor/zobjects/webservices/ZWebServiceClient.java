/*
 * Binds SPWebService to a location that the subclass supplies, and turns the raw reply into a
 * typed response. BuildService takes the base URL from ServletLocationUrlTD. Subclasses must call
 * ExecuteWebService, which runs the SOAP call and deserializes the reply only when no error was
 * recorded.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public abstract class ZWebServiceClient
        extends SPWebService {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    protected IZWebServiceResponse z_response;

    public ZWebServiceClient(String servlet_name) {
        super(servlet_name);
    }

    public IZWebServiceResponse getResponseObject() {
        return z_response;
    }

    /**
     * The URL is read only while the service is unbuilt, so it is fixed after the first build.
     */
    @Override
    public void BuildService() throws Exception {
        if(!serviceBuilt) {
            setBaseUrl(ServletLocationUrlTD());
            super.BuildService();
        }
    }

    @Deprecated
    @Override public String ExecuteService(errorInfo errInfo) {
        IllegalConditionException.throwNew("do not use this method !");
        return null;
    }

    protected void ExecuteWebService(errorInfo errInfo) {
        String response = super.ExecuteService(errInfo);
        // On any error the previous z_response stays in place.
        if (errInfo.isAllOk()) {
            try
            {
                z_response = deserialize(response);
            }
            catch(Exception ex)
            {
                errInfo.addError( ex );
            }
        }
    }

    protected abstract IZWebServiceResponse deserialize(String response) throws Exception;
    protected abstract String ServletLocationUrlTD() throws Exception;
}
