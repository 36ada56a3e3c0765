/*
 * Reads a question's placement inside a horizontal group from JSON: its UUID, its order within the
 * group and its layout weight.
 */
package com.renvalor.dynamicforms.viewgroup;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.logger.Logger;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicHorizontalViewGroupAttributes implements JSONDeserializable {

    protected int groupOrder;
    protected double weight;
    protected UUID questionUUID;

    private static final String jsQuestionUUID = "questionUUID";
    private static final String jsGroupOrder = "groupOrder";
    private static final String jsWeight = "weight";

    @Override
    public boolean fromJSON(JSONObject json) {
        boolean ret = false;
        try {
            // questionUUID is required. A missing key throws JSONException, which is caught below,
            // so fromJSON returns false with no field changed; a malformed string makes
            // UUID.fromString throw IllegalArgumentException, which is not caught here.
            this.questionUUID = UUID.fromString(json.getString(jsQuestionUUID));
            // A missing order falls back to 0 and a missing weight to 1.0, so an object holding
            // only questionUUID yields order 0 and weight 1.0.
            this.groupOrder = json.optInt(jsGroupOrder, 0);
            this.weight = json.optDouble(jsWeight, 1.0);
            ret = true;
        } catch (JSONException e) {
            Logger.Log(e);
        }
        return ret;
    }
}
