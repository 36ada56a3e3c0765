/*
 * Maps one route leg of a travel entry, stored in htr_report_travel_route and keyed by company,
 * year, report number, travel number and route number, between database rows and protobuf records.
 * The SQL strings at the end fix the column order. The bind methods and getDbValues follow that
 * same order, with statement binds counted from 1 and query parameters and result columns from 0.
 * Incoming sync data flows through processProtoArray, which loads each record with fromProto,
 * stamps it from the sync context and replaces the row, while customSyncTable deletes stale rows.
 * Outgoing rows are gathered by iterateWebService and serialized with toProto, and depart and
 * arrival customer offices are loaded lazily from their stored ids and cached.
 */
package com.renvalor.hrobjects.HTR;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.HTR.workobjects.HTRRoutePointDaoContainer;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrprotobuf.htr.HrHtrData.HTRReportIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelIdent;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelRouteHeadData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelRouteHeadRecord;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense.HTRReportTravelRouteIdent;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * Uses inherited fields row_uid, local_modified, server_crc and sync_stamp, plus the inherited
 * route-block converters used by the proto methods.
 */
public class HTRReportTravelRoute extends HTRRoutePointDaoContainer {

	/**
	 * The first five fields form the composite primary key, and every by-key statement and query
	 * binds them in this order. The iterator and draft-number code use only the first four to
	 * address the routes of one travel.
	 */
	protected String report_company_id;
	protected int report_year;
	protected int report_nr;
	protected int report_travel_nr;
	protected int report_travel_route_nr;
	/**
	 * The depart and arrival blocks each hold a date, a time, place ids and a customer-office key
	 * of company, customer and office ids. emptyValues sets the dates and times to zero values and
	 * the strings to empty, never null.
	 */
	protected IHRDate depart_date;
	protected IHRSpecializedTime depart_time;
	protected String depart_country_id;
	protected String depart_city_id;
	protected String depart_customer_company_id;
	protected String depart_customer_id;
	protected String depart_office_id;
	/**
	 * Cache for getDepartCustomer, not a column: it is never bound or read from the database, and
	 * neither emptyValues nor the id setters reset it.
	 */
	protected IHRCustomerOffice depart_customer;
	protected IHRDate arrival_date;
	protected IHRSpecializedTime arrival_time;
	protected String arrival_country_id;
	protected String arrival_city_id;
	protected String arrival_customer_company_id;
	protected String arrival_customer_id;
	protected String arrival_office_id;
	/**
	 * Cache for getArrivalCustomer, kept under the same rules as depart_customer.
	 */
	protected IHRCustomerOffice arrival_customer;
	protected String reason_company_id;
	protected String reason_selection_tag;
	protected String reason_module_id;
	protected String reason_process_id;
	protected String reason_id;
	protected String origin;
	protected int order_nr;

