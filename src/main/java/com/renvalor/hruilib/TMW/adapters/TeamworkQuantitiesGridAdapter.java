/*
 * Base class for the quantity-entry grids, implementing IDataGridAdapter over a shared
 * TeamworkInputQuantitiesDataSet. It counts rows and columns, remembers the selected cell, and
 * reads dates, items and current selections from the dataset. Subclasses decide what each row
 * refers to, through getEmployeeAt or getQuantityAt and updateSelectedData. setDataSet must be
 * called before any grid method, since they all dereference dataSet.
 */
package com.renvalor.hruilib.TMW.adapters;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesDataSet;

import java.util.ArrayList;

public abstract class TeamworkQuantitiesGridAdapter implements IDataGridAdapter
{
    /**
     * Subclasses cut header samples to TEXT_MAX_LENGTH - 1 characters, which is 24.
     */
    public static final int TEXT_MAX_LENGTH = 25;

    protected TeamworkInputQuantitiesDataSet dataSet;

    /**
     * -1 means no cell is selected, so isSelectedCell is false for every real cell until one is
     * chosen.
     */
    private int selectedRow = -1;
    private int selectedColumn = -1;

    public void setDataSet(TeamworkInputQuantitiesDataSet dataSet)
    {
        this.dataSet = dataSet;
        // Copies the dataset's stored selection so that a new dataset shows its selected cell at
        // once.
        updateSelectedFromDataSet();
    }

    public void updateSelectedFromDataSet()
    {
        updateSelectedCell(dataSet.getSelectedRowIndex(), dataSet.getSelectedColumnIndex());
    }

    public IHRDate getSelectedDate() { return dataSet.getCurrentDate(); }

    public HREntitiesTupleTMW getSelectedTuple() { return dataSet.getCurrentTuple(); }

    public HRRequestEmployeeDetailTMW getSelectedEmployee() { return dataSet.getCurrentEmployee(); }

    public HRCompanyProductionQuantity getSelectedQuantity() { return dataSet.getCurrentQuantity(); }

    @Override
    public int getRowCount()
    {
        return dataSet.getRowsNumber();
    }

    @Override
    public int getColumnCount()
    {
        // One column per date, plus the header column at index 0. With no dates, only that header
        // column remains.
        return (dataSet.getDates() != null) ? dataSet.getDates().size() + 1 : 1;
    }

    protected void updateSelectedCell(int row, int column)
    {
        // Negative indices are ignored one axis at a time. updateSelectedCell(-1, 4) moves only
        // the column.
        if (row >= 0)
            selectedRow = row;
        if (column >= 0)
            selectedColumn = column;
    }

    public boolean isSelectedCell(int row, int column)
    {
        return (row == selectedRow && column == selectedColumn);
    }

    public IHRDate getDateAt(int position) { return dataSet.getDateByIndex(position); }
    /**
     * The dataset takes the date index first, so column is passed before row.
     */
    public HRProductionQuantityItemData2 getItemDataAt(int row, int column){ return dataSet.getItemByDateIndexKeyIndex(column, row); }
    public abstract HRCompanyProductionQuantity getQuantityAt(int position);
    public abstract HRRequestEmployeeDetailTMW getEmployeeAt(int position);

    public abstract void updateSelectedData(int row, int column);
    public int getCurrentIndexAtRowReference(int position){ return dataSet.getIndexOnReferenceByIndex(position); }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() { return null; }

    @Override
    public String getRowMaxText(int position)
    {
        // Row 0 is the date header, sized with "MMM 99"; other rows use a numeric sample.
        if (position == 0)
            return "MMM 99";
        else
            return "0.000000";
    }

    @Override
    public String getElementString(int row, int column) { return null; }

    @Override
    public void bufferFirstRows(int rowNumber) {

    }
}
