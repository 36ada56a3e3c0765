/*
 * Collects pending course attendance stamps, queues one task for each stamp not already queued,
 * and when a task runs sends its stamps to the remote course service in one call. Each task
 * carries the JSON form of an HRdtoSendCourseStamps built for just that stamp. fillParameters
 * writes that JSON, and loadParameters rebuilds it into the shared dto field before execution.
 * After the reply, every stamp listed in the dto gets its local-modified flag set, and its error
 * record is removed or replaced.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.courses.CourseStampSE;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;
import com.renvalor.hrremotedatalib.HRdtoCourseStamps;
import com.renvalor.hrremotedatalib.HRdtoSendCourseStamps;
import com.renvalor.hrremotedatalib.SELESTAwsSendCourseStamps;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;

/**
 * Invoca il web service di registrazione timbrature di corso.
 */
public class HRqshSendCourseStamps extends HRQueuableSendHelper {

    @Deprecated
    public List<IHRQueueTask> enqueued_tasks;

    /**
     * Shared state: a new one is made for each stamp while enqueueing, and it is refilled from the
     * task's JSON before execution.
     */
    private HRdtoSendCourseStamps dto = new HRdtoSendCourseStamps();

    /**
     * Espone la chiamata al web service.
     */
    public boolean EnqueueCall(errorInfo oError) {
        // Delegates with start_the_alarm set to true.
        return EnqueueCall(true, oError);
    }

    /**
     * Espone la chiamata al web service.
     */
    public boolean EnqueueCall(boolean start_the_alarm, errorInfo oError) {
        boolean ok = false;
        List<IHRQueueTask> calls = new ArrayList<IHRQueueTask>();

        CourseStamp stamp = new CourseStamp();
        // The logged-in user's id is set on the iterator row before the scan, so a logged user
        // must already be present in HRAppBasket.
        stamp.setWebServiceUserId(HRAppBasket.get().getLoggedUser().getUserId());
        DbIteratorContainer cnt = new DbIteratorContainer();
        while (stamp.iterateWebService(cnt, oError)) {
            if (oError.isAllOk()) {
                Boolean queued = HRQueueTask.isObjectQueued(stamp, oError);
                if (oError.isAllOk()) {
                    if (!queued) {

                        // A fresh dto per stamp keeps each task to exactly one attendance item;
                        // reusing it would carry earlier stamps into later tasks.
                        dto = new HRdtoSendCourseStamps();

                        addObjectId(stamp.getServiceQueueId());
                        // The subject id is passed twice, once boxed as a Long. Direction and
                        // stamp source are converted by HRProtobufConverters.parse, and the row
                        // uid is included so the reply handler can find the local stamp again.
                        HRdtoCourseStamps.AttendanceItem item = new HRdtoCourseStamps.AttendanceItem(
                                stamp.getPartId(),
                                Long.valueOf(stamp.getSubjectId()),
                                stamp.getLocalDatetime(),
                                HRProtobufConverters.parse(stamp.getDirection()),
                                HRProtobufConverters.parse(stamp.getStampSource()),
                                stamp.getRowUid(),
                                stamp.getCompanySbjId(),
                                stamp.getSubjectId()
                        );
                        dto.addAttendanceItem(item);

                        IHRQueueTask task = QueueWebserviceTask(false, oError);
                        // On a queueing error the task is not added and the scan stops.
                        if (!oError.isAllOk()) break;

                        calls.add(task);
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
        try {
            // The whole dto is stored as JSON text in the targets slot; a JSONException is
            // recorded in oError rather than thrown.
            q.setParamTargets(dto.toJson().toString());
        } catch (JSONException e) {
            oError.addError(e);
        }
    }

    @Override
    protected void loadParameters(IHRQueueTask q, errorInfo oError) {
        try {
            // Rebuilds dto from the JSON saved by fillParameters; malformed text is recorded in
            // oError.
            dto.fromJson(new JSONObject(q.getParamTargets()));
        } catch (JSONException e) {
            oError.addError(e);
        }
    }

    @Override
    public void ExecuteWebserviceMobile(errorInfo oError) {
        if (ZPrefsContext.get().getAppWsTarget() == ZPrefsContext.APP_WS_TARGET_SELESTA) {

            SELESTAwsSendCourseStamps w = new SELESTAwsSendCourseStamps(ws_user_id, dto);
            w.execute(oError);
            EnelGestioneCorsi.VoidResponse result_obj = w.getResponse();
            // Local rows are updated only when the call raised no error and a response came back.
            if (oError.isAllOk() && result_obj != null) {

                // The service returns one result for the whole call, so the same outcome is
                // applied to every stamp in the dto.
                boolean ok = (result_obj.getRc() == EnelGestioneCorsi.VAMServiceResult.OK);
                String infos = StringUtilities.formatError(result_obj.getErrorCode(), result_obj.getErrorDetail());

                List<HRdtoCourseStamps.AttendanceItem> items = dto.getAttendances();
                for (HRdtoCourseStamps.AttendanceItem item : items) {

                    boolean found;
                    CourseStamp stamp = new CourseStamp();
                    stamp.emptyValues();
                    stamp.setRowUid(item.getRowUID());
                    found = stamp.getByPrimaryKey(oError);
                    // A database error stops handling of the remaining items, while stamps already
                    // handled keep their updates.
                    if (!oError.isAllOk()) return;

                    CourseStampSE se = new CourseStampSE();
                    se.emptyValues();
                    se.setPrimaryKeyFromSourceDao(stamp);
                    boolean bSEexists = se.getByPrimaryKey(oError);
                    if (!oError.isAllOk()) return;

                    // A previous error record is deleted first, so only the latest outcome is
                    // kept.
                    if (bSEexists) {
                        se.doDelete(oError);
                    }
                    if (!oError.isAllOk()) return;

                    if (found) {
                        // The flag becomes 0 on success and -1 on failure; stamps no longer
                        // present locally are skipped.
                        stamp.setLocalModified(
                                ok ? (short) 0 : (short) -1
                        );
                        stamp.doReplace(oError);
                        if (!oError.isAllOk()) return;

                        if (!ok) {
                            se.setHasErrors(true);
                            se.setHasWarnings(false);
                            se.setInfos(infos);
                            se.doReplace(oError);
                            if (!oError.isAllOk()) return;
                        }
                    }

                }
            }
        }
    }
}
