/*
 * Describes one notification action read from JSON. Its id, notification type and category are
 * required. The sort order, action type, per-platform descriptor class names, iOS text resource id
 * and enabled flag are optional. fromJSON returns false if any required key is missing but still
 * fills the other fields. compareTo sorts actions by ascending order value.
 */
package com.renvalor.hrobjects.appmodel;

import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.hrinterfaces.appmodel.INotificationAction;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAction implements INotificationAction, JSONDeserializable {

	private static final String ID_ACTION = "idaction";
	private static final String NOTIFICATION_TYPE = "notificationtype";
	private static final String CATEGORY = "category";
	private static final String ORDER = "order";
	private static final String ACTION_TYPE = "actiontype";
	private static final String IOS_DESCRIPTOR_CLASSNAME = "iosdescriptorclassname";
	private static final String ANDROID_DESCRIPTOR_CLASSNAME = "androiddescriptorclassname";
	private static final String IOS_TEXT_RESOURCE_ID = "iostextresourceid";
	private static final String ENABLED = "enabled";

	private String idAction;
	private String notificationType;
	private String category;
	private int order;
	private int actionType;
	private String iOSDescriptorClassname;
	private String androidDescriptorClassname;
	private String iOSTextResourceId;
	private boolean enabled;
	
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException {
		boolean retVal = true;
		
		if (json.has(ID_ACTION)) {
			idAction = json.getString(ID_ACTION);
		} else {
			retVal = false;
		}
		if (json.has(NOTIFICATION_TYPE)) {
			notificationType = json.getString(NOTIFICATION_TYPE);
		} else {
			retVal = false;
		}
		if (json.has(CATEGORY)) {
			category = json.getString(CATEGORY);
		} else {
			retVal = false;
		}
		// Optional keys take the org.json defaults: 0 for the numbers and an empty string for the
		// texts. A missing enabled flag means disabled.
		order = json.optInt(ORDER);
		actionType = json.optInt(ACTION_TYPE);
		iOSDescriptorClassname = json.optString(IOS_DESCRIPTOR_CLASSNAME);
		androidDescriptorClassname = json.optString(ANDROID_DESCRIPTOR_CLASSNAME);
		iOSTextResourceId = json.optString(IOS_TEXT_RESOURCE_ID);
		enabled = json.optBoolean(ENABLED, false);			
		
		return retVal;
	}

	@Override
	public String getIdAction() {
		return idAction;
	}
	
	@Override
	public String getNotificationType() {
		return notificationType;
	}
	
	@Override
	public String getCategory() {
		return category;
	}
	
	@Override
	public int getOrder() {
		return order;
	}
	
	@Override
	public int getActonType() {
		return actionType;
	}
	
	@Override
	public String getIOSDescriptorClassName() {
		return iOSDescriptorClassname;
	}

	@Override
	public String getAndroidDescriptorClassName() {
		return androidDescriptorClassname;
	}
	
	@Override
	public String getIOSActionTextResourceId() {
		return iOSTextResourceId;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}
	
	/**
	 * Sorts ascending by order: an action with order 2 compared against one with order 5 gives -3,
	 * so it comes first; equal orders give 0.
	 */
	@Override
	public int compareTo(INotificationAction notificationAction) {
		return order - notificationAction.getOrder();
	}
	
	
}
