/*
 * Gives the app one shared object that loads, through the base factory, the push-messaging
 * implementation named by a string resource, and keeps it cached.
 */
package com.renvalor.platformapis;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.IMessagingApisInterface;

public class MessagingApis extends AbsPlatformApisInterfaceFactory<IMessagingApisInterface>
{
    private static MessagingApis instance = new MessagingApis();

    public static MessagingApis get()
    {
        return instance;
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.messaging_utils_class_name;
    }
}
