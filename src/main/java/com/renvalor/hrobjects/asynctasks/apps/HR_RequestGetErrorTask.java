/*
 * Fetches the server-side error record for a request in the background. An HRRequestSE is keyed
 * from the given HRRequest and read by primary key, and only a record that was found reaches the
 * listener on the UI thread.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import android.os.AsyncTask;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestSE;

public class HR_RequestGetErrorTask extends AsyncTask<HRRequest, Void, HRRequestSE> {

    public interface OnGotErrorSEListener {
        void onGotErrorSE(HRRequestSE reqErr);
    }
    private OnGotErrorSEListener onGotErrorSEListener;

    public void setOnGotErrorSEListener( OnGotErrorSEListener onGotErrorSEListener)
    {
        this.onGotErrorSEListener = onGotErrorSEListener;
    }

    @Override
    protected HRRequestSE doInBackground(HRRequest... params){
        errorInfo err = new errorInfo();
        HRRequestSE reqErr = new HRRequestSE();
        reqErr.setPrimaryKeyFromSourceDao(params[0]);
        // A false result becomes null, which onPostExecute filters out, so a missing record
        // produces no callback; err itself is discarded.
        if( reqErr.getByPrimaryKey( err ) )
            return reqErr;
        else
            return null;
    }
    @Override
    protected void onPostExecute(HRRequestSE reqErr) {
        super.onPostExecute(reqErr);
        if( ( reqErr != null )
                && ( onGotErrorSEListener != null ) )
        {
            onGotErrorSEListener.onGotErrorSE( reqErr );
        }
    }
}
