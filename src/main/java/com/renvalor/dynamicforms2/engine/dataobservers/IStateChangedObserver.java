/*
 * Reports a state change by int id, optionally with an action code and a string value.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

public interface IStateChangedObserver {
    public void onStateChanged(int id, int action);

    public void onStateChanged(int id, int action, String value);

    public void onStateChanged(int id, String value);

    public void onStateChanged(int id);
}
