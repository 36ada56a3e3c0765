/*
 * Keeps one status row per maintenance deadline in car_fleet_maintenance_deadlines_se. The row
 * uses the same company_id, car_id and row_nr key and stores infos, warning and error flags and a
 * sync stamp. setPrimaryKeyFromSourceDao copies the key from a deadline so the two rows pair up.
 * The statement binds and getDbValues follow the column order of the SQL strings at the bottom, as
 * in the deadline class.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetMaintenanceDeadlineSE extends HRDbBidirectionalSE
{
	protected String company_id;
	protected String car_id;
	protected int row_nr;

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

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String company_id)
	{
		this.company_id = company_id;
	}

	public String getCarId()
	{
		return car_id;
	}

	public void setCarId(String car_id)
	{
		this.car_id = car_id;
	}

	public int getRowNr()
	{
		return row_nr;
	}

	public void setRowNr(int row_nr)
	{
		this.row_nr = row_nr;
	}

	/**
	 * Positions 1 to 7 follow the insert and replace column list; infos, has_warnings, has_errors
	 * and sync_stamp are fields of the base class.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info)
	{
		stmt.bind(company_id, 1, err_info);
		stmt.bind(car_id, 2, err_info);
		stmt.bind(row_nr, 3, err_info);
		stmt.bind(infos, 4, err_info);
		stmt.bind(has_warnings, 5, err_info);
		stmt.bind(has_errors, 6, err_info);
		stmt.bind(sync_stamp, 7, err_info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info)
	{
		stmt.bind(company_id, 1, err_info);
		stmt.bind(car_id, 2, err_info);
		stmt.bind(row_nr, 3, err_info);
		return true;
	}

	/**
	 * The four SET columns are bound first and the key last, matching getUpdateString.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info)
	{
		int i;

		i = 1;
		stmt.bind(infos, i++, err_info);
		stmt.bind(has_warnings, i++, err_info);
		stmt.bind(has_errors, i++, err_info);
		stmt.bind(sync_stamp, i++, err_info);
		stmt.bind(company_id, i++, err_info);
		stmt.bind(car_id, i++, err_info);
		stmt.bind(row_nr, i++, err_info);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		query.setParameter(row_nr, 2);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		// Reads in select-string order; only the string key columns are trimmed.
		int i = 0;

		company_id = query.getValue(i++, company_id).trim();
		car_id = query.getValue(i++, car_id).trim();
		row_nr = query.getValue(i++, row_nr);
		infos = query.getValue(i++, infos);
		has_warnings = query.getValue(i++, has_warnings);
		has_errors = query.getValue(i++, has_errors);
		sync_stamp = query.getValue(i++, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRCarFleetMaintenanceDeadlineSE();
	}

	/**
	 * The source must be an HRCarFleetMaintenanceDeadline or the cast throws ClassCastException;
	 * only the key is copied, so status values stay untouched.
	 */
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source_dao)
	{
		HRCarFleetMaintenanceDeadline source_event = (HRCarFleetMaintenanceDeadline)source_dao;

		company_id = source_event.getCompanyId();
		car_id = source_event.getCarId();
		row_nr = source_event.getRowNr();
	}

	//------------------------------------------------------------------------
	// metodi STATIC per ottenere stringhe relative a questo oggetto
	//------------------------------------------------------------------------
	public final static String getSelectStringSTATIC()
	{
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_deadlines_se ";
	}

	public final static String getTableNameSTATIC()
	{
		return "car_fleet_maintenance_deadlines_se";
	}
	//------------------------------------------------------------------------

	@Override
	protected String getInsertString()
	{
		return "insert into car_fleet_maintenance_deadlines_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		return "replace into car_fleet_maintenance_deadlines_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from car_fleet_maintenance_deadlines_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update car_fleet_maintenance_deadlines_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from car_fleet_maintenance_deadlines_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		// Filtered by company and car to match bindFullIterator's two parameters.
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_deadlines_se WHERE company_id = ? AND  car_id = ? ";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_deadlines_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
}
