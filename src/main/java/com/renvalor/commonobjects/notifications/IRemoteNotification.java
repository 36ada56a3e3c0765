/*
 * Getters for a remote notification's body, title, click action, tag, number and channel id.
 */
package com.renvalor.commonobjects.notifications;

public interface IRemoteNotification {
	String getBody();
	String getTitle();
	String getClickAction();
	String getTag();
	int getNumber();
	String getChannelId();
}
