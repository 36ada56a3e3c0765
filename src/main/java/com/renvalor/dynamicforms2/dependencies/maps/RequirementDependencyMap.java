/*
 * Requirement variant of the dependency map: source values are recorded into each dependent's
 * single RequirementDependencies object, while a change triggers no callback because
 * notifyDependencyChanged has no body.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IRequirementDependentObject;

import java.util.Collections;
import java.util.List;

public class RequirementDependencyMap extends DependencyMap<IRequirementDependentObject, RequirementDependencies>
{
	public RequirementDependencyMap(Context context)
	{
		super(context);
	}

	@Override
	protected List<RequirementDependencies> getDependenciesLookup(IRequirementDependentObject dependentObject)
	{
		// One requirement dependency object per dependent, wrapped as a one-element list.
		return Collections.singletonList(dependentObject.getRequirementDependencies());
	}

	@Override
	protected void notifyDependencyChanged(int frameworkType, IRequirementDependentObject dependentObject, RequirementDependencies dependency)
	{
	}
}
