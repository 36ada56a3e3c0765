/*
 * Enqueues the advance-course-session-part webservice calls during the local step and reports to
 * an optional callback whether the enqueue succeeded. The online step does nothing and returns
 * true. Success needs both a clean info and the enqueued flag.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.ws.HRqshAdvanceCourseSessionPart;

public class AdvanceCourseSessionPartTask extends HRWebserviceAsyncTask<Void> {

    public interface AdvanceCourseSessionPartCallback {
        void onCourseSessionPartEnqueued();
        void onACourseSessionPartError( errorInfo errorInfo );
    }

    /**
     * Set only when info is still clean right after EnqueueCalls, so an error already present in
     * info before the call also leaves it false.
     */
    private boolean webservice_enqueued = false;

    private AdvanceCourseSessionPartCallback callback;

    public void setCallback( AdvanceCourseSessionPartCallback cb ) { callback = cb; }

    @Override
    protected void doLocalOperations(errorInfo info, Void... voids) {
        HRqshAdvanceCourseSessionPart webserviceCall = new HRqshAdvanceCourseSessionPart();
        webserviceCall.EnqueueCalls( info );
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
            // Any error, including one added after the enqueue, sends info to
            // onACourseSessionPartError.
            if( info.isAllOk() && webservice_enqueued )
                callback.onCourseSessionPartEnqueued();
            else
                callback.onACourseSessionPartError( info );
        }

    }
}
