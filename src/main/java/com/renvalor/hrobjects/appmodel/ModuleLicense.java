/*
 * Holds one link from a module to a license read from JSON, plus the dependency type that
 * qualifies it. fromJSON stores each code it finds and returns false when either code is missing.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IModuleLicense;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleLicense implements IModuleLicense, JSONDeserializable {

	private static final String MODULE_CODE = "modulecode";
	private static final String LICENSE_CODE = "licensecode";
	private static final String DEPENDENCY_TYPE = "dependencytype";	
	
	private String moduleCode;
	private String licenseCode;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = true;
		
		if (json.has(MODULE_CODE)) {
			moduleCode = json.getString(MODULE_CODE);
		}else{
			retVal = false;
		}
		if (json.has(LICENSE_CODE)) {
			licenseCode = json.getString(LICENSE_CODE);
		}else{
			retVal = false;
		}
		// Read even when a code is missing; an absent key gives a dependency type of 0.
		dependencyType = json.optInt(DEPENDENCY_TYPE, 0);
		return retVal;
	}

	@Override
	public String getModuleCode() {
		return moduleCode;
	}

	@Override
	public String getLicenseCode() {
		return licenseCode;
	}

	@Override
	public int getDependencyType() {
		return dependencyType;
	}

}
