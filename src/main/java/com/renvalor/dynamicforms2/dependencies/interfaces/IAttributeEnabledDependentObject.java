package com.renvalor.dynamicforms2.dependencies.interfaces;

/**
 * Attribute version of interface {@link IEnabledDependentObject}
 */
public interface IAttributeEnabledDependentObject extends IEnabledDependentObject
{
	/**
	 * Recomputes the enabled state from this attribute's own dependencies.
	 */
	void evaluateEnabled();
}
