/*
 * Reports an int id's visibility flag, optionally with its parent's id.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

public interface IStateVisibilityObserver {
    void onVisibilityChanged(int id, boolean visibleStatus);

    void onVisibilityChanged(int parentId, int id, boolean visibleStatus);
}
