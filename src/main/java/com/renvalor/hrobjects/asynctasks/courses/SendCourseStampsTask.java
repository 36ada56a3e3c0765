/*
 * Enqueues the send-course-stamps webservice call during the local step and reports to an optional
 * callback whether it was enqueued. The online step does nothing and returns true.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRqshSendCourseStamps;

public class SendCourseStampsTask extends HRWebserviceAsyncTask<Void> {

    public interface SendCourseStampsCallback {
        void onSendCourseStampsEnqueued();
        void onSendCourseStampsError( errorInfo errorInfo );
    }

    /**
     * Set only when info is clean right after EnqueueCall; it stays false if the enqueue or any
     * earlier step recorded an error.
     */
    private boolean webservice_enqueued = false;

    private SendCourseStampsCallback callback;

    public void setCallback( SendCourseStampsCallback cb ) { callback = cb; }

    @Override
    protected void doLocalOperations(errorInfo info, Void... voids) {
        HRqshSendCourseStamps webserviceCall = new HRqshSendCourseStamps();
        webserviceCall.EnqueueCall( info );
        if( info.isAllOk() )
            webservice_enqueued = true;
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, Void... voids) {
        return true;
    }

    @Override
    protected void onPostExecute(errorInfo info) {
        super.onPostExecute(info);
        if( callback != null ) {
            // Success needs both the flag and a still-clean info at completion; otherwise the
            // callback gets info.
            if( info.isAllOk() && webservice_enqueued )
                callback.onSendCourseStampsEnqueued();
            else
                callback.onSendCourseStampsError( info );
        }

    }
}
