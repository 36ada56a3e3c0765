/*
 * Adds logical-key mapping to the protobuf parser. Before the inherited parse runs, it asks the
 * subclass for a logical key for each error identifier and stores the non-null ones. When an
 * accepted new record needs its server key, the key is looked up by identifier and applied through
 * setLogicalKey.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufBidirectionalOLD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HRWebServiceParserBidirectionalProtobufMapped<T extends HRWebServiceResponseProtobufBidirectionalOLD,
																	K extends GeneratedMessageV3> 
					  extends HRWebServiceParserBidirectionalProtobuf<T> 
{
	/**
	 * Maps trimmed identifiers to logical keys. It is rebuilt on every parseResponse call, and a
	 * repeated identifier keeps the last key.
	 */
	protected Map<String, K> keys;

	public HRWebServiceParserBidirectionalProtobufMapped(HRBidirectionalQueuableDaoUID in_data_dao, HRDbBidirectionalSE in_error_dao,
			short in_download_bulk_mode)
	{
		super(in_data_dao, in_error_dao, in_download_bulk_mode);
		
		keys = new HashMap<String, K>();
	}

	protected abstract K getLogicalKey(T in_response, String identifier);
	
	protected abstract void setLogicalKey(HRBidirectionalQueuableDao in_dao, K in_logical_key);

	@Override
	public void parseResponse(T in_response, DbSyncContext in_tran_context, IProgressPublisher in_progress_publisher, errorInfo in_error_info)
			throws Exception
	{
		// Clearing first stops keys from an earlier response from being applied to this one.
		keys.clear();
		
		// getErrors runs here, before any base check, and runs again inside the inherited
		// parseResponse.
		List<BidirectionalErrorItem> errors = getErrors(in_response, in_error_info);
		
		for(BidirectionalErrorItem error : errors)
		{
			String identifier = ((WebServiceResponses.RecordErrorResponse)error.getPayload()).getIdentifier().trim();
			
			K key = getLogicalKey(in_response, identifier);
			
			if(key != null)
				keys.put(identifier, key);
		}
		
		// The map must be filled before this call, because processErrorsArray reaches
		// setServerPrimaryKeyFromWebServiceErrorItem.
		super.parseResponse(in_response, in_tran_context, in_progress_publisher, in_error_info);				
	}
	
	@Override
	protected void setServerPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception
	{
		String identifier = ((WebServiceResponses.RecordErrorResponse)in_error_item.getPayload()).getIdentifier().trim();
		
		// An identifier without a key leaves the dao unchanged.
		K logical_key = keys.get(identifier);
		
		if(logical_key != null)
			setLogicalKey(in_dao, logical_key);
	}	
}
