/*
 * Carries the configuration code plus the site URL, environment, user name and password read from
 * ZPrefsContext, serialized by Gson under the key names held in the constants below.
 */
package com.renvalor.hrobjects.restservices.remoteconfiguration;

import com.google.gson.annotations.SerializedName;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * Body of the remote configuration call: the code shown by the device to configure and the portal
 * configuration of this app (the values that ZPrefsContext.setAppConfig takes).
 */
public class RemoteConfigurationParameters {

    /**
     * The same constants name the JSON keys and the labels in toString, so log output uses the
     * keys of the request body.
     */
    public static final String CODE_SERIALIZED_NAME = "code";
    public static final String URL_SERIALIZED_NAME = "url";
    public static final String ENVIRONMENT_SERIALIZED_NAME = "environment";
    public static final String USERNAME_SERIALIZED_NAME = "username";
    public static final String PASSWORD_SERIALIZED_NAME = "password";

    @SerializedName(CODE_SERIALIZED_NAME)
    private String code;
    @SerializedName(URL_SERIALIZED_NAME)
    private String url;
    @SerializedName(ENVIRONMENT_SERIALIZED_NAME)
    private String environment;
    @SerializedName(USERNAME_SERIALIZED_NAME)
    private String username;
    @SerializedName(PASSWORD_SERIALIZED_NAME)
    private String password;

    /**
     * Each site value is read from ZPrefsContext at call time and stored in the new object; later
     * preference changes do not reach an object already built.
     */
    public static RemoteConfigurationParameters fromZPrefsContext(String configurationCode, ZPrefsContext prefsContext) {
        RemoteConfigurationParameters parameters = new RemoteConfigurationParameters();
        parameters.code = configurationCode;
        parameters.url = prefsContext.getSiteUrl();
        parameters.environment = prefsContext.getSiteEnvironment();
        parameters.username = prefsContext.getSiteUsername();
        parameters.password = prefsContext.getSitePassword();
        return parameters;
    }

    /**
     * For logs: the password is left out.
     */
    @Override
    public String toString() {
        // Null fields print as null through string concatenation.
        return "{" + CODE_SERIALIZED_NAME + "=" + code + ", " + URL_SERIALIZED_NAME + "=" + url + ", "
                + ENVIRONMENT_SERIALIZED_NAME + "=" + environment + ", " + USERNAME_SERIALIZED_NAME + "=" + username + "}";
    }
}
