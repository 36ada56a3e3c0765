/*
 * Models one application module read from JSON and decides whether it can be used on this device
 * by the logged-in user. fromJSON fills the module's own flags. The add methods link the module to
 * licenses, web apps and child modules, and addParent records the entities that depend on it.
 * isEnabled runs an ordered chain of checks and caches the verdict in status, while
 * isEnabledFullDiscover repeats the checks and collects error items. Changing the user flag or the
 * configuration calls invalidateStatus, which clears the cached verdict here and in every parent
 * so they are all re-evaluated on their next check.
 */
package com.renvalor.hrobjects.appmodel;

import android.content.Context;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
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
import com.renvalor.hrinterfaces.enums.HRMobile;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.appmodel.relations.ModelRelationsMap;
import com.renvalor.hrobjects.appmodel.relations.ModelWebAppRelationsMap;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Module implements IModule, JSONDeserializable {

	public static final String ENTITY_DESCRIPTION = "Module";

	/**
	 * JSON keys read by fromJSON; only modulecode is required and every other key has a default.
	 */
	private static final String MODULE_CODE = "modulecode";
	private static final String MODULE_DESCRIPTION = "moduledescription";
	private static final String EMPLOYEE_REQUIRED = "emprequired";
	private static final String SUBJECT_REQUIRED = "subjectrequired";
	private static final String ANDROID_MIN_LEVEL = "androidminlevel";
	private static final String IOS_MIN_LEVEL = "iosminlevel";
	private static final String IS_TABLET = "is_tablet";
	private static final String IS_PHONE = "is_phone";
	private static final String NEED_SERVER_CONFIG = "needserverconfig";
	private static final String BIT = "bit";

	private String moduleCode;
	private String moduleDescription;
	private int moduleBit;
	private boolean isEmployeeRequired;
	private boolean isSubjectRequired;
	private int androidMinLevel;
	private int iosMinLevel;
	/**
	 * Device-form flags: when exactly one of the two is set, the module is limited to that form
	 * (see isTabletOnly and isPhoneOnly).
	 */
	private boolean is_tablet;
	private boolean is_phone;
	private boolean needServerConfig;

	/**
	 * Read only by isProvidedByCurrentApp, so it has no part in the cached status.
	 */
	private boolean isCurrentAppEnabled;
	private boolean isCurrentUserEnabled;
	private IHRModuleConfig moduleConfig;

	private ModelRelationsMap<ILicense, IModuleLicense> licenses;
	private ModelRelationsMap<IWebApp, IModuleWebApp> webApps;
	private ModelRelationsMap<IModule, IModuleModule> childrenModules;

	/**
	 * Cached verdict of isEnabled: 0 means not yet evaluated, 1 enabled, -1 disabled.
	 */
	private int status = 0;

	/**
	 * Resolved lazily by getDeliveringWebApp and kept once non-null; invalidateStatus does not
	 * clear it.
	 */
	private IWebApp deliveringWebApp;

	private List<IModelEntity> parents;

	public Module() {
		super();

		licenses = new ModelRelationsMap<>();
		webApps = new ModelWebAppRelationsMap<>();
		childrenModules = new ModelRelationsMap<>();

		parents = new ArrayList<>();
	}

	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = false;

		// When modulecode is missing, the method returns false and leaves every field untouched.
		retVal = json.has(MODULE_CODE);

		if (retVal) {
			moduleCode = json.getString(MODULE_CODE);
			// The description falls back to the code. needServerConfig defaults to true, so a
			// module without that key needs a loaded configuration before it can be enabled.
			moduleDescription = json.optString(MODULE_DESCRIPTION, moduleCode);
			isEmployeeRequired = json.optBoolean(EMPLOYEE_REQUIRED, false);
			isSubjectRequired = json.optBoolean(SUBJECT_REQUIRED, false);
			androidMinLevel = json.optInt(ANDROID_MIN_LEVEL, 0);
			iosMinLevel = json.optInt(IOS_MIN_LEVEL, 0);
			is_tablet = json.optBoolean(IS_TABLET, false);
			is_phone = json.optBoolean(IS_PHONE, false);
			needServerConfig = json.optBoolean(NEED_SERVER_CONFIG, true);
			moduleBit = json.optInt(BIT, 0);
		}

		return retVal;
	}

	public String getModuleCode() {
		return moduleCode;
	}

	protected void setModuleCode(String settingModuleCode) {
		this.moduleCode = settingModuleCode;
	}

	public String getModuleDescription() {
		return moduleDescription;
	}

	public int getBit() {
		return moduleBit;
	}

	/**
	 * Prefers the text HRMobile gives for this code and falls back to the JSON description when
	 * that text is empty. Because fromJSON defaults the description to the code, the code itself
	 * is returned when neither is set.
	 */
	public String getModuleDescription(Context context) {

		String retDescr = HRMobile.getMobileModuleDescription(moduleCode, context);
		if(StringUtilities.isEmpty(retDescr)){
			retDescr = moduleDescription;
		}
		return retDescr;
	}

	public void addWebApp(IWebApp webApp, IModuleWebApp moduleWebApp) {
		webApps.put(webApp, moduleWebApp);
	}

	/**
	 * Returns the cached verdict when status is non-zero. Otherwise the first failing check in the
	 * chain makes the result false, and the verdict is stored as 1 or -1. For example, a
	 * tablet-only module on a phone fails the second check, so status becomes -1. Later calls then
	 * return false without rechecking until invalidateStatus runs. The errorInfo used by the
	 * config checks is local, so no reason is reported.
	 */
	@Override
	public boolean isEnabled() {
		boolean retVal = false;

		if (status == 0) {

			retVal = true;

			if (!ContextValidator.get().checkDeviceBuildContext(this)) {
				retVal = false;
			} else if (isTabletOnly() && !CurrentDeviceContext.get().isTablet()) {
				retVal = false;

			}else if (isPhoneOnly() && !CurrentDeviceContext.get().isPhone()) {
				retVal = false;
			}else if (!webApps.checkRelationsAgainstParent(this)) {
				retVal = false;
			}else if (!licenses.checkRelationsAgainstParent(this)) {
				retVal = false;
			}else if (!childrenModules.checkRelationsAgainstParent(this)) {
				retVal = false;
			}else if (!isCurrentUserEnabled) {
				retVal = false;
			}else if (needServerConfig) {
				if (moduleConfig == null) {
					retVal = false;
				}else if (isSubjectRequired && moduleConfig.getLoggedSubject() == null) {
					retVal = false;
				}else if (isEmployeeRequired && (moduleConfig.getLoggedPersonInfo() == null || moduleConfig.getLoggedPersonInfo().getEmpInfo() == null)) {
					retVal = false;
				}else {
					errorInfo refError = new errorInfo();
					// The four validators short-circuit, so a failing user check skips the
					// subject, employee and module checks.
					if (!(moduleConfig.checkValidUserConfig(refError) && moduleConfig.checkValidSubjectConfig(refError)
							&& moduleConfig.checkValidEmployeeConfig(refError) && moduleConfig.checkValidModuleConfig(refError))) {
						retVal = false;
					}
				}
			}

			status = retVal ? 1 : -1;
		} else {
			retVal = status == 1;
		}

		return retVal;
	}

	public boolean isEnabledFullDiscover(errorInfo refError) {
		return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), refError);
	}

	/**
	 * Always recomputes, ignoring the cached status, and then overwrites status. The steps are
	 * joined with &&, so evaluation stops at the first failure and only that step adds errors to
	 * refError. checkConfig runs only after every relation check has passed.
	 */
	public boolean isEnabledFullDiscover(IDeviceContext refDevice, IBuildContext refBuild, errorInfo refError) {
		boolean retVal = true;

		retVal = retVal && ContextValidator.get().checkDeviceBuildContext(this, refDevice, refBuild, refError);
		retVal = retVal && (!isTabletOnly() || CurrentDeviceContext.get().isTablet());
		retVal = retVal && (!isPhoneOnly() || CurrentDeviceContext.get().isPhone());
		retVal = retVal && checkWebApps(refDevice, refBuild, refError);
		retVal = retVal && checkLicenses(refDevice, refBuild, refError);
		retVal = retVal && checkChildrenModules(refDevice, refBuild, refError);

		retVal = retVal && checkConfig(refError);

		status = retVal ? 1 : -1;
		return retVal;
	}

	@Override
	public String getCode() {
		return getModuleCode();
	}

	@Override
	public String getType() {
		return this.getClass().getSimpleName();
	}

	public int getAndroidMinLevel() {
		return androidMinLevel;
	}

	public int getIOSMinLevel() {
		return iosMinLevel;
	}
	
	/**
	 * True only when is_tablet is set and is_phone is not. If both flags are set, or both are
	 * cleared, neither "only" test holds and the device checks pass on any device.
	 */
	public boolean isTabletOnly() {
		return isAvailableForTablet() && !isAvailableForPhone();
	}
	
	public boolean isPhoneOnly() {
		return isAvailableForPhone() && !isAvailableForTablet();
	}

	public boolean isAvailableForTablet() {
		return is_tablet;
	}
	
	public boolean isAvailableForPhone(){
		return is_phone;
	}

	/**
	 * Mirrors the configuration part of isEnabled but records why it fails. A user-disabled module
	 * adds one error naming the site user. When a configuration is present, the subject, employee
	 * and validity checks run independently: a missing subject together with an invalid config
	 * adds two errors. A null configuration adds a single config-not-valid error.
	 */
	private boolean checkConfig(errorInfo refError) {
		boolean retVal = true;

		if (isCurrentUserEnabled) {
			if (!needServerConfig) {
				// no server configuration to check
			} else if (moduleConfig != null) {
				if (isSubjectRequired && moduleConfig.getLoggedSubject() == null) {
					retVal = false;

					errorItem retErrItem = new errorItem();
					retErrItem.setNativeErrorMessageIdWithParams(R.string.module_subject_required, moduleCode);
					refError.addError(retErrItem);
				}

				if (isEmployeeRequired && (moduleConfig.getLoggedPersonInfo() == null || moduleConfig.getLoggedPersonInfo().getEmpInfo() == null)) {
					retVal = false;

					errorItem retErrItem = new errorItem();
					retErrItem.setNativeErrorMessageIdWithParams(R.string.module_empolyee_required, moduleCode);
					refError.addError(retErrItem);
				}

				if (!(moduleConfig.checkValidUserConfig(refError) && moduleConfig.checkValidSubjectConfig(refError) && moduleConfig.checkValidEmployeeConfig(refError) && moduleConfig.checkValidModuleConfig(refError))) {
					retVal = false;

					errorItem retErrItem = new errorItem();
					retErrItem.setNativeErrorMessageIdWithParams(R.string.module_config_not_valid, moduleCode);
					refError.addError(retErrItem);
				}

			} else {
				retVal = false;

				errorItem retErrItem = new errorItem();
				retErrItem.setNativeErrorMessageIdWithParams(R.string.module_config_not_valid, moduleCode);
				refError.addError(retErrItem);
			}
		} else {
			retVal = false;

			errorItem retErrItem = new errorItem();
			retErrItem.setNativeErrorMessageIdWithParams(R.string.module_disabled_for_user, moduleCode, ZPrefsContext.get().getSiteUsername());
			refError.addError(retErrItem);
		}

		return retVal;
	}

	private boolean checkLicenses(IDeviceContext refDevice, IBuildContext refBuild, errorInfo refError) {
		return licenses.checkRelationsAgainstParentFullDiscover(this, "License", refDevice, refBuild, refError);
	}

	private boolean checkChildrenModules(IDeviceContext refDevice, IBuildContext refBuild, errorInfo refError) {
		return childrenModules.checkRelationsAgainstParentFullDiscover(this, "Module", refDevice, refBuild, refError);
	}

	private boolean checkWebApps(IDeviceContext refDevice, IBuildContext refBuild, errorInfo refError) {
		return webApps.checkRelationsAgainstParentFullDiscover(this, "WebApp", refDevice, refBuild, refError);
	}

	/**
	 * Resets the cached status here and, through invalidateStatus, in every registered parent.
	 */
	@Override
	public void setIsEnabledForCurrentUser(boolean enabled) {
		this.isCurrentUserEnabled = enabled;
		invalidateStatus();
	}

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
	 * Sets status without validation; isEnabled treats any non-zero value other than 1 as
	 * disabled.
	 */
	@Override
	public void restoreStatus(int retStatus) {
		status = retStatus;
	}

	@Override
	public <T extends IHRModuleConfig> T getModuleConfig() {
		return (T) moduleConfig;
	}

	@Override
	public void setModuleConfig(IHRModuleConfig moduleConfig) {
		this.moduleConfig = moduleConfig;

		invalidateStatus();
	}

	/**
	 * True only when a configuration is set and reports a successful load; isEnabled does not
	 * consult isLoadedConfigOk.
	 */
	@Override
	public boolean hasConfig() {
		return moduleConfig != null && moduleConfig.isLoadedConfigOk();
	}

	@Override
	public void setIsEnabledForCurrentApp(boolean enabled) {
		isCurrentAppEnabled = enabled;
	}

	/**
	 * Checks the app flag, device/build compatibility and the tablet-only restriction; phone-only
	 * modules are not tested here.
	 */
	@Override
	public boolean isProvidedByCurrentApp() {
		boolean retVal = true;

		retVal = retVal && isCurrentAppEnabled;
		retVal = retVal && ContextValidator.get().checkDeviceBuildContext(this);
		retVal = retVal && (!isTabletOnly() || CurrentDeviceContext.get().isTablet());

		return retVal;
	}

	/**
	 * Ignores configuration. The checks stop at the first false, and hasDeliveringWebApp runs
	 * first, so it may resolve and cache a web app even when a later check fails.
	 */
	@Override
	public boolean isAvailable() {
		boolean retVal = true;

		retVal = retVal && hasDeliveringWebApp();
		retVal = retVal && isProvidedByCurrentApp();
		retVal = retVal && isCurrentUserEnabled;
		retVal = retVal && hasValidLicense();

		return retVal;
	}

	private boolean hasValidLicense() {
		return licenses.checkRelationsAgainstParent(this);
	}

	/**
	 * Scans the linked web apps and keeps an enabled one whose current server version lies within
	 * the link's optional min/max bounds. Without a type-0 link, the last compatible entry in
	 * iteration order wins: with compatible A then B, both of type 1, B is chosen. A null result
	 * is not cached, so the scan repeats on the next call.
	 */
	public IWebApp getDeliveringWebApp() {
		if (deliveringWebApp == null) {

			for (Map.Entry<IWebApp, IModuleWebApp> entry : webApps.entrySet()) {
				IWebApp webApp = entry.getKey();
				IModuleWebApp moduleWebApp = entry.getValue();
				if (webApp.isEnabled()) {
					if (moduleWebApp.hasMinWebAppVersion() && moduleWebApp.getMinWebAppVersion().isGreaterThan(webApp.getCurrentServerVersion())) {
						continue;
					}
					if (moduleWebApp.hasMaxWebAppVersion() && moduleWebApp.getMaxWebAppVersion().isLesserThan(webApp.getCurrentServerVersion())) {
						continue;
					}
					// dependency type 0 takes precedence over any other compatible web app
					if (moduleWebApp.getDependencyType() == 0) {
						deliveringWebApp = webApp;
						break;
					}
					deliveringWebApp = webApp;
				}
			}
		}
		return deliveringWebApp;
	}

	public boolean hasDeliveringWebApp() {
		return getDeliveringWebApp() != null;
	}

	/**
	 * Loads the configuration for the logged user, subject and employees, then resets status so
	 * the new configuration is judged on the next check.
	 */
	public void loadUserConfig() {
		errorInfo refError = new errorInfo();
		AppModelDataLoader.loadModuleConfig(HRAppBasket.get().getLoggedUser(), HRAppBasket.get().getLoggedSubject(),
						HRAppBasket.get().getEmployees(), this, refError);
		invalidateStatus();
	}
	
	/**
	 * Reloads this module's user status and then that of each linked license.
	 */
	@Override
	public void loadUserStatus() {
		errorInfo refError = new errorInfo();
		AppModelDataLoader.loadModuleStatus( HRAppBasket.get().getLoggedUser(),this, refError);
		invalidateStatus();
		for(ILicense license: licenses.keySet()) {
			license.loadUserStatus();
		}
	}
	public void addChildModule(IModule module, IModuleModule ModuleModule) {
		childrenModules.put(module, ModuleModule);
	}

	public void addLicense(ILicense license, IModuleLicense moduleLicense) {
		licenses.put(license, moduleLicense);

	}

	/**
	 * Equality and hashing use only the module code, so modules with the same code act as the same
	 * map key.
	 */
	@Override
	public boolean equals(Object o) {
		return o instanceof Module ? moduleCode.equals(((Module) o).moduleCode) : false;
	}

	@Override
	public int hashCode() {
		return moduleCode.hashCode();
	}

	@Override
	public String getEntityDescription() {
		return ENTITY_DESCRIPTION;
	}

}
