/*
 * Maps one row of hrw_diff_reason_causes to string fields: a three-part key (fk_company_id,
 * cause_id, row_id), a description and the inherited sync_stamp. Its SQL strings and bind methods
 * come in matched pairs whose placeholder order must stay aligned. getDbValues loads a row from a
 * query result at a given column offset. Iteration binds company and cause, so it yields every
 * row_id under one cause. Equality and hashing look only at the three key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract; sync_stamp is inherited and is the fifth column in every list and binding below.
 */
public abstract class HRWReasonCauseDAO extends DbSyncableDao {

    //region[DAO_Columns.GetDAOColumn.RegionContent]
    protected String fk_company_id;
    /**
     * cause_id and row_id complete the primary key after fk_company_id; description is the only
     * non-key data column.
     */
    protected String cause_id;
    protected String row_id;
    protected String description;
    //endregion


    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public int getFieldCount() {
        return HRWReasonCauseDAO.getFieldCountSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public String getTableName() {
        return HRWReasonCauseDAO.getTableNameSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetGeneratedSelectStringSQLExpression.RegionContent]
    public String getSelectString()
    {
        return HRWReasonCauseDAO.getSelectStringSTATIC();
    }
    //endregion

    //region[DAO_Constants.GetColumnsStringSQLExpression.RegionContent]
    public static String getColumnsStringSTATIC(String extTableName) {
        // Given "c", this yields "c.fk_company_id, c.cause_id, c.row_id, c.description,
        // c.sync_stamp "; null leaves the names unqualified.
        return String.format(
                "%1$sfk_company_id, %1$scause_id, %1$srow_id, %1$sdescription, %1$ssync_stamp ",
                (extTableName != null) ? (extTableName + ".") : ""
        );
    }
    //endregion

    //region[DAO_Constants.GetSelectStringSQLExpression.RegionContent]
    public static String getSelectStringSTATIC()
    {
        // Has no where clause, so it reads every row; the trailing space lets a clause follow.
        return "select " +
                getColumnsStringSTATIC(null) +
                " from " +
                getTableNameSTATIC() + " ";
    }
    //endregion


    //region[DAO_Primitives.GetSetPrimitive.RegionContent]
    public String getFkCompanyId() { return this.fk_company_id; }
    public void setFkCompanyId(String fk_company_id) { this.fk_company_id = fk_company_id; }

    public String getCauseId() { return this.cause_id; }
    public void setCauseId(String cause_id) { this.cause_id = cause_id; }

    public String getRowId() { return this.row_id; }
    public void setRowId(String row_id) { this.row_id = row_id; }

    public String getDescription() { return this.description; }
    public void setDescription(String description) { this.description = description; }
    //endregion


    //region[DAO_Bindings.BindAllColumnsToDBStatement.RegionContent]
    protected boolean bindAllColumns(DbStatement stm,errorInfo errInfo) {
        // Positions 1 to 5 match the column order of getInsertString and getReplaceString.
        stm.bind(this.fk_company_id, 1, errInfo).
                bind(this.cause_id, 2, errInfo).
                bind(this.row_id, 3, errInfo).
                bind(this.description, 4, errInfo).
                bind(this.sync_stamp, 5, errInfo);
        // Always true; errInfo is only handed on to each bind call.
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DM.bindStatementByPrimaryKey.KEY]
    protected boolean bindStatementByPrimaryKey(DbStatement stm,errorInfo errInfo) {
        // Fills the three placeholders of getDeleteString in where-clause order.
        stm.bind(this.fk_company_id, 1, errInfo).
            bind(this.cause_id, 2, errInfo).
            bind(this.row_id, 3, errInfo);

        return true;
    }
    //endregion


    //region[DAO_Bindings.BindForCustomFullUpdate.RegionContent]
    protected boolean bindForFullUpdate(DbStatement stm,errorInfo errInfo) {
        // The update's set clause comes first: description and sync_stamp take 1 and 2, then the
        // three key fields take 3 to 5.
        stm.bind(this.description, 1, errInfo).
                bind(this.sync_stamp, 2, errInfo).
                bind(this.fk_company_id, 3, errInfo).
                bind(this.cause_id, 4, errInfo).
                bind(this.row_id, 5, errInfo);

        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindQueryByPrimaryKey.KEY]
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query,errorInfo errInfo) {
        // Parameters are numbered from 0; the three keys fill the select-by-key and existence
        // strings, which share one where clause.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.cause_id, 1);
        query.setParameter(this.row_id, 2);
        return true;
    }
    //endregion


    //region[DAO_Bindings.BindToDBStatement.RegionContent.DQ.bindFullIterator.KEY]
    protected boolean bindFullIterator(DbBaseQuery query,errorInfo errInfo) {
        // Only company and cause are bound, matching the two placeholders of
        // getFullIteratorString, so all row_id values for that cause are returned.
        query.setParameter(this.fk_company_id, 0);
        query.setParameter(this.cause_id, 1);
        return true;
    }
    //endregion


