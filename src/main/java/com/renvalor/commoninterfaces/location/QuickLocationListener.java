/*
 * Single callback receiving a new android Location; the GPS and provider-status listeners extend
 * it.
 */
package com.renvalor.commoninterfaces.location;

import android.location.Location;

public interface QuickLocationListener {
    void onLocationChanged(Location location);
}
