package com.renvalor.dynamicforms2.dependencies.interfaces;

/**
 * Attribute version of interface {@link IVisibilityDependentObject}
 */
public interface IAttributeVisibilityDependentObject extends IVisibilityDependentObject
{
	/**
	 * Recomputes the visibility from this attribute's own dependencies.
	 */
	void evaluateVisibility();
}
