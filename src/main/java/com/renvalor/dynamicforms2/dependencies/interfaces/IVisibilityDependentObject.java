package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;

/**
 * Object whose visibility depends on the values of other objects
 */
public interface IVisibilityDependentObject extends IDependentObject
{
	/**
	 * Object whose visibility depends on the values of other objects.
	 */
	boolean hasVisibilityDependency();
	VisibilityDependencies getVisibilityDependency();

	/**
	 * Receives the result of VisibilityDependencies.isVisible().
	 */
	void onVisibilityFromDependencyCalculated(boolean visible);
}
