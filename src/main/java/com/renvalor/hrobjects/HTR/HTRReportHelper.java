/*
 * Formats a travel report number for display, or gives an empty string when there is no number.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.hrobjects.R;

public class HTRReportHelper {

    public static String getFormattedTravelNumber(final Context context, final int travelNumber) {
        return withReportNumber(travelNumber)
                ? context.getString(R.string.htr_report_number_format, travelNumber)
                : "";
    }

    /**
     * Zero and negative values count as having no report number.
     */
    public static boolean withReportNumber(final int travelNumber) {
        return travelNumber > 0;
    }
}
