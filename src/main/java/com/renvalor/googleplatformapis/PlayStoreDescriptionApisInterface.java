/*
 * Identifies the platform as the Google Play Store build, with a fixed store description, Google
 * true and Huawei false.
 */
package com.renvalor.googleplatformapis;

import com.renvalor.platformapis.interfaces.IPlatformDescriptionApisInterface;

public class PlayStoreDescriptionApisInterface implements IPlatformDescriptionApisInterface {
	@Override
	public String getAppStoreDescription() {
		return "Google Play Store";
	}

	@Override
	public boolean isGooglePlatform() {
		return true;
	}

	@Override
	public boolean isHuaweiPlatform() {
		return false;
	}
}
