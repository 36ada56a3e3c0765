/*
 * Gives the app one shared object that loads, through the base factory, the implementation
 * describing the platform and app store, whose class name comes from a string resource, and caches
 * it.
 */
package com.renvalor.platformapis;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.IPlatformDescriptionApisInterface;

public class PlatformDescriptionApis extends AbsPlatformApisInterfaceFactory<IPlatformDescriptionApisInterface>
{
    private static PlatformDescriptionApis instance = new PlatformDescriptionApis();

    public static PlatformDescriptionApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.platform_description_utils_class_name;
    }
}
