/*
 * Maps one row of the hrstamps table onto an object and back, supplying the SQL text and the
 * parameter binding that the inherited DAO machinery runs for insert, replace, update, delete,
 * existence checks and reads. Column order ties it together: getColumnsStringSTATIC, the
 * full-iterator, insert, replace and select-by-key strings, bindAllColumns and getDbValues all
 * list the same 54 columns in the same order. row_uid comes first and the inherited sync_stamp,
 * local_modified and server_crc come last. Updates reorder this, binding the 53 other columns
 * first and row_uid last to match the where clause, while identity, hashing and equality rest on
 * row_uid alone.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

/**
 * Being abstract, this class is instantiated only through a subclass; row_uid, sync_stamp,
 * local_modified and server_crc, used throughout, are inherited fields rather than declared here.
 */
public abstract class HRStampsDAO extends HRBidirectionalQueuableDaoUID { 
	
	/**
	 * Each field holds one column of the same name; until emptyValues or getDbValues runs, the
	 * object-typed fields are null as Java leaves them, while afterwards emptyValues gives them 0,
	 * false, "" or a zero date/time object.
	 */
	protected long local_row_id;
	protected int stamp_type_value;
	protected int stamp_source_value;
	protected int user_id;
	/**
	 * local_datetime and stamp_date are passed to bind and getValue as their own types, with no
	 * conversion in this class.
	 */
	protected IHRDateTime local_datetime;
	protected String local_timezone;
	protected IHRDate stamp_date;
	/**
	 * stamp_time is the one field not handed to the database as it is: writes bind
	 * stamp_time.toDbField() and reads rebuild it with HRSpecializedTime.buildFromDbField, so it
	 * must be non-null before any insert, replace or update bind runs, or the toDbField call
	 * throws NullPointerException.
	 */
	protected IHRSpecializedTime stamp_time;
	/**
	 * The string fields from system_id to local_position_tag_id are all trimmed by getDbValues, so
	 * values read back carry no leading or trailing spaces.
	 */
	protected String system_id;
	protected String person_tag_id;
	protected String sbj_company_id;
	protected String subject_id;
	protected String emp_company_id;
	protected String employee_id;
	protected String local_coordinates_value;
	protected String local_position_tag_id;
	/**
	 * local_datetime_validated and prod_local_tanda are bound and read through the boolean
	 * overloads; emptyValues resets both to false.
	 */
	protected boolean local_datetime_validated;
	protected String geofence_id;
	protected int tanda_direction_value;
	protected String tanda_cause_id;
	protected String tanda_station_id;
	protected String prod_operation_value;
	protected String prod_mode_value;
	protected float prod_qty_worked;
	protected float prod_qty_discarded;
	/**
	 * prod_ent_1 to prod_ent_20 occupy twenty consecutive slots: positions 27 to 46 in
	 * bindAllColumns, 26 to 45 in bindForFullUpdate and offsets 26 to 45 in getDbValues, so adding
	 * or removing one shifts every later index in all three.
	 */
	protected String prod_ent_1;
	protected String prod_ent_2;
	protected String prod_ent_3;
	protected String prod_ent_4;
	protected String prod_ent_5;
	protected String prod_ent_6;
	protected String prod_ent_7;
	protected String prod_ent_8;
	protected String prod_ent_9;
	protected String prod_ent_10;
	protected String prod_ent_11;
	protected String prod_ent_12;
	protected String prod_ent_13;
	protected String prod_ent_14;
	protected String prod_ent_15;
	protected String prod_ent_16;
	protected String prod_ent_17;
	protected String prod_ent_18;
	protected String prod_ent_19;
	protected String prod_ent_20;
	protected boolean prod_local_tanda;
	protected String prod_tag_id;
	protected String prod_notes;
	/**
	 * temp_surname and temp_name are the only string columns getDbValues stores without trimming,
	 * so spaces around their database values survive on these two.
	 */
	protected String temp_surname;
	protected String temp_name;
	
	
	/**
	 * Instance form of getFieldCountSTATIC, so code holding only a DAO reference can ask for the
	 * column count without naming this class.
	 */
	public int getFieldCount() {
		return HRStampsDAO.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return HRStampsDAO.getTableNameSTATIC();
	}

	/**
	 * Returns the unaliased, unfiltered select from getSelectStringSTATIC; its trailing space lets
	 * a where or order clause be appended directly.
	 */
	@Override
	public String getSelectString() {
		return HRStampsDAO.getSelectStringSTATIC();
	}
	
