/*
 * Adapter type whose package-private constructor passes a LogLevel and a FormatStrategy to its
 * LogAdapter base class and adds no behaviour of its own.
 */
package com.renvalor.commonobjects.logger;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.logger.LogLevel;

@SuppressWarnings("unused")
public class WebSocketLogAdapter extends LogAdapter
{
	// region construction and configuration
	WebSocketLogAdapter(@NonNull final LogLevel level, @NonNull final FormatStrategy formatStrategy) {
		super(level, formatStrategy);
	}
	//endregion
}
