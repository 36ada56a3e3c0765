/*
 * Runs the real ERM user-notifications client against a loopback HttpServer that answers every
 * request with the SOAP envelope last stored in answer and keeps the request body in request.
 * setUp opens the databases, installs an empty model, stores credentials with a matching users row
 * and points the site URL at the server's port. call then builds a protobuf CRC response, wraps it
 * in the envelope, sends one request with a chosen check code and returns the client. The test
 * checks what was sent, the crc and change flag taken from the answer, and how often the
 * changed-data step ran.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserNotifications;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.webservices.ProtobufUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

/**
 * A CRC download (ERM user notifications) against a loopback SOAP servlet reached through the
 * site URL setting: the check code sent and received, and the no-changes answer.
 */
@RunWith(RobolectricTestRunner.class)
public class CrcClientTest
{
    /** Counts the calls of the changed-data step. */
    static class Notifications extends HRwsERMGetUserNotificationsClient
    {
        /**
         * Counts ProcessChangedData calls; the override replaces the real processing, so the
         * answer's data is not processed by it.
         */
        int changed;

        @Override
        protected void ProcessChangedData(errorInfo err) { changed++; }
    }

    private HttpServer server;
    /**
     * volatile because the server's handler thread writes request and reads answer, while the test
     * thread reads request and writes answer.
     */
    private volatile String request;
    private volatile String answer;

    @Before
    public void setUp() throws Exception
    {
        Context context = TestApp.openDatabases();
        TestApp.installEmptyModel(context);
        // Port 0 lets the system pick a free port, and a backlog of 0 leaves the connection queue
        // at the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            // The declared length is the byte count of the UTF-8 body, not the character count of
            // answer, so it stays correct for non-ASCII text.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        // the logged user, whose id each mobile call looks up
        UserCredentials bob = new UserCredentials();
        bob.setUsername("bob");
        bob.setPassword("secret");
        bob.setDomain("ACME");
        ZPrefsContext.get().setUserCredentials(bob);
        // user_name must equal the stored username for the client's user-id lookup to find id 7.
        TestApp.exec("insert into users (user_id, user_name, password, company_img_path) values (7, 'bob', '', '')");
        // The context at "/" takes any path, so whatever path the client builds under /hr reaches
        // the handler.
        ZPrefsContext.get().setSiteUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/hr");
    }

    @After
    public void tearDown() { server.stop(0); }

    private Notifications call(long crc, String serverCrc, boolean noChanges) throws Exception
    {
        String payload = ProtobufUtils.serialize(HrWsErmGetUserNotifications.GetUserNotificationsResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseCrc.newBuilder()
                        .setResponse(WebServiceResponses.WebServiceResponse.newBuilder().setStatus(WebServiceResponses.ResponseStatus.OK))
                        .setCrc(serverCrc).setNoChanges(noChanges))
                .build(), false);
        // The serialized payload goes as text inside the return element of the
        // usws_fmogetusernotifications_Run response envelope.
        answer = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<t:usws_fmogetusernotifications_RunResponse xmlns:t=\"http://usws_fmogetusernotifications.ws.localhost\"><return>"
                + payload + "</return></t:usws_fmogetusernotifications_RunResponse></soap:Body></soap:Envelope>";
        Notifications client = new Notifications();
        // The injected crc is what the request carries as lowercase hex, as the asserts on request
        // show.
        client.addParameterInjector(crc);
        errorInfo ei = new errorInfo();
        client.execute(ei);
        assertTrue(ei.toString(RuntimeEnvironment.getApplication(), true), ei.isAllOk());
        return client;
    }

    @Test
    public void checkCodeAndNoChangesComeFromTheAnswer() throws Exception
    {
        // 0xABCDEF goes out as abcdef. The answer's "00ff10" is read back as 0xff10 with its
        // leading zeros dropped, and no_changes true keeps ProcessChangedData from running.
        Notifications client = call(0xABCDEFL, "00ff10", true);
        assertTrue(request, request.contains(">abcdef<"));
        assertEquals(0xff10L, client.getCrc());
        assertFalse(client.hasChanges());
        assertEquals(0, client.changed);

        // 4294967295 is the largest unsigned 32-bit value and goes out as ffffffff. An empty
        // server crc reads as 0, and no_changes false runs the changed-data step once on this
        // fresh client.
        client = call(4294967295L, "", false);
        assertTrue(request, request.contains(">ffffffff<"));
        assertEquals(0L, client.getCrc());
        assertTrue(client.hasChanges());
        assertEquals(1, client.changed);

        // the code a prepared call sends is the crc in lowercase hex
        client.setCrc(0xBEEFL);
        assertEquals("beef", client.getHexCrc());
    }
}