	/**
	 * Builds the comma-separated column list in the fixed 54-column order. Every entry uses the
	 * same positional argument %1$s, so one prefix fills all slots: alias "s" yields "s.row_uid,
	 * s.local_row_id, ... s.server_crc ", and null yields bare names. The list ends in a space
	 * rather than a comma, so "from" can follow at once. An empty-string alias gives ".row_uid"
	 * and so on, since only null counts as no alias.
	 */
	public static String getColumnsStringSTATIC(String tableAlias){
		return String.format("" + 
				"%1$srow_uid, " +
				"%1$slocal_row_id, " +
				"%1$sstamp_type_value, " +
				"%1$sstamp_source_value, " +
				"%1$suser_id, " +
				"%1$slocal_datetime, " +
				"%1$slocal_timezone, " +
				"%1$sstamp_date, " +
				"%1$sstamp_time, " +
				"%1$ssystem_id, " +
				"%1$sperson_tag_id, " +
				"%1$ssbj_company_id, " +
				"%1$ssubject_id, " +
				"%1$semp_company_id, " +
				"%1$semployee_id, " +
				"%1$slocal_coordinates_value, " +
				"%1$slocal_position_tag_id, " +
				"%1$slocal_datetime_validated, " +
				"%1$sgeofence_id, " +
				"%1$standa_direction_value, " +
				"%1$standa_cause_id, " +
				"%1$standa_station_id, " +
				"%1$sprod_operation_value, " +
				"%1$sprod_mode_value, " +
				"%1$sprod_qty_worked, " +
				"%1$sprod_qty_discarded, " +
				"%1$sprod_ent_1, " +
				"%1$sprod_ent_2, " +
				"%1$sprod_ent_3, " +
				"%1$sprod_ent_4, " +
				"%1$sprod_ent_5, " +
				"%1$sprod_ent_6, " +
				"%1$sprod_ent_7, " +
				"%1$sprod_ent_8, " +
				"%1$sprod_ent_9, " +
				"%1$sprod_ent_10, " +
				"%1$sprod_ent_11, " +
				"%1$sprod_ent_12, " +
				"%1$sprod_ent_13, " +
				"%1$sprod_ent_14, " +
				"%1$sprod_ent_15, " +
				"%1$sprod_ent_16, " +
				"%1$sprod_ent_17, " +
				"%1$sprod_ent_18, " +
				"%1$sprod_ent_19, " +
				"%1$sprod_ent_20, " +
				"%1$sprod_local_tanda, " +
				"%1$sprod_tag_id, " +
				"%1$sprod_notes, " +
				"%1$stemp_surname, " +
				"%1$stemp_name, " +
				"%1$ssync_stamp, " +
				"%1$slocal_modified, " +
				"%1$sserver_crc ", 
				( tableAlias != null ? tableAlias + "." : "" ) );
	}
	
	/**
	 * Example result: "select row_uid, local_row_id, ..., server_crc  from hrstamps ", with two
	 * spaces before from because the column list already ends in one.
	 */
	public static String getSelectStringSTATIC() {
		return "select " + HRStampsDAO.getColumnsStringSTATIC(null) + " from " + HRStampsDAO.getTableNameSTATIC() + " ";
	}


	/**
	 * The getters and setters below store and return field references directly, with no validation
	 * or conversion; trimming and type conversion happen only in the bind methods and getDbValues.
	 */
	public long getLocalRowId(){
		return local_row_id;
	}


	public void setLocalRowId(long _local_row_id){
		this.local_row_id = _local_row_id;
	}


	public int getStampTypeValue(){
		return stamp_type_value;
	}


	public void setStampTypeValue(int _stamp_type_value){
		this.stamp_type_value = _stamp_type_value;
	}


	public int getStampSourceValue(){
		return stamp_source_value;
	}


	public void setStampSourceValue(int _stamp_source_value){
		this.stamp_source_value = _stamp_source_value;
	}


	public int getUserId(){
		return user_id;
	}


	public void setUserId(int _user_id){
		this.user_id = _user_id;
	}


	public IHRDateTime getLocalDatetime(){
		return local_datetime;
	}


	public void setLocalDatetime(IHRDateTime _local_datetime){
		this.local_datetime = _local_datetime;
	}


	public String getLocalTimezone(){
		return local_timezone;
	}


	public void setLocalTimezone(String _local_timezone){
		this.local_timezone = _local_timezone;
	}


	public IHRDate getStampDate(){
		return stamp_date;
	}


	public void setStampDate(IHRDate _stamp_date){
		this.stamp_date = _stamp_date;
	}


	public IHRSpecializedTime getStampTime(){
		return stamp_time;
	}


	/**
	 * Passing null here makes the next insert, replace or full update throw at
	 * stamp_time.toDbField(); HRSpecializedTime.zero() is the empty value that emptyValues uses
	 * instead.
	 */
	public void setStampTime(IHRSpecializedTime _stamp_time){
		this.stamp_time = _stamp_time;
	}


	public String getSystemId(){
		return system_id;
	}


	public void setSystemId(String _system_id){
		this.system_id = _system_id;
	}


	public String getPersonTagId(){
		return person_tag_id;
	}


	public void setPersonTagId(String _person_tag_id){
		this.person_tag_id = _person_tag_id;
	}


	public String getSbjCompanyId(){
		return sbj_company_id;
	}


	public void setSbjCompanyId(String _sbj_company_id){
		this.sbj_company_id = _sbj_company_id;
	}


	public String getSubjectId(){
		return subject_id;
	}


	public void setSubjectId(String _subject_id){
		this.subject_id = _subject_id;
	}


	public String getEmpCompanyId(){
		return emp_company_id;
	}


	public void setEmpCompanyId(String _emp_company_id){
		this.emp_company_id = _emp_company_id;
	}


	public String getEmployeeId(){
		return employee_id;
	}


	public void setEmployeeId(String _employee_id){
		this.employee_id = _employee_id;
	}


	public String getLocalCoordinatesValue(){
		return local_coordinates_value;
	}


