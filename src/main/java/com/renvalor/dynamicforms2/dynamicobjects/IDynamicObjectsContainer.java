/*
 * Empty marker interface; implementers take on no methods.
 */
package com.renvalor.dynamicforms2.dynamicobjects;

public interface IDynamicObjectsContainer {
}