	/**
	 * Delegates to the static count of 30 so that instance and static callers agree with the
	 * column list.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getReportCompanyId() {
		return this.report_company_id;
	}

	public void setReportCompanyId(String report_company_id) {
		this.report_company_id = report_company_id;
	}

	public int getReportYear() {
		return this.report_year;
	}

	public void setReportYear(int report_year) {
		this.report_year = report_year;
	}

	public int getReportNr() {
		return this.report_nr;
	}

	public void setReportNr(int report_nr) {
		this.report_nr = report_nr;
	}

	public int getReportTravelNr() {
		return this.report_travel_nr;
	}

	public void setReportTravelNr(int report_travel_nr) {
		this.report_travel_nr = report_travel_nr;
	}

	public int getReportTravelRouteNr() {
		return this.report_travel_route_nr;
	}

	public void setReportTravelRouteNr(int report_travel_route_nr) {
		this.report_travel_route_nr = report_travel_route_nr;
	}

	public IHRDate getDepartDate() {
		return this.depart_date;
	}

	public void setDepartDate(IHRDate depart_date) {
		this.depart_date = depart_date;
	}

	public IHRSpecializedTime getDepartTime() {
		return this.depart_time;
	}

	public void setDepartTime(IHRSpecializedTime depart_time) {
		this.depart_time = depart_time;
	}

	public String getDepartCountryId() {
		return this.depart_country_id;
	}

	public void setDepartCountryId(String depart_country_id) {
		this.depart_country_id = depart_country_id;
	}

	public String getDepartCityId() {
		return this.depart_city_id;
	}

	public void setDepartCityId(String depart_city_id) {
		this.depart_city_id = depart_city_id;
	}

	public String getDepartCustomerCompanyId() {
		return this.depart_customer_company_id;
	}

	public void setDepartCustomerCompanyId(String depart_customer_company_id) {
		this.depart_customer_company_id = depart_customer_company_id;
	}

	public String getDepartCustomerId() {
		return this.depart_customer_id;
	}

	public void setDepartCustomerId(String depart_customer_id) {
		this.depart_customer_id = depart_customer_id;
	}

	public String getDepartOfficeId() {
		return this.depart_office_id;
	}

	public void setDepartOfficeId(String depart_office_id) {
		this.depart_office_id = depart_office_id;
	}

	/**
	 * Loads the depart office on first use: it builds an emptied HRCustomerOffice, sets its key
	 * from the three depart ids and reads it by primary key. Only a load that leaves Err all-ok is
	 * cached. After a failure the field stays null, null is returned and the next call tries
	 * again. Once an office is cached, later changes to the depart ids do not reload it.
	 */
	public IHRCustomerOffice getDepartCustomer(errorInfo Err) {
		if (this.depart_customer==null) {
			HRCustomerOffice oRet = new HRCustomerOffice();
			oRet.emptyValues();    
			oRet.setCompanyId(this.getDepartCustomerCompanyId());
			oRet.setCustomerId(this.getDepartCustomerId());
			oRet.setOfficeId(this.getDepartOfficeId());
			oRet.getByPrimaryKey(Err);
			if (Err.isAllOk()) {
				this.depart_customer = oRet;
			}
		}
		return this.depart_customer;
	}

	public IHRDate getArrivalDate() {
		return this.arrival_date;
	}

	public void setArrivalDate(IHRDate arrival_date) {
		this.arrival_date = arrival_date;
	}

	public IHRSpecializedTime getArrivalTime() {
		return this.arrival_time;
	}

	public void setArrivalTime(IHRSpecializedTime arrival_time) {
		this.arrival_time = arrival_time;
	}

	public String getArrivalCountryId() {
		return this.arrival_country_id;
	}

	public void setArrivalCountryId(String arrival_country_id) {
		this.arrival_country_id = arrival_country_id;
	}

	public String getArrivalCityId() {
		return this.arrival_city_id;
	}

	public void setArrivalCityId(String arrival_city_id) {
		this.arrival_city_id = arrival_city_id;
	}

	public String getArrivalCustomerCompanyId() {
		return this.arrival_customer_company_id;
	}

	public void setArrivalCustomerCompanyId(String arrival_customer_company_id) {
		this.arrival_customer_company_id = arrival_customer_company_id;
	}

	public String getArrivalCustomerId() {
		return this.arrival_customer_id;
	}

	public void setArrivalCustomerId(String arrival_customer_id) {
		this.arrival_customer_id = arrival_customer_id;
	}

	public String getArrivalOfficeId() {
		return this.arrival_office_id;
	}

	public void setArrivalOfficeId(String arrival_office_id) {
		this.arrival_office_id = arrival_office_id;
	}
	/**
	 * Same lazy load-and-cache as getDepartCustomer, using the three arrival ids; it returns null
	 * when the lookup leaves an error in Err.
	 */
	public IHRCustomerOffice getArrivalCustomer(errorInfo Err) {
		if (this.arrival_customer==null) {
			HRCustomerOffice oRet = new HRCustomerOffice();
			oRet.emptyValues();    
			oRet.setCompanyId(this.getArrivalCustomerCompanyId());
			oRet.setCustomerId(this.getArrivalCustomerId());
			oRet.setOfficeId(this.getArrivalOfficeId());
			oRet.getByPrimaryKey(Err);
			if (Err.isAllOk()) {
				this.arrival_customer = oRet;
			}
		}
		return this.arrival_customer;
	}

	public String getReasonCompanyId() {
		return this.reason_company_id;
	}

	public void setReasonCompanyId(String reason_company_id) {
		this.reason_company_id = reason_company_id;
	}

