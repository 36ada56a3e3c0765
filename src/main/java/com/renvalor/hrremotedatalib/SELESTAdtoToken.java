package com.renvalor.hrremotedatalib;

import com.google.gson.annotations.SerializedName;

/**
 * Token payload returned by the token endpoint (password and refresh-token grants).
 */
public class SELESTAdtoToken
{
    /**
     * The names map the snake_case keys of the token response.
     */
    @SerializedName("access_token")
    private String      accessToken;

    /**
     * Gson leaves this null when the response has no refresh_token.
     */
    @SerializedName("refresh_token")
    private String      refreshToken;

    // Interfaccia

    public String getAccessToken()
    {
        return accessToken;
    }

    public String getRefreshToken()
    {
        return refreshToken;
    }
}
