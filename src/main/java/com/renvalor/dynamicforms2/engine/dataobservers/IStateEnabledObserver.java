/*
 * Reports an int id's enabled flag, optionally with its parent's id.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

public interface IStateEnabledObserver {
    void onEnabledStatusChanged(int id, boolean enabledStatus);

    void onEnabledStatusChanged(int parentId, int id, boolean enabledStatus);
}
