/*
 * Implements IModule as an inert module that only remembers the code passed to get. Every query
 * reports it disabled and unavailable: status -1, each boolean false, levels and bit 0, and null
 * for descriptions, config and delivering web app. Each mutator, including invalidateStatus,
 * addParent and restoreStatus, does nothing, so its answers cannot change. The only active
 * behaviour is full discovery, which records an unknown_module error carrying the code and returns
 * false.
 */
package com.renvalor.hrobjects.appmodel.customentities;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.appmodel.IModuleLicense;
import com.renvalor.hrinterfaces.appmodel.IModuleModule;
import com.renvalor.hrinterfaces.appmodel.IModuleWebApp;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;
import com.renvalor.hrobjects.appmodel.CurrentDeviceContext;

public class UnknownModule implements IModule {
    private static final String UNKNOWN_MODULE = "Unknown module";

    private String unknownCode;

    /**
     * The only place the code field is set, and each call returns a new instance. A null code
     * simply comes back from getCode and getModuleCode.
     */
    public static IModule get(String code) {
        UnknownModule unknownModule = new UnknownModule();

        unknownModule.unknownCode = code;

        return unknownModule;
    }

    @Override
    public String getEntityDescription() {
        return UNKNOWN_MODULE;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isEnabledFullDiscover(errorInfo error) {
        return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), error);
    }

    /**
     * Adds one error per call, so two discovery passes sharing an errorInfo record it twice. Under
     * a type-0 relation in ModelRelationsMap, the parent then also gets
     * relation_required_disabled, giving two errors for this module.
     */
    @Override
    public boolean isEnabledFullDiscover(IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        errorItem item = new errorItem();
        item.setNativeErrorMessageIdWithParams(
                R.string.unknown_module,
                unknownCode);
        error.addError(item);

        return false;
    }

    /**
     * Nothing to reset here: no status is cached and no parents are kept, which is also why
     * addParent ignores its argument.
     */
    @Override
    public void invalidateStatus() {
    }

    @Override
    public void addParent(IModelEntity parent) {

    }

    @Override
    public void restoreStatus(int status) {

    }

    @Override
    public String getCode() {
        return getModuleCode();
    }

    @Override
    public String getType() {
        return "Module";
    }

    @Override
    public boolean isPhoneOnly() {
        return false;
    }

    @Override
    public boolean isTabletOnly() {
        return false;
    }

    @Override
    public String getModuleCode() {
        return unknownCode;
    }

    /**
     * Both description getters return null, so code that formats module descriptions has to cope
     * with null for this module.
     */
    @Override
    public String getModuleDescription() {
        return null;
    }

    @Override
    public String getModuleDescription(Context context) {
        return null;
    }

    @Override
    public int getBit() {
        return 0;
    }

    @Override
    public void setModuleConfig(IHRModuleConfig moduleConfig) {

    }

    @Override
    public <T extends IHRModuleConfig> T getModuleConfig() {
        return null;
    }

    @Override
    public boolean hasConfig() {
        return false;
    }

    @Override
    public void loadUserConfig() {

    }

    @Override
    public void loadUserStatus() {

    }

    @Override
    public void setIsEnabledForCurrentApp(boolean value) {

    }

    @Override
    public void setIsEnabledForCurrentUser(boolean value) {

    }

    /**
     * Because this is false, a feature relation with behaviour 1 fails for this module. A type-2
     * config evaluation skips it entirely and adds no error.
     */
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public boolean isAvailableForTablet() {
        return false;
    }

    @Override
    public boolean isAvailableForPhone() {
        return false;
    }

    @Override
    public int getIOSMinLevel() {
        return 0;
    }

    @Override
    public int getAndroidMinLevel() {
        return 0;
    }

    @Override
    public boolean isProvidedByCurrentApp() {
        return false;
    }

    @Override
    public boolean hasDeliveringWebApp() {
        return false;
    }

    @Override
    public IWebApp getDeliveringWebApp() {
        return null;
    }

    @Override
    public void addChildModule(IModule module, IModuleModule moduleModuleRelation) {

    }

    @Override
    public void addWebApp(IWebApp webApp, IModuleWebApp moduleModuleRelation) {

    }

    @Override
    public void addLicense(ILicense license, IModuleLicense moduleModuleRelation) {

    }
}
