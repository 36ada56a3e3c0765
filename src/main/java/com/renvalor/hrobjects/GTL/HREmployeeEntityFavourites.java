/*
 * Maps one row of the employee_entity_favourites table to fields and back, for a DbSyncableDao
 * base. Each row is keyed by company_id, emp_id and item_nr, and holds a nickname, row_id, deleted
 * flag, twenty entity slots, last_update and the inherited sync_stamp. The SQL string methods and
 * the bind methods form pairs that must keep the same column order, and getDbValues reads columns
 * in the order of the select lists. getEntityByType and setEntityByType reach the twenty slots by
 * an entity type's code. getNextItemNumber needs company_id and emp_id set first, for example
 * through setHREmpIdent.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;

public class HREmployeeEntityFavourites extends DbSyncableDao {

	/**
	 * Together with emp_id and item_nr this forms the key used in every where clause of the
	 * delete, existence, select-by-key and update strings.
	 */
	protected String company_id;
	protected String emp_id;
	/**
	 * Numbers items within one company and employee pair; getNextItemNumber assigns one past the
	 * highest stored value.
	 */
	protected int item_nr;
	protected String nickname;
	protected String row_id;
	/**
	 * Stored and read like any other column; nothing in this class filters rows by it.
	 */
	protected boolean deleted;
	/**
	 * First of twenty slots, ent_1 to ent_20, addressed by entity type codes 1 to 20 in
	 * getEntityByType and setEntityByType.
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
	/**
	 * emptyValues resets this to an HRDateTime built from 0L rather than to null.
	 */
	protected IHRDateTime last_update;

	/**
	 * The 28 counts the six key and data columns, the twenty entity slots, last_update and
	 * sync_stamp, matching every column list below.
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

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String emp_id) {
		this.emp_id = emp_id;
	}

	public int getItemNr() {
		return item_nr;
	}

	public void setItemNr(int item_nr) {
		this.item_nr = item_nr;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getRowId() {
		return row_id;
	}

	public void setRowId(String row_id) {
		this.row_id = row_id;
	}

	public boolean getDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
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

	public IHRDateTime getLastUpdate() {
		return last_update;
	}

	public void setLastUpdate(IHRDateTime last_update) {
		this.last_update = last_update;
	}

	/**
	 * Positions 1 to 28 follow the column list of both getInsertString and getReplaceString, so a
	 * column added or moved must change all three together. The result is true whatever the bind
	 * calls put into info, so bind errors show only through info.
	 */
	@Override
	protected boolean bindAllColumns(final DbStatement statement, final errorInfo info) {
		statement.bind(company_id, 1, info);
		statement.bind(emp_id, 2, info);
		statement.bind(item_nr, 3, info);
		statement.bind(nickname, 4, info);
		statement.bind(row_id, 5, info);
		statement.bind(deleted, 6, info);
		statement.bind(ent_1, 7, info);
		statement.bind(ent_2, 8, info);
		statement.bind(ent_3, 9, info);
		statement.bind(ent_4, 10, info);
		statement.bind(ent_5, 11, info);
		statement.bind(ent_6, 12, info);
		statement.bind(ent_7, 13, info);
		statement.bind(ent_8, 14, info);
		statement.bind(ent_9, 15, info);
		statement.bind(ent_10, 16, info);
		statement.bind(ent_11, 17, info);
		statement.bind(ent_12, 18, info);
		statement.bind(ent_13, 19, info);
		statement.bind(ent_14, 20, info);
		statement.bind(ent_15, 21, info);
		statement.bind(ent_16, 22, info);
		statement.bind(ent_17, 23, info);
		statement.bind(ent_18, 24, info);
		statement.bind(ent_19, 25, info);
		statement.bind(ent_20, 26, info);
		statement.bind(last_update, 27, info);
		// sync_stamp is inherited from DbSyncableDao and is bound last, as the last column of the
		// insert and replace lists.
		statement.bind(sync_stamp, 28, info);
		return true;
	}

	/**
	 * Fills the three placeholders of the where clause shared by getDeleteString and
	 * getExistenceQueryString, in the same company, employee, item order.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(final DbStatement statement, final errorInfo info) {
		statement.bind(company_id, 1, info);
		statement.bind(emp_id, 2, info);
		statement.bind(item_nr, 3, info);
		return true;
	}

	/**
	 * The set clause of getUpdateString comes before its where clause, so the 25 data values take
	 * positions 1 to 25 and the key takes 26 to 28; for example nickname goes to 1 and item_nr to
	 * 28.
	 */
	@Override
	protected boolean bindForFullUpdate(final DbStatement statement, final errorInfo info) {
		statement.bind(nickname, 1, info);
		statement.bind(row_id, 2, info);
		statement.bind(deleted, 3, info);
		statement.bind(ent_1, 4, info);
		statement.bind(ent_2, 5, info);
		statement.bind(ent_3, 6, info);
		statement.bind(ent_4, 7, info);
		statement.bind(ent_5, 8, info);
		statement.bind(ent_6, 9, info);
		statement.bind(ent_7, 10, info);
		statement.bind(ent_8, 11, info);
		statement.bind(ent_9, 12, info);
		statement.bind(ent_10, 13, info);
		statement.bind(ent_11, 14, info);
		statement.bind(ent_12, 15, info);
		statement.bind(ent_13, 16, info);
		statement.bind(ent_14, 17, info);
		statement.bind(ent_15, 18, info);
		statement.bind(ent_16, 19, info);
		statement.bind(ent_17, 20, info);
		statement.bind(ent_18, 21, info);
		statement.bind(ent_19, 22, info);
		statement.bind(ent_20, 23, info);
		statement.bind(last_update, 24, info);
		statement.bind(sync_stamp, 25, info);
		statement.bind(company_id, 26, info);
		statement.bind(emp_id, 27, info);
		statement.bind(item_nr, 28, info);
		return true;
	}

	/**
	 * Query parameters here count from 0, unlike statement binds, which count from 1; indexes 0 to
	 * 2 match the three placeholders of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(final DbBaseQuery query, final errorInfo info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(item_nr, 2);
		return true;
	}

	/**
	 * Only company and employee are bound, matching getFullIteratorString, so the iteration yields
	 * every item stored for one employee of one company.
	 */
	@Override
	protected boolean bindFullIterator(final DbBaseQuery query, final errorInfo info) {
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		return true;
	}

	/**
	 * Indexes 0 to 27 follow the column order of the select strings; string columns are trimmed,
	 * so surrounding spaces stored in the database do not reach the fields.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query) {
		company_id = query.getValue(0, company_id).trim();
		emp_id = query.getValue(1, emp_id).trim();
		item_nr = query.getValue(2, item_nr);
		nickname = query.getValue(3, nickname).trim();
		row_id = query.getValue(4, row_id).trim();
		deleted = query.getValue(5, deleted);
		ent_1 = query.getValue(6, ent_1).trim();
		ent_2 = query.getValue(7, ent_2).trim();
		ent_3 = query.getValue(8, ent_3).trim();
		ent_4 = query.getValue(9, ent_4).trim();
		ent_5 = query.getValue(10, ent_5).trim();
		ent_6 = query.getValue(11, ent_6).trim();
		ent_7 = query.getValue(12, ent_7).trim();
		ent_8 = query.getValue(13, ent_8).trim();
		ent_9 = query.getValue(14, ent_9).trim();
		ent_10 = query.getValue(15, ent_10).trim();
		ent_11 = query.getValue(16, ent_11).trim();
		ent_12 = query.getValue(17, ent_12).trim();
		ent_13 = query.getValue(18, ent_13).trim();
		ent_14 = query.getValue(19, ent_14).trim();
		ent_15 = query.getValue(20, ent_15).trim();
		ent_16 = query.getValue(21, ent_16).trim();
		ent_17 = query.getValue(22, ent_17).trim();
		ent_18 = query.getValue(23, ent_18).trim();
		ent_19 = query.getValue(24, ent_19).trim();
		ent_20 = query.getValue(25, ent_20).trim();
		last_update = query.getValue(26, last_update);
		// Index 27 is the last of the 28 columns, so last_update and sync_stamp must stay at the
		// end of every select list.
		sync_stamp = query.getValue(27, sync_stamp);
	}
	/**
	 * Returns a new instance of this concrete class, so base-class code that builds further rows
	 * gets this type and its bindings.
	 */
	@Override
	public DbDao factoryNew() {
		return new HREmployeeEntityFavourites();
	}
	/**
	 * Copies only company and employee; item_nr and every data field keep their current values.
	 */
	public void setHREmpIdent(IHREmpIdent empIdent) {
		company_id = empIdent.getCompanyId();
		emp_id = empIdent.getEmpId();
	}
	/**
	 * Maps the type's HR code to a slot, so code 7 returns ent_7. Any code outside 1 to 20 returns
	 * null, which differs from the empty string that emptyValues puts in each slot.
	 */
	public String getEntityByType(IHREntity.EntityType eType) {
		switch (eType.getHRcode()) {
		case 1: return ent_1;
		case 2: return ent_2;
		case 3: return ent_3;
		case 4: return ent_4;
		case 5: return ent_5;
		case 6: return ent_6;
		case 7: return ent_7;
		case 8: return ent_8;
		case 9: return ent_9;
		case 10: return ent_10;
		case 11: return ent_11;
		case 12: return ent_12;
		case 13: return ent_13;
		case 14: return ent_14;
		case 15: return ent_15;
		case 16: return ent_16;
		case 17: return ent_17;
		case 18: return ent_18;
		case 19: return ent_19;
		case 20: return ent_20;
		}
		
		return null;
	}
	/**
	 * Same code-to-slot mapping as getEntityByType; a code outside 1 to 20 changes no field and
	 * reports nothing.
	 */
	public void setEntityByType(IHREntity.EntityType type, String val) {
		switch (type.getHRcode()) {
		case 1: ent_1 = val;
			break;
		case 2: ent_2 = val;
			break;
		case 3: ent_3 = val;
			break;
		case 4: ent_4 = val;
			break;
		case 5: ent_5 = val;
			break;
		case 6: ent_6 = val;
			break;
		case 7: ent_7 = val;
			break;
		case 8: ent_8 = val;
			break;
		case 9: ent_9 = val;
			break;
		case 10: ent_10 = val;
			break;
		case 11: ent_11 = val;
			break;
		case 12: ent_12 = val;
			break;
		case 13: ent_13 = val;
			break;
		case 14: ent_14 = val;
			break;
		case 15: ent_15 = val;
			break;
		case 16: ent_16 = val;
			break;
		case 17: ent_17 = val;
			break;
		case 18: ent_18 = val;
			break;
		case 19: ent_19 = val;
			break;
		case 20: ent_20 = val;
			break;
		}
	}
	/**
	 * Calls the base version first so inherited state such as sync_stamp is reset too, then sets
	 * strings to empty, item_nr to 0 and deleted to false.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		company_id = ""  ;
		emp_id = ""  ;
		item_nr = 0  ;
		nickname = ""  ;
		row_id = ""  ;
		deleted = false  ;
		ent_1 = ""  ;
		ent_2 = ""  ;
		ent_3 = ""  ;
		ent_4 = ""  ;
		ent_5 = ""  ;
		ent_6 = ""  ;
		ent_7 = ""  ;
		ent_8 = ""  ;
		ent_9 = ""  ;
		ent_10 = ""  ;
		ent_11 = ""  ;
		ent_12 = ""  ;
		ent_13 = ""  ;
		ent_14 = ""  ;
		ent_15 = ""  ;
		ent_16 = ""  ;
		ent_17 = ""  ;
		ent_18 = ""  ;
		ent_19 = ""  ;
		ent_20 = ""  ;
		last_update = new HRDateTime(0L);
	}
	/**
	 * The coalesce makes the first item of an employee with no rows 1, since max gives null, then
	 * 0, then 1; with stored items 1, 2 and 5 the result is 6. item_nr is replaced only when the
	 * select succeeds, so on failure it keeps its old value, and the select is closed in both
	 * cases with the same errorinfo.
	 */
	protected void getNextItemNumber(errorInfo errorinfo) {
		DbSelect sel = DbContext.get().createSelect();
		sel.setSqlString("select coalesce(max(item_nr),0)+1 as nr from " + getTableName() + 
			" where company_id = ? and emp_id = ?");
		sel.setParameter(company_id, 0);
		sel.setParameter(emp_id, 1);
		sel.select(errorinfo);
		if (errorinfo.isAllOk()) {
			item_nr = sel.getValue(0, item_nr);
		}
		sel.close(errorinfo);
	}

	/**
	 * Must equal the number of columns and placeholders in the insert, replace and select strings,
	 * which is 28.
	 */
	static public final int getFieldCountSTATIC() {
		return 28;
	}

	/**
	 * The string ends with a space, so text appended to it stays separated from the table name.
	 */
	static public final String getSelectStringSTATIC() {
		return "select company_id, emp_id, item_nr, nickname, row_id, deleted, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, last_update, sync_stamp from employee_entity_favourites ";
	}

	static public final String getTableNameSTATIC() {
		return "employee_entity_favourites";
	}

	/**
	 * Its three placeholders take the key in the order bound by bindStatementByPrimaryKey.
	 */
	@Override
	protected String getDeleteString() {
		return "delete from employee_entity_favourites where company_id = ? AND  emp_id = ? AND  item_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// The limit 1 inside exists stops at the first matching row; the result is a single
		// boolean column.
		return "select exists(select 1 from employee_entity_favourites where company_id = ? AND  emp_id = ? AND  item_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, emp_id, item_nr, nickname, row_id, deleted, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, last_update, sync_stamp from employee_entity_favourites WHERE company_id = ? AND  emp_id = ? ";
	}

	/**
	 * Twenty-eight placeholders in the order bound by bindAllColumns.
	 */
	@Override
	protected String getInsertString() {
		return "insert into employee_entity_favourites(company_id, emp_id, item_nr, nickname, row_id, deleted, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, last_update, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Same columns and placeholders as the insert string, so bindAllColumns serves both; replace
	 * into swaps out any row that has the same key.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into employee_entity_favourites(company_id, emp_id, item_nr, nickname, row_id, deleted, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, last_update, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, emp_id, item_nr, nickname, row_id, deleted, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, last_update, sync_stamp from employee_entity_favourites where company_id = ? AND  emp_id = ? AND  item_nr = ? ";
	}

	/**
	 * The key columns appear only in the where clause, so an update never changes a row's key;
	 * placeholder order matches bindForFullUpdate.
	 */
	@Override
	protected String getUpdateString() {
		return "update employee_entity_favourites set nickname = ?,  row_id = ?,  deleted = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  last_update = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  item_nr = ? ";
	}

}
