/*
 * Maps one row of the htr_travel table onto plain Java fields and supplies the SQL text and
 * parameter binding that the inherited DAO machinery runs against that table. A row is identified
 * by four key columns (company_id, employee_id, year, travel_nr), and every SQL string, bind
 * method and reader in the class depends on one shared column order of 55 columns. bindAllColumns
 * feeds the insert and replace strings, bindForFullUpdate feeds the update string, and the
 * primary-key binders feed the delete, existence and single-row select strings. getDbValues reads
 * a result row back in that same order, and emptyValues resets the non-key fields to zero, false
 * or empty values. Adding, removing or reordering a column means changing every one of these
 * places together, plus the count of 55.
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

public abstract class HTRTravelHeadDAO extends HRBidirectionalQueuableDaoUID {

	/**
	 * These instance methods hand back the static values, so code holding a DAO instance and code
	 * holding only the class see the same field count, table name and select text.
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
	
	/**
	 * Builds the comma-separated list of all 55 columns in the canonical order. The single %1$s
	 * argument is reused before every name, so passing "t" gives "t.company_id, t.employee_id, ...
	 * t.sync_stamp " and passing null gives the bare names. The prefixed form lets this table's
	 * columns sit inside a join, where getDbValues(query, index) can then read them from a later
	 * offset. The list has no trailing comma and ends in a space, so "from" or another clause can
	 * follow it directly.
	 */
	public static String getColumnsStringSTATIC(String inTableName) {
		return                String.format("%1$scompany_id, " +
												"%1$semployee_id, " +
												"%1$syear, " +
												"%1$stravel_nr, " +
												"%1$srow_uid, " +
												"%1$sstatus_value, " +
												"%1$sstatus_description, " +
												"%1$swas_rejected, " +
												"%1$smonth, " +
												"%1$sstart_date, " +
												"%1$sstart_time, " +
												"%1$send_date, " +
												"%1$send_time, " +
												"%1$scountry_id, " +
												"%1$scity_id, " +
												"%1$scustomer_company_id, " +
												"%1$scustomer_id, " +
												"%1$soffice_id, " +
												"%1$sreason_company_id, " +
												"%1$sselection_tag, " +
												"%1$smodule_id, " +
												"%1$sprocess_id, " +
												"%1$sreason_id, " +
												"%1$scontractual_treatment_company_id, " +
												"%1$scontractual_treatment_id, " +
												"%1$sis_personal_car, " +
												"%1$scurrency_id, " +
												"%1$smileage_measurement_unit_value, " +
												"%1$shas_advances, " +
												"%1$shas_flight, " +
												"%1$shas_train, " +
												"%1$shas_ferry, " +
												"%1$shas_hotel, " +
												"%1$shas_car_rental, " +
												"%1$sdms_id, " +
												"%1$sdepart_location_value, " +
												"%1$sarrival_location_value, " +
												"%1$sis_custom_toggle, " +
												"%1$sis_other_transport, " +
												"%1$slast_modify, " +
												"%1$spersonal_car_type_company_id, " +
												"%1$spersonal_car_type_id, " +
												"%1$spersonal_car_model_company_id, " +
												"%1$spersonal_car_model_id, " +
												"%1$spersonal_refund_company_id, " +
												"%1$spersonal_refund_type_id, " +
												"%1$spersonal_car_license_plate, " +
												"%1$spersonal_car_notes, " +
												"%1$sis_part_day_depart, " +
												"%1$sis_part_day_arrival, " +
												"%1$scustom_item_route_company_id, " +
												"%1$scustom_item_route_id, " +
												"%1$slocal_modified, " +
												"%1$sserver_crc, " +
												"%1$ssync_stamp ",
												inTableName != null ? inTableName + "." : "");
	}
	
	/**
	 * Produces "select <all columns> from htr_travel " with no WHERE clause and a trailing space,
	 * so callers can append their own conditions. The column order matches getDbValues(query, 0).
	 */
	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	// fields
	
	protected String company_id;
	/**
	 * company_id, employee_id, year and travel_nr together form the row key. These four fields are
	 * the ones bound by the primary-key binders and compared by equals, and they are the only
	 * fields that toString and hashCode use.
	 */
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String value) {
		company_id = value;
	}

	protected String employee_id;
	public String getEmployeeId() {
		return employee_id;
	}
	public void setEmployeeId(String value) {
		employee_id = value;
	}

	/**
	 * year is the last key column bound by bindFullIterator, so the full iterator returns every
	 * travel of one employee within one year.
	 */
	protected int year;
	public int getYear() {
		return year;
	}
	public void setYear(int value) {
		year = value;
	}

	/**
	 * travel_nr is the key column that tells travels apart within one company, employee and year.
	 * It is bound only in the four-column primary-key lookups.
	 */
	protected int travel_nr;
	public int getTravelNr() {
		return travel_nr;
	}
	public void setTravelNr(int value) {
		travel_nr = value;
	}

	// row_uid : inherited

	protected int status_value;
	/**
	 * status_value sits at column position 6, directly after the inherited row_uid at position 5.
	 * This order holds in every column list of the class.
	 */
	public int getStatusValue() {
		return status_value;
	}
	public void setStatusValue(int value) {
		status_value = value;
	}

	protected String status_description;
	public String getStatusDescription() {
		return status_description;
	}
	public void setStatusDescription(String value) {
		status_description = value;
	}

	protected boolean was_rejected;
	public boolean getWasRejected() {
		return was_rejected;
	}
	public void setWasRejected(boolean value) {
		was_rejected = value;
	}

	protected int month;
	public int getMonth() {
		return month;
	}
	public void setMonth(int value) {
		month = value;
	}

	/**
	 * start_date and end_date are bound and read as IHRDate objects directly, while their time
	 * parts are converted through toDbField and buildFromDbField.
	 */
	protected IHRDate start_date;
	public IHRDate getStartDate() {
		return start_date;
	}
	public void setStartDate(IHRDate value) {
		start_date = value;
	}

	/**
	 * start_time and end_time are kept as IHRSpecializedTime but stored in the database in the
	 * form returned by toDbField. getDbValues rebuilds them with
	 * HRSpecializedTime.buildFromDbField, so the two conversions must stay inverse to each other.
	 */
	protected IHRSpecializedTime start_time;
	public IHRSpecializedTime getStartTime() {
		return start_time;
	}
	public void setStartTime(IHRSpecializedTime value) {
		start_time = value;
	}

	protected IHRDate end_date;
	public IHRDate getEndDate() {
		return end_date;
	}
	public void setEndDate(IHRDate value) {
		end_date = value;
	}

	protected IHRSpecializedTime end_time;
	public IHRSpecializedTime getEndTime() {
		return end_time;
	}
	public void setEndTime(IHRSpecializedTime value) {
		end_time = value;
	}

	protected String country_id;
	public String getCountryId() {
		return country_id;
	}
	public void setCountryId(String value) {
		country_id = value;
	}

	protected String city_id;
	public String getCityId() {
		return city_id;
	}
	public void setCityId(String value) {
		city_id = value;
	}

	protected String customer_company_id;
	public String getCustomerCompanyId() {
		return customer_company_id;
	}
	public void setCustomerCompanyId(String value) {
		customer_company_id = value;
	}

	protected String customer_id;
	public String getCustomerId() {
		return customer_id;
	}
	public void setCustomerId(String value) {
		customer_id = value;
	}

	protected String office_id;
	public String getOfficeId() {
		return office_id;
	}
	public void setOfficeId(String value) {
		office_id = value;
	}

	protected String reason_company_id;
	public String getReasonCompanyId() {
		return reason_company_id;
	}
	public void setReasonCompanyId(String value) {
		reason_company_id = value;
	}

	protected String selection_tag;
	public String getSelectionTag() {
		return selection_tag;
	}
	public void setSelectionTag(String value) {
		selection_tag = value;
	}

	protected String module_id;
	public String getModuleId() {
		return module_id;
	}
	public void setModuleId(String value) {
		module_id = value;
	}

	protected String process_id;
	public String getProcessId() {
		return process_id;
	}
	public void setProcessId(String value) {
		process_id = value;
	}

	protected String reason_id;
	public String getReasonId() {
		return reason_id;
	}
	public void setReasonId(String value) {
		reason_id = value;
	}

	protected String contractual_treatment_company_id;
	public String getContractualTreatmentCompanyId() {
		return contractual_treatment_company_id;
	}
	public void setContractualTreatmentCompanyId(String value) {
		contractual_treatment_company_id = value;
	}

	protected String contractual_treatment_id;
	public String getContractualTreatmentId() {
		return contractual_treatment_id;
	}
	public void setContractualTreatmentId(String value) {
		contractual_treatment_id = value;
	}

	protected boolean is_personal_car;
	public boolean getIsPersonalCar() {
		return is_personal_car;
	}
	public void setIsPersonalCar(boolean value) {
		is_personal_car = value;
	}

	protected String currency_id;
	public String getCurrencyId() {
		return currency_id;
	}
	public void setCurrencyId(String value) {
		currency_id = value;
	}

	protected int mileage_measurement_unit_value;
	public int getMileageMeasurementUnitValue() {
		return mileage_measurement_unit_value;
	}
	public void setMileageMeasurementUnitValue(int value) {
		mileage_measurement_unit_value = value;
	}

	protected boolean has_advances;
	public boolean getHasAdvances() {
		return has_advances;
	}
	public void setHasAdvances(boolean value) {
		has_advances = value;
	}

	protected boolean has_flight;
	public boolean getHasFlight() {
		return has_flight;
	}
	public void setHasFlight(boolean value) {
		has_flight = value;
	}

	protected boolean has_train;
	public boolean getHasTrain() {
		return has_train;
	}
	public void setHasTrain(boolean value) {
		has_train = value;
	}

	protected boolean has_ferry;
	public boolean getHasFerry() {
		return has_ferry;
	}
	public void setHasFerry(boolean value) {
		has_ferry = value;
	}

	protected boolean has_hotel;
	public boolean getHasHotel() {
		return has_hotel;
	}
	public void setHasHotel(boolean value) {
		has_hotel = value;
	}

	protected boolean has_car_rental;
	public boolean getHasCarRental() {
		return has_car_rental;
	}
	public void setHasCarRental(boolean value) {
		has_car_rental = value;
	}

	protected int dms_id;
	public int getDmsId() {
		return dms_id;
	}
	public void setDmsId(int value) {
		dms_id = value;
	}

	protected int depart_location_value;
	public int getDepartLocationValue() {
		return depart_location_value;
	}
	public void setDepartLocationValue(int value) {
		depart_location_value = value;
	}

	protected int arrival_location_value;
	public int getArrivalLocationValue() {
		return arrival_location_value;
	}
	public void setArrivalLocationValue(int value) {
		arrival_location_value = value;
	}

	protected boolean is_custom_toggle;
	public boolean getIsCustomToggle() {
		return is_custom_toggle;
	}
	public void setIsCustomToggle(boolean value) {
		is_custom_toggle = value;
	}

	protected boolean is_other_transport;
	public boolean getIsOtherTransport() {
		return is_other_transport;
	}
	public void setIsOtherTransport(boolean value) {
		is_other_transport = value;
	}

	/**
	 * last_modify is bound and read as IHRDateTime at column position 40. emptyValues resets it to
	 * HRDateTime.zero().
	 */
	protected IHRDateTime last_modify;
	public IHRDateTime getLastModify() {
		return last_modify;
	}
	public void setLastModify(IHRDateTime value) {
		last_modify = value;
	}

	protected String personal_car_type_company_id;
	public String getPersonalCarTypeCompanyId() {
		return personal_car_type_company_id;
	}
	public void setPersonalCarTypeCompanyId(String value) {
		personal_car_type_company_id = value;
	}

	protected String personal_car_type_id;
	public String getPersonalCarTypeId() {
		return personal_car_type_id;
	}
	public void setPersonalCarTypeId(String value) {
		personal_car_type_id = value;
	}

	protected String personal_car_model_company_id;
	public String getPersonalCarModelCompanyId() {
		return personal_car_model_company_id;
	}
	public void setPersonalCarModelCompanyId(String value) {
		personal_car_model_company_id = value;
	}

	protected String personal_car_model_id;
	public String getPersonalCarModelId() {
		return personal_car_model_id;
	}
	public void setPersonalCarModelId(String value) {
		personal_car_model_id = value;
	}

	protected String personal_refund_company_id;
	public String getPersonalRefundCompanyId() {
		return personal_refund_company_id;
	}
	public void setPersonalRefundCompanyId(String value) {
		personal_refund_company_id = value;
	}

	/**
	 * personal_refund_type_id is an int, unlike its sibling *_company_id and *_id fields, which
	 * are strings. It is read without trim and reset to 0 rather than "".
	 */
	protected int personal_refund_type_id;
	public int getPersonalRefundTypeId() {
		return personal_refund_type_id;
	}
	public void setPersonalRefundTypeId(int value) {
		personal_refund_type_id = value;
	}

	protected String personal_car_license_plate;
	public String getPersonalCarLicensePlate() {
		return personal_car_license_plate;
	}
	public void setPersonalCarLicensePlate(String value) {
		personal_car_license_plate = value;
	}

	protected String personal_car_notes;
	public String getPersonalCarNotes() {
		return personal_car_notes;
	}
	public void setPersonalCarNotes(String value) {
		personal_car_notes = value;
	}

	protected boolean is_part_day_depart;
	public boolean getIsPartDayDepart() {
		return is_part_day_depart;
	}
	public void setIsPartDayDepart(boolean value) {
		is_part_day_depart = value;
	}

	protected boolean is_part_day_arrival;
	public boolean getIsPartDayArrival() {
		return is_part_day_arrival;
	}
	public void setIsPartDayArrival(boolean value) {
		is_part_day_arrival = value;
	}

	protected String custom_item_route_company_id;
	public String getCustomItemRouteCompanyId() {
		return custom_item_route_company_id;
	}
	public void setCustomItemRouteCompanyId(String value) {
		custom_item_route_company_id = value;
	}

	protected String custom_item_route_id;
	public String getCustomItemRouteId() {
		return custom_item_route_id;
	}
	public void setCustomItemRouteId(String value) {
		custom_item_route_id = value;
	}

	// local_modified : inherited
	// server_crc : inherited
	// sync_stamp : inherited

	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
		// Binds all 55 fields at 1-based positions 1 to 55, in the exact column order of
		// getInsertString and getReplaceString. Each bind receives the same errorInfo, and the
		// chained calls rely on bind returning the statement so the next call can follow. Position
		// 5 is the inherited row_uid, and positions 53 to 55 are the inherited local_modified,
		// server_crc and sync_stamp.
		statement.bind(company_id, 1, error)
				.bind(employee_id, 2, error)
				.bind(year, 3, error)
				.bind(travel_nr, 4, error)
				.bind(row_uid, 5, error)
				.bind(status_value, 6, error)
				.bind(status_description, 7, error)
				.bind(was_rejected, 8, error)
				.bind(month, 9, error)
				.bind(start_date, 10, error)
				.bind(start_time.toDbField(), 11, error)
				.bind(end_date, 12, error)
				.bind(end_time.toDbField(), 13, error)
				.bind(country_id, 14, error)
				.bind(city_id, 15, error)
				.bind(customer_company_id, 16, error)
				.bind(customer_id, 17, error)
				.bind(office_id, 18, error)
				.bind(reason_company_id, 19, error)
				.bind(selection_tag, 20, error)
				.bind(module_id, 21, error)
				.bind(process_id, 22, error)
				.bind(reason_id, 23, error)
				.bind(contractual_treatment_company_id, 24, error)
				.bind(contractual_treatment_id, 25, error)
				.bind(is_personal_car, 26, error)
				.bind(currency_id, 27, error)
				.bind(mileage_measurement_unit_value, 28, error)
				.bind(has_advances, 29, error)
				.bind(has_flight, 30, error)
				.bind(has_train, 31, error)
				.bind(has_ferry, 32, error)
				.bind(has_hotel, 33, error)
				.bind(has_car_rental, 34, error)
				.bind(dms_id, 35, error)
				.bind(depart_location_value, 36, error)
				.bind(arrival_location_value, 37, error)
				.bind(is_custom_toggle, 38, error)
				.bind(is_other_transport, 39, error)
				.bind(last_modify, 40, error)
				.bind(personal_car_type_company_id, 41, error)
				.bind(personal_car_type_id, 42, error)
				.bind(personal_car_model_company_id, 43, error)
				.bind(personal_car_model_id, 44, error)
				.bind(personal_refund_company_id, 45, error)
				.bind(personal_refund_type_id, 46, error)
				.bind(personal_car_license_plate, 47, error)
				.bind(personal_car_notes, 48, error)
				.bind(is_part_day_depart, 49, error)
				.bind(is_part_day_arrival, 50, error)
				.bind(custom_item_route_company_id, 51, error)
				.bind(custom_item_route_id, 52, error)
				.bind(local_modified, 53, error)
				.bind(server_crc, 54, error)
				.bind(sync_stamp, 55, error);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
		// Binds the four key fields at positions 1 to 4. These positions match the four
		// placeholders in the WHERE clauses of the delete and existence strings.
		statement.bind(company_id, 1, error)
				.bind(employee_id, 2, error)
				.bind(year, 3, error)
				.bind(travel_nr, 4, error);
		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
		// Binds in the order of getUpdateString. The 51 SET columns come first (row_uid through
		// sync_stamp at positions 1 to 51), and the four key columns follow at 52 to 55 for the
		// WHERE clause. 51 plus 4 gives the 55 placeholders, so moving the key binds to the front
		// would write key values into row_uid and the other SET columns.
		statement.bind(row_uid, 1, error)
			.bind(status_value, 2, error)
			.bind(status_description, 3, error)
			.bind(was_rejected, 4, error)
			.bind(month, 5, error)
			.bind(start_date, 6, error)
			.bind(start_time.toDbField(), 7, error)
			.bind(end_date, 8, error)
			.bind(end_time.toDbField(), 9, error)
			.bind(country_id, 10, error)
			.bind(city_id, 11, error)
			.bind(customer_company_id, 12, error)
			.bind(customer_id, 13, error)
			.bind(office_id, 14, error)
			.bind(reason_company_id, 15, error)
			.bind(selection_tag, 16, error)
			.bind(module_id, 17, error)
			.bind(process_id, 18, error)
			.bind(reason_id, 19, error)
			.bind(contractual_treatment_company_id, 20, error)
			.bind(contractual_treatment_id, 21, error)
			.bind(is_personal_car, 22, error)
			.bind(currency_id, 23, error)
			.bind(mileage_measurement_unit_value, 24, error)
			.bind(has_advances, 25, error)
			.bind(has_flight, 26, error)
			.bind(has_train, 27, error)
			.bind(has_ferry, 28, error)
			.bind(has_hotel, 29, error)
			.bind(has_car_rental, 30, error)
			.bind(dms_id, 31, error)
			.bind(depart_location_value, 32, error)
			.bind(arrival_location_value, 33, error)
			.bind(is_custom_toggle, 34, error)
			.bind(is_other_transport, 35, error)
			.bind(last_modify, 36, error)
			.bind(personal_car_type_company_id, 37, error)
			.bind(personal_car_type_id, 38, error)
			.bind(personal_car_model_company_id, 39, error)
			.bind(personal_car_model_id, 40, error)
			.bind(personal_refund_company_id, 41, error)
			.bind(personal_refund_type_id, 42, error)
			.bind(personal_car_license_plate, 43, error)
			.bind(personal_car_notes, 44, error)
			.bind(is_part_day_depart, 45, error)
			.bind(is_part_day_arrival, 46, error)
			.bind(custom_item_route_company_id, 47, error)
			.bind(custom_item_route_id, 48, error)
			.bind(local_modified, 49, error)
			.bind(server_crc, 50, error)
			.bind(sync_stamp, 51, error)
			.bind(company_id, 52, error)
			.bind(employee_id, 53, error)
			.bind(year, 54, error)
			.bind(travel_nr, 55, error);
		return true;
		
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
		// DbBaseQuery parameters are indexed from 0, unlike DbStatement.bind, which starts at 1.
		// As a result, the same four key fields go to indexes 0 to 3 here.
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		query.setParameter(year, 2);
		query.setParameter(travel_nr, 3);
		return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
		// Binds only three parameters (indexes 0 to 2), matching the three placeholders of
		// getFullIteratorString. travel_nr is left free, so every travel of that employee and year
		// is returned.
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		query.setParameter(year, 2);
		return true;
	}
	@Override
	public void getDbValues(DbBaseQuery query) {
		// Reads from offset 0, which fits a result produced by any select string of this class,
		// since each one lists this table's 55 columns first.
		getDbValues(query, 0);
	}
		/**
		 * Reads the 55 columns starting at the 0-based offset index, in the canonical order. For a
		 * join whose select lists 3 other columns first, index 3 puts company_id at 3 and
		 * sync_stamp at 57. Each getValue call passes the field's current value as its second
		 * argument, which picks the overload and so the Java type that is read.
		 */
		public void getDbValues(DbBaseQuery query, int index) {
			// String columns are trimmed after reading, so a value padded as "AB  " is stored as
			// "AB". This matters because equals and toString compare the raw strings.
			company_id = query.getValue(index, company_id).trim();
			employee_id = query.getValue(index + 1, employee_id).trim();
			year = query.getValue(index + 2, year);
			travel_nr = query.getValue(index + 3, travel_nr);
			// row_uid is inherited but read at offset 4, between the key columns and status_value.
			// It keeps the same position it has in the column lists.
			row_uid = query.getValue(index + 4, row_uid).trim();
			status_value = query.getValue(index + 5, status_value);
			status_description = query.getValue(index + 6, status_description).trim();
			was_rejected = query.getValue(index + 7, was_rejected);
			month = query.getValue(index + 8, month);
			start_date = query.getValue(index + 9, start_date);
			// The time columns are read in the raw type given by
			// HRSpecializedTime.getDbFieldTYPE() and then rebuilt into an IHRSpecializedTime. This
			// is the reverse of the toDbField conversion used when binding.
			start_time = HRSpecializedTime.buildFromDbField(query.getValue(index + 10, HRSpecializedTime.getDbFieldTYPE()));
			end_date = query.getValue(index + 11, end_date);
			end_time = HRSpecializedTime.buildFromDbField(query.getValue(index + 12, HRSpecializedTime.getDbFieldTYPE()));
			country_id = query.getValue(index + 13, country_id).trim();
			city_id = query.getValue(index + 14, city_id).trim();
			customer_company_id = query.getValue(index + 15, customer_company_id).trim();
			customer_id = query.getValue(index + 16, customer_id).trim();
			office_id = query.getValue(index + 17, office_id).trim();
			reason_company_id = query.getValue(index + 18, reason_company_id).trim();
			selection_tag = query.getValue(index + 19, selection_tag).trim();
			module_id = query.getValue(index + 20, module_id).trim();
			process_id = query.getValue(index + 21, process_id).trim();
			reason_id = query.getValue(index + 22, reason_id).trim();
			contractual_treatment_company_id = query.getValue(index + 23, contractual_treatment_company_id).trim();
			contractual_treatment_id = query.getValue(index + 24, contractual_treatment_id).trim();
			is_personal_car = query.getValue(index + 25, is_personal_car);
			currency_id = query.getValue(index + 26, currency_id).trim();
			mileage_measurement_unit_value = query.getValue(index + 27, mileage_measurement_unit_value);
			has_advances = query.getValue(index + 28, has_advances);
			has_flight = query.getValue(index + 29, has_flight);
			has_train = query.getValue(index + 30, has_train);
			has_ferry = query.getValue(index + 31, has_ferry);
			has_hotel = query.getValue(index + 32, has_hotel);
			has_car_rental = query.getValue(index + 33, has_car_rental);
			dms_id = query.getValue(index + 34, dms_id);
			depart_location_value = query.getValue(index + 35, depart_location_value);
			arrival_location_value = query.getValue(index + 36, arrival_location_value);
			is_custom_toggle = query.getValue(index + 37, is_custom_toggle);
			is_other_transport = query.getValue(index + 38, is_other_transport);
			last_modify = query.getValue(index + 39, last_modify);
			personal_car_type_company_id = query.getValue(index + 40, personal_car_type_company_id).trim();
			personal_car_type_id = query.getValue(index + 41, personal_car_type_id).trim();
			personal_car_model_company_id = query.getValue(index + 42, personal_car_model_company_id).trim();
			personal_car_model_id = query.getValue(index + 43, personal_car_model_id).trim();
			personal_refund_company_id = query.getValue(index + 44, personal_refund_company_id).trim();
			personal_refund_type_id = query.getValue(index + 45, personal_refund_type_id);
			personal_car_license_plate = query.getValue(index + 46, personal_car_license_plate).trim();
			personal_car_notes = query.getValue(index + 47, personal_car_notes).trim();
			is_part_day_depart = query.getValue(index + 48, is_part_day_depart);
			is_part_day_arrival = query.getValue(index + 49, is_part_day_arrival);
			custom_item_route_company_id = query.getValue(index + 50, custom_item_route_company_id).trim();
			custom_item_route_id = query.getValue(index + 51, custom_item_route_id).trim();
			// The three inherited sync columns occupy the last offsets, 52 to 54, mirroring their
			// place at the end of every column list.
			local_modified = query.getValue(index + 52, local_modified);
			server_crc = query.getValue(index + 53, server_crc);
			sync_stamp = query.getValue(index + 54, sync_stamp);
	}
	@Override
	public void emptyValues() {
		// The superclass reset runs first, and then every non-key field declared here is set to 0,
		// false, "" or a zero date or time. This method does not assign the four key fields or
		// row_uid, so they keep whatever values they held.
		super.emptyValues();
		status_value = 0;
		status_description = "";
		was_rejected = false;
		month = 0;
		// Dates and times are reset to zero objects rather than null. This lets bindAllColumns and
		// bindForFullUpdate call toDbField on the time fields without further checks.
		start_date = HRDate.zero();
		start_time = HRSpecializedTime.zero();
		end_date = HRDate.zero();
		end_time = HRSpecializedTime.zero();
		country_id = "";
		city_id = "";
		customer_company_id = "";
		customer_id = "";
		office_id = "";
		reason_company_id = "";
		selection_tag = "";
		module_id = "";
		process_id = "";
		reason_id = "";
		contractual_treatment_company_id = "";
		contractual_treatment_id = "";
		is_personal_car = false;
		currency_id = "";
		mileage_measurement_unit_value = 0;
		has_advances = false;
		has_flight = false;
		has_train = false;
		has_ferry = false;
		has_hotel = false;
		has_car_rental = false;
		dms_id = 0;
		depart_location_value = 0;
		arrival_location_value = 0;
		is_custom_toggle = false;
		is_other_transport = false;
		last_modify = HRDateTime.zero();
		personal_car_type_company_id = "";
		personal_car_type_id = "";
		personal_car_model_company_id = "";
		personal_car_model_id = "";
		personal_refund_company_id = "";
		personal_refund_type_id = 0;
		personal_car_license_plate = "";
		personal_car_notes = "";
		is_part_day_depart = false;
		is_part_day_arrival = false;
		custom_item_route_company_id = "";
		custom_item_route_id = "";
	// local_modified : inherited
	// server_crc : inherited
	// sync_stamp : inherited
	}
	
	@Override
	public String toString() {
		// Renders the key as the four parts joined by "/". For example, company "A", employee "B",
		// year 1 and travel 2 give "A/B/1/2". No other field affects the result.
		return StringUtilities.join("/", Arrays.asList(company_id, employee_id, String.valueOf(year), String.valueOf(travel_nr)));
	}
	
	@Override
	public int hashCode() {
		// Hashes the toString key, so objects whose four key fields match get the same hash code.
		// If an id contains "/", two different keys can produce the same string, but that only
		// leads to a hash collision, because equals still compares the fields separately.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality depends only on the four key fields; all other columns are ignored. Because the
		// check uses instanceof, instances of any two subclasses of this class can be equal when
		// their keys match.
		if (obj instanceof HTRTravelHeadDAO) {
			HTRTravelHeadDAO other = (HTRTravelHeadDAO) obj;
			return StringUtilities.Equal(other.company_id , this.company_id)
					&& StringUtilities.Equal(other.employee_id , this.employee_id)
					&& other.year == this.year
					&& other.travel_nr == this.travel_nr;
		} else {
			return false;
		}
	}
	
	// constant methods
	
	public static int getFieldCountSTATIC() {
		// 55 is the number of columns in every full column list and the number of placeholders in
		// the insert and replace strings. It must change whenever a column is added or removed.
		return 55;
	}
		public static String getTableNameSTATIC() {
		// The table name is also written literally inside every SQL string below, so renaming the
		// table means editing those strings as well.
		return "htr_travel";
	}
	
	@Override
	public void cloneValues(DbBidirectionalDao other) {
		// nothing to clone
	}
	
	// abstract methods implementations
	
	
	@Override
	protected String getDeleteString() {
		// The four placeholders are filled in key order by bindStatementByPrimaryKey, at positions
		// 1 to 4.
		return "delete from htr_travel where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ?";
	}
	@Override
	protected String getExistenceQueryString() {
		// Returns a single exists(...) value for the key. The inner limit 1 means the lookup can
		// stop at the first matching row.
		return "select exists(select 1 from htr_travel where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ? limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		// Selects all 55 columns in the canonical order, filtered by three of the four key
		// columns. The result therefore holds every travel for one company, employee and year.
		// There is no ORDER BY, so row order is left to the database.
		return "select company_id, employee_id, year, travel_nr, row_uid, status_value, status_description, was_rejected, month, start_date, start_time, end_date, end_time, country_id, city_id, customer_company_id, customer_id, office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, is_personal_car, currency_id, mileage_measurement_unit_value, has_advances, has_flight, has_train, has_ferry, has_hotel, has_car_rental, dms_id, depart_location_value, arrival_location_value, is_custom_toggle, is_other_transport, last_modify, personal_car_type_company_id, personal_car_type_id, personal_car_model_company_id, personal_car_model_id, personal_refund_company_id, personal_refund_type_id, personal_car_license_plate, personal_car_notes, is_part_day_depart, is_part_day_arrival, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp from htr_travel WHERE company_id = ? AND employee_id = ? AND year = ?";
	}
	@Override
	protected String getInsertString() {
		// The column list and the 55 placeholders follow the positions used by bindAllColumns. A
		// column inserted here but not there would shift every later value into the wrong column.
		return "insert into htr_travel(company_id, employee_id, year, travel_nr, row_uid, status_value, status_description, was_rejected, month, start_date, start_time, end_date, end_time, country_id, city_id, customer_company_id, customer_id, office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, is_personal_car, currency_id, mileage_measurement_unit_value, has_advances, has_flight, has_train, has_ferry, has_hotel, has_car_rental, dms_id, depart_location_value, arrival_location_value, is_custom_toggle, is_other_transport, last_modify, personal_car_type_company_id, personal_car_type_id, personal_car_model_company_id, personal_car_model_id, personal_refund_company_id, personal_refund_type_id, personal_car_license_plate, personal_car_notes, is_part_day_depart, is_part_day_arrival, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString() {
		// replace into writes a new row, or replaces an existing row that clashes on a unique key.
		// It uses the same column and placeholder order as the insert string, so bindAllColumns
		// serves both.
		return "replace into htr_travel(company_id, employee_id, year, travel_nr, row_uid, status_value, status_description, was_rejected, month, start_date, start_time, end_date, end_time, country_id, city_id, customer_company_id, customer_id, office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, is_personal_car, currency_id, mileage_measurement_unit_value, has_advances, has_flight, has_train, has_ferry, has_hotel, has_car_rental, dms_id, depart_location_value, arrival_location_value, is_custom_toggle, is_other_transport, last_modify, personal_car_type_company_id, personal_car_type_id, personal_car_model_company_id, personal_car_model_id, personal_refund_company_id, personal_refund_type_id, personal_car_license_plate, personal_car_notes, is_part_day_depart, is_part_day_arrival, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString() {
		// Reads one row by its full four-column key. Its column list matches getDbValues at offset
		// 0, and its WHERE placeholders use the same key order as both primary-key bind methods.
		return "select company_id, employee_id, year, travel_nr, row_uid, status_value, status_description, was_rejected, month, start_date, start_time, end_date, end_time, country_id, city_id, customer_company_id, customer_id, office_id, reason_company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, is_personal_car, currency_id, mileage_measurement_unit_value, has_advances, has_flight, has_train, has_ferry, has_hotel, has_car_rental, dms_id, depart_location_value, arrival_location_value, is_custom_toggle, is_other_transport, last_modify, personal_car_type_company_id, personal_car_type_id, personal_car_model_company_id, personal_car_model_id, personal_refund_company_id, personal_refund_type_id, personal_car_license_plate, personal_car_notes, is_part_day_depart, is_part_day_arrival, custom_item_route_company_id, custom_item_route_id, local_modified, server_crc, sync_stamp from htr_travel where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ?";
	}
	@Override
	protected String getUpdateString() {
		// The SET list leaves out the four key columns and puts them in the WHERE clause instead.
		// This matches bindForFullUpdate, which binds the 51 SET columns first and the key last,
		// so an update rewrites every other column of the row but never its key.
		return "update htr_travel set row_uid = ?, status_value = ?, status_description = ?, was_rejected = ?, month = ?, start_date = ?, start_time = ?, end_date = ?, end_time = ?, country_id = ?, city_id = ?, customer_company_id = ?, customer_id = ?, office_id = ?, reason_company_id = ?, selection_tag = ?, module_id = ?, process_id = ?, reason_id = ?, contractual_treatment_company_id = ?, contractual_treatment_id = ?, is_personal_car = ?, currency_id = ?, mileage_measurement_unit_value = ?, has_advances = ?, has_flight = ?, has_train = ?, has_ferry = ?, has_hotel = ?, has_car_rental = ?, dms_id = ?, depart_location_value = ?, arrival_location_value = ?, is_custom_toggle = ?, is_other_transport = ?, last_modify = ?, personal_car_type_company_id = ?, personal_car_type_id = ?, personal_car_model_company_id = ?, personal_car_model_id = ?, personal_refund_company_id = ?, personal_refund_type_id = ?, personal_car_license_plate = ?, personal_car_notes = ?, is_part_day_depart = ?, is_part_day_arrival = ?, custom_item_route_company_id = ?, custom_item_route_id = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ?";
	}
}
