/*
 * Maps one row of the employees_history_htr table onto an abstract data object keyed by
 * company_id, employee_id and row_nr. It also supplies the SQL strings and bind routines the
 * DbSyncableDao base uses to select, insert, replace, update, delete and test for that row. Every
 * column list here shares one order, and getColumnsStringSTATIC, the 69 placeholders of the
 * replace statement, bindAllColumns positions 1 to 69 and getDbValues offsets 0 to 68 must all
 * line up, so adding a column means changing each of them plus getFieldCountSTATIC. Updates bind
 * the 66 non-key columns first and the three key columns last, matching the where clause. Strings
 * read from the database are trimmed, the two time fields pass through HRSpecializedTime's
 * database form in both directions, and equals, hashCode and toString rest on the three key fields
 * only.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

/**
 * Declared abstract, so only subclasses are instantiated, and its fields are protected so
 * subclasses can work on the row state directly. The primary-key binds, the where clauses of the
 * delete, select, existence and update statements, and object identity all use the same three
 * fields in the same order: company_id, employee_id, row_nr.
 */
public abstract class HTREmployeeHistoryDAO extends DbSyncableDao{
	//--------------------------------------------------------------------------
	// Public Methods
	//--------------------------------------------------------------------------
	public int getFieldCount() {
		// Delegates to the static count so callers holding an instance and callers using the class
		// see the same value of 69.
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		// Returns the same table name the statement builders use through getTableNameSTATIC.
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		// Selects every column of the whole table with no where clause; the filtered selects are
		// built separately by getSelectByPrimaryKeyString and getFullIteratorString.
		return getSelectStringSTATIC();
	}

	/**
	 * Builds the one column list every query uses. %1$s repeats the single prefix argument before
	 * each name, so alias "h" gives "h.company_id, h.employee_id, ..." and null gives the bare
	 * names. This order is the positional contract for all binds and reads, and the trailing space
	 * after sync_stamp lets callers append "from" straight after it.
	 */
	public static String getColumnsStringSTATIC(String tableAlias){
		return String.format("%1$scompany_id, %1$semployee_id, %1$srow_nr, %1$sstart_date, %1$send_date, %1$sdefault_departure_location_value, %1$sselection_tag_travel, %1$sselection_tag_expense, %1$streatment_id, %1$sdefault_car_type_id, %1$sdefault_car_model_id, %1$sdefault_refund_type_id, %1$sdefault_reason_id, %1$sdefault_license_plate, %1$sbranch_office_city_id, %1$sbranch_office_country_id, %1$sbranch_office_coordinates_value, %1$shome_address_city_id, %1$shome_address_country_id, %1$shas_editable_contractual_treatment_travel, %1$shas_acc_ref_travel, %1$shas_advances, %1$scash_advance_limit, %1$sbank_transfer_advance_limit, %1$scan_new_expense, %1$sallow_repeated_expense_report_per_month, %1$senable_date_range_expense_auto_fill, %1$sallow_month_overlap, %1$smonth_overlap_on_end, %1$scan_change_contractual_treatment_expense, %1$shas_mandatory_attachments, %1$shas_acc_ref_expense, %1$shas_mandatory_mileage_license_plate, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$shome_address_value, %1$sbranch_office_address, %1$sauto_fill_refund_with_lowest_distance, %1$shas_editable_car_type_travel, %1$shas_editable_car_type_expense, %1$shas_time_range_expense, %1$shas_mandatory_time_range_expense, %1$sdefault_depart_time_expense, %1$sdefault_arrival_time_expense, %1$shas_advances_travel, %1$shas_advances_expense, %1$ssync_stamp ",
				(tableAlias != null ? tableAlias + "." : ""));
	}

	public static String getSelectStringSTATIC() {
		// Relies on the trailing space of the column list before "from", and ends with a space of
		// its own so a caller can append a where or order clause.
		return "select " + getColumnsStringSTATIC(null) +
				   "from " + HTREmployeeHistoryDAO.getTableNameSTATIC() + " ";
	}

