/*
 * Holds one value of type T, fixed at construction; subclasses supply getType and isEmpty.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.hrinterfaces.userprofile.IHRUserProfileValue;

public abstract class HRUserProfileValue<T> implements IHRUserProfileValue<T>
{
	private final T value;

	public HRUserProfileValue(T istance)
	{
		this.value = istance;
	}

	@Override
	public T getValue()
	{
		return value;
	}

}
