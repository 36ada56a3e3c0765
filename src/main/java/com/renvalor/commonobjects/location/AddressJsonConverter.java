/*
 * Converts an android.location.Address to a JSONObject and back, with both methods using the same
 * key constants, so the output of addressToJson can be fed to addressFromJson. Address lines
 * become an array of small objects, each holding the line index and its text; every other field is
 * stored flat under its own key. Neither method throws: a JSONException is printed and the partly
 * filled result is returned. GeoLocationManager relies on this round trip to store the last
 * resolved address as a string in SharedPreferences and rebuild it later.
 */
package com.renvalor.commonobjects.location;

import android.location.Address;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converter per andare da Address a Json e viceversa
 */
public class AddressJsonConverter {

    /**
     * These keys are the stored format: renaming one means JSON saved earlier no longer yields
     * that field, and the opt readers below quietly return their fallback instead.
     */
    private static final String jsAddressesLines = "addressesLines";
    private static final String jsAddressLineKey = "line";
    private static final String jsAddress = "address";
    private static final String jsFeatureName = "featureName";
    private static final String jsAdminArea = "adminArea";
    private static final String jsSubAdminArea = "subAdminArea";
    private static final String jsLocality = "locality";
    private static final String jsSubLocality = "subLocality";
    private static final String jsThoroughfare = "thoroughFare";
    private static final String jsSubThoroughfare = "subThoroughFare";
    private static final String jsPremises = "premises";
    private static final String jsPostalCode = "postalCode";
    private static final String jsCountryCode = "countryCode";
    private static final String jsCountryName = "countryName";
    private static final String jsLatitude = "latitude";
    private static final String jsLongitude = "longitude";
    private static final String jsPhone = "phone";
    private static final String jsUrl = "url";

    public static JSONObject addressToJson(Address address) {
        JSONObject retVal = new JSONObject();
        try {
            JSONArray addressesLines = new JSONArray();
            // getMaxAddressLineIndex restituisce l'indice dell'ultima riga (incluso)
            for (int idx = 0; idx <= address.getMaxAddressLineIndex(); idx++) {
                JSONObject jsLine = new JSONObject();
                // The index is written with each line so that addressFromJson puts the text back
                // at that position rather than relying on array order.
                jsLine.put(jsAddressLineKey, idx);
                jsLine.put(jsAddress, address.getAddressLine(idx));
                addressesLines.put(jsLine);
            }
            retVal.put(jsAddressesLines, addressesLines);
            // With org.json, putting a null value removes the key, so null fields are simply
            // absent from the output, and reading them back with optString(name, null) gives null
            // again.
            retVal.put(jsFeatureName, address.getFeatureName());
            retVal.put(jsAdminArea, address.getAdminArea());
            retVal.put(jsSubAdminArea, address.getSubAdminArea());
            retVal.put(jsLocality, address.getLocality());
            retVal.put(jsSubLocality, address.getSubLocality());
            retVal.put(jsThoroughfare, address.getThoroughfare());
            retVal.put(jsSubThoroughfare, address.getSubThoroughfare());
            retVal.put(jsPremises, address.getPremises());
            retVal.put(jsPostalCode, address.getPostalCode());
            retVal.put(jsCountryCode, address.getCountryCode());
            retVal.put(jsCountryName, address.getCountryName());
            // A coordinate the Address does not have is written as 0.0, so both coordinate keys
            // are always present.
            retVal.put(jsLatitude, address.hasLatitude() ? address.getLatitude() : 0d);
            retVal.put(jsLongitude, address.hasLongitude() ? address.getLongitude() : 0d);
            retVal.put(jsPhone, address.getPhone());
            retVal.put(jsUrl, address.getUrl());
        } catch (JSONException e) {
            // put(String, double) throws for NaN or infinite values; in that case the keys written
            // so far are kept and the rest are skipped.
            e.printStackTrace();
        }

        return retVal;
    }

    public static Address addressFromJson(JSONObject json) {
        Address retVal = new Address(Locale.getDefault());

        try {
            // optJSONArray returns null when the key is absent, so the fields after it are still
            // read.
            JSONArray jsonAddressesLines = json.optJSONArray(jsAddressesLines);
            if (jsonAddressesLines != null) {
                for (int i = 0; i < jsonAddressesLines.length(); i++) {
                    JSONObject jsonLine = jsonAddressesLines.getJSONObject(i);
                    // getJSONObject and getInt throw if an entry is not an object or has no index,
                    // which jumps to the catch and leaves every later field unset.
                    retVal.setAddressLine(jsonLine.getInt(jsAddressLineKey),
                            jsonLine.isNull(jsAddress) ? null : jsonLine.getString(jsAddress));
                }
            }
            retVal.setFeatureName(json.optString(jsFeatureName, null));
            retVal.setAdminArea(json.optString(jsAdminArea, null));
            retVal.setSubAdminArea(json.optString(jsSubAdminArea, null));
            retVal.setLocality(json.optString(jsLocality, null));
            retVal.setSubLocality(json.optString(jsSubLocality, null));
            retVal.setThoroughfare(json.optString(jsThoroughfare, null));
            retVal.setSubThoroughfare(json.optString(jsSubThoroughfare, null));
            retVal.setPremises(json.optString(jsPremises, null));
            retVal.setPostalCode(json.optString(jsPostalCode, null));
            retVal.setCountryCode(json.optString(jsCountryCode, null));
            retVal.setCountryName(json.optString(jsCountryName, null));
            // optDouble returns 0.0 when the key is missing or not numeric.
            retVal.setLatitude(json.optDouble(jsLatitude, 0d));
            retVal.setLongitude(json.optDouble(jsLongitude, 0d));
            retVal.setPhone(json.optString(jsPhone, null));
            retVal.setUrl(json.optString(jsUrl, null));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return retVal;
    }
}
