/*
 * Checks SntpClient's timestamp encoding and a full request against a local UDP socket that
 * answers like an SNTP server. The server thread copies the client's transmit time into the
 * originate field and stamps receive and transmit with a clock one hour ahead, so getNtpTime
 * should report that hour. A socket that never answers must make requestTime return false.
 */
package com.renvalor.commonobjects.net;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import static org.junit.Assert.*;

/** The time the app trusts for stamps comes from an SNTP answer. */
@RunWith(RobolectricTestRunner.class)
public class SntpRulesTest {

    @Test
    public void timestampsKeepMillisecondsSince1970() {
        byte[] buffer = new byte[48];
        long t = 1718000000123L;
        SntpClient.writeTimeStamp(buffer, 40, t);
        // The 1 ms tolerance allows for rounding when milliseconds go into the binary fraction
        // field and back.
        assertEquals(t, SntpClient.readTimeStamp(buffer, 40), 1);
    }

    @Test
    public void answerOfAServerOneHourAheadGivesItsTime() throws Exception {
        final long offset = 3_600_000L;
        try (final DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            Thread answer = new Thread(() -> {
                try {
                    byte[] b = new byte[48];
                    DatagramPacket request = new DatagramPacket(b, b.length);
                    server.receive(request);
                    byte[] reply = new byte[48];
                    reply[0] = (byte) 0x1C; // version 3, server mode
                    // In the 48-byte packet the originate, receive and transmit timestamps sit at
                    // offsets 24, 32 and 40.
                    System.arraycopy(b, 40, reply, 24, 8); // originate = client's transmit
                    long now = System.currentTimeMillis() + offset;
                    SntpClient.writeTimeStamp(reply, 32, now);
                    // Equal receive and transmit times mean no server processing time, so the
                    // result depends only on the offset and the round trip.
                    SntpClient.writeTimeStamp(reply, 40, now);
                    server.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
                } catch (Exception ignored) {
                }
            });
            answer.start();
            SntpClient client = new SntpClient();
            assertTrue(client.requestTime(InetAddress.getLoopbackAddress(), server.getLocalPort(), 5000));
            answer.join();
            // Compared with the local clock plus the hour, allowing one second for the round trip
            // and the time before this check.
            assertEquals(System.currentTimeMillis() + offset, client.getNtpTime(), 1000);
        }
        try (DatagramSocket silent = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // Nothing answers on this socket, so requestTime must give up after its 200 timeout
            // and return false rather than throw.
            assertFalse(new SntpClient().requestTime(InetAddress.getLoopbackAddress(), silent.getLocalPort(), 200));
        }
    }
}
