package com.renvalor.commonobjects.json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utilità varie per serializzare/deserializzare JSON
 */
public final class JSONUtilities {

    /**
     * Converte l'elenco di stringhe in un corrispondente array json
     */
    public static JSONArray StringListToJsonArray(List<String> list) {
        JSONArray jsonArray = new JSONArray();
        for (String str : list) {
            jsonArray.put(str);
        }
        return jsonArray;
    }

    /**
     * Recupero la lista di stringhe dall'array json indicato
     * @param array array in cui ricercare
     */
    public static List<String> StringListFromJsonArray(JSONArray array) {
        List<String> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // The first element that cannot be read as a string converts the JSONException
                // into an IllegalArgumentException. No partial list is returned.
                list.add(array.getString(i));
            }
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
        return list;
    }

    /**
     * Converte l'elenco di interi in un corrispondente array json
     */
    public static JSONArray IntegerListToJsonArray(List<Integer> list) {
        JSONArray jsonArray = new JSONArray();
        // Auto-unboxing each element throws NullPointerException if the list contains a null.
        for(int i : list) {
            jsonArray.put(i);
        }
        return jsonArray;
    }

    /**
     * Recupero la lista di interi dall'array json indicato
     * @param array array in cui ricercare
     */
    public static List<Integer> IntegerListFromJsonArray(JSONArray array) {
        List<Integer> list = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                // The org.json getInt coerces numeric strings and truncates doubles. A non-numeric
                // element throws IllegalArgumentException.
                list.add(array.getInt(i));
            }
        } catch (JSONException ex) {
            throw new IllegalArgumentException(ex.getMessage());
        }
        return list;
    }

    /**
     * Recupero di un elenco di stringhe, che può essere salvato in un json sia come array che come
     * singola stringa
     * @param json json in cui recuperare le stringhe
     * @param name nome della stringa di interesse
     * @param fallback valore da assegnare come default
     * @return elenco di stringhe ottenuto dal campo
     */
    public static List<String> StringListFromJsonGeneric(JSONObject json, String name, String fallback) {
        List<String> list;
        // A value that is not an array, including a plain string, becomes a single-element list. A
        // missing key yields a list containing just the fallback.
        JSONArray array = json.optJSONArray(name);
        if (array != null) {
            list = JSONUtilities.StringListFromJsonArray(array);
        } else {
            list = new ArrayList<>();
            list.add(json.optString(name, fallback));
        }
        return list;
    }

}
