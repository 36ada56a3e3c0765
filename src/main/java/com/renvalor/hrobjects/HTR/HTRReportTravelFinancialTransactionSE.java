/*
 * Maps rows of htr_report_travel_fin_trans_se to objects with a seven-part key. The key runs from
 * report_company_id through fin_trans_row_nr, and each object also carries the inherited infos,
 * has_warnings, has_errors and sync_stamp values. Bind methods fill placeholders in the same order
 * the matching SQL strings list the key columns, so changing either side means changing both.
 * getFullIteratorString and bindFullIterator select every row sharing the first six key parts. The
 * static purge removes rows for chosen reports or for reports overlapping a date range, plus rows
 * with no matching HTRReportTravelFinancialTransaction row.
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

public class HTRReportTravelFinancialTransactionSE extends HRDbBidirectionalSE {

    public int getFieldCount() {
        return HTRReportTravelFinancialTransactionSE.getFieldCountSTATIC();
    }

    public String getTableName() {
        return HTRReportTravelFinancialTransactionSE.getTableNameSTATIC();
    }

    public String getSelectString() {
        return HTRReportTravelFinancialTransactionSE.getSelectStringSTATIC();
    }

    public HTRReportTravelFinancialTransactionSE() { }

    /**
     * The seven key fields below are bound in the same order everywhere: report company, year,
     * number, travel number, then transaction company, type and row number.
     */
    public String getReportCompanyId() {
        return this.report_company_id;
    }

    public void setReportCompanyId(String v) {
        this.report_company_id = v;
    }

    protected String report_company_id;

    public int getReportYear() {
        return this.report_year;
    }

    public void setReportYear(int v) {
        this.report_year = v;
    }

    protected int report_year;

    public int getReportNr() {
        return this.report_nr;
    }

    public void setReportNr(int v) {
        this.report_nr = v;
    }

    protected int report_nr;

    public int getReportTravelNr() {
        return this.report_travel_nr;
    }

    public void setReportTravelNr(int v) {
        this.report_travel_nr = v;
    }

    protected int report_travel_nr;

    public String getFinTransCompanyId() {
        return this.fin_trans_company_id;
    }

    public void setFinTransCompanyId(String v) {
        this.fin_trans_company_id = v;
    }

    protected String fin_trans_company_id;

    public String getFinTransTypeId() {
        return this.fin_trans_type_id;
    }

    public void setFinTransTypeId(String v) {
        this.fin_trans_type_id = v;
    }

    protected String fin_trans_type_id;

    public int getFinTransRowNr() {
        return this.fin_trans_row_nr;
    }

    public void setFinTransRowNr(int v) {
        this.fin_trans_row_nr = v;
    }

    protected int fin_trans_row_nr;

    /**
     * Positions 1 to 7 are the key and 8 to 11 the inherited payload, matching the column list of
     * the insert and replace strings.
     */
    protected boolean bindAllColumns(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.report_company_id, 1, pErrInfo);
        stm.bind(this.report_year, 2, pErrInfo);
        stm.bind(this.report_nr, 3, pErrInfo);
        stm.bind(this.report_travel_nr, 4, pErrInfo);
        stm.bind(this.fin_trans_company_id, 5, pErrInfo);
        stm.bind(this.fin_trans_type_id, 6, pErrInfo);
        stm.bind(this.fin_trans_row_nr, 7, pErrInfo);
        stm.bind(this.infos, 8, pErrInfo);
        stm.bind(this.has_warnings, 9, pErrInfo);
        stm.bind(this.has_errors, 10, pErrInfo);
        stm.bind(this.sync_stamp, 11, pErrInfo);
        return true;
    }

    /**
     * This is used with the delete and existence strings, whose seven placeholders list the key
     * parts in this order.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.report_company_id, 1, pErrInfo);
        stm.bind(this.report_year, 2, pErrInfo);
        stm.bind(this.report_nr, 3, pErrInfo);
        stm.bind(this.report_travel_nr, 4, pErrInfo);
        stm.bind(this.fin_trans_company_id, 5, pErrInfo);
        stm.bind(this.fin_trans_type_id, 6, pErrInfo);
        stm.bind(this.fin_trans_row_nr, 7, pErrInfo);
        return true;
    }

    /**
     * The payload takes positions 1 to 4 because the update string's set clause comes before its
     * where clause. The key follows at positions 5 to 11.
     */
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo pErrInfo) {
        stm.bind(this.infos, 1, pErrInfo);
        stm.bind(this.has_warnings, 2, pErrInfo);
        stm.bind(this.has_errors, 3, pErrInfo);
        stm.bind(this.sync_stamp, 4, pErrInfo);
        stm.bind(this.report_company_id, 5, pErrInfo);
        stm.bind(this.report_year, 6, pErrInfo);
        stm.bind(this.report_nr, 7, pErrInfo);
        stm.bind(this.report_travel_nr, 8, pErrInfo);
        stm.bind(this.fin_trans_company_id, 9, pErrInfo);
        stm.bind(this.fin_trans_type_id, 10, pErrInfo);
        stm.bind(this.fin_trans_row_nr, 11, pErrInfo);
        return true;
    }

    /**
     * Query parameters are zero-based here, unlike statement positions. Indexes 0 to 6 follow the
     * where clause of getSelectByPrimaryKeyString.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        qry.setParameter(this.report_company_id, 0);
        qry.setParameter(this.report_year, 1);
        qry.setParameter(this.report_nr, 2);
        qry.setParameter(this.report_travel_nr, 3);
        qry.setParameter(this.fin_trans_company_id, 4);
        qry.setParameter(this.fin_trans_type_id, 5);
        qry.setParameter(this.fin_trans_row_nr, 6);
        return true;
    }

    /**
     * Only six parameters are bound, leaving out fin_trans_row_nr, to match the six placeholders
     * of getFullIteratorString. The iteration therefore returns every transaction row under one
     * travel, transaction company and type. Those six fields must be set before iterating.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        qry.setParameter(this.report_company_id, 0);
        qry.setParameter(this.report_year, 1);
        qry.setParameter(this.report_nr, 2);
        qry.setParameter(this.report_travel_nr, 3);
        qry.setParameter(this.fin_trans_company_id, 4);
        qry.setParameter(this.fin_trans_type_id, 5);
        return true;
    }

    /**
     * Indexes follow getSelectStringSTATIC. The three string key columns are trimmed of
     * surrounding whitespace, while numeric and payload columns are taken as returned.
     */
    protected void getDbValues(DbBaseQuery qry) {
        this.report_company_id = qry.getValue(0, this.report_company_id).trim();
        this.report_year = qry.getValue(1, this.report_year);
        this.report_nr = qry.getValue(2, this.report_nr);
        this.report_travel_nr = qry.getValue(3, this.report_travel_nr);
        this.fin_trans_company_id = qry.getValue(4, this.fin_trans_company_id).trim();
        this.fin_trans_type_id = qry.getValue(5, this.fin_trans_type_id).trim();
        this.fin_trans_row_nr = qry.getValue(6, this.fin_trans_row_nr);
        this.infos = qry.getValue(7, this.infos);
        this.has_warnings = qry.getValue(8, this.has_warnings);
        this.has_errors = qry.getValue(9, this.has_errors);
        this.sync_stamp = qry.getValue(10, this.sync_stamp);
    }

    public DbDao factoryNew() {
        return new HTRReportTravelFinancialTransactionSE();
    }

    protected String getSelectByPrimaryKeyString() {
        // The where clause appends all seven key columns in binding order. The static select
        // string's trailing space keeps the SQL valid.
        return HTRReportTravelFinancialTransactionSE.getSelectStringSTATIC() + "where report_company_id = ? " + "AND  report_year = ? " + "AND  report_nr = ? " + "AND  report_travel_nr = ? " + "AND  fin_trans_company_id = ? " + "AND  fin_trans_type_id = ? " + "AND  fin_trans_row_nr = ? ";
    }

    protected String getInsertString() {
        return "insert into htr_report_travel_fin_trans_se(report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString() { return "replace into htr_report_travel_fin_trans_se(report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }

    protected String getDeleteString() {
        return "delete from htr_report_travel_fin_trans_se where report_company_id = ? " + "AND  report_year = ? " + "AND  report_nr = ? " + "AND  report_travel_nr = ? " + "AND  fin_trans_company_id = ? " + "AND  fin_trans_type_id = ? " + "AND  fin_trans_row_nr = ? ";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_report_travel_fin_trans_se where report_company_id = ? " + "AND  report_year = ? " + "AND  report_nr = ? " + "AND  report_travel_nr = ? " + "AND  fin_trans_company_id = ? " + "AND  fin_trans_type_id = ? " + "AND  fin_trans_row_nr = ? " + " limit 1)";
    }

    protected String getUpdateString() {
        // The set clause holds only the four payload columns, so an update can never change a key
        // part.
        return "update htr_report_travel_fin_trans_se set infos = ?" + ",  has_warnings = ?" + ",  has_errors = ?" + ",  sync_stamp = ? where report_company_id = ? " + "AND  report_year = ? " + "AND  report_nr = ? " + "AND  report_travel_nr = ? " + "AND  fin_trans_company_id = ? " + "AND  fin_trans_type_id = ? " + "AND  fin_trans_row_nr = ? ";
    }

    protected String getFullIteratorString() {
        // The fin_trans_row_nr condition is left out, so this is a range scan over the first six
        // key parts rather than a single-row lookup.
        return HTRReportTravelFinancialTransactionSE.getSelectStringSTATIC() + "WHERE report_company_id = ? " + "AND  report_year = ? " + "AND  report_nr = ? " + "AND  report_travel_nr = ? " + "AND  fin_trans_company_id = ? " + "AND  fin_trans_type_id = ? ";
    }

    /**
     * Key fields are read directly from the source object's fields rather than through getters.
     * The source must be an HTRReportTravelFinancialTransaction, or the cast throws.
     */
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao) {
        HTRReportTravelFinancialTransaction sourceDao = (HTRReportTravelFinancialTransaction)dao;
        this.report_company_id = sourceDao.report_company_id;
        this.report_year = sourceDao.report_year;
        this.report_nr = sourceDao.report_nr;
        this.report_travel_nr = sourceDao.report_travel_nr;
        this.fin_trans_company_id = sourceDao.fin_trans_company_id;
        this.fin_trans_type_id = sourceDao.fin_trans_type_id;
        this.fin_trans_row_nr = sourceDao.fin_trans_row_nr;
    }

    /**
     * With a non-empty ident list, this deletes rows whose report company, year and number match
     * an ident. Otherwise it deletes rows whose report head overlaps reportsDateRange, plus
     * orphaned rows. It returns the result of executeUpdateDelete.
     */
    public static int purge(int sessionId, IHRDateRange reportsDateRange, HTRReportIdentList reportIdentList, errorInfo errInfo) {
        DbStatement stm = DbSelector.get().createStatement();
        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("delete from ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC());
        queryBuilder.append("\nwhere");
        // Unlike the expense table, this table holds the report key itself, so idents are matched
        // directly with no join through the report head or source table.
        if (reportIdentList != null && !reportIdentList.isEmpty()) {
            queryBuilder.append("\n(");
            // Each ident adds a parenthesized triple joined by " or ". For example, three idents
            // give nine placeholders, filled in the loop below.
            queryBuilder.append(StringUtilities.join(
                    " or ",
                    Collections.nCopies(reportIdentList.getProtoArray().size(), "(report_company_id = ? and report_year = ? and report_nr = ?)")
            ));
            queryBuilder.append("\n)");
        } else {
            // The report head is matched on the first three key columns of this table. It then
            // qualifies when its period overlaps the range: it ends on or after the range start
            // and starts on or before the range end.
            queryBuilder.append("\nexists (");
            queryBuilder.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x");
            queryBuilder.append("\n  where x.company_id = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_company_id");
            queryBuilder.append("\n  and x.year = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_year");
            queryBuilder.append("\n  and x.report_nr = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_nr");
            queryBuilder.append("\n  and x.end_date >= ? and x.start_date <= ?");
            queryBuilder.append("\n)");
            // A row counts as orphaned when no HTRReportTravelFinancialTransaction row equals it
            // on all seven key columns. Such rows are removed here whatever their dates.
            queryBuilder.append("\nor not exists (");
            queryBuilder.append("\n  select 1 from ").append(HTRReportTravelFinancialTransaction.getTableNameSTATIC()).append(" y");
            queryBuilder.append("\n  where y.report_company_id = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_company_id");
            queryBuilder.append("\n  and y.report_year = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_year");
            queryBuilder.append("\n  and y.report_nr = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_nr");
            queryBuilder.append("\n  and y.report_travel_nr = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".report_travel_nr");
            queryBuilder.append("\n  and y.fin_trans_company_id = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".fin_trans_company_id");
            queryBuilder.append("\n  and y.fin_trans_type_id = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".fin_trans_type_id");
            queryBuilder.append("\n  and y.fin_trans_row_nr = ").append(HTRReportTravelFinancialTransactionSE.getTableNameSTATIC()).append(".fin_trans_row_nr");
            queryBuilder.append("\n)");
        }
        stm.setSqlString(queryBuilder.toString());
        // The counter continues across idents, so ident k (counting from 0) fills positions 3k+1
        // to 3k+3. Each company id is trimmed before binding.
        int counter = 1;
        if (reportIdentList != null && !reportIdentList.isEmpty()) {
            for (HrHtrData.HTRReportIdent ri : reportIdentList.getProtoArray()) {
                stm.bind(ri.getCompanyId().trim(), counter++, errInfo);
                stm.bind(ri.getYear(), counter++, errInfo);
                stm.bind(ri.getReportNr(), counter++, errInfo);
            }
        } else {
            // The range start fills x.end_date >= ? and the range end fills x.start_date <= ?, in
            // the order the placeholders appear. reportsDateRange must be non-null in this mode.
            stm.bind(reportsDateRange.getStartDate(), 1, errInfo);
            stm.bind(reportsDateRange.getEndDate(), 2, errInfo);
        }
        return stm.executeUpdateDelete(errInfo);
    }

    /**
     * The count of 11 is seven key columns plus four payload columns, as listed in the select
     * string.
     */
    public final static int getFieldCountSTATIC() {
        return 11;
    }

    public final static String getSelectStringSTATIC() {
        return "select report_company_id, report_year, report_nr, report_travel_nr, fin_trans_company_id, fin_trans_type_id, fin_trans_row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_fin_trans_se ";
    }

    public final static String getTableNameSTATIC() {
        return "htr_report_travel_fin_trans_se";
    }

}
