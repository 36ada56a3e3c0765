/*
 * Maps one row of hm3_menu, keyed by reservation_id alone, holding the canteen and menu ids, a
 * description, the menu date and time, and a consumed flag. The SQL strings and bind methods share
 * one column order ending in sync_stamp. The update moves reservation_id to the where clause, so
 * canteen_id and menu_id can change. menu_time goes to the database through toDbField and comes
 * back through HRSpecializedTime.buildFromDbField, so those two conversions must stay in
 * agreement. Identity rests on reservation_id.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

/// <summary>
/// Menu Data Access Object class
/// </summary>
public abstract class HM3MenuDAO extends DbSyncableDao {

    //#region Stubs involving field reservation_id

    protected String reservation_id;

    public String getReservationId() {
	return reservation_id;
    }

    public void setReservationId(String value) {
	reservation_id = value;
    }

    //#endregion Stubs involving field reservation_id

    //#region Stubs involving field canteen_id

    protected String canteen_id;

    public String getCanteenId() {
	return canteen_id;
    }

    public void setCanteenId(String value) {
	canteen_id = value;
    }

    //#endregion Stubs involving field canteen_id

    //#region Stubs involving field menu_id

    protected String menu_id;

    public String getMenuId() {
	return menu_id;
    }

    public void setMenuId(String value) {
	menu_id = value;
    }

    //#endregion Stubs involving field menu_id

    //#region Stubs involving field description

    protected String description;

    public String getDescription() {
	return description;
    }

    public void setDescription(String value) {
	description = value;
    }

    //#endregion Stubs involving field description

    //#region Stubs involving field menu_date

    protected IHRDate menu_date;

    public IHRDate getMenuDate() {
	return menu_date;
    }

    public void setMenuDate(IHRDate value) {
	menu_date = value;
    }

    //#endregion Stubs involving field menu_date

    //#region Stubs involving field menu_time

    protected IHRSpecializedTime menu_time;

    public IHRSpecializedTime getMenuTime() {
	return menu_time;
    }

    public void setMenuTime(IHRSpecializedTime value) {
	menu_time = value;
    }

    //#endregion Stubs involving field menu_time

    //#region Stubs involving field is_consumed

    protected boolean is_consumed;

    public boolean getIsConsumed() {
	return is_consumed;
    }

    public void setIsConsumed(boolean value) {
	is_consumed = value;
    }

    //#endregion Stubs involving field is_consumed

    public static int getFieldCountSTATIC() {
		// Eight: the seven fields declared here plus sync_stamp.
		return 8;
    }

    public int getFieldCount() {
		return getFieldCountSTATIC();
    }

    public static String getTableNameSTATIC() {
		return "hm3_menu";
    }

    public String getTableName() {
		return getTableNameSTATIC();
    }

    /**
     * With alias "m" the list reads "m.reservation_id, m.canteen_id, ..., m.sync_stamp ", and null
     * gives the bare names.
     */
    public static String getColumnsStringSTATIC(String sz_table_alias) {
		String sz_prefix;
	
		if (sz_table_alias == null) {
		    sz_prefix = "";
		} else {
		    sz_prefix = sz_table_alias + ".";
		}
	
		String sz_fields = String.format(
			"%1$sreservation_id, %1$scanteen_id, %1$smenu_id, %1$sdescription, %1$smenu_date, %1$smenu_time, %1$sis_consumed, %1$ssync_stamp ",
			sz_prefix);
	
		return sz_fields;
	
    }

    public static String getSelectStringSTATIC() {
		String sz_prologue = "select ";
		String sz_epilogue = " from " + getTableNameSTATIC() + " ";
	
		return sz_prologue + getColumnsStringSTATIC(null) + sz_epilogue;
    }

    public String getSelectString() {
	return getSelectStringSTATIC();
    }

    /**
     * Has no where clause and no placeholder, so bindFullIterator has nothing to set and every
     * menu row is returned.
     */
    protected String getFullIteratorString() {
	return "select reservation_id, canteen_id, menu_id, description, menu_date, menu_time, is_consumed, sync_stamp from hm3_menu";
    }

    protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo info) {
	return true;
    }

    /**
     * menu_time is bound in its database form from toDbField, so the field must hold an object
     * here; emptyValues leaves it as HRSpecializedTime.zero() rather than null.
     */
    protected boolean bindAllColumns(DbStatement s, errorInfo info) {
	s.bind(reservation_id, 1, info).bind(canteen_id, 2, info).bind(menu_id, 3, info).bind(description, 4, info)
		.bind(menu_date, 5, info).bind(menu_time.toDbField(), 6, info).bind(is_consumed, 7, info)
		.bind(sync_stamp, 8, info);

	return true;
    }

    /**
     * Only reservation_id is bound, matching the one placeholder in the delete, existence and
     * select-by-key strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
	s.bind(reservation_id, 1, info);

	return true;
    }

    /**
     * Positions 1 to 7 carry the set clause, canteen_id through sync_stamp, and reservation_id at
     * 8 fills the where clause.
     */
    protected boolean bindForFullUpdate(DbStatement s, errorInfo info) {
	s.bind(canteen_id, 1, info).bind(menu_id, 2, info).bind(description, 3, info).bind(menu_date, 4, info)
		.bind(menu_time.toDbField(), 5, info).bind(is_consumed, 6, info).bind(sync_stamp, 7, info)
		.bind(reservation_id, 8, info);

	return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo info) {
	dbq.setParameter(reservation_id, 0);

		return true;
    }

    protected String getDeleteString() {
	return "delete from hm3_menu where reservation_id = ?";
    }

    protected String getExistenceQueryString() {
	return "select exists(select 1 from hm3_menu where reservation_id = ? limit 1)";
    }

    protected String getInsertString() {
	return "insert into hm3_menu(reservation_id, canteen_id, menu_id, description, menu_date, menu_time, is_consumed, sync_stamp) values(?,?,?,?,?,?,?,?)";
    }

    protected String getReplaceString() {
	return "replace into hm3_menu(reservation_id, canteen_id, menu_id, description, menu_date, menu_time, is_consumed, sync_stamp) values(?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
	return "select reservation_id, canteen_id, menu_id, description, menu_date, menu_time, is_consumed, sync_stamp from hm3_menu where reservation_id = ?";
    }

    protected String getUpdateString() {
	return "update hm3_menu set canteen_id = ?, menu_id = ?, description = ?, menu_date = ?, menu_time = ?, is_consumed = ?, sync_stamp = ?  where reservation_id = ?";
    }

    /**
     * Reads eight columns from iFieldOffset onward; with offset 2, reservation_id comes from
     * column 2 and sync_stamp from column 9. menu_time is read using the type from
     * HRSpecializedTime.getDbFieldTYPE() and then rebuilt, whereas menu_date is read directly. The
     * four string columns are trimmed.
     */
    public void getDbValues(DbBaseQuery dbq, int iFieldOffset) {
		int i = iFieldOffset;

		reservation_id = dbq.getValue(i++, reservation_id).trim();
		canteen_id = dbq.getValue(i++, canteen_id).trim();
		menu_id = dbq.getValue(i++, menu_id).trim();
		description = dbq.getValue(i++, description).trim();
		menu_date = dbq.getValue(i++, menu_date);
		menu_time = HRSpecializedTime.buildFromDbField(dbq.getValue(i++,HRSpecializedTime.getDbFieldTYPE()));
		is_consumed = dbq.getValue(i++, is_consumed);
		sync_stamp = dbq.getValue(i++, sync_stamp);

    }

    public void getDbValues(DbBaseQuery dbq) {
	this.getDbValues(dbq, 0);
    }

    /**
     * Clears everything but reservation_id. The date and time get their zero values rather than
     * null, which keeps the later toDbField calls in the bind methods working.
     */
    public void emptyValues() {
		super.emptyValues();

		canteen_id = "";
		menu_id = "";
		description = "";
		menu_date = HRDate.zero();
		menu_time = HRSpecializedTime.zero();
		is_consumed = false;
    }

    @Override
    public String toString() {
	return StringUtilities.join("/", Arrays.asList(reservation_id));
    }

    @Override
    public int hashCode() {
		return toString().hashCode();
    }

    @Override
    public boolean equals(Object rhs) {
	// Equality checks only reservation_id, so two menus that differ in other fields are still
	// equal, which is consistent with hashCode over toString.
	if (!(rhs instanceof HM3MenuDAO)) {
	    return false;
	}

	if (StringUtilities.Equal(((HM3MenuDAO) rhs).reservation_id, reservation_id) == false) {
	    return false;
	}

	return true;
    }

}
