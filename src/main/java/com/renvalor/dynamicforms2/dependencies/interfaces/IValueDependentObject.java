package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;

/**
 * The implementing classes have a value which
 * depends on another {@link IValueDependencyObject}
 */
public interface IValueDependentObject extends IDependentObject
{
	/**
	 * Type of this object's own value.
	 */
	int getType();
	ValueDependencies getValueDependencies();

	boolean hasInitialValue();

	boolean hasValueDependency();

	/**
	 * Receives the value already converted through getValueFromVariant.
	 */
	void onValueFromDependencyCalculated(int frameworkType, Object value);
	/**
	 * Converts a dependency result into this object's own value type.
	 */
	Object getValueFromVariant(Variant variant) throws Variant.InvalidInternalTypeException;
}
