/*
 * Daily form of the template budget grid adapter, showing the data set as rows of calendar days.
 * Each cell lookup first passes its row and column through the data set's adjustRowIndex and
 * adjustColumnIndex. It reports HREventWindow.Daily, so the parent's getViewType gives data rows
 * type 9 in column 0, type 7 in the last column and type 8 between.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Daily;

import java.util.ArrayList;

public class TeamworkBudgetInputTemplateDataGridAdapter_Daily extends TeamworkBudgetInputTemplateDataGridAdapter<TeamworkBudgetInputDataSet_Daily> {

	////////////////////////////////////
	// DATA GRID REQUIRED CONTRACTORS //
	///////////////////////////////////



	@Override
	public int getRowCount() {
		// Unlike the monthly and weekly adapters, no row is added for the header, so the count
		// equals the data set size.
		return dataSet.size();
	}

	@Override
	public int getColumnCount() {
		// The base day columns plus the leading column 0 and the trailing total column.
		return dataSet.getGridModuleBaseColumn()  + 2;
	}

	@Override
	public String getRowMaxText(int rowIndex) {
		return null;
	}

	@Override
	public String getColumnMaxText(int columnIndex) {
		return null;
	}

	@Override
	public ArrayList<Integer> getColumnsMaxWidth() {
		return null;
	}

	@Override
	public void bufferFirstRows(int firstIndex) {
	}



	/////////////////////
	// DATA STRUCTURES //
	/////////////////////

	@Override
	public HREventWindow getBudgetGridModel() {
		return HREventWindow.Daily;
	}

	
	/////////////////////////////////////
	// DATA GRID AND ADAPTER INTERFACE //
	////////////////////////////////////


	@Override
	public String getElementString(int row, int column) {
		return null;
	}

	//////////////////////
	// ADAPTER FUNCTION //
	//////////////////////

	/**
	 * Returns the string corresponding to the date at the given cell
	 */
	public String getCalendarDateAtString(int row, int column){
		IHRDate dateObject= this.getDateAtCell(row, column);
		// Gives the day number, a space and the date's MMM text, such as 1 followed by the month
		// abbreviation.
		return String.valueOf(dateObject.getDayOfMonth()) + " " + dateObject.toString("MMM");
	}

	private IHRDate getDateAtCell(int row, int column){
		return this.dataSet.getDateAtCell(this.dataSet.adjustRowIndex(row),this.dataSet.adjustColumnIndex(column));
	}
	
	/**
	 * @param row
	 * @param column
	 * @return Return true if the calendar date at row and column is the first day of the month
	 */
	public boolean isFirstDayOfMonth(int row, int column) {
		IHRDate dateObject= this.getDateAtCell(row, column);
		return dateObject.getDayOfMonth() == 1;
	}

    public boolean isHoliday(int row, int column){
		IHRDate dateObject= this.getDateAtCell(row, column);
        return dataSet.isHoliday(dateObject);
    }

	@Override
	public String getDateHeaderFormat() {
		return "EEE";
	}

	@Override
	public String getDateStartFormattedAt(int column) {
		String str;
		// The argument is used as the row, and the date is read from grid column
		// getGridModuleBaseColumn of that row; its week of year is returned as text.
		str = String.valueOf(this.getDateAtCell(column,this.dataSet.getGridModuleBaseColumn()).getWeekOfYear());
		return str;
	}

	@Override
	public String getDateEndFormattedAt(int column) {
		return null;
	}

	@Override
	public int getDateStringResourceAt(int column) {
		return 0;
	}

}
