/*
 * Sets up the item dataset to work per employee: the selected employee is the main key, tuples
 * form the working list, and the tuple selection index drives comparisons. Working items are
 * compared by the item's own hash code, main keys by the hash code of the employee identifier.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;

import java.util.List;

public class TeamworkInputByEmployeeDataSet extends TeamworkInputItemsDataset
{
	@Override
	protected int getComparisonKeyOnWorkingItemFromItemData(
			HRTimesheetItemData workingItemToCompare)
	{
		return workingItemToCompare.hashCode();
	}

	@Override
	public List<? extends IHRCoordinateObjectTMW> getWorkingList()
	{
		return getTuples();
	}

	@Override
	protected IHRCoordinateObjectTMW getWorkingSelectedItem()
	{
		return getCurrentTuple();
	}

	@Override
	protected IHRCoordinateObjectTMW getMainKey()
	{
		return getCurrentEmployee();
	}

	@Override
	protected int getComparisonKeyOnMainKeyFromItemData(HRTimesheetItemData item)
	{
		return item.getEmployeeIdent().hashCode();
	}

	@Override
	protected int getComparisonSelectedIndex()
	{
		return tupleSelectionIndex;
	}

	@Override
	protected void copySelections(TeamworkInputItemsDataset data)
	{
		// Carries over another dataset's date and employee, leaving this dataset's tuple selection
		// as it is.
		setCurrentDate(data.getCurrentDate());
		setCurrentEmployee(data.getCurrentEmployee());
	}

}
