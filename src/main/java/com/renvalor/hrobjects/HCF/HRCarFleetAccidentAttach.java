/*
 * Maps rows of car_fleet_accidents_a, each linking one accident (company_id, car_id, row_nr) to a
 * dms_id, with sync_stamp as the only non-key column. The base class supplies the SQL text from
 * the string getters and calls the bind methods to fill the placeholders. getDbValues reads a
 * result row back by zero-based column index, in select-list order. The full iterator filters only
 * on the three accident columns, so SetKeyForParent (or the setters) must set them before
 * getAttachments can list the documents of one accident.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import java.util.ArrayList;
import java.util.List;

public class HRCarFleetAccidentAttach extends HRDmsLinkDao {
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	protected int dms_id; 
	
	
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
	@Override
	public int getDmsId() {
		return dms_id;
	}
	@Override
	public void setDmsId(int dms_id) {
		this.dms_id = dms_id;
	}
	@Override
	protected boolean bindAllColumns(DbStatement stmtWork, errorInfo anomaly) {
		stmtWork.
		bind(company_id, 1, anomaly).
		bind(car_id, 2, anomaly).
		bind(row_nr, 3, anomaly).
		bind(dms_id, 4, anomaly).
		bind(sync_stamp, 5, anomaly);
		return 	true;
	}
	@Override
	protected void getDbValues(DbBaseQuery query) 
	{
		// Indices are zero-based and follow the select list shared by every select string here;
		// only the string key columns are trimmed.
		company_id = query.getValue(0,company_id).trim();
		car_id = query.getValue(1,car_id).trim();
		row_nr = query.getValue(2, row_nr);
		dms_id= query.getValue(3, dms_id);
		sync_stamp= query.getValue(4,sync_stamp);
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmtWork, errorInfo anomaly) {
		
		stmtWork.
		bind(company_id, 1, anomaly).
		bind(car_id, 2, anomaly).
		bind(row_nr, 3, anomaly).
		bind(dms_id, 4, anomaly)
		;
		return 	true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement stmtWork, errorInfo anomaly) {
		stmtWork.
		bind(sync_stamp, 1, anomaly).
		bind(company_id, 2, anomaly).
		bind(car_id, 3, anomaly).
		bind(row_nr, 4, anomaly).
		bind(dms_id, 5, anomaly)
		;
		
		return 	true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(	DbBaseQuery theQueryToExecute	, errorInfo cErrorInfo) {
		theQueryToExecute.setParameter(company_id,0);
		theQueryToExecute.setParameter(car_id,1);
		theQueryToExecute.setParameter(row_nr,2);
		theQueryToExecute.setParameter(dms_id,3);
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
	public DbDao factoryNew() { return new HRCarFleetAccidentAttach(); }


	@Override
	public boolean SetKeyForParent(DbDao dao) {
		HRCarFleetAccident cfa = (HRCarFleetAccident)dao;
		company_id = cfa.getCompanyId();
		car_id = cfa.getCarId();
		row_nr = cfa.getRowNr();
		return true;
	}
	
	/**
	 * Each non-null result of iterateOnNew is added; null ends the loop, and so does an error in
	 * anomaly, which can leave a partial list. With no matching rows the list is empty.
	 */
	public List<HRCarFleetAccidentAttach> getAttachments(errorInfo anomaly) {
		List<HRCarFleetAccidentAttach> ret = new ArrayList<HRCarFleetAccidentAttach>();
		while (anomaly.isAllOk()) {
			HRCarFleetAccidentAttach cfaa = (HRCarFleetAccidentAttach)iterateOnNew(anomaly);
			if (cfaa == null) break;
			ret.add(cfaa);
		}
		return ret;
	}
	
	
	public static final String getSelectStringSTATIC() {
		return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_accidents_a ";
	}

	public static final String getTableNameSTATIC() {
		return "car_fleet_accidents_a";
	}
	@Override
	protected String getDeleteString(){
		return "delete from car_fleet_accidents_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from car_fleet_accidents_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString(){
		return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_accidents_a WHERE company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
	@Override
	protected String getInsertString(){
		return "insert into car_fleet_accidents_a(company_id, car_id, row_nr, dms_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString(){
		// A replace first removes any row with the same key, so an insert never fails on a
		// duplicate link.
		return "replace into car_fleet_accidents_a(company_id, car_id, row_nr, dms_id, sync_stamp) values(?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select company_id, car_id, row_nr, dms_id, sync_stamp from car_fleet_accidents_a where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}
	@Override
	protected String getUpdateString(){
		// Every column but sync_stamp is part of the key, so an update can change only sync_stamp.
		return "update car_fleet_accidents_a set sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  dms_id = ? ";
	}
	
}
