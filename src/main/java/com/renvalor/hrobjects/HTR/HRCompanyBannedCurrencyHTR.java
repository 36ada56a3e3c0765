/*
 * Maps rows of companies_banned_currencies_htr, each pairing a company id with a currency id, to a
 * syncable DAO. The table has no data columns beyond that two-part key and the sync stamp, so the
 * bind methods mostly move key values, and the placeholder order in each one must follow the SQL
 * string the base class pairs it with. The currency id can be set from a common currency protobuf
 * ident, while the company id is set through its own setter.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrCommonData;

@SuppressWarnings({"WeakerAccess", "SameParameterValue", "unused"})
public class HRCompanyBannedCurrencyHTR extends DbSyncableDao {

    protected String company_id;
    protected String currency_id;

    public HRCompanyBannedCurrencyHTR() {}

    public int getFieldCount() { return getFieldCountSTATIC(); }
    @Override public String getTableName() { return getTableNameSTATIC(); }
    @Override public String getSelectString() { return getSelectStringSTATIC(); }

    public String getCompanyId() { return company_id; }
    public void setCompanyId(String p_id){ company_id = p_id; }

    public String getCurrencyId() { return currency_id; }
    public void setCurrencyId(String p_id){ currency_id = p_id; }

    @Override
    protected boolean bindAllColumns(DbStatement p_stmt, errorInfo o_error) {
        // Positions 1 to 3 follow the column list shared by the insert and replace strings; the
        // result is true in every case.
        p_stmt.bind(company_id, 1, o_error)
            .bind(currency_id, 2, o_error)
            .bind(sync_stamp, 3, o_error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement p_stmt, errorInfo o_error) {
        // Delete and existence statements take only the two key columns, company_id first.
        p_stmt.bind(company_id, 1, o_error)
            .bind(currency_id, 2, o_error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement p_stmt, errorInfo o_error) {
        // The update string changes only sync_stamp, so it takes position 1 and the key columns
        // move to 2 and 3.
        p_stmt.bind(sync_stamp, 1, o_error)
            .bind(company_id, 2, o_error)
            .bind(currency_id, 3, o_error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_query, errorInfo o_error) {
        // Query parameters count from 0, unlike statement binds, which count from 1.
        p_query.setParameter(company_id, 0);
        p_query.setParameter(currency_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery p_query, errorInfo o_error) {
        // Only company_id is bound, so the full iterator returns every currency row of that
        // company.
        p_query.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery p_query) {
        // Indexes 0 to 2 follow the select column order; the ids are trimmed, as in
        // setCurrencyIdFromProto.
        company_id = p_query.getValue(0, company_id).trim();
        currency_id = p_query.getValue(1, currency_id).trim();
        sync_stamp = p_query.getValue(2, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCompanyBannedCurrencyHTR();
    }


    // Sets only currency_id; company_id and sync_stamp keep their current values.
    public void setCurrencyIdFromProto(HrCommonData.CurrencyIdent p_proto) {
        currency_id = p_proto.getId().trim();
    }

    public static final int getFieldCountSTATIC() {
        // Three columns: the two key columns plus sync_stamp.
        return 3;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, currency_id, sync_stamp from companies_banned_currencies_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "companies_banned_currencies_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from companies_banned_currencies_htr where company_id = ? AND  currency_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from companies_banned_currencies_htr where company_id = ? AND  currency_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, currency_id, sync_stamp from companies_banned_currencies_htr WHERE company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into companies_banned_currencies_htr(company_id, currency_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into companies_banned_currencies_htr(company_id, currency_id, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, currency_id, sync_stamp from companies_banned_currencies_htr where company_id = ? AND  currency_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // With no other data columns, an update only refreshes sync_stamp for an existing key.
        return "update companies_banned_currencies_htr set sync_stamp = ? where company_id = ? AND  currency_id = ? ";
    }
}
