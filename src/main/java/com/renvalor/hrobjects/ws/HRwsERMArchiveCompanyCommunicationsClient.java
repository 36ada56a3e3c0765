/*
 * Queues a bidirectional call that sends archive operations for user company communications to the
 * ERM service, using HRUserCompanyCommunication rows as the source. The base class builds the
 * request from the object returned by factoryPayloadParameter and handles the reply with the
 * parser from factoryParser. deserialize turns the raw reply into a protobuf-backed response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.HrWsErmArchiveCompanyCommunications;
import com.renvalor.hrremotedatalib.ws.HRwsERMArchiveCompanyCommunicationsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMArchiveCompanyCommunicationsClient extends
		HRWebServiceMobileClientQueueableBidirectional {

	public HRwsERMArchiveCompanyCommunicationsClient() {
		super(HRWebApplication.ERM, "usws_fwbarchivecompanycommunications", new HRUserCompanyCommunication());
	}

	@Override
	protected IPayloadParameter factoryPayloadParameter() {
		return new HRwsERMArchiveCompanyCommunicationsParameter();
	}
	
	@Override
	protected HRWebServiceParserBidirectional factoryParser() {
		return new HRwsERMArchiveCompanyCommunicationsParser();
	}
	
	@Override
	protected IZWebServiceResponse deserialize(String rawResponse)
			throws Exception {
		HRwsERMArchiveCompanyCommunicationsResponse resp = new HRwsERMArchiveCompanyCommunicationsResponse();
		resp.setRawResponse(rawResponse);
		// The response object decodes the raw text into protobuf bytes, which are parsed as
		// ArchiveCompanyCommunicationsResponse; a parse failure is thrown to the caller.
		HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse payload = 
				HrWsErmArchiveCompanyCommunications.ArchiveCompanyCommunicationsResponse.parseFrom(resp.decodeAsProtobufByteArray());
		resp.writePayload(payload);
		return resp;
	}
	
	@Override
	public boolean hasNotify() {
		return false;
	}

	public static void doEnqueueCall() {
		// Does nothing unless the erm_archive_company_communications feature is enabled; if
		// preparation reports an error, it is logged and no task is queued.
		if (AppConfiguration.getModel().getFeature("erm_archive_company_communications").isEnabled()) {
			errorInfo oError = new errorInfo();
			HRwsERMArchiveCompanyCommunicationsClient call = new HRwsERMArchiveCompanyCommunicationsClient();
			call.PrepareCall(null, oError);
			if(oError.isAllOk()) {
				call.QueueWebserviceTask(oError);
			} else {
				Logger.Log("HRwsERMArchiveCompanyCommunicationsClient", oError);
			}
		}
	}
}