	public String getReasonSelectionTag() {
		return this.reason_selection_tag;
	}

	public void setReasonSelectionTag(String reason_selection_tag) {
		this.reason_selection_tag = reason_selection_tag;
	}

	public String getReasonModuleId() {
		return this.reason_module_id;
	}

	public void setReasonModuleId(String reason_module_id) {
		this.reason_module_id = reason_module_id;
	}

	public String getReasonProcessId() {
		return this.reason_process_id;
	}

	public void setReasonProcessId(String reason_process_id) {
		this.reason_process_id = reason_process_id;
	}

	public String getReasonId() {
		return this.reason_id;
	}

	public void setReasonId(String reason_id) {
		this.reason_id = reason_id;
	}

	public String getOrigin() {
		return this.origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public int getOrderNr() {
		return this.order_nr;
	}

	public void setOrderNr(int order_nr) {
		this.order_nr = order_nr;
	}

	/**
	 * Binds all 30 columns, from 1, in the exact order of the column list in getInsertString and
	 * getReplaceString; moving a field here without moving it there puts values into the wrong
	 * columns. Times go through toDbField to get their stored form, and the inherited row_uid and
	 * sync fields sit at 6 and 28-30. Always returns true; bind problems are reported through Err.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement Stmt, errorInfo Err) {
		Stmt
			.bind(report_company_id,1, Err)
			.bind(report_year,2, Err)
			.bind(report_nr,3, Err)
			.bind(report_travel_nr,4, Err)
			.bind(report_travel_route_nr,5, Err)
			.bind(row_uid,6, Err)
			.bind(depart_date,7, Err)
			.bind(depart_time.toDbField(),8, Err)
			.bind(depart_country_id,9, Err)
			.bind(depart_city_id,10, Err)
			.bind(depart_customer_company_id,11, Err)
			.bind(depart_customer_id,12, Err)
			.bind(depart_office_id,13, Err)
			.bind(arrival_date,14, Err)
			.bind(arrival_time.toDbField(),15, Err)
			.bind(arrival_country_id,16, Err)
			.bind(arrival_city_id,17, Err)
			.bind(arrival_customer_company_id,18, Err)
			.bind(arrival_customer_id,19, Err)
			.bind(arrival_office_id,20, Err)
			.bind(reason_company_id,21, Err)
			.bind(reason_selection_tag,22, Err)
			.bind(reason_module_id,23, Err)
			.bind(reason_process_id,24, Err)
			.bind(reason_id,25, Err)
			.bind(origin,26, Err)
			.bind(order_nr,27, Err)
			.bind(local_modified,28, Err)
			.bind(server_crc,29, Err)
			.bind(sync_stamp,30, Err);
		return true;
	}

	/**
	 * Binds the five key parts at 1-5, matching the five placeholders of getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement Stmt, errorInfo Err) {
		Stmt
			.bind(report_company_id,1, Err)
			.bind(report_year,2, Err)
			.bind(report_nr,3, Err)
			.bind(report_travel_nr,4, Err)
			.bind(report_travel_route_nr,5, Err);
		return true;
	}

	/**
	 * Follows getUpdateString: the 25 non-key columns come first at 1-25 for the set list, then
	 * the five key parts at 26-30 for the where clause. The key therefore sits at the end here,
	 * unlike its leading position in bindAllColumns.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement Stmt, errorInfo Err) {
		Stmt
			.bind(row_uid,1, Err)
			.bind(depart_date,2, Err)
			.bind(depart_time.toDbField(),3, Err)
			.bind(depart_country_id,4, Err)
			.bind(depart_city_id,5, Err)
			.bind(depart_customer_company_id,6, Err)
			.bind(depart_customer_id,7, Err)
			.bind(depart_office_id,8, Err)
			.bind(arrival_date,9, Err)
			.bind(arrival_time.toDbField(),10, Err)
			.bind(arrival_country_id,11, Err)
			.bind(arrival_city_id,12, Err)
			.bind(arrival_customer_company_id,13, Err)
			.bind(arrival_customer_id,14, Err)
			.bind(arrival_office_id,15, Err)
			.bind(reason_company_id,16, Err)
			.bind(reason_selection_tag,17, Err)
			.bind(reason_module_id,18, Err)
			.bind(reason_process_id,19, Err)
			.bind(reason_id,20, Err)
			.bind(origin,21, Err)
			.bind(order_nr,22, Err)
			.bind(local_modified,23, Err)
			.bind(server_crc,24, Err)
			.bind(sync_stamp,25, Err)
			.bind(report_company_id,26, Err)
			.bind(report_year,27, Err)
			.bind(report_nr,28, Err)
			.bind(report_travel_nr,29, Err)
			.bind(report_travel_route_nr,30, Err);
		return true;
	}

	/**
	 * Query parameters count from 0, unlike statement binds; these five fill the placeholders of
	 * getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery Qry, errorInfo Err) {
		Qry.setParameter(report_company_id,0);
		Qry.setParameter(report_year,1);
		Qry.setParameter(report_nr,2);
		Qry.setParameter(report_travel_nr,3);
		Qry.setParameter(report_travel_route_nr,4);
		return true;
	}

	/**
	 * Binds only four key parts and leaves out report_travel_route_nr, matching the four
	 * placeholders of getFullIteratorString, so the iterator returns every route of one travel.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery Qry, errorInfo Err) {
		Qry.setParameter(report_company_id,0);
		Qry.setParameter(report_year,1);
		Qry.setParameter(report_nr,2);
		Qry.setParameter(report_travel_nr,3);
		return true;
	}

	/**
	 * Reads columns by position from 0 in the order of the select strings, so index 7 is
	 * depart_time and 29 is sync_stamp. String columns are trimmed on read. The two times are read
	 * in their raw stored type and rebuilt with buildFromDbField, the reverse of toDbField in the
	 * bind methods.
	 */
	@Override
	protected void getDbValues(DbBaseQuery Qry) {
		this.report_company_id = Qry.getValue(0, this.report_company_id).trim();
		this.report_year = Qry.getValue(1, this.report_year);
		this.report_nr = Qry.getValue(2, this.report_nr);
		this.report_travel_nr = Qry.getValue(3, this.report_travel_nr);
		this.report_travel_route_nr = Qry.getValue(4, this.report_travel_route_nr);
		this.row_uid = Qry.getValue(5, this.row_uid).trim();
		this.depart_date = Qry.getValue(6, this.depart_date);
		this.depart_time = HRSpecializedTime.buildFromDbField(Qry.getValue(7, HRSpecializedTime.getDbFieldTYPE()));
		this.depart_country_id = Qry.getValue(8, this.depart_country_id).trim();
		this.depart_city_id = Qry.getValue(9, this.depart_city_id).trim();
		this.depart_customer_company_id = Qry.getValue(10, this.depart_customer_company_id).trim();
		this.depart_customer_id = Qry.getValue(11, this.depart_customer_id).trim();
		this.depart_office_id = Qry.getValue(12, this.depart_office_id).trim();
		this.arrival_date = Qry.getValue(13, this.arrival_date);
		this.arrival_time = HRSpecializedTime.buildFromDbField(Qry.getValue(14, HRSpecializedTime.getDbFieldTYPE()));
		this.arrival_country_id = Qry.getValue(15, this.arrival_country_id).trim();
		this.arrival_city_id = Qry.getValue(16, this.arrival_city_id).trim();
		this.arrival_customer_company_id = Qry.getValue(17, this.arrival_customer_company_id).trim();
		this.arrival_customer_id = Qry.getValue(18, this.arrival_customer_id).trim();
		this.arrival_office_id = Qry.getValue(19, this.arrival_office_id).trim();
		this.reason_company_id = Qry.getValue(20, this.reason_company_id).trim();
		this.reason_selection_tag = Qry.getValue(21, this.reason_selection_tag).trim();
		this.reason_module_id = Qry.getValue(22, this.reason_module_id).trim();
		this.reason_process_id = Qry.getValue(23, this.reason_process_id).trim();
		this.reason_id = Qry.getValue(24, this.reason_id).trim();
		this.origin = Qry.getValue(25, this.origin).trim();
		this.order_nr = Qry.getValue(26, this.order_nr);
		this.local_modified = Qry.getValue(27, this.local_modified);
		this.server_crc = Qry.getValue(28, this.server_crc);
		this.sync_stamp = Qry.getValue(29, this.sync_stamp);
	}

	/**
	 * Gives the DAO layer a fresh instance of this same type.
	 */
	@Override
	public DbDao factoryNew() {
		return new HTRReportTravelRoute();
	}

	/**
	 * Resets the non-key data to defaults: zero dates and times, empty strings and order_nr 0.
	 * This method does not touch the five key fields or the cached customer offices.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		this.depart_date = HRDate.zero();
		this.depart_time = HRSpecializedTime.zero();
		this.depart_country_id = "";
		this.depart_city_id = "";
		this.depart_customer_company_id = "";
		this.depart_customer_id = "";
		this.depart_office_id = "";
		this.arrival_date = HRDate.zero();
		this.arrival_time = HRSpecializedTime.zero();
		this.arrival_country_id = "";
		this.arrival_city_id = "";
		this.arrival_customer_company_id = "";
		this.arrival_customer_id = "";
		this.arrival_office_id = "";
		this.reason_company_id = "";
		this.reason_selection_tag = "";
		this.reason_module_id = "";
		this.reason_process_id = "";
		this.reason_id = "";
		this.origin = "";
		this.order_nr = 0;
	}

	/**
	 * Copies the four key parts of a travel head and leaves report_travel_route_nr to the caller
	 * or to setNextLocalDraftNumber. The argument is cast to HTRReportTravelHead, so any other
	 * DbDao throws ClassCastException. Always returns true.
	 */
	public boolean SetKeyForParent(DbDao Daord) {
		HTRReportTravelHead oMast = (HTRReportTravelHead)Daord;
		this.report_company_id=oMast.getReportCompanyId();
		this.report_year=oMast.getReportYear();
		this.report_nr=oMast.getReportNr();
		this.report_travel_nr=oMast.getReportTravelNr();
		return true;
	}
    
	/**
	 * Copies only the three report-level key parts from a report head, whose getters are
	 * getCompanyId and getYear. Travel and route numbers keep their values. That is enough for
	 * iterateWebService, which filters on those three parts only.
	 */
	public boolean SetKeyForParent(HTRReportHead oOMast) {
		HTRReportHead oMast = oOMast;
		this.report_company_id=oMast.getCompanyId();
		this.report_year=oMast.getYear();
		this.report_nr=oMast.getReportNr();
		return true;
	}

	/**
	 * Builds and opens the query only on the first call, while the container is not initialized;
	 * every call, the first included, then advances through iterateOnSelf. The query picks every
	 * locally modified row (local_modified > 0) of one report across all its travels. The three
	 * report key fields must be set before the first call, for example by
	 * SetKeyForParent(HTRReportHead); changing them afterwards does not affect the open iteration.
	 */
	@Override
	public boolean iterateWebService(DbIteratorContainer Cainter, errorInfo Err) {
		// do the query
		if (!Cainter.isInitialized())    // first run!
		{
			StringBuilder oQryStr = new StringBuilder();
			oQryStr.append( getSelectString() );
			// getSelectString ends with a space and this clause starts with one, so the pieces
			// join correctly.
			oQryStr.append( " where local_modified > 0" );
			oQryStr.append( " and report_company_id = ?" );
			oQryStr.append( " and report_year = ?" );
			oQryStr.append( " and report_nr = ?" );
			Cainter.setQryString( oQryStr.toString() );

			// bind the parent's primary key
			DbQuery oQry = Cainter.getStmtIterate();
			// Parameters 0-2 fill the three placeholders appended above, in the same order.
			oQry.setParameter(report_company_id,0);
			oQry.setParameter(report_year,1);
			oQry.setParameter(report_nr,2);

			oQry.open(Err);
		}
	    
		return iterateOnSelf(Cainter, Err);
	}

	/**
	 * Copying from another DAO is not available for this type; any call throws RuntimeException.
	 */
	@Override
	public void cloneValues(DbBidirectionalDao source) {
		throw new RuntimeException("NOT IMPLEMENTED !");
	}

	/**
	 * Runs the inherited draft numbering first. Only if that leaves Err all-ok does it assign
	 * report_travel_route_nr from getNextLocalDraftNumber over the rows of the same travel. The
	 * where clause is built as text: the company id goes through StringUtilities.quoteSimple and
	 * the numbers are appended directly, so report 7, travel 2 ends with "and report_nr =7 and
	 * report_travel_nr =2". The four parent key fields must be set before the call.
	 */
	protected void setNextLocalDraftNumber(errorInfo Err) {
		super.setNextLocalDraftNumber(Err);
		if (Err.isAllOk()) {
			String zWhere = 
			    "report_company_id = " + StringUtilities.quoteSimple(this.report_company_id) +
			" and report_year =" + this.report_year +
			" and report_nr =" + this.report_nr +
			" and report_travel_nr =" + this.report_travel_nr;

			this.report_travel_route_nr= getNextLocalDraftNumber(HTRReportTravelRoute.getTableNameSTATIC(), "report_travel_route_nr", zWhere,  Err);
		}
	}

	/**
	 * Trims the company id from the proto but copies year and report number unchanged.
	 */
	private void SetReportIdentFromProto(HTRReportIdent oTo) {
		this.report_company_id = oTo.getCompanyId().trim();
		this.report_year = oTo.getYear();
		this.report_nr = oTo.getReportNr();
	}

	/**
	 * Walks the nested idents, since the route ident holds a travel ident which holds the report
	 * ident. It fills the report part first, then the travel number, then the route number,
	 * mirroring getHTRReportTravelRouteIdent.
	 */
	private void SetKeyFromProto(HTRReportTravelRouteIdent oTo) {
		SetReportIdentFromProto(oTo.getTravelId().getReportId());
		this.report_travel_nr = oTo.getTravelId().getTravelNr();
		this.report_travel_route_nr = oTo.getRouteNr();
	}

	/**
	 * Hands the route block to the inherited setHTRTravelRouteBlock; only origin is set directly
	 * here, trimmed.
	 */
	private void SetDataFromProto(HTRReportTravelRouteHeadData oTo) {
		setHTRTravelRouteBlock(oTo.getRoute());
		
		this.origin = oTo.getOrigin().trim();
	}

	/**
	 * Lets the superclass read its part of the message first, then casts to
	 * HTRReportTravelRouteHeadRecord, so any other message type throws ClassCastException. The CRC
	 * arrives as hex text and is parsed into server_crc, and row_uid is trimmed. Here only
	 * row_uid, server_crc, the key and origin are written, plus whatever the super call and the
	 * route block set.
	 */
	@Override
	public void fromProto(GeneratedMessageV3 oFrom) {
		super.fromProto(oFrom);
		
		HTRReportTravelRouteHeadRecord oSrc = (HTRReportTravelRouteHeadRecord)oFrom;
		
		this.row_uid = oSrc.getRowUid().trim();
		this.server_crc = ProtobufConverters.parseCrcHex(oSrc.getCrc().trim());
		
		SetKeyFromProto(oSrc.getKey());
		SetDataFromProto(oSrc.getData());

	}

	/**
	 * Builds the record from the current fields. server_crc is written back as hex text, the key
	 * is the nested ident from getHTRReportTravelRouteIdent and the data is the route block plus
	 * origin. Protobuf builders throw on null strings, so the string fields must be non-null, as
	 * emptyValues and getDbValues leave them.
	 */
	@Override
	public HTRReportTravelRouteHeadRecord toProto() {
		
		return HTRReportTravelRouteHeadRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRReportTravelRouteIdent()) 
				.setData(getHTRReportTravelRouteHeadData())
				.build();
	}
	
