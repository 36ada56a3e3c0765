package com.renvalor.zinterfaces.app;

import java.util.Map;

/**
 * Basic generic application configuration.
 */
public interface IAppConfig {
    /**
     * Check if the app configuration contains valid data (e.g. the config data are not null)
     *
     * @return true if the app config contains valid data
     */
    boolean isValidConfig();

    /**
     * Get the Id of the App
     *
     * @return Id of the App
     */
    String getAppId();

    /**
     * Get the URL
     *
     * @return URL
     */
    String getUrl();

    /**
     * Get the Environment
     *
     * @return Environment
     */
    String getEnvironment();

    /**
     * Get the IdGrpTer
     *
     * @return IdGrpTer
     */
    String getIdGrpTer();

    /**
     * Get the Username
     *
     * @return Username
     */
    String getUsername();

    /**
     * Get the Password
     *
     * @return Password
     */
    String getPassword();

    /**
     * Get a copy of all underlying configuration values.
     * <p>
     * Modifying the returning map and its content will have no effect on the underlying app configuration.
     *
     * @return all underlying configuration values
     */
    Map<String, String> getConfigValues();
}
