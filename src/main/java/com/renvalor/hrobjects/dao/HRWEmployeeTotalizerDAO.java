/*
 * Maps one row of the employee_hr_totalizers table to and from a Java object, keyed by company_id,
 * emp_id and hr_totalizer_id. The static methods build the column list and SQL text, and the
 * protected bind methods fill each statement's placeholders in the order its SQL text expects.
 * getDbValues reads a result row back into the fields, which the bind methods then read again for
 * writes. Identity methods (toString, hashCode, equals) use only the three key fields, so two
 * objects with the same key but different data count as equal.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class  HRWEmployeeTotalizerDAO extends DbSyncableDao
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
     * A non-null prefix qualifies every column, so "t" gives "t.company_id, t.emp_id, ...", while
     * null gives bare names. The trailing space lets callers append "from" or more SQL directly.
     */
    public static String getColumnsStringSTATIC(String prefix)
    {
        String pstr = prefix != null ? (prefix + ".") : "";
        return String.format("%1$scompany_id, %1$semp_id, %1$shr_totalizer_id, %1$stype, %1$sitem_nr, %1$sitem_tag, %1$sgroup_tag, %1$sdescription, %1$sformat_raw, %1$sorder_nr, %1$ssync_stamp ", pstr);
    }

    /**
     * Produces "select <11 columns> from employee_hr_totalizers " with no WHERE clause; the
     * trailing space allows a WHERE clause to be concatenated straight on.
     */
    public static String getSelectStringSTATIC()
    {
        return "select " + HRWEmployeeTotalizerDAO.getColumnsStringSTATIC(null) + " from " + HRWEmployeeTotalizerDAO.getTableNameSTATIC() + " ";
    }

    /**
     * First of the three key columns; it is read, bound and compared together with emp_id and
     * hr_totalizer_id everywhere in this class.
     */
    protected String company_id;
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String new_company_id) { company_id = new_company_id; }

    protected String emp_id;
    public String getEmpId() { return emp_id; }
    public void setEmpId(String new_emp_id) { emp_id = new_emp_id; }

    protected String hr_totalizer_id;
    public String getHrTotalizerId() { return hr_totalizer_id; }
    public void setHrTotalizerId(String new_hr_totalizer_id) { hr_totalizer_id = new_hr_totalizer_id; }

    protected int type;
    public int getType() { return type; }
    public void setType(int new_type) { type = new_type; }

    protected int item_nr;
    public int getItemNr() { return item_nr; }
    public void setItemNr(int new_item_nr) { item_nr = new_item_nr; }

    protected String item_tag;
    public String getItemTag() { return item_tag; }
    public void setItemTag(String new_item_tag) { item_tag = new_item_tag; }

    protected String group_tag;
    public String getGroupTag() { return group_tag; }
    public void setGroupTag(String new_group_tag) { group_tag = new_group_tag; }

    protected String description;
    public String getDescription() { return description; }
    public void setDescription(String new_description) { description = new_description; }

    protected int format_raw;
    public int getFormatRaw() { return format_raw; }
    public void setFormatRaw(int new_format_raw) { format_raw = new_format_raw; }

    protected int order_nr;
    public int getOrderNr() { return order_nr; }
    public void setOrderNr(int new_order_nr) { order_nr = new_order_nr; }

    /**
     * DbStatement positions are 1-based and follow the column order of getInsertString and
     * getReplaceString, so adding a column means changing both strings and this chain together.
     * sync_stamp is not declared here and comes from DbSyncableDao. The result is always true;
     * _error is only passed through to each bind call.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo _error)
    {
        statement.bind(company_id, 1, _error)
                 .bind( emp_id, 2, _error)
                 .bind( hr_totalizer_id, 3, _error)
                 .bind( type, 4, _error)
                 .bind( item_nr, 5, _error)
                 .bind( item_tag, 6, _error)
                 .bind( group_tag, 7, _error)
                 .bind( description, 8, _error)
                 .bind( format_raw, 9, _error)
                 .bind( order_nr, 10, _error)
                 .bind( sync_stamp, 11, _error);
        return true;
    } 

    /**
     * Positions 1 to 3 match the three placeholders of getDeleteString and
     * getExistenceQueryString.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo _error)
    {
        statement.bind(company_id, 1, _error)
                 .bind( emp_id, 2, _error)
                 .bind( hr_totalizer_id, 3, _error);
        return true;
    } 

    /**
     * The non-key columns come first (1 to 8) because getUpdateString lists the SET columns before
     * the WHERE key, which takes 9 to 11. Reordering either side silently writes values into the
     * wrong columns.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo _error)
    {
        statement.bind( type, 1, _error)
                 .bind( item_nr, 2, _error)
                 .bind( item_tag, 3, _error)
                 .bind( group_tag, 4, _error)
                 .bind( description, 5, _error)
                 .bind( format_raw, 6, _error)
                 .bind( order_nr, 7, _error)
                 .bind( sync_stamp, 8, _error)
                 .bind(company_id, 9, _error)
                 .bind( emp_id, 10, _error)
                 .bind( hr_totalizer_id, 11, _error);
        return true;
    } 

    /**
     * DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement binds above, and match
     * the WHERE of getSelectByPrimaryKeyString.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(company_id, 0);
        query.setParameter( emp_id, 1);
        query.setParameter( hr_totalizer_id, 2);
        return true;
    } 

    /**
     * Binds only the first two key columns, so the full iterator returns every totalizer row for
     * one company and employee.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo _error)
    {
        query.setParameter(company_id, 0);
        query.setParameter( emp_id, 1);
        return true;
    } 

    /**
     * Reads columns in the order of getColumnsStringSTATIC, offset by start_index so this row can
     * sit inside a wider result. For example, with start_index 4, company_id is read from index 4
     * and sync_stamp from index 14. String columns are trimmed; numeric ones are taken as
     * returned.
     */
    public void getDbValues(DbBaseQuery query, int start_index)
    {
        company_id = query.getValue(start_index, company_id).trim();
        emp_id = query.getValue(start_index + 1, emp_id).trim();
        hr_totalizer_id = query.getValue(start_index + 2, hr_totalizer_id).trim();
        type = query.getValue(start_index + 3, type);
        item_nr = query.getValue(start_index + 4, item_nr);
        item_tag = query.getValue(start_index + 5, item_tag).trim();
        group_tag = query.getValue(start_index + 6, group_tag).trim();
        description = query.getValue(start_index + 7, description).trim();
        format_raw = query.getValue(start_index + 8, format_raw);
        order_nr = query.getValue(start_index + 9, order_nr);
        sync_stamp = query.getValue(start_index + 10, sync_stamp);
    } 

    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    } 

    /**
     * Resets only the non-key columns declared here after the parent reset; the three key fields
     * are not touched by this method.
     */
    public void emptyValues()
    {
        super.emptyValues();
        type = 0;
        item_nr = 0;
        item_tag = "";
        group_tag = "";
        description = "";
        format_raw = 0;
        order_nr = 0;
    } 

    /**
     * Joins the key with "/", e.g. company "C1", employee "E7", totalizer "T3" give "C1/E7/T3".
     */
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(new String[] { company_id, emp_id, hr_totalizer_id }));
    } 

    /**
     * Derived from the same key string as toString, so objects that equals treats as equal share a
     * hash code.
     */
    public int hashCode()
    {
        return this.toString().hashCode();
    } 

    /**
     * Any instance of this abstract type, including different subclasses, is equal when all three
     * key strings match under StringUtilities.Equal.
     */
    public boolean equals(Object o)
    {
        if (o instanceof HRWEmployeeTotalizerDAO)
        {
            HRWEmployeeTotalizerDAO dbo = (HRWEmployeeTotalizerDAO)o;
            if (StringUtilities.Equal(dbo.company_id, this.company_id) && StringUtilities.Equal(dbo.emp_id, this.emp_id) && StringUtilities.Equal(dbo.hr_totalizer_id, this.hr_totalizer_id))
                return true;
        } 
        return false;
    } 

    /**
     * Must equal the number of columns in getColumnsStringSTATIC and the value lists below, which
     * is 11.
     */
    public static int getFieldCountSTATIC()
    {
        return 11;
    }

    public static String getTableNameSTATIC()
    {
        return "employee_hr_totalizers";
    } 

    protected String getDeleteString()
    {
        return "delete from employee_hr_totalizers where company_id = ? AND emp_id = ? AND hr_totalizer_id = ?";
    } 

    protected String getExistenceQueryString()
    {
        // Returns a single row holding the exists result; limit 1 stops the scan at the first
        // match.
        return "select exists(select 1 from employee_hr_totalizers where company_id = ? AND emp_id = ? AND hr_totalizer_id = ? limit 1)";
    } 

    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, hr_totalizer_id, type, item_nr, item_tag, group_tag, description, format_raw, order_nr, sync_stamp from employee_hr_totalizers WHERE company_id = ? AND emp_id = ?";
    } 

    protected String getInsertString()
    {
        return "insert into employee_hr_totalizers(company_id, emp_id, hr_totalizer_id, type, item_nr, item_tag, group_tag, description, format_raw, order_nr, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    } 

    protected String getReplaceString()
    {
        // REPLACE INTO overwrites any existing row with the same key instead of failing the way
        // the plain insert would; it binds through bindAllColumns just like insert.
        return "replace into employee_hr_totalizers(company_id, emp_id, hr_totalizer_id, type, item_nr, item_tag, group_tag, description, format_raw, order_nr, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    } 

    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, hr_totalizer_id, type, item_nr, item_tag, group_tag, description, format_raw, order_nr, sync_stamp from employee_hr_totalizers where company_id = ? AND emp_id = ? AND hr_totalizer_id = ?";
    } 

    protected String getUpdateString()
    {
        return "update employee_hr_totalizers set type = ?, item_nr = ?, item_tag = ?, group_tag = ?, description = ?, format_raw = ?, order_nr = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND hr_totalizer_id = ?";
    } 

    public HRWEmployeeTotalizerDAO() { } 

}
