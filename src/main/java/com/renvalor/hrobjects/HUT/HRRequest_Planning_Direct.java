/*
 * Holds one planning request that moves a shift directly, either to another shift or to a free
 * time interval, and keeps it in step with server protobuf records. Records arrive through
 * processProtoArray, which reuses one instance to parse each user or approver message into the
 * inherited fields and store it with doReplace; toProtoUser rebuilds the user message from those
 * fields. The static factories create a local draft from a shift event or look up the request
 * linked to an event, then load its data, which resolves the destination shift and wraps the
 * request in a destination event. The request source value chooses which destination fields count,
 * and approver actions are passed to the attached workflow_dao.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HUT.IHRPlanningEvent;
import com.renvalor.hrinterfaces.HUT.IHRRequestPlanningHUT;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrobjects.ws.HRwsHUTSendRequestsDirectUserClient;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.UserBlocks;
import com.renvalor.hrprotobuf.hut.HrHutEnums;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrprotobuf.hut.HutWorkflow;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * The inherited request source decides whether the destination is a shift (dst_shift_id,
 * dst_shift) or an interval (dst_shift_start_time, dst_shift_end_time); many interface methods
 * here return fixed values because these actions do not apply to direct requests.
 */
public class HRRequest_Planning_Direct extends HRRequestPlanning implements IHRRequestPlanningHUT
{
    /**
     * The approver flag controls what approver-only data is exposed (subject info, list
     * description, approver actions) and is passed to shift lookups through setIsPlanner.
     */
    public HRRequest_Planning_Direct(boolean _is_approver)
    {
        is_approver = _is_approver;
    }

    /**
     * The new instance gets the same approver flag, so objects the DAO layer creates through this
     * factory keep the caller's role.
     */
    @Override
    public DbDao factoryNew()
    {
        return new HRRequest_Planning_Direct(is_approver);
    }

    /**
     * One instance is refilled for every record: clear, parse, store. The loop stops before the
     * next record once error is not all ok, so records after a failure are not stored; with an
     * empty list only the sync stamp is set.
     */
    public void processProtoArray(List<HutWorkflow.HUTWorkFlowDirectRequestRecordUser> protoArray, DbSyncContext syncContext, errorInfo error)
    {
        // set the instance as record of syncContext
        syncContext.setSyncStamp(this);

        for(HutWorkflow.HUTWorkFlowDirectRequestRecordUser pObj : protoArray)
        {
            if(!error.isAllOk())
                return;

            // Clearing is needed because the instance is reused and setDataFromProto fills only
            // one destination branch; otherwise, for example, a dst_shift_id from a by-shift
            // record would stay on the following by-interval row.
            emptyValues();
            fromProto(pObj);
            doReplace(error);
        }
    }

    /**
     * User and approver records have the same layout and are read the same way; any other message
     * type gets only the superclass handling.
     */
    @Override
    protected void fromProto(GeneratedMessageV3 pObj)
    {
        super.fromProto(pObj);
        if (pObj instanceof HutWorkflow.HUTWorkFlowDirectRequestRecordUser) {
            HutWorkflow.HUTWorkFlowDirectRequestRecordUser pObjUser = (HutWorkflow.HUTWorkFlowDirectRequestRecordUser)pObj;
            // The CRC arrives as hex text, which is trimmed before parsing and is written back in
            // hex by toProtoUser.
            server_crc = ProtobufConverters.parseCrcHex(pObjUser.getCrc().trim());
            row_uid = pObjUser.getRowUid().trim();
            setKeyFromProto(pObjUser.getKey());
            setDataFromProto(pObjUser.getData());
        }
        else if (pObj instanceof HutWorkflow.HUTWorkFlowDirectRequestRecordApprover)
        {
            HutWorkflow.HUTWorkFlowDirectRequestRecordApprover pObjApprover = (HutWorkflow.HUTWorkFlowDirectRequestRecordApprover)pObj;
            server_crc = ProtobufConverters.parseCrcHex(pObjApprover.getCrc().trim());
            row_uid = pObjApprover.getRowUid().trim();
            setKeyFromProto(pObjApprover.getKey());
            setDataFromProto(pObjApprover.getData());
        }
    }

    /**
     * Always builds the user form of the record, whichever role this instance has.
     */
    public HutWorkflow.HUTWorkFlowDirectRequestRecordUser toProtoUser() {
        HutWorkflow.HUTWorkFlowDirectRequestRecordUser.Builder builder = HutWorkflow.HUTWorkFlowDirectRequestRecordUser.newBuilder()
            .setRowUid(row_uid)
            .setCrc(ProtobufConverters.buildCrcHex(server_crc))
            .setKey(getKeyFromProto())
            .setData(getDataFromProto());
        return builder.build();
    }

