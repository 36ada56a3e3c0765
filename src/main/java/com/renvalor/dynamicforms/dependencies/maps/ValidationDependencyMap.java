/*
 * Pushes changed values into every validation dependency record of a dependent question. A
 * question can hold several such records, unlike the single-record maps.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.ValidationDependencies;

import java.util.ArrayList;
import java.util.List;

public class ValidationDependencyMap extends DependencyMap<DynamicQuestion, ValidationDependencies> {
    public ValidationDependencyMap(Context context) {
        super(context);
    }

    @Override
    protected List<ValidationDependencies> getDependenciesLookup(DynamicQuestion obj) {
        // The set is copied into a list so the base class can iterate it; every element receives
        // the value.
        return new ArrayList<>(obj.getValidationDependenciesSet());
    }

    @Override
    protected void notifyDependencyChanged(int type, DynamicQuestion obj, ValidationDependencies dep) {
        // Non notifichiamo niente a nessuno quando una certa condizione viene verificata
    }
}
