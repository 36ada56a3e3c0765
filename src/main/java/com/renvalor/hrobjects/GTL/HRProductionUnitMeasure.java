/*
 * Maps one row of production_unit_of_measure_gtl, keyed by unit_of_measure_id, to fields that can
 * be filled from a database row, a web-service JSON object or a protobuf message. The
 * DbSyncableDao base drives persistence by pairing each SQL string getter below with the bind
 * method of matching placeholder order, and reads rows back through getDbValues. The inherited
 * sync_stamp is written and read as the fourth column after the three fields declared here.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

import org.json.JSONException;

public class HRProductionUnitMeasure extends DbSyncableDao
{
	/**
	 * JSON key read into unit_of_measure_id.
	 */
	public static final String JSON_production_unit_of_measures="id";
	public static final String JSON_description="description";
	public static final String JSON_item_value="value";
	public static final String JSON_ARRAY = "production_unit_of_measures";

	protected String unit_of_measure_id;
	protected String description;
	protected String item_value;

	public HRProductionUnitMeasure()
	{

	}
	public int getFieldCount()
	{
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

	public String getUnitOfMeasureId()
	{
		return unit_of_measure_id;
	}
	public void setUnitOfMeasureId(String value)
	{
		unit_of_measure_id = value;
	}

	public String getDescription()
	{
		return description;
	}
	public void setDescription(String value)
	{
		description = value;
	}

	public String getItemValue()
	{
		return item_value;
	}
	public void setItemValue(String value)
	{
		item_value = value;
	}


	/**
	 * Binds positions 1 to 4 in the column order of the insert and replace strings; a bind failure
	 * is recorded in err while the method still returns true.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
	{
		stmt.bind(unit_of_measure_id, 1, err)
		.bind(description, 2, err)
		.bind(item_value, 3, err)
		.bind(sync_stamp, 4, err)
		;

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
	{
		stmt.bind(unit_of_measure_id, 1, err);
		return true;
	}

	/**
	 * The update string lists the set columns first and the key in its where clause, so the key is
	 * bound last at position 4; moving it would match the wrong row or none.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
	{
		stmt.bind(description, 1, err)
		.bind(item_value, 2, err)
		.bind(sync_stamp, 3, err)
		.bind(unit_of_measure_id, 4, err)
		;

		return true;
	}

	/**
	 * Query parameters are indexed from 0, unlike statement binds, which start at 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
	{
		qry.setParameter(unit_of_measure_id, 0);

		return true;
	}

	/**
	 * The full iterator SQL has no placeholders, so there is nothing to bind.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
	{
		return true;
	}

	/**
	 * Reads the four columns starting at nStart, so the mapping also works when these columns
	 * follow others in a wider result; strings are trimmed, so a padded "KG  " is kept as "KG".
	 */
	protected void getDbValues(DbBaseQuery qry, int nStart)
	{
		unit_of_measure_id = qry.getValue(nStart++, unit_of_measure_id).trim();
		description = qry.getValue(nStart++, description).trim();
		item_value = qry.getValue(nStart++, item_value).trim();
		sync_stamp = qry.getValue(nStart++, sync_stamp);
	}
	@Override
	protected void getDbValues(DbBaseQuery qry)
	{
		getDbValues(qry, 0);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRProductionUnitMeasure();
	}

	/**
	 * After the base reset, description and item_value become empty strings; unit_of_measure_id is
	 * not changed here.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		description = "";
		item_value = "";
	}

	/**
	 * getString throws JSONException when a key is absent, and fields assigned before that key
	 * stay overwritten.
	 */
	public void fromWebServiceValues(JSONObjectExt jsonData) throws JSONException
	{
		unit_of_measure_id = jsonData.getString(JSON_production_unit_of_measures);
		description = jsonData.getString(JSON_description);
		item_value = jsonData.getString(JSON_item_value);
	}

	/**
	 * Values are trimmed, as getDbValues trims database strings.
	 */
	public void fromProto(HrGtlData.ProductionUnitOfMeasureData data){
		unit_of_measure_id = data.getIdent().getId().trim();
		description = data.getDescription().trim();
		item_value = data.getItemValue().trim();
	}

	public static final int getFieldCountSTATIC()
	{
		return 4;
	}
	public static final String getSelectStringSTATIC() {
		return "select unit_of_measure_id, description, item_value, sync_stamp from production_unit_of_measure_gtl ";
	}
	public static final String getTableNameSTATIC()
	{
		return "production_unit_of_measure_gtl";
	}

	@Override
	protected String getDeleteString() {
		return "delete from production_unit_of_measure_gtl where unit_of_measure_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from production_unit_of_measure_gtl where unit_of_measure_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select unit_of_measure_id, description, item_value, sync_stamp from production_unit_of_measure_gtl";
	}

	@Override
	protected String getInsertString() {
		return "insert into production_unit_of_measure_gtl(unit_of_measure_id, description, item_value, sync_stamp) values(?, ?, ?, ?)";
	}

	/**
	 * replace into inserts the row or replaces the one with the same key, using the same bind
	 * order as insert.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into production_unit_of_measure_gtl(unit_of_measure_id, description, item_value, sync_stamp) values(?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select unit_of_measure_id, description, item_value, sync_stamp from production_unit_of_measure_gtl where unit_of_measure_id = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update production_unit_of_measure_gtl set description = ?,  item_value = ?,  sync_stamp = ? where unit_of_measure_id = ? ";
	}

}
