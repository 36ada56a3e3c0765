/*
 * Maps one row of the hrw_diff_reason_attachments_handling table to string fields: a four-part key
 * (fk_company_id, plantb_id, presgrp_id, attachments_handling_id), a visibility value and the
 * inherited sync_stamp. SQL texts for insert, replace, update, delete, existence, select by key
 * and filtered iteration are each paired with a bind method that fills their placeholders from the
 * fields in the same order. A column added or moved must therefore change in the SQL string and
 * its binder together. Rows come back in through getDbValues, which trims the string columns.
 * Equality, hashing and the text form look only at the four key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract, so only subclasses are instantiated; sync_stamp is not declared here, but it is the
 * sixth column in every column list and binding below.
 */
public abstract class HRWReasonAttachmentsHandlingDAO extends DbSyncableDao {

    //region[DAO_Columns.GetDAOColumn.RegionContent]
    protected String fk_company_id;
    /**
     * Together with fk_company_id these three fields make up the primary key used by every where
     * clause below; visibility is the only non-key data column.
     */
    protected String plantb_id;
    protected String presgrp_id;
    protected String attachments_handling_id;
    protected String visibility;
    //endregion


    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public int getFieldCount() {
        return HRWReasonAttachmentsHandlingDAO.getFieldCountSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public String getTableName() {
        return HRWReasonAttachmentsHandlingDAO.getTableNameSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedSelectStringSQLExpression.RegionContent]
    public String getSelectString()
    {
        return HRWReasonAttachmentsHandlingDAO.getSelectStringSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetColumnsStringSQLExpression.RegionContent]
    public static String getColumnsStringSTATIC(String extTableName) {
        // Given "t", every column is qualified, giving "t.fk_company_id, t.plantb_id, ...,
        // t.sync_stamp "; given null, the names stay bare. The trailing space lets the next SQL
        // word be appended directly.
        return String.format(
                "%1$sfk_company_id, %1$splantb_id, %1$spresgrp_id, %1$sattachments_handling_id, %1$svisibility, %1$ssync_stamp ",
                (extTableName != null) ? (extTableName + ".") : ""
        );
    }
    //endregion

    //region[DAO_Constants.GetSelectStringSQLExpression.RegionContent]
    public static String getSelectStringSTATIC()
    {
        // Yields "select <bare columns>  from hrw_diff_reason_attachments_handling " with no where
        // clause, so on its own it reads every row; the trailing space leaves room for a clause to
        // follow.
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

    public String getVisibility() { return this.visibility; }
    public void setVisibility(String visibility) { this.visibility = visibility; }
    //endregion


    //region[DAO_Bindings.BindAllColumnsToDBStatement.RegionContent]
    protected boolean bindAllColumns(DbStatement stm,errorInfo errInfo) {
        // Positions 1 to 6 follow the column order of getInsertString and getReplaceString;
        // reordering either side would store values in the wrong columns.
        stm.bind(this.fk_company_id, 1, errInfo).
                bind(this.plantb_id, 2, errInfo).
                bind(this.presgrp_id, 3, errInfo).
                bind(this.attachments_handling_id, 4, errInfo).
                bind(this.visibility, 5, errInfo).
                bind(this.sync_stamp, 6, errInfo);
        // Always true; errInfo is only handed on to each bind call.
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DM.bindStatementByPrimaryKey.KEY]
    protected boolean bindStatementByPrimaryKey(DbStatement stm,errorInfo errInfo) {
        // Fills the four placeholders of getDeleteString, with the key columns in where-clause
        // order.
        stm.bind(this.fk_company_id, 1, errInfo).
            bind(this.plantb_id, 2, errInfo).
            bind(this.presgrp_id, 3, errInfo).
            bind(this.attachments_handling_id, 4, errInfo);

        return true;
    }
    //endregion


    //region[DAO_Bindings.BindForCustomFullUpdate.RegionContent]
    protected boolean bindForFullUpdate(DbStatement stm,errorInfo errInfo) {
        // getUpdateString puts the set clause before the where clause, so visibility and
        // sync_stamp take positions 1 and 2 and the four key fields follow at 3 to 6.
        stm.bind(this.visibility, 1, errInfo).
                bind(this.sync_stamp, 2, errInfo).
                bind(this.fk_company_id, 3, errInfo).
                bind(this.plantb_id, 4, errInfo).
                bind(this.presgrp_id, 5, errInfo).
                bind(this.attachments_handling_id, 6, errInfo);

        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindQueryByPrimaryKey.KEY]
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query,errorInfo errInfo) {
        // Query parameters are numbered from 0, unlike the 1-based statement binds. The four keys
        // fill both getSelectByPrimaryKeyString and getExistenceQueryString, which share the same
        // where clause.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.plantb_id, 1);
        query.setParameter(this.presgrp_id, 2);
        query.setParameter(this.attachments_handling_id, 3);
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindFullIterator.KEY]
    protected boolean bindFullIterator(DbBaseQuery query,errorInfo errInfo) {
        // Only the first three key fields are bound, matching the three placeholders of
        // getFullIteratorString, so iteration returns every attachments_handling_id row for one
        // company, plantb_id and presgrp_id.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.plantb_id, 1);
        query.setParameter(this.presgrp_id, 2);
        return true;
    }
    //endregion


    //region[DAO_GetDBValues.GetImplementationContent.RegionContent.WithOffset]
    public void getDbValues(DbBaseQuery query,int offset) {
        // Reads indexes offset + 0 to offset + 5 in getColumnsStringSTATIC order; with offset 6,
        // fk_company_id comes from index 6 and sync_stamp from index 11. Each call also passes the
        // field's current value.
        this.fk_company_id = query.getValue(0+offset, this.fk_company_id).trim();
        this.plantb_id = query.getValue(1+offset, this.plantb_id).trim();
        this.presgrp_id = query.getValue(2+offset, this.presgrp_id).trim();
        this.attachments_handling_id = query.getValue(3+offset, this.attachments_handling_id).trim();
        this.visibility = query.getValue(4+offset, this.visibility).trim();
        // sync_stamp is stored as returned, without the trim applied to the string columns.
        this.sync_stamp = query.getValue(5+offset, this.sync_stamp);
    }


    public void getDbValues(DbBaseQuery query) {
        // Offset 0 fits a result whose first column is fk_company_id, as with every select string
        // of this class.
        getDbValues(query, 0);
    }
    //endregion


    //region[DAO_GetDBValues.GetCustomImplementationContent.RegionContent]
    public void emptyValues() {
        // Runs the inherited reset first, then clears visibility; this override leaves the key
        // fields untouched.
        super.emptyValues();
        this.visibility = "";
    }

    //endregion


    //region[DAO_Equals.GetEqualsGetHashCodeGetStringImpl.RegionContent]
    public String toString() {
        // Joins only the key fields with "/", e.g. "C1/P2/G3/A4"; hashCode is built from this same
        // string.
        return StringUtilities.join(
            "/",
            Arrays.asList(
                this.fk_company_id,
                this.plantb_id,
                this.presgrp_id,
                this.attachments_handling_id
            )
        );
    }

    public int hashCode() {
        // Hashes the key string, so it covers exactly the fields compared in equals; a change to
        // the key must update toString and equals together.
        return toString().hashCode();
    }

    public boolean equals(Object obj) {
        // instanceof lets any subclass instance with the same four keys compare equal; visibility
        // and sync_stamp play no part.
        if (obj instanceof HRWReasonAttachmentsHandlingDAO) {
            HRWReasonAttachmentsHandlingDAO other = (HRWReasonAttachmentsHandlingDAO)obj;
            return (
                StringUtilities.Equal(other.fk_company_id, this.fk_company_id) &&
                StringUtilities.Equal(other.plantb_id, this.plantb_id) &&
                StringUtilities.Equal(other.presgrp_id, this.presgrp_id) &&
                StringUtilities.Equal(other.attachments_handling_id, this.attachments_handling_id)
               );
        }
        return false;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public static int getFieldCountSTATIC() {
        // Six is the five declared columns plus sync_stamp, matching the column list and the six
        // placeholders of insert and replace.
        return 6;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public static String getTableNameSTATIC() {
        return "hrw_diff_reason_attachments_handling";
    }
    //endregion

    //region[DAO_QueryStrings.GetDeleteString.RegionContent]
    protected String getDeleteString() {
        return "delete from hrw_diff_reason_attachments_handling where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetExistenceQueryString.RegionContent]
    protected String getExistenceQueryString() {
        // Returns one row holding the exists result for the bound key; limit 1 stops the inner
        // select at the first match.
        return "select exists(select 1 from hrw_diff_reason_attachments_handling where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ? limit 1)";
    }
    //endregion


    //region[DAO_QueryStrings.GetFullIterationString.RegionContent]
    protected String getFullIteratorString() {
        // Same column order as getColumnsStringSTATIC, so getDbValues can read its rows at offset
        // 0.
        return "select fk_company_id, plantb_id, presgrp_id, attachments_handling_id, visibility, sync_stamp from hrw_diff_reason_attachments_handling WHERE fk_company_id = ? AND plantb_id = ? AND presgrp_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetInsertString.RegionContent]
    protected String getInsertString() {
        return "insert into hrw_diff_reason_attachments_handling(fk_company_id, plantb_id, presgrp_id, attachments_handling_id, visibility, sync_stamp) values(?,?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetReplaceString.RegionContent]
    protected String getReplaceString() {
        // Same columns and placeholder order as getInsertString, so bindAllColumns serves both;
        // replace into overwrites a row with the same key instead of failing on the duplicate.
        return "replace into hrw_diff_reason_attachments_handling(fk_company_id, plantb_id, presgrp_id, attachments_handling_id, visibility, sync_stamp) values(?,?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetSelectByPrimaryKeyString.RegionContent]
    protected String getSelectByPrimaryKeyString() {
        return "select fk_company_id, plantb_id, presgrp_id, attachments_handling_id, visibility, sync_stamp from hrw_diff_reason_attachments_handling where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetUpdateString.RegionContent]
    protected String getUpdateString() {
        // Changes only visibility and sync_stamp; the key columns serve only to find the row, so a
        // key cannot be changed through this statement.
        return "update hrw_diff_reason_attachments_handling set visibility = ?, sync_stamp = ?  where fk_company_id = ? AND plantb_id = ? AND presgrp_id = ? AND attachments_handling_id = ?";
    }
    //endregion


}
