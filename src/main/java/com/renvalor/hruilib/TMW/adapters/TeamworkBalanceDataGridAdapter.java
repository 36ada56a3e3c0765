/*
 * Supplies a balance grid to a data-grid view: a header row, one row per entity tuple, and a final
 * total row, across a label column and twelve month columns. setTuple provides the row order, and
 * setBalanceData groups balance records by tuple identifier and month, then derives per-tuple
 * totals and per-month totals. getRowCount stores the row count in a field that getViewType relies
 * on, so it must run before view types are asked for. Cells are not returned as strings; the grid
 * reads the balance, total and date-header getters directly.
 */
package com.renvalor.hruilib.TMW.adapters;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class TeamworkBalanceDataGridAdapter implements IDataGridAdapter
{
    private IHREntity.EntityType mainEntityType;
    private TreeMap<Integer, IHRInterval> totalColumns;
    private int row;

    private TreeMap<Integer, IHRInterval> total;
    /**
     * Outer key is the tuple's unique identifier, inner key the month number returned by the
     * balance record.
     */
    private TreeMap<Integer, TreeMap<Integer, HRBalanceTMW>> itemByDateTuple;
    /**
     * Row r of the grid (1 to size) shows tuple r - 1; row 0 is the header.
     */
    private List<HREntitiesTupleTMW> tuple;
    private Context context;

    public TeamworkBalanceDataGridAdapter(Context context)
    {
        this.context = context;
        itemByDateTuple = new TreeMap<>();
        totalColumns = new TreeMap<>();
    }

    public void setTuple(List<HREntitiesTupleTMW> tuple)
    {
        this.tuple = tuple;
    }

    /**
     * The grouping map is never cleared, so repeated calls merge into it, and for a given tuple
     * and month the first record seen is kept while later ones are ignored.
     */
    public void setBalanceData(List<HRBalanceTMW> data)
    {
        for (HRBalanceTMW item : data)
        {
            int uniqueIdentifier = item.getTupleUniqueIdentifier();
            if (!itemByDateTuple.containsKey(uniqueIdentifier))
            {
                itemByDateTuple.put(uniqueIdentifier, new TreeMap<Integer, HRBalanceTMW>());
            }

            int month = item.getMonth();
            TreeMap<Integer, HRBalanceTMW> list = itemByDateTuple.get(uniqueIdentifier);
            if (!list.containsKey(month))
            {
                list.put(month, item);
            }
        }

        // Per-tuple totals are rebuilt from the whole map each time; e.g. tuple 7 with 90 minutes
        // in month 1 and 30 in month 3 gets a total of 120 minutes.
        total = new TreeMap<>();
        for (Integer i : itemByDateTuple.keySet())
        {
            long totalDuration = 0;
            for (HRBalanceTMW el : itemByDateTuple.get(i).values())
            {
                totalDuration += el.getTotalMinute().toMilliseconds();
            }
            total.put(i, new HRInterval(totalDuration));
        }

        setColumnTotals();
    }

    /**
     * For months 1 to 12, sums every tuple's balance in that month, counting a missing month as
     * zero; with at least one tuple all twelve keys exist, and with none the map stays empty.
     */
    private void setColumnTotals()
    {
        totalColumns = new TreeMap<>();
        for (Integer i : itemByDateTuple.keySet())
        {
            TreeMap<Integer, HRBalanceTMW> list = itemByDateTuple.get(i);

            for (int j = 0; j < 12; j++)
            {
                long previous = totalColumns.get(j + 1) != null ? totalColumns.get(j + 1).toMilliseconds() : 0;

                long current = list.get(j + 1) != null ? list.get(j + 1).getTotalMinute().toMilliseconds() : 0;
                long sum = previous + current;
                totalColumns.put(j + 1, new HRInterval(sum));
            }
        }
    }

    public void setMainEntityType(IHREntity.EntityType mainEntityType)
    {
        this.mainEntityType = mainEntityType;
    }

    public IHREntity.EntityType getMainEntityType() {
        return mainEntityType;
    }

    @Override
    public void bufferFirstRows(int count)
    {
    }

    @Override
    public int getRowCount()
    {
        // Also caches the count in the row field that getViewType uses to find the total row.
        row = tuple.size() + 2; // + totale generale + header//

        return row;
    }

    /**
     * Shifts a fresh date back by its own month number and forward by index, and
     * getBalanceDetailAt uses the resulting month as the lookup key for that column.
     */
    public IHRDate getDateHeaderAt(int index)
    {
        IHRDate date = new HRDate();

        return date.addMonths(-date.getMonth()).addMonths(index);
    }

    /**
     * Codes: 0 corner, 1 month header, 2 tuple label, 3 tuple cell, 4 total label, 5 total cell,
     * -1 outside the grid; e.g. with three tuples row holds 5, rows 1 to 3 are tuples and row 4 is
     * the total.
     */
    @Override
    public int getViewType(int row, int column)
    {
        if (row == 0)
        {
            // angolo//
            if (column == 0)
            {
                return 0;
            }
            // intestazione//
            else
            {
                return 1;
            }
        }
        else if (row > 0 && row <= this.row - 1)
        {
            if (row == this.row - 1)
            {
                if (column == 0)
                {
                    return 4;
                }
                else
                {
                    return 5;
                }
            }
            else if (column == 0)
            {
                return 2;
            }
            else
            {
                return 3;
            }
        }

        return -1;
    }

    @Override
    public String getColumnMaxText(int index)
    {
        // Starts from the total row's label so the first column is at least wide enough for it,
        // then takes any longer ident description from any tuple.
        String columnMax = context.getString(R.string.teamwork_balance_total_hour_not_overtime_percent);

        if (index == 0)
        {
            if (tuple != null)
            {
                for (int i = 0; i < tuple.size(); i ++)
                {
                    for (int j = 0; j < tuple.get(i).getSortedIdents().size(); j++)
                    {
                        if (tuple.get(i).getSortedIdents().get(j).getDescription().length() > columnMax.length())
                        {
                            columnMax = tuple.get(i).getSortedIdents().get(j).getDescription();
                        }
                    }
                }
            }

            return columnMax;
        }

        // Only the label column gets a width template.
        return null;
    }

    @Override
    public String getRowMaxText(int index) {
        // Height template: header rows use "MMM". Tuple rows get one "M" line per drawn ident (all
        // but the main entity), at least one, using the largest count found.
        String rowMax = "M";

        if (index == 0)
        {
            rowMax = "MMM";
        }
        else if (tuple != null && index <= getRowCount() - 2)
        {
            // A size greater than the current maximum stores size - 1, one line per drawn ident;
            // e.g. the largest tuple having three idents gives two lines, "MM\nM" after trimming.
            int maxItem = 0;
            for (int i = 0; i < tuple.size(); i++)
            {
                if (tuple.get(i).getSortedIdents().size() > maxItem)
                {
                    maxItem = tuple.get(i).getSortedIdents().size() - 1;
                }
            }

            for (int j = 0; j < maxItem; j++)
            {
                rowMax += "M\n";
            }

            // This removes the trailing newline. With a single ident none was added, and the
            // single "M" stays.
            rowMax = rowMax.substring(0, Math.max(1, rowMax.length() - 1));
        }
        else if (index == getRowCount() - 2)
        {
        }

        return rowMax;
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        return null;
    }

    /**
     * Keys are months 1 to 12; returns null for any other column or before balance data is set.
     */
    public IHRInterval getColumnTotalAt(int column)
    {
        return totalColumns.get(column);
    }

    /**
     * Returns null when the tuple has no balances at all or none for that month; row must be a
     * tuple row because getTupleAt subtracts one for the header.
     */
    public HRBalanceTMW getBalanceDetailAt(int row, int column)
    {
        int month = getDateHeaderAt(column).getMonth();

        HREntitiesTupleTMW item = getTupleAt(row);
        if (item != null)
        {
            int uniqueId = item.getUniqueIdentifier();
            if (itemByDateTuple.get(uniqueId) != null)
            {
                return itemByDateTuple.get(uniqueId).get(month);
            }
        }

        return null;
    }

    @Override
    public String getElementString(int row, int column)
    {
        return null;
    }

    public HREntitiesTupleTMW getTupleAt(int row)
    {
        return tuple.get(row - 1);
    }

    /**
     * Adds up the per-tuple totals, which include records of any month key, while the column
     * totals cover only months 1 to 12.
     */
    public IHRInterval getSumColumnTotalsGeneric()
    {
        long duration = 0;

        for (IHRInterval value: total.values()) {
            duration += value.toMilliseconds();
        }

        return new HRInterval(duration);
    }

    /**
     * Returns the map itself, keyed by tuple unique identifier, so changes by the caller affect
     * later sums.
     */
    public TreeMap<Integer, IHRInterval> getTotalRow()
    {
        return total;
    }

    @Override
    public int getColumnCount()
    {
        // label column plus twelve months
        return 13;
    }
}
