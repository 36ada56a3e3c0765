/*
 * Maps rows of the expense_types_htr table to one mutable object: 45 columns are held as fields
 * here, and sync_stamp comes from the superclass. Each row is identified by the pair company_id
 * and type_id. The SQL strings give the statements for select, insert, replace, update, delete,
 * existence check and per-company iteration, and the bind methods fill their placeholders.
 * getDbValues copies a result row back into the fields. The insert, replace and select lists,
 * bindAllColumns and getDbValues share one column order, while the update moves the key to the
 * end. Adding or moving a column therefore means editing all of them together and the count of 46.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Abstract, so objects exist only as subclasses. sync_stamp is used throughout but not declared
 * here, so it is inherited from DbSyncableDao or one of its ancestors.
 */
abstract public class HTRExpenseTypeDAO extends DbSyncableDao {

	/**
	 * Together with type_id this forms the row key. It is used in every where clause and in
	 * equals, hashCode and toString. emptyValues does not clear it.
	 */
	protected String company_id;
	/**
	 * Second half of the key. It is bound after company_id in every key filter, except the full
	 * iterator, which filters by company alone.
	 */
	protected String type_id;
	protected String description;
	protected String icon_id;
	protected String payment_type_company_id;
	protected String payment_type_id;
	/**
	 * Each boolean field maps to one boolean column. It is bound and read as a boolean with no
	 * trimming, and emptyValues resets it to false.
	 */
	protected boolean has_mandatory_attachment;
	protected boolean has_dates;
	protected boolean has_mandatory_dates;
	protected boolean allow_repeated_expense_per_day;
	protected boolean has_detection;
	protected boolean has_place;
	protected boolean has_mandatory_place;
	protected boolean has_mandatory_notes;
	protected boolean has_fixed_amount;
	/**
	 * Stored and bound as an int, and reset to 0 by emptyValues.
	 */
	protected int view_order;
	protected String default_document_type;
	protected String default_vat_rate_company_id;
	/**
	 * The only int among the id-like fields; the others are String. So it is bound and read as an
	 * int and reset to 0 rather than to an empty string.
	 */
	protected int default_vat_rate_id;
	protected String default_supplier_company_id;
	protected String default_supplier_id;
	protected boolean disable_mandatory_attach_efa;
	protected boolean has_in_out_place_expense;
	protected boolean has_editable_type_doc;
	protected boolean has_job_order;
	protected boolean has_mandatory_job_order;
	protected boolean has_cost_center;
	protected boolean has_guest;
	protected boolean has_mandatory_guest;
	protected boolean guest_mode_allow_internal;
	protected boolean guest_mode_allow_external;
	protected boolean guest_mode_has_external_mandatory_fields;
	protected boolean can_add;
	protected boolean has_distance;
	protected boolean has_mandatory_distance;
	protected boolean has_license_plate;
	protected boolean has_mandatory_license_plate;
	protected boolean has_assigned_car_data;
	protected boolean has_mandatory_assigned_car_data;
	protected boolean has_pool_car_data;
	protected boolean has_mandatory_pool_car_data;
	protected boolean has_acc_ref;
	protected boolean has_htr_entity_4;
	protected boolean allow_htr_entity_and_cost_center_together;
	protected boolean has_job_order_invoice;

	/**
	 * The instance forms return exactly what the static forms return, so the same values are
	 * reachable with or without an object.
	 */
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	/**
	 * Always the same literal that every SQL string in this class uses.
	 */
	public String getTableName() {
		return getTableNameSTATIC();
	}

	/**
	 * Returns the unfiltered select built from getColumnsStringSTATIC with no table prefix.
	 */
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	/**
	 * A non-null pTableName is put before every column followed by a dot, and null gives bare
	 * names. For example, "e" yields "e.company_id, e.type_id, ..., e.sync_stamp " and null yields
	 * "company_id, type_id, ..., sync_stamp ". The list ends with a space and holds the same 46
	 * columns, in the same order, that getDbValues reads.
	 */
	public static String getColumnsStringSTATIC(String pTableName) {
		// %1$s reuses the single prefix argument for all 46 columns, so only one argument is
		// passed to format.
		return String.format("%1$scompany_id, %1$stype_id, %1$sdescription, %1$sicon_id, %1$spayment_type_company_id, %1$spayment_type_id, %1$shas_mandatory_attachment, %1$shas_dates, %1$shas_mandatory_dates, %1$sallow_repeated_expense_per_day, %1$shas_detection, %1$shas_place, %1$shas_mandatory_place, %1$shas_mandatory_notes, %1$shas_fixed_amount, %1$sview_order, %1$sdefault_document_type, %1$sdefault_vat_rate_company_id, %1$sdefault_vat_rate_id, %1$sdefault_supplier_company_id, %1$sdefault_supplier_id, %1$sdisable_mandatory_attach_efa, %1$shas_in_out_place_expense, %1$shas_editable_type_doc, %1$shas_job_order, %1$shas_mandatory_job_order, %1$shas_cost_center, %1$shas_guest, %1$shas_mandatory_guest, %1$sguest_mode_allow_internal, %1$sguest_mode_allow_external, %1$sguest_mode_has_external_mandatory_fields, %1$scan_add, %1$shas_distance, %1$shas_mandatory_distance, %1$shas_license_plate, %1$shas_mandatory_license_plate, %1$shas_assigned_car_data, %1$shas_mandatory_assigned_car_data, %1$shas_pool_car_data, %1$shas_mandatory_pool_car_data, %1$shas_acc_ref, %1$shas_htr_entity_4, %1$sallow_htr_entity_and_cost_center_together, %1$shas_job_order_invoice, %1$ssync_stamp ", pTableName!=null?pTableName+".":"");
	}

