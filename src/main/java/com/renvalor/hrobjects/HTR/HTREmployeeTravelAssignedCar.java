/*
 * Holds an employee's assigned travel car and fuel card, filled from a protobuf response entry and
 * shown as a list item. The key is company, employee, car agreement and start date.
 * SetDataFromProto adds the end date, plate and fuel card details, which the item view methods
 * read.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrobjects.dao.HTREmployeeTravelAssignedCarDAO;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HTREmployeeTravelAssignedCar extends HTREmployeeTravelAssignedCarDAO implements IHTREmployeeTravelAssignedCar
{
	@Override protected DbDao factoryNew() { return new HTREmployeeTravelAssignedCar(); }
	
	
	public void SetKeyFromProto(HrEmployee.HREmployeeIdent emp_ident, HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.TravelAssignedCar proto_item)
	{
		this.company_id = emp_ident.getCompanyId().trim();
		this.employee_id = emp_ident.getEmployeeId().trim();
		this.travel_car_agreement_id = proto_item.getTravelCarAgreementId().trim();
		this.start_date = ProtobufConverters.parse(proto_item.getStartDate());
	}
	
	public void SetDataFromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.TravelAssignedCar proto_item)
	{
		// Strings are trimmed before storage, and dates are parsed by the shared protobuf
		// converter.
		this.end_date = ProtobufConverters.parse(proto_item.getEndDate());
		this.license_plate = proto_item.getLicensePlate().trim();
		this.fuel_card_number = proto_item.getFuelCardNumber().trim();
		this.fuel_card_start_date = ProtobufConverters.parse(proto_item.getFuelCardStartDate());
		this.fuel_card_end_date = ProtobufConverters.parse(proto_item.getFuelCardEndDate());
		this.fuel_card_description = proto_item.getFuelCardDescription().trim();
	}

	/**
	 * Validity comes from the fuel card dates, not from the assignment's own start and end dates.
	 */
	public IHRDateRange getValidRange() { return new HRDateRange(fuel_card_start_date, fuel_card_end_date); }
	
	
	@Override public String getItemViewTitle(Context context) { return fuel_card_number; }
	@Override public String getItemViewShortTitle(Context context) { return fuel_card_description; }
	/**
	 * Joins plate and description; for example "XY12" and "Main card" give "XY12 - Main card".
	 */
	@Override public String getItemViewSubtitle(Context context) { return license_plate.trim() + " - " + fuel_card_description.trim(); }
	@Override public boolean hasItemViewSubtitle() { return true; }
	/**
	 * No description is shown, in line with hasItemViewDescription returning false.
	 */
	@Override public String getItemViewDescription(Context context) { return null; }
	@Override public boolean hasItemViewDescription() { return false; }
	/**
	 * The agreement id identifies the item, while filtering matches on the card description.
	 */
	@Override public String getItemIdentityValue() { return travel_car_agreement_id; }
	@Override public String getFilterTarget() { return fuel_card_description; }
}
