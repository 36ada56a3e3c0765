package com.renvalor.commoninterfaces.error;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Error item encapsulate an error code. This allow to better manage problems
 * that could occour during application operation, making easier to translate errors to an user.
 */

public interface IErrorItem {
    /**
     * Category used to decide how the application reacts, for example retry, offline mode or
     * logout.
     */
    enum errorType {

        Unknown,
        Technical,
        Logical,
        Validation,
        MustChangePassword,
        DeviceLocked,
        UserLocked,

        /**
         * The specified username and password was rejected by the server.
         */
        WebService_WrongCredentials,

        /**
         * The server returned a fault or unhandled server-side error.
         */
        WebService_ServerFault,

        /**
         * The server returned a response that could not be properly understood or parsed.
         */
        WebService_InvalidResponse,

        /**
         * The web server requires SSL certificate authentication.
         */
        WebService_SSO_enabled,

        /**
         * Certificate issuance is pending.
         */
        WebService_SSO_cert_issued_pending,

        /**
         * Certificate issuance failed with an error.
         */
        WebService_SSO_cert_issued_error,

        /**
         * An issued certificate has been revoked.
         */
        WebService_SSO_cert_revoked,

        /**
         * The server's hostname could not be resolved during the web service communication.
         */
        WebService_NameResolutionError,

        /**
         * A generic network connection error occurred while communicating with the web service.
         */
        WebService_ConnectionError,

        /**
         * The operation timed out while waiting for the web service to respond.
         */
        WebService_ExecutionTimeout,

        /**
         * A protocol-level exception occurred on the connection while communicating with the web service.
         */
        WebService_ConnectionProtocolException,

        /**
         * A generic transport-level protocol error occurred when communicating with the web server.
         */
        WebService_TransportProtocolError,

        /**
         * The server responded with a redirection status code (3xx).
         */
        WebService_TransportProtocolError_Redirection,

        /**
         * The server indicated a client-side error (4xx) when communicating with the web service.
         */
        WebService_TransportProtocolError_ClientSide,

        /**
         * The server indicated a server-side error (5xx) when communicating with the web service.
         */
        WebService_TransportProtocolError_ServerSide,

        /**
         * The web server requires authentication, but valid credentials were not provided.
         */
        WebService_TransportProtocolError_AuthRequired,

        /**
         * The server indicated that the current authentication has expired.
         */
        WebService_AuthenticationExpired,

        /**
         * The SSL certificate chain returned by the server could not be validated as trusted.
         */
        WebService_SSLCertificateChainNotValid
    }
    /**
     * Retrieve the number assigned to this error.
     * @return  the number assigned to this error
     */
    public int getErrorNumber();

    /**
     * Change the number for this error.
     */
    public void setErrorNumber(int value);

    /**
     * Retrieve the type of the supplied error code.
     * @return  the type of the supplied error code
     */
    errorType getErrorType();

    /**
     * Retrieve the default message for this error.
     * @return  the default message for this error
     */
    public int getNativeErrorMessageId();

    /**
     * Retrieve the source of the error.
     * @return  the source of the error
     */
    public String getErrorSource();

    /**
     * Sets the source object generating this error. This is useful to retrieve if this error is the one
     * that triggered certain handling.
     * @param sourceObject the source of the error
     * @return  this instance
     */
    IErrorItem setErrorSource(String sourceObject);

    /**
     * Indicates whether this error item can be considered retryable or not.
     * @return  true if this error can be retried, false otherwise
     */
    boolean canRetry();

    /**
     * Indicates if this error requires the application to move into offline mode.
     * @return  true if the offline mode should be activated, false otherwise
     */
    boolean canCauseOfflineStatus();

    /**
     * Indicates if this error should cause a logout to make the application to return to the login status.
     * @return true if the user should be forcibly logged out of the application, false otherwise
     */
    boolean canCauseLogout();

    /**
     * Redeclared so implementations give their own text form of the error.
     */
    @Override
    String toString();

    /**
     * Return a string representation of the error.
     * @param error an activity context for localized operations
     * @return  a string representation of the error
     */
    @Deprecated
    String toString(@Nullable Context error);

    /**
     * Pass forUI as true for user-facing text; the single-argument deprecated variants remain for
     * older callers.
     */
    String toString(@Nullable Context context, boolean forUI);

    /**
     * Return a user-friendly string representation of the error.
     * @param error an activity context for localized operations
     * @return  a user-friendly string representation of the error
     */
    @Deprecated
    String toUIString(@Nullable Context error);
}
