/*
 * Holds one link between an app code and a module code read from a JSON object; both codes stay
 * null until fromJSON finds them.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IAppModule;

import org.json.JSONException;
import org.json.JSONObject;

public class AppModule implements IAppModule, JSONDeserializable {

	private static final String APP_CODE = "appcode";
	private static final String MODULE_CODE = "modulecode";

	private String appCode;
	private String moduleCode;

	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException {
		// Both keys are checked even after one is missing, so a present code is still stored while
		// false marks the entry as incomplete.
		boolean result = true;

		if (jsonObject.has(APP_CODE)) {
			appCode = jsonObject.getString(APP_CODE);
		} else {
			result = false;
		}

		if (jsonObject.has(MODULE_CODE)) {
			moduleCode = jsonObject.getString(MODULE_CODE);
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * @return The appCode to which this AppModule belongs to
	 */
	public String getAppCode() {
		return appCode;
	}

	/**
	 * @return The moduleCode to which this AppModule points to
	 */
	public String getModuleCode() {
		return moduleCode;
	}

}
