/*
 * Applies an advance-approver response in stages. Base processing runs first, then approver
 * requests are written, then server errors for direct workflow requests are applied, and finally
 * the direct requests are written. From the approver step on, each stage runs only if retval is
 * still all ok after the one before.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRRequestWorkFlowActionSE;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrprotobuf.hut.HrWsHutAdvAppReqs;
import com.renvalor.hrremotedatalib.ws.HRwsHUTAdvanceApproverRequestsResponse;

public class HRwsHUTAdvanceApproverRequestsParser extends HRWebServiceParserBidirectionalProtobuf<HRwsHUTAdvanceApproverRequestsResponse> 
{
	public HRwsHUTAdvanceApproverRequestsParser()
	{
		// Gives the base parser the workflow-action table, its SE object and the short value 3.
		super(new HRRequestWorkflowActionHUT(), new HRRequestWorkFlowActionSE(), (short) 3);
	}
	
	@Override
	protected void processDataArray(HRwsHUTAdvanceApproverRequestsResponse UpdResponse, DbSyncContext sync_context, errorInfo retval) throws Exception
	{		
		// Base processing comes first and shares retval with the steps below.
		super.processDataArray(UpdResponse, sync_context, retval);
		
		HRRequestWorkflowActionHUT requestApproverTable = new HRRequestWorkflowActionHUT();
		// The user id and API level are set on the table before either of the processing calls
		// below uses it.
		requestApproverTable.setWebServiceUserId(user_id);
		requestApproverTable.setApiLevel(UpdResponse.APIlevel());
		
		requestApproverTable.processProtoArrayRequestApprover(UpdResponse.getPayload().getRequestsList(), user_id, sync_context, retval);		
				
		if (retval.isAllOk())
		{
			// Errors for direct requests are applied before their records, and the records are
			// skipped if this step fails.
			processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsWorkflowDirectRequestsList()), requestApproverTable, new HRRequestWorkFlowActionSE(), getParseInfo(), retval);		
			if (retval.isAllOk())
			{
				requestApproverTable.processProtoArrayRequestDirect(UpdResponse.getPayload().getWorkflowDirectRequestsList(), user_id, sync_context, retval);
			}
		}
	}	
}
