/*
 * Models one attendance workflow request as a row of the local workflow_requests table: a
 * justification, a missing stamp, a change shift, or a cancel of one of these. It moves that row
 * between the database, the web service's JSON and protobuf formats, and the edit screens. Related
 * data is loaded lazily and cached behind three checked/loaded flag pairs: the employee reason
 * (check_reason), the details such as infos, job order, attachments, shift, target request and
 * attendance links (check_details), and the logged user's workflow row (check_workflow).
 * iterateOnSelf clears these caches each time the object moves to another row. Edits go through
 * setJustificationBehaviour and the typed setters, then validate, then save; save runs clean to
 * blank the fields this type does not use, rewrites the child rows, and writes the request row
 * last. Approver actions leave the request row alone and queue an action code on the workflow row
 * instead.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;
import android.text.TextUtils;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestStatusInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRRelatedSubject;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRRequestStatusInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.dms.HRDmsEntryContainer;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HRRequestHRW extends HRRequest implements IHRRequestHRW, IHRDayShift
{
    /**
     * Earliest allowed time for interval and missing stamp requests. validate anchors it on the
     * request start date with getDateTime and reports an error for any request time that falls
     * before it.
     */
    public static final HRSpecializedTime REQUEST_MIN_TIME = new HRSpecializedTime(12, 0, true, false);
    /**
     * Latest allowed time, anchored on the request end date in validate; a request time after it
     * is reported as invalid. It differs from REQUEST_MIN_TIME only in its two boolean constructor
     * flags.
     */
    public static final HRSpecializedTime REQUEST_MAX_TIME = new HRSpecializedTime(12, 0, false, true);

    // region interface implementation
    protected RequestSource req_source;

    /**
     * req_source is the request type and the first half of the primary key. It is bound as its app
     * code at position 1, and every switch that picks which field group applies reads it.
     * factoryNew copies it so that iterated rows keep the type the full iterator is filtered on.
     */
    @Override
    public RequestSource getReqSource()
    {
        return req_source;
    }

    public void setReqSource(RequestSource req_source)
    {
        this.req_source = req_source;
    }


    /**
     * Listed info choices picked in the editor, keyed by section id. They are kept only in memory;
     * setInfo_Listed copies the id and description into the persisted info row, which is what save
     * writes.
     */
    protected Map<Integer, IHREmployeeReasonInfoDetail> infos_listed = null;


    /**
     * Cause chosen from the reason's listed notes. Only its description is persisted, as the
     * request notes, through setNotes_Listed.
     */
    protected IHREmployeeReasonCause notes_listed = null;
    // endregion

    protected int behaviour;

    /**
     * behaviour holds the justification behaviour code, for example 1 whole day, 4 daily interval,
     * 11 missing stamp, 12 or 13 change shift. It is persisted in the column the SQL strings list
     * as source_workflow_usage, because bind position 12 and select index 11 line up with that
     * column.
     */
    public int getBehaviour()
    {
        return behaviour;
    }

    /**
     * Stores the code without touching the local_is_* flags. setJustificationBehaviour, by
     * contrast, also rewrites those flags.
     */
    public void setBehaviour(int behaviour)
    {
        this.behaviour = behaviour;
    }

    /**
     * Whether the request is handled from the approver side. It is not persisted. It selects the
     * AP110 rather than the AP100 module config, decides whether the workflow row is read during
     * sync, and is part of every approver permission check.
     */
    protected boolean approver_mode = false;

    @Override
    public String getDashboardDescription(Context ctx)
    {
        return getItemDescription(ctx);
    }

    /**
     * Approval level. It comes from the web service 'level' field or from protobuf getLevel, or
     * from the module config when factoryRequestHRW builds a draft. isSameEvent compares it too.
     */
    protected int workflow_level;

    @Override
    public int getWorkflowLevel()
    {
        return workflow_level;
    }

    public void setWorkflowLevel(int workflow_level)
    {
        this.workflow_level = workflow_level;
    }

    /**
     * Day-position flag. From protobuf it is true only for StampDayPrev, and toProto turns the two
     * flags back into a day position with parseDayPosition. clean resets it when the reason does
     * not allow it.
     */
    protected boolean workflow_is_pre_not;

    public boolean getWorkflowIsPreNot()
    {
        return workflow_is_pre_not;
    }

    public void setWorkflowIsPreNot(boolean workflow_is_pre_not)
    {
        this.workflow_is_pre_not = workflow_is_pre_not;
    }

    /**
     * Day-position flag. From protobuf it is true only for StampDayNext, and it is reset by clean
     * when the reason does not allow it.
     */
    protected boolean workflow_is_post_not;

    public boolean getWorkflowIsPostNot()
    {
        return workflow_is_post_not;
    }

    public void setWorkflowIsPostNot(boolean workflow_is_post_not)
    {
        this.workflow_is_post_not = workflow_is_post_not;
    }

    /**
     * Server's processed flag. isInProgress treats an Approved request as still in progress until
     * this is set. Cancel records read from protobuf set it to false.
     */
    protected boolean workflow_processed;

    @Override
    public boolean getWorkflowProcessed()
    {
        return workflow_processed;
    }

    public void setWorkflowProcessed(boolean workflow_processed)
    {
        this.workflow_processed = workflow_processed;
    }

    /**
     * User id of the approver the employee addressed the request to; 0 means none. clean zeroes it
     * when hasApprovers is false, and validate requires a positive value when the reason makes a
     * target approver mandatory.
     */
    protected int local_target_approver_user_id;

    public int getLocalTargetApproverUserId()
    {
        return local_target_approver_user_id;
    }

    public void setLocalTargetApproverUserId(int local_target_approver_user_id)
    {
        this.local_target_approver_user_id = local_target_approver_user_id;
    }


    /**
     * Persisted at bind position 17; no other code in this class reads or writes it.
     */
    protected String local_anomaly_id;

    /**
     * Start of a justification interval. For missing stamp behaviour, validate overwrites it with
     * a copy of the stamp time. It must stay non-null because the bind methods call toDbField on
     * it, so emptyValues and clean use HRSpecializedTime.zero() instead of null.
     */
    protected IHRSpecializedTime justification_start_time;

    public IHRSpecializedTime getStartTime()
    {
        return justification_start_time;
    }

    public void setStartTime(IHRSpecializedTime justification_start_time)
    {
        this.justification_start_time = justification_start_time;
    }


    /**
     * End of the justification interval, under the same non-null rule as the start. For missing
     * stamp behaviour, validate sets it to the same stamp time as the start.
     */
    protected IHRSpecializedTime justification_end_time;

    public IHRSpecializedTime getEndTime()
    {
        return justification_end_time;
    }

    public void setEndTime(IHRSpecializedTime justification_end_time)
    {
        this.justification_end_time = justification_end_time;
    }


    /**
     * Reason id chosen for justification and change shift requests, and kept by cancel
     * justification requests. check_reason looks the reason up by this id. Both missing stamp
     * types use the fixed "~~~~MS~~~~" id instead.
     */
    protected String justification_hr_reason_id;

    public String getHrReasonId()
    {
        return justification_hr_reason_id;
    }

    public void setHrReasonId(String justification_hr_reason_id)
    {
        this.justification_hr_reason_id = justification_hr_reason_id;
    }

    /**
     * Quantity for quantity and duration behaviours. For durations it holds minutes, since
     * setQuantity_Hours stores spent.toMinutes().
     */
    protected float justification_quantity;

    public float getQuantity()
    {
        return justification_quantity;
    }

    public void setQuantity(float justification_quantity)
    {
        this.justification_quantity = justification_quantity;
    }

    /**
     * Job order id. When it is not empty, check_details loads the matching job order for this
     * employee and reason.
     */
    protected String justification_job_order;

    public String getJobOrderId()
    {
        return justification_job_order;
    }

    public void setJobOrderId(String justification_job_order)
    {
        this.justification_job_order = justification_job_order;
    }

    /**
     * Persisted and copied by CopyRequestData. toProto and toWebServiceValues in this class do not
     * send it.
     */
    protected String event_code;

    public String getEventCode()
    {
        return event_code;
    }

    public void setEventCode(String event_code)
    {
        this.event_code = event_code;
    }

    public String getEventFiscalCode()
    {
        return event_fiscal_code;
    }

    public void setEventFiscalCode(String event_fiscal_code)
    {
        this.event_fiscal_code = event_fiscal_code;
    }

    /**
     * Fiscal code of the event subject. It is written either as free text or from a chosen related
     * subject, depending on the reason's fiscal code handling mode.
     */
    protected String event_fiscal_code;

    /**
     * Defaults to the zero date. toProto sends it in the justification block.
     */
    protected IHRDate event_date;

    public IHRDate getEventDate()
    {
        return event_date;
    }

    public void setEventDate(IHRDate event_date)
    {
        this.event_date = event_date;
    }

    /**
     * The six local_is_* flags mirror the behaviour code and are uploaded with the request.
     * setJustificationBehaviour and clean leave at most one of them true.
     */
    protected boolean local_is_whole_day;

    public boolean getLocalIsWholeDay()
    {
        return local_is_whole_day;
    }

    public void setLocalIsWholeDay(boolean local_is_whole_day)
    {
        this.local_is_whole_day = local_is_whole_day;
    }

    /**
     * Set for behaviour 2 by setJustificationBehaviour and by clean.
     */
    protected boolean local_is_half_day_morning;

    public boolean getLocalIsHalfDayMorning()
    {
        return local_is_half_day_morning;
    }

    public void setLocalIsHalfDayMorning(boolean local_is_half_day_morning)
    {
        this.local_is_half_day_morning = local_is_half_day_morning;
    }

    /**
     * Set for behaviour 3 by setJustificationBehaviour and by clean.
     */
    protected boolean local_is_half_day_afternoon;

    public boolean getLocalIsHalfDayAfternoon()
    {
        return local_is_half_day_afternoon;
    }

    public void setLocalIsHalfDayAfternoon(boolean local_is_half_day_afternoon)
    {
        this.local_is_half_day_afternoon = local_is_half_day_afternoon;
    }

    /**
     * Set for behaviours 4 and 8 by both setJustificationBehaviour and clean.
     */
    protected boolean local_is_interval;

    public boolean getLocalIsInterval()
    {
        return local_is_interval;
    }

    public void setLocalIsInterval(boolean local_is_interval)
    {
        this.local_is_interval = local_is_interval;
    }

    /**
     * Set for behaviours 5 and 9 by both setJustificationBehaviour and clean.
     */
    protected boolean local_is_recurring_interval;

    public boolean getLocalIsRecurringInterval()
    {
        return local_is_recurring_interval;
    }

    public void setLocalIsRecurringInterval(boolean local_is_recurring_interval)
    {
        this.local_is_recurring_interval = local_is_recurring_interval;
    }

    /**
     * Set for behaviour 6 by both setJustificationBehaviour and clean.
     */
    protected boolean local_is_long_interval;

    public boolean getLocalIsLongInterval()
    {
        return local_is_long_interval;
    }

    public void setLocalIsLongInterval(boolean local_is_long_interval)
    {
        this.local_is_long_interval = local_is_long_interval;
    }


    /**
     * Time of the missing stamp. toProto and toWebServiceValues send it as both the start and the
     * end time.
     */
    protected IHRSpecializedTime missingstamp_time;

    public IHRSpecializedTime getMissingStampTime()
    {
        return missingstamp_time;
    }

    public void setMissingStampTime(IHRSpecializedTime missingstamp_time)
    {
        this.missingstamp_time = missingstamp_time;
    }

    /**
     * Direction of the missing stamp, Unspecified by default. The bind methods call getAppCode on
     * it, so it must not be null.
     */
    protected IHRStamp.Direction missingstamp_direction;

    public IHRStamp.Direction getDirection()
    {
        return missingstamp_direction;
    }

    public void setDirection(IHRStamp.Direction missingstamp_direction)
    {
        this.missingstamp_direction = missingstamp_direction;
    }

    /**
     * Shift chosen for a behaviour 12 change shift. When it is not empty, check_details loads the
     * matching shift record. clean empties it for behaviour 13.
     */
    protected String changeshift_shift_id;

    public String getShiftId()
    {
        return changeshift_shift_id;
    }

    public void setShiftId(String changeshift_shift_id)
    {
        this.changeshift_shift_id = changeshift_shift_id;
    }

    /**
     * Maps slot index 0 to 3 onto the four planned start times; any other index returns null.
     * Example: i = 2 returns changeshift_start_time_3.
     */
    public IHRSpecializedTime getShiftStartTime(int i)
    {
        switch (i)
        {
            case 0:
                return getStartTime1();
            case 1:
                return getStartTime2();
            case 2:
                return getStartTime3();
            case 3:
                return getStartTime4();
            default:
                return null;
        }
    }

    /**
     * Index counterpart of getShiftStartTime. An index outside 0 to 3 is silently ignored.
     */
    public void setShiftStartTime(IHRSpecializedTime time, int i)
    {
        switch (i)
        {
            case 0:
                setStartTime1(time);
                break;
            case 1:
                setStartTime2(time);
                break;
            case 2:
                setStartTime3(time);
                break;
            case 3:
                setStartTime4(time);
                break;
        }
    }

    /**
     * Maps slot 0 to 3 onto the four planned end times; null outside that range.
     */
    public IHRSpecializedTime getShiftEndTime(int i)
    {
        switch (i)
        {
            case 0:
                return getEndTime1();
            case 1:
                return getEndTime2();
            case 2:
                return getEndTime3();
            case 3:
                return getEndTime4();
            default:
                return null;
        }
    }

    /**
     * Indexes outside 0 to 3 change nothing.
     */
    public void setShiftEndTime(IHRSpecializedTime time, int i)
    {
        switch (i)
        {
            case 0:
                setEndTime1(time);
                break;
            case 1:
                setEndTime2(time);
                break;
            case 2:
                setEndTime3(time);
                break;
            case 3:
                setEndTime4(time);
                break;
        }
    }

    /**
     * The four start/end pairs are the free planned times of a behaviour 13 change shift.
     * getStampPairs skips any pair whose two times are both zero, and isRestShift treats all eight
     * being zero as a rest shift.
     */
    protected IHRSpecializedTime changeshift_start_time_1;

    public IHRSpecializedTime getStartTime1()
    {
        return changeshift_start_time_1;
    }

    public void setStartTime1(IHRSpecializedTime changeshift_start_time_1)
    {
        this.changeshift_start_time_1 = changeshift_start_time_1;
    }

    protected IHRSpecializedTime changeshift_end_time_1;

    public IHRSpecializedTime getEndTime1()
    {
        return changeshift_end_time_1;
    }

    public void setEndTime1(IHRSpecializedTime changeshift_end_time_1)
    {
        this.changeshift_end_time_1 = changeshift_end_time_1;
    }

    protected IHRSpecializedTime changeshift_start_time_2;

    public IHRSpecializedTime getStartTime2()
    {
        return changeshift_start_time_2;
    }

    public void setStartTime2(IHRSpecializedTime changeshift_start_time_2)
    {
        this.changeshift_start_time_2 = changeshift_start_time_2;
    }

    protected IHRSpecializedTime changeshift_end_time_2;

    public IHRSpecializedTime getEndTime2()
    {
        return changeshift_end_time_2;
    }

    public void setEndTime2(IHRSpecializedTime changeshift_end_time_2)
    {
        this.changeshift_end_time_2 = changeshift_end_time_2;
    }

    protected IHRSpecializedTime changeshift_start_time_3;

    public IHRSpecializedTime getStartTime3()
    {
        return changeshift_start_time_3;
    }

    public void setStartTime3(IHRSpecializedTime changeshift_start_time_3)
    {
        this.changeshift_start_time_3 = changeshift_start_time_3;
    }

    protected IHRSpecializedTime changeshift_end_time_3;

    public IHRSpecializedTime getEndTime3()
    {
        return changeshift_end_time_3;
    }

    public void setEndTime3(IHRSpecializedTime changeshift_end_time_3)
    {
        this.changeshift_end_time_3 = changeshift_end_time_3;
    }

    protected IHRSpecializedTime changeshift_start_time_4;

    public IHRSpecializedTime getStartTime4()
    {
        return changeshift_start_time_4;
    }

    public void setStartTime4(IHRSpecializedTime changeshift_start_time_4)
    {
        this.changeshift_start_time_4 = changeshift_start_time_4;
    }

    protected IHRSpecializedTime changeshift_end_time_4;

    public IHRSpecializedTime getEndTime4()
    {
        return changeshift_end_time_4;
    }

    public void setEndTime4(IHRSpecializedTime changeshift_end_time_4)
    {
        this.changeshift_end_time_4 = changeshift_end_time_4;
    }

    /**
     * Type of the request a cancel request points at. Together with target_req_number it picks the
     * subclass and the row that getTargetRequest loads. Defaults to Attendance_Justification.
     */
    protected RequestSource target_req_source;

    public RequestSource getTargetReqSource()
    {
        return target_req_source;
    }

    public void setTargetReqSource(RequestSource target_req_source)
    {
        this.target_req_source = target_req_source;
    }

    /**
     * Number of the targeted request; 0 when this is not a cancel request.
     */
    protected int target_req_number;

    public int getTargetReqNumber()
    {
        return target_req_number;
    }

    public void setTargetReqNumber(int target_req_number)
    {
        this.target_req_number = target_req_number;
    }


    public boolean getApproverMode()
    {
        return approver_mode;
    }

    /**
     * Changes only the flag. A reason or workflow row already loaded in the other mode stays
     * cached until the flags are reset.
     */
    public void setApproverMode(boolean approver_mode)
    {
        this.approver_mode = approver_mode;
    }


    /**
     * Workflow row for this request and the logged user. It is null until check_workflow or
     * setWorkflowDao fills it. The approver actions need it and call
     * IllegalConditionException.throwNew() when it is null.
     */
    protected HRRequestWorkFlowActionHRW workflow_dao;

    /**
     * Runs the lazy workflow load first; the result stays null when that load reported an error.
     */
    public HRRequestWorkFlowActionHRW getWorkflowDao()
    {
        check_workflow();
        return workflow_dao;
    }

    /**
     * Installs an already loaded workflow row and marks the workflow as checked and loaded, so
     * check_workflow will not query again.
     */
    public void setWorkflowDao(HRRequestWorkFlowActionHRW workflow_dao)
    {
        this.workflow_dao = workflow_dao;
        workflow__checked = true;
        workflow__loaded = true;
    }

    /**
     * Optional collector supplied by the sync caller. When set, each synchronized record adds its
     * employee to it, and processDataFromWebServiceResponse_synchronize runs its Sync step.
     */
    protected HRRequestHRWSyncHelper syncHelper;

    public void setSyncHelper(HRRequestHRWSyncHelper syncHelper)
    {
        this.syncHelper = syncHelper;
    }

    /**
     * Runs the lazy detail load before returning the container.
     */
    public IZDmsEntryContainer getAttachments()
    {
        check_details();
        return attachments;
    }

    /**
     * Runs the lazy detail load. The list holds the links stored for this request plus any added
     * since through addReference.
     */
    public List<HRRequestHRWAttendanceLink> getReferences()
    {
        check_details();
        return references;
    }


    /**
     * Attachment container tied to one request. It lists the request's attachment link rows, loads
     * each DMS document for the logged user, and asks the owning request for permission before
     * documents are added or removed.
     */
    static class DmsContainer extends HRDmsEntryContainer<HRRequestAttachmentHRW>
    {
        HRRequestHRW owner;

        public DmsContainer(HRRequestHRW owner)
        {
            this.owner = owner;
        }

        @Override
        protected Entry<HRRequestAttachmentHRW> factoryEntry(IZDms dms, HRRequestAttachmentHRW link)
        {
            return new Entry<>(dms, link);
        }

        /**
         * Creates a new link row keyed to the owning request and stores it as a local draft. The
         * errorInfo is local, so a failed draft creation is not reported to the caller.
         */
        @Override
        protected HRRequestAttachmentHRW factoryLinkDao()
        {
            errorInfo errinfo = new errorInfo();
            HRRequestAttachmentHRW link = new HRRequestAttachmentHRW();
            link.emptyValues();
            link.SetKeyForParent(owner);
            link.CreateLocalDraft(errinfo);
            return link;
        }

        /**
         * Walks the owner's link rows with iterateOnNew until it returns null, loading each link
         * and then its DMS document. The first error ends the walk and keeps the entries found so
         * far. A link whose document loads as null is skipped.
         */
        @Override
        public void doLoadDocuments(errorInfo errinfo)
        {
            HRRequestAttachmentHRW dao = new HRRequestAttachmentHRW();
            dao.emptyValues();
            dao.SetKeyForParent(owner);
            // Each iterateOnNew call returns the next row as a new object, or null when no rows
            // remain.
            for (; ; )
            {
                dao = (HRRequestAttachmentHRW) dao.iterateOnNew(errinfo);
                if (dao == null || !errinfo.isAllOk())
                    return;
                dao.doLoadData(errinfo);
                if (!errinfo.isAllOk())
                    return;

                // Documents are loaded on behalf of the currently logged user.
                IZDms dms = ZDms.load(dao.getDmsId(), HRAppBasket.get().getLoggedUser().getUserId(), false, errinfo);
                if (!errinfo.isAllOk())
                    return;
                if (dms != null)
                {
                    Entry<HRRequestAttachmentHRW> entry = factoryEntry(dms, dao);
                    entries.add(entry);
                }
            }
        }

        /**
         * Overridden as a no-op that returns true, so the base class's ordinary link save writes
         * nothing. Links are written only through doSaveContainer.
         */
        @Override
        @Deprecated
        public boolean doSaveLinks(errorInfo errinfo)
        {
            return true;
        }

        /**
         * Adding needs both the base container's permission and the owner's rules from
         * canAddAttachments.
         */
        @Override
        public boolean canAddDocument()
        {
            return super.canAddDocument() && owner.canAddAttachments();
        }

        /**
         * Removal needs both the base permission and the owner's canDeleteAttachments.
         */
        @Override
        public boolean canRemoveDocument(IZDms dms)
        {
            return super.canRemoveDocument(dms) && owner.canDeleteAttachments();
        }

        /**
         * Save the container (documents + links)
         *
         * @return <code>true</code> if ok
         */
        public boolean doSaveContainer(errorInfo errinfo)
        {
            // Calls the base class's link save directly, going around the no-op override above.
            return super.doSaveLinks(errinfo);
        }

        /**
         * Upload size limit: taken from the AP110 module config in approver mode, otherwise from
         * the AP100 config; -1 when that config is null.
         */
        @Override
        public long getMaxPendingSize()
        {
            HRModuleConfigHRW cfg = owner.approver_mode ?
                    (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig() :
                    (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
            if (cfg != null)
                return cfg.getMaxUploadCapacity();
            else
                return -1;
        }

        @Override
        public boolean allowMultipleAttachments()
        {
            return true;
        }
    }

    /**
     * Created by check_details on first use and reused afterwards. CopyRequestData may replace it
     * with a new container that holds copies of another request's documents.
     */
    protected DmsContainer attachments;
    /**
     * Reusable link writer set up in processDataFromWebServiceResponse_initialize. The record
     * handlers use it to replace this request's anomaly and overtime links.
     */
    protected HRRequestHRWAttendanceLink attendance_link_dao;

    //region Local data management
    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    /**
     * Binds all 49 columns at positions 1 to 49, in the column order of getInsertString and
     * getReplaceString. Adding a column means changing the SQL strings, this method,
     * bindForFullUpdate and getDbValues together. Every time, type and direction field must be
     * non-null, because toDbField or getAppCode is called on it.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo errinfo)
    {
        stmt.bind(this.req_source.getAppCode(), 1, errinfo).
                bind(this.req_number, 2, errinfo).
                bind(this.company_id, 3, errinfo).
                bind(this.emp_id, 4, errinfo).
                bind(this.status.getAppCode(), 5, errinfo).
                bind(this.start_date, 6, errinfo).
                bind(this.end_date, 7, errinfo).
                bind(this.notes, 8, errinfo).
                bind(this.allow_modify, 9, errinfo).
                bind(this.allow_cancel, 10, errinfo).
                bind(this.local_modified_old, 11, errinfo).
                bind(this.behaviour, 12, errinfo).
                bind(this.workflow_level, 13, errinfo).
                bind(this.workflow_is_pre_not, 14, errinfo).
                bind(this.workflow_is_post_not, 15, errinfo).
                bind(this.workflow_processed, 16, errinfo).
                bind(this.local_anomaly_id, 17, errinfo).
                bind(this.local_target_approver_user_id, 18, errinfo).
                bind(this.justification_start_time.toDbField(), 19, errinfo).
                bind(this.justification_end_time.toDbField(), 20, errinfo).
                bind(this.justification_hr_reason_id, 21, errinfo).
                bind(this.justification_quantity, 22, errinfo).
                bind(this.justification_job_order, 23, errinfo).
                bind(this.event_code, 24, errinfo).
                bind(this.event_fiscal_code, 25, errinfo).
                bind(this.event_date, 26, errinfo).
                bind(this.local_is_whole_day, 27, errinfo).
                bind(this.local_is_half_day_morning, 28, errinfo).
                bind(this.local_is_half_day_afternoon, 29, errinfo).
                bind(this.local_is_interval, 30, errinfo).
                bind(this.local_is_recurring_interval, 31, errinfo).
                bind(this.local_is_long_interval, 32, errinfo).
                bind(this.missingstamp_time.toDbField(), 33, errinfo).
                bind(this.missingstamp_direction.getAppCode(), 34, errinfo).
                bind(this.changeshift_shift_id, 35, errinfo).
                bind(this.changeshift_start_time_1.toDbField(), 36, errinfo).
                bind(this.changeshift_end_time_1.toDbField(), 37, errinfo).
                bind(this.changeshift_start_time_2.toDbField(), 38, errinfo).
                bind(this.changeshift_end_time_2.toDbField(), 39, errinfo).
                bind(this.changeshift_start_time_3.toDbField(), 40, errinfo).
                bind(this.changeshift_end_time_3.toDbField(), 41, errinfo).
                bind(this.changeshift_start_time_4.toDbField(), 42, errinfo).
                bind(this.changeshift_end_time_4.toDbField(), 43, errinfo).
                bind(this.target_req_source.getAppCode(), 44, errinfo).
                bind(this.target_req_number, 45, errinfo).
                bind(this.sync_stamp, 46, errinfo).
                bind(this.local_modified, 47, errinfo).
                bind(this.server_crc, 48, errinfo).
                bind(this.row_uid, 49, errinfo);
        return true;
    }


    /**
     * Binds the two-part key, type app code then request number, for statements whose where clause
     * is req_source = ? AND req_number = ?.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement sql, errorInfo errinfo)
    {
        sql.bind(this.req_source.getAppCode(), 1, errinfo).
                bind(this.req_number, 2, errinfo);
        return true;
    }

    /**
     * Binds the 47 non-key columns in the order of getUpdateString's set list, then the key at
     * positions 48 and 49 for its where clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement sql, errorInfo errinfo)
    {
        sql.bind(this.company_id, 1, errinfo).
                bind(this.emp_id, 2, errinfo).
                bind(this.status.getAppCode(), 3, errinfo).
                bind(this.start_date, 4, errinfo).
                bind(this.end_date, 5, errinfo).
                bind(this.notes, 6, errinfo).
                bind(this.allow_modify, 7, errinfo).
                bind(this.allow_cancel, 8, errinfo).
                bind(this.local_modified_old, 9, errinfo).
                bind(this.behaviour, 10, errinfo).
                bind(this.workflow_level, 11, errinfo).
                bind(this.workflow_is_pre_not, 12, errinfo).
                bind(this.workflow_is_post_not, 13, errinfo).
                bind(this.workflow_processed, 14, errinfo).
                bind(this.local_anomaly_id, 15, errinfo).
                bind(this.local_target_approver_user_id, 16, errinfo).
                bind(this.justification_start_time.toDbField(), 17, errinfo).
                bind(this.justification_end_time.toDbField(), 18, errinfo).
                bind(this.justification_hr_reason_id, 19, errinfo).
                bind(this.justification_quantity, 20, errinfo).
                bind(this.justification_job_order, 21, errinfo).
                bind(this.event_code, 22, errinfo).
                bind(this.event_fiscal_code, 23, errinfo).
                bind(this.event_date, 24, errinfo).
                bind(this.local_is_whole_day, 25, errinfo).
                bind(this.local_is_half_day_morning, 26, errinfo).
                bind(this.local_is_half_day_afternoon, 27, errinfo).
                bind(this.local_is_interval, 28, errinfo).
                bind(this.local_is_recurring_interval, 29, errinfo).
                bind(this.local_is_long_interval, 30, errinfo).
                bind(this.missingstamp_time.toDbField(), 31, errinfo).
                bind(this.missingstamp_direction.getAppCode(), 32, errinfo).
                bind(this.changeshift_shift_id, 33, errinfo).
                bind(this.changeshift_start_time_1.toDbField(), 34, errinfo).
                bind(this.changeshift_end_time_1.toDbField(), 35, errinfo).
                bind(this.changeshift_start_time_2.toDbField(), 36, errinfo).
                bind(this.changeshift_end_time_2.toDbField(), 37, errinfo).
                bind(this.changeshift_start_time_3.toDbField(), 38, errinfo).
                bind(this.changeshift_end_time_3.toDbField(), 39, errinfo).
                bind(this.changeshift_start_time_4.toDbField(), 40, errinfo).
                bind(this.changeshift_end_time_4.toDbField(), 41, errinfo).
                bind(this.target_req_source.getAppCode(), 42, errinfo).
                bind(this.target_req_number, 43, errinfo).
                bind(this.sync_stamp, 44, errinfo).
                bind(this.local_modified, 45, errinfo).
                bind(this.server_crc, 46, errinfo).
                bind(this.row_uid, 47, errinfo).

                bind(this.req_source.getAppCode(), 48, errinfo).
                bind(this.req_number, 49, errinfo);
        return true;
    }

    /**
     * Query parameters are zero-based here, unlike statement binds, which start at 1.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errinfo)
    {
        qry.setParameter(this.req_source.getAppCode(), 0);
        qry.setParameter(this.req_number, 1);
        return true;
    }

    /**
     * The full iterator is filtered by type only, so it returns every stored request with this
     * object's req_source.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errinfo)
    {
        qry.setParameter(this.req_source.getAppCode(), 0);
        return true;
    }


    /**
     * Reads columns 0 to 48 in the select order of getSelectStringSTATIC. String columns are
     * trimmed, stored codes are turned back into enums with fromAppCode, and times are rebuilt
     * from their database field form.
     */
    @Override
    protected void getDbValues(DbBaseQuery qry)
    {
        req_source = RequestSource.fromAppCode(qry.getValue(0, RequestSource.getAppCodeTYPE()));
        req_number = qry.getValue(1, req_number);
        company_id = qry.getValue(2, company_id).trim();
        emp_id = qry.getValue(3, emp_id).trim();
        status = RequestStatus.fromAppCode(qry.getValue(4, RequestStatus.getAppCodeTYPE()));
        start_date = qry.getValue(5, start_date);
        end_date = qry.getValue(6, end_date);
        notes = qry.getValue(7, notes);
        allow_modify = qry.getValue(8, allow_modify);
        allow_cancel = qry.getValue(9, allow_cancel);
        local_modified_old = qry.getValue(10, local_modified_old);
        behaviour = qry.getValue(11, behaviour);
        workflow_level = qry.getValue(12, workflow_level);
        workflow_is_pre_not = qry.getValue(13, workflow_is_pre_not);
        workflow_is_post_not = qry.getValue(14, workflow_is_post_not);
        workflow_processed = qry.getValue(15, workflow_processed);
        local_anomaly_id = qry.getValue(16, local_anomaly_id).trim();
        local_target_approver_user_id = qry.getValue(17, local_target_approver_user_id);
        justification_start_time = HRSpecializedTime.buildFromDbField(qry.getValue(18, HRSpecializedTime.getDbFieldTYPE()));
        justification_end_time = HRSpecializedTime.buildFromDbField(qry.getValue(19, HRSpecializedTime.getDbFieldTYPE()));
        justification_hr_reason_id = qry.getValue(20, justification_hr_reason_id).trim();
        justification_quantity = qry.getValue(21, justification_quantity);
        justification_job_order = qry.getValue(22, justification_job_order).trim();
        event_code = qry.getValue(23, event_code).trim();
        event_fiscal_code = qry.getValue(24, event_fiscal_code).trim();
        event_date = qry.getValue(25, event_date);
        local_is_whole_day = qry.getValue(26, local_is_whole_day);
        local_is_half_day_morning = qry.getValue(27, local_is_half_day_morning);
        local_is_half_day_afternoon = qry.getValue(28, local_is_half_day_afternoon);
        local_is_interval = qry.getValue(29, local_is_interval);
        local_is_recurring_interval = qry.getValue(30, local_is_recurring_interval);
        local_is_long_interval = qry.getValue(31, local_is_long_interval);
        missingstamp_time = HRSpecializedTime.buildFromDbField(qry.getValue(32, HRSpecializedTime.getDbFieldTYPE()));
        missingstamp_direction = IHRStamp.Direction.fromAppCode(qry.getValue(33, IHRStamp.Direction.getAppCodeTYPE()));
        changeshift_shift_id = qry.getValue(34, changeshift_shift_id).trim();
        changeshift_start_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(35, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_end_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(36, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_start_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(37, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_end_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(38, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_start_time_3 = HRSpecializedTime.buildFromDbField(qry.getValue(39, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_end_time_3 = HRSpecializedTime.buildFromDbField(qry.getValue(40, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_start_time_4 = HRSpecializedTime.buildFromDbField(qry.getValue(41, HRSpecializedTime.getDbFieldTYPE()));
        changeshift_end_time_4 = HRSpecializedTime.buildFromDbField(qry.getValue(42, HRSpecializedTime.getDbFieldTYPE()));
        target_req_source = RequestSource.fromAppCode(qry.getValue(43, RequestSource.getAppCodeTYPE()));
        target_req_number = qry.getValue(44, target_req_number);
        sync_stamp = qry.getValue(45, sync_stamp);
        local_modified = qry.getValue(46, local_modified);
        server_crc = qry.getValue(47, server_crc);
        row_uid = qry.getValue(48, row_uid).trim();
    }


    /**
     * A new instance for the next iterated row. It carries over req_source so that
     * bindFullIterator keeps filtering on the same type.
     */
    @Override
    public DbDao factoryNew()
    {
        HRRequestHRW obj = new HRRequestHRW();
        obj.req_source = this.req_source;
        return obj;
    }

    /**
     * Gives every field a non-null default: a fresh random row_uid, empty strings, zero times and
     * dates, direction Unspecified, and target type Attendance_Justification. The bind methods
     * depend on these non-null values.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        this.row_uid = UUIDUtils.getRandomUniqueIdentifier();
        this.behaviour = 0;
        this.workflow_level = 0;
        this.workflow_is_pre_not = false;
        this.workflow_is_post_not = false;
        this.workflow_processed = false;
        this.local_anomaly_id = "";
        this.local_target_approver_user_id = 0;
        this.justification_start_time = HRSpecializedTime.zero();
        this.justification_end_time = HRSpecializedTime.zero();
        this.justification_hr_reason_id = "";
        this.justification_quantity = (float) 0;
        this.justification_job_order = "";
        this.event_code = "";
        this.event_fiscal_code = "";
        this.event_date = HRDate.zero();
        this.local_is_whole_day = false;
        this.local_is_half_day_morning = false;
        this.local_is_half_day_afternoon = false;
        this.local_is_interval = false;
        this.local_is_recurring_interval = false;
        this.local_is_long_interval = false;
        this.missingstamp_time = HRSpecializedTime.zero();
        this.missingstamp_direction = IHRStamp.Direction.Unspecified;
        this.changeshift_shift_id = "";
        this.changeshift_start_time_1 = HRSpecializedTime.zero();
        this.changeshift_end_time_1 = HRSpecializedTime.zero();
        this.changeshift_start_time_2 = HRSpecializedTime.zero();
        this.changeshift_end_time_2 = HRSpecializedTime.zero();
        this.changeshift_start_time_3 = HRSpecializedTime.zero();
        this.changeshift_end_time_3 = HRSpecializedTime.zero();
        this.changeshift_start_time_4 = HRSpecializedTime.zero();
        this.changeshift_end_time_4 = HRSpecializedTime.zero();
        this.target_req_source = RequestSource.Attendance_Justification;
        this.target_req_number = 0;
    }

    /**
     * Copies the persisted fields, then shares the cached reason, details and workflow objects
     * along with their check flags, so the copy does not reload them.
     */
    @Override
    public void cloneValues(DbBidirectionalDao objfrom)
    {
        super.cloneValues(objfrom);
        HRRequestHRW from = (HRRequestHRW) objfrom;
        this.behaviour = from.behaviour;
        this.workflow_level = from.workflow_level;
        this.workflow_is_pre_not = from.workflow_is_pre_not;
        this.workflow_is_post_not = from.workflow_is_post_not;
        this.workflow_processed = from.workflow_processed;
        this.local_anomaly_id = from.local_anomaly_id;
        this.local_target_approver_user_id = from.local_target_approver_user_id;
        // Time objects are cloned because they are mutable: validate sets day-position flags on
        // them in place, and the copy must not change the source.
        this.justification_start_time = from.justification_start_time.clone();
        this.justification_end_time = from.justification_end_time.clone();
        this.justification_hr_reason_id = from.justification_hr_reason_id;
        this.justification_quantity = from.justification_quantity;
        this.justification_job_order = from.justification_job_order;
        this.event_code = from.event_code;
        this.event_fiscal_code = from.event_fiscal_code;
        this.event_date = from.event_date;
        this.local_is_whole_day = from.local_is_whole_day;
        this.local_is_half_day_morning = from.local_is_half_day_morning;
        this.local_is_half_day_afternoon = from.local_is_half_day_afternoon;
        this.local_is_interval = from.local_is_interval;
        this.local_is_recurring_interval = from.local_is_recurring_interval;
        this.local_is_long_interval = from.local_is_long_interval;
        this.missingstamp_time = from.missingstamp_time.clone();
        this.missingstamp_direction = from.missingstamp_direction;
        this.changeshift_shift_id = from.changeshift_shift_id;
        this.changeshift_start_time_1 = from.changeshift_start_time_1.clone();
        this.changeshift_end_time_1 = from.changeshift_end_time_1.clone();
        this.changeshift_start_time_2 = from.changeshift_start_time_2.clone();
        this.changeshift_end_time_2 = from.changeshift_end_time_2.clone();
        this.changeshift_start_time_3 = from.changeshift_start_time_3.clone();
        this.changeshift_end_time_3 = from.changeshift_end_time_3.clone();
        this.changeshift_start_time_4 = from.changeshift_start_time_4.clone();
        this.changeshift_end_time_4 = from.changeshift_end_time_4.clone();
        this.target_req_source = from.target_req_source;
        this.target_req_number = from.target_req_number;

        this.approver_mode = from.approver_mode;
        this.reason__checked = from.reason__checked;
        this.reason__loaded = from.reason__loaded;
        this.reason = from.reason;  // reference, not doList()
        this.details__checked = from.details__checked;
        this.details__loaded = from.details__loaded;
        this.infos = from.infos;  // reference, not doList()
        this.joborder = from.joborder;
        this.shift = from.shift;
        this.references = from.references;
        this.targetRequest = from.targetRequest;
        this.workflow__checked = from.workflow__checked;
        this.workflow__loaded = from.workflow__loaded;
        this.workflow_dao = from.workflow_dao; // reference, not doList()
        this.is_rest_shift = from.is_rest_shift;
    }

    @Override
    @Deprecated
    public void CreateLocalDraft(IHREmpIdent ident, IHRDateRange range, errorInfo errinfo)
    {
        super.CreateLocalDraft(ident, range, errinfo);
    }
    //endregion

    //region Values from WebService
    public static final String JSON_is_pre_not = "is_pre_not";
    /**
     * These keys are used both when reading the JSON record and when writing it back.
     */
    public static final String JSON_is_post_not = "is_post_not";
    public static final String JSON_level = "level";
    public static final String JSON_workflow_processed = "processed";


    /**
     * Reads the workflow fields after the base fields. 'level' and 'processed' are read
     * unconditionally, while the two day-position flags fall back to false when their keys are
     * absent.
     */
    @Override
    public void fromWebServiceValues(JSONObjectExt jso)
            throws JSONException
    {
        super.fromWebServiceValues(jso);
        this.workflow_level = jso.getInt(JSON_level);
        this.workflow_is_pre_not = (jso.has(JSON_is_pre_not) && jso.getBoolean(JSON_is_pre_not));
        this.workflow_is_post_not = (jso.has(JSON_is_post_not) && jso.getBoolean(JSON_is_post_not));
        this.workflow_processed = jso.getBoolean(JSON_workflow_processed);
    }

    /**
     * No day position or processed flag is read from cancel data, so these three fields are reset
     * to false.
     */
    @Override
    protected void setDataFromProto(HrHrwData.CancelRequestJustificationData data)
    {
        super.setDataFromProto(data);
        workflow_level = data.getLevel();
        workflow_is_pre_not = false;
        workflow_is_post_not = false;
        workflow_processed = false;
    }

    @Override
    protected void setDataFromProto(HrHrwData.CancelRequestMissingStampData data)
    {
        super.setDataFromProto(data);
        workflow_level = data.getLevel();
        workflow_is_pre_not = false;
        workflow_is_post_not = false;
        workflow_processed = false;
    }

    /**
     * Change shift data supplies a processed flag but no day position, so both day-position flags
     * are false.
     */
    @Override
    protected void setDataFromProto(HrHrwData.ChangeShiftRequestData data)
    {
        super.setDataFromProto(data);
        workflow_level = data.getLevel();
        workflow_is_pre_not = false;
        workflow_is_post_not = false;
        workflow_processed = data.getIsProcessed();
    }

    /**
     * The protobuf day position becomes the two flags: StampDayPrev sets pre-not, StampDayNext
     * sets post-not, and any other value clears both.
     */
    @Override
    protected void setDataFromProto(HrHrwData.MissingStampRequestData data)
    {
        super.setDataFromProto(data);
        workflow_level = data.getLevel();
        workflow_is_pre_not = data.getDayPosition() == CommonEnums.StampDayPosition.StampDayPrev;
        workflow_is_post_not = data.getDayPosition() == CommonEnums.StampDayPosition.StampDayNext;
        workflow_processed = data.getIsProcessed();
    }

    /**
     * Same day-position mapping as for missing stamp data.
     */
    @Override
    protected void setDataFromProto(HrHrwData.JustificationRequestData data)
    {
        super.setDataFromProto(data);
        workflow_level = data.getLevel();
        workflow_is_pre_not = data.getDayPosition() == CommonEnums.StampDayPosition.StampDayPrev;
        workflow_is_post_not = data.getDayPosition() == CommonEnums.StampDayPosition.StampDayNext;
        workflow_processed = data.getIsProcessed();
    }
    //endregion

    //region Data management (to WebService)
    @Override
    public HrHrwData.SendRequestRecord toProto()
    {
        // Builds the upload record in this order: employee, date range, notes and recipient
        // approver; then the block for this request type; then the non-empty infos and the linked
        // overtimes and anomalies. Details are loaded first because the infos map is read below.
        check_details();
        HrHrwData.SendRequestData.Builder dataProto = HrHrwData.SendRequestData.newBuilder().setEmployee(getEmployeeProto()).setStartDate(ProtobufConverters.parse(this.start_date)).setEndDate(ProtobufConverters.parse(this.end_date))
                .setNotes(this.notes).setRecipientApprover(this.local_target_approver_user_id);

        // Only the three creatable types are turned into a block. Any other type, including the
        // cancel types, reaches IllegalConditionException.throwNew().
        switch (getReqSource())
        {
            case Attendance_Justification:
                dataProto.setStartTime(HRProtobufConverters.parse(this.justification_start_time)).setEndTime(HRProtobufConverters.parse(this.justification_end_time))
                        .setDayPosition(HRProtobufConverters.parseDayPosition(this.workflow_is_pre_not, this.workflow_is_post_not)).setJustification(
                        HrHrwData.SendRequestData.JustificationData.newBuilder().setReasonId(this.justification_hr_reason_id)
                                .setQuantity(this.justification_quantity).setJobOrderId(this.justification_job_order).setEventDate(ProtobufConverters.parse(this.event_date))
                                .setEventFiscalCode(this.event_fiscal_code).setBehaviourWholeDay(this.local_is_whole_day).setBehaviourHalfDayMorning(this.local_is_half_day_morning)
                                .setBehaviourHalfDayAfternoon(this.local_is_half_day_afternoon).setBehaviourInterval(this.local_is_interval)
                                .setBehaviourRecurringInterval(this.local_is_recurring_interval).setBehaviourLongInterval(this.local_is_long_interval));

                break;
            case Attendance_MissingStamp:
                // A missing stamp has a single time, sent as both the start and the end time.
                dataProto.setStartTime(HRProtobufConverters.parse(this.missingstamp_time)).setEndTime(HRProtobufConverters.parse(this.missingstamp_time))
                        .setDayPosition(HRProtobufConverters.parseDayPosition(this.workflow_is_pre_not, this.workflow_is_post_not)).setMissingStamp(
                        HrHrwData.SendRequestData.MissingStampData.newBuilder().setDirection(HRProtobufConverters.parse(this.missingstamp_direction)));
                break;
            case Attendance_ChangeShift:
                // The change shift type is derived from the behaviour: 12 gives 1, 13 gives 2,
                // anything else gives 0.
                dataProto.setChangeShift(HrHrwData.SendRequestData.ChangeShiftData.newBuilder().setReasonId(this.justification_hr_reason_id).setChangeShiftType(
                        getChangeShiftBehaviourByJustificationBehaviour(this.behaviour)).setShiftId(this.changeshift_shift_id)
                        .setPlanningTimeE1(HRProtobufConverters.parse(this.changeshift_start_time_1)).setPlanningTimeU1(HRProtobufConverters.parse(this.changeshift_end_time_1))
                        .setPlanningTimeE2(HRProtobufConverters.parse(this.changeshift_start_time_2)).setPlanningTimeU2(HRProtobufConverters.parse(this.changeshift_end_time_2))
                        .setPlanningTimeE3(HRProtobufConverters.parse(this.changeshift_start_time_3)).setPlanningTimeU3(HRProtobufConverters.parse(this.changeshift_end_time_3))
                        .setPlanningTimeE4(HRProtobufConverters.parse(this.changeshift_start_time_4)).setPlanningTimeU4(HRProtobufConverters.parse(this.changeshift_end_time_4)));
                break;
            default:
                IllegalConditionException.throwNew();
        }
        check_details();
        // Infos with an empty description are left out of the upload.
        for (HRRequestInfoHRW info : infos.values())
        {
            if (!StringUtilities.isEmpty(info.description))
                dataProto.addAdditionalInfos(info.toProto());
        }
        // Links are re-read from the database and replace the cached list. This errorInfo is
        // discarded, so a failed read is not reported here.
        references = HRRequestHRWAttendanceLink.doList(this, new errorInfo());
        for (HRRequestHRWAttendanceLink ref : references)
        {
            switch (ref.getLinkedObjectTypeId())
            {
                case 1: // overtime
                    dataProto.addLinkedOvertimes(ref.toProtoOvertime());
                    break;
                case 2: // anomaly
                    dataProto.addLinkedAnomalies(ref.toProtoAnomaly());
                    break;
            }
        }
        // The record carries the row uid, the server CRC in hex form, and the key built from the
        // type and request number.
        return HrHrwData.SendRequestRecord.newBuilder().setRowUid(this.row_uid).setCrc(ProtobufConverters.buildCrcHex(this.server_crc)).setKey(getKeyProto())
                .setData(dataProto).build();
    }


    /**
     * Server key: request type converted from req_source, plus req_number.
     */
    private HrCommonData.WorkflowRequestIdent getKeyProto()
    {
        return HrCommonData.WorkflowRequestIdent.newBuilder().setRequestType(HRProtobufConverters.parse(getReqSource())).setRequestNr(this.req_number).build();
    }

    private HrEmployee.HREmployeeIdent getEmployeeProto()
    {
        return HrEmployee.HREmployeeIdent.newBuilder().setEmployeeId(emp_id).setCompanyId(company_id).build();
    }




    /**
     * Writes the JSON upload form in this order: request type as its HRW code, the workflow flags,
     * the recipient approver, start and end times chosen by type, every justification, missing
     * stamp and change shift field whatever the type, and finally the non-empty infos and the
     * linked anomalies and overtimes.
     */
    @Override
    public void toWebServiceValues(JSONObjectExt jso)
            throws JSONException
    {
        super.toWebServiceValues(jso);

        jso.put(JSON_req_source, req_source.getHRcodeHRW());
        jso.put(JSON_level, workflow_level);
        jso.put(JSON_is_pre_not, workflow_is_pre_not);
        jso.put(JSON_is_post_not, workflow_is_post_not);
        jso.put(JSON_workflow_processed, workflow_processed);

        jso.put(JSON_local_target_approver_user_id, local_target_approver_user_id);

        // Times per type: a justification sends its interval, a missing stamp sends its stamp time
        // twice, and a change shift sends zero times. Other types send no start or end time.
        switch (req_source)
        {
            case Attendance_Justification:
                jso.put(JSON_HRW_start_time_UPLOAD, justification_start_time.toWebServiceISO8601());
                jso.put(JSON_HRW_end_time_UPLOAD, justification_end_time.toWebServiceISO8601());
                break;
            case Attendance_MissingStamp:
                jso.put(JSON_HRW_start_time_UPLOAD, missingstamp_time.toWebServiceISO8601());
                jso.put(JSON_HRW_end_time_UPLOAD, missingstamp_time.toWebServiceISO8601());
                break;
            case Attendance_ChangeShift:
                jso.put(JSON_HRW_start_time_UPLOAD, HRSpecializedTime.zero().toWebServiceISO8601());
                jso.put(JSON_HRW_end_time_UPLOAD, HRSpecializedTime.zero().toWebServiceISO8601());
                break;
            default:
                break;
        }
        jso.put(JSON_HRW_hr_reason_id, justification_hr_reason_id);
        jso.put(JSON_HRW_joborder, justification_job_order);
        // Quantity is widened to double for the JSON value.
        jso.put(JSON_HRW_quantity, (double) justification_quantity);
        jso.put(JSON_HRW_local_is_whole_day, local_is_whole_day);
        jso.put(JSON_HRW_local_is_half_day_morning, local_is_half_day_morning);
        jso.put(JSON_HRW_local_is_half_day_afternoon, local_is_half_day_afternoon);
        jso.put(JSON_HRW_local_is_interval, local_is_interval);
        jso.put(JSON_HRW_local_is_recurring_interval, local_is_recurring_interval);
        jso.put(JSON_HRW_local_is_long_interval, local_is_long_interval);
        jso.put(JSON_HRW_direction, missingstamp_direction.getHRcode());
        // Uploaded as the change shift type code derived from the behaviour, not as the behaviour
        // code itself.
        jso.put(JSON_behaviour_changeshift_UPLOAD, getChangeShiftBehaviourByJustificationBehaviour(behaviour));
        jso.put(JSON_shift_id, changeshift_shift_id);
        jso.put(JSON_start_time_1, changeshift_start_time_1.toWebService());
        jso.put(JSON_end_time_1, changeshift_end_time_1.toWebService());
        jso.put(JSON_start_time_2, changeshift_start_time_2.toWebService());
        jso.put(JSON_end_time_2, changeshift_end_time_2.toWebService());
        jso.put(JSON_start_time_3, changeshift_start_time_3.toWebService());
        jso.put(JSON_end_time_3, changeshift_end_time_3.toWebService());
        jso.put(JSON_start_time_4, changeshift_start_time_4.toWebService());
        jso.put(JSON_end_time_4, changeshift_end_time_4.toWebService());

        check_details();

        JSONArray infos_array = new JSONArray();
        for (HRRequestInfoHRW info : infos.values())
        {
            if (!StringUtilities.isEmpty(info.description))
                infos_array.put(info.toWebServiceValues());
        }
        jso.put("infos", infos_array);

        // As in toProto, links are reloaded with a throwaway errorInfo before being split by link
        // type.
        references = HRRequestHRWAttendanceLink.doList(this, new errorInfo());
        JSONArray anomalie = new JSONArray();
        JSONArray over = new JSONArray();

        for (HRRequestHRWAttendanceLink ref : references)
        {
            switch (ref.getLinkedObjectTypeId())
            {
                case 1: // overtime
                    over.put(ref.toWebServiceValues(1));
                    break;
                case 2: // anomaly
                    anomalie.put(ref.toWebServiceValues(2));
                    break;
            }
        }
        jso.put("linked_anomalies", anomalie);
        jso.put("linked_overtimes", over);
    }
    //endregion

    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jso)
            throws JSONException
    {
        // After the base key fields, the request type is read from its HRW code so that the local
        // key is complete.
        super.setLocalPrimaryKeyFromWebServiceErrorItem(jso);
        req_source = RequestSource.fromHRcodeHRW(jso.getInt(JSON_req_source));
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jso)
            throws JSONException
    {
        // Uses the same key parsing as the local variant: the base local key fields, then the type
        // from its HRW code.
        super.setLocalPrimaryKeyFromWebServiceErrorItem(jso);
        req_source = RequestSource.fromHRcodeHRW(jso.getInt(JSON_req_source));
    }


    /**
     * Applies a server answer that maps a local request number to a server number. The type comes
     * from the HRW code, and ChangeRequestNumber renumbers the request. Nothing happens when
     * errinfo already holds an error.
     */
    @Override
    public void updateFromWebServiceErrorItem(JSONObjectExt jso, errorInfo errinfo)
            throws JSONException
    {
        if (errinfo.isAllOk())
        {
            int lReq = jso.getInt("local_request_id");
            int Xreq = jso.getInt("server_request_id");
            RequestSource src = RequestSource.fromHRcodeHRW(jso.getInt(JSON_req_source));
            this.ChangeRequestNumber(src, lReq, Xreq, false, errinfo);
        }
    }


    //region Data management (from WebService)
    @Override
    protected void processDataFromWebServiceResponse_initialize(short sync_request, DbSyncContext sync_context, errorInfo errinfo)
    {
        // Creates the reusable helper objects once per sync run and gives each the run's sync
        // stamp. The record handlers below rely on these objects existing before the first record
        // arrives.
        workflow_dao = new HRRequestWorkFlowActionHRW();
        sync_context.setSyncStamp(workflow_dao);

        reason = new HREmployeeReasonHRW(approver_mode);
        sync_context.setSyncStamp(reason);

        work_info_dao = new HRRequestInfoHRW();
        sync_context.setSyncStamp(work_info_dao);

        shift = new HREmployeeShiftHRW();
        sync_context.setSyncStamp(shift);

        attendance_link_dao = new HRRequestHRWAttendanceLink();
        sync_context.setSyncStamp(attendance_link_dao);
    }

    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt jso, short sync_request, DbSyncContext sync_context, errorInfo errinfo)
            throws JSONException
    {
        // The base class stores the request itself; the workflow row and the links follow only if
        // that succeeded.
        super.processDataFromWebServiceResponse_record(jso, sync_request, sync_context, errinfo);
        // leggi dettagli workflow
        if (errinfo.isAllOk() && approver_mode)
        {
            // In approver mode, the approver's workflow row (keyed by type, number, the service
            // user id and row 0) is loaded, merged with the record's workflow fields, stamped
            // again and replaced.
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromWebServiceValues_Request(jso);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        // Link type 2 (anomalies) is replaced before type 1 (overtimes). Each step runs only if
        // the previous one succeeded.
        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceFromWebServiceValues(jso, this, 2, errinfo);
        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceFromWebServiceValues(jso, this, 1, errinfo);
        if (errinfo.isAllOk())
        {
            // Records this employee so that the helper's Sync step in
            // processDataFromWebServiceResponse_synchronize covers them.
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }


    /**
     * Protobuf counterpart of the JSON record handler for justification data. It performs the same
     * workflow row update in approver mode, then replaces the linked anomalies and overtimes, then
     * notifies the sync helper.
     */
    protected void processDataFromWebServiceResponse_record(HrHrwData.JustificationRequestData data, DbSyncContext sync_context, errorInfo errinfo)
    {
        if (errinfo.isAllOk() && approver_mode)
        {
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromProto_Request(data);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedAnomaliesFromProto(data.getLinkedAnomaliesList(), this, errinfo);
        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedOvertimesFromProto(data.getLinkedOvertimesList(), this, errinfo);
        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }

    /**
     * Same three steps as the justification handler, for missing stamp data.
     */
    protected void processDataFromWebServiceResponse_record(HrHrwData.MissingStampRequestData data, DbSyncContext sync_context, errorInfo errinfo)
    {
        if (errinfo.isAllOk() && approver_mode)
        {
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromProto_Request(data);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedAnomaliesFromProto(data.getLinkedAnomaliesList(), this, errinfo);
        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedOvertimesFromProto(data.getLinkedOvertimesList(), this, errinfo);

        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }

    /**
     * Same three steps again, for change shift data.
     */
    protected void processDataFromWebServiceResponse_record(HrHrwData.ChangeShiftRequestData data, DbSyncContext sync_context, errorInfo errinfo)
    {
        if (errinfo.isAllOk() && approver_mode)
        {
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromProto_Request(data);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedAnomaliesFromProto(data.getLinkedAnomaliesList(), this, errinfo);
        if (errinfo.isAllOk())
            attendance_link_dao.ReplaceLinkedOvertimesFromProto(data.getLinkedOvertimesList(), this, errinfo);

        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }

    /**
     * No links are replaced for cancel justification records; only the workflow row and the sync
     * helper are handled.
     */
    protected void processDataFromWebServiceResponse_record(HrHrwData.CancelRequestJustificationData data, DbSyncContext sync_context, errorInfo errinfo)
    {
        if (errinfo.isAllOk() && approver_mode)
        {
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromProto_Request(data);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }


    /**
     * Same as the cancel justification handler, for cancel missing stamp records.
     */
    protected void processDataFromWebServiceResponse_record(HrHrwData.CancelRequestMissingStampData data, DbSyncContext sync_context, errorInfo errinfo)
    {
        if (errinfo.isAllOk() && approver_mode)
        {
            workflow_dao.emptyValues();
            workflow_dao.setReqSource(req_source);
            workflow_dao.setReqNumber(req_number);
            workflow_dao.setUserId(ws_user_id);
            workflow_dao.setRowId(0);
            workflow_dao.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
            {
                workflow_dao.fromProto_Request(data);
                sync_context.setSyncStamp(workflow_dao);
                workflow_dao.doReplace(errinfo);
            }
        }

        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                syncHelper.addEmpIdent(this.getEmpIdent());
            }
        }
    }

    /**
     * After the base arrays are processed, the response is passed in turn to a justification
     * reader, a missing stamp reader and a change shift reader. Each runs in non-approver mode
     * with sync request 2, and a failure stops the readers that follow.
     */
    @Override
    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jso, short sync_request, boolean allow_modify, DbSyncContext sync_context, errorInfo errinfo)
            throws JSONException
    {
        super.processDataFromWebServiceResponse_processAdditionalArrays(jso, sync_request, allow_modify, sync_context, errinfo);
        if (errinfo.isAllOk())
        {
            // Each reader is a fresh object, so its approver flag and caches start clean.
            HRRequest_Justification justdao = new HRRequest_Justification();
            justdao.setApproverMode(false);
            justdao.processDataFromWebServiceResponse(jso, (short) 2, false, sync_context, errinfo);
            if (errinfo.isAllOk())
            {
                HRRequest_MissingStamp msdao = new HRRequest_MissingStamp();
                msdao.setApproverMode(false);
                msdao.processDataFromWebServiceResponse(jso, (short) 2, false, sync_context, errinfo);
                if (errinfo.isAllOk())
                {
                    HRRequest_ChangeShift csdao = new HRRequest_ChangeShift();
                    csdao.setApproverMode(false);
                    csdao.processDataFromWebServiceResponse(jso, (short) 2, false, sync_context, errinfo);
                }
            }
        }
    }

    /**
     * After the base synchronize, and only when a sync helper is set, the helper's Sync runs (for
     * sync request 1 only), followed by the custom sync of the attendance link table.
     */
    @Override
    protected void processDataFromWebServiceResponse_synchronize(short sync_request, DbSyncContext sync_context, errorInfo errinfo)
    {
        super.processDataFromWebServiceResponse_synchronize(sync_request, sync_context, errinfo);
        if (errinfo.isAllOk())
        {
            if (syncHelper != null)
            {
                if (sync_request == 1)
                {
                    syncHelper.Sync(errinfo);
                }
                if (errinfo.isAllOk())
                {
                    HRRequestHRWAttendanceLink.customSyncTable(errinfo);
                }
            }
        }
    }
    //endregion


    // ------------------------------------------------------------------------
    @Override
    public IHRRequestStatusInfo getStatusInfo()
    {
        return new HRRequestStatusInfo(this);
    }

    //region Reason section
    protected boolean reason__checked = false;
    /**
     * The reason__* pair caches the outcome of check_reason: checked means it ran, loaded means it
     * succeeded.
     */
    protected boolean reason__loaded = false;
    protected HREmployeeReasonHRW reason = null;

    /**
     * Loads the reason lazily; null if the lookup failed.
     */
    public HREmployeeReasonHRW getReason()
    {
        check_reason();
        return reason;
    }

    protected String getNotes_Free()
    {
        return getNotes();
    }

    protected void setNotes_Free(String txt)
    {
        setNotes(txt);
    }

    protected IHREmployeeReasonCause getNotes_Listed()
    {
        return notes_listed;
    }

    /**
     * Stores the cause's description as the request notes and keeps the cause object in memory.
     * cause must not be null.
     */
    protected void setNotes_Listed(IHREmployeeReasonCause cause)
    {
        setNotes(cause.getDescription());
        notes_listed = cause;
    }


    //endregion

    //region Create standalone request
    public void ReplaceFromWebServiceValues_GTL(JSONObjectExt gtld, IHREmpIdent ident, errorInfo errinfo)
            throws JSONException
    {
        // Clears this object, reads the request number from the record, and loads any stored row
        // with that number and the current req_source. The identity, status, dates and the
        // fromWebServiceValues_GTL hook are then applied, and the row is replaced whether or not
        // it existed.
        this.emptyValues();
        this.req_number = gtld.getInt(JSON_GTL_req_number);
        this.getByPrimaryKey(errinfo);
        if (errinfo.isAllOk())
        {
            this.company_id = ident.getCompanyId();
            this.emp_id = ident.getEmpId();
            // The status arrives as an HRW code string and is mapped with fromHRcodeHRW.
            this.status = RequestStatus.fromHRcodeHRW(gtld.getString(JSON_GTL_status));
            this.start_date = gtld.getHRDate(JSON_GTL_start_date);
            this.end_date = gtld.getHRDate(JSON_GTL_end_date);
            this.fromWebServiceValues_GTL(gtld);

            super.doReplace(errinfo);
        }
    }

    /**
     * Turns the stored minutes into an interval, rounding the float first. For example, a quantity
     * of 90.4 passes 90 as the interval's third constructor argument.
     */
    protected IHRInterval getQuantity_Hours()
    {
        return new HRInterval(0, 0, Math.round(getQuantity()), 0, 0);
    }

    /**
     * Stores the interval as a whole number of minutes in the quantity.
     */
    protected void setQuantity_Hours(IHRInterval spent)
    {
        setQuantity(spent.toMinutes());
    }

    protected float getQuantity_Event()
    {
        return getQuantity();
    }

    protected void setQuantity_Event(float spent)
    {
        setQuantity(spent);
    }


    /**
     * Cached rest-shift answer. null means not computed yet, so getIsRestShift computes it from
     * isRestShift on first use.
     */
    protected Boolean is_rest_shift = null;

    protected boolean getIsRestShift()
    {
        if (is_rest_shift == null)
            is_rest_shift = isRestShift();
        return is_rest_shift;
    }

    /**
     * Replaces the cached answer. factoryRequestHRW sets it to false for change shift reasons
     * whose change shift behaviour is 2.
     */
    protected void setIsRestShift(boolean is)
    {
        is_rest_shift = is;
    }

    /**
     * Hook for extra fields of the record read by ReplaceFromWebServiceValues_GTL; empty in this
     * class.
     */
    protected void fromWebServiceValues_GTL(JSONObjectExt gtld)
            throws JSONException
    {

    }
    //endregion

    //region Reason escalation
    protected static HRRequestHRW factoryRequestHRW(HREmployeeReason reason, IHREmpIdent ident, IHRDateRange date_range, Integer workflow_level, boolean approver_mode, int justification_behaviour, errorInfo errinfo)
    {
        // Builds an unsaved draft for the given reason. The reason's deadline range is computed if
        // missing; then the subclass is chosen from the reason id or its workflow usage; finally
        // approver mode, level, reason, description, behaviour and empty infos and references are
        // set. Returns null when the deadline calculation reports an error.
        HRRequestHRW hrreq = null;
        // The caller must pass an HREmployeeReasonHRW; with any other type the cast throws
        // ClassCastException.
        HREmployeeReasonHRW rsn = (HREmployeeReasonHRW) reason;

        // The deadline range is computed here only when the reason object does not hold one yet.
        if (rsn.deadline_range == null)
            rsn.calculateDeadlineRange(errinfo);

        if (errinfo.isAllOk())
        {
            // The "~~~~OT~~~~" reason builds a justification draft field by field and marks it as
            // an in-memory draft, which canLocalDelete then refuses to delete.
            if (rsn.getHrReasonId().equals("~~~~OT~~~~"))
            {
                HRRequest_Justification justdao = new HRRequest_Justification();
                justdao.emptyValues();
                justdao.company_id = ident.getCompanyId();
                justdao.emp_id = ident.getEmpId();
                justdao.status = RequestStatus.LocalDraft;
                justdao.allow_modify = true;
                justdao.start_date = date_range.getStartDate();
                justdao.end_date = date_range.getEndDate();
                justdao.local_modified_old = true;
                justdao.is_in_memory_draft = true;
                justdao.setHrReasonId(rsn.getHrReasonId());
                hrreq = justdao;
            }
            else
            {
                // Every other reason goes through CreateLocalDraft of the subclass matching its
                // workflow usage. The justification subclass covers the unspecified, overtime and
                // all justification usages.
                switch (rsn.getWorkflowUsage())
                {
                    case Unspecified:
                    case Overtime:
                    case Justification_Interval:
                    case Justification_MissingStamp:
                    case Justification_Duration:
                    case Justification_Quantity:
                        HRRequest_Justification justdao = new HRRequest_Justification();
                        justdao.CreateLocalDraft(ident, date_range, errinfo);
                        justdao.setHrReasonId(rsn.getHrReasonId());
                        hrreq = justdao;
                        break;
                    case MissingStamp:
                        HRRequest_MissingStamp rsdmiss = new HRRequest_MissingStamp();
                        rsdmiss.CreateLocalDraft(ident, date_range, errinfo);
                        rsdmiss.setHrReasonId(rsn.getHrReasonId());
                        hrreq = rsdmiss;
                        break;
                    case ChangeShift:
                        HRRequest_ChangeShift cssmiss = new HRRequest_ChangeShift();
                        cssmiss.CreateLocalDraft(ident, date_range, errinfo);
                        cssmiss.setHrReasonId(rsn.getHrReasonId());
                        // A change shift reason with change shift behaviour 2 starts as not a rest
                        // shift, which also stops getIsRestShift from computing the answer.
                        if (rsn.getChangeShiftBehaviour() == 2)
                            cssmiss.setIsRestShift(false);
                        hrreq = cssmiss;
                        break;
                    // Cancel requests cannot be built from a reason.
                    case CancelRequest:
                        IllegalConditionException.throwNew();
                        break;
                    default:
                        break;
                }
            }
            hrreq.approver_mode = approver_mode;
            // workflow_level is an Integer that is unboxed here, so it must not be null.
            hrreq.workflow_level = workflow_level;
            hrreq.reason = rsn;
            hrreq.description = rsn.getDescription();
            // The behaviour is derived from the reason, with the caller's requested behaviour used
            // as a hint when the reason allows several.
            hrreq.setJustificationBehaviour(getJustificationBehaviourByReason(rsn, justification_behaviour));
            // A new draft has no stored children, so infos and references start as empty
            // collections.
            hrreq.infos = new HashMap<>();
            hrreq.references = new ArrayList<>();
        }
        return (hrreq);
    }

    /**
     * Looks up the approval level for this employee, the attendance workflow module, the reason's
     * workflow process and today's date. The level comes from the AP110 module config in approver
     * mode, otherwise from AP100. The draft is then built with that level; returns null if the
     * lookup reports an error.
     */
    protected static HRRequestHRW factoryRequestHRW(HREmployeeReasonHRW reason, IHREmpIdent ident, IHRDateRange date_range_, boolean approver_mode, int justification_behaviour, errorInfo errinfo)
    {
        int lvl = 0;
        if (approver_mode)
        {
            HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
            lvl = moduleConfig.getApprovLevel(ident, IHRRequest.WorkflowModule.WF_Attendance, reason.getWorkflowProcessId(), HRDate.today(), approver_mode, errinfo);
        }
        else
        {
            HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
            lvl = moduleConfig.getApprovLevel(ident, IHRRequest.WorkflowModule.WF_Attendance, reason.getWorkflowProcessId(), HRDate.today(), approver_mode, errinfo);
        }
        return (errinfo.isAllOk() ? factoryRequestHRW(reason, ident, date_range_, lvl, approver_mode, justification_behaviour, errinfo) : null);
    }

    /**
     * Copies the values that carry over when a request is re-created from another one, choosing
     * fields by the pair of source and target types; pairs not handled leave this object
     * unchanged. Example: a justification turned into a missing stamp takes the old justification
     * start time as its stamp time, and the reverse sets both interval ends to the old stamp time.
     */
    protected void initialize(HRRequestHRW from_rsn)
    {
        switch (from_rsn.req_source)
        {
            case Attendance_Justification:
                switch (this.req_source)
                {

                    case Attendance_Justification:
                        this.justification_start_time = from_rsn.justification_start_time;
                        this.justification_end_time = from_rsn.justification_end_time;
                        this.justification_quantity = from_rsn.justification_quantity;
                        this.justification_job_order = from_rsn.justification_job_order;
                        this.local_is_whole_day = from_rsn.local_is_whole_day;
                        this.local_is_half_day_morning = from_rsn.local_is_half_day_morning;
                        this.local_is_half_day_afternoon = from_rsn.local_is_half_day_afternoon;
                        this.local_is_interval = from_rsn.local_is_interval;
                        this.local_is_recurring_interval = from_rsn.local_is_recurring_interval;
                        this.local_is_long_interval = from_rsn.local_is_long_interval;
                        break;
                    case Attendance_MissingStamp:
                        this.missingstamp_time = from_rsn.justification_start_time;
                        break;
                }
                break;

            case Attendance_MissingStamp:
                switch (this.req_source)
                {
                    case Attendance_Justification:
                        this.justification_start_time = this.justification_end_time = from_rsn.missingstamp_time;
                        break;

                    case Attendance_MissingStamp:
                        this.missingstamp_time = from_rsn.missingstamp_time;
                        this.missingstamp_direction = from_rsn.missingstamp_direction;
                        break;
                }
                break;
            case Attendance_ChangeShift:
                switch (this.req_source)
                {

                    case Attendance_ChangeShift:
                        this.changeshift_shift_id = from_rsn.changeshift_shift_id;
                        this.changeshift_start_time_1 = from_rsn.changeshift_start_time_1;
                        this.changeshift_end_time_1 = from_rsn.changeshift_end_time_1;
                        this.changeshift_start_time_2 = from_rsn.changeshift_start_time_2;
                        this.changeshift_end_time_2 = from_rsn.changeshift_end_time_2;
                        this.changeshift_start_time_3 = from_rsn.changeshift_start_time_3;
                        this.changeshift_end_time_3 = from_rsn.changeshift_end_time_3;
                        this.changeshift_start_time_4 = from_rsn.changeshift_start_time_4;
                        this.changeshift_end_time_4 = from_rsn.changeshift_end_time_4;
                        break;
                }
                break;
            case Attendance_Cancel_Justification:
                switch (this.req_source)
                {
                    case Attendance_Cancel_MissingStamp:
                        this.target_req_source = from_rsn.target_req_source;
                        this.target_req_number = from_rsn.target_req_number;
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Two requests are the same event when type, company, employee, start date, end date and
     * workflow level all match. validate uses this for the daily-unique check.
     */
    protected boolean isSameEvent(HRRequestHRW rsn)
    {
        return (this.req_source == rsn.req_source &&
                this.company_id.equals(rsn.company_id) && this.emp_id.equals(rsn.emp_id) &&
                this.start_date.equals(rsn.start_date) && this.end_date.equals(rsn.end_date) &&
                this.workflow_level == rsn.workflow_level);
    }
    //endregion

    //region Validation and persistence
    protected boolean validate(boolean validate_draft, errorInfo info)
    {
        // Validation needs the reason and its details; if either cannot be loaded, one
        // missing-reason error is reported. A reason with unspecified workflow usage is rejected
        // outright. Otherwise the full checks run unless validate_draft is set, and the mandatory
        // field checks run in both cases. The result is whether info is free of errors, so errors
        // already in info on entry also give false.
        if (check_reason(info) && reason.check_details(info))
        {
            if (reason.getWorkflowUsage() == IHRReason.WorkflowUsage.Unspecified)
                info.addError(new errorItem().setNativeErrorMessageId(R.string.request_hrw_reason_invalid_error));
            else
            {
                if (!validate_draft)
                {
                    // isConsistent returns 0 for a usable range; any other value is reported as an
                    // error.
                    if (getDateRange().isConsistent() != 0)
                        info.addError(new errorItem().setNativeErrorMessageId(R.string.date_range_not_consistent_error));

                    // The whole request range must lie inside the reason's deadline range. A
                    // missing deadline range is also an error.
                    if (reason.getDeadlineRange() == null || !reason.getDeadlineRange().containsRange(this.getDateRange()))
                        info.addError(new errorItem().setNativeErrorMessageId(R.string.reason_limit_date_range_not_contains_request_date_range_error_hrw));

                    // Behaviour 0 means none has been chosen.
                    if (getJustificationBehaviour() == 0)
                        info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_validate_missing_behaviour));

                    switch (this.behaviour)
                    {
                        case 4: // daily interval
                        case 5: // recurring interval
                        case 6: // long interval
                        {
                            // For interval behaviours, the pair is adjusted by the day-position
                            // flags before the checks, and the adjusted times are written back.
                            // Calling validate can therefore change the stored start and end
                            // times.
                            IHRStampPair request_pair = new HRStampPair(this.justification_start_time, this.justification_end_time);
                            request_pair.handlePrePostNot(this.workflow_is_pre_not, this.workflow_is_post_not);

                            if (!request_pair.isConsistent())
                                info.addError(new errorItem().setNativeErrorMessageId(R.string.invalid_request_interval));

                            // The start is anchored on the start date and the end on the end date,
                            // so a multi-day range is checked against the bounds of its first and
                            // last day.
                            IHRDateTime request_pair_s = request_pair.getStartTime().getDateTime(getStartDate());
                            IHRDateTime request_pair_e = request_pair.getEndTime().getDateTime(getEndDate());

                            IHRDateTime time_min = REQUEST_MIN_TIME.getDateTime(getStartDate());
                            IHRDateTime time_max = REQUEST_MAX_TIME.getDateTime(getEndDate());
                            if (request_pair_s.before(time_min))
                                info.addError(new errorItem().setNativeErrorMessageId(R.string.invalid_request_start_time));
                            if (request_pair_e.after(time_max))
                                info.addError(new errorItem().setNativeErrorMessageId(R.string.invalid_request_end_time));
                            justification_start_time = request_pair.getStartTime();
                            justification_end_time = request_pair.getEndTime();
                            break;
                        }

                        case 11: // missing stamp
                        {
                            // getTime returns the stored time object itself, so setting the
                            // day-position flags here also changes the field it came from. Copies
                            // of the adjusted time then become both ends of the justification
                            // interval.
                            IHRSpecializedTime stamp_time = getTime();
                            stamp_time.setPreNot(this.workflow_is_pre_not);
                            stamp_time.setPostNot(this.workflow_is_post_not);
                            IHRDateTime missingstamp = stamp_time.getDateTime(getDate());
                            IHRDateTime missingstamp_min = REQUEST_MIN_TIME.getDateTime(getStartDate());
                            IHRDateTime missingstamp_max = REQUEST_MAX_TIME.getDateTime(getEndDate());
                            // The stamp must fall between REQUEST_MIN_TIME on the start date and
                            // REQUEST_MAX_TIME on the end date.
                            if (missingstamp.before(missingstamp_min) || missingstamp.after(missingstamp_max))
                                info.addError(new errorItem().setNativeErrorMessageId(R.string.missingstamp_time_not_valid_error));
                            justification_start_time = stamp_time.clone();
                            justification_end_time = stamp_time.clone();
                            break;
                        }
                    }

                    // A separate errorInfo keeps the reason's own validation messages out of info;
                    // only one generic error is added when that validation fails.
                    errorInfo subinfo = new errorInfo();
                    if (!HREmployeeReasonHRW.validate(this, subinfo))
                        info.addError(new errorItem().setNativeErrorMessageId(R.string.request_not_valid_on_date_range_error));
                    else
                    {
                        switch (this.req_source)
                        {
                            case Attendance_Justification:

                                // Other justification requests of the same employee whose ranges
                                // overlap this one and that are still draft, pending or approved.
                                List<HRRequestHRW> others = listConcurrentRequests(this, subinfo);


                                for (HRRequestHRW other : others)
                                {
                                    if (other.getReqSource() != RequestSource.Attendance_Justification)
                                        continue;

                                    // Each other request's reason is loaded so its daily-unique
                                    // flag can be read. A duplicate is reported once, when either
                                    // reason asks for uniqueness and the two requests are the same
                                    // event.
                                    other.check_reason();
                                    if ((reason.getCheckDailyUnique() || other.reason.getCheckDailyUnique()) && this.isSameEvent(other))
                                    {
                                        info.addError(new errorItem().setNativeErrorMessageId(R.string.exists_another_attendance_justification_request_on_date_range_error_hrw));
                                        break;
                                    }

                                }
                                // The overlap check runs only for interval reasons that have
                                // hour-overlap checking enabled. The inner if is the sole
                                // statement governed by this one.
                                if (reason.getWorkflowUsage() == IHRReason.WorkflowUsage.Justification_Interval)

                                    if (reason.getCheckHoursOverlaps())
                                    {
                                        // shiftsFinder collects, per date, the hours this request
                                        // covers; interestingFinder collects, per date, the hours
                                        // the other requests cover. An intersection on any date of
                                        // this range is an error.
                                        Map<IHRDate, List<IHRStampPair>> shiftsFinder = new HashMap<>();
                                        Map<IHRDate, List<IHRStampPair>> interestingFinder = new HashMap<>();
                                        List<HRWorkFlowAttendanceShifts> shifts = null;

                                        {
                                            IHRStampPair pair = null;
                                            pair = new HRStampPair(this.justification_start_time, this.justification_end_time);
                                            // A whole-day request (behaviour 1) covers its planned
                                            // shift hours, loaded per date. Any other behaviour
                                            // covers the same time pair on each day of the range.
                                            if (this.getJustificationBehaviour() == 1)
                                            {
                                                // Shift load errors go to a throwaway errorInfo, so
                                                // missing shifts simply leave no hours for those
                                                // dates.
                                                shifts = HRWorkFlowAttendanceShifts.loadByRange(getEmpIdent(), getDateRange(), new errorInfo());
                                                if (shifts != null && shifts.size() > 0)
                                                {
                                                    for (HRWorkFlowAttendanceShifts shift : shifts)
                                                    {
                                                        List<IHRStampPair> shiftlist;
                                                        if (shiftsFinder.containsKey(shift.getItemDate()))
                                                            shiftlist = shiftsFinder.get(shift.getItemDate());
                                                        else
                                                        {
                                                            shiftlist = new ArrayList<>();
                                                            shiftsFinder.put(shift.getItemDate(), shiftlist);
                                                        }
                                                        shiftlist.addAll(shift.getStampPairs());
                                                    }
                                                }
                                            } else
                                            {
                                                // same interval on every day of the request range
                                                HRDateRangeIterator iterator = new HRDateRangeIterator(getDateRange());
                                                while (iterator.hasNext())
                                                {
                                                    IHRDate current_date = iterator.next();
                                                    List<IHRStampPair> shiftlist;
                                                    if (shiftsFinder.containsKey(current_date))
                                                        shiftlist = shiftsFinder.get(current_date);
                                                    else
                                                    {
                                                        shiftlist = new ArrayList<>();
                                                        shiftsFinder.put(current_date, shiftlist);
                                                    }
                                                    shiftlist.add(pair);
                                                }

                                            }
                                        }

                                        for (HRRequestHRW other : others)
                                        {

                                            if (other.getReqSource() != RequestSource.Attendance_Justification)
                                                continue;

                                            // Another request adds hours only if its own reason
                                            // checks overlaps. A whole-day request adds the shift
                                            // hours of dates it covers; an interval request adds
                                            // its time pair on each shared day.
                                            switch (other.getJustificationBehaviour())
                                            {
                                                case 1: // whole day
                                                    other.check_reason();
                                                    if (other.reason.getCheckHoursOverlaps())
                                                    {

                                                        // Shifts are loaded when first needed and reused for
                                                        // the other requests that follow.
                                                        if (shifts == null)
                                                            shifts = HRWorkFlowAttendanceShifts.loadByRange(getEmpIdent(), getDateRange(), new errorInfo());

                                                        if (shifts != null && shifts.size() > 0)
                                                        {
                                                            for (HRWorkFlowAttendanceShifts shift : shifts)
                                                            {
                                                                IHRDate shiftItemDate = shift.getItemDate();

                                                                if (other.getDateRange().containsDate(shiftItemDate))
                                                                {

                                                                    List<IHRStampPair> justificationList;
                                                                    if (interestingFinder.containsKey(shiftItemDate))
                                                                        justificationList = interestingFinder.get(shiftItemDate);
                                                                    else
                                                                    {
                                                                        justificationList = new ArrayList<>();
                                                                        interestingFinder.put(shiftItemDate, justificationList);
                                                                    }
                                                                    justificationList.addAll(shift.getStampPairs());
                                                                }
                                                            }
                                                        }

                                                    }
                                                    break;

                                                case 4: // daily interval
                                                case 5: // recurring interval
                                                case 6: // long interval
                                                    other.check_reason();
                                                    if (other.reason.getCheckHoursOverlaps())
                                                    {
                                                        {
                                                            // only the days of the range being checked
                                                            HRDateRangeIterator iterator = new HRDateRangeIterator(getDateRange());

                                                            while (iterator.hasNext())
                                                            {
                                                                IHRDate current_date = iterator.next();
                                                                if (other.getDateRange().containsDate(current_date))
                                                                {
                                                                    List<IHRStampPair> justificationList;
                                                                    if (interestingFinder.containsKey(current_date))
                                                                        justificationList = interestingFinder.get(current_date);
                                                                    else
                                                                    {
                                                                        justificationList = new ArrayList<>();
                                                                        interestingFinder.put(current_date, justificationList);
                                                                    }

                                                                    justificationList.add(new HRStampPair(other.justification_start_time, other.justification_end_time));
                                                                }
                                                            }

                                                        }
                                                    }
                                                    break;
                                            }
                                            // After each other request, every date of this range
                                            // is checked. Because interestingFinder keeps growing,
                                            // hours added by earlier requests are compared again.
                                            // When HRStampPair.intersect reports an intersection
                                            // for a date, one error is added and both loops stop.
                                            HRDateRangeIterator allrangeiterator = new HRDateRangeIterator(getDateRange());
                                            while (allrangeiterator.hasNext())
                                            {
                                                IHRDate current_date = allrangeiterator.next();

                                                List<IHRStampPair> shifts_interesting_dailys = shiftsFinder.get(current_date);
                                                List<IHRStampPair> interesting_justifications_daily = interestingFinder.get(current_date);
                                                if (shifts_interesting_dailys != null && interesting_justifications_daily != null && shifts_interesting_dailys.size() > 0 && interesting_justifications_daily.size() > 0)
                                                    if (HRStampPair.intersect(shifts_interesting_dailys, interesting_justifications_daily))
                                                    {
                                                        info.addError(new errorItem().setNativeErrorMessageId(R.string.request_justification_hour_overlaps_error_hrw));
                                                        break;
                                                    }
                                            }
                                            if (!info.isAllOk())
                                                break;
                                        }
                                    }
                                break;

                            case Attendance_MissingStamp:
                                break;
                        }

                    }
                }

                // The following mandatory checks also apply to drafts.
                if (hasMandatoryNotes() && StringUtilities.isEmpty(notes))
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.request_has_mandatory_notes_error));

                for (IHREmployeeReasonHRW_ReasonInfo i : reason.getInfosConfig())
                {
                    if (i.getInfo().isMandatory())
                    {
                        // getInfoDao creates and registers an empty info when the section has
                        // none. A missing mandatory info therefore becomes an empty entry and is
                        // reported with the info's caption.
                        HRRequestInfoHRW d = getInfoDao(i.getInfo().getSectionId());
                        if (d == null || StringUtilities.isEmpty(d.description))
                            info.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.request_has_mandatory_infos_error, i.getInfo().getCaption()));
                    }
                }

                if (hasMandatoryJobOrder() && StringUtilities.isEmpty(justification_job_order))
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.request_has_mandatory_joborder_error));

                if (hasMandatoryTargetApprover() && local_target_approver_user_id <= 0)
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.request_has_mandatory_approvers_error));

                // attachments must already exist here, which means check_details must have run on
                // this object.
                if (hasMandatoryAttachmentsOnSend() && !attachments.hasDocuments())
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_attachments_on_send_error));
            }
        }
        else
            info.addError(new errorItem().setNativeErrorMessageId(R.string.request_hrw_missing_reason_record_error));
        return (info.isAllOk());
    }

    /**
     * Approver-side check before approving. When approve notes are mandatory, empty local notes on
     * the loaded workflow row fail the check; when attachments are mandatory on approve, a
     * container with no documents fails it. Outside approver mode the check always passes, and a
     * missing workflow row does not fail the notes check.
     */
    boolean validateOnApprove(errorInfo info)
    {
        boolean result = false;
        if (approver_mode)
        {
            check_workflow();
            if (hasMandatoryApproverNotesApprove())
            {
                if (workflow_dao != null && StringUtilities.isEmpty(workflow_dao.getLocalNotes()))
                {
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_approver_notes_on_approve_error));
                    result = false;
                }
                else
                    result = true;
            }
            else
                result = true;

            if (hasMandatoryAttachmentsOnApprove())
            {
                if (!attachments.hasDocuments())
                {
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_approver_attachments_on_approve_error));
                    result = false;
                }
            }
        }
        else
            result = true;
        return result;
    }

    /**
     * Same checks as validateOnApprove, using the reject-specific rules and messages.
     */
    boolean validateOnReject(errorInfo info)
    {
        boolean result = false;
        if (approver_mode)
        {
            check_workflow();
            if (hasMandatoryApproverNotesReject())
            {
                if (workflow_dao != null && StringUtilities.isEmpty(workflow_dao.getLocalNotes()))
                {
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_approver_notes_on_reject_error));
                    result = false;
                }
                else
                    result = true;
            }
            else
                result = true;
            if (hasMandatoryAttachmentsOnReject())
            {
                if (!attachments.hasDocuments())
                {
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_approver_attachments_on_reject_error));
                    result = false;
                }
            }
        }
        else
            result = true;
        return result;
    }

    /**
     * Cancel checks only the mandatory cancel notes; attachments are not required.
     */
    boolean validateOnCancel(errorInfo info)
    {
        boolean result = true;
        if (approver_mode)
        {
            check_workflow();
            if (hasMandatoryApproverNotesCancel())
            {
                if (workflow_dao != null && StringUtilities.isEmpty(workflow_dao.getLocalNotes()))
                {
                    info.addError(new errorItem().setNativeErrorMessageId(R.string.hrw_request_has_mandatory_approver_notes_on_cancel_error));
                    result = false;
                }
            }
        }
        return result;
    }


    /**
     * Clean data that are hidden due to requirements, depending on request source
     */
    protected void clean()
    {
        // Nothing is cleaned when the reason cannot be loaded. Otherwise, day-position flags and
        // the target approver the reason does not allow are reset, and then every field group that
        // does not belong to this type and behaviour is set back to its emptyValues default. This
        // keeps leftovers from an earlier type or behaviour out of the saved row and the uploads.
        if (check_reason())
        {
            if (!hasPreNot())
                this.workflow_is_pre_not = false;
            if (!hasPostNot())
                this.workflow_is_post_not = false;
            if (!hasApprovers())
                this.local_target_approver_user_id = 0;

            switch (this.req_source)
            {
                case Attendance_Justification:
                    // Behaviours 1 to 3 clear times and quantity, 4 to 6 clear only the quantity,
                    // 7 to 9 clear only the times, and 10 clears the quantity. Every case leaves
                    // at most one local_is_* flag set, matching setJustificationBehaviour.
                    switch (getJustificationBehaviour())
                    {
                        case 1:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = true;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 2:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = true;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 3:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = true;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 4:
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = true;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 5:
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = true;
                            this.local_is_long_interval = false;
                            break;
                        case 6:
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = true;
                            break;
                        case 7:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.local_is_whole_day = true;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 8:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = true;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                        case 9:
                            this.justification_start_time = HRSpecializedTime.zero();
                            this.justification_end_time = HRSpecializedTime.zero();
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = true;
                            this.local_is_long_interval = false;
                            break;
                        case 10:
                            this.justification_quantity = (float) 0;
                            this.local_is_whole_day = false;
                            this.local_is_half_day_morning = false;
                            this.local_is_half_day_afternoon = false;
                            this.local_is_interval = false;
                            this.local_is_recurring_interval = false;
                            this.local_is_long_interval = false;
                            break;
                    }

                    // A justification keeps none of the missing stamp, change shift or target
                    // fields.
                    this.missingstamp_time = HRSpecializedTime.zero();
                    this.missingstamp_direction = IHRStamp.Direction.Unspecified;
                    this.changeshift_shift_id = "";
                    this.changeshift_start_time_1 = HRSpecializedTime.zero();
                    this.changeshift_end_time_1 = HRSpecializedTime.zero();
                    this.changeshift_start_time_2 = HRSpecializedTime.zero();
                    this.changeshift_end_time_2 = HRSpecializedTime.zero();
                    this.changeshift_start_time_3 = HRSpecializedTime.zero();
                    this.changeshift_end_time_3 = HRSpecializedTime.zero();
                    this.changeshift_start_time_4 = HRSpecializedTime.zero();
                    this.changeshift_end_time_4 = HRSpecializedTime.zero();
                    this.target_req_source = RequestSource.Attendance_Justification;
                    this.target_req_number = 0;
                    break;

                case Attendance_MissingStamp:
                    // Among the type-specific fields, a missing stamp keeps only its stamp time
                    // and direction; its reason id is cleared as well.
                    this.justification_start_time = HRSpecializedTime.zero();
                    this.justification_end_time = HRSpecializedTime.zero();
                    this.justification_hr_reason_id = "";
                    this.justification_quantity = (float) 0;
                    this.justification_job_order = "";
                    this.local_is_whole_day = false;
                    this.local_is_half_day_morning = false;
                    this.local_is_half_day_afternoon = false;
                    this.local_is_interval = false;
                    this.local_is_recurring_interval = false;
                    this.local_is_long_interval = false;
                    this.changeshift_shift_id = "";
                    this.changeshift_start_time_1 = HRSpecializedTime.zero();
                    this.changeshift_end_time_1 = HRSpecializedTime.zero();
                    this.changeshift_start_time_2 = HRSpecializedTime.zero();
                    this.changeshift_end_time_2 = HRSpecializedTime.zero();
                    this.changeshift_start_time_3 = HRSpecializedTime.zero();
                    this.changeshift_end_time_3 = HRSpecializedTime.zero();
                    this.changeshift_start_time_4 = HRSpecializedTime.zero();
                    this.changeshift_end_time_4 = HRSpecializedTime.zero();
                    this.target_req_source = RequestSource.Attendance_Justification;
                    this.target_req_number = 0;
                    break;
                case Attendance_ChangeShift:
                    // A change shift keeps its reason id and, depending on behaviour, either the
                    // shift id (12) or the free times (13).
                    this.missingstamp_time = HRSpecializedTime.zero();
                    this.missingstamp_direction = IHRStamp.Direction.Unspecified;
                    this.justification_start_time = HRSpecializedTime.zero();
                    this.justification_end_time = HRSpecializedTime.zero();
                    this.justification_quantity = (float) 0;
                    this.justification_job_order = "";
                    this.local_is_whole_day = false;
                    this.local_is_half_day_morning = false;
                    this.local_is_half_day_afternoon = false;
                    this.local_is_interval = false;
                    this.local_is_recurring_interval = false;
                    this.local_is_long_interval = false;
                    switch (getJustificationBehaviour())
                    {
                        case 12: // shift chosen by id: no free times
                            this.changeshift_start_time_1 = HRSpecializedTime.zero();
                            this.changeshift_end_time_1 = HRSpecializedTime.zero();
                            this.changeshift_start_time_2 = HRSpecializedTime.zero();
                            this.changeshift_end_time_2 = HRSpecializedTime.zero();
                            this.changeshift_start_time_3 = HRSpecializedTime.zero();
                            this.changeshift_end_time_3 = HRSpecializedTime.zero();
                            this.changeshift_start_time_4 = HRSpecializedTime.zero();
                            this.changeshift_end_time_4 = HRSpecializedTime.zero();
                            break;
                        case 13: // free times: no shift id
                            this.changeshift_shift_id = "";
                            break;
                    }
                    this.target_req_source = RequestSource.Attendance_Justification;
                    this.target_req_number = 0;
                    break;

                case Attendance_Cancel_Justification:
                case Attendance_Cancel_MissingStamp:
                    // A cancel request keeps only its target source and number. A cancel
                    // justification also keeps its reason id, by which its reason is looked up.
                    this.justification_start_time = HRSpecializedTime.zero();
                    this.justification_end_time = HRSpecializedTime.zero();
                    if (this.req_source == RequestSource.Attendance_Cancel_MissingStamp)
                        this.justification_hr_reason_id = "";
                    this.justification_quantity = (float) 0;
                    this.justification_job_order = "";
                    this.local_is_whole_day = false;
                    this.local_is_half_day_morning = false;
                    this.local_is_half_day_afternoon = false;
                    this.local_is_interval = false;
                    this.local_is_recurring_interval = false;
                    this.local_is_long_interval = false;
                    this.missingstamp_time = HRSpecializedTime.zero();
                    this.missingstamp_direction = IHRStamp.Direction.Unspecified;
                    this.changeshift_shift_id = "";
                    this.changeshift_start_time_1 = HRSpecializedTime.zero();
                    this.changeshift_end_time_1 = HRSpecializedTime.zero();
                    this.changeshift_start_time_2 = HRSpecializedTime.zero();
                    this.changeshift_end_time_2 = HRSpecializedTime.zero();
                    this.changeshift_start_time_3 = HRSpecializedTime.zero();
                    this.changeshift_end_time_3 = HRSpecializedTime.zero();
                    this.changeshift_start_time_4 = HRSpecializedTime.zero();
                    this.changeshift_end_time_4 = HRSpecializedTime.zero();
                    break;
                default:
                    break;
            }
        }
    }
    //endregion

    //region Reason
    protected boolean check_reason()
    {
        // Convenience form that discards the error messages and returns only whether the reason is
        // loaded.
        return (check_reason(new errorInfo()));
    }

    /**
     * Loads the reason once. The first call looks it up and records the outcome; later calls
     * return that outcome and, after a failure, add a 'previous error' message instead of
     * retrying. An already assigned reason is accepted as it is. If errinfo already holds errors
     * on entry, the lookup is skipped but still marked as checked, so the reason stays unloaded
     * until the flags are reset.
     */
    protected boolean check_reason(errorInfo errinfo)
    {
        if (reason__checked)
        {
            if (!reason__loaded)
                errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.reason_has_previous_error_hrw));
        }
        else
        {
            reason__loaded = false;

            if (errinfo.isAllOk())
                do
                {
                    if (reason == null)
                    {
                        if (StringUtilities.isEmpty(company_id) || StringUtilities.isEmpty(emp_id))
                        {
                            errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.missing_employee_error));
                            break;
                        }

                        String reason_id = null;
                        // Justification, change shift and cancel justification look up the stored
                        // reason id; both missing stamp types use the fixed "~~~~MS~~~~" id. Any
                        // other type has no id and fails with a missing-reason error.
                        switch (req_source)
                        {
                            case Attendance_Justification:
                            case Attendance_ChangeShift:
                                reason_id = justification_hr_reason_id;
                                break;
                            case Attendance_MissingStamp:
                                reason_id = "~~~~MS~~~~";
                                break;
                            case Attendance_Cancel_Justification:
                                reason_id = justification_hr_reason_id;
                                break;
                            case Attendance_Cancel_MissingStamp:
                                reason_id = "~~~~MS~~~~";
                                break;
                            default:
                                break;
                        }
                        if (StringUtilities.isEmpty(reason_id))
                        {
                            errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.missing_reason_error_hrw));
                            break;
                        }

                        HREmployeeReasonHRW rsn = new HREmployeeReasonHRW(approver_mode);
                        rsn.setCompanyId(company_id);
                        rsn.setEmpId(emp_id);
                        rsn.setHrReasonId(reason_id);
                        // A lookup error and a missing row are reported separately; the
                        // missing-row message names the reason id.
                        boolean found = rsn.getByPrimaryKey(errinfo);
                        if (!errinfo.isAllOk())
                            break;
                        if (!found)
                        {
                            errinfo.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.reason_not_found_error_hrw, reason_id));
                            break;
                        }

                        reason = rsn;
                        // The request description is refreshed from the loaded reason.
                        description = rsn.getDescription();
                    }
                    if (errinfo.isAllOk())
                        reason__loaded = true;
                } while (false);
            reason__checked = true;
        }
        return (reason__loaded);
    }
    // endregion

    //region Details
    protected boolean details__checked = false;
    /**
     * Same checked/loaded caching pattern as for the reason, covering everything check_details
     * loads.
     */
    protected boolean details__loaded = false;
    /**
     * Infos keyed by section id, which is the item number of each info row.
     */
    protected Map<Integer, HRRequestInfoHRW> infos;
    protected HREmployeeReasonJobOrder joborder;

    public Map<Integer, HRRequestInfoHRW> getInfos()
    {
        return infos;
    }

    protected HREmployeeShiftHRW shift;
    /**
     * Attendance links of this request. check_details loads them, addReference extends the list,
     * and save writes it.
     */
    protected List<HRRequestHRWAttendanceLink> references;

    protected boolean check_details()
    {
        return (check_details(new errorInfo()));
    }

    /**
     * Loads all details once and caches the outcome, as check_reason does. Each part is attempted
     * in turn: infos, job order, attachments, target request with its own details, shift, and
     * links. The load counts as successful only if no error was recorded; a later call after a
     * failure only adds a 'previous error' message.
     */
    protected boolean check_details(errorInfo errinfo)
    {
        if (details__checked)
        {
            if (!details__loaded)
                errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.info_details_has_previous_error_hrw));
        }
        else
        {
            details__loaded = false;


            // infos is replaced by a fresh map before reading, so unsaved edits made before the
            // first detail load are dropped.
            infos = new HashMap<>();
            {
                HRRequestInfoHRW dao = new HRRequestInfoHRW();
                dao.SetKeyForParent(this);
                while (true)
                {
                    dao = (HRRequestInfoHRW) dao.iterateOnNew(errinfo);
                    if (dao == null || !errinfo.isAllOk())
                        break;
                    infos.put(dao.item_nr, dao);
                }
            }

            // An empty job order object is kept when no id is set, so getJobOrder returns an empty
            // object rather than null.
            joborder = new HREmployeeReasonJobOrder();
            joborder.emptyValues();
            if (!StringUtilities.isEmpty(justification_job_order))
            {
                joborder.setCompanyId(this.company_id);
                joborder.setEmpId(this.emp_id);
                joborder.setHrReasonId(this.justification_hr_reason_id);
                joborder.setJobOrderId(this.justification_job_order);
                joborder.getByPrimaryKey(errinfo);
            }

            // The container is created once and reused; its documents are loaded during this
            // detail load.
            if (attachments == null)
                attachments = new DmsContainer(this);
            attachments.doLoadDocuments(errinfo);

            // For cancel requests, this also loads the targeted request and its details.
            getTargetRequest(errinfo);
            if (targetRequest != null)
                targetRequest.check_details(errinfo);

            // Same pattern for the shift: an empty object unless a shift id is set.
            shift = new HREmployeeShiftHRW();
            shift.emptyValues();
            if (!StringUtilities.isEmpty(this.changeshift_shift_id))
            {
                shift.setCompanyId(this.company_id);
                shift.setEmpId(this.emp_id);
                shift.setShiftId(this.changeshift_shift_id);
                shift.getByPrimaryKey(errinfo);
            }

            references = new ArrayList<>();
            // Links are read with the same errinfo and are added only if no error has been
            // recorded so far, including errors from the earlier parts.
            List<HRRequestHRWAttendanceLink> result = HRRequestHRWAttendanceLink.doList(this, errinfo);

            if (errinfo.isAllOk())
            {
                references.addAll(result);
            }

            if (errinfo.isAllOk())
                details__loaded = true;
            details__checked = true;
        }
        return (details__loaded);
    }

    /**
     * Adds a link to a workflow attendance item unless a link with the same object id is already
     * listed. Does nothing if the details cannot be loaded. The new link stays in memory until
     * save writes it.
     */
    protected void addReference(IHRWorkFlowAttendance anomaly)
    {
        if (check_details())
        {
            for (HRRequestHRWAttendanceLink link : references)
            {
                if (StringUtilities.Equal(link.getObjectId(), anomaly.getObjectId()))
                    return;
            }
            HRRequestHRWAttendanceLink newlink = new HRRequestHRWAttendanceLink();
            newlink.emptyValues();
            newlink.setRequest(this);
            newlink.setWorkflowAttendance(anomaly);
            references.add(newlink);
        }

    }

    /**
     * Reusable info writer set up in processDataFromWebServiceResponse_initialize.
     */
    protected HRRequestInfoHRW work_info_dao;

    /**
     * Returns the info for a section, creating an empty one keyed to this request and registering
     * it in infos when none exists. Merely reading a section therefore adds an entry that save
     * will write.
     */
    protected HRRequestInfoHRW getInfoDao(int section_id)
    {
        check_details();
        HRRequestInfoHRW info;
        if (infos.containsKey(section_id))
            info = infos.get(section_id);
        else
        {
            info = new HRRequestInfoHRW();
            info.SetKeyForParent(this);
            info.setItemNr(section_id);
            info.emptyValues();
            infos.put(section_id, info);
        }
        return (info);
    }

    /**
     * Free-text value of a section's info. Reading it creates the section entry, as getInfoDao
     * does.
     */
    protected String getInfo_Free(IHREmployeeReasonInfo info)
    {
        errorInfo errinfo = new errorInfo();
        check_details(errinfo);
        return (getInfoDao(info.getSectionId()).getDescription());
    }

    /**
     * Resets the section's info and stores only the text, clearing any listed info id it held.
     */
    protected void setInfo_Free(IHREmployeeReasonInfo info, String value)
    {
        errorInfo errinfo = new errorInfo();
        check_details(errinfo);
        HRRequestInfoHRW hr_reason_info_el = getInfoDao(info.getSectionId());
        hr_reason_info_el.emptyValues();
        hr_reason_info_el.setDescription(value);
    }

    /**
     * Reads only the in-memory selection, so it returns null when nothing was picked in this
     * session, even if a stored info exists.
     */
    protected IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo info)
    {
        return ((this.infos_listed != null && this.infos_listed.containsKey(info.getSectionId())) ? this.infos_listed.get(info.getSectionId()) : null);
    }

    /**
     * Stores the picked detail both as the persisted info (id plus description) and in
     * infos_listed for getInfo_Listed.
     */
    protected void setInfo_Listed(IHREmployeeReasonInfoDetail detail)
    {
        errorInfo errinfo = new errorInfo();
        check_details(errinfo);
        HRRequestInfoHRW hr_reason_info_el = getInfoDao(detail.getSectionId());
        hr_reason_info_el.emptyValues();
        hr_reason_info_el.setInfoId(detail.getInfoId());
        hr_reason_info_el.setDescription(detail.getDescription());
        if (this.infos_listed == null)
            this.infos_listed = new HashMap<>();
        this.infos_listed.put(detail.getSectionId(), detail);
    }

    protected IHREmployeeShiftHRW getShift()
    {
        check_details();
        return (shift);
    }

    /**
     * Keeps the shift object and its id in step; null clears the id to an empty string. A non-null
     * argument must be an HREmployeeShiftHRW for the cast to succeed.
     */
    protected void setShift(IHREmployeeShiftHRW _shift)
    {
        shift = (HREmployeeShiftHRW) _shift;
        changeshift_shift_id = _shift != null ? _shift.getShiftId() : "";
    }

    protected IHREmployeeReasonJobOrder getJobOrder()
    {
        check_details();
        return (joborder);
    }

    /**
     * Keeps the job order object and its id in step; null clears the id to an empty string.
     */
    protected void setJobOrder(IHREmployeeReasonJobOrder joborder_queued)
    {
        HREmployeeReasonJobOrder rj = (HREmployeeReasonJobOrder) joborder_queued;
        joborder = rj;
        justification_job_order = rj != null ? rj.getJobOrderId() : "";
    }

    /**
     * Fills this request from another request: workflow flags, target approver, type-specific
     * fields, notes and target. The behaviour is taken only if this request's reason allows it.
     * Infos are kept only when the reasons match or the other reason is "~~~~OT~~~~" or
     * "~~~~MS~~~~". Links start empty. Attachments are duplicated as new DMS drafts when both
     * requests allow them.
     */
    protected void CopyRequestData(HRRequestHRW reason, errorInfo errinfo)
    {
        workflow_is_pre_not = reason.workflow_is_pre_not;
        workflow_is_post_not = reason.workflow_is_post_not;
        local_target_approver_user_id = reason.local_target_approver_user_id;
        justification_start_time = reason.justification_start_time;
        justification_end_time = reason.justification_end_time;
        justification_quantity = reason.justification_quantity;
        justification_job_order = reason.justification_job_order;
        event_code = reason.event_code;
        event_fiscal_code = reason.event_fiscal_code;
        event_date = reason.event_date;
        missingstamp_time = reason.missingstamp_time;
        missingstamp_direction = reason.missingstamp_direction;
        changeshift_shift_id = reason.changeshift_shift_id;

        changeshift_start_time_1 = reason.changeshift_start_time_1;
        changeshift_end_time_1 = reason.changeshift_end_time_1;
        changeshift_start_time_2 = reason.changeshift_start_time_2;
        changeshift_end_time_2 = reason.changeshift_end_time_2;
        changeshift_start_time_3 = reason.changeshift_start_time_3;
        changeshift_end_time_3 = reason.changeshift_end_time_3;
        changeshift_start_time_4 = reason.changeshift_start_time_4;
        changeshift_end_time_4 = reason.changeshift_end_time_4;
        notes = reason.notes;
        target_req_source = reason.target_req_source;
        target_req_number = reason.target_req_number;
        // The other request's container is shared first; it is replaced by a copy below when
        // attachments may be copied.
        attachments = reason.attachments;

        List<Integer> select_jb = getSelectableJustificationBehaviours();
        if (select_jb.contains(reason.behaviour))
            setJustificationBehaviour(reason.behaviour);

        is_rest_shift = reason.is_rest_shift;
        // Both this request's reason and the other request's reason must already be loaded here,
        // since their ids are read directly.
        if (!StringUtilities.Equal(this.reason.getHrReasonId(), reason.reason.getHrReasonId()))
        {
            if (StringUtilities.Equal(reason.reason.getHrReasonId(), "~~~~OT~~~~"))
                this.infos = reason.infos;
            else
            if (StringUtilities.Equal(reason.reason.getHrReasonId(), "~~~~MS~~~~"))
                this.infos = reason.infos;
            else
                this.infos = new HashMap<>();
        }
        else
            this.infos = reason.infos;

       this.references = new ArrayList<>();
       // Each document is copied by creating a new draft entry with the same title for the current
       // user, then saving the same bytes and extension. The first error returns at once and
       // leaves the documents copied so far in the new container.
       if (reason.hasAttachments() && mayHasAttachments ())
       {
           attachments = new DmsContainer(this);
           for (IZDms att : reason.getAttachments().getDocuments())
           {
               ZDms att_dms = (ZDms) att;
               ZDms new_dms = new ZDms();
               new_dms.createDraftDmsEntry(att_dms.getTitle(), ZPrefsContext.get().getCredentials().getUsername(), errinfo);
               if (!errinfo.isAllOk())
                   return;
               new_dms.saveDmsPayload(new_dms.getId(), att_dms.getDocumentBytes(), att_dms.getDocumentExtension(), errinfo);
               if (!errinfo.isAllOk())
                   return;
               attachments.addDocument(new_dms);
           }
       }
    }

    // endregion

    @Override
    @Deprecated
    public boolean doReplace(errorInfo errinfo)
    {
        return (super.doReplace(errinfo));
    }

    @Override
    @Deprecated
    public boolean doDelete(errorInfo errinfo)
    {
        return (super.doDelete(errinfo));
    }

    /**
     * Saves the request with its children. clean runs first; then stored infos are deleted and
     * every in-memory info is rewritten; then the same is done for links; then the attachment
     * container is saved if the reason allows attachments; last comes the request row with its
     * local status updated. Each step runs only after earlier ones succeed, so a failure leaves
     * the request row unchanged even though some children may already be rewritten.
     */
    protected void save(errorInfo errinfo)
    {
        clean();
        // Because children are deleted and then rewritten, infos removed from the map are removed
        // from the database as well.
        new HRRequestInfoHRW().doDeleteChildren(this, errinfo);
        if (errinfo.isAllOk())
        {
            if (infos != null)
            {
                for (HRRequestInfoHRW info : infos.values())
                {
                    if (!errinfo.isAllOk())
                        break;
                    info.SetKeyForParent(this);
                    info.doReplace(errinfo);
                }
            }

            if (errinfo.isAllOk())
            {
                new HRRequestHRWAttendanceLink().doDeleteChildren(this, errinfo);
                if (errinfo.isAllOk())
                {
                    if (references != null)
                    {
                        for (HRRequestHRWAttendanceLink info : references)
                        {
                            if (!errinfo.isAllOk())
                                break;
                            info.SetKeyForParent(this);
                            info.doReplace(errinfo);
                        }
                    }
                }

                if (errinfo.isAllOk())
                {
                    if (attachments != null && mayHasAttachments())
                        attachments.doSaveContainer(errinfo);

                    if (errinfo.isAllOk())
                    {
                        setLocalStatusUpdate();
                        super.doReplace(errinfo);
                    }
                }
            }
        }
    }

    /**
     * A request that can still be deleted locally is removed together with its children. Otherwise
     * a cancel (action 3) is queued on the workflow row.
     */
    public void doUserCancel(errorInfo errinfo)
    {
        if (canLocalDelete())
            doCascadeDelete(errinfo);
        else
        {
            check_workflow(errinfo);
            if (!errinfo.isAllOk())
                return;
            // A workflow row is required from this point on.
            if (workflow_dao == null)
                IllegalConditionException.throwNew();
            workflow_dao.forceServiceChecked();
            workflow_dao.setLocalAction((short) 3);
            workflow_dao.setLocalStatusUpdate();
            workflow_dao.doReplace(errinfo);
        }
    }

    @Override
    public void doApproverApprove(errorInfo errinfo)
    {
        // Approve is recorded as action 1 on the workflow row and written locally; the request row
        // itself is not changed.
        if (workflow_dao == null)
            IllegalConditionException.throwNew();
        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 1);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(errinfo);
    }
    @Override
    public void doApproverReject(errorInfo errinfo)
    {
        // Reject is recorded as action 2 on the workflow row.
        if (workflow_dao == null)
            IllegalConditionException.throwNew();
        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 2);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(errinfo);
    }
    @Override
    public void doApproverCancel(errorInfo errinfo)
    {
        // Approver cancel is recorded as action 3, the same code an employee cancel uses.
        if (workflow_dao == null)
            IllegalConditionException.throwNew();
        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 3);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(errinfo);
    }

    @Override
    public void doApproverChangeNotes(String notes, errorInfo errinfo)
    {
        // Stores the approver's notes with action 0, which records a notes change without an
        // approve, reject or cancel.
        if (workflow_dao == null)
            IllegalConditionException.throwNew();
        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalNotes(notes);
        workflow_dao.setLocalAction((short) 0);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(errinfo);
    }

    /**
     * Deletes the request row first, then its infos and links. Finally, if there are documents and
     * they may be changed, it empties and saves the attachment container. Each step is skipped
     * once an earlier one has failed.
     */
    @Override
    public void doCascadeDelete(errorInfo errinfo)
    {
        super.doDelete(errinfo);
        if (errinfo.isAllOk())
            new HRRequestInfoHRW().doDeleteChildren(this, errinfo);
        if (errinfo.isAllOk())
            new HRRequestHRWAttendanceLink().doDeleteChildren(this, errinfo);
        if (errinfo.isAllOk() && hasAttachments() && canChangeAttachments())
        {
            attachments.removeAllDocuments();
            attachments.doSaveContainer(errinfo);
        }
    }
    //endregion

    @Override
    public IHRDateTime getTimelineDateTimeReference()
    {
        // The single date (hasDate) is preferred over the start date (hasDate_Start), and the
        // single time over the start time. With this class's defaults both flags are false, which
        // gives a zero date and a null time.
        IHRDate reference_date = HRDate.zero();
        if (hasDate())
            reference_date = getDate();
        else
        if (hasDate_Start())
            reference_date = getStartDate();

        IHRSpecializedTime reference_time = null;
        if (hasTime())
            reference_time = getTime();
        else
        if (hasTime_Start())
            reference_time = getStartTime();


        return (HRModuleConfigHRW.calculateWorkflowTimelineItemDateTimeReference(reference_date, reference_time));
    }

    /**
     * All-day when no time of either kind is shown, which is true with this class's defaults.
     */
    public boolean isItemAllDay()
    {

        return (!hasTime() && !hasTime_Start());
    }

    @Override
    public String getEmployeeInfos(Context ctx, boolean show_company_name)
    {
        // Empty when no person info is attached.
        return (getPersonInfo() != null ? getPersonInfo().getWorkflowTimelineItemCaption(ctx, show_company_name) : "");
    }

    @Override
    public String getItemTitle(Context ctx)
    {
        // The title is an optional date-range caption (only when start and end differ) followed by
        // a detail caption chosen by behaviour. A long interval (6) builds its own caption with
        // dates and times, which replaces both. Example: behaviour 10 with quantity 2.5 formats
        // the quantity as 2.50, using the default locale's decimal separator.
        String start_end_date_caption = "";
        String detail_caption = "";
        String period_caption = "";
        boolean nodate = start_date.equals(end_date);
        if (!nodate)
            start_end_date_caption = String.format(ctx.getString(R.string.request_hrw_title_date), getStartDate().toNumberMonthShortString(), getEndDate().toNumberMonthShortString());

        switch (this.behaviour)
        {
            case 1:
            case 2:
            case 3:
            case 7:
                detail_caption = HRRequestJustificationBehaviourItem.getJustificationBehaviourCaption(this.behaviour, ctx);
                break;

            case 4:
            case 5:
                IHRStampPair pair = new HRStampPair(this.getStartTime(), this.getEndTime());
                // On a single day, the interval uses the long format with both times; across
                // several days, the compact pair text follows the date caption.
                if (StringUtilities.isEmpty(start_end_date_caption))
                    detail_caption = String.format(ctx.getString(R.string.request_hrw_title_interval_long), getStartTime().toLongString(ctx), getEndTime().toLongString(ctx));
                else
                    detail_caption = pair.toStringUI(ctx);
                break;

            case 6:
                period_caption = String.format(ctx.getString(R.string.request_hrw_title_long_period), getStartDate().toNumberMonthShortString(), getEndDate().toNumberMonthShortString(), getStartTime().toLongString(ctx), getEndTime().toLongString(ctx));
                break;

            case 8:
            case 9:
                detail_caption = String.format(ctx.getString(R.string.request_hrw_title_duration), getQuantity_Hours().toString());
                break;
            case 10:
                detail_caption = String.format(ctx.getString(R.string.request_hrw_title_quantity), String.format("%.2f", getQuantity_Event()));
                break;
            case 11:
                // A missing stamp shows direction plus time when a direction applies, otherwise
                // the stamp caption with the time.
                detail_caption = hasDirection() ? (getDirection().toString(ctx) + " " + getTime().toLongString(ctx)) : (String.format(ctx.getString(R.string.request_hrw_title_stamp), getTime().toLongString(ctx)));
                break;
            case 12:
            case 13:
                detail_caption = getShiftStampsCaption(1, ctx);
                break;

            default:
                break;
        }

        String caption = period_caption;
        if (caption.isEmpty())
            caption = (!StringUtilities.isEmpty(start_end_date_caption) ? (start_end_date_caption + ", ") : "") + detail_caption;
        return (caption);
    }

    @Override
    public String getItemDescription(Context ctx)
    {
        // Description by type. A justification prefers the stored description, then the reason's
        // title, then a fixed 'without reason' text. A missing stamp uses a fixed text, a change
        // shift uses its shift description, and other types get an empty string.
        String title = "";
        switch (req_source)
        {
            case Attendance_Justification:
                title = !StringUtilities.isEmpty(description) ? description :
                        (getReason() != null ? getReason().getItemViewTitle(ctx) : ctx.getString(R.string.employee_reason_justification_without_reason));
                break;

            case Attendance_MissingStamp:
                title = ctx.getString(R.string.employee_reason_missing_stamp);
                break;
            case Attendance_ChangeShift:
                title = getShiftDescription(ctx);
                break;
            default:
                break;
        }
        return (title);
    }

    @Override
    public boolean isTodo(boolean approver_mode)
    {
        // A request is to-do when the approver can approve or reject it right now.
        return (canApproverApprove() || canApproverReject());
    }

    @Override
    public boolean isDeadlineWarning()
    {
        // The warning window is 0 to 5 days left. With daysToEndOfDeadline returning
        // Integer.MAX_VALUE in this class, the result is false.
        int days_to_end = daysToEndOfDeadline();
        return (days_to_end >= 0 && days_to_end <= 5);
    }


    @Override
    public boolean isDeadlineUrgent()
    {
        // The urgent window is 0 to 3 days left.
        int days_to_end = daysToEndOfDeadline();
        return (days_to_end >= 0 && days_to_end <= 3);
    }

    @Override
    public boolean isDeadlineExpired()
    {
        // Expired once the number of days left is negative.
        int days_to_end = daysToEndOfDeadline();
        return (days_to_end < 0);
    }



    @Override
    public int daysToEndOfDeadline()
    {
        // No deadline at this level: Integer.MAX_VALUE keeps all three deadline checks false.
        return (Integer.MAX_VALUE);
    }

    @Override
    public int getColor(Context ctx)
    {
        return status.getColor(ctx);
    }

    //region Reason convenience methods
    protected boolean hasReasonSelection()
    {
        return (true);
    }

    protected boolean hasReasonDisclaimer()
    {
        // The reason's notes are shown as a disclaimer only while the request can still be
        // changed.
        return (check_reason() && canChange() && !StringUtilities.isEmpty(reason.getNotes()));
    }

    protected String getReasonDisclaimer()
    {
        return (check_reason() ? reason.getNotes() : "");
    }

    /**
     * Pre-not needs a loaded reason that allows it and a behaviour that supports day positions;
     * hasPrePostNotBehaviour is false in this class.
     */
    protected boolean hasPreNot()
    {
        return (check_reason() && reason.getAllowPreNot() && hasPrePostNotBehaviour());
    }

    protected boolean hasPostNot()
    {
        return (check_reason() && reason.getAllowPostNot() && hasPrePostNotBehaviour());
    }

    //endregion

    //region Behaviours Missing Stamp
    protected boolean hasDate()
    {
        return (false);
    }

    protected boolean hasTime()
    {
        return (false);
    }

    protected boolean hasDirection()
    {
        return (req_source == RequestSource.Attendance_MissingStamp);
    }

    protected IHRDate getDate()
    {
        return (start_date);
    }

    /**
     * Sets a single-day range; each end gets its own copy of date.
     */
    protected void setDate(IHRDate date)
    {
        start_date = date.clone();
        end_date = date.clone();
    }

    /**
     * Returns the stored time object itself, not a copy: the justification start time, the missing
     * stamp time, or null for other types.
     */
    protected IHRSpecializedTime getTime()
    {
        IHRSpecializedTime time;
        switch (req_source)
        {
            case Attendance_Justification:
                time = this.justification_start_time;
                break;
            case Attendance_MissingStamp:
                time = missingstamp_time;
                break;
            default:
                time = null;
                break;
        }
        return (time);
    }

    /**
     * Stores copies. A justification gets the same time as both start and end; types other than
     * justification and missing stamp ignore the call.
     */
    protected void setTime(IHRSpecializedTime time)
    {
        switch (req_source)
        {
            case Attendance_Justification:
                justification_start_time = time.clone();
                justification_end_time = time.clone();
                break;
            case Attendance_MissingStamp:
                missingstamp_time = time.clone();
                break;
            default:
                break;
        }
    }

    //endregion


    //region Behaviours Interval
    protected boolean hasTime_Start()
    {
        return (false);
    }

    protected boolean hasTime_End()
    {
        return (false);
    }

    //endregion


    //region Behaviours Recurring Day
    protected boolean hasDate_Start()
    {
        return (false);
    }

    protected boolean hasDate_End()
    {
        return (false);
    }

    //endregion


    //region Behaviours Quantity
    protected boolean hasQuantity_Hours()
    {
        return (false);
    }

    protected boolean hasQuantity_Event()
    {
        return (false);
    }

    //endregion


    //region Behaviours Change Shift
    protected boolean hasRestShift()
    {
        return (false);
    }

    protected boolean hasShiftId()
    {
        return (false);
    }

    protected boolean hasShiftStampPairs()
    {
        return (false);
    }

    /**
     * Total duration of the pairs from getStampPairs, so only change shift behaviours contribute
     * pairs to it.
     */
    @Override
    public IHRInterval getDuration()
    {
        return HRStampPair.getStampPairsDuration(getStampPairs());
    }

    /**
     * Behaviour 12 takes the loaded shift's pairs when a shift id is set. Behaviour 13 builds up
     * to four pairs from the free times, skipping any slot whose start and end are both zero.
     * Example: slot 1 08:00-12:00, slot 2 13:00-17:00, slots 3 and 4 zero gives two pairs.
     */
    @Override
    public List<IHRStampPair> getStampPairs()
    {
        List<IHRStampPair> pairs = new ArrayList<>();
        switch (getJustificationBehaviour())
        {
            case 12: // shift chosen by id
                if (!StringUtilities.isEmpty(changeshift_shift_id))
                    pairs.addAll(getShift().getStampPairs());
                break;
            case 13: // free times
                if (!changeshift_start_time_1.isZero() || !changeshift_end_time_1.isZero())
                    pairs.add(new HRStampPair(changeshift_start_time_1, changeshift_end_time_1));
                if (!changeshift_start_time_2.isZero() || !changeshift_end_time_2.isZero())
                    pairs.add(new HRStampPair(changeshift_start_time_2, changeshift_end_time_2));
                if (!changeshift_start_time_3.isZero() || !changeshift_end_time_3.isZero())
                    pairs.add(new HRStampPair(changeshift_start_time_3, changeshift_end_time_3));
                if (!changeshift_start_time_4.isZero() || !changeshift_end_time_4.isZero())
                    pairs.add(new HRStampPair(changeshift_start_time_4, changeshift_end_time_4));
                break;
        }
        return (pairs);
    }

    /**
     * Behaviour 12 describes the loaded shift when an id is set, behaviour 13 uses a fixed
     * free-shift text, and anything else gives an empty string.
     */
    @Override
    public String getShiftDescription(Context ctx)
    {
        switch (getJustificationBehaviour())
        {
            case 12:
                if (!StringUtilities.isEmpty(changeshift_shift_id))
                    return getShift().getShiftDescription(ctx);
                break;
            case 13:
                return ctx.getResources().getString(R.string.changeshift_free_description);
        }
        return "";
    }

    /**
     * For free times, the caption is the rest-shift text when all times are zero, otherwise the
     * pairs' text in the given mode.
     */
    @Override
    public String getShiftStampsCaption(int mode, Context ctx)
    {
        switch (getJustificationBehaviour())
        {
            case 12:
                if (!StringUtilities.isEmpty(changeshift_shift_id))
                    return getShift().getShiftStampsCaption(mode, ctx);
                break;
            case 13:
                return isRestShift() ? ctx.getResources().getString(R.string.is_rest_shift) : HRStampPair.getStringUI(getStampPairs(), mode, ctx);
        }
        return "";
    }

    /**
     * A chosen shift decides for itself. Free times count as a rest shift only when all eight
     * times are zero. Other behaviours give false.
     */
    @Override
    public boolean isRestShift()
    {
        boolean rest = false;
        switch (getJustificationBehaviour())
        {
            case 12:
                if (!StringUtilities.isEmpty(changeshift_shift_id))
                    rest = getShift().isRestShift();
                break;
            case 13:
                rest = changeshift_start_time_1.isZero() && changeshift_end_time_1.isZero()
                        && changeshift_start_time_2.isZero() && changeshift_end_time_2.isZero()
                        && changeshift_start_time_3.isZero() && changeshift_end_time_3.isZero()
                        && changeshift_start_time_4.isZero() && changeshift_end_time_4.isZero();
                break;
        }
        return (rest);
    }

    //endregion


    //region Behaviours Interval & Recurring Day
    protected boolean hasPrePostNotBehaviour()
    {
        return (false);
    }

    /**
     * Lists the shifts the reason offers for the date range, but only when this type uses a shift
     * id; otherwise the list is empty. hasShiftId is false in this class.
     */
    protected List<IHREmployeeShiftHRW> getListedShifts(errorInfo errinfo)
    {
        List<IHREmployeeShiftHRW> shifts = new ArrayList<>();
        if (hasShiftId())
        {
            shifts = HREmployeeShiftHRW.list(reason, getDateRange(), errinfo);
        }
        return (shifts);
    }

    //endregion


    //region Behaviours Notes
    protected int getNotesBehaviour()
    {
        // Starts at 0, meaning no notes field, and takes the reason's notes behaviour unless the
        // reason's change shift behaviour is 2.
        int value = 0;

        if (check_reason() && reason.getChangeShiftBehaviour() != 2)
            value = reason.getNotesBehaviour();

        // mandatory notes are only shown when the request can't be changed
        if (!canChange() && value == 2)
            value = 1;

        // no notes when the cause is carried by the fiscal code
        if (check_reason() && (reason.getIsCauseFiscalCode() || reason.getEventFiscalCodeHandlingMode() != 0))
            value = 0;

        return (value);
    }

    protected boolean hasMandatoryNotes()
    {
        // Without a loaded reason, notes are not mandatory.
        return (check_reason() ? reason.hasMandatoryRequestNotes() : false);
    }


    /**
     * Empty list when the reason is not loaded.
     */
    protected List<IHREmployeeReasonCause> getListedNotes()
    {
        List<IHREmployeeReasonCause> notes = new ArrayList<>();
        if (check_reason())
            notes = reason.getListedNotes();
        return (notes);
    }

    //endregion


    //region Behaviours Infos
    protected boolean hasInfos(Context ctx)
    {
        // Whether any info section applies, counting the extra read-only sections that
        // getInfosConfig adds.
        return (getInfosConfig(ctx).size() > 0);
    }

    /**
     * Starts from the reason's info configuration. For a read-only request, it adds a generic
     * entry for each stored info section missing from that configuration, so stored values can
     * still be displayed.
     */
    protected List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context ctx)
    {
        List<IHREmployeeReasonHRW_ReasonInfo> cfg = new ArrayList<>();
        if (check_reason())
            cfg = reason.getInfosConfig();

        if (!canChange())
        {
            int section_id;

            // check_details fills infos, and its keys are the stored section ids.
            if (check_details() && infos.size() > 0)
            {
                for (Integer key : infos.keySet())
                {
                    section_id = key;
                    boolean found = false;
                    for (IHREmployeeReasonHRW_ReasonInfo cfg_info : cfg)
                    {
                        if (cfg_info.getInfo().getSectionId() == section_id)
                        {
                            found = true;
                            break;
                        }
                    }
                    if (!found)
                        cfg.add(HREmployeeReasonHRW_ReasonInfo.factoryGeneric(section_id, ctx));
                }
            }
            // listed infos are shown as free text when read-only
            for (IHREmployeeReasonHRW_ReasonInfo cfg2 : cfg)
            {
                if (cfg2.getInfo().getBehaviour() == 2)
                    ((HREmployeeReasonInfo) cfg2.getInfo()).setIsFreeText(true);
            }
        }

        return (cfg);
    }

    protected boolean hasMandatoryInfos()
    {
        return (check_reason() ? reason.hasMandatoryInfos() : false);
    }


    //endregion


    //region Behaviours Job Orders
    protected boolean hasJobOrder()
    {
        return (check_reason() ? reason.hasJobOrder() : false);
    }

    protected boolean hasMandatoryJobOrder()
    {
        return (check_reason() ? reason.hasMandatoryJobOrder() : false);
    }


    protected List<IHREmployeeReasonJobOrder> getJobOrders()
    {
        List<IHREmployeeReasonJobOrder> o = new ArrayList<>();
        if (check_reason())
            o = reason.getJobOrders();
        return (o);
    }

    //endregion


    //region Behaviours Target Approvers
    protected boolean hasApprovers()
    {
        // Target approvers are offered only while the request can be changed; otherwise clean
        // zeroes the chosen approver.
        return (check_reason() && canChange() && reason.hasApprovers(approver_mode));
    }

    protected boolean hasMandatoryTargetApprover()
    {
        return (check_reason() ? reason.hasMandatoryApprovers(approver_mode) : false);
    }


    protected List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers()
    {
        List<IHREmployeeReasonHRW_ApproverInfo> ap_info = new ArrayList<>();
        if (check_reason())
            ap_info = reason.getApprovers(approver_mode);
        return (ap_info);
    }
    //endregion


    //region Targets

    protected HRRequestHRW targetRequest;

    /**
     * Only cancel requests have a target. The target is created as the subclass matching
     * target_req_source, loaded by target_req_number, and cached when found. When it is not found
     * or an error occurs, null is returned and the lookup is repeated on the next call. Example:
     * target type Attendance_MissingStamp with number 42 loads an HRRequest_MissingStamp with
     * number 42.
     */
    public HRRequestHRW getTargetRequest(errorInfo errinfo)
    {
        if (targetRequest == null && (getReqSource() == RequestSource.Attendance_Cancel_Justification ||
                getReqSource() == RequestSource.Attendance_Cancel_MissingStamp))
        {
            HRRequestHRW request = null;
            switch (target_req_source)
            {
                case Attendance_Justification:
                    request = new HRRequest_Justification();
                    break;

                case Attendance_MissingStamp:
                    request = new HRRequest_MissingStamp();
                    break;

                case Attendance_ChangeShift:
                    request = new HRRequest_ChangeShift();
                    break;

                default:
                    break;
            }
            if (request != null)
            {
                request.emptyValues();
                request.setReqNumber(this.target_req_number);
                boolean found = request.getByPrimaryKey(errinfo);
                if (errinfo.isAllOk() && found)
                    targetRequest = request;
            }
        }
        return (targetRequest);
    }

    /**
     * Same lookup with the errors discarded.
     */
    public HRRequestHRW getTargetRequest()
    {
        getTargetRequest(new errorInfo());
        return (targetRequest);
    }

    //endregion


    //region Behaviours
    @Override
    public int getJustificationBehaviour()
    {
        return (this.behaviour);
    }

    /**
     * Stores the behaviour and rewrites the six local_is_* flags so at most one is set: 1 and 7
     * whole day, 2 morning, 3 afternoon, 4 and 8 interval, 5 and 9 recurring, 6 long interval, and
     * no flag for any other code.
     */
    protected void setJustificationBehaviour(int _behaviour)
    {
        this.behaviour = _behaviour;
        local_is_whole_day = false;
        local_is_half_day_morning = false;
        local_is_half_day_afternoon = false;
        local_is_interval = false;
        local_is_recurring_interval = false;
        local_is_long_interval = false;

        switch (_behaviour)
        {
            case 1:
            case 7:
                local_is_whole_day = true;
                break;
            case 2:
                local_is_half_day_morning = true;
                break;
            case 3:
                local_is_half_day_afternoon = true;
                break;
            case 4:
            case 8:
                local_is_interval = true;
                break;
            case 5:
            case 9:
                local_is_recurring_interval = true;
                break;
            case 6:
                local_is_long_interval = true;
                break;
            default:
                break;
        }
    }


    /**
     * Behaviours enabled by the reason's allow flags: interval reasons can offer 4, 5, 6, 1 and
     * the half-day pair 2 and 3; duration reasons can offer 8, 9 and 7. Other usages give an empty
     * list. The list follows the order of these checks, and getJustificationBehaviourByReason
     * takes the first compatible entry in that order.
     */
    protected static List<Integer> getAllowedJustificationBehaviours(HREmployeeReasonHRW reason)
    {
        List<Integer> behaviours = new ArrayList<>();
        switch (reason.getWorkflowUsage())
        {
            case Justification_Interval:
                if (reason.getAllowDailyInterval())
                    behaviours.add(4);
                if (reason.getAllowRecurringInterval())
                    behaviours.add(5);
                if (reason.getAllowLongInterval())
                    behaviours.add(6);
                if (reason.getAllowWholeDay())
                    behaviours.add(1);
                if (reason.getAllowHalfDay())
                {
                    behaviours.add(2);
                    behaviours.add(3);
                }
                break;

            case Justification_Duration:
                if (reason.getAllowDailyInterval())
                    behaviours.add(8);
                if (reason.getAllowRecurringInterval())
                    behaviours.add(9);
                if (reason.getAllowWholeDay())
                    behaviours.add(7);
                break;

            default:
                break;
        }
        return (behaviours);
    }


    /**
     * When the reason enables no behaviour, the single behaviour derived from the reason alone is
     * added, so the list is never empty.
     */
    protected static List<Integer> getValidJustificationBehaviours(HREmployeeReasonHRW reason)
    {
        List<Integer> allowed = getAllowedJustificationBehaviours(reason);
        if (allowed.size() == 0)
            allowed.add(getJustificationBehaviourByReason(reason, 0));
        return (allowed);
    }


    /**
     * Empty when the reason is not loaded.
     */
    protected List<Integer> getSelectableJustificationBehaviours()
    {
        List<Integer> permitted = new ArrayList<>();
        if (check_reason())
            permitted.addAll(getValidJustificationBehaviours(reason));
        return (permitted);
    }

    protected List<IHRRequestJustificationBehaviourItem> getSelectableJustificationBehaviourItems()
    {
        List<IHRRequestJustificationBehaviourItem> selectable = new ArrayList<>();
        List<Integer> selectable_ids = getSelectableJustificationBehaviours();
        for (int id : selectable_ids)
        {

            selectable.add(new HRRequestJustificationBehaviourItem(id));

        }
        return (selectable);
    }



    public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem()
    {

        return (new HRRequestJustificationBehaviourItem(getJustificationBehaviour()));
    }

    /**
     * Derives the behaviour from the reason's workflow usage: unspecified and overtime give 4,
     * both missing stamp usages 11, quantity 10, and change shift 12 or 13 from the change shift
     * behaviour. Interval and duration reasons use their allowed list: a single entry is returned
     * directly; several entries need a non-zero requested hint and give the first compatible one;
     * otherwise the result is 0. Example: allowed 4, 5, 1 with requested -2 gives 4.
     */
    protected static int getJustificationBehaviourByReason(HREmployeeReasonHRW reason, int requested)
    {
        int result = 0;
        switch (reason.getWorkflowUsage())
        {
            case Unspecified:
            case Overtime:
                result = 4;
                break;
            case Justification_Interval:
            case Justification_Duration:
            {
                List<Integer> allowed = getAllowedJustificationBehaviours(reason);
                if (allowed.size() == 1)
                {
                    result = allowed.get(0);
                    break;
                }
                if (allowed.size() > 1 && requested != 0)
                {
                    // first allowed behaviour compatible with the requested one
                    for (int candidate : allowed)
                    {
                        if (isBehaviourCompatible(candidate, requested, 3))
                            return candidate;
                    }
                    return result;
                }
                break;
            }
            case Justification_MissingStamp:
            case MissingStamp:
                result = 11;
                break;
            case Justification_Quantity:
                result = 10;
                break;
            case ChangeShift:
                result = getJustificationBehaviourByChangeShiftBehaviour(reason.getChangeShiftBehaviour());
                break;
            default:
                break;
        }
        return (result);
    }

    /**
     * Overload where the missing stamp flag comes from the reason_typems field: "S" in any letter
     * case means missing stamp.
     */
    protected static int getJustificationBehaviourByDownloadFields(String type, String type_hd, boolean is_interval, boolean unused, String reason_type, String reason_type_ms)
    {
        return getJustificationBehaviourByDownloadFields(type, type_hd, is_interval, unused, reason_type, reason_type_ms.equalsIgnoreCase("S"));
    }

    protected static int getJustificationBehaviourByDownloadFields(String type, String type_hd, boolean is_interval, boolean unused, String reason_type, boolean is_missingstamp)
    {
        switch (type_hd)
        {
            case "I":
                return 1;
            case "M":
                return 2;
            case "P":
                return 3;
            default:
                break;
        }
        switch (type)
        {
            case "G":
                return StringUtilities.Equal(reason_type, "R") ? 7 : 1;
            case "O":
                if (is_missingstamp)
                    return 11;
                return is_interval ? 4 : 6;
            case "P":
                return 5;
            case "R":
                return is_interval ? 8 : 9;
            case "Q":
                return 10;
            case "E":
            case "U":
                return 11;
            default:
                return is_interval ? 4 : 5;
        }
    }

    /**
     * Tells whether an allowed behaviour fits a requested hint in the given mode. Example:
     * behaviour 4 fits requested -2 or 14; behaviour 1 fits -2 or -1; behaviour 7 fits -1 only in
     * mode 3; behaviours 2, 3, 6 and 10 to 13 fit any hint in mode 3.
     */
    protected static boolean isBehaviourCompatible(int behaviour, int requested, int mode)
    {
        switch (behaviour)
        {
            case 1:
                return requested == -2 || requested == -1;
            case 2:
            case 3:
            case 6:
            case 10:
            case 11:
            case 12:
            case 13:
                return mode == 3;
            case 4:
                return requested == -2 || requested == 14;
            case 5:
                return requested == -3;
            case 7:
                return requested == -1 && mode == 3;
            case 8:
                return requested == -2 && mode == 3;
            default:
                return false;
        }
    }

    /**
     * Behaviour 12 maps to change shift type 1, 13 maps to 2, and anything else maps to 0.
     */
    protected static int getChangeShiftBehaviourByJustificationBehaviour(int justification_behaviour)
    {
        return justification_behaviour != 12 ? (justification_behaviour != 13 ? 0 : 2) : 1;
    }

    /**
     * Inverse of the mapping above: type 1 gives 12, type 2 gives 13, anything else gives 0.
     */
    protected static int getJustificationBehaviourByChangeShiftBehaviour(int changeshift_behaviour)
    {
        return changeshift_behaviour != 1 ? (changeshift_behaviour != 2 ? 0 : 13) : 12;
    }

    //endregion


    //region Behaviours WorkFlow Notes
    public boolean hasMandatoryApproverNotesApprove()
    {
        // Workflow notes rule 1 is used for approve, matching the approve action code queued on
        // the workflow row.
        return (check_reason() ? reason.hasMandatoryWorkFlowNotes(1) : false);
    }


    public boolean hasMandatoryApproverNotesReject()
    {
        return (check_reason() ? reason.hasMandatoryWorkFlowNotes(2) : false);
    }


    public boolean hasMandatoryApproverNotesCancel()
    {
        return (check_reason() ? reason.hasMandatoryWorkFlowNotes(3) : false);
    }

    //endregion


    //region Actions
    protected boolean canSendRequest()
    {
        // Sendable only as a local draft that allows modification and that the base class allows
        // to be updated.
        return (getStatus() == IHRRequest.RequestStatus.LocalDraft && getAllowModify() && canUpdate());
    }

    protected boolean canChange()
    {
        // Changeable while the request can still be sent as a draft, or while attachment changes
        // are waiting to be sent. Many of the field rules above depend on this.
        return (canSendRequest() || canSendAttachments());
    }

    @Override
    public boolean canChangeApproverNotes()
    {
        // In approver mode the workflow row is loaded first. Notes can be changed on a pending
        // request whose row allows approve or reject and has no queued service action.
        if (approver_mode)
            check_workflow();
        return (
                approver_mode &&
                        status == IHRRequest.RequestStatus.Pending &&
                        workflow_dao != null &&
                        (workflow_dao.getAllowApprove() || workflow_dao.getAllowReject()) &&
                        !workflow_dao.isServiceQueued()
        );
    }

    @Override
    public boolean canApproverApprove()
    {
        // Approving needs approver mode, pending status, a workflow row that allows approving, and
        // no queued service action.
        if (approver_mode)
            check_workflow();
        return (
                approver_mode &&
                        status == IHRRequest.RequestStatus.Pending &&
                        workflow_dao != null &&
                        workflow_dao.getAllowApprove() && !workflow_dao.isServiceQueued()
        );
    }

    @Override
    public boolean canApproverReject()
    {
        if (approver_mode)
            check_workflow();
        return (
                approver_mode &&
                        status == IHRRequest.RequestStatus.Pending &&
                        workflow_dao != null &&
                        workflow_dao.getAllowReject() && !workflow_dao.isServiceQueued()
        );
    }

    @Override
    public boolean canApproverCancel()
    {
        if (approver_mode)
            check_workflow();
        // An approver can cancel in pending, approved or rejected status when the workflow row
        // allows cancelling and nothing is queued.
        return (approver_mode && (status == IHRRequest.RequestStatus.Pending || status == IHRRequest.RequestStatus.Approved || status == IHRRequest.RequestStatus.Rejected) && workflow_dao != null && workflow_dao.getAllowCancel() && !workflow_dao.isServiceQueued()
        );
    }

    /**
     * An employee cancel needs one of those same statuses plus allow_cancel. workflow_dao is read
     * without being loaded, and an absent row does not block the cancel.
     */
    public boolean canUserCancel()
    {
        return ((status == IHRRequest.RequestStatus.Pending || status == IHRRequest.RequestStatus.Approved || status == IHRRequest.RequestStatus.Rejected) && allow_cancel &&
                (workflow_dao == null || !workflow_dao.isServiceQueued()));
    }



    @Override
    public boolean canLocalDelete()
    {
        // In-memory drafts built by factoryRequestHRW cannot be deleted locally.
        return (super.canLocalDelete() && !this.is_in_memory_draft);
    }

    public boolean canShowWorkflowInfo()
    {
        return ((status == IHRRequest.RequestStatus.Pending || status == IHRRequest.RequestStatus.Approved || status == IHRRequest.RequestStatus.Rejected));
    }

    //endregion


    //region Actions - Pre Approval

    @Override
    @Deprecated
    public boolean canSend()
    {
        return (canSendRequest());
    }

    @Override
    @Deprecated
    public boolean canModify()
    {
        return (canSendRequest());
    }

    @Override
    protected boolean canDelete(int bywhich, boolean by_approver)
    {
        // Deletion maps onto cancelling: approver cancel for the approver, employee cancel
        // otherwise.
        return (by_approver ? canApproverCancel() : canUserCancel());
    }

    @Override
    protected boolean canChangeNotes(int bywhich, boolean by_approver)
    {
        // Only approvers may change notes, and never when bywhich is 1.
        return ((by_approver && canChangeApproverNotes()) && bywhich != 1);
    }

    /**
     * With bywhich 1, approval is also refused when approve notes are mandatory.
     */
    @Override
    protected boolean canApproverApprove(int bywhich)
    {
        boolean can = canApproverApprove();
        if (bywhich == 1)
            can = can && !hasMandatoryApproverNotesApprove();
        return (can);
    }

    @Override
    protected boolean canApproverReject(int bywhich)
    {
        boolean can = canApproverReject();
        if (bywhich == 1)
            can = can && !hasMandatoryApproverNotesReject();
        return (can);
    }

    //endregion


    //region Concurrent requests
    private static List<HRRequestHRW> listConcurrentRequests(HRRequestHRW rsn, errorInfo errinfo)
    {
        // Lists other justification requests of the same employee whose date range overlaps rsn's,
        // in draft, pending or approved status, with local_modified not 3, -8 or -1. The overlap
        // test is end_date >= start and start_date <= end. For a request on days 10 to 12, one on
        // days 12 to 15 is included and one on days 13 to 15 is not. Returns null on error.
        List<HRRequestHRW> list = new ArrayList<>();

        String select_string = HRRequestHRW.getSelectStringSTATIC();

        List<String> query_str = new ArrayList<String>();
        query_str.add(String.valueOf(RequestStatus.LocalDraft.getAppCode()));
        query_str.add(String.valueOf(RequestStatus.Pending.getAppCode()));
        query_str.add(String.valueOf(RequestStatus.Approved.getAppCode()));
        String status_str = TextUtils.join(",", query_str);

        DbIteratorContainer query = new DbIteratorContainer();
        query.setQryString(select_string +
                        "\nwhere req_number <> ? and req_source = ?" +
                        "\nand company_id = ? and emp_id = ?" +
                        "\nand end_date >= ? and start_date <= ?" +
                        "\nand status in (" + status_str + ")" +
                        "\nand not local_modified in (3,-8,-1)"
        );
        DbQuery stmt = query.getStmtIterate();
        stmt.setParameter(rsn.getReqNumber(), 0);
        stmt.setParameter(RequestSource.Attendance_Justification.getAppCode(), 1);
        stmt.setParameter(rsn.getCompanyId(), 2);
        stmt.setParameter(rsn.getEmpId(), 3);
        stmt.setParameter(rsn.getStartDate(), 4);
        stmt.setParameter(rsn.getEndDate(), 5);
        stmt.open(errinfo);

        // One object seeds the iteration; each iterateOnNew call returns a fresh object for the
        // next row.
        HRRequestHRW obj = new HRRequestHRW();
        while (errinfo.isAllOk())
        {
            obj = (HRRequestHRW) obj.iterateOnNew(query, errinfo);
            if (obj == null)
                break;
            list.add(obj);
        }
        return (!errinfo.isAllOk() ? null : list);
    }


    @Override
    public boolean iterateOnSelf(DbIteratorContainer qry, errorInfo errinfo, DeserializationLevel dlevel)
    {
        // When the object moves to a new row, every lazily loaded cache and its flags are cleared,
        // so the next access reloads them for that row.
        boolean success = super.iterateOnSelf(qry, errinfo, dlevel);

        if (success)
        {
            reason__checked = false;
            reason__loaded = false;
            reason = null;
            details__checked = false;
            details__loaded = false;
            infos = null;
            joborder = null;
            attachments = null;
            targetRequest = null;
            shift = null;
            references = null;
            workflow__checked = false;
            workflow__loaded = false;
            workflow_dao = null;
        }

        return (success);
    }

    /**
     * Delegates to the reason with the request end date. The reason must already be loaded,
     * because check_reason is not called here.
     */
    boolean isRequestUserExpired()
    {
        return reason.isRequestUserExpired(this.end_date, new errorInfo());
    }

    /**
     * All reasons offered for this request except the fixed "~~~~MS~~~~" one. The list is empty
     * when it cannot be read.
     */
    protected List<IHREmployeeReasonHRW> getReasons(errorInfo errinfo)
    {
        List<IHREmployeeReasonHRW> reasons = new ArrayList<>();
        List<IHREmployeeReasonHRW> all = HREmployeeReasonHRW.list(this, errinfo);
        if (all != null)
        {
            for (IHREmployeeReasonHRW rsn : all)
            {
                // the missing stamp reason is not offered
                if (!StringUtilities.Equal(rsn.getHrReasonId(), "~~~~MS~~~~"))
                    reasons.add(rsn);
            }
        }
        return (reasons);
    }
    //endregion

    //region workflow

    protected boolean workflow__checked = false;
    /**
     * Checked/loaded pair for check_workflow; setWorkflowDao also sets both.
     */
    protected boolean workflow__loaded = false;


    protected boolean check_workflow()
    {
        return (check_workflow(new errorInfo()));
    }

    /**
     * Loads the workflow row once, keyed by type, number, the logged user's id and row 0. The
     * object is kept whenever no error was reported, whether or not a stored row was found, so
     * after a miss workflow_dao can hold only the key.
     */
    protected boolean check_workflow(errorInfo errinfo)
    {
        if (workflow__checked)
        {
            if (!workflow__loaded)
                errinfo.addError(new errorItem().setNativeErrorMessageId(R.string.workflow_details_has_previous_error_hrw));
        }
        else
        {
            workflow__loaded = false;
            HRRequestWorkFlowActionHRW obj = new HRRequestWorkFlowActionHRW();
            obj.emptyValues();
            obj.setReqSource(this.req_source);
            obj.setReqNumber(this.req_number);
            obj.setUserId(HRAppBasket.get().getLoggedUser().getUserId());
            obj.setRowId(0);
            obj.getByPrimaryKey(errinfo);
            if (errinfo.isAllOk())
                workflow_dao = obj;

            if (errinfo.isAllOk())
                workflow__loaded = true;
            workflow__checked = true;
        }
        return (workflow__loaded);
    }
    //endregion


    @Override
    public boolean isSameContent(ITimelineItem other_item)
    {
        // Beyond the base comparison, two items match only if both lack a workflow row, or both
        // have one with the same raw queued-service value.
        boolean equal = super.isSameContent(other_item);
        if (equal)
        {
            HRRequestHRW other = (HRRequestHRW) other_item;
            if (workflow_dao == null || other.workflow_dao == null)
                equal = workflow_dao == null && other.workflow_dao == null;
            else
                equal = workflow_dao.getRawServiceQueued() == other.getWorkflowDao().getRawServiceQueued();
        }
        return (equal);
    }

    @Override
    public void loadDetailData(errorInfo errinfo)
    {
        super.loadDetailData(errinfo);
        // Each part uses a reset errorInfo so that one failure does not stop the later loads; all
        // messages are then merged into errinfo. The reason's details are loaded only when a
        // reason object exists.
        errorInfo loadinfo = new errorInfo();

        loadinfo.reset();
        check_reason(loadinfo);
        errinfo.add(loadinfo);

        if (reason != null)
        {
            loadinfo.reset();
            reason.check_details(loadinfo);
            errinfo.add(loadinfo);
        }
        loadinfo.reset();
        check_details(loadinfo);
        errinfo.add(loadinfo);

        loadinfo.reset();
        check_workflow(loadinfo);
        errinfo.add(loadinfo);
    }


    /**
     * In progress means a local draft, a pending request, or an approved request the server has
     * not processed yet.
     */
    public static boolean isInProgress(IHRRequest.RequestStatus status, boolean processed, boolean in_error)
    {
        return (status == IHRRequest.RequestStatus.LocalDraft ||
                status == IHRRequest.RequestStatus.Pending ||
                (status == IHRRequest.RequestStatus.Approved && !processed));
    }

    @Override
    public boolean isInProgress()
    {
        return isInProgress(status, workflow_processed, hasErrorStatus());
    }


    @Override
    public boolean canShowDetail()
    {
        // Detail can be shown only once a reason has been loaded.
        check_reason();
        return (reason != null);
    }

    @Override
    public List<IHRRequest.RequestSource> getTargetSources()
    {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries.
        List<IHRRequest.RequestSource> sources = Arrays.asList(
                IHRRequest.RequestSource.Attendance_Justification,
                IHRRequest.RequestSource.Attendance_MissingStamp,
                IHRRequest.RequestSource.Attendance_ChangeShift,
                IHRRequest.RequestSource.Attendance_Cancel_Justification,
                IHRRequest.RequestSource.Attendance_Cancel_MissingStamp

        );
        return sources;
    }

    //region Attachments
    boolean mayHasAttachments()
    {
        // Whether attachments are possible depends on the reason, the side (approver or employee)
        // and the current status.
        return (check_reason() ? reason.mayHasAttachments(approver_mode, status) : false);
    }

    public boolean hasAttachments()
    {
        // True only when details are loaded, attachments are allowed, and the container holds at
        // least one document.
        return (check_details() && mayHasAttachments() && attachments != null && attachments.hasDocuments());
    }

    boolean hasMandatoryAttachmentsOnSend()
    {
        return (check_reason() ? reason.hasMandatoryAttachmentsOnSend(approver_mode) : false);
    }

    boolean hasMandatoryAttachmentsOnApprove()
    {
        // Applies only to an approver whose workflow row allows approving and whose reason
        // requires attachments on approve.
        return (check_workflow() && check_reason() && workflow_dao != null && approver_mode && workflow_dao.getAllowApprove() && reason.hasMandatoryAttachmentsOnApprove());
    }

    boolean hasMandatoryAttachmentsOnReject()
    {
        return (check_workflow() && check_reason() && workflow_dao != null && approver_mode && workflow_dao.getAllowReject() && reason.hasMandatoryAttachmentsOnReject());
    }

    /**
     * A draft always allows changes. Once submitted, an approver needs a workflow row that allows
     * attachment changes and has nothing queued, while the employee may change attachments as long
     * as isRequestUserExpired is false. The employee branch needs a loaded reason. All other
     * statuses allow no changes.
     */
    boolean canChangeAttachments()
    {
        switch (status)
        {
            case LocalDraft:
                return (true);

            case Pending:
            case Approved:
            case Rejected:
            case Canceled:
                if (approver_mode)
                {
                    check_workflow();
                    return (workflow_dao != null && workflow_dao.getAllowChangeAttachments() && !workflow_dao.isServiceQueued());
                }
                else
                    return !isRequestUserExpired();

            default:
                return (false);
        }
    }

    boolean canAddAttachments()
    {
        return (check_reason() && canChangeAttachments() && reason.mayHasAttachments(approver_mode, status));
    }

    boolean canDeleteAttachments()
    {
        return (check_reason() && canChangeAttachments() && reason.canDeleteAttachments(approver_mode, status));

    }

    /**
     * Attachments can be sent apart from the request only by an approver or for a request the
     * server already has, and only if adding or deleting is allowed.
     */
    boolean maySendAttachments()
    {
        return ((approver_mode || isServerPersistent ()) && (canAddAttachments() || canDeleteAttachments()));
    }

    @Override
    public boolean canSendAttachments()
    {
        // Also requires pending changes in the container; check_details creates the container
        // before it is read.
        return (maySendAttachments() && check_details() && attachments.hasPendingChanges());
    }



    @Override
    public void doSendAttachments(errorInfo errinfo)
    {
        // Saves the container, then queues action 6 on the workflow row; workflow_dao must be
        // non-null once the container save succeeds.
        check_workflow();
        if (attachments.doSaveContainer(errinfo) &&
                errinfo.isAllOk())
        {
            workflow_dao.forceServiceChecked();
            workflow_dao.setLocalAction((short) 6);
            workflow_dao.setLocalStatusUpdate();
            workflow_dao.doReplace(errinfo);
        }
    }
    //endregion

    //region National identifier
    protected boolean hasNationalIdentifier_Notes()
    {
        // The fiscal code is kept in the notes when the cause is a fiscal code and the handling
        // mode is 0. This and the following identifier methods read the reason directly, so it
        // must be loaded.
        return (reason.getIsCauseFiscalCode() && reason.getEventFiscalCodeHandlingMode() == 0);
    }

    /**
     * A free-text fiscal code applies for modes 2 and 4, and for mode 3 once the request is
     * read-only.
     */
    protected boolean hasNationalIdentifier_Free()
    {
        return (reason.getEventFiscalCodeHandlingMode() == 2 ||
                (!canChange() && reason.getEventFiscalCodeHandlingMode() == 3) ||
                reason.getEventFiscalCodeHandlingMode() == 4);
    }

    /**
     * A list of related subjects is offered for modes 3 and 4 while the request can be changed;
     * for mode 4 the free text applies as well.
     */
    protected boolean hasNationalIdentifier_Listed()
    {
        return ((canChange() && reason.getEventFiscalCodeHandlingMode() == 3) ||
                (canChange() && reason.getEventFiscalCodeHandlingMode() == 4));
    }

    public boolean hasNationalIdentifier()
    {
        // Hidden from approvers when the reason hides event data from them.
        return ((hasNationalIdentifier_Notes() || hasNationalIdentifier_Free()) && (!approver_mode || !reason.getEventHideApprovers()));
    }

    public String getNationalIdentifier()
    {
        // Reads from the same field setNationalIdentifier writes: notes in the notes case,
        // event_fiscal_code in the free-text case, otherwise an empty string.
        return (hasNationalIdentifier_Notes() ? notes : (hasNationalIdentifier_Free() ? event_fiscal_code : ""));
    }

    /**
     * Typing a fiscal code as free text drops any chosen related subject, so the two cannot
     * disagree. In the notes case the code replaces the notes.
     */
    public void setNationalIdentifier(String fiscalcode)
    {
        if (hasNationalIdentifier_Notes())
            notes = fiscalcode;
        else
        if (hasNationalIdentifier_Free())
        {
            event_fiscal_code = fiscalcode;
            work_related_subject = null;
        }
    }

    public boolean hasRelatedSubject()
    {
        return (hasNationalIdentifier_Listed() && (!approver_mode || !reason.getEventHideApprovers()));
    }

    /**
     * Lists the related subjects of the person's subject. The list is empty when there is no
     * person or subject info, or when the lookup reports an error.
     */
    public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo errinfo)
    {
        List<IHRRelatedSubject> result = new ArrayList<>();
        if (getPersonInfo() != null && getPersonInfo().getSbjInfo() != null)
        {
            List<HRRelatedSubject> list = HRRelatedSubject.doList(getPersonInfo().getSbjInfo().getSbjIdent(), false, errinfo);
            if (errinfo.isAllOk())
                result.addAll(list);
        }
        return (result);
    }

    /**
     * Subject picked from the list; it is kept only in memory, and its fiscal code is what gets
     * stored.
     */
    protected IHRRelatedSubject work_related_subject;

    public IHRRelatedSubject getRelatedSubject()
    {
        return (work_related_subject);
    }

    /**
     * subject must not be null; its national identifier becomes the event fiscal code.
     */
    public void setRelatedSubject(IHRRelatedSubject subject)
    {
        work_related_subject = subject;
        event_fiscal_code = subject.getNationalIdentifier();
    }

    public boolean hasEventDate()
    {
        // Needs a loaded reason.
        return (reason.getEventHasDate() && (!approver_mode || !reason.getEventHideApprovers()));
    }
    //endregion


    //region SQL
    public static final String getSelectStringSTATIC()
    {
        // This column order fixes the indices getDbValues reads (0 to 48). listConcurrentRequests
        // appends its own where clause to this text, which is why it ends with a space and has no
        // where clause.
        return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, source_workflow_usage, workflow_level, workflow_is_pre_not, workflow_is_post_not, workflow_processed, local_anomaly_id, local_target_approver_user_id, justification_start_time, justification_end_time, justification_hr_reason_id, justification_quantity, justification_job_order, event_code, event_fiscal_code, event_date, local_is_whole_day, local_is_half_day_morning, local_is_half_day_afternoon, local_is_interval, local_is_recurring_interval, local_is_long_interval, missingstamp_time, missingstamp_direction, changeshift_shift_id, changeshift_start_time_1, changeshift_end_time_1, changeshift_start_time_2, changeshift_end_time_2, changeshift_start_time_3, changeshift_end_time_3, changeshift_start_time_4, changeshift_end_time_4, target_req_source, target_req_number, sync_stamp, local_modified, server_crc, row_uid from workflow_requests ";
    }

    @Override
    protected String getDeleteString()
    {
        // Key order matches bindStatementByPrimaryKey: type first, then number.
        return "delete from workflow_requests where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from workflow_requests where req_source = ? AND  req_number = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // Same columns as the select string, filtered by type only; bindFullIterator supplies the
        // one parameter.
        return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, source_workflow_usage, workflow_level, workflow_is_pre_not, workflow_is_post_not, workflow_processed, local_anomaly_id, local_target_approver_user_id, justification_start_time, justification_end_time, justification_hr_reason_id, justification_quantity, justification_job_order, event_code, event_fiscal_code, event_date, local_is_whole_day, local_is_half_day_morning, local_is_half_day_afternoon, local_is_interval, local_is_recurring_interval, local_is_long_interval, missingstamp_time, missingstamp_direction, changeshift_shift_id, changeshift_start_time_1, changeshift_end_time_1, changeshift_start_time_2, changeshift_end_time_2, changeshift_start_time_3, changeshift_end_time_3, changeshift_start_time_4, changeshift_end_time_4, target_req_source, target_req_number, sync_stamp, local_modified, server_crc, row_uid from workflow_requests WHERE req_source = ? ";
    }

    @Override
    protected String getInsertString()
    {
        // Forty-nine placeholders, in the order of bindAllColumns.
        return "insert into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, source_workflow_usage, workflow_level, workflow_is_pre_not, workflow_is_post_not, workflow_processed, local_anomaly_id, local_target_approver_user_id, justification_start_time, justification_end_time, justification_hr_reason_id, justification_quantity, justification_job_order, event_code, event_fiscal_code, event_date, local_is_whole_day, local_is_half_day_morning, local_is_half_day_afternoon, local_is_interval, local_is_recurring_interval, local_is_long_interval, missingstamp_time, missingstamp_direction, changeshift_shift_id, changeshift_start_time_1, changeshift_end_time_1, changeshift_start_time_2, changeshift_end_time_2, changeshift_start_time_3, changeshift_end_time_3, changeshift_start_time_4, changeshift_end_time_4, target_req_source, target_req_number, sync_stamp, local_modified, server_crc, row_uid) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public String getJSONArrayTag()
    {
        // No JSON array tag at this level.
        return null;
    }

    @Override
    protected String getReplaceString()
    {
        // A replace statement with the insert's column list, so it follows the same bind order as
        // bindAllColumns.
        return "replace into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, source_workflow_usage, workflow_level, workflow_is_pre_not, workflow_is_post_not, workflow_processed, local_anomaly_id, local_target_approver_user_id, justification_start_time, justification_end_time, justification_hr_reason_id, justification_quantity, justification_job_order, event_code, event_fiscal_code, event_date, local_is_whole_day, local_is_half_day_morning, local_is_half_day_afternoon, local_is_interval, local_is_recurring_interval, local_is_long_interval, missingstamp_time, missingstamp_direction, changeshift_shift_id, changeshift_start_time_1, changeshift_end_time_1, changeshift_start_time_2, changeshift_end_time_2, changeshift_start_time_3, changeshift_end_time_3, changeshift_start_time_4, changeshift_end_time_4, target_req_source, target_req_number, sync_stamp, local_modified, server_crc, row_uid) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        // Select string with the key condition; bindQueryByPrimaryKey supplies the parameters.
        return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, source_workflow_usage, workflow_level, workflow_is_pre_not, workflow_is_post_not, workflow_processed, local_anomaly_id, local_target_approver_user_id, justification_start_time, justification_end_time, justification_hr_reason_id, justification_quantity, justification_job_order, event_code, event_fiscal_code, event_date, local_is_whole_day, local_is_half_day_morning, local_is_half_day_afternoon, local_is_interval, local_is_recurring_interval, local_is_long_interval, missingstamp_time, missingstamp_direction, changeshift_shift_id, changeshift_start_time_1, changeshift_end_time_1, changeshift_start_time_2, changeshift_end_time_2, changeshift_start_time_3, changeshift_end_time_3, changeshift_start_time_4, changeshift_end_time_4, target_req_source, target_req_number, sync_stamp, local_modified, server_crc, row_uid from workflow_requests where req_source = ? AND  req_number = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        // A set list of 47 columns in bindForFullUpdate order, followed by the two key parameters.
        return "update workflow_requests set company_id = ?,  emp_id = ?,  status = ?,  start_date = ?,  end_date = ?,  notes = ?,  allow_modify = ?,  allow_cancel = ?,  local_modified_old = ?,  source_workflow_usage = ?,  workflow_level = ?,  workflow_is_pre_not = ?,  workflow_is_post_not = ?,  workflow_processed = ?,  local_anomaly_id = ?,  local_target_approver_user_id = ?,  justification_start_time = ?,  justification_end_time = ?,  justification_hr_reason_id = ?,  justification_quantity = ?,  justification_job_order = ?,  event_code = ?, event_fiscal_code = ?, event_date = ?, local_is_whole_day = ?,  local_is_half_day_morning = ?,  local_is_half_day_afternoon = ?,  local_is_interval = ?,  local_is_recurring_interval = ?,  local_is_long_interval = ?,  missingstamp_time = ?,  missingstamp_direction = ?,  changeshift_shift_id = ?,  changeshift_start_time_1 = ?,  changeshift_end_time_1 = ?,  changeshift_start_time_2 = ?,  changeshift_end_time_2 = ?,  changeshift_start_time_3 = ?,  changeshift_end_time_3 = ?,  changeshift_start_time_4 = ?,  changeshift_end_time_4 = ?,  target_req_source = ?,  target_req_number = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ?,  row_uid = ? where req_source = ? AND  req_number = ? ";
    }
    //endregion


    //region Fields WebService
    public static final String JSON_HRW_quantity = "quantity";
    /**
     * Keys for JSON upload and download. Some values use different key names in the two
     * directions.
     */
    public static final String JSON_HRW_hr_reason_id = "reason_id";
    public static final String JSON_HRW_time = "time";
    public static final String JSON_HRW_local_is_whole_day = "is_whole_day";
    public static final String JSON_HRW_local_is_half_day_morning = "is_half_day_morning";
    public static final String JSON_HRW_local_is_half_day_afternoon = "is_half_day_afternoon";
    public static final String JSON_HRW_local_is_interval = "is_interval";
    public static final String JSON_HRW_local_is_recurring_interval = "is_recurring_interval";
    public static final String JSON_HRW_local_is_long_interval = "is_long_interval";
    /**
     * Time keys differ by direction: start_time and end_time are written on upload, while
     * time_start and time_end are the download names.
     */
    public static final String JSON_HRW_start_time_UPLOAD = "start_time";
    public static final String JSON_HRW_end_time_UPLOAD = "end_time";
    public static final String JSON_HRW_start_time_DOWNLOAD = "time_start";
    public static final String JSON_HRW_end_time_DOWNLOAD = "time_end";
    public static final String JSON_HRW_direction = "direction";

    /**
     * The change shift type is uploaded as change_shift_type but downloaded under type, the same
     * key the justification behaviour uses.
     */
    public static final String JSON_behaviour_changeshift_UPLOAD = "change_shift_type";
    public static final String JSON_behaviour_changeshift_DOWNLOAD = "type";
    public static final String JSON_shift_id = "shift_id";

    /**
     * The eight planned times map in pairs: slot 1 start and end are planned_hhmm_1 and
     * planned_hhmm_2, slot 2 uses planned_hhmm_3 and planned_hhmm_4, and so on up to slot 4.
     */
    public static final String JSON_start_time_1 = "planned_hhmm_1";
    public static final String JSON_end_time_1 = "planned_hhmm_2";

    public static final String JSON_start_time_2 = "planned_hhmm_3";
    public static final String JSON_end_time_2 = "planned_hhmm_4";

    public static final String JSON_start_time_3 = "planned_hhmm_5";
    public static final String JSON_end_time_3 = "planned_hhmm_6";

    public static final String JSON_start_time_4 = "planned_hhmm_7";
    public static final String JSON_end_time_4 = "planned_hhmm_8";

    public static final String JSON_HRW_joborder = "job_order";
    public static final String JSON_behaviour_justification_DOWNLOAD = "type";
    /**
     * Download fields that feed getJustificationBehaviourByDownloadFields.
     */
    public static final String JSON_behaviour_justification_halfday_DOWNLOAD = "typehd";
    public static final String JSON_behaviour_justification_reason_type_DOWNLOAD = "reason_type";
    public static final String JSON_behaviour_justification_reason_type_missingstamp_DOWNLOAD = "reason_typems";


    public static final String JSON_shift_description = "shift_desc";
    public static final String JSON_hr_reason_description = "reason_desc";


    //endregion

    //region Fields - WebService Annual

    public static final String JSON_GTL_req_number = "idrequest";
    /**
     * Keys of the records read by ReplaceFromWebServiceValues_GTL; the status is an HRW code
     * string.
     */
    public static final String JSON_GTL_status = "esito";
    public static final String JSON_GTL_start_date = "dtstart";
    public static final String JSON_GTL_end_date = "dtend";
    // endregion


    //region WebService Constants
    public static final String JSON_req_source = "request_type";

    /**
     * Key for the recipient approver written by toWebServiceValues.
     */
    public static final String JSON_local_target_approver_user_id = "approver_recipient";
    //endregion
}