	/**
	 * Has no where clause and ends with a space, so callers can append conditions directly. With
	 * no prefix it yields "select company_id, ..., sync_stamp  from expense_types_htr ".
	 */
	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	public String getCompanyId() {
		return company_id;
	}

	/**
	 * Changing a key field changes the result of equals and hashCode. An object placed in a
	 * hash-based collection and then given a new company_id or type_id can no longer be found
	 * there under its new hash.
	 */
	public void setCompanyId(String pCompanyId) {
		company_id = pCompanyId;
	}

	public String getTypeId() {
		return type_id;
	}

	public void setTypeId(String pTypeId) {
		type_id = pTypeId;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Setters store values exactly as given. Only getDbValues trims String columns, so a value set
	 * with surrounding spaces comes back without them after a write and a read.
	 */
	public void setDescription(String pDescription) {
		description = pDescription;
	}

	public String getIconId() {
		return icon_id;
	}

	public void setIconId(String pIconId) {
		icon_id = pIconId;
	}

	public String getPaymentTypeCompanyId() {
		return payment_type_company_id;
	}

	public void setPaymentTypeCompanyId(String pPaymentTypeCompanyId) {
		payment_type_company_id = pPaymentTypeCompanyId;
	}

	public String getPaymentTypeId() {
		return payment_type_id;
	}

	public void setPaymentTypeId(String pPaymentTypeId) {
		payment_type_id = pPaymentTypeId;
	}

	public boolean getHasMandatoryAttachment() {
		return has_mandatory_attachment;
	}

	public void setHasMandatoryAttachment(boolean pHasMandatoryAttachment) {
		has_mandatory_attachment = pHasMandatoryAttachment;
	}

	public boolean getHasDates() {
		return has_dates;
	}

	public void setHasDates(boolean pHasDates) {
		has_dates = pHasDates;
	}

	public boolean getHasMandatoryDates() {
		return has_mandatory_dates;
	}

	public void setHasMandatoryDates(boolean pHasMandatoryDates) {
		has_mandatory_dates = pHasMandatoryDates;
	}

	public boolean getAllowRepeatedExpensePerDay() {
		return allow_repeated_expense_per_day;
	}

	public void setAllowRepeatedExpensePerDay(boolean pAllowRepeatedExpensePerDay) {
		allow_repeated_expense_per_day = pAllowRepeatedExpensePerDay;
	}

	public boolean getHasDetection() {
		return has_detection;
	}

	public void setHasDetection(boolean pHasDetection) {
		has_detection = pHasDetection;
	}

	public boolean getHasPlace() {
		return has_place;
	}

	public void setHasPlace(boolean pHasPlace) {
		has_place = pHasPlace;
	}

	public boolean getHasMandatoryPlace() {
		return has_mandatory_place;
	}

	public void setHasMandatoryPlace(boolean pHasMandatoryPlace) {
		has_mandatory_place = pHasMandatoryPlace;
	}

	public boolean getHasMandatoryNotes() {
		return has_mandatory_notes;
	}

	public void setHasMandatoryNotes(boolean pHasMandatoryNotes) {
		has_mandatory_notes = pHasMandatoryNotes;
	}

	public boolean getHasFixedAmount() {
		return has_fixed_amount;
	}

	public void setHasFixedAmount(boolean pHasFixedAmount) {
		has_fixed_amount = pHasFixedAmount;
	}

	public int getViewOrder() {
		return view_order;
	}

	public void setViewOrder(int pViewOrder) {
		view_order = pViewOrder;
	}

	public String getDefaultDocumentType() {
		return default_document_type;
	}

	public void setDefaultDocumentType(String pDefaultDocumentType) {
		default_document_type = pDefaultDocumentType;
	}

	public String getDefaultVatRateCompanyId() {
		return default_vat_rate_company_id;
	}

	public void setDefaultVatRateCompanyId(String pDefaultVatRateCompanyId) {
		default_vat_rate_company_id = pDefaultVatRateCompanyId;
	}

	public int getDefaultVatRateId() {
		return default_vat_rate_id;
	}

	public void setDefaultVatRateId(int pDefaultVatRateId) {
		default_vat_rate_id = pDefaultVatRateId;
	}

	public String getDefaultSupplierCompanyId() {
		return default_supplier_company_id;
	}

	public void setDefaultSupplierCompanyId(String pDefaultSupplierCompanyId) {
		default_supplier_company_id = pDefaultSupplierCompanyId;
	}

	public String getDefaultSupplierId() {
		return default_supplier_id;
	}

	public void setDefaultSupplierId(String pDefaultSupplierId) {
		default_supplier_id = pDefaultSupplierId;
	}

	public boolean getDisableMandatoryAttachEfa() {
		return disable_mandatory_attach_efa;
	}

	public void setDisableMandatoryAttachEfa(boolean pDisableMandatoryAttachEfa) {
		disable_mandatory_attach_efa = pDisableMandatoryAttachEfa;
	}

	public boolean getHasInOutPlaceExpense() {
		return has_in_out_place_expense;
	}

	public void setHasInOutPlaceExpense(boolean pHasInOutPlaceExpense) {
		has_in_out_place_expense = pHasInOutPlaceExpense;
	}

	public boolean getHasEditableTypeDoc() {
		return has_editable_type_doc;
	}

	public void setHasEditableTypeDoc(boolean pHasEditableTypeDoc) {
		has_editable_type_doc = pHasEditableTypeDoc;
	}

	public boolean getHasJobOrder() {
		return has_job_order;
	}

	public void setHasJobOrder(boolean pHasJobOrder) {
		has_job_order = pHasJobOrder;
	}

	public boolean getHasMandatoryJobOrder() {
		return has_mandatory_job_order;
	}

	public void setHasMandatoryJobOrder(boolean pHasMandatoryJobOrder) {
		has_mandatory_job_order = pHasMandatoryJobOrder;
	}

	public boolean getHasCostCenter() {
		return has_cost_center;
	}

	public void setHasCostCenter(boolean pHasCostCenter) {
		has_cost_center = pHasCostCenter;
	}

	public boolean getHasGuest() {
		return has_guest;
	}

	public void setHasGuest(boolean pHasGuest) {
		has_guest = pHasGuest;
	}

	public boolean getHasMandatoryGuest() {
		return has_mandatory_guest;
	}

	public void setHasMandatoryGuest(boolean pHasMandatoryGuest) {
		has_mandatory_guest = pHasMandatoryGuest;
	}

	public boolean getGuestModeAllowInternal() {
		return guest_mode_allow_internal;
	}

	public void setGuestModeAllowInternal(boolean pGuestModeAllowInternal) {
		guest_mode_allow_internal = pGuestModeAllowInternal;
	}

	public boolean getGuestModeAllowExternal() {
		return guest_mode_allow_external;
	}

	public void setGuestModeAllowExternal(boolean pGuestModeAllowExternal) {
		guest_mode_allow_external = pGuestModeAllowExternal;
	}

	public boolean getGuestModeHasExternalMandatoryFields() {
		return guest_mode_has_external_mandatory_fields;
	}

	public void setGuestModeHasExternalMandatoryFields(boolean pGuestModeHasExternalMandatoryFields) {
		guest_mode_has_external_mandatory_fields = pGuestModeHasExternalMandatoryFields;
	}

	public boolean getCanAdd() {
		return can_add;
	}

	public void setCanAdd(boolean pCanAdd) {
		can_add = pCanAdd;
	}

	public boolean getHasDistance() {
		return has_distance;
	}

	public void setHasDistance(boolean pHasDistance) {
		has_distance = pHasDistance;
	}

	public boolean getHasMandatoryDistance() {
		return has_mandatory_distance;
	}

	public void setHasMandatoryDistance(boolean pHasMandatoryDistance) {
		has_mandatory_distance = pHasMandatoryDistance;
	}

	public boolean getHasLicensePlate() {
		return has_license_plate;
	}

	public void setHasLicensePlate(boolean pHasLicensePlate) {
		has_license_plate = pHasLicensePlate;
	}

	public boolean getHasMandatoryLicensePlate() {
		return has_mandatory_license_plate;
	}

	public void setHasMandatoryLicensePlate(boolean pHasMandatoryLicensePlate) {
		has_mandatory_license_plate = pHasMandatoryLicensePlate;
	}

	public boolean getHasAssignedCarData() {
		return has_assigned_car_data;
	}

	public void setHasAssignedCarData(boolean pHasAssignedCarData) {
		has_assigned_car_data = pHasAssignedCarData;
	}

	public boolean getHasMandatoryAssignedCarData() {
		return has_mandatory_assigned_car_data;
	}

	public void setHasMandatoryAssignedCarData(boolean pHasMandatoryAssignedCarData) {
		has_mandatory_assigned_car_data = pHasMandatoryAssignedCarData;
	}

	public boolean getHasPoolCarData() {
		return has_pool_car_data;
	}

	public void setHasPoolCarData(boolean pHasPoolCarData) {
		has_pool_car_data = pHasPoolCarData;
	}

	public boolean getHasMandatoryPoolCarData() {
		return has_mandatory_pool_car_data;
	}

	public void setHasMandatoryPoolCarData(boolean pHasMandatoryPoolCarData) {
		has_mandatory_pool_car_data = pHasMandatoryPoolCarData;
	}

	public boolean getHasAccRef() {
		return has_acc_ref;
	}

	public void setHasAccRef(boolean pHasAccRef) {
		has_acc_ref = pHasAccRef;
	}

	public boolean getHasHtrEntity4() {
		return has_htr_entity_4;
	}

	public void setHasHtrEntity4(boolean pHasHtrEntity4) {
		has_htr_entity_4 = pHasHtrEntity4;
	}

	public boolean getAllowHtrEntityAndCostCenterTogether() {
		return allow_htr_entity_and_cost_center_together;
	}

	public void setAllowHtrEntityAndCostCenterTogether(boolean pAllowHtrEntityAndCostCenterTogether) {
		allow_htr_entity_and_cost_center_together = pAllowHtrEntityAndCostCenterTogether;
	}

	public boolean getHasJobOrderInvoice() {
		return has_job_order_invoice;
	}

	public void setHasJobOrderInvoice(boolean pHasJobOrderInvoice) {
		has_job_order_invoice = pHasJobOrderInvoice;
	}

	/**
	 * Fills the 46 placeholders of getInsertString or getReplaceString in their column order, with
	 * 1-based positions. Position 1 is company_id and position 46 is sync_stamp. The same error
	 * object goes to every chained bind, and the method returns true in every case.
	 */
	protected boolean bindAllColumns(DbStatement pStmt, errorInfo error) {
		pStmt
			.bind(company_id, 1, error)
			.bind(type_id, 2, error)
			.bind(description, 3, error)
			.bind(icon_id, 4, error)
			.bind(payment_type_company_id, 5, error)
			.bind(payment_type_id, 6, error)
			.bind(has_mandatory_attachment, 7, error)
			.bind(has_dates, 8, error)
			.bind(has_mandatory_dates, 9, error)
			.bind(allow_repeated_expense_per_day, 10, error)
			.bind(has_detection, 11, error)
			.bind(has_place, 12, error)
			.bind(has_mandatory_place, 13, error)
			.bind(has_mandatory_notes, 14, error)
			.bind(has_fixed_amount, 15, error)
			.bind(view_order, 16, error)
			.bind(default_document_type, 17, error)
			.bind(default_vat_rate_company_id, 18, error)
			.bind(default_vat_rate_id, 19, error)
			.bind(default_supplier_company_id, 20, error)
			.bind(default_supplier_id, 21, error)
			.bind(disable_mandatory_attach_efa, 22, error)
			.bind(has_in_out_place_expense, 23, error)
			.bind(has_editable_type_doc, 24, error)
			.bind(has_job_order, 25, error)
			.bind(has_mandatory_job_order, 26, error)
			.bind(has_cost_center, 27, error)
			.bind(has_guest, 28, error)
			.bind(has_mandatory_guest, 29, error)
			.bind(guest_mode_allow_internal, 30, error)
			.bind(guest_mode_allow_external, 31, error)
			.bind(guest_mode_has_external_mandatory_fields, 32, error)
			.bind(can_add, 33, error)
			.bind(has_distance, 34, error)
			.bind(has_mandatory_distance, 35, error)
			.bind(has_license_plate, 36, error)
			.bind(has_mandatory_license_plate, 37, error)
			.bind(has_assigned_car_data, 38, error)
			.bind(has_mandatory_assigned_car_data, 39, error)
			.bind(has_pool_car_data, 40, error)
			.bind(has_mandatory_pool_car_data, 41, error)
			.bind(has_acc_ref, 42, error)
			.bind(has_htr_entity_4, 43, error)
			.bind(allow_htr_entity_and_cost_center_together, 44, error)
			.bind(has_job_order_invoice, 45, error)
			.bind(sync_stamp, 46, error);
		return true;
	}

	/**
	 * Binds the key to positions 1 and 2. This matches the two placeholders, company_id then
	 * type_id, in getDeleteString and getExistenceQueryString.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement pStmt, errorInfo error) {
		pStmt 
			.bind(company_id, 1, error)
			.bind(type_id, 2, error);
		return true;
	}

	/**
	 * Follows getUpdateString: the 43 set columns come first, then sync_stamp at 44, and the key
	 * goes last at 45 and 46 for the where clause. Unlike bindAllColumns, the positions here do
	 * not match the insert order. Copying from that method would shift every value by two and bind
	 * the key into the set list.
	 */
	protected boolean bindForFullUpdate(DbStatement pStmt, errorInfo error) {
		pStmt
			.bind(description, 1, error)
			.bind(icon_id, 2, error)
			.bind(payment_type_company_id, 3, error)
			.bind(payment_type_id, 4, error)
			.bind(has_mandatory_attachment, 5, error)
			.bind(has_dates, 6, error)
			.bind(has_mandatory_dates, 7, error)
			.bind(allow_repeated_expense_per_day, 8, error)
			.bind(has_detection, 9, error)
			.bind(has_place, 10, error)
			.bind(has_mandatory_place, 11, error)
			.bind(has_mandatory_notes, 12, error)
			.bind(has_fixed_amount, 13, error)
			.bind(view_order, 14, error)
			.bind(default_document_type, 15, error)
			.bind(default_vat_rate_company_id, 16, error)
			.bind(default_vat_rate_id, 17, error)
			.bind(default_supplier_company_id, 18, error)
			.bind(default_supplier_id, 19, error)
			.bind(disable_mandatory_attach_efa, 20, error)
			.bind(has_in_out_place_expense, 21, error)
			.bind(has_editable_type_doc, 22, error)
			.bind(has_job_order, 23, error)
			.bind(has_mandatory_job_order, 24, error)
			.bind(has_cost_center, 25, error)
			.bind(has_guest, 26, error)
			.bind(has_mandatory_guest, 27, error)
			.bind(guest_mode_allow_internal, 28, error)
			.bind(guest_mode_allow_external, 29, error)
			.bind(guest_mode_has_external_mandatory_fields, 30, error)
			.bind(can_add, 31, error)
			.bind(has_distance, 32, error)
			.bind(has_mandatory_distance, 33, error)
			.bind(has_license_plate, 34, error)
			.bind(has_mandatory_license_plate, 35, error)
			.bind(has_assigned_car_data, 36, error)
			.bind(has_mandatory_assigned_car_data, 37, error)
			.bind(has_pool_car_data, 38, error)
			.bind(has_mandatory_pool_car_data, 39, error)
			.bind(has_acc_ref, 40, error)
			.bind(has_htr_entity_4, 41, error)
			.bind(allow_htr_entity_and_cost_center_together, 42, error)
			.bind(has_job_order_invoice, 43, error)
			.bind(sync_stamp, 44, error)
			.bind(company_id, 45, error)
			.bind(type_id, 46, error);
		return true;
	}

	/**
	 * Fills the two placeholders of getSelectByPrimaryKeyString through DbBaseQuery. Its
	 * parameters are numbered from 0 here, unlike the DbStatement binds, which start at 1: index 0
	 * is company_id and index 1 is type_id.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery pQuery, errorInfo error) {
		pQuery.setParameter(company_id, 0);
		pQuery.setParameter(type_id, 1);
		return true;
	}

	/**
	 * Binds only company_id, the single placeholder of getFullIteratorString. The query therefore
	 * returns every expense type of one company, and type_id plays no part.
	 */
	protected boolean bindFullIterator(DbBaseQuery pQuery, errorInfo error) {
		pQuery
			.setParameter(company_id, 0);
		return true;
	}

	/**
	 * Reads one row whose first column of this class sits at offset, so these columns can follow
	 * other columns in a wider result. For example, with offset 3 company_id comes from index 3
	 * and sync_stamp from index 48. Each call passes the current field value as the second
	 * argument, and its static type selects the matching getValue overload. String columns are
	 * trimmed; booleans, ints and sync_stamp are stored as returned.
	 */
	public void getDbValues(DbBaseQuery pQuery, int offset) {
		// trim removes padding that the database may return around fixed-width text, so keys
		// compare equal in equals and toString.
		company_id = (pQuery.getValue(offset, company_id)).trim();
		type_id = (pQuery.getValue(offset+1, type_id)).trim();
		description = (pQuery.getValue(offset+2, description)).trim();
		icon_id = (pQuery.getValue(offset+3, icon_id)).trim();
		payment_type_company_id = (pQuery.getValue(offset+4, payment_type_company_id)).trim();
		payment_type_id = (pQuery.getValue(offset+5, payment_type_id)).trim();
		has_mandatory_attachment = pQuery.getValue(offset + 6, has_mandatory_attachment);
		has_dates = pQuery.getValue(offset + 7, has_dates);
		has_mandatory_dates = pQuery.getValue(offset + 8, has_mandatory_dates);
		allow_repeated_expense_per_day = pQuery.getValue(offset + 9, allow_repeated_expense_per_day);
		has_detection = pQuery.getValue(offset + 10, has_detection);
		has_place = pQuery.getValue(offset + 11, has_place);
		has_mandatory_place = pQuery.getValue(offset + 12, has_mandatory_place);
		has_mandatory_notes = pQuery.getValue(offset + 13, has_mandatory_notes);
		has_fixed_amount = pQuery.getValue(offset + 14, has_fixed_amount);
		// view_order is an int, so its int overload is used and there is no trim, unlike the
		// String columns around it.
		view_order = pQuery.getValue(offset + 15, view_order);
		default_document_type = (pQuery.getValue(offset+16, default_document_type)).trim();
		default_vat_rate_company_id = (pQuery.getValue(offset+17, default_vat_rate_company_id)).trim();
		default_vat_rate_id = pQuery.getValue(offset + 18, default_vat_rate_id);
		default_supplier_company_id = (pQuery.getValue(offset+19, default_supplier_company_id)).trim();
		default_supplier_id = (pQuery.getValue(offset+20, default_supplier_id)).trim();
		disable_mandatory_attach_efa = pQuery.getValue(offset + 21, disable_mandatory_attach_efa);
		has_in_out_place_expense = pQuery.getValue(offset + 22, has_in_out_place_expense);
		has_editable_type_doc = pQuery.getValue(offset + 23, has_editable_type_doc);
		has_job_order = pQuery.getValue(offset + 24, has_job_order);
		has_mandatory_job_order = pQuery.getValue(offset + 25, has_mandatory_job_order);
		has_cost_center = pQuery.getValue(offset + 26, has_cost_center);
		has_guest = pQuery.getValue(offset + 27, has_guest);
		has_mandatory_guest = pQuery.getValue(offset + 28, has_mandatory_guest);
		guest_mode_allow_internal = pQuery.getValue(offset + 29, guest_mode_allow_internal);
		guest_mode_allow_external = pQuery.getValue(offset + 30, guest_mode_allow_external);
		guest_mode_has_external_mandatory_fields = pQuery.getValue(offset + 31, guest_mode_has_external_mandatory_fields);
		can_add = pQuery.getValue(offset + 32, can_add);
		has_distance = pQuery.getValue(offset + 33, has_distance);
		has_mandatory_distance = pQuery.getValue(offset + 34, has_mandatory_distance);
		has_license_plate = pQuery.getValue(offset + 35, has_license_plate);
		has_mandatory_license_plate = pQuery.getValue(offset + 36, has_mandatory_license_plate);
		has_assigned_car_data = pQuery.getValue(offset + 37, has_assigned_car_data);
		has_mandatory_assigned_car_data = pQuery.getValue(offset + 38, has_mandatory_assigned_car_data);
		has_pool_car_data = pQuery.getValue(offset + 39, has_pool_car_data);
		has_mandatory_pool_car_data = pQuery.getValue(offset + 40, has_mandatory_pool_car_data);
		has_acc_ref = pQuery.getValue(offset + 41, has_acc_ref);
		has_htr_entity_4 = pQuery.getValue(offset + 42, has_htr_entity_4);
		allow_htr_entity_and_cost_center_together = pQuery.getValue(offset + 43, allow_htr_entity_and_cost_center_together);
		has_job_order_invoice = pQuery.getValue(offset + 44, has_job_order_invoice);
		// The last column, at offset 45, and the only String-shaped read here without trim. Its
		// overload is chosen by the type of the inherited field.
		sync_stamp = (pQuery.getValue(offset+45, sync_stamp));
	}

	/**
	 * For results that start with company_id at index 0, as the select strings in this class
	 * produce.
	 */
	public void getDbValues(DbBaseQuery pQuery) {
		getDbValues(pQuery, 0);
	}

	/**
	 * Calls the superclass first, then resets every non-key field of this class: Strings to an
	 * empty string, booleans to false and ints to 0. company_id and type_id keep their values, so
	 * the object still refers to the same row afterwards.
	 */
	public void emptyValues() {
		// Runs before the resets here, so any field the superclass also touches ends up with the
		// value set by this method.
		super.emptyValues();
		description = "";
		icon_id = "";
		payment_type_company_id = "";
		payment_type_id = "";
		has_mandatory_attachment = false;
		has_dates = false;
		has_mandatory_dates = false;
		allow_repeated_expense_per_day = false;
		has_detection = false;
		has_place = false;
		has_mandatory_place = false;
		has_mandatory_notes = false;
		has_fixed_amount = false;
		view_order = 0;
		default_document_type = "";
		default_vat_rate_company_id = "";
		default_vat_rate_id = 0;
		default_supplier_company_id = "";
		default_supplier_id = "";
		disable_mandatory_attach_efa = false;
		has_in_out_place_expense = false;
		has_editable_type_doc = false;
		has_job_order = false;
		has_mandatory_job_order = false;
		has_cost_center = false;
		has_guest = false;
		has_mandatory_guest = false;
		guest_mode_allow_internal = false;
		guest_mode_allow_external = false;
		guest_mode_has_external_mandatory_fields = false;
		can_add = false;
		has_distance = false;
		has_mandatory_distance = false;
		has_license_plate = false;
		has_mandatory_license_plate = false;
		has_assigned_car_data = false;
		has_mandatory_assigned_car_data = false;
		has_pool_car_data = false;
		has_mandatory_pool_car_data = false;
		has_acc_ref = false;
		has_htr_entity_4 = false;
		allow_htr_entity_and_cost_center_together = false;
		has_job_order_invoice = false;
	}

	/**
	 * Built from the two key fields only, passed with "/" to StringUtilities.join. Because
	 * hashCode relies on it, changing this format changes every hash.
	 */
	public String toString() {
		return StringUtilities.join("/", Arrays.asList(company_id,type_id));
	}

	/**
	 * Hashes the key text, which keeps hashCode consistent with equals; both look only at
	 * company_id and type_id. Two objects with the same company and type therefore share a hash
	 * whatever their other fields hold.
	 */
	public int hashCode() {
		return toString().hashCode();
	}

	public boolean equals(Object obj) {
		// instanceof accepts any subclass, so objects of different concrete subclasses with the
		// same key are equal. A null argument fails the test and yields false.
		if(obj instanceof HTRExpenseTypeDAO){
			HTRExpenseTypeDAO in = (HTRExpenseTypeDAO) obj;
			// Every non-key field is ignored, so two versions of the same row with different flags
			// or descriptions still count as equal.
			if (StringUtilities.Equal(in.company_id, company_id) &&
				StringUtilities.Equal(in.type_id, type_id)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Must equal the number of columns in the select, insert and replace strings, the 46 bind
	 * positions and the 46 reads in getDbValues. That is 45 columns held here plus sync_stamp.
	 */
	public static int getFieldCountSTATIC() {
		return 46;
	}

	public static String getTableNameSTATIC() {
		return "expense_types_htr";
	}

	/**
	 * Removes at most the rows matching both key columns; bindStatementByPrimaryKey fills its two
	 * placeholders.
	 */
	protected String getDeleteString() {
		return "delete from expense_types_htr where company_id = ? AND type_id = ?";
	}

	/**
	 * Returns a single boolean column. limit 1 lets the inner select stop at the first matching
	 * row, and it uses the same two key bindings as the delete.
	 */
	protected String getExistenceQueryString() {
		return "select exists(select 1 from expense_types_htr where company_id = ? AND type_id = ? limit 1)";
	}

	/**
	 * Has the same column list as getColumnsStringSTATIC but filters by company alone. It has no
	 * order by, so rows come back in whatever order the database returns.
	 */
	protected String getFullIteratorString() {
		return "select company_id, type_id, description, icon_id, payment_type_company_id, payment_type_id, has_mandatory_attachment, has_dates, has_mandatory_dates, allow_repeated_expense_per_day, has_detection, has_place, has_mandatory_place, has_mandatory_notes, has_fixed_amount, view_order, default_document_type, default_vat_rate_company_id, default_vat_rate_id, default_supplier_company_id, default_supplier_id, disable_mandatory_attach_efa, has_in_out_place_expense, has_editable_type_doc, has_job_order, has_mandatory_job_order, has_cost_center, has_guest, has_mandatory_guest, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, can_add, has_distance, has_mandatory_distance, has_license_plate, has_mandatory_license_plate, has_assigned_car_data, has_mandatory_assigned_car_data, has_pool_car_data, has_mandatory_pool_car_data, has_acc_ref, has_htr_entity_4, allow_htr_entity_and_cost_center_together, has_job_order_invoice, sync_stamp from expense_types_htr WHERE company_id = ?";
	}

	/**
	 * Its 46 placeholders line up with bindAllColumns positions 1 to 46. An existing row with the
	 * same key is not overwritten by this statement; getReplaceString is the form that does that.
	 */
	protected String getInsertString() {
		return "insert into expense_types_htr(company_id, type_id, description, icon_id, payment_type_company_id, payment_type_id, has_mandatory_attachment, has_dates, has_mandatory_dates, allow_repeated_expense_per_day, has_detection, has_place, has_mandatory_place, has_mandatory_notes, has_fixed_amount, view_order, default_document_type, default_vat_rate_company_id, default_vat_rate_id, default_supplier_company_id, default_supplier_id, disable_mandatory_attach_efa, has_in_out_place_expense, has_editable_type_doc, has_job_order, has_mandatory_job_order, has_cost_center, has_guest, has_mandatory_guest, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, can_add, has_distance, has_mandatory_distance, has_license_plate, has_mandatory_license_plate, has_assigned_car_data, has_mandatory_assigned_car_data, has_pool_car_data, has_mandatory_pool_car_data, has_acc_ref, has_htr_entity_4, allow_htr_entity_and_cost_center_together, has_job_order_invoice, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Uses the same column list and binding as getInsertString. Where replace into is supported, a
	 * row with the same key is overwritten instead of the insert failing as a duplicate.
	 */
	protected String getReplaceString() {
		return "replace into expense_types_htr(company_id, type_id, description, icon_id, payment_type_company_id, payment_type_id, has_mandatory_attachment, has_dates, has_mandatory_dates, allow_repeated_expense_per_day, has_detection, has_place, has_mandatory_place, has_mandatory_notes, has_fixed_amount, view_order, default_document_type, default_vat_rate_company_id, default_vat_rate_id, default_supplier_company_id, default_supplier_id, disable_mandatory_attach_efa, has_in_out_place_expense, has_editable_type_doc, has_job_order, has_mandatory_job_order, has_cost_center, has_guest, has_mandatory_guest, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, can_add, has_distance, has_mandatory_distance, has_license_plate, has_mandatory_license_plate, has_assigned_car_data, has_mandatory_assigned_car_data, has_pool_car_data, has_mandatory_pool_car_data, has_acc_ref, has_htr_entity_4, allow_htr_entity_and_cost_center_together, has_job_order_invoice, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/**
	 * Its two placeholders are filled by bindQueryByPrimaryKey. The column order matches
	 * getDbValues with offset 0, so a row can be read straight into this object.
	 */
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, type_id, description, icon_id, payment_type_company_id, payment_type_id, has_mandatory_attachment, has_dates, has_mandatory_dates, allow_repeated_expense_per_day, has_detection, has_place, has_mandatory_place, has_mandatory_notes, has_fixed_amount, view_order, default_document_type, default_vat_rate_company_id, default_vat_rate_id, default_supplier_company_id, default_supplier_id, disable_mandatory_attach_efa, has_in_out_place_expense, has_editable_type_doc, has_job_order, has_mandatory_job_order, has_cost_center, has_guest, has_mandatory_guest, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, can_add, has_distance, has_mandatory_distance, has_license_plate, has_mandatory_license_plate, has_assigned_car_data, has_mandatory_assigned_car_data, has_pool_car_data, has_mandatory_pool_car_data, has_acc_ref, has_htr_entity_4, allow_htr_entity_and_cost_center_together, has_job_order_invoice, sync_stamp from expense_types_htr where company_id = ? AND type_id = ?";
	}

	/**
	 * Sets every non-key column, sync_stamp included, and filters on the key; bindForFullUpdate
	 * fills it. The key itself cannot be changed through this statement, only by deleting the row
	 * and inserting it again.
	 */
	protected String getUpdateString() {
		return "update expense_types_htr set description = ?, icon_id = ?, payment_type_company_id = ?, payment_type_id = ?, has_mandatory_attachment = ?, has_dates = ?, has_mandatory_dates = ?, allow_repeated_expense_per_day = ?, has_detection = ?, has_place = ?, has_mandatory_place = ?, has_mandatory_notes = ?, has_fixed_amount = ?, view_order = ?, default_document_type = ?, default_vat_rate_company_id = ?, default_vat_rate_id = ?, default_supplier_company_id = ?, default_supplier_id = ?, disable_mandatory_attach_efa = ?, has_in_out_place_expense = ?, has_editable_type_doc = ?, has_job_order = ?, has_mandatory_job_order = ?, has_cost_center = ?, has_guest = ?, has_mandatory_guest = ?, guest_mode_allow_internal = ?, guest_mode_allow_external = ?, guest_mode_has_external_mandatory_fields = ?, can_add = ?, has_distance = ?, has_mandatory_distance = ?, has_license_plate = ?, has_mandatory_license_plate = ?, has_assigned_car_data = ?, has_mandatory_assigned_car_data = ?, has_pool_car_data = ?, has_mandatory_pool_car_data = ?, has_acc_ref = ?, has_htr_entity_4 = ?, allow_htr_entity_and_cost_center_together = ?, has_job_order_invoice = ?, sync_stamp = ?  where company_id = ? AND type_id = ?";
	}

}
