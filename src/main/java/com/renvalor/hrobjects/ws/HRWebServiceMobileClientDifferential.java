package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRDownloadQueueTask;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

/**
 * An HRWebServiceMobileClientDifferential provides a simple client to generate service call mobile requests,
 * that has specifically differential management.
 * You can set if credentials are given or not, and the call parameters.
 * After that you can evaluate the structured mobile response by checking the mobile response object.
 */
public abstract class HRWebServiceMobileClientDifferential extends HRWebServiceMobileClient {

    /**
     * Package-private and loaded lazily on the first injection; getTaskIdent
     * throws if it was never loaded.
     */
    HRDownloadQueueTask dao ; //the status of the tasks;

    public HRWebServiceMobileClientDifferential(HRWebApplication WsWebApplication, String servlet_location_suffix){
        super(WsWebApplication, servlet_location_suffix);
    }



    /** See base class documentation.
     *
     * @param err an errorInfo to manage errors
     * */
    @Override
    public void injectSelfParameters(errorInfo err) {

        super.injectSelfParameters(err);

        if (err.isAllOk()){
            // The key is the concrete subclass's simple name plus the user, so each subclass keeps
            // its own task state per user.
            if (dao == null)
                dao = HRDownloadQueueTask.doLoadDao(new HRDownloadQueueTaskIdent(this.getClass().getSimpleName(), ws_username), err);


            // Added on every successful self-injection; the base injected-once flag keeps them
            // from being added twice.
            if (err.isAllOk()){
                //Now that we can have the info about the transaction and the resynchs, I need to set them in parameters
                addParameterInjector(IntegerParameterInjector.get("pRESYNCREQUEST", dao.getPResyncRequest() ? 1 : 0));
                addParameterInjector(StringParameterInjector.get("pTRANSACTIONID", dao.getPTransactionId()));
            }
        }

    }

    /**
     * Returns the current ident of the differential task
     */
    public HRDownloadQueueTaskIdent getTaskIdent(){
        return (dao.getIdent());
    }




    @Override
    public void ExecuteWebserviceMobile(errorInfo err) {
        super.ExecuteWebserviceMobile(err);

        // Logs after every call, even a failed one, with the resync flag and quoted transaction
        // id.
        Logger.LogInformation("LOG_TAG_WS", String.format("%s differential call (%s = %s, %s = %s) - %s",
                getClass().getSimpleName(), "pRESYNCREQUEST", dao == null ? "null" : Boolean.toString(dao.getPResyncRequest()),
                "pTRANSACTIONID", dao == null ? "null" : StringUtilities.quoteDouble(dao.getPTransactionId()), err.toString()));
    }
}
