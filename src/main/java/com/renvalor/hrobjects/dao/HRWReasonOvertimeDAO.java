/*
 * Maps one row of the hrw_diff_reason_overtimes table onto fields, keyed by company, plant, group,
 * approver flag, source and target, for use through the DbSyncableDao base. Each SQL string getter
 * is paired with a bind method whose parameter order must match its placeholders. The insert and
 * replace strings take all 14 columns from bindAllColumns. The delete, existence and select-by-key
 * strings take the six key values bound by bindStatementByPrimaryKey or bindQueryByPrimaryKey.
 * Rows read back enter through getDbValues in getColumnsStringSTATIC order, and only the key
 * fields feed toString, hashCode and equals.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRWReasonOvertimeDAO extends DbSyncableDao
{
    protected String fk_company_id;
    protected String plantb_id;
    protected String presgrp_id;
    /**
     * This flag is part of the primary key, not a plain attribute, so rows that differ only in it
     * are distinct rows and it is bound in every key lookup.
     */
    protected boolean is_approver;
    protected String source_id;
    protected String target_id;
    protected String source_description;
    protected String source_alias;
    protected String source_process_id;
    protected String target_description;
    protected String target_alias;
    protected String target_process_id;
    protected boolean has_mandatory_cause;

    /**
     * Thirteen declared fields plus the inherited sync_stamp give 14, which matches the 14 columns
     * and 14 placeholders of the insert and replace strings.
     */
    public static int getFieldCountSTATIC()
    {
       return 14;
    }
    public int getFieldCount()
    {
       return getFieldCountSTATIC();
    }

    public static String getTableNameSTATIC()
    {
       return "hrw_diff_reason_overtimes";
    }
    public String getTableName()
    {
       return getTableNameSTATIC();
    }

    /**
     * With prefix "r", each name becomes "r.fk_company_id" and so on, which qualifies the columns
     * in a join; null yields bare names. The order is the order getDbValues reads, and the
     * trailing space lets text follow directly.
     */
    public static String getColumnsStringSTATIC(String sTablePrefix)
    {
       return
       String.format("%1$sfk_company_id, %1$splantb_id, %1$spresgrp_id, %1$sis_approver, %1$ssource_id, %1$starget_id, %1$ssource_description, %1$ssource_alias, %1$ssource_process_id, %1$starget_description, %1$starget_alias, %1$starget_process_id, %1$shas_mandatory_cause, %1$ssync_stamp ",
                   sTablePrefix != null ? sTablePrefix + "." : "");
   
    }

    /**
     * Selects every column with no WHERE clause; the trailing space lets a condition be appended.
     */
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


    public boolean getIsApprover()
    {
       return is_approver;
    }

    public void setIsApprover(boolean val)
    {
       is_approver = val;
    }


    public String getSourceId()
    {
       return source_id;
    }

    public void setSourceId(String val)
    {
       source_id = val;
    }


    public String getTargetId()
    {
       return target_id;
    }

    public void setTargetId(String val)
    {
       target_id = val;
    }


    public String getSourceDescription()
    {
       return source_description;
    }

    public void setSourceDescription(String val)
    {
       source_description = val;
    }


    public String getSourceAlias()
    {
       return source_alias;
    }

    public void setSourceAlias(String val)
    {
       source_alias = val;
    }


    public String getSourceProcessId()
    {
       return source_process_id;
    }

    public void setSourceProcessId(String val)
    {
       source_process_id = val;
    }


    public String getTargetDescription()
    {
       return target_description;
    }

    public void setTargetDescription(String val)
    {
       target_description = val;
    }


    public String getTargetAlias()
    {
       return target_alias;
    }

    public void setTargetAlias(String val)
    {
       target_alias = val;
    }


    public String getTargetProcessId()
    {
       return target_process_id;
    }

    public void setTargetProcessId(String val)
    {
       target_process_id = val;
    }


    public boolean getHasMandatoryCause()
    {
       return has_mandatory_cause;
    }

    public void setHasMandatoryCause(boolean val)
    {
       has_mandatory_cause = val;
    }


    /**
     * Fills positions 1 to 14 in table column order to match the insert and replace strings.
     * DbStatement positions are one-based here, unlike the zero-based DbBaseQuery parameters
     * further down. Bind problems go into err, and the method returns true in every case.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
       stmt.bind(fk_company_id, 1, err)
           .bind(plantb_id, 2, err)
           .bind(presgrp_id, 3, err)
           .bind(is_approver, 4, err)
           .bind(source_id, 5, err)
           .bind(target_id, 6, err)
           .bind(source_description, 7, err)
           .bind(source_alias, 8, err)
           .bind(source_process_id, 9, err)
           .bind(target_description, 10, err)
           .bind(target_alias, 11, err)
           .bind(target_process_id, 12, err)
           .bind(has_mandatory_cause, 13, err)
           .bind(sync_stamp, 14, err);

        return true;
    }

    /**
     * Binds only the six key columns, at positions 1 to 6, in the order of the WHERE clauses of
     * the delete and existence strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
       stmt.bind(fk_company_id, 1, err)
           .bind(plantb_id, 2, err)
           .bind(presgrp_id, 3, err)
           .bind(is_approver, 4, err)
           .bind(source_id, 5, err)
           .bind(target_id, 6, err);

        return true;
    }

    /**
     * Follows the update string: the seven non-key columns and sync_stamp come first in SET order,
     * then the six key columns for the WHERE clause, so position 9 is fk_company_id. Reordering
     * either group would write values into the wrong columns.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        stmt.bind(source_description, 1, err)
            .bind(source_alias, 2, err)
            .bind(source_process_id, 3, err)
            .bind(target_description, 4, err)
            .bind(target_alias, 5, err)
            .bind(target_process_id, 6, err)
            .bind(has_mandatory_cause, 7, err)
            .bind(sync_stamp, 8, err)
            .bind(fk_company_id, 9, err)
            .bind(plantb_id, 10, err)
            .bind(presgrp_id, 11, err)
            .bind(is_approver, 12, err)
            .bind(source_id, 13, err)
            .bind(target_id, 14, err);

         return true;
    }

    /**
     * Binds the same six key values as bindStatementByPrimaryKey, but DbBaseQuery parameters are
     * zero-based, so fk_company_id goes to 0 and target_id goes to 5.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
    {
       qry.setParameter(fk_company_id,0);
       qry.setParameter(plantb_id,1);
       qry.setParameter(presgrp_id,2);
       qry.setParameter(is_approver,3);
       qry.setParameter(source_id,4);
       qry.setParameter(target_id,5);

        return true;
    }

    /**
     * Binds five values and leaves out target_id, matching the five placeholders of the full
     * iterator string. The query therefore returns every target row for one company, plant, group,
     * approver flag and source.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
    {
       qry.setParameter(fk_company_id,0);
       qry.setParameter(plantb_id,1);
       qry.setParameter(presgrp_id,2);
       qry.setParameter(is_approver,3);
       qry.setParameter(source_id,4);
        return true;
    }

    /**
     * Reads 14 consecutive columns starting at baseIdx, in getColumnsStringSTATIC order. A nonzero
     * baseIdx lets these columns sit after others in a wider row: with baseIdx 3, fk_company_id
     * comes from column 3 and sync_stamp from column 16. String values are trimmed, so equals and
     * hashCode see them without surrounding whitespace.
     */
    public void getDbValues(DbBaseQuery qry, int baseIdx)
    {
        fk_company_id = qry.getValue(baseIdx + 0, fk_company_id).trim();
        plantb_id = qry.getValue(baseIdx + 1, plantb_id).trim();
        presgrp_id = qry.getValue(baseIdx + 2, presgrp_id).trim();
        is_approver = qry.getValue(baseIdx + 3, is_approver);
        source_id = qry.getValue(baseIdx + 4, source_id).trim();
        target_id = qry.getValue(baseIdx + 5, target_id).trim();
        source_description = qry.getValue(baseIdx + 6, source_description).trim();
        source_alias = qry.getValue(baseIdx + 7, source_alias).trim();
        source_process_id = qry.getValue(baseIdx + 8, source_process_id).trim();
        target_description = qry.getValue(baseIdx + 9, target_description).trim();
        target_alias = qry.getValue(baseIdx + 10, target_alias).trim();
        target_process_id = qry.getValue(baseIdx + 11, target_process_id).trim();
        has_mandatory_cause = qry.getValue(baseIdx + 12, has_mandatory_cause);
        sync_stamp = qry.getValue(baseIdx + 13, sync_stamp);
    }


    public void getDbValues(DbBaseQuery qry)
    {
      getDbValues(qry, 0);
    }


    /**
     * Resets the descriptive columns to empty strings and has_mandatory_cause to false. The key
     * fields are not touched by this method itself.
     */
    public void emptyValues()
    {
        super.emptyValues();
        source_description = "";
        source_alias = "";
        source_process_id = "";
        target_description = "";
        target_alias = "";
        target_process_id = "";
        has_mandatory_cause = false;
    }

    /**
     * Joins the six key values with slashes, for example C1/P1/G1/true/S1/T1, so the text
     * identifies one row.
     */
    public String toString()
    {
    	return StringUtilities.join("/", Arrays.asList(new String[] { fk_company_id, plantb_id, presgrp_id, String.valueOf(is_approver), source_id, target_id }));  
    }

    /**
     * Hashes the key text, so objects that are equal under equals, which compares the same six key
     * fields, get equal hash codes.
     */
    public int hashCode()
    {
        return toString().hashCode();
    }

    /**
     * Compares only the key fields, so the descriptive columns and sync_stamp do not affect
     * equality.
     */
    public boolean equals(Object aObject)
    {
        if (aObject instanceof HRWReasonOvertimeDAO) {
            final HRWReasonOvertimeDAO other = (HRWReasonOvertimeDAO)aObject;
            return (StringUtilities.Equal(other.fk_company_id, fk_company_id)
        			&& (StringUtilities.Equal(other.plantb_id, plantb_id)
        			&& (StringUtilities.Equal(other.presgrp_id, presgrp_id)
        			&& (other.is_approver == is_approver)
        			&& (StringUtilities.Equal(other.source_id, source_id)
        			&& (StringUtilities.Equal(other.target_id, target_id))))));
       } else {
            return false;
        }
    }

    protected String getDeleteString()
    {
       return "delete from hrw_diff_reason_overtimes where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND is_approver = ? AND source_id = ? AND target_id = ?";
    }
    /**
     * Yields a single row whose one column tells whether a row with this six-part key exists;
     * limit 1 stops the search at the first match.
     */
    protected String getExistenceQueryString()
    {
       return "select exists(select 1 from hrw_diff_reason_overtimes where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND is_approver = ? AND source_id = ? AND target_id = ? limit 1)";
    }

    protected String getFullIteratorString()
    {
       return "select fk_company_id, plantb_id, presgrp_id, is_approver, source_id, target_id, source_description, source_alias, source_process_id, target_description, target_alias, target_process_id, has_mandatory_cause, sync_stamp from hrw_diff_reason_overtimes WHERE fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND is_approver = ? AND source_id = ?";
    }

    protected String getInsertString()
    {
       return "insert into hrw_diff_reason_overtimes(fk_company_id, plantb_id, presgrp_id, is_approver, source_id, target_id, source_description, source_alias, source_process_id, target_description, target_alias, target_process_id, has_mandatory_cause, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Uses the same 14 columns and bindAllColumns layout as the insert. Under REPLACE semantics,
     * an existing row with the same key is removed and the new one is written in its place.
     */
    protected String getReplaceString()
    {
       return "replace into hrw_diff_reason_overtimes(fk_company_id, plantb_id, presgrp_id, is_approver, source_id, target_id, source_description, source_alias, source_process_id, target_description, target_alias, target_process_id, has_mandatory_cause, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
       return "select fk_company_id, plantb_id, presgrp_id, is_approver, source_id, target_id, source_description, source_alias, source_process_id, target_description, target_alias, target_process_id, has_mandatory_cause, sync_stamp from hrw_diff_reason_overtimes where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND is_approver = ? AND source_id = ? AND target_id = ?";
    }

    /**
     * The SET list leaves out the key columns, so an update cannot move a row to a different key.
     * The placeholder order is the one bindForFullUpdate fills.
     */
    protected String getUpdateString()
    {
       return "update hrw_diff_reason_overtimes set source_description = ?, source_alias = ?, source_process_id = ?, target_description = ?, target_alias = ?, target_process_id = ?, has_mandatory_cause = ?, sync_stamp = ?  where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND is_approver = ? AND source_id = ? AND target_id = ?";
    }

}
