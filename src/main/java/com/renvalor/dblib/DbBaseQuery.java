/*
 * Runs a parameterised SQLite read query on Android and reads typed column values from the
 * resulting cursor. Callers store positional arguments as strings with the setParameter overloads,
 * then call open. open runs the inherited sqlString through the DbContext database and keeps the
 * cursor in currentCursor. The getValue overloads read the row that cursor is positioned on, and
 * close releases it. Domain types cross the boundary in their toDbField form going in and are
 * rebuilt with buildFromDbField coming out. The parameter list is never cleared, so a later open
 * reuses every value already set.
 */
package com.renvalor.dblib;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.enums.EnforcingMode;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;

import java.util.ArrayList;

public class DbBaseQuery extends DbBaseStatement {

	/**
	 * Zero-based positional arguments handed to rawQuery as selection args, all as text; stays
	 * null until the first setParameter or getParameters call.
	 */
	protected ArrayList<String> parameters;

    /**
     * Cursor of the last open; open replaces it, and isOpened, getCount, close and every getValue
     * overload read it.
     */
    protected Cursor currentCursor;

    /**
     * Pads with empty strings until the list holds index - 1 entries, e.g. size 2 and index 5 adds
     * entries at positions 2 and 3, leaving size 4; nothing is added when the list is already that
     * long.
     */
    protected void ensureElement(int index) {

        for (int ix = parameters.size(); ix < index - 1; ix++) {
            parameters.add(ix, "");
        }


    }

    /**
     * Creates the list lazily, so each setParameter calls this first and only then touches the
     * field directly.
     */
    protected ArrayList<String> getParameters() {
        if (parameters == null) {
            parameters = new ArrayList<String>();
        }
        return parameters;
    }

    /**
     * Appends when index is not yet in the list, otherwise overwrites; because
     * ArrayList.add(index, …) throws IndexOutOfBoundsException when index exceeds size, new
     * indices must be filled in order, e.g. on an empty list index 0 works but index 1 throws.
     */
    public DbBaseQuery setParameter(short value, int index) {
        if (getParameters().size() < index + 1) {
            parameters.add(index, Short.toString(value));
        } else {
            parameters.set(index, Short.toString(value));
        }
        return this;
    }

    /**
     * Same append-or-overwrite rule; the value travels as decimal text, so 42 becomes "42".
     */
    public DbBaseQuery setParameter(int value, int index) {

        if (getParameters().size() < index + 1) {
            parameters.add(index, Integer.toString(value));
        } else {
            parameters.set(index, Integer.toString(value));
        }

        return this;
    }

    public DbBaseQuery setParameter(long value, int index) {

	    if (getParameters().size() < index + 1) {
            parameters.add(index, Long.toString(value));
        } else {
            parameters.set(index, Long.toString(value));
        }

		return this;
    }

    public DbBaseQuery setParameter(String value, int index) {
    	if (getParameters().size() < index + 1) {
            parameters.add(index, value);
        } else {
            parameters.set(index, value);
        }

	    return this;
    }

    /**
     * Binds the int from toDbField; the IHRDate getters read it back with getInt and
     * HRDate.buildFromDbField.
     */
    public DbBaseQuery setParameter(IHRDate value, int index) {
        int dbVal = value.toDbField();
        String str = Integer.toString(dbVal);

        if (getParameters().size() < index + 1) {
            parameters.add(index, str);
        } else {
            parameters.set(index, str);
        }

        return this;
    }

    /**
     * Binds the long from toDbField; the IHRDateTime getters read it back with getLong.
     */
    public DbBaseQuery setParameter(IHRDateTime value, int index) {
        long dbVal = value.toDbField();
        String str = Long.toString(dbVal);

        if (getParameters().size() < index + 1) {
            parameters.add(index, str);
        } else {
            parameters.set(index, str);
        }

        return this;
    }

    /**
     * Binds a long from toDbField, while the IHRTime getters read the column back with getInt.
     */
    public DbBaseQuery setParameter(IHRTime value, int index) {
        long dbVal = value.toDbField();
        String str = Long.toString(dbVal);

        if (getParameters().size() < index + 1) {
            parameters.add(index, str);
        } else {
            parameters.set(index, str);
        }

        return this;
    }

