package com.renvalor.commonobjects.math;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.util.Random;

import org.apache.commons.io.output.ByteArrayOutputStream;

/**
 * Bit utilities
 */
public class ByteUtils {
    private static final byte SHIFT_BYTE_0 = 0;
    private static final byte SHIFT_BYTE_1 = 8;
    private static final byte SHIFT_BYTE_2 = 16;
    private static final byte SHIFT_BYTE_3 = 24;

    private static final int BIT_MASK_BYTE_0 = 0x000000FF;
    private static final int BIT_MASK_BYTE_1 = 0x0000FF00;
    private static final int BIT_MASK_BYTE_2 = 0x00FF0000;
    private static final int BIT_MASK_BYTE_3 = 0xFF000000;

    public static final int    BYTE_POSITION_0 = 0;
    public static final int    BYTE_POSITION_1 = 1;
    public static final int    BYTE_POSITION_2 = 2;
    public static final int    BYTE_POSITION_3 = 3;
    public static final long   UINT_MIN_VALUE  = 0L;
    /**
     * This is 2^32, one above the largest 32-bit unsigned value, and the range check admits it.
     * For this value every byte extracts as 0.
     */
    public static final long   UINT_MAX_VALUE  = 0x100000000L;

    private static final int[] BIT_MASK_BYTE_ARRAY       = { BIT_MASK_BYTE_0, BIT_MASK_BYTE_1, BIT_MASK_BYTE_2, BIT_MASK_BYTE_3 };
    private static final byte[] RIGHT_SHIFT_BYTE_ARRAY = { SHIFT_BYTE_0, SHIFT_BYTE_1, SHIFT_BYTE_2, SHIFT_BYTE_3 };

    /**
     * Check if the given unsigned int value is in range
     *
     * @param val unsigned int value
     * @throws IllegalArgumentException
     */
    private static void checkUnsignedIntRange(long val) throws IllegalArgumentException{
        // The bounds are inclusive at both ends.
        if(val < UINT_MIN_VALUE || val > UINT_MAX_VALUE){
            throw new IllegalArgumentException(String.format("Unsigned int values must be from %1$d and %2$d.", UINT_MIN_VALUE, UINT_MAX_VALUE));
        }
    }

    /**
     * Extract the byte at the given position in the given unsigned int
     *
     * @param val       unsigned int
     * @param bytePos   byte position to extract [0->3]
     */
    public static byte getByteAtPosition(long val, @BytePosition int bytePos) throws IllegalArgumentException {
        checkUnsignedIntRange(val);

        // A long is masked with an int, and the int is sign-extended first. For position 3 the
        // mask 0xFF000000 becomes 0xFFFFFFFFFF000000, so bits above 32 are also kept. The cast to
        // byte keeps the low 8 bits after the shift. For example, 0x12345678 at position 1 gives
        // 0x56.
        return (byte) ((val & BIT_MASK_BYTE_ARRAY[bytePos]) >> RIGHT_SHIFT_BYTE_ARRAY[bytePos]);
    }

    /**
     * Compose two bytes into an int
     *
     * @param MSB   Most Significant Byte
     * @param LSB   Less Significant Byte
     * @return composed int
     */
    public static int compose(byte MSB, byte LSB) {
        // The result fits in 16 bits, so the cast to int loses nothing. For example, compose(0x01,
        // 0xFF) gives 511.
        return (int) compose((byte) 0, (byte) 0, MSB, LSB);
    }

    /**
     * Compose four bytes into an unsigned int
     *
     * @param MSB3   Most Significant Byte
     * @param MSB2
     * @param MSB1
     * @param LSB    Less Significant Byte
     * @return composed unsigned int
     */
    public static long compose(byte MSB3, byte MSB2, byte MSB1, byte LSB) {
        // Each byte is added as unsigned before the shift, so negative bytes do not spread their
        // sign. For example, 0xFF,0,0,1 gives 4278190081.
        long res = 0;
        res += signedByte2unsigned(MSB3);
        res <<= 8;
        res += signedByte2unsigned(MSB2);
        res <<= 8;
        res += signedByte2unsigned(MSB1);
        res <<= 8;
        res += signedByte2unsigned(LSB);
        return res;
    }

