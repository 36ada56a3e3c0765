/*
 * Base class for the output adapters: it decides for each call whether the priority passes the
 * configured LogLevel, and sends accepted calls through its FormatStrategy.
 */
package com.renvalor.commonobjects.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.logger.LogLevel;

public abstract class LogAdapter implements com.orhanobut.logger.LogAdapter
{
    private final FormatStrategy formatStrategy;
    private LogLevel logLevel;

    LogAdapter(LogLevel logLevel, FormatStrategy formatStrategy)
    {
        this.logLevel = logLevel;
        this.formatStrategy = formatStrategy;
    }

    private boolean isLoggable(LogLevel level, String tag)
    {
        // The tag is ignored, so filtering depends only on how the level derived from the priority
        // compares with the configured one.
        return this.logLevel.canLog(level);
    }

    @Override
    public boolean isLoggable(int priority, @Nullable String tag)
    {
        final LogLevel logLevel = LogLevel.fromPriority(priority);
        return isLoggable(logLevel, tag);
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message)
    {
        formatStrategy.log(priority, tag, message);
    }
}
