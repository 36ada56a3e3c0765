/*
 * Base level strategy: it builds a single text from descriptor, formatted message and optional
 * stack frames, and sends it to com.orhanobut.logger at the matching priority. Each subclass keeps
 * only the priorities it allows by overriding the others with empty bodies. The two log overloads
 * call v/d/i/w/e/c through dynamic dispatch, so those overrides filter them as well.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.logger.ILoggerLevel;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Every priority is enabled here; a subclass suppresses a priority by overriding its method with
 * an empty body.
 */
@SuppressWarnings({ "unused", "WeakerAccess" })
abstract class LoggerLevel implements ILoggerLevel {
	// region constants
	private static final String EMPTY_TRACE_ELEMENT = "---MISSING TRACE---";
	//endregion

	// region construction and configuration
	LoggerLevel(@NonNull final Context context) {
	}
	//endregion

	// region message building
	@NonNull
	private String buildMessage(@Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @Nullable final String message, Object... formatArgs) {
		// Example: descriptor "DB", message "n=%d", args {3} and two frames give "[DB] n=3", then
		// "\nSTACKTRACE:\n", then the two frame strings passed to StringUtilities.join with a
		// newline-and-two-tabs separator. A null message gives an empty message part.
		StringBuilder result = new StringBuilder();

		// appendo la descrizione
		result.append((descriptor != null) ? "[" + descriptor + "] " : "");

		// appendo il messaggio
		result.append((message != null)
			? ((formatArgs != null) && (formatArgs.length > 0))
			? String.format(message, formatArgs)
			: message
			: "");

		// se previsto appendo lo stacktrace
		if (traceElements != null) {
			// String.format is applied only when there are arguments, so a message holding a
			// literal '%' and no arguments is appended unchanged instead of being parsed.
			List<String> stackTrace = new ArrayList<>();

			// Null frames are replaced by the placeholder text, so there is still one line for
			// each array slot.
			for (StackTraceElement nextStackTraceElement : traceElements)
				stackTrace.add((nextStackTraceElement != null) ? nextStackTraceElement.toString() : EMPTY_TRACE_ELEMENT);

			result.append("\nSTACKTRACE:\n");
			// An empty, non-null array still prints the header followed by the placeholder.
			result.append((stackTrace.size() > 0) ? StringUtilities.join("\n\t\t", stackTrace) : EMPTY_TRACE_ELEMENT);
		}

		return result.toString();
	}
	//endregion

	// region ILoggerLevel implementation
	@Override
	public void v(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		// Sets the tag the library applies to the log call that follows, so it must come directly
		// before that call.
		com.orhanobut.logger.Logger.t(tag);
		com.orhanobut.logger.Logger.v(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void d(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		com.orhanobut.logger.Logger.t(tag);
		com.orhanobut.logger.Logger.d(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void i(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		com.orhanobut.logger.Logger.t(tag);
		com.orhanobut.logger.Logger.i(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void w(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		com.orhanobut.logger.Logger.t(tag);
		com.orhanobut.logger.Logger.w(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void e(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		com.orhanobut.logger.Logger.t(tag);
		com.orhanobut.logger.Logger.e(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void c(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, String message, Object... formatArgs) {
		com.orhanobut.logger.Logger.t(tag);
		// Critical messages are printed at the library's wtf priority.
		com.orhanobut.logger.Logger.wtf(buildMessage(traceElements, descriptor, message, formatArgs));
	}

	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final IErrorInfo errorInfo, @Nullable final Context logFileContext) {
		// Error text is passed as the message with no format arguments, so any '%' it contains is
		// not parsed; the call goes to the subclass's e/w/i, which may drop it.
		if (errorInfo.hasErrors())
			e(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
		else if (errorInfo.hasWarnings())
			w(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
		else
			i(tag, traceElements, descriptor, errorInfo.toString(logFileContext));
	}

	@Override
	public void log(@NonNull final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final Exception loggableException) {
		// For example, tag "EXCEPTION" and an IllegalStateException give the tag "EXCEPTION :
		// java.lang.IllegalStateException"; a null localized message becomes empty text in
		// buildMessage.
		e(tag + " : " + loggableException.getClass().getCanonicalName(), traceElements, descriptor, loggableException.getLocalizedMessage());
	}
	//endregion
}
