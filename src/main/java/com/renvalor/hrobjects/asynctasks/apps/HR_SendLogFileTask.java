/*
 * Uploads a list of log files through the ERM log-file web service, one call per file, and reports
 * a single combined errorInfo to the upload callback. Without a connection nothing is sent; an
 * error item carrying NO_NETWORK_CONNECTION_AVAILABLE is recorded instead, so the callback sees a
 * failure. setFiles must be called before execution for anything to be uploaded.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_ERM_SendLogFile;

import java.io.File;
import java.util.List;

public class HR_SendLogFileTask extends HRAsyncTask<Void, errorInfo> {
    /**
     * Message text of the error item added when no connection is available.
     */
    public static final String NO_NETWORK_CONNECTION_AVAILABLE = "No network connection available.";

    public interface UploadCallback {
        void onLoadSuccess();
        void onLoadError(errorInfo err);
    }
    private UploadCallback uploadCallback;

    private List<File> files;

    public void setFiles(List<File> files) {
        this.files = files;
    }


    public void setUploadCallback( UploadCallback uploadCallback)
    {
        this.uploadCallback = uploadCallback;
    }

    @Override
    protected errorInfo doInBackground(Void... params){
        errorInfo err = new errorInfo();
        if( ConnectivityManager.get().isConnected() ) {
            // A null file list counts as nothing to send and is reported as success.
            if (files != null) {
                for (File logfile :
                        files) {
                    HRWS_ERM_SendLogFile sendLogFile = new HRWS_ERM_SendLogFile();
                    sendLogFile.PrepareCall(logfile, err);
                    // The loop does not check err between files, and all of them share it, so an
                    // error recorded for any one file makes the final callback onLoadError.
                    sendLogFile.ExecuteWebserviceMobile(err);

                }
            }

        }else{
            errorItem item = new errorItem(NO_NETWORK_CONNECTION_AVAILABLE);
            err.add(IErrorInfo.Type.Error,item);
        }

        return err;
    }
    @Override
    protected void onPostExecute(errorInfo err) {
        super.onPostExecute(err);
        if (uploadCallback != null) {
            if (!err.hasErrors())
                uploadCallback.onLoadSuccess();
            else
                uploadCallback.onLoadError(err);
        }
    }
}
