/*
 * Level that overrides nothing, so every priority and both log overloads behave as in the base
 * class.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.logger.LogLevel;

@SuppressWarnings({ "unused", "WeakerAccess" })
class LoggerLevelVerbose extends LoggerLevel {
	// region construction and initialization
	LoggerLevelVerbose(@NonNull final Context context) {
		super(context);
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public LogLevel getLogLevel() {
		return LogLevel.VERBOSE;
	}
	//endregion
}
