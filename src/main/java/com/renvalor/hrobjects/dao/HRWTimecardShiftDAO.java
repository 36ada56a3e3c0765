/*
 * Maps one row of hrw_diff_timecard_shift onto fields for the DbSyncableDao base: a shift keyed by
 * company, plant, group and shift id, with a description, a duration and two start/end time pairs.
 * The four time fields are converted on the way in and out: binding calls toDbField on each, and
 * getDbValues rebuilds them with HRSpecializedTime.buildFromDbField. Each SQL string is paired
 * with a bind method whose parameter order matches its placeholders, and rows read back follow
 * getColumnsStringSTATIC order. Only the four key fields feed toString, hashCode and equals.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HRWTimecardShiftDAO extends DbSyncableDao
{
    protected String fk_company_id;
    protected String plantb_id;
    protected String presgrp_id;
    protected String shift_id;
    protected String shift_description;
    protected IHRInterval duration;
    /**
     * The four time fields must be non-null before any bind method runs, because binding calls
     * toDbField on each; emptyValues sets all four to HRSpecializedTime.zero().
     */
    protected IHRSpecializedTime start_time_1;
    protected IHRSpecializedTime end_time_1;
    protected IHRSpecializedTime start_time_2;
    protected IHRSpecializedTime end_time_2;

    /**
     * Ten declared fields plus the inherited sync_stamp give 11, which is the column and
     * placeholder count of the insert and replace strings.
     */
    public static int getFieldCountSTATIC()
    {
       return 11;
    }
    public int getFieldCount()
    {
       return getFieldCountSTATIC();
    }

    public static String getTableNameSTATIC()
    {
       return "hrw_diff_timecard_shift";
    }
    public String getTableName()
    {
       return getTableNameSTATIC();
    }

    /**
     * A non-null prefix such as "s" yields "s.shift_id" and so on, while null yields bare names.
     * The order matches what getDbValues reads.
     */
    public static String getColumnsStringSTATIC(String sTablePrefix)
    {
       return
       String.format("%1$sfk_company_id, %1$splantb_id, %1$spresgrp_id, %1$sshift_id, %1$sshift_description, %1$sduration, %1$sstart_time_1, %1$send_time_1, %1$sstart_time_2, %1$send_time_2, %1$ssync_stamp ",
                   sTablePrefix != null ? sTablePrefix + "." : "");
   
    }

    public static String getSelectStringSTATIC()
    {
    	return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    public String getFkCompanyId()
    {
       return fk_company_id;
    }

    public void setFkCompanyId(String val)
    {
       fk_company_id = val;
    }


    public String getPlantbId()
    {
       return plantb_id;
    }

    public void setPlantbId(String val)
    {
       plantb_id = val;
    }


    public String getPresgrpId()
    {
       return presgrp_id;
    }

    public void setPresgrpId(String val)
    {
       presgrp_id = val;
    }


    public String getShiftId()
    {
       return shift_id;
    }

    public void setShiftId(String val)
    {
       shift_id = val;
    }


    public String getShiftDescription()
    {
       return shift_description;
    }

    public void setShiftDescription(String val)
    {
       shift_description = val;
    }


    public IHRInterval getDuration()
    {
       return duration;
    }

    public void setDuration(IHRInterval val)
    {
       duration = val;
    }


    public IHRSpecializedTime getStartTime1()
    {
       return start_time_1;
    }

    public void setStartTime1(IHRSpecializedTime val)
    {
       start_time_1 = val;
    }


    public IHRSpecializedTime getEndTime1()
    {
       return end_time_1;
    }

    public void setEndTime1(IHRSpecializedTime val)
    {
       end_time_1 = val;
    }


    public IHRSpecializedTime getStartTime2()
    {
       return start_time_2;
    }

    public void setStartTime2(IHRSpecializedTime val)
    {
       start_time_2 = val;
    }


    public IHRSpecializedTime getEndTime2()
    {
       return end_time_2;
    }

    public void setEndTime2(IHRSpecializedTime val)
    {
       end_time_2 = val;
    }


    /**
     * Binds positions 1 to 11 in column order for insert and replace. The duration is bound as the
     * interval object itself, while each time is bound through toDbField, so a null time throws
     * here.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
       stmt.bind(fk_company_id, 1, err)
           .bind(plantb_id, 2, err)
           .bind(presgrp_id, 3, err)
           .bind(shift_id, 4, err)
           .bind(shift_description, 5, err)
           .bind(duration, 6, err)
           .bind(start_time_1.toDbField(), 7, err)
           .bind(end_time_1.toDbField(), 8, err)
           .bind(start_time_2.toDbField(), 9, err)
           .bind(end_time_2.toDbField(), 10, err)
           .bind(sync_stamp, 11, err);

        return true;
    }

    /**
     * Binds the four key columns at positions 1 to 4, for the key-based delete and existence
     * strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
       stmt.bind(fk_company_id, 1, err)
           .bind(plantb_id, 2, err)
           .bind(presgrp_id, 3, err)
           .bind(shift_id, 4, err);

        return true;
    }

    /**
     * Matches the update string: the five non-key columns and sync_stamp go at positions 1 to 7,
     * then the four key columns at 8 to 11 for the WHERE clause.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        stmt.bind(shift_description, 1, err)
            .bind(duration, 2, err)
            .bind(start_time_1.toDbField(), 3, err)
            .bind(end_time_1.toDbField(), 4, err)
            .bind(start_time_2.toDbField(), 5, err)
            .bind(end_time_2.toDbField(), 6, err)
            .bind(sync_stamp, 7, err)
            .bind(fk_company_id, 8, err)
            .bind(plantb_id, 9, err)
            .bind(presgrp_id, 10, err)
            .bind(shift_id, 11, err);

         return true;
    }

    /**
     * Zero-based query parameters 0 to 3 carry the same four key values.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
    {
       qry.setParameter(fk_company_id,0);
       qry.setParameter(plantb_id,1);
       qry.setParameter(presgrp_id,2);
       qry.setParameter(shift_id,3);

        return true;
    }

    /**
     * Binds three values and leaves out shift_id, so the full iterator returns every shift of one
     * company, plant and group.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
    {
       qry.setParameter(fk_company_id,0);
       qry.setParameter(plantb_id,1);
       qry.setParameter(presgrp_id,2);
        return true;
    }

    /**
     * Reads 11 consecutive columns from baseIdx. With baseIdx 0, column 5 is the duration and
     * columns 6 to 9 are the stored times. Each time is fetched as the type
     * HRSpecializedTime.getDbFieldTYPE() gives and then rebuilt into a time object. Strings are
     * trimmed, and the duration is kept as returned.
     */
    public void getDbValues(DbBaseQuery qry, int baseIdx)
    {
        fk_company_id = qry.getValue(baseIdx + 0, fk_company_id).trim();
        plantb_id = qry.getValue(baseIdx + 1, plantb_id).trim();
        presgrp_id = qry.getValue(baseIdx + 2, presgrp_id).trim();
        shift_id = qry.getValue(baseIdx + 3, shift_id).trim();
        shift_description = qry.getValue(baseIdx + 4, shift_description).trim();
        duration = qry.getValue(baseIdx + 5, duration);
        start_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(baseIdx + 6, HRSpecializedTime.getDbFieldTYPE()));
        end_time_1 = HRSpecializedTime.buildFromDbField(qry.getValue(baseIdx + 7, HRSpecializedTime.getDbFieldTYPE()));
        start_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(baseIdx + 8, HRSpecializedTime.getDbFieldTYPE()));
        end_time_2 = HRSpecializedTime.buildFromDbField(qry.getValue(baseIdx + 9, HRSpecializedTime.getDbFieldTYPE()));
        sync_stamp = qry.getValue(baseIdx + 10, sync_stamp);
    }


    public void getDbValues(DbBaseQuery qry)
    {
      getDbValues(qry, 0);
    }


    /**
     * Resets the non-key columns to an empty string and zero values, so a following bind can call
     * toDbField on every time field. The key fields are not touched here.
     */
    public void emptyValues()
    {
        super.emptyValues();
        shift_description = "";
        duration = HRInterval.zero();
        start_time_1 = HRSpecializedTime.zero();
        end_time_1 = HRSpecializedTime.zero();
        start_time_2 = HRSpecializedTime.zero();
        end_time_2 = HRSpecializedTime.zero();
    }

    /**
     * Joins the key values with slashes, for example C1/P1/G1/S1; hashCode is derived from this
     * text.
     */
    public String toString()
    {
    	return StringUtilities.join("/", Arrays.asList(new String[] { fk_company_id, plantb_id, presgrp_id, shift_id }));  
    }

    public int hashCode()
    {
        return toString().hashCode();
    }

    /**
     * Equality rests on the four key fields only, which matches toString and hashCode.
     */
    public boolean equals(Object aObject)
    {
        if (aObject instanceof HRWTimecardShiftDAO) {
            final HRWTimecardShiftDAO other = (HRWTimecardShiftDAO)aObject;
            return (StringUtilities.Equal(other.fk_company_id, fk_company_id)
        			&& (StringUtilities.Equal(other.plantb_id, plantb_id)
        			&& (StringUtilities.Equal(other.presgrp_id, presgrp_id)
        			&& (StringUtilities.Equal(other.shift_id, shift_id)))));
       } else {
            return false;
        }
    }

    protected String getDeleteString()
    {
       return "delete from hrw_diff_timecard_shift where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND shift_id = ?";
    }
    protected String getExistenceQueryString()
    {
       return "select exists(select 1 from hrw_diff_timecard_shift where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND shift_id = ? limit 1)";
    }

    /**
     * Uses the same column order as getColumnsStringSTATIC, with three placeholders filled by
     * bindFullIterator.
     */
    protected String getFullIteratorString()
    {
       return "select fk_company_id, plantb_id, presgrp_id, shift_id, shift_description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from hrw_diff_timecard_shift WHERE fk_company_id = ? AND plantb_id = ? AND presgrp_id = ?";
    }

    protected String getInsertString()
    {
       return "insert into hrw_diff_timecard_shift(fk_company_id, plantb_id, presgrp_id, shift_id, shift_description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Uses the same columns and bindAllColumns layout as the insert; REPLACE writes over an
     * existing row that has the same key.
     */
    protected String getReplaceString()
    {
       return "replace into hrw_diff_timecard_shift(fk_company_id, plantb_id, presgrp_id, shift_id, shift_description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
       return "select fk_company_id, plantb_id, presgrp_id, shift_id, shift_description, duration, start_time_1, end_time_1, start_time_2, end_time_2, sync_stamp from hrw_diff_timecard_shift where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND shift_id = ?";
    }

    /**
     * The key columns are not in the SET list, so an update keeps the row's key. The placeholder
     * order is the one bindForFullUpdate uses.
     */
    protected String getUpdateString()
    {
       return "update hrw_diff_timecard_shift set shift_description = ?, duration = ?, start_time_1 = ?, end_time_1 = ?, start_time_2 = ?, end_time_2 = ?, sync_stamp = ?  where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND shift_id = ?";
    }

}
