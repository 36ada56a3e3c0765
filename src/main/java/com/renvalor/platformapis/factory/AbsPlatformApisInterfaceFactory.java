/*
 * Loads a platform implementation by reflection from a class name in a string resource that each
 * subclass supplies, and caches it per factory object. ensureApisInterface stores whatever
 * ensureInstance returns, so the first success is kept and reused, while a failure stores null and
 * the next call tries again.
 */
package com.renvalor.platformapis.factory;

import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class AbsPlatformApisInterfaceFactory<T> implements IPlatformApisInterfaceFactory<T>
{
    private T apisInterface;

    protected T getCurrentApisInterface()
    {
        return apisInterface;
    }

    @Nullable
    @Override
    public T ensureApisInterface(Context context)
    {
        return apisInterface = ensureInstance(context, getInterfaceClassNameResourceId());
    }

    protected T ensureInstance(final Context context, final int interfaceClassNameResourceId)
    {
        if (apisInterface == null)
        {
            T instance = null;
            try
            {
                Class<?> interfaceClass = Class.forName(context.getString(interfaceClassNameResourceId));
                try
                {
                    // A public constructor taking a Context is preferred; a class with only a
                    // no-argument constructor throws NoSuchMethodException here and is built below
                    // instead.
                    Constructor<?> constructor = interfaceClass.getConstructor(Context.class);
                    instance = (T) constructor.newInstance(context);
                }
                catch (NoSuchMethodException ignored)
                {}
                // No constructor taking a Context: fall back to the default one
                if (instance == null)
                {
                    instance = (T) interfaceClass.newInstance();
                }
            }
            catch (InstantiationException | IllegalAccessException | ClassNotFoundException | InvocationTargetException e)
            {
                // Every caught failure, including an exception thrown inside the constructor, ends
                // in a null result.
                e.printStackTrace();
            }
            return instance;
        }
        return apisInterface;
    }

    protected abstract int getInterfaceClassNameResourceId();
}
