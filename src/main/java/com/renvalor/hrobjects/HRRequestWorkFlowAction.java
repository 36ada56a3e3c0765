/*
 * Maps one row of the workflow_actions table to a queueable bidirectional DAO and supplies the SQL
 * text, parameter binding and row reading for it. Each row is keyed by request source app code,
 * request number, user id and row id. The bind methods and getDbValues follow the same 15-column
 * order as the select, insert and replace strings, so adding or moving a column means changing all
 * of them together. iterateWebService opens a one-off query over the current web-service user's
 * rows that have local_modified above zero, limited to the sources given by the abstract
 * getTargetSources, and then hands each step to iterateOnSelf.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRRequestIdent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class HRRequestWorkFlowAction extends HRBidirectionalQueuableDaoUID
{
    /**
     * Still read by getServiceQueueId, where it becomes the first segment of the fallback queue
     * id.
     */
    @Deprecated
    public static final String QUEUE_OBJECT_TAG = "HRW-ACTION";

    /**
     * Together with req_source, user_id and row_id this forms the four-column key used by every
     * by-key statement and bind method below.
     */
    protected int req_number;
    protected int user_id;
    protected int row_id;
    /**
     * Stored and bound as its app code, and rebuilt with RequestSource.fromAppCode when read, so
     * it must be set before any bind method runs.
     */
    protected IHRRequest.RequestSource req_source;
    protected boolean allow_cancel;
    protected boolean allow_approve;
    protected boolean allow_reject;
    protected boolean allow_change_attachments;
    /**
     * Reset to an empty string, not null, by emptyValues.
     */
    protected String local_notes;
    /**
     * emptyValues and cloneValues set this to -1, and iterateWebService only selects rows with
     * local_action >= 0, so a -1 row is left out of that query.
     */
    protected short local_action;
    /**
     * Reset to HRDateTime.zero() by emptyValues.
     */
    protected IHRDateTime last_modify;

    //region SelfDao
    public int getFieldCount(){ return getFieldCountSTATIC(); }
    public String getTableName(){ return getTableNameSTATIC(); }
    public String getSelectString(){ return getSelectStringSTATIC(); }

    //region Properties
    public IHRRequest.RequestSource getReqSource(){ return req_source; }
    public void setReqSource(IHRRequest.RequestSource value){ req_source = value; }
    public int getReqNumber(){ return req_number; }
    public void setReqNumber(int value){ req_number = value; }
    public int getUserId(){ return user_id; }
    public void setUserId(int value){ user_id = value; }
    public int getRowId(){ return row_id; }
    public void setRowId(int value){ row_id = value; }
    public boolean getAllowCancel(){ return allow_cancel; }
    public void setAllowCancel(boolean value){ allow_cancel = value; }
    public boolean getAllowApprove(){ return allow_approve; }
    public void setAllowApprove(boolean value){ allow_approve = value; }
    public boolean getAllowReject(){ return allow_reject; }
    public void setAllowReject(boolean value){ allow_reject = value; }
    public boolean getAllowChangeAttachments(){ return allow_change_attachments; }
    public void setAllowChangeAttachments(boolean value){ allow_change_attachments = value; }
    public String getLocalNotes(){ return local_notes; }
    public void setLocalNotes(String value){ local_notes = value; }
    public short getLocalAction(){ return local_action; }
    public void setLocalAction(short value){ local_action = value; }
    public IHRDateTime getLastModify(){ return last_modify; }
    public void setLastModify(IHRDateTime value){ last_modify = value; }
    //endregion

    //region Bind Functions
    protected boolean bindAllColumns(DbStatement bindStatement, errorInfo error_info)
    {
        // Statement positions are 1-based and follow the insert/replace column list exactly.
        // row_uid, sync_stamp, local_modified and server_crc are inherited fields. The bind
        // results are not checked, so true is returned whatever the binds report.
        bindStatement.bind(req_source.getAppCode(), 1, error_info);
        bindStatement.bind(req_number, 2, error_info);
        bindStatement.bind(user_id, 3, error_info);
        bindStatement.bind(row_id, 4, error_info);
        bindStatement.bind(row_uid, 5, error_info);
        bindStatement.bind(allow_cancel, 6, error_info);
        bindStatement.bind(allow_approve, 7, error_info);
        bindStatement.bind(allow_reject, 8, error_info);
        bindStatement.bind(allow_change_attachments, 9, error_info);
        bindStatement.bind(local_notes, 10, error_info);
        bindStatement.bind(local_action, 11, error_info);
        bindStatement.bind(last_modify, 12, error_info);
        bindStatement.bind(sync_stamp, 13, error_info);
        bindStatement.bind(local_modified, 14, error_info);
        bindStatement.bind(server_crc, 15, error_info);
        return true;
    }
    protected boolean bindStatementByPrimaryKey(DbStatement bindStatement, errorInfo error_info)
    {
        // Fills the four key placeholders of getDeleteString and getExistenceQueryString, in their
        // order.
        bindStatement.bind(req_source.getAppCode(), 1, error_info);
        bindStatement.bind(req_number, 2, error_info);
        bindStatement.bind(user_id, 3, error_info);
        bindStatement.bind(row_id, 4, error_info);
        return true;
    }
    protected boolean bindForFullUpdate(DbStatement bindStatement, errorInfo error_info)
    {
        // Order follows getUpdateString: the 11 SET columns take positions 1 to 11 and the key
        // columns take 12 to 15. For example, req_source goes to 12 here but to 1 in
        // bindAllColumns.
        bindStatement.bind(row_uid, 1, error_info);
        bindStatement.bind(allow_cancel, 2, error_info);
        bindStatement.bind(allow_approve, 3, error_info);
        bindStatement.bind(allow_reject, 4, error_info);
        bindStatement.bind(allow_change_attachments, 5, error_info);
        bindStatement.bind(local_notes, 6, error_info);
        bindStatement.bind(local_action, 7, error_info);
        bindStatement.bind(last_modify, 8, error_info);
        bindStatement.bind(sync_stamp, 9, error_info);
        bindStatement.bind(local_modified, 10, error_info);
        bindStatement.bind(server_crc, 11, error_info);
        bindStatement.bind(req_source.getAppCode(), 12, error_info);
        bindStatement.bind(req_number, 13, error_info);
        bindStatement.bind(user_id, 14, error_info);
        bindStatement.bind(row_id, 15, error_info);
        return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery bindQuery, errorInfo error_info)
    {

        // Query parameters are zero-based, unlike DbStatement binds, which start at 1. The four
        // values match the placeholders of getSelectByPrimaryKeyString.
        bindQuery.setParameter(req_source.getAppCode(), 0);
        bindQuery.setParameter(req_number, 1);
        bindQuery.setParameter(user_id, 2);
        bindQuery.setParameter(row_id, 3);
        return true;
    }

    protected boolean bindFullIterator(DbBaseQuery bindQuery, errorInfo error_info)
    {

        // Only three values are set because getFullIteratorString leaves row_id out of its WHERE
        // clause.
        bindQuery.setParameter(req_source.getAppCode(), 0);
        bindQuery.setParameter(req_number, 1);
        bindQuery.setParameter(user_id, 2);
        return true;
    }
    //endregion

    //region Get DB Values Functions
    protected void getDbValues(DbBaseQuery dbQuery, int fieldIndex)
    {
        // Reads consecutive columns in select order starting at fieldIndex. The second getValue
        // argument gives the expected type through the field's current value. The offset lets the
        // 15 columns be read from a wider result. In the iterateWebService query, the extra
        // has_attachments column comes after these 15, so a read from index 0 is unaffected.
        req_source = IHRRequest.RequestSource.fromAppCode(dbQuery.getValue(fieldIndex++, IHRRequest.RequestSource.getAppCodeTYPE()));
        req_number = dbQuery.getValue(fieldIndex++, req_number);
        user_id = dbQuery.getValue(fieldIndex++, user_id);
        row_id = dbQuery.getValue(fieldIndex++, row_id);
        // The stored uid is trimmed of surrounding whitespace.
        row_uid = dbQuery.getValue(fieldIndex++, row_uid).trim();
        allow_cancel = dbQuery.getValue(fieldIndex++, allow_cancel);
        allow_approve = dbQuery.getValue(fieldIndex++, allow_approve);
        allow_reject = dbQuery.getValue(fieldIndex++, allow_reject);
        allow_change_attachments = dbQuery.getValue(fieldIndex++, allow_change_attachments);
        local_notes = dbQuery.getValue(fieldIndex++, local_notes);
        local_action = dbQuery.getValue(fieldIndex++, local_action);
        last_modify = dbQuery.getValue(fieldIndex++, last_modify);
        sync_stamp = dbQuery.getValue(fieldIndex++, sync_stamp);
        local_modified = dbQuery.getValue(fieldIndex++, local_modified);
        server_crc = dbQuery.getValue(fieldIndex++, server_crc);
    }


    /**
     * Reads the 15 columns starting at result column 0.
     */
    protected void getDbValues(DbBaseQuery dbQuery)
    {
        getDbValues(dbQuery, 0);
    }
    //endregion
    //region DbDao overriden functions
    @Override
    public void emptyValues()
    {
        // The base class resets its own state first. The four key fields are not touched here.
        super.emptyValues();
        allow_cancel=false;
        allow_approve=false;
        allow_reject=false;
        allow_change_attachments=false;
        local_notes="";
        local_action=-1;
        last_modify=HRDateTime.zero();
    }
    /**
     * Builds a new ident from source and number only, so every user and row of the same request
     * gives an equal pair of values.
     */
    public IHRRequestIdent getReqIdent()
    {
        return new HRRequestIdent(req_source, req_number);
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer methodParms, errorInfo error_info)
    {
        // The query is built and opened only on the first call for a given container. Later calls
        // skip this block and just advance through iterateOnSelf.
        if(!methodParms.isInitialized())
        {
            // The target sources' app codes are written into the SQL text as a comma-joined IN
            // list rather than bound as parameters.
            ArrayList<Object> bParams = new ArrayList<>();
            for (IHRRequest.RequestSource source : getTargetSources()) {
                bParams.add(source.getAppCode());
            }

            // The standard select string loses its "from workflow_actions" text, so the list gains
            // a 16th column, has_attachments, which is true when any attachment row of the same
            // request has local_modified above zero. Rows then come from alias a, filtered to this
            // user's locally modified rows with local_action >= 0. Rows with attachments come
            // first, then the rest ordered by source and number.
            methodParms.setQryString(getSelectString().replace("from " + getTableName(), "") +
                    ", exists( " +
                    "select 1 from " + HRRequestAttachment.getTableNameSTATIC() + " b " +
                    " where b.req_source = a.req_source and b.req_number = a.req_number and b.local_modified > 0" +
                    ") as has_attachments " +
                    "from " + getTableName() + " a " +
                    "where a.local_modified > 0 and a.local_action >= 0 " +
                    "and a.req_source in (" + StringUtilities.join(",", bParams) + ") " +
                    "and a.user_id = ? " +
                    "order by has_attachments desc, a.req_source,a.req_number");
            DbQuery q = methodParms.getStmtIterate();
            // user_id = ? is the only placeholder, and it takes the inherited ws_user_id at index
            // 0.
            q.setParameter(ws_user_id, 0);
            q.open(error_info);
        }
        // Runs on every call, including the first, once the query has been opened.
        return iterateOnSelf(methodParms,error_info);
    }

    @Override
    public String getServiceQueueId() {
        // The base id is used when it is non-empty. Otherwise the id is joined with slashes, for
        // example "HRW-ACTION/3/1024/57/0" for app code 3, request 1024 and user 57. The last
        // segment is always 0 and row_id is not part of it, so every row of one request and user
        // gets the same id.
        String queueId = super.getServiceQueueId();
        return StringUtilities.isEmpty(queueId) ? StringUtilities.join("/",Arrays.asList(
                HRRequestWorkFlowAction.QUEUE_OBJECT_TAG,
                Integer.toString(req_source.getAppCode()),
                Integer.toString(req_number),
                Integer.toString(user_id),
                Integer.toString(0))) : queueId;
    }

    @Override
    public void cloneValues(DbBidirectionalDao source) {
        // The cast throws ClassCastException if the source is another DAO type. Only the cancel,
        // approve and reject flags and the notes are copied. Keys, timestamps and
        // allow_change_attachments keep their current values.
        HRRequestWorkFlowAction s = (HRRequestWorkFlowAction) source;
        allow_cancel =  s.allow_cancel;
        allow_approve =  s.allow_approve;
        allow_reject =  s.allow_reject;
        local_notes =  s.local_notes;
        // Forcing -1 keeps the clone out of the iterateWebService query, which needs local_action
        // >= 0.
        local_action =  (short) -1;
        //skip others
    }
    //endregion
    //endregion

    //region HRBidirectional Business Code

    //region STATIC Database specific functions
    public static final int getFieldCountSTATIC(){ return 15; }
    /**
     * Column order here sets the read order in getDbValues. iterateWebService removes the exact
     * text "from workflow_actions", so that spelling and spacing must stay as they are.
     */
    public static final String getSelectStringSTATIC()
    {
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("row_uid")
                .append(", ").append("allow_cancel")
                .append(", ").append("allow_approve")
                .append(", ").append("allow_reject")
                .append(", ").append("allow_change_attachments")
                .append(", ").append("local_notes")
                .append(", ").append("local_action")
                .append(", ").append("last_modify")
                .append(", ").append("sync_stamp")
                .append(", ").append("local_modified")
                .append(", ").append("server_crc")
                .append(" ").append("from workflow_actions ");
        return s.toString();
    }
    /**
     * Also used in the SQL strings below and in the not-exists subquery of the companion purge
     * statement.
     */
    public static final String getTableNameSTATIC() { return "workflow_actions"; }
    //endregion

    //region BASE Database specific functions
    protected String getDeleteString()
    {
        // Its four placeholders are filled by bindStatementByPrimaryKey, in order.
        StringBuilder s = new StringBuilder("")
                .append("delete ")
                .append("from ").append(getTableNameSTATIC())
                .append(" where ")
                .append("req_source = ?")
                .append(" AND ")
                .append(" ")
                .append("req_number = ?")
                .append(" AND ")
                .append(" ")
                .append("user_id = ?")
                .append(" AND ")
                .append(" ")
                .append("row_id = ?")
                .append(" ");
        return s.toString();
    }
    protected String getExistenceQueryString()
    {
        // Returns a single boolean column that is true when a row with the four key values exists.
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("exists(select 1 from ").append(getTableNameSTATIC())
                .append(" where ")
                .append("req_source = ?")
                .append(" AND ")
                .append(" ")
                .append("req_number = ?")
                .append(" AND ")
                .append(" ")
                .append("user_id = ?")
                .append(" AND ")
                .append(" ")
                .append("row_id = ?")
                .append(" ")
                .append(" limit 1)");
        return s.toString();
    }
    protected String getFullIteratorString()
    {
        // Filters on source, number and user only, so it returns every row_id of one request for
        // one user. Its placeholders are filled by bindFullIterator.
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("row_uid")
                .append(", ").append("allow_cancel")
                .append(", ").append("allow_approve")
                .append(", ").append("allow_reject")
                .append(", ").append("allow_change_attachments")
                .append(", ").append("local_notes")
                .append(", ").append("local_action")
                .append(", ").append("last_modify")
                .append(", ").append("sync_stamp")
                .append(", ").append("local_modified")
                .append(", ").append("server_crc")
                .append(" ").append("from workflow_actions ").append("WHERE ")
                .append("req_source = ?")
                .append(" AND ")
                .append(" ")
                .append("req_number = ?")
                .append(" AND ")
                .append(" ")
                .append("user_id = ?")
                .append(" ")
                .append("");
        return s.toString();
    }
    protected String getInsertString()
    {
        // The column list order must match bindAllColumns positions 1 to 15.
        StringBuilder s = new StringBuilder("")
                .append("insert into ").append(getTableNameSTATIC())
                .append("(")
                .append("req_source").append(", ")
                .append("req_number").append(", ")
                .append("user_id").append(", ")
                .append("row_id").append(", ")
                .append("row_uid").append(", ")
                .append("allow_cancel").append(", ")
                .append("allow_approve").append(", ")
                .append("allow_reject").append(", ")
                .append("allow_change_attachments").append(", ")
                .append("local_notes").append(", ")
                .append("local_action").append(", ")
                .append("last_modify").append(", ")
                .append("sync_stamp").append(", ")
                .append("local_modified").append(", ")
                .append("server_crc")
                .append(") values(")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?")
                .append(")");
        return s.toString();
    }
    protected String getReplaceString()
    {
        // REPLACE INTO, as in SQLite and MySQL, removes any row that conflicts on a unique key and
        // then inserts. It takes the same 15 values from bindAllColumns.
        StringBuilder s = new StringBuilder("")
                .append("replace into ").append(getTableNameSTATIC())
                .append("(")
                .append("req_source").append(", ")
                .append("req_number").append(", ")
                .append("user_id").append(", ")
                .append("row_id").append(", ")
                .append("row_uid").append(", ")
                .append("allow_cancel").append(", ")
                .append("allow_approve").append(", ")
                .append("allow_reject").append(", ")
                .append("allow_change_attachments").append(", ")
                .append("local_notes").append(", ")
                .append("local_action").append(", ")
                .append("last_modify").append(", ")
                .append("sync_stamp").append(", ")
                .append("local_modified").append(", ")
                .append("server_crc")
                .append(") values(")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?").append(", ")
                .append("?")
                .append(")");
        return s.toString();
    }
    protected String getSelectByPrimaryKeyString()
    {
        // Returns the same 15 columns as getSelectStringSTATIC, which getDbValues reads back, for
        // a single key.
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("row_uid")
                .append(", ").append("allow_cancel")
                .append(", ").append("allow_approve")
                .append(", ").append("allow_reject")
                .append(", ").append("allow_change_attachments")
                .append(", ").append("local_notes")
                .append(", ").append("local_action")
                .append(", ").append("last_modify")
                .append(", ").append("sync_stamp")
                .append(", ").append("local_modified")
                .append(", ").append("server_crc")
                .append(" ").append("from workflow_actions ")
                .append("where ")
                .append("req_source = ?")
                .append(" AND ")
                .append(" ")
                .append("req_number = ?")
                .append(" AND ")
                .append(" ")
                .append("user_id = ?")
                .append(" AND ")
                .append(" ")
                .append("row_id = ?")
                .append(" ");
        return s.toString();
    }
    protected String getUpdateString()
    {
        // The 11 SET placeholders come before the four key placeholders. bindForFullUpdate depends
        // on this order.
        StringBuilder s = new StringBuilder("")
                .append("update ").append(getTableNameSTATIC())
                .append(" set ")
                .append("row_uid = ?")
                .append(", ").append(" ")
                .append("allow_cancel = ?")
                .append(", ").append(" ")
                .append("allow_approve = ?")
                .append(", ").append(" ")
                .append("allow_reject = ?")
                .append(", ").append(" ")
                .append("allow_change_attachments = ?")
                .append(", ").append(" ")
                .append("local_notes = ?")
                .append(", ").append(" ")
                .append("local_action = ?")
                .append(", ").append(" ")
                .append("last_modify = ?")
                .append(", ").append(" ")
                .append("sync_stamp = ?")
                .append(", ").append(" ")
                .append("local_modified = ?")
                .append(", ").append(" ")
                .append("server_crc = ?")
                .append(" ").append("where ")
                .append("req_source = ?")
                .append(" AND ")
                .append(" ")
                .append("req_number = ?")
                .append(" AND ")
                .append(" ")
                .append("user_id = ?")
                .append(" AND ")
                .append(" ")
                .append("row_id = ?")
                .append(" ");
        return s.toString();
    }
    //endregion
    public boolean getRawServiceQueued() {
        // Returns the inherited service_queued flag exactly as stored.
        return service_queued;
    }

    /**
     * Subclasses list the request sources whose rows iterateWebService selects. Their app codes go
     * straight into the IN clause.
     */
    public abstract List<IHRRequest.RequestSource> getTargetSources();

    //endregion HRBidirectional Business Code
}
