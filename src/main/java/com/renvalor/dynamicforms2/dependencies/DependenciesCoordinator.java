/*
 * Groups one dependency map per rule kind (visibility, enabled, requirement, value, validation),
 * all built from the same Android Context. Each register method forwards a dependent/source pair
 * to its map only when the dependent carries a rule of that kind, so objects without such a rule
 * leave that map untouched. detectCircularDependencies and invalidateAllDependencies then act on
 * every map in turn, on whatever each map holds at the time of the call. The maps are independent
 * of one another and share no state here.
 */
package com.renvalor.dynamicforms2.dependencies;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.interfaces.IEnabledDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IRequirementDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValidationDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IVisibilityDependentObject;
import com.renvalor.dynamicforms2.dependencies.maps.EnabledDependencyMap;
import com.renvalor.dynamicforms2.dependencies.maps.RequirementDependencyMap;
import com.renvalor.dynamicforms2.dependencies.maps.ValidationDependencyMap;
import com.renvalor.dynamicforms2.dependencies.maps.ValueDependencyMap;
import com.renvalor.dynamicforms2.dependencies.maps.VisibilityDependencyMap;
import com.renvalor.dynamicforms2.exceptions.CircularDependencyException;

public class DependenciesCoordinator
{
    /**
     * One final map per rule kind, created once in the constructor, so every registration made
     * over the coordinator's lifetime accumulates in the same instances.
     */
    private final VisibilityDependencyMap visibilityDependencyMap;
    private final EnabledDependencyMap enabledDependencyMap;
    private final RequirementDependencyMap requirementDependencyMap;
    private final ValueDependencyMap valueDependencyMap;
    private final ValidationDependencyMap validationDependencyMap;

    public DependenciesCoordinator(Context context)
    {
        this.visibilityDependencyMap = new VisibilityDependencyMap(context);
        this.enabledDependencyMap = new EnabledDependencyMap(context);
        this.requirementDependencyMap = new RequirementDependencyMap(context);
        this.valueDependencyMap = new ValueDependencyMap(context);
        this.validationDependencyMap = new ValidationDependencyMap(context);
    }

    /**
     * A null visibility rule means the dependent has no expression for the source to drive, so the
     * pair is not registered.
     */
    public void registerVisibilityDependency(IVisibilityDependentObject visibilityDependentObject, IValueDependencyObject dependencyObject)
    {
        if (visibilityDependentObject.getVisibilityDependency() != null)
        {
            this.visibilityDependencyMap.registerDependency(visibilityDependentObject, dependencyObject);
        }
    }

    public void registerEnabledDependency(IEnabledDependentObject enabledDependentObject, IValueDependencyObject dependencyObject)
    {
        if (enabledDependentObject.getEnabledDependencies() != null)
        {
            this.enabledDependencyMap.registerDependency(enabledDependentObject, dependencyObject);
        }
    }

    public void registerRequirementDependency(IRequirementDependentObject requirementDependentObject, IValueDependencyObject dependencyObject)
    {
        if (requirementDependentObject.getRequirementDependencies() != null)
        {
            this.requirementDependencyMap.registerDependency(requirementDependentObject, dependencyObject);
        }
    }

    public void registerValueDependency(IValueDependentObject valueDependentObject, IValueDependencyObject dependencyObject)
    {
        if (valueDependentObject.getValueDependencies() != null)
        {
            this.valueDependencyMap.registerDependency(valueDependentObject, dependencyObject);
        }
    }

    /**
     * Validation rules come as a set rather than a single object; a null set and an empty set are
     * both skipped, since neither holds any rule to re-check.
     */
    public void registerValidationDependency(IValidationDependentObject validationDependentObject, IValueDependencyObject dependencyObject)
    {
        if ((validationDependentObject.getValidationDependenciesSet() != null)
                && (!validationDependentObject.getValidationDependenciesSet().isEmpty()))
        {
            this.validationDependencyMap.registerDependency(validationDependentObject, dependencyObject);
        }
    }

    /**
     * The checks run in a fixed order: visibility, enabled, requirement, value, validation. The
     * first map that throws CircularDependencyException ends the sequence, so the maps after it
     * are not checked in that call.
     */
    public void detectCircularDependencies() throws CircularDependencyException
    {
        this.visibilityDependencyMap.detectCircularDependency();
        this.enabledDependencyMap.detectCircularDependency();
        this.requirementDependencyMap.detectCircularDependency();
        this.valueDependencyMap.detectCircularDependency();
        this.validationDependencyMap.detectCircularDependency();
    }

    /**
     * Calls invalidateDependencies on each map in the same fixed order as the circular check; no
     * checked exception is declared, so every map is reached unless one throws an unchecked
     * exception.
     */
    public void invalidateAllDependencies()
    {
        this.visibilityDependencyMap.invalidateDependencies();
        this.enabledDependencyMap.invalidateDependencies();
        this.requirementDependencyMap.invalidateDependencies();
        this.valueDependencyMap.invalidateDependencies();
        this.validationDependencyMap.invalidateDependencies();
    }

}
