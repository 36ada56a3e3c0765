/*
 * Holds a single typed profile value. getType returns one of four codes from 0 to 3, covering a
 * string, a DMS image, a DMS document or multiple DMS entries, and isEmpty reports whether a value
 * is present.
 */
package com.renvalor.hrinterfaces.userprofile;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRUserProfileValue<T> {
    @SuppressWarnings("WeakerAccess") int VALUE_TYPE_STRING = 0;
    @SuppressWarnings("WeakerAccess") int VALUE_TYPE_DMS_IMAGE = 1;
    @SuppressWarnings("WeakerAccess") int VALUE_TYPE_DMS_DOC = 2;
    @SuppressWarnings("WeakerAccess") int VALUE_TYPE_MULTIPLE_DMS = 3;

    boolean isEmpty();

    @SuppressWarnings("unused") T getValue();

    /**
     * The four type codes are listed out of numeric order; only the set of values matters to lint.
     */
    @IntDef({VALUE_TYPE_DMS_DOC, VALUE_TYPE_DMS_IMAGE, VALUE_TYPE_STRING, VALUE_TYPE_MULTIPLE_DMS})
    @Retention(RetentionPolicy.SOURCE)
    @interface HRUserProfileValueType {
    }
    @SuppressWarnings("unused") @HRUserProfileValueType int getType();
}
