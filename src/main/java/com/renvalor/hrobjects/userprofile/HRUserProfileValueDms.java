/*
 * Wraps one DMS document as a profile value, typed 1 for an image and 2 for another file; a null
 * document or id 0 counts as empty.
 */
package com.renvalor.hrobjects.userprofile;

import com.renvalor.zinterfaces.dms.IZDms;

public class HRUserProfileValueDms extends HRUserProfileValue<IZDms>
{

    public HRUserProfileValueDms(IZDms value)
    {
        super(value);
    }

    @Override
    public int getType()
    {
        // 1 = immagine, 2 = file
        return this.getValue().isImage() ? 1 : 2;
    }

    @Override
    public boolean isEmpty()
    {
        return getValue()==null || getValue().getId()==0;
    }

}
