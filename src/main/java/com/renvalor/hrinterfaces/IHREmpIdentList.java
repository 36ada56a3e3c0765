/*
 * Holds a list of employee idents that can be hashed and round-tripped through JSON. Idents are
 * added one at a time, read back as a list, and isPopulated reports whether the list holds any
 * content.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.hrinterfaces.enums.HRWebApplication;

import java.util.List;

import org.json.JSONException;

public interface IHREmpIdentList extends IHashable, JSONSerializable, JSONDeserializable {

    void addEmpIdent(IHREmpIdent empIdent);

    List<IHREmpIdent> getEmpIdents();

    boolean isPopulated();

    /**
     * Serializes the list for a given web application, so the output may differ per target, and
     * may throw JSONException.
     */
    String serializeToWebService(HRWebApplication context) throws JSONException;
}
