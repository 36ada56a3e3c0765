/*
 * Contract for an object that can carry several validation dependency sets, returned together as a
 * list.
 */
package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;

import java.util.List;

public interface IValidationDependentObject extends IDependentObject
{
	List<ValidationDependencies> getValidationDependenciesSet();
	boolean hasValidationDependency();
}
