/*
 * Recomputes a dependent question's enabled state whenever a question it depends on changes. Each
 * dependent exposes one EnabledDependencies record, which is updated first.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.EnabledDependencies;

import java.util.Collections;
import java.util.List;

public class EnabledDependencyMap extends DependencyMap<DynamicQuestion, EnabledDependencies> {
    public EnabledDependencyMap(Context context) {
        super(context);
    }

    @Override
    protected List<EnabledDependencies> getDependenciesLookup(DynamicQuestion obj) {
        return Collections.singletonList(obj.getEnabledDependencies());
    }

    @Override
    protected void notifyDependencyChanged(int type, DynamicQuestion obj, EnabledDependencies dep) {
        // Runs after the new reference value has been stored in the question's enabled
        // dependencies.
        obj.recalcEnabledPropertyFromDependencies(context);
    }
}
