/*
 * Acts as an immutable value key naming a workflow group by module, process and group id. equals,
 * hashCode and toString all combine the same three parts. This lets idents serve as map or set
 * keys and print as a slash-separated path.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;

import java.util.Arrays;

public class HRWorkflowGroupIdent implements IHRWorkflowGroupIdent
{
	protected IHRRequest.WorkflowModule				wf_module_id;
	protected String								process_id;
	protected String								group_id;

    public HRWorkflowGroupIdent(IHRRequest.WorkflowModule wf_module_id, final String process_id, final String group_id)
    {
		this.wf_module_id = wf_module_id;
    	this.process_id = process_id;
    	this.group_id = group_id;
    }

    @Override
	public IHRRequest.WorkflowModule getWorkflowModuleId()
	{
		return(wf_module_id);
	}
	
    @Override
    public String getProcessId()
    {
    	return(process_id);
    }
    
    @Override
    public String getGroupId()
    {
    	return(group_id);
    }
    
    @Override
    public String toString()
    {
    	// For example, module HR code "M", process "P1" and group "G2" print as "M/P1/G2".
    	return(StringUtilities.join("/", Arrays.asList(wf_module_id.getHRcode(), process_id, group_id)));
    }

    @Override
    public int hashCode()
    {
    	// Hashes the module's HR code rather than the enum instance; equal modules share a code,
    	// so this stays consistent with equals.
    	return(Arrays.hashCode(new Object[]{wf_module_id.getHRcode(), process_id, group_id}));
    }
    
    @Override
    public boolean equals(Object objOther)
    {
    	boolean			bRes = false;
    	HRWorkflowGroupIdent	gI;
    	
    	if(objOther instanceof HRWorkflowGroupIdent)
    	{
    		gI = (HRWorkflowGroupIdent)objOther;
    		// Compares with this object's own getters as receivers, so its process and group ids
    		// must not be null.
    		bRes = getWorkflowModuleId().equals(gI.getWorkflowModuleId()) && getProcessId().equals(gI.getProcessId()) && getGroupId().equals(gI.getGroupId());
    	}
    	return(bRes);
    }

}
