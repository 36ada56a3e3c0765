/*
 * Holds a list of entities that can be hashed and converted to and from JSON, and also serialized
 * as a string for the web service.
 */
package com.renvalor.hrinterfaces.GTL;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;

import java.util.List;

import org.json.JSONException;

public interface IHREntityList extends IHashable, JSONSerializable, JSONDeserializable
{
    List<IHREntity> getEntities();

    void addEntities(IHREntity oEntity);

    String serializeToWebService() throws JSONException;
}
