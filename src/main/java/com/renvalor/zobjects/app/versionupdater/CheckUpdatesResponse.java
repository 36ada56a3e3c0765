/*
 * Carries the update-check reply. @SerializedName ties each field to its JSON key, and with only
 * getters present the values come from deserialization.
 */
package com.renvalor.zobjects.app.versionupdater;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response class for {@link CheckUpdatesWebService} 
 */
public class CheckUpdatesResponse
{

	@Expose(deserialize = false)
	@SerializedName("appCode")
	private String appCode;

	/**
	 * Copied by the updater into the update info's mandatory flag.
	 */
	@Expose(deserialize = false)
	@SerializedName("mandatory")
	private boolean mandatory;

	@Expose(deserialize = false)
	@SerializedName("osId")
	private int osId;

	@Expose(deserialize = false)
	@SerializedName("storeId")
	private int storeId;

	/**
	 * Becomes the update info's APK location URL.
	 */
	@Expose(deserialize = false)
	@SerializedName("updateLink")
	private String updateLink;

	@Expose(deserialize = false)
	@SerializedName("versionCode")
	private int versionCode;

	/**
	 * The updater passes this text to the AppVersionUpdateInfo constructor and also parses it with
	 * SwVersion.
	 */
	@Expose(deserialize = false)
	@SerializedName("versionName")
	private String versionName;

	public String getAppCode()
	{
		return appCode;
	}

	public boolean isMandatory()
	{
		return mandatory;
	}

	public int getOsId()
	{
		return osId;
	}

	public int getStoreId()
	{
		return storeId;
	}

	public int getVersionCode()
	{
		return versionCode;
	}

	public String getUpdateLink()
	{
		return updateLink;
	}

	public String getVersionName()
	{
		return versionName;
	}


}
