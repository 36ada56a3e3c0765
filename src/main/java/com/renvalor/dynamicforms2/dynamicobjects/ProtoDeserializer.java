/*
 * Fills an object from a generated protobuf message and reports success as a boolean.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

import com.google.protobuf.GeneratedMessageV3;

public interface ProtoDeserializer<T extends GeneratedMessageV3> {
    boolean deserializeFromProto(T data);
}
