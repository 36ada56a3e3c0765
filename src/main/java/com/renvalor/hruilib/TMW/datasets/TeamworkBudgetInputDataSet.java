/*
 * Abstract base for a grid of budget items of type T. It holds the item list, the selected cell
 * and the start/end date choice, the request-wide settings applied to new items, and a delete
 * flag. setData must be called before size or saveData, since data stays null until then. saveData
 * walks the items and either deletes those already stored or writes the modified ones, giving new
 * items their keys first. Subclasses map grid cells to items, dates and totals.
 */
package com.renvalor.hruilib.TMW.datasets;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HRBudgetTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TeamworkBudgetInputDataSet <T extends HRBudgetTMW>
{
	// data to show in grid
	protected List<T> data;
	protected List<IHRInterval> totals;
	
	int currentColumnIndex;
	int currentRowIndex;
	private T currentItem;
	private boolean startDateSelected;
	private boolean endDateSelected;
	boolean hasPendingModification;
	
	List<IHRDateRange> missingPeriods;
	
	// global data for this Budget InputData: used for managing the insertion of new rows
	int nextRequestRowNumber;
	private HREntitiesTupleTMW mainTuple;
	private boolean isPostponed;
	private boolean isSundayAsHoliday;
	
	IHRDateRange requestRange;
	private boolean needsToBeDeleted;	// necessario per far sì che al salvataggio vengano cancellati i vari item presenti nel data set 
										// (quindi la specifica TRHCL (time per Tupla)) 

	Map<Integer,Integer>  holidaysByJulianDay;
	
	TeamworkBudgetInputDataSet(IHRDateRange reqRange)
	{
		// -1 means no cell is selected, so isSelectedCell is false for every grid cell until the
		// indexes are set.
		currentColumnIndex = -1;
		currentRowIndex = -1;
		startDateSelected = false;
		endDateSelected = false;
		hasPendingModification = false;
		nextRequestRowNumber = 0;
		needsToBeDeleted = false;
		requestRange = reqRange;
	}
	
	public void setData(List<T> dataItems)
	{
		// Keeps a reference to the caller's list and starts totals and missing periods empty, so
		// checkMissingPeriods is false until periods are added.
		data = dataItems;
		totals = new ArrayList<IHRInterval>();
		missingPeriods = new ArrayList<IHRDateRange>();
	}
	
	public int size() { return data.size(); }

	public void saveData(errorInfo error) 
	{
		// updateDirtyElementFlag(false, ...) runs once per save, on the first item, and only when
		// not deleting; the local flag then skips it for the remaining items. Each error check
		// returns at once, leaving the following items untouched.
		boolean alreadyMarkedToBeDeleted = needsToBeDeleted;
		
		for (T local : data)
		{
			if (!alreadyMarkedToBeDeleted)
			{
				local.updateDirtyElementFlag(false, error);
				if (!error.isAllOk())
					return;
				
				alreadyMarkedToBeDeleted = true;
			}
			
			// For items after the first, this catches a failure left by the previous item's delete
			// or replace and stops the loop there.
			if (!error.isAllOk())
				return;

			// When deleting, items that were never stored are skipped.
			if (needsToBeDeleted)
			{	
				if (!local.isNewElement())	// ossia salvato su DBMS
					local.doDelete(error);
			}
			else
			{
				// Items without a date range or without local changes are not written.
				if (local.hasDateRangeSet() && local.isLocalModified())
				{
					local.cleanValues();
					
					// solo se é nuova costruisco anche la key esterna
					if (local.isNewElement()) 
					{
						// Only new items receive the request-wide flags and keys before doReplace.
						local.setSundayAsHoliday(isSundayAsHoliday);
						local.setPostponed(isPostponed);
						local.setCrc(local.getCRCFromRequest(local.getReqNumber(), error));
						local.setNextRequestRowNumber(error);
						local.getNextProgressNumber(error);
					}
					
					local.doReplace(error);
				}
			}
		}
	}
	
	public void setNextRequestRowNumber(int nextReqNumber) { nextRequestRowNumber = nextReqNumber; }

	public void setCurrentColumnIndex(int index) { currentColumnIndex = index; }
	public void setCurrentRowIndex(int index) { currentRowIndex = index; }
	public void setCurrentItem(T item) { this.currentItem = item; }
	public T getCurrentItem() { return currentItem; }
	
	public void setStartDateSelected(boolean selected) 
	{ 
		// Start and end selection exclude each other: selecting one clears the other, while
		// deselecting leaves the other as it is.
		startDateSelected = selected;
		if (selected)
			endDateSelected = false;
	}
	
	// UI purpose
	public boolean isStartDateSelected() { return startDateSelected; }
	
	public void setEndDateSelected(boolean selected) 
	{ 
		endDateSelected = selected;
		if (selected)
			startDateSelected = false;	
	}
	
	// UI purpose
	public boolean isEndDateSelected() { return endDateSelected; }

	public boolean isSelectedCell(int row, int col)
	{
		return (row == currentRowIndex && col == currentColumnIndex);
	}
	
	// UI purpose
	public void resetSelectedIndexes() { currentRowIndex = currentColumnIndex = -1; }
	
	public abstract IHRInterval getTemplateValueAt(int row, int col);
	public abstract IHRInterval getTotalAtIndex(int rowIndex);

	public abstract void updateIntervalOfCurrentItem(IHRInterval interval);

	public abstract T getTemplateAtIndex(int row, int col);
	public abstract IHRDate getDateHeaderAtIndex(int colIndex);
	
	/**
	 * Empty by default, as is triggerDateRangeChanged.
	 */
	public void addEmptyRow(IHRRequestTMW_Budget requestBox, HREntitiesTupleTMW currentTuple) {}
	public abstract boolean canAddEmptyRow();
	
	public abstract int getGridModuleBaseColumn();
	
	public boolean hasPendingModification() { return hasPendingModification; }
	public void triggerDateRangeChanged(){}
	public void resetPendingModification() { hasPendingModification = false; }

	public abstract boolean isSelectableCell(int row, int col);
	protected abstract void manageData();
	public abstract void fillWorkingTable(errorInfo error);
	public abstract boolean moveToNextDate();
	
	public abstract HREventWindow getTemplateModel();
	public abstract int adjustColumnIndex(int columnIndex);
	public abstract int adjustRowIndex(int rowIndex);
	
	protected boolean checkMissingPeriods()
	{
		// Returns false when missing periods were never set.
		boolean hasMissingPeriods = (missingPeriods != null && missingPeriods.size() > 0);
		
		return hasMissingPeriods;
	}
	
	public abstract int getCurrentRowIndexOnGrid();
	public abstract int getCurrentColumnIndexOnGrid();
	
	public void setMainTuple(HREntitiesTupleTMW mainTuple) 
	{ 
		this.mainTuple = mainTuple; 
	}
	
	public HREntitiesTupleTMW getMainTuple() { return mainTuple; }
	public void setIsPostponed(boolean isPostponed) { this.isPostponed = isPostponed; }
	public boolean isPostponed() { return isPostponed; }
	public void setIsSundayAsHoliday(boolean isSundayAsHoliday) { this.isSundayAsHoliday = isSundayAsHoliday; }
	public boolean isSundayAsHoliday() { return isSundayAsHoliday; }
	/**
	 * needsToBeDeleted is private and only the constructor sets it false, so once marked, every
	 * later saveData deletes instead of saving.
	 */
	public void marksDataSetToDelete() { needsToBeDeleted = true; }
}
