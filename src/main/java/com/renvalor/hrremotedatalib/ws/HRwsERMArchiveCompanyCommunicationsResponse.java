/*
 * Response for archiving company communications: status comes from the message's response field
 * and per-record errors from its errors list, and no records are returned.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmArchiveCompanyCommunications;

import java.util.List;

public class HRwsERMArchiveCompanyCommunicationsResponse extends 
		HRWebServiceResponseProtobufBidirectional<HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse, HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse> {

	@Override
	public List<HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse> getRecords() {
		// Always null rather than an empty list, so callers iterating records must check for null.
		return null;
	}

	@Override
	public List<WebServiceResponses.RecordErrorResponse> getErrors() {
		// Requires writePayload to have run first.
		return getPayload().getErrorsList();
	}

	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(
			HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse payload) {
		return payload.getResponse();
	}

}
