/*
 * Level that drops verbose, debug and information messages and keeps w, e and c. Error objects
 * containing errors or warnings are both printed through e, and objects with neither are dropped.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.logger.LogLevel;

/**
 * v, d and i are emptied; w, e, c and the exception overload are inherited.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelWarning extends LoggerLevel {
	// region construction and initialization
	LoggerLevelWarning(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.WARNING;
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
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final IErrorInfo errorInfo, @Nullable final Context logFileContext) {
		// Both branches call e, so a warnings-only error object is printed at error priority
		// instead of through w.
		if (errorInfo.hasErrors())
			e(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
		else if (errorInfo.hasWarnings())
			e(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
	}
	//endregion
}
