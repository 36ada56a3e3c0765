package com.renvalor.commonobjects.net;

import android.os.SystemClock;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Simple SNTP client (RFC 4330): asks an NTP server for the time over UDP and keeps the answer
 * together with the monotonic clock reading at which it was received.
 */
public class SntpClient {
    private static final String TAG = "SntpClient";

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;

    /** Seconds between 1 January 1900 (NTP epoch) and 1 January 1970 (Java epoch). */
    static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private long ntpTime;
    private long ntpTimeReference;
    private long roundTripTime;

    /**
     * Sends a request to the host and waits at most timeout milliseconds for the answer.
     * @return true when a valid answer was received; then getNtpTime and getNtpTimeReference hold it.
     */
    public boolean requestTime(String host, int timeout) {
        try {
            // A host name that can't be resolved lands in the catch and gives false.
            return requestTime(InetAddress.getByName(host), NTP_PORT, timeout);
        } catch (Exception e) {
            Log.d(TAG, "request time failed: " + e);
            return false;
        }
    }

    boolean requestTime(InetAddress address, int port, int timeout) {
        // Declared outside the try so finally can close it even when setup throws.
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            // Bounds the wait in receive. A timeout throws, and the method returns false.
            socket.setSoTimeout(timeout);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, port);

            // Mode 3 goes in the low three bits and version 3 in bits 3 to 5, with leap indicator
            // 0: 3 | 3 << 3 = 27.
            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            // Wall time is read once and paired with the monotonic clock. Later times are derived
            // from elapsed ticks, so a wall clock change during the request has no effect.
            long requestTicks = SystemClock.elapsedRealtime();
            // The server echoes this back as the originate timestamp read below.
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);

            // The reply is read into the request buffer, so every offset below refers to the
            // server's packet.
            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            // A zero transmit timestamp carries no time, so such a reply is rejected.
            if (read32(buffer, TRANSMIT_TIME_OFFSET) == 0
                    && read32(buffer, TRANSMIT_TIME_OFFSET + 4) == 0) {
                Log.d(TAG, "request time failed: untrusted server reply");
                return false;
            }
            // Local wall time at the reply is the request time plus the monotonic time elapsed.
            long responseTime = requestTime + (responseTicks - requestTicks);

            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);

            // Network delay is the total elapsed time minus the time the server held the packet.
            // For example, 100 ms elapsed with the server holding it for 10 ms gives 90.
            roundTripTime = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            // Offset = ((T2 - T1) + (T3 - T4)) / 2. For example, T1 1000, T2 1550, T3 1560 and T4
            // 1100 give (550 + 460) / 2 = 505 ms.
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            // The time is anchored to responseTicks, so the current time is ntpTime +
            // elapsedRealtime() - ntpTimeReference.
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
        } catch (Exception e) {
            Log.d(TAG, "request time failed: " + e);
            return false;
        } finally {
            // Runs on success, failure and early return alike, so the socket is never left open.
            if (socket != null)
                socket.close();
        }

        return true;
    }

    /** The time computed from the last answer, in milliseconds since 1970. */
    public long getNtpTime() {
        return ntpTime;
    }

    /** SystemClock.elapsedRealtime() when the last answer was received. */
    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    public long getRoundTripTime() {
        return roundTripTime;
    }

    private static long read32(byte[] buffer, int offset) {
        // Each byte is masked with 0xFF before widening, otherwise bytes from 0x80 up would
        // sign-extend. The result is unsigned, 0 to 2^32 - 1.
        return ((long) (buffer[offset] & 0xFF) << 24)
                | ((long) (buffer[offset + 1] & 0xFF) << 16)
                | ((long) (buffer[offset + 2] & 0xFF) << 8)
                | (long) (buffer[offset + 3] & 0xFF);
    }

    /** Reads an NTP timestamp (seconds and fraction since 1900) as milliseconds since 1970. */
    static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // The fraction counts units of 2^-32 s, so 0x80000000 gives 500 ms.
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    /** Writes milliseconds since 1970 as an NTP timestamp. */
    static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        // Moves the base from 1970 to 1900. For example, 1500 ms splits into 1 s plus 500 ms
        // before the shift.
        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);

        // For example, 500 ms becomes 500 * 2^32 / 1000 = 0x80000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // The lowest byte gets random bits. 256 units of 2^-32 s is about 60 ns, so the
        // millisecond value is unchanged.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
