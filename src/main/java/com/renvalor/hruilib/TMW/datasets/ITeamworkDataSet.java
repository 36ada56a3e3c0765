/*
 * Contract for a cursor over employee detail records: read, move back and forth, set or delete the
 * current employee, check its hours and quantities, flag it as changed, and save with failures
 * reported through an errorInfo; it also exposes the current tuple and production quantity.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;

public interface ITeamworkDataSet
{
	public HRRequestEmployeeDetailTMW getCurrentEmployee();
	public boolean hasCurrentEmployee();
	public boolean moveToPreviousEmployee();
	public boolean moveToNextEmployee();
	public void deleteCurrentEmployee();
	public boolean currentEmployeeHasProductiveHours();
	public boolean currentEmployeeHasQuantities();
	public int setCurrentEmployee(HRRequestEmployeeDetailTMW employee);
	public void marksCurrentEmployeeAsChanged();
	public boolean saveData(errorInfo error);

	public HREntitiesTupleTMW getCurrentTuple();
	public HRCompanyProductionQuantity getCurrentQuantity();
}
