/*
 * Wraps audit inspection types so they can be listed and filtered as generic items, forwarding
 * subtitle, description and title calls to the wrapped InspType. get builds one wrapper per entry,
 * in list order, all sharing one Context. getFilterTarget later uses that Context to render the
 * title that filtering matches against.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.hrinterfaces.HAU.IHRAuditRule;

import java.util.ArrayList;
import java.util.List;

public class InspTypeWrapper implements IFilterableItem
{
	private IHRAuditRule.InspType inspType;
	private Context context;
	/**
	 * An empty input list yields an empty result list.
	 */
	public static List<InspTypeWrapper> get(Context context, List<IHRAuditRule.InspType> inspTypeList)
	{
		List<InspTypeWrapper> result = new ArrayList<InspTypeWrapper>();
		for(IHRAuditRule.InspType curr : inspTypeList)
		{
			result.add(new InspTypeWrapper(context, curr));
		}
		return result;
	}
	public InspTypeWrapper(Context context,IHRAuditRule.InspType inspType)
	{
		this.context = context;
		this.inspType = inspType;
	}
	
	public IHRAuditRule.InspType getInspType()
	{
		return inspType;
	}

	@Override
    public String getFilterTarget() {
	    return getItemViewTitle(context);
    }

	@Override
    public boolean hasItemViewSubtitle() {
	    return inspType.hasItemViewSubtitle();
	}

	@Override
    public boolean hasItemViewDescription() {
		return inspType.hasItemViewDescription();
    }

	@Override
    public String getItemViewTitle(Context ctx) {
	    return inspType.toString(ctx);
    }

	@Override
    public String getItemViewSubtitle(Context ctx) {
		return inspType.getItemViewSubtitle(ctx);
    }

	@Override
    public String getItemViewDescription(Context ctx) {
		return inspType.getItemViewDescription(ctx);
    }
}
