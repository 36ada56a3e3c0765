/*
 * Reads the common status from the response field of a SendQueuedAttachmentResponse; it extends
 * the plain base, so getCheckCode returns 0.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.Dms;
import com.renvalor.commonprotobuf.WebServiceResponses;

public class HRWebServiceResponseProtobufCrcAttachmentsQueued 
			extends HRWebServiceResponseProtobuf<Dms.SendQueuedAttachmentResponse> {

	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(Dms.SendQueuedAttachmentResponse payload) {
		return payload.getResponse();
	}

}
