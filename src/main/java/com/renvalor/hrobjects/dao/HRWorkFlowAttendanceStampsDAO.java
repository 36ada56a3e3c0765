/*
 * Maps one row of workflow_attendance_stamps onto fields and supplies the SQL that the
 * DbSyncableDao base runs against that table. A row is a stamp keyed by company, employee, date
 * and time. Each SQL string is paired with a bind method, and both must list their parameters in
 * the same order. The key-only statements use bindStatementByPrimaryKey or bindQueryByPrimaryKey,
 * insert and replace use bindAllColumns, update uses bindForFullUpdate, and the per-day listing
 * uses bindFullIterator. getDbValues reads a result row back in the column order of
 * getColumnsStringSTATIC, and toString, hashCode and equals all work on the four key fields only.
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

/**
 * Abstract, so objects are made through a subclass; sync_stamp, the thirteenth column, is
 * inherited rather than declared here.
 */
public abstract class HRWorkFlowAttendanceStampsDAO extends DbSyncableDao
{
    /**
     * The first four fields form the primary key used in every WHERE clause below; the others are
     * plain data columns.
     */
    protected String company_id;
    protected String emp_id;
    protected IHRDate item_date;
    protected IHRSpecializedTime item_time;
    protected String direction_value;
    protected String cause_id;
    protected String station_id;
    protected int stamp_source_value;
    protected boolean is_rounded;
    protected boolean is_original;
    protected String geofence_id;
    protected boolean datetime_validated;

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
     * Prefixes every column with "tableName." when a name is given, so for "s" the list reads
     * "s.company_id, s.emp_id, ..., s.sync_stamp " for use in joins; with null the names stay
     * bare. The trailing space lets more text follow directly.
     */
    public static String getColumnsStringSTATIC(String tableName) {
        return String.format("%1$scompany_id, %1$semp_id, %1$sitem_date, %1$sitem_time, %1$sdirection_value, %1$scause_id, %1$sstation_id, %1$sstamp_source_value, %1$sis_rounded, %1$sis_original, %1$sgeofence_id, %1$sdatetime_validated, %1$ssync_stamp ",
          ((tableName != null) ? (tableName + ".") : ""));
    }

    /**
     * Builds "select <all 13 columns> from workflow_attendance_stamps " with no WHERE clause, so
     * the caller appends any filter.
     */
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

    public IHRSpecializedTime getItemTime()
    {
        return this.item_time;
    }

    public void setItemTime(IHRSpecializedTime value)
    {
        this.item_time = value;
    }

    public String getDirectionValue()
    {
        return this.direction_value;
    }

    public void setDirectionValue(String value)
    {
        this.direction_value = value;
    }

    public String getCauseId()
    {
        return this.cause_id;
    }

    public void setCauseId(String value)
    {
        this.cause_id = value;
    }

    public String getStationId()
    {
        return this.station_id;
    }

    public void setStationId(String value)
    {
        this.station_id = value;
    }

    public int getStampSourceValue()
    {
        return this.stamp_source_value;
    }

    public void setStampSourceValue(int value)
    {
        this.stamp_source_value = value;
    }

    public boolean getIsRounded()
    {
        return this.is_rounded;
    }

    public void setIsRounded(boolean value)
    {
        this.is_rounded = value;
    }

    public boolean getIsOriginal()
    {
        return this.is_original;
    }

    public void setIsOriginal(boolean value)
    {
        this.is_original = value;
    }

    public String getGeofenceId()
    {
        return this.geofence_id;
    }

    public void setGeofenceId(String value)
    {
        this.geofence_id = value;
    }

    public boolean getDatetimeValidated()
    {
        return this.datetime_validated;
    }

    public void setDatetimeValidated(boolean value)
    {
        this.datetime_validated = value;
    }

