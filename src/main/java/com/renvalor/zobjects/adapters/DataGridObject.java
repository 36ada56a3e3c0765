package com.renvalor.zobjects.adapters;

/**
 * One cell value of a DataGridSet row; the cursor reads it through toString().
 */
public class DataGridObject {

    private final Object value;

    public DataGridObject(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        // A null value gives a null string rather than "null".
        return (value == null) ? null : value.toString();
    }
}
