/*
 * Maps one row of the balance_gtl_tmw table onto a DbSyncableDao subclass. It supplies the insert,
 * replace, update, delete, existence and select SQL, plus bind methods that fill each statement's
 * placeholders in the same column order. getDbValues reads a result row back in the select's
 * column order, and the primary key throughout is row_nr together with the code of type_id. The
 * twenty entity columns can be read and written by entity type code and are folded into a single
 * hash by getTupleUniqueIdentifier. A static helper deletes every row whose date span overlaps a
 * given range, optionally limited to one entity column.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;

/**
 * The column order of getSelectStringSTATIC is the contract shared by every binder and by
 * getDbValues: statement binds use 1-based positions, query parameters and the read index use
 * 0-based positions, and any added column must be inserted at the same place in all of them.
 */
public class HRBalanceTMW extends DbSyncableDao {

	public static final String JSON_BALANCE = "scost_tmw";

	protected int             row_nr;
	/**
	 * Persisted through getCode() and rebuilt with fromCode(); it is half of the primary key, and
	 * every bind method dereferences it, so it must be set before any statement is bound.
	 */
	protected IHRBalanceTMW.AdjustmentType  type_id;
	protected String          company_id;
	protected IHRDate         start_date;
	protected IHRDate         end_date;
	/**
	 * Entity columns ent_1 to ent_20 map one-to-one to entity type codes 1 to 20 through
	 * getEntityByType and setEntityByType; reads trim them and emptyValues resets them to empty
	 * strings.
	 */
	protected String          ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10;
	protected String          ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20;
	protected String		  adjustment_id;
	protected String		  emp_company_id;
	protected String          emp_id;
	protected boolean		  is_adjusted;
	protected IHRInterval     minute;

	/**
	 * totalMinute and month appear in no SQL string, bind method or getDbValues, so they live only
	 * in memory, and emptyValues leaves them untouched.
	 */
	private IHRInterval       totalMinute;
	private int               month;


	//==========================================================================
	public  int                 getFieldCount()            { return getFieldCountSTATIC(); }
	public  String              getTableName()             { return getTableNameSTATIC();  }
	public  String              getSelectString()          { return getSelectStringSTATIC(); }
	//==========================================================================
	public  int                 getRowNr()                    { return row_nr; }
	public  void                setRowNr(int row_nr)          { this.row_nr = row_nr; }
	public  IHRBalanceTMW.AdjustmentType      getTypeId()                 { return type_id; }
	public  void                setTypeId(IHRBalanceTMW.AdjustmentType type_id)  { this.type_id = type_id; }
	public  String              getCompanyId()                { return company_id; }
	public  void                setCompanyId(String company_id)              { this.company_id = company_id; }
	public  IHRDate             getStartDate()                { return start_date; }
	public  void                setStartDate(IHRDate start_date)              { this.start_date = start_date; }
	public  IHRDate             getEndDate()                { return end_date; }
	public  void                setEndDate(IHRDate end_date)              { this.end_date = end_date; }
	public  String              getEnt1()                    { return ent_1; }
	public  void                setEnt1(String ent_1)                { this.ent_1 = ent_1; }
	public  String              getEnt2()                    { return ent_2; }
	public  void                setEnt2(String ent_2)                { this.ent_2 = ent_2; }
	public  String              getEnt3()                    { return ent_3; }
	public  void                setEnt3(String ent_3)                { this.ent_3 = ent_3; }
	public  String              getEnt4()                    { return ent_4; }
	public  void                setEnt4(String ent_4)                { this.ent_4 = ent_4; }
	public  String              getEnt5()                    { return ent_5; }
	public  void                setEnt5(String ent_5)                { this.ent_5 = ent_5; }
	public  String              getEnt6()                    { return ent_6; }
	public  void                setEnt6(String ent_6)                { this.ent_6 = ent_6; }
	public  String              getEnt7()                    { return ent_7; }
	public  void                setEnt7(String ent_7)                { this.ent_7 = ent_7; }
	public  String              getEnt8()                    { return ent_8; }
	public  void                setEnt8(String ent_8)                { this.ent_8 = ent_8; }
	public  String              getEnt9()                    { return ent_9; }
	public  void                setEnt9(String ent_9)                { this.ent_9 = ent_9; }
	public  String              getEnt10()                    { return ent_10; }
	public  void                setEnt10(String ent_10)                { this.ent_10 = ent_10; }
	public  String              getEnt11()                    { return ent_11; }
	public  void                setEnt11(String ent_11)                { this.ent_11 = ent_11; }
	public  String              getEnt12()                    { return ent_12; }
	public  void                setEnt12(String ent_12)                { this.ent_12 = ent_12; }
	public  String              getEnt13()                    { return ent_13; }
	public  void                setEnt13(String ent_13)                { this.ent_13 = ent_13; }
	public  String              getEnt14()                    { return ent_14; }
	public  void                setEnt14(String ent_14)                { this.ent_14 = ent_14; }
	public  String              getEnt15()                    { return ent_15; }
	public  void                setEnt15(String ent_15)                { this.ent_15 = ent_15; }
	public  String              getEnt16()                    { return ent_16; }
	public  void                setEnt16(String ent_16)                { this.ent_16 = ent_16; }
	public  String              getEnt17()                    { return ent_17; }
	public  void                setEnt17(String ent_17)                { this.ent_17 = ent_17; }
	public  String              getEnt18()                    { return ent_18; }
	public  void                setEnt18(String ent_18)                { this.ent_18 = ent_18; }
	public  String              getEnt19()                    { return ent_19; }
	public  void                setEnt19(String ent_19)                { this.ent_19 = ent_19; }
	public  String              getEnt20()                    { return ent_20; }
	public  void                setEnt20(String ent_20)                { this.ent_20 = ent_20; }
	public  String              getAdjustmentId()                    { return adjustment_id; }
	public  void                setAdjustmentId(String adjustment_id)                { this.adjustment_id = adjustment_id; }
	public  String              getEmpCompanyId()                    { return emp_company_id; }
	public  void                setEmpCompanyId(String emp_company_id)                { this.emp_company_id = emp_company_id; }
	public  String              getEmpId()                    { return emp_id; }
	public  void                setEmpId(String emp_id)                { this.emp_id = emp_id; }
	public  boolean				getIsAdjusted()				  		 { return is_adjusted; }
	public  void                setIsAdjusted(boolean is_adjusted)    { this.is_adjusted = is_adjusted; }
	public  IHRInterval         getMinute()                    { return minute; }
	public  void                setMinute(IHRInterval minute)                { this.minute = minute; }
	public  IHRInterval         getTotalMinute()                { return totalMinute; }
	public  void                setTotalMinute(IHRInterval totalMinute)      { this.totalMinute = totalMinute; }
	public  int                 getMonth()                      { return month; }
	public  void                setMonth(int month)              { this.month = month; }

