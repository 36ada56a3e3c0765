/*
 * Single-row grid of per-date totals shown below the quantity grid. Column 0 holds a "total"
 * label, and each later column shows the dataset's summed quantity for that date, formatted by the
 * dataset. setDataSet recalculates the totals, and updateTotals repeats that after edits.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.datasets.TeamworkInputQuantitiesDataSet;

import java.util.ArrayList;
import java.util.List;

public class TeamworkQuantitiesTotalByDateDataGridAdapter implements IDataGridAdapter
{
    private static final int TYPE_QUANTITY = 0;

    private Context context;
    private int displayType;
    private TeamworkInputQuantitiesDataSet dataset;
    /**
     * Each setCompanyConfig call appends one TYPE_QUANTITY entry.
     */
    private List<Integer> positionsTypes;

    public TeamworkQuantitiesTotalByDateDataGridAdapter(Context context)
    {
        super();
        this.context = context;
        positionsTypes = new ArrayList<>();
    }

    public void setCompanyConfig(HRCompanyConfigTMW companyConfig)
    {
        positionsTypes.add(TYPE_QUANTITY);
    }

    public void setDataSet(TeamworkInputQuantitiesDataSet dataset)
    {
        this.dataset = dataset;
        // Totals are recalculated as soon as the dataset is attached, so the first draw shows
        // current sums.
        dataset.updateTotals();
    }

    @Override public int getRowCount() { return 1; }
    /**
     * Matches the quantity grids: one column per date plus the label column at index 0.
     */
    @Override public int getColumnCount() { return (dataset.getDates() != null) ? dataset.getDates().size() + 1 : 1; }
    @Override public int getViewType(int row, int column)
    {
        // Column 0 is the label cell, and every later column uses view type 2 for a total.
        if (column == 0)
            return TYPE_QUANTITY;
        else
            return 2;
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() { return null; }

    @Override
    public String getColumnMaxText(int column)
    {
        // Column 0 is sized by the label text, which getRowMaxText gets from
        // getHeaderDescriptionAt. "MMMMMMMM" is used only if that returns null.
        if (column > 0)
            return "0.000000";
        else
            return getRowMaxText(1);
    }
    @Override
    public String getRowMaxText(int type)
    {
        String value = getHeaderDescriptionAt(type);
        if (value == null)
            return "MMMMMMMM";
        else
            return value;
    }
    @Override
    public String getElementString(int row, int column) { return null; }

    @Override
    public void bufferFirstRows(int rowNumber) { }

    public String getHeaderDescriptionAt(int type)
    {
        // The type argument is ignored, so every row gets the same label.
        return context.getString(R.string.teamwork_sheet_quantity_total);
    }

    public String getFormattedSumOfQuantitiesAt(int row, int column)
    {
        // If the column has no date, 0 is formatted in place of a sum.
        double total = 0;
        IHRDate date = dataset.getDateByIndex(column);
        if (date != null)
            total = dataset.getQuantitiesByDate(date);
        return dataset.formatQuantities(total);
    }

    public void updateTotals()
    {
        // Guarded so it can be called before setDataSet without failing.
        if (dataset != null)
            dataset.updateTotals();
    }

}
