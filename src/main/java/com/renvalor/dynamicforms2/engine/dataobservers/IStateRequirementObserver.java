/*
 * Reports a changed requirement status for the element with an int id.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

public interface IStateRequirementObserver {
    void onRequirementChanged(int id, boolean status);
}
