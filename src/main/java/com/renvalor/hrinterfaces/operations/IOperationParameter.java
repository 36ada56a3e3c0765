/*
 * Converts a parameter between a plain JSONObject and a JSONObjectExt of web-service values; only
 * that second conversion declares JSONException.
 */
package com.renvalor.hrinterfaces.operations;

import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;
import org.json.JSONObject;

public interface IOperationParameter {

    void fromJson(JSONObject joParam);

    JSONObject toJson();

    JSONObjectExt toWebServiceValues() throws JSONException;
}
