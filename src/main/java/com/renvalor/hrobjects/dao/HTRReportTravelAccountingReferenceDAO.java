/*
 * Maps one row of the htr_report_travel_acc_ref table onto fields and supplies the SQL text and
 * parameter binding behind the HTRAccountingReferenceDao overrides for insert, replace, update,
 * delete, existence checks and reads. Five columns form the key: company id, year, report number,
 * travel number and row number. The delete, existence, single-row select and update statements
 * filter on that key, while the full iterator selects every row that shares the first four. All
 * column lists, bind positions and read offsets follow one fixed order of 34 columns, so adding or
 * moving a column means changing the SQL strings, getFieldCountSTATIC, bindAllColumns,
 * bindForFullUpdate and getDbValues together. Equality and hashing rest only on the five key
 * fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;

import java.util.Arrays;

/**
 * Declared abstract with a protected constructor, so it is only instantiated through a subclass;
 * the four bound columns it does not declare as fields come from the base class.
 */
public abstract class HTRReportTravelAccountingReferenceDAO extends HTRAccountingReferenceDao
{
	// Columns of htr_report_travel_acc_ref table
	protected String report_company_id;
	/**
	 * Together with report_company_id, this field and the next three make up the five-part key;
	 * emptyValues leaves them untouched, so a cleared object still names the same row.
	 */
	protected int report_year;
	protected int report_nr;
	protected int report_travel_nr;
	protected int report_travel_acc_ref_row_nr;
	/**
	 * Exposed through the overridden getPercentage/setPercentage; bound at position 7 for inserts
	 * and position 2 for full updates, and reset to 0.0 by emptyValues.
	 */
	protected double percentage;
	/**
	 * The 24 ent columns run from 1 to 20 and then jump to 100 to 103; those last four take bind
	 * positions 28 to 31, so the numbers in the names do not match bind positions. Values are
	 * trimmed when read and reset to empty strings by emptyValues.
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
	 * The manager is handed straight to the base class; nothing in this class reads it.
	 */
	protected HTRReportTravelAccountingReferenceDAO(HTRAccountingReferenceMgr manager) 
	{
		super(manager);
	}

	// ----------------------------------------------------------------------------------------------------
	// ---   getters section
	// ----------------------------------------------------------------------------------------------------

	public int getFieldCount()
	{
		// Delegates to the static form, so the count is the same whether it is asked of an
		// instance or of the class.
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}


	// ----------------------------------------------------------------------------------------------------
	// ---   static getters section
	// ----------------------------------------------------------------------------------------------------

	public static String getColumnsStringSTATIC(String tn)
	{
			// %1$s reuses the single argument before every column, so tn "t" yields
			// "t.report_company_id, t.report_year, ..." and a null tn yields bare names. The list
			// ends with a space, and its order is the read order that getDbValues expects.
			return String.format("%1$sreport_company_id, %1$sreport_year, %1$sreport_nr, %1$sreport_travel_nr, %1$sreport_travel_acc_ref_row_nr, %1$srow_uid, %1$spercentage, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ",tn!=null?(tn + "."):"");
	}

	public static String getSelectStringSTATIC()
	{
			// Passes null, so the columns are unqualified and the result has no where clause; the
			// trailing space lets a caller append one directly.
			return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}	

	public static int getFieldCountSTATIC()
	{
		// Matches the length of each column list: 5 key columns, row_uid, percentage, 24 ent
		// columns and the 3 sync columns give 5+1+1+24+3 = 34.
		return 34;
	}

	public static String getTableNameSTATIC() 
	{
		// The same name is also hard-coded in every SQL string below, so renaming the table means
		// editing those too.
		return "htr_report_travel_acc_ref";
	}


	// ----------------------------------------------------------------------------------------------------
	// ---   field get/set section
	// ----------------------------------------------------------------------------------------------------

	public String getReportCompanyId()
	{
		return report_company_id;
	}

	public void setReportCompanyId(String report_company_id)
	{
		this.report_company_id = report_company_id;
	}
	


	public int getReportYear()
	{
		return report_year;
	}

	public void setReportYear(int report_year)
	{
		this.report_year = report_year;
	}
	


	public int getReportNr()
	{
		return report_nr;
	}

