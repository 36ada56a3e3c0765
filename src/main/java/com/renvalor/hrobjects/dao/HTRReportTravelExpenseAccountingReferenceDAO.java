/*
 * Maps one row of the htr_report_travel_expense_accounting_reference table to fields and back.
 * Every column list here uses the same 37-column order: row_uid, the seven fk_report_expense
 * columns, expense_row_uid, percentage, the 24 ent_ columns, then local_modified, server_crc and
 * sync_stamp. The SQL strings, the bind methods and getDbValues all depend on that order. Rows are
 * identified only by row_uid: delete, existence, select-by-key and update all filter on it, and
 * equals and hashCode compare nothing else. row_uid and the three trailing sync columns are not
 * declared here and come from HTRAccountingReferenceDao.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;

import java.util.Arrays;

public abstract class HTRReportTravelExpenseAccountingReferenceDAO extends HTRAccountingReferenceDao {

	protected String fk_report_expense_company_id;
	protected int fk_report_expense_year;
	protected int fk_report_expense_nr;
	protected int fk_report_expense_travel_nr;
	/**
	 * Held as an IHRDate and reset to HRDate.zero() in emptyValues, so after a reset it is a zero
	 * date rather than null.
	 */
	protected IHRDate fk_report_expense_travel_ref_date ;
	protected int fk_report_expense_travel_row_nr;
	protected int fk_report_expense_travel_acc_ref_row_nr;
	protected String expense_row_uid;
	/**
	 * Backs the overridden getPercentage/setPercentage, so code that works through the base DAO
	 * type reads and writes this row's value.
	 */
	protected double percentage;
	/**
	 * The ent_ columns run 1 to 20 and then jump to 100 to 103, which makes 24 columns in all; no
	 * ent_21 to ent_99 exist in any column list below.
	 */
	protected String ent_1;
	protected String ent_2;
	protected String ent_3;
	protected String ent_4;
	protected String ent_5;
	protected String ent_6;
	protected String ent_7;
	protected String ent_8;
	protected String ent_9;
	protected String ent_10;
	protected String ent_11;
	protected String ent_12;
	protected String ent_13;
	protected String ent_14;
	protected String ent_15;
	protected String ent_16;
	protected String ent_17;
	protected String ent_18;
	protected String ent_19;
	protected String ent_20;
	protected String ent_100;
	protected String ent_101;
	protected String ent_102;
	protected String ent_103;

	/**
	 * Protected because the class is abstract; the manager is only passed up to the base DAO.
	 */
	protected HTRReportTravelExpenseAccountingReferenceDAO(HTRAccountingReferenceMgr parentObj) {
		super(parentObj);
	}
	
	/**
	 * Must equal the number of columns in every select string and the number of placeholders in
	 * insert and replace, which is 37.
	 */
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

	/**
	 * Builds the shared column list, using %1$s so one argument fills every column prefix. With
	 * prefix "r" the text starts "r.row_uid, r.fk_report_expense_company_id" and so on. With null,
	 * no prefix or dot is added. The trailing space lets callers append " from ..." directly.
	 */
	public static String getColumnsStringSTATIC(String prefix) {
		return String.format("%1$srow_uid, %1$sfk_report_expense_company_id, %1$sfk_report_expense_year, %1$sfk_report_expense_nr, "
				+ "%1$sfk_report_expense_travel_nr, %1$sfk_report_expense_travel_ref_date, %1$sfk_report_expense_travel_row_nr, "
				+ "%1$sfk_report_expense_travel_acc_ref_row_nr, %1$sexpense_row_uid, %1$spercentage, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5,"
				+ " %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16,"
				+ " %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, "
				+ "%1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", prefix == null ? "" : prefix + ".");
	}

	/**
	 * Has no where clause, so it selects every row unless the caller appends a condition after the
	 * trailing space.
	 */
	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getFkReportExpenseCompanyId() {
		return fk_report_expense_company_id;
	}

	public void setFkReportExpenseCompanyId(String fk_report_expense_company_id) {
		this.fk_report_expense_company_id = fk_report_expense_company_id;
	}

	public int getFkReportExpenseYear() {
		return fk_report_expense_year;
	}

	public void setFkReportExpenseYear(int fk_report_expense_year) {
		this.fk_report_expense_year = fk_report_expense_year;
	}

	public int getFkReportExpenseNr() {
		return fk_report_expense_nr;
	}

	public void setFkReportExpenseNr(int fk_report_expense_nr) {
		this.fk_report_expense_nr = fk_report_expense_nr;
	}

	public int getFkReportExpenseTravelNr() {
		return fk_report_expense_travel_nr;
	}

	public void setFkReportExpenseTravelNr(int fk_report_expense_travel_nr) {
		this.fk_report_expense_travel_nr = fk_report_expense_travel_nr;
	}

	public IHRDate getFkReportExpenseTravelRefDate() {
		return fk_report_expense_travel_ref_date;
	}

	public void setFkReportExpenseTravelRefDate(IHRDate fk_report_expense_travel_ref_date) {
		this.fk_report_expense_travel_ref_date = fk_report_expense_travel_ref_date;
	}

	public int getFkReportExpenseTravelRowNr() {
		return fk_report_expense_travel_row_nr;
	}

	public void setFkReportExpenseTravelRowNr(int fk_report_expense_travel_row_nr) {
		this.fk_report_expense_travel_row_nr = fk_report_expense_travel_row_nr;
	}

	public int getFkReportExpenseTravelAccRefRowNr() {
		return fk_report_expense_travel_acc_ref_row_nr;
	}

	public void setFkReportExpenseTravelAccRefRowNr(int fk_report_expense_travel_acc_ref_row_nr) {
		this.fk_report_expense_travel_acc_ref_row_nr = fk_report_expense_travel_acc_ref_row_nr;
	}

	public String getExpenseRowUid() {
		return expense_row_uid;
	}

	public void setExpenseRowUid(String expense_row_uid) {
		this.expense_row_uid = expense_row_uid;
	}

	/**
	 * Overrides the base accessor so shared accounting-reference code sees this table's percentage
	 * column.
	 */
	@Override
	public double getPercentage() {
		return percentage;
	}

	@Override
	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public String getEnt1() {
		return ent_1;
	}

	public void setEnt1(String ent_1) {
		this.ent_1 = ent_1;
	}

	public String getEnt2() {
		return ent_2;
	}

	public void setEnt2(String ent_2) {
		this.ent_2 = ent_2;
	}

	public String getEnt3() {
		return ent_3;
	}

	public void setEnt3(String ent_3) {
		this.ent_3 = ent_3;
	}

	public String getEnt4() {
		return ent_4;
	}

	public void setEnt4(String ent_4) {
		this.ent_4 = ent_4;
	}

	public String getEnt5() {
		return ent_5;
	}

	public void setEnt5(String ent_5) {
		this.ent_5 = ent_5;
	}

	public String getEnt6() {
		return ent_6;
	}

	public void setEnt6(String ent_6) {
		this.ent_6 = ent_6;
	}

	public String getEnt7() {
		return ent_7;
	}

	public void setEnt7(String ent_7) {
		this.ent_7 = ent_7;
	}

	public String getEnt8() {
		return ent_8;
	}

	public void setEnt8(String ent_8) {
		this.ent_8 = ent_8;
	}

	public String getEnt9() {
		return ent_9;
	}

	public void setEnt9(String ent_9) {
		this.ent_9 = ent_9;
	}

	public String getEnt10() {
		return ent_10;
	}

	public void setEnt10(String ent_10) {
		this.ent_10 = ent_10;
	}

	public String getEnt11() {
		return ent_11;
	}

	public void setEnt11(String ent_11) {
		this.ent_11 = ent_11;
	}

	public String getEnt12() {
		return ent_12;
	}

	public void setEnt12(String ent_12) {
		this.ent_12 = ent_12;
	}

	public String getEnt13() {
		return ent_13;
	}

	public void setEnt13(String ent_13) {
		this.ent_13 = ent_13;
	}

	public String getEnt14() {
		return ent_14;
	}

	public void setEnt14(String ent_14) {
		this.ent_14 = ent_14;
	}

	public String getEnt15() {
		return ent_15;
	}

	public void setEnt15(String ent_15) {
		this.ent_15 = ent_15;
	}

	public String getEnt16() {
		return ent_16;
	}

	public void setEnt16(String ent_16) {
		this.ent_16 = ent_16;
	}

	public String getEnt17() {
		return ent_17;
	}

	public void setEnt17(String ent_17) {
		this.ent_17 = ent_17;
	}

	public String getEnt18() {
		return ent_18;
	}

	public void setEnt18(String ent_18) {
		this.ent_18 = ent_18;
	}

	public String getEnt19() {
		return ent_19;
	}

	public void setEnt19(String ent_19) {
		this.ent_19 = ent_19;
	}

	public String getEnt20() {
		return ent_20;
	}

	public void setEnt20(String ent_20) {
		this.ent_20 = ent_20;
	}

	public String getEnt100() {
		return ent_100;
	}

	public void setEnt100(String ent_100) {
		this.ent_100 = ent_100;
	}

	public String getEnt101() {
		return ent_101;
	}

	public void setEnt101(String ent_101) {
		this.ent_101 = ent_101;
	}

	public String getEnt102() {
		return ent_102;
	}

	public void setEnt102(String ent_102) {
		this.ent_102 = ent_102;
	}

	public String getEnt103() {
		return ent_103;
	}

	public void setEnt103(String ent_103) {
		this.ent_103 = ent_103;
	}

	/**
	 * Binds positions 1 to 37 in the order of the insert and replace column lists, with row_uid
	 * first. It returns true without inspecting err, so callers must check err themselves.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo err) {
		stm.bind(row_uid, 1, err)
		.bind(fk_report_expense_company_id, 2, err)
		.bind(fk_report_expense_year, 3, err)
		.bind(fk_report_expense_nr, 4, err)
		.bind(fk_report_expense_travel_nr, 5, err)
		.bind(fk_report_expense_travel_ref_date, 6, err)
		.bind(fk_report_expense_travel_row_nr, 7, err)
		.bind(fk_report_expense_travel_acc_ref_row_nr, 8, err)
		.bind(expense_row_uid, 9, err)
		.bind(percentage, 10, err)
		.bind(ent_1, 11, err)
		.bind(ent_2, 12, err)
		.bind(ent_3, 13, err)
		.bind(ent_4, 14, err)
		.bind(ent_5, 15, err)
		.bind(ent_6, 16, err)
		.bind(ent_7, 17, err)
		.bind(ent_8, 18, err)
		.bind(ent_9, 19, err)
		.bind(ent_10, 20, err)
		.bind(ent_11, 21, err)
		.bind(ent_12, 22, err)
		.bind(ent_13, 23, err)
		.bind(ent_14, 24, err)
		.bind(ent_15, 25, err)
		.bind(ent_16, 26, err)
		.bind(ent_17, 27, err)
		.bind(ent_18, 28, err)
		.bind(ent_19, 29, err)
		.bind(ent_20, 30, err)
		.bind(ent_100, 31, err)
		.bind(ent_101, 32, err)
		.bind(ent_102, 33, err)
		.bind(ent_103, 34, err)
		.bind(local_modified, 35, err)
		.bind(server_crc, 36, err)
		.bind(sync_stamp, 37, err);
		return true;
	}

	/**
	 * Binds the single row_uid placeholder used by the "where row_uid = ?" in the delete,
	 * existence and select-by-key strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err) {
		stm.bind(row_uid, 1, err);
		return true;
	}

	/**
	 * The update string sets 36 columns and ends with "where row_uid = ?". As a result, row_uid is
	 * bound last at 37 and every other column sits one position lower than in bindAllColumns. For
	 * example, percentage is at 10 there and at 9 here.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo err) {
		stm.bind(fk_report_expense_company_id, 1, err)
		.bind(fk_report_expense_year, 2, err)
		.bind(fk_report_expense_nr, 3, err)
		.bind(fk_report_expense_travel_nr, 4, err)
		.bind(fk_report_expense_travel_ref_date, 5, err)
		.bind(fk_report_expense_travel_row_nr, 6, err)
		.bind(fk_report_expense_travel_acc_ref_row_nr, 7, err)
		.bind(expense_row_uid, 8, err)
		.bind(percentage, 9, err)
		.bind(ent_1, 10, err)
		.bind(ent_2, 11, err)
		.bind(ent_3, 12, err)
		.bind(ent_4, 13, err)
		.bind(ent_5, 14, err)
		.bind(ent_6, 15, err)
		.bind(ent_7, 16, err)
		.bind(ent_8, 17, err)
		.bind(ent_9, 18, err)
		.bind(ent_10, 19, err)
		.bind(ent_11, 20, err)
		.bind(ent_12, 21, err)
		.bind(ent_13, 22, err)
		.bind(ent_14, 23, err)
		.bind(ent_15, 24, err)
		.bind(ent_16, 25, err)
		.bind(ent_17, 26, err)
		.bind(ent_18, 27, err)
		.bind(ent_19, 28, err)
		.bind(ent_20, 29, err)
		.bind(ent_100, 30, err)
		.bind(ent_101, 31, err)
		.bind(ent_102, 32, err)
		.bind(ent_103, 33, err)
		.bind(local_modified, 34, err)
		.bind(server_crc, 35, err)
		.bind(sync_stamp, 36, err)
		.bind(row_uid, 37, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
		// This query API addresses its one placeholder as index 0, whereas DbStatement binds above
		// start at 1.
		stmt.setParameter(row_uid, 0);
		return true;
	}

	/**
	 * Reads 37 consecutive result columns starting at offset, in getColumnsStringSTATIC order. The
	 * offset allows a joined query in which this table's columns come after others; with offset 5,
	 * row_uid is read from 5 and sync_stamp from 41. Each getValue call receives the field's
	 * current value as its second argument, and that argument's static type picks the matching
	 * overload.
	 */
	public void getDbValues(DbBaseQuery stmt, int offset) {
		// String columns are trimmed after reading, so leading or trailing spaces stored in the
		// table are not kept in the fields. Numeric, date and sync columns are kept exactly as
		// read.
		row_uid = stmt.getValue(offset, row_uid).trim();
		fk_report_expense_company_id = stmt.getValue(offset + 1, fk_report_expense_company_id).trim();
		fk_report_expense_year = stmt.getValue(offset + 2, fk_report_expense_year);
		fk_report_expense_nr = stmt.getValue(offset + 3, fk_report_expense_nr);
		fk_report_expense_travel_nr = stmt.getValue(offset + 4, fk_report_expense_travel_nr);
		fk_report_expense_travel_ref_date = stmt.getValue(offset + 5, fk_report_expense_travel_ref_date);
		fk_report_expense_travel_row_nr = stmt.getValue(offset + 6, fk_report_expense_travel_row_nr);
		fk_report_expense_travel_acc_ref_row_nr = stmt.getValue(offset + 7, fk_report_expense_travel_acc_ref_row_nr);
		expense_row_uid = stmt.getValue(offset + 8, expense_row_uid).trim();
		percentage = stmt.getValue(offset + 9, percentage);
		ent_1 = stmt.getValue(offset + 10, ent_1).trim();
		ent_2 = stmt.getValue(offset + 11, ent_2).trim();
		ent_3 = stmt.getValue(offset + 12, ent_3).trim();
		ent_4 = stmt.getValue(offset + 13, ent_4).trim();
		ent_5 = stmt.getValue(offset + 14, ent_5).trim();
		ent_6 = stmt.getValue(offset + 15, ent_6).trim();
		ent_7 = stmt.getValue(offset + 16, ent_7).trim();
		ent_8 = stmt.getValue(offset + 17, ent_8).trim();
		ent_9 = stmt.getValue(offset + 18, ent_9).trim();
		ent_10 = stmt.getValue(offset + 19, ent_10).trim();
		ent_11 = stmt.getValue(offset + 20, ent_11).trim();
		ent_12 = stmt.getValue(offset + 21, ent_12).trim();
		ent_13 = stmt.getValue(offset + 22, ent_13).trim();
		ent_14 = stmt.getValue(offset + 23, ent_14).trim();
		ent_15 = stmt.getValue(offset + 24, ent_15).trim();
		ent_16 = stmt.getValue(offset + 25, ent_16).trim();
		ent_17 = stmt.getValue(offset + 26, ent_17).trim();
		ent_18 = stmt.getValue(offset + 27, ent_18).trim();
		ent_19 = stmt.getValue(offset + 28, ent_19).trim();
		ent_20 = stmt.getValue(offset + 29, ent_20).trim();
		ent_100 = stmt.getValue(offset + 30, ent_100).trim();
		ent_101 = stmt.getValue(offset + 31, ent_101).trim();
		ent_102 = stmt.getValue(offset + 32, ent_102).trim();
		ent_103 = stmt.getValue(offset + 33, ent_103).trim();
		local_modified = stmt.getValue(offset + 34, local_modified);
		server_crc = stmt.getValue(offset + 35, server_crc);
		sync_stamp = stmt.getValue(offset + 36, sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery stmt) {
		// Offset 0 fits a result whose first column is row_uid, as in every select string of this
		// class.
		getDbValues(stmt, 0);
	}
	
	@Override
	public void emptyValues() {
		// The base reset runs first, then this class's own fields are cleared. row_uid and the
		// sync columns are not touched in this method.
		super.emptyValues();
		// Strings become "" rather than null, so a reset object binds empty strings for every
		// column declared in this class.
		fk_report_expense_company_id = "";
		fk_report_expense_year = 0;
		fk_report_expense_nr = 0;
		fk_report_expense_travel_nr = 0;
		fk_report_expense_travel_ref_date = HRDate.zero();
		fk_report_expense_travel_row_nr = 0;
		fk_report_expense_travel_acc_ref_row_nr = 0;
		expense_row_uid = "";
		percentage = 0;
		ent_1 = "";
		ent_2 = "";
		ent_3 = "";
		ent_4 = "";
		ent_5 = "";
		ent_6 = "";
		ent_7 = "";
		ent_8 = "";
		ent_9 = "";
		ent_10 = "";
		ent_11 = "";
		ent_12 = "";
		ent_13 = "";
		ent_14 = "";
		ent_15 = "";
		ent_16 = "";
		ent_17 = "";
		ent_18 = "";
		ent_19 = "";
		ent_20 = "";
		ent_100 = "";
		ent_101 = "";
		ent_102 = "";
		ent_103 = "";
	}

	@Override
	public String toString() {
		// Joins a one-element list, so the text is built from row_uid alone. hashCode depends on
		// this, which keeps it consistent with equals.
		return StringUtilities.join("/",
				Arrays.asList(row_uid));
	}

	@Override
	public int hashCode() {
		// Rows with equal row_uid produce equal strings and therefore equal hash codes, whatever
		// their other fields hold.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Accepts any instance of this class or a subclass and ignores every field but row_uid.
		// Two objects with the same row_uid but different percentages count as equal.
		return (obj instanceof HTRReportTravelExpenseAccountingReferenceDAO)
				&& StringUtilities.Equal(((HTRReportTravelExpenseAccountingReferenceDAO) obj).row_uid, this.row_uid);
	}

	public static int getFieldCountSTATIC() {
		// Counted as 1 key + 7 fk columns + expense_row_uid + percentage + 24 ent columns + 3 sync
		// columns = 37.
		return 37;
	}

	public static String getTableNameSTATIC() {
		// Every SQL string below repeats this name literally, so a rename must change them all.
		return "htr_report_travel_expense_accounting_reference";
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
		// Nothing is bound because getFullIteratorString has no placeholders.
		return true;
	}

	@Override
	public void cloneValues(DbBidirectionalDao other) {
	}

	@Override
	protected String getDeleteString() {
		// Deletes by row_uid alone; its parameter is bound by bindStatementByPrimaryKey.
		return "delete from htr_report_travel_expense_accounting_reference where row_uid = ?";
	}

	@Override
	protected String getExistenceQueryString() {
		// Wraps the lookup in exists with limit 1, so the result is a single column telling
		// whether a row with this row_uid is present.
		return "select exists(select 1 from htr_report_travel_expense_accounting_reference where row_uid = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Uses the same column order as getColumnsStringSTATIC and has no where clause. Each
		// returned row can therefore be read with getDbValues(stmt) from column 0.
		return "select row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, "+
				"fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_acc_ref_row_nr, "+
				"expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8,"+
				" ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, "+
				"ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc,"+
				" sync_stamp from htr_report_travel_expense_accounting_reference";
	}

	@Override
	protected String getInsertString() {
		// The 37 placeholders are grouped 10, 10, 10 and 7 and match bindAllColumns position for
		// position. Adding a column means changing this list, the placeholders, the bind methods,
		// getDbValues and the field count together.
		return "insert into htr_report_travel_expense_accounting_reference(row_uid"+
		", fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, "+
				"fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr,"+
				" fk_report_expense_travel_acc_ref_row_nr, expense_row_uid, percentage, ent_1, "+
				"ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13"+
				", ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101,"+
				" ent_102, ent_103, local_modified, server_crc, sync_stamp) "+
				"values(?,?,?,?,?,?,?,?,?,?,"+
				"?,?,?,?,?,?,?,?,?,?,"+
				"?,?,?,?,?,?,?,?,?,?,"+
				"?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString() {
		// Same column list and placeholders as the insert, so bindAllColumns serves both. "replace
		// into" inserts the row, or replaces an existing row that has the same unique key.
		return "replace into htr_report_travel_expense_accounting_reference(row_uid"
				+ ", fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, "
				+ "fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, "
				+ "fk_report_expense_travel_acc_ref_row_nr, expense_row_uid, percentage, ent_1, "
				+ "ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13"
				+ ", ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101,"
				+ " ent_102, ent_103, local_modified, server_crc, sync_stamp) "
				+ "values(?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?,?,?,?,"
				+ "?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		// Returns the same 37 columns as the full iterator, restricted to one row_uid. Its
		// parameter is set by bindQueryByPrimaryKey, and the row is read with getDbValues at
		// offset 0.
		return "select row_uid, fk_report_expense_company_id, fk_report_expense_year, fk_report_expense_nr, "+
				"fk_report_expense_travel_nr, fk_report_expense_travel_ref_date, fk_report_expense_travel_row_nr, fk_report_expense_travel_acc_ref_row_nr, "+
				"expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8,"+
				" ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, "+
				"ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc,"+
				" sync_stamp from htr_report_travel_expense_accounting_reference where row_uid = ?";
	}

	@Override
	protected String getUpdateString() {
		// Sets every column except row_uid, which appears only in the where clause. The 37
		// placeholders are filled by bindForFullUpdate in exactly this order.
		return "update htr_report_travel_expense_accounting_reference set fk_report_expense_company_id = ?, fk_report_expense_year = ?, "
				+ "fk_report_expense_nr = ?, fk_report_expense_travel_nr = ?, fk_report_expense_travel_ref_date = ?,"
				+ " fk_report_expense_travel_row_nr = ?, fk_report_expense_travel_acc_ref_row_nr = ?, expense_row_uid = ?, "
				+ "percentage = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, "
				+ "ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, "
				+ "ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?,"
				+ " server_crc = ?, sync_stamp = ?  where row_uid = ?";
	}
}
