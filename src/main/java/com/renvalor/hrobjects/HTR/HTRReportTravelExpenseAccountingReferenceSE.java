/*
 * Maps one row of a table keyed by row_uid, with the inherited infos, has_warnings, has_errors and
 * sync_stamp columns, to and from this object. Each SQL string below is paired with a bind method
 * whose placeholder order must match it. Insert and replace use bindAllColumns. Update uses
 * bindForFullUpdate. Delete and existence checks use bindStatementByPrimaryKey. getDbValues reads
 * columns in the select order. The static purge deletes rows linked through the accounting
 * reference table to report heads, chosen either by report ident or by date overlap.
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
import com.renvalor.hrobjects.dao.HTRReportTravelExpenseAccountingReferenceDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Arrays;
import java.util.Collections;

@SuppressWarnings("unused")
public class HTRReportTravelExpenseAccountingReferenceSE extends HRDbBidirectionalSE{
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
		// Positions 1 to 5 follow the column list of the insert and replace strings, so reordering
		// columns there means reordering these binds too.
		statement.bind(this.row_uid,1,err)
			.bind(this.infos,2,err)
			.bind(this.has_warnings,3,err)
			.bind(this.has_errors,4,err)
			.bind(this.sync_stamp,5,err);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
		// The single placeholder is the row_uid = ? condition shared by the delete and existence
		// strings.
		statement.bind(this.row_uid,1,err);

		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
		// The key goes last, at position 5, because the update string lists the four set columns
		// before its where clause.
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
		// Query parameters here are zero-based, while statement binds above start at 1.
		query.setParameter(this.row_uid, 0);

		return true;
	}

	/**
	 * startIndex lets these five columns be read from a wider result set. For example, startIndex
	 * 3 reads row_uid from column 3 and sync_stamp from column 7, in the order
	 * getColumnsStringSTATIC produces.
	 */
	public void getDbValues(DbBaseQuery query, int startIndex) {
		// The key is trimmed so that equals and hashCode, which rely only on row_uid, are not
		// thrown off by trailing blanks in the stored value.
		this.row_uid =
			query.getValue(startIndex, this.row_uid).trim();

		this.infos = 
			query.getValue(startIndex + 1, this.infos);

		this.has_warnings =
			query.getValue(startIndex + 2, this.has_warnings);

		this.has_errors =
			query.getValue(startIndex + 3, this.has_errors);

		this.sync_stamp =
			query.getValue(startIndex + 4, this.sync_stamp);

	}

	@Override
	public void getDbValues(DbBaseQuery query) {
		// The select strings of this class put these columns first, so reading starts at offset
		// zero.
		this.getDbValues(query, 0);
	}

	@Override
	public final DbDao factoryNew() {
		return new HTRReportTravelExpenseAccountingReferenceSE();
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao) {
		// Only the key is copied from the source. Passing any DAO that is not
		// HTRReportTravelExpenseAccountingReferenceDAO throws ClassCastException.
		this.row_uid = ((HTRReportTravelExpenseAccountingReferenceDAO)sourceDao).getRowUid();
	}

	@Override
	public String toString() {
		return StringUtilities.join("/", Arrays.asList(new String[]{this.row_uid}));
	}

	@Override
	public int hashCode() {
		// The hash comes from the same row_uid that equals compares, so objects that are equal get
		// equal hash codes.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof HTRReportTravelExpenseAccountingReferenceSE)) {
			return false;
		}

		HTRReportTravelExpenseAccountingReferenceSE castObj = (HTRReportTravelExpenseAccountingReferenceSE)obj;

		// Identity rests on row_uid alone, so two objects with different infos or flags still
		// count as equal.
		return
			StringUtilities.Equal(castObj.row_uid, this.row_uid);
	}

	@Override
	protected String getDeleteString() {
		 return "delete from " + getTableNameSTATIC() + " where row_uid = ?";
	 }

	 @Override
	 protected String getExistenceQueryString() {
		 return "select exists(select 1 from " + getTableNameSTATIC() + " where row_uid = ? limit 1)";
	 }

	 @Override
	 protected String getFullIteratorString() {
		 // This string has no placeholders, which is why bindFullIterator binds nothing.
		 return "select row_uid, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC();
	 }

	 @Override
	 protected String getInsertString() {
		 return "insert into " + getTableNameSTATIC() + "(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	 }

	 @Override
	 protected String getReplaceString() {
		 return "replace into " + getTableNameSTATIC() + "(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?,?,?,?,?)";
	 }

	 @Override
	 protected String getSelectByPrimaryKeyString() {
		 return "select row_uid, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " where row_uid = ?";
	 }

	 @Override
	 protected String getUpdateString() {
		return "update " + getTableNameSTATIC() + " set infos = ?, has_warnings = ?, has_errors = ?, sync_stamp = ?  where row_uid = ?";
	}

	 /**
	  * Deletes rows of this table and passes on the result of executeUpdateDelete. With a
	  * non-empty report list, it deletes rows whose reference row belongs to one of those reports.
	  * Otherwise it deletes rows whose report overlaps dateRange, plus rows whose reference row no
	  * longer exists.
	  */
	 public static int purge(int dataType, IHRDateRange dateRange, HTRReportIdentList reports, errorInfo err) {
		DbStatement statement = DbSelector.get().createStatement();

	 	StringBuilder query = new StringBuilder();

	 	query.append("delete from ");
	 	query.append(getTableNameSTATIC());
	 	query.append("\nwhere");

	 	if (reports != null && !reports.isEmpty()) {
	 		query.append("\nexists (");
	 		query.append("\n  select 1 from ");
	 		query.append(HTRReportHead.getTableNameSTATIC());
	 		query.append(" x");
	 		query.append("\n  where exists ( ");
	 		query.append("\n      select 1 from ");
	 		query.append(HTRReportTravelExpenseAccountingReference.getTableNameSTATIC());
	 		query.append(" z ");
	 		// Correlates the reference row z with the row being deleted, using the unaliased outer
	 		// table name.
	 		query.append("\n      where z.row_uid =");
	 		query.append(getTableNameSTATIC());
	 		query.append(".row_uid");
	 		query.append("\n      and x.company_id = z.fk_report_expense_company_id");
	 		query.append("\n      and x.year = z.fk_report_expense_year");
	 		query.append("\n      and x.report_nr = z.fk_report_expense_nr");
	 		query.append("\n  )");
	 		query.append("\n  and (");
			// Adds one group per report. For example, two reports give "(…) or (…)" with six
			// placeholders, which the loop below fills in the same order.
			query.append(StringUtilities.join(" or ", Collections.nCopies(reports.getProtoArray().size(), "(x.company_id = ? and x.year = ? and x.report_nr = ?)")));
			query.append(")");
			query.append("\n)");
		}
	 	else {
			// Date branch: a row qualifies when its report's period overlaps the range.
			query.append("\nexists (");
	 		query.append("\n  select 1 from ");
	 		query.append(HTRReportHead.getTableNameSTATIC());
	 		query.append(" x");

	 		query.append("\n  where exists ( ");
	 		query.append("\n      select 1 from  ");
	 		query.append(HTRReportTravelExpenseAccountingReference.getTableNameSTATIC());
	 		query.append(" z ");
	 		query.append("\n      where x.company_id = z.fk_report_expense_company_id");
	 		query.append("\n      and x.year = z.fk_report_expense_year");
	 		query.append("\n      and x.report_nr = z.fk_report_expense_nr");
	 		query.append("\n      and z.row_uid = ").append(getTableNameSTATIC()).append(".row_uid");
	 		query.append("\n  )");


	 		// This is an overlap test, not containment. A report spanning days 5–12 matches range
	 		// 10–20, because 12 >= 10 and 5 <= 20.
	 		query.append("\n  and x.end_date >= ? and x.start_date <= ?");
			query.append("\n)");

			// Orphans are deleted only in the date branch, whatever their dates, since no
			// reference row is left to date them.
			query.append("\nor not exists (");
			query.append("\n  select 1 from ");
			query.append(HTRReportTravelExpenseAccountingReference.getTableNameSTATIC());
			query.append(" y");
			query.append("\n  where y.row_uid = ");
	 		query.append(getTableNameSTATIC());
	 		query.append(".row_uid");
			query.append("\n)");
		}

	 	statement.setSqlString(query.toString());

	 	int nextParameter = 1;

 		// Each report fills three consecutive positions (company, year, number), matching the
 		// group order above. For example, the second report takes positions 4 to 6.
 		if (reports != null && !reports.isEmpty()) {
			for (HrHtrData.HTRReportIdent r : reports.getProtoArray()) {
				statement.bind(r.getCompanyId().trim(), nextParameter++, err).bind(r.getYear(), nextParameter++, err).bind(r.getReportNr(), nextParameter++, err);
			}
		}
		else {
	 		// The range start fills end_date >= ? and the range end fills start_date <= ?.
	 		statement.bind(dateRange.getStartDate(), 1, err).bind(dateRange.getEndDate(), 2, err);
		}

	 	return statement.executeUpdateDelete(err);
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
		// The full iterator string has no placeholders.
		return true;
	}

	 /*[CONSTANTS]*/
	 public static String getSelectStringSTATIC() { return "select " + HTRReportTravelExpenseAccountingReferenceSE.getColumnsStringSTATIC(null) + " from " + HTRReportTravelExpenseAccountingReferenceSE.getTableNameSTATIC() + " "; }

	 /**
	  * Must equal the five columns read by getDbValues.
	  */
	 public static int getFieldCountSTATIC() { return 5; };

	 public static String getColumnsStringSTATIC(String tableName) {
		// A null name gives bare column names. A name such as "s" gives "s.row_uid, s.infos, …".
		// The list ends with a space, so a following " from" still parses.
		tableName = (tableName != null ? tableName + "." : "");
		return String.format(""
			+ "%1$srow_uid, "
			+ "%1$sinfos, "
			+ "%1$shas_warnings, "
			+ "%1$shas_errors, "
			+ "%1$ssync_stamp "
		, tableName);
	}

	public static String getTableNameSTATIC() { return "htr_report_travel_expense_accounting_reference_se"; }

	 /*[COLUMNS]*/
	 protected String row_uid;







	 /*[/COLUMNS]*/
}
