/*
 * Maps one row of teamwork_employee_request_errors, keyed by request source, request number,
 * company id and employee id. Each row carries an infos text, warning and error flags, and the
 * sync stamp inherited from DbSyncableDao. Each overridden SQL-string getter pairs with a bind
 * method, and the bind positions must follow the placeholder order of that string. getDbValues
 * reads columns in the select-list order. The static customSyncTable works without an instance: it
 * deletes a request's rows for the given employees whose sync stamp is below the current sync
 * level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;
import com.renvalor.hrobjects.HREmpIdent;

import java.util.List;

public class HREmployeeRequestTMWErrors extends DbSyncableDao {

    /**
     * First key column. It is stored and bound as its app code, and every bind method calls
     * getAppCode on it, so it must be set before any write, delete or key lookup.
     */
    protected RequestSource req_source;
    protected int req_number;
    protected String company_id;
    protected String emp_id;
    protected String infos;

    protected boolean has_warnings;
    protected boolean has_errors;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public RequestSource getReqSource() {
        return req_source;
    }

    public void setReqSource(RequestSource req_source) {
        this.req_source = req_source;
    }

    public int getReqNumber() {
        return req_number;
    }

    public void setReqNumber(int req_number) {
        this.req_number = req_number;
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getEmpId() {
        return emp_id;
    }

    public void setEmpId(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public boolean getHasWarnings() {
        return has_warnings;
    }

    public void setHasWarnings(boolean has_warnings) {
        this.has_warnings = has_warnings;
    }

    public boolean getHasErrors() {
        return has_errors;
    }

    public void setHasErrors(boolean has_errors) {
        this.has_errors = has_errors;
    }

    @Override
    protected boolean bindAllColumns(DbStatement db_stm, errorInfo err) {
        // Positions 1 to 8 follow the column list of getInsertString and getReplaceString, with
        // the four key parts first and sync_stamp last.
        db_stm.bind(req_source.getAppCode(), 1, err).bind(req_number, 2, err).bind(company_id, 3, err).bind(emp_id, 4, err).bind(infos, 5, err).bind(has_warnings, 6, err).bind(has_errors, 7, err).bind(sync_stamp, 8, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement db_stm, errorInfo err) {
        db_stm.bind(req_source.getAppCode(), 1, err).bind(req_number, 2, err).bind(company_id, 3, err).bind(emp_id, 4, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement db_stm, errorInfo err) {
        // The three data columns and sync_stamp take positions 1 to 4 because getUpdateString
        // lists its set clause before its where clause; the key follows at 5 to 8.
        db_stm.bind(infos, 1, err).bind(has_warnings, 2, err).bind(has_errors, 3, err).bind(sync_stamp, 4, err).bind(req_source.getAppCode(), 5, err).bind(req_number, 6, err).bind(company_id, 7, err).bind(emp_id, 8, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery db_query, errorInfo err) {
        // Query parameters are numbered from 0, unlike statement binds, which start at 1. The four
        // values fill the where clause of getSelectByPrimaryKeyString.
        db_query
            .setParameter(req_source.getAppCode(), 0)
            .setParameter(req_number, 1)
            .setParameter(company_id, 2)
            .setParameter(emp_id, 3)
        ;
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery db_query, errorInfo err) {
        // Only the first three key parts are bound, matching getFullIteratorString, so iteration
        // yields every employee's row for one request source and number.
        db_query
            .setParameter(req_source.getAppCode(), 0)
            .setParameter(req_number, 1)
            .setParameter(company_id, 2)
        ;
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery db_query) {
        // The source column is read using the app-code type and turned back into a RequestSource,
        // the reverse of the getAppCode call in the bind methods.
        this.req_source = RequestSource.fromAppCode(db_query.getValue(0, RequestSource.getAppCodeTYPE()));  
        this.req_number = db_query.getValue(1, this.req_number);  
        // Both identifiers are trimmed of surrounding whitespace as read, while infos is kept
        // exactly as stored.
        this.company_id = db_query.getValue(2, this.company_id).trim();  
        this.emp_id = db_query.getValue(3, this.emp_id).trim();  
        this.infos = db_query.getValue(4, this.infos);  
        this.has_warnings = db_query.getValue(5, this.has_warnings);  
        this.has_errors = db_query.getValue(6, this.has_errors);  
        this.sync_stamp = db_query.getValue(7, this.sync_stamp);  
    }

    @Override
    public DbDao factoryNew() {
        return new HREmployeeRequestTMWErrors();
    }

	public IHREmpIdent getHREmpident() {
		return new HREmpIdent(company_id, emp_id);
	}

    /**
     * Runs one delete per identity. Each delete removes that employee's rows for the given request
     * number whose source is Teamwork_Diary and whose sync_stamp is below the context's sync
     * level. An empty list runs no statement, and two identities give two deletes. The result is 0
     * whatever the deletes affect.
     */
    public static int customSyncTable(int req_number, DbSyncContext sync_context, List<IHREmpIdent> request_idents, errorInfo err) {
    	for (IHREmpIdent request_ident : request_idents) {
            DbStatement _db_stm = DbContext.get().createStatement();
            _db_stm.setSqlString(" delete from " + getTableNameSTATIC()
            		+ " where req_source = ? and req_number = ? "
    				+ " and sync_stamp < ?"
                    + " and company_id = ? and emp_id = ?");
            // The source is fixed here rather than passed in. The sync level fills the third
            // placeholder, between the request number and the employee pair.
            _db_stm.bind(RequestSource.Teamwork_Diary.getAppCode(),1,err)
            .bind(req_number,2,err)
            .bind(sync_context.getSyncLevel(err),3,err)
            .bind(request_ident.getCompanyId(),4,err)
            .bind(request_ident.getEmpId(),5,err);
            _db_stm.executeUpdateDelete(err);
    	}
        return 0;
    }

    public static final String getSelectStringSTATIC() {
        return "select req_source, req_number, company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from teamwork_employee_request_errors ";
    }

    public static final String getTableNameSTATIC() {
        return "teamwork_employee_request_errors";
    }

    @Override
    protected String getDeleteString() {
        return "delete from teamwork_employee_request_errors where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from teamwork_employee_request_errors where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select req_source, req_number, company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from teamwork_employee_request_errors WHERE req_source = ? AND  req_number = ? AND  company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into teamwork_employee_request_errors(req_source, req_number, company_id, emp_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same eight bindings as the insert; replace into overwrites a row with the same
        // key instead of failing.
        return "replace into teamwork_employee_request_errors(req_source, req_number, company_id, emp_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select req_source, req_number, company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from teamwork_employee_request_errors where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update teamwork_employee_request_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? AND  company_id = ? AND  emp_id = ? ";
    }
}
