/*
 * Wraps an HRWTargets protobuf message built from HRTargetsHRW. factory fills the employees or
 * groups field according to the targets' mode and leaves the message empty in Default mode. The
 * message, either alone or wrapped in the approver targets message, is serialized to a string and
 * passed as the "pTARGETS" string parameter.
 */
package com.renvalor.hrobjects.HRW;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.hrobjects.HREmpIdentListProtobuf;
import com.renvalor.hrobjects.HRWorkflowGroupIdentListProtobuf;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;
import com.renvalor.zobjects.webservices.ObjectListParameterItem;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobufItem;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HRTargetsHRWProtobuf extends ObjectListParameterProtobufItem<HrHrwData.HRWTargets>
{
	HRTargetsHRWProtobuf(HrHrwData.HRWTargets proto)
	{
		super(proto);
	}

	public static HRTargetsHRWProtobuf factory(HRTargetsHRW targets)
	{
		HrHrwData.HRWTargets.Builder proto = HrHrwData.HRWTargets.newBuilder();
		switch (targets.getMode())
		{
			case Employees:
			{
				proto.setEmployees(HREmpIdentListProtobuf.factoryFromTargets(targets).getProto());
			}
			break;

			case Groups:
			{
				proto.setGroups(HRWorkflowGroupIdentListProtobuf.factoryFromTargets(targets).getProto());
			}
			break;

			default:
				break;
		}
		return new HRTargetsHRWProtobuf(proto.build());
	}

	@Override
	protected HrHrwData.HRWTargets parseProto(byte[] data) throws InvalidProtocolBufferException
	{
		return HrHrwData.HRWTargets.parseFrom(data);
	}

	@Override
	public ObjectListParameterItem factoryObjectListParameterItem()
	{
		// Returns a new instance that holds a null message.
		return new HRTargetsHRWProtobuf((HrHrwData.HRWTargets) null);
	}

	private IParameterInjector getParameterInjector(GeneratedMessageV3 proto)
	{
		String base64 = "";
		try
		{
			// The false flag is passed straight to ProtobufUtils.serialize, and the string it
			// returns is the parameter value.
			base64 = ProtobufUtils.serialize(proto, false);
		}
		catch (Exception iOException)
		{
			// Any serialization failure is passed to IllegalConditionException.throwNew, carrying
			// only the original message.
			IllegalConditionException.throwNew(iOException.getMessage());
		}
		return new StringParameterInjector().setParamTag("pTARGETS").setParam(base64);
	}

	public IParameterInjector getParameterInjector()
	{
		return getParameterInjector(getProto());
	}

	public IParameterInjector getParameterInjectorApprover()
	{
		// The approver variant nests the same targets message inside GetRequestsApproverTargets
		// before serializing, so the same tag carries a different message type.
		HrWsHrwGetRequestsApprover.GetRequestsApproverTargets targets = HrWsHrwGetRequestsApprover.GetRequestsApproverTargets.newBuilder()
				.setTargets(getProto())
				.build();
		return getParameterInjector(targets);
	}
}
