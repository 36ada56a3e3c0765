/*
 * Maps rows of car_fleet_accidents_d, each recording one accident type against an accident, keyed
 * by company_id, car_id, row_nr and accident_type_id, with sync_stamp, local_modified and
 * server_crc for synchronisation. Local persistence works through SQL strings and bind methods
 * that the base class calls. The same record also travels as JSON to and from a web service.
 * Downloads carry the row number as "prog", uploads send it as "local_prog", and error items name
 * it either by the local or by the server number. iterateWebService and the full iterator both
 * filter on the three parent columns, so the parent key has to be set before either is used.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class HRCarFleetAccidentDetail extends HRBidirectionalQueuableDao {
	protected String company_id;
	protected String car_id;
	protected int row_nr;
	protected String accident_type_id; 

	/**
	 * First segment of every id built by getServiceQueueId.
	 */
	public static final String QUEUE_OBJECT_TAG = "HCF-CAR_ACCIDENT_DETAIL";	
	public static final String JSON_ARRAY = "cars_accidents_d";
	public static final String JSON_car_id = "car_id";  
	public static final String JSON_company_id = "car_comp_id";  
	public static final String JSON_accident_type_id = "accident_type_id";  
	/**
	 * Three JSON keys carry the same row_nr field: the local number on upload, the server number
	 * in error items, and the plain number on download.
	 */
	public static final String JSON_row_nr_UPLOAD_LOCAL = "local_prog";  
	public static final String JSON_row_nr_UPLOAD_SERVER = "server_prog";  
	public static final String JSON_row_nr_DOWNLOAD = "prog";  
	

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
		bind(sync_stamp, 5, anomaly).
		bind(local_modified, 6, anomaly).
		bind(server_crc, 7, anomaly);
		return 	true;
	}
	@Override
	protected void getDbValues(DbBaseQuery query) 
	{
		// Zero-based indices in select-list order; the three string key columns are trimmed, the
		// integers are not.
		company_id = query.getValue(0,company_id).trim();
		car_id = query.getValue(1,car_id).trim();
		row_nr = query.getValue(2, row_nr);
		accident_type_id= query.getValue(3,accident_type_id).trim();
		sync_stamp= query.getValue(4,sync_stamp);
		local_modified= query.getValue(5,local_modified);
		server_crc= query.getValue(6,server_crc);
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
		bind(sync_stamp, 1, anomaly).
		bind(local_modified, 2, anomaly).
		bind(server_crc, 3, anomaly).
		bind(company_id, 4, anomaly).
		bind(car_id, 5, anomaly).
		bind(row_nr, 6, anomaly).
		bind(accident_type_id, 7, anomaly)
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
	protected void setNextLocalDraftNumber(errorInfo anomaly) {
	}

	@Override
	public DbDao factoryNew() { return new HRCarFleetAccidentDetail(); }

	@Override
	public void cloneValues(DbBidirectionalDao uncastOrigin) {

		HRCarFleetAccidentDetail origin = (HRCarFleetAccidentDetail)uncastOrigin; 
		 accident_type_id= origin.accident_type_id; 
	}



	@Override
	public void fromWebServiceValues(JSONObjectExt inPayload) throws JSONException
	{
		// The superclass reads its own fields first. Each getString or getInt here throws
		// JSONException when the key is missing, which leaves the object partly filled.
		super.fromWebServiceValues(inPayload);
		company_id = inPayload.getString(JSON_company_id);  
		car_id = inPayload.getString(JSON_car_id);  
		// Downloads carry the row number under "prog", not under either upload key.
		row_nr = inPayload.getInt(JSON_row_nr_DOWNLOAD);  
		accident_type_id = inPayload.getString(JSON_accident_type_id);  
	}
	@Override
	public void toWebServiceValues(JSONObjectExt outPayload) 	throws JSONException
	{
		super.toWebServiceValues(outPayload);
		outPayload.put(JSON_company_id, company_id);
		outPayload.put(JSON_car_id, car_id);
		// Uploads send the locally held row number as "local_prog", so the server can report which
		// local record an error belongs to.
		outPayload.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
		outPayload.put(JSON_accident_type_id, accident_type_id);
	}
	@Override
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt inPayload) throws JSONException 
	{
		company_id = inPayload.getString(JSON_company_id);
		car_id = inPayload.getString(JSON_car_id);
		row_nr = inPayload.getInt(JSON_row_nr_UPLOAD_LOCAL);
		accident_type_id = inPayload.getString(JSON_accident_type_id);
	}
	@Override
	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt inPayload) throws JSONException 
	{
		company_id = inPayload.getString(JSON_company_id);
		car_id = inPayload.getString(JSON_car_id);
		row_nr = inPayload.getInt(JSON_row_nr_UPLOAD_SERVER);
		accident_type_id = inPayload.getString(JSON_accident_type_id);
	}
	@Override
	public boolean SetKeyForParent(DbDao dao) {
		HRCarFleetAccident cfa = (HRCarFleetAccident)dao;
		company_id = cfa.getCompanyId();
		car_id = cfa.getCarId();
		row_nr = cfa.getRowNr();
		return true;
	}
	
	@Override
	public boolean iterateWebService( DbIteratorContainer iteratorData,errorInfo anomaly	)
	{
		if (!iteratorData.isInitialized())
		{
			String cQueryString = getSelectString() + 
					" where company_id = ? and car_id = ? and row_nr = ? and local_modified > 0";
			iteratorData.setQryString(cQueryString);
			DbQuery iterator = iteratorData.getStmtIterate();
			iterator.setParameter(company_id, 0).setParameter(car_id, 1).setParameter(row_nr, 2);
			iterator.open(anomaly);
		}
		return iterateOnSelf(iteratorData,anomaly);
	}

	/**
	 * Collects new instances until iterateOnNew returns null or anomaly reports an error; an error
	 * can leave a partial list.
	 */
	public List<HRCarFleetAccidentDetail> getAccidentDetails(errorInfo anomaly) {
		List<HRCarFleetAccidentDetail> ret = new ArrayList<HRCarFleetAccidentDetail>();
		while (anomaly.isAllOk()) {
			HRCarFleetAccidentDetail cfai = (HRCarFleetAccidentDetail)iterateOnNew(anomaly);
			if (cfai == null) break;
			ret.add(cfai);
		}
		return ret;
	}
	@Override
	public String getServiceQueueId() {
		return StringUtilities.join("/",Arrays.asList(QUEUE_OBJECT_TAG,company_id,car_id,Integer.toString(row_nr), accident_type_id)); 
	}
	public static final String getSelectStringSTATIC() {
		return "select company_id, car_id, row_nr, accident_type_id, sync_stamp, local_modified, server_crc from car_fleet_accidents_d ";
	}

	public static final String getTableNameSTATIC() {
		return "car_fleet_accidents_d";
	}
	@Override
	protected String getDeleteString(){
		return "delete from car_fleet_accidents_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from car_fleet_accidents_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString(){
		return "select company_id, car_id, row_nr, accident_type_id, sync_stamp, local_modified, server_crc from car_fleet_accidents_d WHERE company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
	@Override
	protected String getInsertString(){
		return "insert into car_fleet_accidents_d(company_id, car_id, row_nr, accident_type_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}
	@Override
	protected String getReplaceString(){
		return "replace into car_fleet_accidents_d(company_id, car_id, row_nr, accident_type_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select company_id, car_id, row_nr, accident_type_id, sync_stamp, local_modified, server_crc from car_fleet_accidents_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	@Override
	protected String getUpdateString(){
		// The set clause covers only the sync columns; a different accident type needs a delete
		// and an insert, not an update.
		return "update car_fleet_accidents_d set sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  accident_type_id = ? ";
	}
	
	@Override
	public boolean canUpdate() {
		return false;
	}
}
