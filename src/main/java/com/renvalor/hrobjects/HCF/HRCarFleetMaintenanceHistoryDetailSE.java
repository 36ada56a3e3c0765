/*
 * Keeps the sync status of one maintenance item in car_fleet_maintenance_history_d_se: messages in
 * infos, warning and error flags, and a sync stamp, under the same six-column key as
 * HRCarFleetMaintenanceHistoryDetail. setPrimaryKeyFromSourceDao copies that key from a detail
 * object so both rows refer to the same item. Each SQL string and its bind method list the columns
 * in the same order, so the two must change together.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetMaintenanceHistoryDetailSE
		extends
			HRDbBidirectionalSE {
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	/**
	 * Bound through getHRcode() in every bind, so it must be set first; a null value fails with a
	 * NullPointerException.
	 */
	protected HRServiceTypeHCF service_type;
	protected String service_id;
	protected String maintenance_id;
	public String getTableName() {
		return getTableNameSTATIC();
	}
	public String getSelectString() {
		return getSelectStringSTATIC();
	}
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String value) {
		company_id = value;
	}
	public String getCarId() {
		return car_id;
	}
	public void setCarId(String value) {
		car_id = value;
	}
	public int getRowNr() {
		return row_nr;
	}
	public void setRowNr(int value) {
		row_nr = value;
	}
	public HRServiceTypeHCF getServiceType() {
		return service_type;
	}
	public void setServiceType(HRServiceTypeHCF value) {
		service_type = value;
	}
	public String getServiceId() {
		return service_id;
	}
	public void setServiceId(String value) {
		service_id = value;
	}
	public String getMaintenanceId() {
		return maintenance_id;
	}
	public void setMaintenanceId(String value) {
		maintenance_id = value;
	}
	/**
	 * Positions 1 to 10 follow the column list of getInsertString and getReplaceString: the six
	 * key columns first, then the four status columns.
	 */
	protected boolean bindAllColumns(DbStatement dbStatement,
			errorInfo errorInfo) {
		dbStatement.bind(company_id, 1, errorInfo);
		dbStatement.bind(car_id, 2, errorInfo);
		dbStatement.bind(row_nr, 3, errorInfo);
		dbStatement.bind(service_type.getHRcode(), 4, errorInfo);
		dbStatement.bind(service_id, 5, errorInfo);
		dbStatement.bind(maintenance_id, 6, errorInfo);
		dbStatement.bind(infos, 7, errorInfo);
		dbStatement.bind(has_warnings, 8, errorInfo);
		dbStatement.bind(has_errors, 9, errorInfo);
		dbStatement.bind(sync_stamp, 10, errorInfo);
		return true;
	}
	protected boolean bindStatementByPrimaryKey(DbStatement dbStatement,
			errorInfo errorInfo) {
		dbStatement.bind(company_id, 1, errorInfo);
		dbStatement.bind(car_id, 2, errorInfo);
		dbStatement.bind(row_nr, 3, errorInfo);
		dbStatement.bind(service_type.getHRcode(), 4, errorInfo);
		dbStatement.bind(service_id, 5, errorInfo);
		dbStatement.bind(maintenance_id, 6, errorInfo);
		return true;
	}
	/**
	 * The four status columns come first to fill the SET part of getUpdateString; positions 5 to
	 * 10 fill its WHERE key.
	 */
	protected boolean bindForFullUpdate(DbStatement dbStatement,
			errorInfo errorInfo) {
		dbStatement.bind(infos, 1, errorInfo);
		dbStatement.bind(has_warnings, 2, errorInfo);
		dbStatement.bind(has_errors, 3, errorInfo);
		dbStatement.bind(sync_stamp, 4, errorInfo);
		dbStatement.bind(company_id, 5, errorInfo);
		dbStatement.bind(car_id, 6, errorInfo);
		dbStatement.bind(row_nr, 7, errorInfo);
		dbStatement.bind(service_type.getHRcode(), 8, errorInfo);
		dbStatement.bind(service_id, 9, errorInfo);
		dbStatement.bind(maintenance_id, 10, errorInfo);
		return true;
	}
	/**
	 * Parameters here are 0-based, unlike the 1-based bind positions.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbStatement,
			errorInfo errorInfo) {
		dbStatement.setParameter(company_id, 0);
		dbStatement.setParameter(car_id, 1);
		dbStatement.setParameter(row_nr, 2);
		dbStatement.setParameter(service_type.getHRcode(), 3);
		dbStatement.setParameter(service_id, 4);
		dbStatement.setParameter(maintenance_id, 5);
		return true;
	}
	/**
	 * Five parameters without maintenance_id, matching getFullIteratorString, which returns every
	 * status row under one parent service.
	 */
	protected boolean bindFullIterator(DbBaseQuery dbStatement,
			errorInfo errorInfo) {
		dbStatement.setParameter(company_id, 0);
		dbStatement.setParameter(car_id, 1);
		dbStatement.setParameter(row_nr, 2);
		dbStatement.setParameter(service_type.getHRcode(), 3);
		dbStatement.setParameter(service_id, 4);
		return true;
	}
	/**
	 * Indices follow getSelectStringSTATIC. Key strings are trimmed, the service type is converted
	 * from its stored code, and the status fields are stored as read.
	 */
	protected void getDbValues(DbBaseQuery dbQuery) {
		company_id = dbQuery.getValue(0, company_id).trim();
		car_id = dbQuery.getValue(1, car_id).trim();
		row_nr = dbQuery.getValue(2, row_nr);
		service_type = HRServiceTypeHCF.fromHRcode(dbQuery.getValue(3,
				HRServiceTypeHCF.getHRcodeTYPE()));
		service_id = dbQuery.getValue(4, service_id).trim();
		maintenance_id = dbQuery.getValue(5, maintenance_id).trim();
		infos = dbQuery.getValue(6, infos);
		has_warnings = dbQuery.getValue(7, has_warnings);
		has_errors = dbQuery.getValue(8, has_errors);
		sync_stamp = dbQuery.getValue(9, sync_stamp);
	}
	public DbDao factoryNew() {
		return new HRCarFleetMaintenanceHistoryDetailSE();
	}
	/**
	 * Takes all six key fields from the detail object and leaves the status fields untouched. Any
	 * other source type fails the cast with a ClassCastException.
	 */
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao srcObj) {
		HRCarFleetMaintenanceHistoryDetail source = (HRCarFleetMaintenanceHistoryDetail) srcObj;
		company_id = source.getCompanyId();
		car_id = source.getCarId();
		row_nr = source.getRowNr();
		service_type = source.getServiceType();
		service_id = source.getServiceId();
		maintenance_id = source.getMaintenanceId();
	}
	public final static String getSelectStringSTATIC() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_d_se ";
	}
	public final static String getTableNameSTATIC() {
		return "car_fleet_maintenance_history_d_se";
	}
	/**
	 * Delete, existence and select-by-key all filter on the six key columns in the order of
	 * bindStatementByPrimaryKey and bindQueryByPrimaryKey.
	 */
	protected String getDeleteString() {
		return "delete from car_fleet_maintenance_history_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from car_fleet_maintenance_history_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ?  limit 1)";
	}
	protected String getFullIteratorString() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_d_se WHERE company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? ";
	}
	protected String getInsertString() {
		return "insert into car_fleet_maintenance_history_d_se(company_id, car_id, row_nr, service_type, service_id, maintenance_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getReplaceString() {
		return "replace into car_fleet_maintenance_history_d_se(company_id, car_id, row_nr, service_type, service_id, maintenance_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_maintenance_history_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
	/**
	 * Only the status columns and the sync stamp are updated; the key is never changed through
	 * this statement.
	 */
	protected String getUpdateString() {
		return "update car_fleet_maintenance_history_d_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
}
