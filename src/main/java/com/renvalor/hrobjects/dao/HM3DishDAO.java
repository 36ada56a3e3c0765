/*
 * Maps one row of hm3_dish, a dish line within a reservation keyed by the pair reservation_id and
 * dish_id, with type, description, quantity, price, notes, ingredients and calories. The SQL
 * strings and bind methods share one column order, with sync_stamp as the last data column, while
 * the update places both key columns in its where clause. The full iterator is filtered by
 * reservation_id, so it lists the dishes of one reservation and needs that field set first.
 * Equality and hashing depend on both key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/// <summary>
/// Dish Data Access Object class
/// </summary>
public abstract class HM3DishDAO extends DbSyncableDao {

    //#region Stubs involving field reservation_id

    protected String reservation_id;

    public String getReservationId() {
	return reservation_id;
    }

    public void setReservationId(String value) {
	reservation_id = value;
    }

    //#endregion Stubs involving field reservation_id

    //#region Stubs involving field dish_id

    protected String dish_id;

    public String getDishId() {
	return dish_id;
    }

    public void setDishId(String value) {
	dish_id = value;
    }

    //#endregion Stubs involving field dish_id

    //#region Stubs involving field type_id

    protected String type_id;

    public String getTypeId() {
	return type_id;
    }

    public void setTypeId(String value) {
	type_id = value;
    }

    //#endregion Stubs involving field type_id

    //#region Stubs involving field description

    protected String description;

    public String getDescription() {
	return description;
    }

    public void setDescription(String value) {
	description = value;
    }

    //#endregion Stubs involving field description

    //#region Stubs involving field quantity

    protected int quantity;

    public int getQuantity() {
	return quantity;
    }

    public void setQuantity(int value) {
	quantity = value;
    }

    //#endregion Stubs involving field quantity

    //#region Stubs involving field price

    protected float price;

    public float getPrice() {
	return price;
    }

    public void setPrice(float value) {
	price = value;
    }

    //#endregion Stubs involving field price

    //#region Stubs involving field notes

    protected String notes;

    public String getNotes() {
	return notes;
    }

    public void setNotes(String value) {
	notes = value;
    }

    //#endregion Stubs involving field notes

    //#region Stubs involving field ingredients

    protected String ingredients;

    public String getIngredients() {
	return ingredients;
    }

    public void setIngredients(String value) {
	ingredients = value;
    }

    //#endregion Stubs involving field ingredients

    //#region Stubs involving field calories

    protected int calories;

    public int getCalories() {
	return calories;
    }

    public void setCalories(int value) {
	calories = value;
    }

    //#endregion Stubs involving field calories

    public static int getFieldCountSTATIC() {
	// Ten: the nine fields declared here plus sync_stamp.
	return 10;
    }

    public int getFieldCount() {
	return getFieldCountSTATIC();
    }

    public static String getTableNameSTATIC() {
	return "hm3_dish";
    }

    public String getTableName() {
	return getTableNameSTATIC();
    }

    /**
     * With alias "d" this yields "d.reservation_id, d.dish_id, ..., d.sync_stamp ", and null
     * yields the bare names.
     */
    public static String getColumnsStringSTATIC(String sz_table_alias) {
	String sz_prefix;

	if (sz_table_alias == null) {
	    sz_prefix = "";
	} else {
	    sz_prefix = sz_table_alias + ".";
	}

	String sz_fields = String.format(
		"%1$sreservation_id, %1$sdish_id, %1$stype_id, %1$sdescription, %1$squantity, %1$sprice, %1$snotes, %1$singredients, %1$scalories, %1$ssync_stamp ",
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

    protected String getFullIteratorString() {
	return "select reservation_id, dish_id, type_id, description, quantity, price, notes, ingredients, calories, sync_stamp from hm3_dish WHERE reservation_id = ?";
    }

    /**
     * Fills the iterator's only placeholder, at 0-based index 0, with the current reservation_id,
     * so that field must be set before iterating.
     */
    protected boolean bindFullIterator(DbBaseQuery dbq, errorInfo info) {
	dbq.setParameter(reservation_id, 0);
	
	return true;
    }
    
    /**
     * Positions are 1-based and follow the column order of the insert and replace strings.
     * quantity and calories bind as int and price as float through the matching overloads.
     */
    protected boolean bindAllColumns(DbStatement s, errorInfo info) {
	s.bind(reservation_id, 1, info).bind(dish_id, 2, info).bind(type_id, 3, info).bind(description, 4, info)
		.bind(quantity, 5, info).bind(price, 6, info).bind(notes, 7, info).bind(ingredients, 8, info)
		.bind(calories, 9, info).bind(sync_stamp, 10, info);

	return true;
    }

    /**
     * Binds the composite key in the order the where clauses name it: reservation_id at 1, then
     * dish_id at 2.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
	s.bind(reservation_id, 1, info).bind(dish_id, 2, info);

	return true;
    }

    /**
     * The seven non-key fields and sync_stamp fill positions 1 to 8 of the set clause.
     * reservation_id and dish_id follow at 9 and 10 for the where clause, so the key itself is
     * never updated.
     */
    protected boolean bindForFullUpdate(DbStatement s, errorInfo info) {
	s.bind(type_id, 1, info).bind(description, 2, info).bind(quantity, 3, info).bind(price, 4, info)
		.bind(notes, 5, info).bind(ingredients, 6, info).bind(calories, 7, info).bind(sync_stamp, 8, info)
		.bind(reservation_id, 9, info).bind(dish_id, 10, info);

	return true;
    }

    /**
     * Uses 0-based parameters for the two key placeholders, reservation_id first and dish_id
     * second.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbq, errorInfo info) {
	dbq.setParameter(reservation_id, 0);
	dbq.setParameter(dish_id, 1);

		return true;
    }

    protected String getDeleteString() {
	return "delete from hm3_dish where reservation_id = ? AND dish_id = ?";
    }

    protected String getExistenceQueryString() {
	return "select exists(select 1 from hm3_dish where reservation_id = ? AND dish_id = ? limit 1)";
    }

    protected String getInsertString() {
	return "insert into hm3_dish(reservation_id, dish_id, type_id, description, quantity, price, notes, ingredients, calories, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getReplaceString() {
	return "replace into hm3_dish(reservation_id, dish_id, type_id, description, quantity, price, notes, ingredients, calories, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
	return "select reservation_id, dish_id, type_id, description, quantity, price, notes, ingredients, calories, sync_stamp from hm3_dish where reservation_id = ? AND dish_id = ?";
    }

    protected String getUpdateString() {
	return "update hm3_dish set type_id = ?, description = ?, quantity = ?, price = ?, notes = ?, ingredients = ?, calories = ?, sync_stamp = ?  where reservation_id = ? AND dish_id = ?";
    }

    /**
     * Reads ten columns from iFieldOffset onward; with offset 0, reservation_id is read from
     * column 0 and sync_stamp from column 9. Only the three id strings and description are
     * trimmed, while notes and ingredients keep their whitespace as stored.
     */
    public void getDbValues(DbBaseQuery dbq, int iFieldOffset) {
		int i = iFieldOffset;

		reservation_id = dbq.getValue(i++, reservation_id).trim();
		dish_id = dbq.getValue(i++, dish_id).trim();
		type_id = dbq.getValue(i++, type_id).trim();
		description = dbq.getValue(i++, description).trim();
		quantity = dbq.getValue(i++, quantity);
		price = dbq.getValue(i++, price);
		notes = dbq.getValue(i++, notes);
		ingredients = dbq.getValue(i++, ingredients);
		calories = dbq.getValue(i++, calories);
		sync_stamp = dbq.getValue(i++, sync_stamp);

    }

    public void getDbValues(DbBaseQuery dbq) {
	this.getDbValues(dbq, 0);
    }

    /**
     * Both key fields survive the reset, so the object still addresses the same row. Numbers go to
     * 0 and strings to empty.
     */
    public void emptyValues() {
		super.emptyValues();

		type_id = "";
		description = "";
		quantity = 0;
		price = 0;
		notes = "";
		ingredients = "";
		calories = 0;
    }

    @Override
	public String toString() {
		// Produces key text such as "R1/D7" for reservation R1 and dish D7, which hashCode reuses.
		return StringUtilities.join("/", Arrays.asList(reservation_id, dish_id));
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
    public boolean equals(Object o) {
		// Compares dish_id only when reservation_id matches. Any other type or a differing key
		// field gives false, and non-key fields are ignored.
		if (o instanceof HM3DishDAO) {
			HM3DishDAO tmp_dao = (HM3DishDAO) o;
		return StringUtilities.Equal(tmp_dao.reservation_id, reservation_id) ? 
				StringUtilities.Equal(tmp_dao.dish_id, dish_id) : false;
    	}
    	else {
    		return false;
    	}
    }
}
