/*
 * Maps one row of the htr_report_travel_expense table onto fields and back, for a DAO layer that
 * runs insert, replace, update, delete, existence and select statements through HTRExpenseDao.
 * Each SQL string here lists the same 72 columns in one fixed order, which the two column binders
 * and getDbValues follow position by position. row_uid is the only key: it is bound alone for
 * delete, existence and select-by-key, bound last for update, and it alone drives toString,
 * hashCode and equals. emptyValues resets the column fields to blank values before a row is filled
 * or reused.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRDocumentManager;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseDao;

import java.util.Arrays;

/**
 * Abstract base for travel expense rows: row_uid, local_modified, server_crc and sync_stamp are
 * not declared here but are read and bound as inherited fields, so they share the column order
 * with the 68 fields below.
 */
public abstract class HTRReportTravelExpenseDAO extends HTRExpenseDao {
    /**
     * These foreign-key columns are ordinary fields with no checks tying them to each other;
     * whatever is set is written as is at bind positions 2 to 7 for insert and 1 to 6 for update.
     */
    protected String fk_report_company_id;
    protected int fk_report_year;
    protected int fk_report_nr;
    protected int fk_travel_nr;
    /**
     * An IHRDate reference; emptyValues puts HRDate.zero() here instead of null, so a freshly
     * emptied row binds a zero date.
     */
    protected IHRDate fk_expense_ref_date;
    protected int fk_expense_row_nr;
    protected String doc_row_uid;
    protected String expense_type_company_id;
    protected String expense_type_id;
    protected String invoice_vat_rate_company_id;
    /**
     * Held as an int, unlike the String company id beside it, so emptyValues resets it to 0 rather
     * than to an empty string.
     */
    protected int invoice_vat_rate_id;
    protected double invoice_tax_amount;
    protected double invoice_vat_amount;
    /**
     * amount and domestic_amount are stored side by side with both exchange rates; no code here
     * derives one from the others, so each must be set on its own before saving.
     */
    protected double amount;
    protected String currency_id;
    protected double domestic_amount;
    protected double exchange_rate_auto;
    protected double exchange_rate_user;
    protected String country_id;
    protected String city_id;
    protected String coordinates_value;
    /**
     * Check-in and check-out dates are independent fields; nothing here checks that checkout comes
     * after checkin.
     */
    protected IHRDate checkin_date;
    protected IHRDate checkout_date;
    protected boolean is_local_branch_office;
    protected String car_type_company_id;
    protected String car_type_id;
    protected String car_model_company_id;
    protected String car_model_id;
    protected String refund_type_company_id;
    protected int refund_type_id;
    /**
     * distance_value is an int column while distance and distance_total below are doubles; each is
     * read and bound with its own typed overload.
     */
    protected int distance_value;
    protected int guests_nr;
    protected String notes;
    protected String origin;
    protected double distance;
    protected String license_plate;
    protected double refuel_amount;
    protected double refuel_quantity;
    protected double distance_total;
    protected double mileage_start;
    protected double mileage_end;
    protected String travel_car_agreement_id;
    protected boolean joborder_to_be_invoiced;
    protected String route_id;
    /**
     * Numbered text columns; the numbering jumps from ent_20 to ent_100, but bind and read
     * positions follow declaration order, so ent_100 is read at position + 65 and bound at 66 for
     * insert, 65 for update.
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
     * Passes the owning document manager straight to HTRExpenseDao; no field here is set, so
     * callers reset values with emptyValues or fill them with getDbValues.
     */
    protected HTRReportTravelExpenseDAO(HTRDocumentManager subForm) {
        super(subForm);
    }

    /**
     * Instance form of getFieldCountSTATIC, so code holding only a DAO object can size buffers or
     * offsets for this row without naming the class.
     */
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    /**
     * Delegates to the static name so instance-based and class-based callers always agree on the
     * table.
     */
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    /**
     * Returns the unaliased select list with no where clause, the same text getSelectStringSTATIC
     * builds.
     */
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Builds the 72-column list with every name prefixed by the alias and a dot; %1$s reuses the
     * single argument for each column. For alias "e" the result begins "e.row_uid,
     * e.fk_report_company_id," and ends "e.sync_stamp "; null gives bare names. The trailing space
     * lets callers append "from ..." directly. The order must match getDbValues so a joined query
     * can be read with an offset.
     */
    public static String getColumnsStringSTATIC(String tablenamepart) {
        return String.format("%1$srow_uid, %1$sfk_report_company_id, %1$sfk_report_year, %1$sfk_report_nr, %1$sfk_travel_nr, %1$sfk_expense_ref_date, %1$sfk_expense_row_nr, %1$sdoc_row_uid, %1$sexpense_type_company_id, %1$sexpense_type_id, %1$sinvoice_vat_rate_company_id, %1$sinvoice_vat_rate_id, %1$sinvoice_tax_amount, %1$sinvoice_vat_amount, %1$samount, %1$scurrency_id, %1$sdomestic_amount, %1$sexchange_rate_auto, %1$sexchange_rate_user, %1$scountry_id, %1$scity_id, %1$scoordinates_value, %1$scheckin_date, %1$scheckout_date, %1$sis_local_branch_office, %1$scar_type_company_id, %1$scar_type_id, %1$scar_model_company_id, %1$scar_model_id, %1$srefund_type_company_id, %1$srefund_type_id, %1$sdistance_value, %1$sguests_nr, %1$snotes, %1$sorigin, %1$sdistance, %1$slicense_plate, %1$srefuel_amount, %1$srefuel_quantity, %1$sdistance_total, %1$smileage_start, %1$smileage_end, %1$stravel_car_agreement_id, %1$sjoborder_to_be_invoiced, %1$sroute_id, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ", tablenamepart != null?tablenamepart + '.':"");
    }

