/*
 * Gives the file output its own adapter type; level filtering and formatting come entirely from
 * LogAdapter.
 */
package com.renvalor.commonobjects.logger;

import com.renvalor.commoninterfaces.logger.LogLevel;

public class FileLogAdapter extends LogAdapter
{
    FileLogAdapter(final LogLevel logLevel, final FormatStrategy formatStrategy)
    {
        super(logLevel, formatStrategy);
    }
}