	//==========================================================================
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info){
		// Binds all 31 columns at positions 1 to 31 in the order of the insert and replace column
		// lists, ending with the inherited sync_stamp; it returns true without checking err_info.
		stmt	 .bind (row_nr,	 		1,	err_info)
			.bind(type_id.getCode(),  2, 	err_info)
			.bind(company_id,  		3,	err_info)
			.bind(start_date, 		4,	err_info)
			.bind(end_date, 		5,	err_info)
			.bind(ent_1, 			6,	err_info)
			.bind(ent_2, 			7,	err_info)
			.bind(ent_3, 			8,	err_info)
			.bind(ent_4, 			9,	err_info)
			.bind(ent_5, 			10,	err_info)
			.bind(ent_6, 			11,	err_info)
			.bind(ent_7, 			12,	err_info)
			.bind(ent_8, 			13,	err_info)
			.bind(ent_9, 			14,	err_info)
			.bind(ent_10, 			15,	err_info)
			.bind(ent_11, 			16,	err_info)
			.bind(ent_12, 			17,	err_info)
			.bind(ent_13, 			18,	err_info)
			.bind(ent_14, 			19,	err_info)
			.bind(ent_15, 			20,	err_info)
			.bind(ent_16, 			21,	err_info)
			.bind(ent_17, 			22,	err_info)
			.bind(ent_18, 			23,	err_info)
			.bind(ent_19, 			24,	err_info)
			.bind(ent_20, 			25,	err_info)
			.bind(adjustment_id,	26,	err_info)
			.bind(emp_company_id,	27,	err_info)
			.bind(emp_id,			28,	err_info)
			.bind(is_adjusted,		29,	err_info)
			.bind(minute,			30,	err_info)
			.bind(sync_stamp,          31, err_info)
		;
		return true;
	}
	//==========================================================================
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info){
		// Fills the two key placeholders of getDeleteString and getExistenceQueryString: row_nr at
		// 1 and the type code at 2.
		stmt
				.bind(row_nr, 1,	err_info)
			.bind(type_id.getCode(), 2, err_info)
		;
		return true;
	}
	//==========================================================================
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info){
		// getUpdateString places the 29 SET columns first and the key in its WHERE clause last, so
		// the non-key fields take positions 1 to 29 and row_nr and the type code take 30 and 31;
		// adding a SET column shifts both key positions up by one.
		stmt
			.bind(company_id,  		1,	err_info)
			.bind(start_date, 		2,	err_info)
			.bind(end_date, 		3,	err_info)
			.bind(ent_1, 			4,	err_info)
			.bind(ent_2, 			5,	err_info)
			.bind(ent_3, 			6,	err_info)
			.bind(ent_4, 			7,	err_info)
			.bind(ent_5, 			8,	err_info)
			.bind(ent_6, 			9,	err_info)
			.bind(ent_7, 			10,	err_info)
			.bind(ent_8, 			11,	err_info)
			.bind(ent_9, 			12,	err_info)
			.bind(ent_10, 			13,	err_info)
			.bind(ent_11, 			14,	err_info)
			.bind(ent_12, 			15,	err_info)
			.bind(ent_13, 			16,	err_info)
			.bind(ent_14, 			17,	err_info)
			.bind(ent_15, 			18,	err_info)
			.bind(ent_16, 			19,	err_info)
			.bind(ent_17, 			20,	err_info)
			.bind(ent_18, 			21,	err_info)
			.bind(ent_19, 			22,	err_info)
			.bind(ent_20, 			23,	err_info)
			.bind(adjustment_id,	24,	err_info)
			.bind(emp_company_id,	25,	err_info)
			.bind(emp_id,			26,	err_info)
			.bind(is_adjusted,		27,	err_info)
			.bind(minute,			28,	err_info)
			.bind(sync_stamp,          29, err_info)
			.bind(row_nr, 			30,	err_info)
			.bind(type_id.getCode(),31, 	err_info)
		;
		return true;
	}
	//==========================================================================
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info){
		// Query parameters are 0-based, unlike the 1-based statement binds above, so the same two
		// key values go to indexes 0 and 1 for getSelectByPrimaryKeyString.
		query.setParameter(row_nr, 0);
		query.setParameter(type_id.getCode(), 1);
		return true;
	}
	//==========================================================================
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info){
		// Only row_nr is bound, matching getFullIteratorString, so the iterator returns every
		// type_id stored under that row number.
		query.setParameter(row_nr, 0);
		return true;
	}
    //==========================================================================
    @Override
    protected void getDbValues(DbBaseQuery query){
        // i steps through the columns 0 to 30 in select order; passing the current field as
        // getValue's second argument picks the overload for that field's type.
        int i=0;
            
        row_nr   = query.getValue(i++, row_nr);
        // The type column is read as the raw code type reported by getCodeTYPE and converted back
        // to the enum with fromCode, mirroring getCode() in the binders.
        type_id  =  IHRBalanceTMW.AdjustmentType.fromCode(query.getValue(i++, IHRBalanceTMW.AdjustmentType.getCodeTYPE()));
        // String columns are trimmed on read, so a value padded by the database compares equal to
        // the unpadded value held in memory.
        company_id  = query.getValue(i++, company_id).trim();
        start_date  = query.getValue(i++, start_date);
        end_date  = query.getValue(i++, end_date);
        ent_1  = query.getValue(i++, ent_1).trim();
        ent_2  = query.getValue(i++, ent_2).trim();
        ent_3  = query.getValue(i++, ent_3).trim();
        ent_4  = query.getValue(i++, ent_4).trim();
        ent_5  = query.getValue(i++, ent_5).trim();
        ent_6  = query.getValue(i++, ent_6).trim();
        ent_7  = query.getValue(i++, ent_7).trim();
        ent_8  = query.getValue(i++, ent_8).trim();
        ent_9  = query.getValue(i++, ent_9).trim();
        ent_10  = query.getValue(i++, ent_10).trim();
        ent_11  = query.getValue(i++, ent_11).trim();
        ent_12  = query.getValue(i++, ent_12).trim();
        ent_13  = query.getValue(i++, ent_13).trim();
        ent_14  = query.getValue(i++, ent_14).trim();
        ent_15  = query.getValue(i++, ent_15).trim();
        ent_16  = query.getValue(i++, ent_16).trim();
        ent_17  = query.getValue(i++, ent_17).trim();
        ent_18  = query.getValue(i++, ent_18).trim();
        ent_19  = query.getValue(i++, ent_19).trim();
        ent_20  = query.getValue(i++, ent_20).trim();
        adjustment_id = query.getValue(i++, adjustment_id).trim();
        emp_company_id = query.getValue(i++, emp_company_id).trim();
        emp_id = query.getValue(i++, emp_id).trim();
        is_adjusted  = query.getValue(i++, is_adjusted);
        minute  = query.getValue(i++, minute);
        sync_stamp = query.getValue(i++, sync_stamp);
    }
	//==========================================================================
	public  DbDao factoryNew(){ 
		 return new HRBalanceTMW();
	}
	//==========================================================================
	public void emptyValues() {
		// Resets the persisted non-key fields after the base reset; strings become empty rather
		// than null so later trims and emptiness checks see "" and dates and minute become zero
		// values, while row_nr, type_id, totalMinute and month keep their current values.
		super.emptyValues();
		company_id		= "";
		start_date		= HRDate.zero();
		end_date		= HRDate.zero();
		ent_1			= "";
		ent_2			= "";
		ent_3			= "";
		ent_4			= "";
		ent_5			= "";
		ent_6			= "";
		ent_7			= "";
		ent_8			= "";
		ent_9			= "";
		ent_10			= "";
		ent_11			= "";
		ent_12			= "";
		ent_13			= "";
		ent_14			= "";
		ent_15			= "";
		ent_16			= "";
		ent_17			= "";
		ent_18			= "";
		ent_19			= "";
		ent_20			= "";
		adjustment_id 	= "";
		emp_company_id  = "";
		emp_id 			= "";
		is_adjusted 	= false;
		minute 			= HRInterval.zero();
	}

	// ======================================================================================================
	public String getEntityByType(IHREntity.EntityType eType) {

		// The entity type's HR code selects the column, so code 7 returns ent_7; any code outside
		// 1 to 20 returns null.
		switch (eType.getHRcode()) {
			case 1  : return this.ent_1;
			case 2  : return this.ent_2;
			case 3  : return this.ent_3;
			case 4  : return this.ent_4;
			case 5  : return this.ent_5;
			case 6  : return this.ent_6;
			case 7  : return this.ent_7;
			case 8  : return this.ent_8;
			case 9  : return this.ent_9;
			case 10 : return this.ent_10;
			case 11 : return this.ent_11;
			case 12 : return this.ent_12;
			case 13 : return this.ent_13;
			case 14 : return this.ent_14;
			case 15 : return this.ent_15;
			case 16 : return this.ent_16;
			case 17 : return this.ent_17;
			case 18 : return this.ent_18;
			case 19 : return this.ent_19;
			case 20 : return this.ent_20;
			default : return null;
		}
	}

	// ======================================================================================================
	public void setEntityByType(IHREntity.EntityType eType, String value) {

		// Uses the same code-to-column mapping as getEntityByType; a code outside 1 to 20 changes
		// nothing and does not signal this.
		switch (eType.getHRcode()) {
			case 1  : this.ent_1 = value; return;
			case 2  : this.ent_2 = value; return;
			case 3  : this.ent_3 = value; return;
			case 4  : this.ent_4 = value; return;
			case 5  : this.ent_5 = value; return;
			case 6  : this.ent_6 = value; return;
			case 7  : this.ent_7 = value; return;
			case 8  : this.ent_8 = value; return;
			case 9  : this.ent_9 = value; return;
			case 10 : this.ent_10 = value; return;
			case 11 : this.ent_11 = value; return;
			case 12 : this.ent_12 = value; return;
			case 13 : this.ent_13 = value; return;
			case 14 : this.ent_14 = value; return;
			case 15 : this.ent_15 = value; return;
			case 16 : this.ent_16 = value; return;
			case 17 : this.ent_17 = value; return;
			case 18 : this.ent_18 = value; return;
			case 19 : this.ent_19 = value; return;
			case 20 : this.ent_20 = value; return;
			default : return;
		}
	}

	// ======================================================================================================
	public int getTupleUniqueIdentifier() {

		// Concatenates the entity values for codes 1 up to the number of GTL entity types, then
		// returns the Java String hashCode of the result; rows with equal entity values always
		// give the same number.
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i <= IHREntity.EntityType.valuesGTL().length;i++) {

			// The loop assumes the GTL codes run contiguously from 1; any code above 20 makes
			// getEntityByType return null, which is then treated as empty.
			IHREntity.EntityType eType = IHREntity.EntityType.fromHRcode(i);

			String entValue = getEntityByType(eType);

			// Empty values become "|", so with three types and ent_1 "A", ent_2 empty and ent_3
			// "B", the string is "A|B".
			if (StringUtilities.isEmpty(entValue)) entValue = "|";

			sb.append(entValue);
		}

		return sb.toString().hashCode();
	}
	// ======================================================================================================
	public static int customSyncTable (IHREntity rootEntity, IHRDateRange rangeToClean, errorInfo err_info) {

		// Builds a delete that removes rows whose start_date to end_date span overlaps the range:
		// with a range of days 10 to 20, a row spanning 5 to 12 matches because 12 >= 10 and 5 <=
		// 20, while a row spanning 21 to 25 does not because 21 <= 20 fails.
		StringBuilder sb = new StringBuilder();
		sb.append("delete from ").append(getTableNameSTATIC()); sb.append('\n');

		sb.append("where ").append("end_date >= ? and ").append("start_date <= ?");

		if (rootEntity != null) {
			// The column name comes from the root entity's HR code, so code 4 appends "and ent_4 =
			// ?"; this third placeholder exists only when a root entity is given.
			sb.append(" and ").append("ent_").append(rootEntity.getEntityType().getHRcode()).append(" = ?");
		}

		// The range start and end fill placeholders 1 and 2 in the same order as the end_date and
		// start_date comparisons in the WHERE clause.
		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(sb.toString());

		stmt.bind (rangeToClean.getStartDate(), 1, err_info)
			.bind (rangeToClean.getEndDate(),   2, err_info);

		// Guarded by the same null check that added the third placeholder, so the number of binds
		// always matches the number of placeholders.
		if (rootEntity != null) {
			stmt.bind(rootEntity.getEntityValue(), 3, err_info);
		}

		// Returns the value reported by executeUpdateDelete, with any error details left in
		// err_info.
		return stmt.executeUpdateDelete(err_info);
	}
	//==========================================================================
	public static final int getFieldCountSTATIC(){					return( 31 );  		} 
	/**
	 * The trailing space after the table name lets getFullIteratorString and
	 * getSelectByPrimaryKeyString append their WHERE clauses directly.
	 */
	public static final String getSelectStringSTATIC()  {
		return(
			"select row_nr, type_id, company_id, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, adjustment_id, emp_company_id, emp_id, is_adjusted, minute, sync_stamp from balance_gtl_tmw "
		);
	}
	/**
	 * Shared by getTableName and customSyncTable; the other SQL strings in this class write the
	 * table name literally, so a rename must also change each of them.
	 */
	public static final String getTableNameSTATIC()   {								return("balance_gtl_tmw");  	} 
	//==========================================================================
	@Override
	protected String getDeleteString(){
		// The key columns here match bindStatementByPrimaryKey positions 1 and 2.
		return(
			"delete from balance_gtl_tmw where row_nr = ? AND  type_id = ? "
		);
	}
	//==========================================================================
	@Override
	protected String getExistenceQueryString() {
		// exists yields a single boolean-valued column, and limit 1 bounds the inner scan to the
		// first match; the placeholders are bound by bindStatementByPrimaryKey.
		return(
			"select exists(select 1 from balance_gtl_tmw where row_nr = ? AND  type_id = ?  limit 1)"
		);
	}
	//==========================================================================
	@Override
	protected String getFullIteratorString() {
		// Selects every column for one row_nr across all type_ids; only parameter 0 is bound, by
		// bindFullIterator.
		return(
			getSelectStringSTATIC()
			+ "WHERE row_nr = ? "
		);
	}
	//==========================================================================
	@Override
	protected String getInsertString() {
		// Has 31 placeholders in the same column order as the select list, filled by
		// bindAllColumns.
		return(
			"insert into balance_gtl_tmw(row_nr, type_id, company_id, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, adjustment_id, emp_company_id, emp_id, is_adjusted, minute, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
		);
	}
	//==========================================================================
	@Override
	protected String getReplaceString(){
		// Uses the same column list and binding as the insert; replace into removes any existing
		// row that conflicts on a unique key before inserting, so it acts as an upsert on row_nr
		// and type_id.
		return(
			"replace into balance_gtl_tmw(row_nr, type_id, company_id, start_date, end_date, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, adjustment_id, emp_company_id, emp_id, is_adjusted, minute, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
		);
	}
	//==========================================================================
	@Override
	protected String getSelectByPrimaryKeyString() {
		// The key placeholders are filled at query indexes 0 and 1 by bindQueryByPrimaryKey.
		return(
			getSelectStringSTATIC()
			+ "where row_nr = ? AND  type_id = ? "
		);
	}
	//==========================================================================
	@Override
	protected String getUpdateString() {
		// Sets every non-key column and finds the row by the key; the order of the SET list must
		// stay aligned with positions 1 to 29 in bindForFullUpdate.
		return(
			"update balance_gtl_tmw set company_id = ?,  start_date = ?,  end_date = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  adjustment_id = ?,  emp_company_id = ?,  emp_id = ?,  is_adjusted = ?,  minute = ?,  sync_stamp = ? where row_nr = ? AND  type_id = ? "
		);
	}
	//==========================================================================
}