	public void setLocalCoordinatesValue(String _local_coordinates_value){
		this.local_coordinates_value = _local_coordinates_value;
	}


	public String getLocalPositionTagId(){
		return local_position_tag_id;
	}


	public void setLocalPositionTagId(String _local_position_tag_id){
		this.local_position_tag_id = _local_position_tag_id;
	}


	public boolean getLocalDatetimeValidated(){
		return local_datetime_validated;
	}


	public void setLocalDatetimeValidated(boolean _local_datetime_validated){
		this.local_datetime_validated = _local_datetime_validated;
	}


	public String getGeofenceId(){
		return geofence_id;
	}


	public void setGeofenceId(String _geofence_id){
		this.geofence_id = _geofence_id;
	}


	public int getTandaDirectionValue(){
		return tanda_direction_value;
	}


	public void setTandaDirectionValue(int _tanda_direction_value){
		this.tanda_direction_value = _tanda_direction_value;
	}


	public String getTandaCauseId(){
		return tanda_cause_id;
	}


	public void setTandaCauseId(String _tanda_cause_id){
		this.tanda_cause_id = _tanda_cause_id;
	}


	public String getTandaStationId(){
		return tanda_station_id;
	}


	public void setTandaStationId(String _tanda_station_id){
		this.tanda_station_id = _tanda_station_id;
	}


	public String getProdOperationValue(){
		return prod_operation_value;
	}


	public void setProdOperationValue(String _prod_operation_value){
		this.prod_operation_value = _prod_operation_value;
	}


	public String getProdModeValue(){
		return prod_mode_value;
	}


	public void setProdModeValue(String _prod_mode_value){
		this.prod_mode_value = _prod_mode_value;
	}


	public float getProdQtyWorked(){
		return prod_qty_worked;
	}


	public void setProdQtyWorked(float _prod_qty_worked){
		this.prod_qty_worked = _prod_qty_worked;
	}


	public float getProdQtyDiscarded(){
		return prod_qty_discarded;
	}


	public void setProdQtyDiscarded(float _prod_qty_discarded){
		this.prod_qty_discarded = _prod_qty_discarded;
	}


	public String getProdEnt1(){
		return prod_ent_1;
	}


	public void setProdEnt1(String _prod_ent_1){
		this.prod_ent_1 = _prod_ent_1;
	}


	public String getProdEnt2(){
		return prod_ent_2;
	}


	public void setProdEnt2(String _prod_ent_2){
		this.prod_ent_2 = _prod_ent_2;
	}


	public String getProdEnt3(){
		return prod_ent_3;
	}


	public void setProdEnt3(String _prod_ent_3){
		this.prod_ent_3 = _prod_ent_3;
	}


	public String getProdEnt4(){
		return prod_ent_4;
	}


	public void setProdEnt4(String _prod_ent_4){
		this.prod_ent_4 = _prod_ent_4;
	}


	public String getProdEnt5(){
		return prod_ent_5;
	}


	public void setProdEnt5(String _prod_ent_5){
		this.prod_ent_5 = _prod_ent_5;
	}


	public String getProdEnt6(){
		return prod_ent_6;
	}


	public void setProdEnt6(String _prod_ent_6){
		this.prod_ent_6 = _prod_ent_6;
	}


	public String getProdEnt7(){
		return prod_ent_7;
	}


	public void setProdEnt7(String _prod_ent_7){
		this.prod_ent_7 = _prod_ent_7;
	}


	public String getProdEnt8(){
		return prod_ent_8;
	}


	public void setProdEnt8(String _prod_ent_8){
		this.prod_ent_8 = _prod_ent_8;
	}


	public String getProdEnt9(){
		return prod_ent_9;
	}


	public void setProdEnt9(String _prod_ent_9){
		this.prod_ent_9 = _prod_ent_9;
	}


	public String getProdEnt10(){
		return prod_ent_10;
	}


	public void setProdEnt10(String _prod_ent_10){
		this.prod_ent_10 = _prod_ent_10;
	}


	public String getProdEnt11(){
		return prod_ent_11;
	}


	public void setProdEnt11(String _prod_ent_11){
		this.prod_ent_11 = _prod_ent_11;
	}


	public String getProdEnt12(){
		return prod_ent_12;
	}


	public void setProdEnt12(String _prod_ent_12){
		this.prod_ent_12 = _prod_ent_12;
	}


	public String getProdEnt13(){
		return prod_ent_13;
	}


	public void setProdEnt13(String _prod_ent_13){
		this.prod_ent_13 = _prod_ent_13;
	}


	public String getProdEnt14(){
		return prod_ent_14;
	}


	public void setProdEnt14(String _prod_ent_14){
		this.prod_ent_14 = _prod_ent_14;
	}


	public String getProdEnt15(){
		return prod_ent_15;
	}


	public void setProdEnt15(String _prod_ent_15){
		this.prod_ent_15 = _prod_ent_15;
	}


	public String getProdEnt16(){
		return prod_ent_16;
	}


	public void setProdEnt16(String _prod_ent_16){
		this.prod_ent_16 = _prod_ent_16;
	}


	public String getProdEnt17(){
		return prod_ent_17;
	}


	public void setProdEnt17(String _prod_ent_17){
		this.prod_ent_17 = _prod_ent_17;
	}


