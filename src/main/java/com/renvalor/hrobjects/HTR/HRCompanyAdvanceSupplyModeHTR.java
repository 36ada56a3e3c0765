/*
 * Maps rows of companies_advance_supply_modes_htr, keyed by company id plus mode id, to a syncable
 * DAO that also acts as a list item. The base DbSyncableDao uses the SQL strings at the bottom of
 * the class and calls the matching bind method, so each bind method's parameter order must follow
 * its string's placeholders. Query rows come back through getDbValues in select-column order.
 * Values arrive either from the database or from a travel-config protobuf through fromProto, which
 * leaves company_id for the caller to set. The description serves as the title, the short title
 * and the filter text.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class HRCompanyAdvanceSupplyModeHTR extends DbSyncableDao implements IHRCompanyAdvanceSupplyModeHTR {

    // company_id and mode_id together form the key used by the delete, existence, select-by-key
    // and update strings; sync_stamp is inherited.
    protected String company_id;
    protected String mode_id;
    protected String description;

    public HRCompanyAdvanceSupplyModeHTR() {}


    public int getFieldCount() { return getFieldCountSTATIC(); }
    @Override public String getTableName() { return getTableNameSTATIC(); }
    @Override public String getSelectString() { return getSelectStringSTATIC(); }


    public String getCompanyId() { return company_id; }
    public void setCompanyId(String p_id){ company_id = p_id; }

    public String getModeId() { return mode_id; }
    public void setModeId(String p_id){ mode_id = p_id; }

    public String getDescription() { return description; }
    public void setDescription(String p_id){ description = p_id; }


    @Override
    protected boolean bindAllColumns(DbStatement p_stmt, errorInfo o_error){
        // Positions 1 to 4 follow the column list shared by the insert and replace strings, so one
        // binder serves both. The result is true in every case, with o_error passed to each bind.
        p_stmt.bind(company_id, 1, o_error)
            .bind(mode_id, 2, o_error)
            .bind(description, 3, o_error)
            .bind(sync_stamp, 4, o_error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement p_stmt, errorInfo o_error){
        // Binds the delete and existence statements, whose only placeholders are company_id then
        // mode_id.
        p_stmt.bind(company_id, 1, o_error)
            .bind(mode_id, 2, o_error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement p_stmt, errorInfo o_error){
        // The update string sets description and sync_stamp before its where clause, so the key
        // columns take positions 3 and 4 here rather than 1 and 2.
        p_stmt.bind(description, 1, o_error)
            .bind(sync_stamp, 2, o_error)
            .bind(company_id, 3, o_error)
            .bind(mode_id, 4, o_error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_query, errorInfo o_error){
        // Query parameters count from 0 while statement binds count from 1; the order still
        // follows the where clause of the select-by-key string.
        p_query.setParameter(company_id, 0);
        p_query.setParameter(mode_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery p_query, errorInfo o_error){
        // The full iterator lists the modes of one company, so only company_id is bound.
        p_query.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery p_query){
        // Indexes 0 to 3 follow the column order of the select strings; text columns are trimmed,
        // matching the trimming in fromProto, while sync_stamp is read as is.
        company_id = p_query.getValue(0, company_id).trim();
        mode_id = p_query.getValue(1, mode_id).trim();
        description = p_query.getValue(2, description).trim();
        sync_stamp = p_query.getValue(3, sync_stamp);
    }


    @Override
    public DbDao factoryNew() { return new HRCompanyAdvanceSupplyModeHTR(); }

    @Override
    public void emptyValues() {
        // After the base reset, description is set to an empty string so the title and filter
        // getters have a defined value.
        super.emptyValues();
        description = "";
    }



    // Only mode_id and description come from the proto; company_id and sync_stamp keep their
    // current values, so the company must be set separately before the row is written.
    public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.AdvanceSupplyMode p_proto) {
        mode_id = p_proto.getId().trim();
        description = p_proto.getDescription().trim();
    }

    @Override
    public HrHtrData.HTRAdvanceSupplyModeIdent getIdent() {
        return HrHtrData.HTRAdvanceSupplyModeIdent.newBuilder()
            .setCompanyId(company_id)
            .setAdvanceSupplyModeId(mode_id)
            .build();
    }

    @Override
    public String getItemIdentityValue() {
        // The identity string is the hash of the ident message, so two objects with the same
        // company and mode ids give the same value; different keys can still share a hash.
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public String getItemViewTitle(Context p_ctx){
        return description;
    }


    @Override
    public String getItemViewShortTitle(Context p_ctx){
        return description;
    }

    @Override
    public String getItemViewDescription(Context p_ctx){
        // No description or subtitle is shown; these null returns agree with the has methods below
        // returning false.
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context p_ctx){
        return null;

    }

    @Override
    public boolean hasItemViewDescription(){
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle(){
        return false;
    }

    @Override
    public String getFilterTarget(){
        return description;
    }





    // 4 matches the number of columns in the select, insert and replace strings.
    public static final int getFieldCountSTATIC(){ return 4; }
    public static final String getSelectStringSTATIC() { return  "select company_id, mode_id, description, sync_stamp from companies_advance_supply_modes_htr "; }
    public static final String getTableNameSTATIC() { return  "companies_advance_supply_modes_htr"; }

    @Override protected String getDeleteString() { return  "delete from companies_advance_supply_modes_htr where company_id = ? AND  mode_id = ? "; }
    @Override protected String getExistenceQueryString() { return  "select exists(select 1 from companies_advance_supply_modes_htr where company_id = ? AND  mode_id = ?  limit 1)"; }
    // Unlike getSelectStringSTATIC, this query is limited to one company, bound by
    // bindFullIterator.
    @Override protected String getFullIteratorString() { return  "select company_id, mode_id, description, sync_stamp from companies_advance_supply_modes_htr WHERE company_id = ? "; }
    @Override protected String getInsertString() { return  "insert into companies_advance_supply_modes_htr(company_id, mode_id, description, sync_stamp) values(?, ?, ?, ?)"; }
    // Replace into inserts the row or overwrites the one with the same key, and uses the same
    // binder as insert.
    @Override protected String getReplaceString() { return  "replace into companies_advance_supply_modes_htr(company_id, mode_id, description, sync_stamp) values(?, ?, ?, ?)"; }
    @Override protected String getSelectByPrimaryKeyString() { return  "select company_id, mode_id, description, sync_stamp from companies_advance_supply_modes_htr where company_id = ? AND  mode_id = ? "; }
    // Only description and sync_stamp change; the key columns serve only in the where clause.
    @Override protected String getUpdateString() { return  "update companies_advance_supply_modes_htr set description = ?,  sync_stamp = ? where company_id = ? AND  mode_id = ? "; }

}
