package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Class for the Teamwork total column because this is a different behavior in DataGrid<p>
 * Implements {@link IDataGridAdapter}
 */
public class TeamworkBalanceDataGridAdapterTotalColumn implements IDataGridAdapter
{
    private Context context;
    private IHRInterval sumRowColumn;
    private TreeMap<Integer,IHRInterval> totalColumnsOffset;
    private TreeMap<Integer,Double> totalPercentageColumnsOffset;
    private String maxTextByTuple;

    public TeamworkBalanceDataGridAdapterTotalColumn(Context context)
    {
        this.context = context;
    }

    @Override
    public void bufferFirstRows(int startRow) {}

    /**
     * Sets the total columns of the offset table. It also gets the sum to
     * set the {@link IHRInterval} of the sum row column
     * @param offsetTotal TreeMap that contains {@link IHRInterval} of
     *                    each total column
     */
    public void setOffsetColumnTotal(TreeMap<Integer, IHRInterval> offsetTotal)
    {
        // The same map is stored, not copied, so later changes made by the caller show up here.
        // The row sum is computed only now, so later changes do not update it.
        totalColumnsOffset = offsetTotal;
        setOffsetRowTotal(offsetTotal);
    }

    /**
     * Sets the percentage representing the total columns
     * @param totalPercentage TreeMap which contains the percentages for each total column
     */
    public void setPercentageOffsetColumnTotal(TreeMap<Integer, Double> totalPercentage)
    {
        totalPercentageColumnsOffset = totalPercentage;
    }

    /**
     * Sets the sum of the total columns of the offset table
     * @param offsetTotal TreeMap containing the values of the total columns of offset tables
     */
    private void setOffsetRowTotal(TreeMap<Integer, IHRInterval> offsetTotal)
    {
        long millisOffset = 0;
        // Only month keys 1 to 12 are summed; missing months add nothing. For example, months of
        // 60 and -20 minutes give 40.
        for(int i = 0; i < 12; i++)
        {
            if(offsetTotal.get(i+1)!=null)
                millisOffset = millisOffset + offsetTotal.get(i+1).toMilliseconds();
        }
        sumRowColumn = new HRInterval(millisOffset);
    }

    public void setMaxTextByTuple(String text)
    {
        maxTextByTuple = text;
    }

    /**
     * Gets the {@link IHRInterval} that represents the sum of all the months
     * in the offset table
     * @return {@link IHRInterval} which has the sum of the offset table
     */
    public IHRInterval getSumRowColumn()
    {
        return sumRowColumn;
    }

    @Override
    public int getColumnCount()
    {
        return 13;
    }

    @Override
    public int getRowCount()
    {
        // Fixed layout of four rows, each with a description cell in column 0 and month cells in
        // the other columns.
        return 4;
    }

    @Override
    public int getViewType(int row, int column)
    {
        int viewType = -1;

        if (row == 0)
        {
            if (column == 0)
                viewType = 0;
            else
                viewType = 1;

            return viewType;
        }

        if(row == 1)
        {
            if(column == 0)
                viewType = 2;
            else
                viewType = 3;

            return viewType;
        }

        if(row == 2)
        {
            if(column == 0)
                viewType = 4;
            else
                viewType = 5;

            return viewType;
        }

        if(row == 3)
        {
            if(column == 0)
                viewType = 6;
            else
                viewType = 7;

            return viewType;
        }

        return -1;
    }

    @Override
    public String getElementString(int row, int column)
    {
        return null;
    }

    @Override
    public String getColumnMaxText(int col)
    {
        String maxText = context.getString(R.string.teamwork_balance_total_hour_not_overtime_percent);
        if (maxText.length() < context.getString(R.string.teamwork_balance_total_hour_final_balance).length())
            maxText = context.getString(R.string.teamwork_balance_total_hour_final_balance);

        if(col == 0)
        {
            // setMaxTextByTuple must be called before this, since a null text is not checked.
            if(maxTextByTuple.length()>maxText.length())
                maxText = maxTextByTuple;

            return maxText;
        }
        else
            return null;
    }

    @Override
    public String getRowMaxText(int row)
    {
        return "M";
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    /**
     * Gets the {@link IHRInterval} from the total column of the offset table in the specific column
     * indicated
     * @param column number of column
     * @return {@link IHRInterval} which contains the value of the specific data required
     */
    public IHRInterval getColumnTotalAt(int column)
    {
        // The column is used directly as the month key, 1 to 12, so column 0 gives null.
        return totalColumnsOffset.get(column);
    }

    /**
     * Gets the {@link Double} representing a percentage from the specific total column of the offset table
     * indicated
     * @param column number of column
     * @return {@link Double} which represents a percentage value of the specific data required
     */
    public Double getColumnTotalPercentageAt(int column) { return totalPercentageColumnsOffset.get(column); }
}
