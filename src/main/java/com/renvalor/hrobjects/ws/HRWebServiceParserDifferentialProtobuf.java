/*
 * Parses one differential download response for a queued download task. After the base parse, it
 * loads the task record on first use and runs the subclass's internalParseResponse. It then logs
 * the task's and the response's resync and transaction state. If everything is still fine, the
 * response's transaction id is saved on the task. If the base parse or the task load fails, only a
 * short log line is written.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRDownloadQueueTask;
import com.renvalor.hrobjects.HRDownloadQueueTaskIdent;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public abstract class HRWebServiceParserDifferentialProtobuf<T extends HRWebServiceResponseDifferentialProtobuf> extends ZWebServiceParser<T>
{
	HRDownloadQueueTaskIdent task_id;
	/**
	 * Null until check loads it from task_id. After that the same task record is reused on later
	 * calls.
	 */
	HRDownloadQueueTask dao;

	public HRWebServiceParserDifferentialProtobuf(HRDownloadQueueTaskIdent in_task_id)
	{
		task_id = in_task_id;	
    }
	
	void check(errorInfo out_error_info)
	{
		if (dao == null)
			dao = HRDownloadQueueTask.doLoadDao(task_id, out_error_info);
	}
	
	@Override
	public final void parseResponse(T in_response, DbSyncContext in_tran_context, IProgressPublisher in_progress_publisher, errorInfo in_error_info) throws Exception
	{
		boolean response_correctly_parsed = false;
		
		// The base parse gets a null transaction context. Only internalParseResponse receives
		// in_tran_context.
		super.parseResponse(in_response, null, in_progress_publisher, in_error_info);
		
		if (in_error_info.isAllOk())
		{
			check(in_error_info);
			
			if (in_error_info.isAllOk())
			{	
				internalParseResponse(in_response, in_tran_context, in_progress_publisher, in_error_info);

				// This log line is written whether or not internalParseResponse recorded errors.
				Logger.LogInformation("LOG_TAG_WS", 
						String.format("%s differential parse (%s = %s, %s = %s) : (resync_request = %s, end_of_data = %s, transaction_id = %s) - %s", 
								this.getClass().getSimpleName(), "pRESYNCREQUEST", Boolean.toString(dao.getPResyncRequest()), "pTRANSACTIONID", StringUtilities.quoteDouble(dao.getPTransactionId()),
								Boolean.toString(in_response.isServerResyncRequest()), Boolean.toString(in_response.isEndOfData()), StringUtilities.quoteDouble(in_response.getTransactionId()), in_error_info.toString()));

					if (in_error_info.isAllOk())
					{
						// The transaction id is trimmed and saved only when the internal parse
						// left no errors.
						dao.doSetData(false, in_response.getTransactionId().trim(), in_error_info);
					}

				// the detailed log above already reports the outcome
				response_correctly_parsed = true;
			}
		}
		
		// Reached when the base parse or the task load failed.
		if(!response_correctly_parsed)
		{
			Logger.LogInformation("LOG_TAG_WS", 
					String.format("%s differential parse - %s", this.getClass().getSimpleName(), in_error_info.toString()));
		}			
	}	
	
	protected abstract void internalParseResponse(T in_response, DbSyncContext in_tran_context, IProgressPublisher in_progress_publisher, errorInfo in_error_info) throws Exception;

	/**
	 * Call this only after parseResponse has loaded the task, since dao stays null until then.
	 */
	public boolean isClientResyncRequest()
	{
		return dao.getPResyncRequest();
	}	
}
