/*
 * Maps one row of the companies_config_htr table, keyed by company_id, onto 81 protected fields
 * plus the inherited sync_stamp. It supplies the SQL text and statement binding by overriding
 * DbSyncableDao methods. Reads go through getDbValues, which copies query columns into the fields
 * by position. Writes go through bindAllColumns for insert and replace and through
 * bindForFullUpdate for update, while the primary-key binders serve key lookups. The select,
 * insert, replace and update paths all depend on one column order, the order of the field
 * declarations, so the SQL strings, bind positions and read offsets must change together. Equality
 * and hashing look only at company_id.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * The class is abstract, so only subclasses are instantiated, and it declares no constructor of
 * its own. Each field below is one column. The position of a field in the declaration list gives
 * its index: company_id is index 0 and has_default_departure_return_time_expense is index 80. The
 * sync_stamp column is index 81. A field with index i is bound at position i + 1 in the insert and
 * replace statements and at position i in the update statement, and it is read from firstPosition
 * + i.
 */
public abstract class HTRCompanyConfigDAO extends DbSyncableDao
{
	/**
	 * Primary key. It is the only value in the where clause of the select-by-key, update, delete
	 * and existence statements. It is also the only input to equals, hashCode and toString. It is
	 * first in the insert column list but last, at position 82, in the update binding, because the
	 * update statement names it only in its where clause. emptyValues does not reset it.
	 */
	protected String  company_id;
	/**
	 * Index 1: insert position 2, update position 1, read from firstPosition + 1. emptyValues
	 * resets it to 0.
	 */
	protected int     max_size_attach;
	/**
	 * Index 2: insert position 3, update position 2. emptyValues resets it to 0, and no range is
	 * enforced anywhere in this class.
	 */
	protected int     days_previous_edit_travel;
	/**
	 * Index 3 and the first of the boolean columns. Like every boolean here, emptyValues resets it
	 * to false.
	 */
	protected boolean planning_times_enable_check;
	protected boolean planning_times_mandatory_zero;
	protected boolean has_departure_arrival_travel;
	protected boolean has_editable_departure_arrival_travel;
	protected boolean has_personal_car;
	protected boolean has_destination_notes;
	protected boolean has_mandatory_destination_notes;
	protected boolean has_customer_travel;
	protected boolean has_contractual_treatment_travel;
	protected boolean has_time_range_expense;
	protected boolean has_mandatory_time_range_expense;
	protected boolean has_departure_arrival_expense;
	protected boolean has_editable_departure_arrival_expense;
	protected boolean can_delete_expense_report;
	/**
	 * Index 17: insert position 18, update position 17, read from firstPosition + 17. emptyValues
	 * resets it to HRDate.zero() rather than null, so after a reset it always holds an object.
	 */
	protected IHRDate new_expense_report_start_date;
	/**
	 * Index 18: insert position 19, update position 18. Like the start date, emptyValues resets it
	 * to HRDate.zero(). Nothing in this class checks that the end date is not before the start
	 * date.
	 */
	protected IHRDate new_expense_report_end_date;
	/**
	 * Index 19. It is held and stored as a raw int with no range check, and emptyValues resets it
	 * to 0.
	 */
	protected int     new_expense_report_date_auto_fill_mode_value;
	/**
	 * Index 20: insert position 21, update position 20, read from firstPosition + 20. emptyValues
	 * resets it to 0.
	 */
	protected int     new_expense_report_date_month_day_limit;
	protected boolean has_previous_months_travel_expense;
	protected boolean can_change_date_range_imported_travel;
	protected boolean can_delete_imported_travel;
	protected boolean can_change_route_imported_travel;
	protected boolean can_change_date_range_crm_imported_travel;
	protected boolean can_delete_crm_imported_travel;
	protected boolean has_customer_expense;
	protected boolean has_contractual_treatment_expense;
	protected boolean can_change_contractual_treatment_imported_travel;
	protected boolean has_mileage_refund;
	/**
	 * Index 31: insert position 32, update position 31. It is a plain int, stored as given, and
	 * emptyValues resets it to 0.
	 */
	protected int     mileage_measurement_unit_value;
	protected boolean can_change_mileage;
	protected boolean can_change_empty_mileage;
	protected boolean can_change_auto_fill_fields;
	protected boolean can_change_auto_fill_field_imported_travel;
	protected boolean has_mileage_refund_calculation;
	protected boolean has_mileage_license_plate;
	protected boolean has_attachments;
	protected boolean has_additional_invoice_fields;
	protected boolean has_notes_expense_report;
	protected boolean has_mandatory_holiday_notes_expense_report;
	protected boolean has_financial_transaction;
	protected boolean can_change_cash_advance_imported;
	protected boolean can_change_cash_refund_imported;
	protected boolean has_electronic_payments;
	/**
	 * Index 46: insert position 47, update position 46. It is the first of four consecutive String
	 * columns, all of which getDbValues trims on read and emptyValues resets to an empty string.
	 */
	protected String  default_document_type_id;
	protected String  mandatory_fields_fat_value;
	protected String  mandatory_fields_efa_value;
	/**
	 * Index 49, the last of the four consecutive String columns. Like the other three, it is
	 * trimmed on read.
	 */
	protected String  check_origin_delete_expense_value;
	protected boolean can_choose_branch_office;
	protected boolean can_choose_home_address;
	protected boolean can_choose_other_location;
	protected boolean has_approval_notes_travel;
	protected boolean has_mandatory_reject_notes_travel;
	protected boolean has_approval_notes_expense;
	protected boolean has_mandatory_reject_notes_expense;
	protected boolean can_personal_meal;
	protected int     days_previous_new_travel;
	protected boolean has_percentage_acc_ref_travel;
	protected boolean has_percentage_acc_ref_expense;
	/**
	 * Index 61: insert position 62, update position 61. It is an int column that emptyValues
	 * resets to 0.
	 */
	protected int     acc_ref_entities_config_expense_types;
	protected boolean has_entities_mileage_refund;
	/**
	 * Index 63: insert position 64, update position 63. It is a String that is trimmed on read.
	 */
	protected String  htr_entity_4_expense_description;
	protected boolean has_biohazard_travel;
	protected boolean has_ocr;
	/**
	 * Index 66: insert position 67, update position 66. It is a String that is trimmed on read and
	 * reset to an empty string.
	 */
	protected String  customer_label;
	protected boolean has_address_mileage_refund;
	protected boolean has_mandatory_address_mileage_refund;
	protected boolean lock_departure_arrival_location_refund;
	protected boolean has_custom_toggle_route;
	/**
	 * Index 71: insert position 72, update position 71. It is a String that is trimmed on read and
	 * reset to an empty string.
	 */
	protected String  custom_toggle_route_text;
	protected boolean has_other_transport;
	protected boolean has_mandatory_transport;
	protected boolean has_custom_item_route;
	protected boolean has_detailed_personal_car_travel;
	protected boolean has_notes_personal_car_travel;
	protected boolean has_mandatory_notes_personal_car_travel;
	protected boolean planning_times_part_day;
	protected boolean has_part_day_departure_expense;
	/**
	 * Index 80 and the last declared field: insert position 81, update position 80. Only the
	 * inherited sync_stamp column follows it, at index 81. A new column added after it would shift
	 * sync_stamp and must be reflected in every SQL string, bind chain and read offset.
	 */
	protected boolean has_default_departure_return_time_expense;

