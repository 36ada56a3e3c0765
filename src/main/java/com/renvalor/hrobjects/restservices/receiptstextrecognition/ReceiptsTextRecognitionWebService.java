/*
 * Calls the receipt text recognition endpoint through Retrofit, posting the parameters as the
 * request body. Requests are authenticated with a JWT built from the customer id, the issuer and
 * the private key. execute wraps the base class run with debug logs of the URL, the parameters and
 * the response.
 */
package com.renvalor.hrobjects.restservices.receiptstextrecognition;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonwslib.RESTfulWebService;
import com.renvalor.hrremotedatalib.restservices.receiptstextrecognition.ReceiptsTextRecognitionResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ReceiptsTextRecognitionWebService extends RESTfulWebService<ReceiptsTextRecognitionResponse> {

    private final ReceiptsTextRecognitionParameters parameters;
    private final ReceiptsTextRecognitionJwtToken jwtToken;

    public ReceiptsTextRecognitionWebService(ReceiptsTextRecognitionParameters parameters, String customerId, String issuer, String key) {
        this.parameters = parameters;
        this.jwtToken = new ReceiptsTextRecognitionJwtToken();
        jwtToken.setCustomerId(customerId);
        jwtToken.setIssuer(issuer);
        jwtToken.setOS("Android");
        jwtToken.setPrivateKey(key);
        // Registers the token with the base class so the requests are authenticated with it.
        setAuthenticationSystem(jwtToken);
    }

    @Override
    protected void call() throws Exception {
        // A new Retrofit proxy is created for each call; execute() blocks until the response
        // arrives and stores it in ws_response for the base class.
        ws_response = factory().run(parameters).execute();
    }

    @Override
    public void execute(errorInfo err) {
        Logger.LogDebug("LOG_TAG_WS", 0, getLogMessage("URL", getBaseUrl()));
        Logger.LogDebug("LOG_TAG_WS", 0, getLogMessage("PARAMETERS", parameters == null ? "null" : parameters.toString()));
        super.execute(err);
        Logger.LogDebug("LOG_TAG_WS", 0, getLogMessage("RESPONSE", response != null ? response.toString() : "null"));
    }

    private ws factory() {
        return getRetrofit().create(ws.class);
    }

    @Override
    protected String getBaseUrl() {
        return "https://ocr.receipts.example";
    }

    // Retrofit service definition
    public interface ws {

        /**
         * The path is relative to getBaseUrl, and the parameters object is sent as the body.
         */
        @Headers({ "Accept: application/json" })
        @POST("api/text/process")
        Call<ReceiptsTextRecognitionResponse> run(@Body ReceiptsTextRecognitionParameters parameters);
    }
}
