/*
 * Adapts the platform Geocoder to IGeocoder, forwarding each call unchanged to a single Geocoder
 * built from the Context given to get.
 */
package com.renvalor.commonobjects.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.renvalor.commoninterfaces.location.IGeocoder;

import java.util.List;

/**
 * Caso di default dell'interfaccia IGeocoder che fornisce la chiamata standard basata sul
 * Geocoder di Android
 */
public class DefaultGeocoder implements IGeocoder {

    private Geocoder geocoder;

    /**
     * The constructor is private, so this factory is the only way in, and each call creates a new
     * instance.
     */
    public static IGeocoder get(Context context) {
        return new DefaultGeocoder(context);
    }

    private DefaultGeocoder(Context context) {
        this.geocoder = new Geocoder(context);
    }

    @Override
    public boolean isPresent() {
        // This is a static platform check and does not depend on this instance's geocoder.
        return Geocoder.isPresent();
    }

    @Override
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults)
            throws Exception {
        // This is a blocking lookup, which is why AddressesInfoResolver calls it from a background
        // task.
        return this.geocoder.getFromLocation(latitude, longitude, maxResults);
    }

    @Override
    public List<Address> getFromLocationName(String locationName, int maxResults)
            throws Exception {
        return this.geocoder.getFromLocationName(locationName, maxResults);
    }
}
