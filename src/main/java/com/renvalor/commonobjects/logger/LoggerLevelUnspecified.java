/*
 * Level that discards everything: every priority method and both log overloads have empty bodies.
 * Logger.stop installs it, and factoryLoggerLevel uses it for UNSPECIFIED and any unlisted
 * LogLevel. Because the log overloads are overridden too, error objects are never converted to
 * text and exceptions are never inspected.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.logger.LogLevel;

/**
 * All six priority methods and both log overloads are overridden so that no path reaches the base
 * class or the library.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelUnspecified extends LoggerLevel {
	// region construction and initialization
	LoggerLevelUnspecified(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.UNSPECIFIED;
	}

	@Override
	public void v(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void d(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void i(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void w(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void e(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void c(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	// The error object is not even converted to text, so toString is never called on it at this
	// level.
	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final IErrorInfo errorInfo, @Nullable final Context logFileContext) {
	}

	// Overridden even though e is already empty here, so the exception's class name and message
	// are never read.
	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final Exception loggableException) {
	}
	//endregion
}
