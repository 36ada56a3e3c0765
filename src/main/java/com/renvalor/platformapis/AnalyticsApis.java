/*
 * Gives the app one shared object that loads, through the base factory, the analytics
 * implementation whose class name is stored in a string resource, and caches it.
 */
package com.renvalor.platformapis;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.IAnalyticsApisInterface;

public class AnalyticsApis extends AbsPlatformApisInterfaceFactory<IAnalyticsApisInterface>
{
    private static AnalyticsApis instance = new AnalyticsApis();

    public static AnalyticsApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.analytics_utils_class_name;
    }
}
