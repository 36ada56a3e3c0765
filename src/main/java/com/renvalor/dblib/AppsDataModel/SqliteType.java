/*
 * Integer codes for SQLite storage classes; the IntDef lets lint flag annotated ints that take any
 * other value.
 */
package com.renvalor.dblib.AppsDataModel;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SqliteType {
    public static final int INTEGER = 1;
    public static final int TEXT = 2;
    public static final int BLOB = 3;
    public static final int REAL = 4;
    public static final int NUMERIC = 5;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({INTEGER, TEXT, BLOB, REAL, NUMERIC})
    public @interface SqliteDataTypeDef {
    }
}
