/*
 * Produces the serialized form of some object, typed as T.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface ProtoSerializer<T> {
    T serializeToProto();
}
