package com.renvalor.commoninterfaces.enums;

import android.content.Context;

import com.renvalor.commoninterfaces.R;

/**
 * Measurement units of the HR data. Distance units: 1 kilometres, 2 miles (0 unknown).
 */
public class MeasurementUnits {

    private static final int DISTANCE_UNIT_UNKNOWN = 0;
    private static final int DISTANCE_UNIT_KILOMETERS = 1;
    private static final int DISTANCE_UNIT_MILES = 2;

    /**
     * The short caption of a distance unit ("km", "mi"), "" for an unknown unit.
     */
    public static String getDistanceUnitCaptionShort(Context context, int distanceUnit) {
        switch (distanceUnit) {
            case DISTANCE_UNIT_KILOMETERS:
                return context.getString(R.string.distance_unit_kilometers_short);
            case DISTANCE_UNIT_MILES:
                return context.getString(R.string.distance_unit_miles_short);
            default:
                return "";
        }
    }
}
