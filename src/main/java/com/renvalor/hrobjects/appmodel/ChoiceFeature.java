package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IChoiceFeature;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model class used to define which features when available or not make a specific {@link IChoice} available
 *
 *
 */
public class ChoiceFeature implements IChoiceFeature,JSONDeserializable {

    private static final String CHOICE_CODE = "choicecode";
    private static final String FEATURE_CODE = "featurecode";
    private static final String DEPENDENCY_TYPE = "dependencytype";

    /** A target choiceCode @see {@link #getChoiceCode()} */
    private String choiceCode;
    /** A target featureCode @see {@link #getFeatureCode()} */
    private String featureCode;
    /** the dependency level that the feature has on the target choice  */
    private int dependencyType;


    /**
     * Reading all the attributes from a JSONObject instance
     * @see JSONDeserializable#fromJSON(JSONObject)
     * @param json an instance of JSONObject including all the attributes mapped to the JSON keys as defined by this class
     * @return false if a required parameter was missed while reading from the JSONObject
     * @throws JSONException in case of JSON exceptions
     */
    public boolean fromJSON(JSONObject json) throws JSONException  {
        // Missing codes only clear the flag; the relation is still built with null codes.
        boolean isValid = true;
        if (json.has(CHOICE_CODE)) {
            this.choiceCode = json.getString(CHOICE_CODE);
        } else {
            isValid = false;
        }

        if (json.has(FEATURE_CODE)) {
            this.featureCode = json.getString(FEATURE_CODE);
        } else {
            isValid = false;
        }

        // A missing dependency type defaults to 0.
        this.dependencyType = json.optInt(DEPENDENCY_TYPE, 0);

        return isValid;
    }

    @Override
    public String getChoiceCode() {
        return choiceCode;
    }

    @Override
    public String getFeatureCode() {
        return featureCode;
    }

    @Override
    public int getDependencyType() {
        return dependencyType;
    }


}