    public DbBaseQuery setParameter(IHRInterval value, int index) {
        long dbVal = value.toDbField();
        String str = Long.toString(dbVal);

        if (getParameters().size() < index + 1) {
            parameters.add(index, str);
        } else {
            parameters.set(index, str);
        }

        return this;
    }

    /**
     * Binds the point's own text form, which the IGeoPoint getters parse with
     * GeoPoint.buildFromDbField.
     */
    public DbBaseQuery setParameter(IGeoPoint value, int index) {
        String dbVal = value.toDbField();

        if (getParameters().size() < index + 1) {
            parameters.add(index, dbVal);
        } else {
            parameters.set(index, dbVal);
        }

        return this;
    }

    /**
     * The boxed value is unboxed by Float.toString, so null throws NullPointerException before the
     * list changes; 1.5f binds as "1.5".
     */
    public DbBaseQuery setParameter(Float value, int index) {
        if (getParameters().size() < index + 1) {
            parameters.add(index, Float.toString(value));
        } else {
            parameters.set(index, Float.toString(value));
        }
        return this;
    }

    public DbBaseQuery setParameter(Double value, int index) {
        if (getParameters().size() < index + 1) {
            parameters.add(index, Double.toString(value));
        } else {
            parameters.set(index, Double.toString(value));
        }
        return this;
    }

    /**
     * Decodes the bytes as text with the platform default charset and binds that string, not a
     * blob.
     */
    public DbBaseQuery setParameter(byte[] value, int index) {
        if (getParameters().size() < index + 1) {
            parameters.add(index, new String(value));
        } else {
            parameters.set(index, new String(value));
        }
        return this;
    }

    /**
     * Binds "1" or "0", matching the boolean getters, which treat only 1 as true.
     */
    public DbBaseQuery setParameter(boolean value, int index) {
        String str = Integer.toString(value ? 1 : 0);

        if (getParameters().size() < index + 1) {
            parameters.add(index, str);
        } else {
            parameters.set(index, str);
        }

        return this;
    }

    /** Sets the boolean as the unquoted literal text "true" or "false"
     *
     * @param value boolean value
     * @param index parameter index
     * @return DbBaseQuery instance reference
     */
    public DbBaseQuery setParameterBooleanAsLiteral(boolean value, int index){
	    // Binds the bare text "true" or "false"; the quoted TRUE and FALSE constants are meant for
	    // writing into the SQL text instead of into a parameter.
	    String str = value ? BooleanAsLiteral.paramTRUE : BooleanAsLiteral.paramFALSE;
	    return setParameter(str, index);
    }

    /**
     * False both before the first open and after close, since a closed cursor is kept in the
     * field.
     */
    public boolean isOpened(){
        return currentCursor != null && !currentCursor.isClosed();
    }

    /**
     * Returns 0 when no cursor is open, so 0 does not tell an empty result apart from a query that
     * was never opened.
     */
    @Deprecated
    public int getCount() {
        int retval = 0;

        if (currentCursor != null && !currentCursor.isClosed()) {
            retval = currentCursor.getCount();
        }

        return retval;
    }

