/*
 * Visibility variant of the dependency map: each dependent has one VisibilityDependencies object,
 * and every source change passes its isVisible result to the dependent's callback.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IVisibilityDependentObject;

import java.util.Collections;
import java.util.List;

public class VisibilityDependencyMap extends DependencyMap<IVisibilityDependentObject, VisibilityDependencies>
{
	public VisibilityDependencyMap(Context context)
	{
		super(context);
	}

	@Override
	protected List<VisibilityDependencies> getDependenciesLookup(IVisibilityDependentObject dependentObject)
	{
		return Collections.singletonList(dependentObject.getVisibilityDependency());
	}

	@Override
	protected void notifyDependencyChanged(int frameworkType, IVisibilityDependentObject dependentObject, VisibilityDependencies dependency)
	{
		dependentObject.onVisibilityFromDependencyCalculated(dependency.isVisible());
	}

	@Override
	protected boolean canCauseCircularDependency()
	{
		// Circular detection is on, but a cycle is found only through dependents that are also
		// value sources, since the search follows only those.
		return true;
	}
}