    // Key
    public HutWorkflow.HUTWorkFlowDirectRequestIdent getKeyFromProto(){
        HutWorkflow.HUTWorkFlowDirectRequestIdent.Builder pObjBuilder = HutWorkflow.HUTWorkFlowDirectRequestIdent.newBuilder();
        pObjBuilder.setReqNumber(req_number)
            .setReqRowId(req_row_nr);
        return pObjBuilder.build();
    }
    private void setKeyFromProto(HutWorkflow.HUTWorkFlowDirectRequestIdent pObj){
        req_number = pObj.getReqNumber();
        req_row_nr = pObj.getReqRowId();
    }

    // Data
    private HutWorkflow.HUTWorkFlowDirectRequestDataUser getDataFromProto(){
        HutWorkflow.HUTWorkFlowDirectRequestDataUser.Builder pObjBuilder = HutWorkflow.HUTWorkFlowDirectRequestDataUser.newBuilder()
            .setStatus(HRProtobufConverters.parse(getStatus()))
            .setType(getWorkFlowDirectModeProto())
            .setOrigShift(getSrcShiftProto());
        switch(getWorkFlowDirectModeProto()){
            case HUTRequestWorkFlowDirectModeByShift:
                pObjBuilder.setDestShift(getDstShiftProto());
                break;
            case HUTRequestWorkFlowDirectModeByInterval:
                pObjBuilder.setDestInterval(getDstIntervalProto());
                break;
        }
        return pObjBuilder.build();
    }
    /**
     * The source block is read before the destination; because both blocks carry a shift company
     * id into the one shift_company_id field, a destination shift's company id replaces the source
     * one. With no destination set, the destination fields keep their emptied values.
     */
    private void setDataFromProto(HutWorkflow.HUTWorkFlowDirectRequestDataUser pObj){
        setReqSource(HRProtobufConverters.parse(pObj.getType()));
        setSrcShiftFromProto(pObj.getOrigShift());
        setStatus(HRProtobufConverters.parse(pObj.getStatus()));
        switch(pObj.getValueCase()){
            case DEST_SHIFT: {
                setDestShiftFromProto(pObj.getDestShift());
                break;
            }
            case DEST_INTERVAL: {
                setDestIntervalFromProto(pObj.getDestInterval());
                break;
            }
            case VALUE_NOT_SET:
                break;
        }
    }
    /**
     * Approver variant of the data parser, with the same order and the same destination choice as
     * the user variant.
     */
    private void setDataFromProto(HutWorkflow.HUTWorkFlowDirectRequestDataApprover pObj){
        setReqSource(HRProtobufConverters.parse(pObj.getType()));
        setSrcShiftFromProto(pObj.getOrigShift());
        setStatus(HRProtobufConverters.parse(pObj.getStatus()));
        switch(pObj.getValueCase()){
            case DEST_SHIFT: {
                setDestShiftFromProto(pObj.getDestShift());
                break;
            }
            case DEST_INTERVAL: {
                setDestIntervalFromProto(pObj.getDestInterval());
                break;
            }
            case VALUE_NOT_SET:
                break;
        }
    }

    /**
     * An interval destination is a date plus start and end times, with no shift id.
     */
    private HutWorkflow.HUTWorkFlowDirectRequestBlockDestInterval getDstIntervalProto() {
        HutWorkflow.HUTWorkFlowDirectRequestBlockDestInterval.Builder builder = HutWorkflow.HUTWorkFlowDirectRequestBlockDestInterval.newBuilder()
                .setShiftDate(ProtobufConverters.parse(dst_date))
                .setShiftStartTime(HRProtobufConverters.parse(dst_shift_start_time))
                .setShiftEndTime(HRProtobufConverters.parse(dst_shift_end_time));
        return builder.build();
    }

    private HutWorkflow.HUTWorkFlowDirectRequestBlockDestShift getDstShiftProto() {
        HutWorkflow.HUTWorkFlowDirectRequestBlockDestShift.Builder builder = HutWorkflow.HUTWorkFlowDirectRequestBlockDestShift.newBuilder()
            .setShiftDate(ProtobufConverters.parse(dst_date))
            .setShiftId(getDstShiftIdentProto());
        return builder.build();
    }

