/*
 * Supplies the value that each integer type code treats as unset, and tests a value against it by
 * equality. Numeric codes share an Integer zero, temporal and geo codes use their own zero
 * factories, and byte codes get an empty array. Codes without a case, such as 23 or -1, give null.
 */
package com.renvalor.dynamicformsremotedatalib;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;

public class FrameworkTypesDefaultValue {
    /**
     * value must not be null, because equals is called on it. A null default from an unknown code
     * simply compares as not equal.
     */
    public static boolean isDefaultValue(int type, Object value) {
        Object defaultValue = getDefaultValue(type);
        return value.equals(defaultValue);
    }

    public static Object getDefaultValue(int type) {
        switch (type) {
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
            case 20:
                return "";
            case 1:
                return false;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return 0;
            case 9:
                return HRDateTime.zero();
            case 10:
                return HRDate.zero();
            case 11:
                return HRTime.zero();
            case 12:
                return HRInterval.zero();
            case 15:
            case 19:
                return new byte[0];
            case 21:
                return GeoPoint.GeoPointZero();
            default:
                break;
        }
        return null;
    }
}
