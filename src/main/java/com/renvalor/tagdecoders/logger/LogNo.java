/*
 * An ILog whose five methods all have empty bodies, so every message passed to it is dropped
 * without any output.
 */
package com.renvalor.tagdecoders.logger;

public class LogNo implements ILog {
    @Override
    public void d(String tag, String message) {
        
    }

    @Override
    public void v(String tag, String message) {

    }

    @Override
    public void w(String tag, String message) {

    }

    @Override
    public void i(String tag, String message) {

    }

    @Override
    public void e(String tag, String message) {

    }

}