    /**
     * Uses the same shift_company_id as the source identity in getSrcShiftIdentProto, so source
     * and destination shifts are always sent under one company.
     */
    private HutPlanningShift.SchdShiftIdent getDstShiftIdentProto() {
        HutPlanningShift.SchdShiftIdent.Builder builder = HutPlanningShift.SchdShiftIdent.newBuilder()
            .setCompanyId(shift_company_id)
            .setShiftId(dst_shift_id);
        return builder.build();
    }

    /**
     * The source block identifies the original shift by its row uid, its shift identity, its date
     * and the employee who owns it.
     */
    private HutWorkflow.HUTWorkFlowDirectRequestBlockOrigUser getSrcShiftProto() {
        HutWorkflow.HUTWorkFlowDirectRequestBlockOrigUser.Builder builder = HutWorkflow.HUTWorkFlowDirectRequestBlockOrigUser.newBuilder()
                .setShiftRowUid(src_shift_uuid)
                .setShiftId(getSrcShiftIdentProto())
                .setShiftDate(ProtobufConverters.parse(src_date))
                .setEmployee(getSrcEmpIdentProto());
        return builder.build();
    }

    private HrEmployee.HREmployeeIdent getSrcEmpIdentProto() {
        HrEmployee.HREmployeeIdent.Builder builder = HrEmployee.HREmployeeIdent.newBuilder()
                .setCompanyId(src_company_id)
                .setEmployeeId(src_emp_id);
        return builder.build();
    }

    private HutPlanningShift.SchdShiftIdent getSrcShiftIdentProto() {
        HutPlanningShift.SchdShiftIdent.Builder builder = HutPlanningShift.SchdShiftIdent.newBuilder()
                .setCompanyId(shift_company_id)
                .setShiftId(src_shift_id);
        return builder.build();
    }

    /**
     * Writes the shared shift_company_id as well as the source shift id.
     */
    private void setSrcShiftIdentProto(HutPlanningShift.SchdShiftIdent pObj) {
        shift_company_id = pObj.getCompanyId().trim();
        src_shift_id = pObj.getShiftId().trim();
    }

    /**
     * Maps the request source to the protobuf mode; any other source gives null.
     */
    private HrHutEnums.HUTRequestWorkFlowDirectMode getWorkFlowDirectModeProto() {
        switch (getReqSource())
        {
            case Planning_Direct_By_Shift: return HrHutEnums.HUTRequestWorkFlowDirectMode.HUTRequestWorkFlowDirectModeByShift;
            case Planning_Direct_By_Interval: return HrHutEnums.HUTRequestWorkFlowDirectMode.HUTRequestWorkFlowDirectModeByInterval;
            default: return null;
        }
    }

    /**
     * In the approver form the employee is wrapped in a user block, so its identity is taken from
     * getEmployee().getId() by the overload below.
     */
    private void setSrcShiftFromProto(HutWorkflow.ChangeShiftRequestBlockApprover pObj)
    {
        src_shift_uuid = pObj.getShiftRowUid().trim();
        setSrcShiftIdentProto(pObj.getShiftId());
        src_date = ProtobufConverters.parse(pObj.getShiftDate());
        setSrcEmployeeFromProto(pObj.getEmployee());
    }

    private void setSrcEmployeeFromProto(UserBlocks.UserBlock pObj) {
        setSrcEmployeeFromProto(pObj.getEmployee().getId());
    }

    private void setSrcEmployeeFromProto(HrEmployee.HREmployeeIdent pObj) {
        src_company_id = pObj.getCompanyId().trim();
        src_emp_id = pObj.getEmployeeId().trim();
    }

    private void setSrcShiftFromProto(HutWorkflow.HUTWorkFlowDirectRequestBlockOrigUser pObj)
    {
        src_shift_uuid = pObj.getShiftRowUid().trim();
        setSrcShiftIdentProto(pObj.getShiftId());
        src_date = ProtobufConverters.parse(pObj.getShiftDate());
        setSrcEmployeeFromProto(pObj.getEmployee());
    }

    /**
     * A shift destination sets dst_date and the destination shift identity, but not the interval
     * times.
     */
    private void setDestShiftFromProto(HutWorkflow.HUTWorkFlowDirectRequestBlockDestShift pObj)
    {
        dst_date = ProtobufConverters.parse(pObj.getShiftDate());
        setDestShiftIdentFromProto(pObj.getShiftId());
    }

