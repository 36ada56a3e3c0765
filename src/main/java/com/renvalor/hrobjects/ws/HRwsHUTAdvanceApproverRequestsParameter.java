/*
 * Builds the outgoing advance-approver request by collecting operations in one builder that every
 * method shares. putElement adds one operation for each record the caller passes in. putCustom
 * scans the user's direct workflow requests itself and adds the ones not already queued.
 * hasElements tells whether either list holds anything, and buildProto produces the final message.
 * Nothing here resets the builder, so operations from successive calls all end up in the same
 * message.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.hut.HrWsHutAdvAppReqs;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRwsHUTAdvanceApproverRequestsParameter extends HRWebServicePayloadParameterProtobuf<HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter>
{
	/**
	 * Single accumulator for both operation lists; buildProto reads whatever has been added so
	 * far.
	 */
	HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.Builder builder = HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.newBuilder();
	
	@Override
	protected HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter factoryProtoFromBytes(byte[] bytes) throws Exception
	{
		return HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.parseFrom(bytes);
	}

	@Override
	protected HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter buildProto()
	{
		return builder.build();
	}

	@Override
	public void putElement(DbDao obj, errorInfo retval)
	{
		// The caller must pass an HRRequestWorkflowActionHUT; any other DbDao fails this cast.
		HRRequestWorkflowActionHUT table = (HRRequestWorkflowActionHUT) obj;
		HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.Operation.Builder operation = HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.Operation.newBuilder();	
		
		operation.setKey(table.getProto_ChangeShiftRequestIdent());
		// forNumber returns null for a local action number with no enum constant, and protobuf
		// setters reject null, so an unknown action throws here.
		operation.setAction(HrEnums.WorkflowRequestAction.forNumber(table.getLocalAction()));	
		operation.setStatus(table.getProto_RecordSendStatus());
		// The server CRC is sent as a hex string built by ProtobufConverters.
		operation.setCrc(ProtobufConverters.buildCrcHex(table.getServerCrc()));

		builder.addOperations(operation);
	}
	
	@Override
	public List<String> putCustom(int userId, errorInfo retval)
	{	
		List<String> queueIds = new ArrayList<>();

		// Only requests from the two direct planning sources, by shift and by interval, are
		// scanned.
		HRRequestWorkflowActionHUT table = new HRRequestWorkflowActionHUT(Arrays.asList(IHRRequest.RequestSource.Planning_Direct_By_Shift, IHRRequest.RequestSource.Planning_Direct_By_Interval));
		// Values are cleared before the user filter is set, so only the web-service user id
		// constrains the iteration.
		table.emptyValues();
		table.setWebServiceUserId(userId);
		DbIteratorContainer iterator = new DbIteratorContainer();		
		// The loop ends either when the iterator runs out or as soon as an error is recorded.
		while (table.iterateWebService(iterator, retval) && retval.isAllOk())
		{		
			String id = table.getServiceQueueId();
			// The queue check can itself fail; the break below stops before an operation is built
			// from an uncertain state.
			boolean enqueued = HRQueueTask.isObjectQueued(table, retval);

			if(!retval.isAllOk())
				break;
			
			// Records already in the queue are skipped, so the same request is not sent twice.
			// Only added records contribute their queue ids.
			if(!enqueued)
			{
				HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.OperationWorkflowDirectRequest.Builder operation =
						HrWsHutAdvAppReqs.AdvanceApproverRequestsParameter.OperationWorkflowDirectRequest.newBuilder();
				operation.setKey(table.getProto_WorkflowDirectRequestIdent());
				operation.setAction(HrEnums.WorkflowRequestAction.forNumber(table.getLocalAction()));
				operation.setStatus(table.getProto_RecordSendStatus());
				operation.setCrc(ProtobufConverters.buildCrcHex(table.getServerCrc()));
				builder.addOperationsWorkflowDirectRequests(operation);
				queueIds.add(id);
			}
		}	
		
		// Returns the queue ids of the records added in this call; the list is empty if none were
		// added or the first step failed.
		return queueIds;
	}
	
	@Override
	public boolean hasElements()
	{
		// True when either the regular operations or the direct-request operations hold at least
		// one entry.
		return builder != null && ((builder.getOperationsList() != null && builder.getOperationsList().size() > 0) ||
				(builder.getOperationsWorkflowDirectRequestsList() != null && builder.getOperationsWorkflowDirectRequestsList().size() > 0));
	}

}
