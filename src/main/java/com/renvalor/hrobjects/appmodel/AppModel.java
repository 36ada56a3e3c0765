/*
 * Keeps an in-memory catalogue of app-model entities: apps, web apps, modules, licenses, choices,
 * features, areas, notification actions and notification types. Each kind sits in its own map,
 * keyed by the code the entity reports when it is added. The add methods register entities. The
 * relation methods then look up both ends by code and link them in both directions, so every
 * entity must be added before any relation that names it. The status methods save, restore and
 * reset an integer status for seven of the nine maps, using JSON arrays of code/status pairs;
 * notification actions and types are left out.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.appmodel.IApp;
import com.renvalor.hrinterfaces.appmodel.IAppArea;
import com.renvalor.hrinterfaces.appmodel.IAppChoice;
import com.renvalor.hrinterfaces.appmodel.IAppModel;
import com.renvalor.hrinterfaces.appmodel.IAppModule;
import com.renvalor.hrinterfaces.appmodel.IArea;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;
import com.renvalor.hrinterfaces.appmodel.IChoice;
import com.renvalor.hrinterfaces.appmodel.IChoiceFeature;
import com.renvalor.hrinterfaces.appmodel.IChoiceModule;
import com.renvalor.hrinterfaces.appmodel.IFeature;
import com.renvalor.hrinterfaces.appmodel.IFeatureLicense;
import com.renvalor.hrinterfaces.appmodel.IFeatureModule;
import com.renvalor.hrinterfaces.appmodel.IFeatureWebApp;
import com.renvalor.hrinterfaces.appmodel.ILicense;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.appmodel.IModuleLicense;
import com.renvalor.hrinterfaces.appmodel.IModuleModule;
import com.renvalor.hrinterfaces.appmodel.IModuleWebApp;
import com.renvalor.hrinterfaces.appmodel.INavigable;
import com.renvalor.hrinterfaces.appmodel.INotificationAction;
import com.renvalor.hrinterfaces.appmodel.INotificationType;
import com.renvalor.hrinterfaces.appmodel.IWebApp;
import com.renvalor.hrobjects.appmodel.customentities.UnknownModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppModel implements IAppModel {
	
	/**
	 * APPS through AREAS are the keys of the object built by getStatusObject and read by
	 * restoreStatusObject.
	 */
	public static final String APPS					=	"apps";
	public static final String WEB_APPS				=	"webapps";
	public static final String MODULES				=	"modules";
	public static final String LICENSES				=	"licenses";
	public static final String CHOICES				=	"choices";
	public static final String FEATURES				=	"features";
	public static final String AREAS				=	"areas";
	public static final String APPS_AREAS			=	"appsareas";
	public static final String NOTIFICATION_ACTIONS	=	"notificationactions";
	public static final String NOTIFICATION_TYPES	=	"notifytypes";

	public static final String APPS_CHOICES 		= 	"appschoices";
	public static final String APPS_MODULES 		= 	"appsmodules";

	public static final String WEB_APPS_MODULES 	= 	"moduleswebapps";
	public static final String AREAS_CHOICES 		= 	"areaschoices";
	public static final String MODULES_MODULES 	= 	"modulesmodules";
	public static final String MODULES_LICENCES 	= 	"moduleslicenses";
	public static final String CHOICES_FEATURES 	= 	"choicesfeatures";
	public static final String CHOICES_MODULES 	= 	"choicesmodules";
	public static final String FEATURES_MODULES	= 	"featuresmodules";
	public static final String FEATURES_WEBAPPS	= 	"featureswebapps";
	public static final String FEATURES_LICENSES	= 	"featureslicenses";

	/**
	 * Each map is keyed by the entity's own code, so adding a second entity with the same code
	 * replaces the first one.
	 */
	private HashMap<String, IApp> apps;
	private HashMap<String, IWebApp> webApps;
	private HashMap<String, IModule> modules;
	private HashMap<String, ILicense> licenses;
	private HashMap<String, IChoice> choices;
	private HashMap<String, IFeature> features;
	private HashMap<String, IArea> areas;
	private HashMap<String, INotificationAction> notificationActions;
	private HashMap<String, INotificationType> notificationTypes;
		
	public AppModel() {
		this.apps = new HashMap<>();
		this.webApps = new HashMap<>();
		this.modules = new HashMap<>();
		this.licenses = new HashMap<>();
		this.choices = new HashMap<>();
		this.features = new HashMap<>();
		this.areas = new HashMap<>();
		this.notificationActions = new HashMap<>();
		this.notificationTypes = new HashMap<>();
	}

	
	@Override
	public IApp getApp(String code) {
		return apps.get(code);
	}
	
	@Override
	public IWebApp getWebApp(String code) {
		return webApps.get(code);
	}
	
	@Override
	public IModule getModule(String code) {
		IModule module = null;
		
		// Unlike the other getters, a code with no registered module is passed to
		// UnknownModule.get instead of yielding null from the map.
		if (modules.containsKey(code)) {
			module = modules.get(code);
		} else {
			module = UnknownModule.get(code);
		}
		
		return module;
	}
	
	@Override
	public ILicense getLicense(String code) {
		return licenses.get(code);
	}
	
	@Override
	public IChoice getChoice(String code) {
		return choices.get(code);
	}
	
	@Override
	public IArea getArea(String code) {
		return areas.get(code);
	}
	
	@Override
	public INavigable getNavigableItem(String code) {
		// Areas take precedence: if a code names both an area and a choice, the area is returned;
		// the result is null if it names neither.
		INavigable item = getArea(code);
		if (item == null) {
			item = getChoice(code);
		}
		
		return item;
	}

	@Override
	public INotificationType getNotificationType(String notificationTypeId) {
		return this.notificationTypes.get(notificationTypeId);
	}

	@Override
	public IChoice getChoiceByDeepLinkName(String deepLinkName) {
		// Linear scan that skips choices without a deep-link name, so a null argument matches
		// nothing. HashMap order is unspecified, so if several choices share a name, any one of
		// them may be returned.
		IChoice res = null;
		for(IChoice choice : choices.values()) {
			if (choice.getDeepLinkName() != null)
				if(choice.getDeepLinkName().equals(deepLinkName)) {
					res = choice;
					break;
				}
		}
		return res;
	}

    @Override
    public IChoice getChoiceByCategory(String category) {
        // Takes the first notification type whose category matches (iteration order unspecified)
        // and resolves its choice code. The result is null if no type matches or if the code names
        // no registered choice.
        IChoice res = null;
        for(INotificationType notificationType : this.notificationTypes.values()) {
            if (notificationType.getCategory() != null)
                if(notificationType.getCategory().equals(category)) {
                	res = getChoice(notificationType.getChoiceCode());
                    break;
                }
        }
        return res;
    }

	@Override
	public IChoice getChoiceByNotificationType(String notificationTypeId) {
		IChoice choice = null;
		// Null when the type id is unknown or when its choice code names no registered choice.
		if (this.getNotificationType(notificationTypeId) != null) {
			choice = this.getChoice(this.getNotificationType(notificationTypeId).getChoiceCode());
		}
		return choice;
	}

	@Override
	public IFeature getFeature(String code) {
		return features.get(code);
	}


	@Override
	public INotificationAction getNotificationActionById(String id) {
		return notificationActions.get(id);
	}
	
	@Override
	public List<IArea> getAllAreas() {
		// Returns a new list, so callers can change it without touching the map; the order follows
		// HashMap iteration.
		return new ArrayList<IArea>(areas.values());
	}
	
	
	
	@Override
	public void addApp(IApp app) {
		// A null app throws NullPointerException here. The other add methods behave the same way
		// on their own key getters.
		apps.put(app.getAppCode(), app);
	}
	
	@Override
	public void addWebApp(IWebApp app) {
		webApps.put(app.getAppCode(), app);		
	}
	
	@Override
	public void addModule(IModule module) {
		modules.put(module.getModuleCode(), module);		
	}
	
	@Override
	public void addLicense(ILicense license) {
		licenses.put(license.getLicenseCode(), license);
	}
	
	@Override
	public void addChoice(IChoice choice) {
		choices.put(choice.getChoiceCode(), choice);
	}
	
	@Override
	public void addArea(IArea area) {
		areas.put(area.getAreaCode(), area);
	}
	
	@Override
	public void addFeature(IFeature feature) {
		features.put(feature.getFeatureCode(), feature);
	}
	
	@Override
	public void addNotificationAction(INotificationAction action) {
		notificationActions.put(action.getIdAction(), action);
	}

	@Override
	public void addNotificationType(INotificationType type) {
		notificationTypes.put(type.getNotificationTypeId(), type);

	}

	//  RELATIONS
	
	@Override
	public void addModuleWebApp(IModuleWebApp webApp) {
		// Both ends must already be registered: an unknown code yields null from the map, and the
		// calls below then throw NullPointerException. Each link is recorded on both sides: the
		// parent stores the child together with the relation record, and the child stores the
		// parent through addParent. The other relation methods follow the same pattern.
		IWebApp hrwebapp = webApps.get(webApp.getWebAppCode());
		IModule hrmodule = modules.get(webApp.getModuleCode());
		
		hrmodule.addWebApp(hrwebapp, webApp);
		hrwebapp.addParent(hrmodule);		
	}
	
	@Override
	public void addModuleModule(IModuleModule moduleModule) {
		IModule parenthrmodule = modules.get(moduleModule.getParentModuleCode());
		IModule childhrmodule = modules.get(moduleModule.getChildModuleCode());
		
		parenthrmodule.addChildModule(childhrmodule, moduleModule);
		childhrmodule.addParent(parenthrmodule);
	}
	
	@Override
	public void addModuleLicense(IModuleLicense moduleLicense) {
		IModule hrmodule = modules.get(moduleLicense.getModuleCode());
		ILicense hrlicense = licenses.get(moduleLicense.getLicenseCode());
		
		hrmodule.addLicense(hrlicense, moduleLicense);
		hrlicense.addParent(hrmodule);
	}
	
	@Override
	public void addAppModule(IAppModule appModule) {
		IApp app = apps.get(appModule.getAppCode());
		IModule module = modules.get(appModule.getModuleCode());
		
		// This is the only relation method that does not pass its relation record to the parent.
		app.addModule(module);
		module.addParent(app);
	}
	
	@Override
	public void addFeatureModule(IFeatureModule featureModule) {
		IFeature feature = features.get(featureModule.getFeatureCode());
		IModule module = modules.get(featureModule.getModuleCode());
		
		feature.addModule(module, featureModule);
		module.addParent(feature);
	}
	
	@Override
	public void addFeatureWebApp(IFeatureWebApp featureWebApp) {
		IFeature feature = features.get(featureWebApp.getFeatureCode());
		IWebApp webapp = webApps.get(featureWebApp.getWebAppCode());
		
		feature.addWebApp(webapp, featureWebApp);
		webapp.addParent(feature);		
	}
	
	@Override
	public void addFeatureLicense(IFeatureLicense featureLicense) {
		IFeature feature = features.get(featureLicense.getFeatureCode());
		ILicense license = licenses.get(featureLicense.getLicenseCode());
		
		feature.addLicense(license, featureLicense);
		license.addParent(feature);
	}
	
	@Override
	public void addAppArea(IAppArea appArea) {
		IApp app = apps.get(appArea.getAppCode());
		IArea area = areas.get(appArea.getAreaCode());
		
		app.addArea(area, appArea);
		area.addParent(app);
	}
	
	@Override
	public void addAppChoice(IAppChoice appChoice) {
		IApp app = apps.get(appChoice.getAppCode());
		IChoice choice = choices.get(appChoice.getChoiceCode());
		
		app.addChoice(choice, appChoice);
		choice.addParent(app);
	}
	
	@Override
	public void addAreaChoice(IAreaChoice areaChoice) {
		IArea area = areas.get(areaChoice.getAreaCode());
		IChoice choice = choices.get(areaChoice.getChoiceCode());
		
		area.addChoice(choice, areaChoice);
		choice.addParent(area);		
	}
		
	@Override
	public void addChoiceModule(IChoiceModule choiceModule) {
		IChoice choice = choices.get(choiceModule.getChoiceCode());
		IModule module = modules.get(choiceModule.getModuleCode());
		
		choice.addModule(module, choiceModule);
		module.addParent(choice);	
	}
	
	@Override
	public void addChoiceFeature(IChoiceFeature choiceFeature) {
		IChoice choice = choices.get(choiceFeature.getChoiceCode());
		IFeature feature = features.get(choiceFeature.getFeatureCode());
		
		choice.addFeature(feature, choiceFeature);
		feature.addParent(choice);		
	}
	
	
	@Override
	public void restoreStatusObject(JSONObject status) {
		// Every listed key must be present, or getJSONArray throws. The catch prints the trace and
		// stops, so maps after the failing key keep their status. For example, if "areas" is
		// missing, apps and web apps are restored while modules through features are untouched. A
		// NullPointerException from an unknown code is not caught here.
		try {
			putStatusFromArrayToMap(status.getJSONArray(APPS),apps);
			putStatusFromArrayToMap(status.getJSONArray(WEB_APPS),webApps);
			putStatusFromArrayToMap(status.getJSONArray(AREAS), areas);
			putStatusFromArrayToMap(status.getJSONArray(MODULES),modules);
			putStatusFromArrayToMap(status.getJSONArray(LICENSES),licenses);
			putStatusFromArrayToMap(status.getJSONArray(CHOICES),choices);
			putStatusFromArrayToMap(status.getJSONArray(FEATURES),features);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
	}
	


	@Override
	public JSONObject getStatusObject() {
		
		try {
			// The JSON keys match the ones restoreStatusObject reads, so its output can be fed
			// back to that method.
			JSONObject res = new JSONObject();
			res.put(APPS, getJsonStatusArray(apps));
			res.put(WEB_APPS, getJsonStatusArray(webApps));
			res.put(AREAS, getJsonStatusArray(areas));
			res.put(MODULES, getJsonStatusArray(modules));
			res.put(LICENSES, getJsonStatusArray(licenses));
			res.put(CHOICES, getJsonStatusArray(choices));
			res.put(FEATURES, getJsonStatusArray(features));
			return res;
		}  catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Reached only when building the object throws JSONException.
		return null;
	}
	
	@Override
	public void invalidateStatus() {
		// Uses the same seven maps as the save and restore pair.
		invalidateStatusOfMap(apps);
		invalidateStatusOfMap(webApps);
		invalidateStatusOfMap(areas);
		invalidateStatusOfMap(modules);
		invalidateStatusOfMap(licenses);
		invalidateStatusOfMap(choices);
		invalidateStatusOfMap(features);
	}
	
	@Override
	public boolean isModuleCode(String code) {
		// Only registered codes count, so codes that getModule resolves through UnknownModule
		// report false here.
		return modules.containsKey(code);
	}
	
	@Override
	public boolean isLicenseCode(String code) {
		return licenses.containsKey(code);
	}

	//	FILTER
	@Override
	public IApp getCurrentApp() {
		// Returns the first app flagged as current. If several are flagged, which one comes back
		// depends on HashMap order. If none is flagged, the result is null.
		IApp res = null;
		
		for (IApp app : apps.values()) {
			if (app.isCurrentApp()) {
				res = app;
				break;
			}
		}
		
		return res;
	}

	@Override
	public List<IChoice> getEnabledChoices() {
		// Each enabled-filter method builds a new list of the entities whose isEnabled is true, in
		// HashMap iteration order.
		List<IChoice> res = new ArrayList<IChoice>();
		
		for(IChoice choice : choices.values()){
			if(choice.isEnabled()){
				res.add(choice);
			}
		}
		
		return res;
	}
	
	@Override
	public List<IFeature> getEnabledFeatures() {
		List<IFeature> res = new ArrayList<IFeature>();
		
		for(IFeature feature : features.values()){
			if(feature.isEnabled()){
				res.add(feature);
			}
		}
		
		return res;
	}
	
	@Override
	public List<IModule> getEnabledModules() {
		List<IModule> res = new ArrayList<IModule>();
		
		for (IModule module : modules.values()) {
			if (module.isEnabled()) {
				res.add(module);
			}
		}
		
		return res;
	}


	@Override
	public List<ILicense> getEnabledLicenses() {
		List<ILicense> res = new ArrayList<ILicense>();
		
		for (ILicense license : licenses.values()) {
			if (license.isEnabled()) {
				res.add(license);
			}
		}
		
		return res;
	}

	@Override
	public List<IWebApp> getEnabledWebApps() {
		List<IWebApp> res = new ArrayList<IWebApp>();
		
		for (IWebApp webApp : webApps.values()) {
			if (webApp.isEnabled()) {
				res.add(webApp);
			}
		}
		
		return res;
	}
	
	@Override
	public List<IApp> getHRApps() {
		List<IApp> res = new ArrayList<IApp>();
		
		for (IApp app : apps.values()) {
			// An app counts as an HR app only when StringUtilities.isEmpty says its HR app id is
			// not empty.
			if (!StringUtilities.isEmpty(app.getHrAppId())) {
				res.add(app);
			}
		}
		
		return res;
	}

	@Override
	public List<INotificationAction> getOrderedEnabledNotificationActionsByNotificationType(String notificationType) {

		// A TreeSet with no comparator orders actions by their natural ordering, so actions must
		// be Comparable or add throws ClassCastException. Actions whose compareTo returns 0
		// collapse into one: for two enabled actions that compare equal, only the first one
		// iterated is kept.
		TreeSet<INotificationAction> res = new TreeSet<>();

		// catturo tutte le azioni abilitate per quel tipo di notifica
		for (INotificationAction action : notificationActions.values()) {
			if (action.getNotificationType().equals(notificationType) && action.isEnabled()) {
				res.add(action);
			}
		}

		return new ArrayList<INotificationAction>(res);
	}

	@Override
	public List<INotificationAction> getOrderedEnabledNotificationActionsByCategory(String category) {

		// Same ordering and collapsing as the notification-type variant, but filtered by category.
		TreeSet<INotificationAction> res = new TreeSet<>();

		// catturo tutte le azioni abilitate per quella categoria
		for (INotificationAction action : notificationActions.values()) {
			if (action.getCategory().equals(category) && action.isEnabled()) {
				res.add(action);
			}
		}

		return new ArrayList<INotificationAction>(res);
	}

	@Override
	public IArea getFirstAreaByChoice(IChoice choice)
	{
		IArea res =  null;
		
		// Precondition: a current app must exist, since getCurrentApp returns null otherwise and
		// this line would throw NullPointerException.
		List<IArea> areas = getCurrentApp().getAppAreas();
		// Areas are checked in the order the current app lists them, so the earliest area that
		// contains the choice wins; the result is null if none does.
		for(IArea area: areas)
		{
			if(area.hasChoice(choice))
			{
				res = area;
				break;
			}
		}
		return res;
	}

	
	@Override
	public List<IModule> getAllModules() {
		// Returns a new list that also includes modules which are not enabled.
		return new ArrayList<IModule>(modules.values());
	}
	
	/////////////////////
	
	
	private static<T extends IModelEntity> void putStatusFromArrayToMap(JSONArray array, Map<String, T> map) throws JSONException {
		// Each element needs a "code" string and an integer "status", or getString or getInt
		// throws JSONException. A code missing from the map makes hrobject null and throws
		// NullPointerException. Entities that are not listed keep their current status.
		for (int index=0; index < array.length(); index++) {
			JSONObject object = array.getJSONObject(index);
			T hrobject = map.get(object.getString("code"));
			hrobject.restoreStatus(object.getInt("status"));
		}
	}

	
	private static<T extends IModelEntity> JSONArray getJsonStatusArray(Map<String, T> map) throws JSONException {
		// Builds one {"code","status"} object per entry, which is the shape
		// putStatusFromArrayToMap reads back; element order follows HashMap iteration.
		JSONArray array = new JSONArray();
		
		for (Map.Entry<String, T> entry : map.entrySet()) {
			JSONObject object = new JSONObject();
			object.put("code", entry.getKey());
			object.put("status", entry.getValue().getStatus());
			
			array.put(object);
		}
		
		return array;
	}


	private<T extends IModelEntity> void invalidateStatusOfMap(HashMap<String, T> map) {
		for (Map.Entry<String, T> entry : map.entrySet()) {
			// Delegates to each entity; the map itself is not changed.
			entry.getValue().invalidateStatus();
		}
	}

}
