/*
 * Holds a list of items under one JSON key and converts it to and from a JSON array of item
 * objects. When parsing, a spare item acts as a factory for new instances. The hashable bytes are
 * each item's hashable bytes joined in list order, without the tag.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ObjectListParameter<Item extends ObjectListParameterItem > implements IHashable, JSONSerializable, JSONDeserializable {

    /**
     * Package-visible, so subclasses in this package read the list directly.
     */
    List<Item>      payload;
    Item            empty;
    String          tag;

    public ObjectListParameter(String jsonTag, List<Item> list_items) {
        // A non-empty list is required because its first item is the only source of a factory
        // instance.
        if (list_items.size()==0) IllegalConditionException.throwNew(getClass().getSimpleName() + " EMPTY ARRAY NOT ALLOWED !");
        tag     = jsonTag;
        payload = list_items;
        // A fresh instance from the first item's factory, used only to create further instances
        // while parsing.
        empty   = (Item) list_items.get(0).factoryObjectListParameterItem();  //just an instance in order to parse items through JSON
    }

    public ObjectListParameter(String jsonTag, Item empty) {
        tag     = jsonTag;
        payload = new ArrayList<Item>();
        // Starts with an empty list that fromJSON fills.
        this.empty  = (Item) empty.factoryObjectListParameterItem();          //just an instance in order to parse items through JSON
    }

    public boolean isEmpty() {
        return payload.size()==0;
    }

    public JSONObject toJSON() throws JSONException {
        JSONArray array = new JSONArray();
        for (Item i : payload)
            array.put(i.toJSON());
        JSONObject json = new JSONObject();
        json.put(tag, array);
        return json;
    }

    public boolean fromJSON(JSONObject json) throws JSONException {
        // The list is cleared first and cleared again on a parse failure, so it never keeps a
        // partial result.
        payload.clear();
        boolean succeeded = false;
        try {
            // optJSONArray returns null for a missing key, which leaves an empty list and still
            // counts as success.
            JSONArray array = json.optJSONArray(tag);    //default implementation throws an exception !
            if (array!=null)
                for (int i=0; i<array.length(); i++) {
                   // Each element gets a new instance so entries do not share state. A
                   // JSONException from an item's fromJSON ends the loop and empties the list.
                   Item pb      = (Item) empty.factoryObjectListParameterItem();
                    pb.fromJSON(array.getJSONObject(i));
                    payload.add(pb);
                }
            succeeded = true;
        } catch (JSONException e) {
            payload.clear();
        }
        return succeeded;
    }

    @Override
    public byte[] getHashableBytes() {
        // Works in two passes: it collects each item's bytes while summing their lengths, then
        // fills a buffer of exactly that size. For example, items of 3 and 5 bytes give an 8-byte
        // array, in list order.
        List<byte[]> l  = new ArrayList<byte[]>();
        int          tl = 0;
        for (IHashable h : payload) {
            byte[]  b = h.getHashableBytes();
            tl += b.length;
            l.add(b);
        }
        ByteBuffer buff = ByteBuffer.allocate(tl);
        for (byte[] b : l)
            buff.put(b);
        return buff.array();
    }

}
