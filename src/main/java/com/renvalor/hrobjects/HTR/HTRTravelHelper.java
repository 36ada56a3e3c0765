/*
 * Formats a travel number for display. Positive numbers go through the htr_travel_number_format
 * resource, and zero or negative numbers give an empty string.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.hrobjects.R;

public class HTRTravelHelper
{

    public static boolean withTravelNumber(int travelNr)
    {
        return (travelNr > 0);
    }

    public static String getFormattedTravelNumber(Context context, int travelNr)
    {
        return withTravelNumber(travelNr) ? context.getString(R.string.htr_travel_number_format, travelNr) : "";
    }
}
