/*
 * Contract for an object whose enabled state is computed from its dependencies and handed back
 * through a callback.
 */
package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;

public interface IEnabledDependentObject extends IDependentObject
{
	EnabledDependencies getEnabledDependencies();
	boolean hasEnabledDependency();
	void onEnabledFromDependenciesCalculated(boolean enabled);
}
