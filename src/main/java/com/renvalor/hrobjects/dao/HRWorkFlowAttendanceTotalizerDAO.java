/*
 * Maps one row of workflow_attendance_totalizers onto fields and supplies the SQL that
 * DbSyncableDao runs. A row is a float total for one totalizer of one employee on one date. The
 * key is company, employee, date and hr_totalizer_id. Each SQL string is paired with a bind method
 * whose placeholders must follow the same order, and getDbValues reads rows back in the column
 * order of getColumnsStringSTATIC. The identity methods use only the key.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRWorkFlowAttendanceTotalizerDAO extends DbSyncableDao
{
    /**
     * The first four fields are the primary key; item_value is the only data column besides the
     * inherited sync_stamp.
     */
    protected String company_id;
    protected String emp_id;
    protected IHRDate item_date;
    protected String hr_totalizer_id;
    protected float item_value;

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
     * With a table name such as "t", every column gets the prefix "t.", giving "t.company_id, ...,
     * t.sync_stamp "; null yields bare names.
     */
    public static String getColumnsStringSTATIC(String tableName) {
        return String.format("%1$scompany_id, %1$semp_id, %1$sitem_date, %1$shr_totalizer_id, %1$sitem_value, %1$ssync_stamp ",
          ((tableName != null) ? (tableName + ".") : ""));
    }

    public static String getSelectStringSTATIC() {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    public String getCompanyId()
    {
        return this.company_id;
    }

    public void setCompanyId(String value)
    {
        this.company_id = value;
    }

    public String getEmpId()
    {
        return this.emp_id;
    }

    public void setEmpId(String value)
    {
        this.emp_id = value;
    }

    public IHRDate getItemDate()
    {
        return this.item_date;
    }

    public void setItemDate(IHRDate value)
    {
        this.item_date = value;
    }

    public String getHrTotalizerId()
    {
        return this.hr_totalizer_id;
    }

    public void setHrTotalizerId(String value)
    {
        this.hr_totalizer_id = value;
    }

    public float getItemValue()
    {
        return this.item_value;
    }

    public void setItemValue(float value)
    {
        this.item_value = value;
    }

    /**
     * Binds all six columns at 1-based positions in the order of getInsertString and
     * getReplaceString; item_value is bound as a float.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.company_id, 1, pError)
            .bind(this.emp_id, 2, pError)
            .bind(this.item_date, 3, pError)
            .bind(this.hr_totalizer_id, 4, pError)
            .bind(this.item_value, 5, pError)
            .bind(this.sync_stamp, 6, pError);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.company_id, 1, pError)
            .bind(this.emp_id, 2, pError)
            .bind(this.item_date, 3, pError)
            .bind(this.hr_totalizer_id, 4, pError);
        return true;
    }

    /**
     * Only item_value and sync_stamp are changed, at positions 1 and 2; the four key values follow
     * at 3 to 6 for the WHERE clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.item_value, 1, pError)
            .bind(this.sync_stamp, 2, pError)
            .bind(this.company_id, 3, pError)
            .bind(this.emp_id, 4, pError)
            .bind(this.item_date, 5, pError)
            .bind(this.hr_totalizer_id, 6, pError);
        return true;
    }

    /**
     * Sets 0-based query parameters for getSelectByPrimaryKeyString, holding the same key as
     * bindStatementByPrimaryKey.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo pError)
    {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.emp_id, 1);
        query.setParameter(this.item_date, 2);
        query.setParameter(this.hr_totalizer_id, 3);
        return true;
    }

    /**
     * Leaving out hr_totalizer_id makes getFullIteratorString list every totalizer of the employee
     * for that date.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo pError)
    {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.emp_id, 1);
        query.setParameter(this.item_date, 2);
        return true;
    }

    /**
     * Reads six consecutive columns starting at offset; with offset 3, company_id comes from
     * column 3 and sync_stamp from column 8. The three string columns are trimmed, while the date
     * and the float are stored as read.
     */
    public void getDbValues(DbBaseQuery query, int offset)
    {
        this.company_id = query.getValue(offset + 0, this.company_id).trim();
        this.emp_id = query.getValue(offset + 1, this.emp_id).trim();
        this.item_date = query.getValue(offset + 2, this.item_date);
        this.hr_totalizer_id = query.getValue(offset + 3, this.hr_totalizer_id).trim();
        this.item_value = query.getValue(offset + 4, this.item_value);
        this.sync_stamp = query.getValue(offset + 5, this.sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    }

    /**
     * Only item_value is reset here, to zero; the key fields are left to the base class.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        this.item_value = 0.0F;
    }

    /**
     * Joins the key as company/employee/date/totalizer, for example "C1/E7/<date>/T1"; hashCode
     * and equals depend on the same four fields, which keeps them consistent.
     */
    @Override
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(this.company_id, this.emp_id, this.item_date.toString(), this.hr_totalizer_id));
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    /**
     * Any subclass instance with the same key compares equal; the date uses its own equals and the
     * three strings use StringUtilities.Equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HRWorkFlowAttendanceTotalizerDAO)
        {
            HRWorkFlowAttendanceTotalizerDAO b = (HRWorkFlowAttendanceTotalizerDAO) obj;
            return StringUtilities.Equal(b.company_id, this.company_id) && StringUtilities.Equal(b.emp_id, this.emp_id) && this.item_date.equals(b.item_date) && StringUtilities.Equal(b.hr_totalizer_id, this.hr_totalizer_id);
        }
        return false;
    }

    /**
     * Five columns declared here plus sync_stamp, matching the six placeholders of
     * getInsertString.
     */
    public static int getFieldCountSTATIC()
    {
        return 6;
    }

    public static String getTableNameSTATIC()
    {
        return "workflow_attendance_totalizers";
    }

    protected String getDeleteString()
    {
        return "delete from workflow_attendance_totalizers where company_id = ? AND emp_id = ? AND item_date = ? AND hr_totalizer_id = ?";
    }

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from workflow_attendance_totalizers where company_id = ? AND emp_id = ? AND item_date = ? AND hr_totalizer_id = ? limit 1)";
    }

    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, item_date, hr_totalizer_id, item_value, sync_stamp from workflow_attendance_totalizers WHERE company_id = ? AND emp_id = ? AND item_date = ?";
    }

    protected String getInsertString()
    {
        return "insert into workflow_attendance_totalizers(company_id, emp_id, item_date, hr_totalizer_id, item_value, sync_stamp) values(?,?,?,?,?,?)";
    }

    protected String getReplaceString()
    {
        return "replace into workflow_attendance_totalizers(company_id, emp_id, item_date, hr_totalizer_id, item_value, sync_stamp) values(?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, item_date, hr_totalizer_id, item_value, sync_stamp from workflow_attendance_totalizers where company_id = ? AND emp_id = ? AND item_date = ? AND hr_totalizer_id = ?";
    }

    /**
     * The keys are absent from the SET list, so an update can change a total but cannot move it to
     * another date or totalizer.
     */
    protected String getUpdateString()
    {
        return "update workflow_attendance_totalizers set item_value = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND item_date = ? AND hr_totalizer_id = ?";
    }

}
