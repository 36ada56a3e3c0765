/*
 * Sends log lines to a WebSocket server without blocking the caller. log() numbers each message
 * and posts it to a WriteHandler on its own HandlerThread. The handler runs a small status machine
 * around one Sender: the first message opens the connection, messages that arrive while it
 * connects wait in pending, and later ones are sent directly. Sender does connect, send and close
 * as AsyncTask background work and reports socket events back through its Listener, whose
 * callbacks change the shared status under the handler's lock. The tag is not used, and the level
 * travels as the message's what code but is never read.
 */
package com.renvalor.commonobjects.logger;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.orhanobut.logger.LogStrategy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Strategy for writing logs via WebSocket.
 */
public class WebSocketLogStrategy implements LogStrategy {
    private final WriteHandler handler;
    /**
     * Increments on every log() call and becomes a prefix, so the first line goes out as "[1]
     * text" and the second as "[2] text".
     */
    private int dbgMessageCounter;

    WebSocketLogStrategy(String webSocketAddress) {
        HandlerThread ht = new HandlerThread("AndroidWebSocketLogger."
                                                     + webSocketAddress + "(" + webSocketAddress.hashCode() + ")");
        // getLooper() needs the thread to be started, so start() must stay before the handler is
        // built.
        ht.start();
        handler = new WriteHandler(ht.getLooper(), webSocketAddress);
        dbgMessageCounter = 0;
    }

    @Override
    public void log(int level, String tag, String message) {
        // Posting returns at once, so the caller never waits on the network.
        handler.sendMessage(handler.obtainMessage(level, "[" + (++dbgMessageCounter) + "] " + message));
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Closes the socket through the handler when this strategy is collected.
        handler.close();
    }

    /**
     * State machine around one Sender. Messages that arrive while the status is opening are kept
     * and sent once the socket opens; those that arrive while closing fall through the switch
     * without being sent.
     */
    static class WriteHandler extends Handler implements Sender.Listener{
        /**
         * Created with the first message and reused for every later reopen.
         */
        private Sender sender;
        private String address;
        /**
         * Holds messages that arrive while the status is opening; onOpened flushes them and
         * onClosed drops them.
         */
        private final List<String> pending = new ArrayList<>();


        /*
         * can be the following values:
         *   0  ->  unknown state
         *   1  ->  created
         *   2  ->  opening...
         *   3  ->  opened
         *   4  ->  closed
         *   5  ->  closing...
         */
        private @Status int status = UNKNOWN_STATUS;
        private static final int  UNKNOWN_STATUS          = 0,
                SENDER_CREATED_STATUS   = 1,
                SENDER_OPENING_STATUS   = 2,
                SENDER_OPENED_STATUS    = 3,
                SENDER_CLOSED_STATUS   = 4,
                SENDER_CLOSING_STATUS   = 5;

        WriteHandler(Looper looper, String  address) {
            super(looper);
            this.address = address;
        }

        @Override
        public void handleMessage(Message msg) {
            // Takes the string built in log() from obj; the what code is ignored.
            String content = (String) msg.obj;
            sendMessage(content);
        }

        /**
         * Only the message that triggers the opening is carried to the open callback. Later
         * messages that arrive before the socket opens are kept in pending and sent after it.
         */
        private synchronized void sendMessage(String msg){
            try {
                /* create the sender if not yet istantated */
                if(status == UNKNOWN_STATUS){
                    // A malformed address leaves the Sender with a null URI, so it never connects,
                    // yet the status still moves on.
                    this.sender = new Sender(this.address, this);
                    status = SENDER_CREATED_STATUS;
                }

                // Closing has no case, so a message that arrives after close() but before onClosed
                // is dropped. Example: the first message moves created to opening, and a second
                // one that arrives while connecting goes to pending.
                switch(status){
                    /* if created or closed open connection sending first message */
                    case SENDER_CREATED_STATUS:
                    case SENDER_CLOSED_STATUS:
                        // The status is set before the open call, so messages handled while the
                        // connect runs go to pending instead of starting a second connection.
                        status = SENDER_OPENING_STATUS;
                        this.sender.openWithMessageToSend(msg);
                        break;

                    /* if already open send message */
                    case SENDER_OPENED_STATUS:
                        this.sender.send(msg);
                        break;

                    /* if opening keep message until opened */
                    case SENDER_OPENING_STATUS:
                        // A malformed address never opens, so nothing is kept for it.
                        if (this.sender.serverUri != null)
                            pending.add(msg);
                        break;
                }
            } catch (Exception e) {
                // A failure is printed and its message is lost; nothing is thrown back into the
                // handler thread.
                e.printStackTrace();
            }
        }

