/*
 * Runs the "usws_blogintest" service against a given base URL with given credentials: both are set
 * on this instance, then the result of the base ExecuteService is returned.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zobjects.webservices.SPWebService;

public class HRWS_ERM_PasswordLogin
		extends SPWebService
{
	public HRWS_ERM_PasswordLogin()
	{
		super("usws_blogintest");
	}

	public String ExecuteService(
			String baseURL,
			IUserCredentials credentials,
			errorInfo pErrors)
	{
		this.setBaseUrl(baseURL);
		this.setCredentials(credentials);
		return this.ExecuteService(pErrors);
	}
}
