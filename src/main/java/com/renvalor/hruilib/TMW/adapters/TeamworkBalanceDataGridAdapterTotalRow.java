/*
 * Supplies a one-column grid of row totals next to a balance table, in one of two layouts. The
 * caller fills it through setters: tuple lists per group (generic, constraint, budget, offset),
 * maps from tuple identifier to interval, per-group row counts and column sums. In the offset
 * layout the rows are the header, constraint rows from 1, budget rows after rowCons, then offset
 * rows after rowCons plus rowBudget. In the generic layout they are the header, one row per
 * generic tuple and a closing row. getRowCount must run before getViewType, since it sets
 * rowByTuple and may switch the layout.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TeamworkBalanceDataGridAdapterTotalRow implements IDataGridAdapter {

    // Row totals keyed by tuple unique identifier
    private TreeMap<Integer, IHRInterval> genericRowTotal;
    /**
     * Each group's getter first turns a grid row into its tuple, then looks up that tuple's
     * identifier here, so a missing key gives null.
     */
    private TreeMap<Integer, IHRInterval> consRowTotal;
    private TreeMap<Integer, IHRInterval> budgetRowTotal;
    private TreeMap<Integer, IHRInterval> offsetRowTotal;

    private IHRInterval genericSumColumn;
    private IHRInterval consSumColumn;
    private IHRInterval budgetSumColumn;

    //Store the budgets,line,offset,teamworks
    private List<HREntitiesTupleTMW> tuple;
    private List<HREntitiesTupleTMW> tupleCons;
    private List<HREntitiesTupleTMW> tupleBudget;
    private List<HREntitiesTupleTMW> tupleOffset;
    /**
     * Grid row count as set by the caller; getRowCount replaces it when the generic tuples need
     * more rows.
     */
    private int row = 0;
    private int rowByTuple = 0;
    private int rowCons;
    private int rowBudget;
    /**
     * Starts true and only getRowCount sets it false, and nothing sets it back, so once the
     * generic layout is chosen it stays.
     */
    private boolean isOffsetPanel = true;


    public TeamworkBalanceDataGridAdapterTotalRow() {
        super();
        tuple = new ArrayList<>();
    }

    public void setTuple(List<HREntitiesTupleTMW> tuple) {
        this.tuple = tuple;
    }

    public void setTupleCons(List<HREntitiesTupleTMW> tupleCons) {
        this.tupleCons = tupleCons;
    }

    public void setTupleBudget(List<HREntitiesTupleTMW> tupleBudget){
        this.tupleBudget = tupleBudget;
    }

    public void setTupleOffset(List<HREntitiesTupleTMW> tupleOffset){
        this.tupleOffset = tupleOffset;
    }


    public void setGenericTotalRow(TreeMap<Integer, IHRInterval> generic_totalRow){
        this.genericRowTotal = generic_totalRow;
    }
    public void setConTotalRow(TreeMap<Integer, IHRInterval> cons_totalRow) {
        this.consRowTotal = cons_totalRow;
    }

    public void setBudgetTotalRow(TreeMap<Integer, IHRInterval> budget_totalRow) {
        this.budgetRowTotal = budget_totalRow;
    }

    public void setOffsetTotalRow(TreeMap<Integer, IHRInterval> offset_totalRow) {
        this.offsetRowTotal = offset_totalRow;
    }

    public void setTotalRowNumber(int value) {
        this.row = value;
    }

    public void setTotalRowCons(int value) {
        this.rowCons = value;
    }


    public void setTotalRowBudget(int value) {
        this.rowBudget = value;
    }
    public void setTotalRowByColumn(IHRInterval generic_totalColumn){
        this.genericSumColumn = generic_totalColumn;
    }

    public void setTotalConsRowByColumn(IHRInterval cons_totalColumn) {
        this.consSumColumn = cons_totalColumn;
    }

    public void setTotalBudgetRowByColumn(IHRInterval budget_totalColumn) {
        this.budgetSumColumn = budget_totalColumn;
    }



    /**
     * With rowCons 4, rowBudget 3, row 10 and an empty tuple list (rowByTuple 2), rows 1 and 2
     * give 2, row 3 gives 4, rows 4 and 7 give 8, row 5 gives 5, row 6 gives 6 and rows 8 and 9
     * give 7. In the generic layout every row before rowByTuple-1 keeps the default 1 and row
     * rowByTuple-1 gives 3.
     */
    @Override
    public int getViewType(int row, int col) {
        int result =1;
        if(row == 0){
            result = 0; // header row
        }

        else if ( (row > 0 && row <= rowCons -1 )||(row > 0 && row<=rowByTuple -1)) {// constraint rows or generic tuple rows
            if (isOffsetPanel){
                if (row == rowCons -1){
                    result = 4; // last constraint row
                }else {
                    result = 2;
                }
            }else{
                if (row == rowByTuple -1){
                        result = 3; // last generic tuple row
                }
            }
          }
        else if( (row > rowCons) && (row <= ((rowCons + rowBudget)-1) )){ // budget rows
             if (row == ((rowCons + rowBudget)-1) ){
                 result = 6; // last budget row
                }else {
                 result = 5;
             }

        }
        else if ( (row > rowCons +rowBudget) && (row < this.row)){  // offset rows
              result =7;
        }
        else{
            // Reached by the gap rows at rowCons and at rowCons plus rowBudget, and by any row
            // from this.row onward.
            result = 8;
        }
        return result;
    }

    @Override
    public int getColumnCount() {
        return 1; // single total column
    }

    /**
     * Not a plain getter: each call sets rowByTuple to the generic tuple count plus two (header
     * and closing row). If that exceeds row, it replaces row and selects the generic layout, so
     * with 5 tuples and row 3 the result is 7.
     */
    @Override
    public int getRowCount() {
        rowByTuple = tuple.size()+2;
        if(rowByTuple > row) {
            row = rowByTuple;
            isOffsetPanel = false;
        }
        return row;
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

    /**
     * Steps the current date back by its own month number and then forward by column, so the
     * header for a given column does not depend on which month the call is made in.
     */
    public IHRDate getDateHeaderAt(int column) {
        IHRDate date =  new HRDate();
        date = date.addMonths(-date.getMonth());
        date = date.addMonths(column);
        return date;

    }


    public HREntitiesTupleTMW getTupleAt(int index) {
        return tuple.get(index-1);  // index -1
    }

    public HREntitiesTupleTMW getTupleConsAt(int index) {
        return tupleCons.get(index-1);  // index -1
    }

    /**
     * Budget rows start after the gap row at rowCons, so with rowCons 4 grid row 5 maps to list
     * index 0.
     */
    public HREntitiesTupleTMW getTupleBudgetAt(int index){ return tupleBudget.get(index-rowCons-1);}

    /**
     * Offset rows start after the gap row at rowCons plus rowBudget, so with rowCons 4 and
     * rowBudget 3 grid row 8 maps to index 0.
     */
    public HREntitiesTupleTMW getTupleOffsetAt(int index){ return tupleOffset.get(index-rowCons-rowBudget-1);}

    public IHRInterval getRowGenericTotalAt(int row) {
        int id = getTupleAt(row).getUniqueIdentifier();
        return genericRowTotal.get(id);
    }

    public IHRInterval getRowConsTotal(int row){
        int id = getTupleConsAt(row).getUniqueIdentifier();
        return consRowTotal.get(id);
    }

    public IHRInterval getRowBudgetTotal(int row){
        int id = getTupleBudgetAt(row).getUniqueIdentifier();
        return budgetRowTotal.get(id);
    }

    public IHRInterval getRowOffsetTotal(int row){
        int id = getTupleOffsetAt(row).getUniqueIdentifier();
        return offsetRowTotal.get(id);
    }

    /**
     * The budget total is looked up with the offset tuple's identifier. An offset of 30h against a
     * budget of 40h gives 75.0, and a zero budget gives 0.0.
     */
    public Double getRowPercentageOffsetTotal(int row){
            int id = getTupleOffsetAt(row).getUniqueIdentifier();
            long offsetDone = offsetRowTotal.get(id) != null ? offsetRowTotal.get(id).toMilliseconds() : 0l;
            // Without a budget entry the offset total becomes its own divisor, giving 100.0
            // whenever it is non-zero.
            long budgetRequest = budgetRowTotal.get(id) != null ? budgetRowTotal.get(id).toMilliseconds() : offsetRowTotal.get(id).toMilliseconds();
            Double perc = 0.0;
            if(budgetRequest != 0){
                perc = (double)offsetDone/budgetRequest*100;
            }
        return perc;
    }

    public IHRInterval getSumGenericTotal(){
        return genericSumColumn;
    }

    public IHRInterval getSumConsTotal() {
        return consSumColumn;
    }

    public IHRInterval getSumBudgetTotal(){return budgetSumColumn;}


    @Override
    public void bufferFirstRows(int i) {

    }
}
