/*
 * Base for protobuf web service responses: once writePayload stores the message, the subclass's
 * extractWebServiceResponse pulls out the common WebServiceResponse, and every status accessor
 * reads from it. writePayload must therefore run before any OK, KO, error or timing query. Check
 * code and no-changes default to 0 and false here.
 */
package com.renvalor.hrremotedatalib.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.zobjects.webservices.ZWebServiceResponseProtobuf;

public abstract class HRWebServiceResponseProtobuf<T extends GeneratedMessageV3> extends ZWebServiceResponseProtobuf<T> {
	/******************* private objects *******************/
		
		private WebServiceResponses.WebServiceResponse response;
		
	/******************* public methods and constructors *******************/
		
		@Override
		public void writePayload(T payload) {
			super.writePayload(payload);
			// Uses the payload field as stored by the superclass call.
			response = extractWebServiceResponse(this.payload);
		}
		
		public T getPayload() {
			return payload;
		}
		
		@Override
		public int getExecutionTime() {
			return response.getExecutionTime();
		}

		@Override
		public int APIlevel() {
			return response.getApiLevel();
		}
		
		@Override
		public boolean OK() {
			// OK and KO each test for one specific status, so a status that is neither makes both
			// return false.
			return (response.getStatus() == WebServiceResponses.ResponseStatus.OK);
		}

		@Override
		public boolean KO() {
			return (response.getStatus() == WebServiceResponses.ResponseStatus.KO);
		}
		
		@Override
		public String getErrorCodeString() {
			return response.getErrorCode();
		}
		
		@Override
		public String getErrorDescription() {
			return response.getErrorDescription().trim();
		}

		@Override
		public String toString() {
			return "[" + payload.getClass().getSimpleName() + "]\n" + payload.toString();
		}
	
	/******************* protected methods that must be implemented in subclasses *********************/
		
		protected abstract WebServiceResponses.WebServiceResponse extractWebServiceResponse(T payload);

		@Override
		public long getCheckCode() {
			return 0;
		}

		@Override
		public boolean hasNoChanges() {
			return false;
		}
}
