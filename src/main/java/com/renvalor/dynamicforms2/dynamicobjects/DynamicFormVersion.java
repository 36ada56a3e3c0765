/*
 * Integer constants for the form schema versions, plus a source-only annotation type for version
 * values.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DynamicFormVersion {
    public static final int VERSION_1 = 1;

    public static final int VERSION_2 = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface FormVersion {
    }
}
