/*
 * Five log levels, each taking a tag and a message, behind one interface.
 */
package com.renvalor.tagdecoders.logger;

public interface ILog {
    void v(String tag, String message);
    void w(String tag, String message);
    void d(String tag, String message);
    void i(String tag, String message);
    void e(String tag, String message);
}
