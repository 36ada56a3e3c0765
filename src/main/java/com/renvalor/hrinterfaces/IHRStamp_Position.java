/*
 * Position part of a stamp: an optional title and address, each with a presence test, an optional
 * geofence with its id, and an integer kind. Titles and addresses take a Context, so they can be
 * localized.
 */
package com.renvalor.hrinterfaces;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.geopoint.IGeoFence;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Position part of a stamp.</p>
*/
public interface IHRStamp_Position {

    boolean hasPositionTitle();

    String getPositionTitle(Context context);

    String getPositionAddress(Context context);

    boolean hasPositionAddress();

    String getGeofenceId();

    boolean hasGeoFence();

    IGeoFence getGeoFence();

    /**
     * The IntDef is source-retained, so lint limits annotated ints to the two kind constants, but
     * nothing checks this at run time.
     */
    @IntDef({POSITION_KIND_GEOFENCE, POSITION_KIND_STATION})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PositionKind { }

    public static final int POSITION_KIND_GEOFENCE = 1;
    public static final int POSITION_KIND_STATION = 2;
    int getPositionKind();

}