	public String getProdEnt18(){
		return prod_ent_18;
	}


	public void setProdEnt18(String _prod_ent_18){
		this.prod_ent_18 = _prod_ent_18;
	}


	public String getProdEnt19(){
		return prod_ent_19;
	}


	public void setProdEnt19(String _prod_ent_19){
		this.prod_ent_19 = _prod_ent_19;
	}


	public String getProdEnt20(){
		return prod_ent_20;
	}


	public void setProdEnt20(String _prod_ent_20){
		this.prod_ent_20 = _prod_ent_20;
	}


	public boolean getProdLocalTanda(){
		return prod_local_tanda;
	}


	public void setProdLocalTanda(boolean _prod_local_tanda){
		this.prod_local_tanda = _prod_local_tanda;
	}


	public String getProdTagId(){
		return prod_tag_id;
	}


	public void setProdTagId(String _prod_tag_id){
		this.prod_tag_id = _prod_tag_id;
	}


	public String getProdNotes(){
		return prod_notes;
	}


	public void setProdNotes(String _prod_notes){
		this.prod_notes = _prod_notes;
	}


	public String getTempSurname(){
		return temp_surname;
	}


	public void setTempSurname(String _temp_surname){
		this.temp_surname = _temp_surname;
	}


	public String getTempName(){
		return temp_name;
	}


	public void setTempName(String _temp_name){
		this.temp_name = _temp_name;
	}





