/*
 * Maps one row of hrw_diff_reason_attachments_handling_d to string fields: a five-part key, three
 * behaviour values and the inherited sync_stamp. The key is the four key columns of the
 * attachments handling table plus user_type. Each SQL string is matched by a bind method that
 * fills its placeholders in the same order, so a column added or moved must be changed in both.
 * Reading goes through getDbValues, which trims every string column. Iteration filters by the
 * first four key columns, listing the user_type rows under one attachments handling key. Equality,
 * hashing and the text form use only the five key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract like its sibling DAOs; sync_stamp comes from the superclass and is the ninth column of
 * every column list and binding here.
 */
public abstract class HRWReasonAttachmentsHandlingDetailDAO extends DbSyncableDao {

    //region[DAO_Columns.GetDAOColumn.RegionContent]
    protected String fk_company_id;
    /**
     * These key columns carry the same names and order as the attachments handling table, which
     * lets the iterator below select the detail rows for one such key.
     */
    protected String plantb_id;
    protected String presgrp_id;
    protected String attachments_handling_id;
    /**
     * user_type is the fifth and last key column; the three behaviour columns after it are the
     * only values an update can change.
     */
    protected String user_type;
    protected String mandatory_behaviour;
    protected String activate_behaviour;
    protected String cancel_behaviour;
    //endregion


    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public int getFieldCount() {
        return HRWReasonAttachmentsHandlingDetailDAO.getFieldCountSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public String getTableName() {
        return HRWReasonAttachmentsHandlingDetailDAO.getTableNameSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedSelectStringSQLExpression.RegionContent]
    public String getSelectString()
    {
        return HRWReasonAttachmentsHandlingDetailDAO.getSelectStringSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetColumnsStringSQLExpression.RegionContent]
    public static String getColumnsStringSTATIC(String extTableName) {
        // Given "d", every column becomes "d.fk_company_id", ..., "d.sync_stamp " so the list can
        // share a select with another table's columns; null leaves the names bare.
        return String.format(
                "%1$sfk_company_id, %1$splantb_id, %1$spresgrp_id, %1$sattachments_handling_id, %1$suser_type, %1$smandatory_behaviour, %1$sactivate_behaviour, %1$scancel_behaviour, %1$ssync_stamp ",
                (extTableName != null) ? (extTableName + ".") : ""
        );
    }
    //endregion

    //region[DAO_Constants.GetSelectStringSQLExpression.RegionContent]
    public static String getSelectStringSTATIC()
    {
        // No where clause, so the result covers the whole table; the trailing space lets a clause
        // be appended.
        return "select " +
                getColumnsStringSTATIC(null) +
                " from " +
                getTableNameSTATIC() + " ";
    }
    //endregion


    //region[DAO_Primitives.GetSetPrimitive.RegionContent]
    public String getFkCompanyId() { return this.fk_company_id; }
    public void setFkCompanyId(String fk_company_id) { this.fk_company_id = fk_company_id; }

    public String getPlantbId() { return this.plantb_id; }
    public void setPlantbId(String plantb_id) { this.plantb_id = plantb_id; }

    public String getPresgrpId() { return this.presgrp_id; }
    public void setPresgrpId(String presgrp_id) { this.presgrp_id = presgrp_id; }

    public String getAttachmentsHandlingId() { return this.attachments_handling_id; }
    public void setAttachmentsHandlingId(String attachments_handling_id) { this.attachments_handling_id = attachments_handling_id; }

    public String getUserType() { return this.user_type; }
    public void setUserType(String user_type) { this.user_type = user_type; }

    public String getMandatoryBehaviour() { return this.mandatory_behaviour; }
    public void setMandatoryBehaviour(String mandatory_behaviour) { this.mandatory_behaviour = mandatory_behaviour; }

    public String getActivateBehaviour() { return this.activate_behaviour; }
    public void setActivateBehaviour(String activate_behaviour) { this.activate_behaviour = activate_behaviour; }

    public String getCancelBehaviour() { return this.cancel_behaviour; }
    public void setCancelBehaviour(String cancel_behaviour) { this.cancel_behaviour = cancel_behaviour; }
    //endregion


    //region[DAO_Bindings.BindAllColumnsToDBStatement.RegionContent]
    protected boolean bindAllColumns(DbStatement stm,errorInfo errInfo) {
        // Positions 1 to 9 follow the column lists of getInsertString and getReplaceString
        // exactly; a mismatch would silently store values in the wrong columns.
        stm.bind(this.fk_company_id, 1, errInfo).
                bind(this.plantb_id, 2, errInfo).
                bind(this.presgrp_id, 3, errInfo).
                bind(this.attachments_handling_id, 4, errInfo).
                bind(this.user_type, 5, errInfo).
                bind(this.mandatory_behaviour, 6, errInfo).
                bind(this.activate_behaviour, 7, errInfo).
                bind(this.cancel_behaviour, 8, errInfo).
                bind(this.sync_stamp, 9, errInfo);
        // Always true; errInfo is only handed on to each bind call.
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DM.bindStatementByPrimaryKey.KEY]
    protected boolean bindStatementByPrimaryKey(DbStatement stm,errorInfo errInfo) {
        // Binds the five key fields at 1 to 5, the order of the where clause in getDeleteString.
        stm.bind(this.fk_company_id, 1, errInfo).
            bind(this.plantb_id, 2, errInfo).
            bind(this.presgrp_id, 3, errInfo).
            bind(this.attachments_handling_id, 4, errInfo).
            bind(this.user_type, 5, errInfo);

        return true;
    }
    //endregion


    //region[DAO_Bindings.BindForCustomFullUpdate.RegionContent]
    protected boolean bindForFullUpdate(DbStatement stm,errorInfo errInfo) {
        // The update's set clause comes first, so the three behaviours and sync_stamp take 1 to 4.
        // The five key fields then take 5 to 9, with user_type last at 9.
        stm.bind(this.mandatory_behaviour, 1, errInfo).
                bind(this.activate_behaviour, 2, errInfo).
                bind(this.cancel_behaviour, 3, errInfo).
                bind(this.sync_stamp, 4, errInfo).
                bind(this.fk_company_id, 5, errInfo).
                bind(this.plantb_id, 6, errInfo).
                bind(this.presgrp_id, 7, errInfo).
                bind(this.attachments_handling_id, 8, errInfo).
                bind(this.user_type, 9, errInfo);

        // Always true, like the other binders.
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindQueryByPrimaryKey.KEY]
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query,errorInfo errInfo) {
        // Parameters here are numbered from 0, one below the statement positions. All five keys
        // fill getSelectByPrimaryKeyString and getExistenceQueryString, whose where clauses are
        // identical.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.plantb_id, 1);
        query.setParameter(this.presgrp_id, 2);
        query.setParameter(this.attachments_handling_id, 3);
        query.setParameter(this.user_type, 4);
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindFullIterator.KEY]
    protected boolean bindFullIterator(DbBaseQuery query,errorInfo errInfo) {
        // Binds only four of the five key fields, matching getFullIteratorString, so user_type is
        // left open and every user_type row under one attachments handling key is returned.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.plantb_id, 1);
        query.setParameter(this.presgrp_id, 2);
        query.setParameter(this.attachments_handling_id, 3);
        return true;
    }
    //endregion


