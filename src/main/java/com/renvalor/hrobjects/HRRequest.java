/*
 * Abstract base for workflow requests kept in the workflow_requests table, each keyed by a request
 * source and a request number. Local drafts carry negative numbers and server records positive
 * ones. Subclasses name their source through getReqSource, and factoryRequest maps a source to its
 * concrete class. Data enters from database rows, web-service JSON or protobuf records, and leaves
 * through toWebServiceValues; after an upload, ChangeRequestNumber swaps a local negative number
 * for the server's number. The UI, timeline and list methods all read the same fields, and person
 * info is loaded lazily, at most once, until the row is reloaded.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.GTL.HRRequest_Timesheet;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_Cancel_MissingStamp;
import com.renvalor.hrobjects.HRW.HRRequest_ChangeShift;
import com.renvalor.hrobjects.HRW.HRRequest_Justification;
import com.renvalor.hrobjects.HRW.HRRequest_MissingStamp;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;

/**
 * Most action predicates here return false and most action methods throw, so concrete request
 * types opt into approver actions by overriding them. Equality depends only on source and number,
 * not on content.
 */
public abstract class HRRequest extends HRBidirectionalQueuableDaoUID
        implements IHRRequest
{
    /**
     * The request number is read under request_id when downloading but written under
     * local_request_id when uploading. Upload error items return the local or the server number
     * under their own keys.
     */
    public static final String JSON_emp_id = "employee_id";
    public static final String JSON_company_id = "company_id";
    public static final String JSON_req_number_DOWNLOAD = "request_id";
    public static final String JSON_req_number_UPLOAD_LOCAL = "local_request_id";
    public static final String JSON_req_number_UPLOAD_SERVER = "server_request_id";
    public static final String JSON_status = "status";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_notes = "notes";
    public static final String JSON_allow_cancel = "allow_cancel";

    /**
     * First segment of the id built by getServiceQueueId, so every request id in the queue starts
     * with this tag.
     */
    public static final String QUEUE_OBJECT_TAG = "HRW-REQUEST";

    /**
     * Negative while the request is a local draft (see setNextLocalDraftNumber) and positive once
     * the server has assigned it (see ChangeRequestNumber).
     */
    protected int req_number;
    protected String company_id;
    protected String emp_id;
    protected RequestStatus status;
    protected IHRDate start_date, end_date;
    protected String notes;
    /**
     * Set true by CreateLocalDraft; ChangeRequestNumber clears it in the table when the server
     * blocks changes. canModify and canSend both require it.
     */
    protected boolean allow_modify;
    /**
     * Only the web-service and protobuf loaders and setAllowCancel set this; canCancel requires
     * it.
     */
    protected boolean allow_cancel;
    protected boolean local_modified_old; // non persistente, usato in edit per determinare se il record originale
                                          // era locale (prima del draft)
    protected String description = ""; // non persistente
    /**
     * The two flags work as a pair: checked means a load was tried, and loaded means it succeeded.
     * This lets check_person_info query only once.
     */
    protected boolean person_info__checked = false;  // non persistente
    protected boolean person_info__loaded = false;  // non persistente
    protected IHRPersonInfo personInfo; // non persistente
    /**
     * True from CreateLocalDraft until a successful doReplace. isPersistent returns its negation,
     * so canSend stays false for a draft that has not been written.
     */
    protected boolean is_in_memory_draft = false; // non persistente

    /**
     * Set only by disableContextActions and never cleared here; cloneValues does not copy it.
     */
    private boolean contextActionDisabled; // non persistente






    //region Abstract implementation methods

    public abstract RequestSource getReqSource();

    /**
     * Builds a new ident from the current fields on each call, so a later change to company_id or
     * emp_id does not reach an ident returned earlier.
     */
    public IHREmpIdent getEmpIdent() {
        return new HREmpIdent(this.company_id,this.emp_id);
    }

    /**
     * A new range is created on each call; the start and end date objects are passed in, not
     * copies of them.
     */
    public IHRDateRange getDateRange() {
        return new HRDateRange(this.start_date,this.end_date);
    }

    public IHRRequestIdent getReqIdent() {
        // Goes through getReqNumber, so a subclass override is respected. getIdent reads the field
        // directly instead.
        return new HRRequestIdent(this.getReqSource(),this.getReqNumber());
    }

    public int getReqNumber() {
        return this.req_number;
    }

    public void setReqNumber(int value) {
        this.req_number = value;
    }

    public String getCompanyId() {
        return this.company_id;
    }

    public void setCompanyId(String value) {
        this.company_id = value;
    }

    public String getEmpId() {
        return this.emp_id;
    }

    public void setEmpId(String value) {
        this.emp_id = value;
    }

    public RequestStatus getStatus() {
        return this.status;
    }

    public void setStatus(RequestStatus value) {
        this.status = value;
    }

    public IHRDate getStartDate() {
        return this.start_date;
    }

    public void setStartDate(IHRDate value) {
        this.start_date = value;
    }

    public IHRDate getEndDate() {
        return this.end_date;
    }

    public void setEndDate(IHRDate value) {
        this.end_date = value;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String value) {
        this.notes = value;
    }

    public boolean getAllowModify() {
        return this.allow_modify;
    }

    public void setAllowModify(boolean value) {
        this.allow_modify = value;
    }

    public boolean getAllowCancel() {
        return this.allow_cancel;
    }

    public void setAllowCancel(boolean value) {
        this.allow_cancel = value;
    }

    public boolean getLocalModifiedOLD() {
        return this.local_modified_old;
    }

    public void setLocalModifiedOLD(boolean value) {
        this.local_modified_old = value;
    }

    public String getGenericDescription() {
        return this.description;
    }

    public void setGenericDescription(String value) {
        this.description = value;
    }

    public IHRPersonInfo getPersonInfo() {
        return this.personInfo;
    }

    public void setPersonInfo(IHRPersonInfo value) {
        // Marks the info as both checked and loaded whatever value is passed, so check_person_info
        // will not try to load it again.
        this.personInfo = value;
        this.person_info__checked = true;
        this.person_info__loaded = true;
    }


    //endregion Abstract implementation methods


    //region Utilities for implementations

    public String getDateRangeDescription(Context context) {
        String result;
        // A range for which getDays reports more than one day gets the localized "from–to" format
        // with short dates; otherwise only the start date is shown, in long form.
        if (this.getDateRange().getDays() > 1) {
            result = String.format(context.getString(R.string.dates_from_to_format), this.getStartDate().toShortString(), this.getEndDate().toShortString());
        } else {
            result = this.getStartDate().toLongString();
        }
        return result;
    }

    @Override
    public IHRDate getReferenceDate() {
        // The start date is the reference date; the timeline reference below is also derived from
        // it.
        return this.start_date;
    }

    //endregion Utilities for implementations


    //region Actions for edit

    public void emptyValues()
    {
        // The base class is reset first, then every field here is set to its draft default.
        // is_in_memory_draft, service_checked and service_queued are left unchanged by this
        // method.
        super.emptyValues();
        this.company_id = "";
        this.emp_id = "";
        this.status = RequestStatus.LocalDraft;
        this.start_date = HRDate.zero();
        this.end_date = HRDate.zero();
        this.notes = "";
        this.allow_modify = false;
        this.allow_cancel = false;
        this.local_modified_old = false;
        this.description = "";
        this.person_info__checked = false;
        this.person_info__loaded = false;
        this.personInfo = null;
    }

    public void cloneValues(DbBidirectionalDao src_raw)
    {
        HRRequest src = (HRRequest)src_raw;
        this.company_id = src.company_id;
        this.emp_id = src.emp_id;
        this.status = src.status;
        // The dates are cloned while strings and personInfo are shared, so the copy gets its own
        // date objects.
        this.start_date = src.start_date.clone();
        this.end_date = src.end_date.clone();
        this.notes = src.notes;
        this.allow_modify = src.allow_modify;
        this.allow_cancel = src.allow_cancel;
        // The copy's local_modified_old comes from the source's allow_modify field, not from the
        // source's local_modified_old.
        this.local_modified_old = src.allow_modify; // not a clone!
        this.description = src.description;
        this.person_info__checked = src.person_info__checked;
        this.person_info__loaded = src.person_info__loaded;
        this.personInfo = src.personInfo;
        this.is_in_memory_draft = src.is_in_memory_draft;
        // Copying the queue flags lets the copy answer isServiceQueued without another lookup.
        this.service_checked = src.service_checked;
        this.service_queued = src.service_queued;
    }

    public boolean doReplace(errorInfo err_info)
    {
        boolean result = super.doReplace(err_info);
        // The request stops being an in-memory draft only when replace returned true and no error
        // was recorded. A failed write leaves it non-persistent, and canSend stays false.
        if (result && err_info.isAllOk()) this.is_in_memory_draft = false;
        return result;
    }

    public void CreateLocalDraft(IHREmpIdent emp_ident, IHRDateRange date_range, errorInfo err_info)
    {
        // Fields are emptied before the base draft setup runs, and identity and dates are filled
        // in after it, so nothing from a previous use of the instance survives.
        this.emptyValues(); // garantisce nulli i totalizzatori
        super.CreateLocalDraft(err_info);
        this.company_id = emp_ident.getCompanyId();
        this.emp_id = emp_ident.getEmpId();
        this.status = RequestStatus.LocalDraft;
        this.allow_modify = true;
        // The range's date objects are stored as given, not cloned.
        this.start_date = date_range.getStartDate();
        this.end_date = date_range.getEndDate();
        // New drafts are marked as originally local and as in-memory only, until doReplace
        // succeeds.
        this.local_modified_old = true;
        this.is_in_memory_draft = true;
    }

    public void setNextLocalDraftNumber(errorInfo err_info)
    {
        // Runs the inherited numbering first, then overwrites req_number with the next free
        // negative number.
        super.setNextLocalDraftNumber(err_info);
        String tableName = this.getTableName();
        DbSelect select = DbContext.get().createSelect();
        // Takes the smallest existing negative number minus one. With drafts -1 and -3 present it
        // yields -4; with no negative rows, coalesce gives 0, so the result is -1.
        select.setSqlString(
            "select coalesce(min(req_number),0)-1 as nr " +
            "from " + tableName + " " +
            "where req_number < 0");
        select.select(err_info);
        // If the select fails, req_number keeps the value it had before the query.
        if (err_info.isAllOk()) {
            this.req_number = select.getValue(0,this.req_number);
        }
        // The select is closed whether or not the query succeeded.
        select.close(err_info);
    }

//endregion Actions for edit


    //region WebService overrides

    public int getReqNumberToWebService() {
        // Local drafts go to the web service with number 0: -4 becomes 0, while 57 stays 57.
        return Math.max(this.req_number,0);
    }

    public String getServiceQueueId() {
        // Joins tag, source app code and number with slashes; for an app code of 3 and draft -2
        // the id is HRW-REQUEST/3/-2.
        String result = StringUtilities.join("/",Arrays.asList(
            QUEUE_OBJECT_TAG,
            Integer.toString(this.getReqSource().getAppCode()),
            Integer.toString(this.req_number)));
        return result;
    }

    public boolean isServiceQueued() {
        // Subclasses of HRRequestHRW use the inherited check; its return value is ignored, and the
        // result is read from service_queued below.
        if (this instanceof HRRequestHRW) {
            super.isServiceQueued();
        }
        else {
            // nuovo sistema
            errorInfo err_info = new errorInfo();
            // Other requests ask HRQueueTask once and cache the answer. service_checked becomes
            // true even if the lookup reported an error, and that error stays in this local
            // errorInfo.
            if (!this.service_checked) {
                this.service_queued = HRQueueTask.isRequestQueued(this.getReqSource(), this.getReqNumber(), err_info);
            }
            this.service_checked = true;
        }
        return this.service_queued;
    }

    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt err_item) throws JSONException {
        // Used when an upload error item refers to the request by its local number.
        this.req_number = err_item.getInt(JSON_req_number_UPLOAD_LOCAL);
    }

    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt err_item) throws JSONException {
        // Used when an upload error item refers to the request by the number the server assigned.
        this.req_number = err_item.getInt(JSON_req_number_UPLOAD_SERVER);
    }

    public void fromWebServiceValues(JSONObjectExt jParams) throws JSONException {
        // The base values are read first; the status arrives as an HRW code and is mapped to
        // RequestStatus.
        super.fromWebServiceValues(jParams);
        this.company_id = jParams.getString(JSON_company_id);
        this.emp_id = jParams.getString(JSON_emp_id);
        // Downloaded records carry the server number under request_id, unlike the upload keys.
        this.req_number = jParams.getInt(JSON_req_number_DOWNLOAD);
        this.status = RequestStatus.fromHRcodeHRW(jParams.getString(JSON_status));
        this.start_date = jParams.getHRDate(JSON_start_date);
        this.end_date = jParams.getHRDate(JSON_end_date);
        this.notes = jParams.getString(JSON_notes);
        this.allow_cancel = jParams.getBoolean(JSON_allow_cancel);
    }

    public void setReasonFromProto(HrCommonData.EmployeeReasonIdent msg_reason){
        // Only the employee part of the reason is used here.
        this.setEmpIdentFromProto(msg_reason.getEmployee());
    }

    public void setEmpIdentFromProto(HrEmployee.HREmployeeIdent msg_ident){
        // Company and employee ids are trimmed, so padding from the server never reaches stored
        // keys.
        this.company_id = msg_ident.getCompanyId().trim();
        this.emp_id = msg_ident.getEmployeeId().trim();
    }

    public void setKeyFromProto(HrCommonData.WorkflowRequestIdent msg_key){
        this.req_number = msg_key.getRequestNr();
    }

    protected void fromProto(GeneratedMessageV3 msg_any) {
        super.fromProto(msg_any);
        // msg_any is cast to the record type matching this request's source, so a message of
        // another type throws ClassCastException. Sources without a case here, such as Timesheet
        // or the planning sources, get only the base fromProto handling.
        switch (this.getReqSource()) {
            case Attendance_Justification: {
                HrHrwData.JustificationRequestRecord msg_record = (HrHrwData.JustificationRequestRecord) msg_any;
                // row_uid is overwritten only when the record carries a non-blank uid, so an
                // existing local uid survives an empty one.
                if (!StringUtilities.isEmpty(msg_record.getRowUid().trim())) this.row_uid = msg_record.getRowUid().trim();
                // The server CRC arrives as a hex string and is parsed into server_crc.
                this.server_crc = ProtobufConverters.parseCrcHex(msg_record.getCrc().trim());
                setKeyFromProto(msg_record.getKey());
                setDataFromProto(msg_record.getData());
                break;
            }
            case Attendance_MissingStamp: {
                HrHrwData.MissingStampRequestRecord msg_record = (HrHrwData.MissingStampRequestRecord) msg_any;
                if (!StringUtilities.isEmpty(msg_record.getRowUid().trim())) this.row_uid = msg_record.getRowUid().trim();
                this.server_crc = ProtobufConverters.parseCrcHex(msg_record.getCrc().trim());
                setKeyFromProto(msg_record.getKey());
                setDataFromProto(msg_record.getData());
                break;
            }
            case Attendance_ChangeShift: {
                HrHrwData.ChangeShiftRequestRecord msg_record = (HrHrwData.ChangeShiftRequestRecord) msg_any;
                if (!StringUtilities.isEmpty(msg_record.getRowUid().trim())) this.row_uid = msg_record.getRowUid().trim();
                this.server_crc = ProtobufConverters.parseCrcHex(msg_record.getCrc().trim());
                setKeyFromProto(msg_record.getKey());
                setDataFromProto(msg_record.getData());
                break;
            }
            case Attendance_Cancel_Justification: {
                HrHrwData.CancelRequestJustificationRecord msg_record = (HrHrwData.CancelRequestJustificationRecord) msg_any;
                if (!StringUtilities.isEmpty(msg_record.getRowUid().trim())) this.row_uid = msg_record.getRowUid().trim();
                this.server_crc = ProtobufConverters.parseCrcHex(msg_record.getCrc().trim());
                setKeyFromProto(msg_record.getKey());
                setDataFromProto(msg_record.getData());
                break;
            }
            case Attendance_Cancel_MissingStamp: {
                HrHrwData.CancelRequestMissingStampRecord msg_record = (HrHrwData.CancelRequestMissingStampRecord) msg_any;
                if (!StringUtilities.isEmpty(msg_record.getRowUid().trim())) this.row_uid = msg_record.getRowUid().trim();
                this.server_crc = ProtobufConverters.parseCrcHex(msg_record.getCrc().trim());
                setKeyFromProto(msg_record.getKey());
                setDataFromProto(msg_record.getData());
                break;
            }
        }
    }

    /**
     * The overloads differ only in how the employee is reached. Justification, change-shift and
     * cancel-justification data nest it in a reason, while the two missing-stamp variants carry it
     * directly.
     */
    protected void setDataFromProto(HrHrwData.JustificationRequestData msg_data){
        this.setReasonFromProto(msg_data.getReason());
        this.status = HRProtobufConverters.parse(msg_data.getStatus());
        this.start_date = ProtobufConverters.parse(msg_data.getStartDate());
        this.end_date = ProtobufConverters.parse(msg_data.getEndDate());
        // Notes are trimmed; status and dates go through the shared protobuf converters.
        this.notes = msg_data.getNotes().trim();
        this.allow_cancel = msg_data.getAllowCancel();
    }

    /**
     * Missing-stamp data holds the employee ident directly, with no reason wrapper.
     */
    protected void setDataFromProto(HrHrwData.MissingStampRequestData msg_data){
        this.setEmpIdentFromProto(msg_data.getEmployee());
        this.status = HRProtobufConverters.parse(msg_data.getStatus());
        this.start_date = ProtobufConverters.parse(msg_data.getStartDate());
        this.end_date = ProtobufConverters.parse(msg_data.getEndDate());
        this.notes = msg_data.getNotes().trim();
        this.allow_cancel = msg_data.getAllowCancel();
    }

    protected void setDataFromProto(HrHrwData.ChangeShiftRequestData msg_data){
        this.setReasonFromProto(msg_data.getReason());
        this.status = HRProtobufConverters.parse(msg_data.getStatus());
        this.start_date = ProtobufConverters.parse(msg_data.getStartDate());
        this.end_date = ProtobufConverters.parse(msg_data.getEndDate());
        this.notes = msg_data.getNotes().trim();
        this.allow_cancel = msg_data.getAllowCancel();
    }

    protected void setDataFromProto(HrHrwData.CancelRequestJustificationData msg_data){
        this.setReasonFromProto(msg_data.getReason());
        this.status = HRProtobufConverters.parse(msg_data.getStatus());
        this.start_date = ProtobufConverters.parse(msg_data.getStartDate());
        this.end_date = ProtobufConverters.parse(msg_data.getEndDate());
        this.notes = msg_data.getNotes().trim();
        this.allow_cancel = msg_data.getAllowCancel();
    }

    /**
     * Same mapping as the missing-stamp overload, applied to the cancel variant of the message.
     */
    protected void setDataFromProto(HrHrwData.CancelRequestMissingStampData msg_data){
        setEmpIdentFromProto(msg_data.getEmployee());
        this.status = HRProtobufConverters.parse(msg_data.getStatus());
        this.start_date = ProtobufConverters.parse(msg_data.getStartDate());
        this.end_date = ProtobufConverters.parse(msg_data.getEndDate());
        this.notes = msg_data.getNotes().trim();
        this.allow_cancel = msg_data.getAllowCancel();
    }

    /**
     * The number is always written under the local key, even when it is already a server number;
     * status is encoded with its HRW code.
     */
    public void toWebServiceValues(JSONObjectExt jParams) throws JSONException {
        super.toWebServiceValues(jParams);
        jParams.put(JSON_company_id,this.company_id);
        jParams.put(JSON_emp_id,this.emp_id);
        jParams.put(JSON_req_number_UPLOAD_LOCAL,this.req_number);
        jParams.put(JSON_status,this.status.getHRcodeHRW());
        jParams.putHRDate(JSON_start_date,this.start_date);
        jParams.putHRDate(JSON_end_date, this.end_date);
        jParams.put(JSON_notes,this.notes);
        jParams.put(JSON_allow_cancel,this.allow_cancel);
    }

    //endregion WebService overrides


    //region Persistence

    public static int customSyncTable(IHREmpIdent emp_ident, IHRDateRange date_range, RequestSource req_source, DbSyncContext sync_context, errorInfo err_info) {

        // elimina i record del dipendente nell'intervallo non aggiornati dalla sincronizzazione corrente
        DbStatement stmt_delete = DbContext.get().createStatement();
        // Deletes this employee's rows for one source whose dates overlap the range and whose
        // sync_stamp is older than the current sync level. With a range from the 1st to the 10th,
        // a row from the 8th to the 15th is removed, but one from the 11th to the 12th is not.
        stmt_delete.setSqlString(
            " delete from " + HRRequest.getTableNameSTATIC() +
            " where end_date >= ? and start_date <= ?" +
            " and company_id = ? and emp_id = ? and req_source = ?" +
            " and sync_stamp < ?" );
        // Bind positions follow the placeholders in order. The sync level is fetched with the same
        // errorInfo, so an error there also reaches the delete.
        stmt_delete
            .bind(date_range.getStartDate() , 1, err_info)
            .bind(date_range.getEndDate() ,    2, err_info)
            .bind(emp_ident.getCompanyId() ,   3, err_info)
            .bind(emp_ident.getEmpId() ,       4, err_info)
            .bind(req_source.getAppCode() ,    5, err_info)
            .bind(sync_context.getSyncLevel(err_info), 6, err_info);
        int deleted_count = stmt_delete.executeUpdateDelete(err_info);

        // Returns how many stale rows were removed.
        return deleted_count;
    }

    public static void ChangeRequestNumber(RequestSource req_source, int local_number, int server_number, boolean server_modify_blocked, errorInfo err_info)
    {

        // The local number must be negative and the server number positive, for example -2
        // renumbered to 57; anything else throws before the database is touched.
        if (local_number >= 0) IllegalConditionException.throwNew("request record is local but has a positive request number");
        if (server_number <= 0) IllegalConditionException.throwNew("server side request number is negative");

        StringBuilder sql = new StringBuilder();

        sql.append("update ");
        sql.append(HRRequest.getTableNameSTATIC());
        // Renumbering also turns the row into a server draft and clears both local-modification
        // flags, so it is no longer picked up for upload.
        sql.append(" set req_number = ?, status = ?, local_modified_old = 0, local_modified = 0");
        // When the server blocks changes, allow_modify is cleared too, so canModify becomes false
        // for the row.
        if (server_modify_blocked) sql.append(", allow_modify = 0");
        sql.append(" where req_source = ? and req_number = ?");

        DbStatement stmt = DbContext.get().createStatement();
        stmt.setSqlString(sql.toString());

        stmt
            .bind(server_number,  1, err_info)
            .bind(RequestStatus.ServerDraft.getAppCode(), 2, err_info)
            .bind(req_source.getAppCode(), 3, err_info)
            .bind(local_number,   4, err_info);

        int changes = stmt.executeUpdateDelete(err_info);

        // Exactly one row must be renumbered. Zero or several matches throw, but only when the
        // update itself reported no error.
        if (err_info.isAllOk() && changes != 1) IllegalConditionException.throwNew("ChangeRequestNumber( " + local_number + " , " + server_number + " ) has affected " + changes + " records");

    }

    public boolean isPersistent()
    {
        // False only while the draft exists just in memory, between CreateLocalDraft and a
        // successful doReplace.
        return !this.is_in_memory_draft;
    }

    //endregion Persistence


    //region Actions for ui

    public boolean isCompleteForShow() {
        return true;
    }

    public boolean canSaveDraft(){
        return false;
    }

    // EMPLOYEE ACTIONS

    public boolean canModify() {
        // Editable only while the request is a local or server draft, marked modifiable, and not
        // waiting in the service queue.
        return (this.getStatus() == RequestStatus.LocalDraft || this.getStatus() == RequestStatus.ServerDraft)
            && this.getAllowModify()
            && !this.isServiceQueued()
        ;
    }

    public boolean canCancel() {
        // Any non-canceled request can be canceled if the server allowed it and nothing for it is
        // queued.
        return this.getStatus() != RequestStatus.Canceled
            && this.getAllowCancel()
            && !this.isServiceQueued()
        ;
    }

    public boolean canSend() {
        // Sending requires a local draft that is already in the database, still modifiable, and
        // not queued.
        return this.getStatus() == RequestStatus.LocalDraft
            && this.isPersistent() // non forzati ma in db
            && this.getAllowModify()
            && !this.isServiceQueued()
        ;
    }

    public boolean canRevert() {
        return false;
    }

    public boolean canSendAttachments() {
        return false;
    }

    public void doSendAttachments(errorInfo err_info) {
        // Reaching this default throws, so callers must check canSendAttachments first.
        IllegalConditionException.throwNew();
    }

    // MANAGER ACTIONS

    public boolean canAdvance() {
        // Only pending requests that are not queued can advance.
        return this.getStatus() == RequestStatus.Pending
            && !this.isServiceQueued()
            ;
    }

    public boolean canManagerAdvance() {
        return false;
    }

    // APPROVER ACTIONS

    public boolean canApproverApprove() {
       return false;
    }

    /**
     * These level-based overloads feed canTimelineAction; here they deny every level.
     */
    protected boolean canApproverApprove(int approvation_lev_db) {
        return false;
    }

    public void doApproverApprove(errorInfo err_info) {
        IllegalConditionException.throwNew();
    }

    public boolean canApproverReject() {
        return false;
    }

    protected boolean canApproverReject(int approvation_lev_db) {
        return false;
    }

    public void doApproverReject(errorInfo err_info) {
        IllegalConditionException.throwNew();
    }

    public boolean canApproverCancel() {
        return false;
    }

    public void doApproverCancel(errorInfo err_info) {
        IllegalConditionException.throwNew();
    }

    public boolean canApproverReset() {
        return false;
    }

    public void doApproverReset(errorInfo err_info) {
        IllegalConditionException.throwNew();
    }

    public boolean canChangeApproverNotes() {
        return false;
    }

    public void doApproverChangeNotes(String notes, errorInfo err_info) {
        IllegalConditionException.throwNew();
    }

    protected boolean canChangeNotes(int approvation_lev_db, boolean shared_modify) {
        return false;
    }

    protected boolean canDelete(int approvation_lev_db, boolean shared_modify) {
        return false;
    }

    //endregion Actions for ui


    //region Interface utilities

    @Deprecated
    public String getTitle(Context context) {
        // Kept for older callers; returns the same text as getItemViewTitle.
        return this.getItemViewTitle(context);
    }

    public boolean hasItemViewSubtitle() {
        return false;
    }

    public boolean hasItemViewDescription() {
        return false;
    }

    public String getItemViewTitle(Context context) {
        String result;
        // A one-day request uses the single-date title format and any longer one the from–to
        // format. This test uses isSameDate, while getDateRangeDescription uses getDays.
        if (this.getDateRange().getStartDate().isSameDate(this.getDateRange().getEndDate())) {
            result = String.format(context.getString(R.string.request_title_format_date), this.getReqSource().toString(context), this.getDateRange().getStartDate().toShortString());
        } else {
            String from = this.getDateRange().getStartDate().toShortString();
            String to = this.getDateRange().getEndDate().toShortString();
            result = context.getString(R.string.request_title_format_from_to,this.getReqSource().toString(context),from,to);
        }
        return result;
    }

    public String getItemViewSubtitle(Context context) {
        return null;
    }

    public String getItemViewDescription(Context context) {
        return null;
    }

    public IHRRequestIdent getIdent() {
        // Built from the field directly; equals compares requests through this ident.
        return new HRRequestIdent(this.getReqSource(), this.req_number);
    }

    @Override
    public int hashCode() {
        // Hashes only the source app code and request number, the same pair equals compares
        // through getIdent.
        return Arrays.hashCode(new Object[]{
                this.getReqSource().getAppCode(),
                this.req_number,
        });
    }

    @Override
    public boolean equals(Object obj) {
        // Content is ignored, so two requests are equal whenever source and number match.
        // Renumbering a draft changes its identity in hash-based collections.
        return (obj instanceof HRRequest)
                ? this.getIdent().equals(((HRRequest) obj).getIdent())
                : false;
    }

    @Override
    public String getFilterTarget() {
        List<String> list = new ArrayList<>(); // non mettiamo personInfo.getEmpIdent().toString4display()
        list.add(this.description);
        // May trigger the one-time person info load. Name and surname are added only if that load
        // succeeded.
        if (this.check_person_info()) {
            list.add(this.personInfo.getSbjInfo().getName());
            list.add(this.personInfo.getSbjInfo().getSurname());
        }
        String result = StringUtilities.join4filter(list);
        return result;
    }

    //endregion Interface utilities


    //region Timeline

    //region TimelineItem

    @Override
    public boolean hasTimelineDateTimeReference() {
        return true;
    }

    @Override
    public IHRDateTime getTimelineDateTimeReference() {
        // Timeline position is the start date turned into a date-time.
        return this.start_date.toDateTime();
    }

    //endregion TimelineItem

    //region TimelineContextItem

    // codici azione: 1 approva, 2 rifiuta, 3 elimina, 4 modifica note
    @Override
    public boolean canTimelineAction(int action, int approvation_lev_db, boolean shared_modify) {
        // Approve and reject also require shared_modify here; delete and note changes pass it on
        // to their overloads.
        boolean result = false;
        switch (action) {
            case 1:
                result = shared_modify && this.canApproverApprove(approvation_lev_db); break;
            case 2:
                result = shared_modify && this.canApproverReject(approvation_lev_db); break;
            case 3:
                result = this.canDelete(approvation_lev_db,shared_modify);
                break;
            case 4:
                result = this.canChangeNotes(approvation_lev_db,shared_modify);
                break;
        }
        return result;
    }

    @Override
    public List<Integer> getTimelineActions(int approvation_lev_db, boolean shared_modify) {
        // Codes are collected in fixed order 1 to 4, each only if canTimelineAction allows it.
        List<Integer> result = new ArrayList<>();
        if (this.canTimelineAction(1,approvation_lev_db,shared_modify)) result.add(1);
        if (this.canTimelineAction(2,approvation_lev_db,shared_modify)) result.add(2);
        if (this.canTimelineAction(3,approvation_lev_db,shared_modify)) result.add(3);
        if (this.canTimelineAction(4,approvation_lev_db,shared_modify)) result.add(4);
        return result;
    }

    @Override
    public boolean hasCommonActions(IHRRequest rhs, int approvation_lev_db, boolean shared_modify) {
        // True as soon as one action code is allowed on both requests. rhs is asked only for codes
        // this request allows.
        if (this.canTimelineAction(1,approvation_lev_db,shared_modify)
           && rhs.canTimelineAction(1,approvation_lev_db,shared_modify)
        ) return true;
        if (this.canTimelineAction(2,approvation_lev_db,shared_modify)
            && rhs.canTimelineAction(2,approvation_lev_db,shared_modify)
        ) return true;
        if (this.canTimelineAction(3,approvation_lev_db,shared_modify)
            && rhs.canTimelineAction(3,approvation_lev_db,shared_modify)
        ) return true;
        if (this.canTimelineAction(4,approvation_lev_db,shared_modify)
            && rhs.canTimelineAction(4,approvation_lev_db,shared_modify)
        ) return true;
        return false;
    }

    //endregion TimelineContextItem


    //endregion Timeline

    //region Factories

    public static HRRequest factoryRequest(RequestSource req_source)
    {
        // A null source, or one without a case below, yields null, so callers must handle a null
        // result.
        HRRequest result = null;
        if (req_source != null) {
            switch (req_source) {
                case Attendance_Justification:
                    result = new HRRequest_Justification();
                    break;
                case Attendance_MissingStamp:
                    result = new HRRequest_MissingStamp();
                    break;
                case Attendance_ChangeShift:
                    result = new HRRequest_ChangeShift();
                    break;
                case Attendance_Cancel_Justification:
                    result = new HRRequest_Cancel_Justification();
                    break;
                case Attendance_Cancel_MissingStamp:
                    result = new HRRequest_Cancel_MissingStamp();
                    break;
                case Timesheet:
                    result = new HRRequest_Timesheet();
                    break;
                case Planning_Originated:
                    result = new HRRequest_Planning_Originated();
                    break;
                case Planning_Received:
                    result = new HRRequest_Planning_Received();
                    break;
            }
        }
        return result;
    }

    //endregion Factories

    @Override
    public boolean isSameContent(ITimelineItem old_content)
    {
        // Besides identity, only local_modified, status and the queue flags are compared, so a
        // change limited to dates or notes counts as the same content.
        boolean result = false;
        if (old_content instanceof HRRequest) {
            HRRequest temp = (HRRequest)old_content;
            result =
                this.equals(temp) &&
                this.local_modified == temp.local_modified &&
                this.status == temp.status &&
                this.service_checked == temp.service_checked &&
                this.service_queued == temp.service_queued;
        }
        return result;
    }

    public void disableContextActions() {
        // There is no method here to enable the actions again.
        this.contextActionDisabled = true;
    }

    public boolean hasDisabledContextActions() {
        return this.contextActionDisabled;
    }


    //region IHRUITimelineDetail

    @Override
    public boolean iterateOnSelf(DbIteratorContainer iter_cont, errorInfo err_info, DbDao.DeserializationLevel deser_level)
    {
        // Non-persistent details are cleared only when the iteration produced a row, so
        // check_person_info loads fresh data for that row.
        boolean result = super.iterateOnSelf(iter_cont, err_info, deser_level);
        // ricarica su self non ricarica detail data non persistenti
        if (result) {
            this.description = "";
            this.person_info__checked = false;
            this.person_info__loaded = false;
            this.personInfo = null;
        }
        return result;
    }

    protected List<RequestSource> getTargetSources()
    {
        // By default only this request's own source is scanned; an override can widen
        // iterateWebService to several sources.
        return Collections.singletonList(this.getReqSource());
    }

    public boolean iterateWebService(DbIteratorContainer iter_cont, errorInfo err_info) {

        // The query is built and opened only on the first call for a container; later calls just
        // step to the next row.
        if (!iter_cont.isInitialized()) {

            List<Integer> sources = new ArrayList<>();
            for (RequestSource req_source : this.getTargetSources()) {
                sources.add(req_source.getAppCode());
            }

            // Strips the standard from clause so the has_attachments column can follow, which
            // depends on getSelectString containing exactly "from <table>". Only locally modified
            // rows of the target sources are returned, e.g. "in (1,4)", with rows that have
            // modified attachments listed first.
            String qry_string =
                // si toglie la clausola from dalla select standard per aggiungere la colonna has_attachments
                this.getSelectString().replace("from " + this.getTableName(), "") +
                ", exists( select 1 from " + HRRequestAttachment.getTableNameSTATIC() + " b " +
                    " where b.req_source = a.req_source and b.req_number = a.req_number and b.local_modified > 0) " +
                    "as has_attachments " +
                "from " + this.getTableName() + " a " +
                "where a.local_modified > 0 " +
                "and a.req_source in (" + StringUtilities.join(",",sources) + ")" +
                " order by has_attachments desc, a.req_source,a.req_number";

            iter_cont.setQryString(qry_string);
            iter_cont.getStmtIterate().open(err_info);
        }

        // Each call fills this object from one row of the open statement.
        return iterateOnSelf(iter_cont, err_info);
    }

    protected boolean check_person_info() {
        // Errors from the load are discarded; only the loaded flag is returned.
        return this.check_person_info(new errorInfo());
    }

    protected boolean check_person_info(errorInfo err_info) {
        // After a failed first load, later calls do not retry; each one adds a new error instead.
        if (this.person_info__checked) {
            if (!this.person_info__loaded) err_info.addError(new errorItem("cannot load person info data"));
        } else {
            // la prima volta
            this.person_info__loaded = false;
            this.personInfo = HRPersonInfo.createByEmployee(this.getEmpIdent(), err_info);
            // Counts as loaded only with no errors and a non-null result; either way it is marked
            // checked, so the lookup runs once.
            if (err_info.isAllOk() && this.personInfo != null) this.person_info__loaded = true;
            this.person_info__checked = true;
        }
        return this.person_info__loaded;
    }

    public void loadDetailData(errorInfo err_info) {
        // Loads into a fresh errorInfo and then adds it to the caller's, so earlier caller errors
        // do not make the load look failed.
        errorInfo my_err_info = new errorInfo();
        my_err_info.reset();
        this.check_person_info(my_err_info);
        err_info.add(my_err_info);
    }

    //endregion IHRUITimelineDetail


    //region RecyclerView.ViewHolder

    @Override
    public String getTitleForList(Context ctx) {
        // The list title reuses the item-view title; the subtitle and description below follow the
        // same delegation.
        return this.getItemViewTitle(ctx);
    }

    @Override
    public String getSubtitleForList(Context ctx) {
        return this.getItemViewSubtitle(ctx);
    }

    @Override
    public String getDescriptionForList(Context ctx) {
        return this.getItemViewDescription(ctx);
    }

    @Override
    public boolean hasSubtitleForList() {
        return this.hasItemViewSubtitle();
    }

    @Override
    public boolean hasDescriptionForList() {
        return this.hasItemViewDescription();
    }

    //endregion RecyclerView.ViewHolder

    public static String getTableNameSTATIC()
    {
        // Static so the static sync and renumber methods, and other classes, can name the table
        // without an instance.
        return "workflow_requests";
    }

}
