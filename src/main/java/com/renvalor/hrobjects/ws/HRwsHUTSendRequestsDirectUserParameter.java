/*
 * Builds the protobuf request for sending direct planning requests. Each putElement call appends
 * one workflow direct-request operation to a single builder owned by this instance. buildProto
 * then returns everything added so far, and hasElements tells the caller whether there is anything
 * to send.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Direct;
import com.renvalor.hrprotobuf.hut.HrWsHutSendRequests;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

public class HRwsHUTSendRequestsDirectUserParameter extends HRWebServicePayloadParameterProtobuf<HrWsHutSendRequests.HUTSendRequestsParameter>
{
	private HrWsHutSendRequests.HUTSendRequestsParameter.Builder builder = HrWsHutSendRequests.HUTSendRequestsParameter.newBuilder();
	
	@Override
	protected HrWsHutSendRequests.HUTSendRequestsParameter factoryProtoFromBytes(byte[] payload) throws Exception
	{
		return HrWsHutSendRequests.HUTSendRequestsParameter.parseFrom(payload);
	}

	@Override
	protected HrWsHutSendRequests.HUTSendRequestsParameter buildProto()
	{
		return builder.build();
	}

	@Override
	public void putElement(DbDao dbDao, errorInfo error)
	{
		// Any DbDao that is not an HRRequest_Planning_Direct makes this cast throw a
		// ClassCastException.
		HRRequest_Planning_Direct item = (HRRequest_Planning_Direct)dbDao;
		
		// Each record is sent with its current send status alongside its user-side proto form.
		builder.addOperationsWorkflowDirectRequests(HrWsHutSendRequests.HUTSendRequestsParameter.WorkFlowDirectRequestOperation.newBuilder()
				.setStatus(item.getProto_RecordSendStatus())
				.setRecord(item.toProtoUser()));
	}

	@Override
	public boolean hasElements()
	{
		// Returns true only after at least one operation has been appended, so an untouched
		// parameter reports nothing to send.
		return builder != null && builder.getOperationsWorkflowDirectRequestsList() != null && builder.getOperationsWorkflowDirectRequestsList().size() > 0;
	}
}
