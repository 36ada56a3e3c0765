/*
 * Grid adapter for entering quantities, with one row per employee and one column per date. Row 0
 * holds date headers, column 0 holds employee names, and the remaining cells are quantity inputs.
 * It maps grid positions onto the shared dataset, pushes the chosen date and employee back into it
 * on selection, and gives sample strings used to size columns.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.views.TMWSheetQuantitiesInputGridView;

public class TeamworkQuantitiesByEmployeeGridAdapter extends TeamworkQuantitiesGridAdapter
{
    private Context context;

    public TeamworkQuantitiesByEmployeeGridAdapter(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    public HRRequestEmployeeDetailTMW getEmployeeAt(int position){ return (HRRequestEmployeeDetailTMW)dataSet.getRowReferenceByIndex(position); }
    @Override
    public HRCompanyProductionQuantity getQuantityAt(int position){ return null; }

    @Override
    public void updateSelectedData(int row, int column)
    {
        // The cell is always recorded, but a header cell updates only one axis. Clicking row 0,
        // column 3 changes the current date and keeps the current employee.
        updateSelectedCell(row, column);
        if (column > 0)
            dataSet.setCurrentDate(getDateAt(column));
        if (row > 0)
            dataSet.setCurrentEmployee(getEmployeeAt(row));
    }

    @Override
    public int getViewType(int row, int column)
    {
        // top index row, left index column, data cells; -1 outside the grid
        if (row == 0 && column > 0 && column < getColumnCount())
            return TMWSheetQuantitiesInputGridView.VIEW_TYPE_DATE;
        else if (column == 0 && row > 0 && row < getRowCount())
            return TMWSheetQuantitiesInputGridView.VIEW_TYPE_EMPLOYEE;
        else if (row > 0 && column > 0 && row < getRowCount() && column < getColumnCount())
            return TMWSheetQuantitiesInputGridView.VIEW_TYPE_QUANTITY_ITEM;
        else
            return -1;
    }

    @Override
    public String getColumnMaxText(int position)
    {
        // Width sample for a column, which starts as the total label. For column 0 it becomes the
        // longest employee name plus "MMMM" padding, capped at 24 characters. A 30-character name
        // gives 34 characters, cut to 24. Every date column uses the fixed sample "0.000000".
        String maxValue = context.getResources().getString(R.string.teamwork_sheet_quantity_total);
        if (position == 0)
        {
            if (dataSet.getEmployees() != null)
            {
                for (int i = 0; i < dataSet.getEmployees().size(); i++)
                {
                    String friendlyFullName = dataSet.getEmployees().get(i).getSbjInfo().getFriendlyFullName(context);
                    // The 4 added here matches the "MMMM" padding, so a name wins only when it
                    // would be wider once padded.
                    if (friendlyFullName.length() + 4 > maxValue.length())
                    {
                        maxValue = friendlyFullName + "MMMM";
                        if (maxValue.length() >= TEXT_MAX_LENGTH)
                            maxValue = maxValue.substring(0, TEXT_MAX_LENGTH - 1);
                    }
                }
            }
        }
        else
            maxValue = "0.000000";

        return maxValue;
    }
}
