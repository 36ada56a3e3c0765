/*
 * Describes fixed-width text records as an ordered set of named fields, each with a start offset
 * and a length, and cuts field values out of a record string. Definitions are kept in insertion
 * order keyed by name. Every lookup by name or by FieldDef goes through that one map, and
 * FieldDef.getValue then takes the substring.
 */
package com.renvalor.commonobjects.datastrucutres;

import java.util.LinkedHashMap;

public class RecordDef
{
    /* PROPERTIES */
    private LinkedHashMap<String, FieldDef> mFieldsDef = new LinkedHashMap<>();

    /* METHODS */
    public FieldDef putFieldDef(FieldDef fieldDef)
    {
        // A definition with the same name replaces the earlier one and keeps that one's place in
        // the order. The replaced definition is returned, or null if the name was new.
        return mFieldsDef.put(fieldDef.getName(), fieldDef);
    }

    public void removeFieldDef(FieldDef fieldDef)
    {
        removeFieldDef(fieldDef.getName());
    }

    public void removeFieldDef(String fieldDefName)
    {
        mFieldsDef.remove(fieldDefName);
    }

    public FieldDef getFieldDef(FieldDef fieldDef)
    {
        return getFieldDef(fieldDef.getName());
    }

    public FieldDef getFieldDef(String fieldDefName)
    {
        return mFieldsDef.get(fieldDefName);
    }

    public LinkedHashMap<String, String> getFieldsValues(String record)
    {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // Iterates in insertion order, so names in the result follow the order in which
        // definitions were added.
        for(FieldDef fieldDef : mFieldsDef.values())
        {
            String fieldValue = getFieldValue(record, fieldDef);
            map.put(fieldDef.getName(), fieldValue);
        }

        return map;
    }

    /**
     * An unknown field name gives the default value.
     */
    public String getFieldValue(String record, String fieldName, String defaultValue)
    {
        FieldDef fieldDef = mFieldsDef.get(fieldName);

        if(fieldDef == null)
        {
            return defaultValue;
        }

        return getFieldValue(record, fieldDef);
    }

    public String getFieldValue(String record, String fieldName)
    {
        // An unknown name yields null here, which getFieldValue(String, FieldDef) then
        // dereferences. Unlike the overload above, this one throws a NullPointerException instead
        // of returning a default.
        FieldDef fieldDef = mFieldsDef.get(fieldName);

        return getFieldValue(record, fieldDef);
    }

    public String getFieldValue(String record, FieldDef fieldDef)
    {
        String fieldValue = fieldDef.getValue(record);

        return fieldValue;
    }

    /* DEFINITIONS */
    public static class FieldDef
    {
        private String mName;
        private int mStart;
        private int mLength;
        // exclusive end index of the field inside the record
        private int mEndBefore;

        public FieldDef(String name, int start, int length)
        {
            mName = name;
            mStart = start;
            mLength = length;
            // Cached exclusive end for substring: start 3 and length 4 give 7, so the field covers
            // characters 3 to 6.
            mEndBefore = mStart + mLength;
        }

        public String getName()
        {
            return mName;
        }

        public int getStart()
        {
            return mStart;
        }

        public int getLength()
        {
            return mLength;
        }

        public String getValue(String record)
        {
            // Throws StringIndexOutOfBoundsException when the record is shorter than the field's
            // end.
            String fieldValue = record.substring(mStart, mEndBefore);

            return fieldValue;
        }
    }
}
