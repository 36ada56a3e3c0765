/*
 * Wraps a single Retrofit GET to checkupdates/{version} on a fixed base URL, passing the
 * constructor values as the path segment and query parameters. execute first runs call, which
 * makes a blocking request and keeps the raw reply. It then copies the reply's body into the
 * inherited response, so it has to run off the main thread.
 */
package com.renvalor.zobjects.app.versionupdater;

import com.renvalor.commonwslib.RESTfulWebService;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Web service that performs the online check for app version updates
 */
public class CheckUpdatesWebService extends RESTfulWebService<CheckUpdatesResponse> {


    int osId;
    int versionCode;
    int storeId;
    String appCode;
    String osVersion;
    String wsVersion;

    /**
     * version fills the path segment, so "v1" requests checkupdates/v1.
     */
    public CheckUpdatesWebService(int osId, int versionCode, int storeId, String appCode, String osVersion, String version) {
        this.osId = osId;
        this.versionCode = versionCode;
        this.storeId = storeId;
        this.appCode = appCode;
        this.osVersion = osVersion;
        this.wsVersion = version;
    }

    @Override
    protected String getBaseUrl() {
        return "https://appupdate.example";
    }

    @Override
    protected void call() throws Exception {
        ws checkUpdatesApi = factory();
        ws_response = checkUpdatesApi.run(wsVersion, osId, appCode, versionCode, osVersion, storeId).execute();
    }

    public void execute() throws Exception {
        call();
        // Retrofit's body() is null for a non-2xx status, which leaves response null instead of
        // throwing.
        response = ws_response.body();
    }

    private ws factory()
    {
        // A new proxy is created on every call.
        return getRetrofit().create(ws.class);
    }

    /**
     * Retrofit interface that encapsulates rest call and parameters
     */
    public interface ws
    {
        @Headers("Accept: application/json")
        @GET("checkupdates/{version}")
        Call<CheckUpdatesResponse> run(
                @Path("version") String version,
                @Query("os_id") int osId,
                @Query("app_code") String appCode,
                @Query("version_code") int versionCode,
                @Query("os_version") String osVersion,
                @Query("store_id") int storeId
        );
    }
}
