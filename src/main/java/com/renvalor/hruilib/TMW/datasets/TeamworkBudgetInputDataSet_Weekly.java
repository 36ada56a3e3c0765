/*
 * Shows weekly budget minutes as one row per element with seven day columns taken from the current
 * week. manageData runs after setData, stamping the company identifier on each element, appending
 * each row's minute sum to a totals list parallel to data, and recording gaps between element date
 * ranges sorted by start. Edits change one weekday of the selected row and move that row's total
 * by the difference. canAddEmptyRow returns false, though addEmptyRow still builds a stamped row
 * with a zero total.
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
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;

import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.TreeMap;

public class TeamworkBudgetInputDataSet_Weekly extends
		TeamworkBudgetInputDataSet<HRBudgetTMW_Weekly>
{

	/**
	 * Company identifier stamped on each loaded element in manageData and on each row created by
	 * addEmptyRow.
	 */
	private String companyId;

	public TeamworkBudgetInputDataSet_Weekly(IHRDateRange range,
			String companyId)
	{
		super(range);
		this.companyId = companyId;
	}

	@Override
	public void setData(List<HRBudgetTMW_Weekly> data)
	{
		super.setData(data);
		manageData();
	}

	@Override
	public HREventWindow getTemplateModel()
	{
		return HREventWindow.Weekly;
	}

	@Override
	protected void manageData()
	{
		TreeMap<Integer, Integer> dates = new TreeMap<>();

		// totals is appended in data order so totals.get(row) pairs with data.get(row); ranges are
		// keyed by start Julian day, so a duplicate start keeps the later end.
		for (HRBudgetTMW_Weekly daily : data)
		{
			daily.setCompanyId(companyId);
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
			// A gap covering both dates is recorded when the days from the previous end to this
			// start exceed one.
			if (start.daysFrom(retrieved) > 1)
			{
				missingPeriods.add(new HRDateRange(start, retrieved));
			}
			// The next gap is measured from this element's end date.
			start = new HRDate(entry.getValue());
		}

		IHRDate lastRetrieved = requestRange.getEndDate();
		// The same one-day rule records a trailing gap up to the request's end date.
		if (start.daysFrom(lastRetrieved) > 1)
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
		for (HRBudgetTMW_Weekly currentTemplate : data)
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
		// Index 0 is the first day of today's week, and each further index is the next day.
		return date.getFirstDayOfWeek().addDays(index);
	}

	@Override
	public boolean moveToNextDate()
	{
		// Only the column advances across the seven days; on the last it returns false and leaves
		// the indices unchanged.
		if (currentColumnIndex < this.getGridModuleBaseColumn() - 1)
			this.currentColumnIndex++;
		else
			return false;
		return true;
	}

	@Override
	public IHRInterval getTemplateValueAt(int row, int column)
	{
		// The column's header date gives the day of week whose value is read from the row's
		// element.
		IHRInterval minuteFromDay = data.get(row).getMinuteFromDay(
				getDateHeaderAtIndex(column).getDayOfWeek());
		return minuteFromDay;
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
	public HRBudgetTMW_Weekly getTemplateAtIndex(int row, int column)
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
		// Reading and writing use the same header weekday, so the row total below moves by exactly
		// that day's difference.
		IHRInterval oldValue = getCurrentItem().getMinuteFromDay(
				getDateHeaderAtIndex(currentColumnIndex).getDayOfWeek());
		getCurrentItem().setMinuteOfDay(
				getDateHeaderAtIndex(currentColumnIndex).getDayOfWeek(), value);
		// Is now a local modified element
		getCurrentItem().setLocalModified(true);
		data.set(currentRowIndex, getCurrentItem());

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
		HRBudgetTMW_Weekly newData = new HRBudgetTMW_Weekly();
		newData.setCompanyId(companyId);
		newData.factoryItem(currentRequest, currentEntitiesTuple);
		data.add(newData);
		// A zero total keeps totals aligned with data for the new row.
		totals.add(HRInterval.zero());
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
	public boolean canAddEmptyRow()
	{
		return false;
	}

	@Override
	public int getGridModuleBaseColumn()
	{
		return 7;
	}

	@Override
	public boolean isSelectableCell(int row, int column)
	{
		return true;
	}

}
