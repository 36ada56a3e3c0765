/*
 * Robolectric tests of the LoggerLevel classes, which send messages to the orhanobut Logger. They
 * check which severities each level writes, how a message is built from a descriptor, format
 * arguments and a stack trace, and how errorInfo and exceptions are logged. They also check that
 * WebSocketLogStrategy sends numbered lines in order. Before each test, every Logger adapter is
 * replaced by one that accepts all priorities and records priority, tag and message into lines.
 * After each test the adapters are cleared so the capture does not carry over.
 */
package com.renvalor.commonobjects.logger;

import android.content.Context;
import android.util.Log;

import com.renvalor.commoninterfaces.logger.LogLevel;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

/** The configured level decides which severities reach the log, and how messages are built. */
@RunWith(RobolectricTestRunner.class)
public class LoggerLevelRulesTest {

    /** Lines that reached the log: priority, tag, message. */
    private final List<String[]> lines = new ArrayList<>();
    /**
     * Robolectric's application, passed to every level under test.
     */
    private Context context;

    @Before
    public void capture() {
        context = RuntimeEnvironment.getApplication();
        // Removes adapters installed elsewhere so only the capture below receives output.
        com.orhanobut.logger.Logger.clearLogAdapters();
        com.orhanobut.logger.Logger.addLogAdapter(new com.orhanobut.logger.LogAdapter() {
            // Accepting every priority means any filtering seen comes from the level itself, not
            // from the adapter.
            public boolean isLoggable(int priority, String tag) { return true; }
            public void log(int priority, String tag, String message) {
                lines.add(new String[]{String.valueOf(priority), tag, message});
            }
        });
    }

    @After
    public void release() {
        com.orhanobut.logger.Logger.clearLogAdapters();
    }

    /** Which of v, d, i, w, e, c got through the level. */
    private List<LogLevel> written(LoggerLevel level) {
        List<LogLevel> result = new ArrayList<>();
        LogLevel[] severities = {LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFORMATION, LogLevel.WARNING, LogLevel.ERROR, LogLevel.CRITICAL};
        for (LogLevel s : severities) {
            // Clearing before each call means a non-empty list shows that this one call wrote
            // something.
            lines.clear();
            switch (s) {
                // The arguments are tag, stack trace, descriptor and message format; here only the
                // tag and message are set.
                case VERBOSE: level.v("T", null, null, "m"); break;
                case DEBUG: level.d("T", null, null, "m"); break;
                case INFORMATION: level.i("T", null, null, "m"); break;
                case WARNING: level.w("T", null, null, "m"); break;
                case ERROR: level.e("T", null, null, "m"); break;
                // The default branch covers CRITICAL, the last severity in the array.
                default: level.c("T", null, null, "m"); break;
            }
            if (!lines.isEmpty())
                result.add(s);
        }
        return result;
    }

    @Test
    public void eachLevelWritesExactlyTheSeveritiesItsLogLevelAccepts() {
        LoggerLevel[] levels = {new LoggerLevelVerbose(context), new LoggerLevelDebug(context), new LoggerLevelInformation(context),
                new LoggerLevelWarning(context), new LoggerLevelError(context), new LoggerLevelCritical(context)};
        for (LoggerLevel level : levels) {
            List<LogLevel> expected = new ArrayList<>();
            // The expected set is derived from LogLevel.canLog, so the test checks that each
            // level's writing agrees with its own LogLevel rather than with a fixed table.
            for (LogLevel s : Arrays.asList(LogLevel.VERBOSE, LogLevel.DEBUG, LogLevel.INFORMATION, LogLevel.WARNING, LogLevel.ERROR, LogLevel.CRITICAL))
                if (level.getLogLevel().canLog(s))
                    expected.add(s);
            assertEquals(level.getLogLevel().name(), expected, written(level));
        }
        // The unspecified level writes nothing at any severity.
        assertTrue(written(new LoggerLevelUnspecified(context)).isEmpty());
    }

