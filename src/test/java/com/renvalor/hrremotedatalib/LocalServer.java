/*
 * A loopback HttpServer on a free port whose single handler takes every path. It reads the whole
 * request body, appends the path, the Authorization header and the body to requests, then answers
 * with the oldest queued Reply, or with a bodiless 404 once the queue is empty. Tests queue
 * replies with the chainable reply before the call under test and read requests afterwards; close
 * stops the server with no delay.
 */
package com.renvalor.hrremotedatalib;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** Loopback HTTP server for the tests: answers queued replies in order and records each request. */
final class LocalServer implements AutoCloseable
{
    static final class Reply
    {
        final int code; final String type; final byte[] body;
        Reply(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static final class Request
    {
        final String path; final String authorization; final byte[] body;
        Request(String path, String authorization, byte[] body) { this.path = path; this.authorization = authorization; this.body = body; }
    }

    private final HttpServer server;
    private final LinkedList<Reply> replies = new LinkedList<>();
    /**
     * Package-visible so tests can index it; entries are added under the server's lock from the
     * handler thread, so read it after the call under test has returned.
     */
    final List<Request> requests = new ArrayList<>();

    LocalServer() throws IOException
    {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                // Inside the lambda this is the LocalServer, so the handler and the synchronized
                // reply method share one lock over both lists.
                synchronized (this) {
                    requests.add(new Request(exchange.getRequestURI().getPath(),
                            exchange.getRequestHeaders().getFirst("Authorization"), body.toByteArray()));
                }
            }
            Reply reply;
            // Replies are used first in, first out; an empty queue gives a text/plain 404 with no
            // body.
            synchronized (this) { reply = replies.isEmpty() ? new Reply(404, "text/plain", new byte[0]) : replies.removeFirst(); }
            exchange.getResponseHeaders().add("Content-Type", reply.type);
            // For HttpServer a length of -1 means no body follows, while 0 would mean a chunked
            // body of any length, so empty replies must map to -1.
            exchange.sendResponseHeaders(reply.code, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply.body); }
        });
        server.start();
    }

    synchronized LocalServer reply(int code, String type, byte[] body)
    {
        replies.add(new Reply(code, type, body));
        return this;
    }

    String url()
    {
        // The port is the one the system chose at creation, and the trailing slash lets callers
        // append paths directly.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close()
    {
        server.stop(0);
    }
}
