/*
 * Runs online or offline login for given credentials, returns an AuthenticationResult, takes an
 * IErrorInfo for error details, and exposes its Android Context.
 */
package com.renvalor.commoninterfaces.authentication;

import android.content.Context;

import com.renvalor.commoninterfaces.error.IErrorInfo;

public interface ILoginProvider {
    IAuthenticationProvider.AuthenticationResult onlineLogin(IUserCredentials credentials, IErrorInfo error);

    IAuthenticationProvider.AuthenticationResult offlineLogin(IUserCredentials credentials, IErrorInfo error);

    Context getContext();
}
