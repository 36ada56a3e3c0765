/*
 * Monthly form of the template budget grid adapter. Row 0 is the header and each data set entry
 * follows it. The columns are the from and to columns, the base month columns and a total column,
 * and the parent class maps every index through the data set.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Monthly;

import java.util.ArrayList;

public class TeamworkBudgetInputTemplateDataGridAdapter_Monthly extends TeamworkBudgetInputTemplateDataGridAdapter<TeamworkBudgetInputDataSet_Monthly>{

	///////////////////////////////////////
	// Data Grid Adapter Compatibilities //
	///////////////////////////////////////

	@Override
	public int getRowCount() {
		return dataSet.size() + 1;
	}

	@Override
	public int getColumnCount() {
		return dataSet.getGridModuleBaseColumn() + 3;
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


	@Override
	public HREventWindow getBudgetGridModel() {
		return HREventWindow.Monthly;
	}


	@Override
	public String getElementString(int row, int column) {
		return null;
	}

	@Override
	public String getDateHeaderFormat() {
		return "MMM";
	}

	@Override
	public int getDateStringResourceAt(int column) {
		// Only columns 0 and 1 carry from and to label resources; any other column gives -1.
		if(column == 0) return R.string.teamwork_budget_monthly_template_header_from;
		if(column == 1) return R.string.teamwork_budget_monthly_template_header_to;
		return -1;
	}

	@Override
	public String getDateStartFormattedAt(int column) {
		// The argument is taken as the row, and column -1 selects that row's template. The start
		// month comes back as its getMonth number, or as an empty string when there is no start
		// date.
		IHRDateRange dateRange = getTemplateDateRange(column, -1);
		return (dateRange.getStartDate() != null) ? String.valueOf(dateRange.getStartDate().getMonth()) : "";
	}

	@Override
	public String getDateEndFormattedAt(int column) {
		IHRDateRange dateRange = getTemplateDateRange(column, -1);
		return (dateRange.getEndDate() != null) ?  String.valueOf(dateRange.getEndDate().getMonth()) : "";
	}
}
