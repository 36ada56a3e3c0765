/*
 * Lazily creates one LogNo on the first get() and returns it from then on.
 */
package com.renvalor.tagdecoders.logger;

public class Logger {

    private static ILog instance = null;

    private Logger(){}

    public static ILog get(){
        if(instance == null) {
            instance = new LogNo();
        }
        return instance;
    }
}
