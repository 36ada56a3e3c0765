/*
 * Level that keeps only critical output: v, d, i, w and e are empty, while the inherited c still
 * prints at the library's wtf priority. Error objects are printed through c only when they contain
 * errors. Exceptions go through the inherited log overload to e, which is empty here, so they are
 * dropped at this level.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.logger.LogLevel;

/**
 * Leaving c as the only inherited priority makes it the single path that reaches the library.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelCritical extends LoggerLevel {
	// region construction and initialization
	LoggerLevelCritical(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.CRITICAL;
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

	// Warnings-only and information-only error objects produce no output here.
	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final IErrorInfo errorInfo, @Nullable final Context logFileContext) {
		if (errorInfo.hasErrors())
			c(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
	}
	//endregion
}
