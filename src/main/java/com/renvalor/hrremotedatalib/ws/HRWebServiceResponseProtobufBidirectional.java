/*
 * Fixes the error type of the bidirectional response base to RecordErrorResponse, so
 * getErrorResponse can return each error unchanged.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonprotobuf.WebServiceResponses;

public abstract class HRWebServiceResponseProtobufBidirectional <T extends GeneratedMessageV3, R extends GeneratedMessageV3> 
		extends HRWebServiceResponseProtobufBidirectionalOLD<T, R, WebServiceResponses.RecordErrorResponse> {
	
	@Override
	public WebServiceResponses.RecordErrorResponse getErrorResponse(WebServiceResponses.RecordErrorResponse error_response) {
		// Identity mapping, since no conversion is needed.
		return error_response;
	}

}
