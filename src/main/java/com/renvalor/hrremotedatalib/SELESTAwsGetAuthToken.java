/*
 * Obtains the token DTO with a password grant. getCall posts the site username and password stored
 * in prefs to oauth/connect/token, together with the client id, secret and scope passed in by its
 * caller. The body is form-URL-encoded, and the reply is requested as JSON.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.zobjects.app.ZPrefsContext;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SELESTAwsGetAuthToken extends SELESTAwsToken
{
    private static final String GRANT_TYPE = "password";

    /**
     * Costruttore di default.
     */
    public SELESTAwsGetAuthToken() {

        super();
    }

    @Override
    protected Call<SELESTAdtoToken> getCall(String xClientId, String xClientSecret, String xScope)
    {
        // The credentials are read from prefs when getCall runs, so they must be stored before the
        // token request is made.
        return
            factory().run(GRANT_TYPE,
                        xClientId,
                        ZPrefsContext.get().getSiteUsername(),
                        ZPrefsContext.get().getSitePassword(),
                        xClientSecret,
                        xScope);
    }

    // Registro path

    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }

    public interface ws
    {
        /**
         * Same endpoint and fields as the password-change call, minus old_password.
         */
        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("oauth/connect/token")
        Call<SELESTAdtoToken> run(@Field("grant_type"   ) String grant_type,
                                  @Field("client_id"    ) String client_id,
                                  @Field("username"     ) String username,
                                  @Field("password"     ) String password,
                                  @Field("client_secret") String client_secret,
                                  @Field("scope"        ) String scope);
    }
}
