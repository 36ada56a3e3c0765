/*
 * Adds a learner to a course session on the SELESTA web services, then records the link in the HR
 * database through HRboAddLearnerToSession, returning the saved CourseSessionLearner or null. Two
 * error outputs are used: noPermissionErrors receives the notice that the learner was already in
 * the session, and errorsOut receives call and save failures.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.courses.CourseLearner;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseSessionLearner;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;
import com.renvalor.hrremotedatalib.SELESTAwsAddLearnerToSession;
import com.renvalor.zobjects.app.ZPrefsContext;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

public class HRqshAddLearnerToSession extends HRBaseDownloadUnit {

    public CourseSessionLearner doAddLearnerToSession(final CourseLearner learner, final CourseSession session, boolean forceRefresh, errorInfo noPermissionErrors, errorInfo errorsOut) {
        return do_work(learner, session, forceRefresh, noPermissionErrors, errorsOut);
    }

    private CourseSessionLearner do_work(CourseLearner learner, CourseSession session, boolean forceRefresh, errorInfo noPermissionErrorsOut, errorInfo errorsOut) {
        // Esco se non ho modulo configurato ------------------------------------------------------
        final HRModuleConfigCourses moduleCfg = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();
        // With no module config the result is null and no error is added.
        if (moduleCfg == null) return null;

        // Creo il contesto di sincro (del DB) per le lettura
        DbSyncContext syncDataContext = new DbSyncContext();
        syncDataContext.create("HR", errorsOut);
        if (!errorsOut.isAllOk()) return null;


        // Aggiungo il partecipante alla sessione ---------------------------------------------------------------------------------
        publishProgressInfo(R.string.courses_course_learner_adding);
        // target 2: SELESTA web services
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
            // The learner's subject id must hold a number, since Integer.valueOf throws on
            // anything else; HRhdLearner fills it from the person id.
            SELESTAwsAddLearnerToSession ws = new SELESTAwsAddLearnerToSession(HRAppBasket.get().getLoggedUser().getUserId(), session.getSessionId(), Integer.valueOf(learner.getSubjectId()));
            ws.execute(errorsOut);
            // This return code is checked before errorsOut, so this path saves locally and returns
            // even if execute also reported an error.
            if(ws.getExecutionRetCode() == 101){
                // Learner already in the session: report it and save locally, only logging errors
                noPermissionErrorsOut.addError(new errorItem().setNativeErrorMessageId(R.string.course__online_add_learner_to_session__persoid_already_present));
                // Errors from this local save stay in a private errorInfo and never reach the
                // caller.
                errorInfo justLogErrorsOut = new errorInfo();
                HRboAddLearnerToSession decoder = new HRboAddLearnerToSession(learner, session);
                decoder.ProcessData(syncDataContext, justLogErrorsOut);
                return decoder.getSessionLearner();
            }
            if (!errorsOut.isAllOk()) return null;
            EnelGestioneCorsi.VoidResponse resp = ws.getResponse();
            // A null response counts as a failure even when errorsOut is clean, and nothing is
            // saved.
            if (!errorsOut.isAllOk() || resp == null) return null;
            // Salvo a DB --------------------------------------------------------------------
            HRboAddLearnerToSession decoder = new HRboAddLearnerToSession(learner, session);
            decoder.ProcessData(syncDataContext, errorsOut);
            // The session learner is returned only when the save succeeded.
            if (errorsOut.isAllOk()) {
                return decoder.getSessionLearner();
            } else return null;
        }
        return null;
    }
}
