/*
 * Holds one link from a module to a web app read from JSON, with optional version bounds and a
 * dependency type. fromJSON reports false when the web app or module code is missing and defaults
 * the dependency type to 0. Module.getDeliveringWebApp checks the bounds through hasMin/hasMax and
 * the getters, and accepts or skips a web app based on its current server version.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.version.SwVersion;
import com.renvalor.hrinterfaces.appmodel.IModuleWebApp;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleWebApp implements IModuleWebApp, JSONDeserializable {

	private static final String WEB_APP_CODE = "wacode";
	private static final String MODULE_CODE = "modulecode";
	private static final String WEB_APP_MIN_VERSION = "minwaversion";
	private static final String WEB_APP_MAX_VERSION = "maxwaversion";
	private static final String DEPENDENCY_TYPE = "dependencytype";	
	
	private String moduleCode;
	private String webAppCode;
	private IVersion minWebAppVersion;
	private IVersion maxWebAppVersion;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = true;
		
		if (json.has(WEB_APP_CODE)) {
			webAppCode = json.getString(WEB_APP_CODE);
		}else{
			retVal = false;
		}
		if (json.has(MODULE_CODE)) {
			moduleCode = json.getString(MODULE_CODE);
		}else{
			retVal = false;
		}
		
		// optString gives an empty string for an absent key, so a bound is parsed with SwVersion
		// only when it is present and non-empty. Otherwise the field stays null.
		String tmpVersion = json.optString(WEB_APP_MIN_VERSION);
		if (!StringUtilities.isEmpty(tmpVersion)) {
			minWebAppVersion = SwVersion.fromString(tmpVersion);
		}
		
		tmpVersion = json.optString(WEB_APP_MAX_VERSION);
		if (!StringUtilities.isEmpty(tmpVersion)) {
			maxWebAppVersion = SwVersion.fromString(tmpVersion);
		}
		
		dependencyType = json.optInt(DEPENDENCY_TYPE, 0);
		return retVal;
	}

	@Override
	public String getWebAppCode() {
		return webAppCode;
	}

	@Override
	public String getModuleCode() {
		return moduleCode;
	}
	
	@Override
	public IVersion getMinWebAppVersion() {
		return minWebAppVersion;
	}

	@Override
	public IVersion getMaxWebAppVersion() {
		return maxWebAppVersion;
	}
	
	/**
	 * A null bound means there is no lower limit on the web app version; the same holds for the
	 * upper bound below.
	 */
	@Override
	public boolean hasMinWebAppVersion() {
		return minWebAppVersion != null;
	}
	
	@Override
	public boolean hasMaxWebAppVersion() {
		return maxWebAppVersion != null;
	}

	@Override
	public int getDependencyType() {
		return dependencyType;
	}

}
