/*
 * Maps one row of companies_travel_services_htr, keyed by company and travel service id, holding a
 * description and six flags for notes, departure detail and arrival detail, each with a mandatory
 * variant. The DbSyncableDao base runs the SQL strings below, the bind hooks fill their
 * placeholders in matching order and getDbValues reads select columns back by index. fromProto
 * fills every field but company_id from a travel-config response, and getServiceType groups
 * service ids into numeric codes.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

public class HRCompanyTravelServiceHTR extends DbSyncableDao implements IHRCompanyTravelServiceHTR {

    protected String company_id;
    protected String travel_service_id;
    protected String description;
    /**
     * Flags come in pairs: has_x says whether the detail is offered, has_mandatory_x whether it is
     * required; nothing in this class ties the two together, so each is stored exactly as
     * received.
     */
    protected boolean has_notes;
    protected boolean has_mandatory_notes;
    protected boolean has_departure_detail;
    protected boolean has_mandatory_departure_detail;
    protected boolean has_arrival_detail;
    protected boolean has_mandatory_arrival_detail;

	public HRCompanyTravelServiceHTR() {
		super();
	}

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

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

	public String getTravelServiceId() {
		return travel_service_id;
	}

	public void setTravelServiceId(String value) {
		travel_service_id = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public boolean getHasNotes() {
		return has_notes;
	}

	public void setHasNotes(boolean value) {
		has_notes = value;
	}

	public boolean getHasMandatoryNotes() {
		return has_mandatory_notes;
	}

	public void setHasMandatoryNotes(boolean value) {
		has_mandatory_notes = value;
	}

	public boolean getHasDepartureDetail() {
		return has_departure_detail;
	}

	public void setHasDepartureDetail(boolean value) {
		has_departure_detail = value;
	}

	public boolean getHasMandatoryDepartureDetail() {
		return has_mandatory_departure_detail;
	}

	public void setHasMandatoryDepartureDetail(boolean value) {
		has_mandatory_departure_detail = value;
	}

	public boolean getHasArrivalDetail() {
		return has_arrival_detail;
	}

	public void setHasArrivalDetail(boolean value) {
		has_arrival_detail = value;
	}

	public boolean getHasMandatoryArrivalDetail() {
		return has_mandatory_arrival_detail;
	}

	public void setHasMandatoryArrivalDetail(boolean value) {
		has_mandatory_arrival_detail = value;
	}

	/**
	 * Positions 1 to 10 follow the insert and replace column lists: the keys, description, the six
	 * flags in pair order, then sync_stamp. True is returned without checking error.
	 */
	protected boolean bindAllColumns(DbStatement statementObj, errorInfo error) {
		statementObj.bind(company_id, 1, error).bind(travel_service_id, 2, error).bind(description, 3, error).bind(has_notes, 4, error).bind(has_mandatory_notes, 5, error).bind(has_departure_detail, 6, error).bind(has_mandatory_departure_detail, 7, error).bind(has_arrival_detail, 8, error).bind(has_mandatory_arrival_detail, 9, error).bind(sync_stamp, 10, error);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statementObj, errorInfo error) {
		statementObj.bind(company_id, 1, error).bind(travel_service_id, 2, error);
		return true;
	}

	protected boolean bindForFullUpdate(DbStatement statementObj, errorInfo error) {
		// Follows the update string: description at 1, the flags at 2 to 7, sync_stamp at 8, then
		// the keys at 9 and 10 for the where clause.
		statementObj.bind(description, 1, error).bind(has_notes, 2, error).bind(has_mandatory_notes, 3, error).bind(has_departure_detail, 4, error).bind(has_mandatory_departure_detail, 5, error).bind(has_arrival_detail, 6, error).bind(has_mandatory_arrival_detail, 7, error).bind(sync_stamp, 8, error).bind(company_id, 9, error).bind(travel_service_id, 10, error);
		return true;
	}

	/**
	 * Zero-based, unlike statement binds; fills the two key placeholders of the key select.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		queryObj.setParameter(travel_service_id, 1);
		return true;
	}

	/**
	 * Only company_id is bound, so the full iterator lists every service of one company.
	 */
	protected boolean bindFullIterator(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		return true;
	}

	/**
	 * Index i reads column i of the select strings, 0 to 9; only the three text columns are
	 * trimmed, the booleans and sync_stamp are read directly.
	 */
	protected void getDbValues(DbBaseQuery queryObj) {
		company_id = queryObj.getValue(0, company_id).trim();
		travel_service_id = queryObj.getValue(1, travel_service_id).trim();
		description = queryObj.getValue(2, description).trim();
		has_notes = queryObj.getValue(3, has_notes);
		has_mandatory_notes = queryObj.getValue(4, has_mandatory_notes);
		has_departure_detail = queryObj.getValue(5, has_departure_detail);
		has_mandatory_departure_detail = queryObj.getValue(6, has_mandatory_departure_detail);
		has_arrival_detail = queryObj.getValue(7, has_arrival_detail);
		has_mandatory_arrival_detail = queryObj.getValue(8, has_mandatory_arrival_detail);
		sync_stamp = queryObj.getValue(9, sync_stamp);
	}

	public DbDao factoryNew() {
		return new HRCompanyTravelServiceHTR();
	}

	/**
	 * Clears description and all six flags, but not the keys.
	 */
	public void emptyValues() {
		super.emptyValues();
		description = "";
		has_notes = false;
		has_mandatory_notes = false;
		has_departure_detail = false;
		has_mandatory_departure_detail = false;
		has_arrival_detail = false;
		has_mandatory_arrival_detail = false;
	}

	/**
	 * company_id is left untouched and must be set by the caller; the id is trimmed, so an id
	 * arriving as " H" is stored as "H", which getServiceType then maps to 1.
	 */
	public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.TravelService item) {
		travel_service_id = item.getId().trim();
		description = item.getDescription().trim();
		has_notes = item.getHasNotes();
		has_mandatory_notes = item.getHasMandatoryNotes();
		has_departure_detail = item.getHasDepartureDetail();
		has_mandatory_departure_detail = item.getHasMandatoryDepartureDetail();
		has_arrival_detail = item.getHasArrivalDetail();
		has_mandatory_arrival_detail = item.getHasMandatoryArrivalDetail();
	}

	public HrHtrData.HTRTravelServiceIdent getIdent() {
		return HrHtrData.HTRTravelServiceIdent.newBuilder().setCompanyId(company_id).setTravelServiceId(travel_service_id).build();
	}

	// Maps the service id to its service type code
	public int getServiceType() {
		// travel_service_id must not be null, since a switch on a null String throws
		// NullPointerException; matching is exact and case-sensitive, so "h" gives 0 while "A",
		// "N" and "T" all give 2 and "C" gives 3.
		switch (travel_service_id){
			case "H": return 1;
			case "A":
			case "N":
			case "T": return 2;
			case "C": return 3;
			default: return 0;
		}
	}

	/**
	 * Text of the key message's hash; equal company and service ids give equal values.
	 */
	public String getItemIdentityValue() {
		return String.valueOf(getIdent().hashCode());
	}

	/**
	 * Title and short title both show the description.
	 */
	public String getItemViewTitle(Context context) {
		return this.description;
	}

	public String getItemViewShortTitle(Context context) {
		return this.description;
	}


	/**
	 * Must match the ten columns of the select strings and the ten bind positions.
	 */
	static public final int getFieldCountSTATIC() {
		return 10;
	}

	static public final String getSelectStringSTATIC() {
		return "select company_id, travel_service_id, description, has_notes, has_mandatory_notes, has_departure_detail, has_mandatory_departure_detail, has_arrival_detail, has_mandatory_arrival_detail, sync_stamp from companies_travel_services_htr ";
	}

	static public final String getTableNameSTATIC() {
		return "companies_travel_services_htr";
	}

	protected String getDeleteString() {
		return "delete from companies_travel_services_htr where company_id = ? AND  travel_service_id = ? ";
	}

	/**
	 * Yields 1 if a row with both key values exists, else 0.
	 */
	protected String getExistenceQueryString() {
		return "select exists(select 1 from companies_travel_services_htr where company_id = ? AND  travel_service_id = ?  limit 1)";
	}

	protected String getFullIteratorString() {
		return "select company_id, travel_service_id, description, has_notes, has_mandatory_notes, has_departure_detail, has_mandatory_departure_detail, has_arrival_detail, has_mandatory_arrival_detail, sync_stamp from companies_travel_services_htr WHERE company_id = ? ";
	}

	protected String getInsertString() {
		return "insert into companies_travel_services_htr(company_id, travel_service_id, description, has_notes, has_mandatory_notes, has_departure_detail, has_mandatory_departure_detail, has_arrival_detail, has_mandatory_arrival_detail, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * Same column list as insert, so the ten-position bind order serves both; on a key conflict
	 * the existing row is replaced.
	 */
	protected String getReplaceString() {
		return "replace into companies_travel_services_htr(company_id, travel_service_id, description, has_notes, has_mandatory_notes, has_departure_detail, has_mandatory_departure_detail, has_arrival_detail, has_mandatory_arrival_detail, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select company_id, travel_service_id, description, has_notes, has_mandatory_notes, has_departure_detail, has_mandatory_departure_detail, has_arrival_detail, has_mandatory_arrival_detail, sync_stamp from companies_travel_services_htr where company_id = ? AND  travel_service_id = ? ";
	}

	protected String getUpdateString() {
		return "update companies_travel_services_htr set description = ?,  has_notes = ?,  has_mandatory_notes = ?,  has_departure_detail = ?,  has_mandatory_departure_detail = ?,  has_arrival_detail = ?,  has_mandatory_arrival_detail = ?,  sync_stamp = ? where company_id = ? AND  travel_service_id = ? ";
	}


}
