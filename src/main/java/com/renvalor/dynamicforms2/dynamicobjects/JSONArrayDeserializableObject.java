/*
 * Lets an object supply the deserializer that fills it from a JSON array.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface JSONArrayDeserializableObject {
    JSONArrayDeserializer getJsonArrayDeserializer();
}
