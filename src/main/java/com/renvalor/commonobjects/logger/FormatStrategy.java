/*
 * Turns each log call into one line of time, level name, tag and message joined by " | ", then
 * passes it to the wrapped LogStrategy with the original priority and tag.
 */
package com.renvalor.commonobjects.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.orhanobut.logger.LogStrategy;
import com.renvalor.commoninterfaces.logger.LogLevel;
import com.renvalor.commonobjects.datetime.HRDateTime;

public class FormatStrategy implements com.orhanobut.logger.FormatStrategy
{
    private static final String SEPARATOR = " | ";
    private LogStrategy logStrategy;

    FormatStrategy(final LogStrategy logStrategy)
    {
        this.logStrategy = logStrategy;
    }

    @Override
    public void log(int priority, @Nullable String tag, @NonNull String message)
    {
        final String timeString = HRDateTime.now().toISO8601();
        final String levelString = LogLevel.fromPriority(priority).toString();
        // Newlines become " - " so each entry stays on one line, which the file output writes one
        // per line. A null tag appears as the text null.
        final String newMessage = message.replace("\n", " - ");
        logStrategy.log(priority, tag, timeString + SEPARATOR +
                                       levelString + SEPARATOR +
                                       tag + SEPARATOR +
                                       newMessage);
    }
}