	public void setReportNr(int report_nr)
	{
		this.report_nr = report_nr;
	}
	


	public int getReportTravelNr()
	{
		return report_travel_nr;
	}

	public void setReportTravelNr(int report_travel_nr)
	{
		this.report_travel_nr = report_travel_nr;
	}
	


	public int getReportTravelAccRefRowNr()
	{
		return report_travel_acc_ref_row_nr;
	}

	public void setReportTravelAccRefRowNr(int report_travel_acc_ref_row_nr)
	{
		this.report_travel_acc_ref_row_nr = report_travel_acc_ref_row_nr;
	}
	
	// row_uid attribute is inherited from base class

	@Override
	public double getPercentage()
	{
		return percentage;
	}

	@Override
	public void setPercentage(double percentage)
	{
		this.percentage = percentage;
	}
	


	public String getEnt1()
	{
		return ent_1;
	}

	public void setEnt1(String ent_1)
	{
		this.ent_1 = ent_1;
	}
	


	public String getEnt2()
	{
		return ent_2;
	}

	public void setEnt2(String ent_2)
	{
		this.ent_2 = ent_2;
	}
	


	public String getEnt3()
	{
		return ent_3;
	}

	public void setEnt3(String ent_3)
	{
		this.ent_3 = ent_3;
	}
	


	public String getEnt4()
	{
		return ent_4;
	}

	public void setEnt4(String ent_4)
	{
		this.ent_4 = ent_4;
	}
	


	public String getEnt5()
	{
		return ent_5;
	}

	public void setEnt5(String ent_5)
	{
		this.ent_5 = ent_5;
	}
	


	public String getEnt6()
	{
		return ent_6;
	}

	public void setEnt6(String ent_6)
	{
		this.ent_6 = ent_6;
	}
	


	public String getEnt7()
	{
		return ent_7;
	}

	public void setEnt7(String ent_7)
	{
		this.ent_7 = ent_7;
	}
	


	public String getEnt8()
	{
		return ent_8;
	}

	public void setEnt8(String ent_8)
	{
		this.ent_8 = ent_8;
	}
	


	public String getEnt9()
	{
		return ent_9;
	}

	public void setEnt9(String ent_9)
	{
		this.ent_9 = ent_9;
	}
	


	public String getEnt10()
	{
		return ent_10;
	}

	public void setEnt10(String ent_10)
	{
		this.ent_10 = ent_10;
	}
	


	public String getEnt11()
	{
		return ent_11;
	}

	public void setEnt11(String ent_11)
	{
		this.ent_11 = ent_11;
	}
	


	public String getEnt12()
	{
		return ent_12;
	}

	public void setEnt12(String ent_12)
	{
		this.ent_12 = ent_12;
	}
	


	public String getEnt13()
	{
		return ent_13;
	}

	public void setEnt13(String ent_13)
	{
		this.ent_13 = ent_13;
	}
	


	public String getEnt14()
	{
		return ent_14;
	}

	public void setEnt14(String ent_14)
	{
		this.ent_14 = ent_14;
	}
	


	public String getEnt15()
	{
		return ent_15;
	}

	public void setEnt15(String ent_15)
	{
		this.ent_15 = ent_15;
	}
	


	public String getEnt16()
	{
		return ent_16;
	}

	public void setEnt16(String ent_16)
	{
		this.ent_16 = ent_16;
	}
	


	public String getEnt17()
	{
		return ent_17;
	}

	public void setEnt17(String ent_17)
	{
		this.ent_17 = ent_17;
	}
	


	public String getEnt18()
	{
		return ent_18;
	}

	public void setEnt18(String ent_18)
	{
		this.ent_18 = ent_18;
	}
	


	public String getEnt19()
	{
		return ent_19;
	}

	public void setEnt19(String ent_19)
	{
		this.ent_19 = ent_19;
	}
	


	public String getEnt20()
	{
		return ent_20;
	}

	public void setEnt20(String ent_20)
	{
		this.ent_20 = ent_20;
	}
	


	public String getEnt100()
	{
		return ent_100;
	}

	public void setEnt100(String ent_100)
	{
		this.ent_100 = ent_100;
	}
	


	public String getEnt101()
	{
		return ent_101;
	}

	public void setEnt101(String ent_101)
	{
		this.ent_101 = ent_101;
	}
	


