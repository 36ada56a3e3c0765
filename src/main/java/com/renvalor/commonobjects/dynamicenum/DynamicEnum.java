/*
 * Abstract base that holds the wrapped enumeration value for subclasses.
 */
package com.renvalor.commonobjects.dynamicenum;

import com.renvalor.commoninterfaces.enums.IDynamicEnum;

public abstract class DynamicEnum<EnumType> implements IDynamicEnum<EnumType> {
	protected EnumType enumeration;
}
