/*
 * Maps rows of the arrears_gtl_tmw_se table, keyed by company, employee, cprownum and item_nr,
 * each holding an info text plus warning and error flags; infos, has_warnings, has_errors and
 * sync_stamp are fields of the HRDbBidirectionalSE base. The bind and SQL methods serve the base
 * class's generic row operations. setPrimaryKeyFromSourceDao copies the four-part key from an
 * HRArrearsTMW, so a row here lines up with its source. purge deletes rows in bulk for employees
 * whose arrears in HRArrearsTMW's table overlap a date range.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

import java.util.Collections;
import java.util.List;

public class HRArrearsTMWSE extends HRDbBidirectionalSE
{

	protected String company_id;
	protected String emp_id;
	protected int cprownum;
	protected int item_nr;
	

	/**
	 * The value is the eight columns listed in the select, insert and replace strings.
	 */
	public int getFieldCount() 
	{
		return getFieldCountSTATIC();
	}
	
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

	public int getCprownum() {
		return cprownum;
	}

	public void setCprownum(int cprownum) {
		this.cprownum = cprownum;
	}

	public int getItemNr() {
		return item_nr;
	}

	public void setItemNr(int item_nr) {
		this.item_nr = item_nr;
	}



	
	/**
	 * Placeholders are 1-based and follow the insert and replace column order. True is returned
	 * whatever the binds did, so failures show only in err.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		//company_id
		stmt.bind(this.company_id, 1,err);
		//emp_id
		stmt.bind(this.emp_id, 2,err);
		//cprownum
		stmt.bind(this.cprownum, 3,err);
		//item_nr
		stmt.bind(this.item_nr, 4,err);
		//infos
		stmt.bind(this.infos, 5,err);
		//has_warnings
		stmt.bind(this.has_warnings, 6,err);
		//has_errors
		stmt.bind(this.has_errors, 7,err);
		//sync_stamp
		stmt.bind(this.sync_stamp, 8,err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		//company_id
		stmt.bind(this.company_id, 1,err);
		//emp_id
		stmt.bind(this.emp_id, 2,err);
		//cprownum
		stmt.bind(this.cprownum, 3,err);
		//item_nr
		stmt.bind(this.item_nr, 4,err);
		return true;
	}

	/**
	 * The four value columns take positions 1 to 4 and the four key columns 5 to 8, as in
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
		//cprownum
		stmt.bind(this.cprownum, 7,err);
		//item_nr
		stmt.bind(this.item_nr, 8,err);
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
		//cprownum
		q.setParameter(this.cprownum, 2);
		//item_nr
		q.setParameter(this.item_nr, 3);
		return true;
	}

	/**
	 * Three of the four key columns are bound, so the full iterator yields every item_nr under one
	 * company, employee and cprownum.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo err) {
		//company_id
		q.setParameter(this.company_id, 0);
		//emp_id
		q.setParameter(this.emp_id, 1);
		//cprownum
		q.setParameter(this.cprownum, 2);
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
		//cprownum
		this.cprownum = q.getValue(2, this.cprownum);
		//item_nr
		this.item_nr = q.getValue(3, this.item_nr);
		//infos
		this.infos = q.getValue(4, this.infos);
		//has_warnings
		this.has_warnings = q.getValue(5, this.has_warnings);
		//has_errors
		this.has_errors = q.getValue(6, this.has_errors);
		//sync_stamp
		this.sync_stamp = q.getValue(7,this.sync_stamp);
	}

	@Override
	public DbDao factoryNew() { return new HRArrearsTMWSE();  }

	/**
	 * The cast requires the source to be an HRArrearsTMW; any other type throws
	 * ClassCastException.
	 */
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao gmdao)
	{
		HRArrearsTMW dao = (HRArrearsTMW)gmdao;
		this.company_id = dao.getCompanyId();
		this.emp_id = dao.getEmpId();
		this.cprownum = dao.getCprownum();
		this.item_nr = dao.getItemNr();
	}

	/**
	 * Builds a single delete whose exists subquery keeps only rows whose company and employee have
	 * an arrear in HRArrearsTMW's table overlapping the range. The strict comparisons leave out
	 * arrears that only touch the range at an end date. A non-empty list also limits the delete to
	 * those employees, while an empty list adds no employee test, so the range alone decides. The
	 * result is whatever executeUpdateDelete returns.
	 */
	public int purge (List<IHREmpIdent> employees, IHRDateRange range, errorInfo err)
	{
		DbStatement stmt = DbContext.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ");
		sql.append(getTableNameSTATIC());
		sql.append(" where exists ( select 1 from " );
		sql.append(HRArrearsTMW.getTableNameSTATIC());
		sql.append(" x ");
		// Qualifying with the outer table name ties the subquery to each row being deleted, while
		// x stands for the arrears table.
		sql.append(" where x.company_id = ");
        sql.append(getTableNameSTATIC());
        sql.append(".company_id");
        sql.append(" and x.emp_id = ");
        sql.append(getTableNameSTATIC());
        sql.append(".emp_id");
        sql.append(" and x.end_date > ? and x.start_date < ?");
        sql.append(" )");
        // For two employees this appends "and ( (company_id = ? and emp_id = ?) or (company_id = ?
        // and emp_id = ?) )", which has four placeholders; the unqualified columns refer to the
        // delete target.
        if (employees.size() > 0)
        {
        	sql.append("\nand (");
        	sql.append(StringUtilities.join (" or ",
					Collections.nCopies(employees.size(), "(company_id = ? and emp_id = ?)")));
        	sql.append(" ) ");
        }
		stmt.setSqlString(sql.toString());
        // The range start goes to placeholder 1, matching the end_date test, and the end goes to
        // placeholder 2, matching the start_date test.
        stmt.bind(range.getStartDate(), 1, err);
        stmt.bind(range.getEndDate(), 2, err);
        // Employee pairs start at position 3 and take two positions each, so two employees bind at
        // 3, 4, 5 and 6 in list order, matching the appended clauses.
        int i = 3;
        for (IHREmpIdent employee : employees)
        {
        	stmt.bind(employee.getCompanyId(), i++, err);
        	stmt.bind(employee.getEmpId(), i++, err);
        }
		return stmt.executeUpdateDelete(err);
	}


	static final public int getFieldCountSTATIC() 
	{
		return 8;
	}	


	static final public String getSelectStringSTATIC() {
		return "select company_id, emp_id, cprownum, item_nr, infos, has_warnings, has_errors, sync_stamp from arrears_gtl_tmw_se ";
	}

	static final public String getTableNameSTATIC() {
		return "arrears_gtl_tmw_se";
	}

	/**
	 * Removes exactly one row, identified by its full four-part key.
	 */
	@Override
	protected String getDeleteString() {
		return "delete from arrears_gtl_tmw_se where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
	}
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from arrears_gtl_tmw_se where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, cprownum, item_nr, infos, has_warnings, has_errors, sync_stamp from arrears_gtl_tmw_se WHERE company_id = ? AND  emp_id = ? AND  cprownum = ? ";
	}
	@Override
	protected String getInsertString() {
		return "insert into arrears_gtl_tmw_se(company_id, emp_id, cprownum, item_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString() {
		return "replace into arrears_gtl_tmw_se(company_id, emp_id, cprownum, item_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, cprownum, item_nr, infos, has_warnings, has_errors, sync_stamp from arrears_gtl_tmw_se where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
	}
	@Override
	protected String getUpdateString() {
		return "update arrears_gtl_tmw_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  cprownum = ? AND  item_nr = ? ";
	}
}
