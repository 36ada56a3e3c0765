/*
 * Maps rows of hrw_diff_reason_approvers, where process_id, group_id and the integer user_id form
 * the key and is_approver is the only data flag besides sync_stamp. SQL text for each operation
 * comes from the protected string methods, and the bind methods fill those placeholders from the
 * fields in matching order. getDbValues loads the fields from a result row so they can be bound
 * back for writes. Identity methods combine the two string keys with the numeric user_id.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class  HRWReasonApproverDAO extends DbSyncableDao
{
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

    /**
     * A prefix "a" gives "a.process_id, a.group_id, a.user_id, a.is_approver, a.sync_stamp "; null
     * leaves the names unqualified.
     */
    public static String getColumnsStringSTATIC(String prefix)
    {
        String pstr = prefix != null ? (prefix + ".") : "";
        return String.format("%1$sprocess_id, %1$sgroup_id, %1$suser_id, %1$sis_approver, %1$ssync_stamp ", pstr);
    }

    public static String getSelectStringSTATIC()
    {
        return "select " + HRWReasonApproverDAO.getColumnsStringSTATIC(null) + " from " + HRWReasonApproverDAO.getTableNameSTATIC() + " ";
    }

    protected String process_id;
    public String getProcessId() { return process_id; }
    public void setProcessId(String new_process_id) { process_id = new_process_id; }

    protected String group_id;
    public String getGroupId() { return group_id; }
    public void setGroupId(String new_group_id) { group_id = new_group_id; }

    /**
     * The key's third part is an int, so equals compares it with == rather than
     * StringUtilities.Equal.
     */
    protected int user_id;
    public int getUserId() { return user_id; }
    public void setUserId(int new_user_id) { user_id = new_user_id; }

    protected boolean is_approver;
    public boolean getIsApprover() { return is_approver; }
    public void setIsApprover(boolean new_is_approver) { is_approver = new_is_approver; }

    /**
     * 1-based positions in the column order of the insert and replace strings; sync_stamp comes
     * from DbSyncableDao.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo _error)
    {
        statement.bind(process_id, 1, _error)
                 .bind( group_id, 2, _error)
                 .bind( user_id, 3, _error)
                 .bind( is_approver, 4, _error)
                 .bind( sync_stamp, 5, _error);
        return true;
    } 

    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo _error)
    {
        statement.bind(process_id, 1, _error)
                 .bind( group_id, 2, _error)
                 .bind( user_id, 3, _error);
        return true;
    } 

    /**
     * The flag and sync_stamp fill the SET placeholders 1 and 2, and the three key columns fill 3
     * to 5, as laid out in getUpdateString.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo _error)
    {
        statement.bind( is_approver, 1, _error)
                 .bind( sync_stamp, 2, _error)
                 .bind(process_id, 3, _error)
                 .bind( group_id, 4, _error)
                 .bind( user_id, 5, _error);
        return true;
    } 

    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(process_id, 0);
        query.setParameter( group_id, 1);
        query.setParameter( user_id, 2);
        return true;
    } 

    /**
     * Binds process_id and group_id at 0 and 1, so iteration returns all approver rows of one
     * process group, one row per user.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(process_id, 0);
        query.setParameter( group_id, 1);
        return true;
    } 

    /**
     * Reads in the order of getColumnsStringSTATIC from start_index; only the two string keys are
     * trimmed, while user_id and is_approver are taken as returned.
     */
    public void getDbValues(DbBaseQuery query, int start_index)
    {
        process_id = query.getValue(start_index, process_id).trim();
        group_id = query.getValue(start_index + 1, group_id).trim();
        user_id = query.getValue(start_index + 2, user_id);
        is_approver = query.getValue(start_index + 3, is_approver);
        sync_stamp = query.getValue(start_index + 4, sync_stamp);
    } 

    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    } 

    /**
     * After the parent reset, only is_approver is set back to false here; the key fields keep
     * their values.
     */
    public void emptyValues()
    {
        super.emptyValues();
        is_approver = false;
    } 

    /**
     * user_id is turned into text, so process "P1", group "G2" and user 42 give "P1/G2/42".
     */
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(new String[] { process_id, group_id, String.valueOf(user_id) }));
    } 

    public int hashCode()
    {
        return this.toString().hashCode();
    } 

    /**
     * Equal when both string keys match and user_id is numerically equal, consistent with the key
     * string that hashCode uses.
     */
    public boolean equals(Object o)
    {
        if (o instanceof HRWReasonApproverDAO)
        {
            HRWReasonApproverDAO dbo = (HRWReasonApproverDAO)o;
            if (StringUtilities.Equal(dbo.process_id, this.process_id) && StringUtilities.Equal(dbo.group_id, this.group_id) && (dbo.user_id == this.user_id))
                return true;
        } 
        return false;
    } 

    public static int getFieldCountSTATIC()
    {
        // Five columns, matching the list in getColumnsStringSTATIC.
        return 5;
    }

    public static String getTableNameSTATIC()
    {
        return "hrw_diff_reason_approvers";
    } 

    protected String getDeleteString()
    {
        return "delete from hrw_diff_reason_approvers where process_id = ? AND group_id = ? AND user_id = ?";
    } 

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from hrw_diff_reason_approvers where process_id = ? AND group_id = ? AND user_id = ? limit 1)";
    } 

    protected String getFullIteratorString()
    {
        return "select process_id, group_id, user_id, is_approver, sync_stamp from hrw_diff_reason_approvers WHERE process_id = ? AND group_id = ?";
    } 

    protected String getInsertString()
    {
        return "insert into hrw_diff_reason_approvers(process_id, group_id, user_id, is_approver, sync_stamp) values(?,?,?,?,?)";
    } 

    protected String getReplaceString()
    {
        return "replace into hrw_diff_reason_approvers(process_id, group_id, user_id, is_approver, sync_stamp) values(?,?,?,?,?)";
    } 

    protected String getSelectByPrimaryKeyString()
    {
        return "select process_id, group_id, user_id, is_approver, sync_stamp from hrw_diff_reason_approvers where process_id = ? AND group_id = ? AND user_id = ?";
    } 

    protected String getUpdateString()
    {
        // Only is_approver and sync_stamp are updated; the row is found by its full three-part
        // key.
        return "update hrw_diff_reason_approvers set is_approver = ?, sync_stamp = ?  where process_id = ? AND group_id = ? AND user_id = ?";
    } 

    public HRWReasonApproverDAO() { } 

}
