/*
 * Maps one row of the htr_report_travel_route_refund table onto protected fields and back. The SQL
 * strings for select, insert, replace, update, delete and an existence check are fixed text. The
 * bind methods and getDbValues walk the same 60 columns in the same order, so a column added,
 * removed or moved must change every string, every bind chain, getDbValues, emptyValues and
 * getFieldCountSTATIC together. Six fields form the primary key: they fill the where clauses and
 * are the only state that equals, hashCode and toString use. The full iterator filters on only the
 * first five key parts, so it lists every row under one route. Values go out through
 * DbStatement.bind with positions counted from 1 or DbBaseQuery.setParameter counted from 0, and
 * come back through getDbValues, which trims strings.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelRouteRefundDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportTravelRouteRefundMgr;

import java.util.Arrays;

/**
 * Abstract, so only a subclass can be instantiated. row_uid, local_modified, server_crc and
 * sync_stamp are bound and loaded here but are not declared in this class, so they come from the
 * superclass.
 */
public abstract class HTRReportTravelRouteRefundDAO
  extends HTRReportTravelRouteRefundDao
{
  /**
   * First of the six primary-key fields; the others are report_year, report_nr, report_travel_nr,
   * report_travel_route_nr and row_nr. All six appear in that order in every where clause, in the
   * key bindings, in equals and in toString.
   */
  protected String report_company_id;
  protected int report_year;
  protected int report_nr;
  protected int report_travel_nr;
  protected int report_travel_route_nr;
  /**
   * The last key part and the only one the full iterator leaves out of its filter, so one
   * iteration yields every row_nr under a single route.
   */
  protected int row_nr;
  /**
   * emptyValues resets this to HRDate.zero() rather than null, and getDbValues reads it through
   * the date overload of getValue without trimming.
   */
  protected IHRDate ref_date;
  protected String depart_country_id;
  protected String depart_city_id;
  protected String arrival_country_id;
  protected String arrival_city_id;
  protected String refund_company_id;
  /**
   * Integer column bound at position 14 on insert and 8 on update; emptyValues resets it to 0.
   */
  protected int refund_type_id;
  protected String car_type_company_id;
  protected String car_type_id;
  protected String car_model_company_id;
  protected String car_model_id;
  protected String license_plate;
  /**
   * mileage_value, mileage_refund_unit_amount and refund_amount are stored and loaded
   * independently. Nothing in this class derives one from the others, so any agreement between
   * them has to be kept by whoever sets them.
   */
  protected int mileage_value;
  protected double mileage_refund_unit_amount;
  protected double refund_amount;
  protected String notes;
  /**
   * ent_1 to ent_20 and ent_100 to ent_103 are 24 string columns with matching column names. The
   * numbering jumps from 20 to 100, and every column list, bind chain and getDbValues keep them in
   * exactly this order.
   */
  protected String ent_1;
  protected String ent_2;
  protected String ent_3;
  protected String ent_4;
  protected String ent_5;
  protected String ent_6;
  protected String ent_7;
  protected String ent_8;
  protected String ent_9;
  protected String ent_10;
  protected String ent_11;
  protected String ent_12;
  protected String ent_13;
  protected String ent_14;
  protected String ent_15;
  protected String ent_16;
  protected String ent_17;
  protected String ent_18;
  protected String ent_19;
  protected String ent_20;
  protected String ent_100;
  protected String ent_101;
  protected String ent_102;
  protected String ent_103;
  /**
   * Six identifier columns for the depart and arrival sides, bound right after ent_103. They are
   * reset to "" by emptyValues and trimmed on load like the other strings.
   */
  protected String depart_customer_company_id;
  protected String depart_customer_id;
  protected String depart_office_id;
  protected String arrival_customer_company_id;
  protected String arrival_customer_id;
  protected String arrival_office_id;
  protected String depart_address;
  protected String arrival_address;
  /**
   * Boolean columns bound at positions 56 and 57 for insert and replace, and at 50 and 51 for
   * update. emptyValues clears both to false.
   */
  protected boolean lock_depart_data;
  protected boolean lock_arrival_data;
  
  /**
   * Passes the manager to the superclass; this class keeps no field of its own for it.
   */
  protected HTRReportTravelRouteRefundDAO(HTRReportTravelRouteRefundMgr mgr)
  {
    super(mgr);
  }
  
  /**
   * Instance access to the fixed count of 60 columns, for callers that hold an object rather than
   * the class.
   */
  public int getFieldCount()
  {
    return getFieldCountSTATIC();
  }
  
  @Override
  public String getTableName()
  {
    return getTableNameSTATIC();
  }
  
  /**
   * Delegates to the static form, so both give the same text.
   */
  @Override
  public String getSelectString()
  {
    return getSelectStringSTATIC();
  }
  
  /** Column list, each column prefixed with "alias." when an alias is given. */
  public static String getColumnsStringSTATIC(String alias)
  {
    return String.format("%1$sreport_company_id, %1$sreport_year, %1$sreport_nr, %1$sreport_travel_nr, %1$sreport_travel_route_nr, %1$srow_nr, %1$srow_uid, %1$sref_date, %1$sdepart_country_id, %1$sdepart_city_id, %1$sarrival_country_id, %1$sarrival_city_id, %1$srefund_company_id, %1$srefund_type_id, %1$scar_type_company_id, %1$scar_type_id, %1$scar_model_company_id, %1$scar_model_id, %1$slicense_plate, %1$smileage_value, %1$smileage_refund_unit_amount, %1$srefund_amount, %1$snotes, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$sdepart_customer_company_id, %1$sdepart_customer_id, %1$sdepart_office_id, %1$sarrival_customer_company_id, %1$sarrival_customer_id, %1$sarrival_office_id, %1$sdepart_address, %1$sarrival_address, %1$slock_depart_data, %1$slock_arrival_data, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", alias != null ? alias + "." : "");
  }
  
  /**
   * Result has no where clause and ends with a space, so a caller can append its own conditions.
   * It selects the same 60 columns in the order getDbValues(query) expects at offset 0.
   */
  public static String getSelectStringSTATIC()
  {
    return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
  }
  
  /**
   * The setters for the six key fields change the object's identity. Changing any of them alters
   * equals, hashCode and toString, so an object must not be re-keyed while it sits in a hash-based
   * collection.
   */
  public String getReportCompanyId()
  {
    return this.report_company_id;
  }
  
  public void setReportCompanyId(String report_company_id)
  {
    this.report_company_id = report_company_id;
  }
  
  public int getReportYear()
  {
    return this.report_year;
  }
  
  public void setReportYear(int report_year)
  {
    this.report_year = report_year;
  }
  
  public int getReportNr()
  {
    return this.report_nr;
  }
  
  public void setReportNr(int report_nr)
  {
    this.report_nr = report_nr;
  }
  
  public int getReportTravelNr()
  {
    return this.report_travel_nr;
  }
  
  public void setReportTravelNr(int report_travel_nr)
  {
    this.report_travel_nr = report_travel_nr;
  }
  
  public int getReportTravelRouteNr()
  {
    return this.report_travel_route_nr;
  }
  
  public void setReportTravelRouteNr(int report_travel_route_nr)
  {
    this.report_travel_route_nr = report_travel_route_nr;
  }
  
  public int getRowNr()
  {
    return this.row_nr;
  }
  
  public void setRowNr(int row_nr)
  {
    this.row_nr = row_nr;
  }
  
  @Override
  public IHRDate getRefDate()
  {
    return this.ref_date;
  }
  
  @Override
  public void setRefDate(IHRDate ref_date)
  {
    this.ref_date = ref_date;
  }
  
  @Override
  public String getDepartCountryId()
  {
    return this.depart_country_id;
  }
  
  @Override
  public void setDepartCountryId(String depart_country_id)
  {
    this.depart_country_id = depart_country_id;
  }
  
  @Override
  public String getDepartCityId()
  {
    return this.depart_city_id;
  }
  
  @Override
  public void setDepartCityId(String depart_city_id)
  {
    this.depart_city_id = depart_city_id;
  }
  
  @Override
  public String getArrivalCountryId()
  {
    return this.arrival_country_id;
  }
  
  @Override
  public void setArrivalCountryId(String arrival_country_id)
  {
    this.arrival_country_id = arrival_country_id;
  }
  
  @Override
  public String getArrivalCityId()
  {
    return this.arrival_city_id;
  }
  
  @Override
  public void setArrivalCityId(String arrival_city_id)
  {
    this.arrival_city_id = arrival_city_id;
  }
  
  /**
   * Plain field access; nothing is trimmed or checked on set. Trimming happens only when
   * getDbValues loads from the database.
   */
  public String getRefundCompanyId()
  {
    return this.refund_company_id;
  }
  
  public void setRefundCompanyId(String refund_company_id)
  {
    this.refund_company_id = refund_company_id;
  }
  
  public int getRefundTypeId()
  {
    return this.refund_type_id;
  }
  
  public void setRefundTypeId(int refund_type_id)
  {
    this.refund_type_id = refund_type_id;
  }
  
  public String getCarTypeCompanyId()
  {
    return this.car_type_company_id;
  }
  
  public void setCarTypeCompanyId(String car_type_company_id)
  {
    this.car_type_company_id = car_type_company_id;
  }
  
  public String getCarTypeId()
  {
    return this.car_type_id;
  }
  
  public void setCarTypeId(String car_type_id)
  {
    this.car_type_id = car_type_id;
  }
  
  public String getCarModelCompanyId()
  {
    return this.car_model_company_id;
  }
  
  public void setCarModelCompanyId(String car_model_company_id)
  {
    this.car_model_company_id = car_model_company_id;
  }
  
  public String getCarModelId()
  {
    return this.car_model_id;
  }
  
  public void setCarModelId(String car_model_id)
  {
    this.car_model_id = car_model_id;
  }
  
  /**
   * Returned exactly as stored. A value loaded from the database has already been trimmed, but one
   * set here keeps any surrounding spaces.
   */
  @Override
  public String getLicensePlate()
  {
    return this.license_plate;
  }
  
  @Override
  public void setLicensePlate(String license_plate)
  {
    this.license_plate = license_plate;
  }
  
  @Override
  public int getMileageValue()
  {
    return this.mileage_value;
  }
  
  @Override
  public void setMileageValue(int mileage_value)
  {
    this.mileage_value = mileage_value;
  }
  
  @Override
  public double getMileageRefundUnitAmount()
  {
    return this.mileage_refund_unit_amount;
  }
  
  @Override
  public void setMileageRefundUnitAmount(double mileage_refund_unit_amount)
  {
    this.mileage_refund_unit_amount = mileage_refund_unit_amount;
  }
  
  @Override
  public double getRefundAmount()
  {
    return this.refund_amount;
  }
  
  @Override
  public void setRefundAmount(double refund_amount)
  {
    this.refund_amount = refund_amount;
  }
  
  @Override
  public String getNotes()
  {
    return this.notes;
  }
  
  @Override
  public void setNotes(String notes)
  {
    this.notes = notes;
  }
  
  /**
   * Plain accessors for the 24 ent columns; each getter and setter touches only its own field.
   */
  public String getEnt1()
  {
    return this.ent_1;
  }
  
  public void setEnt1(String ent_1)
  {
    this.ent_1 = ent_1;
  }
  
  public String getEnt2()
  {
    return this.ent_2;
  }
  
  public void setEnt2(String ent_2)
  {
    this.ent_2 = ent_2;
  }
  
  public String getEnt3()
  {
    return this.ent_3;
  }
  
  public void setEnt3(String ent_3)
  {
    this.ent_3 = ent_3;
  }
  
  public String getEnt4()
  {
    return this.ent_4;
  }
  
  public void setEnt4(String ent_4)
  {
    this.ent_4 = ent_4;
  }
  
  public String getEnt5()
  {
    return this.ent_5;
  }
  
  public void setEnt5(String ent_5)
  {
    this.ent_5 = ent_5;
  }
  
  public String getEnt6()
  {
    return this.ent_6;
  }
  
  public void setEnt6(String ent_6)
  {
    this.ent_6 = ent_6;
  }
  
  public String getEnt7()
  {
    return this.ent_7;
  }
  
  public void setEnt7(String ent_7)
  {
    this.ent_7 = ent_7;
  }
  
  public String getEnt8()
  {
    return this.ent_8;
  }
  
  public void setEnt8(String ent_8)
  {
    this.ent_8 = ent_8;
  }
  
  public String getEnt9()
  {
    return this.ent_9;
  }
  
  public void setEnt9(String ent_9)
  {
    this.ent_9 = ent_9;
  }
  
  public String getEnt10()
  {
    return this.ent_10;
  }
  
  public void setEnt10(String ent_10)
  {
    this.ent_10 = ent_10;
  }
  
  public String getEnt11()
  {
    return this.ent_11;
  }
  
  public void setEnt11(String ent_11)
  {
    this.ent_11 = ent_11;
  }
  
  public String getEnt12()
  {
    return this.ent_12;
  }
  
  public void setEnt12(String ent_12)
  {
    this.ent_12 = ent_12;
  }
  
  public String getEnt13()
  {
    return this.ent_13;
  }
  
  public void setEnt13(String ent_13)
  {
    this.ent_13 = ent_13;
  }
  
  public String getEnt14()
  {
    return this.ent_14;
  }
  
  public void setEnt14(String ent_14)
  {
    this.ent_14 = ent_14;
  }
  
  public String getEnt15()
  {
    return this.ent_15;
  }
  
  public void setEnt15(String ent_15)
  {
    this.ent_15 = ent_15;
  }
  
  public String getEnt16()
  {
    return this.ent_16;
  }
  
  public void setEnt16(String ent_16)
  {
    this.ent_16 = ent_16;
  }
  
  public String getEnt17()
  {
    return this.ent_17;
  }
  
  public void setEnt17(String ent_17)
  {
    this.ent_17 = ent_17;
  }
  
  public String getEnt18()
  {
    return this.ent_18;
  }
  
  public void setEnt18(String ent_18)
  {
    this.ent_18 = ent_18;
  }
  
  public String getEnt19()
  {
    return this.ent_19;
  }
  
  public void setEnt19(String ent_19)
  {
    this.ent_19 = ent_19;
  }
  
  public String getEnt20()
  {
    return this.ent_20;
  }
  
  public void setEnt20(String ent_20)
  {
    this.ent_20 = ent_20;
  }
  
  public String getEnt100()
  {
    return this.ent_100;
  }
  
  public void setEnt100(String ent_100)
  {
    this.ent_100 = ent_100;
  }
  
  public String getEnt101()
  {
    return this.ent_101;
  }
  
  public void setEnt101(String ent_101)
  {
    this.ent_101 = ent_101;
  }
  
  public String getEnt102()
  {
    return this.ent_102;
  }
  
  public void setEnt102(String ent_102)
  {
    this.ent_102 = ent_102;
  }
  
  public String getEnt103()
  {
    return this.ent_103;
  }
  
  public void setEnt103(String ent_103)
  {
    this.ent_103 = ent_103;
  }
  
  /**
   * Depart and arrival identifier accessors. None is an override, unlike the address and lock
   * getters below.
   */
  public String getDepartCustomerCompanyId()
  {
    return this.depart_customer_company_id;
  }
  
  public void setDepartCustomerCompanyId(String depart_customer_company_id)
  {
    this.depart_customer_company_id = depart_customer_company_id;
  }
  
  public String getDepartCustomerId()
  {
    return this.depart_customer_id;
  }
  
  public void setDepartCustomerId(String depart_customer_id)
  {
    this.depart_customer_id = depart_customer_id;
  }
  
  public String getDepartOfficeId()
  {
    return this.depart_office_id;
  }
  
  public void setDepartOfficeId(String depart_office_id)
  {
    this.depart_office_id = depart_office_id;
  }
  
  public String getArrivalCustomerCompanyId()
  {
    return this.arrival_customer_company_id;
  }
  
  public void setArrivalCustomerCompanyId(String arrival_customer_company_id)
  {
    this.arrival_customer_company_id = arrival_customer_company_id;
  }
  
  public String getArrivalCustomerId()
  {
    return this.arrival_customer_id;
  }
  
  public void setArrivalCustomerId(String arrival_customer_id)
  {
    this.arrival_customer_id = arrival_customer_id;
  }
  
  public String getArrivalOfficeId()
  {
    return this.arrival_office_id;
  }
  
  public void setArrivalOfficeId(String arrival_office_id)
  {
    this.arrival_office_id = arrival_office_id;
  }
  
  @Override
  public String getDepartAddress()
  {
    return this.depart_address;
  }
  
  @Override
  public void setDepartAddress(String depart_address)
  {
    this.depart_address = depart_address;
  }
  
  @Override
  public String getArrivalAddress()
  {
    return this.arrival_address;
  }
  
  @Override
  public void setArrivalAddress(String arrival_address)
  {
    this.arrival_address = arrival_address;
  }
  
  /**
   * The getter overrides a method from above while the matching setter is declared only in this
   * class.
   */
  @Override
  public boolean getLockDepartData()
  {
    return this.lock_depart_data;
  }
  
  public void setLockDepartData(boolean lock_depart_data)
  {
    this.lock_depart_data = lock_depart_data;
  }
  
  @Override
  public boolean getLockArrivalData()
  {
    return this.lock_arrival_data;
  }
  
  public void setLockArrivalData(boolean lock_arrival_data)
  {
    this.lock_arrival_data = lock_arrival_data;
  }
  
  @Override
  protected boolean bindAllColumns(DbStatement statement, errorInfo info)
  {
    // Binds all 60 columns at positions 1 to 60 in table order, matching the placeholders of
    // getInsertString and getReplaceString. The calls chain on the value each bind returns, and
    // the method returns true whatever happens inside the chain.
    statement.bind(this.report_company_id, 1, info).bind(this.report_year, 2, info).bind(this.report_nr, 3, info).bind(this.report_travel_nr, 4, info).bind(this.report_travel_route_nr, 5, info).bind(this.row_nr, 6, info).bind(this.row_uid, 7, info).bind(this.ref_date, 8, info).bind(this.depart_country_id, 9, info).bind(this.depart_city_id, 10, info).bind(this.arrival_country_id, 11, info).bind(this.arrival_city_id, 12, info).bind(this.refund_company_id, 13, info).bind(this.refund_type_id, 14, info).bind(this.car_type_company_id, 15, info).bind(this.car_type_id, 16, info).bind(this.car_model_company_id, 17, info).bind(this.car_model_id, 18, info).bind(this.license_plate, 19, info).bind(this.mileage_value, 20, info).bind(this.mileage_refund_unit_amount, 21, info).bind(this.refund_amount, 22, info).bind(this.notes, 23, info).bind(this.ent_1, 24, info).bind(this.ent_2, 25, info).bind(this.ent_3, 26, info).bind(this.ent_4, 27, info).bind(this.ent_5, 28, info).bind(this.ent_6, 29, info).bind(this.ent_7, 30, info).bind(this.ent_8, 31, info).bind(this.ent_9, 32, info).bind(this.ent_10, 33, info).bind(this.ent_11, 34, info).bind(this.ent_12, 35, info).bind(this.ent_13, 36, info).bind(this.ent_14, 37, info).bind(this.ent_15, 38, info).bind(this.ent_16, 39, info).bind(this.ent_17, 40, info).bind(this.ent_18, 41, info).bind(this.ent_19, 42, info).bind(this.ent_20, 43, info).bind(this.ent_100, 44, info).bind(this.ent_101, 45, info).bind(this.ent_102, 46, info).bind(this.ent_103, 47, info).bind(this.depart_customer_company_id, 48, info).bind(this.depart_customer_id, 49, info).bind(this.depart_office_id, 50, info).bind(this.arrival_customer_company_id, 51, info).bind(this.arrival_customer_id, 52, info).bind(this.arrival_office_id, 53, info).bind(this.depart_address, 54, info).bind(this.arrival_address, 55, info).bind(this.lock_depart_data, 56, info).bind(this.lock_arrival_data, 57, info).bind(this.local_modified, 58, info).bind(this.server_crc, 59, info).bind(this.sync_stamp, 60, info);
    
    return true;
  }
  
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo info)
  {
    // Binds the six key values at positions 1 to 6, in the order the where clauses of
    // getDeleteString, getExistenceQueryString and getSelectByPrimaryKeyString list their
    // placeholders.
    statement.bind(this.report_company_id, 1, info).bind(this.report_year, 2, info).bind(this.report_nr, 3, info).bind(this.report_travel_nr, 4, info).bind(this.report_travel_route_nr, 5, info).bind(this.row_nr, 6, info);
    
    return true;
  }
  
  /** Binds the non-key columns first, then the primary key for the where clause. */
  @Override
  protected boolean bindForFullUpdate(DbStatement statement, errorInfo info)
  {
    // Positions follow getUpdateString: row_uid at 1 through sync_stamp at 54, then
    // report_company_id at 55 through row_nr at 60. Key columns never appear in the set list, so
    // an update cannot change a row's key.
    statement.bind(this.row_uid, 1, info).bind(this.ref_date, 2, info).bind(this.depart_country_id, 3, info).bind(this.depart_city_id, 4, info).bind(this.arrival_country_id, 5, info).bind(this.arrival_city_id, 6, info).bind(this.refund_company_id, 7, info).bind(this.refund_type_id, 8, info).bind(this.car_type_company_id, 9, info).bind(this.car_type_id, 10, info).bind(this.car_model_company_id, 11, info).bind(this.car_model_id, 12, info).bind(this.license_plate, 13, info).bind(this.mileage_value, 14, info).bind(this.mileage_refund_unit_amount, 15, info).bind(this.refund_amount, 16, info).bind(this.notes, 17, info).bind(this.ent_1, 18, info).bind(this.ent_2, 19, info).bind(this.ent_3, 20, info).bind(this.ent_4, 21, info).bind(this.ent_5, 22, info).bind(this.ent_6, 23, info).bind(this.ent_7, 24, info).bind(this.ent_8, 25, info).bind(this.ent_9, 26, info).bind(this.ent_10, 27, info).bind(this.ent_11, 28, info).bind(this.ent_12, 29, info).bind(this.ent_13, 30, info).bind(this.ent_14, 31, info).bind(this.ent_15, 32, info).bind(this.ent_16, 33, info).bind(this.ent_17, 34, info).bind(this.ent_18, 35, info).bind(this.ent_19, 36, info).bind(this.ent_20, 37, info).bind(this.ent_100, 38, info).bind(this.ent_101, 39, info).bind(this.ent_102, 40, info).bind(this.ent_103, 41, info).bind(this.depart_customer_company_id, 42, info).bind(this.depart_customer_id, 43, info).bind(this.depart_office_id, 44, info).bind(this.arrival_customer_company_id, 45, info).bind(this.arrival_customer_id, 46, info).bind(this.arrival_office_id, 47, info).bind(this.depart_address, 48, info).bind(this.arrival_address, 49, info).bind(this.lock_depart_data, 50, info).bind(this.lock_arrival_data, 51, info).bind(this.local_modified, 52, info).bind(this.server_crc, 53, info).bind(this.sync_stamp, 54, info).bind(this.report_company_id, 55, info).bind(this.report_year, 56, info).bind(this.report_nr, 57, info).bind(this.report_travel_nr, 58, info).bind(this.report_travel_route_nr, 59, info).bind(this.row_nr, 60, info);
    
    return true;
  }
  
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info)
  {
    // Same six key values as bindStatementByPrimaryKey, but query parameters count from 0, so
    // report_company_id goes to 0 and row_nr to 5.
    query.setParameter(this.report_company_id, 0);
    query.setParameter(this.report_year, 1);
    query.setParameter(this.report_nr, 2);
    query.setParameter(this.report_travel_nr, 3);
    query.setParameter(this.report_travel_route_nr, 4);
    query.setParameter(this.row_nr, 5);
    
    return true;
  }
  
  @Override
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo info)
  {
    // Binds only the first five key parts at 0 to 4, matching the five placeholders of
    // getFullIteratorString. row_nr stays unbound, so the query returns every row of one route.
    query.setParameter(this.report_company_id, 0);
    query.setParameter(this.report_year, 1);
    query.setParameter(this.report_nr, 2);
    query.setParameter(this.report_travel_nr, 3);
    query.setParameter(this.report_travel_route_nr, 4);
    
    return true;
  }
  
  /** Reads all columns starting at the given column index. */
  public void getDbValues(DbBaseQuery query, int index)
  {
    // Column k of the select is read from index + k. With index 0, report_company_id comes from 0
    // and sync_stamp from 59. If this table's columns follow three others in a join, pass 3 and
    // license_plate is read from 3 + 18 = 21. Passing the current field value picks the getValue
    // overload, and so the column type.
    this.report_company_id = query.getValue(index, this.report_company_id).trim();
    this.report_year = query.getValue(index + 1, this.report_year);
    this.report_nr = query.getValue(index + 2, this.report_nr);
    this.report_travel_nr = query.getValue(index + 3, this.report_travel_nr);
    this.report_travel_route_nr = query.getValue(index + 4, this.report_travel_route_nr);
    this.row_nr = query.getValue(index + 5, this.row_nr);
    // row_uid and the last three columns are inherited fields but are loaded here with the rest.
    // String values are trimmed of surrounding whitespace, so a stored "AB  " loads as "AB".
    this.row_uid = query.getValue(index + 6, this.row_uid).trim();
    this.ref_date = query.getValue(index + 7, this.ref_date);
    this.depart_country_id = query.getValue(index + 8, this.depart_country_id).trim();
    this.depart_city_id = query.getValue(index + 9, this.depart_city_id).trim();
    this.arrival_country_id = query.getValue(index + 10, this.arrival_country_id).trim();
    this.arrival_city_id = query.getValue(index + 11, this.arrival_city_id).trim();
    this.refund_company_id = query.getValue(index + 12, this.refund_company_id).trim();
    this.refund_type_id = query.getValue(index + 13, this.refund_type_id);
    this.car_type_company_id = query.getValue(index + 14, this.car_type_company_id).trim();
    this.car_type_id = query.getValue(index + 15, this.car_type_id).trim();
    this.car_model_company_id = query.getValue(index + 16, this.car_model_company_id).trim();
    this.car_model_id = query.getValue(index + 17, this.car_model_id).trim();
    this.license_plate = query.getValue(index + 18, this.license_plate).trim();
    // Numeric columns are read through their int or double overloads and are not trimmed.
    this.mileage_value = query.getValue(index + 19, this.mileage_value);
    this.mileage_refund_unit_amount = query.getValue(index + 20, this.mileage_refund_unit_amount);
    this.refund_amount = query.getValue(index + 21, this.refund_amount);
    this.notes = query.getValue(index + 22, this.notes).trim();
    this.ent_1 = query.getValue(index + 23, this.ent_1).trim();
    this.ent_2 = query.getValue(index + 24, this.ent_2).trim();
    this.ent_3 = query.getValue(index + 25, this.ent_3).trim();
    this.ent_4 = query.getValue(index + 26, this.ent_4).trim();
    this.ent_5 = query.getValue(index + 27, this.ent_5).trim();
    this.ent_6 = query.getValue(index + 28, this.ent_6).trim();
    this.ent_7 = query.getValue(index + 29, this.ent_7).trim();
    this.ent_8 = query.getValue(index + 30, this.ent_8).trim();
    this.ent_9 = query.getValue(index + 31, this.ent_9).trim();
    this.ent_10 = query.getValue(index + 32, this.ent_10).trim();
    this.ent_11 = query.getValue(index + 33, this.ent_11).trim();
    this.ent_12 = query.getValue(index + 34, this.ent_12).trim();
    this.ent_13 = query.getValue(index + 35, this.ent_13).trim();
    this.ent_14 = query.getValue(index + 36, this.ent_14).trim();
    this.ent_15 = query.getValue(index + 37, this.ent_15).trim();
    this.ent_16 = query.getValue(index + 38, this.ent_16).trim();
    this.ent_17 = query.getValue(index + 39, this.ent_17).trim();
    this.ent_18 = query.getValue(index + 40, this.ent_18).trim();
    this.ent_19 = query.getValue(index + 41, this.ent_19).trim();
    this.ent_20 = query.getValue(index + 42, this.ent_20).trim();
    this.ent_100 = query.getValue(index + 43, this.ent_100).trim();
    this.ent_101 = query.getValue(index + 44, this.ent_101).trim();
    this.ent_102 = query.getValue(index + 45, this.ent_102).trim();
    this.ent_103 = query.getValue(index + 46, this.ent_103).trim();
    this.depart_customer_company_id = query.getValue(index + 47, this.depart_customer_company_id).trim();
    this.depart_customer_id = query.getValue(index + 48, this.depart_customer_id).trim();
    this.depart_office_id = query.getValue(index + 49, this.depart_office_id).trim();
    this.arrival_customer_company_id = query.getValue(index + 50, this.arrival_customer_company_id).trim();
    this.arrival_customer_id = query.getValue(index + 51, this.arrival_customer_id).trim();
    this.arrival_office_id = query.getValue(index + 52, this.arrival_office_id).trim();
    this.depart_address = query.getValue(index + 53, this.depart_address).trim();
    this.arrival_address = query.getValue(index + 54, this.arrival_address).trim();
    // Boolean columns at offsets 55 and 56, followed by the three inherited columns at 57 to 59,
    // the last positions of the column list.
    this.lock_depart_data = query.getValue(index + 55, this.lock_depart_data);
    this.lock_arrival_data = query.getValue(index + 56, this.lock_arrival_data);
    this.local_modified = query.getValue(index + 57, this.local_modified);
    this.server_crc = query.getValue(index + 58, this.server_crc);
    this.sync_stamp = query.getValue(index + 59, this.sync_stamp);
  }
  
  @Override
  public void getDbValues(DbBaseQuery query)
  {
    // Used for results whose columns start at position 0, the layout of getSelectString,
    // getSelectByPrimaryKeyString and getFullIteratorString.
    getDbValues(query, 0);
  }
  
  @Override
  public void emptyValues()
  {
    // Superclass state is reset first. The six key fields are not reset by this method, and
    // neither are row_uid, local_modified, server_crc and sync_stamp.
    super.emptyValues();
    // The date defaults to HRDate.zero(), and every string below defaults to "" rather than null.
    this.ref_date = HRDate.zero();
    this.depart_country_id = "";
    this.depart_city_id = "";
    this.arrival_country_id = "";
    this.arrival_city_id = "";
    this.refund_company_id = "";
    // Integer and double columns go back to zero.
    this.refund_type_id = 0;
    this.car_type_company_id = "";
    this.car_type_id = "";
    this.car_model_company_id = "";
    this.car_model_id = "";
    this.license_plate = "";
    this.mileage_value = 0;
    this.mileage_refund_unit_amount = 0.0D;
    this.refund_amount = 0.0D;
    this.notes = "";
    this.ent_1 = "";
    this.ent_2 = "";
    this.ent_3 = "";
    this.ent_4 = "";
    this.ent_5 = "";
    this.ent_6 = "";
    this.ent_7 = "";
    this.ent_8 = "";
    this.ent_9 = "";
    this.ent_10 = "";
    this.ent_11 = "";
    this.ent_12 = "";
    this.ent_13 = "";
    this.ent_14 = "";
    this.ent_15 = "";
    this.ent_16 = "";
    this.ent_17 = "";
    this.ent_18 = "";
    this.ent_19 = "";
    this.ent_20 = "";
    this.ent_100 = "";
    this.ent_101 = "";
    this.ent_102 = "";
    this.ent_103 = "";
    this.depart_customer_company_id = "";
    this.depart_customer_id = "";
    this.depart_office_id = "";
    this.arrival_customer_company_id = "";
    this.arrival_customer_id = "";
    this.arrival_office_id = "";
    this.depart_address = "";
    this.arrival_address = "";
    // Both lock flags go back to false, the last state this method resets.
    this.lock_depart_data = false;
    this.lock_arrival_data = false;
  }
  
  /** Primary key values joined with "/". */
  @Override
  public String toString()
  {
    // Only key values appear. For example, company "X" with year 7, report 3, travel 1, route 2
    // and row 4 prints "X/7/3/1/2/4". Two objects that differ only in notes or amounts print the
    // same.
    return StringUtilities.join("/", Arrays.asList(new String[] { this.report_company_id, String.valueOf(this.report_year), String.valueOf(this.report_nr), String.valueOf(this.report_travel_nr), String.valueOf(this.report_travel_route_nr), String.valueOf(this.row_nr) }));
  }
  
  @Override
  public int hashCode()
  {
    // Built from the same six key values that equals compares, and the string is rebuilt on every
    // call.
    return toString().hashCode();
  }
  
  @Override
  public boolean equals(Object other)
  {
    // instanceof makes null and unrelated types return false. Instances of any two subclasses of
    // this class are compared by key alone.
    if ((other instanceof HTRReportTravelRouteRefundDAO))
    {
      HTRReportTravelRouteRefundDAO dao = (HTRReportTravelRouteRefundDAO)other;
      // The company id is compared through StringUtilities.Equal and the five integer parts with
      // ==. Non-key fields never affect the result.
      if ((StringUtilities.Equal(dao.report_company_id, this.report_company_id)) && (this.report_year == dao.report_year) && (this.report_nr == dao.report_nr) && (this.report_travel_nr == dao.report_travel_nr) && (this.report_travel_route_nr == dao.report_travel_route_nr) && (this.row_nr == dao.row_nr)) {
        return true;
      }
    }
    return false;
  }
  
  public static int getFieldCountSTATIC()
  {
    // Must equal the length of every column list and placeholder set here: 54 non-key columns plus
    // 6 key columns.
    return 60;
  }
  
  public static String getTableNameSTATIC()
  {
    // The SQL strings below repeat this name as literal text instead of calling this method, so
    // renaming the table means editing each of them.
    return "htr_report_travel_route_refund";
  }
  
  @Override
  public void cloneValues(DbBidirectionalDao dao) {}
  
  @Override
  protected String getDeleteString()
  {
    // Matches on all six key columns, with placeholders in the order the key bindings fill them.
    return "delete from htr_report_travel_route_refund where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_route_nr = ? AND row_nr = ?";
  }
  
  @Override
  protected String getExistenceQueryString()
  {
    // Yields one value that is true when a row with this key exists; limit 1 lets the inner select
    // stop at its first match.
    return "select exists(select 1 from htr_report_travel_route_refund where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_route_nr = ? AND row_nr = ? limit 1)";
  }
  
  @Override
  protected String getFullIteratorString()
  {
    // Same 60 columns in getDbValues order, filtered by the first five key parts. There is no
    // order by clause, so rows arrive in whatever order the database returns them.
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, row_uid, ref_date, depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, refund_company_id, refund_type_id, car_type_company_id, car_type_id, car_model_company_id, car_model_id, license_plate, mileage_value, mileage_refund_unit_amount, refund_amount, notes, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, depart_address, arrival_address, lock_depart_data, lock_arrival_data, local_modified, server_crc, sync_stamp from htr_report_travel_route_refund WHERE report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_route_nr = ?";
  }
  
  @Override
  protected String getInsertString()
  {
    // Sixty placeholders, filled by bindAllColumns at positions 1 to 60.
    return "insert into htr_report_travel_route_refund(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, row_uid, ref_date, depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, refund_company_id, refund_type_id, car_type_company_id, car_type_id, car_model_company_id, car_model_id, license_plate, mileage_value, mileage_refund_unit_amount, refund_amount, notes, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, depart_address, arrival_address, lock_depart_data, lock_arrival_data, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  protected String getReplaceString()
  {
    // Same column list and bindings as the insert. With REPLACE INTO, as in MySQL, an existing row
    // with the same key is removed and the new row inserted. Since all 60 columns are bound, the
    // whole row is rewritten.
    return "replace into htr_report_travel_route_refund(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, row_uid, ref_date, depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, refund_company_id, refund_type_id, car_type_company_id, car_type_id, car_model_company_id, car_model_id, license_plate, mileage_value, mileage_refund_unit_amount, refund_amount, notes, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, depart_address, arrival_address, lock_depart_data, lock_arrival_data, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }
  
  @Override
  protected String getSelectByPrimaryKeyString()
  {
    // Same column list as the full iterator, narrowed to one row by all six key parts.
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, row_uid, ref_date, depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, refund_company_id, refund_type_id, car_type_company_id, car_type_id, car_model_company_id, car_model_id, license_plate, mileage_value, mileage_refund_unit_amount, refund_amount, notes, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, depart_customer_company_id, depart_customer_id, depart_office_id, arrival_customer_company_id, arrival_customer_id, arrival_office_id, depart_address, arrival_address, lock_depart_data, lock_arrival_data, local_modified, server_crc, sync_stamp from htr_report_travel_route_refund where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_route_nr = ? AND row_nr = ?";
  }
  
  @Override
  protected String getUpdateString()
  {
    // Sets the 54 non-key columns and matches the row by its six key columns, in the positions
    // bindForFullUpdate fills.
    return "update htr_report_travel_route_refund set row_uid = ?, ref_date = ?, depart_country_id = ?, depart_city_id = ?, arrival_country_id = ?, arrival_city_id = ?, refund_company_id = ?, refund_type_id = ?, car_type_company_id = ?, car_type_id = ?, car_model_company_id = ?, car_model_id = ?, license_plate = ?, mileage_value = ?, mileage_refund_unit_amount = ?, refund_amount = ?, notes = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, depart_customer_company_id = ?, depart_customer_id = ?, depart_office_id = ?, arrival_customer_company_id = ?, arrival_customer_id = ?, arrival_office_id = ?, depart_address = ?, arrival_address = ?, lock_depart_data = ?, lock_arrival_data = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where report_company_id = ? AND report_year = ? AND report_nr = ? AND report_travel_nr = ? AND report_travel_route_nr = ? AND row_nr = ?";
  }
}