	/**
	 * Report-level ident, the innermost level shared by the travel and route idents below.
	 */
	public HTRReportIdent getHTRReportIdent() {
		return HTRReportIdent.newBuilder()
				.setCompanyId(report_company_id)
				.setYear(report_year)
				.setReportNr(report_nr)
				.build();			
	}
		
	/**
	 * Wraps the report ident together with the travel number.
	 */
	public HTRReportTravelIdent getHTRReportTravelIdent() {
		return HTRReportTravelIdent.newBuilder()
				.setReportId(getHTRReportIdent())
				.setTravelNr(report_travel_nr)
				.build();			
	}
		
	/**
	 * Outermost key level, the travel ident plus the route number; SetKeyFromProto reads it back
	 * the same way.
	 */
	public HTRReportTravelRouteIdent getHTRReportTravelRouteIdent() {
		return HTRReportTravelRouteIdent.newBuilder()
				.setTravelId(getHTRReportTravelIdent())
				.setRouteNr(report_travel_route_nr)
				.build();			
	}
		
	/**
	 * Data part of the record: the inherited route block from getHTRTravelRouteBlock, plus origin.
	 */
	public HTRReportTravelRouteHeadData getHTRReportTravelRouteHeadData() {
		return HTRReportTravelRouteHeadData.newBuilder()
				.setRoute(getHTRTravelRouteBlock())
				.setOrigin(origin)
				.build();			
	}
	

