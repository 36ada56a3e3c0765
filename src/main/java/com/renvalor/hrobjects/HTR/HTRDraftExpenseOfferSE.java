/*
 * Maps the status table htr_draft_expense_offer_se. Each row shares an offer's row_uid and holds
 * infos, warning and error flags, and a sync_stamp. HTRDraftExpenseOffer creates instances through
 * factoryNewError, and setPrimaryKeyFromSourceDao copies the offer's key across. purge deletes
 * status rows for offers in a date range and rows whose offer is gone.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HTRDraftExpenseOfferSE extends HRDbBidirectionalSE {

	protected String row_uid;

	public int getFieldCount() { return getFieldCountSTATIC(); }
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() { return getSelectStringSTATIC(); }

  public String getRowUid() { return row_uid; }
  public void setRowUid(String val) { row_uid = val; }

  public static final String getTableNameSTATIC() { return "htr_draft_expense_offer_se"; }
  /**
   * Five columns: row_uid plus infos, has_warnings, has_errors and sync_stamp, which this class
   * does not declare. They appear in this order in every SQL string and bind.
   */
  public static final int getFieldCountSTATIC() { return 5; }
  public static final String getSelectStringSTATIC() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_offer_se "; }

  protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo)
  {
    // Positions 1 to 5 must match the column list of getInsertString and getReplaceString.
    stmt.bind(row_uid, 1, einfo).bind(infos, 2, einfo).bind(has_warnings, 3, einfo).bind(has_errors, 4, einfo).bind(sync_stamp, 5, einfo);
    return true;
  }

  protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo)
  {
    stmt.bind(row_uid, 1, einfo);
    return true;
  }

  protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo)
  {
    // row_uid goes last, at 5, to fill the where clause of getUpdateString.
    stmt.bind(infos, 1, einfo).bind(has_warnings, 2, einfo).bind(has_errors, 3, einfo).bind(sync_stamp, 4, einfo).bind(row_uid, 5, einfo);
    return true;
  }

  protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo einfo)
  {
    qry.setParameter(row_uid, 0);
    return true;
  }

  protected void getDbValues(DbBaseQuery qry)
  {
    // Reads by zero-based position in getSelectString order, and only row_uid is trimmed.
    row_uid = qry.getValue(0, row_uid).trim();
    infos = qry.getValue(1, infos);
    has_warnings = qry.getValue(2, has_warnings);
    has_errors = qry.getValue(3, has_errors);
    sync_stamp = qry.getValue(4, sync_stamp);
  }

  protected String getInsertString() { return "insert into htr_draft_expense_offer_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
  protected String getReplaceString() { return "replace into htr_draft_expense_offer_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }
  protected String getDeleteString() { return "delete from htr_draft_expense_offer_se where row_uid = ? "; }
  protected String getUpdateString() { return "update htr_draft_expense_offer_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? "; }
  protected String getSelectByPrimaryKeyString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_offer_se where row_uid = ? "; }
  protected String getFullIteratorString() { return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_draft_expense_offer_se"; }
  protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo einfo)
  {
    return true;
  }
  protected String getExistenceQueryString() { return "select exists(select 1 from htr_draft_expense_offer_se where row_uid = ?  limit 1)"; }

  public DbDao factoryNew()
  {
    return new HTRDraftExpenseOfferSE();
  }

  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source) {
    // The source must be an HTRDraftExpenseOffer, or the cast throws. Sharing its row_uid links
    // each status row to exactly one offer.
    row_uid = ((HTRDraftExpenseOffer)source).getRowUID();
  }

	/**
	 * Deletes status rows in two cases: the row's offer belongs to a draft expense whose ref_date
	 * falls inside monthRange, or the offer row no longer exists. The range includes both ends
	 * because of between. For example, a range covering one month removes the statuses of every
	 * offer of expenses dated in that month. The method returns what executeUpdateDelete returns.
	 */
	public static int purge(int autoPurgeDays, IHRDateRange monthRange, errorInfo einfo)
	{
		DbStatement st = DbSelector.get().createStatement();
		st.setSqlString(
				" delete from " + HTRDraftExpenseOfferSE.getTableNameSTATIC() + "\n" +
						"where exists (\n" +
						"  select 1 from " + HTRDraftExpense.getTableNameSTATIC() + " x, " + HTRDraftExpenseOffer.getTableNameSTATIC() + " o\n" +
						"  where x.ref_date between ? and ?\n" +
						"  and o.draft_expense_row_uid = x.row_uid\n" +
						"  and o.row_uid = " + HTRDraftExpenseOfferSE.getTableNameSTATIC() + ".row_uid\n" +
						")\n" +
						"or not exists (\n" +
						"  select 1 from " + HTRDraftExpenseOffer.getTableNameSTATIC() + " y\n" +
						"  where y.row_uid = " + HTRDraftExpenseOfferSE.getTableNameSTATIC() + ".row_uid\n" +
						")"
		);
		// The two placeholders are the between bounds, start first and end second.
		st.bind(monthRange.getStartDate(), 1, einfo);
		st.bind(monthRange.getEndDate(), 2, einfo);

		return st.executeUpdateDelete(einfo);
	}
}
