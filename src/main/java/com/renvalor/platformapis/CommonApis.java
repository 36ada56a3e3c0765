/*
 * Gives the app one shared object that loads, through the base factory, the implementation of the
 * common app and device checks named by a string resource.
 */
package com.renvalor.platformapis;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.ICommonApisInterface;

public class CommonApis extends AbsPlatformApisInterfaceFactory<ICommonApisInterface>
{
    private static CommonApis instance = new CommonApis();

    public static CommonApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.common_utils_class_name;
    }
}
