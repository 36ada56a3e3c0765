/*
 * Holds a list of schedule-group identifiers and converts it to and from the web-service JSON
 * form. toJSON asks the list to write itself into a new JSON object. serializeToWebService adds
 * the planning type code to that object, and getHashableBytes hashes its text. Incoming JSON
 * replaces the list wholesale through fromJSON, which buildFromWebService calls on a new instance.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdentList;
import com.renvalor.hrinterfaces.enums.HRPlanningType;

import org.json.JSONException;
import org.json.JSONObject;

public class HRTargetsHUT implements IHashable, JSONSerializable, JSONDeserializable {

    public static final String JSON_plan_type = "plan_type";
    
    /*
     *  private members
     */
    private HRSchdGroupIdentList list = new HRSchdGroupIdentList();

    /*
     *  implementation methods
     */

    public HRTargetsHUT() {
        super();
    }

    // copy constructor
    public HRTargetsHUT(IHRSchdGroupIdentList ident_list) {
        this();
        // Adds the idents of the given list one at a time to this object's own list, in iteration
        // order.
        for (IHRSchdGroupIdent ident : ident_list.getIdents())
            list.addIdent(ident);
    }

    public HRTargetsHUT(IHRSchdGroupIdent group_ident) {
        this();
        list.addIdent(group_ident);
    }

    /* accessor members */

    public IHRSchdGroupIdentList getSchdGroupIdentList() {
        return list;
    }

    /**
     *
     * @return true if the list has entries
     */
    public boolean hasPayload() {
        // Each null check guards the next call: a list replaced by fromJSON, or its idents, may be
        // null.
        return getSchdGroupIdentList() != null &&
                getSchdGroupIdentList().getIdents() != null &&
                getSchdGroupIdentList().getIdents().size() > 0;
    }

    /**
     *
     * @return targets list size
     */
    public int size() {
        // Returns 0 whenever hasPayload is false, including when the list is null.
        int size = 0;
        if (hasPayload())
            size = getSchdGroupIdentList().getIdents().size();
        return size;
    }

    /*
     *  IHashable interface
     */

    @Override
    public byte[] getHashableBytes() {
        // If toJSON throws, the result stays an empty array. getBytes uses the platform default
        // charset.
        byte[] bytes = new byte[0];
        try {
            JSONObject rules = toJSON();
            String valore = rules.toString();
            bytes = valore.getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /*
     *  JSONSerializable interface
     */

    /**
     * build the web service structured representation,
     * adding the planning type to the targets JSON.
     */
    public String serializeToWebService(HRPlanningType plan_type)
            throws JSONException {
        JSONObject body = toJSON();
        // Adds the planning type's HR code to the same object that toJSON builds.
        body.put(JSON_plan_type, plan_type.getHRcode());

        return body.toString();
    }

    /**
     * build the HRTargetsHUT object from the web service structured representation.
     * Returns null for an empty response.
     */
    static public HRTargetsHUT buildFromWebService(String wsResponse) throws JSONException {
        HRTargetsHUT targets = null;
        // An empty response builds nothing and returns null.
        if (!StringUtilities.isEmpty(wsResponse)) {
            targets = new HRTargetsHUT();
            targets.fromJSON(new JSONObject(wsResponse));
        }
        return targets;
    }

    /*
     *  JSONDeserializable interface
     */

    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        // The whole list is replaced, not merged.
        list = HRSchdGroupIdentList.buildFromWebService(json);
       return false;
    }

    @Override
    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        // The list writes its idents into the new object, and the object it returns becomes the
        // result.
        return (list.serializeToWebService(json));
    }
}
