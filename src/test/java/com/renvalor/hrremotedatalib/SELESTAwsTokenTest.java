/*
 * Checks the token request against a local HTTP server. setUp points the shared preferences
 * context at that server and stores the site username and password. Each test queues replies on
 * the server, runs SELESTAwsGetAuthToken.execute, and checks the errorInfo, the token or error
 * response, and the request the server recorded. A 200 yields tokens. A 400 carrying a JSON error
 * record yields an error response while the errorInfo stays clean. A 500 marks the errorInfo as
 * failed.
 */
package com.renvalor.hrremotedatalib;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SELESTAwsTokenTest
{
    /**
     * A new server for each test, closed in tearDown; its requests list holds what the client
     * sent.
     */
    private LocalServer server;

    @Before
    public void setUp() throws Exception
    {
        server = new LocalServer();
        // The context is initialized with the application before the site URL and credentials are
        // stored into it; the URL is the local server's, so requests go there.
        ZPrefsContext.get().initialize(RuntimeEnvironment.getApplication());
        ZPrefsContext.get().setSiteUrl(server.url());
        ZPrefsContext.get().setSiteUsername("mrossi");
        ZPrefsContext.get().setSitePassword("secret");
    }

    @After
    public void tearDown()
    {
        server.close();
    }

    private static byte[] json(String text)
    {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    public void passwordGrantReturnsTokensOrTheServerErrorRecord()
    {
        // Two replies for the two token requests below: the first request gets tokens, the second
        // gets the error record with error_code 2.
        server.reply(200, "application/json", json("{\"access_token\":\"a1\",\"refresh_token\":\"r1\",\"token_type\":\"Bearer\"}"))
              .reply(400, "application/json", json("{\"error\":\"invalid_grant\",\"error_code\":2,\"error_description\":\"wrong password\"}"));

        SELESTAwsGetAuthToken ok = new SELESTAwsGetAuthToken();
        errorInfo okInfo = new errorInfo();
        ok.execute(okInfo);

        assertTrue(okInfo.isAllOk());
        assertFalse(ok.hasError());
        assertEquals("a1", ok.getResponse().getAccessToken());
        assertEquals("r1", ok.getResponse().getRefreshToken());
        // The first recorded request shows the path and the form body built from the stored
        // username and password.
        assertEquals("/api/oauth/connect/token", server.requests.get(0).path);
        String form = new String(server.requests.get(0).body, StandardCharsets.UTF_8);
        assertTrue(form, form.contains("grant_type=password") && form.contains("username=mrossi") && form.contains("password=secret"));

        // A 400 carries the error record in its JSON body; it is not a transport error.
        SELESTAwsGetAuthToken ko = new SELESTAwsGetAuthToken();
        errorInfo koInfo = new errorInfo();
        ko.execute(koInfo);

        assertTrue(koInfo.isAllOk());
        assertTrue(ko.hasError());
        assertNull(ko.getResponse());
        // The error_code 2 from the JSON body is expected to equal PASSWORD_CHECK_FAILED.
        assertEquals(SELESTAdtoError.PASSWORD_CHECK_FAILED, (int) ko.getErrorResponse().getErrorCode());
        assertEquals("wrong password", ko.getErrorResponse().getErrorDescription());
    }

    @Test
    public void serverFailureIsReportedAsError()
    {
        server.reply(500, "text/plain", json("internal error"));

        SELESTAwsGetAuthToken ws = new SELESTAwsGetAuthToken();
        errorInfo info = new errorInfo();
        ws.execute(info);

        // A 500 with a plain-text body carries no error record, so the failure shows up in the
        // errorInfo and no token response is set.
        assertFalse(info.isAllOk());
        assertNull(ws.getResponse());
    }
}
