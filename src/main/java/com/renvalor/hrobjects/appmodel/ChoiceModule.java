package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IChoiceModule;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relation between a {@link Choice} and a module: models the dependency of the choice on the module
 *
 *
 */
public class ChoiceModule implements IChoiceModule,JSONDeserializable {

    private static final String CHOICE_CODE = "choicecode";
    private static final String MODULE_CODE = "modulecode";
    private static final String DEPENDENCY_TYPE = "dependencytype";

    /** The ID of module code associated to a choice */
    private String moduleCode;
    /** The ID of choice code associated to a module */
    private String choiceCode;
    /** The dependency type code associated to a module for an {@link Choice} */
    private int dependencyType;

    /**
     * Reading all the attributes from a JSONObject instance
     * @see JSONDeserializable#fromJSON(JSONObject)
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

        if (json.has(MODULE_CODE)) {
            this.moduleCode = json.getString(MODULE_CODE);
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
    public String getModuleCode() {
        return moduleCode;
    }

    @Override
    public int getDependencyType() {
        return dependencyType;
    }

}