    /**
     * Binds all 13 columns at 1-based positions in the same order as the column lists of
     * getInsertString and getReplaceString; reordering either side breaks the mapping. The time
     * key is bound in its database form via toDbField, and problems from each bind are collected
     * in pError rather than in the return value.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.company_id, 1, pError)
            .bind(this.emp_id, 2, pError)
            .bind(this.item_date, 3, pError)
            .bind(this.item_time.toDbField(), 4, pError)
            .bind(this.direction_value, 5, pError)
            .bind(this.cause_id, 6, pError)
            .bind(this.station_id, 7, pError)
            .bind(this.stamp_source_value, 8, pError)
            .bind(this.is_rounded, 9, pError)
            .bind(this.is_original, 10, pError)
            .bind(this.geofence_id, 11, pError)
            .bind(this.datetime_validated, 12, pError)
            .bind(this.sync_stamp, 13, pError);
        return true;
    }

    /**
     * Binds only the four key columns at positions 1 to 4, matching the WHERE placeholders of
     * getDeleteString and getExistenceQueryString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.company_id, 1, pError)
            .bind(this.emp_id, 2, pError)
            .bind(this.item_date, 3, pError)
            .bind(this.item_time.toDbField(), 4, pError);
        return true;
    }

    /**
     * Binds the eight data columns and sync_stamp first (1 to 9) and the four key columns last (10
     * to 13), because getUpdateString puts the SET placeholders before the WHERE ones.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo pError)
    {
        statement.bind(this.direction_value, 1, pError)
            .bind(this.cause_id, 2, pError)
            .bind(this.station_id, 3, pError)
            .bind(this.stamp_source_value, 4, pError)
            .bind(this.is_rounded, 5, pError)
            .bind(this.is_original, 6, pError)
            .bind(this.geofence_id, 7, pError)
            .bind(this.datetime_validated, 8, pError)
            .bind(this.sync_stamp, 9, pError)
            .bind(this.company_id, 10, pError)
            .bind(this.emp_id, 11, pError)
            .bind(this.item_date, 12, pError)
            .bind(this.item_time.toDbField(), 13, pError);
        return true;
    }

    /**
     * Sets the same four key values as bindStatementByPrimaryKey, but on a DbBaseQuery, whose
     * setParameter takes 0-based positions; pairs with getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo pError)
    {
        query.setParameter(this.company_id, 0);
        query.setParameter(this.emp_id, 1);
        query.setParameter(this.item_date, 2);
        query.setParameter(this.item_time.toDbField(), 3);
        return true;
    }

    /**
     * Binds only company, employee and date, so getFullIteratorString returns every stamp of that
     * employee on that day, whatever its time.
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
     * Reads 13 consecutive result columns starting at offset, in getColumnsStringSTATIC order. A
     * nonzero offset lets these columns sit after others in a joined select: with offset 5,
     * company_id comes from column 5 and sync_stamp from column 17. String values are trimmed of
     * surrounding whitespace.
     */
    public void getDbValues(DbBaseQuery query, int offset)
    {
        this.company_id = query.getValue(offset + 0, this.company_id).trim();
        this.emp_id = query.getValue(offset + 1, this.emp_id).trim();
        this.item_date = query.getValue(offset + 2, this.item_date);
        // The time is read in the raw database type given by getDbFieldTYPE and rebuilt with
        // buildFromDbField, the reverse of the toDbField call used when binding.
        this.item_time = HRSpecializedTime.buildFromDbField(query.getValue(offset + 3, HRSpecializedTime.getDbFieldTYPE()));
        this.direction_value = query.getValue(offset + 4, this.direction_value).trim();
        this.cause_id = query.getValue(offset + 5, this.cause_id).trim();
        this.station_id = query.getValue(offset + 6, this.station_id).trim();
        this.stamp_source_value = query.getValue(offset + 7, this.stamp_source_value);
        this.is_rounded = query.getValue(offset + 8, this.is_rounded);
        this.is_original = query.getValue(offset + 9, this.is_original);
        this.geofence_id = query.getValue(offset + 10, this.geofence_id).trim();
        this.datetime_validated = query.getValue(offset + 11, this.datetime_validated);
        this.sync_stamp = query.getValue(offset + 12, this.sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    }

    /**
     * Runs the base reset first, then sets the non-key columns to empty strings, zero and false;
     * this override leaves the four key fields to the base class.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        this.direction_value = "";
        this.cause_id = "";
        this.station_id = "";
        this.stamp_source_value = 0;
        this.is_rounded = false;
        this.is_original = false;
        this.geofence_id = "";
        this.datetime_validated = false;
    }

    /**
     * Joins only the key fields with "/", giving for company "C1" and employee "E7" a string of
     * the form "C1/E7/<date>/<time>"; data columns do not appear.
     */
    @Override
    public String toString()
    {
        return StringUtilities.join("/", Arrays.asList(this.company_id, this.emp_id, this.item_date.toString(), this.item_time.toString()));
    }

    /**
     * Hashing the key string keeps hashCode consistent with equals, since both depend only on the
     * four key fields.
     */
    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    /**
     * Accepts any subclass of this DAO, so two different subclasses with the same key compare
     * equal; strings go through StringUtilities.Equal, while date and time use their own equals.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HRWorkFlowAttendanceStampsDAO)
        {
            HRWorkFlowAttendanceStampsDAO b = (HRWorkFlowAttendanceStampsDAO) obj;
            return StringUtilities.Equal(b.company_id, this.company_id) && StringUtilities.Equal(b.emp_id, this.emp_id) && this.item_date.equals(b.item_date) && this.item_time.equals(b.item_time);
        }
        return false;
    }

    /**
     * Twelve columns declared here plus sync_stamp; this must stay equal to the placeholder count
     * of getInsertString.
     */
    public static int getFieldCountSTATIC()
    {
        return 13;
    }

    public static String getTableNameSTATIC()
    {
        return "workflow_attendance_stamps";
    }

    /**
     * The delete, existence and select-by-key strings all filter on the same four key columns in
     * the same order, which the key bind methods rely on.
     */
    protected String getDeleteString()
    {
        return "delete from workflow_attendance_stamps where company_id = ? AND emp_id = ? AND item_date = ? AND item_time = ?";
    }

    /**
     * Yields a single true or false column instead of the row itself.
     */
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from workflow_attendance_stamps where company_id = ? AND emp_id = ? AND item_date = ? AND item_time = ? limit 1)";
    }

    protected String getFullIteratorString()
    {
        return "select company_id, emp_id, item_date, item_time, direction_value, cause_id, station_id, stamp_source_value, is_rounded, is_original, geofence_id, datetime_validated, sync_stamp from workflow_attendance_stamps WHERE company_id = ? AND emp_id = ? AND item_date = ?";
    }

    protected String getInsertString()
    {
        return "insert into workflow_attendance_stamps(company_id, emp_id, item_date, item_time, direction_value, cause_id, station_id, stamp_source_value, is_rounded, is_original, geofence_id, datetime_validated, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Unlike the insert, replace writes the row even when one with the same key already exists,
     * replacing it.
     */
    protected String getReplaceString()
    {
        return "replace into workflow_attendance_stamps(company_id, emp_id, item_date, item_time, direction_value, cause_id, station_id, stamp_source_value, is_rounded, is_original, geofence_id, datetime_validated, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, emp_id, item_date, item_time, direction_value, cause_id, station_id, stamp_source_value, is_rounded, is_original, geofence_id, datetime_validated, sync_stamp from workflow_attendance_stamps where company_id = ? AND emp_id = ? AND item_date = ? AND item_time = ?";
    }

    /**
     * The SET list excludes the key columns, so an update can change a stamp's data but never move
     * it to another date or time.
     */
    protected String getUpdateString()
    {
        return "update workflow_attendance_stamps set direction_value = ?, cause_id = ?, station_id = ?, stamp_source_value = ?, is_rounded = ?, is_original = ?, geofence_id = ?, datetime_validated = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND item_date = ? AND item_time = ?";
    }

}
