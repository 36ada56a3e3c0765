/*
 * Grid adapter for entering quantities, with one row per production quantity and one column per
 * date. Row 0 holds date headers, column 0 holds quantity descriptions, and the other cells are
 * inputs. Selection writes the current date and quantity back to the shared dataset, and the
 * max-text methods give sample strings used to size columns.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRRequestEmployeeDetailTMW;
import com.renvalor.hruilib.R;

public class TeamworkQuantitiesByQuantityGridAdapter extends TeamworkQuantitiesGridAdapter
{
    private Context context;

    public TeamworkQuantitiesByQuantityGridAdapter(Context context)
    {
        super();
        this.context = context;
    }

    @Override
    public HRCompanyProductionQuantity getQuantityAt(int position){ return (HRCompanyProductionQuantity)dataSet.getRowReferenceByIndex(position); }
    @Override
    public HRRequestEmployeeDetailTMW getEmployeeAt(int position){ return null; }

    @Override
    public void updateSelectedData(int row, int column)
    {
        // Header clicks update only one axis. Row 2, column 0 changes the current quantity and
        // leaves the current date as it was.
        updateSelectedCell(row, column);
        if (column > 0)
            dataSet.setCurrentDate(getDateAt(column));
        if (row > 0)
            dataSet.setCurrentQuantity(getQuantityAt(row));
    }
    @Override
    public int getViewType(int row, int column)
    {
        // top index row, left index column, data cells; -1 outside the grid
        if (row == 0 && column > 0 && column < getColumnCount())
            return 0;
        else if (column == 0 && row > 0 && row < getRowCount())
            return 1;
        else if (row > 0 && column > 0 && row < getRowCount() && column < getColumnCount())
            return 3;
        else
            return -1;
    }

    @Override
    public String getColumnMaxText(int position)
    {
        // Column 0 takes the longest description, cut to 24 characters before "MMM" is added. A
        // 30-character description gives 24 + 3 = 27 characters. The length test compares the raw
        // description with the current sample, padding included.
        String maxValue = context.getResources().getString(R.string.teamwork_sheet_quantity_total);
        if (position == 0)
        {
            if (dataSet.getQuantities() != null)
            {
                for (int i = 0; i < dataSet.getQuantities().size(); i++)
                {
                    String itemMaxValue = dataSet.getQuantities().get(i).getDescription();
                    if (itemMaxValue.length() > maxValue.length())
                    {
                        if (itemMaxValue.length() >= TEXT_MAX_LENGTH)
                            itemMaxValue = itemMaxValue.substring(0, TEXT_MAX_LENGTH - 1);

                        maxValue = itemMaxValue + "MMM";
                    }
                }
            }
        }
        else
            maxValue = "0.000000";

        return maxValue;
    }
}
