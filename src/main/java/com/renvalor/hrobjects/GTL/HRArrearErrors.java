/*
 * Maps rows of the arrear_errors table, keyed by company, employee and item date, each holding an
 * info text plus warning and error flags; infos, has_warnings, has_errors and sync_stamp are
 * fields of the HRDbBidirectionalSE base class. The bind and SQL string methods feed the base
 * class's generic insert, replace, update, delete and lookup operations, and their parameter order
 * must match the placeholders. A static helper tells whether any error row falls within a date
 * range shifted back by one month.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRArrearErrors extends HRDbBidirectionalSE
{

	protected String company_id;
	protected String emp_id;
	protected IHRDate item_date;

	@Override
	public String getTableName() { return getTableNameSTATIC(); }

	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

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

	public IHRDate getItemDate() {
		return item_date;
	}

	public void setItemDate(IHRDate item_date) {
		this.item_date = item_date;
	}

	@Override
	public String getInfos() {
		return infos;
	}

	@Override
	public void setInfos(String infos) {
		this.infos = infos;
	}

	public boolean getHasWarnings() {
		return has_warnings;
	}

	@Override
	public void setHasWarnings(boolean has_warnings) {
		this.has_warnings = has_warnings;
	}
	public boolean getHasErrors() {
		return has_errors;
	}

	@Override
	public void setHasErrors(boolean has_errors) {
		this.has_errors = has_errors;
	}


	/**
	 * Placeholders are 1-based and follow the column order of the insert and replace strings. True
	 * is returned whatever the binds did, so failures show only in err.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		//company_id
		stmt.bind(this.company_id, 1,err);
		//emp_id
		stmt.bind(this.emp_id, 2,err);
		//item_date
		stmt.bind(this.item_date, 3,err);
		//infos
		stmt.bind(this.infos, 4,err);
		//has_warnings
		stmt.bind(this.has_warnings, 5,err);
		//has_errors
		stmt.bind(this.has_errors, 6,err);
		//sync_stamp
		stmt.bind(this.sync_stamp, 7,err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		//company_id
		stmt.bind(this.company_id, 1,err);
		//emp_id
		stmt.bind(this.emp_id, 2,err);
		//item_date
		stmt.bind(this.item_date, 3,err);
		return true;
	}

	/**
	 * The four value columns take positions 1 to 4 and the three key columns 5 to 7, as in
	 * getUpdateString.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		//infos
		stmt.bind(this.infos, 1,err);
		//has_warnings
		stmt.bind(this.has_warnings, 2,err);
		//has_errors
		stmt.bind(this.has_errors, 3,err);
		//sync_stamp
		stmt.bind(this.sync_stamp, 4,err);
		//WHERE clause
		//company_id
		stmt.bind(this.company_id, 5,err);
		//emp_id
		stmt.bind(this.emp_id, 6,err);
		//item_date
		stmt.bind(this.item_date, 7,err);
		return true;
	}

	/**
	 * Query parameters are 0-based, unlike the statement binds above.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
		//company_id
		q.setParameter(this.company_id, 0);
		//emp_id
		q.setParameter(this.emp_id, 1);
		//item_date
		q.setParameter(this.item_date, 2);
		return true;
	}

	/**
	 * Only company and employee are bound, so the full iterator yields every item date recorded
	 * for that employee.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo err) {
		//company_id
		q.setParameter(this.company_id, 0);
		//emp_id
		q.setParameter(this.emp_id, 1);
		return true;
	}

	/**
	 * Indexes follow the select strings' column order; the two id columns are trimmed, while infos
	 * is kept exactly as read.
	 */
	@Override
	protected void getDbValues(DbBaseQuery q) {
		//company_id
		this.company_id = q.getValue(0, this.company_id).trim();
		//emp_id
		this.emp_id = q.getValue(1, this.emp_id).trim();
		//item_date
		this.item_date = q.getValue(2, this.item_date);
		//infos
		this.infos = q.getValue(3, this.infos);
		//has_warnings
		this.has_warnings = q.getValue(4, this.has_warnings);
		//has_errors
		this.has_errors = q.getValue(5, this.has_errors);
		//sync_stamp
		this.sync_stamp = q.getValue(6,this.sync_stamp);
	}

	@Override
	public DbDao factoryNew() { return new HRArrearErrors();  }

	/**
	 * After the base reset, the error payload becomes an empty text with both flags false; the key
	 * fields are not touched here.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		this.infos = "";
		this.has_warnings = false;
		this.has_errors = false;
	}

	/**
	 * Both bounds pass through addMonths(-1) before binding, so the search covers the given range
	 * moved one month back, not the range itself; for example, 15 March to 15 April searches 15
	 * February to 15 March. The SQL between includes both ends. The answer is false when the open
	 * fails or no row is ready.
	 */
	public static boolean existsErrorByDateRange(IHRDate startDate, IHRDate endDate, errorInfo err)
	{
		boolean exists = false;
		DbQuery query = DbSelector.get().createQuery();
		query.setSqlString("select exists (select 1 from " + getTableNameSTATIC() + " where item_date between ? and ? limit 1)");
		query.setParameter(startDate.addMonths(-1), 0);
		query.setParameter(endDate.addMonths(-1), 1);
		query.open(err);
		// The row is read only when the open succeeded and a row is ready; otherwise exists keeps
		// its false.
		if (err.isAllOk() && query.ReadNext(err) == DbQuery.QueryStatus.Ready)
			exists = query.getValue(0, false);
		// Runs on every path after the query is created, including a failed open, and receives err
		// as well.
		query.close(err);
		return exists;
	}

	/**
	 * The trailing space lets a where or order clause be appended directly.
	 */
	static final public String getSelectStringSTATIC() {
		return "select company_id, emp_id, item_date, infos, has_warnings, has_errors, sync_stamp from arrear_errors ";
	}

	static final public String getTableNameSTATIC() {
		return "arrear_errors";
	}

	@Override
	protected String getDeleteString() {
		return "delete from arrear_errors where company_id = ? AND  emp_id = ? AND  item_date = ? ";
	}
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from arrear_errors where company_id = ? AND  emp_id = ? AND  item_date = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, item_date, infos, has_warnings, has_errors, sync_stamp from arrear_errors WHERE company_id = ? AND  emp_id = ? ";
	}
	@Override
	protected String getInsertString() {
		return "insert into arrear_errors(company_id, emp_id, item_date, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString() {
		return "replace into arrear_errors(company_id, emp_id, item_date, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, item_date, infos, has_warnings, has_errors, sync_stamp from arrear_errors where company_id = ? AND  emp_id = ? AND  item_date = ? ";
	}
	@Override
	protected String getUpdateString() {
		return "update arrear_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_date = ? ";
	}

	/**
	 * No key is taken from the source object, so company_id, emp_id and item_date keep whatever
	 * values were set on this object.
	 */
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao ipos) {
		// Does nothing
	}
}
