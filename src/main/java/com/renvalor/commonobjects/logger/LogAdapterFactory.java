/*
 * Builds the list of log adapters from the LogManager configuration, one per enabled output, in
 * this order: file, logcat, crash report and web socket. Each adapter gets its own FormatStrategy
 * wrapping its output's LogStrategy, and all adapters use the same configured LogLevel. If no
 * output is enabled, the list is empty.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import com.orhanobut.logger.LogStrategy;
import com.orhanobut.logger.LogcatLogStrategy;

import java.util.ArrayList;
import java.util.List;

public class LogAdapterFactory
{
    public static List<com.orhanobut.logger.LogAdapter> getLogAdapters(Context context)
    {
        List<com.orhanobut.logger.LogAdapter> logAdapters = new ArrayList<>();

        if(LogManager.get().getLoggerConfig().isWriteToFile())
        {
            // Each call creates a new FileLogStrategy and with it a new background writer thread.
            LogStrategy logStrategy =
                    new FileLogStrategy(LogManager.get().getLoggerConfig().getWriteToFileFolder());
            FormatStrategy formatStrategy = new FormatStrategy(logStrategy);
            logAdapters.add(new FileLogAdapter(LogManager.get().getLoggerConfig().getLogLevel(), formatStrategy));
        }

        if (LogManager.get().getLoggerConfig().isWriteToLogcat())
        {
            LogStrategy logStrategy = new LogcatLogStrategy();
            FormatStrategy formatStrategy = new FormatStrategy(logStrategy);
            logAdapters.add(new LogcatLogAdapter(LogManager.get().getLoggerConfig().getLogLevel(), formatStrategy));
        }

        if (LogManager.get().getLoggerConfig().isWriteToCrashlytics())
        {
            LogStrategy logStrategy = new CrashlyticsLogStrategy();
            FormatStrategy formatStrategy = new FormatStrategy(logStrategy);
            logAdapters.add(new CrashlyticsLogAdapter(LogManager.get().getLoggerConfig().getLogLevel(), formatStrategy));
        }

        if (LogManager.get().getLoggerConfig().isWriteToWebSocket())
        {
            LogStrategy logStrategy = new WebSocketLogStrategy(LogManager.get().getLoggerConfig().getWriteToWebSocketUrl());
            FormatStrategy formatStrategy = new FormatStrategy(logStrategy);
            logAdapters.add(new WebSocketLogAdapter(LogManager.get().getLoggerConfig().getLogLevel(), formatStrategy));
        }

        return logAdapters;
    }
}
