/*
 * Maps one row of companies_config_hrw, keyed by company_id alone, onto fields that the
 * DbSyncableDao base class binds and reads through the hooks overridden here. Each SQL string
 * getter is paired with a bind method whose positions follow that string's placeholder order, and
 * getDbValues reads columns in the select-list order. The two limits can come from the database or
 * from a web-service JSON object. sync_stamp is inherited from the base class.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRCompanyConfigHRW extends DbSyncableDao {
    protected String company_id;
    protected int months_window;  // int
    protected int max_size_attach;  // int
    
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return HRCompanyConfigHRW.getTableNameSTATIC();
    }

    public String getSelectString() {
        return HRCompanyConfigHRW.getSelectStringSTATIC();
    }

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String name) { this.company_id = name; }

	public int getMonthsWindow() { return months_window; }
	public void setMonthsWindow(int name) { this.months_window = name; }

	public int getMaxSizeAttach() { return max_size_attach; }
	public void setMaxSizeAttach(int name) { this.max_size_attach = name; }

    // Insert
    protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo) {

        stmt.bind(company_id, 1, einfo);
        stmt.bind(months_window, 2, einfo);
        stmt.bind(max_size_attach, 3, einfo);
        // sync_stamp is bound fourth to match the last column of both the insert and the replace
        // strings, which share this binder's order.
        stmt.bind(sync_stamp, 4, einfo);

        return true;
    }

    // Update/Delete
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {

        stmt.bind(company_id, 1, einfo);

        return true;
    }

    // Full Update
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {

        stmt.bind(months_window, 1, einfo);
        stmt.bind(max_size_attach, 2, einfo);
        stmt.bind(sync_stamp, 3, einfo);

        // The key is bound last because the update string's where clause follows its three set
        // placeholders; binding it first would write the id into months_window.
        stmt.bind(company_id, 4, einfo);

        return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery que, errorInfo einfo) {

        // Query parameters here are zero-based, while DbStatement binds start at 1.
        que.setParameter(company_id, 0);

        return true;
    }

    // Full iterator
    protected boolean bindFullIterator(DbBaseQuery que, errorInfo einfo) {
        // No variables to bind.
        return true;
    }

    protected void getDbValues(DbBaseQuery que) {
        int pos = 0;

        // Positions follow the column order of every select string in this class. trim removes
        // surrounding blanks, so a padded id reads back as the bare id.
        company_id = que.getValue(pos, company_id ).trim();  //pos = 0
        months_window = que.getValue(++pos, months_window );  //pos = 1
        max_size_attach = que.getValue(++pos, max_size_attach );  //pos = 2
        sync_stamp = que.getValue(++pos, sync_stamp );  //pos = 3
    }


    public DbDao factoryNew() {
        return new HRCompanyConfigHRW();
    }

    public void emptyValues() {
        super.emptyValues();

        months_window = 0;
        max_size_attach = 0;
    }

    public static final int getFieldCountSTATIC() {
        // Must stay equal to the number of columns in the select strings and in getDbValues.
        return 4;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, months_window, max_size_attach, sync_stamp from companies_config_hrw ";
    }

    public static final String getTableNameSTATIC() {
        return "companies_config_hrw";
    }

    protected String getDeleteString() {
        return "delete from companies_config_hrw where company_id = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from companies_config_hrw where company_id = ? " + " limit 1)";
    }

    protected String getFullIteratorString() {
        return "select company_id, months_window, max_size_attach, sync_stamp " + "from companies_config_hrw";
    }

    protected String getInsertString() {
        return "insert into companies_config_hrw(company_id, months_window, max_size_attach, " + "sync_stamp" + ") "
                + "values(?, ?, ?, ?" + ")";
    }

    protected String getReplaceString() {
        String replace = "replace into companies_config_hrw(company_id, months_window, max_size_attach, "
                + "sync_stamp" + ") " + "values(?, ?, ?, ?" + ")";
        return replace;
    }

    protected String getSelectByPrimaryKeyString() {
        String selpk = "select company_id, months_window, max_size_attach, " + "sync_stamp "
                + "from companies_config_hrw " + "where company_id = ? ";
        return selpk;
    }

    protected String getUpdateString() {
        String upd = "update companies_config_hrw set months_window = ?,  max_size_attach = ?,  sync_stamp = ?"
                + " where company_id = ? ";
        return upd;
    }
    
    // JSON fields
    public static final String JSON_months_window = "months_window";
    public static final String JSON_max_size_attach = "max_size_attach";

    /**
     * Only the two limits are set here; company_id and sync_stamp keep whatever values they
     * already had.
     */
    public void fromWebServiceValues(JSONObjectExt obj) throws JSONException { 
     	months_window = obj.getInt(JSON_months_window); 
     	// A missing max_size_attach falls back to 0, unlike months_window, which uses getInt. The
     	// JSON value is multiplied by 1024, so 5 is stored as 5120.
     	max_size_attach = obj.optInt(JSON_max_size_attach, 0) * 1024;
    }
}