	/**
	 * Deletes stale rows after a sync and returns the int result of executeUpdateDelete. With no
	 * ident list it removes two kinds of rows. The first is routes with no matching travel head.
	 * The second is routes of a report whose dates overlap oRange and whose sync_stamp is below
	 * the context's sync level. With a list it removes only routes of the listed reports whose
	 * sync_stamp is below that level. The same null-or-empty test picks both the SQL shape and the
	 * bind sequence, so the two blocks must change together.
	 */
	public static int customSyncTable(int oLevelExecution, IHRDateRange oRange, HTRReportIdentList oIdentList, DbSyncContext oContext, errorInfo oErr) {
		DbStatement oStatement = DbSelector.get().createStatement();
        StringBuilder oQuery = new StringBuilder();

        // Statement binds count from 1; nBind goes up as each placeholder is filled, so the bind
        // order follows the SQL text.
        int nBind = 1;
        
        oQuery.append(" delete from ");
        oQuery.append(getTableNameSTATIC());
        oQuery.append("\nwhere ");
        // Inside the subqueries, the columns qualified by the table name refer to the row being
        // deleted.
        if (oIdentList == null || oIdentList.isEmpty()) {
	    	oQuery.append("\nnot exists (");
	    	oQuery.append("\n     select 1 from ");
	    	oQuery.append(HTRReportTravelHead.getTableNameSTATIC());    	
	    	oQuery.append(" x ");
	    	oQuery.append("\n     where x.report_company_id = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_company_id");
	    	oQuery.append("\n     and x.report_year = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_year");
	    	oQuery.append("\n     and x.report_nr = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_nr");
	    	oQuery.append("\n     and x.report_travel_nr = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_travel_nr");
	    	oQuery.append("\n   )");

	    	oQuery.append("\nor");

	    	oQuery.append("\n(exists (");
	    	oQuery.append("\n     select 1 from ");
	    	oQuery.append(HTRReportHead.getTableNameSTATIC());    	
	    	oQuery.append(" y ");
	    	oQuery.append("\n     where y.company_id = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_company_id");
	    	oQuery.append("\n     and y.year = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_year");
	    	oQuery.append("\n     and y.report_nr = ");
	    	oQuery.append(HTRReportTravelRoute.getTableNameSTATIC());    	
	    	oQuery.append(".report_nr");
	    	// Overlap test: the first placeholder takes the range start and is compared with the
	    	// report's end_date, and the second takes the range end and is compared with
	    	// start_date. A report that runs past either edge of the range still matches.
	    	oQuery.append("\n     and y.end_date >= ? and y.start_date <= ?");
	        oQuery.append("\n )");
	        // This sync_stamp test sits inside the parentheses with the exists clause, so it does
	        // not limit the not-exists branch above.
	        oQuery.append("\n and sync_stamp < ?");
	        oQuery.append("\n)");  
	        
        }
        else {
        	// The stamp test comes first in this shape, so the sync level is bound before the
        	// report tuples.
        	oQuery.append("\nsync_stamp < ?");
	        oQuery.append("\nand (");
        
	        // One parenthesised tuple per report ident, joined by or; with 2 idents the SQL holds
	        // 7 placeholders, the sync level followed by 3 per report.
	        String zTuple = "(report_company_id = ? and report_year = ? and report_nr = ?)";
	        // The tuple count comes from getProtoArray().size() and must match the bind loop
	        // below, which walks the same array.
	        oQuery.append(StringUtilities.join(" or ", Collections.nCopies(oIdentList.getProtoArray().size(), zTuple)));
	        
	        oQuery.append("\n) ");
        	
        }
        
        oStatement.setSqlString( oQuery.toString());

        if (oIdentList == null || oIdentList.isEmpty()) {
	        // Binds the range start, the range end and then the sync level, matching the three
	        // placeholders of the empty-list SQL.
	        oStatement.bind(oRange.getStartDate(),nBind++, oErr).bind(oRange.getEndDate(),nBind++, oErr).bind(oContext.getSyncLevel(oErr),nBind++, oErr);
        }
        else {
	        oStatement.bind(oContext.getSyncLevel(oErr),nBind++, oErr);
	        for (HTRReportIdent oIdent : oIdentList.getProtoArray()) {
	        	
				// Company ids are trimmed before binding, as fromProto trims them when storing.
				String zReportCompanyId = oIdent.getCompanyId().trim();
	        	oStatement.bind(zReportCompanyId, nBind++, oErr);
	        	oStatement.bind(oIdent.getYear(), nBind++, oErr);
	        	oStatement.bind(oIdent.getReportNr(), nBind++, oErr);
	        }
        }
                      
        return oStatement.executeUpdateDelete(oErr);
	}

