/*
 * Maps rows of employees_other_absences_gtl_tmw, one per employee, reason id and row number, each
 * holding a start and end date plus the inherited sync stamp. An instance is filled from the
 * database through getDbValues, from a web-service JSON object, or from a protobuf message. It is
 * written back through the SQL getters and their matching bind methods. Two static helpers act on
 * sets of rows: one lists an employee's absences lying inside a date range, and the other deletes
 * stale rows that overlap a range for a list of employees.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrprotobuf.gtl.HrOtherAbsencesGtlTmw;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HREmployeesOtherAbsencesTMW extends DbSyncableDao {

	protected String company_id;

	protected String emp_id;

	protected String hr_reason_id;

	/**
	 * Fourth key part. Neither fromWebServiceValues nor fromProto sets it, so it must be assigned
	 * before the row is inserted or looked up by key.
	 */
	protected int row_nr;

	protected IHRDate start_date;

	protected IHRDate end_date;

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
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

	public String getHrReasonId() {
		return hr_reason_id;
	}

	public void setHrReasonId(String hr_reason_id) {
		this.hr_reason_id = hr_reason_id;
	}

	public int getRowNr() {
		return row_nr;
	}

	public void setRowNr(int row_nr) {
		this.row_nr = row_nr;
	}

	public IHRDate getStartDate() {
		return start_date;
	}

	public void setStartDate(IHRDate start_date) {
		this.start_date = start_date;
	}

	public IHRDate getEndDate() {
		return end_date;
	}

	public void setEndDate(IHRDate end_date) {
		this.end_date = end_date;
	}

	@Override
	protected boolean bindAllColumns(DbStatement db_stm, errorInfo err) {
		db_stm.bind(company_id, 1, err).bind(emp_id, 2, err).bind(hr_reason_id, 3, err).bind(row_nr, 4, err).bind(start_date, 5, err).bind(end_date, 6, err).bind(sync_stamp, 7, err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement db_stm, errorInfo err) {
		db_stm.bind(company_id, 1, err).bind(emp_id, 2, err).bind(hr_reason_id, 3, err).bind(row_nr, 4, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement db_stm, errorInfo err) {
		// Dates and sync_stamp come first because getUpdateString's set clause precedes its where
		// clause, which takes the four key parts at 4 to 7.
		db_stm.bind(start_date, 1, err).bind(end_date, 2, err).bind(sync_stamp, 3, err).bind(company_id, 4, err).bind(emp_id, 5, err).bind(hr_reason_id, 6, err).bind(row_nr, 7, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery db_query, errorInfo err) {
		db_query
			.setParameter(company_id, 0)
			.setParameter(emp_id, 1)
			.setParameter(hr_reason_id, 2)
			.setParameter(row_nr, 3)
		;
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery db_query, errorInfo err) {
		// Binds three of the four key parts, matching getFullIteratorString, so iteration returns
		// every row number for one employee and reason.
		db_query
			.setParameter(company_id, 0)
			.setParameter(emp_id, 1)
			.setParameter(hr_reason_id, 2)
		;
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery db_query) {
		// Indexes 0 to 6 follow the select-list order of getSelectStringSTATIC. The three
		// identifier columns are trimmed, while the dates and stamp are kept as read.
		this.company_id = db_query.getValue(0, this.company_id).trim();  
		this.emp_id = db_query.getValue(1, this.emp_id).trim();  
		this.hr_reason_id = db_query.getValue(2, this.hr_reason_id).trim();  
		this.row_nr = db_query.getValue(3, this.row_nr);  
		this.start_date = db_query.getValue(4, this.start_date);  
		this.end_date = db_query.getValue(5, this.end_date);  
		this.sync_stamp = db_query.getValue(6, this.sync_stamp);  
	}

	@Override
	public DbDao factoryNew() {
		return new HREmployeesOtherAbsencesTMW();
	}
	
	@Override
	public void emptyValues() {
		// Runs the base reset first, then sets both dates to HRDate.zero(), so an emptied instance
		// carries zero dates.
		super.emptyValues();
		
		this.start_date = HRDate.zero();
		this.end_date = HRDate.zero();
	}
	
    private static final String JSON_company_id = "idcompany";
    private static final String JSON_emp_id = "idemploy";
    private static final String JSON_hr_reason_id = "idcaus";
    private static final String JSON_start_date = "dtstart";
    private static final String JSON_end_date = "dtend";
	
	/**
	 * Fills the two identifiers, the reason id and both dates from the JSON object; row_nr and
	 * sync_stamp keep their current values. Unlike fromProto, it does not trim the strings.
	 */
	public void fromWebServiceValues(JSONObjectExt jsonObj) throws JSONException {
		this.company_id = jsonObj.getString(JSON_company_id);
		this.emp_id = jsonObj.getString(JSON_emp_id);
		this.hr_reason_id = jsonObj.getString(JSON_hr_reason_id);
		this.start_date = jsonObj.getHRDate(JSON_start_date);
		this.end_date = jsonObj.getHRDate(JSON_end_date);
	}
	
	/**
	 * Reads the identifiers from the embedded employee message and trims them along with the
	 * reason id; both dates go through ProtobufConverters.parse.
	 */
	public void fromProto(HrOtherAbsencesGtlTmw.OtherAbsenceData pb) {
		company_id = pb.getEmployee().getCompanyId().trim();
		emp_id = pb.getEmployee().getEmployeeId().trim();
		hr_reason_id = pb.getHrReasonId().trim();
		start_date = ProtobufConverters.parse(pb.getStartDate());
		end_date = ProtobufConverters.parse(pb.getEndDate());
	}

	public IHREmpIdent getHREmpIdent() {
		return new HREmpIdent(this.company_id, this.emp_id);
	}    
	
	/**
	 * Returns the employee's rows whose start and end dates both fall inside the range, with the
	 * bounds included since SQL between is inclusive. For a range from the 1st to the 31st of a
	 * month, an absence from the 25th to the 3rd of the next month is left out because its end
	 * lies outside. If opening the query fails, the list is empty and err holds the failure.
	 */
	public static List<HREmployeesOtherAbsencesTMW> getAllOtherAbsenceByDateRange(IHREmpIdent hr_emp_ident, IHRDateRange date_range, errorInfo err) {
		List<HREmployeesOtherAbsencesTMW> _results = new ArrayList<>();
		
        DbIteratorContainer _db_iterator = new DbIteratorContainer();
        _db_iterator.setQryString(
        		getSelectStringSTATIC()
        		+ " where company_id = ? and emp_id = ?"
        		+ " and start_date between ? and ?"
        		+ " and end_date between ? and ?");
        
        DbQuery _db_qry = _db_iterator.getStmtIterate();
        // The range start and end are each bound twice, once for the start_date test and once for
        // the end_date test.
        _db_qry.setParameter(hr_emp_ident.getCompanyId(), 0)
        	.setParameter(hr_emp_ident.getEmpId(), 1)
        	.setParameter(date_range.getStartDate(), 2)
        	.setParameter(date_range.getEndDate(), 3)
        	.setParameter(date_range.getStartDate(), 4)
        	.setParameter(date_range.getEndDate(), 5);
        _db_qry.open(err);
        if(err.isAllOk()) {
        	HREmployeesOtherAbsencesTMW _other_absence;
        	// Each call to iterateOnNew yields a new instance for the next row and null after the
        	// last. The loop also stops once err reports a failure, keeping the rows read so far.
        	for (_other_absence = new HREmployeesOtherAbsencesTMW();
        			(_other_absence = (HREmployeesOtherAbsencesTMW) _other_absence.iterateOnNew(_db_iterator, err))!=null
        			&& err.isAllOk();) {
        		_results.add(_other_absence);
        	}
        }
        return _results;
	}

	/**
	 * Deletes rows of any listed employee whose period overlaps the range and whose sync_stamp is
	 * below the context's sync level. It returns the result of executeUpdateDelete.
	 */
	public static int customSync(List<IHREmpIdent> hr_emp_idents, IHRDateRange date_range, DbSyncContext sync_context, errorInfo err) {
        DbStatement _db_stm = DbContext.get().createStatement();
        
        StringBuilder _query = new StringBuilder();
		_query.append(" delete from ");
        _query.append(getTableNameSTATIC());
        // A row overlaps when it starts on or before the range end and ends on or after the range
        // start, so unlike the reader above, partial overlaps such as the 25th to the 3rd count.
        _query.append(" where start_date <= ? and end_date >= ?");
    	_query.append(" and sync_stamp < ?");
    	_query.append(" and ("); 
		// Adds one parenthesised pair per employee, joined by or. With two employees the clause
		// reads ( (company_id = ? and emp_id = ?) or (company_id = ? and emp_id = ?)), giving
		// placeholders 4 to 7.
		for(int idx=0;idx<hr_emp_idents.size(); idx++) {
			if(idx>0)_query.append(" or");
			_query.append(" (company_id = ? and emp_id = ?)");
		}
		_query.append(")");
			
		_db_stm.setSqlString(_query.toString());
    	// The range end is bound first because the first placeholder is the start_date bound,
    	// matching the overlap test built above.
    	_db_stm.bind(date_range.getEndDate(),1,err)
        	.bind(date_range.getStartDate(),2,err)
        	.bind(sync_context.getSyncLevel(err),3,err);
		// one (company_id, emp_id) pair per employee, after the three fixed parameters
		int col_idx = 4;
		for(IHREmpIdent _hr_emp_idents:hr_emp_idents) {
			_db_stm.bind(_hr_emp_idents.getCompanyId(),col_idx++,err)
				.bind(_hr_emp_idents.getEmpId(),col_idx++,err);
		}
        return _db_stm.executeUpdateDelete(err);
	}

	public static final String getSelectStringSTATIC() {
		return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employees_other_absences_gtl_tmw ";
	}

	public static final String getTableNameSTATIC() {
		return "employees_other_absences_gtl_tmw";
	}

	@Override
	protected String getDeleteString() {
		return "delete from employees_other_absences_gtl_tmw where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from employees_other_absences_gtl_tmw where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employees_other_absences_gtl_tmw WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into employees_other_absences_gtl_tmw(company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into employees_other_absences_gtl_tmw(company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employees_other_absences_gtl_tmw where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update employees_other_absences_gtl_tmw set start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
	}
}
