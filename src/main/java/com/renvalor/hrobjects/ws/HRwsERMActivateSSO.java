/*
 * Calls the ERM service that activates single sign-on for this device, sending the device model,
 * and passes the JSON payload of the reply to SSOManager to be saved as the authorized
 * certificate. deserialize decodes the raw reply as JSON before ProcessData reads it.
 */
package com.renvalor.hrobjects.ws;

import android.os.Build;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Invoca il web service di attivazione SSO.
 */
public class HRwsERMActivateSSO extends HRWebServiceMobileClient {

	public HRwsERMActivateSSO() {
		super(HRWebApplication.ERM, "usws_fwbmoactivatesso");
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		// Build.MODEL is the Android device model name, sent as pDSUSERDEVICE after the base
		// parameters.
		PushParameter("pDSUSERDEVICE", Build.MODEL);
	}

	@Override
	protected void ProcessData(errorInfo oError) throws Exception {
		// Nothing is saved when an earlier step already reported an error.
		if (!oError.isAllOk()) return;

		final JSONObjectExt cert = ((ZWebServiceResponseJSON)getResponseObject()).getPayload();
		SSOManager.get().savedAuthorizedCertificate(cert, oError);
	}

	@Override
	protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {
		return new ZWebServiceResponseJSON().decode(rawResponse);
	}
}
