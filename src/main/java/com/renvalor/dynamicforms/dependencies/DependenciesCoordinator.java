/*
 * Holds five dependency maps: visibility, enabled, requirement, value and validation. All five are
 * built from the same Context. Each register method passes its pair to one map.
 * detectCircularDependencies then asks each map in turn to check for cycles. It only sees pairs
 * registered before it runs, so call it after every dependency is registered.
 */
package com.renvalor.dynamicforms.dependencies;

import android.content.Context;

import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.dependencies.maps.EnabledDependencyMap;
import com.renvalor.dynamicforms.dependencies.maps.RequirementDependencyMap;
import com.renvalor.dynamicforms.dependencies.maps.ValidationDependencyMap;
import com.renvalor.dynamicforms.dependencies.maps.ValueDependencyMap;
import com.renvalor.dynamicforms.dependencies.maps.VisibilityDependencyMap;
import com.renvalor.dynamicforms.interfaces.IDependentValueObject;
import com.renvalor.dynamicforms.interfaces.IDynamicObject;
import com.renvalor.dynamicforms.questions.exceptions.CircularDependencyException;

public class DependenciesCoordinator {

    /**
     * The maps are separate objects and the coordinator passes nothing between them; each cycle
     * check looks only at its own map's registrations.
     */
    private VisibilityDependencyMap visibilityDependencyMap;
    private EnabledDependencyMap enabledDependencyMap;
    private RequirementDependencyMap requirementDependencyMap;
    private ValueDependencyMap valueDependencyMap;
    private ValidationDependencyMap validationDependencyMap;

    public DependenciesCoordinator(Context context) {
        visibilityDependencyMap = new VisibilityDependencyMap(context);
        enabledDependencyMap = new EnabledDependencyMap(context);
        requirementDependencyMap = new RequirementDependencyMap(context);
        valueDependencyMap = new ValueDependencyMap(context);
        validationDependencyMap = new ValidationDependencyMap(context);
    }

    /**
     * Visibility and value accept wider activator types (IDynamicObject, IDependentValueObject),
     * while the enabled, requirement and validation methods take only a DynamicQuestion.
     */
    public void registerVisibilityDependency(IDynamicObject activatedBy, DynamicQuestion dependency) {
        visibilityDependencyMap.registerDependency(activatedBy, dependency);
    }

    public void registerEnabledDependency(DynamicQuestion activatedBy, DynamicQuestion dependency) {
        enabledDependencyMap.registerDependency(activatedBy, dependency);
    }

    public void registerRequirementDependency(DynamicQuestion activatedBy, DynamicQuestion dependency) {
        requirementDependencyMap.registerDependency(activatedBy, dependency);
    }

    public void registerValueDependency(IDependentValueObject activatedBy, DynamicQuestion dependency) {
        valueDependencyMap.registerDependency(activatedBy, dependency);
    }

    public void registerValidationDependency(DynamicQuestion activatedBy, DynamicQuestion dependency) {
        validationDependencyMap.registerDependency(activatedBy, dependency);
    }

    /**
     * Maps are checked in a fixed order. The first one that throws ends the call, so maps after it
     * go unchecked.
     */
    public void detectCircularDependencies() throws CircularDependencyException {
        visibilityDependencyMap.detectCircularDependency();
        enabledDependencyMap.detectCircularDependency();
        requirementDependencyMap.detectCircularDependency();
        valueDependencyMap.detectCircularDependency();
        validationDependencyMap.detectCircularDependency();
    }

}
