/*
 * Parser for archive-call replies, bound to HRUserCompanyCommunication rows and their
 * HRUserCompanyCommunicationSE error records through the protobuf parser base.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunicationSE;
import com.renvalor.hrremotedatalib.ws.HRwsERMArchiveCompanyCommunicationsResponse;

public class HRwsERMArchiveCompanyCommunicationsParser extends
		HRWebServiceParserBidirectionalProtobuf<HRwsERMArchiveCompanyCommunicationsResponse> {

	HRwsERMArchiveCompanyCommunicationsParser() {
		// Passes a row prototype, its error-record companion and the short value -1 to the base
		// parser.
		super(new HRUserCompanyCommunication(), new HRUserCompanyCommunicationSE(), (short) -1);
	}
}
