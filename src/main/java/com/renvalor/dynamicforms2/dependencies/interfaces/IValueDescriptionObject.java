/*
 * Describes a value as it passes from a source to its listeners: the value itself, a description,
 * a checked flag and named attributes.
 */
package com.renvalor.dynamicforms2.dependencies.interfaces;

import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;

import java.util.HashMap;

public interface IValueDescriptionObject
{
	void setDescription(String description);
	boolean isChecked();
	String getDescription();
	Object getValue();
	boolean hasValue();
	void setChecked(boolean checked);

	HashMap<String, Object> getAttributes();
	void setAttributes(DynamicRowValues attributes);
}
