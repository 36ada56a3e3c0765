/*
 * Adds a course learner to a course session through a webservice call and reports one of three
 * outcomes to an optional callback. The online step checks server availability, calls
 * HRqshAddLearnerToSession and keeps the returned session learner. That call fills two separate
 * error holders, the task's info and executionInfo. onPostExecute weighs both together with the
 * returned learner to choose success, success with execution details, or failure.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseSessionLearner;
import com.renvalor.hrobjects.ws.HRqshAddLearnerToSession;

public class AddLearnerToSessionAsyncTask extends HRWebserviceAsyncTask<AddLearnerToSessionAsyncTask.Params> {

    public interface AddLearnerToSessionCallback {
        void onLearnerAdded( CourseSessionLearner sessionLearner );
        void onLearnerAddedWithExecutionInfo( CourseSessionLearner sessionLearner, errorInfo executionInfo, errorInfo info );
        void onLearnerAddError( errorInfo errorInfo );
    }

    private AddLearnerToSessionCallback addLearnerToSessionCallback;

    private CourseSessionLearner sessionLearner;

    /**
     * Created up front so it is never null; it is passed to the webservice alongside info and read
     * again in onPostExecute.
     */
    private errorInfo executionInfo = new errorInfo();

    public void setAddLearnerToSessionCallback(AddLearnerToSessionCallback cb ) {
        addLearnerToSessionCallback = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo info, Params... params) {
        // ----- Nothing to do, all calls made online using WebService
    }

    @Override
    protected boolean doOnlineOperations(errorInfo info, Params... params) {
        CourseSessionLearner csl = null;
        if (ConnectivityManager.get().isServerAvailable()) {

            // A null Params leaves sessionLearner null, so the callback later gets
            // onLearnerAddError.
            if ( params[0] != null ) {
                csl = new HRqshAddLearnerToSession().doAddLearnerToSession(params[0].learner, params[0].session,
                        ignoreCache, executionInfo, info);
                // A null reply is not stored, so sessionLearner keeps its null initial value.
                if (csl != null)
                    sessionLearner = csl;
            }
        } else {
            // With no server only this error is added and no call is made.
            info.add( IErrorInfo.Type.Error,
                    new errorItem().setNativeErrorMessageId(R.string.server_not_available));
        }

        return true;
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);

        if (addLearnerToSessionCallback != null) {
            // Plain success needs a clean info, a clean execution info and a returned learner.
            if( errorInfo.isAllOk() && executionInfo.isAllOk() && sessionLearner != null ) {
                addLearnerToSessionCallback.onLearnerAdded( sessionLearner );
            } else {
                // Example: info is clean, executionInfo holds an entry and a learner was returned,
                // so onLearnerAddedWithExecutionInfo runs. The same executionInfo with no learner
                // falls through to onLearnerAddError, which receives only the task's info.
                if (executionInfo != null && !executionInfo.isAllOk() && sessionLearner != null)
                    addLearnerToSessionCallback.onLearnerAddedWithExecutionInfo(sessionLearner, executionInfo, errorInfo);
                else
                    addLearnerToSessionCallback.onLearnerAddError( errorInfo );
            }
        }
    }

    public static class Params {
        public CourseSession session;
        public CourseLearner learner;
    }
}
