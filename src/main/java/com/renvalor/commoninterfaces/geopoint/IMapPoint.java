/*
 * Describes a map point: a date-time and an IGeoPoint, Context-based title, subtitle and
 * full-address text, and flags for having a time coordinate and being valid.
 */
package com.renvalor.commoninterfaces.geopoint;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;

public interface IMapPoint {
    IHRDateTime getMapPointDateTime();
    IGeoPoint getGeoPoint();
    String getPOITitle(Context context);
    String getPOISubtitle(Context context);
    String getPOIFullAddress(Context context);
    boolean hasTimeCoordinate();

    boolean isValidPoint();
}
