/*
 * Supplies an IGeocoder. get returns the default geocoder from DefaultGeocoder when it reports
 * itself present. Otherwise it builds an instance that passes address lookups and reverse lookups
 * to an osmdroid GeocoderNominatim.
 */
package com.renvalor.zcontrolslib.location;

import android.content.Context;
import android.location.Address;

import com.renvalor.commoninterfaces.location.IGeocoder;
import com.renvalor.commonobjects.location.DefaultGeocoder;

import java.util.List;

import org.osmdroid.bonuspack.location.GeocoderNominatim;

public class RenvalorGeocoder implements IGeocoder {

    private GeocoderNominatim geocoderNominatim;

    private RenvalorGeocoder(Context context){

        // The app's package name is given to GeocoderNominatim as the user agent for its requests.
        geocoderNominatim = new GeocoderNominatim(context.getPackageName());

        geocoderNominatim.setService("https://geocoding.example/");

    }

    public  static IGeocoder get(Context context){

        IGeocoder defaultGeocoder = DefaultGeocoder.get(context);

        if (!defaultGeocoder.isPresent())
            return new RenvalorGeocoder(context);

        return defaultGeocoder;
    }

    @Override
    public boolean isPresent() {
        // Reports the static availability of GeocoderNominatim, not of the service this instance
        // has set.
        return GeocoderNominatim.isPresent();
    }

    @Override
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws Exception {
        return geocoderNominatim.getFromLocation(latitude, longitude, maxResults);
    }

    @Override
    public List<Address> getFromLocationName(String locationName, int maxResults) throws Exception {
        return geocoderNominatim.getFromLocationName(locationName, maxResults);
    }
}