    /**
     * Overwrites shift_company_id, which the source identity set earlier during the same parse.
     */
    private void setDestShiftIdentFromProto(HutPlanningShift.SchdShiftIdent pObj)
    {
        shift_company_id = pObj.getCompanyId().trim();
        dst_shift_id = pObj.getShiftId().trim();
    }

    private void setDestIntervalFromProto(HutWorkflow.HUTWorkFlowDirectRequestBlockDestInterval pObj)
    {
        dst_date = ProtobufConverters.parse(pObj.getShiftDate());
        dst_shift_start_time = HRProtobufConverters.parse(pObj.getShiftStartTime());
        dst_shift_end_time = HRProtobufConverters.parse(pObj.getShiftEndTime());
    }

    /**
     * Picks the module config by role ("WFSCHEAPP" for managers, "WFSCHE" otherwise). Behaviour 1
     * gives a by-shift request and 2 a by-interval one; any other value leaves the source as
     * emptied. The item is returned even when draft creation fails, so callers must check error.
     */
    public static IHRRequestPlanningHUT doFactoryNew(final IHRPlanningEvent event,
                                     final boolean is_manager,
                                     errorInfo error ) {
        HRModuleConfigHUT mcfg_hut = null;
        if(is_manager){
            mcfg_hut = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHEAPP").getModuleConfig();
        }else{
            mcfg_hut = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("WFSCHE").getModuleConfig();
        }

        final HRRequest_Planning_Direct item = new HRRequest_Planning_Direct(is_manager);
        item.emptyValues();

        switch(mcfg_hut.getWorkflowDirectBehaviour())
        {
            case 1: item.setReqSource(IHRRequest.RequestSource.Planning_Direct_By_Shift);
                break;
            case 2: item.setReqSource(IHRRequest.RequestSource.Planning_Direct_By_Interval);
                break;
        }

        item.CreateLocalDraft(error);
        if(!error.isAllOk())
            return item;

        // The event must be an HRPlanningEvent_Shift; any other implementation fails the cast with
        // a ClassCastException.
        final HRPlanningEvent_Shift shift_event = (HRPlanningEvent_Shift)event;

        // Every source field comes from the event's shift object: plan company, row uid, employee
        // company and identity, date and shift id.
        item.setShiftCompanyId(shift_event.getShiftObject().getPlanCompanyId());
        item.setSrcShiftUuid(shift_event.getShiftObject().getRowUuid());
        item.setSrcCompanyId(shift_event.getShiftObject().getCompanyId());
        item.setSrcEmpIdent(shift_event.getShiftObject().getEmpIdent());
        item.setSrcDate(shift_event.getShiftObject().getItemDate());
        item.setSrcShiftId(shift_event.getShiftObject().getShiftId());

        // The destination starts on the same date as the source shift.
        item.setDstDate(shift_event.getShiftObject().getItemDate());

        item.doLoadData(error);

        return item;
    }// doFactoryNew

    /**
     * Returns the stored request linked to the event, loaded, or null when nothing is found or the
     * lookup reports an error.
     */
    public static IHRRequestPlanningHUT doGetByEvent(final IHRPlanningEvent event,
                                   final boolean is_manager,
                                   int source,
                                   errorInfo error )
    {
        final HRRequest_Planning_Direct item = new HRRequest_Planning_Direct(is_manager);
        item.emptyValues();

        switch(source)
        {
            case 1: item.setReqSource(IHRRequest.RequestSource.Planning_Direct_By_Shift);
                break;
            case 2: item.setReqSource(IHRRequest.RequestSource.Planning_Direct_By_Interval);
                break;
        }

        final HRPlanningEvent_Shift shift_event = (HRPlanningEvent_Shift)event;
        // The source and number of the event's linked request are written after the switch above,
        // so the request source always ends up as the linked request's own value.
        item.setReqSource(shift_event.getLinkedReq().getSource());
        item.setReqNumber(shift_event.getLinkedReq().getNumber());

        // A non-null result is loaded only while error is all ok; a result found alongside an
        // error is dropped and null is returned.
        HRRequest_Planning_Direct result = (HRRequest_Planning_Direct)item.iterateOnNew(error);
        if(result != null)
        {
            if( error.isAllOk() )
                result.doLoadData(error);
            else
                result = null;
        }

        return result;
    }

