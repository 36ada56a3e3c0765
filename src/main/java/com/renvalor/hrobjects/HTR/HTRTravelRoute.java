/*
 * Stores one route leg of a travel in the table htr_travel_route, keyed by company, employee,
 * year, travel number and route number. Its bind methods and getDbValues map the 30 columns to
 * fields in the fixed order of the SQL strings at the end. fromProto and toProto convert a row to
 * and from a protobuf record, and the two customer getters load the office at each end on first
 * use. After a sync, the static customSyncTable deletes routes that are stale. processProtoArray
 * writes incoming records by reusing this one instance for each of them.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRRoutePointDaoContainer;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.Collections;
import java.util.List;

/**
 * A route row that depends on a travel head: SetKeyForParent and the sync delete take the travel
 * key from HTRTravelHead and its table. The route fields moved through setHTRTravelRouteBlock and
 * getHTRTravelRouteBlock come from the parent container.
 */
public class HTRTravelRoute extends HTRRoutePointDaoContainer {

  protected String company_id;
  protected String employee_id;
  protected int year;
  protected int travel_nr;
  protected int route_nr;
  protected IHRDate depart_date;
  protected IHRSpecializedTime depart_time;
  protected String depart_country_id;
  protected String depart_city_id;
  protected String depart_customer_company_id;
  protected String depart_customer_id;
  protected String depart_office_id;
  protected IHRDate arrival_date;
  protected IHRSpecializedTime arrival_time;
  protected String arrival_country_id;
  protected String arrival_city_id;
  protected String arrival_customer_company_id;
  protected String arrival_customer_id;
  protected String arrival_office_id;
  protected String reason_company_id;
  /**
   * selection_tag, module_id and process_id are read and written through the getReason and
   * setReason accessors, such as getReasonSelectionTag, and not through accessors named after the
   * fields.
   */
  protected String selection_tag;
  protected String module_id;
  protected String process_id;
  protected String reason_id;
  protected String notes;
  protected int order_nr;
  /**
   * Cache filled by getDepartCustomer on its first successful lookup. Once it is set, the getter
   * returns it without checking the current depart key fields, and this class never resets it, not
   * even in emptyValues.
   */
  protected IHRCustomerOffice depart_customer;
  protected IHRCustomerOffice arrival_customer;

  

  public int getFieldCount() { return getFieldCountSTATIC(); }

  public String getTableName() { return getTableNameSTATIC(); }
  
  @Override
  public String getSelectString() {
    return getSelectStringSTATIC();
  }

  public String getCompanyId() {
    return company_id;
  }

  public void setCompanyId(String pCompanyId) {
    company_id = pCompanyId;
  }

  public String getEmployeeId() {
    return employee_id;
  }

  public void setEmployeeId(String pEmployeeId) {
    employee_id = pEmployeeId;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int pYear) {
    year = pYear;
  }

  public int getTravelNr() {
    return travel_nr;
  }

  public void setTravelNr(int pTravelNr) {
    travel_nr = pTravelNr;
  }

  public int getRouteNr() {
    return route_nr;
  }

  public void setRouteNr(int pRouteNr) {
    route_nr = pRouteNr;
  }

  public IHRDate getDepartDate() {
    return depart_date;
  }

  public void setDepartDate(IHRDate pDepartDate) {
    depart_date = pDepartDate;
  }

  public IHRSpecializedTime getDepartTime() {
    return depart_time;
  }

  public void setDepartTime(IHRSpecializedTime pDepartTime) {
    depart_time = pDepartTime;
  }

  public String getDepartCountryId() {
    return depart_country_id;
  }

  public void setDepartCountryId(String pDepartCountryId) {
    depart_country_id = pDepartCountryId;
  }

  public String getDepartCityId() {
    return depart_city_id;
  }

  public void setDepartCityId(String pDepartCityId) {
    depart_city_id = pDepartCityId;
  }

  public String getDepartCustomerCompanyId() {
    return depart_customer_company_id;
  }

  public void setDepartCustomerCompanyId(String pDepartCustomerCompanyId) {
    depart_customer_company_id = pDepartCustomerCompanyId;
  }

  public String getDepartCustomerId() {
    return depart_customer_id;
  }

  public void setDepartCustomerId(String pDepartCustomerId) {
    depart_customer_id = pDepartCustomerId;
  }

  public String getDepartOfficeId() {
    return depart_office_id;
  }

