/*
 * Level that drops verbose and debug messages and keeps information and above; an error object
 * with neither errors nor warnings still prints through the inherited i.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.logger.LogLevel;

@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelInformation extends LoggerLevel {
	// region construction and initialization
	LoggerLevelInformation(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.INFORMATION;
	}

	// v and d are emptied, while i, w, e, c and both log overloads are inherited.
	@Override
	public void v(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}

	@Override
	public void d(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}
	//endregion
}
