/*
 * Adds a CRC envelope to protobuf responses: the subclass extracts a WebServiceResponseCrc, and
 * the plain response, check code and no-changes flag are all read from it.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public abstract class HRWebServiceResponseProtobufCrc<T extends GeneratedMessageV3> 
			extends HRWebServiceResponseProtobuf<T> {
	
	/******************* private objects *******************/
	
		private WebServiceResponses.WebServiceResponseCrc response_crc;
	
	/******************* public methods and constructors *******************/
		
		@Override
		public void writePayload(T payload) {
			// Must run before super.writePayload, because the superclass immediately calls
			// extractWebServiceResponse, which reads response_crc.
			response_crc = extractWebServiceResponseCrc(payload);
			super.writePayload(payload);
		}
		
	/******************* implements methods from super class *********************/
		
		@Override
		protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(T payload) {
			return response_crc.getResponse();
		}


		@Override
		public long getCheckCode() throws NumberFormatException {
			// A blank or whitespace-only CRC gives 0; otherwise the untrimmed string goes to
			// parseCrcHex, which may throw NumberFormatException.
			if (StringUtilities.isEmpty(response_crc.getCrc().trim()) == false) {
				return ProtobufConverters.parseCrcHex(response_crc.getCrc());
			} else {
				return 0;
			}
		}
		
		@Override
		public boolean hasNoChanges() {
			// Returned straight from the CRC envelope.
			return response_crc.getNoChanges();
		}
			
	/******************* protected methods *********************/
		
		protected abstract WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(T payload);		
	
}