	/**
	 * Instance access to the static count, 82. Callers that hold an object do not need the class
	 * name to get it.
	 */
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	/**
	 * Instance form of getTableNameSTATIC. Both return the same fixed name.
	 */
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	/**
	 * Instance form of getSelectStringSTATIC. The query has no where clause, so it matches every
	 * row.
	 */
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	/**
	 * Builds the comma-separated column list in declaration order, ending with sync_stamp. The
	 * single argument fills every %1$s slot. For example, passing "c" gives "c.company_id,
	 * c.max_size_attach, ... c.sync_stamp ", and passing null gives the bare names. Only null
	 * omits the prefix: an empty string still adds "." and so yields ".company_id". The order
	 * matches the offsets in getDbValues, so a query that places these columns at any starting
	 * column can be read with getDbValues(_q, start).
	 */
	public static String getColumnsStringSTATIC(String _tabellaPrefisso)
	{
		// The list ends with a space, so text appended directly after it, such as " from ...",
		// stays separated.
		return String.format("%1$scompany_id, %1$smax_size_attach, %1$sdays_previous_edit_travel, %1$splanning_times_enable_check, %1$splanning_times_mandatory_zero, %1$shas_departure_arrival_travel, %1$shas_editable_departure_arrival_travel, %1$shas_personal_car, %1$shas_destination_notes, %1$shas_mandatory_destination_notes, %1$shas_customer_travel, %1$shas_contractual_treatment_travel, %1$shas_time_range_expense, %1$shas_mandatory_time_range_expense, %1$shas_departure_arrival_expense, %1$shas_editable_departure_arrival_expense, %1$scan_delete_expense_report, %1$snew_expense_report_start_date, %1$snew_expense_report_end_date, %1$snew_expense_report_date_auto_fill_mode_value, %1$snew_expense_report_date_month_day_limit, %1$shas_previous_months_travel_expense, %1$scan_change_date_range_imported_travel, %1$scan_delete_imported_travel, %1$scan_change_route_imported_travel, %1$scan_change_date_range_crm_imported_travel, %1$scan_delete_crm_imported_travel, %1$shas_customer_expense, %1$shas_contractual_treatment_expense, %1$scan_change_contractual_treatment_imported_travel, %1$shas_mileage_refund, %1$smileage_measurement_unit_value, %1$scan_change_mileage, %1$scan_change_empty_mileage, %1$scan_change_auto_fill_fields, %1$scan_change_auto_fill_field_imported_travel, %1$shas_mileage_refund_calculation, %1$shas_mileage_license_plate, %1$shas_attachments, %1$shas_additional_invoice_fields, %1$shas_notes_expense_report, %1$shas_mandatory_holiday_notes_expense_report, %1$shas_financial_transaction, %1$scan_change_cash_advance_imported, %1$scan_change_cash_refund_imported, %1$shas_electronic_payments, %1$sdefault_document_type_id, %1$smandatory_fields_fat_value, %1$smandatory_fields_efa_value, %1$scheck_origin_delete_expense_value, %1$scan_choose_branch_office, %1$scan_choose_home_address, %1$scan_choose_other_location, %1$shas_approval_notes_travel, %1$shas_mandatory_reject_notes_travel, %1$shas_approval_notes_expense, %1$shas_mandatory_reject_notes_expense, %1$scan_personal_meal, %1$sdays_previous_new_travel, %1$shas_percentage_acc_ref_travel, %1$shas_percentage_acc_ref_expense, %1$sacc_ref_entities_config_expense_types, %1$shas_entities_mileage_refund, %1$shtr_entity_4_expense_description, %1$shas_biohazard_travel, %1$shas_ocr, %1$scustomer_label, %1$shas_address_mileage_refund, %1$shas_mandatory_address_mileage_refund, %1$slock_departure_arrival_location_refund, %1$shas_custom_toggle_route, %1$scustom_toggle_route_text, %1$shas_other_transport, %1$shas_mandatory_transport, %1$shas_custom_item_route, %1$shas_detailed_personal_car_travel, %1$shas_notes_personal_car_travel, %1$shas_mandatory_notes_personal_car_travel, %1$splanning_times_part_day, %1$shas_part_day_departure_expense, %1$shas_default_departure_return_time_expense, %1$ssync_stamp ", (_tabellaPrefisso != null ? _tabellaPrefisso + "." : ""));
	}

	/**
	 * Builds an unfiltered select of all 82 columns without a table prefix. The result ends with a
	 * space, so callers can append a where or order clause straight after it. Because company_id
	 * comes first, the rows it returns can be read with getDbValues(_q).
	 */
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	/**
	 * Returns the key exactly as last set. After getDbValues the key is trimmed, but after
	 * setCompanyId it is not.
	 */
	public String getCompanyId()
	{
		return this.company_id;
	}

	/**
	 * Replaces the key as given, without trimming. This changes equals, hashCode and toString. It
	 * also changes which row the update, delete and key-based select statements target on their
	 * next use, so an object sitting in a hash-based collection should be removed before its key
	 * changes.
	 */
	public void setCompanyId(String valore)
	{
		this.company_id = valore;
	}

	public int getMaxSizeAttach()
	{
		return this.max_size_attach;
	}

	/**
	 * Stores any int as given, including zero and negatives, because this class has no validation.
	 */
	public void setMaxSizeAttach(int valore)
	{
		this.max_size_attach = valore;
	}

	public int getDaysPreviousEditTravel()
	{
		return this.days_previous_edit_travel;
	}

	/**
	 * Stores any int as given. The value is written unchecked at update position 2 and insert
	 * position 3.
	 */
	public void setDaysPreviousEditTravel(int valore)
	{
		this.days_previous_edit_travel = valore;
	}

	public boolean getPlanningTimesEnableCheck()
	{
		return this.planning_times_enable_check;
	}

	public void setPlanningTimesEnableCheck(boolean valore)
	{
		this.planning_times_enable_check = valore;
	}

	public boolean getPlanningTimesMandatoryZero()
	{
		return this.planning_times_mandatory_zero;
	}

	public void setPlanningTimesMandatoryZero(boolean valore)
	{
		this.planning_times_mandatory_zero = valore;
	}

	public boolean getHasDepartureArrivalTravel()
	{
		return this.has_departure_arrival_travel;
	}

	public void setHasDepartureArrivalTravel(boolean valore)
	{
		this.has_departure_arrival_travel = valore;
	}

	public boolean getHasEditableDepartureArrivalTravel()
	{
		return this.has_editable_departure_arrival_travel;
	}

	public void setHasEditableDepartureArrivalTravel(boolean valore)
	{
		this.has_editable_departure_arrival_travel = valore;
	}

	public boolean getHasPersonalCar()
	{
		return this.has_personal_car;
	}

	public void setHasPersonalCar(boolean valore)
	{
		this.has_personal_car = valore;
	}

	public boolean getHasDestinationNotes()
	{
		return this.has_destination_notes;
	}

	public void setHasDestinationNotes(boolean valore)
	{
		this.has_destination_notes = valore;
	}

	public boolean getHasMandatoryDestinationNotes()
	{
		return this.has_mandatory_destination_notes;
	}

	public void setHasMandatoryDestinationNotes(boolean valore)
	{
		this.has_mandatory_destination_notes = valore;
	}

	public boolean getHasCustomerTravel()
	{
		return this.has_customer_travel;
	}

	public void setHasCustomerTravel(boolean valore)
	{
		this.has_customer_travel = valore;
	}

	public boolean getHasContractualTreatmentTravel()
	{
		return this.has_contractual_treatment_travel;
	}

	public void setHasContractualTreatmentTravel(boolean valore)
	{
		this.has_contractual_treatment_travel = valore;
	}

	public boolean getHasTimeRangeExpense()
	{
		return this.has_time_range_expense;
	}

	public void setHasTimeRangeExpense(boolean valore)
	{
		this.has_time_range_expense = valore;
	}

	public boolean getHasMandatoryTimeRangeExpense()
	{
		return this.has_mandatory_time_range_expense;
	}

	public void setHasMandatoryTimeRangeExpense(boolean valore)
	{
		this.has_mandatory_time_range_expense = valore;
	}

	public boolean getHasDepartureArrivalExpense()
	{
		return this.has_departure_arrival_expense;
	}

	public void setHasDepartureArrivalExpense(boolean valore)
	{
		this.has_departure_arrival_expense = valore;
	}

	public boolean getHasEditableDepartureArrivalExpense()
	{
		return this.has_editable_departure_arrival_expense;
	}

	public void setHasEditableDepartureArrivalExpense(boolean valore)
	{
		this.has_editable_departure_arrival_expense = valore;
	}

	public boolean getCanDeleteExpenseReport()
	{
		return this.can_delete_expense_report;
	}

	public void setCanDeleteExpenseReport(boolean valore)
	{
		this.can_delete_expense_report = valore;
	}

	public IHRDate getNewExpenseReportStartDate()
	{
		return this.new_expense_report_start_date;
	}

	/**
	 * Keeps the reference passed in without copying it, so later changes to that date object are
	 * seen here. Unlike emptyValues, this setter can leave the field null.
	 */
	public void setNewExpenseReportStartDate(IHRDate valore)
	{
		this.new_expense_report_start_date = valore;
	}

	public IHRDate getNewExpenseReportEndDate()
	{
		return this.new_expense_report_end_date;
	}

	/**
	 * Keeps the reference as given, like the start-date setter. No ordering against the start date
	 * is checked.
	 */
	public void setNewExpenseReportEndDate(IHRDate valore)
	{
		this.new_expense_report_end_date = valore;
	}

	public int getNewExpenseReportDateAutoFillModeValue()
	{
		return this.new_expense_report_date_auto_fill_mode_value;
	}

	/**
	 * Stores the raw int without checking it against any set of allowed values.
	 */
	public void setNewExpenseReportDateAutoFillModeValue(int valore)
	{
		this.new_expense_report_date_auto_fill_mode_value = valore;
	}

	public int getNewExpenseReportDateMonthDayLimit()
	{
		return this.new_expense_report_date_month_day_limit;
	}

	/**
	 * Stores the raw int with no range check.
	 */
	public void setNewExpenseReportDateMonthDayLimit(int valore)
	{
		this.new_expense_report_date_month_day_limit = valore;
	}

	public boolean getHasPreviousMonthsTravelExpense()
	{
		return this.has_previous_months_travel_expense;
	}

	public void setHasPreviousMonthsTravelExpense(boolean valore)
	{
		this.has_previous_months_travel_expense = valore;
	}

	public boolean getCanChangeDateRangeImportedTravel()
	{
		return this.can_change_date_range_imported_travel;
	}

	public void setCanChangeDateRangeImportedTravel(boolean valore)
	{
		this.can_change_date_range_imported_travel = valore;
	}

	public boolean getCanDeleteImportedTravel()
	{
		return this.can_delete_imported_travel;
	}

	public void setCanDeleteImportedTravel(boolean valore)
	{
		this.can_delete_imported_travel = valore;
	}

	public boolean getCanChangeRouteImportedTravel()
	{
		return this.can_change_route_imported_travel;
	}

	public void setCanChangeRouteImportedTravel(boolean valore)
	{
		this.can_change_route_imported_travel = valore;
	}

	public boolean getCanChangeDateRangeCrmImportedTravel()
	{
		return this.can_change_date_range_crm_imported_travel;
	}

