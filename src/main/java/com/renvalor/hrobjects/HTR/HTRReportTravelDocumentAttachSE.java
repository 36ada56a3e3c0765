/*
 * Maps the table htr_report_travel_document_attach_se, keyed by row_uid and holding infos, warning
 * and error flags and a sync stamp, onto a database object. It supplies the SQL strings for
 * insert, replace, update, delete, existence and selects, plus the binders that fill their
 * placeholders and the reader that loads a result row. Each binder must follow the placeholder
 * order of its matching string, and getDbValues must follow the column order of the select
 * strings. The static purge deletes rows linked through the attachment table to report heads,
 * picked by a date range or by an explicit report list.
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

public class HTRReportTravelDocumentAttachSE extends HRDbBidirectionalSE {

	/**
	 * Sole key column; every keyed string below and both purge correlations match on it.
	 */
	protected String row_uid;//*key;

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	public String getTableName() {
		return getTableNameSTATIC();
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}



	public String getRowUid() {
		return row_uid;
	}

	public void setRowUid(String row_uid) {
		this.row_uid = row_uid;
	}

	/**
	 * Binds positions 1 to 5 in the column order of the insert and replace strings; the four data
	 * fields are not declared here, so they come from the superclass. Returns true whatever bind
	 * records in info.
	 */
	protected boolean bindAllColumns(DbStatement stm, errorInfo info) {
		int count = 0;
		stm.bind(row_uid, ++count, info);
		stm.bind(infos, ++count, info);
		stm.bind(has_warnings, ++count, info);
		stm.bind(has_errors, ++count, info);
		stm.bind(sync_stamp, ++count, info);
		return true;
	}

	/**
	 * Same values as bindAllColumns but with row_uid moved to position 5, because the update
	 * string names the four data columns in SET and takes the key last in WHERE.
	 */
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo info) {
		int count = 0;
		stm.bind(infos, ++count, info);
		stm.bind(has_warnings, ++count, info);
		stm.bind(has_errors, ++count, info);
		stm.bind(sync_stamp, ++count, info);
		stm.bind(row_uid, ++count, info);
		return true;
	}

	/**
	 * Fills the single row_uid placeholder of a statement keyed on the row alone.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo info) {
		int count = 0;
		stm.bind(row_uid, ++count, info);
		return true;
	}

	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
		// Query parameters are numbered from 0 here, while the statement binds above start at 1.
		query.setParameter(row_uid, 0);
		return true;
	}

	/**
	 * The full iterator string has no placeholders, so there is nothing to bind.
	 */
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
		return true;
	}

	/**
	 * Reads by zero-based position in the column order of the select strings, so reordering
	 * columns there must be mirrored here; row_uid is trimmed of surrounding whitespace.
	 */
	protected void getDbValues(DbBaseQuery query) {
		int count = 0;
		row_uid = query.getValue(count, row_uid).trim();
		count++;
		infos = query.getValue(count, infos);
		count++;
		has_warnings = query.getValue(count, has_warnings);
		count++;
		has_errors = query.getValue(count, has_errors);
		count++;
		sync_stamp = query.getValue(count, sync_stamp);
	}

	/**
	 * Returns a fresh, empty instance of this same type.
	 */
	public DbDao factoryNew() {
		return new HTRReportTravelDocumentAttachSE();

	}	

	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source_dao) {
		// Throws ClassCastException unless source_dao is an HTRReportTravelDocumentAttach; copying
		// its row_uid gives this row the key of its source row.
		HTRReportTravelDocumentAttach dao = (HTRReportTravelDocumentAttach ) source_dao;
		row_uid = dao.getRowUID();
	} 

	/**
	 * Builds one DELETE whose WHERE clause depends on deletedRowsList, binds its parameters in
	 * placeholder order and returns the int from executeUpdateDelete.
	 */
	static public int purge(int commit_freq, IHRDateRange range, HTRReportIdentList deletedRowsList, errorInfo err)
	{

		DbStatement updater = DbSelector.get().createStatement();
		int row_index = 1;

		StringBuilder statement = new StringBuilder();
		statement.append("delete from ").append(getTableNameSTATIC()).append("\n");
		statement.append("where");

		// With no report list, deletes by date overlap: a row goes if its attachment belongs to a
		// report head overlapping the range, or if the row has no matching attachment left. range
		// must then be non-null.
		if (deletedRowsList == null || deletedRowsList.isEmpty()) {
			statement.append("\nexists (");
			statement.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
			statement.append("\n  where exists ( ");
			statement.append("\n      select 1 from  ").append(HTRReportTravelDocumentAttach.getTableNameSTATIC()).append(" z ");
			statement.append("\n      where x.company_id = z.fk_report_company_id");
			statement.append("\n      and x.year = z.fk_report_year");
			statement.append("\n      and x.report_nr = z.fk_report_nr");
			statement.append("\n      and z.row_uid = ").append(getTableNameSTATIC()).append(".row_uid");
			statement.append("\n  )");
			// Overlap test, so the binds below go range start then range end: a range of days 10
			// to 20 matches a head running days 15 to 25 but not one running days 21 to 30.
			statement.append("\n  and x.end_date >= ? and x.start_date <= ?");

			statement.append("\n)");
			// Top-level OR, so a row whose row_uid has no attachment row is deleted whatever the
			// range.
			statement.append("\nor not exists (");
			statement.append("\n  select 1 from ").append(HTRReportTravelDocumentAttach.getTableNameSTATIC()).append(" y");
			statement.append("\n  where y.row_uid = ").append(getTableNameSTATIC()).append(".row_uid");
			statement.append("\n)");

			updater.setSqlString(statement.toString());
			updater.bind(range.getStartDate(), row_index++, err)
			.bind(range.getEndDate(), row_index++, err);

		}
		else {
			statement.append("\nexists (");
			statement.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
			statement.append("\n  where exists ( ");
			statement.append("\n      select 1 from ").append(HTRReportTravelDocumentAttach.getTableNameSTATIC()).append(" z ");
			// The row is tied to its own attachment by row_uid, and the attachment to the report
			// head.
			statement.append("\n      where z.row_uid =").append(getTableNameSTATIC()).append(".row_uid");
			statement.append("\n      and x.company_id = z.fk_report_company_id");
			statement.append("\n      and x.year = z.fk_report_year");
			statement.append("\n      and x.report_nr = z.fk_report_nr");
			statement.append("\n  )");
			statement.append("\n  and (");

			// One parenthesised triple per report ident, joined by or; two idents give two groups
			// and six placeholders.
			statement.append(StringUtilities.join(" or ", Collections.nCopies(deletedRowsList.getProtoArray().size(), "(x.company_id = ? and x.year = ? and x.report_nr = ?)"))); 
			statement.append(")");
			statement.append("\n)");


			updater.setSqlString(statement.toString());
			// Binds three values per ident in the order the groups were written, so indexes run 1
			// to 3n for n idents; the company id is trimmed first.
			for (HrHtrData.HTRReportIdent deleted_row : deletedRowsList.getProtoArray()) {
				updater.bind(deleted_row.getCompanyId().trim(), row_index++, err)
				.bind(deleted_row.getYear(), row_index++, err)
				.bind(deleted_row.getReportNr(), row_index++, err);
			}
		}
		return updater.executeUpdateDelete(err);
	}

	public static final int getFieldCountSTATIC()
	{
		// Matches the five columns bound and read above.
		return 5;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_attach_se ";
	}

	public static final String getTableNameSTATIC()
	{
		return "htr_report_travel_document_attach_se";
	}

	protected String getDeleteString() {
		return "delete from htr_report_travel_document_attach_se where row_uid = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_report_travel_document_attach_se where row_uid = ?  limit 1)";
	}

	protected String getFullIteratorString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_attach_se";
	}

	protected String getInsertString() {
		return "insert into htr_report_travel_document_attach_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	protected String getReplaceString() {
		// Same column and placeholder order as the insert string, so bindAllColumns serves both.
		return "replace into htr_report_travel_document_attach_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_attach_se where row_uid = ? ";
	}

	protected String getUpdateString() {
		// row_uid is the last placeholder, which is why bindForFullUpdate binds it fifth.
		return "update htr_report_travel_document_attach_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
	}

}
