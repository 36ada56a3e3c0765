/*
 * Gives the crash-report output its own adapter type; level filtering and formatting come entirely
 * from LogAdapter.
 */
package com.renvalor.commonobjects.logger;

import com.renvalor.commoninterfaces.logger.LogLevel;

public class CrashlyticsLogAdapter extends LogAdapter
{
    CrashlyticsLogAdapter(LogLevel logLevel, FormatStrategy formatStrategy)
    {
        super(logLevel, formatStrategy);
    }
}
