/*
 * Response for a connection test, reading the common status from the response field of a
 * ConnectionInfoResponse message, without CRC.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionInfo;

public class HRwsERMConnectionTestResponse extends HRWebServiceResponseProtobuf<HrWsErmConnectionInfo.ConnectionInfoResponse> {
	
	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmConnectionInfo.ConnectionInfoResponse payload) {
		return payload.getResponse();
	}
	
}
