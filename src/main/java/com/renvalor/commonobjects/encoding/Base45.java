package com.renvalor.commonobjects.encoding;

import java.io.ByteArrayOutputStream;

/**
 * The Base45 encoding of RFC 9285 (as used by QR codes): each 3 characters hold 2 bytes, a last
 * 2 characters hold 1 byte.
 */
public class Base45 {

    private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private static final Decoder DECODER = new Decoder();

    public static Decoder getDecoder() {
        return DECODER;
    }

    public static class Decoder {

        private Decoder() {
        }

        /**
         * Decodes the text; throws IllegalArgumentException on a character outside the alphabet,
         * a lone last character or a group whose value doesn't fit its bytes.
         */
        public byte[] decode(String text) {
            int length = text.length();
            if (length % 3 == 1)
                throw new IllegalArgumentException("Invalid Base45 length: " + length);

            ByteArrayOutputStream out = new ByteArrayOutputStream(length / 3 * 2 + 1);
            for (int i = 0; i < length; i += 3) {
                if (i + 2 < length) {
                    int n = value(text, i) + value(text, i + 1) * 45 + value(text, i + 2) * 45 * 45;
                    if (n > 0xFFFF)
                        throw new IllegalArgumentException("Invalid Base45 group at " + i);
                    out.write(n >> 8);
                    out.write(n & 0xFF);
                } else {
                    int n = value(text, i) + value(text, i + 1) * 45;
                    if (n > 0xFF)
                        throw new IllegalArgumentException("Invalid Base45 group at " + i);
                    out.write(n);
                }
            }
            return out.toByteArray();
        }

        private static int value(String text, int index) {
            int value = ALPHABET.indexOf(text.charAt(index));
            if (value < 0)
                throw new IllegalArgumentException("Invalid Base45 character at " + index);
            return value;
        }
    }
}
