/*
 * Maps rows of the htr_report_travel_advance_se table, keyed by company id, year, report number,
 * travel number and advance row number, onto this object, and back again. The SQL strings fix the
 * column order, and each bind method and getDbValues must follow that order position by position,
 * so a column added to one must be added to all. The infos, has_warnings, has_errors and
 * sync_stamp columns are read and written through inherited fields. The static purge method
 * deletes rows in bulk, either for a list of reports or by report date range together with rows
 * whose travel advance row no longer exists.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;

/*!
 * \~english
 * SE HTR_REPORT_TRAVEL_ADVANCE
 * \~italian
 * SE HTR_REPORT_TRAVEL_ADVANCE
 */
public class HTRReportTravelAdvanceSE extends HRDbBidirectionalSE {
	/**
	 * These five fields form the primary key, and together they fill every "where" clause built
	 * below.
	 */
	protected String report_company_id;
	protected int report_year;
	protected int report_nr;
	protected int report_travel_nr;
	protected int report_travel_advance_row_nr;

	
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}




	/*     Getter and Setters     */

	public String getReportCompanyId() {
		return report_company_id;
	}
	public void setReportCompanyId(String report_company_id) {
		this.report_company_id = report_company_id;
	}

	public int getReportYear() {
		return report_year;
	}
	public void setReportYear(int report_year) {
		this.report_year = report_year;
	}

	public int getReportNr() {
		return report_nr;
	}
	public void setReportNr(int report_nr) {
		this.report_nr = report_nr;
	}

	public int getReportTravelNr() {
		return report_travel_nr;
	}
	public void setReportTravelNr(int report_travel_nr) {
		this.report_travel_nr = report_travel_nr;
	}

	public int getReportTravelAdvanceRowNr() {
		return report_travel_advance_row_nr;
	}
	public void setReportTravelAdvanceRowNr(int report_travel_advance_row_nr) {
		this.report_travel_advance_row_nr = report_travel_advance_row_nr;
	}

	
	/*     BIND Methods     */

	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errinfo_) {
	// Positions 1 to 9 follow the column list of the insert and replace strings, key columns
	// first; the method returns true whatever happens, and any bind failure is left in errinfo_.
	statement
		.bind(report_company_id, 1, errinfo_)
		.bind(report_year, 2, errinfo_)
		.bind(report_nr, 3, errinfo_)
		.bind(report_travel_nr, 4, errinfo_)
		.bind(report_travel_advance_row_nr, 5, errinfo_)
		.bind(infos, 6, errinfo_)
		.bind(has_warnings, 7, errinfo_)
		.bind(has_errors, 8, errinfo_)
		.bind(sync_stamp, 9, errinfo_);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errinfo_) {
	// Binds the five key parts in the order of the where clause shared by the delete, existence
	// and select-by-key strings.
	statement
		.bind(report_company_id, 1, errinfo_)
		.bind(report_year, 2, errinfo_)
		.bind(report_nr, 3, errinfo_)
		.bind(report_travel_nr, 4, errinfo_)
		.bind(report_travel_advance_row_nr, 5, errinfo_);
		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errinfo_) {
	// The update string sets the four non-key columns before its where clause, so those take
	// positions 1 to 4 and the key takes 5 to 9; binding the key first would write key values into
	// data columns.
	statement
		.bind(infos, 1, errinfo_)
		.bind(has_warnings, 2, errinfo_)
		.bind(has_errors, 3, errinfo_)
		.bind(sync_stamp, 4, errinfo_)
		.bind(report_company_id, 5, errinfo_)
		.bind(report_year, 6, errinfo_)
		.bind(report_nr, 7, errinfo_)
		.bind(report_travel_nr, 8, errinfo_)
		.bind(report_travel_advance_row_nr, 9, errinfo_);
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errinfo_) {
				// Query parameters here start at index 0, while statement binds start at 1.
				query.setParameter(report_company_id, 0);
				query.setParameter(report_year, 1);
				query.setParameter(report_nr, 2);
				query.setParameter(report_travel_nr, 3);
				query.setParameter(report_travel_advance_row_nr, 4);
			return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errinfo_) {
				// Only four key parts are bound, matching the four placeholders of
				// getFullIteratorString, so the iterator yields every advance row of one travel.
				query.setParameter(report_company_id, 0);
				query.setParameter(report_year, 1);
				query.setParameter(report_nr, 2);
				query.setParameter(report_travel_nr, 3);
			return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		// Indices 0 to 8 follow the column order of getSelectStringSTATIC; only the company id is
		// trimmed, as purge also trims the ids it binds.
		report_company_id = query.getValue(0, report_company_id).trim();
		report_year = query.getValue(1, report_year);
		report_nr = query.getValue(2, report_nr);
		report_travel_nr = query.getValue(3, report_travel_nr);
		report_travel_advance_row_nr = query.getValue(4, report_travel_advance_row_nr);
		infos = query.getValue(5, infos);
		has_warnings = query.getValue(6, has_warnings);
		has_errors = query.getValue(7, has_errors);
		sync_stamp = query.getValue(8, sync_stamp);
			}

	@Override
	public DbDao factoryNew() {
		return new HTRReportTravelAdvanceSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
				// The cast throws ClassCastException if dao is any other type; only the key is
				// copied, and the four data fields keep their current values.
				HTRReportTravelAdvance obj = (HTRReportTravelAdvance) dao;
				report_company_id = obj.report_company_id;
				report_year = obj.report_year;
				report_nr = obj.report_nr;
				report_travel_nr = obj.report_travel_nr;
				report_travel_advance_row_nr = obj.report_travel_advance_row_nr;
	}



	public static final int getFieldCountSTATIC()
	{

		// Must equal the number of columns in the select, insert and replace strings, nine here.
		return 9;
	}

	public static final String getSelectStringSTATIC() {
			return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_advance_se ";
		}

	public static final String getTableNameSTATIC()
	{
		return "htr_report_travel_advance_se";
	}

	@Override
	protected String getDeleteString() {
			return "delete from htr_report_travel_advance_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";
		}
	@Override
	protected String getExistenceQueryString() {
			return "select exists(select 1 from htr_report_travel_advance_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ?  limit 1)";
		}
	@Override
	protected String getFullIteratorString() {
			return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_advance_se WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? ";
		}
	@Override
	protected String getInsertString() {
			return "insert into htr_report_travel_advance_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
		}
	@Override
	protected String getReplaceString() {
			return "replace into htr_report_travel_advance_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
		}
	@Override
	protected String getSelectByPrimaryKeyString() {
			return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_advance_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_advance_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";
		}
	@Override
	protected String getUpdateString() {
			return "update htr_report_travel_advance_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_advance_row_nr = ? ";
		}	

	/**
	 * Builds and runs one delete over the whole table and returns the result of
	 * executeUpdateDelete. With a non-empty idList it deletes by report identity; otherwise it
	 * deletes by date range and removes rows with no matching travel advance row.
	 */
	public static int purge(int syncStamp, IHRDateRange dateRange, HTRReportIdentList idList, errorInfo errinfo_) {
		var statement = DbSelector
				.get()
				.createStatement();

		final var sqlString = new StringBuilder();
		sqlString
				.append("delete from ")
				.append(getTableNameSTATIC())
				.append("\nwhere");

		// A non-empty list yields one parenthesised group per ident joined by "or"; for two idents
		// that is "(...) or (...)" with six placeholders. dateRange is read only in the else
		// branch, so it must be non-null when idList is null or empty.
		if (idList != null && !idList.isEmpty()) {
			sqlString
					.append("\n(")
					.append(StringUtilities.join(" or ", Collections.nCopies(idList.getProtoArray().size(), "(report_company_id = ? and report_year = ? and report_nr = ?)")))
					.append("\n)");
		} else {
			// Correlated subquery on the report head table matching company, year and report
			// number, which are the first three parts of this table's key.
			sqlString.append("\nexists (");
			sqlString.append("\n  select 1 from ")
					.append(HTRReportHead.getTableNameSTATIC())
					.append(" x");
			sqlString.append("\n  where x.company_id = ")
					.append(getTableNameSTATIC())
					.append(".report_company_id");
			sqlString.append("\n  and x.year = ")
					.append(getTableNameSTATIC())
					.append(".report_year");
			sqlString.append("\n  and x.report_nr = ")
					.append(getTableNameSTATIC())
					.append(".report_nr");
			// Selects report heads whose period overlaps the range, inclusive at both ends: a head
			// running 10 to 20 overlaps a range of 20 to 30 because 20 >= 20 and 10 <= 30. The
			// start date is bound first and the end date second.
			sqlString.append("\n  and x.end_date >= ? and x.start_date <= ?");
			sqlString.append("\n)");

			// Joined to the date test with "or", so a row whose matching travel advance row is
			// gone is deleted whatever its dates.
			sqlString.append("\nor not exists (");
			sqlString.append("\n  select 1 from ")
					.append(HTRReportTravelAdvance.getTableNameSTATIC())
					.append(" y");
			sqlString.append("\n  where y.report_company_id = ")
					.append(getTableNameSTATIC())
					.append(".report_company_id");
			sqlString.append("\n  and y.report_year = ")
					.append(getTableNameSTATIC())
					.append(".report_year");
			sqlString.append("\n  and y.report_nr = ")
					.append(getTableNameSTATIC())
					.append(".report_nr");
			sqlString.append("\n  and y.report_travel_nr = ")
					.append(getTableNameSTATIC())
					.append(".report_travel_nr");
			sqlString.append("\n  and y.report_travel_advance_row_nr = ")
					.append(getTableNameSTATIC())
					.append(".report_travel_advance_row_nr");
			sqlString.append("\n)");
		}

		statement.setSqlString(sqlString.toString());

		// Positions start at 1 and advance in the same order in which the placeholders were
		// appended above.
		int parameterPosition = 1;
		if (idList != null && !idList.isEmpty()) {
			for (HrHtrData.HTRReportIdent reportId : idList.getProtoArray()) {
				// Each ident takes three consecutive positions; the second ident starts at
				// position 4. The company id is trimmed to match the trimmed values read in
				// getDbValues.
				statement
						.bind(reportId.getCompanyId().trim(), parameterPosition++, errinfo_)
						.bind(reportId.getYear(), parameterPosition++, errinfo_)
						.bind(reportId.getReportNr(), parameterPosition++, errinfo_);
			}
		} else {
			statement
					.bind(dateRange.getStartDate(), parameterPosition++, errinfo_)
					.bind(dateRange.getEndDate(), parameterPosition++, errinfo_);
		}

		return statement.executeUpdateDelete(errinfo_);
	}
	}
