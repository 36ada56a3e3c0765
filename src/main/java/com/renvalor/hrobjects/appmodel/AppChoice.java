/*
 * A link record that ties an app code to a choice code with a default display order, filled from
 * JSON by fromJSON. App keeps these records as map values keyed by choice, and getOrderForChoice
 * uses getDefaultOrder only when it is positive.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IAppChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class AppChoice implements IAppChoice, JSONDeserializable
{
    private static final String APP_CODE = "appcode";
    private static final String CHOICE_CODE = "choicecode";
    private static final String DEFAULT_ORDER = "defaultorder";
    private String appCode;
    private String choiceCode;
    private int defaultOrder;
    
    public AppChoice() {
        super();
    }
    
    /**
     * Returns false when appcode or choicecode is missing but still reads defaultorder. A missing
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
        if (modelField.has("choicecode")) {
            this.choiceCode = modelField.getString("choicecode");
        }
        else {
            outcome = false;
        }
        // Defaults to 0 when absent. App.getOrderForChoice treats 0 or less as "no override", so
        // the caller's default order is kept.
        this.defaultOrder = modelField.optInt("defaultorder", 0);
        return outcome;
    }
    
    public String getAppCode() {
        return this.appCode;
    }
    
    public String getChoiceCode() {
        return this.choiceCode;
    }
    
    public int getDefaultOrder() {
        return this.defaultOrder;
    }
}
