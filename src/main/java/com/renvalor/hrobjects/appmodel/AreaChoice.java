/*
 * Holds one relation between an area code and a choice code read from JSON, with an optional
 * default flag, ordering and dependency type. Only the two codes are required; the other three
 * fall back to false or 0.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.IAreaChoice;

import org.json.JSONException;
import org.json.JSONObject;

public class AreaChoice implements IAreaChoice, JSONDeserializable {
	
	//strings to map JSON fields
	private static final String AREA_CODE = "areacode";
	private static final String CHOICE_CODE = "choicecode";
	private static final String IS_DEFAULT_AREA_CHOICE = "isdefaultareachoice";
	private static final String DEFAULT_ORDER = "defaultorder";
	private static final String DEPENDENCY_TYPE = "dependencytype";
	
	private String areaCode;
	private String choiceCode;
	private boolean isDefaultAreaChoice;
	private int defaultOrder;
	private int dependencyType;
	
	@Override
	public boolean fromJSON(JSONObject jsonObject) throws JSONException {

		boolean result = true;
		if (jsonObject.has(AREA_CODE)) {
			areaCode = jsonObject.getString(AREA_CODE);
		}
		else{
			result = false;
		}
		if (jsonObject.has(CHOICE_CODE)) {
			choiceCode = jsonObject.getString(CHOICE_CODE);
		}
		else{
			result = false;
		}
		// Area's default-choice sort reads this flag and the order below; with both missing the
		// relation sorts as a non-default with order 0.
		isDefaultAreaChoice = jsonObject.optBoolean(IS_DEFAULT_AREA_CHOICE, false);
		defaultOrder = jsonObject.optInt(DEFAULT_ORDER, 0);
		// An absent or non-numeric dependencytype becomes 0.
		dependencyType = jsonObject.optInt(DEPENDENCY_TYPE, 0);

		return result;
	}

	@Override
	public String getAreaCode() {
		return areaCode;
	}

	@Override
	public String getChoiceCode() {
		return choiceCode;
	}

	@Override
	public int getDefaultOrder() {
		return defaultOrder;
	}

	@Override
	public boolean isDefaultAreaChoice() {
		return isDefaultAreaChoice;
	}

	@Override
	public int getDependencyType() {
		return dependencyType;
	}

}
