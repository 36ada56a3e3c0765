/*
 * Data access object for per-user workflow action rows of planning requests, keyed by request
 * source, number, row id and user id. The processProtoArray methods store server protobuf records
 * and handle each record in the same order. Each record first updates the employee tables, then
 * resets this object, sets the key, reads any stored row, lays the proto data over it, stamps it
 * with the sync context and replaces it. It then replaces the matching planning request row
 * through one reused request object. customSyncTable later deletes approver rows in a date range
 * whose stamp is older than the current sync level.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRRequestWorkFlowAction;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hut.HrHutEnums;
import com.renvalor.hrprotobuf.hut.HutWorkflow;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class HRRequestWorkflowActionHUT extends HRRequestWorkFlowAction {
    /**
     * Reported through getTargetSources; the no-argument constructor sets it to just
     * Planning_Approver.
     */
    List<IHRRequest.RequestSource> target_sources;

    public HRRequestWorkflowActionHUT()
    {
        this(Collections.singletonList(IHRRequest.RequestSource.Planning_Approver));
    }

    public HRRequestWorkflowActionHUT(List<IHRRequest.RequestSource> target_sources)
    {
        this.target_sources = target_sources;
    }

    /**
     * New instances come from the no-argument constructor, so they target only Planning_Approver
     * whatever this instance's target_sources holds.
     */
    @Override protected DbDao factoryNew()
    {
        return new HRRequestWorkflowActionHUT();
    }
    @Override public List<IHRRequest.RequestSource> getTargetSources() { return target_sources; }

    ///////////////////////////////////////////////////////////////////////////////
    public void SetKeyFromProto(HutWorkflow.ChangeShiftRequestIdent cproto_key, int user_id)
    {
        // A change-shift key always has the approver source. The direct variant below takes its
        // source from req_mode instead.
        this.req_source = IHRRequest.RequestSource.Planning_Approver;
        this.req_number = cproto_key.getReqNumber();
        this.row_id = cproto_key.getReqRowId();
        this.user_id = user_id;
    }

    public void SetKeyFromProto(HutWorkflow.HUTWorkFlowDirectRequestIdent hutwf_key,
                                HrHutEnums.HUTRequestWorkFlowDirectMode req_mode, int user_id)
    {
        this.req_source = HRProtobufConverters.parse(req_mode);
        this.req_number = hutwf_key.getReqNumber();
        this.row_id = hutwf_key.getReqRowId();
        this.user_id = user_id;
    }

    ////////////////////////////////////////////////////////////////////////////////
    public void SetDataFromProto(HutWorkflow.ChangeShiftRequestDataApprover cproto_row)
    {
        // Base fields are filled first, then the permission flags. The CRC text is trimmed before
        // it is parsed as hex.
        super.fromProto(cproto_row);

        this.allow_cancel = cproto_row.getAllowCancel();
        this.allow_approve = cproto_row.getAllowApprove();
        this.allow_reject = cproto_row.getAllowReject();
        this.server_crc = ProtobufConverters.parseCrcHex(cproto_row.getCrc().trim());
    }

    public void SetDataFromProto(HutWorkflow.HUTWorkFlowDirectRequestDataApprover hutwf_row)
    {
        // Unlike the change-shift variant, server_crc is not set here, so it keeps the value
        // loaded by getByPrimaryKey or reset by emptyValues.
        super.fromProto(hutwf_row);

        this.allow_cancel = hutwf_row.getAllowCancel();
        this.allow_approve = hutwf_row.getAllowApprove();
        this.allow_reject = hutwf_row.getAllowReject();
    }

    //////////////////////////////////////////////////////////////////////////////////
    public HutWorkflow.ChangeShiftRequestIdent getProto_ChangeShiftRequestIdent()
    {
        // Only the request number and row id go into the proto key; source and user are not
        // included.
        return HutWorkflow.ChangeShiftRequestIdent.newBuilder().setReqNumber(this.req_number)
                                                                    .setReqRowId(this.row_id).build();
    }

    public HutWorkflow.HUTWorkFlowDirectRequestIdent getProto_WorkflowDirectRequestIdent()
    {
        return HutWorkflow.HUTWorkFlowDirectRequestIdent.newBuilder().setReqNumber(this.req_number)
                                                                        .setReqRowId(this.row_id).build();
    }

    ////////////////////////////////////////////////////////////////////////////////
    public void processProtoArrayRequestApprover(List<HutWorkflow.ChangeShiftRequestDataApprover> proto_array_row,
                                                 int user_id, DbSyncContext sync_context, errorInfo err)
    {
        // Processing stops at the first error, and rows already written before that error stay
        // written.
        if (!err.isAllOk()) return;

        HRWebAppUserInfoParser person_info_parser = new HRWebAppUserInfoParser();
        // One approver request object is reused for every row and emptied each time, so values
        // from the previous row don't carry over.
        HRRequest_Planning_Approver hutdp = new HRRequest_Planning_Approver();

        for (HutWorkflow.ChangeShiftRequestDataApprover proto_row : proto_array_row)
        {
            if (!err.isAllOk()) return;

            // The source and destination employees are both updated in the person tables before
            // any workflow rows are written.
            person_info_parser.updateTablesFromProto(proto_row.getSrcShift().getEmployee(), err);
            if (!err.isAllOk()) return;
            person_info_parser.updateTablesFromProto(proto_row.getDstShift().getEmployee(), err);
            if (!err.isAllOk()) return;

            // emptyValues clears the previous iteration's fields before the key is set.
            // getByPrimaryKey then runs before SetDataFromProto, so the proto fields are laid over
            // the loaded values.
            emptyValues();
            SetKeyFromProto(proto_row.getKey(), user_id);
            getByPrimaryKey(err);
            if (!err.isAllOk()) return;

            SetDataFromProto(proto_row);
            // The current sync stamp marks this row as refreshed, so customSyncTable will not
            // delete it.
            sync_context.setSyncStamp(this);
            doReplace(err);
            if (!err.isAllOk()) return;

            hutdp.emptyValues();
            hutdp.fromProto(proto_row);
            sync_context.setSyncStamp(hutdp);
            hutdp.doReplace(err);
            if (!err.isAllOk()) return;
        }
    }

    public void processProtoArrayRequestDirect(List<HutWorkflow.HUTWorkFlowDirectRequestRecordApprover> proto_array_row,
                                               int user_id, DbSyncContext sync_context, errorInfo err)
    {
        if (!err.isAllOk()) return;

        HRWebAppUserInfoParser person_info_parser = new HRWebAppUserInfoParser();
        // The direct request object is built with by_shift true and reused for every row.
        HRRequest_Planning_Direct hutdp = new HRRequest_Planning_Direct(true);

        for (HutWorkflow.HUTWorkFlowDirectRequestRecordApprover proto_row : proto_array_row)
        {
            if (!err.isAllOk()) return;

            // Direct records carry only the original-shift employee, so only that one is updated.
            person_info_parser.updateTablesFromProto(proto_row.getData().getOrigShift().getEmployee(), err);
            if (!err.isAllOk()) return;

            emptyValues();
            // The request source comes from the record's type, which selects between the direct
            // modes.
            SetKeyFromProto(proto_row.getKey(), proto_row.getData().getType(), user_id);
            getByPrimaryKey(err);
            if (!err.isAllOk()) return;

            SetDataFromProto(proto_row.getData());
            sync_context.setSyncStamp(this);
            doReplace(err);
            if (!err.isAllOk()) return;

            hutdp.emptyValues();
            hutdp.fromProto(proto_row);
            sync_context.setSyncStamp(hutdp);
            // This replace's err is checked at the top of the next iteration. After the last row,
            // it is left for the caller to check.
            hutdp.doReplace(err);
        }
    }

    ///////////////////////////////////////////////////////////////////////////////
    public static int customSyncTable(IHRDateRange sync_range, int user_id,
                                      DbSyncContext sync_context, errorInfo err)
    {
        // Deletes the approver rows of user_id whose request has a detail row with src_date or
        // dst_date inside sync_range and whose sync_stamp is below the current sync level, and
        // returns the count. For a range of days 1 to 7, a detail with src_date 10 and dst_date 5
        // still matches through dst_date.
        DbStatement stm = DbSelector.get().createStatement();

        // The correlated subquery matches detail rows by req_source_value against this table's
        // req_source and by equal req_number.
        stm.setSqlString(" delete from " + getTableNameSTATIC()
                + " where exists ("
                + "    select 1 from " + HRRequest_PlanningDetail.getTableNameSTATIC() + " x"
                + "    where x.req_source_value = " + getTableNameSTATIC() + ".req_source"
                + " and x.req_number = " + getTableNameSTATIC() + ".req_number  "
                + " and (x.src_date between ? and ? or x.dst_date between ? and ?) )"
                + " and req_source = " + IHRRequest.RequestSource.Planning_Approver.getAppCode()
                + " and user_id = ? and sync_stamp < ?"
        );

        // Parameters 1 to 4 bind the same range twice, once for the src_date test and once for the
        // dst_date test.
        stm.bind(sync_range.getStartDate(), 1, err);
        stm.bind(sync_range.getEndDate(), 2, err);
        stm.bind(sync_range.getStartDate(), 3, err);
        stm.bind(sync_range.getEndDate(), 4, err);
        stm.bind(user_id, 5, err);
        // Rows not stamped during the current sync have an older sync_stamp and are deleted.
        stm.bind(sync_context.getSyncLevel(err), 6, err);

        return stm.executeUpdateDelete(err);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    @Override public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jsonobj) throws JSONException
    {
        // The JSON web-service error hooks and getJSONArrayTag all throw
        // IllegalConditionException. The return after throwNew only satisfies the compiler.
        IllegalConditionException.throwNew();
    }

    @Override public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt jsonobj) throws JSONException
    {
        IllegalConditionException.throwNew();
    }

    @Override public String getJSONArrayTag()
    {
        IllegalConditionException.throwNew();
        return null;
    }
}
