/*
 * Maps one row of timesheet_crcs onto this object: an eight-column key (company, employee,
 * item_date, item_type, entity type value, entity company, entity id and hr_reason_id) plus a long
 * crc and the inherited sync_stamp. It supplies the SQL strings and bindings that the parent
 * syncable DAO runs. The column list, the insert, replace and select strings, and getDbValues all
 * share one ten-column order. Updates change only crc and sync_stamp, binding them first and the
 * key after them. The full iterator filters on the first seven key columns, so it returns every
 * hr_reason_id row for one employee, date, item type and entity, and those seven fields must be
 * set before iterating.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRTimesheetDayCrcDAO extends DbSyncableDao
{
	protected String company_id;
	protected String emp_id;
	/**
	 * Part of the key; toString and equals call methods on it, so it must be non-null before
	 * either is used.
	 */
	protected IHRDate item_date;
	protected int item_type;
	protected int entity_type_value;
	protected String entity_company_id;
	protected String entity_id;
	protected String hr_reason_id;
	/**
	 * The only data column besides sync_stamp; emptyValues resets it to 0.
	 */
	protected long crc;
	
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	/**
	 * Ten-column list with an optional "table." prefix: "t" gives "t.company_id, t.emp_id, ...,
	 * t.sync_stamp " and null leaves the names bare.
	 */
	public static String getColumnsStringSTATIC(String table)
	{
		return String.format(
			"%1$scompany_id, %1$semp_id, %1$sitem_date, %1$sitem_type, %1$sentity_type_value, %1$sentity_company_id, %1$sentity_id, %1$shr_reason_id, %1$scrc, %1$ssync_stamp ",
			(table != null) ? table + "." : ""
		);
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	public String getCompanyId()
	{
		return company_id;
	}
	
	public void setCompanyId(String new_value)
	{
		company_id = new_value;
	}
	
	public String getEmpId()
	{
		return emp_id;
	}
	
	public void setEmpId(String new_value)
	{
		emp_id = new_value;
	}
	
	public IHRDate getItemDate()
	{
		return item_date;
	}
	
	public void setItemDate(IHRDate new_value)
	{
		item_date = new_value;
	}
	
	public int getItemType()
	{
		return item_type;
	}
	
	public void setItemType(int new_value)
	{
		item_type = new_value;
	}
	
	public int getEntityTypeValue()
	{
		return entity_type_value;
	}
	
	public void setEntityTypeValue(int new_value)
	{
		entity_type_value = new_value;
	}
	
	public String getEntityCompanyId()
	{
		return entity_company_id;
	}
	
	public void setEntityCompanyId(String new_value)
	{
		entity_company_id = new_value;
	}
	
	public String getEntityId()
	{
		return entity_id;
	}
	
	public void setEntityId(String new_value)
	{
		entity_id = new_value;
	}
	
	public String getHrReasonId()
	{
		return hr_reason_id;
	}
	
	public void setHrReasonId(String new_value)
	{
		hr_reason_id = new_value;
	}
	
	public long getCrc()
	{
		return crc;
	}
	
	public void setCrc(long new_value)
	{
		crc = new_value;
	}
	
	
	/**
	 * Binds all ten columns at positions 1 to 10, in insert and replace order.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error)
	{
		statement
		.bind(company_id, 1, error)
		.bind(emp_id, 2, error)
		.bind(item_date, 3, error)
		.bind(item_type, 4, error)
		.bind(entity_type_value, 5, error)
		.bind(entity_company_id, 6, error)
		.bind(entity_id, 7, error)
		.bind(hr_reason_id, 8, error)
		.bind(crc, 9, error)
		.bind(sync_stamp, 10, error);
		return true;
	}
	
	/**
	 * Binds the eight key columns at positions 1 to 8, matching the order of the where clauses in
	 * the delete, existence and select-by-key strings. crc and sync_stamp are not bound.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error)
	{
		statement
		.bind(company_id, 1, error)
		.bind(emp_id, 2, error)
		.bind(item_date, 3, error)
		.bind(item_type, 4, error)
		.bind(entity_type_value, 5, error)
		.bind(entity_company_id, 6, error)
		.bind(entity_id, 7, error)
		.bind(hr_reason_id, 8, error);
		return true;
	}
	
	/**
	 * crc and sync_stamp take positions 1 and 2 and the key takes 3 to 10, matching
	 * getUpdateString.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error)
	{
		statement
		.bind(crc, 1, error)
		.bind(sync_stamp, 2, error)
		.bind(company_id, 3, error)
		.bind(emp_id, 4, error)
		.bind(item_date, 5, error)
		.bind(item_type, 6, error)
		.bind(entity_type_value, 7, error)
		.bind(entity_company_id, 8, error)
		.bind(entity_id, 9, error)
		.bind(hr_reason_id, 10, error);
		return true;
	}
	
	/**
	 * Binds the same eight key values as bindStatementByPrimaryKey, but query parameters count
	 * from 0, so hr_reason_id goes to index 7.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(item_date, 2);
		query.setParameter(item_type, 3);
		query.setParameter(entity_type_value, 4);
		query.setParameter(entity_company_id, 5);
		query.setParameter(entity_id, 6);
		query.setParameter(hr_reason_id, 7);
		return true;
	}
	
	/**
	 * Binds the seven placeholders of getFullIteratorString at indexes 0 to 6. hr_reason_id is not
	 * bound because the iterator covers all reasons.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(item_date, 2);
		query.setParameter(item_type, 3);
		query.setParameter(entity_type_value, 4);
		query.setParameter(entity_company_id, 5);
		query.setParameter(entity_id, 6);
		return true;
	}
	
	/**
	 * Reads ten columns from start_column on, in getColumnsStringSTATIC order. The five String
	 * columns are trimmed, while item_date, the ints, crc and sync_stamp are kept as returned.
	 * With start_column 0, crc comes from 8 and sync_stamp from 9.
	 */
	public void getDbValues(DbBaseQuery query, int start_column)
	{
		company_id = query.getValue(start_column++, company_id).trim();
		emp_id = query.getValue(start_column++, emp_id).trim();
		item_date = query.getValue(start_column++, item_date);
		item_type = query.getValue(start_column++, item_type);
		entity_type_value = query.getValue(start_column++, entity_type_value);
		entity_company_id = query.getValue(start_column++, entity_company_id).trim();
		entity_id = query.getValue(start_column++, entity_id).trim();
		hr_reason_id = query.getValue(start_column++, hr_reason_id).trim();
		crc = query.getValue(start_column++, crc);
		sync_stamp = query.getValue(start_column++, sync_stamp);
	}
	
	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}
	
	/**
	 * Only crc is cleared on top of the parent's reset; all eight key fields keep their values.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		crc = 0l;
	}
	
	/**
	 * Joins the eight key parts with "/". For example, company "C1", employee "E7", item_type 2,
	 * entity_type_value 1, entity company "C1", entity "X9" and reason "R3" give "C1/E7/" +
	 * item_date.toString() + "/2/1/C1/X9/R3". crc is not included.
	 */
	@Override
	public String toString
	(
	)
	{
		return StringUtilities.join
		(
			"/",
			Arrays.asList
			(
				company_id,
				emp_id,
				item_date.toString(),
				String.valueOf (item_type),
				String.valueOf (entity_type_value),
				entity_company_id,
				entity_id,
				hr_reason_id
			)
		)
		;
	}
	
	/**
	 * Built from toString, so it covers the same eight key fields that equals compares.
	 */
	@Override
	public int hashCode
	(
	)
	{
		return toString().hashCode();
	}
	
	/**
	 * Compares the eight key fields: Strings through StringUtilities.Equal, item_date through its
	 * own equals, and the two ints with ==. crc and sync_stamp play no part.
	 */
	@Override
	public boolean equals
	(
		Object other
	)
	{
		return
		(
			(other instanceof HRTimesheetDayCrcDAO)
			&&
			(StringUtilities.Equal (((HRTimesheetDayCrcDAO)other).company_id, company_id))
			&&
			(StringUtilities.Equal (((HRTimesheetDayCrcDAO)other).emp_id, emp_id))
			&&
			(item_date.equals(((HRTimesheetDayCrcDAO)other).item_date))
			&&
			(((HRTimesheetDayCrcDAO)other).item_type == item_type)
			&&
			(((HRTimesheetDayCrcDAO)other).entity_type_value == entity_type_value)
			&&
			(StringUtilities.Equal (((HRTimesheetDayCrcDAO)other).entity_company_id, entity_company_id))
			&&
			(StringUtilities.Equal (((HRTimesheetDayCrcDAO)other).entity_id, entity_id))
			&&
			(StringUtilities.Equal (((HRTimesheetDayCrcDAO)other).hr_reason_id, hr_reason_id))
		)
		;
	}
	
	/**
	 * Nine declared fields plus sync_stamp.
	 */
	public static int getFieldCountSTATIC()
	{
		return 10;
	}
	
	public static String getTableNameSTATIC()
	{
		return "timesheet_crcs";
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from timesheet_crcs where company_id = ? AND emp_id = ? AND item_date = ? AND item_type = ? AND entity_type_value = ? AND entity_company_id = ? AND entity_id = ? AND hr_reason_id = ?";
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from timesheet_crcs where company_id = ? AND emp_id = ? AND item_date = ? AND item_type = ? AND entity_type_value = ? AND entity_company_id = ? AND entity_id = ? AND hr_reason_id = ? limit 1)";
	}
	
	/**
	 * Has no hr_reason_id condition, so the iterator yields one row per reason for the given first
	 * seven key values.
	 */
	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, emp_id, item_date, item_type, entity_type_value, entity_company_id, entity_id, hr_reason_id, crc, sync_stamp from timesheet_crcs WHERE company_id = ? AND emp_id = ? AND item_date = ? AND item_type = ? AND entity_type_value = ? AND entity_company_id = ? AND entity_id = ?";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into timesheet_crcs(company_id, emp_id, item_date, item_type, entity_type_value, entity_company_id, entity_id, hr_reason_id, crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getReplaceString()
	{
		return "replace into timesheet_crcs(company_id, emp_id, item_date, item_type, entity_type_value, entity_company_id, entity_id, hr_reason_id, crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, item_date, item_type, entity_type_value, entity_company_id, entity_id, hr_reason_id, crc, sync_stamp from timesheet_crcs where company_id = ? AND emp_id = ? AND item_date = ? AND item_type = ? AND entity_type_value = ? AND entity_company_id = ? AND entity_id = ? AND hr_reason_id = ?";
	}
	
	/**
	 * Only crc and sync_stamp change; all eight key columns form the where clause.
	 */
	@Override
	protected String getUpdateString()
	{
		return "update timesheet_crcs set crc = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND item_date = ? AND item_type = ? AND entity_type_value = ? AND entity_company_id = ? AND entity_id = ? AND hr_reason_id = ?";
	}
}