    @Test
    public void messageHasDescriptorArgumentsAndTrace() {
        LoggerLevel level = new LoggerLevelVerbose(context);
        // The descriptor goes in brackets before the message, and %d is filled with 5, giving
        // "[db] x=5".
        level.w("TAG", null, "db", "x=%d", 5);
        assertEquals(String.valueOf(Log.WARN), lines.get(0)[0]);
        assertEquals("TAG", lines.get(0)[1]);
        assertEquals("[db] x=5", lines.get(0)[2]);
        lines.clear();
        // Critical messages use Log.ASSERT. Each trace element is printed as
        // Class.method(File:line), and a null element becomes a marker indented by two tabs.
        level.c("TAG", new StackTraceElement[]{new StackTraceElement("A", "m", "A.java", 3), null}, null, "boom");
        assertEquals(String.valueOf(Log.ASSERT), lines.get(0)[0]);
        assertEquals("boom\nSTACKTRACE:\nA.m(A.java:3)\n\t\t---MISSING TRACE---", lines.get(0)[2]);
    }

    @Test
    public void errorInfoIsLoggedAtItsSeverity() {
        errorInfo warnings = new errorInfo();
        warnings.addWarning(new errorItem("w"));
        errorInfo infos = new errorInfo();
        infos.addInfo(new errorItem("i"));

        // Under the verbose level, warnings are written at WARN, with errorInfo's own text as the
        // message.
        new LoggerLevelVerbose(context).log("T", null, null, warnings, null);
        assertEquals(String.valueOf(Log.WARN), lines.get(0)[0]);
        assertEquals("WARN: w\n", lines.get(0)[2]);
        lines.clear();
        new LoggerLevelWarning(context).log("T", null, null, warnings, null); // written as an error here
        assertEquals(String.valueOf(Log.ERROR), lines.get(0)[0]);
        lines.clear();
        // Information falls below the warning level and produces nothing.
        new LoggerLevelWarning(context).log("T", null, null, infos, null);
        assertTrue(lines.isEmpty());
        // The error level drops an info that holds only warnings.
        new LoggerLevelError(context).log("T", null, null, warnings, null);
        assertTrue(lines.isEmpty());
    }

    @Test
    public void exceptionsAreErrorsTaggedWithTheirClass() {
        // An exception is written at ERROR, its class name is appended to the tag after " : ", and
        // its message becomes the log message.
        new LoggerLevelError(context).log("T", null, null, new IOException("disk"));
        assertEquals(String.valueOf(Log.ERROR), lines.get(0)[0]);
        assertEquals("T : java.io.IOException", lines.get(0)[1]);
        assertEquals("disk", lines.get(0)[2]);
    }

    @Test
    public void webSocketLogSendsTheLinesLoggedWhileTheSocketOpens() throws Exception {
        // Synchronized because onMessage runs on the server's thread while the test thread reads
        // the list.
        final List<String> received = java.util.Collections.synchronizedList(new ArrayList<String>());
        final java.util.concurrent.CountDownLatch started = new java.util.concurrent.CountDownLatch(1);
        final java.util.concurrent.CountDownLatch allReceived = new java.util.concurrent.CountDownLatch(3);
        // Port 0 lets the system choose a free port, which getPort reports once the server has
        // started.
        org.java_websocket.server.WebSocketServer server = new org.java_websocket.server.WebSocketServer(new java.net.InetSocketAddress("127.0.0.1", 0)) {
            public void onOpen(org.java_websocket.WebSocket conn, org.java_websocket.handshake.ClientHandshake handshake) { }
            public void onClose(org.java_websocket.WebSocket conn, int code, String reason, boolean remote) { }
            public void onMessage(org.java_websocket.WebSocket conn, String message) {
                received.add(message);
                allReceived.countDown();
            }
            public void onError(org.java_websocket.WebSocket conn, Exception ex) { }
            public void onStart() { started.countDown(); }
        };
        server.start();
        try {
            // The client is created only after onStart confirms the server is listening.
            assertTrue(started.await(10, java.util.concurrent.TimeUnit.SECONDS));
            WebSocketLogStrategy strategy = new WebSocketLogStrategy("ws://127.0.0.1:" + server.getPort());
            // The three lines are logged right after construction, while the socket may still be
            // opening, yet they must arrive numbered 1 to 3 in order.
            strategy.log(Log.INFO, "T", "first");
            strategy.log(Log.INFO, "T", "second");
            strategy.log(Log.INFO, "T", "third");

            // The result of the wait is not checked; a missing message shows up in the list
            // comparison instead.
            allReceived.await(10, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(Arrays.asList("[1] first", "[2] second", "[3] third"), received);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop();
        }
    }
}
