/*
 * Holds one link between a feature and a module as read from JSON, with a dependency type and a
 * dependency behaviour. fromJSON reports false when modulecode or featurecode is missing, but it
 * still fills both integer fields.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IFeatureModule;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureModule implements IFeatureModule, JSONDeserializable
{
	private static final String FEATURE_CODE = "featurecode";
	private static final String MODULE_CODE = "modulecode";
	private static final String DEPENDENCY_TYPE = "dependencytype";
	private static final String DEPENDENCY_BEHAVIOUR = "dependencybehaviour";
	
	private String featureCode;
	private String moduleCode;
	private int dependencyType;
	/**
	 * This value is only stored and returned here; any meaning it has is given by the callers of
	 * getDependencyBehaviour.
	 */
	private int dependencyBehaviour;
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException
	{
		boolean ok = true;
		
		if (jsonObject.has(MODULE_CODE))
		{
			moduleCode = jsonObject.getString(MODULE_CODE);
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
		
		dependencyType = jsonObject.optInt(DEPENDENCY_TYPE, 0);
		// Both optional integers default to 0 when the key is missing or not numeric.
		dependencyBehaviour = jsonObject.optInt(DEPENDENCY_BEHAVIOUR, 0);
		
		return ok;
	}
	
	@Override
	public String getModuleCode()
	{
		return this.moduleCode;
	}
	
	@Override
	public String getFeatureCode()
	{
		return this.featureCode;
	}
	
	@Override
	public int getDependencyType()
	{
		return this.dependencyType;
	}
	
	@Override
	public int getDependencyBehaviour()
	{
		return this.dependencyBehaviour;
	}
}