    /**
     * First part of the primary key. The key binds, equals and toString read this field at call
     * time, so changing it after a load points later update, delete or existence calls at a
     * different row.
     */
    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;

    }

    /**
     * Second key part; together with company_id it is also the filter of the full iterator, which
     * returns every row_nr of one employee.
     */
    public String getEmployeeId() {
        return employee_id;
    }

    public void setEmployeeId(String value) {
        employee_id = value;

    }

    /**
     * Third key part. It is bound as an int at position 3 of the key binds and at position 69 of
     * the full update.
     */
    public int getRowNr() {
        return row_nr;
    }

    public void setRowNr(int value) {
        row_nr = value;

    }

    /**
     * emptyValues resets this to HRDate.zero() rather than null; the value is bound and read as an
     * IHRDate in both directions.
     */
    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate value) {
        start_date = value;

    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate value) {
        end_date = value;

    }

    public int getDefaultDepartureLocationValue() {
        return default_departure_location_value;
    }

    public void setDefaultDepartureLocationValue(int value) {
        default_departure_location_value = value;

    }

    public String getSelectionTagTravel() {
        return selection_tag_travel;
    }

    public void setSelectionTagTravel(String value) {
        selection_tag_travel = value;

    }

    public String getSelectionTagExpense() {
        return selection_tag_expense;
    }

    public void setSelectionTagExpense(String value) {
        selection_tag_expense = value;

    }

    public String getTreatmentId() {
        return treatment_id;
    }

    public void setTreatmentId(String value) {
        treatment_id = value;

    }

    public String getDefaultCarTypeId() {
        return default_car_type_id;
    }

    public void setDefaultCarTypeId(String value) {
        default_car_type_id = value;

    }

    public String getDefaultCarModelId() {
        return default_car_model_id;
    }

    public void setDefaultCarModelId(String value) {
        default_car_model_id = value;

    }

    public int getDefaultRefundTypeId() {
        return default_refund_type_id;
    }

    public void setDefaultRefundTypeId(int value) {
        default_refund_type_id = value;

    }

    public String getDefaultReasonId() {
        return default_reason_id;
    }

    public void setDefaultReasonId(String value) {
        default_reason_id = value;

    }

    public String getDefaultLicensePlate() {
        return default_license_plate;
    }

    public void setDefaultLicensePlate(String value) {
        default_license_plate = value;

    }

    public String getBranchOfficeCityId() {
        return branch_office_city_id;
    }

    public void setBranchOfficeCityId(String value) {
        branch_office_city_id = value;

    }

    public String getBranchOfficeCountryId() {
        return branch_office_country_id;
    }

    public void setBranchOfficeCountryId(String value) {
        branch_office_country_id = value;

    }

    public String getBranchOfficeCoordinatesValue() {
        return branch_office_coordinates_value;
    }

    public void setBranchOfficeCoordinatesValue(String value) {
        branch_office_coordinates_value = value;

    }

    public String getHomeAddressCityId() {
        return home_address_city_id;
    }

    public void setHomeAddressCityId(String value) {
        home_address_city_id = value;

    }

    public String getHomeAddressCountryId() {
        return home_address_country_id;
    }

    public void setHomeAddressCountryId(String value) {
        home_address_country_id = value;

    }

    public boolean getHasEditableContractualTreatmentTravel() {
        return has_editable_contractual_treatment_travel;
    }

    public void setHasEditableContractualTreatmentTravel(boolean value) {
        has_editable_contractual_treatment_travel = value;

    }

    public boolean getHasAccRefTravel() {
        return has_acc_ref_travel;
    }

    public void setHasAccRefTravel(boolean value) {
        has_acc_ref_travel = value;

    }

    public boolean getHasAdvances() {
        return has_advances;
    }

    public void setHasAdvances(boolean value) {
        has_advances = value;

    }

    /**
     * Held as a double and reset to 0 by emptyValues; the database value is read through the
     * double overload of getValue, which the field's type selects.
     */
    public double getCashAdvanceLimit() {
        return cash_advance_limit;
    }

    public void setCashAdvanceLimit(double value) {
        cash_advance_limit = value;

    }

    public double getBankTransferAdvanceLimit() {
        return bank_transfer_advance_limit;
    }

    public void setBankTransferAdvanceLimit(double value) {
        bank_transfer_advance_limit = value;

    }

    public boolean getCanNewExpense() {
        return can_new_expense;
    }

    public void setCanNewExpense(boolean value) {
        can_new_expense = value;

    }

    public boolean getAllowRepeatedExpenseReportPerMonth() {
        return allow_repeated_expense_report_per_month;
    }

    public void setAllowRepeatedExpenseReportPerMonth(boolean value) {
        allow_repeated_expense_report_per_month = value;

    }

    public boolean getEnableDateRangeExpenseAutoFill() {
        return enable_date_range_expense_auto_fill;
    }

    public void setEnableDateRangeExpenseAutoFill(boolean value) {
        enable_date_range_expense_auto_fill = value;

    }

    public boolean getAllowMonthOverlap() {
        return allow_month_overlap;
    }

    public void setAllowMonthOverlap(boolean value) {
        allow_month_overlap = value;

    }

    public boolean getMonthOverlapOnEnd() {
        return month_overlap_on_end;
    }

    public void setMonthOverlapOnEnd(boolean value) {
        month_overlap_on_end = value;

    }

    public boolean getCanChangeContractualTreatmentExpense() {
        return can_change_contractual_treatment_expense;
    }

    public void setCanChangeContractualTreatmentExpense(boolean value) {
        can_change_contractual_treatment_expense = value;

    }

    public boolean getHasMandatoryAttachments() {
        return has_mandatory_attachments;
    }

    public void setHasMandatoryAttachments(boolean value) {
        has_mandatory_attachments = value;

    }

    public boolean getHasAccRefExpense() {
        return has_acc_ref_expense;
    }

    public void setHasAccRefExpense(boolean value) {
        has_acc_ref_expense = value;

    }

    public boolean getHasMandatoryMileageLicensePlate() {
        return has_mandatory_mileage_license_plate;
    }

    public void setHasMandatoryMileageLicensePlate(boolean value) {
        has_mandatory_mileage_license_plate = value;

    }

    /**
     * One of 24 free string columns, ent_1 to ent_20 and ent_100 to ent_103. Like the other
     * strings, it is trimmed on read and reset to an empty string by emptyValues.
     */
    public String getEnt1() {
        return ent_1;
    }

    public void setEnt1(String value) {
        ent_1 = value;

    }

    public String getEnt2() {
        return ent_2;
    }

    public void setEnt2(String value) {
        ent_2 = value;

    }

    public String getEnt3() {
        return ent_3;
    }

    public void setEnt3(String value) {
        ent_3 = value;

    }

    public String getEnt4() {
        return ent_4;
    }

    public void setEnt4(String value) {
        ent_4 = value;

    }

    public String getEnt5() {
        return ent_5;
    }

    public void setEnt5(String value) {
        ent_5 = value;

    }

    public String getEnt6() {
        return ent_6;
    }

    public void setEnt6(String value) {
        ent_6 = value;

    }

    public String getEnt7() {
        return ent_7;
    }

    public void setEnt7(String value) {
        ent_7 = value;

    }

    public String getEnt8() {
        return ent_8;
    }

    public void setEnt8(String value) {
        ent_8 = value;

    }

    public String getEnt9() {
        return ent_9;
    }

    public void setEnt9(String value) {
        ent_9 = value;

    }

    public String getEnt10() {
        return ent_10;
    }

    public void setEnt10(String value) {
        ent_10 = value;

    }

    public String getEnt11() {
        return ent_11;
    }

    public void setEnt11(String value) {
        ent_11 = value;

    }

    public String getEnt12() {
        return ent_12;
    }

    public void setEnt12(String value) {
        ent_12 = value;

    }

    public String getEnt13() {
        return ent_13;
    }

    public void setEnt13(String value) {
        ent_13 = value;

    }

    public String getEnt14() {
        return ent_14;
    }

    public void setEnt14(String value) {
        ent_14 = value;

    }

    public String getEnt15() {
        return ent_15;
    }

    public void setEnt15(String value) {
        ent_15 = value;

    }

    public String getEnt16() {
        return ent_16;
    }

    public void setEnt16(String value) {
        ent_16 = value;

    }

    public String getEnt17() {
        return ent_17;
    }

    public void setEnt17(String value) {
        ent_17 = value;

    }

    public String getEnt18() {
        return ent_18;
    }

    public void setEnt18(String value) {
        ent_18 = value;

    }

    public String getEnt19() {
        return ent_19;
    }

    public void setEnt19(String value) {
        ent_19 = value;

    }

    public String getEnt20() {
        return ent_20;
    }

    public void setEnt20(String value) {
        ent_20 = value;

    }

    public String getEnt100() {
        return ent_100;
    }

    public void setEnt100(String value) {
        ent_100 = value;

    }

    public String getEnt101() {
        return ent_101;
    }

    public void setEnt101(String value) {
        ent_101 = value;

    }

    public String getEnt102() {
        return ent_102;
    }

    public void setEnt102(String value) {
        ent_102 = value;

    }

    public String getEnt103() {
        return ent_103;
    }

    public void setEnt103(String value) {
        ent_103 = value;

    }

    public String getHomeAddressValue() {
        return home_address_value;
    }

    public void setHomeAddressValue(String value) {
        home_address_value = value;

    }

    public String getBranchOfficeAddress() {
        return branch_office_address;
    }

    public void setBranchOfficeAddress(String value) {
        branch_office_address = value;

    }

    public boolean getAutoFillRefundWithLowestDistance() {
        return auto_fill_refund_with_lowest_distance;
    }

    public void setAutoFillRefundWithLowestDistance(boolean value) {
        auto_fill_refund_with_lowest_distance = value;

    }

    public boolean getHasEditableCarTypeTravel() {
        return has_editable_car_type_travel;
    }

    public void setHasEditableCarTypeTravel(boolean value) {
        has_editable_car_type_travel = value;

    }

    public boolean getHasEditableCarTypeExpense() {
        return has_editable_car_type_expense;
    }

    public void setHasEditableCarTypeExpense(boolean value) {
        has_editable_car_type_expense = value;

    }

    public boolean getHasTimeRangeExpense() {
        return has_time_range_expense;
    }

    public void setHasTimeRangeExpense(boolean value) {
        has_time_range_expense = value;

    }

    public boolean getHasMandatoryTimeRangeExpense() {
        return has_mandatory_time_range_expense;
    }

    public void setHasMandatoryTimeRangeExpense(boolean value) {
        has_mandatory_time_range_expense = value;

    }

    /**
     * Pass a non-null value. Both bind routines call toDbField() on this field, which is why
     * emptyValues sets it to HRSpecializedTime.zero() instead of leaving it null.
     */
    public IHRSpecializedTime getDefaultDepartTimeExpense() {
        return default_depart_time_expense;
    }

    public void setDefaultDepartTimeExpense(IHRSpecializedTime value) {
        default_depart_time_expense = value;

    }

    /**
     * Same rule as the departure time: both bind routines call toDbField() on it, so it needs a
     * non-null object before any insert, replace or update.
     */
    public IHRSpecializedTime getDefaultArrivalTimeExpense() {
        return default_arrival_time_expense;
    }

    public void setDefaultArrivalTimeExpense(IHRSpecializedTime value) {
        default_arrival_time_expense = value;

    }

    public boolean getHasAdvancesTravel() {
        return has_advances_travel;
    }

    public void setHasAdvancesTravel(boolean value) {
        has_advances_travel = value;

    }

    public boolean getHasAdvancesExpense() {
        return has_advances_expense;
    }

    public void setHasAdvancesExpense(boolean value) {
        has_advances_expense = value;

    }

	//--------------------------------------------------------------------------
	// DbSyncableDao Implemented and Overridden Methods
	//--------------------------------------------------------------------------
	@Override
	protected boolean bindAllColumns(DbStatement query, errorInfo errorInfo) {
		// Binds in the exact column order of getColumnsStringSTATIC, with 1-based positions, as
		// the replace statement and the insert derived from it expect. The two time fields are
		// turned into their database form with toDbField(), the inverse of buildFromDbField in
		// getDbValues. The result of the chained calls is not inspected, so the return value never
		// reports a bind failure; errors travel only through errorInfo.
		query.bind(company_id, 1, errorInfo)
			 .bind(employee_id, 2, errorInfo)
			 .bind(row_nr, 3, errorInfo)
			 .bind(start_date, 4, errorInfo)
			 .bind(end_date, 5, errorInfo)
			 .bind(default_departure_location_value, 6, errorInfo)
			 .bind(selection_tag_travel, 7, errorInfo)
			 .bind(selection_tag_expense, 8, errorInfo)
			 .bind(treatment_id, 9, errorInfo)
			 .bind(default_car_type_id, 10, errorInfo)
			 .bind(default_car_model_id, 11, errorInfo)
			 .bind(default_refund_type_id, 12, errorInfo)
			 .bind(default_reason_id, 13, errorInfo)
			 .bind(default_license_plate, 14, errorInfo)
			 .bind(branch_office_city_id, 15, errorInfo)
			 .bind(branch_office_country_id, 16, errorInfo)
			 .bind(branch_office_coordinates_value, 17, errorInfo)
			 .bind(home_address_city_id, 18, errorInfo)
			 .bind(home_address_country_id, 19, errorInfo)
			 .bind(has_editable_contractual_treatment_travel, 20, errorInfo)
			 .bind(has_acc_ref_travel, 21, errorInfo)
			 .bind(has_advances, 22, errorInfo)
			 .bind(cash_advance_limit, 23, errorInfo)
			 .bind(bank_transfer_advance_limit, 24, errorInfo)
			 .bind(can_new_expense, 25, errorInfo)
			 .bind(allow_repeated_expense_report_per_month, 26, errorInfo)
			 .bind(enable_date_range_expense_auto_fill, 27, errorInfo)
			 .bind(allow_month_overlap, 28, errorInfo)
			 .bind(month_overlap_on_end, 29, errorInfo)
			 .bind(can_change_contractual_treatment_expense, 30, errorInfo)
			 .bind(has_mandatory_attachments, 31, errorInfo)
			 .bind(has_acc_ref_expense, 32, errorInfo)
			 .bind(has_mandatory_mileage_license_plate, 33, errorInfo)
			 .bind(ent_1, 34, errorInfo)
			 .bind(ent_2, 35, errorInfo)
			 .bind(ent_3, 36, errorInfo)
			 .bind(ent_4, 37, errorInfo)
			 .bind(ent_5, 38, errorInfo)
			 .bind(ent_6, 39, errorInfo)
			 .bind(ent_7, 40, errorInfo)
			 .bind(ent_8, 41, errorInfo)
			 .bind(ent_9, 42, errorInfo)
			 .bind(ent_10, 43, errorInfo)
			 .bind(ent_11, 44, errorInfo)
			 .bind(ent_12, 45, errorInfo)
			 .bind(ent_13, 46, errorInfo)
			 .bind(ent_14, 47, errorInfo)
			 .bind(ent_15, 48, errorInfo)
			 .bind(ent_16, 49, errorInfo)
			 .bind(ent_17, 50, errorInfo)
			 .bind(ent_18, 51, errorInfo)
			 .bind(ent_19, 52, errorInfo)
			 .bind(ent_20, 53, errorInfo)
			 .bind(ent_100, 54, errorInfo)
			 .bind(ent_101, 55, errorInfo)
			 .bind(ent_102, 56, errorInfo)
			 .bind(ent_103, 57, errorInfo)
			 .bind(home_address_value, 58, errorInfo)
			 .bind(branch_office_address, 59, errorInfo)
			 .bind(auto_fill_refund_with_lowest_distance, 60, errorInfo)
			 .bind(has_editable_car_type_travel, 61, errorInfo)
			 .bind(has_editable_car_type_expense, 62, errorInfo)
			 .bind(has_time_range_expense, 63, errorInfo)
			 .bind(has_mandatory_time_range_expense, 64, errorInfo)
			 .bind(default_depart_time_expense.toDbField(), 65, errorInfo)
			 .bind(default_arrival_time_expense.toDbField(), 66, errorInfo)
			 .bind(has_advances_travel, 67, errorInfo)
			 .bind(has_advances_expense, 68, errorInfo)
			 .bind(sync_stamp, 69, errorInfo);

		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement tmpstm, errorInfo error) {
		// Positions 1 to 3 match the three placeholders of the delete and existence statements,
		// whose where clauses list company_id, employee_id and row_nr in that order.
		tmpstm.bind(company_id, 1, error)
			  .bind(employee_id, 2, error)
			  .bind(row_nr, 3, error);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement tmpstm, errorInfo error) {
		// Follows the set list of getUpdateString. The 66 non-key columns from start_date to
		// sync_stamp take positions 1 to 66, then the keys take 67 to 69 for the where clause, so
		// an update never changes the key. Example: end_date is position 5 in bindAllColumns but
		// position 2 here, because the three key columns moved to the end.
		tmpstm.bind(start_date, 1, error)
			  .bind(end_date, 2, error)
			  .bind(default_departure_location_value, 3, error)
			  .bind(selection_tag_travel, 4, error)
			  .bind(selection_tag_expense, 5, error)
			  .bind(treatment_id, 6, error)
			  .bind(default_car_type_id, 7, error)
			  .bind(default_car_model_id, 8, error)
			  .bind(default_refund_type_id, 9, error)
			  .bind(default_reason_id, 10, error)
			  .bind(default_license_plate, 11, error)
			  .bind(branch_office_city_id, 12, error)
			  .bind(branch_office_country_id, 13, error)
			  .bind(branch_office_coordinates_value, 14, error)
			  .bind(home_address_city_id, 15, error)
			  .bind(home_address_country_id, 16, error)
			  .bind(has_editable_contractual_treatment_travel, 17, error)
			  .bind(has_acc_ref_travel, 18, error)
			  .bind(has_advances, 19, error)
			  .bind(cash_advance_limit, 20, error)
			  .bind(bank_transfer_advance_limit, 21, error)
			  .bind(can_new_expense, 22, error)
			  .bind(allow_repeated_expense_report_per_month, 23, error)
			  .bind(enable_date_range_expense_auto_fill, 24, error)
			  .bind(allow_month_overlap, 25, error)
			  .bind(month_overlap_on_end, 26, error)
			  .bind(can_change_contractual_treatment_expense, 27, error)
			  .bind(has_mandatory_attachments, 28, error)
			  .bind(has_acc_ref_expense, 29, error)
			  .bind(has_mandatory_mileage_license_plate, 30, error)
			  .bind(ent_1, 31, error)
			  .bind(ent_2, 32, error)
			  .bind(ent_3, 33, error)
			  .bind(ent_4, 34, error)
			  .bind(ent_5, 35, error)
			  .bind(ent_6, 36, error)
			  .bind(ent_7, 37, error)
			  .bind(ent_8, 38, error)
			  .bind(ent_9, 39, error)
			  .bind(ent_10, 40, error)
			  .bind(ent_11, 41, error)
			  .bind(ent_12, 42, error)
			  .bind(ent_13, 43, error)
			  .bind(ent_14, 44, error)
			  .bind(ent_15, 45, error)
			  .bind(ent_16, 46, error)
			  .bind(ent_17, 47, error)
			  .bind(ent_18, 48, error)
			  .bind(ent_19, 49, error)
			  .bind(ent_20, 50, error)
			  .bind(ent_100, 51, error)
			  .bind(ent_101, 52, error)
			  .bind(ent_102, 53, error)
			  .bind(ent_103, 54, error)
			  .bind(home_address_value, 55, error)
			  .bind(branch_office_address, 56, error)
			  .bind(auto_fill_refund_with_lowest_distance, 57, error)
			  .bind(has_editable_car_type_travel, 58, error)
			  .bind(has_editable_car_type_expense, 59, error)
			  .bind(has_time_range_expense, 60, error)
			  .bind(has_mandatory_time_range_expense, 61, error)
			  .bind(default_depart_time_expense.toDbField(), 62, error)
			  .bind(default_arrival_time_expense.toDbField(), 63, error)
			  .bind(has_advances_travel, 64, error)
			  .bind(has_advances_expense, 65, error)
			  .bind(sync_stamp, 66, error)
			  .bind(company_id, 67, error)
			  .bind(employee_id, 68, error)
			  .bind(row_nr, 69, error);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery tmpquery,	errorInfo error) {
		// DbBaseQuery parameters start at 0, unlike the 1-based DbStatement binds, so the three
		// keys fill positions 0, 1 and 2 of getSelectByPrimaryKeyString's placeholders.
		tmpquery.setParameter(company_id, 0);
		tmpquery.setParameter(employee_id, 1);
		tmpquery.setParameter(row_nr, 2);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery tmpquery, errorInfo error) {
		// Only company and employee are set, matching the two placeholders of
		// getFullIteratorString, so the iterator covers every history row of one employee,
		// whatever its row_nr.
		tmpquery.setParameter(company_id, 0);
		tmpquery.setParameter(employee_id, 1);
		return true;
	}

	/**
	 * Reads one row whose columns start at firstIndex, in getColumnsStringSTATIC order. A wider
	 * result, such as a join that selects five other columns before getColumnsStringSTATIC("h"),
	 * can be read with firstIndex 5, and row_nr then comes from index 7. Each current field value
	 * is passed as the second argument, and its static type picks which getValue overload runs.
	 * String columns are trimmed, so a padded value like "AB  " is stored as "AB".
	 */
	public void getDbValues(DbBaseQuery query, int firstIndex) {
		company_id = query.getValue(
			firstIndex, company_id).trim();
		employee_id = query.getValue(
			firstIndex + 1, employee_id).trim();
		// The int field selects the int overload; numeric and boolean values are stored as
		// returned, without trimming.
		row_nr = query.getValue(
			firstIndex + 2, row_nr);
		start_date = query.getValue(
			firstIndex + 3, start_date);
		end_date = query.getValue(
			firstIndex + 4, end_date);
		default_departure_location_value = query.getValue(
			firstIndex + 5, default_departure_location_value);
		selection_tag_travel = query.getValue(
			firstIndex + 6, selection_tag_travel).trim();
		selection_tag_expense = query.getValue(
			firstIndex + 7, selection_tag_expense).trim();
		treatment_id = query.getValue(
			firstIndex + 8, treatment_id).trim();
		default_car_type_id = query.getValue(
			firstIndex + 9, default_car_type_id).trim();
		default_car_model_id = query.getValue(
			firstIndex + 10, default_car_model_id).trim();
		default_refund_type_id = query.getValue(
			firstIndex + 11, default_refund_type_id);
		default_reason_id = query.getValue(
			firstIndex + 12, default_reason_id).trim();
		default_license_plate = query.getValue(
			firstIndex + 13, default_license_plate).trim();
		branch_office_city_id = query.getValue(
			firstIndex + 14, branch_office_city_id).trim();
		branch_office_country_id = query.getValue(
			firstIndex + 15, branch_office_country_id).trim();
		branch_office_coordinates_value = query.getValue(
			firstIndex + 16, branch_office_coordinates_value).trim();
		home_address_city_id = query.getValue(
			firstIndex + 17, home_address_city_id).trim();
		home_address_country_id = query.getValue(
			firstIndex + 18, home_address_country_id).trim();
		has_editable_contractual_treatment_travel = query.getValue(
			firstIndex + 19, has_editable_contractual_treatment_travel);
		has_acc_ref_travel = query.getValue(
			firstIndex + 20, has_acc_ref_travel);
		has_advances = query.getValue(
			firstIndex + 21, has_advances);
		cash_advance_limit = query.getValue(
			firstIndex + 22, cash_advance_limit);
		bank_transfer_advance_limit = query.getValue(
			firstIndex + 23, bank_transfer_advance_limit);
		can_new_expense = query.getValue(
			firstIndex + 24, can_new_expense);
		allow_repeated_expense_report_per_month = query.getValue(
			firstIndex + 25, allow_repeated_expense_report_per_month);
		enable_date_range_expense_auto_fill = query.getValue(
			firstIndex + 26, enable_date_range_expense_auto_fill);
		allow_month_overlap = query.getValue(
			firstIndex + 27, allow_month_overlap);
		month_overlap_on_end = query.getValue(
			firstIndex + 28, month_overlap_on_end);
		can_change_contractual_treatment_expense = query.getValue(
			firstIndex + 29, can_change_contractual_treatment_expense);
		has_mandatory_attachments = query.getValue(
			firstIndex + 30, has_mandatory_attachments);
		has_acc_ref_expense = query.getValue(
			firstIndex + 31, has_acc_ref_expense);
		has_mandatory_mileage_license_plate = query.getValue(
			firstIndex + 32, has_mandatory_mileage_license_plate);
		ent_1 = query.getValue(
			firstIndex + 33, ent_1).trim();
		ent_2 = query.getValue(
			firstIndex + 34, ent_2).trim();
		ent_3 = query.getValue(
			firstIndex + 35, ent_3).trim();
		ent_4 = query.getValue(
			firstIndex + 36, ent_4).trim();
		ent_5 = query.getValue(
			firstIndex + 37, ent_5).trim();
		ent_6 = query.getValue(
			firstIndex + 38, ent_6).trim();
		ent_7 = query.getValue(
			firstIndex + 39, ent_7).trim();
		ent_8 = query.getValue(
			firstIndex + 40, ent_8).trim();
		ent_9 = query.getValue(
			firstIndex + 41, ent_9).trim();
		ent_10 = query.getValue(
			firstIndex + 42, ent_10).trim();
		ent_11 = query.getValue(
			firstIndex + 43, ent_11).trim();
		ent_12 = query.getValue(
			firstIndex + 44, ent_12).trim();
		ent_13 = query.getValue(
			firstIndex + 45, ent_13).trim();
		ent_14 = query.getValue(
			firstIndex + 46, ent_14).trim();
		ent_15 = query.getValue(
			firstIndex + 47, ent_15).trim();
		ent_16 = query.getValue(
			firstIndex + 48, ent_16).trim();
		ent_17 = query.getValue(
			firstIndex + 49, ent_17).trim();
		ent_18 = query.getValue(
			firstIndex + 50, ent_18).trim();
		ent_19 = query.getValue(
			firstIndex + 51, ent_19).trim();
		ent_20 = query.getValue(
			firstIndex + 52, ent_20).trim();
		ent_100 = query.getValue(
			firstIndex + 53, ent_100).trim();
		ent_101 = query.getValue(
			firstIndex + 54, ent_101).trim();
		ent_102 = query.getValue(
			firstIndex + 55, ent_102).trim();
		ent_103 = query.getValue(
			firstIndex + 56, ent_103).trim();
		home_address_value = query.getValue(
			firstIndex + 57, home_address_value).trim();
		branch_office_address = query.getValue(
			firstIndex + 58, branch_office_address).trim();
		auto_fill_refund_with_lowest_distance = query.getValue(
			firstIndex + 59, auto_fill_refund_with_lowest_distance);
		has_editable_car_type_travel = query.getValue(
			firstIndex + 60, has_editable_car_type_travel);
		has_editable_car_type_expense = query.getValue(
			firstIndex + 61, has_editable_car_type_expense);
		has_time_range_expense = query.getValue(
			firstIndex + 62, has_time_range_expense);
		has_mandatory_time_range_expense = query.getValue(
			firstIndex + 63, has_mandatory_time_range_expense);
		// The time columns are fetched as HRSpecializedTime's raw database type and rebuilt into
		// objects, mirroring toDbField() in the bind routines. Offsets 64 and 65 correspond to
		// bind positions 65 and 66 in bindAllColumns.
		default_depart_time_expense = HRSpecializedTime.buildFromDbField(
			query.getValue(firstIndex + 64, HRSpecializedTime.getDbFieldTYPE()));
		default_arrival_time_expense = HRSpecializedTime.buildFromDbField(
			query.getValue(firstIndex + 65, HRSpecializedTime.getDbFieldTYPE()));
		has_advances_travel = query.getValue(
			firstIndex + 66, has_advances_travel);
		has_advances_expense = query.getValue(
			firstIndex + 67, has_advances_expense);
		// Offset 68 is the 69th and last column, matching getFieldCountSTATIC and bind position
		// 69; sync_stamp is inherited, since this class does not declare it.
		sync_stamp = query.getValue(
			firstIndex + 68, sync_stamp);
		
	}

	@Override
	public void getDbValues(DbBaseQuery query) {
		// Used when the row holds only this table's columns, so the first column, company_id, is
		// at index 0.
		getDbValues(query, 0);
	}

	@Override
	public void emptyValues() {
		// The super call runs before the fields here are reset. company_id, employee_id, row_nr
		// and sync_stamp are not assigned in this method, so whether they are reset depends on
		// super.emptyValues().
		super.emptyValues();
		// Dates get zero objects rather than null, so the bind routines always have a value to
		// hand to bind.
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		default_departure_location_value = 0;
		selection_tag_travel = "";
		selection_tag_expense = "";
		treatment_id = "";
		default_car_type_id = "";
		default_car_model_id = "";
		default_refund_type_id = 0;
		default_reason_id = "";
		default_license_plate = "";
		branch_office_city_id = "";
		branch_office_country_id = "";
		branch_office_coordinates_value = "";
		home_address_city_id = "";
		home_address_country_id = "";
		has_editable_contractual_treatment_travel = false;
		has_acc_ref_travel = false;
		has_advances = false;
		cash_advance_limit = 0;
		bank_transfer_advance_limit = 0;
		can_new_expense = false;
		allow_repeated_expense_report_per_month = false;
		enable_date_range_expense_auto_fill = false;
		allow_month_overlap = false;
		month_overlap_on_end = false;
		can_change_contractual_treatment_expense = false;
		has_mandatory_attachments = false;
		has_acc_ref_expense = false;
		has_mandatory_mileage_license_plate = false;
		ent_1 = "";
		ent_2 = "";
		ent_3 = "";
		ent_4 = "";
		ent_5 = "";
		ent_6 = "";
		ent_7 = "";
		ent_8 = "";
		ent_9 = "";
		ent_10 = "";
		ent_11 = "";
		ent_12 = "";
		ent_13 = "";
		ent_14 = "";
		ent_15 = "";
		ent_16 = "";
		ent_17 = "";
		ent_18 = "";
		ent_19 = "";
		ent_20 = "";
		ent_100 = "";
		ent_101 = "";
		ent_102 = "";
		ent_103 = "";
		home_address_value = "";
		branch_office_address = "";
		auto_fill_refund_with_lowest_distance = false;
		has_editable_car_type_travel = false;
		has_editable_car_type_expense = false;
		has_time_range_expense = false;
		has_mandatory_time_range_expense = false;
		// Needed before any bind, because both bind routines call toDbField() on these two fields.
		default_depart_time_expense = HRSpecializedTime.zero();
		default_arrival_time_expense = HRSpecializedTime.zero();
		has_advances_travel = false;
		has_advances_expense = false;
	}
	
	@Override
	public String toString() {
		// Renders only the key as company/employee/row; for example C1, E42 and 3 give "C1/E42/3".
		return StringUtilities.join("/", Arrays.asList(company_id, employee_id, String.valueOf(row_nr)));
	}

	@Override
	public int hashCode() {
		// Hashes the same three key fields that equals compares, so equal objects share a hash.
		// Different keys can still collide: company "A/B" with employee "C" and company "A" with
		// employee "B/C" produce the same text, but equals still tells them apart.
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof makes null give false and lets any subclass instance with the same key
		// compare equal. Non-key columns are ignored, so two loads of one row with different
		// contents count as equal.
		if (obj instanceof HTREmployeeHistoryDAO) {
			HTREmployeeHistoryDAO don = (HTREmployeeHistoryDAO)obj;
			if (StringUtilities.Equal(don.company_id, company_id) &&
				StringUtilities.Equal(don.employee_id, employee_id) &&
				don.row_nr == row_nr)
				return true;
		}
		
		return false;
	}
	
	//--------------------------------------------------------------------------
	// MetaData Methods
	//--------------------------------------------------------------------------
	public static int getFieldCountSTATIC() {
		// Must equal the number of names in getColumnsStringSTATIC, the placeholders of
		// getReplaceString and the last position of bindAllColumns.
		return 69;
	}

	public static String getTableNameSTATIC() {
		// Most statement builders use this. getDeleteString and getExistenceQueryString spell the
		// name out literally, so a rename has to touch them too.
		return "employees_history_htr";
	}

	//--------------------------------------------------------------------------
	// DbOp Methods
	//--------------------------------------------------------------------------
	@Override protected String getDeleteString() {
		// Three placeholders, filled by bindStatementByPrimaryKey in key order.
		return 
			"delete from employees_history_htr " +
			"where company_id = ? AND " +
				  "employee_id = ? AND " +
				  "row_nr = ?";
	}

	@Override protected String getExistenceQueryString() {
		// Wraps a limit 1 subquery in exists, so the database can stop at the first match and the
		// result is one row holding a single truth value; the three placeholders take the key
		// binds.
		return 
			"select exists(" +
				"select 1 " +
				"from employees_history_htr " +
				"where company_id = ? AND " +
					  "employee_id = ? AND " +
					  "row_nr = ? " +
				"limit 1" +
			")";
	}

	@Override protected String getFullIteratorString() {
		// Filters on two of the three key columns, so every row_nr of one employee comes back;
		// bindFullIterator fills the two placeholders.
		return 
			"select " + getColumnsStringSTATIC(null) + " " +
			"from " + getTableNameSTATIC() + " " +
			"WHERE company_id = ? " +
				  "AND employee_id = ?";
	}

	@Override protected String getInsertString() {
		// Reuses the replace statement and swaps only its leading verb, so columns and
		// placeholders stay identical. replaceFirst reads its first argument as a regular
		// expression, but "replace into" has no special characters. The text appears only once, at
		// the start, since neither the table name nor any column name contains it.
		return getReplaceString().replaceFirst("replace into", "insert into");
	}

	@Override protected String getReplaceString() {
		// 69 placeholders, one per column in getColumnsStringSTATIC order, filled by
		// bindAllColumns positions 1 to 69.
		return 
			"replace into " + getTableNameSTATIC() +
			"(" + getColumnsStringSTATIC(null) + ") " +
			"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override protected String getSelectByPrimaryKeyString() {
		// Three placeholders in key order, filled through bindQueryByPrimaryKey at parameter
		// positions 0 to 2; the selected columns arrive in the order getDbValues reads.
		return 
			"select " + getColumnsStringSTATIC(null) + " " +
			"from " + getTableNameSTATIC() + " " +
			"where company_id = ? AND " +
				  "employee_id = ? AND " +
				  "row_nr = ?";
	}

	@Override protected String getUpdateString() {
		// Sets the 66 non-key columns in bindForFullUpdate order and matches the row by its three
		// keys at positions 67 to 69. The set list keeps the column string order with the keys
		// removed, so any column added there must be added here at the same relative place.
		return 
			"update " + getTableNameSTATIC() + " " +
			"set start_date = ?, " +
				"end_date = ?, " +
				"default_departure_location_value = ?, " +
				"selection_tag_travel = ?, " +
				"selection_tag_expense = ?, " +
				"treatment_id = ?, " +
				"default_car_type_id = ?, " +
				"default_car_model_id = ?, " +
				"default_refund_type_id = ?, " +
				"default_reason_id = ?, " +
				"default_license_plate = ?, " +
				"branch_office_city_id = ?, " +
				"branch_office_country_id = ?, " +
				"branch_office_coordinates_value = ?, " +
				"home_address_city_id = ?, " +
				"home_address_country_id = ?, " +
				"has_editable_contractual_treatment_travel = ?, " +
				"has_acc_ref_travel = ?, " +
				"has_advances = ?, " +
				"cash_advance_limit = ?, " +
				"bank_transfer_advance_limit = ?, " +
				"can_new_expense = ?, " +
				"allow_repeated_expense_report_per_month = ?, " +
				"enable_date_range_expense_auto_fill = ?, " +
				"allow_month_overlap = ?, " +
				"month_overlap_on_end = ?, " +
				"can_change_contractual_treatment_expense = ?, " +
				"has_mandatory_attachments = ?, " +
				"has_acc_ref_expense = ?, " +
				"has_mandatory_mileage_license_plate = ?, " +
				"ent_1 = ?, " +
				"ent_2 = ?, " +
				"ent_3 = ?, " +
				"ent_4 = ?, " +
				"ent_5 = ?, " +
				"ent_6 = ?, " +
				"ent_7 = ?, " +
				"ent_8 = ?, " +
				"ent_9 = ?, " +
				"ent_10 = ?, " +
				"ent_11 = ?, " +
				"ent_12 = ?, " +
				"ent_13 = ?, " +
				"ent_14 = ?, " +
				"ent_15 = ?, " +
				"ent_16 = ?, " +
				"ent_17 = ?, " +
				"ent_18 = ?, " +
				"ent_19 = ?, " +
				"ent_20 = ?, " +
				"ent_100 = ?, " +
				"ent_101 = ?, " +
				"ent_102 = ?, " +
				"ent_103 = ?, " +
				"home_address_value = ?, " +
				"branch_office_address = ?, " +
				"auto_fill_refund_with_lowest_distance = ?, " +
				"has_editable_car_type_travel = ?, " +
				"has_editable_car_type_expense = ?, " +
				"has_time_range_expense = ?, " +
				"has_mandatory_time_range_expense = ?, " +
				"default_depart_time_expense = ?, " +
				"default_arrival_time_expense = ?, " +
				"has_advances_travel = ?, " +
				"has_advances_expense = ?, " +
				"sync_stamp = ? " +
			"where company_id = ? AND " +
				  "employee_id = ? AND " +
				  "row_nr = ?";
	}
	
	//--------------------------------------------------------------------------
	// Fields
	//--------------------------------------------------------------------------
	protected String company_id;
	/**
	 * Second key part; trimmed on read and compared in equals.
	 */
	protected String employee_id;
	/**
	 * Third key part; an int that toString turns into text through String.valueOf.
	 */
	protected int row_nr;
	/**
	 * Reset to HRDate.zero() by emptyValues; start and end dates are bound as IHRDate objects.
	 */
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected int default_departure_location_value;
	protected String selection_tag_travel;
	protected String selection_tag_expense;
	protected String treatment_id;
	protected String default_car_type_id;
	protected String default_car_model_id;
	protected int default_refund_type_id;
	protected String default_reason_id;
	protected String default_license_plate;
	protected String branch_office_city_id;
	protected String branch_office_country_id;
	protected String branch_office_coordinates_value;
	protected String home_address_city_id;
	protected String home_address_country_id;
	protected boolean has_editable_contractual_treatment_travel;
	protected boolean has_acc_ref_travel;
	protected boolean has_advances;
	/**
	 * Both advance limits are doubles, reset to 0 by emptyValues and bound at positions 23 and 24
	 * of the full column list.
	 */
	protected double cash_advance_limit;
	protected double bank_transfer_advance_limit;
	protected boolean can_new_expense;
	protected boolean allow_repeated_expense_report_per_month;
	protected boolean enable_date_range_expense_auto_fill;
	protected boolean allow_month_overlap;
	protected boolean month_overlap_on_end;
	protected boolean can_change_contractual_treatment_expense;
	protected boolean has_mandatory_attachments;
	protected boolean has_acc_ref_expense;
	protected boolean has_mandatory_mileage_license_plate;
	/**
	 * First of the 24 free string columns; their order from ent_1 to ent_20, then ent_100 to
	 * ent_103, is the same in every statement, bind and read.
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
	protected String home_address_value;
	protected String branch_office_address;
	protected boolean auto_fill_refund_with_lowest_distance;
	protected boolean has_editable_car_type_travel;
	protected boolean has_editable_car_type_expense;
	protected boolean has_time_range_expense;
	protected boolean has_mandatory_time_range_expense;
	/**
	 * Stored as objects but written through toDbField() and read through buildFromDbField, so the
	 * column holds HRSpecializedTime's database type rather than the object.
	 */
	protected IHRSpecializedTime default_depart_time_expense;
	protected IHRSpecializedTime default_arrival_time_expense;
	protected boolean has_advances_travel;
	protected boolean has_advances_expense;
}
