/*
 * Fills the inherited username and password from a JSON token whose keys are the two constants
 * below; a malformed token or a missing key is only logged.
 */
package com.renvalor.zobjects.app.credentials;

import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCredentialsExternalLogin extends UserCredentials
{
    public static final String username = "id";
    public static final String password = "token";

    public void setToken(String token)
    {
        try
        {
            JSONObject j = new JSONObject(token);
            setUsername(j.getString(username));
            // A missing password key leaves the username that was already set.
            setPassword(j.getString(password));
        }
        catch (JSONException e)
        {
            Logger.Log(e);
        }
    }
}
