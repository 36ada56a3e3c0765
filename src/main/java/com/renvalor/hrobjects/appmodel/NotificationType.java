/*
 * Holds a notification type read from JSON, made of a type id, a choice code and a category.
 * fromJSON requires all three keys and returns false if any is missing, while keeping the ones it
 * found. On a fresh object, an unread key leaves its getter returning null.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.INotificationType;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationType implements INotificationType, JSONDeserializable {

	private static final String NOTIFICATION_TYPE_ID = "notifytype";
	private static final String CHOICE_CODE = "choicecode";
	private static final String CATEGORY = "category";

	private String notificationTypeId;
	private String choiceCode;
	private String category;
	
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = true;
		
		if (json.has(NOTIFICATION_TYPE_ID)) {
			notificationTypeId = json.getString(NOTIFICATION_TYPE_ID);
		} else {
			retVal = false;
		}
		if (json.has(CHOICE_CODE)) {
			choiceCode = json.getString(CHOICE_CODE);
		} else {
			retVal = false;
		}
		if (json.has(CATEGORY)) {
			category = json.getString(CATEGORY);
		} else {
			retVal = false;
		}
		
		return retVal;
	}

	@Override
	public String getNotificationTypeId() {
		return notificationTypeId;
	}
	
	@Override
	public String getChoiceCode() {
		return choiceCode;
	}
	
	@Override
	public String getCategory() {
		return category;
	}
}
