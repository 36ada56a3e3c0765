/*
 * Describes a Parcelable geographic fence. Its shape kind is one of four behaviour constants. It
 * also has a nullable list of IGeoPoint, a nullable center with a radius, latitude and longitude
 * bounds, and a check of whether a given point is valid for it.
 */
package com.renvalor.commoninterfaces.geopoint;

import android.os.Parcelable;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface IGeoFence extends Parcelable {
    /**
     * IntDef with source retention lets lint limit getBehaviour to the four BEHAVIOUR constants,
     * but nothing enforces this at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({BEHAVIOUR_NONE, BEHAVIOUR_POLYGON, BEHAVIOUR_CIRCLE, BEHAVIOUR_SQUARE})
    public @interface Behaviour { }

    public static final int BEHAVIOUR_NONE = 0;
    public static final int BEHAVIOUR_POLYGON = 1;
    public static final int BEHAVIOUR_CIRCLE = 2;
    public static final int BEHAVIOUR_SQUARE = 3;

    @Behaviour
    int getBehaviour();

    @Nullable
    List<IGeoPoint> getPolygon();

    @Nullable
    IGeoPoint getCenter();

    double getRadius();

    double getMinLatitude();

    double getMaxLatitude();

    double getMinLongitude();

    double getMaxLongitude();

    boolean isValidFor(IGeoPoint location);
}