        public void close(){
            // Does nothing if no message was ever logged, because the sender is only created then.
            if(this.sender != null){
                this.sender.close();
                // This lasts until the socket reports the close; onClosed then sets closed, and
                // the next message opens a new connection.
                status = SENDER_CLOSING_STATUS;
            }
        }

        /***********************************************************************
		|                             Listener
		************************************************************************/
        @Override
        public synchronized void onOpened(ServerHandshake handshakedata, String msg) {
            // Called from the WebSocket client's callback and synchronized with sendMessage. The
            // lock is reentrant, so the nested sendMessage calls see opened and go straight to
            // send.
            if(status == SENDER_OPENING_STATUS){
                status = SENDER_OPENED_STATUS;
                if(msg != null){
                    sendMessage(msg);
                }
                // The carried message goes first and pending follows in arrival order, so the send
                // calls are issued in the order the messages arrived.
                for (String pendingMsg : pending) {
                    sendMessage(pendingMsg);
                }
                pending.clear();
            }
            else{
                // An open that was not requested from the opening status still marks the sender
                // usable.
                status = SENDER_OPENED_STATUS;
            }
        }

        @Override
        public void onReceivedMessage(String message) {
            /* nothing to do */
        }

        @Override
        public synchronized void onClosed(int code, String reason) {
            // Can run twice for one close, because Sender forwards both onCloseInitiated and
            // onClose here.
            status = SENDER_CLOSED_STATUS;
            // Messages kept for an open that failed are not sent.
            pending.clear();
        }

        @Override
        public void onError(Exception ex) {
            /* nothing to do */
        }

        /***********************************************************************
		|                               Status
		************************************************************************/
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status{}
    }

    static class Sender{
        /**
         * Stays null when the address fails to parse, and then every open does nothing.
         */
        private URI serverUri;
        /**
         * Each open replaces it with a new client, so send and close act on the latest one.
         */
        private WebSocketClient webSocket;
        private Listener listener;

        public Sender(String webSocketAddress, Listener listener){
            this.listener = listener;

            try{
                this.serverUri = new URI(webSocketAddress);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        public void open(){
            openWithMessageToSend(null);
        }

        public void openWithMessageToSend(final String withMessageToSend){
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    if(serverUri != null){
                        // A new client is built on every open. onOpen hands back the message
                        // carried from the call that started this connect.
                        webSocket = new WebSocketClient(serverUri) {
                            @Override
                            public void onOpen(ServerHandshake handshakedata) {
                                listener.onOpened(handshakedata, withMessageToSend);
                            }

                            @Override
                            public void onMessage(String message) {
                                listener.onReceivedMessage(message);
                            }

                            @Override
                            public void onClose(int code, String reason, boolean remote) {
                                listener.onClosed(code, reason);
                            }

                            @Override
                            public void onCloseInitiated(int code, String reason) {
                                super.onCloseInitiated(code, reason);
                                // A close started locally is reported as closed right away, before
                                // the server's close completes.
                                listener.onClosed(code, reason);
                            }

                            @Override
                            public void onError(Exception ex) {
                                listener.onError(ex);
                            }
                        };
                        webSocket.connect();
                    }
                    return null;
                }
            }.execute();
        }

        public void send(final String text){
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    // This requires that an open has assigned webSocket first. Otherwise, or while
                    // the socket is not open, the text is not sent.
                    if(webSocket != null && webSocket.isOpen()){
                        webSocket.send(text);
                    }
                    return null;
                }
            }.execute();
        }

        public void close(){
            new AsyncTask<Void, Void, Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    if(webSocket != null){
                        // Skipped if no open has run yet.
                        webSocket.close();
                    }
                    return null;
                }
            }.execute();
        }

        /***********************************************************************
		|                             Listener
		************************************************************************/
        public interface Listener{
            /**
             * msg is the message given to openWithMessageToSend, or null when the socket was
             * opened through open().
             */
            void onOpened(ServerHandshake handshakedata, String msg);
            void onReceivedMessage(String message);
            void onClosed(int code, String reason);
            void onError(Exception ex);
        }
    }
}
