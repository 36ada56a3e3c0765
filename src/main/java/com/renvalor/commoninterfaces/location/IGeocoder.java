/*
 * Offers a presence check, a lookup from coordinates and a lookup from a place name. Each lookup
 * takes a maxResults limit, returns android Address entries and may throw any Exception, so
 * callers must catch it.
 */
package com.renvalor.commoninterfaces.location;

import android.location.Address;

import java.util.List;

public interface IGeocoder {
    boolean isPresent();
    List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception;
    List<Address> getFromLocationName(String locationName, int maxResults) throws Exception;
}
