/*
 * Holds a list of strings under one JSON key and converts it both ways, as an object whose single
 * key maps to an array. Hashable bytes come from the same JSON text, so equal lists under the same
 * key hash alike. The list passed in is the very one that is read and refilled.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Array of strings injectable though JSON.
 */

public class StringArrayParameterJSON implements IHashable, JSONSerializable, JSONDeserializable {

    private String              tag;
    private List<String>        payload;

    public StringArrayParameterJSON(String jsonTag, List<String> list_keys) {
        this.tag        = jsonTag;
        this.payload    = list_keys;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        // Example: tag "keys" with list [a, b] gives {"keys":["a","b"]}.
        JSONArray array = new JSONArray();
        for (String k : payload)
            array.put(k);
        JSONObject json = new JSONObject();
        json.put(tag, array);
        return json;
    }

    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        // Clears the caller's list first, so a failed read leaves it empty.
        payload.clear();
        boolean succeeded = false;
        try {
            JSONArray array = json.optJSONArray(tag);
            // A missing key or a non-array value still counts as success, with an empty list.
            if (array!=null)
                for (int i=0; i<array.length(); i++) {
                    // getString throws for an element it cannot read as a string, and the catch
                    // then empties the list and returns false.
                    String key = array.getString(i);
                    payload.add(key);
                }
            succeeded = true;
        } catch (JSONException e) {
            payload.clear();
        }
        return succeeded;
    }

    @Override
    public byte[] getHashableBytes() {
        byte[] buffer;
        try {
            // getBytes uses the platform default charset. If JSON conversion fails, an empty array
            // is hashed.
            buffer = this.toJSON().toString().getBytes();
        } catch (JSONException e) {
            buffer = new byte[]{};
        }
        return buffer;
    }

}
