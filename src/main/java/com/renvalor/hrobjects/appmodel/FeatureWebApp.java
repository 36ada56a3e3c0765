/*
 * Holds one link between a feature and a web app as read from JSON, with an optional lower and
 * upper version bound. Each bound is parsed only when present and not empty, so a null bound means
 * that side is open. The has methods let callers tell that case apart from a real version.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.version.IVersion;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonobjects.version.SwVersion;
import com.renvalor.hrinterfaces.appmodel.IFeatureWebApp;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureWebApp implements IFeatureWebApp, JSONDeserializable
{
	private static final String FEATURE_CODE = "featurecode";
	private static final String WEB_APP_CODE = "wacode";
	private static final String WEB_APP_MIN_VERSION = "minwaversion";
	private static final String WEB_APP_MAX_VERSION = "maxwaversion";
	private static final String DEPENDENCY_TYPE = "dependencytype";
	
	private String featureCode;
	private String webAppCode;
	private IVersion minWebAppVersion;
	private IVersion maxWebAppVersion;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException
	{
		boolean ok = true;
		
		if (jsonObject.has(WEB_APP_CODE))
		{
			webAppCode = jsonObject.getString(WEB_APP_CODE);
		}
		else
		{
			ok = false;
		}
		
		if (jsonObject.has(FEATURE_CODE))
		{
			featureCode = jsonObject.getString(FEATURE_CODE);
		}
		else
		{
			ok = false;
		}
		
		//cerco di leggere minimo
		String minVersionStr = jsonObject.optString(WEB_APP_MIN_VERSION);
		if (!StringUtilities.isEmpty(minVersionStr))
		{
			// SwVersion.fromString turns the text into an IVersion that callers can compare
			// against the installed web app.
			minWebAppVersion = SwVersion.fromString(minVersionStr);
		}
		
		//cerco di leggere massimo
		String maxVersionStr = jsonObject.optString(WEB_APP_MAX_VERSION);
		// The upper bound follows the same rule: when it is absent or empty, maxWebAppVersion
		// stays null.
		if (!StringUtilities.isEmpty(maxVersionStr))
		{
			maxWebAppVersion = SwVersion.fromString(maxVersionStr);
		}
		
		dependencyType = jsonObject.optInt(DEPENDENCY_TYPE, 0);
		
		return ok;
	}
	
	@Override
	public String getWebAppCode()
	{
		return webAppCode;
	}
	
	@Override
	public String getFeatureCode()
	{
		return featureCode;
	}
	
	@Override
	public IVersion getMinWebAppVersion()
	{
		return minWebAppVersion;
	}
	
	@Override
	public boolean hasMinWebAppVersion()
	{
		return minWebAppVersion != null;
	}
	
	@Override
	public IVersion getMaxWebAppVersion()
	{
		return this.maxWebAppVersion;
	}
	
	@Override
	public boolean hasMaxWebAppVersion()
	{
		return this.maxWebAppVersion != null;
	}
	
	@Override
	public int getDependencyType()
	{
		return dependencyType;
	}
}
