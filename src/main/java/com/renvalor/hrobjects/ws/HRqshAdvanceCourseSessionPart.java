/*
 * Scans course-session-part action rows waiting to be sent, queues one task for each row not
 * already queued, and later runs each task to send a notes change, an opening or a closing to the
 * remote course service. EnqueueCalls copies each row's values into the instance fields and then
 * creates a task, and fillParameters stores those fields in the task's parameter slots.
 * loadParameters restores the fields from a task before ExecuteWebserviceMobile uses them. After a
 * reply, the local action row's modified flag and its error record are updated, and on success the
 * parent session part receives the new notes, start time or end time.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.courses.CourseSessionPart;
import com.renvalor.hrobjects.courses.CourseSessionPartAction;
import com.renvalor.hrobjects.courses.CourseSessionPartActionSE;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;
import com.renvalor.hrremotedatalib.SELESTAwsCourseSessionPartActionChangeNotes;
import com.renvalor.hrremotedatalib.SELESTAwsCourseSessionPartActionClose;
import com.renvalor.hrremotedatalib.SELESTAwsCourseSessionPartActionOpen;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Invoca il web service di avanzamento stato sessione corso.
 */
public class HRqshAdvanceCourseSessionPart extends HRQueuableSendHelper {

    /**
     * Holds the tasks created by the last EnqueueCalls run; every run replaces it, with an empty
     * list when nothing was queued.
     */
    @Deprecated
    public List<IHRQueueTask> enqueued_tasks;

    /**
     * These fields describe the single action being queued or executed; EnqueueCalls sets them per
     * row, and loadParameters sets them from a stored task.
     */
    protected String row_uid;
    protected long part_id;
    protected int action;
    protected IHRDateTime effective_datetime;
    protected String notes;

    /**
     * Espone la chiamata al web service.
     */
    public boolean EnqueueCalls(errorInfo oError) {
        // Delegates with start_the_alarm set to true, so the alarm manager is started whenever at
        // least one task is queued.
        return EnqueueCalls(true, oError);
    }

