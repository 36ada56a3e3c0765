/*
 * Contract for an analytics backend that logs named events and sets user properties.
 */
package com.renvalor.platformapis.interfaces;

import android.os.Bundle;

public interface IAnalyticsApisInterface
{
    void logEvent(String eventName, Bundle args);

    void setUserProperty(String name, String value);
}
