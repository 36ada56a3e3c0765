/*
 * Shows budget minutes as one row per element with twelve month columns, keeping a totals list
 * parallel to data that holds each row's minute sum. After the base class stores new data,
 * manageData fills totals and records uncovered parts of the request range by sorting element date
 * ranges by start and walking them from the request start. Edits change one month of the selected
 * row and move that row's total by the difference. A new row may be added only when the last row
 * has both dates and no gap is recorded.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;

import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeMap;

public class TeamworkBudgetInputDataSet_Monthly extends
		TeamworkBudgetInputDataSet<HRBudgetTMW_Monthly>
{

	public TeamworkBudgetInputDataSet_Monthly(IHRDateRange range)
	{
		super(range);
	}

	@Override
	public void setData(List<HRBudgetTMW_Monthly> data)
	{
		super.setData(data);
		// Totals and gaps are derived right after the base class stores the list, so every later
		// row lookup finds a matching total.
		manageData();
	}

	@Override
	public HREventWindow getTemplateModel()
	{
		return HREventWindow.Monthly;
	}

	@Override
	protected void manageData()
	{
		// Ranges are keyed by start Julian day, so they are walked in start order; two elements
		// with the same start keep only the later end date.
		TreeMap<Integer, Integer> dates = new TreeMap<>();

		for (HRBudgetTMW_Monthly daily : data)
		{
			// Appended in data order, so totals.get(row) pairs with data.get(row).
			totals.add(daily.getMinuteSum());
			dates.put(daily.getStartDate().getJulianDay(), daily.getEndDate()
					.getJulianDay());
		}

		IHRDate start = requestRange.getStartDate();
		Iterator<Entry<Integer, Integer>> iterator = dates.entrySet()
				.iterator();
		while (iterator.hasNext())
		{
			Entry<Integer, Integer> entry = iterator.next();
			IHRDate retrieved = new HRDate(entry.getKey());
			// A gap is recorded when the next element starts more than one day after the previous
			// one ended, covering both dates.
			if (entry.getKey() > start.getJulianDay() + 1)
			{
				// Example: a previous end on Julian day 100 and a next start on 103 record 100 to
				// 103; a start on 101 records nothing.
				missingPeriods.add(new HRDateRange(start, retrieved));
			}
			// The next gap is measured from this element's end date.
			start = new HRDate(entry.getValue());
		}
		IHRDate lastRetrieved = requestRange.getEndDate();
		// A trailing gap is recorded only across months: a last end in October against a request
		// ending in December adds October's end to December's end, while an end in December adds
		// nothing.
		if (start.getMonth() != lastRetrieved.getMonth())
		{
			missingPeriods.add(new HRDateRange(start, lastRetrieved));
		}
	}

	@Override
	public void fillWorkingTable(errorInfo error)
	{
		// Only the first new or modified element with a date range is flagged dirty; each row
		// index is handed in and read back after the element fills its rows.
		boolean firstInsertDone = false;
		for (HRBudgetTMW_Monthly currentTemplate : data)
		{
			if (!currentTemplate.hasDateRangeSet())
				continue;

			if (!firstInsertDone)
				if (currentTemplate.isLocalModified()
						|| currentTemplate.isNewElement())
				{
					if (!error.isAllOk())
						return;
					currentTemplate.updateDirtyElementFlag(true, error);
					firstInsertDone = true;
				}

			currentTemplate.setRowIndex(nextRequestRowNumber++);

			if (!error.isAllOk())
				break;

			currentTemplate.fillWorkingTable(error);
			nextRequestRowNumber = currentTemplate.getRowIndex();
		}

	}

	@Override
	public IHRDate getDateHeaderAtIndex(int index)
	{
		IHRDate date = HRDate.today();
		// Moving back month - 1 months lands in January of the current year, so index 0 is January
		// and index 11 December.
		date = date.addMonths(-date.getMonth() + 1);
		return date.addMonths(index);
	}

	@Override
	public boolean moveToNextDate()
	{
		// Only the column advances across the twelve months; at December it returns false and
		// leaves the indices unchanged.
		if (currentColumnIndex < this.getGridModuleBaseColumn() - 1)
			this.currentColumnIndex++;
		else
			return false;
		return true;
	}

	@Override
	public IHRInterval getTemplateValueAt(int row, int column)
	{
		// The row picks the element and the column's header month picks its value, e.g. column 2
		// reads March.
		return data.get(row).getMinuteFromMonth(
				getDateHeaderAtIndex(column).getMonth());
	}

	@Override
	public int getCurrentColumnIndexOnGrid()
	{
		if (currentColumnIndex == -1)
			return -1;

		// Grid columns sit two to the right of data columns, which adjustColumnIndex undoes.
		return currentColumnIndex + 2;
	}

	@Override
	public int getCurrentRowIndexOnGrid()
	{
		if (currentRowIndex == -1)
			return -1;
		return currentRowIndex + 1;
	}

	@Override
	public HRBudgetTMW_Monthly getTemplateAtIndex(int row, int column)
	{
		return data.get(row);
	}

	@Override
	public IHRInterval getTotalAtIndex(int row)
	{
		return totals.get(row);
	}

	@Override
	public void updateIntervalOfCurrentItem(IHRInterval value)
	{
		// Column index plus one is the month number, matching getDateHeaderAtIndex: column 0 edits
		// January.
		IHRInterval oldValue = getCurrentItem().getMinuteFromMonth(
				currentColumnIndex + 1);
		getCurrentItem().setMinuteOfMonth(currentColumnIndex + 1, value);
		// Is now a local modified element
		getCurrentItem().setLocalModified(true);
		data.set(currentRowIndex, getCurrentItem());

		// The row total moves by the difference, e.g. 600 with old 60 and new 90 becomes 630; with
		// no old value the new one is added.
		if (oldValue != null)
			totals.set(
					currentRowIndex,
					totals.get(currentRowIndex).subtractInterval(oldValue)
							.addInterval(value));
		else
			totals.set(currentRowIndex,
					totals.get(currentRowIndex).addInterval(value));
		hasPendingModification = true;
	}

	@Override
	public void addEmptyRow(IHRRequestTMW_Budget currentRequest,
			HREntitiesTupleTMW currentEntitiesTuple)
	{
		HRBudgetTMW_Monthly newData = new HRBudgetTMW_Monthly();
		newData.factoryItem(currentRequest, currentEntitiesTuple);
		data.add(newData);
		// A zero total keeps totals aligned with data for the new row.
		totals.add(HRInterval.zero());
	}

	@Override
	public boolean canAddEmptyRow()
	{
		// A row can always be added to an empty set; otherwise the last row needs both dates and
		// checkMissingPeriods must report no gap.
		if (data.isEmpty())
			return true;
		IHRDateRange range = data.get(data.size() - 1).getDateRange();
		if (range.getStartDate() == null || range.getEndDate() == null)
			return false;
		return !checkMissingPeriods();
	}

	@Override
	public int adjustColumnIndex(int index)
	{
		return index - 2;
	}

	@Override
	public int adjustRowIndex(int index)
	{
		return index - 1;
	}

	@Override
	public int getGridModuleBaseColumn()
	{
		return 12;
	}

	@Override
	public boolean isSelectableCell(int row, int column)
	{
		return true;
	}

	@Override
	public void triggerDateRangeChanged()
	{

	}

}
