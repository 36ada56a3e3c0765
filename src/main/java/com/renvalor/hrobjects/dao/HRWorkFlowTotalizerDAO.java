/*
 * Maps rows of workflow_totalizers onto fields and supplies the SQL run by the DbSyncableDao base.
 * A row holds a per-user totalizer with a description and an integer format_raw. The key is the
 * pair user_id and hr_totalizer_id. Each SQL string has a bind method whose parameter order must
 * match it, and getDbValues reads a row back in getColumnsStringSTATIC order. The per-user listing
 * binds only user_id.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRWorkFlowTotalizerDAO extends DbSyncableDao
{
    /**
     * user_id is an int, so unlike hr_totalizer_id it is neither trimmed on read nor compared with
     * StringUtilities.Equal.
     */
    protected int user_id;
    protected String hr_totalizer_id;
    protected String description;
    protected int format_raw;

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
     * Prefixes each of the five columns with "tableName." when a name is given; null gives bare
     * names, followed by a trailing space.
     */
    public static String getColumnsStringSTATIC(String tableName) {
        return String.format("%1$suser_id, %1$shr_totalizer_id, %1$sdescription, %1$sformat_raw, %1$ssync_stamp ",
          ((tableName != null) ? (tableName + ".") : ""));
    }

    public static String getSelectStringSTATIC() {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    public int getUserId()
    {
        return this.user_id;
    }

    public void setUserId(int value)
    {
        this.user_id = value;
    }

    public String getHrTotalizerId()
    {
        return this.hr_totalizer_id;
    }

    public void setHrTotalizerId(String value)
    {
        this.hr_totalizer_id = value;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String value)
    {
        this.description = value;
    }

    public int getFormatRaw()
    {
        return this.format_raw;
    }

    public void setFormatRaw(int value)
    {
        this.format_raw = value;
    }

    /**
     * Binds the five columns at 1-based positions in the column order of the insert and replace
     * strings.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.user_id, 1, pError)
            .bind(this.hr_totalizer_id, 2, pError)
            .bind(this.description, 3, pError)
            .bind(this.format_raw, 4, pError)
            .bind(this.sync_stamp, 5, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.user_id, 1, pError)
            .bind(this.hr_totalizer_id, 2, pError);
        return true;
    }

    /**
     * description, format_raw and sync_stamp fill the SET placeholders 1 to 3, then user_id and
     * hr_totalizer_id fill the WHERE placeholders 4 and 5.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.description, 1, pError)
            .bind(this.format_raw, 2, pError)
            .bind(this.sync_stamp, 3, pError)
            .bind(this.user_id, 4, pError)
            .bind(this.hr_totalizer_id, 5, pError);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo pError)
    {
        query.setParameter(this.user_id, 0);
        query.setParameter(this.hr_totalizer_id, 1);
        return true;
    }

    /**
     * Only user_id is bound, so getFullIteratorString returns all totalizers of one user.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo pError)
    {
        query.setParameter(this.user_id, 0);
        return true;
    }

    /**
     * Reads five columns starting at offset; user_id and format_raw are ints stored as read, while
     * the two string columns are trimmed.
     */
    public void getDbValues(DbBaseQuery query, int offset)
    {
        this.user_id = query.getValue(offset + 0, this.user_id);
        this.hr_totalizer_id = query.getValue(offset + 1, this.hr_totalizer_id).trim();
        this.description = query.getValue(offset + 2, this.description).trim();
        this.format_raw = query.getValue(offset + 3, this.format_raw);
        this.sync_stamp = query.getValue(offset + 4, this.sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    }

    /**
     * After the base reset, sets description to empty and format_raw to zero; the two key fields
     * are not touched here.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        this.description = "";
        this.format_raw = 0;
    }

    /**
     * For user 42 and totalizer "T1" this gives "42/T1"; hashCode hashes that string, so it agrees
     * with equals, which compares the same two fields.
     */
    @Override
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(String.valueOf(this.user_id), this.hr_totalizer_id));
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HRWorkFlowTotalizerDAO)
        {
            HRWorkFlowTotalizerDAO b = (HRWorkFlowTotalizerDAO) obj;
            return b.user_id == this.user_id && StringUtilities.Equal(b.hr_totalizer_id, this.hr_totalizer_id);
        }
        return false;
    }

    /**
     * Four columns declared here plus sync_stamp, equal to the placeholder count of
     * getInsertString.
     */
    public static int getFieldCountSTATIC()
    {
        return 5;
    }

    public static String getTableNameSTATIC()
    {
        return "workflow_totalizers";
    }

    protected String getDeleteString()
    {
        return "delete from workflow_totalizers where user_id = ? AND hr_totalizer_id = ?";
    }

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from workflow_totalizers where user_id = ? AND hr_totalizer_id = ? limit 1)";
    }

    protected String getFullIteratorString()
    {
        return "select user_id, hr_totalizer_id, description, format_raw, sync_stamp from workflow_totalizers WHERE user_id = ?";
    }

    protected String getInsertString()
    {
        return "insert into workflow_totalizers(user_id, hr_totalizer_id, description, format_raw, sync_stamp) values(?,?,?,?,?)";
    }

    protected String getReplaceString()
    {
        return "replace into workflow_totalizers(user_id, hr_totalizer_id, description, format_raw, sync_stamp) values(?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return "select user_id, hr_totalizer_id, description, format_raw, sync_stamp from workflow_totalizers where user_id = ? AND hr_totalizer_id = ?";
    }

    /**
     * The SET list leaves out both key columns, so an update changes only the description, the
     * format and the sync stamp.
     */
    protected String getUpdateString()
    {
        return "update workflow_totalizers set description = ?, format_raw = ?, sync_stamp = ?  where user_id = ? AND hr_totalizer_id = ?";
    }

}
