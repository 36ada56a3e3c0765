package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRRequestBudgetDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;

import java.util.List;

/**
 * Custom data grid adapter for TMW budget module
 */

public abstract class TeamworkBudgetDataGridAdapter implements IDataGridAdapter {
	
	////////////////////////////////////
	// GENERAL VARIABLES AND METHODS  //
	////////////////////////////////////

    //Current model of the budget grid
    protected HREventWindow model;

    /**
     * This method sets the model of the budget grid.
     * The available models are [HREventWindow.Monthly], [HREventWindow.Weekly] and [HREventWindow.Daily]
     * @param model one of available models of the grid
     */
	public void setBudgetGridModel(HREventWindow model){
        this.model = model;
    }

    /**
     * This method returns the number of columns on the Grid given the current model.
     * @return number of columns on the Grid
     */
	public int getGridModuleBaseColumn(){
        //Monthly = 12, Weekly = 7 and Daily = 31
        switch (model){
            case Monthly:
                return 12;

            case Weekly:
                return 7;

            case Daily:
                return 31;

            // Any other window gives zero columns.
            default:
                return 0;
        }

    }

    public IHRDate getDateHeaderAt(int column){
        HRDate current_elem_right_date = HRDate.today();
        switch (model){
            case Monthly:
                //Start from the first month of the current year
                int currentMonth = current_elem_right_date.getMonth();
                // Adding one minus the current month moves back to January of the current year,
                // assuming getMonth is 1-based. Column 0 is January and column 11 is December.
                return current_elem_right_date.addMonths(-currentMonth +1).addMonths(column);

            case Weekly:
                //Start from the first day of the current week
                IHRDate firstDayWeekOfMonth = current_elem_right_date.getFirstDayOfWeek();

                // Column n is the nth day after the start of the current week.
                return  firstDayWeekOfMonth.addDays(column);

            case Daily:
                //Start from the first day of the current month
                IHRDate firstDayMonthOfDay = current_elem_right_date.getFirstDayOfMonth();

                // Column n is day n + 1 of the current month. Columns past the month's length
                // spill into the next month.
                return  firstDayMonthOfDay.addDays(column);
            default:
                // For an unknown model there is no date, so callers must handle null.
                return null;
        }

    }

    /**
     * Return the position of the 2nd dimension that contains date data
     */
	public abstract int getFirstDataColumn();
	/**
	 * Return the position index of a given tuple
	 * @param tuple HREntitiesTupleTMW
	 * @return position index of the tuple
	 */
	public abstract int getIndexOfTuple(HREntitiesTupleTMW tuple);
	/**
	 * Return the is clickable value for date that aren't between selectable interval
	 */
    public abstract boolean isClickableRow(int row);


    /////////////////////
	// DATA STRUCTURES //
	/////////////////////

	/**
	 * Return the list of tuples displayed on the grid data set
	 * @return List<HREntitiesTupleTMW>
	 */
	public abstract List<HREntitiesTupleTMW> getTupleList();
	/**
	 * Return the tuple at the given index of the data structure
	 * @param position index of the tuple
	 * @return HREntitiesTupleTMW object
	 */
	public abstract HREntitiesTupleTMW getTupleAt(int position);
	/**
	 * Return the hour interval stored the given position on the data structure
	 * @param tupleId id of the tuple
	 * @param dateId id of the date
	 * @return IHRInterval associated to the given position on the data structure
	 */
	public abstract IHRInterval getTotalAt(int tupleId, int dateId);

	/**
	 * Return the budget detail stored at the given position
	 * @param tupleId id of the tuple
	 * @param dateId id of the date
	 * @return HRRequestBudgetDetailTMW associated to the given position on the data structure
	 */
	protected abstract HRRequestBudgetDetailTMW getBudgetDetailAt(int tupleId, int dateId);

	/** This method return the budget request associated to a column.
	 *
	 * @param column index of the main data structure
	 * @return
	 */
	public abstract HRRequestTMW_Budget getRequestAt(int column);

	/**
	 * Return the list date interval selected
	 */
    public abstract IHRDateRange getDateRangeAt(int position);

}
