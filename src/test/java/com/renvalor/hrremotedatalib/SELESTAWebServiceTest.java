/*
 * Tests the portal-info call of the remote data library against LocalServer: the protobuf request
 * it sends, how the server's own status turns into an error, and how a 401 leads to an access
 * token refresh. setUp starts the server and initializes logging, authentication and preferences
 * on the Robolectric application. It then points the site URL at the server, with a fixed access
 * token and no refresh token. Each test queues replies in the order the client is expected to make
 * its requests, then inspects the recorded requests and the error info.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.LogManager;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import cyremex.gestione_corsi.renvalor.HRwsERM;
import cyremex.gestione_corsi.renvalor.WebServiceResponses;
import cyremex.gestione_corsi.service_model.ZMobileRequests;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SELESTAWebServiceTest
{
    private static final String PROTOBUF = "application/x-protobuf";

    private LocalServer server;

    @Before
    public void setUp() throws Exception
    {
        server = new LocalServer();
        LogManager.initialize(RuntimeEnvironment.getApplication(), LogManager.LOG_LEVEL_DEFAULT).start(RuntimeEnvironment.getApplication());
        AuthenticationManager.get().initialize(RuntimeEnvironment.getApplication());
        ZPrefsContext.get().initialize(RuntimeEnvironment.getApplication());
        ZPrefsContext.get().setSiteUrl(server.url());
        ZPrefsContext.get().setAccessToken("token-1");
        // An empty refresh token holds for the first test; the refresh tests set their own before
        // queuing replies.
        ZPrefsContext.get().setRefreshToken("");
    }

    @After
    public void tearDown()
    {
        server.close();
    }

    private static byte[] portalInfo(WebServiceResponses.WebServiceResponse response)
    {
        // Wraps the given status in a portal-info answer with a policy value of 2, which the first
        // test reads back to show the body was parsed.
        return HRwsERM.ERM_GetPortalInfo_Response.newBuilder().setResponse(response).setStampWrongSequencePolicy(2).build().toByteArray();
    }

    @Test
    public void protobufCallSendsRequestAndChecksTheAnswer() throws Exception
    {
        // The second reply's numeric status is one above OK's, so it is not OK, and it carries a
        // code and a description that the error message must contain.
        server.reply(200, PROTOBUF, portalInfo(WebServiceResponses.WebServiceResponse.newBuilder()
                        .setStatus(WebServiceResponses.ResponseStatus.OK).build()))
              .reply(200, PROTOBUF, portalInfo(WebServiceResponses.WebServiceResponse.newBuilder()
                        .setStatusValue(WebServiceResponses.ResponseStatus.OK.getNumber() + 1)
                        .setErrorCode("E42").setErrorDescription("portal closed").build()));

        SELESTAwsGetPortalInfo ws = new SELESTAwsGetPortalInfo();
        errorInfo ok = new errorInfo();
        ws.execute(ok);

        assertTrue(ok.isAllOk());
        assertEquals(2, ws.getResponse().getStampWrongSequencePolicy());
        // The first recorded request shows the call's path, the bearer header built from the
        // stored access token, and a ZMobileRequest body with the expected app id and the
        // compression flag set.
        LocalServer.Request sent = server.requests.get(0);
        assertEquals("/api/ZMobile/usws_fwbmofedappsinfo", sent.path);
        assertEquals("Bearer token-1", sent.authorization);
        ZMobileRequests.ZMobileRequest request = ZMobileRequests.ZMobileRequest.parseFrom(sent.body);
        assertEquals("ENEL", request.getIDAPP());
        assertTrue(request.getFLCOMPRESS());

        // The transport succeeds, but the server's own status turns the answer into an error.
        errorInfo ko = new errorInfo();
        new SELESTAwsGetPortalInfo().execute(ko);

        assertFalse(ko.isAllOk());
        String message = ko.getErrorsList().get(0).getNativeErrorMessage();
        assertTrue(message, message.contains("E42") && message.contains("portal closed"));
    }

    @Test
    public void expiredAccessTokenIsRefreshedAndTheCallRetried()
    {
        ZPrefsContext.get().setRefreshToken("refresh-1");
        // Three replies in order: the 401 for the first call, the token endpoint's JSON with new
        // tokens, and the answer to the retried call.
        server.reply(401, PROTOBUF, new byte[0])
              .reply(200, "application/json", "{\"access_token\":\"token-2\",\"refresh_token\":\"refresh-2\"}".getBytes(StandardCharsets.UTF_8))
              .reply(200, PROTOBUF, portalInfo(WebServiceResponses.WebServiceResponse.newBuilder()
                        .setStatus(WebServiceResponses.ResponseStatus.OK).build()));

        errorInfo error = new errorInfo();
        new SELESTAwsGetPortalInfo().execute(error);

        assertTrue(error.isAllOk());
        // requests.get(1) is the refresh sent to the token path with the stored refresh token in
        // its form body; get(2) is the retry carrying the new access token.
        assertEquals("/api/oauth/connect/token", server.requests.get(1).path);
        assertTrue(new String(server.requests.get(1).body, StandardCharsets.UTF_8).contains("refresh_token=refresh-1"));
        assertEquals("Bearer token-2", server.requests.get(2).authorization);
        // Both new tokens are written back to preferences.
        assertEquals("token-2", ZPrefsContext.get().getAccessToken());
        assertEquals("refresh-2", ZPrefsContext.get().getRefreshToken());
    }

    @Test
    public void refreshRejectedByServerReportsExpiredAuthentication()
    {
        ZPrefsContext.get().setRefreshToken("refresh-1");
        // Only two replies are queued, and the asserted request count of 2 shows no further
        // request followed the rejected refresh.
        server.reply(401, PROTOBUF, new byte[0])
              .reply(400, "application/json", "{\"error_code\":15,\"error_description\":\"expired\"}".getBytes(StandardCharsets.UTF_8));

        errorInfo error = new errorInfo();
        new SELESTAwsGetPortalInfo().execute(error);

        assertFalse(error.isAllOk());
        assertEquals(2, server.requests.size());
        // The error number 15 comes from error_code in the token endpoint's JSON, and the error is
        // marked as able to cause a logout.
        assertEquals(IErrorItem.errorType.WebService_AuthenticationExpired, error.getErrorsList().get(0).getErrorType());
        assertEquals(15, error.getErrorsList().get(0).getErrorNumber());
        assertTrue(error.getErrorsList().get(0).canCauseLogout());
        // The stored access token is cleared to an empty string.
        assertEquals("", ZPrefsContext.get().getAccessToken());
    }
}
