package com.renvalor.dynamicforms2.dependencies.interfaces;

/**
 * Interface for a dependent object
 * Its children classes handle specific type of dependencies
 * e.g. {@link IVisibilityDependentObject} handles {@link com.renvalor.dynamicforms2.dependencies.VisibilityDependencies}
 */
public interface IDependentObject
{
}
