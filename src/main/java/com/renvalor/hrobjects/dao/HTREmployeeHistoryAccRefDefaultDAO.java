/*
 * Maps one row of the table htr_employee_history_accounting_reference_default to fields, and
 * supplies the SQL and the parameter binding the DbSyncableDao base class needs to select, insert,
 * replace, update, delete and check for that row. The key is company_id, employee_id,
 * history_row_nr and row_nr. Every SQL string, the column list and the binder and reader methods
 * list the 32 columns in the same order: key, dates, reason_id, the ent_ fields, then sync_stamp.
 * sync_stamp is not declared here, so it is a field inherited from the base class. Adding or
 * moving a column means changing all of these lists and getFieldCountSTATIC together.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HTREmployeeHistoryAccRefDefaultDAO extends DbSyncableDao
{
	/**
	 * The four key fields. Together they identify a row in WHERE clauses, toString, hashCode and
	 * equals, and emptyValues leaves them unchanged.
	 */
	protected String company_id;
	protected String employee_id;
	protected int history_row_nr;
	protected int row_nr;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected String reason_id;
	/**
	 * Plain string columns. The numbering jumps from ent_20 to ent_100, and every list in this
	 * class keeps that order, so positions after ent_20 are not ent numbers minus a constant.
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

	public int getFieldCount() { return getFieldCountSTATIC(); }
	public String getTableName() { return getTableNameSTATIC(); }
	public String getSelectString() { return getSelectStringSTATIC(); }

	/**
	 * Builds the 32-column list, with every name prefixed by the alias and a dot via the repeated
	 * %1$s argument. Alias "h" gives "h.company_id, h.employee_id, ..., h.sync_stamp ", and null
	 * gives bare names. The trailing space lets callers append " from ..." directly. This order
	 * matches getDbValues, so a wider select can include these columns and read them back with the
	 * right firstIndex.
	 */
	public static String getColumnsStringSTATIC(String tableAlias)
	{
		return String.format("%1$scompany_id, %1$semployee_id, %1$shistory_row_nr, %1$srow_nr, %1$sstart_date, %1$send_date, %1$sreason_id, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$ssync_stamp ", tableAlias != null ? tableAlias + "." : "");
	}

	public static String getSelectStringSTATIC()
	{
		// The result has no WHERE clause, so it selects every row until the caller appends
		// conditions after the trailing space.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String pvalue) { company_id = pvalue; }

	public String getEmployeeId() { return employee_id; }
	public void setEmployeeId(String pvalue) { employee_id = pvalue; }

	public int getHistoryRowNr() { return history_row_nr; }
	public void setHistoryRowNr(int pvalue) { history_row_nr = pvalue; }

	public int getRowNr() { return row_nr; }
	public void setRowNr(int pvalue) { row_nr = pvalue; }

	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate pvalue) { start_date = pvalue; }

	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate pvalue) { end_date = pvalue; }

	public String getReasonId() { return reason_id; }
	public void setReasonId(String pvalue) { reason_id = pvalue; }

	public String getEnt1() { return ent_1; }
	public void setEnt1(String pvalue) { ent_1 = pvalue; }

	public String getEnt2() { return ent_2; }
	public void setEnt2(String pvalue) { ent_2 = pvalue; }

	public String getEnt3() { return ent_3; }
	public void setEnt3(String pvalue) { ent_3 = pvalue; }

	public String getEnt4() { return ent_4; }
	public void setEnt4(String pvalue) { ent_4 = pvalue; }

	public String getEnt5() { return ent_5; }
	public void setEnt5(String pvalue) { ent_5 = pvalue; }

	public String getEnt6() { return ent_6; }
	public void setEnt6(String pvalue) { ent_6 = pvalue; }

	public String getEnt7() { return ent_7; }
	public void setEnt7(String pvalue) { ent_7 = pvalue; }

	public String getEnt8() { return ent_8; }
	public void setEnt8(String pvalue) { ent_8 = pvalue; }

	public String getEnt9() { return ent_9; }
	public void setEnt9(String pvalue) { ent_9 = pvalue; }

	public String getEnt10() { return ent_10; }
	public void setEnt10(String pvalue) { ent_10 = pvalue; }

	public String getEnt11() { return ent_11; }
	public void setEnt11(String pvalue) { ent_11 = pvalue; }

	public String getEnt12() { return ent_12; }
	public void setEnt12(String pvalue) { ent_12 = pvalue; }

	public String getEnt13() { return ent_13; }
	public void setEnt13(String pvalue) { ent_13 = pvalue; }

	public String getEnt14() { return ent_14; }
	public void setEnt14(String pvalue) { ent_14 = pvalue; }

	public String getEnt15() { return ent_15; }
	public void setEnt15(String pvalue) { ent_15 = pvalue; }

	public String getEnt16() { return ent_16; }
	public void setEnt16(String pvalue) { ent_16 = pvalue; }

	public String getEnt17() { return ent_17; }
	public void setEnt17(String pvalue) { ent_17 = pvalue; }

	public String getEnt18() { return ent_18; }
	public void setEnt18(String pvalue) { ent_18 = pvalue; }

	public String getEnt19() { return ent_19; }
	public void setEnt19(String pvalue) { ent_19 = pvalue; }

	public String getEnt20() { return ent_20; }
	public void setEnt20(String pvalue) { ent_20 = pvalue; }

	public String getEnt100() { return ent_100; }
	public void setEnt100(String pvalue) { ent_100 = pvalue; }

	public String getEnt101() { return ent_101; }
	public void setEnt101(String pvalue) { ent_101 = pvalue; }

	public String getEnt102() { return ent_102; }
	public void setEnt102(String pvalue) { ent_102 = pvalue; }

	public String getEnt103() { return ent_103; }
	public void setEnt103(String pvalue) { ent_103 = pvalue; }

    /**
     * Binds all 32 columns at 1-based positions 1 to 32 in the column order of getInsertString and
     * getReplaceString, so either statement can use it. The return value of each bind is used only
     * to chain the next call, and the method returns true whatever ei ends up holding.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo ei)
    {
	    stmt
        .bind(company_id, 1, ei)
        .bind(employee_id, 2, ei)
        .bind(history_row_nr, 3, ei)
        .bind(row_nr, 4, ei)
        .bind(start_date, 5, ei)
        .bind(end_date, 6, ei)
        .bind(reason_id, 7, ei)
        .bind(ent_1, 8, ei)
        .bind(ent_2, 9, ei)
        .bind(ent_3, 10, ei)
        .bind(ent_4, 11, ei)
        .bind(ent_5, 12, ei)
        .bind(ent_6, 13, ei)
        .bind(ent_7, 14, ei)
        .bind(ent_8, 15, ei)
        .bind(ent_9, 16, ei)
        .bind(ent_10, 17, ei)
        .bind(ent_11, 18, ei)
        .bind(ent_12, 19, ei)
        .bind(ent_13, 20, ei)
        .bind(ent_14, 21, ei)
        .bind(ent_15, 22, ei)
        .bind(ent_16, 23, ei)
        .bind(ent_17, 24, ei)
        .bind(ent_18, 25, ei)
        .bind(ent_19, 26, ei)
        .bind(ent_20, 27, ei)
        .bind(ent_100, 28, ei)
        .bind(ent_101, 29, ei)
        .bind(ent_102, 30, ei)
        .bind(ent_103, 31, ei)
        .bind(sync_stamp, 32, ei);
        return true;

    }

    /**
     * Binds only the key, at positions 1 to 4. This matches the four placeholders of
     * getDeleteString and getExistenceQueryString, which list the key columns in this same order.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
    {
	    stmt
        .bind(company_id, 1, ei)
        .bind(employee_id, 2, ei)
        .bind(history_row_nr, 3, ei)
        .bind(row_nr, 4, ei);
        return true;

    }

	/**
	 * Follows the placeholder order of getUpdateString: the 28 SET columns take positions 1 to 28,
	 * ending with sync_stamp, and the four key columns take 29 to 32 for the WHERE clause. A new
	 * SET column shifts every key position after it.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo ei)
	{
	    stmt
        .bind(start_date, 1, ei)
        .bind(end_date, 2, ei)
        .bind(reason_id, 3, ei)
        .bind(ent_1, 4, ei)
        .bind(ent_2, 5, ei)
        .bind(ent_3, 6, ei)
        .bind(ent_4, 7, ei)
        .bind(ent_5, 8, ei)
        .bind(ent_6, 9, ei)
        .bind(ent_7, 10, ei)
        .bind(ent_8, 11, ei)
        .bind(ent_9, 12, ei)
        .bind(ent_10, 13, ei)
        .bind(ent_11, 14, ei)
        .bind(ent_12, 15, ei)
        .bind(ent_13, 16, ei)
        .bind(ent_14, 17, ei)
        .bind(ent_15, 18, ei)
        .bind(ent_16, 19, ei)
        .bind(ent_17, 20, ei)
        .bind(ent_18, 21, ei)
        .bind(ent_19, 22, ei)
        .bind(ent_20, 23, ei)
        .bind(ent_100, 24, ei)
        .bind(ent_101, 25, ei)
        .bind(ent_102, 26, ei)
        .bind(ent_103, 27, ei)
        .bind(sync_stamp, 28, ei)
        .bind(company_id, 29, ei)
        .bind(employee_id, 30, ei)
        .bind(history_row_nr, 31, ei)
        .bind(row_nr, 32, ei);
        return true;

	}

	/**
	 * DbBaseQuery parameters here are 0-based (0 to 3), unlike the 1-based DbStatement bind
	 * positions. They fill the four key placeholders of getSelectByPrimaryKeyString.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ei)
	{
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(history_row_nr, 2);
        query.setParameter(row_nr, 3);
        return true;

	}

	/**
	 * Binds only the first three key parts and leaves out row_nr. This matches
	 * getFullIteratorString, so the query yields every row_nr under one company, employee and
	 * history row.
	 */
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
	{
        query.setParameter(company_id, 0);
        query.setParameter(employee_id, 1);
        query.setParameter(history_row_nr, 2);
	    return true;

	}

    /**
     * Reads the 32 columns in getColumnsStringSTATIC order, starting at firstIndex. With
     * firstIndex 5, for example, company_id comes from index 5, ent_1 from 12 and sync_stamp from
     * 36. Passing the current field as the second argument makes Java pick the getValue overload
     * for that field's type. String columns are trimmed, so padding from fixed-width character
     * columns is not kept. Dates, ints and sync_stamp are stored as returned.
     */
    public void getDbValues(DbBaseQuery query, int firstIndex)
    {
        company_id = query.getValue(firstIndex, company_id).trim();
        employee_id = query.getValue(firstIndex + 1, employee_id).trim();
        history_row_nr = query.getValue(firstIndex + 2, history_row_nr);
        row_nr = query.getValue(firstIndex + 3, row_nr);
        start_date = query.getValue(firstIndex + 4, start_date);
        end_date = query.getValue(firstIndex + 5, end_date);
        reason_id = query.getValue(firstIndex + 6, reason_id).trim();
        ent_1 = query.getValue(firstIndex + 7, ent_1).trim();
        ent_2 = query.getValue(firstIndex + 8, ent_2).trim();
        ent_3 = query.getValue(firstIndex + 9, ent_3).trim();
        ent_4 = query.getValue(firstIndex + 10, ent_4).trim();
        ent_5 = query.getValue(firstIndex + 11, ent_5).trim();
        ent_6 = query.getValue(firstIndex + 12, ent_6).trim();
        ent_7 = query.getValue(firstIndex + 13, ent_7).trim();
        ent_8 = query.getValue(firstIndex + 14, ent_8).trim();
        ent_9 = query.getValue(firstIndex + 15, ent_9).trim();
        ent_10 = query.getValue(firstIndex + 16, ent_10).trim();
        ent_11 = query.getValue(firstIndex + 17, ent_11).trim();
        ent_12 = query.getValue(firstIndex + 18, ent_12).trim();
        ent_13 = query.getValue(firstIndex + 19, ent_13).trim();
        ent_14 = query.getValue(firstIndex + 20, ent_14).trim();
        ent_15 = query.getValue(firstIndex + 21, ent_15).trim();
        ent_16 = query.getValue(firstIndex + 22, ent_16).trim();
        ent_17 = query.getValue(firstIndex + 23, ent_17).trim();
        ent_18 = query.getValue(firstIndex + 24, ent_18).trim();
        ent_19 = query.getValue(firstIndex + 25, ent_19).trim();
        ent_20 = query.getValue(firstIndex + 26, ent_20).trim();
        ent_100 = query.getValue(firstIndex + 27, ent_100).trim();
        ent_101 = query.getValue(firstIndex + 28, ent_101).trim();
        ent_102 = query.getValue(firstIndex + 29, ent_102).trim();
        ent_103 = query.getValue(firstIndex + 30, ent_103).trim();
        sync_stamp = query.getValue(firstIndex + 31, sync_stamp);
    }

    /**
     * Shortcut for a result set whose first column is company_id, as with
     * getSelectByPrimaryKeyString and getFullIteratorString.
     */
    public void getDbValues(DbBaseQuery query)
    {
        getDbValues(query, 0);
    }

	/**
	 * Resets every non-key field: dates to HRDate.zero() and strings to "". The key fields keep
	 * their values, so a cleared object still identifies the same row.
	 */
	@Override
	public void emptyValues()
	{
		// The base class is reset first, and the fields declared here are set after it.
		super.emptyValues();
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        reason_id = "";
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

	public String toString()
	{
		// Joins the four key values with "/", with the two int parts turned to text by
		// String.valueOf. Only the key takes part, so two objects for the same row give the same
		// text even when their other columns differ.
		return StringUtilities.join("/", Arrays.asList(company_id, employee_id, String.valueOf(history_row_nr), String.valueOf(row_nr)));
	}

	public int hashCode()
	{
		// Built from the same key text as toString, so objects that equals treats as equal also
		// get the same hash code.
		return toString().hashCode();
	}

	/**
	 * Compares only the four key fields, matching hashCode. Because the test is instanceof,
	 * instances of any subclass can be equal to each other if their keys match. The two string key
	 * parts are compared with StringUtilities.Equal, and the int parts with ==.
	 */
	public boolean equals(Object obj)
	{
		if(obj instanceof HTREmployeeHistoryAccRefDefaultDAO)
		{
			HTREmployeeHistoryAccRefDefaultDAO		dao = (HTREmployeeHistoryAccRefDefaultDAO)obj;
			return StringUtilities.Equal(dao.company_id, company_id) && StringUtilities.Equal(dao.employee_id, employee_id) && dao.history_row_nr == history_row_nr && dao.row_nr == row_nr;
		}

		return false;
	}


	/**
	 * Must stay equal to the number of columns in the lists and binders above: 4 key columns + 2
	 * dates + reason_id + 24 ent_ columns + sync_stamp = 32.
	 */
	public static int getFieldCountSTATIC() { return 32; }
	public static String getTableNameSTATIC() { return "htr_employee_history_accounting_reference_default"; }

	/**
	 * The four placeholders follow the key order company_id, employee_id, history_row_nr, row_nr.
	 */
	protected String getDeleteString() { return "delete from htr_employee_history_accounting_reference_default where company_id = ? AND employee_id = ? AND history_row_nr = ? AND row_nr = ?"; }

	/**
	 * Returns a single value saying whether a row with this key exists. "limit 1" stops the inner
	 * select at the first match.
	 */
	protected String getExistenceQueryString() { return "select exists(select 1 from htr_employee_history_accounting_reference_default where company_id = ? AND employee_id = ? AND history_row_nr = ? AND row_nr = ? limit 1)"; }

	/**
	 * Same columns as the full select, but filtered on only three key parts, so one call can
	 * return many rows that differ by row_nr.
	 */
	protected String getFullIteratorString() { return "select company_id, employee_id, history_row_nr, row_nr, start_date, end_date, reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp from htr_employee_history_accounting_reference_default WHERE company_id = ? AND employee_id = ? AND history_row_nr = ?"; }

	/**
	 * The 32 placeholders take the values bound by bindAllColumns in this exact column order.
	 */
	protected String getInsertString() { return "insert into htr_employee_history_accounting_reference_default(company_id, employee_id, history_row_nr, row_nr, start_date, end_date, reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; }

	/**
	 * Same column and placeholder order as getInsertString, using the "replace into" form so that
	 * an existing row with the same key is overwritten rather than causing a key clash.
	 */
	protected String getReplaceString() { return "replace into htr_employee_history_accounting_reference_default(company_id, employee_id, history_row_nr, row_nr, start_date, end_date, reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; }

	/**
	 * Returns all 32 columns in getDbValues order, so the result can be read with firstIndex 0.
	 */
	protected String getSelectByPrimaryKeyString() { return "select company_id, employee_id, history_row_nr, row_nr, start_date, end_date, reason_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, sync_stamp from htr_employee_history_accounting_reference_default where company_id = ? AND employee_id = ? AND history_row_nr = ? AND row_nr = ?"; }

	/**
	 * sync_stamp is rewritten along with the 27 data columns, and the key columns appear only in
	 * the WHERE clause. Updating a row therefore can never change its key; that needs a delete and
	 * an insert.
	 */
	protected String getUpdateString() { return "update htr_employee_history_accounting_reference_default set start_date = ?, end_date = ?, reason_id = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND history_row_nr = ? AND row_nr = ?"; }
}
