/*
 * Maps rows of the entities_d table, each tying a company, an entity type, an entity value and an
 * employee company to a sync stamp. The mapping is a DbSyncableDao. Each bind method fills the
 * placeholders of one SQL string below, so its values must follow that string's placeholder order.
 * getDbValues reads columns in the order of the select strings. customSyncTable removes the rows
 * of one type whose stamp is below the current sync level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;

public class HREntityDetail extends DbSyncableDao
{
	public static final String JSON_company_id = "idcompany";
	public static final String JSON_emp_company_id = "idcompany_d";
	public static final String JSON_entity_value = "code";

	protected String company_id;
	/**
	 * Kept as the enum but always written to the database as its HR code via getHRcode, and turned
	 * back with fromHRcode in getDbValues.
	 */
	protected IHREntity.EntityType entity_type_id;
	protected String entity_value;
	protected String emp_company_id;

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String company_id)
	{
		this.company_id = company_id;
	}

	public IHREntity.EntityType getEntityTypeId()
	{
		return entity_type_id;
	}

	public void setEntityTypeId(IHREntity.EntityType entity_type_id)
	{
		this.entity_type_id = entity_type_id;
	}

	public String getEntityValue()
	{
		return entity_value;
	}

	public void setEntityValue(String entity_value)
	{
		this.entity_value = entity_value;
	}

	public String getEmpCompanyId()
	{
		return emp_company_id;
	}

	public void setEmpCompanyId(String emp_company_id)
	{
		this.emp_company_id = emp_company_id;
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

	/**
	 * Binds all five columns in the order of getInsertString and getReplaceString; statement
	 * positions start at 1, unlike the query parameters below, which start at 0.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo err)
	{
		statement.bind(company_id, 1, err);
		statement.bind(entity_type_id.getHRcode(), 2, err);
		statement.bind(entity_value, 3, err);
		statement.bind(emp_company_id, 4, err);
		statement.bind(sync_stamp, 5, err);
		return true;
	}

	/**
	 * Binds the four key columns that getDeleteString and getExistenceQueryString filter on, in
	 * their where-clause order.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err)
	{
		statement.bind(company_id, 1, err);
		statement.bind(entity_type_id.getHRcode(), 2, err);
		statement.bind(entity_value, 3, err);
		statement.bind(emp_company_id, 4, err);
		return true;
	}

	/**
	 * getUpdateString sets sync_stamp before its where clause, so the stamp takes position 1 and
	 * the four key columns move to positions 2 to 5.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo err)
	{
		statement.bind(sync_stamp, 1, err);
		statement.bind(company_id, 2, err);
		statement.bind(entity_type_id.getHRcode(), 3, err);
		statement.bind(entity_value, 4, err);
		statement.bind(emp_company_id, 5, err);
		return true;
	}

	/**
	 * Fills the four 0-based parameters of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err)
	{
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		query.setParameter(emp_company_id, 3);
		return true;
	}

	/**
	 * Binds only three parameters because getFullIteratorString leaves emp_company_id out of its
	 * filter, so the iterator yields every employee-company row for one company, type and value.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err)
	{
		query.setParameter(company_id, 0);
		query.setParameter(entity_type_id.getHRcode(), 1);
		query.setParameter(entity_value, 2);
		return true;
	}

	/**
	 * Column index follows the select strings, from 0 for company_id to 4 for sync_stamp; the text
	 * columns are trimmed, so padded values come back without surrounding spaces.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		company_id = query.getValue(0, company_id).trim();
		entity_type_id = IHREntity.EntityType.fromHRcode(query.getValue(1, IHREntity.EntityType.getHRcodeTYPE()));
		entity_value = query.getValue(2, entity_value).trim();
		emp_company_id = query.getValue(3, emp_company_id).trim();
		sync_stamp = query.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HREntityDetail();
	}


	/**
	 * Deletes every row of the given type whose sync_stamp is below the context's sync level and
	 * returns what executeUpdateDelete returns. For example, with sync level 7, rows of that type
	 * stamped 6 or lower are removed and rows stamped 7 stay.
	 */
	public static int customSyncTable(IHREntity.EntityType entityType, DbSyncContext syncContext, errorInfo err)
	{
		int result;

		DbStatement statement = DbSelector.get().createStatement();
		statement.setSqlString(
				"delete from " + getTableNameSTATIC() +
						" where entity_type_id = ? and sync_stamp< ?");

		statement.bind(entityType.getHRcode(), 1, err);
		statement.bind(syncContext.getSyncLevel(err), 2, err);

		result = statement.executeUpdateDelete(err);

		return result;
	}

	/**
	 * Matches the five columns listed in getSelectStringSTATIC and getInsertString.
	 */
	public static final int getFieldCountSTATIC()
	{
		return 5;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select company_id, entity_type_id, entity_value, emp_company_id, sync_stamp from entities_d ";
	}

	public static final String getTableNameSTATIC()
	{
		return "entities_d";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from entities_d where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  emp_company_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from entities_d where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  emp_company_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, entity_type_id, entity_value, emp_company_id, sync_stamp from entities_d WHERE company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into entities_d(company_id, entity_type_id, entity_value, emp_company_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into entities_d(company_id, entity_type_id, entity_value, emp_company_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, entity_type_id, entity_value, emp_company_id, sync_stamp from entities_d where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  emp_company_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update entities_d set sync_stamp = ? where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  emp_company_id = ? ";
	}
}
