package com.renvalor.zinterfaces.controls;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * Interface for objects that provide data for ZStatusInfoView
 * <p>
 * To be used when the {@link ZStatusInfoView} needs to show some specific information that is provided by an underlying object implementing this interface
 */
public interface StatusInfoViewDataProvider {
    /**
     * Check if the provider is filled with valid data
     *
     * @return true if the data that this provider provides are valid
     */
    boolean isStatusInfoFilled();

    /**
     * Get the status info color
     *
     * @param context to retrieve the resources
     * @return the status information color
     */
    @ColorInt
    int getStatusInfoColor(Context context);

    /**
     * Get the status info icon
     *
     * @param context to retrieve the resources
     * @return the status information icon
     */
    int getStatusInfoIcon(Context context);

    /**
     * Get the status info title
     *
     * @param context to retrieve the resources
     * @return the status information title
     */
    CharSequence getStatusInfoTitle(Context context);

    /**
     * Get the status info message
     *
     * @param context to retrieve the resources
     * @return the status information message
     */
    CharSequence getStatusInfoMessage(Context context);
}
