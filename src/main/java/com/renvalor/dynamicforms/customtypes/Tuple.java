/*
 * Keeps an ordered list of named, typed values in which each name appears once, because adding an
 * item whose name is already present replaces the old one. Lookups scan the list and compare names
 * with equals, so names are case-sensitive. The same list can be filled from a JSON array or a
 * map, and written back to a JSON array in list order.
 */
package com.renvalor.dynamicforms.customtypes;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.ValuesConverters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic tuple of n named and typed values.
 * <p>
 * Adding an item with an existing name replaces the previous one.
 */

public class Tuple {
    /**
     * JSON keys of each item object; fromJSONArray and toJSONArray both use them, so a written
     * array reads back.
     */
    private static final String jsTupleItemName = "name";
    private static final String jsTupleItemType = "type";
    private static final String jsTupleItemValue = "value";


    public static class TupleItem {
        String name;
        int type;
        Object value;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * Names stay unique only while items are added through addItem, since getItems hands out this
     * list itself.
     */
    private List<TupleItem> items;

    public Tuple() {
        items = new ArrayList<>();
    }

    public List<TupleItem> getItems() {
        return items;
    }

    /**
     * A replaced item is removed and the new one is appended, so it moves to the end: with items
     * a, b, c, adding "a" gives b, c, a.
     */
    public void addItem(String name, int type, Object value) {
        TupleItem tuple = new TupleItem();
        tuple.name = name;
        tuple.type = type;
        tuple.value = value;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).name.equals(tuple.name)) {
                //replace
                items.remove(i);
                // addItem keeps at most one item per name, so nothing further can match.
                break;
            }
        }
        items.add(tuple);
    }

    public boolean containsItem(String name) {
        boolean res = false;
        for (TupleItem item : items) {
            if (item.name.equals(name)) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Returns null both for a missing name and for a stored null value; containsItem tells them
     * apart.
     */
    public Object getValueByName(String name) {
        Object res = null;
        for (TupleItem item : items) {
            if (item.name.equals(name)) {
                res = item.value;
                break;
            }
        }
        return res;
    }

    public TupleItem getItemByName(String name) {
        TupleItem res = null;
        for (TupleItem item : items) {
            if (item.name.equals(name)) {
                res = item;
                break;
            }
        }
        return res;
    }

    /**
     * Only checks that every item here has an equal value under the same name in obj. Extra items
     * in obj are ignored, so a.equals(b) can differ from b.equals(a). A null value here matches a
     * null or missing value in obj.
     */
    @Override
    public boolean equals(Object obj) {
        boolean res = false;
        if ((obj instanceof Tuple)) {
            Tuple tuple = (Tuple) obj;
            for (TupleItem item : items) {
                if (!Objects.equals(item.value, tuple.getValueByName(item.name))) {
                    return false;
                }
            }
            res = true;
        }
        return res;
    }

    /**
     * Each element must be an object with name, type and value; otherwise a JSONException stops
     * the loop, and items added before it stay. A repeated name in the array keeps the last one.
     */
    public void fromJSONArray(JSONArray jsonArray) throws JSONException {
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            String name = jsonObject.getString(jsTupleItemName);
            int type = FrameworkTypes.getType(jsonObject.getString(jsTupleItemType));
            Object value = ValuesConverters.getValueFromJSON(jsonObject, jsTupleItemValue, type);
            this.addItem(name, type, value);
        }
    }

    /**
     * The type is written as its framework type string and the value is encoded for that type,
     * which is the form fromJSONArray expects.
     */
    public JSONArray toJSONArray() throws JSONException {
        JSONArray jsonArray = new JSONArray();

        for (TupleItem item : items) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(jsTupleItemName, item.name);
            jsonObject.put(jsTupleItemType, FrameworkTypes.toString(item.type));
            ValuesConverters.putValueToJSON(jsonObject, item.value, jsTupleItemValue, item.type);
            jsonArray.put(jsonObject);
        }

        return jsonArray;
    }

    /**
     * Every entry gets the same type, and HashMap order is unspecified, so the order of the new
     * items is too.
     */
    public void fromHashMap(HashMap<String, Object> map, int type) {
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            this.addItem(entry.getKey(), type, entry.getValue());
        }
    }
}