    /**
     * Runs after the base loading. For by-shift requests it fetches the destination shift by
     * company and shift id once, and keeps it only when the lookup leaves error all ok. The
     * destination event is then built once and cached in dst_event.
     */
    @Override
    void internalDoLoadData(errorInfo error) {
        super.internalDoLoadData(error);
        if( !error.isAllOk() ) return;

        if(hasDstShift() && dst_shift == null)
        {
            final HRShiftHUT shift = new HRShiftHUT();

            shift.setCompanyId(getShiftCompanyId());
            shift.setShiftId(getDstShiftId());
            shift.getByPrimaryKey(error);

            if(error.isAllOk())
                dst_shift = shift;
        }

        if( !error.isAllOk() ) return;

        // Create destination event
        if(dst_event == null )
            dst_event = getEventByType(2, error);
    }

    /**
     * Approved and rejected requests show their source as a ghost shift rebuilt from the request's
     * own data instead of the stored shift row.
     */
    private boolean getEventByShift() {
        return (getStatus() == IHRRequest.RequestStatus.Approved) || (getStatus() == IHRRequest.RequestStatus.Rejected);
    }

    /**
     * Type 1 builds the source event from the shift row and type 2 a live view of the destination.
     * Any other type, or a type 1 lookup that reports an error, returns a bare
     * HRPlanningEvent_Shift.
     */
    @Override
    IHRPlanningEvent getEventByType(final int type, errorInfo error )
    {
        IHRPlanningEvent result = new HRPlanningEvent_Shift();

        switch(type)
        {
            case 1:
                // the (src) event is connected to the shift
                final HRPlanningEvent_Shift plan_event = new HRPlanningEvent_Shift();
                HRPlanningDaoShift event = new HRPlanningDaoShift();

                event.emptyValues();
                event.setRowUuid(src_shift_uuid);
                event.setIsPlanner(is_approver);

                // The return value tells whether the row was found, while error records failures;
                // a missing row with no error still leads to the ghost branch.
                final boolean isOK = event.getByPrimaryKey(error);
                if(error.isAllOk())
                {
                    if( !isOK || getEventByShift() ) // ghost shift
                    {
                        event = HRPlanningDaoShift.factoryFromShift(src_shift_uuid, is_approver, src_shift, src_date,
                                getEmpIdent());
                        plan_event.setIsGhost(true);
                    }
                    else
                        event.doLoadData(error);

                    plan_event.setShift(event);
                    // The source event carries the person's subject info and this request's
                    // identity, so the shift event can be traced back to the request.
                    plan_event.setSbjInfo(src_person_info.getSbjInfo());
                    plan_event.setLinkedReq(getReqIdent());

                    result = plan_event;
                }
                break;

            case 2:
                // the (dst) event is connected to the (current) request
                result = new DestinationPlanningEvent(this);
                break;
        }
        return result;
    }

    /**
     * Reads the owner's fields on every call instead of copying them, so changes made through
     * setDstShift or setDstStartTime show up at once. It never reports notes, spot or tasks.
     */
    private static class DestinationPlanningEvent implements IHRPlanningEvent {
        HRRequest_Planning_Direct owner;

        DestinationPlanningEvent(HRRequest_Planning_Direct _owner) {
            owner = _owner;
        }

        @Override
        public IHRSbjInfo getSbjInfo() {
            // Subject info is exposed only when the owner was built for an approver; users get
            // null.
            return owner.is_approver ? owner.src_person_info.getSbjInfo() : null;
        }

        @Override
        public int getShiftColor(final Context context) {
            // An interval destination has no shift, so its colour is 0.
            return owner.hasDstShift() ? owner.dst_shift.getColor(context) : 0;
        }

        @Override
        public String getShiftCaption(final Context context) {
            if(owner.hasDstShift())
                return owner.dst_shift.getShiftDescription(context);

            // An interval whose times are both zero counts as a rest shift (see isRestDestShift)
            // and gets the rest caption; otherwise the time range is shown.
            return isRestShift() ? context.getString(R.string.is_rest_shift) : getShiftTimeRangeCaption(context);
        }

        @Override
        public String getShiftTimeRangeCaption(final Context context) {
            // The same format argument, 2, goes to the shift's stamps caption and to HRStampPair,
            // so both kinds of destination format their times alike.
            return owner.hasDstShift() ? owner.dst_shift.getShiftStampsCaption(2, context)
                    : isRestShift() ? context.getString(R.string.is_rest_shift)
                    : HRStampPair.getStringUI( Collections.singletonList(owner.getDstStampPair()),
                            2, context );
        }

        @Override
        public IHRDate getRefDate() { return owner.dst_date; }