    //region[DAO_GetDBValues.GetImplementationContent.RegionContent.WithOffset]
    public void getDbValues(DbBaseQuery query,int offset) {
        // Reads indexes offset + 0 to offset + 8. If a six-column row from another table came
        // first, offset 6 would read fk_company_id from index 6 and sync_stamp from index 14.
        this.fk_company_id = query.getValue(0+offset, this.fk_company_id).trim();
        this.plantb_id = query.getValue(1+offset, this.plantb_id).trim();
        this.presgrp_id = query.getValue(2+offset, this.presgrp_id).trim();
        this.attachments_handling_id = query.getValue(3+offset, this.attachments_handling_id).trim();
        // Each string column is trimmed before it is stored, so key values are compared and joined
        // without surrounding blanks.
        this.user_type = query.getValue(4+offset, this.user_type).trim();
        this.mandatory_behaviour = query.getValue(5+offset, this.mandatory_behaviour).trim();
        this.activate_behaviour = query.getValue(6+offset, this.activate_behaviour).trim();
        this.cancel_behaviour = query.getValue(7+offset, this.cancel_behaviour).trim();
        // sync_stamp is the only column stored without trimming.
        this.sync_stamp = query.getValue(8+offset, this.sync_stamp);
    }


    public void getDbValues(DbBaseQuery query) {
        // Offset 0 suits the select strings of this class, which start with fk_company_id.
        getDbValues(query, 0);
    }
    //endregion


