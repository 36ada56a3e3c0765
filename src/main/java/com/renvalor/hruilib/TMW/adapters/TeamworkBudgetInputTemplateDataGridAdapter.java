package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HRBudgetTMW;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet;

public abstract class TeamworkBudgetInputTemplateDataGridAdapter<T extends TeamworkBudgetInputDataSet> implements IDataGridAdapter {

	//////////////////////////////////////////
	// GENERAL VARIABLES AND METHOD GETTERS //
	//////////////////////////////////////////
	
	/**
	 * Dataset associated to the adapter
	 */
	protected T dataSet;
	
	
	/**
	 * Set the dataset associated to the current data grid adapter
	 * @param dataSet
	 */
	public void setDataSet(T dataSet){
		this.dataSet = dataSet;
	}

	

	/////////////////////
	// DATA STRUCTURES //
	/////////////////////

	/**
	 * Returns the model associated to dataSet
	 * @return
	 */
	public abstract HREventWindow getBudgetGridModel();


	////////////////////////
	// EDIT FIELD METHODS //
	///////////////////////

	/**
	 * Return true if the content of the cell located by row and column is selected or not
	 * @param row
	 * @param column
	 * @return
	 */
	public boolean isSelectedCell(int row, int column) {
		// Grid coordinates include header rows and columns. The dataset converts them to its own
		// indexes before every lookup, so every accessor here must pass through adjustRowIndex and
		// adjustColumnIndex.
		return this.dataSet.isSelectedCell(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column));
	}

	/**
	 * Returns true if is a cell is selectable
	 * @param row
	 * @param column
	 * @return
	 */
	public boolean isSelectableCell(int row, int column) {
		return this.dataSet.isSelectableCell(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column));
	}

	/**
	 * Returns the date header at the given column index
	 * @param column
	 * @return IHRDate object
	 */
	public IHRDate getDateHeaderAt(int column){
		IHRDate date = this.dataSet.getDateHeaderAtIndex(this.dataSet.adjustColumnIndex(column));
		return date;
	}


	/**
	 * Returns the total of a row
	 * @param row row index
	 * @return A HRInterval object
	 */
	public IHRInterval getTotalAt(int row) {
		IHRInterval totalAt = this.dataSet.getTotalAtIndex(this.dataSet.adjustRowIndex(row));
		return totalAt;
	}

	////////////////////////////
	// TEMPLATE CELL SETTINGS //
	////////////////////////////

	/**
	 * Date range of the template of the cell of grid
	 * @param row
	 * @param column
	 */
	public IHRDateRange getTemplateDateRange(int row, int column){
		// This throws if the dataset has no template at the adjusted cell.
		return this.dataSet.getTemplateAtIndex(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column)).getDateRange();
	}

	/**
	 * This method return the template associated to a cell
	 * @param row
	 * @param column (-1 for STARTING END END COLUmN)
	 * @return
	 */
	public HRBudgetTMW getTemplateAt(int row, int column){
		return this.dataSet.getTemplateAtIndex(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column));

	}

	public IHRInterval getTemplateValueAt(int row, int column){
		return this.dataSet.getTemplateValueAt(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column));
	}
	
	///////////////////
	// SPECIFIC CELL //
	///////////////////
	
	/**
	 * Returns the resource id to access the string wich allows to display the date identified at row column ({@link TeamworkBudgetInputTemplateDataGridAdapter#getTemplateAt(int, int)}) as
	 * <br> StringResourceId [from] [formattedFrom] - StringResourceId [to] [formattedTo]
	 * 
	 * @param column
	 * @return
	 */
	public abstract int getDateStringResourceAt(int column);
	/**
	 * Returns the date string formatted (toString method) of the first date of template identified at row column ({@link TeamworkBudgetInputTemplateDataGridAdapter#getTemplateAt(int, int)}) as
	 * <br> from dateStartFormattedAt - to dateEndFormattedAt
	 * 
	 * @param column
	 * @return
	 */
	public abstract String getDateStartFormattedAt(int column);
	/**
	 * Returns the date string formatted (toString method) of the second date of template identified at row column ({@link TeamworkBudgetInputTemplateDataGridAdapter#getTemplateAt(int, int)}) as
	 * <br> from dateStartFormattedAt - to dateEndFormattedAt
	 * 
	 * @param column
	 * @return
	 */
	public abstract String getDateEndFormattedAt(int column);
	
	///////////////////////
	// HEADERS DATE TEXT //
	///////////////////////
	
	/**
	 * Return the date format used for the header dates, according to the selected model
	 * <br><br>
	 * If {@link TeamworkBudgetInputTemplateDataGridAdapter#getBudgetGridModel()} gives one of:
	 * <ul>
	 * 	<li>HREventWindow.Weekly: [Mon], [Tue] and so on...
	 * 	<li>HREventWindow.Monthly: [Jan], [Feb] and so on...
	 * 	<li>HREventWindow.Daily: [Mon], [Tue] and so on...
	 * </ul>
	 * @return date format
	 */
	public abstract String getDateHeaderFormat();
	
	
	@Override
	public int getViewType(int row, int column) {
		// In the Monthly and Weekly layouts, columns 0 and 1 are the template from/to columns,
		// dates come next, and the last column holds the total. Daily has a single leading column.
		switch (getBudgetGridModel()) {
		case Monthly:
		case Weekly:
			if(row == 0){
				// If starting corner
				if(column == 0) return 0;
				// If END corner
				if(column == 1) return 1;
				// If Date header
				if(column > 1 && column < getColumnCount() - 1) return 3;
				// The last header cell is the total column.
				if(column == getColumnCount() - 1) return 2;
			}else if(row > 0 && row < getRowCount()){
				// Body cells mirror the header: 4 and 5 are the from/to cells, 6 are values and 7
				// is the row total.
				if(column == 0) return 4;
				if(column == 1) return 5;
				if(column > 1 && column < getColumnCount() - 1) return 6;
				if(column == getColumnCount() - 1) return 7;
			}
			// Cells outside the grid fall through to -1.
			break;
		case Daily:
			if(row == 0){
				// If starting corner
				if(column == 0) return -1;
				// If Date
				if(column > 0 && column < getColumnCount() - 1) return 3;
				// If total
				if(column == getColumnCount() - 1) return 2;
			}else if(row > 0 && row < getRowCount()){
				// Date header
				if(column == 0) return 9;
				// Values
				if(column > 0 && column < getColumnCount() - 1) return 8;
				// Total row
				if(column == getColumnCount() - 1) return 7;
			}
			break;
		default:
			break;
		}
		
		// -1 means no view type, which covers out-of-range cells and unknown models.
		return -1;
	}
}
