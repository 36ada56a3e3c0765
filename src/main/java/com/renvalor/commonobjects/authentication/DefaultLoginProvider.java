/*
 * ILoginProvider that accepts every online login without looking at the credentials and reports
 * every offline login as CommunicationError. When AuthenticationProvider uses it, any online
 * attempt that reaches the login provider succeeds, so no offline fallback follows. A call to
 * authenticateOffline always fails with CommunicationError.
 */
package com.renvalor.commonobjects.authentication;

import android.content.Context;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.authentication.ILoginProvider;
import com.renvalor.commoninterfaces.authentication.IUserCredentials;
import com.renvalor.commoninterfaces.error.IErrorInfo;

class DefaultLoginProvider implements ILoginProvider{

	protected Context context;
	
	public DefaultLoginProvider(Context context) {
		super();
		this.context = context;
	}
	
	@Override
	public Context getContext() {
		return context;
	}

	@Override
	public IAuthenticationProvider.AuthenticationResult onlineLogin(IUserCredentials userCredential, IErrorInfo errorInfo) {
		return IAuthenticationProvider.AuthenticationResult.Success;
	}

	@Override
	public IAuthenticationProvider.AuthenticationResult offlineLogin(IUserCredentials userCredential, IErrorInfo errorInfo) {
		return IAuthenticationProvider.AuthenticationResult.CommunicationError;
	}

}
