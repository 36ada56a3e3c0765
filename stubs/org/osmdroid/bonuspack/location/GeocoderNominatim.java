// Stand-in for osmbonuspack's GeocoderNominatim (org.osmdroid.bonuspack, not served by the registry):
// only the members this project calls; it asks a Nominatim-style service (reverse and search, JSON).
package org.osmdroid.bonuspack.location;

import android.location.Address;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Sends reverse and forward geocoding requests over HTTP to a Nominatim-style JSON service and
 * turns each result into an Android Address. Unlike osmbonuspack, whose GeocoderNominatim also
 * attaches an extras Bundle to each Address (OSM id and type, display name, bounding box), this
 * stub sets no extras, so any code that reads Address.getExtras() gets nothing.
 */
public class GeocoderNominatim {

    private final String mUserAgent;
    private String mServiceUrl = "https://nominatim.openstreetmap.org/";

    public GeocoderNominatim(String userAgent) {
        mUserAgent = userAgent;
    }

    public static boolean isPresent() {
        return true;
    }

    public void setService(String serviceUrl) {
        mServiceUrl = serviceUrl;
    }

    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String url = String.format(Locale.US, "%sreverse?format=json&addressdetails=1&lat=%f&lon=%f", mServiceUrl, latitude, longitude);
        List<Address> list = new ArrayList<>();
        try {
            JSONObject place = new JSONObject(get(url));
            if (place.has("lat") && maxResults > 0)
                list.add(toAddress(place));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return list;
    }

    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        String url = mServiceUrl + "search?format=json&addressdetails=1&limit=" + maxResults
                + "&q=" + URLEncoder.encode(locationName, "UTF-8");
        List<Address> list = new ArrayList<>();
        try {
            JSONArray places = new JSONArray(get(url));
            for (int i = 0; i < places.length() && i < maxResults; i++)
                list.add(toAddress(places.getJSONObject(i)));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return list;
    }

    private Address toAddress(JSONObject place) throws JSONException {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(place.getDouble("lat"));
        address.setLongitude(place.getDouble("lon"));
        address.setFeatureName(place.optString("display_name"));
        JSONObject details = place.optJSONObject("address");
        if (details != null) {
            address.setThoroughfare(details.optString("road", null));
            address.setSubThoroughfare(details.optString("house_number", null));
            address.setPostalCode(details.optString("postcode", null));
            address.setLocality(details.optString("city", details.optString("town", details.optString("village", null))));
            address.setAdminArea(details.optString("state", null));
            address.setCountryName(details.optString("country", null));
            String countryCode = details.optString("country_code", null);
            address.setCountryCode(countryCode != null ? countryCode.toUpperCase(Locale.US) : null);
        }
        return address;
    }

    private String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestProperty("User-Agent", mUserAgent);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + connection.getResponseCode());
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; )
                    out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
