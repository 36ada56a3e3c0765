/*
 * Implements every LoginProviderCallback method with an empty body, so a caller can pass an
 * instance and get no reaction to any login event. A subclass can override only the events it
 * needs and leave the rest as no-ops.
 */
package com.renvalor.hrobjects.login;

import com.renvalor.commoninterfaces.authentication.IAuthenticationProvider;
import com.renvalor.commoninterfaces.enums.AuthenticationStatus;

public class SimpleLoginProviderCallback implements ContextLoginProvider.LoginProviderCallback
    {

        @Override
        public void onAuthenticationMustChangePassword()
        {
        }

        @Override
        public void onAuthenticationProgressMessage(String progressMessage)
        {
        }

        @Override
        public void onAuthenticationProgressPercentage(int percentage)
        {
        }

        @Override
        public void onAuthenticationSuccess()
        {
        }

        @Override
        public void onAuthenticationFailure(IAuthenticationProvider.AuthenticationResult failure)
        {
        }

        @Override
        public void onAuthenticationAlreadyPerformed(AuthenticationStatus authStatus) {
        }

        @Override
        public void onAuthenticationTaskCancelled()
        {
        }

        /**
         * Does nothing, so code that relies on onPostAuthentication must override it.
         */
        @Override
        public void onPostAuthentication()
        {
        }
    }
