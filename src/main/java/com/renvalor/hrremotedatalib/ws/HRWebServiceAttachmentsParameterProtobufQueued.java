/*
 * Wraps a single document into a protobuf SendQueuedAttachmentParameter tagged with the queue key
 * given at construction. It serializes the message through ProtobufUtils and keeps the built
 * message so toString can describe it. putElement replaces the document rather than appending, so
 * only the last document put before serialize is sent.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.ByteString;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.dmslib.interfaces.IDmsDao;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.renvalor.zobjects.webservices.ZWebServiceAttachmentsParameter;

public class HRWebServiceAttachmentsParameterProtobufQueued extends ZWebServiceAttachmentsParameter {
	
	/**
	 * Stays null until serialize runs; toString uses it to choose between the message summary and
	 * the superclass text.
	 */
	Dms.SendQueuedAttachmentParameter proto;
	Dms.SendQueuedAttachmentParameter.Builder builder = Dms.SendQueuedAttachmentParameter.newBuilder();
	String service_queue_key;
		
	public HRWebServiceAttachmentsParameterProtobufQueued(String service_queue_key) {
		this.service_queue_key = service_queue_key;
	}

	@Override
	protected void putElement(IDmsDao document) {
		builder.setDmsDoc(Dms.DmsDocData.newBuilder()
			.setId(document.getId())
			.setPayload(ByteString.copyFrom(document.getDocumentBytes()))
			.setMimeType(document.getMimeType())
			.setExtension(document.getDocumentExtension())
			.setQueueUid(service_queue_key));
	}
	
	@Override
	protected String serialize() throws Exception {
		// Builds and stores the message in one step; compression is requested unless
		// no_required_compression is set.
		String payload = ProtobufUtils.serialize(proto = builder.build(), !no_required_compression);
		is_compressed = ProtobufUtils.isPayloadCompressed(payload);
		return payload;
	}
	
	@Override
	public String toString() {
		if(proto != null) {
			return 
			"{\n" +
			"id = " + proto.getDmsDoc().getId() + "\n" +
			"mime_type = " + proto.getDmsDoc().getMimeType() + "\n" +
			"extension = " + proto.getDmsDoc().getExtension() + "\n" +
			"queue_uid = " + proto.getDmsDoc().getQueueUid() + "\n" +
			"payload = " + "[ " + StringUtilities.FormatDecimalValue(proto.getDmsDoc().getPayload().size(), 0) + " bytes ]" + "\n" +
			"}"; 
		} else {
			return super.toString();
		}
		
	}

}
