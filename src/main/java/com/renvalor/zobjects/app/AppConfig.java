/*
 * Mutable implementation of IAppConfig: each setter stores a connection or identity value that the
 * matching getter returns as it is. The validity flag starts false and changes only through
 * setValid, so a filled config reports invalid until that call.
 */
package com.renvalor.zobjects.app;

import com.renvalor.zinterfaces.app.IAppConfig;

import java.util.HashMap;
import java.util.Map;

public class AppConfig implements IAppConfig {

    protected String appId;
    protected String url;
    protected String environment;
    protected String idGrpTer;
    protected String username;
    protected String password;
    /**
     * Starts as an empty HashMap and has no setter; getConfigValues returns this same map, so
     * callers add and read entries on it directly.
     */
    protected Map<String,String> configValues= new HashMap<>();
    /**
     * Returned by isValidConfig. Field setters never change it, so setting a value does not mark
     * the config valid.
     */
    protected boolean isValid= false;

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getEnvironment() {
        return environment;
    }

    @Override
    public String getIdGrpTer() {
        return idGrpTer;
    }

    @Override
    public String getUsername() {
        return username;
    }

    /**
     * Returns the live map rather than a copy, so changes made by the caller change this config.
     */
    @Override
    public Map<String, String> getConfigValues() {
        return configValues;
    }

    @Override
    public String getPassword() {
        return password;
    }

    @Override
    public boolean isValidConfig() {
        return isValid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setIdGrpTer(String idGrpTer) {
        this.idGrpTer = idGrpTer;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setValid(boolean valid) {
        isValid = valid;
    }
}
