/*
 * Builds an in-memory Android cursor with one row per DataGridSet, taking the set's values in
 * column order; each set needs exactly one value per column name.
 */
package com.renvalor.zobjects.adapters;

import android.database.MatrixCursor;

import java.util.ArrayList;

public class DataGridCursor extends MatrixCursor {

    public DataGridCursor(String[] columnNames, ArrayList<DataGridSet> cursorSet) {
        super(columnNames);

        for(DataGridSet set: cursorSet){
            addRow(set.values);
        }
    }
}
