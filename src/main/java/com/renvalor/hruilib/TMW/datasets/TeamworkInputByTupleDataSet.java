/*
 * Sets up the item dataset to work per tuple, mirroring the employee view: the selected tuple is
 * the main key, employees form the working list, and the employee selection index drives
 * comparisons. Working items are compared by the employee identifier's hash code, main keys by the
 * item's own hash code.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;

import java.util.List;

public class TeamworkInputByTupleDataSet extends TeamworkInputItemsDataset
{
	@Override
	protected int getComparisonKeyOnWorkingItemFromItemData(
			HRTimesheetItemData workingItemToCompare)
	{
		return workingItemToCompare.getEmployeeIdent().hashCode();
	}

	@Override
	public List<? extends IHRCoordinateObjectTMW> getWorkingList()
	{
		return getEmployees();
	}

	@Override
	protected IHRCoordinateObjectTMW getWorkingSelectedItem()
	{
		return getCurrentEmployee();
	}

	@Override
	protected IHRCoordinateObjectTMW getMainKey()
	{
		return getCurrentTuple();
	}

	@Override
	protected int getComparisonKeyOnMainKeyFromItemData(HRTimesheetItemData item)
	{
		return item.hashCode();
	}

	@Override
	protected int getComparisonSelectedIndex()
	{
		return employeeSelectionIndex;
	}

	@Override
	protected void copySelections(TeamworkInputItemsDataset data)
	{
		// Carries over another dataset's date and tuple, leaving this dataset's employee selection
		// as it is.
		setCurrentDate(data.getCurrentDate());
		setCurrentTuple(data.getCurrentTuple());
	}

}
