/*
 * End-to-end tests of the JSON path of ZSPRoutineClient against an HttpServer on a loopback port.
 * setUp starts a server that records the last request path and the URL-decoded form body and
 * replies with the status and body the test set; it then points the ZPrefsContext site URL at that
 * server, and JsonRoutine builds its URL from that setting. call sets the reply, runs a
 * JsonRoutine with one injected parameter and returns it, so tests can inspect the errorInfo, the
 * HTTP code and the decoded response. The answers carry their JSON after a Function return value:
 * marker inside an HTML comment, plain or zip: prefixed.
 */
package com.renvalor.zobjects.webservices;

import android.util.Base64;

import com.renvalor.commonobjects.compression.zcompress;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.*;

/** JSON routine calls to a loopback server reached through the app's site URL setting. */
@RunWith(RobolectricTestRunner.class)
public class ZSPRoutineClientTest {

    /**
     * A routine whose answer is JSON: it posts to the site URL plus /servlet/ and the name passed
     * to super, pushes one parameter of its own and decodes the answer text with
     * ZWebServiceResponseJSON.
     */
    static class JsonRoutine extends ZSPRoutineClient {
        JsonRoutine() { super("hrws_echo"); }

        @Override
        public String getUrl() {
            return ZPrefsContext.get().getSiteUrl() + "/servlet/" + servlet_name;
        }

        @Override
        public void injectSelfParameters() throws Exception {
            // Sent along with the injectors that call adds; the form check expects both
            // m_Self=true and m_Count=7.
            PushParameter("m_Self", true);
        }

        @Override
        protected IZWebServiceResponse deserialize(SPRoutine.SPResponse response) throws Exception {
            // Turns the answer text into the response object that getResponseObject returns
            // afterwards.
            return new ZWebServiceResponseJSON().decode(response.decodeAsString());
        }
    }

    private HttpServer server;
    /**
     * These fields are volatile because the server's handler thread writes path and form and reads
     * status and answer, while the test thread does the opposite.
     */
    private volatile int status;
    private volatile String answer;
    private volatile String path;
    private volatile String form;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the site URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            // The whole form body is URL-decoded, so tests can look for name=value pairs as plain
            // text.
            form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            // The length given here must be the exact byte count of the body, because it is sent
            // as the Content-Length.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
        });
        server.start();
        // The preferences are initialized before the URL is set, since getUrl reads the site URL
        // from them on every call.
        ZPrefsContext.get().initialize(RuntimeEnvironment.getApplication());
        ZPrefsContext.get().setSiteUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/hr");
    }

    @After
    public void tearDown() {
        // Stopping with no delay releases the port before the next test starts.
        server.stop(0);
    }

    private JsonRoutine call(int code, String body, errorInfo err) {
        status = code;
        answer = body;
        JsonRoutine routine = new JsonRoutine();
        routine.addParameterInjector(IntegerParameterInjector.get("m_Count", 7));
        // Tests read err and the routine right after this returns, so the request has finished by
        // then and its failures are recorded in err.
        routine.ExecuteService(err);
        return routine;
    }

    @Test
    public void okAnswerIsDecodedPlainOrZipped() throws Exception {
        // td is the execution time the server reports, read back as 12 by getExecutionTime.
        String json = "{\"status\":\"OK\",\"td\":12,\"data\":\"x\"}";
        errorInfo err = new errorInfo();
        // The JSON follows the marker on a new line, and the client still finds it inside the
        // comment and the html wrapper.
        ZWebServiceResponseJSON r = (ZWebServiceResponseJSON) call(200, "<html><!-- Function return value:\n" + json + "\n--></html>", err).getResponseObject();

        assertTrue(err.isAllOk());
        assertEquals("/hr/servlet/hrws_echo", path);
        assertTrue(form, form.contains("m_Self=true") && form.contains("m_Count=7"));
        assertTrue(r.OK());
        assertEquals("x", r.getPayload().getString("data"));
        assertEquals(12, r.getExecutionTime());
        assertFalse(r.isResponseCompressed());

        // The zipped form is zip: plus the base64 of the zcompress output, with no line breaks;
        // here the marker is also followed directly by the text, with no newline.
        String zipped = "zip:" + Base64.encodeToString(zcompress.compress(json.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        // err is reused, so the isAllOk check afterwards also shows that the second call added no
        // error.
        r = (ZWebServiceResponseJSON) call(200, "<!-- Function return value:" + zipped + "-->", err).getResponseObject();
        assertTrue(err.isAllOk());
        assertTrue(r.isResponseCompressed());
        assertEquals("x", r.getPayload().getString("data"));
    }

    @Test
    public void earlierHtmlCommentDoesNotHideTheAnswer() {
        errorInfo err = new errorInfo();
        // A comment placed before the marker's comment must not be taken as the answer.
        IZWebServiceResponse r = call(200, "<html><!-- head --><!-- Function return value:{\"status\":\"OK\"}--></html>", err).getResponseObject();

        assertTrue(err.isAllOk());
        assertTrue(r.OK());
    }

    @Test
    public void koAnswerAddsItsErrorRecord() {
        errorInfo err = new errorInfo();
        // errorCode is a string in the JSON but is read as the number 42, and the blanks around
        // the description are trimmed.
        IZWebServiceResponse r = call(200, "<!-- Function return value:{\"status\":\"KO\",\"errorCode\":\"42\",\"errorDescription\":\" denied \"}-->", err).getResponseObject();

        assertTrue(r.KO());
        assertEquals(1, err.errorsCount());
        errorItem item = err.getErrorsList().get(0);
        assertEquals(42, item.getErrorNumber());
        assertEquals("denied", item.getNativeErrorMessage());
    }

    @Test
    public void httpErrorOrMissingMarkerGivesErrorAndNoResponse() {
        errorInfo err = new errorInfo();
        // Even with a well-formed answer, status 500 counts as an error: the code is kept and no
        // response object is built.
        JsonRoutine routine = call(500, "<!-- Function return value:{\"status\":\"OK\"}-->", err);
        assertFalse(err.isAllOk());
        assertEquals(500, routine.getHttpErrorCode());
        assertNull(routine.getResponseObject());

        err = new errorInfo();
        // A 200 reply without the marker comment is also an error and gives no response.
        routine = call(200, "{\"status\":\"OK\"}", err);
        assertFalse(err.isAllOk());
        assertNull(routine.getResponseObject());
    }
}
