package com.renvalor.commonobjects.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;

import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.location.IGeocoder;
import com.renvalor.commoninterfaces.location.QuickLocationListener;
import com.renvalor.commonobjects.R;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.geopoint.GeoPoint;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * wrapper per gestire in modo semplice (interfaccia standard, meno verbosa in termini di
 * parametrizzazioni) le chiamate per effettuare le chiamate per recuperare la posizione dell'utente
 */
public class GeoLocationManager implements QuickLocationListener, AddressesInfoResolver.OnAddressResolvedListener {

    private QuickLocationManager locationManager;
    private AddressesInfoResolver addressesInfoProvider;
    private OnGeoLocationResolvedListener listener;
    private Address lastKnown;
    private long lastKnownMilliseconds;
    private Context context;

    public interface OnGeoLocationResolvedListener {
        void onGeoLocationResolved(IGeoPoint geoPoint, Address address);
        void onGeoLocationNotResolved();
    }

    public interface AccessLocationPermissionListener extends QuickLocationManager.AccessLocationPermissionListener {}

    public void setListener(OnGeoLocationResolvedListener listener) {
        this.listener = listener;
    }

    public void initialize(Context context, AccessLocationPermissionListener permissionListener) {
        initialize(context, DefaultGeocoder.get(context), context.getString(R.string.access_location_permission_explanation_2), permissionListener);
    }

    public void initialize(Context context, IGeocoder geocoder, AccessLocationPermissionListener permissionListener) {
        initialize(context, geocoder, context.getString(R.string.access_location_permission_explanation_2), permissionListener);
    }

    /**
     * Both the resolver and the location manager are given this object as their listener. Each
     * location fix therefore leads to a reverse-geocode and then to saving the result.
     */
    public void initialize(Context context, IGeocoder geocoder, String accessLocationPermissionExplanation, AccessLocationPermissionListener permissionListener) {
        this.context = context;
        addressesInfoProvider = new AddressesInfoResolver();
        addressesInfoProvider.initialize(geocoder);
        addressesInfoProvider.setListener(this);
        locationManager = new QuickLocationManager();
        locationManager.initialize(context, accessLocationPermissionExplanation, permissionListener);
        locationManager.setLocationListener(this);
    }

    public void requestUpdates(boolean enabled) {
        locationManager.requestUpdates(enabled);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every location update starts its own asynchronous lookup, so results can arrive out of
        // order.
        addressesInfoProvider.resolveAddressesAsync(location);
    }

    @Override
    public void onAddressResolved(Address address) {
        lastKnown = address;
        // The timestamp is taken when the address is resolved, not when the fix was taken.
        lastKnownMilliseconds = HRDateTime.now().toMillisSinceEpoch();
        saveLastKnown();
        if (listener != null) {
            // The point comes from the Address coordinates. Those may differ from the Location
            // that was resolved.
            GeoPoint geoPoint = new GeoPoint(address.getLatitude(), address.getLongitude());
            listener.onGeoLocationResolved(geoPoint, address);
        }
    }

    @Override
    public void onAddressResolutionError() {
        if (listener != null) {
            listener.onGeoLocationNotResolved();
        }
    }

    /**
     * Risolve con il modulo di geolocation le posizioni note e se viene rilevata una nuova posizione
     * notifica al listener l'avvenuta risoluzione.
     * <br>
     * <br>
     * IMPORTANTE:
     * Nel caso in cui non vi siano posizioni note, questo metodo non esegue alcuna azione.
     */
    public void resolveLastKnownAsync() {
        Location fastLastKnown = locationManager.getFastLocation();
        // If there is no quick fix or the manager is not initialized, nothing happens and no
        // callback is made.
        if (fastLastKnown != null && addressesInfoProvider != null) {
            addressesInfoProvider.resolveAddressesAsync(fastLastKnown);
        }
    }

    /**
     * Restituisce true se c'e' una posizione valida
     */
    public boolean hasLastKnown() {
        // Data is read from preferences only while nothing is held in memory. After that, the
        // in-memory copy and its timestamp are used.
        if (lastKnown == null) {
            readLastKnown();
        }

        // Data counts as valid for 5 minutes, which is 300000 ms since it was saved or resolved. A
        // missing saved time reads as 0, so it is always stale.
        return lastKnown != null && HRDateTime.now().toMillisSinceEpoch() - lastKnownMilliseconds <= LAST_KNOWN_VALIDITY_MILLISECONDS;
    }

    /**
     * Restituisce l'ultima posizione completa risolta a partire dalla geolocation.
     * Qualora non disponibile o troppo vecchia fa in modo che parta un servizio
     * asincrono per recuperare la location, poiche' potrebbe non essere subito
     * disponibile. In questo caso viene restituito subito null.
     */
    public Address getLastKnown() {
        if (hasLastKnown()) {
            return lastKnown;
        } else {
            // Data that is stale or missing triggers a background refresh. The result is delivered
            // only through the listener, never as the return value.
            resolveLastKnownAsync();
            return null;
        }
    }

    /* Validita' in millisecondi delle posizioni salvate per essere considerate ancora valide (5 minuti) */
    private static final long LAST_KNOWN_VALIDITY_MILLISECONDS = 1000 * 60 * 5;
    /* Nome del share per il salvataggio dell'oggetto address */
    private static final String LAST_KNOWN_ADDRESS_SHARED = "lastKnownAddress";
    /* Tag di salvataggio in spref dell'ultima posizione nota */
    private static final String LAST_KNOWN_TAG = "lastKnown";
    /* Tag utilizzato per identificare il datetime di salvataggio di una posizione */
    private static final String LAST_KNOWN_SAVE_DATE_TIME_TAG = "datetime";

    /**
     * Salva lo stato corrente
     */
    private void saveLastKnown() {
        if (lastKnown != null) {
            // The timestamp is saved separately from the address so that freshness can be checked
            // after the app restarts.
            SharedPreferences preferences = context.getSharedPreferences(LAST_KNOWN_ADDRESS_SHARED, Context.MODE_PRIVATE);
            preferences.edit()
                    .putLong(LAST_KNOWN_SAVE_DATE_TIME_TAG, HRDateTime.now().toMillisSinceEpoch())
                    .putString(LAST_KNOWN_TAG, AddressJsonConverter.addressToJson(lastKnown).toString())
                    .apply();
        }
    }

    /**
     * Legge l'ultimo stato salvato
     */
    private void readLastKnown() {
        SharedPreferences preferences = context.getSharedPreferences(LAST_KNOWN_ADDRESS_SHARED, Context.MODE_PRIVATE);
        // lastKnownMilliseconds is overwritten even when no address is saved.
        lastKnownMilliseconds = preferences.getLong(LAST_KNOWN_SAVE_DATE_TIME_TAG, 0);
        String lastKnownStr = preferences.getString(LAST_KNOWN_TAG, "");
        // An empty string marks that nothing has been saved. If parsing fails, lastKnown stays
        // null.
        if (!lastKnownStr.equals("")) {
            try {
                lastKnown = AddressJsonConverter.addressFromJson(new JSONObject(lastKnownStr));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
