/*
 * Source side of the dependency graph: an object whose value others depend on, identified by its
 * id and framework type, that registers listeners to receive its initial and changed values.
 */
package com.renvalor.dynamicforms2.dependencies.interfaces;

import java.util.UUID;

/**
 * Objects implementing this interface will be referenced by {@link com.renvalor.dynamicforms2.dependencies.maps.ValueDependencyMap}
 */
public interface IValueDependencyObject
{
	int getFrameworkType();
	void addOnQuestionValueChangedListener(IDependentObject dependentObject, OnValueChangedListener listener);
	void notifyInitialValue();
	UUID getId();

	interface OnValueChangedListener
	{
		void setInitialValue(IValueDependencyObject calculatedProperty, IValueDescriptionObject value);
		void onValueChanged(IValueDependencyObject calculatedProperty, IValueDescriptionObject value);
	}
}
