/*
 * Base for JSON-backed DTOs. getApiLevel copies the api_level key from a JSON object into the
 * field and leaves it at 0 when the key is absent.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.json.JSONObjectExt;

import org.json.JSONException;

@SuppressWarnings({"unused", "RedundantThrows"})
public abstract class WebServiceDTO
{
    public static final String JSON_api_level = "api_level";

    public int api_level = 0;


    protected void getApiLevel(JSONObjectExt dto) throws JSONException
    {
        if (dto.has(JSON_api_level)) {
            api_level = dto.getInt(JSON_api_level);
        }
    }

}
