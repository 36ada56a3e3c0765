/*
 * Gives IZWebServiceParser implementations a base check of the response status. A KO response adds
 * its own error item, a response that is neither OK nor KO adds a generic error, and an OK
 * response adds nothing. The context and feedback are not used here.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.zinterfaces.webservices.IZWebServiceParser;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public abstract class ZWebServiceParser<T
        extends IZWebServiceResponse>
        implements IZWebServiceParser<T> {
    public void parseResponse(T response, DbSyncContext context, IProgressPublisher feedback, errorInfo einf)
        throws Exception {
        if(response.KO())
            einf.addError(response.getErrorItem());
        else if(!response.OK())
            einf.addError(new errorItem("invalid response state"));
    }
}
