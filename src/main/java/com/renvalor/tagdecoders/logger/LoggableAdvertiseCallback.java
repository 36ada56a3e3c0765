/*
 * Wraps the platform advertise callback so that each start outcome is logged under the tag given
 * at construction and then passed on to the superclass handler. Subclasses that override these
 * methods and call super keep the logging. Messages go through Logger.get(), which here always
 * yields a LogNo, so the text is built but then discarded.
 */
package com.renvalor.tagdecoders.logger;

import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseSettings;

public class LoggableAdvertiseCallback extends AdvertiseCallback {

    private final String logTag;

    public LoggableAdvertiseCallback(String logTag) {
        super();
        this.logTag = logTag;
        Logger.get().v(logTag, "Constructor");
    }

    @Override
    public void onStartSuccess(AdvertiseSettings settingsInEffect) {
        // settingsInEffect must be non-null, since toString() is called on it directly while the
        // message is being built.
        Logger.get().v(logTag, "onStartSuccess<settingsInEffect=" + settingsInEffect.toString() + ">");
        super.onStartSuccess(settingsInEffect);
    }

    @Override
    public void onStartFailure(int errorCode) {
        Logger.get().v(logTag, "onStartFailure<errorCode="+startFailureErrorCodeToString(errorCode)+">");
        super.onStartFailure(errorCode);
    }

    /**
     * Puts the raw code in parentheses and appends the matching name and text; for example,
     * errorCode 3 yields "(3)ADVERTISE_FAILED_ALREADY_STARTED: ...". Codes outside 1 to 5 fall to
     * the default branch.
     */
    public final String startFailureErrorCodeToString(int errorCode){
        StringBuilder result = new StringBuilder();
        result.append("(").append(errorCode).append(")");
        switch (errorCode){
            case 1:
                result.append("ADVERTISE_FAILED_DATA_TOO_LARGE: Failed to start advertising as the advertise data to be broadcasted is larger than 31 bytes.");
                break;
            case 2:
                result.append("ADVERTISE_FAILED_TOO_MANY_ADVERTISERS: Failed to start advertising because no advertising instance is available.");
                break;
            case 3:
                result.append("ADVERTISE_FAILED_ALREADY_STARTED: Failed to start advertising as the advertising is already started.");
                break;
            case 4:
                result.append("ADVERTISE_FAILED_INTERNAL_ERROR: Operation failed due to an internal error.");
                break;
            case 5:
                result.append("ADVERTISE_FAILED_FEATURE_UNSUPPORTED: This feature is not supported on this platform.");
                break;
            default:
                result.append("ADVERTISE_FAILED_......??????????");
        }
        return result.toString();
    }
}