        /**
         * The start date is the date part of the start date-time. For a shift it is computed from
         * dst_date as the reference day; for an interval it comes from the owner's interval
         * fields.
         */
        @Override
        public IHRDate getStartDate() {
            IHRDateTime date_time;
            if(owner.hasDstShift())
                date_time = owner.dst_shift.getStartDateTime(getRefDate());
            else
                date_time = owner.getDstStartDateTime();

            return date_time.getDate();
        }

        @Override
        public IHRDate getEndDate() {
            IHRDateTime date_time;
            if(owner.hasDstShift())
                date_time = owner.dst_shift.getEndDateTime(getRefDate());
            else
                date_time = owner.getDstEndDateTime();

            return date_time.getDate();
        }

        @Override
        public boolean isRestShift() { return owner.isRestDestShift(); }

        @Override
        public boolean hasShiftNotes() { return false; }

        @Override
        public String getShiftNotes() { return null; }

        @Override
        public boolean hasOperatorNotes() { return false; }

        @Override
        public String getOperatorNotes() { return null; }

        @Override
        public String getShiftSpotCaption() { return ""; }

        @Override
        public String getTasksCaption() { return ""; }
    } //internal class

    /**
     * By-shift requests need a destination shift id (tag 3). By-interval requests that are not
     * rest intervals are checked for start zero with end set (tag 0), end zero with start set (tag
     * 1) and start not before end on dst_date (tag 2). The checks are independent, so one call can
     * add several tags; for any other source nothing is checked and true is returned.
     */
    @Override
    public boolean validate(errorInfo error) {
        boolean is_ok = true;

        if(hasDstShift())
        {
            if(StringUtilities.isEmpty(dst_shift_id))
            {
                final errorItem item = new errorItem();

                item.setTag(3);
                item.setErrorType(IErrorItem.errorType.Validation);
                item.setNativeErrorMessageId(R.string.hut_message_shift_error);

                error.addError(item);

                is_ok = false;
            }
        }
        else if(hasDstStampPair())
        {
            if(!isRestDestShift())
            {
                // TIME START ZERO
                if(getDstShiftStartTime().isZero() && !getDstShiftEndTime().isZero())
                {
                    final errorItem item = new errorItem();

                    item.setTag(0);
                    item.setErrorType(IErrorItem.errorType.Validation);
                    item.setNativeErrorMessageId(R.string.hut_message_start_time_error);

                    error.addError(item);

                    is_ok = false;
                }

                // TIME END ZERO
                if(!getDstShiftStartTime().isZero() && getDstShiftEndTime().isZero())
                {
                    final errorItem item = new errorItem();

                    item.setTag(1);
                    item.setErrorType(IErrorItem.errorType.Validation);
                    item.setNativeErrorMessageId(R.string.hut_message_end_time_error);

                    error.addError(item);

                    is_ok = false;
                }

                // TIME INTERVAL
                if(!getDstStartTime().before(getDstDate(), getDstShiftEndTime(), getDstDate()))
                {
                    final errorItem item = new errorItem();

                    item.setTag(2);
                    item.setErrorType(IErrorItem.errorType.Validation);
                    item.setNativeErrorMessageId(R.string.hut_message_time_interval_error);

                    error.addError(item);

                    is_ok = false;
                }
            }
        }

        return is_ok;
    }

    /**
     * The local status is marked as updated before the row is replaced, so the stored row carries
     * that mark; the result is doReplace's result.
     */
    @Override
    public boolean doSave(errorInfo error) {
        boolean is_ok;

        setLocalStatusUpdate();
        is_ok = doReplace(error);

        return is_ok;
    }

    /**
     * Only local drafts that are not already queued for the service can be sent.
     */
    @Override
    public boolean canUserSend(final errorInfo error) {
        if(isServiceQueued())
            return false;

        return getStatus() == IHRRequest.RequestStatus.LocalDraft;
    }

    /**
     * Builds the send-requests client, prepares it with a null argument and queues it. The request
     * is marked as queued only when both steps succeed, which makes canUserSend return false
     * afterwards.
     */
    @Override
    public void doUserSend(errorInfo error) {
        final HRwsHUTSendRequestsDirectUserClient ws = new HRwsHUTSendRequestsDirectUserClient();
        ws.PrepareCall(null, error);
        if(!error.isAllOk())
            return;

        ws.QueueWebserviceTask(error);
        if(!error.isAllOk())
            return;

        forceServiceQueued();
    }

    @Override
    public boolean canSend() {
        return false;
    }

