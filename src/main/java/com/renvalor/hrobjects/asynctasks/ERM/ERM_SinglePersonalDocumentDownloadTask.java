package com.renvalor.hrobjects.asynctasks.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrobjects.ERM.HRModuleConfigERM;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_ERM_HandleUserDocuments_PersonalDocument_Download;

import java.io.File;

/**
 * <p>ASyncTask which downloads a single personal document from the server</p>
 *
 */
public class ERM_SinglePersonalDocumentDownloadTask extends HRWebserviceAsyncTask<HRUserPersonalDocument>  {

    public interface SinglePersonalDocumentDownloaderCallback {
        void onSinglePersonalDocumentDownloaderCallback(errorInfo errors);
    }
    private SinglePersonalDocumentDownloaderCallback callback;

    private boolean pin_required;
    private String pin_value;

    /**
     * Sets an interface to which the finished callback will be sent
     * @param callback The interface to send the callback
     */
    public void setCallback(SinglePersonalDocumentDownloaderCallback callback) {
        this.callback = callback;
    }

    /**
     * <p>Sets the control about the PIN during the webservice invocation</p>
     * @param pin_required True if the PIN must be specified during the call
     * @param pin_value The PIN specified by the user
     */
    public void setPinManagement(boolean pin_required, String pin_value) {
        this.pin_required = pin_required;
        this.pin_value = pin_value;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errors, HRUserPersonalDocument... params) {

        HRUserPersonalDocument personalDocument = params[0];
        if(personalDocument == null) return false;

        // Only payload type 3 leads to a download; any other type returns before the webservice is
        // prepared.
        if(personalDocument.getPayloadType() != 3) {
            return false; //se la richiesta non è di tipo file ignoro
        }

        File local_file = personalDocument.getLocalFileReference();

        //se la richiesta è di tipo file provo a scaricarlo
        HRModuleConfigERM moduleConfig = ((HRModuleConfigERM) AppConfiguration.getModel().getModule("AP015").getModuleConfig());
        boolean pin_expired = false;
        if(moduleConfig!=null) pin_expired = !moduleConfig.isPinSet();
        // An existing file is reused only while the PIN is still set; once it is no longer set,
        // the file is fetched again and overwritten at the same path.
        if(local_file.exists() && !pin_expired) {
            return false;
        }

        HRWS_ERM_HandleUserDocuments_PersonalDocument_Download webservice = new HRWS_ERM_HandleUserDocuments_PersonalDocument_Download();
        // The local file path is passed as the destination, and the PIN values are whatever
        // setPinManagement last stored (false and null if it was never called).
        webservice.PrepareCall(
                personalDocument.getItemId(),
                pin_required,
                pin_value,
                local_file.toString(),
                errors
        );

        webservice.ExecuteWebserviceMobile(errors);

        // The return value is false on every path, including after a download.
        return false;
    }

    @Override
    protected void doLocalOperations(errorInfo errors, HRUserPersonalDocument... params) {
        return;
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);

        // A call that never reached the server is reported as an error, even when no error was
        // recorded during the call.
        if(!isWebserviceExecuted) {
            errors.addError(new errorItem(getContext().getString(R.string.server_not_available)));
        }

        if(!errors.isAllOk())
            Logger.LogError("LOG_TAG_WS",this.getClass().getSimpleName()+": "+errors.toString());

        // The callback receives the same errorInfo whether or not it holds errors, so the receiver
        // must check isAllOk itself.
        if(callback!=null) callback.onSinglePersonalDocumentDownloaderCallback(errors);
    }
}