	public void setCanChangeDateRangeCrmImportedTravel(boolean valore)
	{
		this.can_change_date_range_crm_imported_travel = valore;
	}

	public boolean getCanDeleteCrmImportedTravel()
	{
		return this.can_delete_crm_imported_travel;
	}

	public void setCanDeleteCrmImportedTravel(boolean valore)
	{
		this.can_delete_crm_imported_travel = valore;
	}

	public boolean getHasCustomerExpense()
	{
		return this.has_customer_expense;
	}

	public void setHasCustomerExpense(boolean valore)
	{
		this.has_customer_expense = valore;
	}

	public boolean getHasContractualTreatmentExpense()
	{
		return this.has_contractual_treatment_expense;
	}

	public void setHasContractualTreatmentExpense(boolean valore)
	{
		this.has_contractual_treatment_expense = valore;
	}

	public boolean getCanChangeContractualTreatmentImportedTravel()
	{
		return this.can_change_contractual_treatment_imported_travel;
	}

	public void setCanChangeContractualTreatmentImportedTravel(boolean valore)
	{
		this.can_change_contractual_treatment_imported_travel = valore;
	}

	public boolean getHasMileageRefund()
	{
		return this.has_mileage_refund;
	}

	public void setHasMileageRefund(boolean valore)
	{
		this.has_mileage_refund = valore;
	}

	public int getMileageMeasurementUnitValue()
	{
		return this.mileage_measurement_unit_value;
	}

	/**
	 * Stores the raw int with no range check.
	 */
	public void setMileageMeasurementUnitValue(int valore)
	{
		this.mileage_measurement_unit_value = valore;
	}

	public boolean getCanChangeMileage()
	{
		return this.can_change_mileage;
	}

	public void setCanChangeMileage(boolean valore)
	{
		this.can_change_mileage = valore;
	}

	public boolean getCanChangeEmptyMileage()
	{
		return this.can_change_empty_mileage;
	}

	public void setCanChangeEmptyMileage(boolean valore)
	{
		this.can_change_empty_mileage = valore;
	}

	public boolean getCanChangeAutoFillFields()
	{
		return this.can_change_auto_fill_fields;
	}

	public void setCanChangeAutoFillFields(boolean valore)
	{
		this.can_change_auto_fill_fields = valore;
	}

	public boolean getCanChangeAutoFillFieldImportedTravel()
	{
		return this.can_change_auto_fill_field_imported_travel;
	}

	public void setCanChangeAutoFillFieldImportedTravel(boolean valore)
	{
		this.can_change_auto_fill_field_imported_travel = valore;
	}

	public boolean getHasMileageRefundCalculation()
	{
		return this.has_mileage_refund_calculation;
	}

	public void setHasMileageRefundCalculation(boolean valore)
	{
		this.has_mileage_refund_calculation = valore;
	}

	public boolean getHasMileageLicensePlate()
	{
		return this.has_mileage_license_plate;
	}

	public void setHasMileageLicensePlate(boolean valore)
	{
		this.has_mileage_license_plate = valore;
	}

	public boolean getHasAttachments()
	{
		return this.has_attachments;
	}

	public void setHasAttachments(boolean valore)
	{
		this.has_attachments = valore;
	}

	public boolean getHasAdditionalInvoiceFields()
	{
		return this.has_additional_invoice_fields;
	}

	public void setHasAdditionalInvoiceFields(boolean valore)
	{
		this.has_additional_invoice_fields = valore;
	}

	public boolean getHasNotesExpenseReport()
	{
		return this.has_notes_expense_report;
	}

	public void setHasNotesExpenseReport(boolean valore)
	{
		this.has_notes_expense_report = valore;
	}

	public boolean getHasMandatoryHolidayNotesExpenseReport()
	{
		return this.has_mandatory_holiday_notes_expense_report;
	}

	public void setHasMandatoryHolidayNotesExpenseReport(boolean valore)
	{
		this.has_mandatory_holiday_notes_expense_report = valore;
	}

	public boolean getHasFinancialTransaction()
	{
		return this.has_financial_transaction;
	}

	public void setHasFinancialTransaction(boolean valore)
	{
		this.has_financial_transaction = valore;
	}

	public boolean getCanChangeCashAdvanceImported()
	{
		return this.can_change_cash_advance_imported;
	}

	public void setCanChangeCashAdvanceImported(boolean valore)
	{
		this.can_change_cash_advance_imported = valore;
	}

	public boolean getCanChangeCashRefundImported()
	{
		return this.can_change_cash_refund_imported;
	}

	public void setCanChangeCashRefundImported(boolean valore)
	{
		this.can_change_cash_refund_imported = valore;
	}

	public boolean getHasElectronicPayments()
	{
		return this.has_electronic_payments;
	}

	public void setHasElectronicPayments(boolean valore)
	{
		this.has_electronic_payments = valore;
	}

	public String getDefaultDocumentTypeId()
	{
		return this.default_document_type_id;
	}

	/**
	 * Stores the string as given, without the trim that getDbValues applies. A value set here with
	 * surrounding blanks is written that way and comes back trimmed after a reload.
	 */
	public void setDefaultDocumentTypeId(String valore)
	{
		this.default_document_type_id = valore;
	}

