/*
 * Resolves the request referenced by a request status info object in the background and passes it
 * to an optional callback. Lookup errors stay in a local errorInfo and are not reported.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;

public class HR_LoadRequestFromInfoTask extends AsyncObservableTask<IHRRequestStatusInfo, Void, IHRRequest> {

    public interface OnRequestLoadedCallback {
        void onRequestLoaded(IHRRequest request);
    }
    private OnRequestLoadedCallback onRequestLoadedCallback;

    public void setOnRequestLoadedCallback(OnRequestLoadedCallback onRequestLoadedCallback) {
        this.onRequestLoadedCallback = onRequestLoadedCallback;
    }

    @Override
    protected IHRRequest doInBackground(IHRRequestStatusInfo... params)
    {
        errorInfo err = new errorInfo();
        return params[0].getReferencedRequest(err);
    }

    @Override
    protected void onPostExecute(IHRRequest request) {
        super.onPostExecute(request);
        // A null result is dropped without notice, so the callback only ever receives a non-null
        // request.
        if(  ( request != null )
                && (  onRequestLoadedCallback != null )  )
            onRequestLoadedCallback.onRequestLoaded(request);
    }
}
