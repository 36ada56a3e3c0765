/*
 * A protobuf response that also keeps the differential wrapper of its payload, along with the
 * download task it belongs to. writePayload extracts the wrapper before handing the payload to the
 * base class. The inner response and the end-of-data, resync and transaction-id values are all
 * read from that wrapper.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobuf;

public abstract class HRWebServiceResponseDifferentialProtobuf<T extends GeneratedMessageV3> extends HRWebServiceResponseProtobuf<T> 
{
	private HRDownloadQueueTaskIdent task_id;	
	private WebServiceResponses.WebServiceResponseDifferential response_diff;
	
	public HRDownloadQueueTaskIdent getTaskId() 
	{
		return task_id;
	}

	/**
	 * Returns this, so the task id can be set as part of a chain of calls.
	 */
	public HRWebServiceResponseDifferentialProtobuf<T> setTaskId(HRDownloadQueueTaskIdent in_task_id) 
	{
		this.task_id = in_task_id;
		return this;
	}
	
	@Override
	public void writePayload(T in_payload)
	{
		// response_diff is assigned before the base writePayload runs, so it is already set if
		// extractWebServiceResponse is called during that step.
		response_diff = extractWebServiceResponseDiff(in_payload);
		
		super.writePayload(in_payload);
	}	
	
	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(T in_payload)
	{
		return response_diff.getResponse();
	}
	
	/**
	 * Like the other getters, this reads response_diff, so it needs writePayload to have run
	 * first.
	 */
	public boolean isEndOfData()
	{
		return response_diff.getEndOfData();
	}
	
	public boolean isServerResyncRequest()
	{
		return response_diff.getResyncRequest();
	}
	
	public String getTransactionId()
	{
		return response_diff.getTransactionId();
	}
	
	protected abstract WebServiceResponses.WebServiceResponseDifferential extractWebServiceResponseDiff(T in_payload);
}