    //region[DAO_GetDBValues.GetImplementationContent.RegionContent.WithOffset]
    public void getDbValues(DbBaseQuery query,int offset) {
        // Reads indexes offset + 0 to offset + 4; with offset 5, fk_company_id comes from index 5
        // and sync_stamp from index 9.
        this.fk_company_id = query.getValue(0+offset, this.fk_company_id).trim();
        this.cause_id = query.getValue(1+offset, this.cause_id).trim();
        this.row_id = query.getValue(2+offset, this.row_id).trim();
        this.description = query.getValue(3+offset, this.description).trim();
        // sync_stamp is kept as returned, while the four string columns above are trimmed.
        this.sync_stamp = query.getValue(4+offset, this.sync_stamp);
    }


    public void getDbValues(DbBaseQuery query) {
        // Offset 0 fits the select strings of this class, whose first column is fk_company_id.
        getDbValues(query, 0);
    }
    //endregion


    //region[DAO_GetDBValues.GetCustomImplementationContent.RegionContent]
    public void emptyValues() {
        // After the inherited reset only description is cleared; the key fields are not touched by
        // this override.
        super.emptyValues();
        this.description = "";
    }

    //endregion


    //region[DAO_Equals.GetEqualsGetHashCodeGetStringImpl.RegionContent]
    public String toString() {
        // Joins the three keys with "/", e.g. "C1/K2/R3"; hashCode is built from this string.
        return StringUtilities.join(
            "/",
            Arrays.asList(
                this.fk_company_id,
                this.cause_id,
                this.row_id
            )
        );
    }

    public int hashCode() {
        // Hashing the key string keeps hashCode aligned with the three fields that equals
        // compares.
        return toString().hashCode();
    }

    public boolean equals(Object obj) {
        // Any subclass instance with equal keys compares equal; description and sync_stamp are
        // ignored.
        if (obj instanceof HRWReasonCauseDAO) {
            HRWReasonCauseDAO other = (HRWReasonCauseDAO)obj;
            return (
                StringUtilities.Equal(other.fk_company_id, this.fk_company_id) &&
                StringUtilities.Equal(other.cause_id, this.cause_id) &&
                StringUtilities.Equal(other.row_id, this.row_id)
               );
        }
        return false;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedFieldCountSQLExpression.RegionContent]
    public static int getFieldCountSTATIC() {
        // Five is the four declared columns plus sync_stamp, matching the five insert and replace
        // placeholders.
        return 5;
    }
    //endregion

    //region[DAO_Constants.GetGeneratedTableNameSQLExpression.RegionContent]
    public static String getTableNameSTATIC() {
        return "hrw_diff_reason_causes";
    }
    //endregion

    //region[DAO_QueryStrings.GetDeleteString.RegionContent]
    protected String getDeleteString() {
        return "delete from hrw_diff_reason_causes where fk_company_id = ? AND cause_id = ? AND row_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetExistenceQueryString.RegionContent]
    protected String getExistenceQueryString() {
        // Returns one row with the exists result for the bound key; limit 1 stops at the first
        // match.
        return "select exists(select 1 from hrw_diff_reason_causes where fk_company_id = ? AND cause_id = ? AND row_id = ? limit 1)";
    }
    //endregion


    //region[DAO_QueryStrings.GetFullIterationString.RegionContent]
    protected String getFullIteratorString() {
        return "select fk_company_id, cause_id, row_id, description, sync_stamp from hrw_diff_reason_causes WHERE fk_company_id = ? AND cause_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetInsertString.RegionContent]
    protected String getInsertString() {
        return "insert into hrw_diff_reason_causes(fk_company_id, cause_id, row_id, description, sync_stamp) values(?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetReplaceString.RegionContent]
    protected String getReplaceString() {
        // Same column and placeholder order as the insert, so bindAllColumns fills both; a row
        // with the same key is overwritten rather than rejected.
        return "replace into hrw_diff_reason_causes(fk_company_id, cause_id, row_id, description, sync_stamp) values(?,?,?,?,?)";
    }
    //endregion


    //region[DAO_QueryStrings.GetSelectByPrimaryKeyString.RegionContent]
    protected String getSelectByPrimaryKeyString() {
        return "select fk_company_id, cause_id, row_id, description, sync_stamp from hrw_diff_reason_causes where fk_company_id = ? AND cause_id = ? AND row_id = ?";
    }
    //endregion


    //region[DAO_QueryStrings.GetUpdateString.RegionContent]
    protected String getUpdateString() {
        // Changes only description and sync_stamp; the key columns only select the row, so a key
        // cannot be changed through this statement.
        return "update hrw_diff_reason_causes set description = ?, sync_stamp = ?  where fk_company_id = ? AND cause_id = ? AND row_id = ?";
    }
    //endregion


}