    public IHRPlanningEvent getDstEvent() {    //Use this to obtain the event about this request
        return dst_event;
    }

    /**
     * Compares the raw stored source code; hasDstShift and hasDstStampPair cannot both be true,
     * and for any other source both are false.
     */
    public boolean hasDstShift() {
        return req_source_value == IHRRequest.RequestSource.Planning_Direct_By_Shift.getAppCode();
    }

    /**
     * For by-shift requests dst_shift must already be loaded, since its rest flag is read
     * directly; otherwise a rest interval is one whose start and end times are both zero.
     */
    public boolean isRestDestShift() {
        return hasDstShift() ? dst_shift.isRestShift()
                : dst_shift_start_time.isZero() && dst_shift_end_time.isZero();
    }
    /**
     * The object must be an HRShiftHUT. Its id is copied into dst_shift_id so that validate and
     * getDstShiftIdentProto see the same shift as the destination event.
     */
    public void setDstShift(IHRDayShift shift) {
        dst_shift = (HRShiftHUT) shift;
        setDstShiftId(dst_shift.getShiftId());
    }

    public boolean hasDstStampPair() {
        return req_source_value == IHRRequest.RequestSource.Planning_Direct_By_Interval.getAppCode();
    }

    /**
     * Thin aliases used to set the interval times through the interface.
     */
    public void setDstStartTime(IHRSpecializedTime start) {
        setDstShiftStartTime(start);
    }
    public void setDstEndTime(IHRSpecializedTime end) {
        setDstShiftEndTime(end);
    }

    public boolean getLocalModifiedOLD() {
        return false;
    }

    /**
     * Deprecated overload that ignores the owner and the date range and creates the draft through
     * the base class alone.
     */
    @Deprecated
    public void CreateLocalDraft(IHREmpIdent workflow_owner, IHRDateRange date_range, errorInfo error) {
        super.CreateLocalDraft(error);
    }