	public String getEnt102()
	{
		return ent_102;
	}

	public void setEnt102(String ent_102)
	{
		this.ent_102 = ent_102;
	}
	


	public String getEnt103()
	{
		return ent_103;
	}

	public void setEnt103(String ent_103)
	{
		this.ent_103 = ent_103;
	}
	
	// local_modified attribute is inherited from base class
	
	// server_crc attribute is inherited from base class
	
	// sync_stamp attribute is inherited from base class

	// ---------------------------------------------------------------
	// ---   Bind functions for prepared statements section
	// ---------------------------------------------------------------


	@Override
	protected boolean bindAllColumns(com.renvalor.dblib.DbStatement stmt, com.renvalor.commonobjects.error.errorInfo err)
	{
		// Positions are 1-based and follow the insert/replace column order exactly; each bind
		// returns the statement, so the calls chain. For example, ent_100 is the 21st ent field
		// and lands at 7+21 = 28.
		stmt.bind(report_company_id, 1, err).
		bind(report_year, 2, err).
		bind(report_nr, 3, err).
		bind(report_travel_nr, 4, err).
		bind(report_travel_acc_ref_row_nr, 5, err).
		bind(row_uid, 6, err).
		bind(percentage, 7, err).
		bind(ent_1, 8, err).
		bind(ent_2, 9, err).
		bind(ent_3, 10, err).
		bind(ent_4, 11, err).
		bind(ent_5, 12, err).
		bind(ent_6, 13, err).
		bind(ent_7, 14, err).
		bind(ent_8, 15, err).
		bind(ent_9, 16, err).
		bind(ent_10, 17, err).
		bind(ent_11, 18, err).
		bind(ent_12, 19, err).
		bind(ent_13, 20, err).
		bind(ent_14, 21, err).
		bind(ent_15, 22, err).
		bind(ent_16, 23, err).
		bind(ent_17, 24, err).
		bind(ent_18, 25, err).
		bind(ent_19, 26, err).
		bind(ent_20, 27, err).
		bind(ent_100, 28, err).
		bind(ent_101, 29, err).
		bind(ent_102, 30, err).
		bind(ent_103, 31, err).
		bind(local_modified, 32, err).
		bind(server_crc, 33, err).
		bind(sync_stamp, 34, err);
		return true;
	}

