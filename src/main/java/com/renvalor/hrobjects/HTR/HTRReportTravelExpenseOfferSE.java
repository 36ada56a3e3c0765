/*
 * Maps rows of a table keyed by row_uid, with the inherited infos, has_warnings, has_errors and
 * sync_stamp columns, for travel expense offers. SQL strings and bind methods come in pairs whose
 * placeholder order must agree, and getDbValues reads columns in the select order. Keys are taken
 * from an HTRReportTravelExpenseOffer through setPrimaryKeyFromSourceDao. The static purge deletes
 * rows whose offer belongs to chosen reports, or to reports overlapping a date range, and in the
 * date case also rows whose offer is gone.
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

@SuppressWarnings("unused")
public class HTRReportTravelExpenseOfferSE extends HRDbBidirectionalSE {
	/*[COLUMNS]*/
	protected String row_uid;






	/*[/COLUMNS]*/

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

	/* [PROPERTIES] */

	public String getRowUid() {
		return row_uid;
	}
	public void setRowUid(String row_uid) {
		this.row_uid = row_uid;
	}

	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
		// Order matches the column list of the insert and replace strings.
		statement.bind(this.row_uid,1,err)
				.bind(this.infos,2,err)
				.bind(this.has_warnings,3,err)
				.bind(this.has_errors,4,err)
				.bind(this.sync_stamp,5,err);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
		// Fills the single row_uid = ? of the delete and existence strings.
		statement.bind(this.row_uid,1,err)
		;

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
		// The key is bound last, at position 5, after the four set columns of the update string.
		statement.bind(this.infos,1,err)
				.bind(this.has_warnings,2,err)
				.bind(this.has_errors,3,err)
				.bind(this.sync_stamp,4,err)
				.bind(this.row_uid,5,err)
		;

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Zero-based, unlike the statement binds.
		query.setParameter(this.row_uid, 0);

		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		// Always reads from offset zero, in the order of the select strings. The key is trimmed of
		// surrounding blanks.
		this.row_uid =
				query.getValue(0, this.row_uid).trim();

		this.infos =
				query.getValue(1, this.infos);

		this.has_warnings =
				query.getValue(2, this.has_warnings);

		this.has_errors =
				query.getValue(3, this.has_errors);

		this.sync_stamp =
				query.getValue(4, this.sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRReportTravelExpenseOfferSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) {
		// Copies only the offer's row UID. Any other DAO type throws ClassCastException.
		this.row_uid = ((HTRReportTravelExpenseOffer)sourceDao).getRowUID();
	}

	/**
	 * Returns the result of executeUpdateDelete. The report list, when non-empty, takes precedence
	 * over dateRange.
	 */
	public static int purge(int dataType, IHRDateRange dateRange, HTRReportIdentList reports, errorInfo err) {
		DbStatement statement = DbSelector.get().createStatement();

		StringBuilder query = new StringBuilder();

		query.append("delete from ");
		query.append(getTableNameSTATIC());
		query.append("\nwhere");

		// Report branch: a row is deleted when its offer z belongs to a report head x matching one
		// of the listed idents.
		if (reports != null && !reports.isEmpty()) {
			query.append("\nexists (");
			query.append("\n  select 1 from ");
			query.append(HTRReportHead.getTableNameSTATIC());
			query.append(" x");
			query.append("\n  where exists ( ");
			query.append("\n      select 1 from ");
			query.append(HTRReportTravelExpenseOffer.getTableNameSTATIC());
			query.append(" z ");
			// Ties the offer row to the row being deleted through the unaliased outer table name.
			query.append("\n      where z.row_uid =");
			query.append(getTableNameSTATIC());
			query.append(".row_uid");
			query.append("\n      and x.company_id = z.fk_report_expense_company_id");
			query.append("\n      and x.year = z.fk_report_expense_year");
			query.append("\n      and x.report_nr = z.fk_report_expense_nr");
			query.append("\n  )");
			query.append("\n  and (");
			// Adds one parenthesised group per report, joined by or. For example, three reports
			// give nine placeholders.
			query.append(StringUtilities.join(" or ", Collections.nCopies(reports.getProtoArray().size(), "(x.company_id = ? and x.year = ? and x.report_nr = ?)")));
			query.append(")");
			query.append("\n)");
		}
		else {
			// Date branch: a row qualifies when its offer's report overlaps the range.
			query.append("\nexists (");
			query.append("\n  select 1 from ");
			query.append(HTRReportHead.getTableNameSTATIC());
			query.append(" x");

			query.append("\n  where exists ( ");
			query.append("\n      select 1 from  ");
			query.append(HTRReportTravelExpenseOffer.getTableNameSTATIC());
			query.append(" z ");
			query.append("\n      where x.company_id = z.fk_report_expense_company_id");
			query.append("\n      and x.year = z.fk_report_expense_year");
			query.append("\n      and x.report_nr = z.fk_report_expense_nr");
			query.append("\n      and z.row_uid = ").append(getTableNameSTATIC()).append(".row_uid");
			query.append("\n  )");


			// Overlap, not containment. A report spanning days 1–4 matches range 3–9, because 4 >=
			// 3 and 1 <= 9.
			query.append("\n  and x.end_date >= ? and x.start_date <= ?");
			query.append("\n)");

			// Rows with no matching offer are deleted too, but only in this branch.
			query.append("\nor not exists (");
			query.append("\n  select 1 from ");
			query.append(HTRReportTravelExpenseOffer.getTableNameSTATIC());
			query.append(" y");
			query.append("\n  where y.row_uid = ");
			query.append(getTableNameSTATIC());
			query.append(".row_uid");
			query.append("\n)");
		}

		statement.setSqlString(query.toString());

		int nextParameter = 1;

		// Positions run 1, 2, 3 for the first report, 4, 5, 6 for the next, and so on, matching
		// the group order. The company id is trimmed before binding.
		if (reports != null && !reports.isEmpty()) {
			for (HrHtrData.HTRReportIdent r : reports.getProtoArray()) {
				statement.bind(r.getCompanyId().trim(), nextParameter++, err).bind(r.getYear(), nextParameter++, err).bind(r.getReportNr(), nextParameter++, err);
			}
		}
		else {
			// The start date binds to end_date >= ? and the end date to start_date <= ?.
			statement.bind(dateRange.getStartDate(), 1, err).bind(dateRange.getEndDate(), 2, err);
		}

		return statement.executeUpdateDelete(err);
	}

	/*[CONSTANTS]*/
	public static final int getFieldCountSTATIC() { return 5; };

	/**
	 * Column order here is the order getDbValues reads.
	 */
	public static final String getSelectStringSTATIC() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " "; };

	public static final String getTableNameSTATIC() { return "htr_report_travel_expense_offer_se"; };

	/*[/CONSTANTS]*/
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
		// Nothing to bind, since the full iterator string has no placeholders.
		return true;
	}

	@Override
	protected String getDeleteString() {
		return "delete from " + getTableNameSTATIC() + " where row_uid = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from " + getTableNameSTATIC() + " where row_uid = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Selects every row of the table, with no filter.
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC();
	}

	@Override
	protected String getInsertString() {
		return "insert into " + getTableNameSTATIC() + "(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into " + getTableNameSTATIC() + "(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " where row_uid = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update " + getTableNameSTATIC() + " set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
	}
}