	/**
	 * Binds every column for insert and replace at positions 1 to 54, matching the column lists of
	 * getInsertString and getReplaceString one to one. Each bind receives errorInfo and the chain
	 * runs through all 54 binds; the method returns true in every case, so its return value
	 * carries nothing about how the individual binds went.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stm, errorInfo errorInfo){
		stm
		.bind(row_uid,  1, errorInfo)
		.bind(local_row_id,  2, errorInfo)
		.bind(stamp_type_value,  3, errorInfo)
		.bind(stamp_source_value,  4, errorInfo)
		.bind(user_id,  5, errorInfo)
		.bind(local_datetime,  6, errorInfo)
		.bind(local_timezone,  7, errorInfo)
		.bind(stamp_date,  8, errorInfo)
		.bind(stamp_time.toDbField(),  9, errorInfo)
		.bind(system_id,  10, errorInfo)
		.bind(person_tag_id,  11, errorInfo)
		.bind(sbj_company_id,  12, errorInfo)
		.bind(subject_id,  13, errorInfo)
		.bind(emp_company_id,  14, errorInfo)
		.bind(employee_id,  15, errorInfo)
		.bind(local_coordinates_value,  16, errorInfo)
		.bind(local_position_tag_id,  17, errorInfo)
		.bind(local_datetime_validated,  18, errorInfo)
		.bind(geofence_id,  19, errorInfo)
		.bind(tanda_direction_value,  20, errorInfo)
		.bind(tanda_cause_id,  21, errorInfo)
		.bind(tanda_station_id,  22, errorInfo)
		.bind(prod_operation_value,  23, errorInfo)
		.bind(prod_mode_value,  24, errorInfo)
		.bind(prod_qty_worked,  25, errorInfo)
		.bind(prod_qty_discarded,  26, errorInfo)
		.bind(prod_ent_1,  27, errorInfo)
		.bind(prod_ent_2,  28, errorInfo)
		.bind(prod_ent_3,  29, errorInfo)
		.bind(prod_ent_4,  30, errorInfo)
		.bind(prod_ent_5,  31, errorInfo)
		.bind(prod_ent_6,  32, errorInfo)
		.bind(prod_ent_7,  33, errorInfo)
		.bind(prod_ent_8,  34, errorInfo)
		.bind(prod_ent_9,  35, errorInfo)
		.bind(prod_ent_10,  36, errorInfo)
		.bind(prod_ent_11,  37, errorInfo)
		.bind(prod_ent_12,  38, errorInfo)
		.bind(prod_ent_13,  39, errorInfo)
		.bind(prod_ent_14,  40, errorInfo)
		.bind(prod_ent_15,  41, errorInfo)
		.bind(prod_ent_16,  42, errorInfo)
		.bind(prod_ent_17,  43, errorInfo)
		.bind(prod_ent_18,  44, errorInfo)
		.bind(prod_ent_19,  45, errorInfo)
		.bind(prod_ent_20,  46, errorInfo)
		.bind(prod_local_tanda,  47, errorInfo)
		.bind(prod_tag_id,  48, errorInfo)
		.bind(prod_notes,  49, errorInfo)
		.bind(temp_surname,  50, errorInfo)
		.bind(temp_name,  51, errorInfo)
		.bind(sync_stamp,  52, errorInfo)
		.bind(local_modified,  53, errorInfo)
		.bind(server_crc,  54, errorInfo);
		return true;
	}
	
	/**
	 * Binds only row_uid at position 1, matching the single row_uid placeholder that
	 * getDeleteString and getExistenceQueryString each contain.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo errorInfo){
		stm
		.bind(row_uid,  1, errorInfo);
		return true;
	}
	
	/**
	 * Positions differ from bindAllColumns: the 53 non-key columns take 1 to 53 in the order of
	 * the set list in getUpdateString, and row_uid comes last at 54 for the where clause. For
	 * example, local_row_id is 2 in bindAllColumns but 1 here, and row_uid moves from 1 to 54.
	 * Keeping this shift in step with getUpdateString keeps each value in its own column.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stm, errorInfo errorInfo){
		stm
		.bind(local_row_id,  1, errorInfo)
		.bind(stamp_type_value,  2, errorInfo)
		.bind(stamp_source_value,  3, errorInfo)
		.bind(user_id,  4, errorInfo)
		.bind(local_datetime,  5, errorInfo)
		.bind(local_timezone,  6, errorInfo)
		.bind(stamp_date,  7, errorInfo)
		.bind(stamp_time.toDbField(),  8, errorInfo)
		.bind(system_id,  9, errorInfo)
		.bind(person_tag_id,  10, errorInfo)
		.bind(sbj_company_id,  11, errorInfo)
		.bind(subject_id,  12, errorInfo)
		.bind(emp_company_id,  13, errorInfo)
		.bind(employee_id,  14, errorInfo)
		.bind(local_coordinates_value,  15, errorInfo)
		.bind(local_position_tag_id,  16, errorInfo)
		.bind(local_datetime_validated,  17, errorInfo)
		.bind(geofence_id,  18, errorInfo)
		.bind(tanda_direction_value,  19, errorInfo)
		.bind(tanda_cause_id,  20, errorInfo)
		.bind(tanda_station_id,  21, errorInfo)
		.bind(prod_operation_value,  22, errorInfo)
		.bind(prod_mode_value,  23, errorInfo)
		.bind(prod_qty_worked,  24, errorInfo)
		.bind(prod_qty_discarded,  25, errorInfo)
		.bind(prod_ent_1,  26, errorInfo)
		.bind(prod_ent_2,  27, errorInfo)
		.bind(prod_ent_3,  28, errorInfo)
		.bind(prod_ent_4,  29, errorInfo)
		.bind(prod_ent_5,  30, errorInfo)
		.bind(prod_ent_6,  31, errorInfo)
		.bind(prod_ent_7,  32, errorInfo)
		.bind(prod_ent_8,  33, errorInfo)
		.bind(prod_ent_9,  34, errorInfo)
		.bind(prod_ent_10,  35, errorInfo)
		.bind(prod_ent_11,  36, errorInfo)
		.bind(prod_ent_12,  37, errorInfo)
		.bind(prod_ent_13,  38, errorInfo)
		.bind(prod_ent_14,  39, errorInfo)
		.bind(prod_ent_15,  40, errorInfo)
		.bind(prod_ent_16,  41, errorInfo)
		.bind(prod_ent_17,  42, errorInfo)
		.bind(prod_ent_18,  43, errorInfo)
		.bind(prod_ent_19,  44, errorInfo)
		.bind(prod_ent_20,  45, errorInfo)
		.bind(prod_local_tanda,  46, errorInfo)
		.bind(prod_tag_id,  47, errorInfo)
		.bind(prod_notes,  48, errorInfo)
		.bind(temp_surname,  49, errorInfo)
		.bind(temp_name,  50, errorInfo)
		.bind(sync_stamp,  51, errorInfo)
		.bind(local_modified,  52, errorInfo)
		.bind(server_crc,  53, errorInfo)
		.bind(row_uid,  54, errorInfo);
		return true;
	}

	/**
	 * Query parameters are set here from index 0, whereas the DbStatement binds above count from
	 * 1; row_uid fills the one placeholder of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo errorInfo) {
		q
		.setParameter(row_uid, 0);
		return true;
	}

	/**
	 * Nothing to bind, because getFullIteratorString has no placeholders and no where clause.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo errorInfo) {
		return true;
	}
	
	/**
	 * Reads one row into this object from 54 consecutive zero-based columns starting at
	 * initialIdx, in the order of getColumnsStringSTATIC. A query that selects k other columns
	 * ahead of this table's, for instance through getColumnsStringSTATIC with an alias, can pass
	 * initialIdx = k; with k = 3, row_uid is read from 3 and server_crc from 56. Each getValue
	 * call passes the current field, so Java picks the overload for that field's type.
	 */
	public void getDbValues(DbBaseQuery q, int initialIdx) {
		// row_uid is trimmed before it is stored, so padding spaces never reach equals, hashCode
		// or the primary-key binds.
		row_uid = q.getValue(initialIdx, row_uid).trim();
		local_row_id = q.getValue(initialIdx + 1, local_row_id);
		stamp_type_value = q.getValue(initialIdx + 2, stamp_type_value);
		stamp_source_value = q.getValue(initialIdx + 3, stamp_source_value);
		user_id = q.getValue(initialIdx + 4, user_id);
		local_datetime = q.getValue(initialIdx + 5, local_datetime);
		local_timezone = q.getValue(initialIdx + 6, local_timezone).trim();
		stamp_date = q.getValue(initialIdx + 7, stamp_date);
		// stamp_time is read as the raw type given by HRSpecializedTime.getDbFieldTYPE() and then
		// rebuilt, the reverse of the toDbField() call used when binding; the two conversions must
		// change together.
		stamp_time = HRSpecializedTime.buildFromDbField(q.getValue(initialIdx + 8, HRSpecializedTime.getDbFieldTYPE()));
		system_id = q.getValue(initialIdx + 9, system_id).trim();
		person_tag_id = q.getValue(initialIdx + 10, person_tag_id).trim();
		sbj_company_id = q.getValue(initialIdx + 11, sbj_company_id).trim();
		subject_id = q.getValue(initialIdx + 12, subject_id).trim();
		emp_company_id = q.getValue(initialIdx + 13, emp_company_id).trim();
		employee_id = q.getValue(initialIdx + 14, employee_id).trim();
		local_coordinates_value = q.getValue(initialIdx + 15, local_coordinates_value).trim();
		local_position_tag_id = q.getValue(initialIdx + 16, local_position_tag_id).trim();
		local_datetime_validated = q.getValue(initialIdx + 17, local_datetime_validated);
		geofence_id = q.getValue(initialIdx + 18, geofence_id).trim();
		tanda_direction_value = q.getValue(initialIdx + 19, tanda_direction_value);
		tanda_cause_id = q.getValue(initialIdx + 20, tanda_cause_id).trim();
		tanda_station_id = q.getValue(initialIdx + 21, tanda_station_id).trim();
		prod_operation_value = q.getValue(initialIdx + 22, prod_operation_value).trim();
		prod_mode_value = q.getValue(initialIdx + 23, prod_mode_value).trim();
		prod_qty_worked = q.getValue(initialIdx + 24, prod_qty_worked);
		prod_qty_discarded = q.getValue(initialIdx + 25, prod_qty_discarded);
		prod_ent_1 = q.getValue(initialIdx + 26, prod_ent_1).trim();
		prod_ent_2 = q.getValue(initialIdx + 27, prod_ent_2).trim();
		prod_ent_3 = q.getValue(initialIdx + 28, prod_ent_3).trim();
		prod_ent_4 = q.getValue(initialIdx + 29, prod_ent_4).trim();
		prod_ent_5 = q.getValue(initialIdx + 30, prod_ent_5).trim();
		prod_ent_6 = q.getValue(initialIdx + 31, prod_ent_6).trim();
		prod_ent_7 = q.getValue(initialIdx + 32, prod_ent_7).trim();
		prod_ent_8 = q.getValue(initialIdx + 33, prod_ent_8).trim();
		prod_ent_9 = q.getValue(initialIdx + 34, prod_ent_9).trim();
		prod_ent_10 = q.getValue(initialIdx + 35, prod_ent_10).trim();
		prod_ent_11 = q.getValue(initialIdx + 36, prod_ent_11).trim();
		prod_ent_12 = q.getValue(initialIdx + 37, prod_ent_12).trim();
		prod_ent_13 = q.getValue(initialIdx + 38, prod_ent_13).trim();
		prod_ent_14 = q.getValue(initialIdx + 39, prod_ent_14).trim();
		prod_ent_15 = q.getValue(initialIdx + 40, prod_ent_15).trim();
		prod_ent_16 = q.getValue(initialIdx + 41, prod_ent_16).trim();
		prod_ent_17 = q.getValue(initialIdx + 42, prod_ent_17).trim();
		prod_ent_18 = q.getValue(initialIdx + 43, prod_ent_18).trim();
		prod_ent_19 = q.getValue(initialIdx + 44, prod_ent_19).trim();
		prod_ent_20 = q.getValue(initialIdx + 45, prod_ent_20).trim();
		prod_local_tanda = q.getValue(initialIdx + 46, prod_local_tanda);
		prod_tag_id = q.getValue(initialIdx + 47, prod_tag_id).trim();
		prod_notes = q.getValue(initialIdx + 48, prod_notes).trim();
		// Unlike the other strings, these two are stored as read, without trim.
		temp_surname = q.getValue(initialIdx + 49, temp_surname);
		temp_name = q.getValue(initialIdx + 50, temp_name);
		// The last three offsets, 51 to 53, fill the inherited sync_stamp, local_modified and
		// server_crc fields.
		sync_stamp = q.getValue(initialIdx + 51, sync_stamp);
		local_modified = q.getValue(initialIdx + 52, local_modified);
		server_crc = q.getValue(initialIdx + 53, server_crc);
	}

