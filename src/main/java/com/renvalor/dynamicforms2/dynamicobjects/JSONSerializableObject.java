/*
 * Lets an object supply a serializer that renders it as a JSON object.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface JSONSerializableObject {
    JSONSerializer getJsonSerializer();
}