  public void setDepartOfficeId(String pDepartOfficeId) {
    depart_office_id = pDepartOfficeId;
  }

  /**
   * Builds an empty HRCustomerOffice from the three depart ids and loads it by primary key. The
   * result is cached only when pInfo reports no error after the load. If pInfo already held an
   * error before the call, nothing is cached. A failed load returns the previous value, null on
   * the first try, so the next call queries again.
   */
  public IHRCustomerOffice getDepartCustomer(errorInfo pInfo) {
    if (depart_customer == null) {
      HRCustomerOffice depCustomer = new HRCustomerOffice();
      depCustomer.emptyValues();
      depCustomer.setCompanyId(getDepartCustomerCompanyId());
      depCustomer.setCustomerId(getDepartCustomerId());
      depCustomer.setOfficeId(getDepartOfficeId());
      depCustomer.getByPrimaryKey(pInfo);
      if (pInfo.isAllOk()) {
        depart_customer = depCustomer;
      }
    }
    
    return depart_customer;
  }

  public IHRDate getArrivalDate() {
    return arrival_date;
  }

  public void setArrivalDate(IHRDate pArrivalDate) {
    arrival_date = pArrivalDate;
  }

  public IHRSpecializedTime getArrivalTime() {
    return arrival_time;
  }

  public void setArrivalTime(IHRSpecializedTime pArrivalTime) {
    arrival_time = pArrivalTime;    
  }

  public String getArrivalCountryId() {
    return arrival_country_id;
  }

  public void setArrivalCountryId(String pArrivalCountryId) {
    arrival_country_id = pArrivalCountryId;
  }

  public String getArrivalCityId() {
    return arrival_city_id;
  }

  public void setArrivalCityId(String pArrivalCityId) {
    arrival_city_id = pArrivalCityId;
  }

  public String getArrivalCustomerCompanyId() {
    return arrival_customer_company_id;
  }

  public void setArrivalCustomerCompanyId(String pArrivalCustomerCompanyId) {
    arrival_customer_company_id = pArrivalCustomerCompanyId;
  }

  public String getArrivalCustomerId() {
    return arrival_customer_id;
  }

  public void setArrivalCustomerId(String pArrivalCustomerId) {
    arrival_customer_id = pArrivalCustomerId;
  }

  public String getArrivalOfficeId() {
    return arrival_office_id;
  }

  public void setArrivalOfficeId(String pArrivalOfficeId) {
    arrival_office_id = pArrivalOfficeId;
  }

  /**
   * Same lookup and caching as getDepartCustomer, but built from the three arrival ids and cached
   * in arrival_customer.
   */
  public IHRCustomerOffice getArrivalCustomer(errorInfo pInfo) {
    if (arrival_customer == null) {
      HRCustomerOffice arrCustomer = new HRCustomerOffice();
      arrCustomer.emptyValues();
      arrCustomer.setCompanyId(getArrivalCustomerCompanyId());
      arrCustomer.setCustomerId(getArrivalCustomerId());
      arrCustomer.setOfficeId(getArrivalOfficeId());
      arrCustomer.getByPrimaryKey(pInfo);
      if (pInfo.isAllOk()) {
        arrival_customer = arrCustomer;
      }
    }
    
    return arrival_customer;
  }

  public String getReasonCompanyId() {
    return reason_company_id;
  }

  public void setReasonCompanyId(String pReasonCompanyId) {
    reason_company_id = pReasonCompanyId;
  }

  public String getReasonSelectionTag() {
    return selection_tag;
  }

  public void setReasonSelectionTag(String pReasonSelectionTag) {
    selection_tag = pReasonSelectionTag;
  }

  public String getReasonModuleId() {
    return module_id;
  }

  public void setReasonModuleId(String pReasonModuleId) {
    module_id = pReasonModuleId;
  }

  public String getReasonProcessId() {
    return process_id;
  }

  public void setReasonProcessId(String pReasonProcessId) {
    process_id = pReasonProcessId;
  }

  public String getReasonId() {
    return reason_id;
  }

  public void setReasonId(String pReasonId) {
    reason_id = pReasonId;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String pNotes) {
    notes = pNotes;
  }

  public int getOrderNr() {
    return order_nr;
  }

  public void setOrderNr(int pOrderNr) {
    order_nr = pOrderNr;
  }


