package com.renvalor.commoninterfaces.geopoint;

import android.os.Parcelable;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

/**
 * Point that can be parcelled and round-tripped through JSON.
 */
public interface IGeoPoint extends Parcelable, JSONSerializable, JSONDeserializable {
    /**
     * Format selectors for the string getters: 0 gives decimal degrees, 1 adds minutes, 2 adds
     * seconds.
     */
    public static final int FORMAT_DEGREES = 0;
    public static final int FORMAT_MINUTES = 1;
    public static final int FORMAT_SECONDS = 2;
    /** Earth radius in meters */
    public static final double HEART_SIZE_METERS = 6378000.0;


    double getLatitude();
    double getLongitude();
    String getLatitudeString(int format);
    String getLongitudeString(int format);
    String toString(int format);
    String toDbField();
    String toISO6709();
    /**
     * Return true if GeoPoint is zero
     * @return true if GeoPoint is zero
     */
    boolean isZero();

    /**
     * Return true if GeoPoint has a valid latitude and longitude
     * @return true if correct lat / lng
     */
    boolean isConsistent();

    /**
     * Return current clone of this object
     * @return clone
     */
    IGeoPoint clone();

    /**
     * Return true if GeoPoint has a distance in meters lower as parameter
     * @param geoPoint the point to check
     * @param meters The distance in meters
     * @return true if GeoPoint has a distance in meters lower as parameter
     */
    boolean isGeoPointWithinDistance(IGeoPoint geoPoint, double meters);

    /**
     * This method returns the distance in meters
     * @param geoPoint the second point
     * @return the distance in meters
     */
    float getGeoPointDistance(IGeoPoint geoPoint);

    /**
     * The unit of the result follows isKilometers; the radius constant is in metres, so the
     * kilometre result needs a division by 1000.
     */
    double getHaversineDistance(IGeoPoint geoPoint, boolean isKilometers);
}