    /**
     * Convert the given unsigned int value with the highest value possible in a byte array of 4 elements
     *
     * @param val unsigned int
     * @return byte array of 4 elements
     */
    public static byte[] unsignedIntToByteArray(long val) {
        // Big-endian order, with the most significant byte first.
        return new byte[]{
                getByteAtPosition(val, BYTE_POSITION_3),
                getByteAtPosition(val, BYTE_POSITION_2),
                getByteAtPosition(val, BYTE_POSITION_1),
                getByteAtPosition(val, BYTE_POSITION_0)};
    }

    /**
     * Convert the given unsigned int value with the lowest value possible in a byte array
     *
     * @param val unsigned int
     * @return byte array
     */
    public static byte[] unsignedIntToShortestByteArray(long val) {
        ByteArrayOutputStream toReturn = new ByteArrayOutputStream();

        // Leading zero bytes are skipped from the most significant end. For example, 0x00012300
        // gives {0x01,0x23,0x00}, and 0 gives an empty array.
        for (int i = BIT_MASK_BYTE_ARRAY.length - 1; i > -1; --i) {
            byte current = getByteAtPosition(val, i);
            if (current != 0 || toReturn.size() > 0)
                toReturn.write(current);
        }

        return toReturn.toByteArray();
    }

    /**
     * Create a random byte array of the given length
     *
     * @param length array length
     * @return random byte array of the given length
     */
    public static byte[] createRandomByteArray(int length){
        byte[] toReturn = new byte[length];
        // The bytes come from a self-seeded secure generator, so separate calls return
        // independent bytes.
        Random r = new SecureRandom();
        r.nextBytes(toReturn);
        return toReturn;
    }

    /**
     * Convert the given byte array in a byte array where each byte is
     * converted into a sequence of two bytes (MSB nibble, LSB nibble)
     *
     * @param bytes the byte array to convert
     * @return the converted array
     */
    public static byte[] bytesArray2nibblesArray(byte[] bytes){
        byte[] out = new byte[bytes.length * 2];
        for(int i = 0; i < bytes.length; i++){
            byte[] nibbles = byte2nibbles(bytes[i]);
            out[i * 2] = nibbles[0];
            out[i * 2 + 1] = nibbles[1];
        }
        return out;
    }

    /**
     * Convert the given byte into a sequence of two bytes (MSB nibble, LSB nibble)
     *
     * @param b bytes the byte to convert
     * @return the converted byte array
     */
    public static byte[] byte2nibbles(byte b){
        // The masks keep both results in the range 0 to 15, even for negative bytes. For example,
        // 0xA7 gives {0x0A,0x07}.
        return new byte[]{(byte) ((b & 0xf0) >> 4), (byte) ((b & 0x0f) >> 0)};
    }


    /**
     * Convert the given byte array in an ascii byte array where each byte is
     * converted into a sequence of two bytes (MSB nibble, LSB nibble)
     *
     * @param bytes the byte array to convert
     * @return the converted array
     */
    public static byte[] bytesArray2nibblesAsciiArray(byte[] bytes){
        /* convert in nible array */
        byte[] nibbles = bytesArray2nibblesArray(bytes);

        /* convert in ascii */
        byte[] out = new byte[nibbles.length];
        // The output is uppercase hex, two characters per input byte. For example, {0x1F} gives
        // "1F".
        for(int i = 0; i < nibbles.length; i++){
            out[i] = nibble2ascii(nibbles[i]);
        }
        return out;
    }

    /**
     * Return the ASCII code corresponding to the given byte
     * -- IMPORTANT --: param b must be a valid byte between 0 and 15 (that is one byte with the first four bits at zero)
     *
     * @param b the byte to convert
     * @return the correspondent ASCII character
     * @throws InvalidParameterException
     */
    public static byte nibble2ascii(byte b) throws InvalidParameterException{
        // A negative b passes this test and yields a character below '0' instead of throwing.
        if(b < 10){
            /* return zero to nine */
            return (byte)(b + 48);
        }
        else if(b < 16){
            /* return A to F ascii */
            return (byte)((b - 10 + 65));
        }
        else{
            throw new InvalidParameterException();
        }
    }

    /**
     * Since java allows only signed byte we cannot use byte as [0-255]
     * so we have to convert it to int as [0-255]
     *
     * @param b input signed byte
     * @return    unsigned byte in an int value
     */
    public static int signedByte2unsigned(byte b){
        int i = b;
        // For example, -1 gives 255 and -128 gives 128.
        return (i < 0 ? i + 256 : i);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BytePosition {}
}
