/*
 * Maps rows of table htr_report_travel_acc_ref_se onto one object. Each row is keyed by company
 * id, year, report number, travel number and accounting-reference row number, and also carries the
 * infos, has_warnings, has_errors and sync_stamp columns. Each overridden SQL text has a bind
 * method whose parameter order must match that text's placeholders, and getDbValues reads results
 * back by the select lists' column order. setPrimaryKeyFromSourceDao takes the key from a
 * HTRReportTravelAccountingReference row. The static purge deletes rows in bulk with its own
 * statement.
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

public class HTRReportTravelAccountingReferenceSE extends HRDbBidirectionalSE
{
	/**
	 * Together with the four int fields below, forms the five-column key; every statement orders
	 * them company id, year, report nr, travel nr, row nr, not in the declaration order used here.
	 */
	protected String report_company_id;
	protected int report_nr;
	protected int report_travel_acc_ref_row_nr;
	protected int report_travel_nr;
	protected int report_year;
	/**
	 * Nine is the number of columns in the select, insert and replace lists and in getDbValues.
	 */
	public int getFieldCount ()
	{
		return getFieldCountSTATIC ();
	}
	@Override
	public String getTableName ()
	{
		return getTableNameSTATIC ();
	}
	@Override
	public String getSelectString ()
	{
		return getSelectStringSTATIC ();
	}
	public String getReportCompanyId ()
	{
		return report_company_id;
	}
	public void setReportCompanyId (String RHS)
	{
		report_company_id = RHS;
	}
	public int getReportYear ()
	{
		return report_year;
	}
	public void setReportYear (int RHS)
	{
		report_year = RHS;
	}
	public int getReportNr ()
	{
		return report_nr;
	}
	public void setReportNr (int RHS)
	{
		report_nr = RHS;
	}
	public int getReportTravelNr ()
	{
		return report_travel_nr;
	}
	public void setReportTravelNr (int RHS)
	{
		report_travel_nr = RHS;
	}
	public int getReportTravelAccRefRowNr ()
	{
		return report_travel_acc_ref_row_nr;
	}
	public void setReportTravelAccRefRowNr (int RHS)
	{
		report_travel_acc_ref_row_nr = RHS;
	}
	@Override
	protected boolean bindAllColumns (DbStatement st, errorInfo info)
	{
		// Positions 1 to 9 follow the column list of the insert and replace texts; infos,
		// has_warnings, has_errors and sync_stamp are not declared in this class and take
		// positions 6 to 9.
		st
			.bind (report_company_id, 1, info)
			.bind (report_year, 2, info)
			.bind (report_nr, 3, info)
			.bind (report_travel_nr, 4, info)
			.bind (report_travel_acc_ref_row_nr, 5, info)
			.bind (infos, 6, info)
			.bind (has_warnings, 7, info)
			.bind (has_errors, 8, info)
			.bind (sync_stamp, 9, info)
		;
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey (DbStatement st, errorInfo info)
	{
		// Binds only the key, matching the five placeholders of the delete, existence and
		// select-by-key texts.
		st
			.bind (report_company_id, 1, info)
			.bind (report_year, 2, info)
			.bind (report_nr, 3, info)
			.bind (report_travel_nr, 4, info)
			.bind (report_travel_acc_ref_row_nr, 5, info)
		;
		return true;
	}
	@Override
	protected boolean bindForFullUpdate (DbStatement st, errorInfo info)
	{
		// The status columns come first because the update text sets them before its where clause;
		// swapping the two groups would write key values into the status columns and match on the
		// wrong values.
		st
			.bind (infos, 1, info)
			.bind (has_warnings, 2, info)
			.bind (has_errors, 3, info)
			.bind (sync_stamp, 4, info)
			.bind (report_company_id, 5, info)
			.bind (report_year, 6, info)
			.bind (report_nr, 7, info)
			.bind (report_travel_nr, 8, info)
			.bind (report_travel_acc_ref_row_nr, 9, info)
		;
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey (DbBaseQuery q, errorInfo info)
	{
		// Query parameters are zero-based, unlike the one-based statement binds, so index 4 is the
		// fifth placeholder.
		q.setParameter (report_company_id, 0);
		q.setParameter (report_year, 1);
		q.setParameter (report_nr, 2);
		q.setParameter (report_travel_nr, 3);
		q.setParameter (report_travel_acc_ref_row_nr, 4);
		return true;
	}
	@Override
	protected boolean bindFullIterator (DbBaseQuery q, errorInfo info)
	{
		// Leaves out the row number, so the four-placeholder full iterator text returns every
		// accounting-reference row of one travel.
		q.setParameter (report_company_id, 0);
		q.setParameter (report_year, 1);
		q.setParameter (report_nr, 2);
		q.setParameter (report_travel_nr, 3);
		return true;
	}
	@Override
	protected void getDbValues (DbBaseQuery q)
	{
		// Indices follow the select lists, which all start with the five key columns; the company
		// id is trimmed, so a padded 'AB  ' reads back as 'AB'.
		report_company_id = q.getValue(0, report_company_id).trim();
		report_year = q.getValue(1, report_year);
		report_nr = q.getValue(2, report_nr);
		report_travel_nr = q.getValue(3, report_travel_nr);
		report_travel_acc_ref_row_nr = q.getValue(4, report_travel_acc_ref_row_nr);
		infos = q.getValue(5, infos);
		has_warnings = q.getValue(6, has_warnings);
		has_errors = q.getValue(7, has_errors);
		sync_stamp = q.getValue(8, sync_stamp);
	}
	@Override
	public DbDao factoryNew ()
	{
		return new HTRReportTravelAccountingReferenceSE ();
	}
	@Override
	public void setPrimaryKeyFromSourceDao (DbBidirectionalDao sourceDao)
	{
		// Any other source type throws ClassCastException here; only the five key fields are
		// copied, the status fields keep their values.
		HTRReportTravelAccountingReference parentSourceDao = (HTRReportTravelAccountingReference) sourceDao;
		report_company_id = parentSourceDao.getReportCompanyId();
		report_year = parentSourceDao.getReportYear();
		// The report number comes from the parent's report-number getter, so the key follows the
		// report the parent belongs to.
		report_nr = parentSourceDao.getReportNr();
		report_travel_nr = parentSourceDao.getReportTravelNr();
		report_travel_acc_ref_row_nr = parentSourceDao.getReportTravelAccRefRowNr();
	}
	// Deletes the rows of the listed reports; without a list, the rows of reports overlapping the range and rows without a matching reference.
	public static int purge (int labor_relationship_id, IHRDateRange validRange, HTRReportIdentList hrReportIdentList, errorInfo error)
	{
		// Builds and runs one delete statement and returns the count from executeUpdateDelete.
		DbStatement st = DbSelector.get().createStatement ();
		StringBuilder sb = new StringBuilder ();
		sb.append ("delete from ").append (getTableNameSTATIC ());
		sb.append ("\nwhere");
		// With two idents the clause becomes two or-joined groups, six placeholders bound 1 to 6
		// in list order.
		if (hrReportIdentList != null && !hrReportIdentList.isEmpty ()) {
			sb.append ("\n(");
			sb.append (StringUtilities.join (" or ", Collections.nCopies (hrReportIdentList.getProtoArray ().size (), "(report_company_id = ? and report_year = ? and report_nr = ?)")));
			sb.append ("\n)");
		} else {
			// Matches any report whose dates overlap the range: a report from day 10 to 20
			// overlaps a range from 15 to 30, because 20 >= 15 and 10 <= 30.
			sb.append ("\nexists (");
				sb.append ("\n  select 1 from ").append (HTRReportHead.getTableNameSTATIC ()).append (" x");
				sb.append ("\n  where x.company_id = ").append (getTableNameSTATIC ()).append (".report_company_id");
				sb.append ("\n  and x.year = ").append (getTableNameSTATIC ()).append (".report_year");
				sb.append ("\n  and x.report_nr = ").append (getTableNameSTATIC ()).append (".report_nr");
				sb.append ("\n  and x.end_date >= ? and x.start_date <= ?");
			sb.append ("\n)");
			// This branch also deletes rows with no matching row in the accounting-reference
			// table, whatever their dates.
			sb.append ("\nor not exists (");
				sb.append ("\n  select 1 from ").append (HTRReportTravelAccountingReference.getTableNameSTATIC ()).append (" y");
				sb.append ("\n  where y.report_company_id = ").append (getTableNameSTATIC ()).append (".report_company_id");
				sb.append ("\n  and y.report_year = ").append (getTableNameSTATIC ()).append (".report_year");
				sb.append ("\n  and y.report_nr = ").append (getTableNameSTATIC ()).append (".report_nr");
				sb.append ("\n  and y.report_travel_nr = ").append (getTableNameSTATIC ()).append (".report_travel_nr");
				sb.append ("\n  and y.report_travel_acc_ref_row_nr = ").append (getTableNameSTATIC ()).append (".report_travel_acc_ref_row_nr");
			sb.append ("\n)");
		}
		st.setSqlString (sb.toString ());
		// The bind branch repeats the list test of the SQL branch, so the number of binds equals
		// the number of placeholders.
		int binder = 1;
		if (hrReportIdentList != null && !hrReportIdentList.isEmpty ()) {
			for (HrHtrData.HTRReportIdent item : hrReportIdentList.getProtoArray ()) {
				// Trimmed the same way getDbValues trims the company id when reading.
				st.bind (item.getCompanyId ().trim (), binder++, error);
				st.bind (item.getYear (), binder++, error);
				st.bind (item.getReportNr (), binder++, error);
			}
		} else
			st.bind (validRange.getStartDate (), binder++, error).bind (validRange.getEndDate (), binder++, error);
		return st.executeUpdateDelete (error);
	}
	public static final int getFieldCountSTATIC ()
	{
		return 9;
	}
	public static final String getSelectStringSTATIC ()
	{
		// The trailing space lets callers append a where clause directly.
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, infos, has_warnings, has_errors, sync_stamp from "
			+ getTableNameSTATIC ()
			+ " ";
	}
	public static final String getTableNameSTATIC ()
	{
		return "htr_report_travel_acc_ref_se";
	}
	@Override
	protected String getDeleteString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Same five key conditions and order as bindStatementByPrimaryKey.
		ddlString.append ("delete from htr_report_travel_acc_ref_se where ");
		ddlString.append ("report_company_id = ? AND  ");
		ddlString.append ("report_year = ? AND  ");
		ddlString.append ("report_nr = ? AND  ");
		ddlString.append ("report_travel_nr = ? AND  ");
		ddlString.append ("report_travel_acc_ref_row_nr = ? ");
		return ddlString.toString ();
	}
	@Override
	protected String getExistenceQueryString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Yields one row whose single value tells whether the key exists.
		ddlString.append ("select exists(select 1 from htr_report_travel_acc_ref_se where ");
		ddlString.append ("report_company_id = ? AND  ");
		ddlString.append ("report_year = ? AND  ");
		ddlString.append ("report_nr = ? AND  ");
		ddlString.append ("report_travel_nr = ? AND  ");
		ddlString.append ("report_travel_acc_ref_row_nr = ?  limit 1)");
		return ddlString.toString ();
	}
	@Override
	protected String getFullIteratorString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Same columns as getSelectStringSTATIC, so getDbValues reads iterator rows by the same
		// indices.
		ddlString.append ("select report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_acc_ref_se WHERE ");
		ddlString.append ("report_company_id = ? AND  ");
		ddlString.append ("report_year = ? AND  ");
		ddlString.append ("report_nr = ? AND  ");
		ddlString.append ("report_travel_nr = ? ");
		return ddlString.toString ();
	}
	@Override
	protected String getInsertString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Nine placeholders filled by bindAllColumns in this column order.
		ddlString.append ("insert into htr_report_travel_acc_ref_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)");
		return ddlString.toString ();
	}
	@Override
	protected String getReplaceString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Replace into, in MySQL-style SQL, swaps out a row with the same key instead of failing;
		// it uses the same nine binds as the insert.
		ddlString.append ("replace into htr_report_travel_acc_ref_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)");
		return ddlString.toString ();
	}
	@Override
	protected String getSelectByPrimaryKeyString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		ddlString.append ("select report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_acc_ref_se where ");
		ddlString.append ("report_company_id = ? AND  ");
		ddlString.append ("report_year = ? AND  ");
		ddlString.append ("report_nr = ? AND  ");
		ddlString.append ("report_travel_nr = ? AND  ");
		ddlString.append ("report_travel_acc_ref_row_nr = ? ");
		return ddlString.toString ();
	}
	@Override
	protected String getUpdateString ()
	{
		StringBuilder ddlString = new StringBuilder ();
		// Only the status columns are set; the key columns appear solely in the where clause, so
		// an update never moves a row to another key.
		ddlString.append ("update htr_report_travel_acc_ref_se set ");
		ddlString.append ("infos = ?,  ");
		ddlString.append ("has_warnings = ?,  ");
		ddlString.append ("has_errors = ?,  ");
		ddlString.append ("sync_stamp = ? where ");
		ddlString.append ("report_company_id = ? AND  ");
		ddlString.append ("report_year = ? AND  ");
		ddlString.append ("report_nr = ? AND  ");
		ddlString.append ("report_travel_nr = ? AND  ");
		ddlString.append ("report_travel_acc_ref_row_nr = ? ");
		return ddlString.toString ();
	}
}
