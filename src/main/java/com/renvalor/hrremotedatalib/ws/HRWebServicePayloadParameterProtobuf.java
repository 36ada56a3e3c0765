/*
 * Base for protobuf request parameters: subclasses build the message in buildProto for sending, or
 * rebuild it from raw bytes in factoryProtoFromBytes when receiving. Both paths store the message
 * in param and record whether the text payload was compressed.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.renvalor.zobjects.webservices.ZWebServicePayloadParameter;

import java.io.IOException;

public abstract class HRWebServicePayloadParameterProtobuf<T extends GeneratedMessageV3> extends ZWebServicePayloadParameter {

	protected T param;

	@Override
	public String serialize() throws IOException {
		param = buildProto();
		String payload = ProtobufUtils.serialize(param, !no_required_compression);
		is_compressed = ProtobufUtils.isPayloadCompressed(payload);
		return payload;
	}
	
	protected abstract T buildProto();

	@Override
	public void deserialize(String payload) throws Exception {
		this.param = factoryProtoFromBytes(ProtobufUtils.pre_deserialize(payload));
		is_compressed = ProtobufUtils.isPayloadCompressed(payload);
	}

	protected abstract T factoryProtoFromBytes(byte[] payload) throws Exception;
	

	@Override
	public String toString() {
		// Requires serialize or deserialize to have run first, because param is null until then.
		return param.toString();
	}
}
