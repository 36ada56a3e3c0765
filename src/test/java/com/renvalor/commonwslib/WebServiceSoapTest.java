/*
 * Exercises the SOAP call path of WebService and WebServiceMethod against a loopback HttpServer.
 * Its /ws handler records the SOAPAction header and replies with the status and answer the test
 * set beforehand, replacing $user with the text of the request's user element. newMethod builds a
 * fresh method on the server's URL with one user property, so every call posts an envelope
 * carrying that value. The tests check the returned value and method status. They also pass the
 * thrown SoapFault, HttpResponseException and connection failure to
 * WebServiceErrorHandling.QualifyException to check the error type, number and flags.
 */
package com.renvalor.commonwslib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.renvalor.commoninterfaces.error.IErrorItem.errorType;
import com.renvalor.commonobjects.error.errorItem;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.ksoap2.transport.HttpResponseException;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebServiceMethod.Call against a SOAP endpoint on loopback: the request is posted as an envelope,
 * the answer's value comes back, faults and HTTP errors are thrown and classified.
 */
@RunWith(RobolectricTestRunner.class)
public class WebServiceSoapTest {

    /**
     * The namespace the web service is set to, the same one the test answers declare for their
     * response element.
     */
    private static final String NS = "urn:test";
    private static final String ENV_OPEN = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>";
    private static final String ENV_CLOSE = "</soap:Body></soap:Envelope>";

    private HttpServer server;
    /**
     * Written by the server's handler thread and read by the test after the call returns.
     */
    private String soapAction;
    /**
     * status and answer must be set before each call, because the handler reads them when the
     * request arrives.
     */
    private int status;
    private String answer;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws", exchange -> {
            soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
            String request = readAll(exchange.getRequestBody());
            // The answer greets the user the request carried.
            Matcher m = Pattern.compile("<(?:\\w+:)?user[^>]*>([^<]*)</").matcher(request);
            // "?" stands in when the request carries no user element.
            byte[] body = answer.replace("$user", m.find() ? m.group(1) : "?").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private WebServiceMethod newMethod() {
        WebService ws = new WebService();
        ws.setNamespace(NS);
        ws.setUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/ws");
        // The second argument is the SOAP action. The first test checks that it arrives as the
        // SOAPAction header.
        WebServiceMethod method = ws.AddMethod("Greet", "urn:test/Greet");
        method.setReadTimeout(5000);
        // The "&" makes the request carry an escaped value, so the round trip checks both the
        // escaping and the unescaping.
        method.AddPropertyInfo("user", "bob & co");
        return method;
    }

    @Test
    public void callPostsTheRequestAndReturnsTheAnswer() throws Exception {
        status = 200;
        answer = ENV_OPEN + "<t:GreetResponse xmlns:t=\"urn:test\"><return>hello $user</return></t:GreetResponse>" + ENV_CLOSE;
        WebServiceMethod method = newMethod();

        // the server echoes the escaped request text, which reads back as the original value
        assertEquals("hello bob & co", method.Call());
        assertEquals("urn:test/Greet", soapAction);
        // A successful call leaves the method in STATUS_READ.
        assertEquals(WebServiceMethod.STATUS_READ, method.getStatus());
    }

    @Test
    public void faultsAndHttpErrorsAreThrownAndClassified() throws Exception {
        status = 500;
        // The numeric faultcode is expected back as the error number, and the faultstring as the
        // native message.
        answer = ENV_OPEN + "<soap:Fault><faultcode>1005</faultcode><faultstring>Wrong credentials</faultstring></soap:Fault>" + ENV_CLOSE;
        WebServiceMethod method = newMethod();
        try {
            method.Call();
            fail("fault expected");
        } catch (SoapFault fault) {
            // The second argument is false here. In the connection case it is whether the method
            // was still at STATUS_IDLE.
            errorItem err = WebServiceErrorHandling.QualifyException(fault, false);
            assertEquals(errorType.WebService_ServerFault, err.getErrorType());
            assertEquals(1005, err.getErrorNumber());
            assertEquals("Wrong credentials", err.getNativeErrorMessage());
            // the fault came back as a readable answer; it is raised when the value is taken
            assertEquals(WebServiceMethod.STATUS_READ, method.getStatus());
        }

        status = 503;
        // A plain-text body rather than XML, sent with 503.
        answer = "down for maintenance";
        try {
            newMethod().Call();
            fail("HTTP error expected");
        } catch (HttpResponseException e) {
            errorItem err = WebServiceErrorHandling.QualifyException(e, false);
            assertEquals(503, err.getErrorNumber());
            assertEquals(errorType.WebService_TransportProtocolError_ServerSide, err.getErrorType());
            // 503 counts as a server-side transport error that may be retried and may switch the
            // app to offline.
            assertTrue(err.canRetry());
            assertTrue(err.canCauseOfflineStatus());
        }

        // With the server stopped, the next connection attempt fails before any answer is read.
        server.stop(0);
        WebServiceMethod unreachable = newMethod();
        try {
            unreachable.Call();
            fail("connection error expected");
        } catch (Exception e) {
            // Passes whether the method was still at STATUS_IDLE when the call failed, which here
            // yields a connection error that can cause offline status but not logout.
            errorItem err = WebServiceErrorHandling.QualifyException(e, unreachable.getStatus() == WebServiceMethod.STATUS_IDLE);
            assertEquals(errorType.WebService_ConnectionError, err.getErrorType());
            assertTrue(err.canCauseOfflineStatus());
            assertFalse(err.canCauseLogout());
        }
    }

    /**
     * Reads to the end of the stream in 4096-byte chunks and decodes the whole as UTF-8.
     */
    private static String readAll(InputStream is) throws java.io.IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = is.read(buf)) != -1) bos.write(buf, 0, n);
        return bos.toString("UTF-8");
    }
}