	public String getMandatoryFieldsFatValue()
	{
		return this.mandatory_fields_fat_value;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setMandatoryFieldsFatValue(String valore)
	{
		this.mandatory_fields_fat_value = valore;
	}

	public String getMandatoryFieldsEfaValue()
	{
		return this.mandatory_fields_efa_value;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setMandatoryFieldsEfaValue(String valore)
	{
		this.mandatory_fields_efa_value = valore;
	}

	public String getCheckOriginDeleteExpenseValue()
	{
		return this.check_origin_delete_expense_value;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setCheckOriginDeleteExpenseValue(String valore)
	{
		this.check_origin_delete_expense_value = valore;
	}

	public boolean getCanChooseBranchOffice()
	{
		return this.can_choose_branch_office;
	}

	public void setCanChooseBranchOffice(boolean valore)
	{
		this.can_choose_branch_office = valore;
	}

	public boolean getCanChooseHomeAddress()
	{
		return this.can_choose_home_address;
	}

	public void setCanChooseHomeAddress(boolean valore)
	{
		this.can_choose_home_address = valore;
	}

	public boolean getCanChooseOtherLocation()
	{
		return this.can_choose_other_location;
	}

	public void setCanChooseOtherLocation(boolean valore)
	{
		this.can_choose_other_location = valore;
	}

	public boolean getHasApprovalNotesTravel()
	{
		return this.has_approval_notes_travel;
	}

	public void setHasApprovalNotesTravel(boolean valore)
	{
		this.has_approval_notes_travel = valore;
	}

	public boolean getHasMandatoryRejectNotesTravel()
	{
		return this.has_mandatory_reject_notes_travel;
	}

	public void setHasMandatoryRejectNotesTravel(boolean valore)
	{
		this.has_mandatory_reject_notes_travel = valore;
	}

	public boolean getHasApprovalNotesExpense()
	{
		return this.has_approval_notes_expense;
	}

	public void setHasApprovalNotesExpense(boolean valore)
	{
		this.has_approval_notes_expense = valore;
	}

	public boolean getHasMandatoryRejectNotesExpense()
	{
		return this.has_mandatory_reject_notes_expense;
	}

	public void setHasMandatoryRejectNotesExpense(boolean valore)
	{
		this.has_mandatory_reject_notes_expense = valore;
	}

	public boolean getCanPersonalMeal()
	{
		return this.can_personal_meal;
	}

	public void setCanPersonalMeal(boolean valore)
	{
		this.can_personal_meal = valore;
	}

	public int getDaysPreviousNewTravel()
	{
		return this.days_previous_new_travel;
	}

	/**
	 * Stores any int as given. The value is written at update position 58 and insert position 59.
	 */
	public void setDaysPreviousNewTravel(int valore)
	{
		this.days_previous_new_travel = valore;
	}

	public boolean getHasPercentageAccRefTravel()
	{
		return this.has_percentage_acc_ref_travel;
	}

	public void setHasPercentageAccRefTravel(boolean valore)
	{
		this.has_percentage_acc_ref_travel = valore;
	}

	public boolean getHasPercentageAccRefExpense()
	{
		return this.has_percentage_acc_ref_expense;
	}

	public void setHasPercentageAccRefExpense(boolean valore)
	{
		this.has_percentage_acc_ref_expense = valore;
	}

	public int getAccRefEntitiesConfigExpenseTypes()
	{
		return this.acc_ref_entities_config_expense_types;
	}

	/**
	 * Stores the raw int with no range check.
	 */
	public void setAccRefEntitiesConfigExpenseTypes(int valore)
	{
		this.acc_ref_entities_config_expense_types = valore;
	}

	public boolean getHasEntitiesMileageRefund()
	{
		return this.has_entities_mileage_refund;
	}

	public void setHasEntitiesMileageRefund(boolean valore)
	{
		this.has_entities_mileage_refund = valore;
	}

	public String getHtrEntity4ExpenseDescription()
	{
		return this.htr_entity_4_expense_description;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setHtrEntity4ExpenseDescription(String valore)
	{
		this.htr_entity_4_expense_description = valore;
	}

	public boolean getHasBiohazardTravel()
	{
		return this.has_biohazard_travel;
	}

	public void setHasBiohazardTravel(boolean valore)
	{
		this.has_biohazard_travel = valore;
	}

	public boolean getHasOcr()
	{
		return this.has_ocr;
	}

	public void setHasOcr(boolean valore)
	{
		this.has_ocr = valore;
	}

	public String getCustomerLabel()
	{
		return this.customer_label;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setCustomerLabel(String valore)
	{
		this.customer_label = valore;
	}

	public boolean getHasAddressMileageRefund()
	{
		return this.has_address_mileage_refund;
	}

	public void setHasAddressMileageRefund(boolean valore)
	{
		this.has_address_mileage_refund = valore;
	}

	public boolean getHasMandatoryAddressMileageRefund()
	{
		return this.has_mandatory_address_mileage_refund;
	}

	public void setHasMandatoryAddressMileageRefund(boolean valore)
	{
		this.has_mandatory_address_mileage_refund = valore;
	}

	public boolean getLockDepartureArrivalLocationRefund()
	{
		return this.lock_departure_arrival_location_refund;
	}

	public void setLockDepartureArrivalLocationRefund(boolean valore)
	{
		this.lock_departure_arrival_location_refund = valore;
	}

	public boolean getHasCustomToggleRoute()
	{
		return this.has_custom_toggle_route;
	}

	public void setHasCustomToggleRoute(boolean valore)
	{
		this.has_custom_toggle_route = valore;
	}

	public String getCustomToggleRouteText()
	{
		return this.custom_toggle_route_text;
	}

	/**
	 * Stored untrimmed, unlike the same value after getDbValues.
	 */
	public void setCustomToggleRouteText(String valore)
	{
		this.custom_toggle_route_text = valore;
	}

	public boolean getHasOtherTransport()
	{
		return this.has_other_transport;
	}

	public void setHasOtherTransport(boolean valore)
	{
		this.has_other_transport = valore;
	}

	public boolean getHasMandatoryTransport()
	{
		return this.has_mandatory_transport;
	}

	public void setHasMandatoryTransport(boolean valore)
	{
		this.has_mandatory_transport = valore;
	}

	public boolean getHasCustomItemRoute()
	{
		return this.has_custom_item_route;
	}

	public void setHasCustomItemRoute(boolean valore)
	{
		this.has_custom_item_route = valore;
	}

	public boolean getHasDetailedPersonalCarTravel()
	{
		return this.has_detailed_personal_car_travel;
	}

	public void setHasDetailedPersonalCarTravel(boolean valore)
	{
		this.has_detailed_personal_car_travel = valore;
	}

	public boolean getHasNotesPersonalCarTravel()
	{
		return this.has_notes_personal_car_travel;
	}

	public void setHasNotesPersonalCarTravel(boolean valore)
	{
		this.has_notes_personal_car_travel = valore;
	}

	public boolean getHasMandatoryNotesPersonalCarTravel()
	{
		return this.has_mandatory_notes_personal_car_travel;
	}

	public void setHasMandatoryNotesPersonalCarTravel(boolean valore)
	{
		this.has_mandatory_notes_personal_car_travel = valore;
	}

	public boolean getPlanningTimesPartDay()
	{
		return this.planning_times_part_day;
	}

	public void setPlanningTimesPartDay(boolean valore)
	{
		this.planning_times_part_day = valore;
	}

	public boolean getHasPartDayDepartureExpense()
	{
		return this.has_part_day_departure_expense;
	}

	public void setHasPartDayDepartureExpense(boolean valore)
	{
		this.has_part_day_departure_expense = valore;
	}

	public boolean getHasDefaultDepartureReturnTimeExpense()
	{
		return this.has_default_departure_return_time_expense;
	}

	public void setHasDefaultDepartureReturnTimeExpense(boolean valore)
	{
		this.has_default_departure_return_time_expense = valore;
	}

	/**
	 * Fills the placeholders of getInsertString and getReplaceString, which share one column list,
	 * using 1-based positions: company_id at 1 through sync_stamp at 82. Each bind call is made on
	 * the result of the previous call, so the chain runs in a single statement. Each position must
	 * match the order of the column names. For example, has_ocr is field index 65, so it is bound
	 * at 66, matching the 66th name in the insert list. sync_stamp is not declared in this class,
	 * so it comes from DbSyncableDao.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement _st, errorInfo einfo)
	{
		_st.bind(this.company_id, 1, einfo)
		.bind(this.max_size_attach, 2, einfo)
		.bind(this.days_previous_edit_travel, 3, einfo)
		.bind(this.planning_times_enable_check, 4, einfo)
		.bind(this.planning_times_mandatory_zero, 5, einfo)
		.bind(this.has_departure_arrival_travel, 6, einfo)
		.bind(this.has_editable_departure_arrival_travel, 7, einfo)
		.bind(this.has_personal_car, 8, einfo)
		.bind(this.has_destination_notes, 9, einfo)
		.bind(this.has_mandatory_destination_notes, 10, einfo)
		.bind(this.has_customer_travel, 11, einfo)
		.bind(this.has_contractual_treatment_travel, 12, einfo)
		.bind(this.has_time_range_expense, 13, einfo)
		.bind(this.has_mandatory_time_range_expense, 14, einfo)
		.bind(this.has_departure_arrival_expense, 15, einfo)
		.bind(this.has_editable_departure_arrival_expense, 16, einfo)
		.bind(this.can_delete_expense_report, 17, einfo)
		.bind(this.new_expense_report_start_date, 18, einfo)
		.bind(this.new_expense_report_end_date, 19, einfo)
		.bind(this.new_expense_report_date_auto_fill_mode_value, 20, einfo)
		.bind(this.new_expense_report_date_month_day_limit, 21, einfo)
		.bind(this.has_previous_months_travel_expense, 22, einfo)
		.bind(this.can_change_date_range_imported_travel, 23, einfo)
		.bind(this.can_delete_imported_travel, 24, einfo)
		.bind(this.can_change_route_imported_travel, 25, einfo)
		.bind(this.can_change_date_range_crm_imported_travel, 26, einfo)
		.bind(this.can_delete_crm_imported_travel, 27, einfo)
		.bind(this.has_customer_expense, 28, einfo)
		.bind(this.has_contractual_treatment_expense, 29, einfo)
		.bind(this.can_change_contractual_treatment_imported_travel, 30, einfo)
		.bind(this.has_mileage_refund, 31, einfo)
		.bind(this.mileage_measurement_unit_value, 32, einfo)
		.bind(this.can_change_mileage, 33, einfo)
		.bind(this.can_change_empty_mileage, 34, einfo)
		.bind(this.can_change_auto_fill_fields, 35, einfo)
		.bind(this.can_change_auto_fill_field_imported_travel, 36, einfo)
		.bind(this.has_mileage_refund_calculation, 37, einfo)
		.bind(this.has_mileage_license_plate, 38, einfo)
		.bind(this.has_attachments, 39, einfo)
		.bind(this.has_additional_invoice_fields, 40, einfo)
		.bind(this.has_notes_expense_report, 41, einfo)
		.bind(this.has_mandatory_holiday_notes_expense_report, 42, einfo)
		.bind(this.has_financial_transaction, 43, einfo)
		.bind(this.can_change_cash_advance_imported, 44, einfo)
		.bind(this.can_change_cash_refund_imported, 45, einfo)
		.bind(this.has_electronic_payments, 46, einfo)
		.bind(this.default_document_type_id, 47, einfo)
		.bind(this.mandatory_fields_fat_value, 48, einfo)
		.bind(this.mandatory_fields_efa_value, 49, einfo)
		.bind(this.check_origin_delete_expense_value, 50, einfo)
		.bind(this.can_choose_branch_office, 51, einfo)
		.bind(this.can_choose_home_address, 52, einfo)
		.bind(this.can_choose_other_location, 53, einfo)
		.bind(this.has_approval_notes_travel, 54, einfo)
		.bind(this.has_mandatory_reject_notes_travel, 55, einfo)
		.bind(this.has_approval_notes_expense, 56, einfo)
		.bind(this.has_mandatory_reject_notes_expense, 57, einfo)
		.bind(this.can_personal_meal, 58, einfo)
		.bind(this.days_previous_new_travel, 59, einfo)
		.bind(this.has_percentage_acc_ref_travel, 60, einfo)
		.bind(this.has_percentage_acc_ref_expense, 61, einfo)
		.bind(this.acc_ref_entities_config_expense_types, 62, einfo)
		.bind(this.has_entities_mileage_refund, 63, einfo)
		.bind(this.htr_entity_4_expense_description, 64, einfo)
		.bind(this.has_biohazard_travel, 65, einfo)
		.bind(this.has_ocr, 66, einfo)
		.bind(this.customer_label, 67, einfo)
		.bind(this.has_address_mileage_refund, 68, einfo)
		.bind(this.has_mandatory_address_mileage_refund, 69, einfo)
		.bind(this.lock_departure_arrival_location_refund, 70, einfo)
		.bind(this.has_custom_toggle_route, 71, einfo)
		.bind(this.custom_toggle_route_text, 72, einfo)
		.bind(this.has_other_transport, 73, einfo)
		.bind(this.has_mandatory_transport, 74, einfo)
		.bind(this.has_custom_item_route, 75, einfo)
		.bind(this.has_detailed_personal_car_travel, 76, einfo)
		.bind(this.has_notes_personal_car_travel, 77, einfo)
		.bind(this.has_mandatory_notes_personal_car_travel, 78, einfo)
		.bind(this.planning_times_part_day, 79, einfo)
		.bind(this.has_part_day_departure_expense, 80, einfo)
		.bind(this.has_default_departure_return_time_expense, 81, einfo)
		.bind(this.sync_stamp, 82, einfo);
		// The result is true in every case. Each bind receives einfo, but this method never
		// inspects einfo itself.
		return true;
	}

	/**
	 * Binds the key to position 1. That is the single ? in the delete and existence statements and
	 * in the select-by-key statement. The result is true in every case.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement _st, errorInfo einfo)
	{
		_st.bind(this.company_id, 1, einfo);
		return true;
	}

	/**
	 * Fills the update statement, whose set list omits company_id and whose where clause names it
	 * last. Each non-key field therefore sits one position lower than in bindAllColumns, and the
	 * key moves to 82. For example, has_ocr is at 66 in the insert but at 65 here, and sync_stamp
	 * is at 81 instead of 82. A column added to the set list must be inserted here at the matching
	 * position, and every later position, including the key's, must shift by one.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement _st, errorInfo einfo)
	{
		_st.bind(this.max_size_attach, 1, einfo)
		.bind(this.days_previous_edit_travel, 2, einfo)
		.bind(this.planning_times_enable_check, 3, einfo)
		.bind(this.planning_times_mandatory_zero, 4, einfo)
		.bind(this.has_departure_arrival_travel, 5, einfo)
		.bind(this.has_editable_departure_arrival_travel, 6, einfo)
		.bind(this.has_personal_car, 7, einfo)
		.bind(this.has_destination_notes, 8, einfo)
		.bind(this.has_mandatory_destination_notes, 9, einfo)
		.bind(this.has_customer_travel, 10, einfo)
		.bind(this.has_contractual_treatment_travel, 11, einfo)
		.bind(this.has_time_range_expense, 12, einfo)
		.bind(this.has_mandatory_time_range_expense, 13, einfo)
		.bind(this.has_departure_arrival_expense, 14, einfo)
		.bind(this.has_editable_departure_arrival_expense, 15, einfo)
		.bind(this.can_delete_expense_report, 16, einfo)
		.bind(this.new_expense_report_start_date, 17, einfo)
		.bind(this.new_expense_report_end_date, 18, einfo)
		.bind(this.new_expense_report_date_auto_fill_mode_value, 19, einfo)
		.bind(this.new_expense_report_date_month_day_limit, 20, einfo)
		.bind(this.has_previous_months_travel_expense, 21, einfo)
		.bind(this.can_change_date_range_imported_travel, 22, einfo)
		.bind(this.can_delete_imported_travel, 23, einfo)
		.bind(this.can_change_route_imported_travel, 24, einfo)
		.bind(this.can_change_date_range_crm_imported_travel, 25, einfo)
		.bind(this.can_delete_crm_imported_travel, 26, einfo)
		.bind(this.has_customer_expense, 27, einfo)
		.bind(this.has_contractual_treatment_expense, 28, einfo)
		.bind(this.can_change_contractual_treatment_imported_travel, 29, einfo)
		.bind(this.has_mileage_refund, 30, einfo)
		.bind(this.mileage_measurement_unit_value, 31, einfo)
		.bind(this.can_change_mileage, 32, einfo)
		.bind(this.can_change_empty_mileage, 33, einfo)
		.bind(this.can_change_auto_fill_fields, 34, einfo)
		.bind(this.can_change_auto_fill_field_imported_travel, 35, einfo)
		.bind(this.has_mileage_refund_calculation, 36, einfo)
		.bind(this.has_mileage_license_plate, 37, einfo)
		.bind(this.has_attachments, 38, einfo)
		.bind(this.has_additional_invoice_fields, 39, einfo)
		.bind(this.has_notes_expense_report, 40, einfo)
		.bind(this.has_mandatory_holiday_notes_expense_report, 41, einfo)
		.bind(this.has_financial_transaction, 42, einfo)
		.bind(this.can_change_cash_advance_imported, 43, einfo)
		.bind(this.can_change_cash_refund_imported, 44, einfo)
		.bind(this.has_electronic_payments, 45, einfo)
		.bind(this.default_document_type_id, 46, einfo)
		.bind(this.mandatory_fields_fat_value, 47, einfo)
		.bind(this.mandatory_fields_efa_value, 48, einfo)
		.bind(this.check_origin_delete_expense_value, 49, einfo)
		.bind(this.can_choose_branch_office, 50, einfo)
		.bind(this.can_choose_home_address, 51, einfo)
		.bind(this.can_choose_other_location, 52, einfo)
		.bind(this.has_approval_notes_travel, 53, einfo)
		.bind(this.has_mandatory_reject_notes_travel, 54, einfo)
		.bind(this.has_approval_notes_expense, 55, einfo)
		.bind(this.has_mandatory_reject_notes_expense, 56, einfo)
		.bind(this.can_personal_meal, 57, einfo)
		.bind(this.days_previous_new_travel, 58, einfo)
		.bind(this.has_percentage_acc_ref_travel, 59, einfo)
		.bind(this.has_percentage_acc_ref_expense, 60, einfo)
		.bind(this.acc_ref_entities_config_expense_types, 61, einfo)
		.bind(this.has_entities_mileage_refund, 62, einfo)
		.bind(this.htr_entity_4_expense_description, 63, einfo)
		.bind(this.has_biohazard_travel, 64, einfo)
		.bind(this.has_ocr, 65, einfo)
		.bind(this.customer_label, 66, einfo)
		.bind(this.has_address_mileage_refund, 67, einfo)
		.bind(this.has_mandatory_address_mileage_refund, 68, einfo)
		.bind(this.lock_departure_arrival_location_refund, 69, einfo)
		.bind(this.has_custom_toggle_route, 70, einfo)
		.bind(this.custom_toggle_route_text, 71, einfo)
		.bind(this.has_other_transport, 72, einfo)
		.bind(this.has_mandatory_transport, 73, einfo)
		.bind(this.has_custom_item_route, 74, einfo)
		.bind(this.has_detailed_personal_car_travel, 75, einfo)
		.bind(this.has_notes_personal_car_travel, 76, einfo)
		.bind(this.has_mandatory_notes_personal_car_travel, 77, einfo)
		.bind(this.planning_times_part_day, 78, einfo)
		.bind(this.has_part_day_departure_expense, 79, einfo)
		.bind(this.has_default_departure_return_time_expense, 80, einfo)
		.bind(this.sync_stamp, 81, einfo)
		.bind(this.company_id, 82, einfo);
		// Returns true no matter what the binds placed in einfo.
		return true;
	}

	/**
	 * Sets the key as the query's only parameter using index 0, while the DbStatement binders use
	 * position 1 for the same single placeholder. Each convention should be kept as it is when
	 * editing.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery _q, errorInfo einfo)
	{
		_q.setParameter(this.company_id, 0);
		return true;
	}

	/**
	 * Copies 82 consecutive columns, starting at firstPosition, into the fields in declaration
	 * order. Each getValue call receives the field's current value, and its type picks the
	 * overload, so int, boolean, String and IHRDate columns each go through the matching variant.
	 * For example, with firstPosition 0 company_id comes from column 0 and sync_stamp from column
	 * 81, while with firstPosition 10 they come from columns 10 and 91. This lets the method read
	 * this table's columns from a wider joined row built with getColumnsStringSTATIC.
	 */
	public void getDbValues(DbBaseQuery _q, int firstPosition)
	{
		// The key is trimmed as soon as it is read, so equals, hashCode and the where-clause
		// bindings all use the trimmed form. For example, a stored "AB  " becomes "AB".
		this.company_id = _q.getValue(firstPosition + 0, this.company_id).trim();
		this.max_size_attach = _q.getValue(firstPosition + 1, this.max_size_attach);
		this.days_previous_edit_travel = _q.getValue(firstPosition + 2, this.days_previous_edit_travel);
		this.planning_times_enable_check = _q.getValue(firstPosition + 3, this.planning_times_enable_check);
		this.planning_times_mandatory_zero = _q.getValue(firstPosition + 4, this.planning_times_mandatory_zero);
		this.has_departure_arrival_travel = _q.getValue(firstPosition + 5, this.has_departure_arrival_travel);
		this.has_editable_departure_arrival_travel = _q.getValue(firstPosition + 6, this.has_editable_departure_arrival_travel);
		this.has_personal_car = _q.getValue(firstPosition + 7, this.has_personal_car);
		this.has_destination_notes = _q.getValue(firstPosition + 8, this.has_destination_notes);
		this.has_mandatory_destination_notes = _q.getValue(firstPosition + 9, this.has_mandatory_destination_notes);
		this.has_customer_travel = _q.getValue(firstPosition + 10, this.has_customer_travel);
		this.has_contractual_treatment_travel = _q.getValue(firstPosition + 11, this.has_contractual_treatment_travel);
		this.has_time_range_expense = _q.getValue(firstPosition + 12, this.has_time_range_expense);
		this.has_mandatory_time_range_expense = _q.getValue(firstPosition + 13, this.has_mandatory_time_range_expense);
		this.has_departure_arrival_expense = _q.getValue(firstPosition + 14, this.has_departure_arrival_expense);
		this.has_editable_departure_arrival_expense = _q.getValue(firstPosition + 15, this.has_editable_departure_arrival_expense);
		this.can_delete_expense_report = _q.getValue(firstPosition + 16, this.can_delete_expense_report);
		// The two dates at offsets 17 and 18 are read as IHRDate values, using the current field
		// values in the call.
		this.new_expense_report_start_date = _q.getValue(firstPosition + 17, this.new_expense_report_start_date);
		this.new_expense_report_end_date = _q.getValue(firstPosition + 18, this.new_expense_report_end_date);
		this.new_expense_report_date_auto_fill_mode_value = _q.getValue(firstPosition + 19, this.new_expense_report_date_auto_fill_mode_value);
		this.new_expense_report_date_month_day_limit = _q.getValue(firstPosition + 20, this.new_expense_report_date_month_day_limit);
		this.has_previous_months_travel_expense = _q.getValue(firstPosition + 21, this.has_previous_months_travel_expense);
		this.can_change_date_range_imported_travel = _q.getValue(firstPosition + 22, this.can_change_date_range_imported_travel);
		this.can_delete_imported_travel = _q.getValue(firstPosition + 23, this.can_delete_imported_travel);
		this.can_change_route_imported_travel = _q.getValue(firstPosition + 24, this.can_change_route_imported_travel);
		this.can_change_date_range_crm_imported_travel = _q.getValue(firstPosition + 25, this.can_change_date_range_crm_imported_travel);
		this.can_delete_crm_imported_travel = _q.getValue(firstPosition + 26, this.can_delete_crm_imported_travel);
		this.has_customer_expense = _q.getValue(firstPosition + 27, this.has_customer_expense);
		this.has_contractual_treatment_expense = _q.getValue(firstPosition + 28, this.has_contractual_treatment_expense);
		this.can_change_contractual_treatment_imported_travel = _q.getValue(firstPosition + 29, this.can_change_contractual_treatment_imported_travel);
		this.has_mileage_refund = _q.getValue(firstPosition + 30, this.has_mileage_refund);
		this.mileage_measurement_unit_value = _q.getValue(firstPosition + 31, this.mileage_measurement_unit_value);
		this.can_change_mileage = _q.getValue(firstPosition + 32, this.can_change_mileage);
		this.can_change_empty_mileage = _q.getValue(firstPosition + 33, this.can_change_empty_mileage);
		this.can_change_auto_fill_fields = _q.getValue(firstPosition + 34, this.can_change_auto_fill_fields);
		this.can_change_auto_fill_field_imported_travel = _q.getValue(firstPosition + 35, this.can_change_auto_fill_field_imported_travel);
		this.has_mileage_refund_calculation = _q.getValue(firstPosition + 36, this.has_mileage_refund_calculation);
		this.has_mileage_license_plate = _q.getValue(firstPosition + 37, this.has_mileage_license_plate);
		this.has_attachments = _q.getValue(firstPosition + 38, this.has_attachments);
		this.has_additional_invoice_fields = _q.getValue(firstPosition + 39, this.has_additional_invoice_fields);
		this.has_notes_expense_report = _q.getValue(firstPosition + 40, this.has_notes_expense_report);
		this.has_mandatory_holiday_notes_expense_report = _q.getValue(firstPosition + 41, this.has_mandatory_holiday_notes_expense_report);
		this.has_financial_transaction = _q.getValue(firstPosition + 42, this.has_financial_transaction);
		this.can_change_cash_advance_imported = _q.getValue(firstPosition + 43, this.can_change_cash_advance_imported);
		this.can_change_cash_refund_imported = _q.getValue(firstPosition + 44, this.can_change_cash_refund_imported);
		this.has_electronic_payments = _q.getValue(firstPosition + 45, this.has_electronic_payments);
		// Four String columns in a row are trimmed here, at offsets 46 to 49. Their declaration
		// order must stay the same as their order in the select lists.
		this.default_document_type_id = _q.getValue(firstPosition + 46, this.default_document_type_id).trim();
		this.mandatory_fields_fat_value = _q.getValue(firstPosition + 47, this.mandatory_fields_fat_value).trim();
		this.mandatory_fields_efa_value = _q.getValue(firstPosition + 48, this.mandatory_fields_efa_value).trim();
		this.check_origin_delete_expense_value = _q.getValue(firstPosition + 49, this.check_origin_delete_expense_value).trim();
		this.can_choose_branch_office = _q.getValue(firstPosition + 50, this.can_choose_branch_office);
		this.can_choose_home_address = _q.getValue(firstPosition + 51, this.can_choose_home_address);
		this.can_choose_other_location = _q.getValue(firstPosition + 52, this.can_choose_other_location);
		this.has_approval_notes_travel = _q.getValue(firstPosition + 53, this.has_approval_notes_travel);
		this.has_mandatory_reject_notes_travel = _q.getValue(firstPosition + 54, this.has_mandatory_reject_notes_travel);
		this.has_approval_notes_expense = _q.getValue(firstPosition + 55, this.has_approval_notes_expense);
		this.has_mandatory_reject_notes_expense = _q.getValue(firstPosition + 56, this.has_mandatory_reject_notes_expense);
		this.can_personal_meal = _q.getValue(firstPosition + 57, this.can_personal_meal);
		this.days_previous_new_travel = _q.getValue(firstPosition + 58, this.days_previous_new_travel);
		this.has_percentage_acc_ref_travel = _q.getValue(firstPosition + 59, this.has_percentage_acc_ref_travel);
		this.has_percentage_acc_ref_expense = _q.getValue(firstPosition + 60, this.has_percentage_acc_ref_expense);
		this.acc_ref_entities_config_expense_types = _q.getValue(firstPosition + 61, this.acc_ref_entities_config_expense_types);
		this.has_entities_mileage_refund = _q.getValue(firstPosition + 62, this.has_entities_mileage_refund);
		// Offset 63 is a String and is trimmed, while the boolean columns around it are read
		// without trimming.
		this.htr_entity_4_expense_description = _q.getValue(firstPosition + 63, this.htr_entity_4_expense_description).trim();
		this.has_biohazard_travel = _q.getValue(firstPosition + 64, this.has_biohazard_travel);
		this.has_ocr = _q.getValue(firstPosition + 65, this.has_ocr);
		this.customer_label = _q.getValue(firstPosition + 66, this.customer_label).trim();
		this.has_address_mileage_refund = _q.getValue(firstPosition + 67, this.has_address_mileage_refund);
		this.has_mandatory_address_mileage_refund = _q.getValue(firstPosition + 68, this.has_mandatory_address_mileage_refund);
		this.lock_departure_arrival_location_refund = _q.getValue(firstPosition + 69, this.lock_departure_arrival_location_refund);
		this.has_custom_toggle_route = _q.getValue(firstPosition + 70, this.has_custom_toggle_route);
		// Offset 71 is the last String column in the row, and it is trimmed like the others.
		this.custom_toggle_route_text = _q.getValue(firstPosition + 71, this.custom_toggle_route_text).trim();
		this.has_other_transport = _q.getValue(firstPosition + 72, this.has_other_transport);
		this.has_mandatory_transport = _q.getValue(firstPosition + 73, this.has_mandatory_transport);
		this.has_custom_item_route = _q.getValue(firstPosition + 74, this.has_custom_item_route);
		this.has_detailed_personal_car_travel = _q.getValue(firstPosition + 75, this.has_detailed_personal_car_travel);
		this.has_notes_personal_car_travel = _q.getValue(firstPosition + 76, this.has_notes_personal_car_travel);
		this.has_mandatory_notes_personal_car_travel = _q.getValue(firstPosition + 77, this.has_mandatory_notes_personal_car_travel);
		this.planning_times_part_day = _q.getValue(firstPosition + 78, this.planning_times_part_day);
		this.has_part_day_departure_expense = _q.getValue(firstPosition + 79, this.has_part_day_departure_expense);
		this.has_default_departure_return_time_expense = _q.getValue(firstPosition + 80, this.has_default_departure_return_time_expense);
		// The inherited sync_stamp column is read last, at offset 81, matching its final place in
		// every column list.
		this.sync_stamp = _q.getValue(firstPosition + 81, this.sync_stamp);
	}

	/**
	 * Reads from column 0, so the query must start with company_id. All select strings in this
	 * class do.
	 */
	@Override
	public void getDbValues(DbBaseQuery _q)
	{
		this.getDbValues(_q, 0);
	}

	/**
	 * Runs the superclass reset and then sets every declared field except company_id to a neutral
	 * value: 0 for ints, false for flags, an empty string for Strings and HRDate.zero() for dates.
	 * Because the key is left unchanged, a cleared object still equals and hashes like before and
	 * still targets the same row. sync_stamp is not assigned here.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		this.max_size_attach = 0;
		this.days_previous_edit_travel = 0;
		this.planning_times_enable_check = false;
		this.planning_times_mandatory_zero = false;
		this.has_departure_arrival_travel = false;
		this.has_editable_departure_arrival_travel = false;
		this.has_personal_car = false;
		this.has_destination_notes = false;
		this.has_mandatory_destination_notes = false;
		this.has_customer_travel = false;
		this.has_contractual_treatment_travel = false;
		this.has_time_range_expense = false;
		this.has_mandatory_time_range_expense = false;
		this.has_departure_arrival_expense = false;
		this.has_editable_departure_arrival_expense = false;
		this.can_delete_expense_report = false;
		// The dates are reset to HRDate.zero() instead of null, so code that reads them after
		// emptyValues gets a date object.
		this.new_expense_report_start_date = HRDate.zero();
		this.new_expense_report_end_date = HRDate.zero();
		this.new_expense_report_date_auto_fill_mode_value = 0;
		this.new_expense_report_date_month_day_limit = 0;
		this.has_previous_months_travel_expense = false;
		this.can_change_date_range_imported_travel = false;
		this.can_delete_imported_travel = false;
		this.can_change_route_imported_travel = false;
		this.can_change_date_range_crm_imported_travel = false;
		this.can_delete_crm_imported_travel = false;
		this.has_customer_expense = false;
		this.has_contractual_treatment_expense = false;
		this.can_change_contractual_treatment_imported_travel = false;
		this.has_mileage_refund = false;
		this.mileage_measurement_unit_value = 0;
		this.can_change_mileage = false;
		this.can_change_empty_mileage = false;
		this.can_change_auto_fill_fields = false;
		this.can_change_auto_fill_field_imported_travel = false;
		this.has_mileage_refund_calculation = false;
		this.has_mileage_license_plate = false;
		this.has_attachments = false;
		this.has_additional_invoice_fields = false;
		this.has_notes_expense_report = false;
		this.has_mandatory_holiday_notes_expense_report = false;
		this.has_financial_transaction = false;
		this.can_change_cash_advance_imported = false;
		this.can_change_cash_refund_imported = false;
		this.has_electronic_payments = false;
		// The String columns are reset to an empty string rather than null.
		this.default_document_type_id = "";
		this.mandatory_fields_fat_value = "";
		this.mandatory_fields_efa_value = "";
		this.check_origin_delete_expense_value = "";
		this.can_choose_branch_office = false;
		this.can_choose_home_address = false;
		this.can_choose_other_location = false;
		this.has_approval_notes_travel = false;
		this.has_mandatory_reject_notes_travel = false;
		this.has_approval_notes_expense = false;
		this.has_mandatory_reject_notes_expense = false;
		this.can_personal_meal = false;
		this.days_previous_new_travel = 0;
		this.has_percentage_acc_ref_travel = false;
		this.has_percentage_acc_ref_expense = false;
		this.acc_ref_entities_config_expense_types = 0;
		this.has_entities_mileage_refund = false;
		this.htr_entity_4_expense_description = "";
		this.has_biohazard_travel = false;
		this.has_ocr = false;
		this.customer_label = "";
		this.has_address_mileage_refund = false;
		this.has_mandatory_address_mileage_refund = false;
		this.lock_departure_arrival_location_refund = false;
		this.has_custom_toggle_route = false;
		this.custom_toggle_route_text = "";
		this.has_other_transport = false;
		this.has_mandatory_transport = false;
		this.has_custom_item_route = false;
		this.has_detailed_personal_car_travel = false;
		this.has_notes_personal_car_travel = false;
		this.has_mandatory_notes_personal_car_travel = false;
		this.planning_times_part_day = false;
		this.has_part_day_departure_expense = false;
		this.has_default_departure_return_time_expense = false;
	}

	/**
	 * Joins the key values with "/". The list here holds only company_id, so the text is built
	 * from the key alone. hashCode depends on this method.
	 */
	@Override
	public String toString()
	{
		return StringUtilities.join("/", Arrays.asList(this.company_id));
	}

	/**
	 * Hashes the toString text, so the hash depends only on company_id. Changing the key while the
	 * object sits in a hash-based collection moves it to a different bucket.
	 */
	@Override
	public int hashCode()
	{
		return this.toString().hashCode();
	}

	/**
	 * Compares only company_id, so two objects that differ in every other setting are still equal.
	 * instanceof accepts any subclass, so instances of two different subclasses with the same key
	 * are equal. A null argument gives false.
	 */
	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof HTRCompanyConfigDAO && StringUtilities.Equal(((HTRCompanyConfigDAO) obj).company_id, this.company_id);
	}

	/**
	 * The count is 81 declared fields plus sync_stamp. It must change together with the column
	 * lists, the bind chains and the getDbValues offsets.
	 */
	public static int getFieldCountSTATIC()
	{
		return 82;
	}

	/**
	 * The same table name also appears as a literal in each SQL string below, so renaming the
	 * table means changing all of them.
	 */
	public static String getTableNameSTATIC()
	{
		return "companies_config_htr";
	}

	/**
	 * The full-iterator query has no placeholders, so there is nothing to bind, and the method
	 * returns true.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery _qb, errorInfo _einfo)
	{
		return true;
	}

	/**
	 * The single placeholder is the key, the same value that bindStatementByPrimaryKey sets at
	 * position 1.
	 */
	@Override
	protected String getDeleteString()
	{
		return  "delete from companies_config_htr where company_id = ?";
	}

	/**
	 * Asks for one row with the key and returns a single exists result instead of the row's
	 * columns. The limit 1 stops the inner select after the first match.
	 */
	@Override
	protected String getExistenceQueryString()
	{
		return  "select exists(select 1 from companies_config_htr where company_id = ? limit 1)";
	}

	/**
	 * Selects every row with the same 82 columns in the same order as
	 * getColumnsStringSTATIC(null). It has no where clause and no order by, so the database
	 * decides the row order. The rows can be read with getDbValues(_q).
	 */
	@Override
	protected String getFullIteratorString()
	{
		return  "select company_id, max_size_attach, days_previous_edit_travel, planning_times_enable_check, planning_times_mandatory_zero, has_departure_arrival_travel, has_editable_departure_arrival_travel, has_personal_car, has_destination_notes, has_mandatory_destination_notes, has_customer_travel, has_contractual_treatment_travel, has_time_range_expense, has_mandatory_time_range_expense, has_departure_arrival_expense, has_editable_departure_arrival_expense, can_delete_expense_report, new_expense_report_start_date, new_expense_report_end_date, new_expense_report_date_auto_fill_mode_value, new_expense_report_date_month_day_limit, has_previous_months_travel_expense, can_change_date_range_imported_travel, can_delete_imported_travel, can_change_route_imported_travel, can_change_date_range_crm_imported_travel, can_delete_crm_imported_travel, has_customer_expense, has_contractual_treatment_expense, can_change_contractual_treatment_imported_travel, has_mileage_refund, mileage_measurement_unit_value, can_change_mileage, can_change_empty_mileage, can_change_auto_fill_fields, can_change_auto_fill_field_imported_travel, has_mileage_refund_calculation, has_mileage_license_plate, has_attachments, has_additional_invoice_fields, has_notes_expense_report, has_mandatory_holiday_notes_expense_report, has_financial_transaction, can_change_cash_advance_imported, can_change_cash_refund_imported, has_electronic_payments, default_document_type_id, mandatory_fields_fat_value, mandatory_fields_efa_value, check_origin_delete_expense_value, can_choose_branch_office, can_choose_home_address, can_choose_other_location, has_approval_notes_travel, has_mandatory_reject_notes_travel, has_approval_notes_expense, has_mandatory_reject_notes_expense, can_personal_meal, days_previous_new_travel, has_percentage_acc_ref_travel, has_percentage_acc_ref_expense, acc_ref_entities_config_expense_types, has_entities_mileage_refund, htr_entity_4_expense_description, has_biohazard_travel, has_ocr, customer_label, has_address_mileage_refund, has_mandatory_address_mileage_refund, lock_departure_arrival_location_refund, has_custom_toggle_route, custom_toggle_route_text, has_other_transport, has_mandatory_transport, has_custom_item_route, has_detailed_personal_car_travel, has_notes_personal_car_travel, has_mandatory_notes_personal_car_travel, planning_times_part_day, has_part_day_departure_expense, has_default_departure_return_time_expense, sync_stamp from companies_config_htr";
	}

	/**
	 * Lists all 82 columns in declaration order. Its placeholders are filled by bindAllColumns.
	 */
	@Override
	protected String getInsertString()
	{
		return  "insert into companies_config_htr(company_id, max_size_attach, days_previous_edit_travel, planning_times_enable_check, planning_times_mandatory_zero, has_departure_arrival_travel, has_editable_departure_arrival_travel, has_personal_car, has_destination_notes, has_mandatory_destination_notes, has_customer_travel, has_contractual_treatment_travel, has_time_range_expense, has_mandatory_time_range_expense, has_departure_arrival_expense, has_editable_departure_arrival_expense, can_delete_expense_report, new_expense_report_start_date, new_expense_report_end_date, new_expense_report_date_auto_fill_mode_value, new_expense_report_date_month_day_limit, has_previous_months_travel_expense, can_change_date_range_imported_travel, can_delete_imported_travel, can_change_route_imported_travel, can_change_date_range_crm_imported_travel, can_delete_crm_imported_travel, has_customer_expense, has_contractual_treatment_expense, can_change_contractual_treatment_imported_travel, has_mileage_refund, mileage_measurement_unit_value, can_change_mileage, can_change_empty_mileage, can_change_auto_fill_fields, can_change_auto_fill_field_imported_travel, has_mileage_refund_calculation, has_mileage_license_plate, has_attachments, has_additional_invoice_fields, has_notes_expense_report, has_mandatory_holiday_notes_expense_report, has_financial_transaction, can_change_cash_advance_imported, can_change_cash_refund_imported, has_electronic_payments, default_document_type_id, mandatory_fields_fat_value, mandatory_fields_efa_value, check_origin_delete_expense_value, can_choose_branch_office, can_choose_home_address, can_choose_other_location, has_approval_notes_travel, has_mandatory_reject_notes_travel, has_approval_notes_expense, has_mandatory_reject_notes_expense, can_personal_meal, days_previous_new_travel, has_percentage_acc_ref_travel, has_percentage_acc_ref_expense, acc_ref_entities_config_expense_types, has_entities_mileage_refund, htr_entity_4_expense_description, has_biohazard_travel, has_ocr, customer_label, has_address_mileage_refund, has_mandatory_address_mileage_refund, lock_departure_arrival_location_refund, has_custom_toggle_route, custom_toggle_route_text, has_other_transport, has_mandatory_transport, has_custom_item_route, has_detailed_personal_car_travel, has_notes_personal_car_travel, has_mandatory_notes_personal_car_travel, planning_times_part_day, has_part_day_departure_expense, has_default_departure_return_time_expense, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Uses the same column list and placeholder order as the insert, so bindAllColumns fills both.
	 * The replace into form writes the row whether or not a row with the same key already exists.
	 */
	@Override
	protected String getReplaceString()
	{
		return  "replace into companies_config_htr(company_id, max_size_attach, days_previous_edit_travel, planning_times_enable_check, planning_times_mandatory_zero, has_departure_arrival_travel, has_editable_departure_arrival_travel, has_personal_car, has_destination_notes, has_mandatory_destination_notes, has_customer_travel, has_contractual_treatment_travel, has_time_range_expense, has_mandatory_time_range_expense, has_departure_arrival_expense, has_editable_departure_arrival_expense, can_delete_expense_report, new_expense_report_start_date, new_expense_report_end_date, new_expense_report_date_auto_fill_mode_value, new_expense_report_date_month_day_limit, has_previous_months_travel_expense, can_change_date_range_imported_travel, can_delete_imported_travel, can_change_route_imported_travel, can_change_date_range_crm_imported_travel, can_delete_crm_imported_travel, has_customer_expense, has_contractual_treatment_expense, can_change_contractual_treatment_imported_travel, has_mileage_refund, mileage_measurement_unit_value, can_change_mileage, can_change_empty_mileage, can_change_auto_fill_fields, can_change_auto_fill_field_imported_travel, has_mileage_refund_calculation, has_mileage_license_plate, has_attachments, has_additional_invoice_fields, has_notes_expense_report, has_mandatory_holiday_notes_expense_report, has_financial_transaction, can_change_cash_advance_imported, can_change_cash_refund_imported, has_electronic_payments, default_document_type_id, mandatory_fields_fat_value, mandatory_fields_efa_value, check_origin_delete_expense_value, can_choose_branch_office, can_choose_home_address, can_choose_other_location, has_approval_notes_travel, has_mandatory_reject_notes_travel, has_approval_notes_expense, has_mandatory_reject_notes_expense, can_personal_meal, days_previous_new_travel, has_percentage_acc_ref_travel, has_percentage_acc_ref_expense, acc_ref_entities_config_expense_types, has_entities_mileage_refund, htr_entity_4_expense_description, has_biohazard_travel, has_ocr, customer_label, has_address_mileage_refund, has_mandatory_address_mileage_refund, lock_departure_arrival_location_refund, has_custom_toggle_route, custom_toggle_route_text, has_other_transport, has_mandatory_transport, has_custom_item_route, has_detailed_personal_car_travel, has_notes_personal_car_travel, has_mandatory_notes_personal_car_travel, planning_times_part_day, has_part_day_departure_expense, has_default_departure_return_time_expense, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * The same column list as the full iterator, limited to one key. Because company_id is first,
	 * getDbValues(_q) reads the result from column 0.
	 */
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return  "select company_id, max_size_attach, days_previous_edit_travel, planning_times_enable_check, planning_times_mandatory_zero, has_departure_arrival_travel, has_editable_departure_arrival_travel, has_personal_car, has_destination_notes, has_mandatory_destination_notes, has_customer_travel, has_contractual_treatment_travel, has_time_range_expense, has_mandatory_time_range_expense, has_departure_arrival_expense, has_editable_departure_arrival_expense, can_delete_expense_report, new_expense_report_start_date, new_expense_report_end_date, new_expense_report_date_auto_fill_mode_value, new_expense_report_date_month_day_limit, has_previous_months_travel_expense, can_change_date_range_imported_travel, can_delete_imported_travel, can_change_route_imported_travel, can_change_date_range_crm_imported_travel, can_delete_crm_imported_travel, has_customer_expense, has_contractual_treatment_expense, can_change_contractual_treatment_imported_travel, has_mileage_refund, mileage_measurement_unit_value, can_change_mileage, can_change_empty_mileage, can_change_auto_fill_fields, can_change_auto_fill_field_imported_travel, has_mileage_refund_calculation, has_mileage_license_plate, has_attachments, has_additional_invoice_fields, has_notes_expense_report, has_mandatory_holiday_notes_expense_report, has_financial_transaction, can_change_cash_advance_imported, can_change_cash_refund_imported, has_electronic_payments, default_document_type_id, mandatory_fields_fat_value, mandatory_fields_efa_value, check_origin_delete_expense_value, can_choose_branch_office, can_choose_home_address, can_choose_other_location, has_approval_notes_travel, has_mandatory_reject_notes_travel, has_approval_notes_expense, has_mandatory_reject_notes_expense, can_personal_meal, days_previous_new_travel, has_percentage_acc_ref_travel, has_percentage_acc_ref_expense, acc_ref_entities_config_expense_types, has_entities_mileage_refund, htr_entity_4_expense_description, has_biohazard_travel, has_ocr, customer_label, has_address_mileage_refund, has_mandatory_address_mileage_refund, lock_departure_arrival_location_refund, has_custom_toggle_route, custom_toggle_route_text, has_other_transport, has_mandatory_transport, has_custom_item_route, has_detailed_personal_car_travel, has_notes_personal_car_travel, has_mandatory_notes_personal_car_travel, planning_times_part_day, has_part_day_departure_expense, has_default_departure_return_time_expense, sync_stamp from companies_config_htr where company_id = ?";
	}

	/**
	 * Sets 81 columns, from max_size_attach through sync_stamp, and matches the row on company_id.
	 * The key is never changed by this statement. That order is the reason bindForFullUpdate
	 * places the key last, at 82.
	 */
	@Override
	protected String getUpdateString()
	{
		return  "update companies_config_htr set max_size_attach = ?, days_previous_edit_travel = ?, planning_times_enable_check = ?, planning_times_mandatory_zero = ?, has_departure_arrival_travel = ?, has_editable_departure_arrival_travel = ?, has_personal_car = ?, has_destination_notes = ?, has_mandatory_destination_notes = ?, has_customer_travel = ?, has_contractual_treatment_travel = ?, has_time_range_expense = ?, has_mandatory_time_range_expense = ?, has_departure_arrival_expense = ?, has_editable_departure_arrival_expense = ?, can_delete_expense_report = ?, new_expense_report_start_date = ?, new_expense_report_end_date = ?, new_expense_report_date_auto_fill_mode_value = ?, new_expense_report_date_month_day_limit = ?, has_previous_months_travel_expense = ?, can_change_date_range_imported_travel = ?, can_delete_imported_travel = ?, can_change_route_imported_travel = ?, can_change_date_range_crm_imported_travel = ?, can_delete_crm_imported_travel = ?, has_customer_expense = ?, has_contractual_treatment_expense = ?, can_change_contractual_treatment_imported_travel = ?, has_mileage_refund = ?, mileage_measurement_unit_value = ?, can_change_mileage = ?, can_change_empty_mileage = ?, can_change_auto_fill_fields = ?, can_change_auto_fill_field_imported_travel = ?, has_mileage_refund_calculation = ?, has_mileage_license_plate = ?, has_attachments = ?, has_additional_invoice_fields = ?, has_notes_expense_report = ?, has_mandatory_holiday_notes_expense_report = ?, has_financial_transaction = ?, can_change_cash_advance_imported = ?, can_change_cash_refund_imported = ?, has_electronic_payments = ?, default_document_type_id = ?, mandatory_fields_fat_value = ?, mandatory_fields_efa_value = ?, check_origin_delete_expense_value = ?, can_choose_branch_office = ?, can_choose_home_address = ?, can_choose_other_location = ?, has_approval_notes_travel = ?, has_mandatory_reject_notes_travel = ?, has_approval_notes_expense = ?, has_mandatory_reject_notes_expense = ?, can_personal_meal = ?, days_previous_new_travel = ?, has_percentage_acc_ref_travel = ?, has_percentage_acc_ref_expense = ?, acc_ref_entities_config_expense_types = ?, has_entities_mileage_refund = ?, htr_entity_4_expense_description = ?, has_biohazard_travel = ?, has_ocr = ?, customer_label = ?, has_address_mileage_refund = ?, has_mandatory_address_mileage_refund = ?, lock_departure_arrival_location_refund = ?, has_custom_toggle_route = ?, custom_toggle_route_text = ?, has_other_transport = ?, has_mandatory_transport = ?, has_custom_item_route = ?, has_detailed_personal_car_travel = ?, has_notes_personal_car_travel = ?, has_mandatory_notes_personal_car_travel = ?, planning_times_part_day = ?, has_part_day_departure_expense = ?, has_default_departure_return_time_expense = ?, sync_stamp = ?  where company_id = ?";
	}

}
