/*
 * Lays out one year of daily budget minutes as a grid of week rows with seven day columns,
 * starting at the first day of the week that holds the range start. setData turns each element's
 * twelve monthly values into per-day values keyed by Julian day and keeps a running total per
 * week. updateIntervalOfCurrentItem writes each edit back into the element and, through
 * updateValueOfDay, into both maps. A cell maps to a date by its offset from the grid's first day,
 * and a cell's element is found by day of month. setData has to run before value or total lookups,
 * because it creates both maps.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRHolidaysTMW;

import java.util.List;
import java.util.TreeMap;

public class TeamworkBudgetInputDataSet_Daily extends
		TeamworkBudgetInputDataSet<HRBudgetTMW_Daily>
{

	/**
	 * Calendar year of the range's start date; only cells dated in this year are selectable or
	 * navigable, and setData stamps it on every element.
	 */
	int year;
	/**
	 * Minutes per day keyed by Julian day, created in setData; it holds the positive values loaded
	 * there plus every value written by updateValueOfDay.
	 */
	private TreeMap<Integer, IHRInterval> valuesByDate;
	/**
	 * Running sum per week keyed by the Julian day of the week's first day, the same key
	 * getTotalAtIndex derives from a row's first cell.
	 */
	private TreeMap<Integer, IHRInterval> totalsByWeekOfYear;
	/**
	 * Date of cell (0,0): the first day of the week holding the range start, so row 0 may begin in
	 * the previous year.
	 */
	private IHRDate firstDayOfGrid;

	public TeamworkBudgetInputDataSet_Daily(IHRDateRange range,
			List<HRHolidaysTMW> holidays)
	{
		super(range);
		firstDayOfGrid = range.getStartDate().getFirstDayOfWeek();
		year = range.getStartDate().getYear();

		// Only the keys matter, since isHoliday tests membership; duplicate holiday dates collapse
		// into one entry.
		holidaysByJulianDay = new TreeMap<>();
		for (HRHolidaysTMW element : holidays)
		{
			holidaysByJulianDay.put(element.getItemDate().getJulianDay(), 0);
		}
	}

	@Override
	public int size()
	{
		// Returns one more than the number of week starts on or before 31 December: if the second
		// week start is the last one on or before that day, the loop runs twice and returns 3 for
		// two week rows.
		int count = 1;
		IHRDate end = new HRDate(year, 12, 31);
		IHRDate temp = firstDayOfGrid;
		while (!temp.after(end))
		{
			temp = temp.addWeeks(1);
			count++;
		}
		return count;
	}

	@Override
	public void setData(List<HRBudgetTMW_Daily> workingData)
	{
		super.setData(workingData);

		valuesByDate = new TreeMap<>();
		totalsByWeekOfYear = new TreeMap<>();
		for (HRBudgetTMW_Daily element : workingData)
		{
			// Each element carries twelve monthly values for one day of the month, and the grid
			// year is stamped on it before those values are mapped.
			element.setYear(year);
			// Only strictly positive values reach the maps, so a zero day reads back as null from
			// getTemplateValueAt and adds nothing to its week total.
			for (int i = 1; i <= 12; i++)
				if (element.getMinuteFromMonth(i).toMilliseconds() > HRInterval
						.zero().toMilliseconds())
				{
					try
					{
						// The element's row number serves as the day of month: cprownum 15 with i
						// = 3 gives 15 March of the grid year.
						IHRDate temp = new HRDate(year, i, element.getCprownum());
						valuesByDate.put(temp.getJulianDay(),
								element.getMinuteFromMonth(i));
						int firstDayOfWeek = temp.getFirstDayOfWeek()
								.getJulianDay();
						if (!totalsByWeekOfYear.containsKey(firstDayOfWeek)) // This
																				// should
																				// be
																				// executed
																				// only
																				// if
																				// the
																				// key
																				// does
																				// not
																				// exists
						{
							// Seeds the week with zero so the addInterval below has a value to add
							// to.
							totalsByWeekOfYear.put(firstDayOfWeek,
									HRInterval.zero());
						}
						totalsByWeekOfYear.put(
								firstDayOfWeek,
								totalsByWeekOfYear.get(firstDayOfWeek).addInterval(
										element.getMinuteFromMonth(i)));
					} catch (Exception e)
					{
						// entries that cannot be mapped to a date are skipped
					}
				}
		}
	}

	@Override
	public HREventWindow getTemplateModel()
	{
		return HREventWindow.Daily;
	}

	@Override
	protected void manageData()
	{

	}

	/**
	 * Keeps both maps consistent after an edit: the day's value is replaced and the week total
	 * moves by the difference, e.g. a total of 120 with old 30 and new 45 becomes 135; with no old
	 * value the new one is simply added.
	 */
	private void updateValueOfDay(IHRDate date, IHRInterval oldValue,
			IHRInterval newValue)
	{
		valuesByDate.put(date.getJulianDay(), newValue);
		int firstDayOfWeek = date.getFirstDayOfWeek().getJulianDay();
		if (!totalsByWeekOfYear.containsKey(firstDayOfWeek)) // This should be
																// executed only
																// if the key
																// does not
																// exists
		{
			totalsByWeekOfYear.put(firstDayOfWeek, HRInterval.zero());
		}
		if (oldValue != null)
			totalsByWeekOfYear
					.put(firstDayOfWeek,
							totalsByWeekOfYear.get(firstDayOfWeek)
									.subtractInterval(oldValue)
									.addInterval(newValue));
		else
			totalsByWeekOfYear.put(firstDayOfWeek, totalsByWeekOfYear
					.get(firstDayOfWeek).addInterval(newValue));
	}

	@Override
	public void saveData(errorInfo error)
	{
		// Only locally modified elements are written, and the error is checked before each
		// doReplace, so the first failure stops any further writes.
		for (HRBudgetTMW_Daily currentTemplate : data)
		{
			if (!currentTemplate.isLocalModified())
				continue;

			if (!error.isAllOk())
				break;

			currentTemplate.doReplace(error);
		}
	}

	@Override
	public void fillWorkingTable(errorInfo error)
	{
		// Only the first new or locally modified element with a date range gets
		// updateDirtyElementFlag(true); later ones skip that call.
		boolean firstInsertDone = false;
		for (HRBudgetTMW_Daily currentTemplate : data)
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

			// The row number is assigned before filling and read back afterwards, because the
			// element's own fillWorkingTable may move its row index and the next element continues
			// from there.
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
		// Headers follow today's week, not firstDayOfGrid: index 0 is the first day of the current
		// week and index 6 the last.
		return HRDate.today().getFirstDayOfWeek().addDays(index);
	}

	@Override
	public boolean moveToNextDate()
	{
		// Cells are visited row by row, seven columns each; the last reachable row is size() - 2
		// because size() counts one more than the number of week rows.
		boolean result = true;

		// se possibile aumenta il Column
		if (currentColumnIndex < this.getGridModuleBaseColumn() - 1)
			this.currentColumnIndex++;
		// altrimenti se possibile aumenta il Row e mette il Column a zero
		else if (currentRowIndex < size() - 2)
		{
			currentRowIndex++;
			this.currentColumnIndex = 0;
		} else
			result = false;

		// Whichever branch ran, a cell dated outside the grid year ends navigation and resets both
		// indices to -1, which the grid-index getters report as no selection.
		if (getDateAtCell(currentRowIndex, currentColumnIndex).getYear() != year)
		{
			result = false;
			currentRowIndex = -1;
			currentColumnIndex = -1;
		}

		if (result)
		{
			// The current item is the element at day of month minus one, e.g. a cell on 5 March
			// selects data index 4.
			setCurrentItem(data.get(getDateAtCell(currentRowIndex,
					currentColumnIndex).getDayOfMonth() - 1));
		}
		return result;
	}

	@Override
	public IHRInterval getTemplateValueAt(int row, int column)
	{
		IHRDate date = getDateAtCell(row, column);
		if (valuesByDate.containsKey(date.getJulianDay()))
		{
			return valuesByDate.get(date.getJulianDay());
		}
		return null;
	}

	@Override
	public int getCurrentColumnIndexOnGrid()
	{
		// -1 passes through as no selection; otherwise the grid column is one to the right of the
		// data column, which adjustColumnIndex undoes.
		if (currentColumnIndex == -1)
			return -1;
		return currentColumnIndex + 1;
	}

	@Override
	public int getCurrentRowIndexOnGrid()
	{
		if (currentRowIndex == -1)
			return -1;
		return currentRowIndex + 1;
	}

	@Override
	public HRBudgetTMW_Daily getTemplateAtIndex(int row, int column)
	{
		// Data is indexed by day of month, so a cell on day 31 returns null when fewer than 31
		// elements are loaded.
		int index = getDateAtCell(row, column).getDayOfMonth() - 1;
		if (data.size() <= index)
			return null;
		return data.get(index);
	}

	@Override
	public IHRInterval getTotalAtIndex(int row)
	{
		IHRInterval result = HRInterval.zero();
		// The week start of column 0 is the key setData and updateValueOfDay write under; a week
		// with no stored value gives zero.
		int dayOfRow = getDateAtCell(row, 0).getFirstDayOfWeek()
				.getJulianDay();
		if (totalsByWeekOfYear.containsKey(dayOfRow))
			result = totalsByWeekOfYear.get(dayOfRow);

		return result;
	}

	@Override
	public void updateIntervalOfCurrentItem(IHRInterval value)
	{
		// The cell's month picks which of the item's twelve values changes and its day of month
		// picks the data slot, e.g. a cell on 5 March edits month 3 of data index 4; unlike
		// setData, zero or negative values are stored too.
		IHRDate currentDay = getDateAtCell(currentRowIndex, currentColumnIndex);
		IHRInterval oldValue = getCurrentItem().getMinuteFromMonth(
				currentDay.getMonth());
		getCurrentItem().setMinuteOfMonth(currentDay.getMonth(), value);
		// Is now a local modified element
		getCurrentItem().setLocalModified(true);

		getCurrentItem().setCprownum(currentDay.getDayOfMonth());
		getCurrentItem().setYear(currentDay.getYear());

		data.set(currentDay.getDayOfMonth() - 1, getCurrentItem());

		// The old month value read above lets the week total move by the difference instead of
		// being recomputed.
		updateValueOfDay(currentDay, oldValue, value);
		hasPendingModification = true;
	}

	@Override
	public void addEmptyRow(IHRRequestTMW_Budget currentRequest,
			HREntitiesTupleTMW currentEntitiesTuple)
	{
		// One element is appended for each date the iterator yields from the request range, each
		// cleared and bound to the request and entity tuple.
		HRDateRangeIterator iterator = new HRDateRangeIterator(requestRange);
		while (iterator.hasNext())
		{
			iterator.next();
			HRBudgetTMW_Daily measureMonthly = new HRBudgetTMW_Daily();
			measureMonthly.emptyValues();
			measureMonthly.factoryItem(currentRequest, currentEntitiesTuple);
			data.add(measureMonthly);
		}
	}

	@Override
	public boolean isSelectableCell(int row, int column)
	{
		// Days of neighbouring years that fill out the first and last week rows are not
		// selectable.
		return getDateAtCell(row, column).getYear() == year;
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
	public int adjustColumnIndex(int index)
	{
		return index - 1;
	}

	@Override
	public int adjustRowIndex(int index)
	{
		return index - 1;
	}

	public IHRDate getDateAtCell(int row, int column)
	{
		// Example: row 2, column 3 is 17 days after firstDayOfGrid.
		int daysToAdd = row * 7 + column;
		return firstDayOfGrid.addDays(daysToAdd);
	}

	public boolean isHoliday(IHRDate dateAtCell)
	{
		return holidaysByJulianDay.containsKey(dateAtCell.getJulianDay());
	}
}
