/*
 * Models one web application entity. Its code and description come from JSON, and its server facts
 * (installed flag, relative path, version, area titles) are set later, usually all at once through
 * setWebAppInfo. Enablement is cached in a three-state status. Each setter of server facts resets
 * that status and passes the reset up to every registered parent, so they recompute on their next
 * query. isEnabled answers from the installed flag alone, while isEnabledFullDiscover also
 * requires a server version and records a localized error for each failing check.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRWebApplicationData;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRWebApplicationData;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebApp implements IWebApp, JSONDeserializable {
    public static final String ENTITY_DESCRIPTION = "WebApp";
    private static final String APP_CODE = "wacode";
    private String appCode;
    private static final String APP_DESCRIPTION = "wadescription";
    private String appDescription;

    // 0: not evaluated, 1: enabled, -1: disabled
    private int status = 0;

    /**
     * Entities whose own status depends on this one, walked by invalidateStatus. addParent appends
     * without checking for duplicates, so a parent added twice is invalidated twice.
     */
    private List<IModelEntity> parents = new ArrayList<>();

    private boolean installedOnServer;

    private IVersion serverVersion;

    private String relativePath;

    private String areaMenuTitle;

    private String areaDashboardTitle;

    private String areaDashboardHomeTitle;

    /**
     * Reads each of the two keys independently. A missing key leaves its field untouched and makes
     * the result false. For example, JSON holding only wacode still sets appCode but returns
     * false.
     */
    @Override
    public boolean fromJSON(JSONObject json) throws JSONException {
        boolean complete = true;

        if (json.has(APP_CODE)) {
            appCode = json.getString(APP_CODE);
        } else {
            complete = false;
        }

        if (json.has(APP_DESCRIPTION)) {
            appDescription = json.getString(APP_DESCRIPTION);
        } else {
            complete = false;
        }

        return complete;
    }

    @Override
    public String getAppCode() {
        return appCode;
    }

    @Override
    public String getDescription() {
        return appDescription;
    }

    @Override
    public String getRelatedAreaMenuTitle(Context context) {
        return areaMenuTitle;
    }

    @Override
    public String getRelatedAreaDashboardTitle(Context context) {
        return areaDashboardTitle;
    }

    @Override
    public String getRelatedAreaDashboardHomeTitle(Context context) {
        return areaDashboardHomeTitle;
    }

    @Override
    public boolean isInstalledOnServer() {
        return installedOnServer;
    }

    @Override
    public void setIsInstalledOnServer(boolean installedOnServer) {
        this.installedOnServer = installedOnServer;

        invalidateStatus();
    }

    @Override
    public String getRelativePath() {
        return relativePath;
    }

    @Override
    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;

        invalidateStatus();
    }

    @Override
    public IVersion getCurrentServerVersion() {
        return serverVersion;
    }

    @Override
    public void setCurrentServerVersion(IVersion currentServerVersion) {
        this.serverVersion = currentServerVersion;

        invalidateStatus();
    }

    /**
     * Expects the concrete HRWebApplicationData, because the cast throws ClassCastException for
     * any other implementation. Marks the app installed and copies the path, version and three
     * area titles, resolving the titles against this context once; the title getters later return
     * these copies.
     */
    @Override
    public void setWebAppInfo(Context context, IHRWebApplicationData webApp) {
        HRWebApplicationData hrWebApp = (HRWebApplicationData) webApp;

        installedOnServer = true;
        relativePath = hrWebApp.getRelativePath();
        serverVersion = hrWebApp.getVersion();
        areaMenuTitle = hrWebApp.getRelatedAreaMenuTitle(context);
        areaDashboardTitle = hrWebApp.getRelatedAreaDashboardTitle(context);
        areaDashboardHomeTitle = hrWebApp.getRelatedAreaDashboardHomeTitle(context);

        invalidateStatus();
    }

    /**
     * Evaluates only while status is 0, caching 1 or -1 from the installed flag, and later calls
     * reuse that cache until invalidateStatus or restoreStatus changes it. A cached -1 skips both
     * branches and yields false.
     */
    @Override
    public boolean isEnabled() {
        boolean enabled = false;

        if (status == 0) {
            if (!installedOnServer) {
                status = -1;

                enabled = false;
            } else {
                status = 1;

                enabled = true;
            }
        }

        if (status == 1) {
            enabled = true;
        }

        return enabled;
    }

    @Override
    public boolean isEnabledFullDiscover(errorInfo error) {
        return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), error);
    }

    /**
     * Recomputes instead of reading the cache, then overwrites status with the result. Because the
     * || short-circuits, an app that is not installed gets only the not-installed error, and the
     * version check runs only for installed apps.
     */
    @Override
    public boolean isEnabledFullDiscover(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        boolean enabled = true;

        if (!checkInstalled(error) ||
                !checkServerVersion(error)) {
            enabled = false;
        }

        status = enabled ? 1 : -1;

        return enabled;
    }

    private boolean checkServerVersion(errorInfo error) {
        boolean ok = true;
        if (serverVersion == null) {
            errorItem item = new errorItem();
            item.setNativeErrorMessageIdWithParams(
                    R.string.web_app_not_provided_version,
                    appCode);
            error.addError(item);

            ok = false;
        }
        return ok;
    }

    private boolean checkInstalled(errorInfo error) {
        if (!installedOnServer) {
            errorItem item = new errorItem();
            item.setNativeErrorMessageIdWithParams(
                    R.string.web_app_not_installed,
                    appCode);
            error.addError(item);
        }

        return installedOnServer;
    }

    /**
     * Resets to not evaluated and tells each parent to drop its own cached status.
     */
    @Override
    public void invalidateStatus() {
        status = 0;

        for (IModelEntity parent : parents) {
            parent.invalidateStatus();
        }
    }

    @Override
    public void addParent(IModelEntity parent) {
        parents.add(parent);
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Sets the cached value directly and, unlike invalidateStatus, does not notify parents.
     */
    @Override
    public void restoreStatus(int status) {
        this.status = status;
    }

    @Override
    public String getCode() {
        return getAppCode();
    }

    /**
     * Identity is the app code alone, so two instances with the same code are equal and share one
     * key in a relations map. appCode must therefore be set, normally by fromJSON, before equals
     * or hashCode runs.
     */
    @Override
    public boolean equals(Object o) {
        boolean equals = (o instanceof WebApp) && appCode.equals(((WebApp) o).appCode);

        return equals;
    }

    @Override
    public int hashCode() {
        return appCode.hashCode();
    }

    @Override
    public HRWebApplication getWebApp() {
        return HRWebApplication.fromCode(getAppCode());
    }

    @Override
    public String getEntityDescription() {
        return ENTITY_DESCRIPTION;
    }
}
