/*
 * Routes value changes into each dependent question's single RequirementDependencies record.
 * Nothing is recalculated here; the change only updates the stored reference value.
 */
package com.renvalor.dynamicforms.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.RequirementDependencies;

import java.util.Collections;
import java.util.List;

public class RequirementDependencyMap extends DependencyMap<DynamicQuestion, RequirementDependencies> {
    public RequirementDependencyMap(Context context) {
        super(context);
    }

    @Override
    protected List<RequirementDependencies> getDependenciesLookup(DynamicQuestion obj) {
        return Collections.singletonList(obj.getRequirementDependencies());
    }

    @Override
    protected void notifyDependencyChanged(int type, DynamicQuestion obj, RequirementDependencies dep) {
    }
}
