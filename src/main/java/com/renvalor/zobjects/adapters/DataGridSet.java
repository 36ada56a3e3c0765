/*
 * One grid row: an ordered list of DataGridObject values, read by index or directly by
 * DataGridCursor.
 */
package com.renvalor.zobjects.adapters;

import java.util.ArrayList;

public class DataGridSet {

    ArrayList<DataGridObject> values;

    public DataGridSet(ArrayList<DataGridObject> values){
        this.values= values;
    }

    public DataGridObject get(int index) {
        return values.get(index);
    }
}
