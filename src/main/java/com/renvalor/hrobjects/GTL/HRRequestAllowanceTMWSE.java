/*
 * Persists a companion record of an allowance request, keyed by request source and number, in
 * hr_requests_allowance_gtl_tmw_se, with infos, warning, error and sync_stamp fields inherited
 * from HRDbBidirectionalSE. The base class pairs each SQL string with the bind method of matching
 * placeholder order, and setPrimaryKeyFromSourceDao links a record to its HRRequestAllowanceTMW
 * counterpart. purge removes rows in bulk, either for the logged user's managed employees in a
 * date range or when the matching request no longer exists.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;

import java.util.Collections;

public class HRRequestAllowanceTMWSE extends HRDbBidirectionalSE
{
	/**
	 * Stored as its app code in the req_source column; every bind method dereferences it, so it
	 * must be set before any database call.
	 */
	protected IHRRequest.RequestSource req_source;
	protected int req_number;

	public HRRequestAllowanceTMWSE()
	{

	}
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public IHRRequest.RequestSource getReqSource()
	{
		return req_source;
	}
	public void setReqSource(IHRRequest.RequestSource value)
	{
		req_source = value;
	}

	public int getReqNumber()
	{
		return req_number;
	}
	public void setReqNumber(int value)
	{
		req_number = value;
	}


	/**
	 * Positions 1 to 6 follow the column order of the insert and replace strings.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
		stmt.bind(req_source.getAppCode(), 1, err)
		.bind(req_number, 2, err)
		.bind(infos, 3, err)
		.bind(has_warnings, 4, err)
		.bind(has_errors, 5, err)
		.bind(sync_stamp, 6, err)
		;

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
		stmt.bind(req_source.getAppCode(), 1, err)
		.bind(req_number, 2, err)
		;

		return true;
	}

	/**
	 * The update string sets the four data columns first and puts the key in its where clause, so
	 * the key takes positions 5 and 6.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
		stmt.bind(infos, 1, err)
		.bind(has_warnings, 2, err)
		.bind(has_errors, 3, err)
		.bind(sync_stamp, 4, err)
		.bind(req_source.getAppCode(), 5, err)
		.bind(req_number, 6, err)
		;

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
		qry.setParameter(req_source.getAppCode(), 0);
		qry.setParameter(req_number, 1);

		return true;
	}

	/**
	 * The full iterator selects only rows of one source, so req_source must hold the wanted source
	 * before iterating.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
		qry.setParameter(req_source.getAppCode(), 0);

		return true;
	}

	/**
	 * Column 0 is read with the app code's type and converted back to the enum; the column order
	 * matches every select string here.
	 */
	@Override
	protected void getDbValues(DbBaseQuery qry)
	{
		req_source = IHRRequest.RequestSource.fromAppCode(qry.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));
		req_number = qry.getValue(1, req_number);
		infos = qry.getValue(2, infos);
		has_warnings = qry.getValue(3, has_warnings);
		has_errors = qry.getValue(4, has_errors);
		sync_stamp = qry.getValue(5, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRRequestAllowanceTMWSE();
	}

	/**
	 * Copies the key from the matching main record so both rows share req_source and req_number; a
	 * source of any other class makes the cast throw ClassCastException.
	 */
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source)
	{
		HRRequestAllowanceTMW item = (HRRequestAllowanceTMW) source;
		this.req_number = item.req_number;
		this.req_source = item.req_source;
	}

	/**
	 * Deletes rows whose main request overlaps dateRange (ends on or after its start and starts on
	 * or before its end) for an employee the logged user manages with is_TMW set, optionally
	 * narrowed to the target employees, and also every row whose main request is gone.
	 */
	public int purge(int nLoggedUser, HRTargetsHRW hrTargets, IHRDateRange dateRange, errorInfo err)
	{
		DbStatement stmt = DbSelector.get().createStatement();

		StringBuilder sqlStr = new StringBuilder();
		sqlStr.append(" delete from ");
		sqlStr.append(HRRequestAllowanceTMWSE.getTableNameSTATIC());
		sqlStr.append("\nwhere exists (");
		sqlStr.append("\n   select 1 from ");
		sqlStr.append(HRRequestAllowanceTMW.getTableNameSTATIC());
		sqlStr.append(" x ");
		sqlStr.append("\n   where x.req_number = ");
		sqlStr.append(HRRequestAllowanceTMWSE.getTableNameSTATIC());
		sqlStr.append(".req_number");
		sqlStr.append("\n   and x.req_source = ");
		sqlStr.append(HRRequestAllowanceTMWSE.getTableNameSTATIC());
		sqlStr.append(".req_source");
		sqlStr.append("\n   and x.end_date >= ? and x.start_date <= ?");
		sqlStr.append("\n   and exists (");
		sqlStr.append("\n         select 1 from ");
		sqlStr.append(HRUserManagedEmployeesGTL.getTableNameSTATIC());
		sqlStr.append(" y ");
		sqlStr.append("\n         where y.user_id = ? and y.company_id = x.company_id");
		sqlStr.append("\n         and y.emp_id = x.emp_id");
		sqlStr.append("\n         and y.is_TMW = 1");
		sqlStr.append("\n   )");
		// One placeholder pair per target employee, joined by or; the same condition guards the
		// binding loop so placeholder and bind counts agree.
		if (hrTargets!=null && hrTargets.getEmpIdentList()!=null && hrTargets.getEmpIdentList().getEmpIdents()!=null && hrTargets.getEmpIdentList().getEmpIdents().size()>0)
		{
			sqlStr.append("\nand (");
			sqlStr.append(StringUtilities.join(" or ", Collections.nCopies(hrTargets.getEmpIdentList().getEmpIdents().size(), "(x.company_id = ? and x.emp_id = ?)")));
			sqlStr.append("\n)");
		}
		sqlStr.append("\n)");

		// This branch sits outside the first exists, so orphaned rows are deleted whatever the
		// user, dates or targets.
		sqlStr.append("\nor not exists ( ");
		sqlStr.append("\n   select 1 from ");
		sqlStr.append(HRRequestAllowanceTMW.getTableNameSTATIC());
		sqlStr.append(" z ");
		sqlStr.append("\n   where z.req_number = ");
		sqlStr.append(HRRequestAllowanceTMWSE.getTableNameSTATIC());
		sqlStr.append(".req_number");
		sqlStr.append("\n   and z.req_source = ");
		sqlStr.append(HRRequestAllowanceTMWSE.getTableNameSTATIC());
		sqlStr.append(".req_source");
		sqlStr.append("\n)");

		stmt.setSqlString(sqlStr.toString());
		stmt.bind(dateRange.getStartDate(), 1, err)
		.bind(dateRange.getEndDate(), 2, err)
		.bind(nLoggedUser, 3, err);

		// Target pairs bind from position 4 after start date, end date and user; e.g. two targets
		// use 4 and 5 for the first employee's company and emp id, and 6 and 7 for the second.
		int n=4;
		if (hrTargets!=null && hrTargets.getEmpIdentList()!=null && hrTargets.getEmpIdentList().getEmpIdents()!=null && hrTargets.getEmpIdentList().getEmpIdents().size()>0)
		{
			for (IHREmpIdent empIdent : hrTargets.getEmpIdentList().getEmpIdents())
			{
				stmt.bind(empIdent.getCompanyId(), n++, err);
				stmt.bind(empIdent.getEmpId(), n++, err);
			}
		}

		return stmt.executeUpdateDelete(err);
	}

	public static final int getFieldCountSTATIC()
	{
		return 6;
	}
	public static final String getSelectStringSTATIC() {
		return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from hr_requests_allowance_gtl_tmw_se ";
	}
	public static final String getTableNameSTATIC()
	{
		return "hr_requests_allowance_gtl_tmw_se";
	}

	@Override
	protected String getDeleteString() {
		return "delete from hr_requests_allowance_gtl_tmw_se where req_source = ? AND  req_number = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from hr_requests_allowance_gtl_tmw_se where req_source = ? AND  req_number = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from hr_requests_allowance_gtl_tmw_se WHERE req_source = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into hr_requests_allowance_gtl_tmw_se(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into hr_requests_allowance_gtl_tmw_se(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from hr_requests_allowance_gtl_tmw_se where req_source = ? AND  req_number = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update hr_requests_allowance_gtl_tmw_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? ";
	}

}
