/*
 * Wraps a list of DMS documents as a profile value with type code 3; it is empty when the list has
 * no entries.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.zinterfaces.dms.IZDms;

import java.util.List;

public class HRUserProfileValueDmsMultiple extends HRUserProfileValue<List<IZDms>>
{

    public HRUserProfileValueDmsMultiple(List<IZDms> value)
    {
        super(value);
    }

    @Override
    public boolean isEmpty()
    {
        return getValue().size() == 0;
    }

    public int getType()
    {
        return 3;
    }

}
