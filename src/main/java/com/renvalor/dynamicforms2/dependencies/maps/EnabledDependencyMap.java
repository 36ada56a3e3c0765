/*
 * Enabled-state variant of the dependency map: each dependent has one EnabledDependencies object,
 * and every source change passes its isEnabled result to the dependent's callback. Circular
 * checking stays off.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IEnabledDependentObject;

import java.util.Collections;
import java.util.List;

public class EnabledDependencyMap extends DependencyMap<IEnabledDependentObject, EnabledDependencies>
{
	public EnabledDependencyMap(Context context)
	{
		super(context);
	}

	@Override
	protected List<EnabledDependencies> getDependenciesLookup(IEnabledDependentObject dependentObject)
	{
		return Collections.singletonList(dependentObject.getEnabledDependencies());
	}

	@Override
	protected void notifyDependencyChanged(int frameworkType, IEnabledDependentObject dependentObject, EnabledDependencies dependency)
	{
		// The source's framework type is ignored; only the computed enabled flag is passed on.
		dependentObject.onEnabledFromDependenciesCalculated(dependency.isEnabled());
	}

}
