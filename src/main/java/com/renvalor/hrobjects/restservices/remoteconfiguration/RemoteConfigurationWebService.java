package com.renvalor.hrobjects.restservices.remoteconfiguration;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonwslib.RESTfulWebService;
import com.renvalor.zinterfaces.enums.Zvalues;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * POSTs the configuration of this app to the remote configuration service, which hands it to the
 * device that showed the code. Only the HTTP status matters: 200 means the code was accepted.
 */
public class RemoteConfigurationWebService extends RESTfulWebService<Void> {

    private final RemoteConfigurationParameters parameters;

    public RemoteConfigurationWebService(RemoteConfigurationParameters parameters) {
        this.parameters = parameters;
    }

    @Override
    protected void call() throws Exception {
        // execute() blocks until the response arrives, so this must run off the UI thread, as the
        // async task does.
        ws_response = getRetrofit().create(ws.class).run(parameters).execute();
    }

    @Override
    public void execute(errorInfo err) {
        Logger.LogDebug("LOG_TAG_WS", 0, getLogMessage("URL", getBaseUrl()));
        // String.valueOf goes through toString, which leaves out the password.
        Logger.LogDebug("LOG_TAG_WS", 0, getLogMessage("PARAMETERS", String.valueOf(parameters)));
        super.execute(err);
    }

    @Override
    protected String getBaseUrl() {
        // Always the production service, whatever the site environment.
        return Zvalues.RenvalorServices.REMOTE_CONFIGURATION_SERVICE_BASE_URL_PRODUCTION;
    }

    // Retrofit service definition
    public interface ws {

        @Headers({ "Accept: application/json" })
        @POST("api/remoteconfiguration")
        Call<Void> run(@Body RemoteConfigurationParameters parameters);
    }
}
