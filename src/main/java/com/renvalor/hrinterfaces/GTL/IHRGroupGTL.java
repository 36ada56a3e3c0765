/*
 * Integer group types constrained by the @GroupType lint annotation.
 */
package com.renvalor.hrinterfaces.GTL;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IHRGroupGTL
{
    int ENTITIES_QUANTITIES_GROUP_TYPE = 1;
    int EMPLOYEE_QUANTITIES_GROUP_TYPE = 2;
    /**
     * Unspecified is 0, so an unset int field reads as unspecified.
     */
    int UNSPECIFIED_GROUP_TYPE = 0;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ENTITIES_QUANTITIES_GROUP_TYPE, EMPLOYEE_QUANTITIES_GROUP_TYPE, UNSPECIFIED_GROUP_TYPE})
    @interface GroupType {}
}
