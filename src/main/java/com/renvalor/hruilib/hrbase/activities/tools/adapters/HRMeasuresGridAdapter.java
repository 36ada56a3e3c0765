/*
 * Presents a database query as a grid of strings, with an optional header row of column names
 * placed before the data rows. The constructor and setDbQuery open the query and record its row
 * count and column names. getElementString serves a cell from an in-memory buffer when its row has
 * been buffered, and otherwise reads that row from the query by position; bufferFirstRows fills
 * the buffer from the top. getColumnsMaxWidth runs a separate aggregate query over the same SQL to
 * size each column.
 */
package com.renvalor.hruilib.hrbase.activities.tools.adapters;

import android.text.TextUtils;

import com.renvalor.commoninterfaces.adapters.IDataGridAdapter;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;

import java.util.ArrayList;

public class HRMeasuresGridAdapter implements IDataGridAdapter {
    private static final String EMPTY_STRING = "";
    private DbQuery query;
    /**
     * Cached rows indexed by grid row, so index 0 holds the header row when hasHeader is true.
     */
    private ArrayList<String[]> buffer;
    private String[] columnNames;
    private errorInfo errorInfo;
    private int rowCount;
    private boolean hasHeader;

    public HRMeasuresGridAdapter(DbQuery query, boolean withColumnName) {
        initializeData(query, withColumnName);
    }

    /**
     * Starts with an empty buffer and opens the query, storing errors in a fresh errorInfo that
     * later position reads reuse; setDbQuery calls this again for a new query.
     */
    private void initializeData(DbQuery query, boolean withColumnName) {

        buffer = new ArrayList<>();

        this.query = query;
        errorInfo = new errorInfo();
        query.open(errorInfo);
        rowCount = this.query.getCount();
        columnNames = query.getColumnNames();
        hasHeader = withColumnName;
    }

    @Override
    public int getViewType(int row, int column) {
        return 0;
    }

    @Override
    public String getElementString(int row, int column) {
        // Null for any column past the query's columns, or when the query gave no column names.
        if (columnNames == null || column >= columnNames.length) {
            return null;
        }
        if (row < buffer.size()) {
            return buffer.get(row)[column];
        } else {
            if (row == 0 && hasHeader) {
                return columnNames[column];
            } else {
                // With a header, grid row 1 maps to query position 0, so the header shifts every
                // data row by one.
                if (query.ReadPosition(row - (hasHeader ? 1 : 0), errorInfo) == DbQuery.QueryStatus.Ready) {
                    return query.getValue(column, EMPTY_STRING);
                }
            }
        }
        return null;
    }

    @Override
    public void bufferFirstRows(int numberOfRows) {
        if (columnNames != null) {
            for (int i = 0; i < numberOfRows; i++) {
                bufferRow(i);
            }
        }
    }

    private void bufferRow(int row) {
        String[] rowArray = new String[columnNames.length];
        for (int j = 0; j < columnNames.length; j++) {
            rowArray[j] = getElementString(row, j);
        }

        // bufferFirstRows passes rows 0, 1, 2 and so on in order, so add here only ever appends at
        // the end of the buffer.
        if (row < buffer.size()) {
            buffer.set(row, rowArray);
        } else {
            buffer.add(row, rowArray);
        }
    }

    @Override
    public ArrayList<Integer> getColumnsMaxWidth() {
        ArrayList<Integer> returnValue = null;
        DbIteratorContainer dc = new DbIteratorContainer();
        // Cloned because buildQuery rewrites the array entries in place; the clone leaves the
        // plain names free for the header width below.
        String[] columns = query.getColumnNames().clone();
        dc.setQryString(buildQuery(columns));
        errorInfo err = new errorInfo();
        DbQuery widthQuery = dc.getStmtIterate();
        widthQuery.open(err);
        if (widthQuery.ReadNext(err) == DbQuery.QueryStatus.Ready) {
            returnValue = new ArrayList<>();
            for (int j = 0; j < columns.length; j++) {
                // E.g. a longest value of 3 characters under the header "name" gives a width of 4.
                returnValue.add(j, Math.max(widthQuery.getValue(j, 0), (hasHeader) ? columns[j].trim().length() : 0));
            }
        }
        widthQuery.close(err);
        return returnValue;
    }

    @Override
    public String getColumnMaxText(int column) {
        return null;
    }

    @Override
    public String getRowMaxText(int row) {
        return null;
    }

    @Override
    public int getRowCount() {
        // E.g. a query of 10 rows with a header reports 11 rows.
        return rowCount + (hasHeader ? 1 : 0);
    }

    @Override
    public int getColumnCount() {
        return (columnNames != null) ? columnNames.length : 0;
    }

    private String buildQuery(String[] columnArray) {
        /* To obtain the max width of each column, we use a sql one liner:
        select max(length(coalesce(name,''))) as name from (query string)
         */
        for (int i = 0; i < columnArray.length; i++) {
            // E.g. column qty becomes "max(length(coalesce(qty,''))) as qty", so null values count
            // as length 0 and the result column keeps its name.
            columnArray[i] = "max(length(coalesce(" + columnArray[i] + ",''))) as " + columnArray[i];
        }
        return "select " + TextUtils.join(",", columnArray) + " from (" + query.getSqlString() + ")";
    }

    public void setDbQuery(DbQuery query) {
        initializeData(query, hasHeader);
    }
}
