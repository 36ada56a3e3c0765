/*
 * One logger per severity. Six methods, v, d, i, w, e and c, each take a tag, a stack trace, a
 * message, a format string and varargs. Two log overloads record an event together with either an
 * Exception or an IErrorInfo plus a Context.
 */
package com.renvalor.commoninterfaces.logger;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorInfo;

public interface ILoggerLevel {
    void v(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);
    void d(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);
    void i(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);
    void w(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);
    void e(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);
    void c(String tag, StackTraceElement[] stackTrace, String message, String format, Object... args);

    /**
     * The returned LogLevel can be compared with others through canLog, which orders them by
     * numeric level.
     */
    LogLevel getLogLevel();

    void log(String tag, StackTraceElement[] stackTrace, String event, Exception exception);
    void log(String tag, StackTraceElement[] stackTrace, String event, IErrorInfo errorInfo, Context context);
}
