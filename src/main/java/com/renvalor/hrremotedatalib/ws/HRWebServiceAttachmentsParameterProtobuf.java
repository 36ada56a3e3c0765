/*
 * Gathers documents into one protobuf SendAttachmentsParameter, adding one entry per putElement
 * call, then serializes the whole list through ProtobufUtils and records whether the payload came
 * out compressed.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.ByteString;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.dmslib.interfaces.IDmsDao;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.renvalor.zobjects.webservices.ZWebServiceAttachmentsParameter;

public class HRWebServiceAttachmentsParameterProtobuf extends ZWebServiceAttachmentsParameter {
	
	Dms.SendAttachmentsParameter.Builder builder = Dms.SendAttachmentsParameter.newBuilder();
		
	@Override
	protected void putElement(IDmsDao document) {
		// Document bytes are copied into an immutable ByteString, so later changes to the source
		// array do not alter the message.
		Dms.DmsDocData.Builder doc = 
		Dms.DmsDocData.newBuilder()
			.setId(document.getId())
			.setPayload(ByteString.copyFrom(document.getDocumentBytes()))
			.setMimeType(document.getMimeType())
			.setExtension(document.getDocumentExtension());
		
		builder.addDmsDocs(doc);
	}
	
	@Override
	protected String serialize() throws Exception {
		String payload = ProtobufUtils.serialize(builder.build(), !no_required_compression);
		is_compressed = ProtobufUtils.isPayloadCompressed(payload);
		return payload;
	}

}