    /**
     * Passes null so the columns are unprefixed, giving "select row_uid, ... sync_stamp  from
     * htr_report_travel_expense " with a trailing space ready for a where or order clause.
     */
    public static String getSelectStringSTATIC() {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + ' ';
    }

    /**
     * Getters and setters below store and return the field as is: no trimming, no null checks and
     * no copying, unlike getDbValues which trims every string it reads.
     */
    public String getFkReportCompanyId() {
        return this.fk_report_company_id;
    }

    public void setFkReportCompanyId(String fk_report_company_id) {
        this.fk_report_company_id = fk_report_company_id;
    }

    public int getFkReportYear() {
        return this.fk_report_year;
    }

    public void setFkReportYear(int fk_report_year) {
        this.fk_report_year = fk_report_year;
    }

    public int getFkReportNr() {
        return this.fk_report_nr;
    }

    public void setFkReportNr(int fk_report_nr) {
        this.fk_report_nr = fk_report_nr;
    }

    public int getFkTravelNr() {
        return this.fk_travel_nr;
    }

    public void setFkTravelNr(int fk_travel_nr) {
        this.fk_travel_nr = fk_travel_nr;
    }

    public IHRDate getFkExpenseRefDate() {
        return this.fk_expense_ref_date;
    }

    /**
     * The IHRDate reference is kept as given, so the DAO and the caller share the same date
     * object.
     */
    public void setFkExpenseRefDate(IHRDate fk_expense_ref_date) {
        this.fk_expense_ref_date = fk_expense_ref_date;
    }

    public int getFkExpenseRowNr() {
        return this.fk_expense_row_nr;
    }

    public void setFkExpenseRowNr(int fk_expense_row_nr) {
        this.fk_expense_row_nr = fk_expense_row_nr;
    }

    public String getDocRowUid() {
        return this.doc_row_uid;
    }

    public void setDocRowUid(String doc_row_uid) {
        this.doc_row_uid = doc_row_uid;
    }

    public String getExpenseTypeCompanyId() {
        return this.expense_type_company_id;
    }

    public void setExpenseTypeCompanyId(String expense_type_company_id) {
        this.expense_type_company_id = expense_type_company_id;
    }

    public String getExpenseTypeId() {
        return this.expense_type_id;
    }

    public void setExpenseTypeId(String expense_type_id) {
        this.expense_type_id = expense_type_id;
    }

    public String getInvoiceVatRateCompanyId() {
        return this.invoice_vat_rate_company_id;
    }

    public void setInvoiceVatRateCompanyId(String invoice_vat_rate_company_id) {
        this.invoice_vat_rate_company_id = invoice_vat_rate_company_id;
    }

    public int getInvoiceVatRateId() {
        return this.invoice_vat_rate_id;
    }

    public void setInvoiceVatRateId(int invoice_vat_rate_id) {
        this.invoice_vat_rate_id = invoice_vat_rate_id;
    }

    public double getInvoiceTaxAmount() {
        return this.invoice_tax_amount;
    }

    public void setInvoiceTaxAmount(double invoice_tax_amount) {
        this.invoice_tax_amount = invoice_tax_amount;
    }

    public double getInvoiceVatAmount() {
        return this.invoice_vat_amount;
    }

    public void setInvoiceVatAmount(double invoice_vat_amount) {
        this.invoice_vat_amount = invoice_vat_amount;
    }

