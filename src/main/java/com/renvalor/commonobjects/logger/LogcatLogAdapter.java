/*
 * A LogAdapter subclass adding nothing; its constructor forwards the level and format strategy.
 */
package com.renvalor.commonobjects.logger;

import com.renvalor.commoninterfaces.logger.LogLevel;

public class LogcatLogAdapter extends LogAdapter {

    LogcatLogAdapter(LogLevel logLevel, FormatStrategy formatStrategy) {
        super(logLevel, formatStrategy);
    }

}
