/*
 * Calls the ERM password-change service with the old password and the new one, sending the new
 * password both as the new value and as the confirmation. PrepareCall stores the two strings in
 * the base slots p_str_1 and p_str_2 before running the base preparation, and PushCallParameters
 * reads them back when sending.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

/**
 * Invoca il web service di modifica password utente.
 */
public class HRwsERMChangePassword extends HRWebServiceMobileClient {

	public HRwsERMChangePassword() {
		super(HRWebApplication.ERM, "usws_fwbchangepwd");
	}

	private static final String P_OLDPWD = "pOLDPWD";
	private static final String P_NEWPWD_1 = "pNEWPWD";
	private static final String P_NEWPWD_2 = "pCONFIRMPWD";

	/**
	 * Prepara la chiamata
	 */
	public void PrepareCall(String oldPwd, String newPwd, errorInfo oError) {
		// The slots are filled before the base preparation, so the values are already in place for
		// PushCallParameters.
		p_str_1 = oldPwd;
		p_str_2 = newPwd;
		super.PrepareCall(oError);
	}

	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();

		PushParameter(P_OLDPWD, p_str_1);
		PushParameter(P_NEWPWD_1, p_str_2);
		// The confirmation is filled from the same new password, so the two values always match.
		PushParameter(P_NEWPWD_2, p_str_2);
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
