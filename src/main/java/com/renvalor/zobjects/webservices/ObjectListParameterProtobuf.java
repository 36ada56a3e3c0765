/*
 * A list parameter of protobuf-backed items, always stored under the key "values", with a helper
 * that pulls out the wrapped messages in list order.
 */
package com.renvalor.zobjects.webservices;

import com.google.protobuf.GeneratedMessageV3;

import java.util.ArrayList;
import java.util.List;

public class ObjectListParameterProtobuf<Item extends ObjectListParameterProtobufItem<Proto>, Proto extends GeneratedMessageV3> extends ObjectListParameter<Item> {

    public static final String JSON_TAG = "values";

    public ObjectListParameterProtobuf(List<Item> list_items) {
        super(JSON_TAG, list_items);
    }

    public ObjectListParameterProtobuf(Item empty) {
        super(JSON_TAG, empty);
    }

    /**
     * Returns a new list on each call, holding the items' own message instances.
     */
    public List<Proto> getProtoArray() {
        List<Proto> proto_array = new ArrayList<Proto>();
        for (Item protobufItem : payload) {
            Proto proto = protobufItem.getProto();
            proto_array.add(proto);
        }
        return proto_array;
    }

}
