/*
 * Forwards crash-report calls to an implementation that the base factory loads by reflection and
 * caches. initialize, setStringValue and test load it on demand with a Context. log has no Context
 * and only reads the cached one, so log calls are dropped until one of the other three has loaded
 * it.
 */
package com.renvalor.platformapis;

import android.content.Context;

import com.renvalor.platformapis.factory.AbsPlatformApisInterfaceFactory;
import com.renvalor.platformapis.interfaces.ICrashReportApisInterface;

public class CrashReportApis extends AbsPlatformApisInterfaceFactory<ICrashReportApisInterface>
{
    private static CrashReportApis instance = new CrashReportApis();

    public static CrashReportApis get()
    {
        return instance;
    }

    public void initialize(final Context context)
    {
        // Any Throwable from loading or from the implementation's own initialize is printed and
        // swallowed, so this call never throws; setStringValue and test have no such catch.
        try
        {
            final ICrashReportApisInterface crashReportApisInterface = ensureApisInterface(context);
            if (crashReportApisInterface != null)
            {
                crashReportApisInterface.initialize(context);
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public void setStringValue(final Context context, final String key, final String value)
    {
        final ICrashReportApisInterface crashReportApisInterface = ensureApisInterface(context);
        if (crashReportApisInterface != null)
        {
            crashReportApisInterface.setStringValue(key, value);
        }
    }

    public void log(@ICrashReportApisInterface.Priority int priority, String tag, String msg)
    {
        if (getCurrentApisInterface() != null)
        {
            getCurrentApisInterface().log(priority, tag, msg);
        }
    }

    public void test(final Context context)
    {
        final ICrashReportApisInterface crashReportApisInterface = ensureApisInterface(context);
        if (crashReportApisInterface != null)
        {
            crashReportApisInterface.testMe(context);
        }
    }

    @Override
    protected int getInterfaceClassNameResourceId()
    {
        return R.string.crash_utils_class_name;
    }
}
