package com.renvalor.zinterfaces.app;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Interface for generic json parser for application base configuration.
 */
public interface IAppConfigParser {
    /**
     * Parse an application configuration from a JSON
     *
     * @param jsonContent JSON to be parsed for retrieving the application config
     * @param error       will contain the parsing error, if any
     * @return the parsed application config, null on error
     */
    IAppConfig parse(String jsonContent, errorInfo error);

    /**
     * Set the currently used app id
     *
     * @param appId the app id
     */
    void setAppId(String appId);
}
