/*
 * Stores one approval-workflow row per request, approver user and level in the workflow_infos
 * table, with a status, approver notes and a sync stamp. Rows come either from protobuf records
 * (processProtoArray) or from a JSON web-service response (ProcessDataFromWebServiceResponse).
 * Each row is replaced into the table and its request identity is collected in an
 * HRRequestWorkFlowSyncHelper. Approver user data is then written through HRWebAppUserInfoParser,
 * and the helper's Sync runs only if every step succeeded. The bind and getDbValues methods must
 * keep the column order of the SQL strings near the end. list reads rows back for a set of
 * requests, adding subject names and loading each owning HRRequestHRW.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.IHRRequestIdentList;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRRequestIdent;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRRequestWorkFlowInfo extends DbSyncableDao
{
    //#GENERATE#FIELDS#< >start
    protected com.renvalor.hrinterfaces.IHRRequest.RequestSource req_source;
    /**
     * Together with req_source, user_id and level this forms the four-column primary key used by
     * the delete, existence, select and update strings.
     */
    protected int req_number;
    protected int user_id;
    protected int level;
    protected com.renvalor.hrinterfaces.IHRRequest.RequestStatus status;
    protected String notes;
    //#GENERATE#FIELDS#< >end
    protected IHRSbjInfo subject;
    /**
     * Filled only by list, which loads the owning request for each row; elsewhere it stays unset.
     */
    protected HRRequestHRW request;

    /**
     * Seven columns, sync_stamp included; list also uses this count to find where the joined
     * subject columns start.
     */
    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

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

    //#GENERATE#GETFIELD#sourceIface#< >start
    public com.renvalor.hrinterfaces.IHRRequest.RequestSource getReqSource() { return req_source; }
    public void setReqSource(com.renvalor.hrinterfaces.IHRRequest.RequestSource val) { req_source = val; }
    //#GENERATE#GETFIELD#sourceIface#< >end

    //#GENERATE#GETFIELD#source#< >start
    public int getReqNumber() { return req_number; }
    public void setReqNumber(int val) { req_number = val; }
    //#GENERATE#GETFIELD#source#< >end

    //#GENERATE#GETFIELD#source#< >start
    public int getUserId() { return user_id; }
    public void setUserId(int val) { user_id = val; }
    //#GENERATE#GETFIELD#source#< >end

    //#GENERATE#GETFIELD#source#< >start
    public int getLevel() { return level; }
    public void setLevel(int val) { level = val; }
    //#GENERATE#GETFIELD#source#< >end

    //#GENERATE#GETFIELD#sourceIface#< >start
    public com.renvalor.hrinterfaces.IHRRequest.RequestStatus getStatus() { return status; }
    public void setStatus(com.renvalor.hrinterfaces.IHRRequest.RequestStatus val) { status = val; }
    //#GENERATE#GETFIELD#sourceIface#< >end

    //#GENERATE#GETFIELD#source#< >start
    public String getNotes() { return notes; }
    public void setNotes(String val) { notes = val; }
    //#GENERATE#GETFIELD#source#< >end

    public IHRSbjInfo getSubjectInfo()
    {
        return subject;
    }

    public HRRequestHRW getRequest()
    {
        return request;
    }

    /**
     * Binds positions 1 to 7 in the column order of the insert and replace strings. The two enums
     * are stored as their app codes, and getAppCode is called on them here, so req_source and
     * status must be set before binding.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        //#GENERATE#BINDSTATEMENT#sourceIface#< >start
        stmt.bind(req_source.getAppCode(), 1, info);
        //#GENERATE#BINDSTATEMENT#sourceIface#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(req_number, 2, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(user_id, 3, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(level, 4, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        //#GENERATE#BINDSTATEMENT#sourceIface#< >start
        stmt.bind(status.getAppCode(), 5, info);
        //#GENERATE#BINDSTATEMENT#sourceIface#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(notes, 6, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        stmt.bind(sync_stamp, 7, info);
        return true;
    }

    /**
     * Binds only the four key columns, in the order of the where clauses of the delete and
     * existence strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        //#GENERATE#BINDSTATEMENT#sourceIface#< >start
        stmt.bind(req_source.getAppCode(), 1, info);
        //#GENERATE#BINDSTATEMENT#sourceIface#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(req_number, 2, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(user_id, 3, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        //#GENERATE#BINDSTATEMENT#source#< >start
        stmt.bind(level, 4, info);
        //#GENERATE#BINDSTATEMENT#source#< >end
        return true;
    }

    /**
     * The order follows getUpdateString: the updated columns (status, notes, sync_stamp) take
     * positions 1 to 3 and the key columns take 4 to 7, because the set list comes before the
     * where clause.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        //#GENERATE#BINDFULLINSERT#sourceIface#< >start
        stmt.bind(status.getAppCode(), 1, info);
        //#GENERATE#BINDFULLINSERT#sourceIface#< >end
        //#GENERATE#BINDFULLINSERT#source#< >start
        stmt.bind(notes, 2, info);
        //#GENERATE#BINDFULLINSERT#source#< >end
        stmt.bind(sync_stamp, 3, info);
        //#GENERATE#BINDFULLINSERT#sourceIface#< >start
        stmt.bind(req_source.getAppCode(), 4, info);
        //#GENERATE#BINDFULLINSERT#sourceIface#< >end
        //#GENERATE#BINDFULLINSERT#source#< >start
        stmt.bind(req_number, 5, info);
        //#GENERATE#BINDFULLINSERT#source#< >end
        //#GENERATE#BINDFULLINSERT#source#< >start
        stmt.bind(user_id, 6, info);
        //#GENERATE#BINDFULLINSERT#source#< >end
        //#GENERATE#BINDFULLINSERT#source#< >start
        stmt.bind(level, 7, info);
        //#GENERATE#BINDFULLINSERT#source#< >end
        return true;
    }

    /**
     * Query parameters are zero-based (0 to 3), unlike the one-based statement binds above; they
     * match the where clause of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo info)
    {
        //#GENERATE#BINDQRYBYPK#sourceIface#< >start
        qry.setParameter(req_source.getAppCode(), 0);
        //#GENERATE#BINDQRYBYPK#sourceIface#< >end
        //#GENERATE#BINDQRYBYPK#source#< >start
        qry.setParameter(req_number, 1);
        //#GENERATE#BINDQRYBYPK#source#< >end
        //#GENERATE#BINDQRYBYPK#source#< >start
        qry.setParameter(user_id, 2);
        //#GENERATE#BINDQRYBYPK#source#< >end
        //#GENERATE#BINDQRYBYPK#source#< >start
        qry.setParameter(level, 3);
        //#GENERATE#BINDQRYBYPK#source#< >end
        return true;
    }

    /**
     * Only three key parts are bound, with level left out, to match getFullIteratorString, so the
     * iterator returns every level for one request and user.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo info)
    {
        //#GENERATE#BINDFULLITERATOR#sourceIface#< >start
        query.setParameter(req_source.getAppCode(), 0);
        //#GENERATE#BINDFULLITERATOR#sourceIface#< >end
        //#GENERATE#BINDFULLITERATOR#source#< >start
        query.setParameter(req_number, 1);
        //#GENERATE#BINDFULLITERATOR#source#< >end
        //#GENERATE#BINDFULLITERATOR#source#< >start
        query.setParameter(user_id, 2);
        //#GENERATE#BINDFULLITERATOR#source#< >end
        return true;
    }

    /**
     * Reads the seven table columns starting at firstFldIndex, in select-string order, so the same
     * code works on a joined result whose first columns are this table's. Each current field value
     * is passed as the typed default, and the enums are read as raw app codes and then converted
     * with fromAppCode.
     */
    protected void getDbValues(DbBaseQuery qry, int firstFldIndex)
    {
        //#GENERATE#GETDBVALUES#sourceIface#< >start
        req_source = com.renvalor.hrinterfaces.IHRRequest.RequestSource.fromAppCode(qry.getValue(firstFldIndex + 0, com.renvalor.hrinterfaces.IHRRequest.RequestSource.getAppCodeTYPE()));
        //#GENERATE#GETDBVALUES#sourceIface#< >end
        //#GENERATE#GETDBVALUES#source#< >start
        req_number = qry.getValue(firstFldIndex + 1, req_number);
        //#GENERATE#GETDBVALUES#source#< >end
        //#GENERATE#GETDBVALUES#source#< >start
        user_id = qry.getValue(firstFldIndex + 2, user_id);
        //#GENERATE#GETDBVALUES#source#< >end
        //#GENERATE#GETDBVALUES#source#< >start
        level = qry.getValue(firstFldIndex + 3, level);
        //#GENERATE#GETDBVALUES#source#< >end
        //#GENERATE#GETDBVALUES#sourceIface#< >start
        status = com.renvalor.hrinterfaces.IHRRequest.RequestStatus.fromAppCode(qry.getValue(firstFldIndex + 4, com.renvalor.hrinterfaces.IHRRequest.RequestStatus.getAppCodeTYPE()));
        //#GENERATE#GETDBVALUES#sourceIface#< >end
        //#GENERATE#GETDBVALUES#source#< >start
        notes = qry.getValue(firstFldIndex + 5, notes);
        //#GENERATE#GETDBVALUES#source#< >end
        sync_stamp = qry.getValue(firstFldIndex + 6, sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery qry)
    {
        getDbValues(qry, 0);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRRequestWorkFlowInfo();
    }

    /**
     * After the base reset, a fresh row defaults to status ServerDraft and empty notes; the key
     * fields are not set here.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        //#GENERATE#INITIALIZEFIELD#< >start
        //#GENERATE#INITIALIZEFIELD#< >end
        //#GENERATE#INITIALIZEFIELD#sourceIface#< >start
        status = com.renvalor.hrinterfaces.IHRRequest.RequestStatus.ServerDraft;
        //#GENERATE#INITIALIZEFIELD#sourceIface#< >end
        //#GENERATE#INITIALIZEFIELD#source#< >start
        notes = "";
        //#GENERATE#INITIALIZEFIELD#source#< >end
    }

    /**
     * JSON keys read by fromWebServiceValues: the source comes from "request_type", the number
     * from "request_id" and the notes from "approver_notes".
     */
    public static final String JSON_req_source = "request_type";
    public static final String JSON_req_number = "request_id";
    public static final String JSON_user_id = "user_id";
    public static final String JSON_level = "level";
    public static final String JSON_status = "status";
    public static final String JSON_notes = "approver_notes";
    /**
     * Top-level arrays that ProcessDataFromWebServiceResponse looks for; each may be absent.
     */
    public static final String JSON_ARRAY_WORKFLOWS = "workflows";
    public static final String JSON_ARRAY_APPROVER = "approvers";

    /**
     * All six keys are required, because getInt and getString throw JSONException when a key is
     * missing. The source and status are parsed from HRW codes, not from the database app codes,
     * and sync_stamp is not set here, so callers must stamp the object before storing it.
     */
    public void fromWebServiceValues(JSONObjectExt jObj) throws JSONException
    {
        req_source = com.renvalor.hrinterfaces.IHRRequest.RequestSource.fromHRcodeHRW(jObj.getInt(JSON_req_source));
        req_number = jObj.getInt(JSON_req_number);
        user_id = jObj.getInt(JSON_user_id);
        level = jObj.getInt(JSON_level);
        status = com.renvalor.hrinterfaces.IHRRequest.RequestStatus.fromHRcodeHRW(jObj.getString(JSON_status));
        notes = jObj.getString(JSON_notes);
    }

    /**
     * The key (request ident, user, level) is filled before the data (status, notes); together
     * they overwrite every column except sync_stamp.
     */
    private void fromProto(HrHrwData.HRWRequestWorkflowInfoRecord proto) {

        setKeyFromProto(proto.getKey());
        setDataFromProto(proto.getData());
    }

    private void setDataFromProto(HrHrwData.HRWRequestWorkflowInfoData proto) {

        status = HRProtobufConverters.parse(proto.getStatus());
        notes = proto.getNotes();
    }

    private void setKeyFromProto(HrHrwData.HRWRequestWorkflowInfoIdent proto) {

        setRequestIdentFromProto(proto.getRequest());
        user_id = proto.getUserId();
        level = proto.getLevel();
    }

    private void setRequestIdentFromProto(HrCommonData.WorkflowRequestIdent proto) {

        req_source = HRProtobufConverters.parse(proto.getRequestType());
        req_number = proto.getRequestNr();
    }

    /**
     * This instance is reused as a cursor: each record is reset with emptyValues and refilled from
     * the proto before doReplace. The sync stamp is set once on this instance before the loop,
     * while the JSON path stamps each new object. Approvers are written only if every workflow row
     * was stored, and Sync is registered only if everything succeeded, so a failure leaves no sync
     * filter for this table.
     */
    public void processProtoArray(List<HrHrwData.HRWRequestWorkflowInfoRecord> records,
                                  List<HrHrwData.HRWRequestApproverRecord> approvers,
                                  DbSyncContext sync_context, errorInfo info) {

        sync_context.setSyncStamp(this);
        HRRequestWorkFlowSyncHelper syncHelper = new HRRequestWorkFlowSyncHelper(sync_context, getTableNameSTATIC());

        for (HrHrwData.HRWRequestWorkflowInfoRecord record : records) {

            // Also stops at once when info already holds an error on entry.
            if (!info.isAllOk())
                break;

            emptyValues();
            fromProto(record);
            doReplace(info);
            if (!info.isAllOk())
                break;

            // addReqIdent is called once per stored row with only the source and number, so a
            // request that has several user or level rows is passed several times.
            syncHelper.addReqIdent(getReqIdent());
        }

        if (info.isAllOk()) {

            HRWebAppUserInfoParser parser = new HRWebAppUserInfoParser();

            for (HrHrwData.HRWRequestApproverRecord approver : approvers) {

                if (!info.isAllOk())
                    break;

                parser.updateTablesFromProto(approver.getUser(), info);
            }
        }

        if (info.isAllOk())
            syncHelper.Sync(info);
    }

    /**
     * Does nothing if info already holds an error. A new object is built and stamped for each
     * array element. A JSONException from a malformed element escapes after earlier rows have
     * already been replaced, and in that case Sync is not registered.
     */
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt jObjWaitingRequests, DbSyncContext sync_context, errorInfo info) throws JSONException
    {
        if (info.isAllOk())
        {
            HRRequestWorkFlowSyncHelper syncHelper = new HRRequestWorkFlowSyncHelper(sync_context, HRRequestWorkFlowInfo.getTableNameSTATIC());

            //-------------------------------------------------------------------------------
            //	1) 	Workflows
            //-------------------------------------------------------------------------------
            if (jObjWaitingRequests.has(JSON_ARRAY_WORKFLOWS))
            {
                JSONArray jArr = jObjWaitingRequests.getJSONArray(JSON_ARRAY_WORKFLOWS);
                JSONObject jObj;
                JSONObjectExt jObjExt;
                for(int i = 0; i < jArr.length() && info.isAllOk(); i++)
                {
                    jObj = jArr.getJSONObject(i);
                    jObjExt = JSONObjectExt.getCopy(jObj);

                    HRRequestWorkFlowInfo workFlowInfos = new HRRequestWorkFlowInfo();
                    workFlowInfos.emptyValues();
                    workFlowInfos.fromWebServiceValues(jObjExt);
                    // The stamp is applied after the JSON values are read and before doReplace, so
                    // the stored row carries the context's current stamp.
                    sync_context.setSyncStamp(workFlowInfos);
                    workFlowInfos.doReplace(info);
                    if(!info.isAllOk())
                        break;

                    syncHelper.addReqIdent(workFlowInfos.getReqIdent());

                }
            }

            // Approvers are processed only if every workflow row was stored without error.
            if(info.isAllOk())
            {

                //-------------------------------------------------------------------------------------------------
                //	2) approver (inserimento dei loro dati sul DB)
                //-------------------------------------------------------------------------------------------------
                if(jObjWaitingRequests.has(JSON_ARRAY_APPROVER))
                {
                    HRWebAppUserInfoParser userInfoParser = new HRWebAppUserInfoParser();
                    JSONArray jArr = jObjWaitingRequests.getJSONArray(JSON_ARRAY_APPROVER);
                    JSONObject jObj;
                    JSONObjectExt jObjExt;
                    for(int i = 0; i < jArr.length() && info.isAllOk(); i++)
                    {
                        jObj = jArr.getJSONObject(i);
                        jObjExt = JSONObjectExt.getCopy(jObj);

                        userInfoParser.updateTablesFromWebServiceValues(jObjExt, HRWebApplication.HRW, info);
                    }
                }

                // The sync filter is registered only after both arrays were handled without error.
                if(info.isAllOk())
                    syncHelper.Sync(info);
            }
        }
    }

    /**
     * Identifies the request, not the row: user_id and level are left out.
     */
    public IHRRequestIdent getReqIdent()
    {
        return new HRRequestIdent(this.req_source, this.req_number);
    }

    //#GENERATE#INITSENSESTRING#< >start
    /// <summary>
    /// Ritorna il conteggio delle colonne dell'oggetto
    ///</summary>
    public static final int getFieldCountSTATIC() { return 7; }

    /// <summary>
    /// Ritorna la stringa di query utilizzata per costruire l'oggetto dal db
    ///</summary>
    public static final String getSelectStringSTATIC() { return "select req_source, req_number, user_id, level, status, notes, sync_stamp from workflow_infos "; }
    //#GENERATE#INITSENSESTRING#< >end

    //#GENERATE#INITSENSESTRING#TABLENAME#< >start
    /// <summary>
    /// Ritorna il nome della tabella dell'oggetto
    ///</summary>
    public static final String getTableNameSTATIC() { return "workflow_infos"; }
    //#GENERATE#INITSENSESTRING#TABLENAME#< >end
    //#GENERATE#INITSENSE#< >end

    //#GENERATE#MULTIREQSPECIAL#start
    @Override
    protected String getDeleteString() { return "delete from workflow_infos where req_source = ? AND  req_number = ? AND  user_id = ? AND  level = ? "; }

    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from workflow_infos where req_source = ? AND  req_number = ? AND  user_id = ? AND  level = ?  limit 1)"; }

    @Override
    protected String getFullIteratorString() { return "select req_source, req_number, user_id, level, status, notes, sync_stamp from workflow_infos WHERE req_source = ? AND  req_number = ? AND  user_id = ? "; }

    @Override
    protected String getInsertString() { return "insert into workflow_infos(req_source, req_number, user_id, level, status, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

    /**
     * "replace into" overwrites any existing row with the same key, which is why the import paths
     * use doReplace for rows that may already exist.
     */
    @Override
    protected String getReplaceString() { return "replace into workflow_infos(req_source, req_number, user_id, level, status, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

    @Override
    protected String getSelectByPrimaryKeyString() { return "select req_source, req_number, user_id, level, status, notes, sync_stamp from workflow_infos where req_source = ? AND  req_number = ? AND  user_id = ? AND  level = ? "; }

    @Override
    protected String getUpdateString() { return "update workflow_infos set status = ?,  notes = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  user_id = ? AND  level = ? "; }
    //#GENERATE#MULTIREQSPECIAL#end

    public static List<HRRequestWorkFlowInfo> list(IHRRequestIdentList requests, errorInfo eInfo)
    {
        // Returns null on any database error and an empty list when nothing matches, so callers
        // can tell a failure from no data.
        List<HRRequestWorkFlowInfo> approvers = new ArrayList<HRRequestWorkFlowInfo>();

        StringBuilder sqlQueryBuilder = new StringBuilder();
        // a.* must come first, because getDbValues reads the table columns from index 0; the four
        // subject columns follow at indices 7 to 10.
        sqlQueryBuilder.append("select a.*, sbj.company_id, sbj.subject_id, sbj.name, sbj.surname");
        sqlQueryBuilder.append("\nfrom ").append(HRRequestWorkFlowInfo.getTableNameSTATIC()).append(" a ");
        // The left join keeps workflow rows that have no matching subject.
        sqlQueryBuilder.append("\nleft join ").append(HRSubject.getTableNameSTATIC()).append(" sbj on sbj.user_id = a.user_id ");
        // Adds one "(a.req_source = ? and a.req_number = ?)" term per request, joined with or; for
        // 2 requests that gives two terms and 4 parameters. A null or empty list adds no where
        // clause, so every row in the table is returned.
        if(requests != null && requests.size() > 0)
        {
            sqlQueryBuilder.append("\nwhere (")
                    .append(StringUtilities.join(" or ", Collections.nCopies(requests.size(), "\n(a.req_source = ? and a.req_number = ?)")))
                    .append(" ) ");
        }
        // Rows come out grouped by request and, within a request, ordered by level and then user.
        sqlQueryBuilder.append("\norder by a.req_source, a.req_number, a.level, a.user_id");

        DbIteratorContainer iteratorContainer = new DbIteratorContainer();
        iteratorContainer.setQryString(sqlQueryBuilder.toString());
        DbQuery qry = iteratorContainer.getStmtIterate();

        // Parametri della query
        if(requests != null && requests.size() > 0)
        {
            // Two zero-based parameters per request, taken in getList order: request i uses
            // indices 2i (source app code) and 2i+1 (number), matching the order of the terms in
            // the where clause.
            int curIdx = 0;
            for(IHRRequestIdent request : requests.getList())
            {
                qry.setParameter(request.getSource().getAppCode(), curIdx++);
                qry.setParameter(request.getNumber(), curIdx++);
            }
        }

        qry.open(eInfo);
        if (!eInfo.isAllOk())
            return null;

        HRDate.zero();
        while(DbQuery.QueryStatus.Ready == qry.ReadNext(eInfo) && eInfo.isAllOk() && eInfo.isAllOk())
        {
            HRRequestWorkFlowInfo temp = new HRRequestWorkFlowInfo();
            temp.emptyValues();
            // Reads the table columns from index 0; this relies on a.* yielding them in the order
            // the select string uses.
            temp.getDbValues(qry);


            // The joined columns start right after the seven table columns: company_id and
            // subject_id form the ident, followed by name and surname; the "" arguments give the
            // type and default for each read.
            int curCol = HRRequestWorkFlowInfo.getFieldCountSTATIC() + 0;
            temp.subject = new HRSbjInfo(new HRSbjIdent(qry.getValue(curCol++, ""), qry.getValue(curCol++, "")),
                    qry.getValue(curCol++, ""), qry.getValue(curCol++, ""));

            // The owning request is loaded by primary key, one extra query per row; if it fails
            // the loop stops and the whole result becomes null.
            HRRequestHRW reqTemp = new HRRequestHRW();
            reqTemp.setReqSource(temp.getReqSource());
            reqTemp.setReqNumber(temp.getReqNumber());
            reqTemp.getByPrimaryKey(eInfo);
            if(!eInfo.isAllOk())
                break;
            temp.request = reqTemp;

            approvers.add(temp);
        }

        // After an error the partly built list is dropped and null is returned.
        if(!eInfo.isAllOk())
            approvers = null;

        return approvers;
    }
}
