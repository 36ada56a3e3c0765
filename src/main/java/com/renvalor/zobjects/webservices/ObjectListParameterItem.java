/*
 * Base type for list items that serialize to JSON, supply hash bytes, and create a new instance of
 * their own kind, which ObjectListParameter uses to parse arrays.
 */
package com.renvalor.zobjects.webservices;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

public abstract class ObjectListParameterItem implements IHashable, JSONSerializable, JSONDeserializable {

    abstract public ObjectListParameterItem factoryObjectListParameterItem();

}
