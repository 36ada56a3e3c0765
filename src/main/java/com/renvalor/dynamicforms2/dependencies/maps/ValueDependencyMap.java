/*
 * Value variant of the dependency map: when a source changes, each dependent's ValueDependencies
 * yields a Variant, which the dependent converts and receives as its new value along with the
 * source's framework type. Because dependents can themselves be sources, circular dependency
 * detection is turned on.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDescriptionObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ValueDependencyMap extends DependencyMap<IValueDependentObject, ValueDependencies>
{
	public ValueDependencyMap(Context context)
	{
		super(context);
	}

	@Override
	protected List<ValueDependencies> getDependenciesLookup(IValueDependentObject dependentObject)
	{
		// Each dependent has one ValueDependencies; the singleton list is never null, so
		// notifyValue here iterates it without a null check.
		return Collections.singletonList(dependentObject.getValueDependencies());
	}

	@Override
	public void setInitialValue(IValueDependencyObject valueDependencyObject, IValueDescriptionObject value)
	{
		notifyValue(valueDependencyObject, value, false);
	}

	@Override
	public void onValueChanged(IValueDependencyObject valueDependency, IValueDescriptionObject value)
	{
		notifyValue(valueDependency, value, true);
	}

	@Override
	protected void notifyValue(IValueDependencyObject valueObject, IValueDescriptionObject value, boolean notify)
	{
		HashSet<IValueDependentObject> dependentObjects = get(valueObject);
		if (null != dependentObjects)
		{
			for (IValueDependentObject dependentObject : dependentObjects)
			{
				for (ValueDependencies dependencies : getDependenciesLookup(dependentObject))
				{
					dependencies.setDependencyReferenceValue(valueObject.getId(), value, valueObject.getFrameworkType());
					if (notify)
					{
						notifyDependencyChanged(valueObject.getFrameworkType(), dependentObject, dependencies);
					}
				}
			}
		}
	}

	@Override
	protected void notifyDependencyChanged(int frameworkType, IValueDependentObject dependentObject, ValueDependencies dependency)
	{
		// A null Variant, or one whose isNull is true, leaves the dependent untouched.
		Variant variant = dependency.getValue();
		if (variant != null)
		{
			// A Variant the dependent cannot convert is printed and dropped; the dependent keeps
			// its old value and the loop goes on to the other dependents.
			try
			{
				if (!variant.isNull())
				{
					dependentObject.onValueFromDependencyCalculated(frameworkType, dependentObject.getValueFromVariant(variant));
				}
			} catch (Variant.InvalidInternalTypeException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	protected boolean canCauseCircularDependency()
	{
		// Dependents may also be sources, so a value can feed back into its own source.
		return true;
	}
}