    /**
     * Espone la chiamata al web service.
     */
    public boolean EnqueueCalls(boolean start_the_alarm, errorInfo oError) {
        // The result is true only if at least one task was added; errors come back through oError.
        boolean ok = false;
        List<IHRQueueTask> calls = new ArrayList<IHRQueueTask>();

        CourseSessionPartAction actionRow = new CourseSessionPartAction();
        DbIteratorContainer cnt = new DbIteratorContainer();
        // iterateWebService walks the rows selected for sending and keeps its cursor state in cnt;
        // the first error ends the scan, so later rows stay unqueued until the next run.
        while (actionRow.iterateWebService(cnt, oError)) {
            if (oError.isAllOk()) {
                // Rows already present in the queue are skipped, so the same action is not queued
                // twice.
                Boolean queued = HRQueueTask.isObjectQueued(actionRow, oError);
                if (oError.isAllOk()) {
                    if (!queued) {
                        // fillParameters copies these fields into a task, so each row's values are
                        // set just before that row's task is created.
                        addObjectId(actionRow.getServiceQueueId());
                        row_uid = actionRow.getRowUid();
                        part_id = actionRow.getPartId();
                        action = actionRow.getAction();
                        effective_datetime = actionRow.getEffectiveDatetime();
                        notes = actionRow.getNotes();
                        calls.add(QueueWebserviceTask(false, oError));
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        if (calls.size() > 0) ok = true;
        if (ok && start_the_alarm)
            EventBus.getDefault().post(new MsgAlarmManagerStart(Long.valueOf(0)));
        enqueued_tasks = calls;
        return ok;
    }

    @Override
    protected void fillParameters(HRQueueTask q, errorInfo oError) {
        // Slot layout: targets hold the row uid, int1 the part id, int2 the action code, str1 the
        // effective date-time in database form as decimal text, and str2 the notes; loadParameters
        // must read the same slots.
        q.setParamTargets(row_uid);
        q.setParamInt1((int)part_id);
        q.setParamInt2(action);
        q.setParamStr1(String.valueOf(effective_datetime.toDbField()));
        q.setParamStr2(notes);
    }

    @Override
    protected void loadParameters(IHRQueueTask q, errorInfo oError) {
        row_uid = q.getParamTargets();
        part_id = q.getParamInt1();
        action = q.getParamInt2();
        // Reverses the str1 encoding by parsing the text back to a long; text that is not a number
        // makes Long.valueOf throw NumberFormatException.
        effective_datetime = HRDateTime.buildFromDbField(Long.valueOf(q.getParamStr1()));
        notes = q.getParamStr2();
    }

    @Override
    public void ExecuteWebserviceMobile(errorInfo oError) {
        // For any other web-service target nothing is sent and local rows are left unchanged.
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {

            EnelGestioneCorsi.VoidResponse result_obj = null;

            // 0: modifica note, 1: apertura, 2: chiusura
            switch (action) {
                // A notes change sends only the notes, while opening and closing send the
                // effective date-time instead.
                case 0: {
                    SELESTAwsCourseSessionPartActionChangeNotes w =
                            new SELESTAwsCourseSessionPartActionChangeNotes(
                                    ws_user_id, part_id, notes
                            );
                    w.execute(oError);
                    result_obj = w.getResponse();
                } break;

                case 1: {
                    SELESTAwsCourseSessionPartActionOpen w =
                            new SELESTAwsCourseSessionPartActionOpen(
                                    ws_user_id, part_id, effective_datetime
                            );
                    w.execute(oError);
                    result_obj = w.getResponse();
                } break;

                case 2: {
                    SELESTAwsCourseSessionPartActionClose w =
                            new SELESTAwsCourseSessionPartActionClose(
                                    ws_user_id, part_id, effective_datetime
                            );
                    w.execute(oError);
                    result_obj = w.getResponse();
                } break;

            }

            // An action code other than 0, 1 or 2 leaves result_obj null, so neither that case nor
            // a call error in oError changes any local row.
            if (oError.isAllOk() && result_obj != null) {
                // ok reflects the service return code, and infos joins the error code and detail
                // for the error record.
                boolean ok = (result_obj.getRc() == EnelGestioneCorsi.VAMServiceResult.OK);
                String infos = StringUtilities.formatError(result_obj.getErrorCode(), result_obj.getErrorDetail());

                boolean found;
                // This local variable shadows the action field, so from here on the action code
                // and date-time come from the stored row reloaded by row_uid rather than from the
                // task parameters.
                CourseSessionPartAction action = new CourseSessionPartAction();
                action.emptyValues();
                action.setRowUid(row_uid);
                found = action.getByPrimaryKey(oError);
                if (oError.isAllOk()) {
                    CourseSessionPartActionSE se = new CourseSessionPartActionSE();
                    se.emptyValues();
                    se.setPrimaryKeyFromSourceDao(action);
                    // Any previous error record for this action is deleted first, so only the
                    // outcome of the latest send is kept.
                    boolean bSEexists = se.getByPrimaryKey(oError);
                    if (oError.isAllOk()) {
                        if (bSEexists) {
                            se.doDelete(oError);
                        }
                        if (oError.isAllOk() && found) {
                            // The local-modified flag becomes 0 on success and -1 on failure; an
                            // action row that no longer exists locally is not recreated.
                            action.setLocalModified(
                                    ok ? (short) 0 : (short) -1
                            );
                            action.doReplace(oError);
                            if (oError.isAllOk()) {
                                // On failure a new error record is saved with the formatted infos,
                                // the errors flag set and the warnings flag cleared.
                                if (!ok) {
                                    se.setHasErrors(true);
                                    se.setHasWarnings(false);
                                    se.setInfos(infos);
                                    se.doReplace(oError);
                                }

                                if (ok) {
                                    // On success the parent part is loaded by part id, and the
                                    // field matching the action code is copied; for example,
                                    // action 2 with date-time T sets the effective end to T.
                                    // Nothing is written if the part is missing.
                                    CourseSessionPart csp = new CourseSessionPart();
                                    csp.emptyValues();
                                    csp.setPartId(action.getPartId());
                                    found = csp.getByPrimaryKey(oError);
                                    if (oError.isAllOk() && found) {
                                        switch (action.getAction()) {
                                            case 0: {
                                                csp.setNotes(action.getNotes());
                                            } break;

                                            case 1: {
                                                csp.setEffectiveStartDatetime(action.getEffectiveDatetime());
                                            } break;

                                            case 2: {
                                                csp.setEffectiveEndDatetime(action.getEffectiveDatetime());
                                            } break;

                                        }
                                        csp.doReplace(oError);
                                        if (oError.isAllOk())
                                            ;
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
