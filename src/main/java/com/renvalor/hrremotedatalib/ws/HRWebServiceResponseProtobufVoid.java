/*
 * Response whose whole message is a bare WebServiceResponse carrying only status fields, so
 * extraction returns the payload unchanged.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;

public class HRWebServiceResponseProtobufVoid extends
		HRWebServiceResponseProtobuf<WebServiceResponses.WebServiceResponse> {

	@Override
	protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(
			WebServiceResponses.WebServiceResponse payload) {
		return payload;
	}

}
