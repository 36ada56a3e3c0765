/*
 * Maps rows of hrw_diff_reason_additional_info, keyed by fk_company_id, fk_type_id and info_id,
 * whose only data columns are description and sync_stamp. Static methods supply the table name and
 * column list, and the protected methods supply the SQL text for each operation plus the matching
 * placeholder binding. getDbValues fills the fields from a result row, and the bind methods later
 * write those same fields back. Equality and hashing depend only on the three key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class  HRWReasonAdditionalInfoDAO extends DbSyncableDao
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
     * With prefix "r" the result is "r.fk_company_id, r.fk_type_id, r.info_id, r.description,
     * r.sync_stamp "; with null the names are unqualified.
     */
    public static String getColumnsStringSTATIC(String prefix)
    {
        String pstr = prefix != null ? (prefix + ".") : "";
        return String.format("%1$sfk_company_id, %1$sfk_type_id, %1$sinfo_id, %1$sdescription, %1$ssync_stamp ", pstr);
    }

    public static String getSelectStringSTATIC()
    {
        return "select " + HRWReasonAdditionalInfoDAO.getColumnsStringSTATIC(null) + " from " + HRWReasonAdditionalInfoDAO.getTableNameSTATIC() + " ";
    }

    protected String fk_company_id;
    public String getFkCompanyId() { return fk_company_id; }
    public void setFkCompanyId(String new_fk_company_id) { fk_company_id = new_fk_company_id; }

    protected String fk_type_id;
    public String getFkTypeId() { return fk_type_id; }
    public void setFkTypeId(String new_fk_type_id) { fk_type_id = new_fk_type_id; }

    protected String info_id;
    public String getInfoId() { return info_id; }
    public void setInfoId(String new_info_id) { info_id = new_info_id; }

    protected String description;
    public String getDescription() { return description; }
    public void setDescription(String new_description) { description = new_description; }

    /**
     * Positions 1 to 5 follow the column order of the insert and replace strings; sync_stamp is
     * inherited from DbSyncableDao.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo _error)
    {
        statement.bind(fk_company_id, 1, _error)
                 .bind( fk_type_id, 2, _error)
                 .bind( info_id, 3, _error)
                 .bind( description, 4, _error)
                 .bind( sync_stamp, 5, _error);
        return true;
    } 

    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo _error)
    {
        statement.bind(fk_company_id, 1, _error)
                 .bind( fk_type_id, 2, _error)
                 .bind( info_id, 3, _error);
        return true;
    } 

    /**
     * description and sync_stamp fill the SET placeholders 1 and 2, and the key fills the WHERE
     * placeholders 3 to 5, matching getUpdateString.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo _error)
    {
        statement.bind( description, 1, _error)
                 .bind( sync_stamp, 2, _error)
                 .bind(fk_company_id, 3, _error)
                 .bind( fk_type_id, 4, _error)
                 .bind( info_id, 5, _error);
        return true;
    } 

    /**
     * 0-based query parameters in the same key order as the WHERE of getSelectByPrimaryKeyString.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(fk_company_id, 0);
        query.setParameter( fk_type_id, 1);
        query.setParameter( info_id, 2);
        return true;
    } 

    /**
     * Only fk_company_id and fk_type_id are bound, so iteration yields every info row of one
     * company and type.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(fk_company_id, 0);
        query.setParameter( fk_type_id, 1);
        return true;
    } 

    /**
     * Column indexes follow getColumnsStringSTATIC from start_index, e.g. start_index 2 reads
     * description at 5 and sync_stamp at 6. The four string columns are trimmed.
     */
    public void getDbValues(DbBaseQuery query, int start_index)
    {
        fk_company_id = query.getValue(start_index, fk_company_id).trim();
        fk_type_id = query.getValue(start_index + 1, fk_type_id).trim();
        info_id = query.getValue(start_index + 2, info_id).trim();
        description = query.getValue(start_index + 3, description).trim();
        sync_stamp = query.getValue(start_index + 4, sync_stamp);
    } 

    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    } 

    /**
     * Clears description after the parent reset; the key fields are left as they are.
     */
    public void emptyValues()
    {
        super.emptyValues();
        description = "";
    } 

    /**
     * For keys "C1", "T2" and "I9" this yields "C1/T2/I9", which hashCode reuses.
     */
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(new String[] { fk_company_id, fk_type_id, info_id }));
    } 

    public int hashCode()
    {
        return this.toString().hashCode();
    } 

    /**
     * Compares the three keys only, matching toString and hashCode; description and sync_stamp
     * play no part.
     */
    public boolean equals(Object o)
    {
        if (o instanceof HRWReasonAdditionalInfoDAO)
        {
            HRWReasonAdditionalInfoDAO dbo = (HRWReasonAdditionalInfoDAO)o;
            if (StringUtilities.Equal(dbo.fk_company_id, this.fk_company_id) && StringUtilities.Equal(dbo.fk_type_id, this.fk_type_id) && StringUtilities.Equal(dbo.info_id, this.info_id))
                return true;
        } 
        return false;
    } 

    public static int getFieldCountSTATIC()
    {
        // Matches the five columns listed in getColumnsStringSTATIC.
        return 5;
    }

    public static String getTableNameSTATIC()
    {
        return "hrw_diff_reason_additional_info";
    } 

    protected String getDeleteString()
    {
        return "delete from hrw_diff_reason_additional_info where fk_company_id = ? AND fk_type_id = ? AND info_id = ?";
    } 

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from hrw_diff_reason_additional_info where fk_company_id = ? AND fk_type_id = ? AND info_id = ? limit 1)";
    } 

    protected String getFullIteratorString()
    {
        // The WHERE uses the first two key columns, bound by bindFullIterator.
        return "select fk_company_id, fk_type_id, info_id, description, sync_stamp from hrw_diff_reason_additional_info WHERE fk_company_id = ? AND fk_type_id = ?";
    } 

    protected String getInsertString()
    {
        return "insert into hrw_diff_reason_additional_info(fk_company_id, fk_type_id, info_id, description, sync_stamp) values(?,?,?,?,?)";
    } 

    protected String getReplaceString()
    {
        return "replace into hrw_diff_reason_additional_info(fk_company_id, fk_type_id, info_id, description, sync_stamp) values(?,?,?,?,?)";
    } 

    protected String getSelectByPrimaryKeyString()
    {
        return "select fk_company_id, fk_type_id, info_id, description, sync_stamp from hrw_diff_reason_additional_info where fk_company_id = ? AND fk_type_id = ? AND info_id = ?";
    } 

    protected String getUpdateString()
    {
        // Only description and sync_stamp can change; changing a key field means a different row,
        // so it has to go through delete and insert or replace.
        return "update hrw_diff_reason_additional_info set description = ?, sync_stamp = ?  where fk_company_id = ? AND fk_type_id = ? AND info_id = ?";
    } 

    public HRWReasonAdditionalInfoDAO() { } 

}
