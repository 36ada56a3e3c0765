/*
 * Wraps a request status and its display text as a list item that can be filtered: the text is
 * both the filter target and the title, and the item offers no description or subtitle.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.IHRRequest;

public class FilterableRequestStatus implements IFilterableItem
{

    IHRRequest.RequestStatus status;
    String description;

    public FilterableRequestStatus (Context context, IHRRequest.RequestStatus status, String description)
    {
        this.status = status;
        this.description = description;
    }

    /**
     * Takes the text from the status itself through the given context, so status must not be null
     * here.
     */
    public FilterableRequestStatus (Context context, IHRRequest.RequestStatus status)
    {
        this.status = status;
        this.description = status.toString(context);
    }

    public IHRRequest.RequestStatus getStatus ()
    {
        return status;
    }

    public String getDescription ()
    {
        return description;
    }

    @Override
    public String getFilterTarget ()
    {
        return description;
    }

    @Override
    public String getItemViewTitle (Context context)
    {
        return description;
    }

    @Override
    public String getItemViewDescription (Context context)
    {
        return null;
    }

    @Override
    public String getItemViewSubtitle (Context context)
    {
        return null;
    }

    /**
     * Kept false to agree with the null that getItemViewDescription returns; the subtitle pair
     * below works the same way.
     */
    @Override
    public boolean hasItemViewDescription ()
    {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle ()
    {
        return false;
    }
}
