/*
 * Level that drops verbose messages and keeps every other priority, along with both inherited log
 * overloads.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.logger.LogLevel;

@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelDebug extends LoggerLevel {
	// region construction and initialization
	LoggerLevelDebug(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.DEBUG;
	}

	// The empty body makes verbose calls, and only those, disappear at this level.
	@Override
	public void v(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
	}
	//endregion
}