	/**
	 * The selects from getSelectString, getFullIteratorString and getSelectByPrimaryKeyString all
	 * begin with row_uid, hence offset 0.
	 */
	@Override
	public void getDbValues(DbBaseQuery q) {
		getDbValues(q, 0);
	}
	
	@Override
	public void cloneValues(DbBidirectionalDao instance) {
	}
	

	/**
	 * super.emptyValues() runs first for the inherited fields, then every field here gets 0,
	 * false, "" or a zero date/time object. The zero objects matter: after this call stamp_time is
	 * non-null, so the bind methods can call toDbField on it, and string getters return "" rather
	 * than null.
	 */
	@Override
	public void emptyValues() {
		super.emptyValues();
		local_row_id = 0;
		stamp_type_value = 0;
		stamp_source_value = 0;
		user_id = 0;
		local_datetime = HRDateTime.zero();
		local_timezone = "";
		stamp_date = HRDate.zero();
		stamp_time = HRSpecializedTime.zero();
		system_id = "";
		person_tag_id = "";
		sbj_company_id = "";
		subject_id = "";
		emp_company_id = "";
		employee_id = "";
		local_coordinates_value = "";
		local_position_tag_id = "";
		local_datetime_validated = false;
		geofence_id = "";
		tanda_direction_value = 0;
		tanda_cause_id = "";
		tanda_station_id = "";
		prod_operation_value = "";
		prod_mode_value = "";
		prod_qty_worked = 0f;
		prod_qty_discarded = 0f;
		prod_ent_1 = "";
		prod_ent_2 = "";
		prod_ent_3 = "";
		prod_ent_4 = "";
		prod_ent_5 = "";
		prod_ent_6 = "";
		prod_ent_7 = "";
		prod_ent_8 = "";
		prod_ent_9 = "";
		prod_ent_10 = "";
		prod_ent_11 = "";
		prod_ent_12 = "";
		prod_ent_13 = "";
		prod_ent_14 = "";
		prod_ent_15 = "";
		prod_ent_16 = "";
		prod_ent_17 = "";
		prod_ent_18 = "";
		prod_ent_19 = "";
		prod_ent_20 = "";
		prod_local_tanda = false;
		prod_tag_id = "";
		prod_notes = "";
		temp_surname = "";
		temp_name = "";
	}

	
	/**
	 * Joins a one-element list holding only row_uid, so the text depends on the row key alone and
	 * none of the other 53 columns affect it.
	 */
	@Override
	public String toString() {
		return StringUtilities.join("/", Arrays.asList(new String[]{row_uid}));
	}
	
