/*
 * Changes the password through the OAuth token endpoint and gets back a token DTO. It posts a
 * password grant with the site username from prefs, the new password in the password field and the
 * current one in old_password. The caller of getCall supplies the client id, secret and scope.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.zobjects.app.ZPrefsContext;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SELESTAwsChangePassword extends SELESTAwsToken
{
    /**
     * Same grant type as the plain token request; only the extra old_password field tells the two
     * apart.
     */
    private static final String GRANT_TYPE = "password";

    private String oldPassword;
    private String newPassword;

    public SELESTAwsChangePassword(String xOldPassword, String xNewPassword) {
        super();

        oldPassword = xOldPassword;
        newPassword = xNewPassword;
    }

    @Override
    protected Call<SELESTAdtoToken> getCall(String xClientId, String xClientSecret, String xScope)
    {
        // The order matches the ws.run parameters: the new password goes to "password" and the old
        // one to "old_password".
        return
            factory().run(
                    GRANT_TYPE,
                    xClientId,
                    ZPrefsContext.get().getSiteUsername(),
                    newPassword,
                    oldPassword,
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
         * The fields are sent form-URL-encoded, and the reply is requested as JSON.
         */
        @FormUrlEncoded
        @Headers("Accept: application/json")
        @POST("oauth/connect/token")
        Call<SELESTAdtoToken> run(@Field("grant_type"   ) String grant_type,
                                  @Field("client_id"    ) String client_id,
                                  @Field("username"     ) String username,
                                  @Field("password"     ) String password,
                                  @Field("old_password" ) String old_password,
                                  @Field("client_secret") String client_secret,
                                  @Field("scope"        ) String scope);
    }
}
