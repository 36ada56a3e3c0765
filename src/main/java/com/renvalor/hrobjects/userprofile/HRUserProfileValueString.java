/*
 * Wraps display text as a profile value with type code 0; it is empty when StringUtilities.isEmpty
 * says so.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.commonobjects.string.StringUtilities;

public class HRUserProfileValueString extends HRUserProfileValue<String>
{

    public HRUserProfileValueString(String value)
    {
        super(value);
    }

    public boolean isEmpty()
    {
        return StringUtilities.isEmpty(getValue());
    }

	@Override
	public int getType()
	{
		return 0;
	}


}