	/**
	 * The hash comes from toString, so two DAOs with the same row_uid hash alike, which keeps
	 * hashCode consistent with equals.
	 */
	@Override
	public int hashCode(){
		return this.toString().hashCode();
	}
	
	/**
	 * Equality is by row_uid only, through StringUtilities.Equal; an instance of any HRStampsDAO
	 * subclass is accepted, while null and other types return false from the instanceof check.
	 */
	@Override
	public boolean equals(Object dao){
		if(!(dao instanceof HRStampsDAO)){
			return false;
		}else{
			HRStampsDAO d = (HRStampsDAO) dao; 
			return StringUtilities.Equal(d.row_uid, this.row_uid);
		}
	}
	
	// ------------- statiche -----------------
	
	public static int getFieldCountSTATIC() {
		// Must stay equal to the 54 columns in getColumnsStringSTATIC, the 54 binds in
		// bindAllColumns and the offsets 0 to 53 read by getDbValues.
		return 54;
	}


	/**
	 * Used by getSelectStringSTATIC, but the SQL strings below spell "hrstamps" literally, so
	 * renaming the table means changing them as well.
	 */
	public static String getTableNameSTATIC() {
		return "hrstamps";
	}
	/**
	 * Yields a single value, true when a row with the bound row_uid exists and false otherwise;
	 * limit 1 lets the inner select stop at the first match.
	 */
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from hrstamps where row_uid = ? limit 1)";
	}


	/**
	 * Its one placeholder takes row_uid, the same value bindStatementByPrimaryKey binds at
	 * position 1.
	 */
	@Override
	protected String getDeleteString(){
		return "delete from hrstamps where row_uid = ?";
	}


	/**
	 * Uses the same column order as getColumnsStringSTATIC without an alias, so getDbValues(q) can
	 * read its rows from offset 0; it has no placeholders, matching the empty bindFullIterator.
	 */
	@Override
	protected String getFullIteratorString(){
		return
		"select row_uid, local_row_id, stamp_type_value, stamp_source_value, user_id," +
		" local_datetime, local_timezone, stamp_date, stamp_time, system_id," +
		" person_tag_id, sbj_company_id, subject_id, emp_company_id, employee_id," +
		" local_coordinates_value, local_position_tag_id, local_datetime_validated, geofence_id, tanda_direction_value," +
		" tanda_cause_id, tanda_station_id, prod_operation_value, prod_mode_value, prod_qty_worked," +
		" prod_qty_discarded, prod_ent_1, prod_ent_2, prod_ent_3, prod_ent_4," +
		" prod_ent_5, prod_ent_6, prod_ent_7, prod_ent_8, prod_ent_9," +
		" prod_ent_10, prod_ent_11, prod_ent_12, prod_ent_13, prod_ent_14," +
		" prod_ent_15, prod_ent_16, prod_ent_17, prod_ent_18, prod_ent_19," +
		" prod_ent_20, prod_local_tanda, prod_tag_id, prod_notes, temp_surname," +
		" temp_name, sync_stamp, local_modified, server_crc from hrstamps";
	}

	/**
	 * Column names and placeholder positions pair with bindAllColumns one to one; a new column has
	 * to go in the same place here, in getReplaceString, in both bind methods, in getDbValues, in
	 * emptyValues and in getFieldCountSTATIC.
	 */
	@Override
	protected String getInsertString(){
		return
		"insert into hrstamps" +
		"(row_uid, local_row_id, stamp_type_value, stamp_source_value, user_id," +
		" local_datetime, local_timezone, stamp_date, stamp_time, system_id," +
		" person_tag_id, sbj_company_id, subject_id, emp_company_id, employee_id," +
		" local_coordinates_value, local_position_tag_id, local_datetime_validated, geofence_id, tanda_direction_value," +
		" tanda_cause_id, tanda_station_id, prod_operation_value, prod_mode_value, prod_qty_worked," +
		" prod_qty_discarded, prod_ent_1, prod_ent_2, prod_ent_3, prod_ent_4," +
		" prod_ent_5, prod_ent_6, prod_ent_7, prod_ent_8, prod_ent_9," +
		" prod_ent_10, prod_ent_11, prod_ent_12, prod_ent_13, prod_ent_14," +
		" prod_ent_15, prod_ent_16, prod_ent_17, prod_ent_18, prod_ent_19," +
		" prod_ent_20, prod_local_tanda, prod_tag_id, prod_notes, temp_surname," +
		" temp_name, sync_stamp, local_modified, server_crc)" +
		" values" +
 		"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * REPLACE INTO inserts the row or, where a row with the same key already exists, deletes it
	 * and inserts the new one; its placeholders line up with bindAllColumns exactly as the
	 * insert's do.
	 */
	@Override
	protected String getReplaceString(){
		return
		"replace into hrstamps" +
		"(row_uid, local_row_id, stamp_type_value, stamp_source_value, user_id," +
		" local_datetime, local_timezone, stamp_date, stamp_time, system_id," +
		" person_tag_id, sbj_company_id, subject_id, emp_company_id, employee_id," +
		" local_coordinates_value, local_position_tag_id, local_datetime_validated, geofence_id, tanda_direction_value," +
		" tanda_cause_id, tanda_station_id, prod_operation_value, prod_mode_value, prod_qty_worked," +
		" prod_qty_discarded, prod_ent_1, prod_ent_2, prod_ent_3, prod_ent_4," +
		" prod_ent_5, prod_ent_6, prod_ent_7, prod_ent_8, prod_ent_9," +
		" prod_ent_10, prod_ent_11, prod_ent_12, prod_ent_13, prod_ent_14," +
		" prod_ent_15, prod_ent_16, prod_ent_17, prod_ent_18, prod_ent_19," +
		" prod_ent_20, prod_local_tanda, prod_tag_id, prod_notes, temp_surname," +
		" temp_name, sync_stamp, local_modified, server_crc)" +
		" values" +
 		"(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Same column order as the full iterator, filtered on row_uid, whose value
	 * bindQueryByPrimaryKey sets at index 0.
	 */
	@Override
	protected String getSelectByPrimaryKeyString(){
		return
		"select row_uid, local_row_id, stamp_type_value, stamp_source_value, user_id," +
		" local_datetime, local_timezone, stamp_date, stamp_time, system_id," +
		" person_tag_id, sbj_company_id, subject_id, emp_company_id, employee_id," +
		" local_coordinates_value, local_position_tag_id, local_datetime_validated, geofence_id, tanda_direction_value," +
		" tanda_cause_id, tanda_station_id, prod_operation_value, prod_mode_value, prod_qty_worked," +
		" prod_qty_discarded, prod_ent_1, prod_ent_2, prod_ent_3, prod_ent_4," +
		" prod_ent_5, prod_ent_6, prod_ent_7, prod_ent_8, prod_ent_9," +
		" prod_ent_10, prod_ent_11, prod_ent_12, prod_ent_13, prod_ent_14," +
		" prod_ent_15, prod_ent_16, prod_ent_17, prod_ent_18, prod_ent_19," +
		" prod_ent_20, prod_local_tanda, prod_tag_id, prod_notes, temp_surname," +
		" temp_name, sync_stamp, local_modified, server_crc from hrstamps where row_uid = ?";
	}

	/**
	 * The set list leaves out row_uid, so an update never changes the key; row_uid is the final
	 * placeholder, which is why bindForFullUpdate binds it at 54.
	 */
	@Override
	protected String getUpdateString(){
		return
		"update hrstamps set local_row_id = ?, stamp_type_value = ?, stamp_source_value = ?, user_id = ?," +
		" local_datetime = ?, local_timezone = ?, stamp_date = ?, stamp_time = ?, system_id = ?," +
		" person_tag_id = ?, sbj_company_id = ?, subject_id = ?, emp_company_id = ?, employee_id = ?," +
		" local_coordinates_value = ?, local_position_tag_id = ?, local_datetime_validated = ?, geofence_id = ?, tanda_direction_value = ?," +
		" tanda_cause_id = ?, tanda_station_id = ?, prod_operation_value = ?, prod_mode_value = ?, prod_qty_worked = ?," +
		" prod_qty_discarded = ?, prod_ent_1 = ?, prod_ent_2 = ?, prod_ent_3 = ?, prod_ent_4 = ?," +
		" prod_ent_5 = ?, prod_ent_6 = ?, prod_ent_7 = ?, prod_ent_8 = ?, prod_ent_9 = ?," +
		" prod_ent_10 = ?, prod_ent_11 = ?, prod_ent_12 = ?, prod_ent_13 = ?, prod_ent_14 = ?," +
		" prod_ent_15 = ?, prod_ent_16 = ?, prod_ent_17 = ?, prod_ent_18 = ?, prod_ent_19 = ?," +
		" prod_ent_20 = ?, prod_local_tanda = ?, prod_tag_id = ?, prod_notes = ?, temp_surname = ?," +
		" temp_name = ?, sync_stamp = ?, local_modified = ?, server_crc = ? " +
		" where row_uid = ?";
	}	
	
}