    /**
     * Returns true when rawQuery succeeds; on SQLiteException the error is appended to errorInfo
     * and false is returned.
     */
    public boolean open(errorInfo errorInfo){

        boolean retval = false;

        try {

            // Any previous cursor is closed before the new query runs, so after a failed open
            // isOpened reports false.
            if (currentCursor != null && !currentCursor.isClosed()) {
                currentCursor.close();
            }

            // With no parameters, null selection args are passed, so SQL containing ? placeholders
            // must have every parameter set first.
            if (parameters == null || parameters.size() <= 0) {
                currentCursor = dbContext.getDatabase().rawQuery(sqlString, null);
            } else {
                String[] args = new String[parameters.size()];

                // The presized array is filled in list order, so parameter 0 binds to the first
                // placeholder.
                args = parameters.toArray(args);

                currentCursor = dbContext.getDatabase().rawQuery(sqlString, args);
            }

            retval = true;

        } catch (SQLiteException e) {

            errorInfo.addError(DbContext.toErrorItem(e));
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * Returns true only when it actually closed an open cursor; calling it twice returns false the
     * second time.
     */
    public boolean close(errorInfo errorInfo) {
        boolean retval = false;

        try {
            if (currentCursor != null && !currentCursor.isClosed()) {
                currentCursor.close();
                retval = true;
            }
        } catch (SQLiteException e) {

            errorInfo.addError(DbContext.toErrorItem(e));
            e.printStackTrace();
        }

        return retval;
    }

    /**
     * The getValue family never throws. Any exception, such as a missing column (index -1) or a
     * cursor not positioned on a row, yields the type's default (0, false, null, or an empty
     * array). getValue(String, long) instead returns nullValue in those cases and for SQL NULL;
     * the other overloads never return nullValue.
     */
    public long getValue(String name, long nullValue) {
        // The start value is nullValue, so every failure path keeps it, e.g. a missing column
        // gives index -1, isNull(-1) throws, and the catch leaves nullValue.
        long retval = nullValue;

        try {
            if (currentCursor != null) {
                int index = currentCursor.getColumnIndex(name);
                retval = currentCursor.isNull(index) ? nullValue : currentCursor.getLong(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public long getValue(int index, long nullValue) {
        // Starts from 0, not nullValue, and makes no isNull check, so SQL NULL yields whatever
        // getLong returns.
        long retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getLong(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public int getValue(String name, int nullValue) {
        int retval = 0;

        try {
            if (currentCursor != null) {
                // A missing column gives index -1, getInt throws, and the caught exception leaves
                // 0.
                retval = currentCursor.getInt(currentCursor.getColumnIndex(name));
            }

        } catch (Exception e) {}

        return retval;
    }

    public int getValue(int index, int nullValue) {
        int retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getInt(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public short getValue(int index, short nullValue) {
        short retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getShort(index);
            }

        } catch (Exception e) {}

        return retval;
    }


    public boolean getValue(String name, boolean nullValue) {
        boolean retval = false;

        try {
            if (currentCursor != null) {
                int i = currentCursor.getInt(currentCursor.getColumnIndex(name));
                // Only the stored integer 1 maps to true; 2 or -1 map to false.
                retval = (i == 1) ? true : false;
            }

        } catch (Exception e) {}

        return retval;
    }

    public boolean getValue(int index, boolean nullValue) {
        boolean retval = false;

        try {
            if (currentCursor != null) {
                int i = currentCursor.getInt(index);
                retval = (i == 1) ? true : false;
            }

        } catch (Exception e) {}

        return retval;
    }

    public String getValue(String name, String nullValue) {
        // A failed read returns null rather than nullValue.
        String retval = null;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getString(currentCursor.getColumnIndex(name));
            }

        } catch (Exception e) {}

        return retval;
    }

    public String getValue(int index, String nullValue) {
        String retval = null;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getString(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public float getValue(String name, float nullValue) {
        float retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getFloat(currentCursor.getColumnIndex(name));
            }

        } catch (Exception e) {}

        return retval;
    }

    public float getValue(int index, float nullValue) {
        float retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getFloat(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public byte[] getValue(String name, byte[] nullValue) {
        // The empty array is returned only when the read throws; a successful getBlob result is
        // returned as it comes.
        byte[] retval = {};

        try {
            if (currentCursor != null) {
                retval = currentCursor.getBlob(currentCursor.getColumnIndex(name));
            }

        } catch (Exception e) {}

        return retval;
    }

    public byte[] getValue(int index, byte[] nullValue) {
        byte[] retval = {};

        try {
            if (currentCursor != null) {
                retval = currentCursor.getBlob(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public double getValue(String name, double nullValue) {
        double retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getDouble(currentCursor.getColumnIndex(name));
            }

        } catch (Exception e) {}

        return retval;
    }

    public double getValue(int index, double nullValue) {
        double retval = 0;

        try {
            if (currentCursor != null) {
                retval = currentCursor.getDouble(index);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRDate getValue(String name, IHRDate nullValue) {
        IHRDate retval = null;

        try {
            if (currentCursor != null) {
                // The stored int is rebuilt into a date; any exception from the read or the
                // rebuild leaves null.
                int dbValue = currentCursor.getInt(currentCursor.getColumnIndex(name));
                retval = HRDate.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRDate getValue(int index, IHRDate nullValue) {
        IHRDate retval = null;

        try {
            if (currentCursor != null) {
                int dbValue = currentCursor.getInt(index);
                retval = HRDate.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRTime getValue(String name, IHRTime nullValue) {
        IHRTime retval = null;

        try {
            if (currentCursor != null) {
                // Reads the time column through getInt even though setParameter(IHRTime) binds a
                // long.
                int dbValue = currentCursor.getInt(currentCursor.getColumnIndex(name));
                retval = HRTime.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRTime getValue(int index, IHRTime nullValue) {
        IHRTime retval = null;

        try {
            if (currentCursor != null) {
                int dbValue = currentCursor.getInt(index);
                retval = HRTime.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRDateTime getValue(String name, IHRDateTime nullValue) {
        IHRDateTime retval = null;

        try {
            if (currentCursor != null) {
                // Reads a long to match the long that setParameter(IHRDateTime) binds.
                long dbValue = currentCursor.getLong(currentCursor.getColumnIndex(name));
                retval = HRDateTime.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRDateTime getValue(int index, IHRDateTime nullValue) {
        IHRDateTime retval = null;

        try {
            if (currentCursor != null) {
                long dbValue = currentCursor.getLong(index);
                retval = HRDateTime.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRInterval getValue(String name, IHRInterval nullValue) {
        IHRInterval retval = null;

        try {
            if (currentCursor != null) {
                long dbValue = currentCursor.getLong(currentCursor.getColumnIndex(name));
                retval = HRInterval.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IHRInterval getValue(int index, IHRInterval nullValue) {
        IHRInterval retval = null;

        try {
            if (currentCursor != null) {
                long dbValue = currentCursor.getLong(index);
                retval = HRInterval.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IGeoPoint getValue(String name, IGeoPoint nullValue) {
        IGeoPoint retval = null;

        try {
            if (currentCursor != null) {
                String dbValue = currentCursor.getString(currentCursor.getColumnIndex(name));
                // Parses the column text; a parse or read failure yields null.
                retval = GeoPoint.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public IGeoPoint getValue(int index, IGeoPoint nullValue) {
        IGeoPoint retval = null;

        try {
            if (currentCursor != null) {
                String dbValue = currentCursor.getString(index);
                retval = GeoPoint.buildFromDbField(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public EnforcingMode getValue(String name, EnforcingMode nullValue) {
        EnforcingMode retval = null;

        try {
            if (currentCursor != null) {
                int dbValue = currentCursor.getInt(currentCursor.getColumnIndex(name));
                // Maps the stored code through EnforcingMode.fromCode; an exception leaves null,
                // and the result of fromCode is returned unchanged.
                retval = EnforcingMode.fromCode(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    public EnforcingMode getValue(int index, EnforcingMode nullValue) {
        EnforcingMode retval = null;

        try {
            if (currentCursor != null) {
                int dbValue = currentCursor.getInt(index);
                retval = EnforcingMode.fromCode(dbValue);
            }

        } catch (Exception e) {}

        return retval;
    }

    /** Constant values for sqlite3 parameter query boolean/literal usage.
     */
    public static final class BooleanAsLiteral {

	    /** Literal boolean value for query quoting */
	    public static final String TRUE = "'true'";

	    /** Literal boolean value for param quoting */
	    private static final String paramTRUE = "true";

	    /** Literal boolean value for query quoting */
	    public static final String FALSE = "'false'";

	    /** Literal boolean value for param quoting */
	    private static final String paramFALSE = "false";

    }
}
