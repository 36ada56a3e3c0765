/*
 * Calls the ERM PIN-change service with the old and new PIN. PrepareCall passes each PIN through
 * HRLCGEncoder.encode and keeps the results in p_str_1 and p_str_2, and PushCallParameters sends
 * them as pOLDPIN and pNEWPIN. The reply is decoded as JSON, and no further processing is done
 * with it.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.app.HRLCGEncoder;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Invoca il web service di modifica PIN utente.
 */
public class HRwsERMChangePin extends HRWebServiceMobileClient {

	public HRwsERMChangePin() {
		super(HRWebApplication.ERM, "usws_fwbchangepin");
	}

	private static final String P_NEWPIN = "pNEWPIN";
	private static final String P_OLDPIN = "pOLDPIN";

	/**
	 * Prepara la chiamata
	 */
	public void PrepareCall(String oldPin, String newPin, errorInfo oError) {
		// Only the encoded values are stored, so the PIN strings as given never reach the
		// parameter slots.
		p_str_1 = HRLCGEncoder.encode(oldPin);
		p_str_2 = HRLCGEncoder.encode(newPin);
		super.PrepareCall(oError);
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();

		PushParameter(P_OLDPIN, p_str_1);
		PushParameter(P_NEWPIN, p_str_2);

	}

	@Override
	protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
		return new ZWebServiceResponseJSON().decode(rawResponse);
	}

	@Override
	protected void ProcessData(errorInfo oError) throws Exception {

		// errorInfo not used in this derived class method
	}
}
