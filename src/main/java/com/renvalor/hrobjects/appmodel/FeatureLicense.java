/*
 * Holds one link between a feature and a license as read from JSON. fromJSON returns false when
 * featurecode or licensecode is missing, but it still reads dependencytype.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IFeatureLicense;

import org.json.JSONException;
import org.json.JSONObject;

public class FeatureLicense implements IFeatureLicense, JSONDeserializable
{
	private static final String FEATURE_CODE = "featurecode";
	private static final String LICENSE_CODE = "licensecode";
	private static final String DEPENDENCY_TYPE = "dependencytype";
	
	private String featureCode;
	private String licenseCode;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException
	{
		boolean ok = true;
		
		if (jsonObject.has(FEATURE_CODE))
		{
			featureCode = jsonObject.getString(FEATURE_CODE);
		}
		else
		{
			ok = false;
		}
		
		if (jsonObject.has(LICENSE_CODE))
		{
			licenseCode = jsonObject.getString(LICENSE_CODE);
		}
		else
		{
			ok = false;
		}
		
		// optInt returns 0 when the key is absent or its value cannot be read as a number.
		dependencyType = jsonObject.optInt(DEPENDENCY_TYPE, 0);
		
		return ok;
	}
	
	@Override
	public String getFeatureCode()
	{
		return featureCode;
	}
	
	@Override
	public String getLicenseCode()
	{
		return licenseCode;
	}
	
	@Override
	public int getDependencyType()
	{
		return dependencyType;
	}
}
