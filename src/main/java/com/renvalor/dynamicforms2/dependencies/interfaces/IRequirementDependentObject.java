/*
 * Contract for an object that exposes its requirement dependencies and reports whether it has any.
 */
package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;

public interface IRequirementDependentObject extends IDependentObject
{
	RequirementDependencies getRequirementDependencies();
	boolean hasRequirementDependency();
}
