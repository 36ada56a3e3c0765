/*
 * Maps one maintenance item of a car's maintenance history to a row of
 * car_fleet_maintenance_history_d and syncs it both ways with a web service, each row keyed by
 * company, car, row number, service type, service id and maintenance id. Every SQL string and its
 * bind method list those columns in the same order, so a placeholder and its value match only
 * while both are edited together. JSON carries no service type, so every path that reads JSON sets
 * it to Technical. getMaintenancesDetailsForShow builds a display list by joining each item to its
 * maintenance-type detail to pick up a description.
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
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class HRCarFleetMaintenanceHistoryDetail
		extends
			HRBidirectionalQueuableDao {
	/**
	 * Array name returned by getJSONArrayTag for the web-service payload.
	 */
	public static final String JSON_ARRAY = "cars_maintenance_history_d";
	protected String company_id;
	public final static String JSON_company_id = "car_comp_id";
	protected String car_id;
	public final static String JSON_car_id = "car_id";
	/**
	 * Row number of the parent history row; downloads read it from "prog", uploads write it as
	 * "local_prog", and server error items return it as "server_prog".
	 */
	protected int row_nr;
	public final static String JSON_row_nr_DOWNLOAD = "prog";
	public final static String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
	public final static String JSON_row_nr_UPLOAD_SERVER = "server_prog";
	/**
	 * Bound everywhere through getHRcode(), so it must be set before any bind or queue id call; a
	 * null value fails with a NullPointerException.
	 */
	protected HRServiceTypeHCF service_type;
	protected String service_id;
	public final static String JSON_service_id = "service_id";
	protected String maintenance_id;
	public final static String JSON_maintenance_id = "maintenance_id";
	/**
	 * Not a column of this table; only getMaintenancesDetailsForShow fills it, so objects loaded
	 * any other way keep the empty default.
	 */
	protected String maintenance_desc = "";
	/**
	 * First segment of the id built by getServiceQueueId.
	 */
	public final static String QUEUE_OBJECT_TAG = "HCF-CAR_MAINTENANCE_HISTORY_DETAIL";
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
	public String getMaintenanceDesc() {
		return maintenance_desc;
	}
	/**
	 * Binds the nine columns at 1-based positions 1 to 9, in the column order of getInsertString
	 * and getReplaceString.
	 */
	protected boolean bindAllColumns(DbStatement dbStatement,
			errorInfo errorInfo) {
		dbStatement.bind(company_id, 1, errorInfo);
		dbStatement.bind(car_id, 2, errorInfo);
		dbStatement.bind(row_nr, 3, errorInfo);
		dbStatement.bind(service_type.getHRcode(), 4, errorInfo);
		dbStatement.bind(service_id, 5, errorInfo);
		dbStatement.bind(maintenance_id, 6, errorInfo);
		dbStatement.bind(sync_stamp, 7, errorInfo);
		dbStatement.bind(local_modified, 8, errorInfo);
		dbStatement.bind(server_crc, 9, errorInfo);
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
	 * The three sync columns go first because getUpdateString sets them before its WHERE clause;
	 * positions 4 to 9 then carry the six key columns.
	 */
	protected boolean bindForFullUpdate(DbStatement dbStatement,
			errorInfo errorInfo) {
		dbStatement.bind(sync_stamp, 1, errorInfo);
		dbStatement.bind(local_modified, 2, errorInfo);
		dbStatement.bind(server_crc, 3, errorInfo);
		dbStatement.bind(company_id, 4, errorInfo);
		dbStatement.bind(car_id, 5, errorInfo);
		dbStatement.bind(row_nr, 6, errorInfo);
		dbStatement.bind(service_type.getHRcode(), 7, errorInfo);
		dbStatement.bind(service_id, 8, errorInfo);
		dbStatement.bind(maintenance_id, 9, errorInfo);
		return true;
	}
	/**
	 * DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement.bind positions above.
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
	 * Binds only five key parts, leaving out maintenance_id, to match the five placeholders of
	 * getFullIteratorString, which lists every item under one parent service.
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
	 * Indices 0 to 8 follow the column order of getSelectStringSTATIC. Key strings are trimmed,
	 * and the service type is read as a raw code and converted with fromHRcode.
	 */
	protected void getDbValues(DbBaseQuery dbQuery) {
		company_id = dbQuery.getValue(0, company_id).trim();
		car_id = dbQuery.getValue(1, car_id).trim();
		row_nr = dbQuery.getValue(2, row_nr);
		service_type = HRServiceTypeHCF.fromHRcode(dbQuery.getValue(3,
				HRServiceTypeHCF.getHRcodeTYPE()));
		service_id = dbQuery.getValue(4, service_id).trim();
		maintenance_id = dbQuery.getValue(5, maintenance_id).trim();
		sync_stamp = dbQuery.getValue(6, sync_stamp);
		local_modified = dbQuery.getValue(7, local_modified);
		server_crc = dbQuery.getValue(8, server_crc);
	}
	public String getJSONArrayTag() {
		return JSON_ARRAY;
	}
	public DbDao factoryNew() {
		return new HRCarFleetMaintenanceHistoryDetail();
	}
	/**
	 * Copies only the three key parts below the parent; company, car and row number come from the
	 * parent through SetKeyForParent.
	 */
	public void cloneValues(DbBidirectionalDao srcObj) {
		HRCarFleetMaintenanceHistoryDetail source = (HRCarFleetMaintenanceHistoryDetail) srcObj;
		service_type = source.service_type;
		service_id = source.service_id;
		maintenance_id = source.maintenance_id;
	}
	/**
	 * Shared sync fields are read by the superclass first. The row number comes from "prog", and
	 * the service type is fixed to Technical because the payload has none.
	 */
	public void fromWebServiceValues(JSONObjectExt jsonObject)
			throws JSONException {
		super.fromWebServiceValues(jsonObject);
		company_id = jsonObject.getString(JSON_company_id);
		car_id = jsonObject.getString(JSON_car_id);
		row_nr = jsonObject.getInt(JSON_row_nr_DOWNLOAD);
		service_type = HRServiceTypeHCF.Technical;
		service_id = jsonObject.getString(JSON_service_id);
		maintenance_id = jsonObject.getString(JSON_maintenance_id);
	}
	/**
	 * The service type is not sent, and the row number goes out as "local_prog", the name
	 * setLocalPrimaryKeyFromWebServiceErrorItem reads back.
	 */
	public void toWebServiceValues(JSONObjectExt jsonObject)
			throws JSONException {
		super.toWebServiceValues(jsonObject);
		jsonObject.put(JSON_company_id, company_id);
		jsonObject.put(JSON_car_id, car_id);
		jsonObject.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
		jsonObject.put(JSON_service_id, service_id);
		jsonObject.put(JSON_maintenance_id, maintenance_id);
	}
	/**
	 * Rebuilds the local key from an error item using the row number the client uploaded.
	 */
	public void setLocalPrimaryKeyFromWebServiceErrorItem(
			JSONObjectExt jsonObject) throws JSONException {
		company_id = jsonObject.getString(JSON_company_id);
		car_id = jsonObject.getString(JSON_car_id);
		row_nr = jsonObject.getInt(JSON_row_nr_UPLOAD_LOCAL);
		service_type = HRServiceTypeHCF.Technical;
		service_id = jsonObject.getString(JSON_service_id);
		maintenance_id = jsonObject.getString(JSON_maintenance_id);
	}
	/**
	 * Same as the local variant, but takes the row number the server assigned ("server_prog").
	 */
	public void setServerPrimaryKeyFromWebServiceErrorItem(
			JSONObjectExt jsonObject) throws JSONException {
		company_id = jsonObject.getString(JSON_company_id);
		car_id = jsonObject.getString(JSON_car_id);
		row_nr = jsonObject.getInt(JSON_row_nr_UPLOAD_SERVER);
		service_type = HRServiceTypeHCF.Technical;
		service_id = jsonObject.getString(JSON_service_id);
		maintenance_id = jsonObject.getString(JSON_maintenance_id);
	}
	/**
	 * Takes four key parts from the parent history row; service_id and maintenance_id are left as
	 * they are.
	 */
	public boolean SetKeyForParent(DbDao parentDao) {
		HRCarFleetMaintenanceHistory parent = (HRCarFleetMaintenanceHistory) parentDao;
		company_id = parent.getCompanyId();
		car_id = parent.getCarId();
		row_nr = parent.getRowNr();
		service_type = parent.getServiceType();
		return true;
	}
	/**
	 * The first call builds and opens a query for locally modified rows (local_modified > 0) under
	 * this company, car and row, whatever the service type or id. Later calls on the same
	 * container only step through it with iterateOnSelf.
	 */
	public boolean iterateWebService(
			DbIteratorContainer iteratorContainer, errorInfo errorInfo) {
		if (!iteratorContainer.isInitialized()) {
			iteratorContainer
					.setQryString(getSelectString()
							+ " where company_id = ? and car_id = ? and row_nr = ? and local_modified > 0");
			DbQuery query = iteratorContainer.getStmtIterate();
			query.setParameter(company_id, 0).setParameter(car_id, 1)
					.setParameter(row_nr, 2);
			query.open(errorInfo);
		}
		return iterateOnSelf(iteratorContainer, errorInfo);
	}
	/**
	 * Reads every item of one history row with its description. iterateOnNew returns a fresh
	 * object per row and null at the end. The loop also stops at the first error in errorInfo and
	 * returns the items gathered so far, so an empty list can mean no rows or a failed query.
	 */
	public static List<HRCarFleetMaintenanceHistoryDetail> getMaintenancesDetailsForShow(
			HRCarFleetMaintenanceHistory hrCarFleetMaintenanceHistory,
			errorInfo errorInfo) {
		List<HRCarFleetMaintenanceHistoryDetail> result = new ArrayList<HRCarFleetMaintenanceHistoryDetail>();
		DbIteratorContainer iterator = new DbIteratorContainer();
		iterator.setQryString(getQueryText());
		DbQuery query = iterator.getStmtIterate();
		setQryParameters(query, hrCarFleetMaintenanceHistory);
		query.open(errorInfo);
		HRCarFleetMaintenanceHistoryDetail maintenanceDetail = new HRCarFleetMaintenanceHistoryDetail();
		while (errorInfo.isAllOk()) {
			maintenanceDetail = (HRCarFleetMaintenanceHistoryDetail) maintenanceDetail
					.iterateOnNew(iterator, errorInfo);
			if (maintenanceDetail == null)
				break;
			// Reads the joined description from the same open query; getDbValues has already
			// filled the nine table columns.
			maintenanceDetail.fetchCalculatedFields(iterator.getStmtIterate());
			result.add(maintenanceDetail);
		}
		return result;
	}
	/**
	 * Parameter order matches the five placeholders at the end of getQueryText.
	 */
	private static void setQryParameters(DbQuery query,
			HRCarFleetMaintenanceHistory hrCarFleetMaintenanceHistory) {
		query.setParameter(hrCarFleetMaintenanceHistory.getCompanyId(), 0);
		query.setParameter(hrCarFleetMaintenanceHistory.getCarId(), 1);
		query.setParameter(hrCarFleetMaintenanceHistory.getRowNr(), 2);
		query.setParameter(hrCarFleetMaintenanceHistory.getServiceType()
				.getHRcode(), 3);
		query.setParameter(hrCarFleetMaintenanceHistory.getServiceId(), 4);
	}
	/**
	 * Index 9 is the tenth column, right after the nine that getDbValues reads at 0 to 8. This
	 * holds only while a.* yields exactly those table columns in that order.
	 */
	private void fetchCalculatedFields(DbQuery query) {
		maintenance_desc = query.getValue(9, maintenance_desc);
	}
	/**
	 * The left join keeps items that have no matching maintenance type row; the join matches on
	 * maintenance id, service type and service id.
	 */
	private static String getQueryText() {
		return "select a.*, b.maintenance_desc as maintenance_desc from "
				+ HRCarFleetMaintenanceHistoryDetail.getTableNameSTATIC()
				+ " a"
				+ " left join "
				+ HRCarMaintenanceTypeDetail.getTableNameSTATIC()
				+ " b"
				+ " on b.maintenance_id = a.maintenance_id"
				+ " and b.service_type = a.service_type"
				+ " and b.service_id = a.service_id"
				+ " where a.company_id = ? and a.car_id = ? and a.row_nr = ? and a.service_type = ? and a.service_id = ?";
	}
	/**
	 * Equality uses the six key fields only; sync fields and the description are ignored. The enum
	 * service type is compared by identity.
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		HRCarFleetMaintenanceHistoryDetail that = (HRCarFleetMaintenanceHistoryDetail) obj;
		if (row_nr != that.row_nr)
			return false;
		if (company_id != null ? !company_id.equals(that.company_id)
				: that.company_id != null)
			return false;
		if (car_id != null ? !car_id.equals(that.car_id) : that.car_id != null)
			return false;
		if (service_type != that.service_type)
			return false;
		if (service_id != null ? !service_id.equals(that.service_id)
				: that.service_id != null)
			return false;
		return maintenance_id != null ? maintenance_id
				.equals(that.maintenance_id) : that.maintenance_id == null;
	}
	/**
	 * Joins the tag and the six key parts with "/", for example company C1, car K9, row 3, service
	 * S1 and maintenance M7 give "HCF-CAR_MAINTENANCE_HISTORY_DETAIL/C1/K9/3/" followed by the
	 * service type code, then "/S1/M7".
	 */
	public String getServiceQueueId() {
		return StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG,
				company_id, car_id, Integer.toString(row_nr),
				service_type.getHRcode(), service_id, maintenance_id));
	}
	public final static String getSelectStringSTATIC() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, sync_stamp, local_modified, server_crc from car_fleet_maintenance_history_d ";
	}
	public final static String getTableNameSTATIC() {
		return "car_fleet_maintenance_history_d";
	}
	public boolean canUpdate() {
		return false;
	}
	protected void setNextLocalDraftNumber(errorInfo errorInfo) {
	}
	/**
	 * Delete, existence and select-by-key take the six key columns in the order bound by
	 * bindStatementByPrimaryKey and bindQueryByPrimaryKey.
	 */
	protected String getDeleteString() {
		return "delete from car_fleet_maintenance_history_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from car_fleet_maintenance_history_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ?  limit 1)";
	}
	protected String getFullIteratorString() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, sync_stamp, local_modified, server_crc from car_fleet_maintenance_history_d WHERE company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? ";
	}
	protected String getInsertString() {
		return "insert into car_fleet_maintenance_history_d(company_id, car_id, row_nr, service_type, service_id, maintenance_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getReplaceString() {
		return "replace into car_fleet_maintenance_history_d(company_id, car_id, row_nr, service_type, service_id, maintenance_id, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, car_id, row_nr, service_type, service_id, maintenance_id, sync_stamp, local_modified, server_crc from car_fleet_maintenance_history_d where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
	/**
	 * Only the three sync columns are updated; key columns never change through this statement.
	 */
	protected String getUpdateString() {
		return "update car_fleet_maintenance_history_d set sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? AND  service_type = ? AND  service_id = ? AND  maintenance_id = ? ";
	}
}
