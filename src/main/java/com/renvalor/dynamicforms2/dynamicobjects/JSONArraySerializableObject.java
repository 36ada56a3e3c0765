/*
 * Lets an object supply a serializer that renders it as a JSON array.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface JSONArraySerializableObject {
    JSONArraySerializer getJsonArraySerializer();
}
