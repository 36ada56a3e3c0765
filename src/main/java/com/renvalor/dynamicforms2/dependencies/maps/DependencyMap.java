/*
 * Links value sources to the objects that depend on them, for one kind of dependency chosen by the
 * subclass. registerDependency subscribes the map as the source's listener and files the dependent
 * under that source, relying on the source's equals and hashCode as the key. When a source reports
 * a value, the map writes it into each dependent's dependency objects, and on a change also asks
 * the subclass to push the result to the dependent. invalidateDependencies pushes every result
 * again, and detectCircularDependency searches for cycles when the subclass allows it.
 */
package com.renvalor.dynamicforms2.dependencies.maps;

import android.content.Context;

import com.renvalor.dynamicforms2.dependencies.Dependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDescriptionObject;
import com.renvalor.dynamicforms2.exceptions.CircularDependencyException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DependencyMap<ObjectType extends IDependentObject, DependencyType extends Dependencies> extends HashMap<IValueDependencyObject, HashSet<ObjectType>> implements IValueDependencyObject.OnValueChangedListener
{
	/**
	 * Android context given at construction and kept for subclasses; this class never reads it.
	 */
	protected Context context;

	public DependencyMap(Context context)
	{
		this.context = context;
	}

	/**
	 * A source seen for the first time gets a new set; registering the same dependent again leaves
	 * the set unchanged because it is a HashSet.
	 */
	public void registerDependency(ObjectType dependentObject, IValueDependencyObject dependencyObject)
	{
		dependencyObject.addOnQuestionValueChangedListener(dependentObject, this);

		HashSet<ObjectType> hashSet = get(dependencyObject);
		if (null == hashSet)
		{
			hashSet = new HashSet();
			put(dependencyObject, hashSet);
		}

		hashSet.add(dependentObject);
	}

	/**
	 * An initial value is only stored, with no callback, so dependents are not recalculated until
	 * a change arrives or invalidateDependencies runs.
	 */
	@Override
	public void setInitialValue(IValueDependencyObject calculatedProperty, IValueDescriptionObject value)
	{
		notifyValue(calculatedProperty, value, false);
	}

	@Override
	public void onValueChanged(IValueDependencyObject valueObject, IValueDescriptionObject value)
	{
		notifyValue(valueObject, value, true);
	}

	/**
	 * The value is recorded against the source's id and framework type in each dependency object,
	 * and when notify is true the subclass is called right after, so it sees the value just
	 * stored; a source with no dependents, or a null lookup, is skipped.
	 */
	protected void notifyValue(IValueDependencyObject valueObject, IValueDescriptionObject value, boolean notify)
	{
		HashSet<ObjectType> hashSet = get(valueObject);
		if (null != hashSet)
		{
			for (ObjectType dependentObject : hashSet)
			{
				List<DependencyType> dependenciesList = getDependenciesLookup(dependentObject);
				if (dependenciesList != null)
				{
					for (DependencyType dependencies : dependenciesList)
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
	}

	/**
	 * Loop on each dependent object in the map
	 * and notify it of each of its dependencies
	 */
	public void invalidateDependencies()
	{
		// A dependent filed under two sources is notified twice, once per source with that
		// source's framework type; stored values are not changed.
		for (IValueDependencyObject dependencyObject : keySet())
		{
			HashSet<ObjectType> hashSet = get(dependencyObject);
			if (hashSet != null)
			{
				for (ObjectType dependentObject : hashSet)
				{
					List<DependencyType> dependencyTypeList = getDependenciesLookup(dependentObject);
					if (dependencyTypeList != null)
					{
						for (DependencyType dependency : dependencyTypeList)
						{
							notifyDependencyChanged(dependencyObject.getFrameworkType(), dependentObject, dependency);
						}
					}
				}
			}
		}
	}

	/**
	 * Only the first cyclic source found is reported, since the exception ends the loop.
	 */
	public void detectCircularDependency() throws CircularDependencyException
	{
		if (canCauseCircularDependency())
		{
			for (IValueDependencyObject valueObject : keySet())
			{
				Set<ObjectType> hashSet = get(valueObject);
				if (null != hashSet)
				{
					if (checkChildrenDependencies(valueObject, hashSet))
					{
						throw new CircularDependencyException(valueObject);
					}
				}
			}
		}
	}

	/**
	 * Depth first search: true when objectWithDependency is reachable through dependents that are
	 * themselves value sources. Each source is visited at most once, so cycles elsewhere end the
	 * search.
	 */
	private boolean checkChildrenDependencies(IValueDependencyObject objectWithDependency, Set<ObjectType> dependencies)
	{
		return checkChildrenDependencies(objectWithDependency, dependencies, new HashSet<Object>());
	}

	private boolean checkChildrenDependencies(IValueDependencyObject objectWithDependency, Set<ObjectType> dependencies, Set<Object> visited)
	{
		// Example: source A has dependents {B}, and B is also a source with dependents {A};
		// checking A, {B} lacks A, B is visited, get(B) is {A}, which contains A, so true.
		if (dependencies.contains(objectWithDependency))
		{
			return true;
		}
		else
		{
			for (ObjectType dependentObject : dependencies)
			{
				// Only dependents that are also sources can pass a value on; visited.add returns
				// false on a repeat, which ends loops that avoid objectWithDependency.
				if (dependentObject instanceof IValueDependencyObject && visited.add(dependentObject))
				{
					Set<ObjectType> dependenciesOfChildren = get(dependentObject);
					if (null != dependenciesOfChildren)
					{
						if (checkChildrenDependencies(objectWithDependency, dependenciesOfChildren, visited))
						{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * A null result makes notifyValue and invalidateDependencies skip the dependent.
	 */
	protected abstract List<DependencyType> getDependenciesLookup(ObjectType dependentObject);
	/**
	 * frameworkType is that of the source that triggered the notification.
	 */
	protected abstract void notifyDependencyChanged(int frameworkType, ObjectType dependentObject, DependencyType dependencies);
	/**
	 * Default false means detectCircularDependency never searches.
	 */
	protected boolean canCauseCircularDependency()
	{
		return false;
	}
}
