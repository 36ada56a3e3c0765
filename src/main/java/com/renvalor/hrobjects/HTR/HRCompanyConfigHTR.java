/*
 * Extends the company travel-expense configuration DAO with typed access and import logic. Several
 * columns are stored as raw numbers or encoded values; the getter/setter pairs convert them to
 * protobuf enums and lists through HRProtobufUtils, and the import methods write those columns
 * only through the setters. A record is filled either from a web-service JSON object
 * (fromWebServiceValues) or from a GetConfigTravel protobuf company message (fromProto). The
 * per-field mandatory invoice checks all go through checkMandatoryInvoiceField, which picks one of
 * two stored mandatory-field lists by document type code. listValidCompany reads the distinct
 * company ids present in the table.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrobjects.dao.HTRCompanyConfigDAO;
import com.renvalor.hrobjects.ws.HRProtobufUtils;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HRCompanyConfigHTR extends HTRCompanyConfigDAO {

    /**
     * Converts the stored number with the protobuf forNumber lookup, which returns null when the
     * number matches no enum constant, so callers must be ready for null.
     */
    public HrHtrEnums.HTRExpenseReportDateAutoFillMode getNewExpenseReportDateAutoFillMode() {
        return HrHtrEnums.HTRExpenseReportDateAutoFillMode.forNumber(new_expense_report_date_auto_fill_mode_value);
    }

    /**
     * Only the enum's wire number is stored; a null value throws NullPointerException here.
     */
    public void setNewExpenseReportDateAutoFillMode(HrHtrEnums.HTRExpenseReportDateAutoFillMode value) {
        new_expense_report_date_auto_fill_mode_value = value.getNumber();
    }

    /**
     * Same conversion as the auto-fill mode: a stored number with no matching unit constant yields
     * null.
     */
    public HrHtrEnums.HTRDistanceUnit getMileageMeasurementUnit() {
        return HrHtrEnums.HTRDistanceUnit.forNumber(mileage_measurement_unit_value);
    }

    public void setMileageMeasurementUnit(HrHtrEnums.HTRDistanceUnit value) {
        mileage_measurement_unit_value = value.getNumber();
    }

    /**
     * Decodes the stored column with HRProtobufUtils; setCheckOriginDeleteExpense is the matching
     * encoder, and the two must stay in step so that a value written by one reads back through the
     * other.
     */
    public List<String> getCheckOriginDeleteExpense() {
        return HRProtobufUtils.StringListFromDbField(check_origin_delete_expense_value);
    }
    public void setCheckOriginDeleteExpense(List<String> value) {
        check_origin_delete_expense_value = HRProtobufUtils.StringListToDbField(value);
    }

    /**
     * The two mandatory-field lists live in separate columns; checkMandatoryInvoiceField reads
     * this one when the document type code is "FAT".
     */
    public List<HrHtrEnums.HTRInvoiceField> getMandatoryFieldsFat() {
        return HRProtobufUtils.HTRInvoiceFieldListFromDbField(mandatory_fields_fat_value);
    }

    public void setMandatoryFieldsFat(List<HrHtrEnums.HTRInvoiceField> value) {
        mandatory_fields_fat_value = HRProtobufUtils.HTRInvoiceFieldListToDbField((value));
    }

    /**
     * Read by checkMandatoryInvoiceField when the document type code is "EFA".
     */
    public List<HrHtrEnums.HTRInvoiceField> getMandatoryFieldsEfa() {
        return HRProtobufUtils.HTRInvoiceFieldListFromDbField(mandatory_fields_efa_value);
    }

    public void setMandatoryFieldsEfa(List<HrHtrEnums.HTRInvoiceField> value) {
        mandatory_fields_efa_value = HRProtobufUtils.HTRInvoiceFieldListToDbField((value));
    }

    /**
     * Returns a new, empty instance of this subclass, so DAO code that creates records through
     * factoryNew produces HRCompanyConfigHTR objects with the typed accessors.
     */
    @Override
    protected DbDao factoryNew() {
        return new HRCompanyConfigHTR();
    }

    // Maps the single-letter codes sent by the web service to invoice fields
    private List<HrHtrEnums.HTRInvoiceField> UIInvoiceFieldsFromWebServiceJSONArray(JSONArray values) throws JSONException {
        // Codes are matched case-sensitively. Empty entries and any code outside the eight handled
        // letters are dropped without error, and repeated codes are added again. For example,
        // ["R", "", "x", "V", "V"] yields [SupplierDescription, RowInvoiceVatAmount,
        // RowInvoiceVatAmount].
        List<HrHtrEnums.HTRInvoiceField> fields = new ArrayList<>();
        for (int i = 0; i < values.length(); ++i) {
            String code = values.getString(i);
            if (!StringUtilities.isEmpty(code)) {
                switch (code) {
                    case "R":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierDescription);
                        break;
                    case "L":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierLocation);
                        break;
                    case "P":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierVatNumber);
                        break;
                    case "S":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierCountryId);
                        break;
                    case "N":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldHeadInvoiceNumber);
                        break;
                    case "A":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceVatRate);
                        break;
                    case "I":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceTaxAmount);
                        break;
                    case "V":
                        fields.add(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceVatAmount);
                        break;
                }
            }
        }
        return fields;
    }

    /**
     * Imports the reduced configuration delivered as JSON. Only the company id, the attachment
     * flag, the invoice flag and, for newer service versions, the two mandatory-field lists come
     * from the payload; every other field keeps its current value.
     */
    public void fromWebServiceValues(JSONObjectExt values, final int saas_service_version, String company_id) throws JSONException {
        setCompanyId(company_id);
        has_attachments = values.getBoolean("has_attachments");
        // The payload carries a disable flag, so it is negated: has_disable_invoices true gives
        // has_additional_invoice_fields false.
        has_additional_invoice_fields = !values.getBoolean("has_disable_invoices");
        // Only service versions 3 and above have their mandatory lists read. For version 2 or
        // lower those keys are never looked up, so their absence cannot raise JSONException, and
        // the stored lists stay as they were.
        if (saas_service_version > 2) {
            setMandatoryFieldsEfa(UIInvoiceFieldsFromWebServiceJSONArray(values.getJSONArray("mandatory_fields_efa")));
            setMandatoryFieldsFat(UIInvoiceFieldsFromWebServiceJSONArray(values.getJSONArray("mandatory_fields_fat")));
        }
        // The JSON source supplies no auto-fill mode or mileage unit, so each import resets both
        // to these fixed defaults, overwriting any earlier value.
        setNewExpenseReportDateAutoFillMode(HrHtrEnums.HTRExpenseReportDateAutoFillMode.ExpenseReportDateAutoFillEmpty);
        setMileageMeasurementUnit(HrHtrEnums.HTRDistanceUnit.DistanceUnitKilometers);
    }

    /**
     * Copies the full configuration from the protobuf company message field by field. The company
     * id and default document type id are trimmed, dates go through ProtobufConverters.parse, and
     * the enum and list fields pass through their setters so they are stored in the column
     * encodings.
     */
    public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company proto) {
        company_id = proto.getCompanyId().trim();
        max_size_attach = proto.getMaxSizeAttach();
        days_previous_edit_travel = proto.getDaysPreviousEditTravel();
        planning_times_enable_check = proto.getPlanningTimesEnableCheck();
        planning_times_mandatory_zero = proto.getPlanningTimesMandatoryZero();
        has_departure_arrival_travel = proto.getHasDepartureArrivalTravel();
        has_editable_departure_arrival_travel = proto.getHasEditableDepartureArrivalTravel();
        has_personal_car = proto.getHasPersonalCar();
        has_destination_notes = proto.getHasDestinationNotes();
        has_mandatory_destination_notes = proto.getHasMandatoryDestinationNotes();
        has_customer_travel = proto.getHasCustomerTravel();
        has_contractual_treatment_travel = proto.getHasContractualTreatmentTravel();
        has_time_range_expense = proto.getHasTimeRangeExpense();
        has_mandatory_time_range_expense = proto.getHasMandatoryTimeRangeExpense();
        has_departure_arrival_expense = proto.getHasDepartureArrivalExpense();
        has_editable_departure_arrival_expense = proto.getHasEditableDepartureArrivalExpense();
        can_delete_expense_report = proto.getCanDeleteExpenseReport();
        new_expense_report_start_date = ProtobufConverters.parse(proto.getNewExpenseReportStartDate());
        new_expense_report_end_date = ProtobufConverters.parse(proto.getNewExpenseReportEndDate());
        setNewExpenseReportDateAutoFillMode(proto.getNewExpenseReportDateAutoFillMode());
        new_expense_report_date_month_day_limit = proto.getNewExpenseReportDateMonthDayLimit();
        has_previous_months_travel_expense = proto.getHasPreviousMonthsTravelExpense();
        can_change_date_range_imported_travel = proto.getCanChangeDateRangeImportedTravel();
        can_delete_imported_travel = proto.getCanDeleteImportedTravel();
        can_change_route_imported_travel = proto.getCanChangeRouteImportedTravel();
        can_change_date_range_crm_imported_travel = proto.getCanChangeDateRangeCrmImportedTravel();
        can_delete_crm_imported_travel = proto.getCanDeleteCrmImportedTravel();
        has_customer_expense = proto.getHasCustomerExpense();
        has_contractual_treatment_expense = proto.getHasContractualTreatmentExpense();
        can_change_contractual_treatment_imported_travel = proto.getCanChangeContractualTreatmentImportedTravel();
        has_mileage_refund = proto.getHasMileageRefund();
        setMileageMeasurementUnit(proto.getMileageMeasurementUnit());
        can_change_mileage = proto.getCanChangeMileage();
        can_change_empty_mileage = proto.getCanChangeEmptyMileage();
        can_change_auto_fill_fields = proto.getCanChangeAutoFillFields();
        can_change_auto_fill_field_imported_travel = proto.getCanChangeAutoFillFieldImportedTravel();
        has_mileage_refund_calculation = proto.getHasMileageRefundCalculation();
        has_mileage_license_plate = proto.getHasMileageLicensePlate();
        has_attachments = proto.getHasAttachments();
        has_additional_invoice_fields = proto.getHasAdditionalInvoiceFields();
        setMandatoryFieldsFat(proto.getMandatoryFieldsFatList());
        setMandatoryFieldsEfa(proto.getMandatoryFieldsEfaList());
        setCheckOriginDeleteExpense(proto.getCheckOriginDeleteExpenseList());
        has_notes_expense_report = proto.getHasNotesExpenseReport();
        has_mandatory_holiday_notes_expense_report = proto.getHasMandatoryHolidayNotesExpenseReport();
        has_financial_transaction = proto.getHasFinancialTransaction();
        can_change_cash_advance_imported = proto.getCanChangeCashAdvanceImported();
        can_change_cash_refund_imported = proto.getCanChangeCashRefundImported();
        has_electronic_payments = proto.getHasElectronicPayments();
        default_document_type_id = proto.getDefaultDocumentTypeId().trim();
        can_choose_branch_office = proto.getCanChooseBranchOffice();
        can_choose_home_address = proto.getCanChooseHomeAddress();
        can_choose_other_location = proto.getCanChooseOtherLocation();
        has_approval_notes_travel = proto.getHasApprovalNotesTravel();
        has_mandatory_reject_notes_travel = proto.getHasMandatoryRejectNotesTravel();
        has_approval_notes_expense = proto.getHasApprovalNotesExpense();
        has_mandatory_reject_notes_expense = proto.getHasMandatoryRejectNotesExpense();
        // The names differ on the two sides: can_personal_meal takes the personal-meal-included
        // value.
        can_personal_meal = proto.getPersonalMealIncluded();
        days_previous_new_travel = proto.getDaysPreviousNewTravel();
        has_percentage_acc_ref_travel = proto.getHasPercentageAccRefTravel();
        has_percentage_acc_ref_expense = proto.getHasPercentageAccRefExpense();
        // Stores how many entries the repeated field holds, not their contents; an empty list
        // gives 0.
        acc_ref_entities_config_expense_types = proto.getAccRefEntitiesConfigExpenseTypesCount();
        has_entities_mileage_refund = proto.getHasEntitiesMileageRefund();
        htr_entity_4_expense_description = proto.getHtrEntity4ExpenseDescription();
        has_biohazard_travel = proto.getHasBiohazardTravel();
        has_ocr = proto.getHasOcr();
        customer_label = proto.getCustomerLabel();
        has_address_mileage_refund = proto.getHasAddressMileageRefund();
        has_mandatory_address_mileage_refund = proto.getHasMandatoryAddressMileageRefund();
        lock_departure_arrival_location_refund = proto.getLockDepartureArrivalLocationRefund();
        has_custom_toggle_route = proto.getHasCustomToggleRoute();
        custom_toggle_route_text = proto.getCustomToggleRouteText();
        has_other_transport = proto.getHasOtherTransport();
        has_mandatory_transport = proto.getHasMandatoryTransport();
        has_custom_item_route = proto.getHasCustomItemRoute();
        has_detailed_personal_car_travel = proto.getHasDetailedPersonalCarTravel();
        has_notes_personal_car_travel = proto.getHasNotesPersonalCarTravel();
        has_mandatory_notes_personal_car_travel = proto.getHasMandatoryNotesPersonalCarTravel();
        planning_times_part_day = proto.getPlanningTimesPartDay();
        has_part_day_departure_expense = proto.getHasPartDayDepartureExpense();
        has_default_departure_return_time_expense = proto.getHasDefaultDepartureReturnTimeExpense();
    }

    /**
     * Picks the mandatory list by the exact, case-sensitive document type code and decodes it on
     * each call; any other code, such as "NDO", gives false. For example, with type "EFA" and an
     * EFA list of [SupplierVatNumber], asking about SupplierVatNumber returns true, while the same
     * question for "FAT" depends only on the FAT list. A null type code makes the string switch
     * throw NullPointerException.
     */
    boolean checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField item, String invoice_document_type_id) {
        switch (invoice_document_type_id) {
            case "FAT":
                return getMandatoryFieldsFat().contains(item);
            case "EFA":
                return getMandatoryFieldsEfa().contains(item);
            default:
                return false;
        }
    }

    /**
     * Each of these eight wrappers asks checkMandatoryInvoiceField about one fixed field; together
     * they cover the same eight fields that the web-service letter codes map to.
     */
    public boolean hasMandatoryInvoiceFieldSupplierDescription(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierDescription, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldSupplierLocation(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierLocation, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldSupplierVatNumber(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierVatNumber, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldSupplierCountryId(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldSupplierCountryId, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldHeadInvoiceNumber(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldHeadInvoiceNumber, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldRowInvoiceVatRate(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceVatRate, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldRowInvoiceTaxAmount(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceTaxAmount, invoice_document_type_id);
    }

    public boolean hasMandatoryInvoiceFieldRowInvoiceVatAmount(String invoice_document_type_id) {
        return checkMandatoryInvoiceField(HrHtrEnums.HTRInvoiceField.InvoiceFieldRowInvoiceVatAmount, invoice_document_type_id);
    }

    /**
     * Returns each company id that has at least one configuration row, and group by lists each id
     * once. If the query fails to open, err_info carries the error and an empty list is returned.
     * Reading stops at the first ReadNext status other than Ready, so the list holds the ids
     * gathered up to that point.
     */
    public static List<String> listValidCompany(errorInfo err_info) {
        List<String> retval = new ArrayList<>();
        DbIteratorContainer container = new DbIteratorContainer();
        String table_name = HRCompanyConfigHTR.getTableNameSTATIC();
        DbQuery stmt = container.getStmtIterate();
        stmt.setSqlString("select company_id\n" +
                "from " + table_name + "\n" +
                "group by company_id");
        stmt.open(err_info);
        if (err_info.isAllOk()) {
            while (stmt.ReadNext(err_info) == DbQuery.QueryStatus.Ready) {
                retval.add(stmt.getValue(0, ""));
            }
        }
        return retval;
    }
}
