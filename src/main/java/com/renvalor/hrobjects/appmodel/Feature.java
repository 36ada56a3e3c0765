/*
 * Reads a feature definition from JSON and decides whether the feature can be used on the current
 * device and build. The checks run in a fixed order: build and device context, demo mode, server
 * reachability, tablet or phone restriction, then the related modules, web apps and licenses held
 * in relation maps. isEnabled caches its answer in status, with 0 meaning not checked, 1 enabled
 * and -1 disabled. invalidateStatus clears that cache and passes the reset on to every registered
 * parent. isEnabledFullDiscover reruns the checks and collects the reasons for failure. fromJSON
 * must run before equals or hashCode, because both use featureCode.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IFeature;
import com.renvalor.hrinterfaces.appmodel.IFeatureLicense;
import com.renvalor.hrinterfaces.appmodel.IFeatureModule;
import com.renvalor.hrinterfaces.appmodel.IFeatureWebApp;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.appmodel.relations.ModelModuleFeatureRelationsMap;
import com.renvalor.hrobjects.appmodel.relations.ModelRelationsMap;
import com.renvalor.hrobjects.appmodel.relations.ModelWebAppRelationsMap;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Feature implements IFeature, JSONDeserializable, ConnectivityManager.OnServerConnectionChangedListener
{
	public static final String ENTITY_DESCRIPTION = "Feature";
	
	/**
	 * These are the JSON keys read by fromJSON. Only featurecode and featuredescription are
	 * required; every other key falls back to a default.
	 */
	private static final String FEATURE_CODE = "featurecode";
	private static final String FEATURE_DESCRIPTION = "featuredescription";
	private static final String ANDROID_MIN_LEVEL = "androidminlevel";
	private static final String IOS_MIN_LEVEL = "iosminlevel";
	private static final String IS_TABLET = "is_tablet";
	private static final String IS_PHONE = "is_phone";
	private static final String NEED_ONLINE = "needonline";
	private static final String IN_DEMO_MODE = "indemomode";
	
	private String featureCode;
	private String featureDescription;
	private int androidMinLevel;
	private int iosMinLevel;
	/**
	 * The two flags form one rule. When exactly one is true, the feature is limited to that form
	 * factor. When both are true or both are false, there is no restriction.
	 */
	private boolean is_tablet;
	private boolean is_phone;
	private boolean needOnline;
	private boolean inDemoMode;
	// 0 = not checked, 1 = enabled, -1 = disabled
	private int status = 0;
	
	/**
	 * Each map is keyed by the related entity and stores the link record. Adding a relation does
	 * not reset status, so a result cached before the relation was added stays until
	 * invalidateStatus runs.
	 */
	private ModelRelationsMap<IModule, IFeatureModule> modules = new ModelModuleFeatureRelationsMap();
	private ModelRelationsMap<IWebApp, IFeatureWebApp> webApps = new ModelWebAppRelationsMap<>();
	private ModelRelationsMap<ILicense, IFeatureLicense> licenses = new ModelRelationsMap<>();
	/**
	 * These are the entities that registered this feature through addParent. invalidateStatus
	 * walks them so that their cached result is recomputed as well.
	 */
	private List<IModelEntity> parents = new ArrayList<>();
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException
	{
		// A missing required key sets ok to false, but parsing goes on, so the optional fields are
		// still filled and the caller decides from the return value.
		boolean ok = true;
		
		if (jsonObject.has(FEATURE_CODE))
		{
			featureCode = jsonObject.getString(FEATURE_CODE);
		}
		else
		{
			ok = false;
		}
		
		if (jsonObject.has(FEATURE_DESCRIPTION))
		{
			featureDescription = jsonObject.getString(FEATURE_DESCRIPTION);
		}
		else
		{
			ok = false;
		}
		
		androidMinLevel = jsonObject.optInt(ANDROID_MIN_LEVEL, 0);
		iosMinLevel = jsonObject.optInt(IOS_MIN_LEVEL, 0);
		is_tablet = jsonObject.optBoolean(IS_TABLET, false);
		is_phone = jsonObject.optBoolean(IS_PHONE, false);
		needOnline = jsonObject.optBoolean(NEED_ONLINE, false);
		// Unlike the other optional flags, this one defaults to true, so a feature without the key
		// stays available in demo mode.
		inDemoMode = jsonObject.optBoolean(IN_DEMO_MODE, true);
		
		// The result of checkOnline depends on connectivity. Registering here lets
		// onServerConnectionChanged clear the cached status when the server connection changes.
		if (needOnline)
		{
			//registro a eventi di server available
			ConnectivityManager.get().registerServerConnectionChangedListener(this);
		}
		
		return ok;
	}
	
	@Override
	public String getFeatureCode()
	{
		return featureCode;
	}
	
	@Override
	public String getFeatureDescription()
	{
		return featureDescription;
	}
	
	@Override
	public void addModule(IModule module, IFeatureModule featureModule)
	{
		modules.put(module, featureModule);
	}
	
	@Override
	public void addWebApp(IWebApp webApp, IFeatureWebApp fwa)
	{
		webApps.put(webApp, fwa);
	}
	
	@Override
	public void addLicense(ILicense license, IFeatureLicense fl)
	{
		licenses.put(license, fl);
	}
	
	@Override
	public boolean isEnabled()
	{
		boolean ok = false;
		
		// The checks run only while status is 0. The first failure caches -1 and returns at once,
		// and success caches 1. Later calls read the cache without consulting contexts,
		// connectivity or relations until invalidateStatus resets it.
		if (status == 0)
		{
			ok = ContextValidator.get().checkDeviceBuildContext(this);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			// A null errorInfo means this cached path gathers no failure messages.
			ok = checkDemoMode(null);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			ok = checkOnline(null);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			// For example, with is_tablet true and is_phone false the feature is tablet only, so
			// on a phone this yields false and caches -1.
			ok = !isTabletOnly() || CurrentDeviceContext.get().isTablet();
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			ok = !isPhoneOnly() || CurrentDeviceContext.get().isPhone();
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			// The relation checks come last, after the checks on this feature's own fields have
			// passed.
			ok = modules.checkRelationsAgainstParent(this);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			ok = webApps.checkRelationsAgainstParent(this);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			ok = licenses.checkRelationsAgainstParent(this);
			if (!ok)
			{
				status = -1;
				return false;
			}
			
			//se sono qui va tutto ok
			status = 1;
		}
		
		// This is reached both right after a fresh computation and when status was already 1 or
		// -1.
		ok = (status == 1);
		
		return ok;
	}
	
	@Override
	public boolean isEnabledFullDiscover(errorInfo errInfo)
	{
		return isEnabledFullDiscover(CurrentDeviceContext.get(), CurrentBuildContext.get(), errInfo);
	}
	
	/**
	 * Unlike isEnabled, this ignores the cache, reruns every check against the given contexts and
	 * overwrites status. Its tablet/phone-only step checks the current device, as isEnabled does.
	 */
	@Override
	public boolean isEnabledFullDiscover(IDeviceContext dc, IBuildContext bc, errorInfo errInfo)
	{
		boolean ok;
		
		// The steps are chained with &&, so once one fails the later steps are skipped and add
		// nothing to errInfo. The reasons collected come only from the first failing step.
		ok = ContextValidator.get().checkDeviceBuildContext(this, dc, bc, errInfo);
		ok = ok && checkDemoMode(errInfo);
		ok = ok && checkOnline(errInfo);
		ok = ok && checkModules(dc, bc, errInfo);
		ok = ok && checkWebApps(dc, bc, errInfo);
		ok = ok && checkLicenses(dc, bc, errInfo);
		
		// This form-factor step adds no message to errInfo. A failure here therefore gives -1
		// without a reason recorded for it.
		if (ok && (!isTabletOnly() || CurrentDeviceContext.get().isTablet())
				&& (!isPhoneOnly() || CurrentDeviceContext.get().isPhone()))
		{
			status = 1;
		}
		else
		{
			status = -1;
		}
		ok = (status == 1);
		
		return ok;
	}
	
	@Override
	public String getCode()
	{
		return getFeatureCode();
	}
	
	@Override
	public String getType()
	{
		return getClass().getSimpleName();
	}
	
	@Override
	public int getAndroidMinLevel()
	{
		return androidMinLevel;
	}
	
	@Override
	public int getIOSMinLevel()
	{
		return iosMinLevel;
	}
	
	@Override
	public boolean isTabletOnly()
	{
		// This is true only when is_tablet is set and is_phone is not. When both are set the
		// result is false, and so is the result of isPhoneOnly.
		return isAvailableForTablet() && !isAvailableForPhone();
	}
	
	@Override
	public boolean isPhoneOnly()
	{
		return isAvailableForPhone() && !isAvailableForTablet();
	}
	
	@Override
	public boolean isAvailableForTablet()
	{
		return is_tablet;
	}
	
	@Override
	public boolean isAvailableForPhone()
	{
		return is_phone;
	}
	
	private boolean checkOnline(errorInfo errInfo)
	{
		// When needOnline is false the result is true without asking ConnectivityManager.
		boolean ok = !needOnline || ConnectivityManager.get().isServerAvailable();
		if (!ok && (errInfo != null))
		{
			//inserisco messaggio di errore
			errorItem errItem = new errorItem();
			errItem.setNativeErrorMessageIdWithParams(R.string.feature_need_online, featureCode);
			errInfo.addError(errItem);
		}
		return ok;
	}
	
	private boolean checkDemoMode(errorInfo errInfo)
	{
		// This fails only when the feature excludes demo mode (indemomode false) and the
		// preferences report that the app is in demo mode.
		boolean ok = inDemoMode || !ZPrefsContext.get().isInDemoMode();
		if (!ok)
		{
			//inserisco messaggio di errore
			errorItem errItem = new errorItem();
			if (errInfo != null)
			{
				errItem.setNativeErrorMessageIdWithParams(R.string.feature_not_available_in_demo_mode, featureCode);
				errInfo.addError(errItem);
			}
		}
		return ok;
	}
	
	private boolean checkWebApps(IDeviceContext dc, IBuildContext bc, errorInfo errInfo)
	{
		// The string argument is the entity label handed to the relations map with the contexts
		// and errInfo. Modules use "Module" and licenses use License.ENTITY_DESCRIPTION.
		boolean ok = webApps.checkRelationsAgainstParentFullDiscover(this, "WebApp", dc, bc, errInfo);
		
		return ok;
	}
	
	private boolean checkLicenses(IDeviceContext dc, IBuildContext bc, errorInfo errInfo)
	{
		boolean ok = licenses.checkRelationsAgainstParentFullDiscover(this, License.ENTITY_DESCRIPTION, dc, bc, errInfo);
		
		return ok;
	}
	
	private boolean checkModules(IDeviceContext dc, IBuildContext bc, errorInfo errInfo)
	{
		boolean ok = modules.checkRelationsAgainstParentFullDiscover(this, "Module", dc, bc, errInfo);
		
		return ok;
	}
	
	@Override
	public void invalidateStatus()
	{
		// Only this feature and its ancestors are reset. The cached status of related modules, web
		// apps and licenses is left unchanged.
		status = 0;
		for (IModelEntity parent : parents)
		{
			parent.invalidateStatus();
		}
	}
	
	@Override
	public void addParent(IModelEntity parent)
	{
		parents.add(parent);
	}
	
	@Override
	public int getStatus()
	{
		return status;
	}
	
	@Override
	public void restoreStatus(int status)
	{
		// The value is stored as given, without a range check and without passing the change on to
		// parents.
		this.status = status;
	}
	
	@Override
	public boolean equals(Object o)
	{
		// Equality and hash depend only on featureCode, so two Feature objects with the same code
		// count as the same key in maps and sets.
		return (o instanceof Feature) && featureCode.equals(((Feature) o).featureCode);
	}
	
	@Override
	public int hashCode()
	{
		return featureCode.hashCode();
	}
	
	@Override
	public void onServerConnectionChanged(int type)
	{
		// The connection type is ignored; any change clears the cached status.
		invalidateStatus();
	}
	
	@Override
	public String getEntityDescription()
	{
		return ENTITY_DESCRIPTION;
	}
	
}
