/*
 * Builds an in-memory app model from one JSON text. A single static method creates an empty
 * AppModel and then reads a fixed series of optional top-level arrays, in the order written. It
 * first reads the entity lists (apps, webapps, modules, licenses, choices, areas, features,
 * notification actions and notification types). It then reads the link lists, each pairing the
 * codes of two entities. For each array element a fresh object fills itself through fromJSON and
 * is added to the model only when that call returns true, so rejected entries are dropped without
 * any error.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.hrinterfaces.appmodel.IAppModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * Object responsible to parse the model into an IAppModel entities container.
 *
 */
public class AppModelParser {

	/**
	 * Parse the App model
	 * 
	 * @param jsonModel
	 *            the string containing the model structure in JSON format
	 * @return an {@code AppModel} object containing all the model
	 * @throws JSONException
	 */
	public static IAppModel parse(String jsonModel) throws JSONException {

		// The model starts empty; with "{}" as input every section is skipped and this empty model
		// is returned.
		IAppModel result = new AppModel();

		// Malformed JSON, or a top-level value that is not an object, makes the JSONObject
		// constructor throw JSONException to the caller before anything is added.
		JSONObject rootObject = new JSONObject(jsonModel);

		// optJSONArray returns null for a missing key or a non-array value, so that section is
		// skipped instead of failing the parse.
		JSONArray appsArray = rootObject.optJSONArray("apps");
		if (appsArray != null) {
			for (int ii = 0; ii < appsArray.length(); ii++) {
				App app = new App();
				// getJSONObject throws JSONException when an element is not an object, which
				// aborts the whole parse; an element whose fromJSON returns false is only left
				// out.
				if (app.fromJSON(appsArray.getJSONObject(ii))) {
					result.addApp(app);
				}
			}
		}
		JSONArray webAppsArray = rootObject.optJSONArray("webapps");
		if (webAppsArray != null) {
			for (int ii = 0; ii < webAppsArray.length(); ii++) {
				WebApp app = new WebApp();
				if (app.fromJSON(webAppsArray.getJSONObject(ii))) {
					result.addWebApp(app);
				}
			}
		}

		JSONArray modulesArray = rootObject.optJSONArray("modules");
		if (modulesArray != null) {
			for (int ii = 0; ii < modulesArray.length(); ii++) {
				Module module = new Module();
				if (module.fromJSON(modulesArray.getJSONObject(ii))) {
					result.addModule(module);
				}
			}
		}
		JSONArray licensesArray = rootObject.optJSONArray("licenses");
		if (licensesArray != null) {
			for (int ii = 0; ii < licensesArray.length(); ii++) {
				License license = new License();
				if (license.fromJSON(licensesArray.getJSONObject(ii))) {
					result.addLicense(license);
				}
			}
		}
		JSONArray choicesArray = rootObject.optJSONArray("choices");
		if (choicesArray != null) {
			for (int ii = 0; ii < choicesArray.length(); ii++) {
				Choice choice = new Choice();
				if (choice.fromJSON(choicesArray.getJSONObject(ii))) {
					result.addChoice(choice);
				}
			}
		}
		JSONArray areasArray = rootObject.optJSONArray("areas");
		if (areasArray != null) {
			for (int ii = 0; ii < areasArray.length(); ii++) {
				Area area = new Area();
				if (area.fromJSON(areasArray.getJSONObject(ii))) {
					result.addArea(area);
				}
			}
		}
		JSONArray featuresArray = rootObject.optJSONArray("features");
		if (featuresArray != null) {
			for (int ii = 0; ii < featuresArray.length(); ii++) {
				Feature feature = new Feature();
				if (feature.fromJSON(featuresArray.getJSONObject(ii))) {
					result.addFeature(feature);
				}
			}
		}
		JSONArray acionsArray = rootObject.optJSONArray("notificationactions");
		if (acionsArray != null) {
			for (int ii = 0; ii < acionsArray.length(); ii++) {
				NotificationAction action = new NotificationAction();
				if (action.fromJSON(acionsArray.getJSONObject(ii))) {
					result.addNotificationAction(action);
				}
			}
		}
		JSONArray typesArray = rootObject.optJSONArray("notifytypes");
		if (typesArray != null) {
			for (int ii = 0; ii < typesArray.length(); ii++) {
				NotificationType type = new NotificationType();
				if (type.fromJSON(typesArray.getJSONObject(ii))) {
					result.addNotificationType(type);
				}
			}
		}

		// From here on each section reads link records that join two entity codes; they are added
		// as read, and nothing in this method checks that the codes match entities parsed above.
		JSONArray apps_modulesArray = rootObject.optJSONArray("appsmodules");
		if (apps_modulesArray != null) {
			for (int ii = 0; ii < apps_modulesArray.length(); ii++) {
				AppModule appModule = new AppModule();
				// For example, an entry {"appcode":"A"} with no modulecode makes
				// AppModule.fromJSON return false, so it is not added.
				if (appModule.fromJSON(apps_modulesArray.getJSONObject(ii))) {
					result.addAppModule(appModule);
				}
			}
		}
		JSONArray modules_webappsArray = rootObject.optJSONArray("moduleswebapps");
		if (modules_webappsArray != null) {
			for (int ii = 0; ii < modules_webappsArray.length(); ii++) {
				ModuleWebApp moduleWebApp = new ModuleWebApp();
				if (moduleWebApp.fromJSON(modules_webappsArray.getJSONObject(ii))) {
					result.addModuleWebApp(moduleWebApp);
				}
			}

		}
		JSONArray modules_modulesArray = rootObject.optJSONArray("modulesmodules");
		if (modules_modulesArray != null) {

			for (int ii = 0; ii < modules_modulesArray.length(); ii++) {
				ModuleModule moduleModule = new ModuleModule();
				if (moduleModule.fromJSON(modules_modulesArray.getJSONObject(ii))) {
					result.addModuleModule(moduleModule);
				}
			}

		}
		JSONArray modules_licensesArray = rootObject.optJSONArray("moduleslicenses");
		if (modules_licensesArray != null) {

			for (int ii = 0; ii < modules_licensesArray.length(); ii++) {
				ModuleLicense moduleLicense = new ModuleLicense();
				if (moduleLicense.fromJSON(modules_licensesArray.getJSONObject(ii))) {
					result.addModuleLicense(moduleLicense);
				}
			}

		}
		JSONArray features_modulesArray = rootObject.optJSONArray("featuresmodules");
		if (features_modulesArray != null) {
			for (int ii = 0; ii < features_modulesArray.length(); ii++) {
				FeatureModule featureModule = new FeatureModule();
				if (featureModule.fromJSON(features_modulesArray.getJSONObject(ii))) {
					result.addFeatureModule(featureModule);
				}
			}

		}
		JSONArray features_webappsArray = rootObject.optJSONArray("featureswebapps");
		if (features_webappsArray != null) {
			for (int ii = 0; ii < features_webappsArray.length(); ii++) {
				FeatureWebApp featureWebApp = new FeatureWebApp();
				if (featureWebApp.fromJSON(features_webappsArray.getJSONObject(ii))) {
					result.addFeatureWebApp(featureWebApp);
				}
			}

		}
		JSONArray features_licensesArray = rootObject.optJSONArray("featureslicenses");
		if (features_licensesArray != null) {
			for (int ii = 0; ii < features_licensesArray.length(); ii++) {
				FeatureLicense featureLicense = new FeatureLicense();
				if (featureLicense.fromJSON(features_licensesArray.getJSONObject(ii))) {
					result.addFeatureLicense(featureLicense);
				}
			}

		}
		JSONArray apps_areasArray = rootObject.optJSONArray("appsareas");
		if (apps_areasArray != null) {
			for (int ii = 0; ii < apps_areasArray.length(); ii++) {
				AppArea appArea = new AppArea();
				if (appArea.fromJSON(apps_areasArray.getJSONObject(ii))) {
					result.addAppArea(appArea);
				}
			}

		}

		JSONArray apps_choicesArray = rootObject.optJSONArray("appschoices");
		if (apps_choicesArray != null) {
			for (int ii = 0; ii < apps_choicesArray.length(); ii++) {
				AppChoice appChoice = new AppChoice();
				if (appChoice.fromJSON(apps_choicesArray.getJSONObject(ii))) {
					result.addAppChoice(appChoice);
				}
			}

		}
		// These records carry the default flag and order that Area reads when sorting its
		// relations to pick a default choice.
		JSONArray areas_choicesArray = rootObject.optJSONArray("areaschoices");
		if (areas_choicesArray != null) {
			for (int ii = 0; ii < areas_choicesArray.length(); ii++) {
				AreaChoice areaChoice = new AreaChoice();
				if (areaChoice.fromJSON(areas_choicesArray.getJSONObject(ii))) {
					result.addAreaChoice(areaChoice);
				}
			}

		}
		JSONArray choices_modulesArray = rootObject.optJSONArray("choicesmodules");
		if (choices_modulesArray != null) {
			for (int ii = 0; ii < choices_modulesArray.length(); ii++) {
				ChoiceModule choiceModule = new ChoiceModule();
				if (choiceModule.fromJSON(choices_modulesArray.getJSONObject(ii))) {
					result.addChoiceModule(choiceModule);
				}
			}

		}
		JSONArray choices_featuresArray = rootObject.optJSONArray("choicesfeatures");
		if (choices_featuresArray != null) {
			for (int ii = 0; ii < choices_featuresArray.length(); ii++) {
				ChoiceFeature choiceFeature = new ChoiceFeature();
				if (choiceFeature.fromJSON(choices_featuresArray.getJSONObject(ii))) {
					result.addChoiceFeature(choiceFeature);
				}
			}

		}

		// A JSONException thrown partway through propagates, so the caller never receives a partly
		// filled model.
		return result;
	}
}
