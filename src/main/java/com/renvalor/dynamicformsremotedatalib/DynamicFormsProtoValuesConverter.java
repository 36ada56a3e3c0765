/*
 * Turns a protobuf Variant into a typed Java value, using a framework type code to pick which
 * Variant field to read. One overload takes the proto FrameworkType and converts it with
 * FrameworkTypesConverter before running the same switch as the integer overload, so the two
 * switches must be kept identical. Date-time and date values go through helpers that normalise the
 * string and fall back to a zero value when the parsed year is not above 1000. Time, interval and
 * geo point strings are parsed directly.
 */
package com.renvalor.dynamicformsremotedatalib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicformsprotobuf.FormsFrameworkTypes;
import com.renvalor.dynamicformsprotobuf.FormsVariant;

public class DynamicFormsProtoValuesConverter {

    /**
     * getTypeFromProto only produces 0, 1, 3, 4, 6, 9, 10, 11, 12, 15, 19, 21, 23 or -1, so the
     * other cases cannot be reached through this overload. Codes 23 and -1 fall to the default
     * case and return null.
     */
    public static <T extends Object> T getValue(FormsVariant.Variant protoVariant, FormsFrameworkTypes.FrameworkType type) {
        int frType = FrameworkTypesConverter.getTypeFromProto(type);
        T value = null;
        switch (frType) {
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                // The cast to T is unchecked, so a caller that asks for the wrong type only gets a
                // ClassCastException at the point where it assigns the result.
                value = (T)protoVariant.getStringValue();
                break;
            case 1:
                value = (T)Boolean.valueOf(protoVariant.getBoolValue());
                break;
            case 2:
                int valInt16 = protoVariant.getIntValue();
                value = (T)((Short)(short) valInt16);
                break;
            case 3:
            case 20:
                value = (T)Integer.valueOf(protoVariant.getIntValue());
                break;
            case 4:
                value = (T)((Long)protoVariant.getLongValue());
                break;
            case 5:
                double valSingle = protoVariant.getDoubleValue();
                value = (T)((Float)(float)valSingle);
                break;
            case 6:
            case 7:
            case 8:
                value = (T)((Double)protoVariant.getDoubleValue());
                break;
            case 9:
                value = (T)getHRDateTime(protoVariant);
                break;
            case 10:
                value = (T)getHRDate(protoVariant);
                break;
            case 11:
                value = (T)HRTime.parseISO8601(protoVariant.getStringValue());
                break;
            case 12:
                value = (T)HRInterval.parseISO8601(protoVariant.getStringValue());
                break;
            case 15:
            case 19:
                value = (T)protoVariant.getBytesValue().toByteArray();
                break;
            case 21:
                value = (T)GeoPoint.parseISO6709(protoVariant.getStringValue());
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Used when the caller already holds an integer code. It is the only way to reach the short
     * (2) and float (5) cases and the extra string, integer and double codes, because no proto
     * type maps to them.
     */
    public static <T extends Object> T getValue(FormsVariant.Variant protoVariant, int frType) {
        T value = null;
        switch (frType) {
            case 0:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 22:
                value = (T)protoVariant.getStringValue();
                break;
            case 1:
                value = (T)Boolean.valueOf(protoVariant.getBoolValue());
                break;
            case 2:
                int valInt16 = protoVariant.getIntValue();
                // Narrowing keeps the low 16 bits of the proto int, and the Short is boxed
                // explicitly so that the cast to T applies to an object.
                value = (T)((Short)(short) valInt16);
                break;
            case 3:
            case 20:
                value = (T)Integer.valueOf(protoVariant.getIntValue());
                break;
            case 4:
                value = (T)((Long)protoVariant.getLongValue());
                break;
            case 5:
                double valSingle = protoVariant.getDoubleValue();
                value = (T)((Float)(float)valSingle);
                break;
            case 6:
            case 7:
            case 8:
                value = (T)((Double)protoVariant.getDoubleValue());
                break;
            case 9:
                value = (T)getHRDateTime(protoVariant);
                break;
            case 10:
                value = (T)getHRDate(protoVariant);
                break;
            case 11:
                value = (T)HRTime.parseISO8601(protoVariant.getStringValue());
                break;
            case 12:
                value = (T)HRInterval.parseISO8601(protoVariant.getStringValue());
                break;
            case 15:
            case 19:
                value = (T)protoVariant.getBytesValue().toByteArray();
                break;
            case 21:
                value = (T)GeoPoint.parseISO6709(protoVariant.getStringValue());
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * Returns HRDateTime.zero() for an empty string or for a parse whose year is 1000 or below;
     * otherwise it returns the parsed value.
     */
    public static IHRDateTime getHRDateTime(FormsVariant.Variant protoValue) {
        HRDateTime value = HRDateTime.zero();
        String braveStringValue = protoValue.getStringValue();
        // Rewrites a space separator to the ISO 'T' only for the yyyy-MM-dd HH:mm:ss layout; for
        // that text the last '-' is at 7, the first ':' is at 13 and index 10 is a space. A '-'
        // after index 10, such as a negative offset, blocks the rewrite. Testing the ':' position
        // before charAt(10) means charAt is only reached when the string is longer than 10
        // characters.
        if (braveStringValue.lastIndexOf('-') < 10 && braveStringValue.indexOf(':') > 10 && braveStringValue.charAt(10) == ' ') {
            StringBuilder strBuilder = new StringBuilder(braveStringValue);
            strBuilder.setCharAt(10, 'T');
            braveStringValue = strBuilder.toString();
        }
        if (!StringUtilities.isEmpty(braveStringValue)) {
            HRDateTime dtRead = HRDateTime.parseISO8601(braveStringValue);
            if ((dtRead.getYear() > 1000)) {
                value = dtRead;
            }
        }
        return value;
    }

    /**
     * Applies the same fallback rule as getHRDateTime, giving a zero date for empty text or a
     * parsed year not above 1000, but without the space-to-'T' rewrite.
     */
    public static IHRDate getHRDate(FormsVariant.Variant protoValue) {
        HRDate value = HRDate.zero();
        String braveStringValue = protoValue.getStringValue();
        if (!StringUtilities.isEmpty(braveStringValue)) {
            HRDate dtRead = HRDate.parseISO8601(braveStringValue);
            if ((dtRead.getYear() > 1000)) {
                value = dtRead;
            }
        }
        return value;
    }

}
