package com.renvalor.commonobjects.exceptions;

import com.renvalor.commonobjects.logger.Logger;

/**
 * RuntimeException signalling that an illegal condition has been met.
 * It is logged before being thrown.
 */
public class IllegalConditionException extends RuntimeException {
    private IllegalConditionException(String message) {
        super(message);
    }

    private void log() {
        Logger.Log(this);
    }

    public static void throwNew() {
        throwNew("");
    }

    /**
     * The message is always built with String.format, so a '%' in a format with no matching params
     * throws before logging.
     */
    public static void throwNew(String format, Object... params) {
        IllegalConditionException err = new IllegalConditionException(String.format(format, params));
        // Logs before throwing so the condition is recorded even if a caller swallows the
        // exception.
        err.log();
        throw err;
    }
}
