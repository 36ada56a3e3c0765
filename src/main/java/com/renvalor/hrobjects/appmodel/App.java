/*
 * Represents one app of the model. Its descriptive fields come from fromJSON, while its modules,
 * choices, areas and parent entities are attached afterwards through the add methods. Whether the
 * app is enabled is cached in status: isEnabled computes it lazily and stops at the first failure,
 * whereas isEnabledFullDiscover recomputes it every time and records each failure in an errorInfo.
 * setIsCurrentApp pushes the current-app flag down to modules and choices and then clears the
 * cache here and up through the parents. Equality and hashing use appCode alone, so fromJSON must
 * have set it before an App goes into a hash-based collection.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.appmodel.IApp;
import com.renvalor.hrinterfaces.appmodel.IAppArea;
import com.renvalor.hrinterfaces.appmodel.IAppChoice;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class App implements IApp, JSONDeserializable {
    public static final String ENTITY_DESCRIPTION = "App";
    /**
     * fromJSON reads these keys as string literals with the same values, so a changed key must be
     * changed in both places.
     */
    private static final String APP_CODE = "appcode";
    private static final String APP_SHORT_DESCRIPTION = "appshortdescription";
    private static final String APP_DESCRIPTION = "appdescription";
    private static final String ANDROID_MIN_LEVEL = "androidminlevel";
    private static final String IOS_MIN_LEVEL = "iosminlevel";
    private static final String IS_TABLET = "is_tablet";
    private static final String IS_PHONE = "is_phone";
    private static final String HR_APP_ID = "hrappid";
    private String appCode;
    private String appShortDescription;
    private String appDescription;
    private int androidMinLevel;
    private int iosMinLevel;
    private boolean is_tablet;
    private boolean is_phone;
    /**
     * Set only through setIsCurrentApp. While false, isEnabled and isEnabledFullDiscover both
     * return false, and getAppDescription(Context) returns the JSON description.
     */
    private boolean isCurrentRunningApp;
    private List<IModule> modules;
    /**
     * Keyed by the choice itself. The value carries only this app's ordering for that choice, read
     * by getOrderForChoice.
     */
    private HashMap<IChoice, IAppChoice> choices;
    private HashMap<IArea, IAppArea> areas;
    /**
     * Entities told to drop their cached status whenever invalidateStatus runs here.
     */
    private List<IModelEntity> parents;
    /**
     * 0 means not yet computed, 1 means enabled and -1 means disabled. restoreStatus can store any
     * other value, which isEnabled then reports as false without recomputing.
     */
    private int status;
    private String hrAppId;

    public App() {
        this.status = 0;
        this.modules = new ArrayList<IModule>();
        this.choices = new HashMap<IChoice, IAppChoice>();
        this.areas = new HashMap<IArea, IAppArea>();
        this.parents = new ArrayList<IModelEntity>();
    }
    
    /**
     * A missing appcode, appshortdescription or appdescription makes the result false but does not
     * stop parsing, and the field keeps its previous value (null on a fresh object). The other
     * fields fall back to 0, false or "".
     */
    public boolean fromJSON(final JSONObject modelField) throws JSONException {
        boolean outcome = true;
        if (modelField.has("appcode")) {
            this.appCode = modelField.getString("appcode");
        } else {
            outcome = false;
        }
        if (modelField.has("appshortdescription")) {
            this.appShortDescription = modelField.getString("appshortdescription");
        } else {
            outcome = false;
        }
        if (modelField.has("appdescription")) {
            this.appDescription = modelField.getString("appdescription");
        } else {
            outcome = false;
        }
        this.androidMinLevel = modelField.optInt("androidminlevel", 0);
        this.iosMinLevel = modelField.optInt("iosminlevel", 0);
        this.is_tablet = modelField.optBoolean("is_tablet", false);
        this.is_phone = modelField.optBoolean("is_phone", false);
        this.hrAppId = modelField.optString("hrappid", "");
        return outcome;
    }

    public String getAppCode() {
        return this.appCode;
    }

    public String getAppShortDescription() {
        return this.appShortDescription;
    }

    public String getAppDescription() {
        return this.appDescription;
    }

    /**
     * For the current running app the description comes from ZPrefsContext preferences instead of
     * the JSON value.
     */
    public String getAppDescription(final Context context) {
        if (this.isCurrentRunningApp) {
            return ZPrefsContext.get().getAppDescription();
        }
        return this.appDescription;
    }

    public String getHrAppId() {
        return this.hrAppId;
    }

    /**
     * Areas are not notified. The status is invalidated afterwards so the next isEnabled call
     * re-evaluates with the new module and choice flags.
     */
    public void setIsCurrentApp(final boolean isCurrent) {
        this.isCurrentRunningApp = isCurrent;
        final Set<IChoice> cur = this.choices.keySet();
        for (final IChoice choice : cur) {
            choice.setIsEnabledForCurrentApp(isCurrent);
        }
        for (final IModule module : this.modules) {
            module.setIsEnabledForCurrentApp(isCurrent);
        }
        this.invalidateStatus();
    }

    public boolean isCurrentApp() {
        return this.isCurrentRunningApp;
    }

    public void addModule(final IModule module) {
        this.modules.add(module);
    }

    public void addArea(final IArea area, final IAppArea app) {
        this.areas.put(area, app);
    }

    public void addChoice(final IChoice choice, final IAppChoice app) {
        this.choices.put(choice, app);
    }

    /**
     * Builds a new list on each call, filtered by isProvidedByCurrentApp, and keeps the order in
     * which modules were added.
     */
    public List<IModule> getAppModules() {
        final List<IModule> providedModules = new ArrayList<IModule>();
        for (final IModule module : this.modules) {
            if (module.isProvidedByCurrentApp()) {
                providedModules.add(module);
            }
        }
        return providedModules;
    }

    public List<IModule> getAppModulesWithValidWebApp() {
        final List<IModule> providedModules = new ArrayList<IModule>();
        for (final IModule module : this.modules) {
            if (module.hasDeliveringWebApp()) {
                providedModules.add(module);
            }
        }
        return providedModules;
    }

    /**
     * Requires both a delivering web app and availability. A module with only one of these is left
     * out.
     */
    public List<IModule> getAvailableModulesForCurrentUser() {
        final List<IModule> availableModules = new ArrayList<IModule>();
        for (final IModule module : this.modules) {
            if (module.hasDeliveringWebApp() && module.isAvailable()) {
                availableModules.add(module);
            }
        }
        return availableModules;
    }

    /**
     * The app's value replaces the default only when it is positive. With defaultOrder 5, an app
     * order of 0 returns 5 and an app order of 3 returns 3.
     */
    public int getOrderForChoice(final IChoice choice, final int defaultOrder) {
        int lastOrder = defaultOrder;
        if (this.choices.containsKey(choice)) {
            final int newOrder = this.choices.get(choice).getDefaultOrder();
            if (newOrder > 0) {
                lastOrder = newOrder;
            }
        }
        return lastOrder;
    }

    /**
     * Unlike getOrderForChoice, any stored order wins, including 0. With defaultOrder 5 and a
     * linked area whose order is 0, the result is 0.
     */
    public int getOrderForArea(final IArea area, final int defaultOrder) {
        int lastOrder = defaultOrder;
        if (this.areas.containsKey(area)) {
            final int newOrder = this.areas.get(area).getDefaultOrder();
            lastOrder = newOrder;
        }
        return lastOrder;
    }

    /**
     * A fresh copy in HashMap iteration order, which is unrelated to defaultOrder.
     */
    public List<IChoice> getAppChoices() {
        final Set<IChoice> cur = this.choices.keySet();
        return new ArrayList<IChoice>(cur);
    }

    public List<IArea> getAppAreas() {
        final Set<IArea> cur = this.areas.keySet();
        return new ArrayList<IArea>(cur);
    }

    /**
     * Computed only when status is 0. The checks run in order: current app, device and build
     * context, any enabled module, any enabled choice. The first failure caches -1, and the cached
     * result stands until invalidateStatus or restoreStatus changes it.
     */
    public boolean isEnabled() {
        if (this.status == 0) {
            if (!this.isCurrentRunningApp) {
                this.status = -1;
                return false;
            }
            final ContextValidator validator = ContextValidator.get();
            if (!validator.checkDeviceBuildContext(this)) {
                this.status = -1;
                return false;
            }
            boolean atLeastOneModuleEnabled = false;
            // Stops at the first enabled module, so isEnabled is not called on the modules after
            // it.
            for (final IModule module : this.modules) {
                if (module.isEnabled()) {
                    atLeastOneModuleEnabled = true;
                    break;
                }
            }
            if (!atLeastOneModuleEnabled) {
                this.status = -1;
                return false;
            }
            boolean atLeastOneChoiceEnabled = false;
            final Set<IChoice> cur = this.choices.keySet();
            for (final IChoice choice : cur) {
                if (choice.isEnabled()) {
                    atLeastOneChoiceEnabled = true;
                    break;
                }
            }
            if (!atLeastOneChoiceEnabled) {
                this.status = -1;
                return false;
            }
            this.status = 1;
        }
        return this.status == 1;
    }

    /**
     * Uses the current device and build contexts.
     */
    public boolean isEnabledFullDiscover(errorInfo info) {
        return this.isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), info);
    }

    /**
     * Ignores the cached status and always recomputes it, overwriting status with the outcome. It
     * stops at the first failing stage, but within the module and choice stages every item is
     * checked so that each can add its errors to info.
     */
    public boolean isEnabledFullDiscover(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo info) {
        if (!this.isCurrentRunningApp) {
            this.status = -1;
            return false;
        }
        final ContextValidator validator = ContextValidator.get();
        if (!validator.checkDeviceBuildContext(this, deviceContext, buildContext, info)) {
            this.status = -1;
            return false;
        }
        if (!this.checkModules(deviceContext, buildContext, info)) {
            this.status = -1;
            return false;
        }
        if (!this.checkChoices(deviceContext, buildContext, info)) {
            this.status = -1;
            return false;
        }
        this.status = 1;
        return this.status == 1;
    }

    public String getCode() {
        return this.getAppCode();
    }

    /**
     * Returns the runtime class name, which can differ from the fixed "App" returned by
     * getEntityDescription when called on a subclass.
     */
    public String getType() {
        return this.getClass().getSimpleName();
    }

    public int getAndroidMinLevel() {
        return this.androidMinLevel;
    }

    public int getIOSMinLevel() {
        return this.iosMinLevel;
    }

    /**
     * When both is_tablet and is_phone are set, neither isTabletOnly nor isPhoneOnly is true.
     */
    public boolean isTabletOnly() {
        return this.isAvailableForTablet() && !this.isAvailableForPhone();
    }

    public boolean isPhoneOnly() {
        return this.isAvailableForPhone() && !this.isAvailableForTablet();
    }

    public boolean isAvailableForTablet() {
        return this.is_tablet;
    }

    public boolean isAvailableForPhone() {
        return this.is_phone;
    }

    /**
     * There is no break, so every module runs its full discovery and reports into info. A single
     * module-level error carrying appCode is added only when none of them passed.
     */
    private boolean checkModules(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo info) {
        boolean atLeastOneModuleEnabled = false;
        for (final IModule module : this.modules) {
            if (module.isEnabledFullDiscover(deviceContext, buildContext, info)) {
                atLeastOneModuleEnabled = true;
            }
        }
        if (!atLeastOneModuleEnabled) {
            final errorItem error = new errorItem();
            error.setNativeErrorMessageIdWithParams(R.string.app_module_none_is_enabled, this.appCode);
            info.addError(error);
        }
        return atLeastOneModuleEnabled;
    }

    /**
     * Works like checkModules: every choice key is checked, and the per-app IAppChoice values play
     * no part.
     */
    private boolean checkChoices(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo info) {
        boolean atLeastOneChoiceEnabled = false;
        final Set<Map.Entry<IChoice, IAppChoice>> cur = this.choices.entrySet();
        for (final Map.Entry<IChoice, IAppChoice> entry : cur) {
            final IChoice choice = entry.getKey();
            if (choice.isEnabledFullDiscover(deviceContext, buildContext, info)) {
                atLeastOneChoiceEnabled = true;
            }
        }
        if (!atLeastOneChoiceEnabled) {
            final errorItem error = new errorItem();
            error.setNativeErrorMessageIdWithParams(R.string.app_choice_none_is_enabled, this.appCode);
            info.addError(error);
        }
        return atLeastOneChoiceEnabled;
    }

    /**
     * Resets only this app and, recursively, its parents. Modules and choices keep their own
     * cached state.
     */
    public void invalidateStatus() {
        this.status = 0;
        for (final IModelEntity parent : this.parents) {
            parent.invalidateStatus();
        }
    }

    public void addParent(IModelEntity parent) {
        this.parents.add(parent);
    }

    public int getStatus() {
        return this.status;
    }

    public void restoreStatus(int status) {
        this.status = status;
    }

    /**
     * Requires appCode on this instance to be non-null. Two Apps with the same code are equal
     * regardless of their other fields.
     */
    @Override
    public boolean equals(Object o) {

        return o instanceof App && this.appCode.equals(((App) o).appCode);
    }

    @Override
    public int hashCode() {
        return this.appCode.hashCode();
    }

    public String getEntityDescription() {
        return "App";
    }
}
