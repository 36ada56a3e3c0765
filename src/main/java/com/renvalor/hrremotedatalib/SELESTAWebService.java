/*
 * Base for the protobuf REST calls in this package that need the SELESTA token. It installs the
 * token authentication system and copies that system's key/value pairs as headers onto every HTTP
 * request. It places all endpoint paths under an extra "api" segment. When a call fails with an
 * auth-required error, it rebuilds the access token. Subclasses build a request in call() and let
 * execute() run it, then pass the decoded reply to one of the CheckResponse overloads, which turn
 * a non-OK status into an error in the shared errorInfo.
 */
package com.renvalor.hrremotedatalib;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrremotedatalib.authentication.SELESTATokenAuthenticationSystem;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.webservices.ZProtobufRESTfulWebService;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import cyremex.gestione_corsi.service_model.EnelGestioneCorsi;
import cyremex.gestione_corsi.service_model.ZMobileRequests;
import cyremex.gestione_corsi.renvalor.WebServiceResponses;

/**
 * Implementa un web service protobuf con autenticazione SELESTA
 * @param <T> Tipo dei dati da ricevere, i.e. protobuf
 */
public abstract class SELESTAWebService<T extends GeneratedMessageV3> extends ZProtobufRESTfulWebService<T>
{
    // Overrides di oggetti base

    protected SELESTAWebService()
    {
        super();

        // Every instance starts from the shared token authentication system, so all calls see the
        // same stored tokens.
        setAuthenticationSystem(SELESTATokenAuthenticationSystem.get());
    }

    @Override
    protected OkHttpClient.Builder getClientBuilder()
    {
        OkHttpClient.Builder aBuilder = super.getClientBuilder();

        // The interceptor is added only if an authentication system exists when the client is
        // built; a client built without one never sends auth headers.
        if (authenticationSystem != null)
        {
            aBuilder.addInterceptor(new Interceptor() {
                @Override public Response intercept(Chain chain) throws IOException {

                    // The key values are read on each request rather than once at build time, so
                    // they come from the authentication system current at that moment, including
                    // one replaced by refreshAuthentication.
                    Map<String, String> keyValues = authenticationSystem.getKeyValues();
                    Request.Builder newRequest = chain.request().newBuilder();
                    for (Map.Entry<String, String> entry : keyValues.entrySet())
                    {
                        newRequest.addHeader(entry.getKey(), entry.getValue());
                    }
                    // The original request is left untouched; the copied builder carries the
                    // headers, and the chain continues with the rebuilt request.
                    return chain.proceed(newRequest.build());
                }
            });
        }

        return aBuilder;
    }

    @Override
    protected boolean refreshAuthentication(errorInfo xInfo)
    {
        boolean aRetVal = false;

        // A refresh is attempted only when the first error is auth-required; any other failure, or
        // success, returns false and leaves xInfo as it is.
        if (xInfo.isAllOk() == false &&
            xInfo.getFirstErrorItem().getErrorType() == IErrorItem.errorType.WebService_TransportProtocolError_AuthRequired)
        {
            // The old error is dropped so that xInfo now reports only the outcome of the refresh
            // attempt.
            xInfo.reset();

            // The access token is reset before any refresh, so afterwards prefs holds either the
            // token from a successful refresh or none.
            ZPrefsContext.get().setAccessToken("");

            if (ZPrefsContext.get().hasRefreshToken())
            {
                SELESTAwsRefreshToken aws_refresh = new SELESTAwsRefreshToken();
                aws_refresh.execute(xInfo);

                // Success needs both a clean xInfo and no error body from the refresh call; if
                // xInfo failed without an error body, neither branch runs and its transport error
                // stays.
                if (xInfo.isAllOk() && aws_refresh.hasError() == false)
                {
                    SELESTAdtoToken dto = aws_refresh.getResponse();

                    ZPrefsContext.get().setAccessToken (dto.getAccessToken());
                    ZPrefsContext.get().setRefreshToken(dto.getRefreshToken());

                    // The authentication system is fetched again after the new tokens are stored,
                    // so later headers use them.
                    setAuthenticationSystem(SELESTATokenAuthenticationSystem.get());
                }
                else
                if (aws_refresh.hasError())
                {
                    errorItem aNewError = new errorItem();
                    aNewError.setErrorNumber(aws_refresh.getErrorResponse().getErrorCode());
                    aNewError.setNativeErrorMessage(aws_refresh.getErrorResponse().getErrorDescription());
                    aNewError.setNativeErrorMessageId(R.string.cannot_renew_auth_token_error);
                    aNewError.setErrorType(IErrorItem.errorType.WebService_AuthenticationExpired);
                    // The item is flagged as able to cause a logout, since the refresh token
                    // itself was refused.
                    aNewError.setCanCauseLogout(true);

                    xInfo.addError(aNewError);
                }

                if (xInfo.isAllOk())
                {
                    // A refresh reported as clean can still leave no access token in prefs; that
                    // case becomes an auth-required error, so true is returned only when a token
                    // is stored.
                    if (ZPrefsContext.get().hasAccessToken() == false)
                    {
                        errorItem aNewError = new errorItem();
                        aNewError.setNativeErrorMessageId(R.string.invalid_refresh_token_error);
                        aNewError.setErrorType(IErrorItem.errorType.WebService_TransportProtocolError_AuthRequired);

                        xInfo.addError(aNewError);
                    }
                    else
                    {
                        aRetVal = true;
                    }
                }
            }
        }

        return aRetVal;
    }

    @Override
    protected String getBaseUrl()
    {
        // Nothing is inserted between the two parts, so the URL from super must already end with
        // its separator; relative paths such as "CourseSession/teacher" then land under "api".
        return super.getBaseUrl() + StringUtilities.AddTrailingDelimiter(WS_URL_BASE);
    }

    // Gestione flag correttezza dati ricevuti

    protected static void CheckResponse(EnelGestioneCorsi.VoidResponse xResponse, errorInfo xInfo)
    {
        // Errors accumulate: a non-OK rc adds one item with code and detail formatted together,
        // while an OK rc leaves xInfo unchanged.
        if (xResponse.getRc() != EnelGestioneCorsi.VAMServiceResult.OK)
        {
            xInfo.addError(new errorItem(StringUtilities.formatError(xResponse.getErrorCode(), xResponse.getErrorDetail())));
        }
    }

    protected static void CheckResponse(WebServiceResponses.WebServiceResponse xResponse, errorInfo xInfo)
    {
        // Same rule as the VoidResponse overload, applied to the status and description of the
        // generic response wrapper.
        if (xResponse.getStatus() != WebServiceResponses.ResponseStatus.OK)
        {
            xInfo.addError(new errorItem(StringUtilities.formatError(xResponse.getErrorCode(), xResponse.getErrorDescription())));
        }
    }

    // Interface

    public ZMobileRequests.ZMobileRequest factoryRequest()
    {
        // Each call reads the language and device id from prefs afresh; the compression flag and
        // the application id are fixed.
        return ZMobileRequests.ZMobileRequest.newBuilder()
                .setIDLANG ( ZPrefsContext.get().getSiteLanguage())
                .setFLCOMPRESS(true)
                .setIDDEVICE(ZPrefsContext.get().getDeviceId  ())
                .setIDAPP ("ENEL")
                .build();
    }

    // Registro path per le classi */api

    private static final String WS_URL_BASE = "api";
}
