/*
 * Adds no-argument callbacks for GPS being enabled and disabled to the location-change callback.
 */
package com.renvalor.commoninterfaces.location;

public interface LocationAndGpsStatusListener extends QuickLocationListener {
    void onGPSEnabled();
    void onGPSDisabled();
}
