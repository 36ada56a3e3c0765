/*
 * Maps one row of the htr_travel_workflow_se table, whose key is a travel (company, employee,
 * year, number) plus a user id and whose other columns are the inherited infos, warning, error and
 * sync-stamp values. The base class runs the SQL from the get…String methods, and the bind…
 * methods fill each statement's placeholders in that SQL's order. getDbValues reads a result row
 * back in select-column order. The static purge removes one user's rows either for listed travels
 * or for travels overlapping a date range.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;

public class HTRTravelWorkflowSE extends HRDbBidirectionalSE {
	/**
	 * The first five fields form the key used by the select-by-key, update, delete and existence
	 * statements. The full-iterator query leaves user_id out, so it returns the rows of every user
	 * for one travel.
	 */
	protected String travel_company_id;
	protected String travel_employee_id;
	protected int travel_year;
	protected int travel_nr;
	protected int user_id;


	public String getTravelCompanyId() {
		return travel_company_id;
	}
	public void setTravelCompanyId(String value)	{
		travel_company_id = value;
	}
	public String getTravelEmployeeId() {
		return travel_employee_id;
	}
	public void setTravelEmployeeId(String value)	{
		travel_employee_id = value;
	}
	public int getTravelYear() {
		return travel_year;
	}
	public void setTravelYear(int value)	{
		travel_year = value;
	}
	public int getTravelNr() {
		return travel_nr;
	}
	public void setTravelNr(int value)	{
		travel_nr = value;
	}
	public int getUserId() {
		return user_id;
	}
	public void setUserId(int value)	{
		user_id = value;
	}


	@SuppressWarnings("RedundantIfStatement")
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo info) {
		statement
			.bind( travel_company_id , 1, info)
			.bind( travel_employee_id , 2, info)
			.bind( travel_year , 3, info)
			.bind( travel_nr , 4, info)
			.bind( user_id , 5, info)
			.bind( infos , 6, info)
			.bind( has_warnings , 7, info)
			.bind( has_errors , 8, info)
			.bind( sync_stamp , 9, info);
		return true;
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo info) {
		statement
			.bind( travel_company_id , 1, info)
			.bind( travel_employee_id , 2, info)
			.bind( travel_year , 3, info)
			.bind( travel_nr , 4, info)
			.bind( user_id , 5, info);
		return true;
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo info) {
		statement.bind( infos , 1, info)
			.bind( has_warnings , 2, info)
			.bind( has_errors , 3, info)
			.bind( sync_stamp , 4, info)
			.bind( travel_company_id , 5, info)
			.bind( travel_employee_id , 6, info)
			.bind( travel_year , 7, info)
			.bind( travel_nr , 8, info)
			.bind( user_id , 9, info);
		return true;
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
		query.setParameter( travel_company_id , 0);
		query.setParameter( travel_employee_id , 1);
		query.setParameter( travel_year , 2);
		query.setParameter( travel_nr , 3);
		query.setParameter( user_id , 4);
		return true;
	}

	@SuppressWarnings("RedundantIfStatement")
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
		query.setParameter( travel_company_id , 0);
		query.setParameter( travel_employee_id , 1);
		query.setParameter( travel_year , 2);
		query.setParameter( travel_nr , 3);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
			travel_company_id = query.getValue(0, travel_company_id).trim();
			travel_employee_id = query.getValue(1, travel_employee_id).trim();
			travel_year = query.getValue(2, travel_year);
			travel_nr = query.getValue(3, travel_nr);
			user_id = query.getValue(4, user_id);
			infos = query.getValue(5, infos);
			has_warnings = query.getValue(6, has_warnings);
			has_errors = query.getValue(7, has_errors);
			sync_stamp = query.getValue(8, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRTravelWorkflowSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source) {
		HTRTravelWorkflow workflow = (HTRTravelWorkflow)source;
		travel_company_id = workflow.travel_company_id;
		travel_employee_id = workflow.travel_employee_id;
		travel_year = workflow.travel_year;
		travel_nr = workflow.travel_nr;
		user_id = workflow.user_id;
	}

	/**
	 * Deletes user_id's rows for the listed travels or, when the list is null or empty, for
	 * travels matched through the head table and the date range. Returns the count from
	 * executeUpdateDelete.
	 */
	public static int purge(int user_id, IHRDateRange hrdate_range, HTRTravelIdentList travel_list, errorInfo info) {
		DbStatement statement = DbSelector.get().createStatement();
		int deleted = 0;

		StringBuilder deleteSql = new StringBuilder();
		deleteSql.append(" delete from ");
		deleteSql.append(HTRTravelWorkflowSE.getTableNameSTATIC());

		deleteSql.append("\nwhere user_id = ?");

		// Adds one parenthesised four-part key test per listed travel, joined with or. For two
		// travels this gives two groups and eight placeholders.
		if (travel_list != null && !travel_list.isEmpty()) {
			deleteSql.append("\nand (");
			deleteSql.append(StringUtilities.join(" or ", Collections.nCopies(travel_list.getProtoArray().size(),
					"(" +
							"travel_company_id = ? and travel_employee_id = ? and travel_year = ? and travel_nr = ?" +
							")")));
			deleteSql.append("\n)");
		} else {
			// The correlated subquery selects travels whose head period overlaps the range: the
			// travel ends on or after the range start and starts on or before the range end.
			deleteSql.append("\nand exists (");
			deleteSql.append("\n  select 1 from ");
			deleteSql.append(HTRTravelHead.getTableNameSTATIC());
			deleteSql.append(" x ");
			deleteSql.append("\n  where x.company_id = ");
			deleteSql.append(HTRTravelWorkflowSE.getTableNameSTATIC());
			deleteSql.append(".travel_company_id");
			deleteSql.append("\n  and x.employee_id = ");
			deleteSql.append(HTRTravelWorkflowSE.getTableNameSTATIC());
			deleteSql.append(".travel_employee_id");
			deleteSql.append("\n  and x.year = ");
			deleteSql.append(HTRTravelWorkflowSE.getTableNameSTATIC());
			deleteSql.append(".travel_year");
			deleteSql.append("\n  and x.travel_nr = ");
			deleteSql.append(HTRTravelWorkflowSE.getTableNameSTATIC());
			deleteSql.append(".travel_nr");
			deleteSql.append("\n  and x.end_date >= ? and x.start_date <= ?");
			deleteSql.append("\n)");
		}

		statement.setSqlString(deleteSql.toString());

		// Placeholders are bound in the order they appear. user_id is always 1, then come either
		// four per travel (2–5, 6–9, …) or the range start at 2 and its end at 3.
		int parameterIndex = 1;
		statement.bind(user_id, parameterIndex++, info);

		// This tests the same condition used when building the SQL, so the number of bound values
		// matches the placeholders written.
		if (travel_list != null && !travel_list.isEmpty()) {
			for (HrHtrData.HTRTravelIdent travelIdent : travel_list.getProtoArray()) {
				statement.bind(travelIdent.getEmployee().getCompanyId().trim(), parameterIndex++, info)
						.bind(travelIdent.getEmployee().getEmployeeId().trim(), parameterIndex++, info)
						.bind(travelIdent.getYear(), parameterIndex++, info)
						.bind(travelIdent.getTravelNr(), parameterIndex++, info);
			}
		} else {
			statement.bind(hrdate_range.getStartDate(), parameterIndex++, info)
					.bind(hrdate_range.getEndDate(), parameterIndex++, info);
		}

		deleted = statement.executeUpdateDelete(info);

		return deleted;
	}


	/**
	 * Equals the number of columns in the select, insert and replace strings.
	 */
	public static final int getFieldCountSTATIC() {
		return 9;
	}
	public static final String getSelectStringSTATIC() {
		return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, infos, has_warnings, has_errors, sync_stamp from htr_travel_workflow_se ";
	}
	public static final String getTableNameSTATIC() {
		return "htr_travel_workflow_se";
	}
	public int getFieldCount() {
		return HTRTravelWorkflowSE.getFieldCountSTATIC();
	}
	public String getTableName() {
		return HTRTravelWorkflowSE.getTableNameSTATIC();
	}
	public String getSelectString() {
		return HTRTravelWorkflowSE.getSelectStringSTATIC();
	}
	protected String getFullIteratorString() {
		return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, infos, has_warnings, has_errors, sync_stamp from htr_travel_workflow_se WHERE travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? ";
	}
	protected String getSelectByPrimaryKeyString() {
		return "select travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, infos, has_warnings, has_errors, sync_stamp from htr_travel_workflow_se where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? ";
	}
	protected String getInsertString() {
		return "insert into htr_travel_workflow_se(travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getReplaceString() {
		return "replace into htr_travel_workflow_se(travel_company_id, travel_employee_id, travel_year, travel_nr, user_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getUpdateString() {
		return "update htr_travel_workflow_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? ";
	}
	protected String getDeleteString() {
		return "delete from htr_travel_workflow_se where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ? ";
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_travel_workflow_se where travel_company_id = ? AND  travel_employee_id = ? AND  travel_year = ? AND  travel_nr = ? AND  user_id = ?  limit 1)";
	}
}
