/*
 * Mutable Boolean holder built on ByRef that defaults to false when created empty or copied from a
 * null holder.
 */
package com.renvalor.commonobjects.types.byref;

public class BooleanByRef extends ByRef<Boolean>
{
	@Override
	public Boolean getDefaultValue()
	{
		return DEFAULT_VALE;
	}

	public final static Boolean DEFAULT_VALE = false;

	public BooleanByRef()
	{
		super();
	}
	public BooleanByRef(boolean value)
	{
		super(value);
	}
	public BooleanByRef(BooleanByRef value)
	{
		super(value);	
	}
}
