package com.renvalor.commonobjects.location;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.location.IGeocoder;

import java.util.List;

/**
 * Classe che effettua il reverse-geocoding dell'indirizzo sulla base delle coordinate Location in cui
 * ci troviamo (latitudine e longitudine)
 */
public class AddressesInfoResolver {

    /**
     * Only the first address is ever used, so a single result is requested.
     */
    private static final int MAX_RESULTS = 1;

    private IGeocoder geocoder;
    private OnAddressResolvedListener listener;

    /**
     * Restituisce l'istanza del resolve di default
     */
    public static AddressesInfoResolver getDefaultResolver(Context context) {
        AddressesInfoResolver resolver = new AddressesInfoResolver();
        resolver.initialize(DefaultGeocoder.get(context));
        return resolver;
    }

    /**
     * Inizializza la classe per recuperare gli indirizzi
     */
    public void initialize(IGeocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Assegna il listener on call-back on-resolution degli indirizzi
     */
    public void setListener(OnAddressResolvedListener listener) {
        this.listener = listener;
    }

    /**
     * Esegue il reverse-geocoding dell'indirizzo dalle coordinate, in modo asincrono rilasciando il
     * risultato mediante il listener
     */
    public void resolveAddressesAsync(double latitude, double longitude) {
        // The geocoder lookup runs on a background thread. The listener is called back on the main
        // thread in onPostExecute.
        AsyncTask<Double, Void, Address> locTask = new AsyncTask<Double, Void, Address>() {
            @Override
            protected Address doInBackground(Double... params) {
                List<Address> addresses = null;
                try {
                    // When no geocoder backend is present, the lookup is skipped and the listener
                    // receives onAddressResolutionError.
                    if (geocoder.isPresent()) {
                        addresses = geocoder.getFromLocation(params[0], params[1], MAX_RESULTS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Address address = null;
                if (addresses != null && addresses.size() > 0) {
                    address = addresses.get(0);
                }
                return address;
            }

            @Override
            protected void onPostExecute(Address address) {
                super.onPostExecute(address);
                // The listener is read when the result arrives, so a listener set after the call
                // is still notified.
                if (listener != null) {
                    if (address != null) {
                        listener.onAddressResolved(address);
                    } else {
                        listener.onAddressResolutionError();
                    }
                }
            }
        };
        locTask.execute(latitude, longitude);
    }

    /**
     * Overload del reverse-geocoding per location types
     */
    public void resolveAddressesAsync(Location location) {
        resolveAddressesAsync(location.getLatitude(), location.getLongitude());
    }

    /**
     * Overload del reverse-geocoding per geopoint types
     */
    public void resolveAddressesAsync(IGeoPoint geoPoint) {
        resolveAddressesAsync(geoPoint.getLatitude(), geoPoint.getLongitude());
    }

    public interface OnAddressResolvedListener {
        void onAddressResolved(Address address);
        void onAddressResolutionError();
    }

}
