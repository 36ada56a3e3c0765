/*
 * Extends the generic workflow action with field mapping and sync steps for the five attendance
 * request sources listed in getTargetSources. The JSON and protobuf readers fill the request key,
 * user id, approver permission flags and notes, and toWebServiceValues writes them back. The
 * response-processing hooks share state. When approverAction is 2, initialize creates syncHelper,
 * record adds each request identity to it, and synchronize runs it, so initialize must come first.
 * The additional-arrays hook passes the same JSON to the info processor and the three
 * request-detail processors, then deletes requests the server reports as accepted and deleted.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRRequestWorkFlowAction;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class HRRequestWorkFlowActionHRW extends HRRequestWorkFlowAction {
    //region Constants
    //region Database
    public static final String JSON_ARRAY           = "workflows";

    public static final String JSON_user_id         = "user_id";
    // Several JSON names differ from the field names: req_source travels as request_type, encoded
    // with the HRW code, and req_number as request_id.
    public static final String JSON_req_source      = "request_type";
    public static final String JSON_req_number      = "request_id";
    public static final String JSON_level           = "level";
    public static final String JSON_local_action    = "action";
    public static final String JSON_allow_cancel    = "approver_allow_cancel";
    public static final String JSON_allow_approve   = "approver_allow_approve";
    public static final String JSON_allow_reject    = "approver_allow_reject";
    public static final String JSON_approver_notes  = "approver_notes";
    public static final String JSON_deleted         = "deleted";
    //endregion
    //endregion

    protected HRRequestWorkFlowSyncHelper syncHelper;

    protected HRRequestHRW request;

    public HRRequestWorkFlowActionHRW () {
        super();
    }

    @Override
    public  DbDao   factoryNew() {
        return new HRRequestWorkFlowActionHRW();
    }

    //region Implementazione di HRRequestWorkFlowAction
    @Override
    public List<IHRRequest.RequestSource> getTargetSources() {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove sources.
        return Arrays.asList(
            IHRRequest.RequestSource.Attendance_Justification,
            IHRRequest.RequestSource.Attendance_MissingStamp,
            IHRRequest.RequestSource.Attendance_ChangeShift,
            IHRRequest.RequestSource.Attendance_Cancel_Justification,
            IHRRequest.RequestSource.Attendance_Cancel_MissingStamp
        );
    }
    //endregion

    //region WebService JSON
    @Override
    public void fromWebServiceValues(JSONObjectExt source_jsonobj) throws JSONException {
        super.fromWebServiceValues(source_jsonobj);

        // The numeric request type is converted with fromHRcodeHRW. row_id is forced to 0, and the
        // error-item key setters assign the same four fields in the same way.
        req_source          = IHRRequest.RequestSource.fromHRcodeHRW(source_jsonobj.getInt(JSON_req_source));
        req_number          = source_jsonobj.getInt(JSON_req_number);
        user_id             = source_jsonobj.getInt(JSON_user_id);
        row_id              = 0;
        local_notes  = source_jsonobj.getString(JSON_approver_notes);
    }

    private void setRequestIdentFromProto(HrCommonData.WorkflowRequestIdent source_msg) {
        req_source      = HRProtobufConverters.parse(source_msg.getRequestType());
        req_number      = source_msg.getRequestNr();
    }

    public void fromWebServiceValues_Request(JSONObjectExt source_jsonobj) throws JSONException {
        // Reads the base fields plus the three permission flags only. Unlike fromWebServiceValues,
        // it does not read the request key or the approver notes.
        super.fromWebServiceValues(source_jsonobj);

        allow_cancel = source_jsonobj.getBoolean(JSON_allow_cancel);
        allow_approve = source_jsonobj.getBoolean(JSON_allow_approve);
        allow_reject = source_jsonobj.getBoolean(JSON_allow_reject);
    }

    public void fromProto_Request (HrHrwData.JustificationRequestData source_msg) {
        // The five overloads have identical bodies because each protobuf request message is a
        // separate type. Each one resets local_modified to 0 and copies the four permission flags
        // and the trimmed approver notes.
        local_modified = 0;
        allow_cancel = source_msg.getApproverAllowCancel();
        allow_approve = source_msg.getApproverAllowApprove();
        allow_reject = source_msg.getApproverAllowReject();
        allow_change_attachments = source_msg.getApproverAllowChangeAttachments();
        local_notes = source_msg.getApproverNotes().trim();
    }

    public void fromProto_Request (HrHrwData.MissingStampRequestData source_msg) {
        local_modified = 0;
        allow_cancel = source_msg.getApproverAllowCancel();
        allow_approve = source_msg.getApproverAllowApprove();
        allow_reject = source_msg.getApproverAllowReject();
        allow_change_attachments = source_msg.getApproverAllowChangeAttachments();
        local_notes = source_msg.getApproverNotes().trim();
    }

    public void fromProto_Request (HrHrwData.ChangeShiftRequestData source_msg) {
        local_modified = 0;
        allow_cancel = source_msg.getApproverAllowCancel();
        allow_approve = source_msg.getApproverAllowApprove();
        allow_reject = source_msg.getApproverAllowReject();
        allow_change_attachments = source_msg.getApproverAllowChangeAttachments();
        local_notes = source_msg.getApproverNotes().trim();
    }

    public void fromProto_Request (HrHrwData.CancelRequestJustificationData source_msg) {
        local_modified = 0;
        allow_cancel = source_msg.getApproverAllowCancel();
        allow_approve = source_msg.getApproverAllowApprove();
        allow_reject = source_msg.getApproverAllowReject();
        allow_change_attachments = source_msg.getApproverAllowChangeAttachments();
        local_notes = source_msg.getApproverNotes().trim();
    }

    public void fromProto_Request (HrHrwData.CancelRequestMissingStampData source_msg) {
        local_modified = 0;
        allow_cancel = source_msg.getApproverAllowCancel();
        allow_approve = source_msg.getApproverAllowApprove();
        allow_reject = source_msg.getApproverAllowReject();
        allow_change_attachments = source_msg.getApproverAllowChangeAttachments();
        local_notes = source_msg.getApproverNotes().trim();
    }

    @Override
    public void toWebServiceValues(JSONObjectExt dest_jsonobj) throws JSONException {
        super.toWebServiceValues(dest_jsonobj);

        // The request type is converted back to its HRW code, and level is always sent as 0.
        dest_jsonobj.put(JSON_req_source, req_source.getHRcodeHRW());
        dest_jsonobj.put(JSON_req_number, req_number);
        dest_jsonobj.put(JSON_user_id, user_id);
        dest_jsonobj.put(JSON_level, 0);
        dest_jsonobj.put(JSON_local_action, local_action);
        dest_jsonobj.put(JSON_approver_notes, local_notes);
    }

    @Override
    public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt err_item_jsonobj) throws JSONException {
        // Local and server keys are the same fields here, so this and the server variant set
        // identical values.
        req_source = IHRRequest.RequestSource.fromHRcodeHRW(err_item_jsonobj.getInt(JSON_req_source));
        req_number = err_item_jsonobj.getInt(JSON_req_number);
        user_id = err_item_jsonobj.getInt(JSON_user_id);
        row_id = 0;
    }

    @Override
    public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt err_item_jsonobj) throws JSONException {
        req_source = IHRRequest.RequestSource.fromHRcodeHRW(err_item_jsonobj.getInt(JSON_req_source));
        req_number = err_item_jsonobj.getInt(JSON_req_number);
        user_id = err_item_jsonobj.getInt(JSON_user_id);
        row_id = 0;
    }

    @Override
    protected void processDataFromWebServiceResponse_initialize(short approverAction, DbSyncContext dbsync, errorInfo error) {
        super.processDataFromWebServiceResponse_initialize(approverAction, dbsync, error);

        if (error.isAllOk()) {
            // syncHelper exists only when approverAction is 2. The record and synchronize hooks
            // touch it only under the same condition, so no other value reaches a null helper.
            if (approverAction == 2) {
                this.syncHelper = new HRRequestWorkFlowSyncHelper(dbsync, this.getTableNameSTATIC());
            }

            this.request = new HRRequestHRW();
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_record(JSONObjectExt jsonobj, short approverAction, DbSyncContext dbsync, errorInfo error) throws JSONException {
        super.processDataFromWebServiceResponse_record(jsonobj, approverAction, dbsync, error);

        // Runs only after the base record step succeeded, and queues this action's request
        // identity for the final sync.
        if (error.isAllOk() && approverAction == 2)
            this.syncHelper.addReqIdent(getReqIdent());
    }

    @Override
    public void doCascadeDelete(errorInfo error) {
        super.doCascadeDelete(error);

        // The parent request is deleted when local_action is 3, or when local_action is 1 and the
        // source is one of the two cancel sources. For example, local_action 1 with
        // Attendance_Justification deletes nothing extra. This step runs only if the base cascade
        // left no error.
        if (error.isAllOk() && (
                (local_action == 3)
                ||
                (
                        (local_action == 1)
                        &&
                        (
                                (req_source == IHRRequest.RequestSource.Attendance_Cancel_Justification)
                                ||
                                (req_source == IHRRequest.RequestSource.Attendance_Cancel_MissingStamp)
                        )
                )
        ))

        {
            // A fresh request object holding only the key is enough, since the delete works by
            // key.
            HRRequestHRW parent_justification = new HRRequestHRW();
            parent_justification.setReqSource(req_source);
            parent_justification.setReqNumber(req_number);

            parent_justification.doDelete(error);
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt jsonobj, short approverAction, boolean chatAction, DbSyncContext dbsync, errorInfo error) throws JSONException {
        super.processDataFromWebServiceResponse_processAdditionalArrays(jsonobj, approverAction, chatAction, dbsync, error);
        if (error.isAllOk()) {
            // The processors run in a fixed order: infos, then justification, missing stamp and
            // change shift details. Each runs only if everything before it succeeded, in approver
            // mode with this action's ws_user_id, and with approverAction 2.
            HRRequestWorkFlowInfo.ProcessDataFromWebServiceResponse(jsonobj, dbsync, error);

            if (error.isAllOk()) {
                HRRequest_Justification db_obj_detail = new HRRequest_Justification();
                db_obj_detail.setApproverMode(true);
                db_obj_detail.setWebServiceUserId(ws_user_id);
                db_obj_detail.processDataFromWebServiceResponse(jsonobj, (short) 2, false, dbsync, error);

                if (error.isAllOk()) {
                    HRRequest_MissingStamp db_obj_detail_2 = new HRRequest_MissingStamp();
                    db_obj_detail_2.setApproverMode(true);
                    db_obj_detail_2.setWebServiceUserId(ws_user_id);
                    db_obj_detail_2.processDataFromWebServiceResponse(jsonobj, (short) 2, false, dbsync, error);

                    if (error.isAllOk()) {
                        HRRequest_ChangeShift db_obj_detail_3 = new HRRequest_ChangeShift();
                        db_obj_detail_3.setApproverMode(true);
                        db_obj_detail_3.setWebServiceUserId(ws_user_id);
                        db_obj_detail_3.processDataFromWebServiceResponse(jsonobj, (short) 2, false, dbsync, error);

                        // The "errors" array is optional. One request object is reused for every
                        // entry, and its key is reset before each delete.
                        if (error.isAllOk() && jsonobj.has("errors")) {
                            HRRequestHRW parent_justification = new HRRequestHRW();

                            JSONArray jsonArray = jsonobj.getJSONArray("errors");
                            for (int i = 0; i < jsonArray.length() && error.isAllOk(); i++) {
                                JSONObjectExt item_jsonobj = JSONObjectExt.getCopy(jsonArray.getJSONObject(i));

                                // These locals shadow the req_source and req_number fields, so
                                // this action's own key stays unchanged while errors are
                                // processed.
                                IHRRequest.RequestSource req_source = IHRRequest.RequestSource.fromHRcodeHRW(item_jsonobj.getInt("request_type"));
                                int req_number = item_jsonobj.getInt("request_id");
                                boolean accepted = item_jsonobj.getBoolean("accepted");
                                boolean deleted = item_jsonobj.getBoolean("deleted");

                                // Requests accepted and deleted by the server are removed locally
                                if (accepted && deleted) {
                                    parent_justification.setReqSource(req_source);
                                    parent_justification.setReqNumber(req_number);

                                    parent_justification.doDelete(error);
                                    // Returning here skips the remaining error entries once a
                                    // delete fails.
                                    if (!error.isAllOk())
                                        return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void processDataFromWebServiceResponse_synchronize(short approverAction, DbSyncContext dbsync, errorInfo error) {
        super.processDataFromWebServiceResponse_synchronize(approverAction, dbsync, error);

        if (error.isAllOk()) {
            // The helper sync runs before the attendance link sync, and the link sync runs for any
            // approverAction as long as no error is set.
            if (approverAction == 2)
                this.syncHelper.Sync(error);

            if (error.isAllOk())
                HRRequestHRWAttendanceLink.customSyncTable(error);
        }
    }
    //endregion

    public HrCommonData.WorkflowRequestIdent getRequestWorkflowIdent() {
        // Builds the request identity from req_number and req_source, converting the source with
        // HRProtobufConverters.parse, the reverse of the conversion in setRequestIdentFromProto.
        HrCommonData.WorkflowRequestIdent dest_msg = HrCommonData.WorkflowRequestIdent.newBuilder()
                .setRequestNr(req_number)
                .setRequestType(HRProtobufConverters.parse(req_source))
                .build();

        return dest_msg;
    }

    @Override
    public String getJSONArrayTag() {
        return JSON_ARRAY;
    }
}