	/**
	 * Writes each incoming record through this same object: it empties it, loads the record, takes
	 * the sync stamp from oContext and replaces the row. It stops at the first record that leaves
	 * an error in Err, and rows replaced before that stay written. The object ends up holding the
	 * last record processed, and an empty list does nothing.
	 */
	public void processProtoArray(List<HTRReportTravelRouteHeadRecord> oRecordList, DbSyncContext oContext, errorInfo oErr) {

		for (HTRReportTravelRouteHeadRecord oRecord : oRecordList) {
			// Resets to defaults before each record, so wherever fromProto leaves a field unset,
			// the row written gets zero values rather than the previous record's data.
			this.emptyValues();
			this.fromProto(oRecord);
			// The stamp is set after fromProto, so the context's value is the one stored.
			oContext.setSyncStamp(this);
			this.doReplace(oErr);
			if (!oErr.isAllOk()) 
				break;
		}
	}

	/**
	 * Must equal the column count of the select, insert and replace strings and the 30 binds of
	 * bindAllColumns.
	 */
	static public final int getFieldCountSTATIC() {
		return 30;
	}

	/**
	 * The trailing space lets callers append a where clause directly, as iterateWebService does.
	 */
	static public final String getSelectStringSTATIC() {
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, origin, order_nr, local_modified, server_crc, sync_stamp from htr_report_travel_route ";
	}

