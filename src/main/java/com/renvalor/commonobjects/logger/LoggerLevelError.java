/*
 * Level that keeps error and critical output and drops v, d, i and w. Error objects are printed
 * through e only when they contain errors. Exceptions go through the inherited log overload to the
 * inherited e, so they are still printed.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.logger.LogLevel;

@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelError extends LoggerLevel {
	// region construction and initialization
	LoggerLevelError(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.ERROR;
	}

	// v, d, i and w are emptied; e and c keep the base behaviour.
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

	// Only error objects that contain errors are printed; warnings-only and information-only ones
	// are dropped.
	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final IErrorInfo errorInfo, @Nullable final Context logFileContext) {
		if (errorInfo.hasErrors())
			e(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
	}
	//endregion
}
