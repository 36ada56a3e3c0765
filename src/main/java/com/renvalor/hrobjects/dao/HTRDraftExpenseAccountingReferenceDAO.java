/*
 * Maps one row of the htr_draft_expense_acc_ref table to fields and back, supplying the SQL text
 * and the parameter binding that the HTRAccountingReferenceDao machinery runs. Every statement and
 * reader uses one fixed column order: row_uid, fk_draft_expense_row_uid, percentage, ent_1 to
 * ent_20, ent_100 to ent_103, then local_modified, server_crc and sync_stamp, which makes 30
 * columns. row_uid and the three sync columns are inherited fields; the rest are declared here.
 * The SQL strings, the bind methods and getDbValues must all keep this order, so adding or moving
 * a column means editing each of them and the field count together.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;

import java.util.Arrays;

/**
 * Abstract, so a concrete subclass supplies whatever the parent still requires; rows are
 * identified only by row_uid.
 */
public abstract class HTRDraftExpenseAccountingReferenceDAO extends HTRAccountingReferenceDao {
	/**
	 * Row key of the owning draft expense row; read back trimmed and reset to empty by
	 * emptyValues.
	 */
	protected String fk_draft_expense_row_uid;
	/**
	 * The only numeric data column; emptyValues resets it to 0 and it is bound as a double.
	 */
	protected double percentage;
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
	protected HTRDraftExpenseAccountingReferenceDAO(HTRAccountingReferenceMgr mgr) {
		super(mgr);
	}

	/**
	 * Delegates to the static form so callers can get the count without an instance; it must match
	 * the 30 columns listed in every statement below.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}
	public static int getFieldCountSTATIC() {
		return 30;
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	public static String getTableNameSTATIC() {
		return "htr_draft_expense_acc_ref";
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	/**
	 * Uses the %1$s positional specifier so one prefix is put before all 30 names; a prefix of "d"
	 * gives "d.row_uid, d.fk_draft_expense_row_uid, ...", and null gives bare names, for use in
	 * joins that read this row through getDbValues with an offset. The result ends with a space.
	 */
	public static String getColumnsStringSTATIC(String tablePrefix) {
		return String.format("%1$srow_uid, %1$sfk_draft_expense_row_uid, %1$spercentage, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", 
			tablePrefix != null ? tablePrefix+"." : "");
	}
	/**
	 * Builds "select <30 columns> from htr_draft_expense_acc_ref " with a trailing space, so a
	 * caller can append a where or order clause directly.
	 */
	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getFkDraftExpenseRowUid(){ return fk_draft_expense_row_uid; }
	public void setFkDraftExpenseRowUid(String val){ fk_draft_expense_row_uid = val; }

	public double getPercentage(){ return percentage; }
	public void setPercentage(double val){ percentage = val; }

	public String getEnt1(){ return ent_1; }
	public void setEnt1(String val){ ent_1 = val; }

	public String getEnt2(){ return ent_2; }
	public void setEnt2(String val){ ent_2 = val; }

	public String getEnt3(){ return ent_3; }
	public void setEnt3(String val){ ent_3 = val; }

	public String getEnt4(){ return ent_4; }
	public void setEnt4(String val){ ent_4 = val; }

	public String getEnt5(){ return ent_5; }
	public void setEnt5(String val){ ent_5 = val; }

	public String getEnt6(){ return ent_6; }
	public void setEnt6(String val){ ent_6 = val; }

	public String getEnt7(){ return ent_7; }
	public void setEnt7(String val){ ent_7 = val; }

	public String getEnt8(){ return ent_8; }
	public void setEnt8(String val){ ent_8 = val; }

	public String getEnt9(){ return ent_9; }
	public void setEnt9(String val){ ent_9 = val; }

	public String getEnt10(){ return ent_10; }
	public void setEnt10(String val){ ent_10 = val; }

	public String getEnt11(){ return ent_11; }
	public void setEnt11(String val){ ent_11 = val; }

	public String getEnt12(){ return ent_12; }
	public void setEnt12(String val){ ent_12 = val; }

	public String getEnt13(){ return ent_13; }
	public void setEnt13(String val){ ent_13 = val; }

	public String getEnt14(){ return ent_14; }
	public void setEnt14(String val){ ent_14 = val; }

	public String getEnt15(){ return ent_15; }
	public void setEnt15(String val){ ent_15 = val; }

	public String getEnt16(){ return ent_16; }
	public void setEnt16(String val){ ent_16 = val; }

	public String getEnt17(){ return ent_17; }
	public void setEnt17(String val){ ent_17 = val; }

	public String getEnt18(){ return ent_18; }
	public void setEnt18(String val){ ent_18 = val; }

	public String getEnt19(){ return ent_19; }
	public void setEnt19(String val){ ent_19 = val; }

	public String getEnt20(){ return ent_20; }
	public void setEnt20(String val){ ent_20 = val; }

