/*
 * Lets an object supply a serializer producing T; here T has no protobuf bound.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface ProtoSerializableObject<T> {
    ProtoSerializer<T> getProtoSerializer();
}