    public double getAmount() {
        return this.amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrencyId() {
        return this.currency_id;
    }

    public void setCurrencyId(String currency_id) {
        this.currency_id = currency_id;
    }

    public double getDomesticAmount() {
        return this.domestic_amount;
    }

    public void setDomesticAmount(double domestic_amount) {
        this.domestic_amount = domestic_amount;
    }

    public double getExchangeRateAuto() {
        return this.exchange_rate_auto;
    }

    public void setExchangeRateAuto(double exchange_rate_auto) {
        this.exchange_rate_auto = exchange_rate_auto;
    }

    public double getExchangeRateUser() {
        return this.exchange_rate_user;
    }

    public void setExchangeRateUser(double exchange_rate_user) {
        this.exchange_rate_user = exchange_rate_user;
    }

    public String getCountryId() {
        return this.country_id;
    }

    public void setCountryId(String country_id) {
        this.country_id = country_id;
    }

    public String getCityId() {
        return this.city_id;
    }

    public void setCityId(String city_id) {
        this.city_id = city_id;
    }

    public String getCoordinatesValue() {
        return this.coordinates_value;
    }

    public void setCoordinatesValue(String coordinates_value) {
        this.coordinates_value = coordinates_value;
    }

    public IHRDate getCheckinDate() {
        return this.checkin_date;
    }

    /**
     * The check-in and check-out setters accept any pair of dates; their order is not compared
     * anywhere here.
     */
    public void setCheckinDate(IHRDate checkin_date) {
        this.checkin_date = checkin_date;
    }

    public IHRDate getCheckoutDate() {
        return this.checkout_date;
    }

    public void setCheckoutDate(IHRDate checkout_date) {
        this.checkout_date = checkout_date;
    }

    public boolean getIsLocalBranchOffice() {
        return this.is_local_branch_office;
    }

    public void setIsLocalBranchOffice(boolean is_local_branch_office) {
        this.is_local_branch_office = is_local_branch_office;
    }

    public String getCarTypeCompanyId() {
        return this.car_type_company_id;
    }

    public void setCarTypeCompanyId(String car_type_company_id) {
        this.car_type_company_id = car_type_company_id;
    }

    public String getCarTypeId() {
        return this.car_type_id;
    }

    public void setCarTypeId(String car_type_id) {
        this.car_type_id = car_type_id;
    }

    public String getCarModelCompanyId() {
        return this.car_model_company_id;
    }

    public void setCarModelCompanyId(String car_model_company_id) {
        this.car_model_company_id = car_model_company_id;
    }

    public String getCarModelId() {
        return this.car_model_id;
    }

    public void setCarModelId(String car_model_id) {
        this.car_model_id = car_model_id;
    }

    public String getRefundTypeCompanyId() {
        return this.refund_type_company_id;
    }

    public void setRefundTypeCompanyId(String refund_type_company_id) {
        this.refund_type_company_id = refund_type_company_id;
    }

    public int getRefundTypeId() {
        return this.refund_type_id;
    }

    public void setRefundTypeId(int refund_type_id) {
        this.refund_type_id = refund_type_id;
    }

    public int getDistanceValue() {
        return this.distance_value;
    }

    public void setDistanceValue(int distance_value) {
        this.distance_value = distance_value;
    }

    public int getGuestsNr() {
        return this.guests_nr;
    }

    public void setGuestsNr(int guests_nr) {
        this.guests_nr = guests_nr;
    }

    public String getNotes() {
        return this.notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getOrigin() {
        return this.origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public double getDistance() {
        return this.distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public String getLicensePlate() {
        return this.license_plate;
    }

    public void setLicensePlate(String license_plate) {
        this.license_plate = license_plate;
    }

    public double getRefuelAmount() {
        return this.refuel_amount;
    }

    public void setRefuelAmount(double refuel_amount) {
        this.refuel_amount = refuel_amount;
    }

    public double getRefuelQuantity() {
        return this.refuel_quantity;
    }

    public void setRefuelQuantity(double refuel_quantity) {
        this.refuel_quantity = refuel_quantity;
    }

    public double getDistanceTotal() {
        return this.distance_total;
    }

    public void setDistanceTotal(double distance_total) {
        this.distance_total = distance_total;
    }

    public double getMileageStart() {
        return this.mileage_start;
    }

    public void setMileageStart(double mileage_start) {
        this.mileage_start = mileage_start;
    }

    public double getMileageEnd() {
        return this.mileage_end;
    }

    public void setMileageEnd(double mileage_end) {
        this.mileage_end = mileage_end;
    }

    public String getTravelCarAgreementId() {
        return this.travel_car_agreement_id;
    }

    public void setTravelCarAgreementId(String travel_car_agreement_id) {
        this.travel_car_agreement_id = travel_car_agreement_id;
    }

    public boolean getJoborderToBeInvoiced() {
        return this.joborder_to_be_invoiced;
    }

    public void setJoborderToBeInvoiced(boolean joborder_to_be_invoiced) {
        this.joborder_to_be_invoiced = joborder_to_be_invoiced;
    }

    public String getRouteId() {
        return this.route_id;
    }

    public void setRouteId(String route_id) {
        this.route_id = route_id;
    }

    /**
     * The ent_* accessors are plain pass-throughs; the value only reaches the database through the
     * bind methods below.
     */
    public String getEnt1() {
        return this.ent_1;
    }

    public void setEnt1(String ent_1) {
        this.ent_1 = ent_1;
    }

    public String getEnt2() {
        return this.ent_2;
    }

    public void setEnt2(String ent_2) {
        this.ent_2 = ent_2;
    }

    public String getEnt3() {
        return this.ent_3;
    }

    public void setEnt3(String ent_3) {
        this.ent_3 = ent_3;
    }

    public String getEnt4() {
        return this.ent_4;
    }

    public void setEnt4(String ent_4) {
        this.ent_4 = ent_4;
    }

    public String getEnt5() {
        return this.ent_5;
    }

    public void setEnt5(String ent_5) {
        this.ent_5 = ent_5;
    }

    public String getEnt6() {
        return this.ent_6;
    }

    public void setEnt6(String ent_6) {
        this.ent_6 = ent_6;
    }

    public String getEnt7() {
        return this.ent_7;
    }

    public void setEnt7(String ent_7) {
        this.ent_7 = ent_7;
    }

    public String getEnt8() {
        return this.ent_8;
    }

    public void setEnt8(String ent_8) {
        this.ent_8 = ent_8;
    }

    public String getEnt9() {
        return this.ent_9;
    }

    public void setEnt9(String ent_9) {
        this.ent_9 = ent_9;
    }

    public String getEnt10() {
        return this.ent_10;
    }

    public void setEnt10(String ent_10) {
        this.ent_10 = ent_10;
    }

    public String getEnt11() {
        return this.ent_11;
    }

    public void setEnt11(String ent_11) {
        this.ent_11 = ent_11;
    }

    public String getEnt12() {
        return this.ent_12;
    }

    public void setEnt12(String ent_12) {
        this.ent_12 = ent_12;
    }

    public String getEnt13() {
        return this.ent_13;
    }

    public void setEnt13(String ent_13) {
        this.ent_13 = ent_13;
    }

    public String getEnt14() {
        return this.ent_14;
    }

    public void setEnt14(String ent_14) {
        this.ent_14 = ent_14;
    }

    public String getEnt15() {
        return this.ent_15;
    }

    public void setEnt15(String ent_15) {
        this.ent_15 = ent_15;
    }

    public String getEnt16() {
        return this.ent_16;
    }

    public void setEnt16(String ent_16) {
        this.ent_16 = ent_16;
    }

    public String getEnt17() {
        return this.ent_17;
    }

    public void setEnt17(String ent_17) {
        this.ent_17 = ent_17;
    }

    public String getEnt18() {
        return this.ent_18;
    }

    public void setEnt18(String ent_18) {
        this.ent_18 = ent_18;
    }

    public String getEnt19() {
        return this.ent_19;
    }

    public void setEnt19(String ent_19) {
        this.ent_19 = ent_19;
    }

    public String getEnt20() {
        return this.ent_20;
    }

    public void setEnt20(String ent_20) {
        this.ent_20 = ent_20;
    }

    public String getEnt100() {
        return this.ent_100;
    }

    public void setEnt100(String ent_100) {
        this.ent_100 = ent_100;
    }

    public String getEnt101() {
        return this.ent_101;
    }

    public void setEnt101(String ent_101) {
        this.ent_101 = ent_101;
    }

    public String getEnt102() {
        return this.ent_102;
    }

    public void setEnt102(String ent_102) {
        this.ent_102 = ent_102;
    }

    public String getEnt103() {
        return this.ent_103;
    }

    public void setEnt103(String ent_103) {
        this.ent_103 = ent_103;
    }

    /**
     * Binds all 72 fields in the column order of getInsertString and getReplaceString, with
     * 1-based positions: row_uid at 1, the 68 declared fields at 2 to 69, then local_modified,
     * server_crc and sync_stamp at 70 to 72. The chained result of bind is not inspected and the
     * method returns true in every case, so any outcome of bind reaches the caller only through
     * err. Adding a column means adding it here, in every SQL string and in getDbValues at the
     * same position.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        statement.bind(this.row_uid, 1, err).bind(this.fk_report_company_id, 2, err).bind(this.fk_report_year, 3, err).bind(this.fk_report_nr, 4, err).bind(this.fk_travel_nr, 5, err).bind(this.fk_expense_ref_date, 6, err).bind(this.fk_expense_row_nr, 7, err).bind(this.doc_row_uid, 8, err).bind(this.expense_type_company_id, 9, err).bind(this.expense_type_id, 10, err).bind(this.invoice_vat_rate_company_id, 11, err).bind(this.invoice_vat_rate_id, 12, err).bind(this.invoice_tax_amount, 13, err).bind(this.invoice_vat_amount, 14, err).bind(this.amount, 15, err).bind(this.currency_id, 16, err).bind(this.domestic_amount, 17, err).bind(this.exchange_rate_auto, 18, err).bind(this.exchange_rate_user, 19, err).bind(this.country_id, 20, err).bind(this.city_id, 21, err).bind(this.coordinates_value, 22, err).bind(this.checkin_date, 23, err).bind(this.checkout_date, 24, err).bind(this.is_local_branch_office, 25, err).bind(this.car_type_company_id, 26, err).bind(this.car_type_id, 27, err).bind(this.car_model_company_id, 28, err).bind(this.car_model_id, 29, err).bind(this.refund_type_company_id, 30, err).bind(this.refund_type_id, 31, err).bind(this.distance_value, 32, err).bind(this.guests_nr, 33, err).bind(this.notes, 34, err).bind(this.origin, 35, err).bind(this.distance, 36, err).bind(this.license_plate, 37, err).bind(this.refuel_amount, 38, err).bind(this.refuel_quantity, 39, err).bind(this.distance_total, 40, err).bind(this.mileage_start, 41, err).bind(this.mileage_end, 42, err).bind(this.travel_car_agreement_id, 43, err).bind(this.joborder_to_be_invoiced, 44, err).bind(this.route_id, 45, err).bind(this.ent_1, 46, err).bind(this.ent_2, 47, err).bind(this.ent_3, 48, err).bind(this.ent_4, 49, err).bind(this.ent_5, 50, err).bind(this.ent_6, 51, err).bind(this.ent_7, 52, err).bind(this.ent_8, 53, err).bind(this.ent_9, 54, err).bind(this.ent_10, 55, err).bind(this.ent_11, 56, err).bind(this.ent_12, 57, err).bind(this.ent_13, 58, err).bind(this.ent_14, 59, err).bind(this.ent_15, 60, err).bind(this.ent_16, 61, err).bind(this.ent_17, 62, err).bind(this.ent_18, 63, err).bind(this.ent_19, 64, err).bind(this.ent_20, 65, err).bind(this.ent_100, 66, err).bind(this.ent_101, 67, err).bind(this.ent_102, 68, err).bind(this.ent_103, 69, err).bind(this.local_modified, 70, err).bind(this.server_crc, 71, err).bind(this.sync_stamp, 72, err);
        return true;
    }

    /**
     * Binds only row_uid at position 1, matching the single placeholder in the delete and
     * existence strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        statement.bind(this.row_uid, 1, err);
        return true;
    }

    /**
     * Binds in the order of getUpdateString: the 71 set columns take positions 1 to 71 and row_uid
     * moves to 72 for the where clause. Because row_uid is not in the set list, an update never
     * changes a row's key; with no row matching row_uid, the update touches nothing.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        statement.bind(this.fk_report_company_id, 1, err).bind(this.fk_report_year, 2, err).bind(this.fk_report_nr, 3, err).bind(this.fk_travel_nr, 4, err).bind(this.fk_expense_ref_date, 5, err).bind(this.fk_expense_row_nr, 6, err).bind(this.doc_row_uid, 7, err).bind(this.expense_type_company_id, 8, err).bind(this.expense_type_id, 9, err).bind(this.invoice_vat_rate_company_id, 10, err).bind(this.invoice_vat_rate_id, 11, err).bind(this.invoice_tax_amount, 12, err).bind(this.invoice_vat_amount, 13, err).bind(this.amount, 14, err).bind(this.currency_id, 15, err).bind(this.domestic_amount, 16, err).bind(this.exchange_rate_auto, 17, err).bind(this.exchange_rate_user, 18, err).bind(this.country_id, 19, err).bind(this.city_id, 20, err).bind(this.coordinates_value, 21, err).bind(this.checkin_date, 22, err).bind(this.checkout_date, 23, err).bind(this.is_local_branch_office, 24, err).bind(this.car_type_company_id, 25, err).bind(this.car_type_id, 26, err).bind(this.car_model_company_id, 27, err).bind(this.car_model_id, 28, err).bind(this.refund_type_company_id, 29, err).bind(this.refund_type_id, 30, err).bind(this.distance_value, 31, err).bind(this.guests_nr, 32, err).bind(this.notes, 33, err).bind(this.origin, 34, err).bind(this.distance, 35, err).bind(this.license_plate, 36, err).bind(this.refuel_amount, 37, err).bind(this.refuel_quantity, 38, err).bind(this.distance_total, 39, err).bind(this.mileage_start, 40, err).bind(this.mileage_end, 41, err).bind(this.travel_car_agreement_id, 42, err).bind(this.joborder_to_be_invoiced, 43, err).bind(this.route_id, 44, err).bind(this.ent_1, 45, err).bind(this.ent_2, 46, err).bind(this.ent_3, 47, err).bind(this.ent_4, 48, err).bind(this.ent_5, 49, err).bind(this.ent_6, 50, err).bind(this.ent_7, 51, err).bind(this.ent_8, 52, err).bind(this.ent_9, 53, err).bind(this.ent_10, 54, err).bind(this.ent_11, 55, err).bind(this.ent_12, 56, err).bind(this.ent_13, 57, err).bind(this.ent_14, 58, err).bind(this.ent_15, 59, err).bind(this.ent_16, 60, err).bind(this.ent_17, 61, err).bind(this.ent_18, 62, err).bind(this.ent_19, 63, err).bind(this.ent_20, 64, err).bind(this.ent_100, 65, err).bind(this.ent_101, 66, err).bind(this.ent_102, 67, err).bind(this.ent_103, 68, err).bind(this.local_modified, 69, err).bind(this.server_crc, 70, err).bind(this.sync_stamp, 71, err).bind(this.row_uid, 72, err);
        return true;
    }

    /**
     * DbBaseQuery parameters are set from index 0 here, while DbStatement binds above start at 1;
     * the single placeholder of getSelectByPrimaryKeyString receives row_uid.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery statement, errorInfo err) {
        statement.setParameter(this.row_uid, 0);
        return true;
    }

    /**
     * Reads the 72 columns starting at the zero-based offset position, in the same order as
     * getColumnsStringSTATIC, so a joined query whose select list places this table's columns from
     * index 10 can call getDbValues(rs, 10): row_uid comes from 10 and sync_stamp from 81. Passing
     * the current field value as the second argument selects the getValue overload for that
     * field's type. String columns are trimmed after reading; numbers, dates and booleans are
     * stored unchanged.
     */
    public void getDbValues(DbBaseQuery rs, int position) {
        this.row_uid = rs.getValue(position, this.row_uid).trim();
        this.fk_report_company_id = rs.getValue(position + 1, this.fk_report_company_id).trim();
        this.fk_report_year = rs.getValue(position + 2, this.fk_report_year);
        this.fk_report_nr = rs.getValue(position + 3, this.fk_report_nr);
        this.fk_travel_nr = rs.getValue(position + 4, this.fk_travel_nr);
        this.fk_expense_ref_date = rs.getValue(position + 5, this.fk_expense_ref_date);
        this.fk_expense_row_nr = rs.getValue(position + 6, this.fk_expense_row_nr);
        this.doc_row_uid = rs.getValue(position + 7, this.doc_row_uid).trim();
        this.expense_type_company_id = rs.getValue(position + 8, this.expense_type_company_id).trim();
        this.expense_type_id = rs.getValue(position + 9, this.expense_type_id).trim();
        this.invoice_vat_rate_company_id = rs.getValue(position + 10, this.invoice_vat_rate_company_id).trim();
        this.invoice_vat_rate_id = rs.getValue(position + 11, this.invoice_vat_rate_id);
        this.invoice_tax_amount = rs.getValue(position + 12, this.invoice_tax_amount);
        this.invoice_vat_amount = rs.getValue(position + 13, this.invoice_vat_amount);
        this.amount = rs.getValue(position + 14, this.amount);
        this.currency_id = rs.getValue(position + 15, this.currency_id).trim();
        this.domestic_amount = rs.getValue(position + 16, this.domestic_amount);
        this.exchange_rate_auto = rs.getValue(position + 17, this.exchange_rate_auto);
        this.exchange_rate_user = rs.getValue(position + 18, this.exchange_rate_user);
        this.country_id = rs.getValue(position + 19, this.country_id).trim();
        this.city_id = rs.getValue(position + 20, this.city_id).trim();
        this.coordinates_value = rs.getValue(position + 21, this.coordinates_value).trim();
        this.checkin_date = rs.getValue(position + 22, this.checkin_date);
        this.checkout_date = rs.getValue(position + 23, this.checkout_date);
        this.is_local_branch_office = rs.getValue(position + 24, this.is_local_branch_office);
        this.car_type_company_id = rs.getValue(position + 25, this.car_type_company_id).trim();
        this.car_type_id = rs.getValue(position + 26, this.car_type_id).trim();
        this.car_model_company_id = rs.getValue(position + 27, this.car_model_company_id).trim();
        this.car_model_id = rs.getValue(position + 28, this.car_model_id).trim();
        this.refund_type_company_id = rs.getValue(position + 29, this.refund_type_company_id).trim();
        this.refund_type_id = rs.getValue(position + 30, this.refund_type_id);
        this.distance_value = rs.getValue(position + 31, this.distance_value);
        this.guests_nr = rs.getValue(position + 32, this.guests_nr);
        this.notes = rs.getValue(position + 33, this.notes).trim();
        this.origin = rs.getValue(position + 34, this.origin).trim();
        this.distance = rs.getValue(position + 35, this.distance);
        this.license_plate = rs.getValue(position + 36, this.license_plate).trim();
        this.refuel_amount = rs.getValue(position + 37, this.refuel_amount);
        this.refuel_quantity = rs.getValue(position + 38, this.refuel_quantity);
        this.distance_total = rs.getValue(position + 39, this.distance_total);
        this.mileage_start = rs.getValue(position + 40, this.mileage_start);
        this.mileage_end = rs.getValue(position + 41, this.mileage_end);
        this.travel_car_agreement_id = rs.getValue(position + 42, this.travel_car_agreement_id).trim();
        this.joborder_to_be_invoiced = rs.getValue(position + 43, this.joborder_to_be_invoiced);
        this.route_id = rs.getValue(position + 44, this.route_id).trim();
        this.ent_1 = rs.getValue(position + 45, this.ent_1).trim();
        this.ent_2 = rs.getValue(position + 46, this.ent_2).trim();
        this.ent_3 = rs.getValue(position + 47, this.ent_3).trim();
        this.ent_4 = rs.getValue(position + 48, this.ent_4).trim();
        this.ent_5 = rs.getValue(position + 49, this.ent_5).trim();
        this.ent_6 = rs.getValue(position + 50, this.ent_6).trim();
        this.ent_7 = rs.getValue(position + 51, this.ent_7).trim();
        this.ent_8 = rs.getValue(position + 52, this.ent_8).trim();
        this.ent_9 = rs.getValue(position + 53, this.ent_9).trim();
        this.ent_10 = rs.getValue(position + 54, this.ent_10).trim();
        this.ent_11 = rs.getValue(position + 55, this.ent_11).trim();
        this.ent_12 = rs.getValue(position + 56, this.ent_12).trim();
        this.ent_13 = rs.getValue(position + 57, this.ent_13).trim();
        this.ent_14 = rs.getValue(position + 58, this.ent_14).trim();
        this.ent_15 = rs.getValue(position + 59, this.ent_15).trim();
        this.ent_16 = rs.getValue(position + 60, this.ent_16).trim();
        this.ent_17 = rs.getValue(position + 61, this.ent_17).trim();
        this.ent_18 = rs.getValue(position + 62, this.ent_18).trim();
        this.ent_19 = rs.getValue(position + 63, this.ent_19).trim();
        this.ent_20 = rs.getValue(position + 64, this.ent_20).trim();
        this.ent_100 = rs.getValue(position + 65, this.ent_100).trim();
        this.ent_101 = rs.getValue(position + 66, this.ent_101).trim();
        this.ent_102 = rs.getValue(position + 67, this.ent_102).trim();
        this.ent_103 = rs.getValue(position + 68, this.ent_103).trim();
        // The three inherited columns come last, at offsets 69 to 71, and are read without
        // trimming like the other non-string columns.
        this.local_modified = rs.getValue(position + 69, this.local_modified);
        this.server_crc = rs.getValue(position + 70, this.server_crc);
        this.sync_stamp = rs.getValue(position + 71, this.sync_stamp);
    }

    /**
     * Shorthand for a result set that holds this table's columns alone, starting at index 0, as
     * from getSelectStringSTATIC or getFullIteratorString.
     */
    public void getDbValues(DbBaseQuery rs) {
        this.getDbValues(rs, 0);
    }

    /**
     * getFullIteratorString has no placeholders, so there is nothing to bind and the query is left
     * untouched.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo reporter) {
        return true;
    }

    public void cloneValues(DbBidirectionalDao from) {
    }

    /**
     * Runs the superclass reset first, then sets each field declared here to its blank value:
     * empty string, 0, 0.0, false, or HRDate.zero() for dates. row_uid, local_modified, server_crc
     * and sync_stamp are not assigned in this method. After this call every string getter here
     * returns a non-null value until a setter stores null.
     */
    public void emptyValues() {
        super.emptyValues();
        this.fk_report_company_id = "";
        this.fk_report_year = 0;
        this.fk_report_nr = 0;
        this.fk_travel_nr = 0;
        this.fk_expense_ref_date = HRDate.zero();
        this.fk_expense_row_nr = 0;
        this.doc_row_uid = "";
        this.expense_type_company_id = "";
        this.expense_type_id = "";
        this.invoice_vat_rate_company_id = "";
        this.invoice_vat_rate_id = 0;
        this.invoice_tax_amount = 0.0D;
        this.invoice_vat_amount = 0.0D;
        this.amount = 0.0D;
        this.currency_id = "";
        this.domestic_amount = 0.0D;
        this.exchange_rate_auto = 0.0D;
        this.exchange_rate_user = 0.0D;
        this.country_id = "";
        this.city_id = "";
        this.coordinates_value = "";
        this.checkin_date = HRDate.zero();
        this.checkout_date = HRDate.zero();
        this.is_local_branch_office = false;
        this.car_type_company_id = "";
        this.car_type_id = "";
        this.car_model_company_id = "";
        this.car_model_id = "";
        this.refund_type_company_id = "";
        this.refund_type_id = 0;
        this.distance_value = 0;
        this.guests_nr = 0;
        this.notes = "";
        this.origin = "";
        this.distance = 0.0D;
        this.license_plate = "";
        this.refuel_amount = 0.0D;
        this.refuel_quantity = 0.0D;
        this.distance_total = 0.0D;
        this.mileage_start = 0.0D;
        this.mileage_end = 0.0D;
        this.travel_car_agreement_id = "";
        this.joborder_to_be_invoiced = false;
        this.route_id = "";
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
    }

    /**
     * Builds the text from a list holding only row_uid, so two rows with the same key give the
     * same string whatever their other fields hold.
     */
    public String toString() {
        return StringUtilities.join("/", Arrays.asList(this.row_uid));
    }

    /**
     * Hashes the toString text, which depends on row_uid alone, so rows that are equal under
     * equals also share a hash code and can be used as keys in hash-based collections.
     */
    public int hashCode() {
        return this.toString().hashCode();
    }

    /**
     * Equality compares only row_uid through StringUtilities.Equal; since the instanceof check
     * names this abstract class, two instances of different subclasses with the same row_uid
     * compare equal.
     */
    public boolean equals(Object obj) {
        return obj instanceof HTRReportTravelExpenseDAO && StringUtilities.Equal(((HTRReportTravelExpenseDAO)obj).row_uid, this.row_uid);
    }

    /**
     * The count is 72 columns: row_uid, the 68 fields declared here, and local_modified,
     * server_crc and sync_stamp; it must change together with the SQL strings, the binders and
     * getDbValues.
     */
    public static int getFieldCountSTATIC() {
        return 72;
    }

    /**
     * The table name is repeated literally in each SQL string below, so renaming the table means
     * changing those strings as well as this method.
     */
    public static String getTableNameSTATIC() {
        return "htr_report_travel_expense";
    }

    /**
     * One placeholder filled by bindStatementByPrimaryKey with row_uid; if no row has that key,
     * nothing is deleted.
     */
    protected String getDeleteString() {
        return "delete from htr_report_travel_expense where row_uid = ?";
    }

    /**
     * Returns a single boolean-like value for row_uid, bound at position 1; limit 1 stops the
     * inner scan at the first match.
     */
    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_report_travel_expense where row_uid = ? limit 1)";
    }

    /**
     * Selects every column of every row with no where clause and no ordering, so rows come back in
     * whatever order the database returns; bindFullIterator therefore binds nothing.
     */
    protected String getFullIteratorString() {
        return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_expense_ref_date, fk_expense_row_nr, doc_row_uid, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_report_travel_expense";
    }

    /**
     * Column list and 72 placeholders follow the order of bindAllColumns; a second insert with an
     * existing row_uid depends on the table's key constraint.
     */
    protected String getInsertString() {
        return "insert into htr_report_travel_expense(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_expense_ref_date, fk_expense_row_nr, doc_row_uid, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Same columns and placeholders as the insert string, so bindAllColumns fills it too; in
     * databases that accept REPLACE INTO, a row with the same key is removed and the new values
     * inserted in its place.
     */
    protected String getReplaceString() {
        return "replace into htr_report_travel_expense(row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_expense_ref_date, fk_expense_row_nr, doc_row_uid, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Selects the full column list for the single row whose row_uid fills the placeholder, in the
     * order getDbValues reads with offset 0.
     */
    protected String getSelectByPrimaryKeyString() {
        return "select row_uid, fk_report_company_id, fk_report_year, fk_report_nr, fk_travel_nr, fk_expense_ref_date, fk_expense_row_nr, doc_row_uid, expense_type_company_id, expense_type_id, invoice_vat_rate_company_id, invoice_vat_rate_id, invoice_tax_amount, invoice_vat_amount, amount, currency_id, domestic_amount, exchange_rate_auto, exchange_rate_user, country_id, city_id, coordinates_value, checkin_date, checkout_date, is_local_branch_office, car_type_company_id, car_type_id, car_model_company_id, car_model_id, refund_type_company_id, refund_type_id, distance_value, guests_nr, notes, origin, distance, license_plate, refuel_amount, refuel_quantity, distance_total, mileage_start, mileage_end, travel_car_agreement_id, joborder_to_be_invoiced, route_id, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_report_travel_expense where row_uid = ?";
    }

    /**
     * Sets 71 columns and keeps row_uid for the where clause as the 72nd placeholder, matching
     * bindForFullUpdate; every column is overwritten, so the fields must hold current values
     * before the call.
     */
    protected String getUpdateString() {
        return "update htr_report_travel_expense set fk_report_company_id = ?, fk_report_year = ?, fk_report_nr = ?, fk_travel_nr = ?, fk_expense_ref_date = ?, fk_expense_row_nr = ?, doc_row_uid = ?, expense_type_company_id = ?, expense_type_id = ?, invoice_vat_rate_company_id = ?, invoice_vat_rate_id = ?, invoice_tax_amount = ?, invoice_vat_amount = ?, amount = ?, currency_id = ?, domestic_amount = ?, exchange_rate_auto = ?, exchange_rate_user = ?, country_id = ?, city_id = ?, coordinates_value = ?, checkin_date = ?, checkout_date = ?, is_local_branch_office = ?, car_type_company_id = ?, car_type_id = ?, car_model_company_id = ?, car_model_id = ?, refund_type_company_id = ?, refund_type_id = ?, distance_value = ?, guests_nr = ?, notes = ?, origin = ?, distance = ?, license_plate = ?, refuel_amount = ?, refuel_quantity = ?, distance_total = ?, mileage_start = ?, mileage_end = ?, travel_car_agreement_id = ?, joborder_to_be_invoiced = ?, route_id = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where row_uid = ?";
    }
}
