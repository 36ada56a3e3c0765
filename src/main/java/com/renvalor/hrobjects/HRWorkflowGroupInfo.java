/*
 * Acts as a view-model entry for one workflow group, pairing its ident with an approval level and
 * a description. Identity comes from the ident alone, and the description is the title and filter
 * text in item lists.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;

public class HRWorkflowGroupInfo implements IHRWorkflowGroupInfo
{
	protected IHRWorkflowGroupIdent	ident;
	protected String					description;
	protected int						approv_level;

	public HRWorkflowGroupInfo(IHRWorkflowGroupIdent ident, int nApprove, String description)
	{
		super();
		this.ident = ident;
		this.approv_level = nApprove;
		this.description = description;
	}

	@Override
	public IHRWorkflowGroupIdent getIdent()
	{
		return(ident);
	}

	@Override
	public int getLevel()
	{
		return(approv_level);
	}

	@Override
	public String getDescription()
	{
		return(description);
	}

	@Override
	public String toString()
	{
		// For example, ident "M/P1/G2", level 2 and description "Sales" give "M/P1/G2,2 Sales".
		return(ident.toString()+","+approv_level+" "+description);
	}

	@Override
	public int hashCode()
	{
		// Hash and equality use only the ident, so two entries that differ only in level or
		// description count as the same group in sets and maps.
		return(ident.hashCode());
	}

	@Override
	public boolean equals(Object objOther)
	{
		boolean			bRes = false;
		HRWorkflowGroupInfo	gI;

		if(objOther instanceof HRWorkflowGroupInfo)
		{
			gI = (HRWorkflowGroupInfo)objOther;
			bRes = ident.equals(gI.ident);
		}
		return(bRes);
	}

	@Override
	public String getItemViewTitle(Context ctx)
	{
		return(description);
	}

	@Override
	public String getItemViewDescription(Context ctx)
	{
		// No description or subtitle is shown; the has methods below return false to match these
		// null results.
		return(null);
	}

	@Override
	public boolean hasItemViewDescription()
	{
		return(false);
	}

	@Override
	public String getItemViewSubtitle(Context ctx)
	{
		return(null);
	}

	@Override
	public boolean hasItemViewSubtitle()
	{
		return(false);
	}

	@Override
	public String getFilterTarget()
	{
		// Filtering matches on the same description text used as the item title.
		return(description);
	}
}
