/*
 * Maps rows of the workflow_attendance_reasons table to and from Java fields, one object per row,
 * on top of the DbSyncableDao base. The SQL-text methods and the bind methods are paired: each SQL
 * string's placeholders must line up with the order in which the matching bind method fills them.
 * A row is keyed by company, employee, item date and row id, and only those four fields count for
 * equality, hashing and toString. The full iterator walks every row for one company, employee and
 * date. getDbValues reads result columns back in the same order that getColumnsStringSTATIC lists
 * them.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HRWorkflowAttendanceReasonDAO extends DbSyncableDao
{
    /**
     * company_id, emp_id, item_date and row_id form the key. They are the WHERE columns of the
     * delete, existence, select and update statements, and the only fields compared by equals.
     */
    protected String company_id;
    protected String emp_id;
    protected IHRDate item_date;
    protected String row_id;
    /**
     * Start and end times are written through toDbField and read back through
     * HRSpecializedTime.buildFromDbField, so the column holds the database form, not the object.
     */
    protected IHRSpecializedTime start_time;
    protected IHRSpecializedTime end_time;
    protected float item_value;
    protected int format_value;
    protected String hr_reason_id;
    protected int hr_reason_group_id;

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

    public static String getColumnsStringSTATIC(String prefix)
    {
        // The prefix qualifies every column, so "w" gives "w.company_id, w.emp_id, ...,
        // w.sync_stamp " and null gives bare names. The order here is the order getDbValues reads.
        return String.format("%1$scompany_id, %1$semp_id, %1$sitem_date, %1$srow_id, %1$sstart_time, %1$send_time, %1$sitem_value, %1$sformat_value, %1$shr_reason_id, %1$shr_reason_group_id, %1$ssync_stamp ", prefix==null?"":(prefix+"."));
    }

    public static String getSelectStringSTATIC()
    {
        // There is no WHERE clause here; callers append their own conditions after the trailing
        // space.
        return "select " + getColumnsStringSTATIC(null) + " from " +
                   getTableNameSTATIC() + " ";
    }

    public String getCompanyId()
    {
        return company_id;
    }

    public void setCompanyId(String companyId)
    {
        company_id = companyId;
    }

    public String getEmpId()
    {
        return emp_id;
    }

    public void setEmpId(String empId)
    {
        emp_id = empId;
    }

    public IHRDate getItemDate()
    {
        return item_date;
    }

    public void setItemDate(IHRDate itemDate)
    {
        item_date = itemDate;
    }

    public String getRowId()
    {
        return row_id;
    }

    public void setRowId(String rowId)
    {
        row_id = rowId;
    }

    public IHRSpecializedTime getStartTime()
    {
        return start_time;
    }

    public void setStartTime(IHRSpecializedTime startTime)
    {
        start_time = startTime;
    }

    public IHRSpecializedTime getEndTime()
    {
        return end_time;
    }

    public void setEndTime(IHRSpecializedTime endTime)
    {
        end_time = endTime;
    }

    public float getItemValue()
    {
        return item_value;
    }

    public void setItemValue(float itemValue)
    {
        item_value = itemValue;
    }

    public int getFormatValue()
    {
        return format_value;
    }

    public void setFormatValue(int formatValue)
    {
        format_value = formatValue;
    }

    public String getHrReasonId()
    {
        return hr_reason_id;
    }

    public void setHrReasonId(String hrReasonId)
    {
        hr_reason_id = hrReasonId;
    }

    public int getHrReasonGroupId()
    {
        return hr_reason_group_id;
    }

    public void setHrReasonGroupId(int hrReasonGroupId)
    {
        hr_reason_group_id = hrReasonGroupId;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
        // Statement positions are 1-based and follow the column order of the insert and replace
        // strings, 11 placeholders in all. start_time and end_time are dereferenced, so they must
        // be set first (emptyValues sets them to zero).
        stmt	.bind(company_id, 1, err)
                .bind(emp_id, 2, err)
                .bind(item_date, 3, err)
                .bind(row_id, 4, err)
                .bind(start_time.toDbField(), 5, err)
                .bind(end_time.toDbField(), 6, err)
                .bind(item_value, 7, err)
                .bind(format_value, 8, err)
                .bind(hr_reason_id, 9, err)
                .bind(hr_reason_group_id, 10, err)
                .bind(sync_stamp, 11, err)
                ;
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
        // Fills the four key placeholders used by the delete string, in the order company,
        // employee, date, row id.
        stmt	.bind(company_id, 1, err)
                .bind(emp_id, 2, err)
                .bind(item_date, 3, err)
                .bind(row_id, 4, err)
                ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        // The update string lists the six data columns and sync_stamp first, then the key in its
        // WHERE clause. So the key binds last, at positions 8 to 11, not first as in the insert.
        stmt	.bind(start_time.toDbField(), 1, err)
                .bind(end_time.toDbField(), 2, err)
                .bind(item_value, 3, err)
                .bind(format_value, 4, err)
                .bind(hr_reason_id, 5, err)
                .bind(hr_reason_group_id, 6, err)
                .bind(sync_stamp, 7, err)
                .bind(company_id, 8, err)
                .bind(emp_id, 9, err)
                .bind(item_date, 10, err)
                .bind(row_id, 11, err)
                ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err)
    {
        // Query parameters here are 0-based, unlike the 1-based statement binds above. Indices 0
        // to 3 match the four placeholders of the select-by-key and existence strings.
        query.setParameter(company_id, 0);
        query.setParameter(emp_id, 1);
        query.setParameter(item_date, 2);
        query.setParameter(row_id, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err)
    {
        // Only three parameters are bound because the iterator's WHERE leaves row_id open. It
        // therefore returns every row for one company, employee and date.
        query.setParameter(company_id, 0);
        query.setParameter(emp_id, 1);
        query.setParameter(item_date, 2);
        return true;
    }

    public void getDbValues(DbBaseQuery qry, int offset)
    {
        // The offset lets this row be read from a result in which its 11 columns start after other
        // columns, as with a prefixed join. String values are trimmed of surrounding whitespace as
        // they are read.
        company_id = qry.getValue(offset+0, company_id).trim();
        emp_id = qry.getValue(offset+1, emp_id).trim();
        item_date = qry.getValue(offset+2, item_date);
        row_id = qry.getValue(offset+3, row_id).trim();
        start_time = HRSpecializedTime.buildFromDbField(qry.getValue(offset+4, HRSpecializedTime.getDbFieldTYPE()));
        end_time = HRSpecializedTime.buildFromDbField(qry.getValue(offset+5, HRSpecializedTime.getDbFieldTYPE()));
        item_value = qry.getValue(offset+6, item_value);
        format_value = qry.getValue(offset+7, format_value);
        hr_reason_id = qry.getValue(offset+8, hr_reason_id).trim();
        hr_reason_group_id = qry.getValue(offset+9, hr_reason_group_id);
        sync_stamp = qry.getValue(offset+10, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery qry)
    {
        // A plain select from this table puts its columns first, so reading starts at offset 0.
        getDbValues(qry, 0);
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // This override resets only the non-key columns; the four key fields are not touched here.
        start_time = HRSpecializedTime.zero();
        end_time = HRSpecializedTime.zero();
        item_value = 0.0f;
        format_value = 0;
        hr_reason_id = "";
        hr_reason_group_id = 0;
    }

    @Override
    public String toString()
    {
        // Joins the key with "/", for example company C1, employee E7 and row R3 give
        // "C1/E7/<date>/R3".
        return StringUtilities.join("/", Arrays.asList(company_id, emp_id, item_date.toString(), row_id));
    }

    @Override
    public int hashCode()
    {
        // The hash is derived from the same key string that equals compares field by field.
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HRWorkflowAttendanceReasonDAO)
        {
            HRWorkflowAttendanceReasonDAO other = (HRWorkflowAttendanceReasonDAO)obj;
            // Only the four key fields are compared, so two rows with different times or values
            // but the same key are equal. item_date is dereferenced on this object and must not be
            // null.
            return  (StringUtilities.Equal(other.company_id, company_id)) &&
                    (StringUtilities.Equal(other.emp_id, emp_id)) &&
                    (item_date.equals(other.item_date)) &&
                    (StringUtilities.Equal(other.row_id, row_id)) ;
        }
        else
        {
            return false;
        }
    }

    public static int getFieldCountSTATIC()
    {
        // Eleven is the ten data fields plus sync_stamp, matching the column list and the insert
        // placeholders.
        return 11;
    }

    public static String getTableNameSTATIC()
    {
        return "workflow_attendance_reasons";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from workflow_attendance_reasons where company_id = ? AND emp_id = ? AND item_date = ? AND row_id = ?";
    }

    @Override
    protected String getExistenceQueryString()
    {
        // Returns a single boolean-like value telling whether a row with the bound key exists.
        return "select exists(select 1 from workflow_attendance_reasons where company_id = ? AND emp_id = ? AND item_date = ? AND row_id = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, item_date, row_id, start_time, end_time, item_value, format_value, hr_reason_id, hr_reason_group_id, sync_stamp from workflow_attendance_reasons WHERE company_id = ? AND emp_id = ? AND item_date = ?";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into workflow_attendance_reasons(company_id, emp_id, item_date, row_id, start_time, end_time, item_value, format_value, hr_reason_id, hr_reason_group_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Same column order as the insert, so bindAllColumns serves both. A row with the same key
        // is replaced rather than rejected.
        return "replace into workflow_attendance_reasons(company_id, emp_id, item_date, row_id, start_time, end_time, item_value, format_value, hr_reason_id, hr_reason_group_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, item_date, row_id, start_time, end_time, item_value, format_value, hr_reason_id, hr_reason_group_id, sync_stamp from workflow_attendance_reasons where company_id = ? AND emp_id = ? AND item_date = ? AND row_id = ?";
    }

    @Override
    protected String getUpdateString()
    {
        return "update workflow_attendance_reasons set start_time = ?, end_time = ?, item_value = ?, format_value = ?, hr_reason_id = ?, hr_reason_group_id = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND item_date = ? AND row_id = ?";
    }

}