    /**
     * After the base numbering, req_number is reset to 0 and req_row_nr is taken from
     * getNextLocalDraftNumber on this table, limited to rows of the same source; for source code N
     * the filter is "req_source_value = N".
     */
    @Override
    public void setNextLocalDraftNumber(errorInfo error) {
        super.setNextLocalDraftNumber(error);
        if(!error.isAllOk())
            return;

        final String filter = "req_source_value = " + Integer.toString(req_source_value);
        req_number = 0;
        req_row_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "req_row_nr", filter, error);
    }

    public int getReqNumberToWebService() {
        return req_number;
    }

    /**
     * Approve is offered only to approvers, on pending requests, with a workflow record that
     * allows it and is not already queued; reject below uses the same rule with its own
     * permission.
     */
    public boolean canApproverApprove() {
        return is_approver &&
                status_value == IHRRequest.RequestStatus.Pending.getAppCode() &&
                (workflow_dao != null) &&
                workflow_dao.getAllowApprove() &&
                !workflow_dao.isServiceQueued();
    }
    public boolean canApproverReject() {
        return is_approver &&
                status_value == IHRRequest.RequestStatus.Pending.getAppCode() &&
                (workflow_dao != null) &&
                workflow_dao.getAllowReject() &&
                !workflow_dao.isServiceQueued();
    }
    /**
     * Cancel accepts four statuses (waiting for answer, pending, approved, rejected) and is
     * otherwise gated like approve.
     */
    public boolean canApproverCancel() {
        return is_approver &&
                ( status_value == IHRRequest.RequestStatus.WaitForAnswer.getAppCode() ||
                        status_value == IHRRequest.RequestStatus.Pending.getAppCode() ||
                        status_value == IHRRequest.RequestStatus.Approved.getAppCode() ||
                        status_value == IHRRequest.RequestStatus.Rejected.getAppCode() ) &&
                (workflow_dao != null) &&
                workflow_dao.getAllowCancel() &&
                !workflow_dao.isServiceQueued();
    }

    /**
     * Changing notes and resetting are not supported and throw IllegalConditionException when
     * called.
     */
    public void doApproverChangeNotes(final String notes, errorInfo error) {
        IllegalConditionException.throwNew();
    }

    /**
     * The approver actions throw when no workflow record is attached, so callers check the
     * matching canApprover method first. Each one marks the record as checked, sets its local
     * action (1 approve, 2 reject, 3 cancel), flags a local status update and stores it.
     */
    public void doApproverApprove(errorInfo error) {
        if(workflow_dao == null) IllegalConditionException.throwNew();

        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 1);

        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(error);
    }
    public void doApproverReject(errorInfo error) {
        if(workflow_dao == null) IllegalConditionException.throwNew();

        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 2);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(error);
    }
    public void doApproverReset(errorInfo error){
        IllegalConditionException.throwNew();
    }
    public void doApproverCancel(errorInfo error) {
        if(workflow_dao == null) IllegalConditionException.throwNew();

        workflow_dao.forceServiceChecked();
        workflow_dao.setLocalAction((short) 3);
        workflow_dao.setLocalStatusUpdate();
        workflow_dao.doReplace(error);
    }

    public boolean getAllowCancel(){
        return workflow_dao != null && workflow_dao.getAllowCancel();
    }

    public IHRPersonInfo getPersonInfo(){
        return src_person_info;
    }
    /**
     * Builds a new identity from the source company and employee ids on each call.
     */
    public IHREmpIdent getEmpIdent(){
        return (new HREmpIdent(src_company_id,src_emp_id));
    }
    /**
     * The reference date is the later of the source and destination dates.
     */
    public IHRDate getReferenceDate(){
        return HRDate.getMax(src_date, dst_date);
    }
    public String getGenericDescription(){
        return "";
    }

    public String getItemViewTitle(final Context context) {
        return getReqSource().toString(context);
    }
    public String getItemViewSubtitle(final Context context) {
        return "";
    }
    public String getItemViewDescription(final Context context) {
        return "";
    }
    public boolean hasItemViewSubtitle() { return true; }
    public boolean hasItemViewDescription() {return true;}

    public IHRPlanningEvent getSrcEvent() { return src_event; }

    /**
     * Needs src_event to be set, since its shift caption is used without a null check.
     */
    public String getTitleForList(final Context context){
        return getSrcEvent().getShiftCaption(context);
    }
    /**
     * Fills the subtitle format with the short destination date and the destination event's
     * caption, so dst_event must already be built by loading.
     */
    public String getSubtitleForList(final Context context){
        return context.getString(R.string.request_direct_subtitle_format,
                dst_date.toShortString(), getDstEvent().getShiftCaption(context));
    }

    public boolean hasSubtitleForList(){return true;}
    /**
     * The employee's name appears only for approvers with person info; users get null.
     */
    public String getDescriptionForList(final Context context){
        if(is_approver && src_person_info != null)
            return (src_person_info.getSbjInfo().getFriendlyFullName(context));
        else return null;
    }
    public boolean hasDescriptionForList(){return true;}

    public String getDateRangeDescription(final Context context){
        return "";
    }
    public IHRDateRange getDateRange(){
        return null;
    }

    public String getFilterTarget(){
        return null;
    }

    public boolean isCompleteForShow(){ return true; }
    public String getNotes(){
        return null;
    }
    public boolean isPersistent(){
        return true;
    }

    /**
     * Saving drafts, editing notes, modifying, user cancel, revert, reset and advancing are all
     * disabled for this request type.
     */
    public boolean canSaveDraft(){
        return false;
    }

    public boolean canChangeApproverNotes(){
        return false;
    }

    public boolean canModify(){
        return false;
    }
    public boolean getAllowModify(){
        return false;
    }

    public boolean canUserCancel(){
        return false;
    }
    public boolean mayUserCancel(){
        return false;
    }
    public void doUserCancel(errorInfo error){}

    public boolean canCancel(){
        return false;
    }

    public boolean canRevert(){
        return false;
    }

    public boolean canApproverReset(){
        return false;
    }
    public boolean canManagerAdvance(){
        return false;
    }

    /**
     * No timeline actions are offered; getTimelineActions returns null rather than an empty list,
     * so callers must handle null.
     */
    public boolean canTimelineAction(int type, int caller, boolean is_manager){
        return false;
    }
    public List<Integer> getTimelineActions(int caller, boolean is_manager){
        return null;
    }
    public IHRDateTime getTimelineDateTimeReference(){
        return null;
    }
    public boolean hasTimelineDateTimeReference(){
        return false;
    }
    /**
     * Never matches another timeline item, so comparisons always treat the content as different.
     */
    public boolean isSameContent(ITimelineItem rhs){return false;}

    public boolean hasDisabledContextActions(){
        return false;
    }
    public boolean hasCommonActions(final IHRRequest source, int caller, boolean is_manager){ // always false
        return false;
    }

    public void disableContextActions(){}

    public boolean canAdvance(){
        return false;
    }

}
