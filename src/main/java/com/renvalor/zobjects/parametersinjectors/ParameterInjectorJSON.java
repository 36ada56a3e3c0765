/*
 * Sends a JSON-serializable object as a compact JSON string under a tag, while toString renders it
 * indented for reading.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

import org.json.JSONException;

/**
 * Generic parameter injector that can be used to inject JSON serializable objects as strings
 */

public class ParameterInjectorJSON extends GenericParameterInjector<JSONSerializable> {

    public ParameterInjectorJSON(String paramTag, JSONSerializable source_object) {
        setParamTag(paramTag).setParam(source_object);
    }

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        // Serialization happens at inject time, so the object's state at push time is what gets
        // sent, and a JSONException reaches the caller.
        injectable.PushParameter(paramTag, param.toJSON().toString());
    }

    @Override
    public String toString() {
        String param_value;
        try {
            // Indents by four spaces. If serialization fails, the value is shown empty instead of
            // the error escaping toString.
            param_value = param.toJSON().toString(4);
        } catch (JSONException e) {
            param_value = "";
        }
        return paramTag + " = " +
                param_value;
    }
}