    //region[DAO_GetDBValues.GetCustomImplementationContent.RegionContent]
    public void emptyValues() {
        // The inherited reset runs first; then only the three behaviour columns are cleared here,
        // and user_type and the other keys keep their values.
        super.emptyValues();
        this.mandatory_behaviour = "";
        this.activate_behaviour = "";
        this.cancel_behaviour = "";
    }

    //endregion


    //region[DAO_Equals.GetEqualsGetHashCodeGetStringImpl.RegionContent]
    public String toString() {
        // Joins the five key fields with "/", e.g. "C1/P2/G3/A4/U5"; the behaviour columns are
        // left out, so rows differing only in behaviour share this text and its hash.
        return StringUtilities.join(
            "/",
            Arrays.asList(
                this.fk_company_id,
                this.plantb_id,
                this.presgrp_id,
                this.attachments_handling_id,
                this.user_type
            )
        );
    }

    public int hashCode() {
        // Uses the same key string as toString, so hashing stays tied to the fields equals
        // compares.
        return toString().hashCode();
    }

    public boolean equals(Object obj) {
        // Any subclass instance with matching keys compares equal; all five keys must match,
        // including user_type.
        if (obj instanceof HRWReasonAttachmentsHandlingDetailDAO) {
            HRWReasonAttachmentsHandlingDetailDAO other = (HRWReasonAttachmentsHandlingDetailDAO)obj;
            return (
                StringUtilities.Equal(other.fk_company_id, this.fk_company_id) &&
                StringUtilities.Equal(other.plantb_id, this.plantb_id) &&
                StringUtilities.Equal(other.presgrp_id, this.presgrp_id) &&
                StringUtilities.Equal(other.attachments_handling_id, this.attachments_handling_id) &&
                StringUtilities.Equal(other.user_type, this.user_type)
               );
        }
        return false;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public static int getFieldCountSTATIC() {
        // Nine is the eight declared columns plus sync_stamp, the same count as the insert and
        // replace placeholders.
        return 9;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public static String getTableNameSTATIC() {
        // The table name used by getSelectStringSTATIC and getTableName; the SQL strings below
        // repeat it literally, so a rename must touch each of them.
        return "hrw_diff_reason_attachments_handling_d";
    }
    //endregion

    //region[DAO_QueryStrings.GetDeleteString.RegionContent]
    protected String getDeleteString() {
        return "delete from hrw_diff_reason_attachments_handling_d where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ? AND user_type = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetExistenceQueryString.RegionContent]
    protected String getExistenceQueryString() {
        // Yields one row with the exists result for the five bound keys; limit 1 ends the inner
        // select at the first match.
        return "select exists(select 1 from hrw_diff_reason_attachments_handling_d where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ? AND user_type = ? limit 1)";
    }
    //endregion


    //region[DAO_QueryStrings.GetFullIterationString.RegionContent]
    protected String getFullIteratorString() {
        // Its column order equals getColumnsStringSTATIC, so rows can be read with getDbValues at
        // offset 0.
        return "select fk_company_id, plantb_id, presgrp_id, attachments_handling_id, user_type, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp from hrw_diff_reason_attachments_handling_d WHERE fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetInsertString.RegionContent]
    protected String getInsertString() {
        return "insert into hrw_diff_reason_attachments_handling_d(fk_company_id, plantb_id, presgrp_id, attachments_handling_id, user_type, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetReplaceString.RegionContent]
    protected String getReplaceString() {
        // Shares column and placeholder order with the insert string, so bindAllColumns fills
        // both; replace into overwrites an existing row with the same key instead of failing.
        return "replace into hrw_diff_reason_attachments_handling_d(fk_company_id, plantb_id, presgrp_id, attachments_handling_id, user_type, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetSelectByPrimaryKeyString.RegionContent]
    protected String getSelectByPrimaryKeyString() {
        // Selects at most one row, since the where clause covers all five key columns.
        return "select fk_company_id, plantb_id, presgrp_id, attachments_handling_id, user_type, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp from hrw_diff_reason_attachments_handling_d where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ? AND user_type = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetUpdateString.RegionContent]
    protected String getUpdateString() {
        // Changes only the three behaviours and sync_stamp; the key columns just locate the row,
        // so user_type cannot be changed through this statement.
        return "update hrw_diff_reason_attachments_handling_d set mandatory_behaviour = ?, activate_behaviour = ?, cancel_behaviour = ?, sync_stamp = ?  where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ? AND user_type = ?";
    }
    //endregion


}
