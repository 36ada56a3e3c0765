/*
 * Backs a four-row, one-column grid showing an overall done total and its percentage of an overall
 * budget; the caller sets both intervals before anything is read.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRInterval;

import java.util.ArrayList;

public class TeamworkBalanceDataGridAdapterTotalRowXColumn implements IDataGridAdapter {

    private IHRInterval totalRow;
    private IHRInterval totalBudget;


    public TeamworkBalanceDataGridAdapterTotalRowXColumn() {
        super();
    }

    public void setTotalRowByColumns(IHRInterval total){
        this.totalRow = total;
    }

    public void setTotalBudgetRowByColumn(IHRInterval offset_totalColumn) {
        this.totalBudget = offset_totalColumn;
    }

    public IHRInterval getTotalRowAt(){
       return  totalRow;
    }

    /**
     * Gives 0.0 when nothing is done and 100.0 when something is done but the budget is zero.
     * Otherwise it gives done over budget times 100, so 45h against 60h gives 75.0. Both setters
     * must have run first, because both intervals are used directly.
     */
    public Double getTotalRowPercentageAt(){
        long hasDone = totalRow.toMilliseconds() ;
        long budgetRequest = totalBudget.toMilliseconds();
        Double perc = 0.0;
        if(hasDone != 0) {
            if(budgetRequest != 0) {
                perc = ((double)hasDone/budgetRequest)*100;
            }else{
                perc = 100.0;
            }
        }
        return perc;
    }

    public void bufferFirstRows(int row){

    }

    /**
     * Row 0 is the header, row 1 has its own type, and rows 2 and 3 share type 2.
     */
    @Override
    public int getViewType(int row, int column) {
        int result =1;
        if(row == 0){
            result = 0; // header row
        }
        else if(row==1){
            result = 1;

        }else{
            result = 2;

        }

        return result;
    }

    @Override
    public int getColumnCount() {
        return 1; // 1 columns : sum of all the value belonging to the row
    }

    @Override
    public int getRowCount() {
        return 4;
    }

    @Override
    public String getRowMaxText(int i) {
        return "M";
    }

    @Override
    public String getColumnMaxText(int i) {
        return "MMM";
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    @Override
    public String getElementString(int row, int column) {
        return null;
    }


}
