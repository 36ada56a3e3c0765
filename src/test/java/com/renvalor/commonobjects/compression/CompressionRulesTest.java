/*
 * Checks that zcompress makes a repetitive UTF-8 text smaller and that its decompress gives back
 * the exact bytes. It also checks that the JDK's GZIPInputStream reads the packed bytes to the
 * same result.
 */
package com.renvalor.commonobjects.compression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

/** Payloads are gzip: what is compressed decompresses to the same bytes, and is standard gzip. */
@RunWith(RobolectricTestRunner.class)
public class CompressionRulesTest {

    @Test
    public void gzipRoundTrip() throws Exception {
        StringBuilder sb = new StringBuilder();
        // The è takes two bytes in UTF-8, so the 500 lines come to 5390 bytes, repetitive enough
        // for gzip to shrink.
        for (int i = 0; i < 500; i++)
            sb.append("row ").append(i).append(";è\n");
        byte[] data = sb.toString().getBytes(StandardCharsets.UTF_8);
        byte[] packed = zcompress.compress(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, zcompress.decompress(packed));
        byte[] read = new byte[data.length];
        int n = 0, r;
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed))) {
            // A read may return fewer bytes than asked, so the loop keeps reading until the buffer
            // is full or the stream ends.
            while (n < read.length && (r = in.read(read, n, read.length - n)) > 0)
                n += r;
        }
        assertArrayEquals(data, read);
    }
}
