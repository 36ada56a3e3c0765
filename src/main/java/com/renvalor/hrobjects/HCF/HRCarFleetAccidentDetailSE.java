/*
 * Maps rows of car_fleet_accidents_d_se, keyed by the same four columns as
 * HRCarFleetAccidentDetail, holding infos, has_warnings, has_errors and sync_stamp for one
 * accident detail. These non-key fields are inherited, not declared here. The base class drives
 * the SQL strings and the bind and read methods in the same way as the other accident tables.
 * setPrimaryKeyFromSourceDao copies the key from a detail record so that a row here refers to that
 * detail.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetAccidentDetailSE extends HRDbBidirectionalSE   { 
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	protected String accident_type_id;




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


	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	public String getCarId() {
		return car_id;
	}
	public void setCarId(String car_id) {
		this.car_id = car_id;
	}
	public int getRowNr() {
		return row_nr;
	}
	public void setRowNr(int row_nr) {
		this.row_nr = row_nr;
	}
	public String getAccidentTypeId() {
		return accident_type_id;
	}
	public void setAccidentTypeId(String accident_type_id) {
		this.accident_type_id = accident_type_id;
	}
	@Override
	protected boolean bindAllColumns(DbStatement stmtWork, errorInfo anomaly) {
		stmtWork.
		bind(company_id, 1, anomaly).
		bind(car_id, 2, anomaly).
		bind(row_nr, 3, anomaly).
		bind(accident_type_id, 4, anomaly).
		bind(infos, 5, anomaly).
		bind(has_warnings, 6, anomaly).
		bind(has_errors, 7, anomaly).
		bind(sync_stamp, 8, anomaly);
		return 	true;
	}
	@Override
	protected void getDbValues(DbBaseQuery query) 
	{
		// Zero-based indices follow the select list; only the three string key columns are
		// trimmed.
		company_id = query.getValue(0,company_id).trim();
		car_id = query.getValue(1,car_id).trim();
		row_nr = query.getValue(2, row_nr);
		accident_type_id= query.getValue(3,accident_type_id).trim();
		infos= query.getValue(4,infos);
		has_warnings= query.getValue(5,has_warnings);
		has_errors= query.getValue(6,has_errors);
		sync_stamp= query.getValue(7,sync_stamp);
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmtWork, errorInfo anomaly) {
		
		stmtWork.
		bind(company_id, 1, anomaly).
		bind(car_id, 2, anomaly).
		bind(row_nr, 3, anomaly).
		bind(accident_type_id, 4, anomaly)
		;
		return 	true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement stmtWork, errorInfo anomaly) {
		stmtWork.
		bind(infos, 1, anomaly).
		bind(has_warnings, 2, anomaly).
		bind(has_errors, 3, anomaly).
		bind(sync_stamp, 4, anomaly).
		bind(company_id, 5, anomaly).
		bind(car_id, 6, anomaly).
		bind(row_nr, 7, anomaly).
		bind(accident_type_id, 8, anomaly)
		;
		
		return 	true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(	DbBaseQuery theQueryToExecute	, errorInfo cErrorInfo) {
		theQueryToExecute.setParameter(company_id,0);
		theQueryToExecute.setParameter(car_id,1);
		theQueryToExecute.setParameter(row_nr,2);
		theQueryToExecute.setParameter(accident_type_id,3);
		return true;
	}
	@Override
	protected boolean bindFullIterator(	DbBaseQuery theQueryToExecute	, errorInfo cErrorInfo) {
		theQueryToExecute.setParameter(company_id,0);
		theQueryToExecute.setParameter(car_id,1);
		theQueryToExecute.setParameter(row_nr,2);
		return true;
	}
	@Override
	public DbDao factoryNew() { return new HRCarFleetAccidentDetailSE(); }

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao uncastOrigin) {
		HRCarFleetAccidentDetail origin = (HRCarFleetAccidentDetail)uncastOrigin; 
		company_id=origin.getCompanyId();
		car_id=origin.getCarId();
		row_nr=origin.getRowNr();
		 accident_type_id=  		 	origin.getAccidentTypeId();  
		}
	
	public static final String getSelectStringSTATIC() {
		return "select company_id, car_id, row_nr, accident_type_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_d_se ";
	}

	public static final String getTableNameSTATIC() {
		return "car_fleet_accidents_d_se";
	}
	@Override
	protected String getDeleteString(){
		return "delete from car_fleet_accidents_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from car_fleet_accidents_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString(){
		return "select company_id, car_id, row_nr, accident_type_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_d_se WHERE company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
	@Override
	protected String getInsertString(){
		return "insert into car_fleet_accidents_d_se(company_id, car_id, row_nr, accident_type_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString(){
		// A replace drops any row with the same four-column key before inserting, so saving twice
		// for one detail leaves a single row.
		return "replace into car_fleet_accidents_d_se(company_id, car_id, row_nr, accident_type_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select company_id, car_id, row_nr, accident_type_id, infos, has_warnings, has_errors, sync_stamp from car_fleet_accidents_d_se where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	@Override
	protected String getUpdateString(){
		// The key columns appear only in the where clause, so an update never moves a row to
		// another detail.
		return "update car_fleet_accidents_d_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	
}
