/*
 * A link record that ties an app code to an area code with a default display order, filled from
 * JSON by fromJSON. App keeps these records as map values keyed by area, and getOrderForArea
 * returns getDefaultOrder as is, even when it is 0.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IAppArea;

import org.json.JSONException;
import org.json.JSONObject;

public class AppArea implements IAppArea, JSONDeserializable
{
    private static final String APP_CODE = "appcode";
    private static final String AREA_CODE = "areacode";
    private static final String DEFAULT_ORDER = "defaultorder";
    private String appCode;
    private String areaCode;
    private int defaultOrder;
    
    public AppArea() {
        super();
    }
    
    /**
     * Returns false when appcode or areacode is missing but still reads defaultorder. A missing
     * field leaves the previous value in place (null on a fresh object).
     */
    public boolean fromJSON(final JSONObject modelField) throws JSONException {
        boolean outcome = true;
        if (modelField.has("appcode")) {
            this.appCode = modelField.getString("appcode");
        }
        else {
            outcome = false;
        }
        if (modelField.has("areacode")) {
            this.areaCode = modelField.getString("areacode");
        }
        else {
            outcome = false;
        }
        // Defaults to 0 when absent. Because App.getOrderForArea applies no positivity check, an
        // absent order replaces the caller's default with 0.
        this.defaultOrder = modelField.optInt("defaultorder", 0);
        return outcome;
    }
    
    public String getAppCode() {
        return this.appCode;
    }
    
    public String getAreaCode() {
        return this.areaCode;
    }
    
    public int getDefaultOrder() {
        return this.defaultOrder;
    }
}
