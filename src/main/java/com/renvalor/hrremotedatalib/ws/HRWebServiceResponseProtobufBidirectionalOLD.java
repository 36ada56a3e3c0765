package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonprotobuf.WebServiceResponses;

import java.util.List;

/**
 * use {@link HRWebServiceResponseProtobufBidirectional} instead.
 *
 * @param <T> the protobuf wrapper class for this response object
 * @param <R> the protobuf object for a record
 */
@Deprecated
public abstract class HRWebServiceResponseProtobufBidirectionalOLD <T extends GeneratedMessageV3, R extends GeneratedMessageV3, E extends GeneratedMessageV3> 
			extends  HRWebServiceResponseProtobuf<T> {	
	
	/**
	 * Records carried by the response. A subclass may return null when there are none.
	 */
	public abstract List<R> getRecords();
	
	public abstract List<E> getErrors();
	
	/**
	 * Converts a record error of type E into the common RecordErrorResponse form.
	 */
	public abstract WebServiceResponses.RecordErrorResponse getErrorResponse(E error_response);
	
	
}
