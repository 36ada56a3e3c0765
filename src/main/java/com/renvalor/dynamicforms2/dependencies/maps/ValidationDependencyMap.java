/*
 * Validation variant of the dependency map: a dependent may hold several ValidationDependencies,
 * and each one records every source value; changes trigger no callback on the dependent.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValidationDependentObject;

import java.util.ArrayList;
import java.util.List;

public class ValidationDependencyMap extends DependencyMap<IValidationDependentObject, ValidationDependencies>
{
	public ValidationDependencyMap(Context context)
	{
		super(context);
	}

	@Override
	protected List<ValidationDependencies> getDependenciesLookup(IValidationDependentObject dependentObject)
	{
		// Copies the dependent's list into a new ArrayList before the map iterates it.
		return new ArrayList<>(dependentObject.getValidationDependenciesSet());
	}

	@Override
	protected void notifyDependencyChanged(int frameworkType, IValidationDependentObject dependentObject, ValidationDependencies dependency)
	{
	}
}
