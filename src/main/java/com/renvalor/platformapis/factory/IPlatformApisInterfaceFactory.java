package com.renvalor.platformapis.factory;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Platform Apis Factory interface
 *
 * @param <T> The apis interface type
 */
public interface IPlatformApisInterfaceFactory<T>
{
    /**
     * Creates (or gets) the apis interface instance based on resolved declared implementation class name
     *
     * @param context The context
     * @return The apis interface instance, or NULL if the declared implementation class can't be instantiated
     */
    @Nullable
    T ensureApisInterface(final Context context);
}
