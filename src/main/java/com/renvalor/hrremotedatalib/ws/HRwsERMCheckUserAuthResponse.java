/*
 * Response for the user authorization check; the common status is taken from the response field of
 * an ERMConnectionStatusResponse, with no CRC or records.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmConnectionStatus;

public class HRwsERMCheckUserAuthResponse extends HRWebServiceResponseProtobuf<HrWsErmConnectionStatus.ERMConnectionStatusResponse> {

	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmConnectionStatus.ERMConnectionStatusResponse payload) {
		return payload.getResponse();
	}
	
}
