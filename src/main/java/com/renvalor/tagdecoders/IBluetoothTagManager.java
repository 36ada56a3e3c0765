package com.renvalor.tagdecoders;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;

/**
 * Contract for a Bluetooth badge source: register the reading callback, check features, then start
 * and stop the manager.
 */
public interface IBluetoothTagManager {

    /**
     * Receives every badge read over Bluetooth; set it before start so no read goes unhandled.
     */
    void setOnBluetoothTagReaderTagReadingCompleted(final IBluetoothTagReader.OnTagReadingCompleted callback);
    /**
     * Verify if the caller is running with all features needed to works on.
     *
     * @param context
     * @return true if has all features to works on. */
    boolean hasSystemFeatures(Context context);
    /** Start the manager.
     * @param context
     * @param out_error
     * @return true if started; otherwise false. */
    boolean start(final Context context, errorInfo out_error);
    /**  Stops the manager. */
    void stop();

}
