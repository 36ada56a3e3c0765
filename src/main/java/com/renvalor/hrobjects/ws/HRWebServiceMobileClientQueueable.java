/*
 * Lets a web-service call be stored as a queued task row and later rebuilt from that row, rather
 * than being sent at once. QueueWebserviceTask needs a prepared, non-skipped call. It copies the
 * credentials, with the password encoded, and every p_* parameter into an HRQueueTask, inserts it,
 * and ties each collected object id to the new row through HRQueueObjects. It can then post
 * MsgAlarmManagerStart. LoadWebserviceParameters does the reverse: it decodes the credentials,
 * pushes them, restores the same p_* fields and pushes the call parameters before marking the call
 * prepared. Collected ids, the run-again flag and web-service errors are per-instance state
 * exposed through the IHRQueuableSendHelper methods.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrinterfaces.IHRQueueTask;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HRQueueObjects;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.ebmessages.MsgAlarmManagerStart;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.app.ZUserCredentialProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class HRWebServiceMobileClientQueueable extends HRWebServiceMobileClient implements IHRQueuableSendHelper {

    /**
     * Distinct, non-empty service queue ids in insertion order; created lazily, so null means none
     * were added, and each one becomes an HRQueueObjects row for the task when queuing.
     */
    private List<String> object_ids;
    /**
     * Set only by RunAgain and read by needRunAgain; nothing in this class clears it again.
     */
    private boolean need_run_again = false;
    /**
     * Merged errors passed to putWebServiceErrorInfo; stays null until the first call.
     */
    private errorInfo webservice_error_info;

    /**
     * @param web_apps  web application where send requests for this
     * @param ws_method the wcf method name
     */
    public HRWebServiceMobileClientQueueable(List<HRWebApplication> web_apps, String ws_method) {
        super(web_apps, ws_method);
    }

    /**
     * @param web_app   web application where send requests for this
     * @param ws_method the wcf method name
     */
    @Deprecated
    public HRWebServiceMobileClientQueueable(HRWebApplication web_app, String ws_method) {
        this(Collections.singletonList(web_app), ws_method);
    }

    @Override
    public int getSerializedRecordsCount() {
        // Counts distinct collected ids, 0 before any were added.
        return (object_ids != null) ? object_ids.size() : 0;
    }

    @Override
    public void RunAgain() {
        need_run_again = true;
    }

    @Override
    protected void ProcessData(errorInfo err_info) throws Exception {
        // Always throws, so a subclass whose call reaches response processing has to override
        // this.
        IllegalConditionException.throwNew("do not use this method !");
    }

    @Override
    public String getDescription(Context ctx) {

        // For a subclass named SendFoo this looks for a string resource SendFoo_description in the
        // app package; getIdentifier returns 0 when none exists, and then the bare class name is
        // returned.
        String result = this.getClass().getSimpleName();

        String resource_name = result + "_description";
        int resid = ctx.getResources().getIdentifier(resource_name, "string", ctx.getPackageName());
        if (resid != 0) {
            result = ctx.getString(resid);
        }

        return result;
    }

    @Override
    public void addObjectId(String service_queue_id) {

        // Null or empty ids are dropped, and the contains check skips duplicates at a cost linear
        // in the list size.
        if (StringUtilities.isEmpty(service_queue_id)) {
            return;
        }

        if (object_ids == null) {
            object_ids = new ArrayList<>();
        }

        if (!object_ids.contains(service_queue_id)) {
            object_ids.add(service_queue_id);
        }

    }

    @Override
    public IHRQueueTask QueueWebserviceTask(IZTask.TaskPriority priority, long delay, boolean fire_event, boolean do_never_check_skipped, errorInfo err_info) {

        // Any earlier error means nothing is queued.
        if (!err_info.isAllOk()) {
            return null;
        }

        // A skipped call is queued only when do_never_check_skipped forces it.
        if (isExecutionSkipped() && !do_never_check_skipped) {
            return null;
        }

        // Queuing an unprepared call throws instead of storing a task without its parameters.
        if (!isPrepared()) {
            IllegalConditionException.throwNew("call PrepareCall() before to call ExecuteWebserviceMobile()");
        }

        HRQueueTask task = new HRQueueTask();
        task.EmptyValues();
        // The concrete subclass's simple name is stored as the task type, so the row records which
        // client class built it.
        task.setTaskType(this.getClass().getSimpleName());
        task.setPriority(priority);
        task.setSubmitted(HRDateTime.now());
        task.setUserName(getUsername());
        // The password is stored encoded and is decoded again in LoadWebserviceParameters; the
        // username is stored as is.
        task.setPassword(ZPrefsContext.get().encode(getPassword()));
        // Employee, dates, payload and targets are copied only when set, whereas the int, bool,
        // string and crc parameters are always copied.
        if (p_empid != null) {
            task.setParamCompanyId(p_empid.getCompanyId());
            task.setParamEmpId(p_empid.getEmpId());
        }
        if (p_dates != null) {
            task.setParamStartDate(p_dates.getStartDate());
            task.setParamEndDate(p_dates.getEndDate());
        }
        if (p_payload != null) {
            task.setPayload(p_payload);
            task.setIsPayloadCompressed(is_payload_compressed);
        }
        task.setParamInt1(p_int_1);
        task.setParamInt2(p_int_2);
        task.setParamBool1(p_bool_1);
        task.setParamBool2(p_bool_2);
        task.setParamStr1(p_str_1);
        task.setParamStr2(p_str_2);
        task.setParamCrc(p_crc);
        if (p_targets != null) {
            task.setParamTargets(p_targets);
        }

        // The task row is inserted first because the object rows need its generated row id.
        task.doInsert(err_info);
        if (!err_info.isAllOk()) {
            return null;
        }

        if (object_ids != null && object_ids.size() > 0) {

            long task_id = task.getLastInsertedRowId(err_info);
            if (!err_info.isAllOk()) {
                return null;
            }

            // One HRQueueObjects instance is reused: the task id is set once and only the object
            // id changes before each doReplace; the loop stops at the first error and the method
            // then returns null.
            HRQueueObjects objects = new HRQueueObjects();
            objects.setTaskId(task_id);

            for (String obj_id : object_ids) {
                if (!err_info.isAllOk()) {
                    break;
                }
                objects.setObjId(obj_id);
                objects.doReplace(err_info);
            }
        }

        if (!err_info.isAllOk()) {
            return null;
        }

        // The delay given by the caller travels inside the message posted on the default EventBus.
        if (fire_event) {
            EventBus.getDefault().post(new MsgAlarmManagerStart(delay));
        }

        return task;
    }

    @Override
    public IHRQueueTask QueueWebserviceTask(boolean fire_event, errorInfo err_info) {
        // Defaults to Normal priority and zero delay, and a skipped call is not queued.
        return this.QueueWebserviceTask(IZTask.TaskPriority.Normal, 0, fire_event, false, err_info);

    }

    @Override
    public IHRQueueTask QueueWebserviceTask(errorInfo err_info) {
        // The shortest overload always posts the event.
        return this.QueueWebserviceTask(true, err_info);
    }

    @Override
    public void LoadWebserviceParameters(IHRQueueTask itask, errorInfo err_info) {

        if (!err_info.isAllOk()) {
            return;
        }

        try {
            Background();

            // The user id is reset and the stored password cleared; the credentials actually sent
            // come from the task's username and decoded password.
            ws_user_id = 0;
            setUsername(itask.getUserName());
            setPassword("");

            IUserCredentials creds = new ZUserCredentialProvider(itask.getUserName(), ZPrefsContext.get().decode(itask.getPassword())).getUserCredentials();
            PushParameter("m_UserName", creds.getUsername());
            PushParameter("m_Password", creds.getPassword());
            PushParameter("m_Company", creds.getDomain());

            // Employee and date range are always pushed, built from the task columns even when
            // they were unset at queue time.
            HREmpIdent empid = new HREmpIdent(itask.getParamCompanyId(), itask.getParamEmpId());
            PushParameterEmployee(empid);

            HRDateRange range = new HRDateRange(itask.getParamStartDate(), itask.getParamEndDate());
            PushParameterDateRange(range);

            // These are the same fields QueueWebserviceTask stored, so a subclass's
            // PushCallParameters sees the values it had when the task was queued.
            p_payload = itask.getPayload();
            is_payload_compressed = itask.getIsPayloadCompressed();

            p_int_1 = itask.getParamInt1();
            p_int_2 = itask.getParamInt2();
            p_bool_1 = itask.getParamBool1();
            p_bool_2 = itask.getParamBool2();
            p_str_1 = itask.getParamStr1();
            p_str_2 = itask.getParamStr2();
            p_crc = itask.getParamCrc();
            p_targets = itask.getParamTargets();

            // Runs only after every field is restored, because it reads them.
            this.PushCallParameters();

            Prepared();
        } catch (Exception ex) {
            Logger.Log(ex);
            err_info.addError(new errorItem(ex));
        }
    }

    @Override
    public boolean hasNotify() {
        return true;
    }

    @Override
    public String getCustomSuccessMessage(Context ctx) {
        return "";
    }

    @Override
    public boolean hasMorePendingRecords() {
        return false;
    }

    @Override
    public void putWebServiceErrorInfo(errorInfo err_info) {
        // Created on first use; each call adds err_info into the accumulated errors.
        if (webservice_error_info == null) {
            webservice_error_info = new errorInfo();
        }
        webservice_error_info.add(err_info);
    }

    @Override
    public boolean hasWebServiceErrors() {
        // False when no error info was ever put.
        return webservice_error_info != null && webservice_error_info.hasErrors();
    }

    @Override
    public errorInfo getWebServiceErrorInfo() {
        return webservice_error_info;
    }

    @Override
    public boolean needRunAgain() {
        return need_run_again;
    }

}
