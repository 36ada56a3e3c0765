/*
 * Gets a new OAuth token through the refresh-token grant. SELESTAwsToken.call() passes the client
 * id, secret and scope to getCall. This subclass adds the grant type, the stored site user name
 * and the stored refresh token, and posts them form-encoded to oauth/connect/token, asking for
 * JSON that maps to SELESTAdtoToken.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.zobjects.app.ZPrefsContext;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

@SuppressWarnings("SpellCheckingInspection")
public class SELESTAwsRefreshToken extends SELESTAwsToken
{
    /**
     * Sent as the grant_type form field and selects the OAuth 2.0 refresh token flow.
     */
    private static final String GRANT_TYPE = "refresh_token";


    @SuppressWarnings("EmptyMethod")
    public SELESTAwsRefreshToken()
    {
    }


    @Override
    protected Call<SELESTAdtoToken> getCall(String client_id, String client_secret, String scope)
    {
        // The user name and refresh token are read from ZPrefsContext at each call, so both must
        // be stored before execute runs.
        return factory().run(GRANT_TYPE, client_id, ZPrefsContext.get().getSiteUsername()
                , client_secret, scope, ZPrefsContext.get().getRefreshToken());
    }


    private ws factory()
    {
        return getRetrofit().create(ws.class);
    }


    public interface ws
    {
        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("oauth/connect/token")
        Call<SELESTAdtoToken> run(
                @Field("grant_type") String grant_type,
                @Field("client_id") String client_id,
                @Field("username") String username,
                @Field("client_secret") String client_secret,
                @Field("scope") String scope,
                @Field("refresh_token") String refresh_token
        );
    }
}