  @Override
  protected boolean bindAllColumns( DbStatement pStm, errorInfo pInfo ) {
    // Positions 1 to 30 follow the column list of getInsertString and getReplaceString, so a
    // change to either must be made in both. depart_time and arrival_time must be non-null because
    // toDbField is called on them; emptyValues and getDbValues always set them. The method returns
    // true whatever the binds report, so errors can only be seen through pInfo.
    pStm.bind(company_id, 1, pInfo).
      bind(employee_id, 2, pInfo).
      bind(year, 3, pInfo).
      bind(travel_nr, 4, pInfo).
      bind(route_nr, 5, pInfo).
      bind(row_uid, 6, pInfo).
      bind(depart_date, 7, pInfo).
      bind(depart_time.toDbField(), 8, pInfo).
      bind(depart_country_id, 9, pInfo).
      bind(depart_city_id, 10, pInfo).
      bind(depart_customer_company_id, 11, pInfo).
      bind(depart_customer_id, 12, pInfo).
      bind(depart_office_id, 13, pInfo).
      bind(arrival_date, 14, pInfo).
      bind(arrival_time.toDbField(), 15, pInfo).
      bind(arrival_country_id, 16, pInfo).
      bind(arrival_city_id, 17, pInfo).
      bind(arrival_customer_company_id, 18, pInfo).
      bind(arrival_customer_id, 19, pInfo).
      bind(arrival_office_id, 20, pInfo).
      bind(reason_company_id, 21, pInfo).
      bind(selection_tag, 22, pInfo).
      bind(module_id, 23, pInfo).
      bind(process_id, 24, pInfo).
      bind(reason_id, 25, pInfo).
      bind(notes, 26, pInfo).
      bind(order_nr, 27, pInfo).
      bind(local_modified, 28, pInfo).
      bind(server_crc, 29, pInfo).
      bind(sync_stamp, 30, pInfo);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey( DbStatement pStm, errorInfo pInfo ) {
    // Binds the five key parts at positions 1 to 5, in the order of the where clauses of the
    // delete, existence and select-by-key strings.
    pStm.bind(company_id, 1, pInfo).bind(employee_id, 2, pInfo).bind(year, 3, pInfo).bind(travel_nr, 4, pInfo).bind(route_nr, 5, pInfo);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate( DbStatement pStm, errorInfo pInfo ) {
    // The 25 non-key columns go first, at 1 to 25, in the SET order of getUpdateString. The five
    // key parts follow at 26 to 30 for the WHERE clause, so an update never changes a row's key.
    pStm.bind(row_uid, 1, pInfo).
      bind(depart_date, 2, pInfo).
      bind(depart_time.toDbField(), 3, pInfo).
      bind(depart_country_id, 4, pInfo).
      bind(depart_city_id, 5, pInfo).
      bind(depart_customer_company_id, 6, pInfo).
      bind(depart_customer_id, 7, pInfo).
      bind(depart_office_id, 8, pInfo).
      bind(arrival_date, 9, pInfo).
      bind(arrival_time.toDbField(), 10, pInfo).
      bind(arrival_country_id, 11, pInfo).
      bind(arrival_city_id, 12, pInfo).
      bind(arrival_customer_company_id, 13, pInfo).
      bind(arrival_customer_id, 14, pInfo).
      bind(arrival_office_id, 15, pInfo).
      bind(reason_company_id, 16, pInfo).
      bind(selection_tag, 17, pInfo).
      bind(module_id, 18, pInfo).
      bind(process_id, 19, pInfo).
      bind(reason_id, 20, pInfo).
      bind(notes, 21, pInfo).
      bind(order_nr, 22, pInfo).
      bind(local_modified, 23, pInfo).
      bind(server_crc, 24, pInfo).
      bind(sync_stamp, 25, pInfo).
      bind(company_id, 26, pInfo).bind(employee_id, 27, pInfo).bind(year, 28, pInfo).bind(travel_nr, 29, pInfo).bind(route_nr, 30, pInfo);
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey( DbBaseQuery pQry, errorInfo pInfo ) {
    // Query parameters count from zero, while the DbStatement binds above count from one.
    pQry.setParameter(company_id, 0);
    pQry.setParameter(employee_id, 1);
    pQry.setParameter(year, 2);
    pQry.setParameter(travel_nr, 3);
    pQry.setParameter(route_nr, 4);
    return true;
  }

  @Override
  protected boolean bindFullIterator( DbBaseQuery pQry, errorInfo pInfo ) {
    // Binds only the four travel key parts and no route_nr, so the full iterator returns every
    // route of one travel.
    pQry.setParameter(company_id, 0);
    pQry.setParameter(employee_id, 1);
    pQry.setParameter(year, 2);
    pQry.setParameter(travel_nr, 3);
    return true;
  }

  @Override
  protected void getDbValues( DbBaseQuery pQry ) {
    // Reads columns by their zero-based position in the select list. Each string is trimmed, so
    // padded values come back without trailing blanks. The two times are rebuilt from the raw
    // column value, read with the type that HRSpecializedTime.getDbFieldTYPE gives.
    company_id = pQry.getValue(0, company_id).trim();
    employee_id = pQry.getValue(1, employee_id).trim();
    year = pQry.getValue(2, year);
    travel_nr = pQry.getValue(3, travel_nr);
    route_nr = pQry.getValue(4, route_nr);
    row_uid = pQry.getValue(5, row_uid).trim();
    depart_date = pQry.getValue(6, depart_date);
    depart_time = HRSpecializedTime.buildFromDbField(pQry.getValue(7, HRSpecializedTime.getDbFieldTYPE()));
    depart_country_id = pQry.getValue(8, depart_country_id).trim();
    depart_city_id = pQry.getValue(9, depart_city_id).trim();
    depart_customer_company_id = pQry.getValue(10, depart_customer_company_id).trim();
    depart_customer_id = pQry.getValue(11, depart_customer_id).trim();
    depart_office_id = pQry.getValue(12, depart_office_id).trim();
    arrival_date = pQry.getValue(13, arrival_date);
    arrival_time = HRSpecializedTime.buildFromDbField(pQry.getValue(14, HRSpecializedTime.getDbFieldTYPE()));
    arrival_country_id = pQry.getValue(15, arrival_country_id).trim();
    arrival_city_id = pQry.getValue(16, arrival_city_id).trim();
    arrival_customer_company_id = pQry.getValue(17, arrival_customer_company_id).trim();
    arrival_customer_id = pQry.getValue(18, arrival_customer_id).trim();
    arrival_office_id = pQry.getValue(19, arrival_office_id).trim();
    reason_company_id = pQry.getValue(20, reason_company_id).trim();
    selection_tag = pQry.getValue(21, selection_tag).trim();
    module_id = pQry.getValue(22, module_id).trim();
    process_id = pQry.getValue(23, process_id).trim();
    reason_id = pQry.getValue(24, reason_id).trim();
    notes = pQry.getValue(25, notes).trim();
    order_nr = pQry.getValue(26, order_nr);
    local_modified = pQry.getValue(27, local_modified);
    server_crc = pQry.getValue(28, server_crc);
    sync_stamp = pQry.getValue(29, sync_stamp);
  }

  @Override
  public DbDao factoryNew() {
    // Returns a new instance without copying any field from this one.
    return new HTRTravelRoute();
  }

  @Override
  public void emptyValues() {
    // Resets every non-key field declared here. The five key fields and both customer caches are
    // not touched by this override. Dates and times become zero objects rather than null, so the
    // bind methods can call toDbField right after.
    super.emptyValues();
    depart_date = HRDate.zero();
    depart_time = HRSpecializedTime.zero();
    depart_country_id = "";
    depart_city_id = "";
    depart_customer_company_id = "";
    depart_customer_id = "";
    depart_office_id = "";
    arrival_date = HRDate.zero();
    arrival_time = HRSpecializedTime.zero();
    arrival_country_id = "";
    arrival_city_id = "";
    arrival_customer_company_id = "";
    arrival_customer_id = "";
    arrival_office_id = "";
    reason_company_id = "";
    selection_tag = "";
    module_id = "";
    process_id = "";
    reason_id = "";
    notes = "";
    order_nr = 0;
  }

@Override
  public boolean SetKeyForParent(DbDao pParent) {
    // The parent must be an HTRTravelHead, or the cast throws ClassCastException. Only the four
    // travel key parts are copied; route_nr keeps its value until setNextLocalDraftNumber or
    // fromProto sets it.
    HTRTravelHead head = (HTRTravelHead) pParent;
    this.company_id = head.getCompanyId();
    this.employee_id = head.getEmployeeId();
    this.year = head.getYear();
    this.travel_nr = head.getTravelNr();
    return true;
  }

  @Override
  public boolean iterateWebService(DbIteratorContainer pContainer,
      errorInfo pInfo) {

    // The query is built, bound and opened only on the first call, while the container is not yet
    // initialized. Later calls just move through the open query. The key fields must therefore be
    // set before the first call, because their values at that moment fix which travel is read.
    // Only rows with local_modified greater than zero are returned.
    if (!pContainer.isInitialized()) {
      pContainer.setQryString(
          getSelectString() + " where local_modified > 0 and company_id = ? and employee_id = ? and year = ? and travel_nr = ?");

      DbQuery qryStm = pContainer.getStmtIterate();
      qryStm.setParameter(company_id, 0).
        setParameter(employee_id, 1).
        setParameter(year, 2).
        setParameter(travel_nr, 3);

      qryStm.open(pInfo);
    }
    return iterateOnSelf(pContainer, pInfo);
  }

  @Override
  public void cloneValues(DbBidirectionalDao pSrc) {
    throw new RuntimeException("NOT IMPLEMENTED !");
  }

  @Override
  protected void setNextLocalDraftNumber(errorInfo pInfo) {
    // The parent step runs first, and route_nr is computed only if pInfo is still clean after it.
    // The filter limits the count to the routes of this travel. Strings are quoted with
    // quoteSimple and numbers are appended as they are, so travel_nr 12 gives "travel_nr =12".
    super.setNextLocalDraftNumber(pInfo);
    if (pInfo.isAllOk()) {
      String whereClause = "company_id = " + StringUtilities.quoteSimple(company_id) + 
      		" and employee_id =" + StringUtilities.quoteSimple(employee_id) + 
          " and year =" + year + " and travel_nr =" + travel_nr;
      route_nr = getNextLocalDraftNumber(getTableNameSTATIC(), "route_nr", whereClause, pInfo);
    }
  }
  
  private void SetKeyFromProto(HrHtrDataTravel.HTRTravelRouteIdent pKey) {
  	// Takes the key from the nested travel ident and its employee ident, trimming both ids to
  	// match the trimmed values that getDbValues produces.
  	company_id = pKey.getTravelId().getEmployee().getCompanyId().trim();
  	employee_id = pKey.getTravelId().getEmployee().getEmployeeId().trim();
    year = pKey.getTravelId().getYear();
    travel_nr = pKey.getTravelId().getTravelNr();
    route_nr = pKey.getRouteNr();
  }
  
  private void setDataFromProto(HrHtrDataTravel.HTRTravelRouteData pData) {
    // The route block is handed to the parent container; only notes is a field of this class.
    setHTRTravelRouteBlock(pData.getRoute());
    notes = pData.getNotes().trim();
  }
	
	@Override
	public void fromProto(GeneratedMessageV3 pModel) {
		// The parent conversion runs first. The CRC arrives as hex text and is parsed into
		// server_crc. The key and data are applied last. processProtoArray calls emptyValues
		// before this, so fields the record does not carry start from empty values.
		super.fromProto(pModel);
		HrHtrDataTravel.HTRTravelRouteRecord model = (HrHtrDataTravel.HTRTravelRouteRecord) pModel;
	  server_crc = ProtobufConverters.parseCrcHex(model.getCrc().trim());
  	row_uid = model.getRowUid().trim();
  	SetKeyFromProto(model.getKey());
  	setDataFromProto(model.getData());
	}
	
	@Override
	public HrHtrDataTravel.HTRTravelRouteRecord toProto() {
		// Mirrors fromProto: server_crc goes back to hex, and the key and data are built by the
		// three builder methods below. Strings are sent without trimming.
		return HrHtrDataTravel.HTRTravelRouteRecord.newBuilder()
				.setRowUid(row_uid)
				.setCrc(ProtobufConverters.buildCrcHex(server_crc))
				.setKey(getHTRTravelRouteIdent())
				.setData(getHTRTravelRouteData())
				.build();
				
	}
	
	 /**
	  * Nests the travel ident, which in turn nests the employee ident, and adds route_nr. This is
	  * the same shape that SetKeyFromProto reads.
	  */
	 public HrHtrDataTravel.HTRTravelRouteIdent getHTRTravelRouteIdent() {
	    return HrHtrDataTravel.HTRTravelRouteIdent.newBuilder().
	        setTravelId(getHTRTravelIdent()).
	        setRouteNr(route_nr).
	        build();
	  }
  
	 public HrEmployee.HREmployeeIdent getHREmployeeIdent() {
	    return HrEmployee.HREmployeeIdent.newBuilder().
	        setCompanyId(company_id).
	        setEmployeeId(employee_id).build();
	  }
	 
	 /**
	  * The travel key without route_nr, the same four parts that SetKeyForParent copies from a
	  * head.
	  */
	 public HrHtrData.HTRTravelIdent getHTRTravelIdent() {
	    return HrHtrData.HTRTravelIdent.newBuilder().
	        setEmployee(getHREmployeeIdent()).
	        setYear(year).
	        setTravelNr(travel_nr).
	        build();
	  }
	 
	 /**
	  * Pairs the parent's route block with notes; setDataFromProto reads the same two parts.
	  */
	 public HrHtrDataTravel.HTRTravelRouteData getHTRTravelRouteData() {
	    return HrHtrDataTravel.HTRTravelRouteData.newBuilder().setRoute(getHTRTravelRouteBlock()).
	        setNotes(notes).
	        build();
	 }
	 
	 @SuppressWarnings("unused")
   public static int customSyncTable(int pSyncStamp,IHRDateRange pDateRange,HTRTravelIdentList pTravelList, DbSyncContext pSyncContext, errorInfo pInfo) {
	   // Builds a single delete statement with one of two shapes and runs it. The placeholders are
	   // bound in the same order as the SQL is built, so the two condition blocks must stay in
	   // step.
	   DbStatement stm = DbSelector.get().createStatement();
	   StringBuilder buf = new StringBuilder();
	   
	   // Without a travel list: delete the routes whose travel head no longer exists, or whose
	   // travel falls in the date range and was not touched by the current sync.
	   // With a travel list: delete the routes of the listed travels not touched by the current sync.
	   if ((pTravelList == null) || (pTravelList.isEmpty())) {
	     buf
	       .append(" delete from ").append(getTableNameSTATIC()).append("\n")
         .append("where ")
         .append("\nnot exists (")
         .append("\n     select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x ")
         .append("\n     where x.company_id = ").append(getTableNameSTATIC()).append(".company_id")
         .append("\n     and x.employee_id = ").append(getTableNameSTATIC()).append(".employee_id")
         .append("\n     and x.year = ").append(getTableNameSTATIC()).append(".year")
         .append("\n     and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
         .append("\n)")
         .append("\nor")
         .append("\n(exists (")
         .append("\n     select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" y ")
         .append("\n     where y.company_id = ").append(getTableNameSTATIC()).append(".company_id")
         .append("\n     and y.employee_id = ").append(getTableNameSTATIC()).append(".employee_id")
         .append("\n     and y.year = ").append(getTableNameSTATIC()).append(".year")
         .append("\n     and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
         .append("\n     and y.end_date >= ? and y.start_date <= ?")
         
         .append("\n )")
         .append("\n and sync_stamp < ?")
         .append("\n)");


	   }else {
	     // With a list, only the listed travels are touched, and sync_stamp < ? comes first, so
	     // the sync level is bound at position 1.
	     buf
       .append(" delete from ").append(getTableNameSTATIC()).append("\n")
       .append("where ")
       .append("\nsync_stamp < ?")
       .append("\nand (");
	     
	     // One key group per listed travel, joined with " or ". Two travels give "(…) or (…)": 8
	     // key placeholders plus the sync stamp, 9 in all. The bind loop below walks the same
	     // getProtoArray list, so the placeholder count matches.
	     String whereClause = "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)";
       buf.append(StringUtilities.join(" or ", Collections.nCopies(pTravelList.getProtoArray().size(), whereClause))); 
       	     
	     buf.append(" ) ");
	   }
	   
	   stm.setSqlString(buf.toString());

	   // One-based bind position, advanced after each bind, so the binds follow the order in which
	   // the placeholders were written.
	   int x = 1;
	   // Repeats the test used to build the SQL, so the bind order matches the branch that was
	   // taken. In this branch, pDateRange must be non-null. The range start goes to "y.end_date
	   // >= ?" and the range end to "y.start_date <= ?", so a travel matches whenever its dates
	   // overlap the range. The sync level goes to "sync_stamp < ?".
	   if ((pTravelList == null) || (pTravelList.isEmpty())) {
	     stm
         .bind(pDateRange.getStartDate(), x++, pInfo)
         .bind(pDateRange.getEndDate(), x++, pInfo)  
         .bind(pSyncContext.getSyncLevel(pInfo), x++, pInfo);     
	   }else {
       stm.bind(pSyncContext.getSyncLevel(pInfo), x++, pInfo);
       for (HrHtrData.HTRTravelIdent travId : pTravelList.getProtoArray()) {
         stm
           .bind(travId.getEmployee().getCompanyId().trim(), x++, pInfo)
           .bind(travId.getEmployee().getEmployeeId().trim(), x++, pInfo)
           .bind(travId.getYear(), x++, pInfo)
           .bind(travId.getTravelNr(), x++, pInfo);
       }
     }
       
	   // Runs the delete and returns what executeUpdateDelete reports for it; pInfo carries any
	   // error.
	   return stm.executeUpdateDelete(pInfo);
	 }
	 
	 public void processProtoArray(List<HrHtrDataTravel.HTRTravelRouteRecord> pProtoArray, DbSyncContext pSyncContext,errorInfo pInfo) {
     // The same instance is reused for every record. emptyValues clears what the previous record
     // left, fromProto loads the new one, and the context stamps it before doReplace writes it by
     // key. The loop stops at the first error. Records already written stay in the table, as
     // nothing here undoes them. An empty list writes nothing.
     for (HrHtrDataTravel.HTRTravelRouteRecord record : pProtoArray) {
       emptyValues();
       fromProto(record);
       pSyncContext.setSyncStamp(this);
       doReplace(pInfo);
       if (!pInfo.isAllOk()) {
         break;
       }
     }
   }

// QUERY
  public static final int getFieldCountSTATIC() { return 30; }
  /**
   * Column order here is the order that getDbValues reads. The trailing space lets callers such as
   * iterateWebService append a where clause directly.
   */
  public static final String getSelectStringSTATIC() { return "select company_id, employee_id, year, travel_nr, route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, notes, order_nr, local_modified, server_crc, sync_stamp from htr_travel_route "; }
  public static final String getTableNameSTATIC() { return "htr_travel_route"; }

  @Override
  protected String getDeleteString() {
    // The five placeholders take the key in the order that bindStatementByPrimaryKey uses.
    return "delete from htr_travel_route where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ";
  }

  @Override
  protected String getExistenceQueryString() {
    // Returns a single boolean row telling whether a route with this five-part key exists.
    return "select exists(select 1 from htr_travel_route where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ?  limit 1)";
  }

  @Override
  protected String getFullIteratorString() {
    return "select company_id, employee_id, year, travel_nr, route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, notes, order_nr, local_modified, server_crc, sync_stamp from htr_travel_route WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? ";
  }

  @Override
  protected String getInsertString() {
    // Same column order as bindAllColumns, with 30 placeholders for its 30 positions.
    return "insert into htr_travel_route(company_id, employee_id, year, travel_nr, route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, notes, order_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  protected String getReplaceString() {
    // Column list and placeholders match getInsertString. replace into overwrites an existing row
    // with the same key, which lets processProtoArray write a record whether or not it is already
    // stored.
    return "replace into htr_travel_route(company_id, employee_id, year, travel_nr, route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, notes, order_nr, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    // Full column list filtered by the five key parts, bound from position 1 by
    // bindStatementByPrimaryKey or from index 0 by bindQueryByPrimaryKey.
    return "select company_id, employee_id, year, travel_nr, route_nr, row_uid, depart_date, depart_time, depart_country_id, depart_city_id, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_date, arrival_time, arrival_country_id, arrival_city_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, notes, order_nr, local_modified, server_crc, sync_stamp from htr_travel_route where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ";
  }

  @Override
  protected String getUpdateString() {
    // Sets the 25 non-key columns and filters on the key in the order that bindForFullUpdate
    // binds: SET values at 1 to 25, key parts at 26 to 30.
    return "update htr_travel_route set row_uid = ?,  depart_date = ?,  depart_time = ?,  depart_country_id = ?,  depart_city_id = ?,  depart_customer_company_id = ?,  depart_customer_id = ?,  depart_office_id = ?,  arrival_date = ?,  arrival_time = ?,  arrival_country_id = ?,  arrival_city_id = ?,  arrival_customer_company_id = ?,  arrival_customer_id = ?,  arrival_office_id = ?,  reason_company_id = ?,  selection_tag = ?,  module_id = ?,  process_id = ?,  reason_id = ?,  notes = ?,  order_nr = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ";
  }

}
