package com.renvalor.commoninterfaces.adapters;

import java.util.ArrayList;

/**
 * Base interface of an Adapter used to populate data in a Grid-like structure
 */
public interface IDataGridAdapter {
    int getRowCount();
    int getColumnCount();
    /**
     * View type is chosen per cell, so a single row may mix different kinds of cells.
     */
    int getViewType(int row, int column);

    String getRowMaxText(int row);
    String getColumnMaxText(int column);

    @Deprecated
    String getElementString(int row, int column);
    @Deprecated
    ArrayList<Integer> getColumnsMaxWidth();
    @Deprecated
    void bufferFirstRows(int rowsCount);
}
