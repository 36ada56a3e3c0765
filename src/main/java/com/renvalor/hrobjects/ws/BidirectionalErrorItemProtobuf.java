/*
 * Error item backed by a protobuf RecordErrorResponse; the error level is converted once in the
 * constructor through ProtobufConverters, while the accepted flag, code and description are read
 * from the message on each call, code and description trimmed.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class BidirectionalErrorItemProtobuf extends BidirectionalErrorItem<WebServiceResponses.RecordErrorResponse> {
	protected ErrorLevel error_level;

	public BidirectionalErrorItemProtobuf(WebServiceResponses.RecordErrorResponse raip) throws Exception {
		payload=raip;
		error_level=ProtobufConverters.parse(payload.getErrorLevel());
	}
	@Override
	public boolean isAccepted() {
		return payload.getAccepted();
	}

	@Override
	public ErrorLevel getErrorLevel() {
		return error_level;
	}

	@Override
	public String getErrorCode() {
		return payload.getErrorCode().trim();
	}

	@Override
	public String getErrorDescription() {
		return payload.getErrorDescription().trim();
	}
}
