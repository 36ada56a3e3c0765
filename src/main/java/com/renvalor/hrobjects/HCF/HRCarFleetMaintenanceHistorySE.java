/*
 * Maps one row of car_fleet_maintenance_history_se, keyed by company_id, car_id and row_nr, onto
 * an object that the inherited HRDbBidirectionalSE machinery can insert, replace, update, delete,
 * test for existence and read back. Each SQL string below has a matching bind method that fills
 * its placeholders in that string's column order, and getDbValues reads result columns in the
 * order of the select strings. The infos, has_warnings, has_errors and sync_stamp fields are not
 * declared here, so they come from the superclass chain. setPrimaryKeyFromSourceDao copies the key
 * from an HRCarFleetMaintenanceHistory object, tying each row here to a row of that source.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetMaintenanceHistorySE  extends HRDbBidirectionalSE {
	
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	protected String	company_id;

	protected String	car_id;

	protected int	row_nr;

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }

	public String getCarId() { return car_id; }
	public void setCarId(String value) { car_id = value; }

	public int getRowNr() { return row_nr; }
	public void setRowNr(int value) { row_nr = value; }

	@Override
	protected boolean bindAllColumns(DbStatement stmtInsert, errorInfo refErrorInfo) {
		stmtInsert.bind(company_id, 1, refErrorInfo)
			.bind(car_id, 2, refErrorInfo)
			.bind(row_nr, 3, refErrorInfo)
			.bind(infos, 4, refErrorInfo)
			.bind(has_warnings, 5, refErrorInfo)
			.bind(has_errors, 6, refErrorInfo)
			.bind(sync_stamp, 7, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo refErrorInfo) {
		stmt.bind(company_id, 1, refErrorInfo)
			.bind(car_id, 2, refErrorInfo)
			.bind(row_nr, 3, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo refErrorInfo) {
		stmt.bind(infos, 1, refErrorInfo)
			.bind(has_warnings, 2, refErrorInfo)
			.bind(has_errors, 3, refErrorInfo)
			.bind(sync_stamp, 4, refErrorInfo)
			.bind(company_id, 5, refErrorInfo)
			.bind(car_id, 6, refErrorInfo)
			.bind(row_nr, 7, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery aQuery, errorInfo refErrorInfo) {
		aQuery.setParameter( company_id, 0 );
		aQuery.setParameter( car_id, 1 );
		aQuery.setParameter( row_nr, 2 );
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery aQuery, errorInfo refErrorInfo) {
		aQuery.setParameter( company_id, 0 );
		aQuery.setParameter( car_id, 1 );
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery aQuery) {
		// String key columns are trimmed, so a stored value such as "A1  " comes back as "A1".
		company_id = aQuery.getValue(0, company_id).trim();
		car_id = aQuery.getValue(1, car_id).trim();
		row_nr = aQuery.getValue(2, row_nr);
		infos = aQuery.getValue(3, infos);
		has_warnings = aQuery.getValue(4, has_warnings);
		has_errors = aQuery.getValue(5, has_errors);
		sync_stamp = aQuery.getValue(6, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRCarFleetMaintenanceHistorySE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao aDao) {
		HRCarFleetMaintenanceHistory source = (HRCarFleetMaintenanceHistory) aDao;
		company_id = source.getCompanyId();
		car_id = source.getCarId();
		row_nr = source.getRowNr();
	}

	public static final String getSelectStringSTATIC() { return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_se "; }
	public static final String getTableNameSTATIC() { return "car_fleet_maintenance_history_se"; }
	@Override
	protected String getDeleteString() {return "delete from car_fleet_maintenance_history_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getExistenceQueryString() {return "select exists(select 1 from car_fleet_maintenance_history_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";}
	@Override
	protected String getFullIteratorString() {return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_se WHERE company_id = ? AND  car_id = ? ";}
	@Override
	protected String getInsertString() {return "insert into car_fleet_maintenance_history_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getReplaceString() {return "replace into car_fleet_maintenance_history_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getSelectByPrimaryKeyString() {return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getUpdateString() {return "update car_fleet_maintenance_history_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";}

}
