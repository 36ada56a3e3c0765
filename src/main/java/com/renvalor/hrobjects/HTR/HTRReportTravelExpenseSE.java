/*
 * Maps rows of htr_report_travel_expense_se to objects keyed by row_uid alone. Each object also
 * carries the inherited infos, has_warnings, has_errors and sync_stamp values. Each SQL string
 * getter is paired with a bind method whose positions must follow the string's placeholders:
 * bindAllColumns goes with the insert and replace strings, and bindForFullUpdate goes with the
 * update string. The key binders go with the delete, existence and select-by-key strings.
 * getDbValues reads result columns in the order of the static select string. The static purge
 * removes rows tied to chosen reports or to reports overlapping a date range, plus rows left
 * without a matching HTRReportTravelExpense row.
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

public class HTRReportTravelExpenseSE extends HRDbBidirectionalSE {

    public int getFieldCount() {
        return HTRReportTravelExpenseSE.getFieldCountSTATIC();
    }

    public String getTableName() {
        return HTRReportTravelExpenseSE.getTableNameSTATIC();
    }

    public String getSelectString() {
        return HTRReportTravelExpenseSE.getSelectStringSTATIC();
    }

    public HTRReportTravelExpenseSE() { }

    public String getRowUid() {
        return this.row_uid;
    }

    public void setRowUid(String v) {
        this.row_uid = v;
    }

    protected String row_uid;

    /**
     * Positions 1 to 5 follow the column order of the insert and replace strings. The method
     * returns true whatever bind records in pErrInfo.
     */
    protected boolean bindAllColumns(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.row_uid, 1, pErrInfo);
        stm.bind(this.infos, 2, pErrInfo);
        stm.bind(this.has_warnings, 3, pErrInfo);
        stm.bind(this.has_errors, 4, pErrInfo);
        stm.bind(this.sync_stamp, 5, pErrInfo);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.row_uid, 1, pErrInfo);
        return true;
    }

    /**
     * The key goes last, at position 5, because the update string lists the four set columns
     * before "where row_uid = ?".
     */
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.infos, 1, pErrInfo);
        stm.bind(this.has_warnings, 2, pErrInfo);
        stm.bind(this.has_errors, 3, pErrInfo);
        stm.bind(this.sync_stamp, 4, pErrInfo);
        stm.bind(this.row_uid, 5, pErrInfo);
        return true;
    }

    /**
     * Query parameters are zero-based, while statement bind positions start at 1.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        qry.setParameter(this.row_uid, 0);
        return true;
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        return true;
    }

    /**
     * Indexes 0 to 4 follow the column order of getSelectStringSTATIC. Only row_uid is trimmed of
     * surrounding whitespace.
     */
    protected void getDbValues(DbBaseQuery qry) {
        this.row_uid = qry.getValue(0, this.row_uid).trim();
        this.infos = qry.getValue(1, this.infos);
        this.has_warnings = qry.getValue(2, this.has_warnings);
        this.has_errors = qry.getValue(3, this.has_errors);
        this.sync_stamp = qry.getValue(4, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HTRReportTravelExpenseSE();
    }

    /**
     * The static select string ends in a space, so the appended where clause forms valid SQL.
     */
    protected String getSelectByPrimaryKeyString() {
        return HTRReportTravelExpenseSE.getSelectStringSTATIC() + "where row_uid = ? " ;
    }

    protected String getInsertString() {
        return "insert into htr_report_travel_expense_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() { return "replace into htr_report_travel_expense_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)"; }

    protected String getDeleteString() {
        return "delete from htr_report_travel_expense_se where row_uid = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_report_travel_expense_se where row_uid = ? " + " limit 1)";
    }

    protected String getUpdateString() {
        return "update htr_report_travel_expense_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ";
    }

    protected String getFullIteratorString() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_expense_se";
    }

    /**
     * The key is taken from the HTRReportTravelExpense source through getRowUID. A dao of any
     * other type makes the cast throw ClassCastException.
     */
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        this.row_uid = ((HTRReportTravelExpense)dao).getRowUID();
    }

    /**
     * With a non-empty ident list, this deletes rows whose HTRReportTravelExpense row belongs to a
     * report head matching one of the idents. Otherwise it deletes rows linked to a report head
     * whose period overlaps reportsDateRange, and also rows that have no HTRReportTravelExpense
     * row at all. It returns the result of executeUpdateDelete.
     */
    public static int purge(int sessionId, IHRDateRange reportsDateRange, HTRReportIdentList reportIdentList, errorInfo errInfo) {
        DbStatement stm = DbSelector.get().createStatement();
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("delete from ").append(HTRReportTravelExpenseSE.getTableNameSTATIC());
        queryBuilder.append("\nwhere");
        if (reportIdentList != null && !reportIdentList.isEmpty()) {
            queryBuilder.append("\nexists (");
            queryBuilder.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
            queryBuilder.append("\n  where exists ( ");
            queryBuilder.append("\n      select 1 from ").append(HTRReportTravelExpense.getTableNameSTATIC()).append(" z ");
            queryBuilder.append("\n      where z.row_uid =").append(HTRReportTravelExpenseSE.getTableNameSTATIC()).append(".row_uid");
            queryBuilder.append("\n      and x.company_id = z.fk_report_company_id");
            queryBuilder.append("\n      and x.year = z.fk_report_year");
            queryBuilder.append("\n      and x.report_nr = z.fk_report_nr");
            queryBuilder.append("\n  )");
            queryBuilder.append("\n  and (");
            // One parenthesized triple is emitted per ident, joined by " or ". For example, two
            // idents give six placeholders, bound in the loop below.
            queryBuilder.append(StringUtilities.join(
                    " or ",
                    Collections.nCopies(reportIdentList.getProtoArray().size(), "(x.company_id = ? and x.year = ? and x.report_nr = ?)")
            ));
            queryBuilder.append(")");
            queryBuilder.append("\n)");
        } else {
            queryBuilder.append("\nexists (");
            queryBuilder.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
            queryBuilder.append("\n  where exists ( ");
            queryBuilder.append("\n      select 1 from  ").append(HTRReportTravelExpense.getTableNameSTATIC()).append(" z ");
            queryBuilder.append("\n      where x.company_id = z.fk_report_company_id");
            queryBuilder.append("\n      and x.year = z.fk_report_year");
            queryBuilder.append("\n      and x.report_nr = z.fk_report_nr");
            queryBuilder.append("\n      and z.row_uid = ").append(HTRReportTravelExpenseSE.getTableNameSTATIC()).append(".row_uid");
            queryBuilder.append("\n  )");
            // This is an overlap test. A report qualifies when it ends on or after the range start
            // and starts on or before the range end, so a report that begins before the range but
            // ends inside it is deleted too.
            queryBuilder.append("\n  and x.end_date >= ? and x.start_date <= ?");
            queryBuilder.append("\n)");
            // Rows whose source expense row is gone are removed in this mode regardless of the
            // date range.
            queryBuilder.append("\nor not exists (");
            queryBuilder.append("\n  select 1 from ").append(HTRReportTravelExpense.getTableNameSTATIC()).append(" y");
            queryBuilder.append("\n  where y.row_uid = ").append(HTRReportTravelExpenseSE.getTableNameSTATIC()).append(".row_uid");
            queryBuilder.append("\n)");
        }
        stm.setSqlString(queryBuilder.toString());
        // The counter runs on across idents, so ident k (counting from 0) fills positions 3k+1 to
        // 3k+3.
        int counter = 1;
        if (reportIdentList != null && !reportIdentList.isEmpty()) {
            for (HrHtrData.HTRReportIdent ri : reportIdentList.getProtoArray()) {
                stm.bind(ri.getCompanyId().trim(), counter++, errInfo);
                stm.bind(ri.getYear(), counter++, errInfo);
                stm.bind(ri.getReportNr(), counter++, errInfo);
            }
        } else {
            // The range start fills the first placeholder (x.end_date >= ?) and the range end
            // fills the second (x.start_date <= ?). When the ident list is null or empty,
            // reportsDateRange must be non-null.
            stm.bind(reportsDateRange.getStartDate(), 1, errInfo);
            stm.bind(reportsDateRange.getEndDate(), 2, errInfo);
        }
        return stm.executeUpdateDelete(errInfo);
    }

    public final static int getFieldCountSTATIC() {
        return 5;
    }

    public final static String getSelectStringSTATIC() {
        return "select row_uid, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_expense_se ";
    }

    public final static String getTableNameSTATIC() {
        return "htr_report_travel_expense_se";
    }

}
