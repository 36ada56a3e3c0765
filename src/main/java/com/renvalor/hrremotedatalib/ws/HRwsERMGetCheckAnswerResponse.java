/*
 * Response for fetching check answers with CRC support; the CRC envelope, and through it the
 * status, come from the message's response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckAnswers;

public class HRwsERMGetCheckAnswerResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetCheckAnswers.GetCheckAnswersResponse> {

	@Override
	protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetCheckAnswers.GetCheckAnswersResponse payload) {
		return payload.getResponse();
	}
	
}
