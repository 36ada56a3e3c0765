/*
 * Adds one no-argument callback for a change in a location provider's enabled state.
 */
package com.renvalor.commoninterfaces.location;

public interface LocationAndProviderStatusChangedListener extends QuickLocationListener {
    void onLocationProviderEnabledChanged();
}
