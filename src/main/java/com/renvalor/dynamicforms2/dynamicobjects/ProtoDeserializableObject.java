/*
 * Lets an object supply a deserializer for one generated protobuf message type.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.google.protobuf.GeneratedMessageV3;

public interface ProtoDeserializableObject<T extends GeneratedMessageV3> {
    ProtoDeserializer<T> getProtoDeserializer();
}
