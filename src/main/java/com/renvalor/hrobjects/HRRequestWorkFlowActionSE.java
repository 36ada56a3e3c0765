/*
 * Maps rows of workflow_actions_se, a companion table keyed by the same four columns as
 * workflow_actions (source app code, request number, user id, row id). Each row also holds the
 * inherited infos, has_warnings, has_errors and sync_stamp values. setPrimaryKeyFromSourceDao
 * copies the key from a workflow-action DAO so both rows address the same key. The bind and read
 * methods follow the 8-column order of the SQL strings below. The static purge deletes one user's
 * rows for one request source, and for the planning-approver source it deletes only rows whose
 * request falls in a date range or no longer has any workflow_actions row.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;

public class HRRequestWorkFlowActionSE extends HRDbBidirectionalSE
{
    /**
     * Together with req_source, user_id and row_id this is the key shared with the matching
     * workflow_actions row.
     */
    protected int req_number;
    protected IHRRequest.RequestSource req_source;
    protected int user_id;
    protected int row_id;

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


    //endregion

    //region Bind Functions
    protected boolean bindAllColumns(DbStatement bindStatement, errorInfo error_info)
    {
        // Positions 1 to 8 follow the insert/replace column list. infos, has_warnings, has_errors
        // and sync_stamp are inherited. req_source must be non-null, since its app code is read.
        // True is returned without checking the binds.
        bindStatement.bind(req_source.getAppCode(), 1, error_info);
        bindStatement.bind(req_number, 2, error_info);
        bindStatement.bind(user_id, 3, error_info);
        bindStatement.bind(row_id, 4, error_info);
        bindStatement.bind(infos, 5, error_info);
        bindStatement.bind(has_warnings, 6, error_info);
        bindStatement.bind(has_errors, 7, error_info);
        bindStatement.bind(sync_stamp, 8, error_info);
        return true;
    }
    protected boolean bindStatementByPrimaryKey(DbStatement bindStatement, errorInfo error_info)
    {
        // Fills the four key placeholders of getDeleteString and getExistenceQueryString.
        bindStatement.bind(req_source.getAppCode(), 1, error_info);
        bindStatement.bind(req_number, 2, error_info);
        bindStatement.bind(user_id, 3, error_info);
        bindStatement.bind(row_id, 4, error_info);
        return true;
    }
    protected boolean bindForFullUpdate(DbStatement bindStatement, errorInfo error_info)
    {
        // The four SET values take positions 1 to 4 and the key takes 5 to 8, as in
        // getUpdateString.
        bindStatement.bind(infos, 1, error_info);
        bindStatement.bind(has_warnings, 2, error_info);
        bindStatement.bind(has_errors, 3, error_info);
        bindStatement.bind(sync_stamp, 4, error_info);
        bindStatement.bind(req_source.getAppCode(), 5, error_info);
        bindStatement.bind(req_number, 6, error_info);
        bindStatement.bind(user_id, 7, error_info);
        bindStatement.bind(row_id, 8, error_info);
        return true;
    }
    protected boolean bindQueryByPrimaryKey(DbBaseQuery bindQuery, errorInfo error_info)
    {

        // Zero-based query parameters for getSelectByPrimaryKeyString.
        bindQuery.setParameter(req_source.getAppCode(), 0);
        bindQuery.setParameter(req_number, 1);
        bindQuery.setParameter(user_id, 2);
        bindQuery.setParameter(row_id, 3);
        return true;
    }

    protected boolean bindFullIterator(DbBaseQuery bindQuery, errorInfo error_info)
    {

        // Three values, since getFullIteratorString does not filter on row_id.
        bindQuery.setParameter(req_source.getAppCode(), 0);
        bindQuery.setParameter(req_number, 1);
        bindQuery.setParameter(user_id, 2);
        return true;
    }

    //endregion

    //region Get DB Values Functions
    protected void getDbValues(DbBaseQuery dbQuery)
    {
        // Always starts at column 0 and reads the 8 columns in select order. req_source is rebuilt
        // from its stored app code.
        int fieldIndex = 0;
        req_source = IHRRequest.RequestSource.fromAppCode(dbQuery.getValue(fieldIndex++, IHRRequest.RequestSource.getAppCodeTYPE()));
        req_number = dbQuery.getValue(fieldIndex++, req_number);
        user_id = dbQuery.getValue(fieldIndex++, user_id);
        row_id = dbQuery.getValue(fieldIndex++, row_id);
        infos = dbQuery.getValue(fieldIndex++, infos);
        has_warnings = dbQuery.getValue(fieldIndex++, has_warnings);
        has_errors = dbQuery.getValue(fieldIndex++, has_errors);
        sync_stamp = dbQuery.getValue(fieldIndex++, sync_stamp);
    }
    //endregion

    //region DbDao overriden functions
    public DbDao factoryNew()
    {
        // Returns a new, unpopulated instance of this class.
        return new HRRequestWorkFlowActionSE();
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source)
    {

        // The cast throws ClassCastException for any source that is not a HRRequestWorkFlowAction.
        // The four copied values make this row share the action row's key.
        HRRequestWorkFlowAction sourceDao = (HRRequestWorkFlowAction) source;
        this.req_source = sourceDao.getReqSource();
        this.req_number = sourceDao.getReqNumber();
        this.user_id = sourceDao.getUserId();
        this.row_id = sourceDao.getRowId();
    }

    /**
     * Deletes this table's rows for one source and one user and returns what executeUpdateDelete
     * reports. dateRange is read only for Planning_Approver, and for other sources every row of
     * that source and user is deleted. requestSource must be non-null because its app code is
     * bound.
     */
    public static int purge(IHRDateRange dateRange, IHRRequest.RequestSource requestSource, int userId, errorInfo dbError)
    {
        final StringBuilder sql = new StringBuilder();
        // The base statement has two placeholders: source app code at 1 and user at 2.
        sql.append(" delete from ")
                .append(HRRequestWorkFlowActionSE.getTableNameSTATIC())
                .append("\n")
                .append("where req_source = ? ")
                .append("\n")
                .append("and user_id = ? ");

        // The outer delete has no alias, so the subqueries refer to the full table name to
        // correlate. A row is removed if a planning detail of its request has src_date or dst_date
        // inside the inclusive range, or if no workflow_actions row exists for its request. For a
        // range from 1 to 31 March, a detail with src_date 28 February and dst_date 2 March
        // matches through dst_date.
        if(requestSource == IHRRequest.RequestSource.Planning_Approver)
        {
            sql.append("\n")
              .append("and ").append("\n")
              .append("( exists ( ").append("\n")
              .append("       select 1 from ").append(HRRequest_PlanningDetail.getTableNameSTATIC()).append(" x ").append("\n")
              .append("       where x.req_source_value = ").append(HRRequestWorkFlowActionSE.getTableNameSTATIC()).append(".req_source and x.req_number = ").append(HRRequestWorkFlowActionSE.getTableNameSTATIC()).append(".req_number").append("\n")
              .append("       and (x.src_date between ? and ? or x.dst_date between ? and ?)").append("\n")
              .append("      )").append("\n")
              .append("    or not exists ( ").append("\n")
              .append("       select 1 from ").append(HRRequestWorkFlowAction.getTableNameSTATIC()).append(" x ").append("\n")
              .append("       where x.req_source = ").append(HRRequestWorkFlowActionSE.getTableNameSTATIC()).append(".req_source and x.req_number = ").append(HRRequestWorkFlowActionSE.getTableNameSTATIC()).append(".req_number").append("\n")
              .append("     )").append("\n")
              .append(")");
        }

        final DbStatement statement = DbSelector.get().createStatement();
        statement.setSqlString(sql.toString());
        // Chained binds of the two placeholders that every purge statement has.
        statement
          .bind(requestSource.getAppCode(), 1, dbError)
          .bind(userId, 2, dbError);
        // Placeholders 3 to 6 appear only in the planning-approver text. Start and end are bound
        // twice because each BETWEEN needs its own pair, first for src_date and then for dst_date.
        if(requestSource == IHRRequest.RequestSource.Planning_Approver)
        {
            statement
              .bind(dateRange.getStartDate(), 3, dbError)
              .bind(dateRange.getEndDate(), 4, dbError)
              .bind(dateRange.getStartDate(), 5, dbError)
              .bind(dateRange.getEndDate(), 6, dbError);
        }
       return statement.executeUpdateDelete(dbError);
    }
    //endregion
    //endregion

    //region STATIC Database specific functions
    public static final int getFieldCountSTATIC(){ return 8; }
    /**
     * Column order here sets the read order in getDbValues.
     */
    public static final String getSelectStringSTATIC()
    {
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("infos")
                .append(", ").append("has_warnings")
                .append(", ").append("has_errors")
                .append(", ").append("sync_stamp")
                .append(" ").append("from workflow_actions_se ");
        return s.toString();
    }
    /**
     * Also used by purge for both the delete target and the correlated column references.
     */
    public static final String getTableNameSTATIC() { return "workflow_actions_se"; }
    //endregion

    //region BASE Database specific functions
    protected String getDeleteString()
    {
        // Its four key placeholders are filled by bindStatementByPrimaryKey.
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
        // Returns one boolean column telling whether a row with the given key exists.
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
        // Filters on source, number and user, returning every row_id of one request for one user.
        // Its placeholders are filled by bindFullIterator.
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("infos")
                .append(", ").append("has_warnings")
                .append(", ").append("has_errors")
                .append(", ").append("sync_stamp")
                .append(" ").append("from workflow_actions_se ").append("WHERE ")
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
        // The column order must match bindAllColumns positions 1 to 8.
        StringBuilder s = new StringBuilder("")
                .append("insert into ").append(getTableNameSTATIC())
                .append("(")
                .append("req_source").append(", ")
                .append("req_number").append(", ")
                .append("user_id").append(", ")
                .append("row_id").append(", ")
                .append("infos").append(", ")
                .append("has_warnings").append(", ")
                .append("has_errors").append(", ")
                .append("sync_stamp")
                .append(") values(")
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
        // Same columns and binds as the insert. REPLACE INTO removes any conflicting row before
        // inserting.
        StringBuilder s = new StringBuilder("")
                .append("replace into ").append(getTableNameSTATIC())
                .append("(")
                .append("req_source").append(", ")
                .append("req_number").append(", ")
                .append("user_id").append(", ")
                .append("row_id").append(", ")
                .append("infos").append(", ")
                .append("has_warnings").append(", ")
                .append("has_errors").append(", ")
                .append("sync_stamp")
                .append(") values(")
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
        // Selects the same 8 columns as getSelectStringSTATIC for one key, read back by
        // getDbValues.
        StringBuilder s = new StringBuilder("")
                .append("select ")
                .append("req_source")
                .append(", ").append("req_number")
                .append(", ").append("user_id")
                .append(", ").append("row_id")
                .append(", ").append("infos")
                .append(", ").append("has_warnings")
                .append(", ").append("has_errors")
                .append(", ").append("sync_stamp")
                .append(" ").append("from workflow_actions_se ")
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
        // The four SET placeholders precede the four key placeholders, matching bindForFullUpdate.
        StringBuilder s = new StringBuilder("")
                .append("update ").append(getTableNameSTATIC())
                .append(" set ")
                .append("infos = ?")
                .append(", ").append(" ")
                .append("has_warnings = ?")
                .append(", ").append(" ")
                .append("has_errors = ?")
                .append(", ").append(" ")
                .append("sync_stamp = ?")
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

}
