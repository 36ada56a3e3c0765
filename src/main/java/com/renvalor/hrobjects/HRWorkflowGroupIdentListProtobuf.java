/*
 * Carries a list of workflow group idents as protobuf messages for a web-service parameter. Idents
 * are wrapped one by one into HRWorkflowGroupIdentWrapper. getProto then packs the wrapped
 * messages into a single WorkflowGroupIdentList.
 */
package com.renvalor.hrobjects;

import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRWorkflowGroupIdentListProtobuf extends ObjectListParameterProtobuf<HRWorkflowGroupIdentWrapper, HrHrwData.WorkflowGroupIdent>
{
	//	Constructors
	//
	public HRWorkflowGroupIdentListProtobuf(List<HRWorkflowGroupIdentWrapper> list)
	{
		super(list);
	}
	public HRWorkflowGroupIdentListProtobuf(HRWorkflowGroupIdentWrapper HRWorkflowGroupIdent)
	{
		super(Collections.singletonList(HRWorkflowGroupIdent));
	}
	public HRWorkflowGroupIdentListProtobuf()
	{
		// Holds one wrapper around a null message rather than an empty list; this is what the
		// factories produce whenever there are no idents to send.
		super(new HRWorkflowGroupIdentWrapper((HrHrwData.WorkflowGroupIdent)null));
	}

	//	WRAP
	//
	private static HRWorkflowGroupIdentListProtobuf factory(IHRWorkflowGroupInfoList list)
	{
		List<HRWorkflowGroupIdentWrapper> arr = new ArrayList<>();
		for(IHRWorkflowGroupIdent ident : list.getIdents())
		{
			arr.add(HRWorkflowGroupIdentWrapper.factory(ident));
		}
		// An info list with no idents gives the single-null-item form instead of an empty list.
		return(arr.size() > 0 ? new HRWorkflowGroupIdentListProtobuf(arr) : new HRWorkflowGroupIdentListProtobuf());
	}

	public static HRWorkflowGroupIdentListProtobuf factoryFromTargets(HRTargetsHRW targets)
	{
		HRWorkflowGroupIdentListProtobuf protobuf;

		// Only Groups mode contributes idents; any other mode gets the no-argument placeholder.
		switch(targets.getMode())
		{
			//	Set of targets
			//
			case Groups:
				protobuf = factory(targets.getWorkflowGroupIdentList());
				break;

			default:
				protobuf = new HRWorkflowGroupIdentListProtobuf();
		}
		return(protobuf);
	}


	//	UNWRAP
	//
	public HrHrwData.WorkflowGroupIdentList getProto()
	{
		// getProtoArray comes from the base class and yields the protobuf message of each wrapped
		// item.
		HrHrwData.WorkflowGroupIdentList.Builder builder = HrHrwData.WorkflowGroupIdentList.newBuilder();
		builder.addAllGroups(getProtoArray());
		return(builder.build());
	}
}
