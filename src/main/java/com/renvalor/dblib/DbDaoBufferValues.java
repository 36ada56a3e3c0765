/*
 * Holds one object's column values in parallel arrays sized by init, with a map from field name to
 * position for lookup by name. putValue appends at the next free slot, so the order of puts sets
 * each field's index.
 */
package com.renvalor.dblib;

import java.util.HashMap;

public class DbDaoBufferValues {
    private Object[] values;
    private int[] types;
    private String[] fieldsArray;
    private String[] knownTypes;
    private HashMap<String, Integer> fields;
    private int internalLength=0;

    /**
     * Must be called before putValue; calling it again replaces the arrays and map, but
     * internalLength is not reset.
     */
    public void init( int NumOfValues) {
        values = new Object[NumOfValues];
        types = new int[NumOfValues];
        fieldsArray = new String[NumOfValues];
        knownTypes = new String[NumOfValues];
        fields = new HashMap<String, Integer>(NumOfValues);
    }

    /**
     * More puts than NumOfValues overflow the arrays and throw; a repeated field name maps to its
     * latest slot.
     */
    public void putValue(String field, int dbType, String knownType, Object value) {
        types[internalLength] = dbType;
        values[internalLength] = value;
        fieldsArray[internalLength] = field;
        knownTypes[internalLength] = knownType;
        fields.put(field, internalLength);
        internalLength++;
    }

    public void putValue(String field, int dbType, Object value) {
        putValue(field, dbType, null, value);
    }

    /**
     * A name never put makes fields.get return null, and unboxing it throws NullPointerException.
     */
    public Object getValue(String field) {
        return values[fields.get(field)];
    }

    public Object getValue(int i) {
        return values[i];
    }

    public int getType(int i) {
        return types[i];
    }

    public String getField(int i) {
        return fieldsArray[i];
    }

    public String getKnownType(String field) {
        return knownTypes[fields.get(field)];
    }

    public String getKnownType(int position) {
        return knownTypes[position];
    }

    public boolean hasKnownType(String field) {
        return (knownTypes[fields.get(field)] != null);
    }

    public boolean hasKnownType(int field) { return (knownTypes[field] != null); }

    /**
     * Returns the size passed to init, not the number of putValue calls.
     */
    public int getCount() {
        return values.length;
    }

}
