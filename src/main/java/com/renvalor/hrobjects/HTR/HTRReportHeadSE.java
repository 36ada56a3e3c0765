/*
 * Maps rows of the htr_report_se table, keyed by company id, year and report number, and supplies
 * the SQL strings and bind methods for selecting, inserting, replacing, updating, deleting and
 * iterating those rows. Each bind method must list its values in the same order as the
 * placeholders in its matching SQL string. Two static helpers work on the table directly. purge
 * deletes rows either by an explicit key list or by checking the HTRReportHead table.
 * processErrorsArray folds error records into each row's infos text and its warning and error
 * flags.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;

import java.util.Collections;
import java.util.List;

public class HTRReportHeadSE extends HRDbBidirectionalSE
{
	/**
	 * Together with year and report_nr this forms the key used by every by-key statement below.
	 */
	protected String company_id;
	protected int year;
	protected int report_nr;

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	public String getTableName() {
		return getTableNameSTATIC();
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String _company_id) {
		this.company_id = _company_id;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int _year) {
		this.year = _year;
	}

	public int getReportNr() {
		return report_nr;
	}

	public void setReportNr(int _report_nr) {
		this.report_nr = _report_nr;
	}

	/**
	 * Binds 1-based positions in the column order of the insert and replace strings; it always
	 * returns true, so problems surface only through _errInfo.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement _theStatement, errorInfo _errInfo) {
		_theStatement
				.bind(company_id, 1, _errInfo)
				.bind(year, 2, _errInfo)
				.bind(report_nr, 3, _errInfo)
				.bind(infos, 4, _errInfo)
				.bind(has_warnings, 5, _errInfo)
				.bind(has_errors, 6, _errInfo)
				.bind(sync_stamp, 7, _errInfo);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement _theStatement, errorInfo _errInfo) {
		_theStatement
				.bind(company_id, 1, _errInfo)
				.bind(year, 2, _errInfo)
				.bind(report_nr, 3, _errInfo);

		return true;
	}

	/**
	 * The key columns come last because the update string sets the four non-key columns first and
	 * names the key in its where clause, at positions 5 to 7.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement _theStatement, errorInfo _errInfo) {
		_theStatement
				.bind(infos, 1, _errInfo)
				.bind(has_warnings, 2, _errInfo)
				.bind(has_errors, 3, _errInfo)
				.bind(sync_stamp, 4, _errInfo)
				.bind(company_id, 5, _errInfo)
				.bind(year, 6, _errInfo)
				.bind(report_nr, 7, _errInfo);

		return true;
	}

	/**
	 * Query parameters here are 0-based, unlike the 1-based statement binds.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery _theQuery, errorInfo _errInfo) {
		_theQuery.setParameter(company_id, 0);
		_theQuery.setParameter(year, 1);
		_theQuery.setParameter(report_nr, 2);

		return true;
	}

	/**
	 * Only company and year are bound, so the full iterator yields every report of that company
	 * and year.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery _theIterator, errorInfo _errInfo) {
		_theIterator.setParameter(company_id, 0);
		_theIterator.setParameter(year, 1);

		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery _theQuery)
	{
		// Values are read by 0-based position in select-list order; company_id is trimmed so it
		// matches the trimmed keys that purge and processErrorsArray bind.
		company_id = _theQuery.getValue(0, company_id).trim();
		year = _theQuery.getValue(1, year);
		report_nr = _theQuery.getValue(2, report_nr);
		infos = _theQuery.getValue(3, infos);
		has_warnings = _theQuery.getValue(4, has_warnings);
		has_errors = _theQuery.getValue(5, has_errors);
		sync_stamp = _theQuery.getValue(6, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRReportHeadSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao _diskIn) {
		// Throws ClassCastException unless the source is an HTRReportHead; copying its key ties
		// this row to that report head.
		HTRReportHead reportHead = (HTRReportHead) _diskIn;
		company_id = reportHead.getCompanyId();
		year = reportHead.getYear();
		report_nr = reportHead.getReportNr();
	}

	/**
	 * With a non-empty exclusionList it deletes exactly the rows whose key matches a listed ident.
	 * Otherwise it deletes rows whose HTRReportHead overlaps currentVisibleItems, plus rows with
	 * no HTRReportHead at all, and currentVisibleItems must then be non-null.
	 */
	public static int purge(
			int syncStamp,
			IHRDateRange currentVisibleItems,
			HTRReportIdentList exclusionList,
			errorInfo errInfo)
	{
		DbStatement statement = DbSelector.get().createStatement();

		StringBuilder builder = new StringBuilder();

		builder.append("delete from ");
		builder.append(getTableNameSTATIC());
		builder.append("\nwhere");

		// Two idents give two "(company_id = ? and year = ? and report_nr = ?)" groups joined by
		// or, six placeholders bound at indexes 1 to 6 below.
		if(exclusionList != null && !exclusionList.isEmpty())
		{
			builder.append("\n(");
			builder.append(StringUtilities.join(" or ",
					Collections.nCopies(exclusionList.getProtoArray().size(),
							"(company_id = ? and year = ? and report_nr = ?)")));
			builder.append("\n)");
		}
		else
		{
			// A head overlaps when it ends on or after the range start and starts on or before the
			// range end: a head spanning days 1 to 10 overlaps a range of days 5 to 20 but not
			// days 11 to 20.
			builder.append("\nexists (");
			builder.append("\n  select 1 from "); builder.append(HTRReportHead.getTableNameSTATIC()); builder.append(" x");
			builder.append("\n  where x.company_id = "); builder.append(getTableNameSTATIC()); builder.append(".company_id");
			builder.append("\n  and x.year = "); builder.append(getTableNameSTATIC()); builder.append(".year");
			builder.append("\n  and x.report_nr = "); builder.append(getTableNameSTATIC()); builder.append(".report_nr");
			builder.append("\n  and x.end_date >= ? and x.start_date <= ?"); // Date check.
			builder.append("\n)");

			builder.append("\nor not exists (");
			builder.append("\n  select 1 from "); builder.append(HTRReportHead.getTableNameSTATIC()); builder.append(" y");
			builder.append("\n  where y.company_id = "); builder.append(getTableNameSTATIC()); builder.append(".company_id");
			builder.append("\n  and y.year = "); builder.append(getTableNameSTATIC()); builder.append(".year");
			builder.append("\n  and y.report_nr = "); builder.append(getTableNameSTATIC()); builder.append(".report_nr");
			builder.append("\n)");
		}

		statement.setSqlString(builder.toString());

		int parameterIndex = 1;
		// This must repeat the condition above, because the placeholder count differs: three per
		// ident in list order, or two dates.
		if(exclusionList != null && !exclusionList.isEmpty())
		{
			for(HrHtrData.HTRReportIdent key : exclusionList.getProtoArray())
			{
				statement
						.bind(key.getCompanyId().trim(), parameterIndex++, errInfo)
						.bind(key.getYear(), parameterIndex++, errInfo)
						.bind(key.getReportNr(), parameterIndex++, errInfo);
			}
		}
		else
		{
			// The start date fills "x.end_date >= ?" and the end date fills "x.start_date <= ?",
			// in that order.
			statement
					.bind(currentVisibleItems.getStartDate(), parameterIndex++, errInfo)
					.bind(currentVisibleItems.getEndDate(), parameterIndex++, errInfo);
		}

		return statement.executeUpdateDelete(errInfo);
	}

	/**
	 * Creates the row for a key when absent, and stops at the first failing lookup or write;
	 * records already written stay written.
	 */
	public static void processErrorsArray(
			List<HrHtrDataExpense.HTRReportErrorRecord> reports,
			errorInfo errInfo)
	{
		HTRReportHeadSE reportHead = new HTRReportHeadSE();

		for(HrHtrDataExpense.HTRReportErrorRecord report : reports)
		{
			reportHead.company_id = report.getKey().getKey().getCompanyId().trim();
			reportHead.year = report.getKey().getKey().getYear();
			reportHead.report_nr = report.getKey().getKey().getReportNr();

			boolean stored = reportHead.getByPrimaryKey(errInfo);
			if(!errInfo.isAllOk())
				break;

			// The single reused instance still holds the previous record's text and flags, so they
			// are cleared when no row exists for this key.
			if(!stored)
			{
				reportHead.infos = "";
				reportHead.has_warnings = false;
				reportHead.has_errors = false;
			}

			// A record with section "Travel" and description "Receipt missing" adds "Travel:
			// Receipt missing" and a newline; records sharing a key accumulate because each pass
			// reloads the previous write.
			reportHead.infos += (report.getData().getSection().trim() + ": " + report.getData().getDescription().trim() + "\n");
			// The flags only turn on, never off: a later lower-level record keeps an earlier error
			// or warning flag set.
			reportHead.has_errors = reportHead.has_errors || (report.getData().getLevel() == CommonEnums.ErrorLevel.SeverityError);
			reportHead.has_warnings = reportHead.has_warnings || (report.getData().getLevel() == CommonEnums.ErrorLevel.SeverityWarning);

			reportHead.doReplace(errInfo);
			if(!errInfo.isAllOk())
				break;
		}
	}

	/**
	 * Matches the seven columns named in each select, insert and replace string here.
	 */
	public final static int getFieldCountSTATIC() {
		return 7;
	}

	public final static String getTableNameSTATIC() {
		return "htr_report_se";
	}

	public final static String getSelectStringSTATIC() {
		return "select company_id, year, report_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_se ";
	}

	@Override
	protected String getDeleteString() {
		return "delete from htr_report_se where company_id = ? AND  year = ? AND  report_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_report_se where company_id = ? AND  year = ? AND  report_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, year, report_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_se WHERE company_id = ? AND  year = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into htr_report_se(company_id, year, report_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into htr_report_se(company_id, year, report_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, year, report_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_se where company_id = ? AND  year = ? AND  report_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update htr_report_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  year = ? AND  report_nr = ? ";
	}
}