	/**
	 * bindStatementByPrimaryKey
	 * 
	 * @param stmt DbStatement - The DbStatement object to be bound.
	 * @param err com.renvalor.commonobjects.error.errorInfo
	 * 
	 * @return true in case of success
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(com.renvalor.dblib.DbStatement stmt, com.renvalor.commonobjects.error.errorInfo err)
	{
		// Binds only the five key columns, at positions 1 to 5, in the same order as the
		// placeholders of the delete statement.
		stmt.bind(report_company_id, 1, err).
		bind(report_year, 2, err).
		bind(report_nr, 3, err).
		bind(report_travel_nr, 4, err).
		bind(report_travel_acc_ref_row_nr, 5, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(com.renvalor.dblib.DbStatement stmt, com.renvalor.commonobjects.error.errorInfo err)
	{
		// The update statement lists 29 set columns before its 5 where placeholders, so non-key
		// values bind at 1 to 29 and the key at 30 to 34. Binding the key first would write key
		// values into row_uid and percentage.
		stmt.bind(row_uid, 1, err). 
		bind(percentage, 2, err).
		bind(ent_1, 3, err).
		bind(ent_2, 4, err).
		bind(ent_3, 5, err).
		bind(ent_4, 6, err).
		bind(ent_5, 7, err).
		bind(ent_6, 8, err).
		bind(ent_7, 9, err).
		bind(ent_8, 10, err).
		bind(ent_9, 11, err).
		bind(ent_10, 12, err).
		bind(ent_11, 13, err).
		bind(ent_12, 14, err).
		bind(ent_13, 15, err).
		bind(ent_14, 16, err).
		bind(ent_15, 17, err).
		bind(ent_16, 18, err).
		bind(ent_17, 19, err).
		bind(ent_18, 20, err).
		bind(ent_19, 21, err).
		bind(ent_20, 22, err).
		bind(ent_100, 23, err).
		bind(ent_101, 24, err).
		bind(ent_102, 25, err).
		bind(ent_103, 26, err).
		bind(local_modified, 27, err).
		bind(server_crc, 28, err).
		bind(sync_stamp, 29, err).
		bind(report_company_id, 30, err).
		bind(report_year, 31, err).
		bind(report_nr, 32, err).
		bind(report_travel_nr, 33, err).
		bind(report_travel_acc_ref_row_nr, 34, err);
		return true;
	}

	/**
	 * bindQueryByPrimaryKey
	 * 
	 * @param qry DbBaseQuery - TheDbBaseQuery that will be executed
	 * @param err com.renvalor.commonobjects.error.errorInfo
	 * 
	 * @return true in case of success
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(com.renvalor.dblib.DbBaseQuery qry, com.renvalor.commonobjects.error.errorInfo err)
	{
		// Query parameters are 0-based, unlike the 1-based statement binds; indices 0 to 4 fill
		// five key placeholders in the order used by getSelectByPrimaryKeyString and
		// getExistenceQueryString.
		qry.setParameter(report_company_id, 0);
		qry.setParameter(report_year, 1);
		qry.setParameter(report_nr, 2);
		qry.setParameter(report_travel_nr, 3);
		qry.setParameter(report_travel_acc_ref_row_nr, 4);
		return true;
	}

	/**
	 * bindFullIterator
	 * 
	 * @param qry DbBaseQuery - TheDbBaseQuery that will be executed
	 * @param err com.renvalor.commonobjects.error.errorInfo
	 * 
	 * @return true in case of success
	 */
	@Override
	protected boolean bindFullIterator(com.renvalor.dblib.DbBaseQuery qry, com.renvalor.commonobjects.error.errorInfo err)
	{
		// Leaves out the row number, so the four placeholders of getFullIteratorString match every
		// accounting reference row of one report travel.
		qry.setParameter(report_company_id, 0);
		qry.setParameter(report_year, 1);
		qry.setParameter(report_nr, 2);
		qry.setParameter(report_travel_nr, 3);
		return true;
	}

	public void getDbValues(com.renvalor.dblib.DbBaseQuery qry, int offset)
	{
		// offset is the index of report_company_id in the result row, and the other 33 columns
		// follow at offset+1 to offset+33; with offset 7, percentage is read from index 13 and
		// sync_stamp from index 40. String columns are trimmed, so leading or trailing spaces in
		// stored values do not reach the fields.
		report_company_id = qry.getValue(offset, report_company_id).trim();
		report_year = qry.getValue(offset+1, report_year);
		report_nr = qry.getValue(offset+2, report_nr);
		report_travel_nr = qry.getValue(offset+3, report_travel_nr);
		report_travel_acc_ref_row_nr = qry.getValue(offset+4, report_travel_acc_ref_row_nr);
		row_uid = qry.getValue(offset+5, row_uid).trim();
		percentage = qry.getValue(offset+6, percentage);
		ent_1 = qry.getValue(offset+7, ent_1).trim();
		ent_2 = qry.getValue(offset+8, ent_2).trim();
		ent_3 = qry.getValue(offset+9, ent_3).trim();
		ent_4 = qry.getValue(offset+10, ent_4).trim();
		ent_5 = qry.getValue(offset+11, ent_5).trim();
		ent_6 = qry.getValue(offset+12, ent_6).trim();
		ent_7 = qry.getValue(offset+13, ent_7).trim();
		ent_8 = qry.getValue(offset+14, ent_8).trim();
		ent_9 = qry.getValue(offset+15, ent_9).trim();
		ent_10 = qry.getValue(offset+16, ent_10).trim();
		ent_11 = qry.getValue(offset+17, ent_11).trim();
		ent_12 = qry.getValue(offset+18, ent_12).trim();
		ent_13 = qry.getValue(offset+19, ent_13).trim();
		ent_14 = qry.getValue(offset+20, ent_14).trim();
		ent_15 = qry.getValue(offset+21, ent_15).trim();
		ent_16 = qry.getValue(offset+22, ent_16).trim();
		ent_17 = qry.getValue(offset+23, ent_17).trim();
		ent_18 = qry.getValue(offset+24, ent_18).trim();
		ent_19 = qry.getValue(offset+25, ent_19).trim();
		ent_20 = qry.getValue(offset+26, ent_20).trim();
		ent_100 = qry.getValue(offset+27, ent_100).trim();
		ent_101 = qry.getValue(offset+28, ent_101).trim();
		ent_102 = qry.getValue(offset+29, ent_102).trim();
		ent_103 = qry.getValue(offset+30, ent_103).trim();
		local_modified = qry.getValue(offset+31, local_modified);
		server_crc = qry.getValue(offset+32, server_crc);
		sync_stamp = qry.getValue(offset+33, sync_stamp);
	}