	static public final String getTableNameSTATIC() {
		return "htr_report_travel_route";
	}

	@Override
	protected String getDeleteString() {
		// Five placeholders in key order, filled by bindStatementByPrimaryKey.
		return "delete from htr_report_travel_route where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Yields a single row holding the exists result; limit 1 stops the inner scan at the first
		// match.
		return "select exists(select 1 from htr_report_travel_route where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Same column list as the select string, filtered by the four travel-level key parts bound
		// by bindFullIterator.
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, origin, order_nr, local_modified, server_crc, sync_stamp from htr_report_travel_route WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? ";
	}

	@Override
	protected String getInsertString() {
		// Thirty placeholders in the column order used by bindAllColumns.
		return "insert into htr_report_travel_route(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, origin, order_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// replace into removes any row with the same key and inserts this one, so the full row
		// must be bound.
		return "replace into htr_report_travel_route(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, origin, order_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		// Filled by bindQueryByPrimaryKey at parameters 0-4; getDbValues reads the resulting row.
		return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, origin, order_nr, local_modified, server_crc, sync_stamp from htr_report_travel_route where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The set list comes before the where clause, in the exact order of bindForFullUpdate; an
		// update never changes the key columns themselves.
		return "update htr_report_travel_route set row_uid = ?,  depart_date = ?,  depart_time = ?,  depart_country_id = ?,  depart_city_id = ?,  depart_customer_company_id = ?,  depart_customer_id = ?,  depart_office_id = ?,  arrival_date = ?,  arrival_time = ?,  arrival_country_id = ?,  arrival_city_id = ?,  arrival_customer_company_id = ?,  arrival_customer_id = ?,  arrival_office_id = ?,  reason_company_id = ?,  reason_selection_tag = ?,  reason_module_id = ?,  reason_process_id = ?,  reason_id = ?,  origin = ?,  order_nr = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

}
