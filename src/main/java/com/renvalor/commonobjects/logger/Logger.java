/*
 * Static logging front end over the com.orhanobut.logger library. Each public Log* call captures
 * stack frames at a depth set by a trace-level constant, checks the tag with LogManager's logger
 * configuration, and passes the call to the singleton's current LoggerLevel, whose subclass
 * decides whether that priority is printed. initialize must run first to create the singleton, and
 * start must run before any logging so that the level object exists. start reads the configured
 * LogLevel and registers the adapters from LogAdapterFactory; stop swaps in the level that drops
 * everything and clears the library's adapters.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.logger.LogLevel;
import com.renvalor.commonobjects.error.errorInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class Logger {
	// region constants
	public static final int NO_TRACE_ELEMENT = 0;
	/**
	 * Selects every frame from CALLER_STACK_TRACE_FIRST_ELEMENT_INDEX to the bottom of the stack.
	 */
	public static final int ALL_TRACE_ELEMENT = -1;
	/**
	 * Selects the single frame at CALLER_STACK_TRACE_FIRST_ELEMENT_INDEX;
	 * getStackTraceForInternalDeep also falls into this branch for any value other than the two
	 * above.
	 */
	public static final int SIGNIFICANT_TRACE_ELEMENT = -2;

	/**
	 * Source-only annotation that lets lint restrict the int trace arguments to the three
	 * constants; the compiled code does not check it at run time.
	 */
	@IntDef(value = {
		NO_TRACE_ELEMENT,
		ALL_TRACE_ELEMENT,
		SIGNIFICANT_TRACE_ELEMENT
	})
	@Retention(RetentionPolicy.SOURCE)
	@interface TraceLevel
	{}

	/**
	 * Tag for exception logs; LoggerLevel.log appends the exception's class name to it.
	 */
	private static final String EXCEPTION_TAG = "EXCEPTION";

	/**
	 * Index into the array from Thread.getStackTrace(); the frames above it belong to the
	 * stack-walking calls, getStackTraceForInternalDeep and the public Log* method. This only
	 * holds while each public method calls getStackTraceForInternalDeep directly, because an extra
	 * wrapper call would shift which frame this index selects.
	 */
	private static final int CALLER_STACK_TRACE_FIRST_ELEMENT_INDEX = 4;
	//endregion

	// region fields
	private static Logger instance;

	/**
	 * Current level strategy that every log call goes through; it stays null until start or stop
	 * assigns it.
	 */
	private LoggerLevel loggerLevel;
	//endregion

	// region construction and initialization
	private Logger() {
	}

	/**
	 * Returns whatever initialize last stored; it creates nothing itself, so it returns null
	 * before initialize has run.
	 */
	@NonNull
	public static Logger get() {
		return instance;
	}

	/**
	 * Replaces the singleton with a fresh Logger and ignores the context; the new instance has no
	 * level until start is called on it.
	 */
	static void initialize(@NonNull final Context context) {
		instance = new Logger();
	}

	/**
	 * Only stops the existing instance, which drops all output and clears the adapters; it neither
	 * creates a new instance nor restarts logging.
	 */
	static void reinitialize(@NonNull final Context context) {
		if (instance != null)
			instance.stop(context);
	}

	/**
	 * Calling stop first clears the library's adapters, so a repeated start does not register the
	 * same adapters a second time and print every message twice.
	 */
	void start(@NonNull final Context context) {
		stop(context);

		// creazione del logger con il livello in base alla configurazione
		loggerLevel = factoryLoggerLevel(context, LogManager.get().getLoggerConfig().getLogLevel());

		// The adapters are added to the library's global Logger; priority filtering has already
		// taken place in loggerLevel before a message reaches them.
		for (final com.orhanobut.logger.LogAdapter nextLogAdapter : LogAdapterFactory.getLogAdapters(context))
			com.orhanobut.logger.Logger.addLogAdapter(nextLogAdapter);
	}

	/**
	 * The UNSPECIFIED level drops every call, so nothing is printed between stop and the next
	 * start.
	 */
	void stop(@NonNull final Context context) {
		loggerLevel = factoryLoggerLevel(context, LogLevel.UNSPECIFIED);

		com.orhanobut.logger.Logger.clearLogAdapters();
	}

	/**
	 * Maps a LogLevel onto its LoggerLevel subclass, passing the context to its constructor; a
	 * null logLevel makes the switch throw NullPointerException.
	 */
	@NonNull
	private LoggerLevel factoryLoggerLevel(@NonNull final Context context, final LogLevel logLevel) {
		LoggerLevel result;

		switch (logLevel) {
			case VERBOSE:
				result = new LoggerLevelVerbose(context);
				break;
			case DEBUG:
				result = new LoggerLevelDebug(context);
				break;
			case INFORMATION:
				result = new LoggerLevelInformation(context);
				break;
			case WARNING:
				result = new LoggerLevelWarning(context);
				break;
			case ERROR:
				result = new LoggerLevelError(context);
				break;
			case CRITICAL:
				result = new LoggerLevelCritical(context);
				break;
			// UNSPECIFIED and any value not listed above get the level that discards everything.
			default:
				result = new LoggerLevelUnspecified(context);
				break;
		}

		return result;
	}
	//endregion

	// region log static interface
	private static StackTraceElement[] getStackTraceForInternalDeep(@TraceLevel final int traceForInternalDeep) {
		// A null result tells buildMessage to add no STACKTRACE section at all.
		if (traceForInternalDeep == NO_TRACE_ELEMENT)
			return null;

		final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

		// For example, with 10 frames, ALL_TRACE_ELEMENT copies indices 4 to 9 (six frames), while
		// the single-frame branch returns only index 4.
		return (traceForInternalDeep == ALL_TRACE_ELEMENT)
			? Arrays.copyOfRange(stackTrace, CALLER_STACK_TRACE_FIRST_ELEMENT_INDEX, stackTrace.length)
			: new StackTraceElement[]{ stackTrace[CALLER_STACK_TRACE_FIRST_ELEMENT_INDEX] };
	}

	//region log messaggio e descrittore (stacktrace calcolato)
	public static void Log(final String tag, @NonNull final errorInfo errors) {
		// IErrorInfo overloads choose their priority from the contents of the error object:
		// errors, then warnings, then information.
		LogForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, errors);
	}

	public static void LogWithDescriptor(final String tag, final String descriptor, @NonNull final errorInfo errors) {
		LogForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, errors);
	}

	/**
	 * The tag gate runs after the stack trace has already been captured by the caller; a null
	 * context is passed on to errorInfo.toString.
	 */
	private static void LogForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final errorInfo errors) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.log(tag, traceElements, descriptor, errors, null);
	}

	/**
	 * Same as the overload without a context, but the context is forwarded to errorInfo.toString.
	 */
	public static void Log(final String tag, @NonNull final errorInfo errors, @Nullable final Context context) {
		LogForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, errors, context);
	}

	public static void LogWithDescriptor(final String tag, final String descriptor, @NonNull final errorInfo errors, @Nullable final Context context) {
		LogForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, errors, context);
	}

	private static void LogForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final errorInfo errors, @Nullable final Context context) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.log(tag, traceElements, descriptor, errors, context);
	}

	/**
	 * Exceptions always carry the full stack below the caller.
	 */
	public static void Log(@NonNull final Exception loggableException) {
		LogForInternalStackTraceDeep(getStackTraceForInternalDeep(ALL_TRACE_ELEMENT), null, loggableException);
	}

	/**
	 * Unlike the other paths, this one skips the isLoggable tag check, so only the level object
	 * can suppress exceptions.
	 */
	private static void LogForInternalStackTraceDeep(@Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, @NonNull final Exception loggableException) {
		get().loggerLevel.log(EXCEPTION_TAG, traceElements, descriptor, loggableException);
	}
	//endregion

	//region log verbose messaggio e formattazione (stacktrace calcolato)
	public static void LogVerbose(final String tag, final String message, Object... formatArgs) {
		// Each priority group below follows the same pattern: the public methods capture the
		// significant frame, and the private method checks the tag and calls the matching level
		// method.
		LogVerboseForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogVerboseWithDescriptor(final String tag, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogVerboseForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	/**
	 * The level subclass may override v with an empty body, which silently drops the message.
	 */
	private static void LogVerboseForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.v(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion

	// region log debug messaggio e formattazione (stacktrace calcolato)
	public static void LogDebug(final String tag, final String message, Object... formatArgs) {
		LogDebugForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogDebugWithDescriptor(final String tag, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogDebugForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	/**
	 * Lets the caller choose the trace depth, including NO_TRACE_ELEMENT to skip the frame capture
	 * entirely.
	 */
	public static void LogDebug(final String tag, @TraceLevel final int traceForInternalDeep, final String message, Object... formatArgs) {
		LogDebugForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(traceForInternalDeep), null, message, formatArgs);
	}

	public static void LogDebugWithDescriptor(final String tag, @TraceLevel final int traceForInternalDeep, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogDebugForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(traceForInternalDeep), descriptor, message, formatArgs);
	}

	/**
	 * Reached by all four LogDebug overloads; only the depth of traceElements differs between
	 * them.
	 */
	private static void LogDebugForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.d(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion

	//region log information messaggio e formattazione (stacktrace calcolato)
	public static void LogInformation(final String tag, final String message, Object... formatArgs) {
		LogInformationForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogInformationWithDescriptor(final String tag, final String descriptor, final String message, Object... formatArgs) {
		LogInformationForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	private static void LogInformationForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.i(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion

	//region log warning messaggio e formattazione (stacktrace calcolato)
	public static void LogWarning(final String tag, final String message, Object... formatArgs) {
		LogWarningForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogWarningWithDescriptor(final String tag, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogWarningForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	private static void LogWarningForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.w(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion

	//region log error messaggio e formattazione (stacktrace calcolato)
	public static void LogError(final String tag, final String message, Object... formatArgs) {
		LogErrorForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogErrorWithDescriptor(final String tag, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogErrorForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	private static void LogErrorForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.e(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion

	//region log critical messaggio e formattazione (stacktrace calcolato)
	public static void LogCritical(final String tag, final String message, Object... formatArgs) {
		LogCriticalForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), null, message, formatArgs);
	}

	public static void LogCriticalWithDescriptor(final String tag, @Nullable final String descriptor, final String message, Object... formatArgs) {
		LogCriticalForInternalStackTraceDeep(tag, getStackTraceForInternalDeep(SIGNIFICANT_TRACE_ELEMENT), descriptor, message, formatArgs);
	}

	/**
	 * Critical messages go to the level's c method, which the base LoggerLevel sends to the
	 * library's wtf priority.
	 */
	private static void LogCriticalForInternalStackTraceDeep(final String tag, @Nullable final StackTraceElement[] traceElements, @Nullable final String descriptor, final String message, Object... formatArgs) {
		if (LogManager.get().getLoggerConfig().isLoggable(tag))
			get().loggerLevel.c(tag, traceElements, descriptor, message, formatArgs);
	}
	//endregion
	//endregion
}
