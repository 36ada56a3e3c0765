/*
 * Persists rows of htr_report_travel_document_se, one per row_uid with infos, warning and error
 * flags and a sync stamp, by pairing fixed SQL strings with binders that fill their placeholders
 * at hard-coded indexes. getDbValues loads a result row back into the fields by column position.
 * The static purge deletes rows whose row_uid leads, through the travel document table, to report
 * heads chosen by date range or by a list of report identifiers; in the date-range form it also
 * deletes rows with no travel document left.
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

public class HTRReportTravelDocumentSE extends HRDbBidirectionalSE {

  /**
   * Sole key column, matched by every keyed string and by both purge correlations.
   */
  protected String row_uid;//*key;

  public int getFieldCount() { return getFieldCountSTATIC(); }
  public String getTableName() { return getTableNameSTATIC(); }
  public String getSelectString() { return getSelectStringSTATIC(); }

  public String getRowUid() { return row_uid; }

  public void setRowUid(String row_uid) { this.row_uid = row_uid; }

  /**
   * Fixed indexes 1 to 5 follow the column list of the insert and replace strings; infos,
   * has_warnings, has_errors and sync_stamp are not declared in this class, so they are inherited.
   */
  protected boolean bindAllColumns(DbStatement stm, errorInfo info) {
    stm

    .bind(row_uid, 1, info)
    .bind(infos, 2, info)
    .bind(has_warnings, 3, info)
    .bind(has_errors, 4, info)
    .bind(sync_stamp, 5, info);

    return true;
  }
  /**
   * Binds only the key, for statements whose sole placeholder is row_uid.
   */
  protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo info) {
    stm

    .bind(row_uid, 1, info);

    return true;
  }
  /**
   * Data columns first and key last, matching the SET then WHERE order of the update string.
   */
  protected boolean bindForFullUpdate(DbStatement stm, errorInfo info) {
    stm

    .bind(infos, 1, info)
    .bind(has_warnings, 2, info)
    .bind(has_errors, 3, info)
    .bind(sync_stamp, 4, info)
    .bind(row_uid, 5, info);

    return true;
  }
  /**
   * Query parameters here start at 0, unlike the one-based statement binds.
   */
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
    query

    .setParameter(row_uid, 0);

    return true;
  }
  /**
   * The full iterator string takes no parameters.
   */
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) { return true; }


  /**
   * Positions 0 to 4 must track the select column order; only row_uid is trimmed.
   */
  protected void getDbValues(DbBaseQuery query) {
    row_uid = query.getValue(0, row_uid).trim();    
    infos = query.getValue(1, infos);    
    has_warnings = query.getValue(2, has_warnings);    
    has_errors = query.getValue(3, has_errors);    
    sync_stamp = query.getValue(4, sync_stamp);
  }

  /**
   * Returns a new, empty instance of this type.
   */
  public DbDao factoryNew() {
    return new HTRReportTravelDocumentSE();
  }

  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source_dao) {
    // A source of any other type throws ClassCastException here; the copied row_uid makes this row
    // share its source row's key.
    HTRReportTravelDocument dao = (HTRReportTravelDocument) source_dao;
    row_uid = dao.getRowUID();
  }

  /**
   * Builds a single DELETE, binds its parameters in the order their placeholders appear and
   * returns the int from executeUpdateDelete.
   */
  static public int purge(int commit_freq, IHRDateRange range, HTRReportIdentList deletedRowsList, errorInfo err)
  {

	  DbStatement updater = DbSelector.get().createStatement();
	  int row_index = 1;
	  
	  StringBuilder statement = new StringBuilder();
	  statement.append("delete from ").append(getTableNameSTATIC()).append("\n");
	  statement.append("where");
	  
	  // A null or empty list selects the date-range form, which reads range below, so range must
	  // then be non-null.
	  if (deletedRowsList == null || deletedRowsList.isEmpty()) {
		  statement.append("\nexists (");
		  statement.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
		  statement.append("\n  where exists ( ");
		  statement.append("\n      select 1 from  ").append(HTRReportTravelDocument.getTableNameSTATIC()).append(" z ");
		  statement.append("\n      where x.company_id = z.fk_report_company_id");
		  statement.append("\n      and x.year = z.fk_report_year");
		  statement.append("\n      and x.report_nr = z.fk_report_nr");
		  statement.append("\n      and z.row_uid = ").append(getTableNameSTATIC()).append(".row_uid");
		  
		  statement.append("\n  )");
		  // A head overlaps when it ends on or after the range start and starts on or before the
		  // range end; with range days 5 to 9, a head over days 8 to 12 matches.
		  statement.append("\n  and x.end_date >= ? and x.start_date <= ?");
		  statement.append("\n)");
		  // Joined by a top-level OR, so travel document rows are deleted regardless of range when
		  // their row_uid is missing from the travel document table.
		  statement.append("\nor not exists (");
		  statement.append("\n  select 1 from ").append(HTRReportTravelDocument.getTableNameSTATIC()).append(" y");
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
		  statement.append("\n      select 1 from ").append(HTRReportTravelDocument.getTableNameSTATIC()).append(" z ");
		  // Correlates this row to its travel document by row_uid, then that document to the
		  // report head by company, year and report number.
		  statement.append("\n      where z.row_uid =").append(getTableNameSTATIC()).append(".row_uid");
		  statement.append("\n      and x.company_id = z.fk_report_company_id");
		  statement.append("\n      and x.year = z.fk_report_year");
		  statement.append("\n      and x.report_nr = z.fk_report_nr");
		  statement.append("\n  )");
		  statement.append("\n  and (");

		  // Writes n identical three-placeholder groups joined by or, one per ident; three idents
		  // need nine parameters.
		  statement.append(StringUtilities.join(" or ", Collections.nCopies(deletedRowsList.getProtoArray().size(), "(x.company_id = ? and x.year = ? and x.report_nr = ?)"))); 
		  statement.append(")");
		  statement.append("\n)");


		  updater.setSqlString(statement.toString());
		  // Binds company id (trimmed), year and report number per ident in list order, matching
		  // the groups above one to one.
		  for (HrHtrData.HTRReportIdent deleted_row : deletedRowsList.getProtoArray()) {
			  updater.bind(deleted_row.getCompanyId().trim(), row_index++, err)
			  .bind(deleted_row.getYear(), row_index++, err)
			  .bind(deleted_row.getReportNr(), row_index++, err);
		  }
	  }

	  return updater.executeUpdateDelete(err);
  }

  /**
   * Five columns, as bound and read by the methods above.
   */
  static public final int getFieldCountSTATIC() { return 5; }
  static public final String getSelectStringSTATIC() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_se "; }
  static public final String getTableNameSTATIC() { return "htr_report_travel_document_se"; }
  protected String getDeleteString() { return "delete from htr_report_travel_document_se where row_uid = ? "; }
  protected String getExistenceQueryString() { return "select exists(select 1 from htr_report_travel_document_se where row_uid = ?  limit 1)"; }
  protected String getFullIteratorString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_se"; }
  protected String getInsertString() { return "insert into htr_report_travel_document_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
  /**
   * Uses the insert column order, so bindAllColumns fits it unchanged.
   */
  protected String getReplaceString() { return "replace into htr_report_travel_document_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
  protected String getSelectByPrimaryKeyString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_document_se where row_uid = ? "; }
  protected String getUpdateString() { return "update htr_report_travel_document_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? "; }
}
