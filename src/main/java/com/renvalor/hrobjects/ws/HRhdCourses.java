/*
 * Downloads the logged-in user's course sessions, plus the attendance stamps of one session, from
 * the SELESTA web services and saves them into the HR database through the HRbo decoders.
 * Freshness is tracked with DbCacheManager entries whose hash starts from the site username: one
 * for the session list, one per session id and one per session's stamps. Each entry is updated
 * only after its data has been saved, so a failed fetch or save is retried on a later run. Both
 * public entry points share one do_work: null selects all sessions and an id selects one. Under
 * any other web-service target nothing is fetched.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.dblib.DbCacheParamsHash;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.courses.HRModuleConfigCourses;
import com.renvalor.hrobjects.webservices.HRBaseDownloadUnit;
import com.renvalor.hrremotedatalib.HRdtoCourseStamps;
import com.renvalor.hrremotedatalib.HRdtoGetCourseSessions;
import com.renvalor.hrremotedatalib.HRdtoGetCourseStamps;
import com.renvalor.hrremotedatalib.HRdtoLearner;
import com.renvalor.hrremotedatalib.SELESTAwsGetAllCourseSessions;
import com.renvalor.hrremotedatalib.SELESTAwsGetCourseSession;
import com.renvalor.hrremotedatalib.SELESTAwsGetCourseStampsSession;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRhdCourses extends HRBaseDownloadUnit {

    /**
     * A null id makes do_work fetch the session list first and then use the module's default
     * session for stamps.
     */
    public void doAllCourseSessions(boolean forceRefresh, errorInfo errorsOut) {
        do_work(null, forceRefresh, errorsOut);
    }

    /**
     * The given id skips the list request and the list cache; stamps are then loaded for this same
     * id.
     */
    public void doCourseSession(int sessionId, boolean forceRefresh, errorInfo errorsOut) {
        do_work(sessionId, forceRefresh, errorsOut);
    }

    /**
     * Returns without touching errorsOut when the COURSES module has no config.
     */
    protected void do_work(Integer sessionId, boolean forceRefresh, errorInfo errorsOut) {
        // Esco se non ho modulo configurato ------------------------------------------------------
        final HRModuleConfigCourses moduleCfg = (HRModuleConfigCourses) AppConfiguration.getModel().getModule("COURSES").getModuleConfig();
        if (moduleCfg == null) return;

        // Creo il contesto di sincro (del DB) per le lettura
        DbSyncContext syncDataContext = new DbSyncContext();
        // This one context is handed to both the session decoder and the stamp decoder.
        syncDataContext.create("HR", errorsOut);
        if (!errorsOut.isAllOk()) return;


        // Holds the ids whose sessions may be fetched; stamps are loaded later only for a session
        // found in this list.
        List<Integer> sessions_IDs = new ArrayList();
        // These stay null unless the list was actually downloaded in this run, which tells the
        // later updates whether the list cache must be marked.
        DbCacheManager listCacheManager = null;
        DbCacheParamsHash listParams = null;
        if (sessionId == null) {
            // Verifico sessione di cache ------------------------------------------------------------------
            DbCacheManager cacheManager = new DbCacheManager();
            // The list cache covers both the session and the stamp tables, and its hash depends
            // only on the username.
            cacheManager.addCacheTable(CourseSession.getTableNameSTATIC()).addCacheTable(CourseStamp.getTableNameSTATIC());
            DbCacheParamsHash params=new DbCacheParamsHash();
            params.updateHash(ZPrefsContext.get().getSiteUsername());

            // Example: with a valid list cache and forceRefresh false, sessions_IDs stays empty,
            // no session is fetched, and the method returns at the empty-payload check without
            // loading stamps.
            if (forceRefresh || !cacheManager.isValidCache(params.getParamsHashValue()))  {
                // Scarico TUTTE le sessioni --------------------------------------------------------------------------------
                publishProgressInfo(R.string.courses_course_sessions_downloading);
                // target 2: SELESTA web services
                if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
                    SELESTAwsGetAllCourseSessions ws = new SELESTAwsGetAllCourseSessions(HRAppBasket.get().getLoggedUser().getUserId());
                    ws.execute(errorsOut);
                    if (!errorsOut.isAllOk()) return;
                    // A zero count leaves sessions_IDs empty.
                    if (ws.getResponse().getTlnsCount() > 0) {
                        sessions_IDs.addAll(ws.getResponse().getTlnsList());
                    }
                    // The cache entry is updated only after the sessions are saved, so a failed
                    // download or save is retried on the next run.
                    listCacheManager = cacheManager;
                    listParams = params;
                }
            }
        } else {
            sessions_IDs.add(sessionId);
        }

        // With no ids nothing is fetched; the empty-payload check below still marks the list
        // cache valid.
        if (!errorsOut.isAllOk()) return;


        // Scarico ABBINAMENTI di TUTTE LE sessioni -----------------------------------------------------------------------
        HRdtoGetCourseSessions dto = new HRdtoGetCourseSessions();
        List<DbCacheManager> sessionCaches = new ArrayList<>();
        List<DbCacheParamsHash> sessionParams = new ArrayList<>();
        // Each id gets its own cache entry, keyed by username and id and registered on the session
        // table only.
        for (int id : sessions_IDs) {
            DbCacheManager cacheManager = new DbCacheManager();
            cacheManager.addCacheTable(CourseSession.getTableNameSTATIC());
            DbCacheParamsHash params=new DbCacheParamsHash();
            params.updateHash(ZPrefsContext.get().getSiteUsername());
            params.updateHash(id);

            if (forceRefresh || !cacheManager.isValidCache(params.getParamsHashValue()))  {
                publishProgressInfo(R.string.courses_course_sessions_downloading);
                if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
                    SELESTAwsGetCourseSession ws = new SELESTAwsGetCourseSession(HRAppBasket.get().getLoggedUser().getUserId(), id);
                    ws.execute(errorsOut);
                    // A failed request leaves that id out of dto and out of the caches to update.
                    if (!errorsOut.isAllOk()) continue;
                    dto.addProtobuf(ws.getResponse());
                    // sessionCaches and sessionParams grow together, so the same index pairs a
                    // cache with its hash for the update after saving.
                    sessionCaches.add(cacheManager);
                    sessionParams.add(params);
                }
            }
        }
        if (!errorsOut.isAllOk()) return;
        // This is also reached when every per-session cache is still valid, and then stamps are
        // not checked either.
        if (!dto.hasPayload()) {
            if (listCacheManager != null) listCacheManager.updateCache(listParams.getParamsHashValue());
            return;
        }

        // Salvo a DB TUTTE le sessioni
        publishProgressInfo(R.string.courses_course_sessions_processing);
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
            for (HRdtoGetCourseSessions.CourseItem session : dto.sessions) {
                for (HRdtoLearner learner : session.getLearners()) {
                    // Learners are tagged with the company id LEARNER and their person id as
                    // subject id; the physical and virtual system ids are set only for tokens that
                    // are present.
                    learner.setCompanyId("LEARNER");
                    learner.setSubjectId(String.valueOf(learner.getPersonId()));
                    if (!StringUtilities.isEmpty(learner.getPhysicalTokenId())) {
                        learner.setPhysicalSystemId("A");
                        }
                    if (!StringUtilities.isEmpty(learner.getVirtualTokenId())) {
                        learner.setVirtualSystemId("B");
                     }
                }
                for (HRdtoGetCourseSessions.TeacherItem teacher : session.getTeachers()) {
                    // Teachers use the company id TEACHER and their mail address as subject id.
                    teacher.setCompanyId("TEACHER");
                    teacher.setSubjectId(teacher.getMailAddress());
                }
            }
        }
        HRboGetCourseSessions decoder = new HRboGetCourseSessions(dto);
        decoder.ProcessData(syncDataContext, errorsOut);
        // After a failed save no cache entry is touched.
        if (!errorsOut.isAllOk()) return;
        for (int i = 0; i < sessionCaches.size(); i++) {
            sessionCaches.get(i).updateCache(sessionParams.get(i).getParamsHashValue());
        }
        if (listCacheManager != null) listCacheManager.updateCache(listParams.getParamsHashValue());

        // Decido la sessione per la quale caricare le timbrature
        if (sessionId == null) sessionId = moduleCfg.getDefaultSessionId();
        // Stamps load only for a session fetched in this run. Example: ids [3, 7] with default 7
        // loads stamps for 7, while a default of 9, or no default, ends here.
        if (sessionId == null || !sessions_IDs.contains(sessionId)) return;

        // Verifico sessione di cache ------------------------------------------------------------------
        DbCacheManager cacheManager = new DbCacheManager();
        cacheManager.addCacheTable(CourseStamp.getTableNameSTATIC());
        DbCacheParamsHash params=new DbCacheParamsHash();
        params.updateHash(ZPrefsContext.get().getSiteUsername());
        params.updateHash(sessionId);

        // A valid stamp entry ends the method even though the sessions were just saved.
        if (!forceRefresh && cacheManager.isValidCache(params.getParamsHashValue())) return;

        // Scarico TUTTE le timbrature di quella sessione --------------------------------------------------------------
        publishProgressInfo(R.string.courses_course_stamps_downloading);
        HRdtoGetCourseStamps dtoStamps = new HRdtoGetCourseStamps();
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
            SELESTAwsGetCourseStampsSession ws = new SELESTAwsGetCourseStampsSession(HRAppBasket.get().getLoggedUser().getUserId(), sessionId);
            ws.execute(errorsOut);
            if (!errorsOut.isAllOk()) return;
            dtoStamps.addProtobuf(ws.getResponse());
        }
        // Salvo le timbrature della sessione a DB --------------------------------------------------------------------
        publishProgressInfo(R.string.courses_course_stamps_processing);

        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {
            for (HRdtoCourseStamps.AttendanceItem attendance : dtoStamps.getAttendances()) {
                // Attendances get the same LEARNER tag and person-id subject that session learners
                // receive.
                attendance.setSbjCompanyId("LEARNER");
                attendance.setSubjectId(String.valueOf(attendance.getPersoId()));
            }
        }
        // The decoder is given the single session id these stamps belong to.
        HRboGetCourseStamps decoderStamps = new HRboGetCourseStamps(dtoStamps, Collections.singletonList(sessionId));
        decoderStamps.ProcessData(syncDataContext, errorsOut);
        if (!errorsOut.isAllOk()) return;
        cacheManager.updateCache(params.getParamsHashValue());

    }
}