	@Override
	public void getDbValues(com.renvalor.dblib.DbBaseQuery qry)
	{
		// Reads a result whose first column is report_company_id, as the select strings of this
		// class produce.
		getDbValues(qry, 0);
	}

	@Override
	protected String getDeleteString() 
	{
		// Placeholder order matches bindStatementByPrimaryKey.
		return "delete from htr_report_travel_acc_ref where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_acc_ref_row_nr = ?";
	}

	@Override
	protected String getExistenceQueryString() 
	{
		// Yields a single boolean-valued column; the five placeholders take the key in the order
		// that bindQueryByPrimaryKey sets it.
		return "select exists(select 1 from htr_report_travel_acc_ref where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_acc_ref_row_nr = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() 
	{
		// Uses the same column order as getColumnsStringSTATIC, so getDbValues(qry) can read each
		// row; filtered by the four values bound in bindFullIterator.
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_report_travel_acc_ref WHERE report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ?";
	}

	@Override
	protected String getInsertString() 
	{
		// The 34 placeholders follow the column order that bindAllColumns binds.
		return "insert into htr_report_travel_acc_ref(report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";	}

	@Override
	protected String getReplaceString() 
	{
		// In SQL dialects that support REPLACE, a row with a conflicting key is removed before the
		// insert, so this acts as insert-or-overwrite; its placeholders line up with
		// bindAllColumns just as the insert's do.
		return "replace into htr_report_travel_acc_ref(report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";	}

	@Override
	protected String getSelectByPrimaryKeyString() 
	{
		// Returns the row matching all five key parts; its placeholder order follows
		// bindQueryByPrimaryKey, and its column order is the one getDbValues reads.
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_acc_ref_row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_report_travel_acc_ref where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_acc_ref_row_nr = ?";
	}

	// Intentionally does nothing
	@Override
	public void cloneValues(com.renvalor.dblib.DbBidirectionalDao originalEntity) 
	{
	}

	@Override
	protected String getUpdateString() 
	{
		// Set columns come first and key columns last, in exactly the order bindForFullUpdate
		// binds them.
		return "update htr_report_travel_acc_ref set row_uid = ?, percentage = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_acc_ref_row_nr = ?";
	}

	@Override
	public void emptyValues() 
	{
		// The base reset runs first; afterwards only percentage and the ent columns are cleared
		// here, and the five key fields keep their values.
		super.emptyValues();
		percentage = 0.0d;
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
	public String toString() 
	{
		// Joins the key parts with "/"; company "A", year 10, report 5, travel 2 and row 1 give
		// "A/10/5/2/1".
		return StringUtilities.join("/", Arrays.asList(new String[]{report_company_id, String.valueOf(report_year), String.valueOf(report_nr), String.valueOf(report_travel_nr), String.valueOf(report_travel_acc_ref_row_nr)}));
	}

	@Override
	public int hashCode() 
	{
		// Hashes the joined key text, so objects that are equal under equals, which compares the
		// same five values, also share a hash code.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) 
	{
		// Any subclass instance qualifies, and only the key fields are compared, so two objects
		// with different percentages or ent values still count as equal.
		if (obj instanceof HTRReportTravelAccountingReferenceDAO) 
		{
			HTRReportTravelAccountingReferenceDAO other = (HTRReportTravelAccountingReferenceDAO) obj;
			return (StringUtilities.Equal(other.report_company_id, this.report_company_id) && other.report_year == this.report_year && other.report_nr == this.report_nr && other.report_travel_nr == this.report_travel_nr && other.report_travel_acc_ref_row_nr == this.report_travel_acc_ref_row_nr);
		}

		// Null and unrelated types fail the instanceof test and end up here.
		return false;
	}
}