	public String getEnt100(){ return ent_100; }
	public void setEnt100(String val){ ent_100 = val; }

	public String getEnt101(){ return ent_101; }
	public void setEnt101(String val){ ent_101 = val; }

	public String getEnt102(){ return ent_102; }
	public void setEnt102(String val){ ent_102 = val; }

	public String getEnt103(){ return ent_103; }
	public void setEnt103(String val){ ent_103 = val; }

	/**
	 * Thirty placeholders in the same order as bindAllColumns, positions 1 to 30.
	 */
	protected String getInsertString() {
		return "insert into htr_draft_expense_acc_ref(row_uid, fk_draft_expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Same column list and placeholders as the insert, so bindAllColumns serves both; in SQL
	 * dialects with replace into, an existing row with the same key is removed and written again
	 * in full.
	 */
	protected String getReplaceString() {
		return "replace into htr_draft_expense_acc_ref(row_uid, fk_draft_expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * row_uid is left out of the set list and becomes the last placeholder in the where clause,
	 * which is why bindForFullUpdate binds it at position 30 rather than 1.
	 */
	protected String getUpdateString() {
		return "update htr_draft_expense_acc_ref set fk_draft_expense_row_uid = ?, percentage = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where row_uid = ?";
	}

	protected String getDeleteString() {
		return "delete from htr_draft_expense_acc_ref where row_uid = ?";
	}

	/**
	 * Column order equals getColumnsStringSTATIC(null), so getDbValues(rs) with offset 0 reads its
	 * result.
	 */
	protected String getSelectByPrimaryKeyString() {
		return "select row_uid, fk_draft_expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_draft_expense_acc_ref where row_uid = ?";
	}

	protected String getFullIteratorString() {
		return "select row_uid, fk_draft_expense_row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_draft_expense_acc_ref";
	}

	/**
	 * Binds with 1-based positions matching getInsertString and getReplaceString; the results of
	 * the bind calls are not checked and the method returns true whatever err holds afterwards.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		stmt.bind(row_uid, 1, err);
		stmt.bind(fk_draft_expense_row_uid, 2, err);
		stmt.bind(percentage, 3, err);
		stmt.bind(ent_1, 4, err);
		stmt.bind(ent_2, 5, err);
		stmt.bind(ent_3, 6, err);
		stmt.bind(ent_4, 7, err);
		stmt.bind(ent_5, 8, err);
		stmt.bind(ent_6, 9, err);
		stmt.bind(ent_7, 10, err);
		stmt.bind(ent_8, 11, err);
		stmt.bind(ent_9, 12, err);
		stmt.bind(ent_10, 13, err);
		stmt.bind(ent_11, 14, err);
		stmt.bind(ent_12, 15, err);
		stmt.bind(ent_13, 16, err);
		stmt.bind(ent_14, 17, err);
		stmt.bind(ent_15, 18, err);
		stmt.bind(ent_16, 19, err);
		stmt.bind(ent_17, 20, err);
		stmt.bind(ent_18, 21, err);
		stmt.bind(ent_19, 22, err);
		stmt.bind(ent_20, 23, err);
		stmt.bind(ent_100, 24, err);
		stmt.bind(ent_101, 25, err);
		stmt.bind(ent_102, 26, err);
		stmt.bind(ent_103, 27, err);
		stmt.bind(local_modified, 28, err);
		stmt.bind(server_crc, 29, err);
		stmt.bind(sync_stamp, 30, err);
		return true;
	}

	/**
	 * Fills the single placeholder used by the delete, select-by-key and existence statements.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		stmt.bind(row_uid, 1, err);
		return true;
	}

	/**
	 * Shifts every data column down by one compared with bindAllColumns, because the update has no
	 * row_uid in its set list: fk_draft_expense_row_uid is at 1 and sync_stamp at 29, then row_uid
	 * fills the where placeholder at 30.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		stmt.bind(fk_draft_expense_row_uid, 1, err);
		stmt.bind(percentage, 2, err);
		stmt.bind(ent_1, 3, err);
		stmt.bind(ent_2, 4, err);
		stmt.bind(ent_3, 5, err);
		stmt.bind(ent_4, 6, err);
		stmt.bind(ent_5, 7, err);
		stmt.bind(ent_6, 8, err);
		stmt.bind(ent_7, 9, err);
		stmt.bind(ent_8, 10, err);
		stmt.bind(ent_9, 11, err);
		stmt.bind(ent_10, 12, err);
		stmt.bind(ent_11, 13, err);
		stmt.bind(ent_12, 14, err);
		stmt.bind(ent_13, 15, err);
		stmt.bind(ent_14, 16, err);
		stmt.bind(ent_15, 17, err);
		stmt.bind(ent_16, 18, err);
		stmt.bind(ent_17, 19, err);
		stmt.bind(ent_18, 20, err);
		stmt.bind(ent_19, 21, err);
		stmt.bind(ent_20, 22, err);
		stmt.bind(ent_100, 23, err);
		stmt.bind(ent_101, 24, err);
		stmt.bind(ent_102, 25, err);
		stmt.bind(ent_103, 26, err);
		stmt.bind(local_modified, 27, err);
		stmt.bind(server_crc, 28, err);
		stmt.bind(sync_stamp, 29, err);
		stmt.bind(row_uid, 30, err);
		return true;
	}

	/**
	 * The full iterator query has no placeholders, so nothing is bound.
	 */
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
		return true;
	}
	/**
	 * DbBaseQuery parameters are numbered from 0 here, unlike the 1-based DbStatement binds above.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
		stmt.setParameter(row_uid, 0);
		return true;
	}

	/**
	 * Reads the 30 columns starting at offset, so a joined query can hold this row anywhere in its
	 * column list; with offset 5, row_uid comes from column 5 and sync_stamp from 34. Each call
	 * passes the field's current value, and the differing field types pick the matching getValue
	 * overload. String columns are trimmed; percentage and the sync columns are stored as
	 * returned.
	 */
	public void getDbValues(DbBaseQuery rs, int offset) {
		row_uid = rs.getValue(offset, row_uid).trim();
		fk_draft_expense_row_uid = rs.getValue(offset+1, fk_draft_expense_row_uid).trim();
		percentage = rs.getValue(offset+2, percentage);
		ent_1 = rs.getValue(offset+3, ent_1).trim();
		ent_2 = rs.getValue(offset+4, ent_2).trim();
		ent_3 = rs.getValue(offset+5, ent_3).trim();
		ent_4 = rs.getValue(offset+6, ent_4).trim();
		ent_5 = rs.getValue(offset+7, ent_5).trim();
		ent_6 = rs.getValue(offset+8, ent_6).trim();
		ent_7 = rs.getValue(offset+9, ent_7).trim();
		ent_8 = rs.getValue(offset+10, ent_8).trim();
		ent_9 = rs.getValue(offset+11, ent_9).trim();
		ent_10 = rs.getValue(offset+12, ent_10).trim();
		ent_11 = rs.getValue(offset+13, ent_11).trim();
		ent_12 = rs.getValue(offset+14, ent_12).trim();
		ent_13 = rs.getValue(offset+15, ent_13).trim();
		ent_14 = rs.getValue(offset+16, ent_14).trim();
		ent_15 = rs.getValue(offset+17, ent_15).trim();
		ent_16 = rs.getValue(offset+18, ent_16).trim();
		ent_17 = rs.getValue(offset+19, ent_17).trim();
		ent_18 = rs.getValue(offset+20, ent_18).trim();
		ent_19 = rs.getValue(offset+21, ent_19).trim();
		ent_20 = rs.getValue(offset+22, ent_20).trim();
		ent_100 = rs.getValue(offset+23, ent_100).trim();
		ent_101 = rs.getValue(offset+24, ent_101).trim();
		ent_102 = rs.getValue(offset+25, ent_102).trim();
		ent_103 = rs.getValue(offset+26, ent_103).trim();
		local_modified = rs.getValue(offset+27, local_modified);
		server_crc = rs.getValue(offset+28, server_crc);
		sync_stamp = rs.getValue(offset+29, sync_stamp);
	}

	/**
	 * Offset 0 fits queries that start with this table's columns, such as the select-by-key and
	 * full iterator strings.
	 */
	public void getDbValues(DbBaseQuery rs) {
			getDbValues(rs, 0);
	}

	/**
	 * Yields a single row holding the exists result for the row_uid bound by
	 * bindStatementByPrimaryKey.
	 */
	protected String getExistenceQueryString() {
		return "select exists(select 1 from htr_draft_expense_acc_ref where row_uid = ? limit 1)";
	}

	/**
	 * The parent is reset first and then the fields declared here; row_uid and the sync columns
	 * are not touched in this method, so resetting them is left to the parent.
	 */
	public void emptyValues() {
		super.emptyValues();
		fk_draft_expense_row_uid = "";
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

	public void cloneValues(DbBidirectionalDao object) {
	}
	
	/**
	 * Joins a one-element list, so the text is row_uid alone and no "/" separator appears.
	 */
	public String toString() {
		return StringUtilities.join("/", Arrays.asList(row_uid));
	}
	
	/**
	 * Hashing the toString text makes the hash depend only on row_uid, which keeps it consistent
	 * with equals.
	 */
	public int hashCode() {
		return toString().hashCode();
	}
	
	/**
	 * Two instances are equal when their row_uid values match under StringUtilities.Equal,
	 * whatever their other columns hold; this check accepts instances of any subclass of this
	 * type.
	 */
	public boolean equals(Object o) {
		return (o instanceof HTRDraftExpenseAccountingReferenceDAO && StringUtilities.Equal(((HTRDraftExpenseAccountingReferenceDAO)o).row_uid, row_uid));
	}

}
