/*
 * Fills the key and the distance limit of an employee's route policy for an expense type. The key
 * comes either from a protobuf response entry or from existing employee and expense type objects.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.dao.HTREmployeeHistoryExpenseDistanceRoutePolicyDAO;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

public class HTREmployeeHistoryExpenseDistanceRoutePolicy extends HTREmployeeHistoryExpenseDistanceRoutePolicyDAO {

	@Override
	protected DbDao factoryNew() { return new HTREmployeeHistoryExpenseDistanceRoutePolicy(); }
	
	public void SetKeyFromProto(HrEmployee.HREmployeeIdent ent_key, HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.ExpenseDistanceRoutePolicy route)
	{
		// Company and employee are trimmed, but the expense type and route ids are stored as
		// received.
		this.company_id = ent_key.getCompanyId().trim();
		this.employee_id = ent_key.getEmployeeId().trim();
		this.expense_type_company_id = route.getExpenseTypeId().getCompanyId();
		this.expense_type_id = route.getExpenseTypeId().getTypeId();
		this.route_id = route.getRouteId();
	}
	
	public void SetDataFromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Employee.ExpenseDistanceRoutePolicy route)
	{
		// Only the distance limit is data; the key fields must be set by a separate call.
		this.distance_limit = route.getDistanceLimit();
	}
	
	public void setEmployee(IHREmpIdent emp)
	{
		// Unlike SetKeyFromProto, these values are stored untrimmed.
		this.company_id = emp.getCompanyId();
		this.employee_id = emp.getEmpId();
	}
	
	public void setExpenseType(IHRExpenseTypeHTR exp_type)
	{
		this.expense_type_company_id = exp_type.getIdent().getProto().getCompanyId();
		this.expense_type_id = exp_type.getIdent().getProto().getTypeId();
	}
	
}
