/*
 * Last step of the crash-report path: it forwards each formatted line, with its priority and tag,
 * to the CrashReportApis singleton.
 */
package com.renvalor.commonobjects.logger;

import com.orhanobut.logger.LogStrategy;
import com.renvalor.platformapis.CrashReportApis;

public class CrashlyticsLogStrategy implements LogStrategy
{
    CrashlyticsLogStrategy()
    {

    }

    @Override
    public void log(int priority, String tag, String message)
    {
        CrashReportApis.get().log(priority, tag, message);
    }
}
