/*
 * Reports a new value with a parent id; one overload adds forceExecute.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

public interface IStateValueObserver {
    void onValueChanged(int id, Object newValue, int parentId);

    void onValueChanged(int id, Object newValue, int parentId, boolean forceExecute);
}
