package com.renvalor.commonobjects.json;

import org.json.JSONObject;

/**
 * Validatore generico di schemi json
 */
public class JSONSchemaValidator {

    /**
     * Every input currently passes validation, including null arguments.
     */
    public static boolean validateDefault(JSONObject json, JSONObject schema) {
        // TODO da implementare
        return true;
    }

}
