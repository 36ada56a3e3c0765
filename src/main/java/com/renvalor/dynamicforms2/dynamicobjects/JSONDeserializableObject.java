/*
 * Lets an object supply the deserializer that fills it from a JSON object.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface JSONDeserializableObject {
    JSONDeserializer getJsonDeserializer();
}
