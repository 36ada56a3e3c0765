/*
 * Wraps one protobuf message so it can sit in an ObjectListParameter. To JSON it becomes an object
 * whose "proto" key holds uncompressed prefixed Base64 text. From JSON, the text is decoded and
 * then parsed by the subclass's parseProto. Hashing, equality and hash code all use the wrapped
 * message.
 */
package com.renvalor.zobjects.webservices;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;

import org.json.JSONException;
import org.json.JSONObject;

abstract public class ObjectListParameterProtobufItem<Proto extends GeneratedMessageV3> extends ObjectListParameterItem {

    public static final String JSON_TAG = "proto";
    Proto                 proto;

    public ObjectListParameterProtobufItem(Proto proto) {
        this.proto = proto;
    }

    public Proto getProto() {
        return proto;
    }

    @Override
    public byte[] getHashableBytes() {
        // Hashes the message's binary form, not its Base64 text.
        return proto.toByteArray();
    }

    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        try {
            String proto_v64 = json.getString(JSON_TAG);
            // Accepts both the compressed and the raw prefix, so text written with compression
            // still parses.
            byte[] proto_raw = ProtobufUtils.pre_deserialize(proto_v64);
            proto = parseProto(proto_raw);
        } catch (Exception e) {
            // Any failure (missing key, bad prefix, decoding or parse error) is rethrown as
            // JSONException, which ObjectListParameter catches to empty its list.
            throw new JSONException(e.getMessage());
        }
        return true;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        try {
            JSONObject json = new JSONObject();
            // Compression is off, so this text always starts with the raw prefix.
            String proto_v64 = ProtobufUtils.serialize(proto, false);
            json.put(JSON_TAG, proto_v64);
            return json;
        } catch (Exception e) {
            throw new JSONException(e.getMessage());
        }
    }

    abstract protected Proto parseProto(byte[] proto_raw) throws InvalidProtocolBufferException;

    @Override
    public boolean equals(Object other_object) {
        if (!(other_object instanceof ObjectListParameterProtobufItem)) return false;
        // Two items with equal messages count as equal even when they belong to different
        // subclasses.
        return this.proto.equals(((ObjectListParameterProtobufItem) other_object).proto);
    }

    @Override
    public int hashCode() {
        return this.proto.hashCode();
    }
}
