/*
 * Defines the contract for an authentication provider. It checks whether communication data and
 * credentials are present or correct and whether a session is authenticated. It offers online
 * authentication (optionally with a remote ping), offline authentication, access to the
 * credentials, logoff and a progress publisher hook. Each authenticate call reports its outcome as
 * an AuthenticationResult, and the nested enum can also derive that result from an IErrorInfo, so
 * web service failures share one vocabulary.
 */
package com.renvalor.commoninterfaces.authentication;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;

public interface IAuthenticationProvider {
    boolean hasCommunicationData();

    boolean hasCorrectCredentials();

    boolean isAuthenticated();

    AuthenticationResult authenticate();

    AuthenticationResult authenticate(boolean remotePing);

    AuthenticationResult authenticateOffline();

    IUserCredentials getUserCredentials();

    void setUserCredentials(IUserCredentials credentials);

    void logoff();

    void setProgressPublisher(IProgressPublisher progressPublisher);

    //region ENUMERATORS

    enum AuthenticationResult {
        Success,

        CommunicationDataMissing,
        WrongCommunicationData,
        CredentialsMissing,
        WrongCredentials,

        MustChangePassword,
        DeviceIsLocked,
        UserIsLocked,

        // Encapsulating the error when online authentication is in SSO
        SSO_enabled,
        SSO_cert_issued_pending,
        SSO_cert_issued_error,
        SSO_cert_revoked,
        SSO_login_error,
        SSO_invalid_time_error,
        SSO_cannot_start_new_cert_handshake,

        ServerError,
        CommunicationError,
        SSLCertificatesChainError,
        AuthorizationError,

        ExtAuthStateChanged,

        UnknownError;

        /**
         * Maps only the type of the first error item, so later items in the error info never
         * change the result, and a null argument throws NullPointerException. Several error types
         * fold into one result: for example, WebService_ExecutionTimeout and
         * WebService_ConnectionProtocolException both give CommunicationError, while
         * WebService_ServerFault and WebService_InvalidResponse both give ServerError.
         */
        public static AuthenticationResult getAuthenticationResult(IErrorInfo authenticationError) {
            AuthenticationResult result;

            switch(authenticationError.getFirstErrorItem().getErrorType()) {
                case DeviceLocked:
                    result = DeviceIsLocked;
                    break;
                case UserLocked:
                    result = UserIsLocked;
                    break;
                case MustChangePassword:
                    result = MustChangePassword;
                    break;

                case WebService_WrongCredentials:
                    result = WrongCredentials;
                    break;

                case WebService_ServerFault:
                case WebService_InvalidResponse:
                    result = ServerError;
                    break;

                // Name resolution failures are reported as wrong communication data rather than as
                // CommunicationError, which keeps them apart from the connection and transport
                // failures below.
                case WebService_NameResolutionError:
                    result = WrongCommunicationData;
                    break;

                case WebService_SSO_enabled:
                    result = SSO_enabled;
                    break;
                case WebService_SSO_cert_issued_pending:
                    result = SSO_cert_issued_pending;
                    break;
                case WebService_SSO_cert_issued_error:
                    result = SSO_cert_issued_error;
                    break;
                case WebService_SSO_cert_revoked:
                    result = SSO_cert_revoked;
                    break;
                // These are the most common communication error we have to cover
                case WebService_ConnectionError:
                case WebService_ExecutionTimeout:
                case WebService_TransportProtocolError:
                case WebService_TransportProtocolError_Redirection:
                case WebService_TransportProtocolError_ClientSide:
                case WebService_TransportProtocolError_ServerSide:
                case WebService_ConnectionProtocolException:
                    result = CommunicationError;
                    break;
                // An auth-required transport error and an expired authentication both map to
                // AuthorizationError, not WrongCredentials.
                case WebService_TransportProtocolError_AuthRequired:
                case WebService_AuthenticationExpired:
                    result = AuthorizationError;
                    break;
                case WebService_SSLCertificateChainNotValid:
                    result = SSLCertificatesChainError;
                    break;

                // Success, CommunicationDataMissing, CredentialsMissing, ExtAuthStateChanged and
                // the SSO login, invalid time and handshake results are never produced by this
                // mapping, and any error type without a case lands on UnknownError.
                default:
                    // Any other error is reported as generic
                    result = UnknownError;
                    break;
            }
            return result;
        }
    }

    /**
     * A narrower set of outcomes that holds success plus the three blocking states also found in
     * AuthenticationResult, with shorter names for the two locked states.
     */
    enum OnlineAuthenticationResult {
        Success,
        MustChangePassword,
        DeviceLocked,
        UserLocked,
    }

    //endregion
}
