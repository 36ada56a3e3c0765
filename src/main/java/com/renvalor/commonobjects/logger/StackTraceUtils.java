/*
 * Builds a text stack trace of the current thread: each frame's toString is collected, the first
 * three frames and the last frame are removed, and the rest is joined under a STACKTRACE header.
 */
package com.renvalor.commonobjects.logger;

import androidx.annotation.NonNull;

import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class StackTraceUtils {
	// region stack trace utilities
	@NonNull
	public static String getCurrentStackTrace() {
		List<String> stackTrace = new ArrayList<>();

		for (StackTraceElement nextStackTraceElement : Thread.currentThread().getStackTrace())
			stackTrace.add((nextStackTraceElement != null) ? nextStackTraceElement.toString() : "");

		// For example, 10 frames keep indices 3 to 8, which is six lines; with fewer than four
		// frames subList rejects the range and throws.
		stackTrace = stackTrace.subList(3, stackTrace.size() - 1);

		StringBuilder result = new StringBuilder();

		result.append("STACKTRACE:\n");
		result.append((stackTrace.size() > 0) ? StringUtilities.join("\n\t\t", stackTrace) : "");

		return result.toString();
	}
	//endregion
}
