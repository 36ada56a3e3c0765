/*
 * Maps one row of the hm3_canteen table, keyed by canteen_id, to fields holding a description, a
 * currency id and boolean switches for reservation changes, multiple dishes and what diners are
 * shown. The table name and SQL strings are supplied for the DbSyncableDao base class. The bind
 * methods fill statement parameters in the same column order as those strings, with sync_stamp as
 * the last data column. getDbValues reads a result row back into the fields in that order.
 * Identity through equals, hashCode and toString rests on canteen_id alone.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/// <summary>
/// Canteen Data Access Object class
/// </summary>
public abstract class HM3CanteenDAO extends DbSyncableDao {

    //#region Stubs involving field canteen_id

    protected String canteen_id;

    public String getCanteenId() {
	return canteen_id;
    }

    public void setCanteenId(String value) {
	canteen_id = value;
    }

    //#endregion Stubs involving field canteen_id

    //#region Stubs involving field description

    protected String description;

    public String getDescription() {
	return description;
    }

    public void setDescription(String value) {
	description = value;
    }

    //#endregion Stubs involving field description

    //#region Stubs involving field can_change_reservation

    protected boolean can_change_reservation;

    public boolean getCanChangeReservation() {
	return can_change_reservation;
    }

    public void setCanChangeReservation(boolean value) {
	can_change_reservation = value;
    }

    //#endregion Stubs involving field can_change_reservation

    //#region Stubs involving field can_change_consumed

    protected boolean can_change_consumed;

    public boolean getCanChangeConsumed() {
	return can_change_consumed;
    }

    public void setCanChangeConsumed(boolean value) {
	can_change_consumed = value;
    }

    //#endregion Stubs involving field can_change_consumed

    //#region Stubs involving field can_delete_reservation

    protected boolean can_delete_reservation;

    public boolean getCanDeleteReservation() {
	return can_delete_reservation;
    }

    public void setCanDeleteReservation(boolean value) {
	can_delete_reservation = value;
    }

    //#endregion Stubs involving field can_delete_reservation

    //#region Stubs involving field allow_multi_dish

    protected boolean allow_multi_dish;

    public boolean getAllowMultiDish() {
	return allow_multi_dish;
    }

    public void setAllowMultiDish(boolean value) {
	allow_multi_dish = value;
    }

    //#endregion Stubs involving field allow_multi_dish

    //#region Stubs involving field view_price

    protected boolean view_price;

    public boolean getViewPrice() {
	return view_price;
    }

    public void setViewPrice(boolean value) {
	view_price = value;
    }

    //#endregion Stubs involving field view_price

    //#region Stubs involving field currency_id

    protected String currency_id;

    public String getCurrencyId() {
	return currency_id;
    }

    public void setCurrencyId(String value) {
	currency_id = value;
    }

    //#endregion Stubs involving field currency_id

    //#region Stubs involving field view_ingredients

    protected boolean view_ingredients;

    public boolean getViewIngredients() {
	return view_ingredients;
    }

    public void setViewIngredients(boolean value) {
	view_ingredients = value;
    }

    //#endregion Stubs involving field view_ingredients

    //#region Stubs involving field view_calories

    protected boolean view_calories;

    public boolean getViewCalories() {
	return view_calories;
    }

    public void setViewCalories(boolean value) {
	view_calories = value;
    }

    //#endregion Stubs involving field view_calories

    public static int getFieldCountSTATIC() {
	// Eleven: the ten fields declared here plus sync_stamp, matching the column lists and the
	// highest position used in bindAllColumns.
	return 11;
    }

    public int getFieldCount() {
	return getFieldCountSTATIC();
    }

    public static String getTableNameSTATIC() {
	return "hm3_canteen";
    }

    public String getTableName() {
	return getTableNameSTATIC();
    }

    /**
     * Builds the column list, optionally qualified by a table alias for use in joins. With alias
     * "c" it yields "c.canteen_id, c.description, ..., c.sync_stamp ", and with null it yields the
     * bare names. The %1$s specifier reuses the one prefix argument at every column, and the
     * trailing space lets callers append text directly.
     */
    public static String getColumnsStringSTATIC(String sz_table_alias) {
	String sz_prefix;

	if (sz_table_alias == null) {
	    sz_prefix = "";
	} else {
	    sz_prefix = sz_table_alias + ".";
	}

	String sz_fields = String.format(
		"%1$scanteen_id, %1$sdescription, %1$scan_change_reservation, %1$scan_change_consumed, %1$scan_delete_reservation, %1$sallow_multi_dish, %1$sview_price, %1$scurrency_id, %1$sview_ingredients, %1$sview_calories, %1$ssync_stamp ",
		sz_prefix);

	return sz_fields;

    }

    /**
     * Composes "select <columns>  from hm3_canteen " from the unprefixed list, leaving a trailing
     * space so a where or order by clause can follow.
     */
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
     * canteen row is returned.
     */
    protected String getFullIteratorString() {
	return "select canteen_id, description, can_change_reservation, can_change_consumed, can_delete_reservation, allow_multi_dish, view_price, currency_id, view_ingredients, view_calories, sync_stamp from hm3_canteen";
    }

    protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo info) {
	return true;
    }

    /**
     * Positions are 1-based and follow the column order of getInsertString and getReplaceString,
     * so reordering either side puts values in the wrong columns. Each bind returns the statement,
     * which allows the chain, and the method returns true without inspecting info.
     */
    protected boolean bindAllColumns(DbStatement s, errorInfo info) {
	s.bind(canteen_id, 1, info).bind(description, 2, info).bind(can_change_reservation, 3, info)
		.bind(can_change_consumed, 4, info).bind(can_delete_reservation, 5, info).bind(allow_multi_dish, 6, info)
		.bind(view_price, 7, info).bind(currency_id, 8, info).bind(view_ingredients, 9, info)
		.bind(view_calories, 10, info).bind(sync_stamp, 11, info);

	return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
	s.bind(canteen_id, 1, info);

	return true;
    }

    /**
     * The nine data fields and sync_stamp fill positions 1 to 10 of the set clause in
     * getUpdateString, and canteen_id at 11 fills its where clause, so the key itself is never
     * changed by an update.
     */
    protected boolean bindForFullUpdate(DbStatement s, errorInfo info) {
	s.bind(description, 1, info).bind(can_change_reservation, 2, info).bind(can_change_consumed, 3, info)
		.bind(can_delete_reservation, 4, info).bind(allow_multi_dish, 5, info).bind(view_price, 6, info)
		.bind(currency_id, 7, info).bind(view_ingredients, 8, info).bind(view_calories, 9, info)
		.bind(sync_stamp, 10, info).bind(canteen_id, 11, info);

	return true;
    }

    /**
     * Query parameters are 0-based, unlike the 1-based statement binds above, and index 0 is the
     * one key placeholder that the key-based strings carry.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo info) {
	dbq.setParameter(canteen_id, 0);

		return true;
    }

    protected String getDeleteString() {
	return "delete from hm3_canteen where canteen_id = ?";
    }

    protected String getExistenceQueryString() {
	return "select exists(select 1 from hm3_canteen where canteen_id = ? limit 1)";
    }

    protected String getInsertString() {
	return "insert into hm3_canteen(canteen_id, description, can_change_reservation, can_change_consumed, can_delete_reservation, allow_multi_dish, view_price, currency_id, view_ingredients, view_calories, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Uses the same column list and bind order as the insert; replace into writes over a row with
     * the same key instead of failing on it.
     */
    protected String getReplaceString() {
	return "replace into hm3_canteen(canteen_id, description, can_change_reservation, can_change_consumed, can_delete_reservation, allow_multi_dish, view_price, currency_id, view_ingredients, view_calories, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
	return "select canteen_id, description, can_change_reservation, can_change_consumed, can_delete_reservation, allow_multi_dish, view_price, currency_id, view_ingredients, view_calories, sync_stamp from hm3_canteen where canteen_id = ?";
    }

    protected String getUpdateString() {
	return "update hm3_canteen set description = ?, can_change_reservation = ?, can_change_consumed = ?, can_delete_reservation = ?, allow_multi_dish = ?, view_price = ?, currency_id = ?, view_ingredients = ?, view_calories = ?, sync_stamp = ?  where canteen_id = ?";
    }

    /**
     * Reads eleven consecutive columns starting at iFieldOffset, in getColumnsStringSTATIC order,
     * so the row can be taken from a wider select; with offset 3, canteen_id comes from column 3
     * and sync_stamp from 13. The second argument to each getValue is the current field, whose
     * static type picks the overload. The three string columns are trimmed of surrounding
     * whitespace.
     */
    public void getDbValues(DbBaseQuery dbq, int iFieldOffset) {
		int i = iFieldOffset;

		canteen_id = dbq.getValue(i++, canteen_id).trim();
		description = dbq.getValue(i++, description).trim();
		can_change_reservation = dbq.getValue(i++, can_change_reservation);
		can_change_consumed = dbq.getValue(i++, can_change_consumed);
		can_delete_reservation = dbq.getValue(i++, can_delete_reservation);
		allow_multi_dish = dbq.getValue(i++, allow_multi_dish);
		view_price = dbq.getValue(i++, view_price);
		currency_id = dbq.getValue(i++, currency_id).trim();
		view_ingredients = dbq.getValue(i++, view_ingredients);
		view_calories = dbq.getValue(i++, view_calories);
		sync_stamp = dbq.getValue(i++, sync_stamp);

    }

    public void getDbValues(DbBaseQuery dbq) {
	this.getDbValues(dbq, 0);
    }

    /**
     * Resets each data field to an empty string or false after the base reset, but leaves
     * canteen_id as it is, so the object keeps its key and identity.
     */
    public void emptyValues() {
		super.emptyValues();

		description = "";
		can_change_reservation = false;
		can_change_consumed = false;
		can_delete_reservation = false;
		allow_multi_dish = false;
		view_price = false;
		currency_id = "";
		view_ingredients = false;
		view_calories = false;
    }

    @Override
    public String toString() {
	// Joins the key fields with "/". With a single key field, the result is just canteen_id.
	return StringUtilities.join("/", Arrays.asList(canteen_id));
    }

    @Override
    public int hashCode() {
    	// Hashes the key text, so objects with the same canteen_id hash alike; changing canteen_id
    	// while the object sits in a hash-based collection leaves it filed under the old hash.
    	return toString().hashCode();
    }

    @Override
    public boolean equals(Object rhs) {
	// Any subclass instance passes this check, and only canteen_id is compared; the other fields
	// play no part.
	if (!(rhs instanceof HM3CanteenDAO)) {
	    return false;
	}

	if (StringUtilities.Equal(((HM3CanteenDAO) rhs).canteen_id, canteen_id) == false) {
	    return false;
	}

	return true;
    }

}
