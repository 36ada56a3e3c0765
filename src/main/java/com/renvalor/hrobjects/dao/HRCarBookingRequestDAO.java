/*
 * Maps one row of the car_booking_requests table to fields and back, and supplies the SQL text and
 * parameter binding that the inherited bidirectional DAO code runs. A row is identified by the
 * pair req_year/req_number. The insert and replace statements list 34 columns in the same order
 * that bindAllColumns binds them and getDbValues reads them. The update statement puts the 32
 * non-key columns first and the two keys last, matching bindForFullUpdate. Time fields are written
 * through toDbField and rebuilt through HRSpecializedTime.buildFromDbField. Equality and hashing
 * depend only on the key pair.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HRCarBookingRequestDAO extends HRBidirectionalQueuableDaoUID 
{
	/**
	 * req_year and req_number together form the key used by every WHERE clause, by equals and by
	 * toString.
	 */
	protected int req_year;
	protected int req_number;
	protected String sbj_company_id;
	protected String subject_id;
	protected String company_id;
	protected String car_id;
	protected IHRDate pickup_date;
	/**
	 * The four IHRSpecializedTime fields must be non-null whenever a bind method runs, since each
	 * bind method calls toDbField on them; emptyValues sets them to zero values for that reason.
	 */
	protected IHRSpecializedTime pickup_time;
	protected String pickup_garage_id;
	protected IHRDate return_date;
	protected IHRSpecializedTime return_time;
	protected String return_garage_id;
	protected String notes;
	protected String ref_personal_phone;
	protected String passenger_1_name;
	protected String passenger_2_name;
	protected String passenger_3_name;
	protected String passenger_4_name;
	protected int req_mode_value;
	protected int req_status_value;
	protected int reservation_id;
	protected String car_type_id;
	protected String req_notes;
	protected String country_id;
	protected String city_id;
	protected IHRDate pickup_date_original;
	protected IHRSpecializedTime pickup_time_original;
	protected IHRDate return_date_original;
	protected IHRSpecializedTime return_time_original;
	protected IHRInterval duration_delay;

	/**
	 * Delegates to the static count so that instance and static callers see the same 34.
	 */
	public int getFieldCount() 
	{
		return HRCarBookingRequestDAO.getFieldCountSTATIC();		
	}

	@Override
	public String getTableName() 
	{
    	return HRCarBookingRequestDAO.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() 
	{
    	return HRCarBookingRequestDAO.getSelectStringSTATIC();
	}

	/**
	 * Builds the column list, prefixing each name with the given table name or alias and a dot;
	 * null gives bare names. For example "r" yields "r.req_year, r.req_number, ..." ending in
	 * "r.server_crc ". The order must stay identical to the offsets read in getDbValues.
	 */
	public static String getColumnsStringSTATIC(String tableNameOrAlias) 
	 {
	 String prefix = tableNameOrAlias != null ? tableNameOrAlias+"." : "";
	 return String.format("%1$sreq_year, %1$sreq_number, %1$ssbj_company_id, %1$ssubject_id, %1$scompany_id, %1$scar_id, %1$spickup_date, %1$spickup_time, %1$spickup_garage_id, %1$sreturn_date, %1$sreturn_time, %1$sreturn_garage_id, %1$snotes, %1$sref_personal_phone, %1$spassenger_1_name, %1$spassenger_2_name, %1$spassenger_3_name, %1$spassenger_4_name, %1$sreq_mode_value, %1$sreq_status_value, %1$sreservation_id, %1$scar_type_id, %1$sreq_notes, %1$scountry_id, %1$scity_id, %1$spickup_date_original, %1$spickup_time_original, %1$sreturn_date_original, %1$sreturn_time_original, %1$sduration_delay, %1$srow_uid, %1$ssync_stamp, %1$slocal_modified, %1$sserver_crc ", prefix);
	 }
	 public static String getSelectStringSTATIC()
	 {
	 // There is no WHERE clause, and the trailing space lets callers append one directly.
	 return "select "+getColumnsStringSTATIC(null)+" from "+HRCarBookingRequestDAO.getTableNameSTATIC()+" ";
	 }
	 public int getReqYear() 
	 {
		 return req_year;
	 }

	 public void setReqYear(int value) 
	 {
		 this.req_year = value;
	 }
	 public int getReqNumber() 
	 {
		 return req_number;
	 }

	 public void setReqNumber(int value) 
	 {
		 this.req_number = value;
	 }
	 public String getSbjCompanyId() 
	 {
		 return sbj_company_id;
	 }

	 public void setSbjCompanyId(String value) 
	 {
		 this.sbj_company_id = value;
	 }
	 public String getSubjectId() 
	 {
		 return subject_id;
	 }

	 public void setSubjectId(String value) 
	 {
		 this.subject_id = value;
	 }
	 public String getCompanyId() 
	 {
		 return company_id;
	 }

	 public void setCompanyId(String value) 
	 {
		 this.company_id = value;
	 }
	 public String getCarId() 
	 {
		 return car_id;
	 }

	 public void setCarId(String value) 
	 {
		 this.car_id = value;
	 }
	 public IHRDate getPickupDate() 
	 {
		 return pickup_date;
	 }

	 public void setPickupDate(IHRDate value) 
	 {
		 this.pickup_date = value;
	 }
	 public IHRSpecializedTime getPickupTime() 
	 {
		 return pickup_time;
	 }

	 public void setPickupTime(IHRSpecializedTime value) 
	 {
		 this.pickup_time = value;
	 }
	 public String getPickupGarageId() 
	 {
		 return pickup_garage_id;
	 }

	 public void setPickupGarageId(String value) 
	 {
		 this.pickup_garage_id = value;
	 }
	 public IHRDate getReturnDate() 
	 {
		 return return_date;
	 }

	 public void setReturnDate(IHRDate value) 
	 {
		 this.return_date = value;
	 }
	 public IHRSpecializedTime getReturnTime() 
	 {
		 return return_time;
	 }

	 public void setReturnTime(IHRSpecializedTime value) 
	 {
		 this.return_time = value;
	 }
	 public String getReturnGarageId() 
	 {
		 return return_garage_id;
	 }

	 public void setReturnGarageId(String value) 
	 {
		 this.return_garage_id = value;
	 }
	 public String getNotes() 
	 {
		 return notes;
	 }

	 public void setNotes(String value) 
	 {
		 this.notes = value;
	 }
	 public String getRefPersonalPhone() 
	 {
		 return ref_personal_phone;
	 }

	 public void setRefPersonalPhone(String value) 
	 {
		 this.ref_personal_phone = value;
	 }
	 public String getPassenger1Name() 
	 {
		 return passenger_1_name;
	 }

	 public void setPassenger1Name(String value) 
	 {
		 this.passenger_1_name = value;
	 }
	 public String getPassenger2Name() 
	 {
		 return passenger_2_name;
	 }

	 public void setPassenger2Name(String value) 
	 {
		 this.passenger_2_name = value;
	 }
	 public String getPassenger3Name() 
	 {
		 return passenger_3_name;
	 }

	 public void setPassenger3Name(String value) 
	 {
		 this.passenger_3_name = value;
	 }
	 public String getPassenger4Name() 
	 {
		 return passenger_4_name;
	 }

	 public void setPassenger4Name(String value) 
	 {
		 this.passenger_4_name = value;
	 }
	 public int getReqModeValue() 
	 {
		 return req_mode_value;
	 }

	 public void setReqModeValue(int value) 
	 {
		 this.req_mode_value = value;
	 }
	 public int getReqStatusValue() 
	 {
		 return req_status_value;
	 }

	 public void setReqStatusValue(int value) 
	 {
		 this.req_status_value = value;
	 }
	 public int getReservationId() 
	 {
		 return reservation_id;
	 }

	 public void setReservationId(int value) 
	 {
		 this.reservation_id = value;
	 }
	 public String getCarTypeId() 
	 {
		 return car_type_id;
	 }

	 public void setCarTypeId(String value) 
	 {
		 this.car_type_id = value;
	 }
	 public String getReqNotes() 
	 {
		 return req_notes;
	 }

	 public void setReqNotes(String value) 
	 {
		 this.req_notes = value;
	 }
	 public String getCountryId() 
	 {
		 return country_id;
	 }

	 public void setCountryId(String value) 
	 {
		 this.country_id = value;
	 }
	 public String getCityId() 
	 {
		 return city_id;
	 }

	 public void setCityId(String value) 
	 {
		 this.city_id = value;
	 }
	 public IHRDate getPickupDateOriginal() 
	 {
		 return pickup_date_original;
	 }

	 public void setPickupDateOriginal(IHRDate value) 
	 {
		 this.pickup_date_original = value;
	 }
	 public IHRSpecializedTime getPickupTimeOriginal() 
	 {
		 return pickup_time_original;
	 }

	 public void setPickupTimeOriginal(IHRSpecializedTime value) 
	 {
		 this.pickup_time_original = value;
	 }
	 public IHRDate getReturnDateOriginal() 
	 {
		 return return_date_original;
	 }

	 public void setReturnDateOriginal(IHRDate value) 
	 {
		 this.return_date_original = value;
	 }
	 public IHRSpecializedTime getReturnTimeOriginal() 
	 {
		 return return_time_original;
	 }

	 public void setReturnTimeOriginal(IHRSpecializedTime value) 
	 {
		 this.return_time_original = value;
	 }
	 public IHRInterval getDurationDelay() 
	 {
		 return duration_delay;
	 }

	 public void setDurationDelay(IHRInterval value) 
	 {
		 this.duration_delay = value;
	 }
	
	/**
	 * Binds positions 1 to 34 in the column order of getInsertString and getReplaceString. Returns
	 * true without inspecting errore.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo errore)  
	{
		 // Positions 31 to 34 carry the inherited row_uid, sync_stamp, local_modified and
		 // server_crc values.
		 stmt.bind(req_year,1,errore).bind(req_number,2,errore).bind(sbj_company_id,3,errore).bind(subject_id,4,errore).bind(company_id,5,errore).bind(car_id,6,errore).bind(pickup_date,7,errore).bind(pickup_time.toDbField(),8,errore).bind(pickup_garage_id,9,errore).bind(return_date,10,errore).bind(return_time.toDbField(),11,errore).bind(return_garage_id,12,errore).bind(notes,13,errore).bind(ref_personal_phone,14,errore).bind(passenger_1_name,15,errore).bind(passenger_2_name,16,errore).bind(passenger_3_name,17,errore).bind(passenger_4_name,18,errore).bind(req_mode_value,19,errore).bind(req_status_value,20,errore).bind(reservation_id,21,errore).bind(car_type_id,22,errore).bind(req_notes,23,errore).bind(country_id,24,errore).bind(city_id,25,errore).bind(pickup_date_original,26,errore).bind(pickup_time_original.toDbField(),27,errore).bind(return_date_original,28,errore).bind(return_time_original.toDbField(),29,errore).bind(duration_delay,30,errore).bind(row_uid,31,errore).bind(sync_stamp,32,errore).bind(local_modified,33,errore).bind(server_crc,34,errore);
		return true;
	}

	/**
	 * Binds the key at positions 1 and 2, matching the two placeholders in getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errore) 
	{
		stmt.bind(req_year,1,errore).bind(req_number,2,errore);
		return true;
	}

	/**
	 * The SET list takes positions 1 to 32 and the WHERE keys take 33 and 34. Moving a column in
	 * getUpdateString without moving its bind here would write values into the wrong columns.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errore) 
	{
		stmt.bind(sbj_company_id,1,errore).bind(subject_id,2,errore).bind(company_id,3,errore).bind(car_id,4,errore).bind(pickup_date,5,errore).bind(pickup_time.toDbField(),6,errore).bind(pickup_garage_id,7,errore).bind(return_date,8,errore).bind(return_time.toDbField(),9,errore).bind(return_garage_id,10,errore).bind(notes,11,errore).bind(ref_personal_phone,12,errore).bind(passenger_1_name,13,errore).bind(passenger_2_name,14,errore).bind(passenger_3_name,15,errore).bind(passenger_4_name,16,errore).bind(req_mode_value,17,errore).bind(req_status_value,18,errore).bind(reservation_id,19,errore).bind(car_type_id,20,errore).bind(req_notes,21,errore).bind(country_id,22,errore).bind(city_id,23,errore).bind(pickup_date_original,24,errore).bind(pickup_time_original.toDbField(),25,errore).bind(return_date_original,26,errore).bind(return_time_original.toDbField(),27,errore).bind(duration_delay,28,errore).bind(row_uid,29,errore).bind(sync_stamp,30,errore).bind(local_modified,31,errore).bind(server_crc,32,errore).bind(req_year,33,errore).bind(req_number,34,errore);
		return true;
	}

	/**
	 * DbBaseQuery parameters are indexed from 0 here, unlike the 1-based DbStatement binds. Index
	 * 0 fills the first placeholder (req_year) of getSelectByPrimaryKeyString, and index 1 fills
	 * req_number.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errore)
	{
		query.setParameter(req_year, 0);
		query.setParameter(req_number, 1);
		return true;
	}

	/**
	 * Only req_year is bound, because getFullIteratorString filters on year alone. The iterator
	 * therefore covers every request number within that year.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errore)
	{
		query.setParameter(req_year, 0);
		return true;
	}
	/**
	 * Reads 34 consecutive columns starting at currentStartIndex, so these columns need not be
	 * first in the result. With currentStartIndex 5, req_year comes from column 5 and server_crc
	 * from column 38. Passing the current field value as the second argument selects the getValue
	 * overload for that type.
	 */
	public void getDbValues(DbBaseQuery query,int currentStartIndex)
	{ 
		 req_year = query.getValue(currentStartIndex,req_year);
		 req_number = query.getValue(currentStartIndex + 1,req_number);
		 // Identifier and name strings are trimmed of surrounding whitespace. The free-text notes
		 // and req_notes are stored exactly as returned.
		 sbj_company_id = query.getValue(currentStartIndex + 2, sbj_company_id).trim();
		 subject_id = query.getValue(currentStartIndex + 3, subject_id).trim();
		 company_id = query.getValue(currentStartIndex + 4, company_id).trim();
		 car_id = query.getValue(currentStartIndex + 5, car_id).trim();
		 pickup_date = query.getValue(currentStartIndex + 6,pickup_date);
		 // The column is read with the type that getDbFieldTYPE reports and then converted back
		 // into a time object, reversing toDbField in the bind methods.
		 pickup_time =HRSpecializedTime.buildFromDbField(query.getValue(currentStartIndex + 7, HRSpecializedTime.getDbFieldTYPE()));
		 pickup_garage_id = query.getValue(currentStartIndex + 8, pickup_garage_id).trim();
		 return_date = query.getValue(currentStartIndex + 9,return_date);
		 return_time =HRSpecializedTime.buildFromDbField(query.getValue(currentStartIndex + 10, HRSpecializedTime.getDbFieldTYPE()));
		 return_garage_id = query.getValue(currentStartIndex + 11, return_garage_id).trim();
		 notes = query.getValue(currentStartIndex + 12,notes);
		 ref_personal_phone = query.getValue(currentStartIndex + 13, ref_personal_phone).trim();
		 passenger_1_name = query.getValue(currentStartIndex + 14, passenger_1_name).trim();
		 passenger_2_name = query.getValue(currentStartIndex + 15, passenger_2_name).trim();
		 passenger_3_name = query.getValue(currentStartIndex + 16, passenger_3_name).trim();
		 passenger_4_name = query.getValue(currentStartIndex + 17, passenger_4_name).trim();
		 req_mode_value = query.getValue(currentStartIndex + 18,req_mode_value);
		 req_status_value = query.getValue(currentStartIndex + 19,req_status_value);
		 reservation_id = query.getValue(currentStartIndex + 20,reservation_id);
		 car_type_id = query.getValue(currentStartIndex + 21, car_type_id).trim();
		 req_notes = query.getValue(currentStartIndex + 22,req_notes);
		 country_id = query.getValue(currentStartIndex + 23, country_id).trim();
		 city_id = query.getValue(currentStartIndex + 24, city_id).trim();
		 pickup_date_original = query.getValue(currentStartIndex + 25,pickup_date_original);
		 pickup_time_original =HRSpecializedTime.buildFromDbField(query.getValue(currentStartIndex + 26, HRSpecializedTime.getDbFieldTYPE()));
		 return_date_original = query.getValue(currentStartIndex + 27,return_date_original);
		 return_time_original =HRSpecializedTime.buildFromDbField(query.getValue(currentStartIndex + 28, HRSpecializedTime.getDbFieldTYPE()));
		 duration_delay = query.getValue(currentStartIndex + 29,duration_delay);		 
		 // Offsets 30 to 33 fill the inherited fields, matching the last four names in every
		 // column list here.
		 row_uid = query.getValue(currentStartIndex + 30, row_uid).trim();
		 sync_stamp = query.getValue(currentStartIndex + 31, sync_stamp);
		 local_modified = query.getValue(currentStartIndex + 32, local_modified);	
		 server_crc = query.getValue(currentStartIndex + 33, server_crc);

	}

	/**
	 * Assumes the result starts with this table's columns, as it does with the select strings
	 * defined here.
	 */
	@Override
	public void getDbValues(DbBaseQuery query)
	{
		getDbValues(query,0);
	}

	/**
	 * The inherited state is reset first. This method does not change req_year and req_number, so
	 * an emptied object keeps its key.
	 */
	@Override
	public void emptyValues() 
	{
		super.emptyValues();
		sbj_company_id = "";
		subject_id = "";
		company_id = "";
		car_id = "";
		// Dates, times and the interval are reset to zero objects rather than null, so the bind
		// methods can still call toDbField after emptying.
		pickup_date = HRDate.zero();
		pickup_time = HRSpecializedTime.zero();
		pickup_garage_id = "";
		return_date = HRDate.zero();
		return_time = HRSpecializedTime.zero();
		return_garage_id = "";
		notes = "";
		ref_personal_phone = "";
		passenger_1_name = "";
		passenger_2_name = "";
		passenger_3_name = "";
		passenger_4_name = "";
		// The numeric mode, status and reservation values fall back to 0.
		req_mode_value = 0;
		req_status_value = 0;
		reservation_id = 0;
		car_type_id = "";
		req_notes = "";
		country_id = "";
		city_id = "";
		pickup_date_original = HRDate.zero();
		pickup_time_original = HRSpecializedTime.zero();
		return_date_original = HRDate.zero();
		return_time_original = HRSpecializedTime.zero();
		duration_delay = HRInterval.zero();
	}
	/**
	 * Formats the key as year and number joined by a slash. For example, year 5 and number 17 give
	 * "5/17".
	 */
	@Override
	public String toString() 
	{
		return StringUtilities.join("/",Arrays.asList((String.valueOf(this.req_year)), String.valueOf(this.req_number)));
	}

	/**
	 * Hashes the key string, so two objects that are equal under equals always produce the same
	 * hash.
	 */
	@Override
	public int hashCode() {
	    return this.toString().hashCode();

	}

	/**
	 * Any HRCarBookingRequestDAO instance with the same year and number counts as equal, whatever
	 * its other fields hold.
	 */
	@Override
	public boolean equals(Object obj) 
	{
		if ((obj instanceof HRCarBookingRequestDAO) && (this.req_year == ((HRCarBookingRequestDAO)obj).req_year) && (this.req_number == ((HRCarBookingRequestDAO)obj).req_number))
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	/**
	 * The 34 columns are the 30 declared in this class plus the four inherited sync columns.
	 */
	public static int getFieldCountSTATIC()
	{
		return 34;
	}

    public static String getTableNameSTATIC() 
    {
    	return "car_booking_requests";
	}

	@Override
	public void cloneValues(DbBidirectionalDao dest) 
	{
	}

	/**
	 * Parameters are filled by bindStatementByPrimaryKey in year-then-number order.
	 */
	@Override
	protected String getDeleteString() {
		return "delete from car_booking_requests where req_year = ? AND req_number = ?";
	
	}

	/**
	 * Returns a single row with one truth value. The limit stops the inner scan at the first
	 * match.
	 */
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from car_booking_requests where req_year = ? AND req_number = ? limit 1)";
	
	}

	/**
	 * Lists the same columns in the same order as getColumnsStringSTATIC, so getDbValues can read
	 * its rows at offset 0.
	 */
	@Override
	protected String getFullIteratorString() {
		return "select req_year, req_number, sbj_company_id, subject_id, company_id, car_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, notes, ref_personal_phone, passenger_1_name, passenger_2_name, passenger_3_name, passenger_4_name, req_mode_value, req_status_value, reservation_id, car_type_id, req_notes, country_id, city_id, pickup_date_original, pickup_time_original, return_date_original, return_time_original, duration_delay, row_uid, sync_stamp, local_modified, server_crc from car_booking_requests WHERE req_year = ?";
		
	}

	/**
	 * The 34 placeholders line up one-to-one with positions 1 to 34 in bindAllColumns.
	 */
	@Override
	protected String getInsertString() {
		return "insert into car_booking_requests(req_year, req_number, sbj_company_id, subject_id, company_id, car_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, notes, ref_personal_phone, passenger_1_name, passenger_2_name, passenger_3_name, passenger_4_name, req_mode_value, req_status_value, reservation_id, car_type_id, req_notes, country_id, city_id, pickup_date_original, pickup_time_original, return_date_original, return_time_original, duration_delay, row_uid, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	}

	/**
	 * REPLACE INTO, as in MySQL and SQLite, inserts the row or first removes any existing row with
	 * the same unique key. It shares its column order and binding with the insert statement.
	 */
	@Override
	protected String getReplaceString() {
		return "replace into car_booking_requests(req_year, req_number, sbj_company_id, subject_id, company_id, car_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, notes, ref_personal_phone, passenger_1_name, passenger_2_name, passenger_3_name, passenger_4_name, req_mode_value, req_status_value, reservation_id, car_type_id, req_notes, country_id, city_id, pickup_date_original, pickup_time_original, return_date_original, return_time_original, duration_delay, row_uid, sync_stamp, local_modified, server_crc) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	
	}

	/**
	 * Its two placeholders are filled by bindQueryByPrimaryKey, and the result is read by
	 * getDbValues at offset 0.
	 */
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select req_year, req_number, sbj_company_id, subject_id, company_id, car_id, pickup_date, pickup_time, pickup_garage_id, return_date, return_time, return_garage_id, notes, ref_personal_phone, passenger_1_name, passenger_2_name, passenger_3_name, passenger_4_name, req_mode_value, req_status_value, reservation_id, car_type_id, req_notes, country_id, city_id, pickup_date_original, pickup_time_original, return_date_original, return_time_original, duration_delay, row_uid, sync_stamp, local_modified, server_crc from car_booking_requests where req_year = ? AND req_number = ?";
	
	}

	/**
	 * The key columns appear only in the WHERE clause, so this statement never changes req_year or
	 * req_number.
	 */
	@Override
	protected String getUpdateString() {
		return "update car_booking_requests set sbj_company_id = ?, subject_id = ?, company_id = ?, car_id = ?, pickup_date = ?, pickup_time = ?, pickup_garage_id = ?, return_date = ?, return_time = ?, return_garage_id = ?, notes = ?, ref_personal_phone = ?, passenger_1_name = ?, passenger_2_name = ?, passenger_3_name = ?, passenger_4_name = ?, req_mode_value = ?, req_status_value = ?, reservation_id = ?, car_type_id = ?, req_notes = ?, country_id = ?, city_id = ?, pickup_date_original = ?, pickup_time_original = ?, return_date_original = ?, return_time_original = ?, duration_delay = ?, row_uid = ?, sync_stamp = ?, local_modified = ?, server_crc = ?  where req_year = ? AND req_number = ?";
	
	}

}
