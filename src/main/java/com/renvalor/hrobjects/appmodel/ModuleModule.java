/*
 * Holds one parent-to-child link between modules read from JSON, plus a dependency type. fromJSON
 * stores each code that is present and reports false when either the parent or the child code is
 * absent.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IModuleModule;

import org.json.JSONException;
import org.json.JSONObject;

public class ModuleModule implements IModuleModule, JSONDeserializable {

	private static final String CHILD_MODULE_CODE = "childmodulecode";
	private static final String PARENT_MODULE_CODE = "parentmodulecode";
	private static final String DEPENDENCY_TYPE = "dependencytype";	
	
	private String childModuleCode;
	private String parentModuleCode;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = true;
		
		if (json.has(PARENT_MODULE_CODE)) {
			parentModuleCode = json.getString(PARENT_MODULE_CODE);
		}else{
			retVal = false;
		}
		if (json.has(CHILD_MODULE_CODE)) {
			childModuleCode = json.getString(CHILD_MODULE_CODE);
		}else{
			retVal = false;
		}
		// Read whatever happened with the codes, so a rejected entry still carries its dependency
		// type; an absent key gives 0.
		dependencyType = json.optInt(DEPENDENCY_TYPE, 0);
		return retVal;
	}

	@Override
	public String getParentModuleCode() {
		return parentModuleCode;
	}

	@Override
	public String getChildModuleCode() {
		return childModuleCode;
	}

	@Override
	public int getDependencyType() {
		return dependencyType;
	}

}
