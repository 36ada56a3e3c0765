/*
 * Adds typed accessors and protobuf loading to the employee history row held by
 * HTREmployeeHistoryDAO. The departure location and office coordinates live in the base's raw
 * fields, an enum number and an ISO 6709 string, and are converted on every get and set. A row is
 * filled in two steps: SetKeyFromProto sets company, employee and row number, and SetDataFromProto
 * sets dates and all other data. Entity values sit in fixed fields reached by a switch on the
 * entity type's HR code. The ident getters each pair company_id with one stored id.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.dao.HTREmployeeHistoryDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

@SuppressWarnings("serial")
public class HREmployeeHistoryHTR extends HTREmployeeHistoryDAO {
	/// Converters ///
	// Enumerator
	public HrHtrEnums.HTRLocation getDefaultDepartureLocation() {
		// forNumber returns null when the stored number matches no HTRLocation constant, so
		// callers must handle null.
		return HrHtrEnums.HTRLocation.forNumber(default_departure_location_value);
	}

	public void setDefaultDepartureLocation(HrHtrEnums.HTRLocation value) {
		// Only the enum's number is stored, so a null value throws before the field changes.
		default_departure_location_value = value.getNumber();
	}

	// Coordinates
	public IGeoPoint getBranchOfficeCoordinates() {
		// Only the string is stored, so changes made to the returned point persist only if it is
		// passed back to setBranchOfficeCoordinates.
		return GeoPoint.parseISO6709(branch_office_coordinates_value);
	}

	public void setBranchOfficeCoordinates(IGeoPoint value) {
		branch_office_coordinates_value = value.toISO6709();
	}

	/// Get from Protobuffer ///
	// Keys
	public void SetKeyFromProto(HrEmployee.HREmployeeIdent employee_ident, HrCommonData.HistoryKey history_ident) {
		// Sets only the key columns; the dates in the same HistoryKey are set by
		// SetDatesFromProto.
		company_id = employee_ident.getCompanyId().trim();
		employee_id = employee_ident.getEmployeeId().trim();
		row_nr = history_ident.getRowNr();
	}
	
	// Dates
	public void SetDatesFromProto(HrCommonData.HistoryKey history_ident) {
		// Start and end are taken from the same key that SetKeyFromProto reads the row number
		// from.
		start_date = ProtobufConverters.parse(history_ident.getStartDate());
		end_date = ProtobufConverters.parse(history_ident.getEndDate());
	}
	
	// Concrete data
	public void SetDataFromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.EmployeeHistoryDataHTR data_ident) {
		// Keys are not touched here, so SetKeyFromProto must also be called before the row is
		// written.
		SetDatesFromProto(data_ident.getKey());
		// Goes through the setter so the enum is stored as its number.
		setDefaultDepartureLocation(data_ident.getDefaultDepartureLocation());
		selection_tag_travel = data_ident.getSelectionTagTravel().trim();
		selection_tag_expense = data_ident.getSelectionTagExpense().trim();
		treatment_id = data_ident.getTreatmentId().trim();
		default_car_type_id = data_ident.getDefaultCarTypeId().trim();
		default_car_model_id = data_ident.getDefaultCarModelId().trim();
		default_refund_type_id = data_ident.getDefaultRefundTypeId();
		default_reason_id = data_ident.getDefaultReasonId().trim();
		default_license_plate = data_ident.getDefaultLicensePlate().trim();
		branch_office_city_id = data_ident.getBranchOfficeCityId().trim();
		branch_office_country_id = data_ident.getBranchOfficeCountryId().trim();
		// Kept as the received text; it is parsed only when getBranchOfficeCoordinates is called.
		branch_office_coordinates_value = data_ident.getBranchOfficeCoordinates().trim();
		home_address_city_id = data_ident.getHomeAddressCityId().trim();
		home_address_country_id = data_ident.getHomeAddressCountryId().trim();
		has_editable_contractual_treatment_travel = data_ident.getHasEditableContractualTreatmentTravel();
		has_acc_ref_travel = data_ident.getHasAccRefTravel();
		has_advances = data_ident.getHasAdvances();
		cash_advance_limit = data_ident.getCashAdvanceLimit();
		bank_transfer_advance_limit = data_ident.getBankTransferAdvanceLimit();
		can_new_expense = data_ident.getCanNewExpense();
		allow_repeated_expense_report_per_month = data_ident.getAllowRepeatedExpenseReportPerMonth();
		enable_date_range_expense_auto_fill = data_ident.getEnableDateRangeExpenseAutoFill();
		allow_month_overlap = data_ident.getAllowMonthOverlap();
		month_overlap_on_end = data_ident.getMonthOverlapOnEnd();
		can_change_contractual_treatment_expense = data_ident.getCanChangeContractualTreatmentExpense();
		has_mandatory_attachments = data_ident.getHasMandatoryAttachments();
		has_acc_ref_expense = data_ident.getHasAccRefExpense();
		has_mandatory_mileage_license_plate = data_ident.getHasMandatoryMileageLicensePlate();
		// Entities by type //
		for (HrEntitiesGtl.EntityIdent entity_ident: data_ident.getDefaultHtrEntitiesList()) {
			// Each listed entity overwrites its field by type code, so a repeated type keeps the
			// last value, a code with no case is dropped, and types absent from the list keep
			// their earlier values.
			setEntityByType(HRProtobufConverters.parse(entity_ident.getTypeId()), entity_ident.getValue().trim());
		}
		home_address_value = data_ident.getHomeAddressValue().trim();
		branch_office_address = data_ident.getBranchOfficeAddress().trim();
		auto_fill_refund_with_lowest_distance = data_ident.getAutoFillRefundWithLowestDistance();
		has_editable_car_type_travel = data_ident.getHasEditableCarTypeTravel();
		has_editable_car_type_expense = data_ident.getHasEditableCarTypeExpense();
		has_time_range_expense = data_ident.getHasTimeRangeExpense();
		has_mandatory_time_range_expense = data_ident.getHasMandatoryTimeRangeExpense();
		
		default_depart_time_expense = HRProtobufConverters.parse(data_ident.getDefaultDepartTimeExpense()); 
		default_arrival_time_expense = HRProtobufConverters.parse(data_ident.getDefaultArrivalTimeExpense());
		has_advances_travel = data_ident.getHasAdvancesTravel();
		has_advances_expense = data_ident.getHasAdvancesExpense();
	}
	
	// Entities by Type
	public String getEntityByType(IHREntity.EntityType type) {
		// Codes 1 to 20 and 100 to 103 map to fields; for example code 101 returns ent_101.
		switch (type.getHRcode()) {
		case 1: return ent_1; case 2: return ent_2; case 3: return ent_3; case 4: return ent_4;
		case 5: return ent_5; case 6: return ent_6; case 7: return ent_7; case 8: return ent_8;
		case 9: return ent_9; case 10: return ent_10; case 11: return ent_11; case 12: return ent_12;
		case 13: return ent_13; case 14: return ent_14; case 15: return ent_15; case 16: return ent_16;
		case 17: return ent_17; case 18: return ent_18; case 19: return ent_19; case 20: return ent_20;
		case 100: return ent_100; case 101: return ent_101; case 102: return ent_102; case 103: return ent_103;
		}
		
		// Any other code yields an empty string rather than null.
		return "";
	}
	
	public void setEntityByType(IHREntity.EntityType type, String value) {
		// Mirrors getEntityByType; a code with no matching case leaves every field unchanged
		// without an error.
		switch (type.getHRcode()) {
		case 1: ent_1=value; break; case 2: ent_2=value; break; case 3: ent_3=value; break; case 4: ent_4=value; break;
		case 5: ent_5=value; break; case 6: ent_6=value; break; case 7: ent_7=value; break; case 8: ent_8=value; break;
		case 9: ent_9=value; break; case 10: ent_10=value; break; case 11: ent_11=value; break; case 12: ent_12=value; break;
		case 13: ent_13=value; break; case 14: ent_14=value; break; case 15: ent_15=value; break; case 16: ent_16=value; break;
		case 17: ent_17=value; break; case 18: ent_18=value; break; case 19: ent_19=value; break; case 20: ent_20=value; break;
		case 100: ent_100=value; break; case 101: ent_101=value; break; case 102: ent_102=value; break; case 103: ent_103=value; break;
		}
	}
	
	public IHRDateRange getValidRange() {
		// Built from the current dates on each call, so it reflects later changes to start_date or
		// end_date only when called again.
		return new HRDateRange(start_date, end_date);
	}
	
	// Related "ID's"
	public HrHtrData.HTRContractualTreatmentIdent getDefaultContractualTreatmentIdent() {
		// Protobuf builder setters reject null, so company_id and the paired id must be set before
		// any of these getters are called.
		return HrHtrData.HTRContractualTreatmentIdent.newBuilder().setCompanyId(company_id).setContractualTreatmentId(treatment_id).build();
	}
	
	public HrHtrData.HTRCarTypeIdent getDefaultCarTypeIdent() {
		return HrHtrData.HTRCarTypeIdent.newBuilder().setCompanyId(company_id).setTypeId(default_car_type_id).build();
	}
	
	public HrHtrData.HTRCarModelIdent getDefaultCarModelIdent() {
		return HrHtrData.HTRCarModelIdent.newBuilder().setCompanyId(company_id).setModelId(default_car_model_id).build();
	}
	
	public HrHtrData.HTRRefundTypeIdent getDefaultRefundTypeIdent() {
		return HrHtrData.HTRRefundTypeIdent.newBuilder().setCompanyId(company_id).setTypeId(default_refund_type_id).build();
	}

	@Override
	protected DbDao factoryNew() {
		// Returns this subclass so instances created through the base keep the typed accessors
		// above.
		return new HREmployeeHistoryHTR();
	}
}
