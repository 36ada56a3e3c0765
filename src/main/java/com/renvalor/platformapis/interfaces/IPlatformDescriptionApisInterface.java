/*
 * Contract telling which platform family the app runs on and naming its app store.
 */
package com.renvalor.platformapis.interfaces;

public interface IPlatformDescriptionApisInterface
{
    boolean isGooglePlatform();

    boolean isHuaweiPlatform();

    String getAppStoreDescription();
}
