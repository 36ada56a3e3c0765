/*
 * Gzip-compresses and decompresses byte arrays and files, and can Base64-encode a file into
 * another file. The byte-array methods pass any IOException to the caller. The file methods
 * instead record failures in the errorInfo they are given. Every method moves data through small
 * fixed-size buffers, so input of any length is handled in chunks.
 */
package com.renvalor.commonobjects.compression;

import android.util.Base64;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class zcompress {
    private static final int zipBufferSize = 1024;

    /**
     * gzip-compresses a buffer
     *
     * @param aBuffer
     *
     * @return byte[]
     */
    public static byte[] compress(byte[] aBuffer) throws IOException {
        byte[] zipRs = null;
        ByteArrayOutputStream byteStream = null;
        GZIPOutputStream zipStream = null;
        try {
            byteStream = new ByteArrayOutputStream();
            zipStream = new GZIPOutputStream(byteStream);
            zipStream.write(aBuffer);
            // The gzip stream must be closed before toByteArray, because closing writes the
            // remaining compressed data and the gzip trailer into byteStream; reading it earlier
            // would return a truncated stream.
            zipStream.close();
            zipRs = byteStream.toByteArray();
        } finally {
            if (byteStream != null) {
                byteStream.close();
            }
            // This second close does nothing after a normal run; it matters only when write throws
            // before the close above.
            if (zipStream != null) {
                zipStream.close();
            }
        }
        return zipRs;
    }

    /**
     * decompresses a gzip buffer
     *
     * @param aBuffer
     *
     * @return byte[]
     */
    public static byte[] decompress(byte[] aBuffer) throws IOException {
        byte[] zipBuffer = new byte[zipBufferSize];
        byte[] unzipRs = null;
        ByteArrayOutputStream byteStream = null;
        ByteArrayInputStream byteInputStream = null;
        GZIPInputStream unzipStream = null;

        int bytesRead = 0;

        try {
            byteStream = new ByteArrayOutputStream();
            byteInputStream = new ByteArrayInputStream(aBuffer);
            // GZIPInputStream reads the gzip header in its constructor, so input that is not gzip
            // data throws IOException here.
            unzipStream = new GZIPInputStream(byteInputStream);

            // read returns -1 at the end of the compressed data, which ends the loop. Each pass
            // appends up to 1024 decompressed bytes, so output larger than the buffer is built up
            // in byteStream.
            while ((bytesRead = unzipStream.read(zipBuffer, 0, zipBufferSize)) > 0) {
                byteStream.write(zipBuffer, 0, bytesRead);
            }
            unzipRs = byteStream.toByteArray();

        } finally {
            if (byteInputStream != null) {
                byteStream.close();
            }
            if (byteStream != null) {
                byteStream.close();
            }
            if (unzipStream != null) {
                unzipStream.close();
            }
        }
        return unzipRs;
    }

    /**
     * compress the source file into gzip
     *
     * @param aFileName
     * @param aDestFileName
     * @param aErrs
     *
     * @return errorInfo
     */
    public static errorInfo compressFile(String aFileName, String aDestFileName, errorInfo aErrs) {
        // Both paths must be non-empty and must differ. Opening the destination truncates it, so
        // using the same path would wipe the source before it is read. If the check fails, nothing
        // is opened and an "Invalid Parameters" item is recorded instead.
        if ((aFileName != null && aFileName.length() > 0) && (aDestFileName != null && aDestFileName.length() > 0) && (aDestFileName.compareTo(aFileName) != 0)) {
            byte[] zipBuffer = new byte[zipBufferSize];
            FileInputStream ifStream = null;
            GZIPOutputStream gzipStream = null;
            try {
                FileOutputStream ofStream =
                        new FileOutputStream(aDestFileName);

                gzipStream = new GZIPOutputStream(ofStream);
                ifStream = new FileInputStream(aFileName);
                int bytesRead = 0;
                while ((bytesRead = ifStream.read(zipBuffer)) > 0) {
                    gzipStream.write(zipBuffer, 0, bytesRead);
                }
                ifStream.close();
                // finish writes the gzip trailer. close then also closes the FileOutputStream that
                // gzipStream wraps.
                gzipStream.finish();
                gzipStream.close();
            } catch (IOException ioe) {
                // The error goes into the same aErrs that is returned, so callers detect failure
                // by checking it for added items.
                aErrs.addError(ioe);
                ioe.printStackTrace();
            } catch (Exception e) {
                aErrs.addError(e);
                e.printStackTrace();
            }
        } else {
            errorItem lerr = new errorItem();
            lerr.setNativeErrorMessage("Invalid Parameters");
            aErrs.addError(lerr);
        }

        return (aErrs);
    }

    /**
     * 1023 is a multiple of 3. When read fills the buffer, each chunk encodes to 1364 Base64
     * characters with no '=' padding, so the chunks join into one continuous encoding. Only the
     * last, shorter chunk can be padded.
     */
    private static final int encBufferSize = 1023;

    /**
     * encode via base64 a source file into a destination file
     *
     * @param aFileName
     * @param aDestFileName
     * @param header
     * @param aErrs
     */
    public static void encodeFile(String aFileName, String aDestFileName, String header, errorInfo aErrs) {
        if ((aFileName != null && aFileName.length() > 0) && (aDestFileName != null && aDestFileName.length() > 0) && (aDestFileName.compareTo(aFileName) != 0)) {
            try {
                byte[] fbuf = new byte[encBufferSize];
                FileInputStream ifStream = new FileInputStream(aFileName);

                FileOutputStream ofStream = new FileOutputStream(aDestFileName);

                // The header is written as raw bytes in the platform charset, ahead of the Base64
                // text, and is not encoded itself.
                if (header != null && header.length() > 0) {
                    ofStream.write(header.getBytes());
                }

                int bytesRead = 0;
                while ((bytesRead = ifStream.read(fbuf)) > 0) {
                    // NO_WRAP keeps line breaks out of each chunk, so the output file is one
                    // unbroken Base64 line after the header.
                    byte[] bEnc = Base64.encode(fbuf, 0, bytesRead, Base64.NO_WRAP);

                    ofStream.write(bEnc);
                }
                ifStream.close();
                ofStream.close();
            } catch (Exception e) {
                // Invalid parameters add no error here, unlike compressFile; only exceptions
                // raised while reading or writing are recorded.
                aErrs.addError(new errorItem(e));
            }
        }
    }
}
