/*
 * Holds the targets of a workflow query: nothing (Default), a list of employee identities, or a
 * list of workflow groups. The mode decides which list is serialized, printed or batched.
 * Serialization writes only the list that matches the mode and yields an empty string for Default.
 * Parsing checks for the employee array key before "groups", then uses the matching constructor.
 * The same serialization feeds hashing and the JSON interfaces, and iterator() splits the targets
 * into batches.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.cache.IHashable;
import com.renvalor.commoninterfaces.json.JSONDeserializable;
import com.renvalor.commoninterfaces.json.JSONSerializable;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HRWorkflowGroupInfo;
import com.renvalor.hrobjects.HRWorkflowGroupInfoList;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class HRTargetsHRW implements IHashable, JSONSerializable, JSONDeserializable
{
	public enum Mode
    {
        Default,
        Employees,
        Groups
    }


//  private member variables
    private Mode                          mode = Mode.Default;
	/**
	 * Both lists start empty and non-null in every mode, but only the list that matches mode is
	 * ever serialized or printed.
	 */
	private IHREmpIdentList               emp_list = new HREmpIdentList();
	private IHRWorkflowGroupInfoList      grp_list = new HRWorkflowGroupInfoList();


//  constructors
    public HRTargetsHRW()
	{
	}

    /**
     * A null argument leaves the object in Default mode with empty lists. The same rule holds for
     * each of the four constructors.
     */
    public HRTargetsHRW(IHREmpIdentList emp_list)
	{
		this();
        if (emp_list != null)
        {
            mode = Mode.Employees;
            this.emp_list = emp_list;
        }
	}

    public HRTargetsHRW(IHREmpIdent emp_ident)
    {
        this();
        if (emp_ident != null)
        {
            mode = Mode.Employees;
            emp_list = new HREmpIdentList(emp_ident);
        }
    }

    public HRTargetsHRW(IHRWorkflowGroupInfoList grp_list)
    {
        this();
		if (grp_list != null)
        {
            mode = Mode.Groups;
            this.grp_list = grp_list;
        }
    }

    public HRTargetsHRW(IHRWorkflowGroupInfo grp_info)
    {
        this();
		if (grp_info != null)
        {
            mode = Mode.Groups;
            grp_list = new HRWorkflowGroupInfoList(grp_info);
        }
    }


	/**
	 * Copies each ident into the fresh list, so the caller may clear or reuse its list afterwards.
	 * An empty list still gives Employees mode with no employees, unlike the constructors, which
	 * fall back to Default on null.
	 */
	public static HRTargetsHRW factoryByEmployees(List<IHREmpIdent> emp_idents)
	{
		HRTargetsHRW targets = new HRTargetsHRW();

		targets.mode = Mode.Employees;
		for (IHREmpIdent empident : emp_idents)
			targets.emp_list.addEmpIdent(empident);

		return targets;
	}


	public static HRTargetsHRW factoryByGroups(List<IHRWorkflowGroupIdent> grp_idents)
	{
		HRTargetsHRW targets = new HRTargetsHRW();

		targets.mode = Mode.Groups;
		for (IHRWorkflowGroupIdent grpident : grp_idents)
			targets.grp_list.add(new HRWorkflowGroupInfo(grpident, 0, ""));

		return targets;
	}


//  WS - serialization
    public Mode getMode()
    {
        return mode;
    }

    public IHREmpIdentList getEmpIdentList()
	{
		return emp_list;
	}

	public IHRWorkflowGroupInfoList getWorkflowGroupIdentList()
	{
		return grp_list;
	}

	public String serializeToWebService(HRWebApplication app) throws JSONException
    {
        String ws = "";

        // In Default mode ws stays "", which toJSON and getHashableBytes both rely on.
        switch (mode)
        {
        case Employees:
                ws = emp_list.serializeToWebService(app);
			break;
        case Groups:
                ws = grp_list.serializeToWebService();
			break;
        case Default:
			break;
        }

        return ws;
    }


    public static HRTargetsHRW buildFromWebService(String ws, HRWebApplication app) throws JSONException
	{
    	HRTargetsHRW targets = null;

		// An empty or null string yields Default targets. A JSON object that has neither the
		// employee array key for app nor "groups" leaves targets null, and fromJSON handles that
		// case.
		if (StringUtilities.isEmpty(ws))
			targets = new HRTargetsHRW();
		else
		{
			JSONObjectExt json = new JSONObjectExt(ws);

			if (json.has(HREmpIdentList.JSON_array(app)))
			{
				IHREmpIdentList emp_list = HREmpIdentList.buildFromWebService(json, app);
				targets = new HRTargetsHRW(emp_list);
			}
			else
				if (json.has("groups"))
			{
				IHRWorkflowGroupInfoList grp_list = HRWorkflowGroupInfoList.buildFromWebService(json);
				targets = new HRTargetsHRW(grp_list);
			}
		}

		return targets;
    }


//  Utilities
	@Override
	public byte[] getHashableBytes()
	{
		try
		{
			// The bytes always come from the HRW serialization. Default mode serializes to "" and
			// gives zero bytes, the same result as the failure branch.
			return this.serializeToWebService(HRWebApplication.HRW).getBytes();
		}
		catch (JSONException jsonException)
		{
			jsonException.printStackTrace();
			return new byte[0];
		}
	}

	@Override
	public String toString()
    {
        // The output is the mode name, then one ident per line, then a trailing newline. For
        // Default mode this is just the name and a newline.
        StringBuilder sb = new StringBuilder();

        sb.append(mode.toString());
        switch (mode)
        {
        case Employees:
                for (IHREmpIdent empident : emp_list.getEmpIdents())
                {
                    sb.append("\n");
                    sb.append(empident.toString());
                }
			break;
        case Groups:
                for (IHRWorkflowGroupIdent grpident : grp_list.getIdents())
                {
                    sb.append("\n");
                    sb.append(grpident.toString());
                }
			break;
        case Default:
			break;
        }
        sb.append("\n");

        return sb.toString();
    }

	public HRTargetsHRWiterator iterator()
	{
		return  new HRTargetsHRWiterator(this);
	}

	/**
	 * Copies the list references rather than their contents, so later changes to a list are
	 * visible through both objects.
	 */
	public void cloneValues(HRTargetsHRW src)
	{
		mode = src.mode;
		emp_list = src.emp_list;
		grp_list = src.grp_list;
	}

//	JSONDeserializable
	@Override
	public boolean fromJSON(JSONObject json) throws JSONException
	{
		// Round-trips the JSON through its string form. Input with no recognised key gives Default
		// targets, and the method returns false in every case.
		HRTargetsHRW targets = HRTargetsHRW.buildFromWebService(json.toString(), HRWebApplication.HRW);
		this.cloneValues((targets != null) ? targets : new HRTargetsHRW());
		return false;
	}

//	JSONSerializable
	public boolean hasPayload()
	{
		return true;
	}

	@Override
	public JSONObject toJSON() throws JSONException
	{
		String serialization = serializeToWebService(HRWebApplication.HRW);
		// An empty serialization, as in Default mode, gives an empty JSONObject rather than
		// parsing "".
		return !StringUtilities.isEmpty(serialization) ? new JSONObject(serialization) : new JSONObject();
	}

}
