/*
 * Reports an int id's validity flag together with the validation dependencies involved.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;

public interface IStateValidityObserver {
    void onValidityChanged(int id, boolean validity, ValidationDependencies validationDependencies);
}
