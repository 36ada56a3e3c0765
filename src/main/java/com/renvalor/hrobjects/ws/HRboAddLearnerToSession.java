/*
 * Links one learner to one course session. internalProcessData builds a session-learner row from
 * the learner's company and subject ids plus the session id. It stamps the row with the sync
 * context and writes it with doReplace. getSessionLearner returns the row only when no error was
 * recorded.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseSessionLearner;

public class HRboAddLearnerToSession extends WebServiceResponseBusinessObject {

    /**
     * Stays null until internalProcessData ends with _info all OK.
     */
    private CourseSessionLearner sessionLearner;
    private CourseLearner learner;
    private CourseSession session;

    public CourseSessionLearner getSessionLearner() {
        return this.sessionLearner;
    }

    public HRboAddLearnerToSession(CourseLearner learner, CourseSession session) {
        this.learner = learner;
        this.session = session;
    }

    @Override
    protected void internalProcessData(DbSyncContext sync, errorInfo _info) throws Exception {
        CourseSessionLearner courseSessionLearner = new CourseSessionLearner();
        courseSessionLearner.setCompanySbjId(this.learner.getCompanySbjId());
        courseSessionLearner.setSubjectId(this.learner.getSubjectId());
        courseSessionLearner.setSessionId(this.session.getSessionId());

        // The sync stamp is set before doReplace so that the stored row carries it.
        sync.setSyncStamp(courseSessionLearner);
        courseSessionLearner.doReplace(_info);

        if (_info.isAllOk())
            this.sessionLearner = courseSessionLearner;
    }
}
