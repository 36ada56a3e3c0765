/*
 * Runs the Retrofit-based web service wrappers against an in-process HTTP server that is bound to
 * a free loopback port before each test and stopped after it. /greet answers JSON only when the
 * X-Token header is "secret". /proto refuses its first call with 401 and afterwards answers a
 * protobuf StringValue. Each service subclass builds its request in call() and stores the Retrofit
 * response in ws_response. execute(errorInfo) then either exposes the body through getResponse()
 * or records a classified error item in the errorInfo.
 */
package com.renvalor.commonwslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.StringValue;
import com.renvalor.commoninterfaces.error.IErrorItem.errorType;
import com.renvalor.commoninterfaces.logger.LogLevel;
import com.renvalor.commonobjects.authentication.AuthenticationManager;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.LogManager;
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
import java.util.Collections;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * RESTfulWebService and ProtobufRESTfulWebService against a server on loopback: the answer body
 * becomes the response, an HTTP error becomes a classified error in errorInfo.
 */
@RunWith(RobolectricTestRunner.class)
public class RESTfulWebServiceTest {

    /**
     * JSON target for /greet: the field name text matches the key in the server's body.
     */
    static class Greeting {
        String text;
    }

    /**
     * The paths have no leading slash, so they resolve under a base URL that ends in "/".
     */
    interface GreetingApi {
        @GET("greet")
        Call<Greeting> greet(@Query("name") String name);

        @GET("proto")
        Call<StringValue> proto(@Query("name") String name);
    }

    private HttpServer server;
    /**
     * Counts hits on /proto. JUnit makes a new test instance for each test, so the count starts at
     * zero each time.
     */
    private int calls;

    @Before
    public void startServer() throws Exception {
        // the app starts its logger and authentication manager at launch; failed calls use both
        LogManager.initialize(RuntimeEnvironment.getApplication(), LogLevel.ERROR);
        LogManager.get().start(RuntimeEnvironment.getApplication());
        AuthenticationManager.get().initialize(RuntimeEnvironment.getApplication());
        // Port 0 lets the system pick a free port, which baseUrl reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/greet", exchange -> {
            String token = exchange.getRequestHeaders().getFirst("X-Token");
            // Takes everything after "name=", which works for the single parameter these calls
            // send.
            String name = exchange.getRequestURI().getQuery().replace("name=", "");
            boolean authorized = "secret".equals(token);
            // A refused caller gets an empty JSON object together with status 401.
            byte[] body = (authorized ? "{\"text\":\"hello " + name + "\"}" : "{}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(authorized ? 200 : 401, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.createContext("/proto", exchange -> {
            calls++;
            String name = exchange.getRequestURI().getQuery().replace("name=", "");
            byte[] body = StringValue.of("proto " + name).toByteArray();
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            // the first call is refused, the retry after refreshing the authentication succeeds
            exchange.sendResponseHeaders(calls == 1 ? 401 : 200, calls == 1 ? -1 : body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                // Only successful answers write a body, matching the length declared for them.
                if (calls > 1) os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private class GreetingService extends RESTfulWebService<Greeting> {
        GreetingService(String token) {
            // The supplier given to super yields the headers for the request, here only X-Token
            // carrying the token under test.
            super(() -> Collections.singletonMap("X-Token", token));
            // A 5000 ms read timeout keeps a stalled server from hanging the test.
            setReadTimeout(5000);
        }

        @Override
        protected void call() throws Exception {
            // execute() runs the request synchronously, so ws_response is set when call() returns.
            ws_response = getRetrofit().create(GreetingApi.class).greet("bob").execute();
        }

        @Override
        protected String getBaseUrl() {
            return baseUrl();
        }
    }

    @Test
    public void answerBecomesTheResponseAndHttpErrorIsClassified() {
        errorInfo info = new errorInfo();
        GreetingService ok = new GreetingService("secret");
        ok.execute(info);
        assertTrue(info.isAllOk());
        assertEquals("hello bob", ok.getResponse().text);

        errorInfo refused = new errorInfo();
        GreetingService denied = new GreetingService("wrong");
        denied.execute(refused);
        // A refused call leaves no response body.
        assertNull(denied.getResponse());
        errorItem err = refused.getFirstErrorItem();
        assertEquals(401, err.getErrorNumber());
        // A 401 is classified as an authentication-required transport error and is flagged as one
        // that can force a logout.
        assertEquals(errorType.WebService_TransportProtocolError_AuthRequired, err.getErrorType());
        assertTrue(err.canCauseLogout());
    }

    @Test
    public void protobufServiceRetriesAfterRefreshingAuthentication() {
        final int[] refreshes = {0};
        // The override counts refresh requests and reports success only the first time.
        ProtobufRESTfulWebService<StringValue> service = new ProtobufRESTfulWebService<StringValue>() {
            @Override
            protected boolean refreshAuthentication(errorInfo info) {
                refreshes[0]++;
                return refreshes[0] == 1;
            }

            @Override
            protected void call() throws Exception {
                ws_response = getRetrofit().create(GreetingApi.class).proto("ann").execute();
            }

            @Override
            protected String getBaseUrl() {
                return baseUrl();
            }
        };

        errorInfo info = new errorInfo();
        service.execute(info);

        assertEquals("proto ann", service.getResponse().getValue());
        // the refused first attempt stays recorded in info, so a further refresh is asked for
        assertEquals(2, refreshes[0]);
        // The error number of the refused first attempt stays in info even though the retry
        // succeeded.
        assertEquals(401, info.getFirstErrorItem().getErrorNumber());
    }
}
